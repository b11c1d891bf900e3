package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton principal
 */
class InicioPrimaryListener implements View.OnClickListener {

	final ActivityInicio activity;

	InicioPrimaryListener(ActivityInicio activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openHistorial();
	}
}
