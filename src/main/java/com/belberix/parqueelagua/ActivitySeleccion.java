/*
 * Collects how many tickets of each of five categories the buyer wants, checks the choice, and
 * passes it on to ActivityResumen. onCreate reads the buyer's name, ID and daily ticket allowance
 * from the launching intent. It then binds the five spinners and price labels, and fills in prices
 * from the application's item list. Pressing continue calls onClick, which parses each spinner's
 * selection and rejects an all-zero choice or a total above the allowance. Otherwise it packs
 * counts, prices and buyer data into extras for the summary screen. bindViews must run before
 * loadPrices, because loadPrices writes to the label fields it sets.
 */
package com.belberix.parqueelagua;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belberix.parqueelagua.menu.NoopSelectionListener;
import com.belberix.parqueelagua.modelo.Aplicacion;
import com.belberix.parqueelagua.modelo.TextPair;

/**
 * The activity is its own click listener, but onCreate registers it only on the continue button,
 * so onClick handles only that button.
 */
public class ActivitySeleccion extends Activity implements android.view.View.OnClickListener {

	Spinner spinnerBajos;

	Spinner spinnerAltos;

	Spinner spinnerEmbarazadas;

	Spinner spinnerTercera;

	Spinner spinnerDiscap;

	private TextView montoBajos;

	private TextView montoAltos;

	private TextView montoEmb;

	private TextView montoTerc;

	private TextView montoDisc;

	String nombreApellido;
	String idNumber;
	String idType;
	
	/**
	 * Each price stays 0.0 unless loadPrices finds a matching item code, and a 0.0 price is still
	 * sent on to the summary.
	 */
	private double precioAlto;

	private double precioBajo;
	
	private double precioEmbarazada;
	
	private double precioTercera;
	
	private double precioDiscap;
	
	private Aplicacion app;
	
	/**
	 * The daily allowance comes from the "boletos_disponibles" extra; Bundle.getInt gives 0 when
	 * the key is absent, which makes any non-zero selection fail the limit check.
	 */
	private int boletosDisponibles = 0;
	
	private int totalEntradas = 0;
	
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onClick(View v) {

		Bundle bag = new Bundle();

		spinnerBajos.setOnItemSelectedListener(new NoopSelectionListener());

		String str_bajos = String.valueOf(spinnerBajos.getSelectedItem());
		// Spinner items must be integer strings: String.valueOf on the selected item is parsed,
		// and non-numeric text throws NumberFormatException here.
		int cint_bajos = Integer.parseInt(str_bajos);

		spinnerAltos.setOnItemSelectedListener(new NoopSelectionListener());

		String str_altos = String.valueOf(spinnerAltos.getSelectedItem());
		int cint_altos = Integer.parseInt(str_altos);

		spinnerEmbarazadas.setOnItemSelectedListener(new NoopSelectionListener());
		String str_embarazadas = String.valueOf(spinnerEmbarazadas.getSelectedItem());
		int cint_emb = Integer.parseInt(str_embarazadas);

		spinnerTercera.setOnItemSelectedListener(new NoopSelectionListener());
		String str_terc = String.valueOf(spinnerTercera.getSelectedItem());
		int cint_tercera = Integer.parseInt(str_terc);

		spinnerDiscap.setOnItemSelectedListener(new NoopSelectionListener());
		String str_disc = String.valueOf(spinnerDiscap.getSelectedItem());
		int cint_discap = Integer.parseInt(str_disc);
		
		// The sum is compared with boletosDisponibles below; for example 2 + 2 + 1 + 0 + 0 = 5.
		totalEntradas = cint_bajos + cint_altos + cint_emb + cint_tercera + cint_discap;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_avimp);
		builder.setMessage(R.string.msj_avimp);
		builder.setCancelable(false).setNeutralButton(R.string.msj_ok, null);						


