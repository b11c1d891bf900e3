/*
 * Opens the transaction behind a tapped row of the history list, by handing it to
 * ActivityHistorial.openTransaction.
 */
package com.belberix.parqueelagua;

import android.view.View;
import android.widget.AdapterView;

import com.belberix.parqueelagua.modelo.Transaction;

import java.util.List;

/**
 * Se ejecuta al hacer click en un elemento del listado de historias
 */
class HistorialItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityHistorial activity;
	private final List<Transaction> transactions;

	HistorialItemClickListener(ActivityHistorial activity, 
			List<Transaction> transactions) {
		this.activity = activity;
		this.transactions = transactions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position indexes the list directly, so the list must follow the adapter's row order.
		activity.openTransaction(transactions.get(position));
	}
}
