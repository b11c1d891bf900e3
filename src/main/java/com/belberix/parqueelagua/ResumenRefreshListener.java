package com.belberix.parqueelagua;

import android.view.View;

/**
 * Returns from the summary to the menu screen.
 */
class ResumenRefreshListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenRefreshListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMenu();
    }
}
