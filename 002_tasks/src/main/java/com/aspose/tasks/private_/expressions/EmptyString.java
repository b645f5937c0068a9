package com.aspose.tasks.private_.expressions;

import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.reading.PrimitiveArrayReader;

/**
 * Reads a text stored as its number of two-byte characters (a short) and the characters; a count
 * of 0 is the empty string.
 */
public final class EmptyString {
    private EmptyString() {
    }

    public static String read(BinaryReader reader) {
        // The count is read before the characters because Java evaluates arguments left to right,
        // so the short precedes the characters in the stream.
        return PrimitiveArrayReader.readString(reader.readInt16(), reader);
    }
}
