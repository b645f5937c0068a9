/*
 * Keeps one value, a text or an Integer index set by the subclasses, and appendTo writes that
 * value into a text builder.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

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

    public final void appendTo(TextBuilder builder) {
        builder.append(value);
    }
}
