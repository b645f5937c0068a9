/*
 * Holds the raw bytes of an apply record on top of the Operand it is built from; setData keeps the
 * array it is given.
 */
package com.aspose.tasks.private_.tokens;

/**
 * The raw bytes of an apply record; their number is the operand length.
 */
public class ApplyValue extends Operand {
    private byte[] data;

    public ApplyValue(Operand operand) {
        super(operand);
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
