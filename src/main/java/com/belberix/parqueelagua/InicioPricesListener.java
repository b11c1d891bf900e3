package com.belberix.parqueelagua;

import android.view.View;

/**
 * Se ejecuta al hacer click sobre la lista de precios
 */
class InicioPricesListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioPricesListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openUbicacion();
  }
}
