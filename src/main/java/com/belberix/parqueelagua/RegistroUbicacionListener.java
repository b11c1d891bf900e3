/*
 * Opens the park location screen from the registration screen by calling the held
 * ActivityRegistro's openUbicacion method on click.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityUbicacion
 */
class RegistroUbicacionListener implements View.OnClickListener {

  final ActivityRegistro activity;

  RegistroUbicacionListener(ActivityRegistro activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openUbicacion();
  }
}
