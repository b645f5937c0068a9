/*
 * Pairs a TiffTagKind constant with a long value; both are fixed at construction, so one TiffTag
 * can be shared between TagList copies.
 */
package com.aspose.tasks.private_.tiff;

/**
 * One encoder setting: a TiffTagKind and its value.
 */
public final class TiffTag {
    private final int kind;
    private final long value;

    public TiffTag(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    public int getKind() {
        return kind;
    }

    public long getValue() {
        return value;
    }
}