		// Comprueba si todas las cantidades son 0
		if (str_bajos.equals("0") && str_altos.equals("0") && str_embarazadas.equals("0") && str_terc.equals("0") && str_disc.equals("0")){
			// The warning appears only when all five selections are the literal "0", and nothing
			// is sent to the summary screen.
			builder.show();

		}
		else{
			// Comprueba que la cantidad disponible de entradas sea menor que la seleccion
			if (totalEntradas > boletosDisponibles){
				// Built only when the total exceeds the allowance: with boletosDisponibles = 4, a
				// total of 5 shows this dialog, while exactly 4 passes.
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setTitle(R.string.title_avimp);
				builder2.setMessage("La cantidad de entradas seleccionadas es superior a su cantidad disponible por día.\nSu cantidad disponible para hoy es: " + boletosDisponibles);
				builder2.setCancelable(false).setNeutralButton(R.string.msj_ok, null);
				builder2.show();				
			}
			else{
				// Produce un bundle con las cantitades ingresadas por el usuario
				bag.putString("cant_bajos", str_bajos);
				bag.putString("cant_altos", str_altos);
				bag.putString("cant_embarazadas", str_embarazadas);
				bag.putString("cant_tercera", str_terc);
				bag.putString("cant_discap", str_disc);
				
				// The prices sent are the ones loadPrices stored, so the summary multiplies the
				// same values the user saw here.
				bag.putDouble("precioAlto", precioAlto);
				bag.putDouble("precioBajo", precioBajo);
				bag.putDouble("precioEmbarazada", precioEmbarazada);
				bag.putDouble("precioTercera", precioTercera);
				bag.putDouble("precioDiscapacidad", precioDiscap);
				
				bag.putString("nombreapellido", nombreApellido);
				bag.putString("tipo_id", idType);
				bag.putString("numero_id", idNumber);
				
				// These extra keys must match the ones ActivityResumen.onCreate reads; it parses
				// the count strings with Integer.parseInt and reads the prices with getDouble.
				Intent i = new Intent(getApplicationContext(), ActivityResumen.class);
				i.putExtras(bag);
				startActivity(i);
				
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.activity_2_seleccion);

		// getExtras() returns null if the launching intent carried no extras, and the reads below
		// then throw, so this screen needs the buyer data passed in.
		Bundle bag = getIntent().getExtras();
		nombreApellido = bag.getString("nombreapellido");
		idNumber = bag.getString("numero_id");
		idType = bag.getString("tipo_id");
		boletosDisponibles = bag.getInt("boletos_disponibles");
		Log.d("AHORA SI ES CONTIGO", String.valueOf(boletosDisponibles));
		app = (Aplicacion) getApplication();
		// Enlaza los elementos
		bindViews();
		// Agrega los precios
		loadPrices();

		((Button) findViewById(R.id.button_continuar)).setOnClickListener(this);		
		((Button) findViewById(R.id.button_volver))
		.setOnClickListener(new SeleccionCancelListener(this));
		((ImageButton) findViewById(R.id.button_ubic))
		.setOnClickListener(new SeleccionUbicacionListener(this));
		((ImageButton) findViewById(R.id.button_menu))
		.setOnClickListener(new SeleccionMenuListener(this));

	}

	/**
	 * Lanza el menu principal
	 */
	final void goToMenu() {
		startActivity(new Intent(this, ActivityMenu.class));
	}

	/**
	 * Lanza el mapa de ubicacion del parque
	 */
	final void goToUbicacion() {
		startActivity(new Intent(this, ActivityUbicacion.class));
	}
	
	/**
	 * Stores the view references that loadPrices writes to and onClick reads, so it has to run
	 * first in onCreate.
	 */
	private void bindViews() {

		spinnerBajos = (Spinner) findViewById(R.id.spinner1);
		spinnerAltos = (Spinner) findViewById(R.id.spinner2);
		spinnerEmbarazadas = (Spinner) findViewById(R.id.spinner3);
		spinnerTercera = (Spinner) findViewById(R.id.spinner4);
		spinnerDiscap = (Spinner) findViewById(R.id.spinner5);

		montoBajos = (TextView) findViewById(R.id.tv_monto_bajos);
		montoAltos = (TextView) findViewById(R.id.tv_monto_altos);
		montoEmb = (TextView) findViewById(R.id.tv_monto_emb);
		montoTerc = (TextView) findViewById(R.id.tv_monto_terc);
		montoDisc = (TextView) findViewById(R.id.tv_monto_disc);

	}

	// Agrega los precios de las entradas
	private void loadPrices() {

		// Agrega los montos
		for (TextPair pair : app.getItems()) {
			// Codes match case-insensitively and unknown codes are skipped; if a code repeats, the
			// later pair wins. For example ("ea", "15") sets precioAlto to 15.0 and shows "Bs.
			// 15.0". A non-numeric second value throws NumberFormatException.
			if (pair.getFirst().equalsIgnoreCase("EA")) {
				precioAlto = Double.parseDouble(pair.getSecond());			
				montoAltos.setText("Bs. " + precioAlto);
			}
			else if (pair.getFirst().equalsIgnoreCase("EB")) {
				precioBajo = Double.parseDouble(pair.getSecond());
				montoBajos.setText("Bs. " + precioBajo);
			}
			else if (pair.getFirst().equalsIgnoreCase("EM")) {
				precioEmbarazada = Double.parseDouble(pair.getSecond());
				montoEmb.setText("Bs. " + precioEmbarazada);
			}
			else if (pair.getFirst().equalsIgnoreCase("DI")) {
				precioDiscap = Double.parseDouble(pair.getSecond());
				montoDisc.setText("Bs. " + precioDiscap);
			}
			else if (pair.getFirst().equalsIgnoreCase("TE")) {
				precioTercera = Double.parseDouble(pair.getSecond());
				montoTerc.setText("Bs. " + precioTercera);
			}

		}
	}
}
