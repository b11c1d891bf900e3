/*
 * Closes the ticket selection screen on click by finishing the held ActivitySeleccion, like its
 * back handling.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton cancelar
 */
class SeleccionCancelListener implements View.OnClickListener { 
	final ActivitySeleccion activity;

	SeleccionCancelListener(ActivitySeleccion activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
