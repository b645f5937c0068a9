/*
 * Wraps each element added in a new line item and keeps the items in a list. Searches go over the
 * items in order and leave the collection unchanged.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The line items of a page area, in the order they were added.
 */
public class LineCollection implements Iterable<LineItem> {
    private final List<LineItem> items = new ArrayList<LineItem>();

    @Override
    public Iterator<LineItem> iterator() {
        return items.iterator();
    }

    /** Adds an item for the element. */
    public void add(Element element) {
        // Adding the same element twice gives two distinct items.
        items.add(new LineItem(element));
    }

    public void addRange(LineCollection other) {
        // Takes the other collection's item objects themselves, so both collections then hold the
        // same items.
        items.addAll(other.items);
    }

    public void clear() {
        items.clear();
    }

    /**
     * The items whose element bounds lie in rect: wholly inside it when whole is set, otherwise
     * overlapping it.
     */
    public List<LineItem> findInRect(RectangleF rect, boolean whole) {
        // The result is a new list in the collection's order; it is empty when no bounds qualify.
        List<LineItem> result = new ArrayList<LineItem>();
        for (LineItem item : items) {
            RectangleF bounds = item.getElement().getBounds();
            if (whole ? rect.contains(bounds) : rect.intersectsWith(bounds)) {
                result.add(item);
            }
        }
        return result;
    }
}
