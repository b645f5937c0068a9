/*
 * Immutable resolution value. PrinterRegistry builds one for each resolution a print service
 * reports, always passing kind 0.
 */
package com.aspose.tasks.private_.printing;

/**
 * A printer resolution: dots per inch across and down, and its kind (a negative kind is one of the
 * printer's named qualities).
 */
public class Resolution {
    private final int x;
    private final int y;
    private final int kind;

    public Resolution(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
