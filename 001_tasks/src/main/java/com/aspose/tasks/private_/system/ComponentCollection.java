/*
 * Holds only a plane count, set at construction and replaceable through setCount; nothing checks
 * the value's range.
 */
package com.aspose.tasks.private_.system;

/**
 * The color components (planes) of an image being encoded, by their count.
 */
public class ComponentCollection {
    private int count;

    public ComponentCollection(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }
}
