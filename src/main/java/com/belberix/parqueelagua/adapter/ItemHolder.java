package com.belberix.parqueelagua.adapter;

import android.widget.TextView;

/**
 * Holds the views of a list row.
 */
class ItemHolder {
    /**
     * Caches the label TextView of one list row so it is looked up only once.
     */
    final StringListAdapter adapter;
    TextView label;

    ItemHolder(StringListAdapter adapter) {
        this.adapter = adapter;
    }
}
