package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton cancelar
 */
class RegistroBackListener implements View.OnClickListener {

  final ActivityRegistro activity;

  RegistroBackListener(ActivityRegistro activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openMenu();
  }
}
