/*
 * Holds a cell record on top of its Operand: a value, an index, and an expression array whose
 * length the count gives.
 */
package com.aspose.tasks.private_.tokens;

import com.aspose.tasks.private_.expressions.Expression;

/**
 * A cell record: a value, an index and count expressions.
 */
public class CellValue extends Operand {
    private int count;
    private Object value;
    private int index;
    private Expression[] values;

    public CellValue(Operand operand) {
        super(operand);
    }

    public final int getCount() {
        return count;
    }

    /**
     * setCount does not resize the array set through setValues, so callers keep the two in step.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Typed Object, so the value can be any value or reference the record holds.
     */
    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setValues(Expression[] values) {
        this.values = values;
    }
}
