/*
 * A dialog button handler on the summary screen that opens a store listing through a market: URI.
 */
package com.belberix.parqueelagua;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ResumenMarketListener implements DialogInterface.OnClickListener {
    final ActivityResumen activity;
    ResumenMarketListener(ActivityResumen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Opens the store listing of com.belberix.cygnus.
        Uri marketUri = Uri.parse("market://details?id=com.belberix.cygnus");
        // ACTION_VIEW lets the system choose whichever installed app handles market: links.
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        activity.startActivity(intent);
    }
}
