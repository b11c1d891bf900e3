/*
 * Opens the park location screen from the start screen by calling the held ActivityInicio's
 * openUbicacion method.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton a ActivityUbicacion
 */
class InicioUbicacionListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioUbicacionListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openUbicacion();
  }
}
