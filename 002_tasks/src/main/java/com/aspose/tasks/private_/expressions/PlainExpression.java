/*
 * Reads one length-prefixed text through EmptyString and keeps it as its value. readArray reads
 * count of them in sequence, and a negative count throws NegativeArraySizeException.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * An operand without an operator: a text.
 */
public class PlainExpression extends Expression {
    private PlainExpression(String text) {
        super(text);
    }

    public static PlainExpression read(BinaryReader reader) {
        return new PlainExpression(EmptyString.read(reader));
    }

    public static PlainExpression[] readArray(int count, BinaryReader reader) {
        PlainExpression[] result = new PlainExpression[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
