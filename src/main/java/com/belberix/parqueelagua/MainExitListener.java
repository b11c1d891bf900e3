package com.belberix.parqueelagua;

import android.content.DialogInterface;

/**
 * Se ejecuta al hacer click sobre el boton del dialogo de salida
 */
class MainExitListener implements DialogInterface.OnClickListener {

  final ActivityMain activity;

  MainExitListener(ActivityMain activity) {
    this.activity = activity;
  }

  /**
   * Cierra la actividad
   */
  @Override
  public void onClick(DialogInterface dialog, int id) {
    // Only ActivityMain is finished. Nothing else is closed here.
    activity.finish();
  }
}
