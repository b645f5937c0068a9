/*
 * Holds a count and a rate fixed at construction, plus a point that can be replaced.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class PairedValue extends AbstractBaseMarker {
    private Point table = new Point();

    public PairedValue(int count, double rate) {
        setCount(count);
        setRate(rate);
    }

    /**
     * Both getTable and setTable go through Point.copy instead of returning or storing the
     * reference directly.
     */
    public final Point getTable() {
        return table.copy();
    }

    public final void setTable(Point value) {
        table = value.copy();
    }

    private int count;

    public final int getCount() {
        return count;
    }

    /**
     * The setters for count and rate are private, so only the constructor sets them.
     */
    private void setCount(int value) {
        count = value;
    }

    private double rate;

    public final double getRate() {
        return rate;
    }

    private void setRate(double value) {
        rate = value;
    }
}
