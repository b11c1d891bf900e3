/*
 * Lists saved transactions newest first and reopens one as a QR screen when it is tapped. onCreate
 * wires the back button, then loadTransactions reads the stored list. A read failure or an empty
 * list shows a dialog instead of the list. A tapped item's data goes through
 * TransactionFiles.decodeLastSegment and is sent to ActivityAprobado as "QRDATA" without "ORI", so
 * leaving that screen returns here.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belberix.parqueelagua.menu.TransactionDateAdapter;
import com.belberix.parqueelagua.modelo.Transaction;
import com.belberix.parqueelagua.task.TransactionFiles;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ActivityHistorial extends Activity{
	
	private void loadTransactions(){
		List<Transaction> results = null;
		
		try {
			results = TransactionFiles.readTransactions(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(results == null || results.isEmpty()){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.msj_notrans);
			
			builder.setCancelable(false)
			.setNeutralButton(R.string.button_close,
					new HistorialDialogListener(this));
			
			AlertDialog alert = builder.create();
			alert.show();
			// Returning here leaves the list view untouched, so it is never filled or made
			// visible.
			return;
		}
		
		// Display most recent first
		Collections.reverse(results);
		
		ListView listView = (ListView) findViewById(R.id.comprasList);
        listView.setClickable(true);
        listView.setAdapter(new TransactionDateAdapter(this,(results)));
        listView.setVisibility(View.VISIBLE);
        
        // The reversed list goes to both the adapter and the click listener, so a tapped position
        // maps to the item shown there.
        listView.setOnItemClickListener(new HistorialItemClickListener(this,results));
        
	}
	
	// item clicked 
	public void openTransaction(Transaction item){
		Intent i = new Intent(this, ActivityAprobado.class);
		i.putExtra("QRDATA", TransactionFiles.decodeLastSegment(item.getData()));
		startActivity(i);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historial);
		
		Button back = (Button)findViewById(R.id.button_hvolver);
    	back.setOnClickListener(new HistorialBackListener(this));
		
		loadTransactions();
	}
	
}
