/*
 * Drives the purchase flow screen by screen: ActivitySeleccion is built from the intent
 * registration would send, with the stubs price list loaded. ActivityResumen is opened through
 * follow from the selection's own intent, and the payment request is answered through
 * PaymentAppStandIn. A spinner's position is its quantity, so setSelection(2) means two tickets.
 * Each test checks the extras handed on, a dialog, or the next screen started.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belberix.parqueelagua.modelo.Transaction;
import com.belberix.parqueelagua.task.TransactionFiles;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ticket selection, then the summary and its payment. */
public class CompraTest extends AppTestBase {

	/**
	 * The last path segment is the Base64 of a two-line text; after payment, the text minus its
	 * first line becomes QRDATA.
	 */
	static final String RECEIPT = "http://tickets.example/recibo/"
			+ Base64.encodeToString("RECIBO 77\nENTRADAS V-12345678 EB:1 EA:1".getBytes(), Base64.NO_WRAP);

	/**
	 * available goes in as boletos_disponibles, the cap the selection checks the ticket total
	 * against; loadPrices runs first so the labels can show prices.
	 */
	private ActivitySeleccion seleccion(int available) throws Exception {
		loadPrices();
		Intent intent = new Intent(app(), ActivitySeleccion.class)
				.putExtra("nombreapellido", "Ana").putExtra("tipo_id", "V")
				.putExtra("numero_id", "12345678").putExtra("boletos_disponibles", available);
		return Robolectric.buildActivity(ActivitySeleccion.class, intent).setup().get();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** One EB and one EA ticket at the stub's prices, as the selection hands them on. */
	private ActivityResumen resumen() throws Exception {
		// Four available, so the two tickets chosen below pass the cap.
		ActivitySeleccion seleccion = seleccion(4);
		((Spinner) seleccion.findViewById(R.id.spinner1)).setSelection(1);
		((Spinner) seleccion.findViewById(R.id.spinner2)).setSelection(1);
		seleccion.findViewById(R.id.button_continuar).performClick();
		// follow takes the started intent off the queue, so later started() calls see only what
		// comes after.
		return follow(ActivityResumen.class);
	}

	@Test
	public void selectionOpensSummaryWithQuantitiesPricesAndUser() throws Exception {
		ActivitySeleccion seleccion = seleccion(4);
		assertEquals("Bs. 150.5", text(seleccion, R.id.tv_monto_altos));
		assertEquals("Bs. 75.75", text(seleccion, R.id.tv_monto_terc));
		((Spinner) seleccion.findViewById(R.id.spinner1)).setSelection(2);
		((Spinner) seleccion.findViewById(R.id.spinner5)).setSelection(1);
		seleccion.findViewById(R.id.button_continuar).performClick();

		// The intent the continue button sent; its extras carry counts as strings and prices as
		// doubles.
		Bundle bag = started().getExtras();
		assertEquals("2", bag.getString("cant_bajos"));
		// An untouched spinner still reports "0".
		assertEquals("0", bag.getString("cant_altos"));
		assertEquals("1", bag.getString("cant_discap"));
		assertEquals(120.25, bag.getDouble("precioBajo"), 0);
		assertEquals(60.0, bag.getDouble("precioDiscapacidad"), 0);
		assertEquals("V", bag.getString("tipo_id"));
		assertEquals("12345678", bag.getString("numero_id"));
	}

	@Test
	public void selectionOfNoneOrTooManyShowsDialog() throws Exception {
		ActivitySeleccion seleccion = seleccion(4);
		seleccion.findViewById(R.id.button_continuar).performClick();
		// With every spinner at 0, continue shows msj_avimp instead of moving on.
		assertEquals(string(R.string.msj_avimp), dialogMessage());

		((Spinner) seleccion.findViewById(R.id.spinner3)).setSelection(3);
		((Spinner) seleccion.findViewById(R.id.spinner4)).setSelection(2);
		// 3 + 2 = 5 tickets against 4 available: the dialog ends with the available count and no
		// screen starts.
		seleccion.findViewById(R.id.button_continuar).performClick();
		assertTrue(dialogMessage().endsWith("Su cantidad disponible para hoy es: 4"));
		assertNull(started());
	}

	@Test
	public void summaryShowsSubtotalsAndTotal() throws Exception {
		ActivityResumen resumen = resumen();
		// Each subtotal is price times quantity, 120.25 × 1 and 150.5 × 1, giving a total of
		// 270.75 over 2 tickets.
		assertEquals("120.25", text(resumen, R.id.tv_cal_bajos));
		assertEquals("150.5", text(resumen, R.id.tv_cal_altos));
		assertEquals("270.75", text(resumen, R.id.tv_cal_total));
		assertEquals("2", text(resumen, R.id.tv_total_entradas));
		assertEquals("Ana / V-12345678", text(resumen, R.id.tv_datos_usuario));
		// A row shows only for a kind with a nonzero count.
		assertEquals(View.VISIBLE, resumen.findViewById(R.id.rel_altos).getVisibility());
		assertEquals(View.GONE, resumen.findViewById(R.id.rel_terce).getVisibility());
	}

	@Test
	public void approvedPaymentStoresItAndOpensTheQr() throws Exception {
		// Registers an activity for the PAY intent so it resolves; withoutPaymentAppOffersTheStore
		// leaves this out.
		PaymentAppStandIn.install();
		ActivityResumen resumen = resumen();
		resumen.findViewById(R.id.button_confirm).performClick();

		// peek leaves the request queued, because answer takes it again later.
		Intent pay = shadowOf(resumen).peekNextStartedActivityForResult().intent;
		assertEquals(PaymentAppStandIn.PAY, pay.getAction());
		// 27075 is the 270.75 total times 100.
		assertEquals(27075L, pay.getLongExtra("AMOUNT", 0));
		String sendBack = pay.getStringExtra("SENDBACK_URL");
		assertTrue(sendBack.startsWith("https://tickets.example/images/entradasapp.php?CI=12345678&ENT="));
		// ENT starts 5 characters after "&ENT=" and URL-decodes to the PHP-serialized counts: five
		// entries, EB at 1, TE at 0.
		String ent = URLDecoder.decode(sendBack.substring(sendBack.indexOf("&ENT=") + 5), "UTF-8");
		assertTrue(ent.startsWith("a:5:{") && ent.contains("s:2:\"EB\";i:1;") && ent.contains("s:2:\"TE\";i:0;"));

		// RESULT_OK with APPROVED true and RECEIPT as REC_URL.
		PaymentAppStandIn.answer(resumen, true, RECEIPT);
		ActivityAprobado qr = follow(ActivityAprobado.class);
		assertEquals("ENTRADAS V-12345678 EB:1 EA:1", qr.getIntent().getStringExtra("QRDATA"));
		assertTrue(qr.getIntent().getBooleanExtra("ORI", false));
		// One stored transaction, holding the full receipt address rather than its decoded text.
		List<Transaction> stored = TransactionFiles.readTransactions(app());
		assertEquals(1, stored.size());
		assertEquals(RECEIPT, stored.get(0).getData());
		assertTrue(resumen.isFinishing());
	}

	@Test
	public void refusedPaymentOpensRejectedScreen() throws Exception {
		PaymentAppStandIn.install();
		ActivityResumen resumen = resumen();
		resumen.findViewById(R.id.button_confirm).performClick();
		// Refused: APPROVED false and no receipt address.
		PaymentAppStandIn.answer(resumen, false, null);

		ActivityRechazo rechazo = follow(ActivityRechazo.class);
		rechazo.findViewById(R.id.button_menu).performClick();
		follow(ActivityMenu.class);
		rechazo.findViewById(R.id.button_rvolver).performClick();
		assertTrue(rechazo.isFinishing());
	}

	@Test
	public void withoutPaymentAppOffersTheStore() throws Exception {
		ActivityResumen resumen = resumen();
		resumen.findViewById(R.id.button_confirm).performClick();
		// Nothing answers PAY here, so a dialog offers the payment app instead.
		assertEquals(string(R.string.msj_cygnus_disc), dialogMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button starts a view of the payment app's store page.
		assertEquals("market://details?id=com.belberix.cygnus", started().getDataString());
	}
}
