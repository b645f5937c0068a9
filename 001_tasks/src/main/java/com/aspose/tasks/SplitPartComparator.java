/*
 * Orders SplitPart objects by their order keys, placing a null part before any non-null one; the
 * raw Comparator method casts both arguments to SplitPart.
 */
package com.aspose.tasks;

import java.util.Comparator;

class SplitPartComparator implements Comparator {
    public final int compareParts(SplitPart x, SplitPart y) {
        if (x == null && y == null)
            return 0;
        if (x == null)
            return -1;
        if (y == null)
            return 1;

        return x.getOrderKey().compareTo(y.getOrderKey().copy());
    }

    @Override
    public int compare(Object x, Object y) {
        return compareParts((SplitPart)x, (SplitPart)y);
    }
}
