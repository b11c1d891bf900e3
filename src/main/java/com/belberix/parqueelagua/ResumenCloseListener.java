/*
 * Closes the summary screen by finishing its activity whenever the attached view is clicked.
 */
package com.belberix.parqueelagua;

import android.view.View;

class ResumenCloseListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenCloseListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
