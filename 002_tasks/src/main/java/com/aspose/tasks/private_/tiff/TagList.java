/*
 * Holds TiffTag settings in a fixed-size array whose slots callers fill directly through getItems,
 * and looks up a setting's value by its kind.
 */
package com.aspose.tasks.private_.tiff;

/**
 * The encoder settings a frame is written with, in a fixed number of slots.
 */
public final class TagList {
    private final TiffTag[] items;

    public TagList(int count) {
        this.items = new TiffTag[count];
    }

    public TiffTag[] getItems() {
        return items;
    }

    /** The value of the first setting of the kind, or defaultValue when there is none. */
    public long getValue(int kind, long defaultValue) {
        // Empty (null) slots are skipped and the first match wins, so with two COMPRESSION tags
        // the value of the earlier slot is returned.
        for (TiffTag tag : items) {
            if (tag != null && tag.getKind() == kind) {
                return tag.getValue();
            }
        }
        return defaultValue;
    }

    public TagList copy() {
        // The copy gets its own array of the same length but shares the TiffTag objects, which
        // cannot change.
        TagList result = new TagList(items.length);
        System.arraycopy(items, 0, result.items, 0, items.length);
        return result;
    }
}
