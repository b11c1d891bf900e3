/*
 * Home screen that animates thirteen bubble images and connects its five buttons to listener
 * objects that each receive this activity. The package-visible open methods each start one screen
 * (history, registration, menu or location) and leave this activity on the back stack beneath it.
 * Pressing back calls reset on the shared Aplicacion object before finishing.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belberix.parqueelagua.modelo.Aplicacion;

public class ActivityInicio extends Activity{

	/**
	 * Process-wide Aplicacion object taken from getApplication in onCreate. onBackPressed depends
	 * on it having been set there.
	 */
	Aplicacion app;
	final void openHistorial(){
		Intent intent = new Intent(this, ActivityHistorial.class);
		startActivity(intent);
	}
	final void openRegistro(){
		Intent intent = new Intent(this, ActivityRegistro.class);
		startActivity(intent);
	}
	final void openMenu(){
		Intent intent = new Intent(this, ActivityMenu.class);
		startActivity(intent);
	}
	
	final void openUbicacion(){
		Intent intent = new Intent(this, ActivityUbicacion.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		app.reset();
		finish();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_0_inicio);
        
        // Burbujas
        
        app = (Aplicacion) getApplication();
        
        // Every id below must exist in activity_0_inicio, because startAnimation is called on each
        // result without a null check.
        ImageView bubb2 = (ImageView) findViewById (R.id.bubb2);
		ImageView bubb3 = (ImageView) findViewById (R.id.bubb3);
		ImageView bubb4 = (ImageView) findViewById (R.id.bubb4);
		ImageView bubb5 = (ImageView) findViewById (R.id.bubb5);
		ImageView bubb6 = (ImageView) findViewById (R.id.bubb6);
		ImageView bubb7 = (ImageView) findViewById (R.id.bubb7);
		ImageView bubb8 = (ImageView) findViewById (R.id.bubb8);
		ImageView bubb9 = (ImageView) findViewById (R.id.bubb9);
		ImageView bubb10 = (ImageView) findViewById (R.id.bubb10);
		ImageView bubb11 = (ImageView) findViewById (R.id.bubb11);
		ImageView bubb12 = (ImageView) findViewById (R.id.bubb12);
		ImageView bubb13 = (ImageView) findViewById (R.id.bubb13);
		ImageView bubb14 = (ImageView) findViewById (R.id.bubb14);
        
        // The five animations are loaded once and shared across the thirteen bubbles. Views given
        // the same Animation object move with the same timing, which is why several bubbles pair
        // up.
        Animation move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        Animation move2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move2);
        Animation move3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move3);
        Animation move4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move4);
        Animation move5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move5);
        
        bubb2.startAnimation(move5);
        bubb3.startAnimation(move2);
        bubb4.startAnimation(move);
        bubb5.startAnimation(move5);
        bubb6.startAnimation(move3);
        bubb7.startAnimation(move);
        bubb8.startAnimation(move4);
        bubb9.startAnimation(move2);
        bubb10.startAnimation(move);
        bubb11.startAnimation(move3);
        bubb12.startAnimation(move4);// las burbujas 12 y 13 tienen el mismo tiempo.
        bubb13.startAnimation(move4);
        bubb14.startAnimation(move5);
        
        // Secondary controls
		Button secondButton = (Button)findViewById(R.id.button_comprar_entradas);
    	secondButton.setOnClickListener(new InicioComprarListener(this));
        
    	// secondButton is reused for each plain Button. The two ImageButtons get their own
    	// variables because ImageButton is not a Button subtype.
    	secondButton = (Button)findViewById(R.id.button_historial);
    	secondButton.setOnClickListener(new InicioHistorialListener(this));
    	
    	ImageButton mUbic = (ImageButton)this.findViewById(R.id.button_ubic);
        mUbic.setOnClickListener(new InicioUbicacionListener(this));

    	ImageButton mMenu = (ImageButton)this.findViewById(R.id.button_menu);
        mMenu.setOnClickListener(new InicioMenuListener(this));
        secondButton = (Button)findViewById(R.id.button_qsomos);
        secondButton.setOnClickListener(new InicioMarketListener(this));
        
    }
}
