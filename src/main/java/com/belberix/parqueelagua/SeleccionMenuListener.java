/*
 * Opens the main menu from the ticket selection screen by calling the held ActivitySeleccion's
 * goToMenu method on click.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityMenu
 */
class SeleccionMenuListener implements View.OnClickListener {

  final ActivitySeleccion activity;

  SeleccionMenuListener(ActivitySeleccion activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.goToMenu();
  }
}
