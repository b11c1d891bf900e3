/*
 * Opens the main menu from the registration screen by calling the held ActivityRegistro's openMenu
 * method on click.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityMenu
 */
class RegistroMenuListener implements View.OnClickListener {

  final ActivityRegistro activity;

  RegistroMenuListener(ActivityRegistro activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openMenu();
  }
}
