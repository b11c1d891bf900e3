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

		home.onBackPressed();
		assertNull(app().getItems());
		assertFalse(app().isFlag());
		assertTrue(home.isFinishing());
	}

	@Test
	public void failedPriceLoadShowsToast() throws Exception {
		String server = System.getProperty("parqueelagua.server");
		System.setProperty("parqueelagua.server", "http://127.0.0.1:1");
		try {
			ActivityInicio home = Robolectric.buildActivity(ActivityInicio.class).setup().get();
			home.findViewById(R.id.button_comprar_entradas).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("parqueelagua.server", server);
		}
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No fue posible cargar la lista de precios"));
		assertNull(started());
	}
}
