/*
 * Holds a group record's subtype and its value, typed Object so it can be a value or a reference,
 * on top of its Operand.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A group record: one value or reference, as its built text.
 */
public class GroupValue extends Operand {
    private int subtype;
    private Object value;

    public GroupValue(Operand operand) {
        super(operand);
    }

    public final void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
