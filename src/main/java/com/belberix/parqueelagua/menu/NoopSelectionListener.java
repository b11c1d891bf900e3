/*
 * An item-selection listener whose two callbacks are empty, so choosing or losing a selection
 * triggers nothing.
 */
package com.belberix.parqueelagua.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Basic implementation of a OnItemSelectedListener.
 */
public class NoopSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Ignores the selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
    }

    /**
     * Called when the selection disappears, and also ignored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
