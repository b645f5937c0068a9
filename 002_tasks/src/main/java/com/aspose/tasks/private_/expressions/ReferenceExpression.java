/*
 * Reads a short index and keeps it as an Integer value, which appendTo passes to the builder.
 */
package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;

/**
 * A reference to another entry: its index (a short).
 */
public class ReferenceExpression extends Expression {
    private ReferenceExpression(int index) {
        super(index);
    }

    public static ReferenceExpression read(BinaryReader reader) {
        return new ReferenceExpression(reader.readInt16());
    }

    /**
     * Reads count shorts back to back; count 0 gives an empty array.
     */
    public static ReferenceExpression[] readArray(int count, BinaryReader reader) {
        ReferenceExpression[] result = new ReferenceExpression[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
