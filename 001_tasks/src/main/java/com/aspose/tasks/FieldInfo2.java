/*
 * Plain mutable holder for a key, text, index, prefix and length, with a getter and setter for
 * each and no checks on the values.
 */
package com.aspose.tasks;

class FieldInfo2 {
    public final String getKey() {
        return key;
    }

    public final void setKey(String value) {
        key = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    /**
     * Until set, the strings are null and the index and length are zero.
     */
    private String key;
    private String text;
    private int index;
    private String prefix;
    private int length;
}
