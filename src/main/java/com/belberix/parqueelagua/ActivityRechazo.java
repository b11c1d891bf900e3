/*
 * Screen with two actions, each listener handed this activity: per CompraTest, the menu image
 * button opens ActivityMenu and the back button finishes the screen.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Shown when the payment app refuses the payment.
 */
public class ActivityRechazo extends Activity {
	
	/**
	 * Lanza el menu principal
	 */
	final void goToMenu() {
		// Starts the menu on top of this screen; nothing here calls finish.
		startActivity(new Intent(this, ActivityMenu.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechazo);
		
		Button back = (Button) findViewById(R.id.button_rvolver);
		back.setOnClickListener(new RechazoBackListener(this));
		
		ImageButton menu = (ImageButton) findViewById(R.id.button_menu);
		menu.setOnClickListener(new RechazoMenuListener(this));
	}
}
