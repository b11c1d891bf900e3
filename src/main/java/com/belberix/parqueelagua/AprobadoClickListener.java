package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener de un boton de ActivityAprobado
 */
class AprobadoClickListener implements View.OnClickListener {

  final ActivityAprobado activity;
  /**
   * True sends the user to ActivityInicio. False only closes ActivityAprobado.
   */
  private final boolean toMenu;

  AprobadoClickListener(ActivityAprobado activity, boolean toMenu) {
    this.activity = activity;
    this.toMenu = toMenu;
  }

  /**
   * Dependiendo del parametro indicador, avanza al ActivityInicio o termina el
   * ActivityAprobado
   */
  @Override
  public void onClick(View v) {
    if (toMenu) {
      activity.goToInicio();
    } else {
      activity.finish();
    }
  }
}
