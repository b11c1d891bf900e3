package com.belberix.parqueelagua;

/**
 * Proceso para el progreso
 */
class ProgressThread extends Thread {

  final ActivityMain activity;

  ProgressThread(ActivityMain activity) {
    this.activity = activity;
  }

  /*
   * Inicia el hilo
   */
  @Override
  public void run() {
    // Marca el hilo como en ejecucion
    activity.running = true;
    int timer = 0;
    try {
      // Ejecuta el hilo
      while (activity.running && timer < 10000) {
        sleep(100);
        // Si se sigue ejecutando
        if (activity.running) {
          // Adds 200 for every 100 ms of sleep, so the 10000 cap is reached after 50 steps, about
          // 5 seconds.
          timer += 200;
          activity.updateProgress(timer);
        }
      }
    } catch (InterruptedException e) {
      // Returning here still runs the finally block, so an interrupt can still open
      // ActivityInicio.
      return;
    } finally {
      // Continua al siguiente activity si el estado de carga es 0
      if (activity.exitRequested == 0) {
        // Reached on timeout, when running is cleared, or on interrupt. It is skipped only when
        // exitRequested is non-zero.
        activity.openInicio();
      }
    }
  }
}
