/*
 * Looks up strings by position in a static array; an id outside the array's bounds throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aspose.tasks;

class StringTable6 {

    private static final String[] STRINGS = new String[]
    {
    };

    static String getString(int id) {
        return STRINGS[id];
    }
}
