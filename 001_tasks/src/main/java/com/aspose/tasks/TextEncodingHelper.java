/*
 * Converts output to bytes with TextLookup.decode and passes them back through result[0] when
 * ListUtils.startsWith accepts them against an empty prefix; otherwise it stores null and returns
 * false.
 */
package com.aspose.tasks;

final class TextEncodingHelper
{
    private static final byte[] emptyBytes = new byte[] {};

    static boolean tryEncode(String output, byte[][] result)
    {
        TextLookup converter = new TextLookup();

        byte[] bytes = converter.decode(output);
        if (ListUtils.startsWith(bytes, emptyBytes))
        {
            result[0] = bytes;
            return true;
        }

        result[0] = null;
        return false;
    }
}
