/*
 * Tests the registration form: fill builds a fresh ActivityRegistro, types the name and id number,
 * picks the id type from its popup list when one is given and presses confirm. A complete form
 * makes the app ask the server how many tickets the id has left, and the answer leads to the
 * selection screen, a warning dialog or an error toast. replyOnce supplies a failing status and a
 * truncated body. Empty fields get a toast, and no screen starts.
 */
package com.belberix.parqueelagua;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistroTest extends AppTestBase {

	/**
	 * Kept so a test can press more buttons on the form fill last built.
	 */
	private ActivityRegistro registro;

	private void fill(String name, String type, String number) {
		registro = Robolectric.buildActivity(ActivityRegistro.class).setup().get();
		((EditText) registro.findViewById(R.id.et_nombre)).setText(name);
		((EditText) registro.findViewById(R.id.et_cedula)).setText(number);
		if (type != null) {
			registro.findViewById(R.id.tv_tipoID).performClick();
			assertEquals(View.VISIBLE, registro.findViewById(R.id.rl_tipoID).getVisibility());
			ListView list = (ListView) registro.findViewById(R.id.list_tipoID);
			// List position is the letter's index in "VEJ", so V is 0, E is 1 and J is 2; the
			// label check below confirms the list is in that order.
			int position = "VEJ".indexOf(type);
			list.performItemClick(null, position, list.getItemIdAtPosition(position));
			assertEquals(View.GONE, registro.findViewById(R.id.rl_tipoID).getVisibility());
			assertEquals(type, ((TextView) registro.findViewById(R.id.tv_tipoID)).getText().toString());
		}
		registro.findViewById(R.id.button_confirmar).performClick();
	}

	@Test
	public void submitOpensSelectionWithTheTicketsLeft() throws Exception {
		loadPrices();
		fill("Ana Pérez", "V", "12345678");
		ActivitySeleccion seleccion = follow(ActivitySeleccion.class);
		assertEquals("Ana Pérez", seleccion.nombreApellido);
		assertEquals("V", seleccion.idType);
		assertEquals("12345678", seleccion.idNumber);
		// Four tickets left is what the server gives for this id.
		assertEquals(4, seleccion.getIntent().getIntExtra("boletos_disponibles", -1));
		// The count the fetch stored in the shared state is reset before moving on.
		assertEquals(-1, (int) ReflectionHelpers.getField(app(), "ticketsLeft"));

		registro.findViewById(R.id.button_ubic4).performClick();
		follow(ActivityUbicacion.class);
		registro.findViewById(R.id.button_menu4).performClick();
		follow(ActivityMenu.class);
		registro.findViewById(R.id.button_editar).performClick();
		assertTrue(registro.isFinishing());
	}

	@Test
	public void eachEmptyFieldShowsItsToast() {
		// Each case empties one field, so its own toast must be the latest.
		fill("", "V", "1");
		assertEquals(string(R.string.warning_empty_name), ShadowToast.getTextOfLatestToast());
		fill("Ana", "V", "");
		assertEquals(string(R.string.warning_empty_id), ShadowToast.getTextOfLatestToast());
		fill("Ana", null, "1");
		assertEquals(string(R.string.warning_tipoid_notselected), ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void noTicketsLeftShowsWarning() throws Exception {
		fill("Eva", "E", "87654321");
		// The count arrives asynchronously, so the dialog is awaited.
		waitFor(() -> dialogMessage() != null);
		assertEquals(string(R.string.warning_tickets_not_available), dialogMessage());
		assertNull(started());
	}

	/**
	 * Toast counts add up within a test: 1, 2, then 3.
	 */
	private void assertErrorToast(int shown) throws Exception {
		waitFor(() -> ShadowToast.shownToastCount() == shown);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error de conexión con el servidor"));
	}

	@Test
	public void serverErrorShowsToast() throws Exception {
		// An id with a letter in it; the server's reply for it leads to the first error toast.
		fill("Eva", "J", "12a");
		assertErrorToast(1);
		// An error status with a number for a body, and a body cut short.
		String server = System.getProperty("parqueelagua.server");
		try {
			// Content-Length 1 with body "5": a number, but under status 500, which still counts
			// as a failure.
			System.setProperty("parqueelagua.server", replyOnce("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 1\r\n\r\n5"));
			fill("Eva", "J", "30111222");
			assertErrorToast(2);
			// Content-Length says 9 but only 2 bytes follow before replyOnce closes the socket, so
			// the read ends early.
			System.setProperty("parqueelagua.server", replyOnce("HTTP/1.1 200 OK\r\nContent-Length: 9\r\n\r\n5\n"));
			fill("Eva", "J", "30111222");
			assertErrorToast(3);
		} finally {
			System.setProperty("parqueelagua.server", server);
		}
		assertNull(started());
	}
}
