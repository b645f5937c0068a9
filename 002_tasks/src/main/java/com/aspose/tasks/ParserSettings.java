/*
 * Holds static parser settings shared across the process; reset, which the static initializer runs
 * once, sets level to 48, enabled to true and counter to 0.
 */
package com.aspose.tasks;

class ParserSettings {
    private static int level;

    private static boolean enabled;

    static int counter;

    static {
        ParserSettings.reset();
    }

    /**  Restores the default values. */
    static void reset() {
        ParserSettings.level = 48;
        ParserSettings.enabled = true;
        ParserSettings.counter = 0;
    }

    static void setLevel(int value) {
        ParserSettings.level = value;
    }

    static void setEnabled(boolean value) {
        ParserSettings.enabled = value;
    }
}
