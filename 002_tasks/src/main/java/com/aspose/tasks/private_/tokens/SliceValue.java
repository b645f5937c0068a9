/*
 * Takes over an operand header and adds a subtype code and an untyped value, both filled by
 * callers through setters.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A slice record: one value or reference.
 */
public class SliceValue extends Operand {
    private int subtype;
    private Object value;

    public SliceValue(Operand operand) {
        super(operand);
    }

    public final void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
