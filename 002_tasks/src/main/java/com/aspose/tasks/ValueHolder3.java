/*
 * Holds a count, a label and a size set through setters; only label and size can be read back.
 */
package com.aspose.tasks;

class ValueHolder3 {
    private int count;
    private String label;
    private int size;

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
