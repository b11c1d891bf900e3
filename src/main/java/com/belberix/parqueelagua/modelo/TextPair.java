/*
 * Mutable holder for two strings, each null until its setter runs; Aplicacion keeps a list of
 * these as its items.
 */
package com.belberix.parqueelagua.modelo;

public class TextPair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
