/*
 * Answers overlap queries over a fixed set of items. build sorts a copy of the given entries by
 * left edge, and query walks them in that order until their left edges pass the query's right
 * edge. build has to run before query finds anything, and each build discards the previous
 * entries.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.collections.ItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the items whose bounds overlap a rectangle. The entries are kept sorted by their left
 * edge, so a query stops at the first entry that starts right of the rectangle.
 */
public class SpatialIndex {
    /**
     * Sorted ascending by left edge after build; query relies on this order to stop early.
     */
    private final List<Entry> entries = new ArrayList<Entry>();

    /**
     * An item with the bounds it is found by.
     */
    public static class Entry {
        private final RectangleF bounds;
        private final Object item;

        public Entry(RectangleF bounds, Object item) {
            this.bounds = bounds;
            this.item = item;
        }

        public RectangleF getBounds() {
            return bounds;
        }

        public Object getItem() {
            return item;
        }
    }

    /**
     * Replaces the indexed entries with the given ones.
     */
    public void build(ItemList<Entry> items) {
        entries.clear();
        entries.addAll(items);
        // Collections.sort is stable, so entries with equal left edges keep the order they had in
        // items.
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getBounds().getLeft(), b.getBounds().getLeft());
            }
        });
    }

    /**
     * Adds to results the item of every entry whose bounds overlap rect, in the order of their left
     * edges.
     */
    public void query(RectangleF rect, ItemList results) {
        // With a query right edge of 50 and entry lefts of 10, 40, 60 and 70, the entries at 10
        // and 40 are tested and the walk stops at 60. Results are appended; the list is not
        // cleared first.
        for (Entry entry : entries) {
            if (entry.getBounds().getLeft() >= rect.getRight()) {
                break;
            }
            if (entry.getBounds().intersectsWith(rect)) {
                results.addItem(entry.getItem());
            }
        }
    }
}
