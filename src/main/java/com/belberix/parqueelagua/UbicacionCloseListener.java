/*
 * Closes the park location screen on click by finishing the ActivityUbicacion it was built with.
 */
package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton cancelar
 */
class UbicacionCloseListener implements View.OnClickListener {

  final ActivityUbicacion activity;

  UbicacionCloseListener(ActivityUbicacion activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
