/*
 * Calls goToUbicacion on the summary activity whenever the attached view is clicked.
 */
package com.belberix.parqueelagua;

import android.view.View;

class ResumenUbicacionListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenUbicacionListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToUbicacion();
    }
}
