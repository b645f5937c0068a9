/*
 * Reads the operator byte first and then one plain operand. The value is the operand's text, and
 * the operator is only kept.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * An operator (a byte) followed by its operand.
 */
public class PrefixExpression extends Expression {
    private final int operator;

    private PrefixExpression(int operator, PlainExpression operand) {
        super(operand.getValue());
        this.operator = operator;
    }

    public static PrefixExpression read(BinaryReader reader) {
        int operator = reader.readByte();
        return new PrefixExpression(operator, PlainExpression.read(reader));
    }

    /**
     * Each element consumes one operator byte and then one text, in stream order; count 0 reads
     * nothing.
     */
    public static PrefixExpression[] readArray(int count, BinaryReader reader) {
        PrefixExpression[] result = new PrefixExpression[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
