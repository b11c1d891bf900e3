package com.belberix.parqueelagua;

import android.view.View;

/**
 * Opens the location screen from the summary.
 */
class ResumenActionListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenActionListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToUbicacion();
    }
}
