/*
 * Reads the left operand, the operator byte and the right operand in stream order. The
 * expression's value is the right operand's text, while the left operand and the operator are only
 * kept.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * Two operands with an operator (a byte) between them.
 */
public class InfixExpression extends Expression {
    private final PlainExpression left;
    private final int operator;

    private InfixExpression(PlainExpression left, int operator, PlainExpression right) {
        super(right.getValue());
        this.left = left;
        this.operator = operator;
    }

    public static InfixExpression read(BinaryReader reader) {
        PlainExpression left = PlainExpression.read(reader);
        int operator = reader.readByte();
        return new InfixExpression(left, operator, PlainExpression.read(reader));
    }

    /**
     * Reads count expressions back to back; 0 gives an empty array, and a negative count throws
     * NegativeArraySizeException.
     */
    public static InfixExpression[] readArray(int count, BinaryReader reader) {
        InfixExpression[] result = new InfixExpression[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
