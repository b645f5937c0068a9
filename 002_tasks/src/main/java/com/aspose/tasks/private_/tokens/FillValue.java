/*
 * Holds a fill record's count on top of the Operand it is built from.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A fill record: a count.
 */
public class FillValue extends Operand {
    private int count;

    public FillValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
