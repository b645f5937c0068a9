/*
 * Holds seven strings, built once when the class loads and returned by index. An index outside 0
 * to 6 makes get throw ArrayIndexOutOfBoundsException.
 */
package com.aspose.tasks;

class StringTable5 {
    private static final String[] values = new String[] { StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), };

    static String get(int value) {
        return values[value];
    }
}
