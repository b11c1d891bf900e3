/*
 * Exercises the home screen: the first buy loads the price list behind a ProgressDialog before
 * opening ActivityRegistro, and a second buy opens it with the list loaded. The other buttons open
 * their screens or the store page, and back clears the shared price list and buy flag before
 * finishing. The second test points the server setting at two bad places and expects a toast each
 * time.
 */
package com.belberix.parqueelagua;

import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InicioTest extends AppTestBase {

	@Test
	public void buttonsOpenTheirScreensAndBackResets() throws Exception {
		ActivityInicio home = Robolectric.buildActivity(ActivityInicio.class).setup().get();
		assertNotNull(home.findViewById(R.id.bubb14).getAnimation());

		// Without a price list, buying loads it first.
		home.findViewById(R.id.button_comprar_entradas).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		follow(ActivityRegistro.class);
		// Five items, as in the stubs price list.
		assertEquals(5, app().getItems().size());
		home.findViewById(R.id.button_comprar_entradas).performClick();
		follow(ActivityRegistro.class);

		home.findViewById(R.id.button_historial).performClick();
		follow(ActivityHistorial.class);
		home.findViewById(R.id.button_ubic).performClick();
		follow(ActivityUbicacion.class);
		home.findViewById(R.id.button_menu).performClick();
		follow(ActivityMenu.class);
		home.findViewById(R.id.button_qsomos).performClick();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.belberix.cygnus", store.getDataString());

		// Back undoes the state the first buy left in Aplicacion.
		home.onBackPressed();
		assertNull(app().getItems());
		assertFalse(app().isBuyRequested());
		assertTrue(home.isFinishing());
	}

	@Test
	public void failedPriceLoadShowsToast() throws Exception {
		String server = System.getProperty("parqueelagua.server");
		ActivityInicio home = Robolectric.buildActivity(ActivityInicio.class).setup().get();
		// No server, then a server that has no price list there.
		String[] bases = {"http://127.0.0.1:1", server + "/otro"};
		try {
			for (int i = 0; i < bases.length; i++) {
				System.setProperty("parqueelagua.server", bases[i]);
				home.findViewById(R.id.button_comprar_entradas).performClick();
				// An effectively final copy for the lambda; toasts add up, so failure i makes the
				// count i+1.
				int shown = i + 1;
				waitFor(() -> ShadowToast.shownToastCount() == shown);
				assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No fue posible cargar la lista de precios"));
			}
		} finally {
			// Restored in finally so later tests in the class still reach the server.
			System.setProperty("parqueelagua.server", server);
		}
		assertNull(started());
	}
}
