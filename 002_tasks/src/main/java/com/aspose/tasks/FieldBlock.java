/*
 * Holds the byte arrays that make up one field block: a prefix, a payload, and an optional header
 * and trailer, plus the ByteArrayValueType it belongs to. The five-argument constructor sets every
 * part, while the three-argument one leaves header and trailer null. After construction only the
 * header and the owner can be replaced.
 */
package com.aspose.tasks;

final class FieldBlock {
    public FieldBlock(byte[] arr, byte[] payload, byte[] header, byte[] trailer, ByteArrayValueType owner) {
        this.setHeader(header);
        this.setTrailer(trailer);
        this.setPrefix(arr);
        this.setPayload(payload);
        this.setOwner(owner);
    }

    /**
     * Header and trailer stay null here, so readers of getHeader and getTrailer must handle null.
     */
    public FieldBlock(byte[] arr, byte[] fmtBytes, ByteArrayValueType owner) {
        this.setPrefix(arr);
        this.setPayload(fmtBytes);
        this.setOwner(owner);
    }

    private byte[] trailer;

    public final byte[] getTrailer() {
        return trailer;
    }

    private void setTrailer(byte[] value) {
        trailer = value;
    }

    private byte[] header;

    public final byte[] getHeader() {
        return header;
    }

    void setHeader(byte[] value) {
        header = value;
    }

    private byte[] payload;

    public final byte[] getPayload() {
        return payload;
    }

    private void setPayload(byte[] value) {
        payload = value;
    }

    private byte[] prefix;

    public final byte[] getPrefix() {
        return prefix;
    }

    private void setPrefix(byte[] value) {
        prefix = value;
    }

    private ByteArrayValueType owner;

    public final ByteArrayValueType getOwner() {
        return owner;
    }

    public final void setOwner(ByteArrayValueType value) {
        owner = value;
    }
}
