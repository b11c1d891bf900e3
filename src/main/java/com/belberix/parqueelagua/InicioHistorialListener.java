/*
 * Opens the history screen from the start screen by calling the held ActivityInicio's
 * openHistorial method.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton de historial
 */
class InicioHistorialListener implements View.OnClickListener {

	final ActivityInicio activity;

	InicioHistorialListener(ActivityInicio activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openHistorial();
	}
}
