/*
 * Stores the offset and value arrays exactly as they are set, through setters only. Nothing here
 * enforces that just one of the two arrays is set.
 */
package com.aspose.tasks.private_.codec;

/**
 * A sample lookup table: the values (bytes or shorts, one of them set) and the offset at which
 * the entry for sample 0 stands.
 */
public class Table {
    private int offset;
    private byte[] byteValues;
    private short[] shortValues;

    public void setOffset(int value) {
        offset = value;
    }

    public void setByteValues(byte[] value) {
        byteValues = value;
    }

    public void setShortValues(short[] value) {
        shortValues = value;
    }
}
