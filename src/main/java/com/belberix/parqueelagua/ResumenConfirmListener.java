/*
 * Starts payment for the summary total, converted to hundredths and rounded; for example, a total
 * of 12.5 is passed as 1250.
 */
package com.belberix.parqueelagua;

import android.view.View;

class ResumenConfirmListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenConfirmListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchPayment(Math.round(activity.totalAmount * 100), "YOUR_MERCHANT_ID", "Sample Venue", R.drawable.logo);
    }
}
