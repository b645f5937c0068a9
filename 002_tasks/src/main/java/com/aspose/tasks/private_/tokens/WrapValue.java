/*
 * Takes over an operand header and stores the single wrapped expression given through its setter.
 */
package com.aspose.tasks.private_.tokens;

import com.aspose.tasks.private_.expressions.WrapExpression;

/**
 * A wrap record: one wrapped expression.
 */
public class WrapValue extends Operand {
    private WrapExpression value;

    public WrapValue(Operand operand) {
        super(operand);
    }

    public final void setValue(WrapExpression value) {
        this.value = value;
    }
}
