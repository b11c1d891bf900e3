package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton secundario
 */
class InicioSecondaryListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioSecondaryListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
	    activity.openMenu();
  }
}
