/*
 * Immutable four-sided margins set once in the constructor, whose parameter order is left, right,
 * top, bottom.
 */
package com.aspose.tasks.private_.printing;

/**
 * Page margins in hundredths of an inch.
 */
public class Margins {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public Margins(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
