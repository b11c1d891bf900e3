/*
 * Sends the user from the start screen to the store page of the payment app through an ACTION_VIEW
 * intent on a market URI.
 */
package com.belberix.parqueelagua;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener del boton de tienda
 */
class InicioMarketListener implements View.OnClickListener {
	final ActivityInicio activity;

	InicioMarketListener(ActivityInicio activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Any exception, such as no app handling market URIs, is only printed, and the click then
		// does nothing.
		try {
		    Uri marketUri = Uri.parse("market://details?id=com.belberix.cygnus");
		    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		    activity.startActivity(marketIntent);
		  } catch (Exception e) {
		    e.printStackTrace();
		  }
	}
}
