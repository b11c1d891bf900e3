package com.belberix.parqueelagua;

import android.view.View;

/**
 * Cancels the registration by reporting -1 to the result callback, then closing the screen.
 */
class RegistroCancelListener implements View.OnClickListener {
    final ActivityRegistro activity;
    RegistroCancelListener(ActivityRegistro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before finish() so the caller gets the result while this activity is
        // still alive.
        activity.resultCallback.onResult(-1);
        activity.finish();
    }
}
