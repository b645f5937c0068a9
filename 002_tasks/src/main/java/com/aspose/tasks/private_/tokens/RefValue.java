/*
 * Takes over an operand header and adds a count and an expression array. Both are only set here,
 * and the count is not checked against the array.
 */
package com.aspose.tasks.private_.tokens;

import com.aspose.tasks.private_.expressions.Expression;

/**
 * A reference record: count expressions.
 */
public class RefValue extends Operand {
    private int count;
    private Expression[] values;

    public RefValue(Operand operand) {
        super(operand);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setValues(Expression[] values) {
        this.values = values;
    }
}
