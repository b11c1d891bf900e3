package com.belberix.parqueelagua;

import android.view.View;

/**
 * Cancels the registration by resetting the tickets left to -1, as proceedWithTickets does, then
 * closing the screen.
 */
class RegistroCancelListener implements View.OnClickListener {
    final ActivityRegistro activity;
    RegistroCancelListener(ActivityRegistro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is reset before finish(), while this activity is still alive.
        activity.app.setTicketsLeft(-1);
        activity.finish();
    }
}
