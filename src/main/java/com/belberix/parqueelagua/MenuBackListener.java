package com.belberix.parqueelagua;

import android.view.View;

/**
 * Se ejecuta al apretar el boton de retroceso
 */
class MenuBackListener implements View.OnClickListener {

  final ActivityMenu activity;

  MenuBackListener(ActivityMenu activity) {
    this.activity = activity;
  }

  /**
   * Cierra la actividad
   */
  @Override
  public void onClick(View view) {
    // Finishing returns to the activity that opened the menu.
    activity.finish();
  }
}
