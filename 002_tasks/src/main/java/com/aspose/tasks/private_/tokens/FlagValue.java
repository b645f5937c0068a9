/*
 * Holds a flag record's count and a value typed Object, so that it can be either a value or a
 * reference.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A flag record: a count and one value or reference.
 */
public class FlagValue extends Operand {
    private int count;
    private Object value;

    public FlagValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
