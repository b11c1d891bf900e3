/*
 * Caches a history row's date TextView so getView can skip findViewById.
 */
package com.belberix.parqueelagua.menu;

import android.widget.TextView;

class DateHolder {
    TextView dateView;
    final TransactionDateAdapter adapter;

    DateHolder(TransactionDateAdapter adapter) {
        this.adapter = adapter;
    }
}
