/*
 * Iterates the items of each data list in a bucket, key by key from startIndex, and stops at the
 * first key that is not before finish. hasNext moves past empty lists and loads the list that next
 * reads; next calls it first, so the order of calls is kept. reset goes back to startIndex.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the timephased data of one index bucket (data lists keyed by their start dates, in date order), from
 * the key at the given position up to the first key at or after the finish date.
 */
final class BucketRangeIterator implements ItemIterator<TimephasedData> {
    private final ItemList<DateTimeValue> keys;
    private final Dictionary<DateTimeValue, ItemList<TimephasedData>> bucket;
    private final DateTimeValue finish;
    /**
     * Kept so that reset can start again from the same key.
     */
    private final int startIndex;
    private int keyIndex;
    private ItemList<TimephasedData> current;
    private int itemIndex;

    public BucketRangeIterator(Dictionary<DateTimeValue, ItemList<TimephasedData>> bucket, int startIndex,
            DateTimeValue finish) {
        this.bucket = bucket;
        this.keys = bucket.getKeys();
        this.startIndex = startIndex;
        this.keyIndex = startIndex;
        this.finish = finish.copy();
    }

    @Override
    public boolean hasNext() {
        // The loop skips empty lists. For example, keys 1 Jan (empty) and 2 Jan (two items) with
        // finish 3 Jan yield the two 2 Jan items and then stop.
        while (current == null || itemIndex >= current.size()) {
            // A key equal to finish ends the walk, so finish itself is excluded from the range.
            if (keyIndex >= keys.size() || !DateTimeValue.lessThan(keys.get(keyIndex), finish)) {
                return false;
            }
            current = bucket.get_Item(keys.get(keyIndex));
            keyIndex++;
            itemIndex = 0;
        }
        return true;
    }

    @Override
    public TimephasedData next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the item and moves to the next one in the same list.
        return current.get(itemIndex++);
    }

    @Override
    public void reset() {
        keyIndex = startIndex;
        current = null;
        itemIndex = 0;
    }

    @Override
    public void dispose() {
        // Drops the current list but leaves keyIndex, so a later hasNext continues from the next
        // key and skips what remained of this list.
        current = null;
    }
}
