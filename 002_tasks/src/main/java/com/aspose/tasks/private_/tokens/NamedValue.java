/*
 * Holds a named record's one value, typed Object so it can be a value or a reference.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A named record: one value or reference.
 */
public class NamedValue extends Operand {
    private Object value;

    public NamedValue(Operand operand) {
        super(operand);
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
