package com.belberix.parqueelagua;

import android.view.View;

/**
 * Listener del boton de retroceso
 */
class RechazoBackListener implements View.OnClickListener {

  final ActivityRechazo activity;

  RechazoBackListener(ActivityRechazo activity) {
    this.activity = activity;
  }

  /**
   * Termina el ActivityRechazo
   */
  @Override
  public void onClick(View view) {
    // When ActivityResumen opened this screen, finishing it returns the user there.
    activity.finish();
  }
}
