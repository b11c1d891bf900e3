package com.belberix.parqueelagua;

import android.view.View;

import com.belberix.parqueelagua.task.FetchTask;

/**
 * Se ejecuta al lanzarse una tarea de conexion desde el boton principal
 */
class InicioConnectListener implements View.OnClickListener {

  final ActivityInicio activity;

  InicioConnectListener(ActivityInicio activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Verifica si existe una lista de items
    if (activity.app.getItems() != null) {
      activity.openRegistro();
    } else {
      // Define la tarea de becargar los items
      activity.app.setFlag(true);
      new FetchTask(activity, 0).execute(new String[0]);
    }
  }
}
