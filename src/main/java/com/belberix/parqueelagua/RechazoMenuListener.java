package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton de acceso al ActivityMenu
 */
class RechazoMenuListener implements View.OnClickListener {

  final ActivityRechazo activity;

  RechazoMenuListener(ActivityRechazo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The menu opens on top, and ActivityRechazo is not finished.
    activity.goToMenu();
  }
}
