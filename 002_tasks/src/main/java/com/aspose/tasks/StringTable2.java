/*
 * Static string holder: getString returns the array entry at id, so the id must lie inside the
 * array's bounds. The named constants are decoded once, when the class loads.
 */
package com.aspose.tasks;

class StringTable2 {
    static String getString(int id) {
        return strings[id];
    }

    private static final String[] strings = new String[]{};

    // hidden, like the table above: the callers name them, no file holds them
    static final String datePattern = StringDecoder.decode(new byte[] {});
    static final String dateRangeFormat = StringDecoder.decode(new byte[] {});
    static final String sha1Name = StringDecoder.decode(new byte[] {});
    static final String sha1FlagSetName = StringDecoder.decode(new byte[] {});
    static final String sha256Name = StringDecoder.decode(new byte[] {});
    static final String sha256FlagSetName = StringDecoder.decode(new byte[] {});
}
