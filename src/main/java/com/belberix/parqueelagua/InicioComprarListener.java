package com.belberix.parqueelagua;

import android.view.View;

import com.belberix.parqueelagua.task.FetchTask;

/**
 * Listener del boton de comprar entradas; lanza la carga de precios cuando falta
 */
class InicioComprarListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioComprarListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Verifica si existe una lista de items
    if (activity.app.getItems() != null) {
      activity.openRegistro();
    } else {
      // Define la tarea de becargar los items
      activity.app.setBuyRequested(true);
      // Loads the price list in the background, showing progress meanwhile.
      new FetchTask(activity, 0).execute(new String[0]);
    }
  }
}
