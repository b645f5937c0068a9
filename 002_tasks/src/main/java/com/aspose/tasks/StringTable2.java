package com.aspose.tasks;

class StringTable2 {
    static String getString(int id) {
        return strings[id];
    }

    private static final String[] strings = new String[]{};
}
