/*
 * Mutable holder describing one column: a text label, an integer index, a format string, and three
 * integers for width, offset and length. Each setter stores its argument as given with no range or
 * null checks, and each getter returns the stored value, so a field that was never set stays null
 * or 0.
 */
package com.aspose.tasks;

final class ColumnSpec {
    private String label;
    private int index;
    private String format;
    private int width;
    private int offset;
    private int length;

    final String getLabel() {
        return this.label;
    }

    final void setLabel(String label) {
        this.label = label;
    }

    final int getIndex() {
        return this.index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    final String getFormat() {
        return this.format;
    }

    final void setFormat(String format) {
        this.format = format;
    }

    final int getWidth() {
        return this.width;
    }

    final void setWidth(int width) {
        this.width = width;
    }

    final int getOffset() {
        return this.offset;
    }

    final void setOffset(int offset) {
        this.offset = offset;
    }

    final int getLength() {
        return this.length;
    }

    final void setLength(int length) {
        this.length = length;
    }
}
