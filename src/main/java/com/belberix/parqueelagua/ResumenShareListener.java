package com.belberix.parqueelagua;

import android.view.View;

class ResumenShareListener implements View.OnClickListener {
    final ActivityResumen activity;
    ResumenShareListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast applies before the multiply, so the fraction is dropped first. For example,
        // 12.5 becomes 12, then 1200.
        activity.launchPayment((long) activity.totalAmount * 100L, "YOUR_MERCHANT_ID", "Sample Venue", R.drawable.logo);
    }
}
