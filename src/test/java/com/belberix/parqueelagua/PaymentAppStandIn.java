package com.belberix.parqueelagua;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the payment app com.belberix.cygnus, which is not rebuilt: it is installed in
 * Robolectric's package manager for the PAY intent, and answers unpaid unless a test's own call
 * says approved.
 */
final class PaymentAppStandIn {

	static final String PAY = "com.belberix.cygnus.client.android.PAY";

	static void install() throws Exception {
		ComponentName pay = new ComponentName("com.belberix.cygnus", "com.belberix.cygnus.PayActivity");
		// Both the activity and a filter for PAY are needed before an intent lookup finds a
		// handler.
		shadowOf(AppTestBase.app().getPackageManager()).addActivityIfNotPresent(pay);
		shadowOf(AppTestBase.app().getPackageManager()).addIntentFilterForActivity(pay, new IntentFilter(PAY));
	}

	/** Answers the payment request that the activity started, approved only when asked. */
	static void answer(Activity payer, boolean approved, String receiptUrl) {
		// get, not peek, consumes the request, so another call sees the next one.
		Intent request = shadowOf(payer).getNextStartedActivityForResult().intent;
		// Always RESULT_OK; only the APPROVED extra tells approval from refusal.
		Intent result = new Intent().putExtra("APPROVED", approved).putExtra("CONTRACT", "C-1").putExtra("REC_URL", receiptUrl);
		shadowOf(payer).receiveResult(request, Activity.RESULT_OK, result);
	}
}
