package com.belberix.parqueelagua;

import android.view.View;

import com.belberix.parqueelagua.task.FetchTask;

/**
 * Sends the registration to the server, but only once the form passes validation.
 */
class RegistroSubmitListener implements View.OnClickListener {
    final ActivityRegistro activity;
    RegistroSubmitListener(ActivityRegistro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            // Runs only after validateForm() returns true. Arguments go in this order: ID type,
            // then ID number. The 1 selects the FetchTask mode.
            new FetchTask(activity, 1).execute(new String[]{activity.idType, activity.idNumber});
        }
    }
}
