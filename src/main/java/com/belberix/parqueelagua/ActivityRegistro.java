/*
 * Registration form that collects a full name, an ID number and an ID type picked from a
 * slide-down list of "V", "E" and "J". Listener objects built with this activity drive it: the
 * type label has a toggle listener, list taps go to an item listener, and setIdType stores the
 * chosen type. proceedWithTickets takes an available ticket count. Zero shows a warning, and any
 * other value passes the form fields and the count to ActivitySeleccion. Both pressing back and a
 * successful hand-off set the shared Aplicacion tickets-left value to -1.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belberix.parqueelagua.adapter.StringListAdapter;
import com.belberix.parqueelagua.modelo.Aplicacion;

import java.util.ArrayList;

public class ActivityRegistro extends Activity {
	
	Aplicacion app;
	
	private ListView tipoIdList;
	TextView tipoIdLabel;
	LinearLayout tipoIdLayout;
	
	String idNumber;
	String idType;
	
	private String fullName;
	Context context;
	String selectedOption;
	
	final void openMenu(){
		Intent i = new Intent(this,ActivityMenu.class);
		startActivity(i);
	}
	
	final void openUbicacion(){
		Intent intent = new Intent(this, ActivityUbicacion.class);
		startActivity(intent);
	}
	
	/**
	 * Reads both text fields into the fields used by proceedWithTickets, then checks name, ID
	 * number and ID type in that order. It shows a toast for the first missing value and returns
	 * false. For example, a filled name with an empty ID number stops at the second check even
	 * when no type has been picked. The fields keep the read text even when validation fails.
	 */
	final boolean validateForm(){
		
		boolean success = true;
		fullName = ((EditText)findViewById(R.id.et_nombre)).getText().toString();
		idNumber = ((EditText)findViewById(R.id.et_cedula)).getText().toString();
		
		if(fullName.length() == 0){
			success = false;
			Toast.makeText(this, R.string.warning_empty_name, Toast.LENGTH_SHORT).show();
			return success;
		}

		if(idNumber.length() == 0){
			success = false;
			Toast.makeText(this, R.string.warning_empty_id, Toast.LENGTH_SHORT).show();
			return success;
		}

		// idType stays null until setIdType is called, because onCreate chooses no default type.
		if(idType == null){
			success = false;
			Toast.makeText(this, R.string.warning_tipoid_notselected,Toast.LENGTH_LONG).show();
			return success;
		}
		
		return success;
		
	}
	
	/**
	 * The slide-up animation runs only while the layout is shown, but the layout ends up GONE in
	 * either case.
	 */
	protected void hideTipoIdPicker(){
    	if(tipoIdLayout.isShown()){
			slideUpView(context,tipoIdLayout);
			tipoIdLayout.setVisibility(View.GONE);
		}
    	tipoIdLayout.setVisibility(View.GONE);
    }
	
	/**
	 * Depends on the fields set by validateForm and setIdType. With zero tickets nothing is stored
	 * or started, and the dialog's OK button only closes the dialog.
	 */
	public void proceedWithTickets(int programadas){
		
		if(programadas == 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title_avimp);
			builder.setMessage(R.string.warning_tickets_not_available);
			
			builder.setCancelable(false)
			.setNeutralButton(R.string.msj_ok,
					null);
		
			AlertDialog alert = builder.create();
			alert.show();
			
		}else{
	        Bundle bundle = new Bundle();

	        bundle.putString("nombreapellido", fullName);
	        bundle.putString("tipo_id", idType);
	        bundle.putString("numero_id", idNumber);
	        // These four keys are the extras ActivitySeleccion receives.
	        bundle.putInt("boletos_disponibles", programadas);
	        
			Intent i = new Intent(getApplicationContext(),ActivitySeleccion.class);
			i.putExtras(bundle);
			// Resets the shared tickets left to -1 before moving on.
			app.setTicketsLeft(-1);
			startActivity(i);
		}		
		
	}
	
	/**
	 * Loads slide_up from the given context. Calling reset and clearAnimation makes a repeated
	 * call restart from the first frame rather than joining an animation already running. A null
	 * animation or view makes the call do nothing.
	 */
	public void slideUpView(Context context, View view) {
		
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
		
		if(animation != null){

			animation.reset();

		if(view != null){
				view.clearAnimation();
				view.startAnimation(animation);
			}
		}
	}
	
	public void setIdType(String tipoId){
		idType = tipoId;
	}

    /**
     * Mirror of slideUpView that uses slide_down, with the same reset and null handling.
     */
    protected void slideDownView(Context context, View view){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        if(animation != null){
            animation.reset();
            if(view != null){
                view.clearAnimation();
                view.startAnimation(animation);
            }
        }
    }
	@Override
	public void onBackPressed() {
		app.setTicketsLeft(-1);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_1_register);
		app = (Aplicacion) getApplication();
		// The application context is kept for the picker animations and the list adapter.
		context = getApplicationContext();

        ImageButton mUbic = (ImageButton)this.findViewById(R.id.button_ubic4);
        mUbic.setOnClickListener(new RegistroUbicacionListener(this));

        ImageButton mMenu = (ImageButton)this.findViewById(R.id.button_menu4);
    	mMenu.setOnClickListener(new RegistroMenuListener(this));
    	
    	Button mConfirm = (Button)this.findViewById(R.id.button_editar);
    	mConfirm.setOnClickListener(new RegistroCancelListener(this));
    	
        mConfirm = (Button)this.findViewById(R.id.button_confirmar);
        mConfirm.setOnClickListener(new RegistroSubmitListener(this));
        
        tipoIdLayout = (LinearLayout) findViewById(R.id.rl_tipoID);
        tipoIdList = (ListView) findViewById(R.id.list_tipoID);
        tipoIdLabel = (TextView) findViewById(R.id.tv_tipoID);
        
        // The picker starts hidden.
        tipoIdLayout.setVisibility(View.GONE);
		// The three ID type codes shown in the picker, copied into an ArrayList for
		// StringListAdapter.
		String[] values = new String[3];
		values[0] = "V";values[1] = "E";values[2] = "J";
			
		ArrayList<String> valuesColec = new ArrayList<String>();
		for(int i = 0;i < values.length;i++){
			valuesColec.add(values[i]);
		}
		
		tipoIdLabel.setOnClickListener(new RegistroToggleListener(this));
		StringListAdapter adapter = new StringListAdapter(context, valuesColec);
		tipoIdList.setAdapter(adapter);

		tipoIdList.setOnItemClickListener(new RegistroItemClickListener(this));
	}
}
