/*
 * Opens the ID-type picker on a click, making it visible and calling slideDownView, but only when
 * it is not already shown, so repeat taps do nothing.
 */
package com.belberix.parqueelagua;

import android.view.View;

class RegistroToggleListener implements View.OnClickListener {
    final ActivityRegistro activity;
    RegistroToggleListener(ActivityRegistro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.tipoIdLayout.isShown()) {
            activity.tipoIdLayout.setVisibility(View.VISIBLE);
            activity.slideDownView(activity.context, activity.tipoIdLayout);
        }
    }
}
