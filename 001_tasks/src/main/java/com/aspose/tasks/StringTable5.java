/*
 * Holds a static string table and returns its entries by index.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class StringTable5 {
    private static final String[] strings = new String[]{};

    static String getString(int index) {
        // Indexes at or past the end raise ArgumentOutOfRangeException.
        if (index >= strings.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        } else {
            return strings[index];
        }
    }
}
