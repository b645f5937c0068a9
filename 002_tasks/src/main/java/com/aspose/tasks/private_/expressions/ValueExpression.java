/*
 * Reads one length-prefixed text through EmptyString, the same layout PlainExpression reads, and
 * keeps it as its value. readArray reads count texts in sequence.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * A literal value: a text.
 */
public class ValueExpression extends Expression {
    private ValueExpression(String text) {
        super(text);
    }

    public static ValueExpression read(BinaryReader reader) {
        return new ValueExpression(EmptyString.read(reader));
    }

    public static ValueExpression[] readArray(int count, BinaryReader reader) {
        ValueExpression[] result = new ValueExpression[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
