/*
 * Sends the summary screen back to the menu by calling goToMenu when the view is clicked.
 */
package com.belberix.parqueelagua;

import android.view.View;

class ResumenMenuListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenMenuListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMenu();
    }
}
