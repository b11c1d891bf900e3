package com.belberix.parqueelagua.modelo;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * Process-wide state held by the Application object, so it outlives any single screen.
 * selectedIndex has no getter; -1 means nothing selected.
 */
public class Aplicacion extends Application{
    private int selectedIndex = -1;
    private List<TextPair> items;
    private Map<String, Integer> counts;
    private boolean flag = false;

    public List<TextPair> getItems() {
        return items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(List<TextPair> items) {
        this.items = items;
    }

    public void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Clears flag, items and selection back to their initial values, but leaves counts as they
     * were.
     */
    public void reset() {
        setFlag(false);
        setItems(null);
        setSelectedIndex(-1);
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
