package com.belberix.parqueelagua;

import android.view.View;

class ResumenShareListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenShareListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchPayment(Math.round(activity.totalAmount * 100), "YOUR_MERCHANT_ID", "Sample Venue", R.drawable.logo);
    }
}
