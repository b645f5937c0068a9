/*
 * Holds a block record's count, subtype and value on top of the Operand it is built from.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A block record: a count and one value or reference.
 */
public class BlockValue extends Operand {
    private int count;
    private int subtype;
    private Object value;

    public BlockValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    /**
     * The value is typed Object, so it holds either a value or a reference, as the record gives
     * it.
     */
    public final void setValue(Object value) {
        this.value = value;
    }
}
