/*
 * Closes the history screen when its back button is clicked, by finishing the ActivityHistorial it
 * holds.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton de retroceso
 */
class HistorialBackListener implements View.OnClickListener {

	final ActivityHistorial activity;

	HistorialBackListener(ActivityHistorial activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
