/*
 * Mutable record pairing a date with a data string, filled either by the two-argument constructor
 * or by the setters after the empty one.
 */
package com.belberix.parqueelagua.modelo;

import java.util.Date;

public class Transaction {
    private String data;
    private Date fecha;

    /**
     * Both fields stay null until set.
     */
    public Transaction(){

    }

    public Transaction(Date fecha, String data){
        this.fecha = fecha;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }
}
