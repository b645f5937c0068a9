/*
 * Holds an offset record on top of its Operand: an index, a value, a name whose character count is
 * count, and the bytes left of the record's length.
 */
package com.aspose.tasks.private_.tokens;

/**
 * An offset record: an index, a value, a name of count characters and the bytes left of its length.
 */
public class OffsetValue extends Operand {
    private int count;
    private int index;
    private Object value;
    private String name;
    private byte[] data;

    public OffsetValue(Operand operand) {
        super(operand);
    }

    public final int getCount() {
        return count;
    }

    /**
     * setName does not change count, so callers set the count to the name's length themselves.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
