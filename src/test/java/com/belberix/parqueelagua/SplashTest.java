/*
 * Checks the splash screen. With network, it loads the price list, fills the progress bar to 100,
 * opens ActivityInicio and finishes. With no active network, it shows msj_sin_internet, and the
 * dialog's button closes it.
 */
package com.belberix.parqueelagua;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase {

	@Test
	public void loadsPricesFillsBarAndOpensHome() throws Exception {
		ActivityMain splash = Robolectric.buildActivity(ActivityMain.class).setup().get();

		follow(ActivityInicio.class);
		// The list can arrive after the next screen starts, so it is awaited on its own.
		waitFor(() -> app().getItems() != null);
		assertEquals(5, app().getItems().size());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutNetworkTheDialogButtonClosesTheApp() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityMain splash = Robolectric.buildActivity(ActivityMain.class).setup().get();

		assertEquals(string(R.string.msj_sin_internet), dialogMessage());
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(splash.isFinishing());
	}
}
