/*
 * Collects line items without repeats through addAll, whose contains test compares items by
 * identity because LineItem does not override equals. Both bounds and sorting read each item's
 * element.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/**
 * A set of line items taken together: each item is held once, and the group covers the union of
 * their bounds.
 */
public class LineGroup extends ArrayList<LineItem> {
    /**
     * Adds the items not yet in the group; true when any was added.
     */
    @Override
    public boolean addAll(Collection<? extends LineItem> items) {
        boolean changed = false;
        for (LineItem item : items) {
            // An item repeated within items is added once, because its first copy is already in
            // the group when the second is checked.
            if (!contains(item)) {
                add(item);
                changed = true;
            }
        }
        return changed;
    }

    /** The union of the bounds of the items' elements; empty for an empty group. */
    public RectangleF getBounds() {
        RectangleF result = null;
        for (LineItem item : this) {
            RectangleF bounds = item.getElement().getBounds();
            result = result == null ? bounds.copy() : RectangleF.union(result, bounds);
        }
        return result == null ? new RectangleF() : result;
    }

    /**
     * Sorts the items by the location of their elements, top to bottom and then left to right;
     * a non-zero direction reverses the order.
     */
    public void sort(int direction) {
        Comparator<LineItem> order = new Comparator<LineItem>() {
            @Override
            public int compare(LineItem a, LineItem b) {
                // Rows are ordered by y first, and x only breaks ties: items at (5, 0), (1, 0) and
                // (0, 3) sort as (1, 0), (5, 0), (0, 3).
                int byY = Float.compare(a.getElement().getLocation().getY(), b.getElement().getLocation().getY());
                return byY != 0 ? byY : Float.compare(a.getElement().getLocation().getX(), b.getElement().getLocation().getX());
            }
        };
        // The reversed order runs bottom to top and right to left, so (0, 3) comes first in the
        // example; ArrayList.sort keeps equal items in their order.
        sort(direction == 0 ? order : order.reversed());
    }
}
