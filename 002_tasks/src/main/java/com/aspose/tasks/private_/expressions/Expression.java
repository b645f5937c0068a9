package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.common.ResultBuilder;

/**
 * An expression read from an operand body; its value is a text or the index it refers to.
 */
public abstract class Expression {
    private final Object value;

    protected Expression(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final void appendTo(ResultBuilder builder) {
        builder.append(value);
    }
}
