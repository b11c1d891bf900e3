/*
 * Opens the park location screen from the ticket selection screen by calling the held
 * ActivitySeleccion's goToUbicacion method on click.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityUbicacion
 */
class SeleccionUbicacionListener implements View.OnClickListener {
	final ActivitySeleccion activity;

	SeleccionUbicacionListener(ActivitySeleccion activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goToUbicacion();
	}
}
