/*
 * Keeps a static string array and returns the entry one position past the requested index.
 */
package com.aspose.tasks;

class StringTable6 {
    private static final String[] strings = {
    };

    static String getString(int index) {
        return strings[index + 1];
    }
}
