/*
 * A static lookup that returns the entry at position id + 1 of its string table.
 */
package com.aspose.tasks;

class StringTable3 {
    static String getString(int id) {
        // Indexes are shifted by one, so id -1 reads the first entry and an id outside the table
        // throws ArrayIndexOutOfBoundsException.
        return strings[id + 1];
    }

    private static final String[] strings = {};
}
