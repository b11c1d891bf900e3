package com.belberix.parqueelagua.modelo;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * Process-wide state held by the Application object, so it outlives any single screen.
 * ticketsLeft has no getter; -1 means no count is held.
 */
public class Aplicacion extends Application{
    private int ticketsLeft = -1;
    private List<TextPair> items;
    private Map<String, Integer> counts;
    private boolean buyRequested = false;

    public List<TextPair> getItems() {
        return items;
    }

    public void setTicketsLeft(int ticketsLeft) {
        this.ticketsLeft = ticketsLeft;
    }

    public void setItems(List<TextPair> items) {
        this.items = items;
    }

    public void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }

    public void setBuyRequested(boolean buyRequested) {
        this.buyRequested = buyRequested;
    }

    public boolean isBuyRequested() {
        return buyRequested;
    }

    /**
     * Clears buyRequested, items and ticketsLeft back to their initial values, but leaves counts
     * as they were.
     */
    public void reset() {
        setBuyRequested(false);
        setItems(null);
        setTicketsLeft(-1);
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
