package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton confirmar
 */
class RegistroConfirmListener implements View.OnClickListener {

  final ActivityRegistro activity;

  RegistroConfirmListener(ActivityRegistro activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openUbicacion();
  }
}
