package com.belberix.parqueelagua;

import android.content.DialogInterface;

/**
 * Se ejecuta al hacer click sobre el boton del dialogo de historial vacio
 */
class HistorialDialogListener implements DialogInterface.OnClickListener {

	final ActivityHistorial activity;

	HistorialDialogListener(ActivityHistorial activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// With nothing to list, closing the dialog also closes the history screen.
		activity.finish();
	}
}
