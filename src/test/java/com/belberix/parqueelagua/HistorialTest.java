/*
 * Checks the purchase history screen against transactions written through TransactionFiles. Rows
 * come newest first, and a tap opens ActivityAprobado with that receipt's QR text. With no
 * transactions, a dialog appears and its button closes the screen.
 */
package com.belberix.parqueelagua;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.belberix.parqueelagua.modelo.Transaction;
import com.belberix.parqueelagua.task.TransactionFiles;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistorialTest extends AppTestBase {

	@Test
	public void listsNewestFirstAndTapShowsItsQr() throws Exception {
		// Appended oldest first, so the later one can land in row 0 only if the screen orders by
		// date.
		TransactionFiles.appendTransaction(app(), new Transaction(new Date(1780000000000L), "http://r.example/" + "Q0FCCkFOVElHVUE="));
		TransactionFiles.appendTransaction(app(), new Transaction(new Date(1790000000000L), "http://r.example/" + "Q0FCCk5VRVZB"));
		ActivityHistorial historial = Robolectric.buildActivity(ActivityHistorial.class).setup().get();

		ListView list = (ListView) historial.findViewById(R.id.comprasList);
		assertEquals(2, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_hist_date);
		assertTrue(row.getText().toString().startsWith("21/09/2026 a las "));
		// Row 0 is the later transaction, so its receipt gives NUEVA.
		list.performItemClick(null, 0, 0);
		assertEquals("NUEVA", follow(ActivityAprobado.class).getIntent().getStringExtra("QRDATA"));
	}

	@Test
	public void noneShowsDialogThatCloses() {
		ActivityHistorial historial = Robolectric.buildActivity(ActivityHistorial.class).setup().get();
		assertEquals(string(R.string.msj_notrans), dialogMessage());
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(historial.isFinishing());
	}
}
