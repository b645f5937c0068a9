/*
 * Indexes timephased data first by its type byte and then by raw start time, each start key
 * holding the list of entries that begin then. add and remove keep the buckets in step, dropping a
 * start key once its list empties, while getRange and getRangeIterator binary-search the first
 * relevant start and hand an iterator over the bucket to TimephasedCostCalculator for work or cost
 * results. getItemsInRange instead collects entries whose start keys lie within the range and
 * whose finish is not after it.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.diagnostics.Check;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TimephasedDataIndex {
    /**
     * Orders DateTimeValue keys through compareTo, for the binary search in findStartIndex.
     */
    private static final PointComparator comparator = new PointComparator();

    private static final class PointComparator implements Comparator {
        public final int compareKeys(final DateTimeValue x, final DateTimeValue y) {
            return x.compareTo(y.copy());
        }

        @Override
        public int compare(final Object o, final Object o1) {
            return compareKeys((DateTimeValue) o, (DateTimeValue) o1);
        }
    }

    /**
     * Per-type buckets are created by add as sorted lists, so keys stay in ascending start order,
     * which both binary searches rely on.
     */
    private final GenericDictionary<Byte, Dictionary<DateTimeValue, ItemList<TimephasedData>>> itemsByType = new Dictionary();

    public final void add(final TimephasedData data) {
        final byte type = data.getTimephasedDataType();
        final Dictionary[] dictionary2 = {null};
        final boolean missing = !this.itemsByType.tryGetValue(Byte.valueOf(type), dictionary2);
        final Dictionary itemsByDate = dictionary2[0];
        if (missing) {
            // First entry of a new type: a sorted bucket is created and seeded with a one-item
            // list under the entry's start.
            final ItemList<TimephasedData> list = new ItemList<TimephasedData>(1);
            list.addItem(data);
            this.itemsByType.set_Item(type, new com.aspose.tasks.private_.Collections.Generic.SortedList<DateTimeValue, ItemList<TimephasedData>>());
            this.itemsByType.get_Item(type).addItem(data.getStartRaw().copy(), list);
        } else {
            final ItemList[] lists = {null};
            final boolean missingDate = !itemsByDate.tryGetValue(data.getStartRaw().copy(), lists);
            ItemList list2 = lists[0];
            // Entries sharing a type and start are kept together in one list in insertion order.
            if (missingDate) {
                list2 = new ItemList<TimephasedData>();
                itemsByDate.set_Item(data.getStartRaw().copy(), list2);
            }
            list2.addItem(data);
        }
    }

    final void clear() {
        this.itemsByType.clear();
    }

    private static int findStartIndex(final DateTimeValue startDate, final Dictionary<DateTimeValue, ItemList<TimephasedData>> bucket) {
        int startIndex = ListUtils.binarySearch(bucket.getKeys(), 0, bucket.getKeys().size(), startDate.getDate().copy(), TimephasedDataIndex.comparator);
        // Example with start keys t1, t3, t5: searching t4 returns ~2, giving index 1 (t3), the
        // last start before the date; searching something before t1 returns ~0, giving -1, raised
        // to 0.
        if (startIndex < 0) {
            // not found: take the key before the insertion point, but not below zero
            startIndex = MathHelper.max(0, ~startIndex - 1);
        }
        return startIndex;
    }

    final ScheduleState getRange(final Calendar calendar, final byte type, final DateTimeValue start, final DateTimeValue finish) {
        final Dictionary[] dictionary2 = {null};
        final boolean missing = !this.itemsByType.tryGetValue(Byte.valueOf(type), dictionary2);
        final Dictionary<DateTimeValue, ItemList<TimephasedData>> bucket = dictionary2[0];
        if (missing) {
            return new ScheduleState();
        }
        final int startIndex = findStartIndex(start.getDate().copy(), bucket);
        // findStartIndex returns the bucket size only when the bucket has no keys, as after remove
        // emptied it; the result is then an empty state.
        if (startIndex == bucket.size()) {
            return new ScheduleState();
        }
        // Same lookup as getRangeIterator below, but the iterator is handed to calculateWork
        // instead of calculateCost.
        final BucketRangeIterator valueIterator = new BucketRangeIterator(bucket, startIndex, finish.copy());
        return TimephasedCostCalculator.calculateWork(calendar, start.copy(), finish.copy(), valueIterator);
    }

    final DatedValue getRangeIterator(final Calendar calendar, final byte type, final DateTimeValue start, final DateTimeValue finish) {
        final Dictionary[] dictionary2 = {null};
        final boolean missing = !this.itemsByType.tryGetValue(Byte.valueOf(type), dictionary2);
        final Dictionary<DateTimeValue, ItemList<TimephasedData>> bucket = dictionary2[0];
        if (missing) {
            return new DatedValue();
        }
        final int startIndex = findStartIndex(start.getDate().copy(), bucket);
        if (startIndex == bucket.size()) {
            return new DatedValue();
        }
        final BucketRangeIterator valueIterator = new BucketRangeIterator(bucket, startIndex, finish.copy());
        return TimephasedCostCalculator.calculateCost(calendar, start.copy(), finish.copy(), valueIterator);
    }

    public final void removeType(final byte timephasedDataType) {
        // Drops the whole bucket for that type together with all its entries.
        this.itemsByType.removeItemByKey(timephasedDataType);
    }

    public final void remove(final TimephasedData data) {
        final Dictionary[] bucketHolder = {null};
        final ItemList[] itemsHolder = {null};
        // Found only when both the type bucket and the start key exist; otherwise nothing changes.
        final boolean found = this.itemsByType.tryGetValue(Byte.valueOf(data.getTimephasedDataType()), bucketHolder)
                && bucketHolder[0].tryGetValue(data.getStartRaw().copy(), itemsHolder);
        final ItemList<TimephasedData> items = itemsHolder[0];
        if (found) {
            items.removeItem(data);
            // An emptied start key is removed so the bucket keeps no empty lists.
            if (items.size() == 0) {
                this.itemsByType.get_Item(data.getTimephasedDataType()).removeItemByKey(data.getStartRaw().copy());
            }
        }
    }

    public final Collection2<TimephasedData> getItemsInRange(final byte type, final DateTimeValue start, final DateTimeValue finish) {
        // A start after finish is rejected with ArgumentException; equal dates are allowed.
        if (DateTimeValue.greaterThan(start, finish)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        final Dictionary[] array = {null};
        final boolean missing = !this.itemsByType.tryGetValue(Byte.valueOf(type), array);
        final Dictionary<DateTimeValue, ItemList<TimephasedData>> itemsByDate = array[0];
        if (missing) {
            return new ItemList<TimephasedData>();
        }
        final ItemList<DateTimeValue> itemList = new ItemList<DateTimeValue>(itemsByDate.getKeys());
        // Example with start keys t1, t3, t5: a start of t2 is not found, binarySearch returns ~1,
        // so index becomes 1 (t3), the first key not before start.
        int index = itemList.binarySearch(start.copy());
        if (index < 0) {
            index = ~index;
        }
        // Every key lies before start, so nothing can match.
        if (index == itemList.size()) {
            return new ItemList<TimephasedData>();
        }
        // A finish of t4 returns ~2, and ~2 - 1 gives 1 (t3), the last key not after finish; exact
        // matches keep their own index.
        int index2 = itemList.binarySearch(finish.copy());
        if (index2 < 0) {
            index2 = ~index2 - 1;
        }
        // Every key lies after finish.
        if (index2 == -1) {
            return new ItemList<TimephasedData>();
        }
        // A range falling between two keys, such as start and finish both t4 with keys t1, t3, t5,
        // gives index 2 and index2 1, a count of 0 and an empty result.
        Check.isTrue(index2 - index + 1 >= 0, StringDecoder.decode(new byte[]{}));
        final ItemList<DateTimeValue> itemList2 = itemList.getRange(index, index2 - index + 1);
        final ItemList<TimephasedData> list = new ItemList<TimephasedData>();
        for (int i = 0; i < itemList2.size(); ++i) {
            for (int j = 0; j < itemsByDate.get_Item(itemList2.get(i).copy()).size(); ++j) {
                // Within the selected start keys, an entry is kept only if its raw finish is not
                // after finish.
                if (DateTimeValue.lessOrEqual(itemsByDate.get_Item(itemList2.get(i).copy()).get(j).getFinishRaw(), finish)) {
                    list.addItem(itemsByDate.get_Item(itemList2.get(i).copy()).get(j));
                }
            }
        }
        return list;
    }
}
