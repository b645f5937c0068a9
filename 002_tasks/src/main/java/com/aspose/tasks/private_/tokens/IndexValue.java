/*
 * Holds an index record on top of its Operand: an index, and count expressions set as one array.
 */
package com.aspose.tasks.private_.tokens;

import com.aspose.tasks.private_.expressions.Expression;

/**
 * An index record: an index and count expressions.
 */
public class IndexValue extends Operand {
    private int count;
    private int index;
    private Expression[] values;

    public IndexValue(Operand operand) {
        super(operand);
    }

    public final int getCount() {
        return count;
    }

    /**
     * setCount does not resize the array set through setValues, so callers keep count and the
     * array in step.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setValues(Expression[] values) {
        this.values = values;
    }
}
