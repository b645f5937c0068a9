/*
 * Holds the parts of an array record on top of the Operand it is built from. A reader fills them
 * one by one through the setters, and getMode reads from the flags whether a text follows the
 * expressions.
 */
package com.aspose.tasks.private_.tokens;

import com.aspose.tasks.private_.expressions.Expression;

/**
 * An array record: count shorts, its plain expressions and an optional text.
 */
public class ArrayValue extends Operand {
    private int count;
    private int flags;
    private int index;
    private Object shorts;
    private Expression[] values;
    private String text;

    public ArrayValue(Operand operand) {
        super(operand);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /** The shorts while they are held as numbers (before they are stored as text). */
    public final short[] getShorts() {
        // The field is typed Object, so this cast throws ClassCastException once it holds anything
        // other than a short array, such as a String.
        return (short[]) shorts;
    }

    public final void setShorts(Object shorts) {
        this.shorts = shorts;
    }

    public final void setValues(Expression[] values) {
        this.values = values;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /** 1 when flag bit 2 is set: a text follows the expressions. */
    public final int getMode() {
        // Shifts bit 1 (value 2) down: flags 6 gives 1, flags 5 gives 0.
        return (flags >> 1) & 1;
    }
}
