/*
 * Immutable holder that pairs two byte arrays; the references are stored as given, so the caller
 * and the holder share the arrays.
 */
package com.galtevik.encoder.matrix;

final class ByteArrayPair {

    private final byte[] first;

    private final byte[] second;

    ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }

}
