/*
 * Holds the count and text that ProjectFileReader2.read returns; the setters are private and only
 * the constructor calls them, so values never change afterwards.
 */
package com.aspose.tasks;

final class ReadResult {
    private String text;
    private int count;

    public ReadResult(int count, String text) {
        this.setCount(count);
        this.setText(text);
    }

    public final String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }

    public final int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }
}
