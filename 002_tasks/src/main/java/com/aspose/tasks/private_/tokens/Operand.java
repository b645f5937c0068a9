/*
 * Holds the header every operand record shares: a type code, which the is-methods test, and a body
 * length. The record classes in this package copy the header through the protected constructor and
 * then add their own fields.
 */
package com.aspose.tasks.private_.tokens;

/**
 * An operand of an instruction: its type and the length of its body in the stream. An instruction
 * reads the body and puts a value that keeps this header in the operand's place.
 */
public class Operand {
    /** Type codes of the prefix, infix and reference expressions that follow (0: a plain one). */
    public static final int PREFIX = 1;
    public static final int INFIX = 2;
    public static final int REFERENCE = 3;

    /**
     * Compared with the constants above; any other value, 0 included, makes all three is-methods
     * return false.
     */
    private int type;
    private int length;

    public Operand(int type, int length) {
        this.type = type;
        this.length = length;
    }

    /**
     * Copies only type and length, so a subclass built from a header keeps the same kind and size.
     */
    protected Operand(Operand operand) {
        this(operand.type, operand.length);
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final boolean isPrefix() {
        return type == PREFIX;
    }

    public final boolean isInfix() {
        return type == INFIX;
    }

    public final boolean isReference() {
        return type == REFERENCE;
    }
}
