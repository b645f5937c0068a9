/*
 * Extends an operand header with a count that is set but not read here.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A scale record: a count.
 */
public class ScaleValue extends Operand {
    private int count;

    public ScaleValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
