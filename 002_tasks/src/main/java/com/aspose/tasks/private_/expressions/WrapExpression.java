/*
 * Reads one value expression and takes its text as its own value; the inner expression is not
 * kept.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * Wraps one value expression.
 */
public class WrapExpression extends Expression {
    private WrapExpression(ValueExpression inner) {
        super(inner.getValue());
    }

    public static WrapExpression read(BinaryReader reader) {
        return new WrapExpression(ValueExpression.read(reader));
    }
}
