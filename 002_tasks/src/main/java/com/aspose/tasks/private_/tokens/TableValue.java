/*
 * Extends an operand header with a count that is set but not read here.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A table record: a count.
 */
public class TableValue extends Operand {
    private int count;

    public TableValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
