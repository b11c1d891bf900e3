/*
 * Click listener that forwards every click to the held ActivityInicio's openMenu, whatever view
 * was clicked.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityMenu
 */
class InicioMenuListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioMenuListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
	    activity.openMenu();
  }
}
