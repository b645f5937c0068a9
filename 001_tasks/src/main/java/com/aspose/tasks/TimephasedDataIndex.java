/*
 * Indexes timephased data first by its type byte and then by start date in a sorted list, with
 * every item sharing a start kept in one list. add and remove keep this structure current, and
 * remove drops a date key once its list empties but keeps the type entry. getCost and getIterator
 * find where a range begins and hand an iterator from that date onward to
 * TimephasedCostCalculator. getRange collects the items whose start lies between the bounds and
 * whose finish is strictly before the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TimephasedDataIndex {
    /**
     * Map from data type to a sorted list keyed by start date. Each key holds the items sharing
     * that start, which may be duplicates, since add does not check for them.
     */
    private final GenericDictionary<Byte, com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>>> index
            = new com.aspose.tasks.private_.collections.Dictionary<Byte, com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>>>();
    
    /**
     * Shared stateless comparator used by findStartIndex to compare date keys.
     */
    private static final DateKeyComparator DATE_COMPARATOR = new DateKeyComparator();
    
    /**
     * Keys are copies of the item's start, so later changes to the item's own date object do not
     * move keys inside the sorted list.
     */
    public final void add(TimephasedData item) {
        byte type = item.getTimephasedDataType();
        com.aspose.tasks.private_.Collections.Generic.SortedList[] found = { null };
        
        // The first item of a type creates both the type entry and a one-capacity list for its
        // start date.
        if (!index.tryGetValue(type, found)) {
            index.set_Item(type, new com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>>());
            
            com.aspose.tasks.private_.collections.ItemList<TimephasedData> idx = new com.aspose.tasks.private_.collections.ItemList<TimephasedData>(1);
            idx.addItem(item);
            index.get_Item(type).addItem(item.getStartDateTime().copy(), idx);
        }
        
        else {
            com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>> byStartDate = found[0];
            com.aspose.tasks.private_.collections.ItemList[] foundList = { null };
            boolean missing = !byStartDate.tryGetValue(item.getStartDateTime().copy(), foundList);
            com.aspose.tasks.private_.collections.ItemList<TimephasedData> idx = foundList[0];
            
            if (missing) {
                idx = new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
                byStartDate.set_Item(item.getStartDateTime().copy(), idx);
            }
            
            // Items with an equal start are appended in call order to the same list.
            idx.addItem(item);
        }
    }
    
    final void clear() {
        index.clear();
    }
    
    /**
     * Returns the index of the key equal to start or the last key before it, clamped to 0. For
     * keys [d1, d3, d5] and start d4, the search misses with insertion point 2, and ~startIndex -
     * 1 gives 1, which is d3. For start d0, it gives -1, clamped to 0.
     */
    private static int findStartIndex(com.aspose.tasks.private_.runtime.DateTimeValue start, com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>> byStartDate) {
        int startIndex = ListUtils.binarySearchRange(byStartDate.getKeys(), 0, byStartDate.getKeys().size(), start.getDate().copy(), DATE_COMPARATOR);
        
        if (startIndex < 0)
            startIndex = MathHelper.max(0, ~startIndex - 1);
        
        return startIndex;
    }
    
    /**
     * Returns an empty DatedValue when the type was never added. Otherwise it begins at the entry
     * covering the start date, so data that began earlier but may overlap the range is included.
     */
    final DatedValue getCost(Calendar calendar, byte type, com.aspose.tasks.private_.runtime.DateTimeValue start, com.aspose.tasks.private_.runtime.DateTimeValue finish) {
        com.aspose.tasks.private_.Collections.Generic.SortedList[] found = { null };
        
        if (!index.tryGetValue(type, found))
            return new DatedValue();
        
        com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>> byStartDate = found[0];
        int startIndex = findStartIndex(start.getDate().copy(), byStartDate);
        
        // Since findStartIndex never exceeds the last index, this holds only when the type's list
        // is empty, as after remove took out its last date.
        if (startIndex == byStartDate.size())
            return new DatedValue();
        
        TimephasedDataIterator2 iterator = new TimephasedDataIterator2(byStartDate, startIndex, finish.copy());
        return TimephasedCostCalculator.calculateCost(calendar, start.copy(), finish.copy(), iterator);
    }
    
    /**
     * Same lookup as getCost, but the iterator goes to calculateWork, and an empty
     * IteratorImplementation is returned when there is nothing to read.
     */
    final IteratorImplementation getIterator(Calendar calendar, byte type, com.aspose.tasks.private_.runtime.DateTimeValue start, com.aspose.tasks.private_.runtime.DateTimeValue end) {
        com.aspose.tasks.private_.Collections.Generic.SortedList[] found = { null };
        
        if (!index.tryGetValue(type, found))
            return new IteratorImplementation();
        
        com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>> byStartDate = found[0];
        int startIndex = findStartIndex(start.getDate().copy(), byStartDate);
        
        if (startIndex == byStartDate.size())
            return new IteratorImplementation();
        
        TimephasedDataIterator2 iterator = new TimephasedDataIterator2(byStartDate, startIndex, end.copy());
        return TimephasedCostCalculator.calculateWork(calendar, start.copy(), end.copy(), (Iterator) iterator);
    }
    
    /**
     * Does nothing when the type or start date is unknown. It removes the item from the list for
     * its start and drops that key once the list is empty.
     */
    public final void remove(TimephasedData item) {
        com.aspose.tasks.private_.Collections.Generic.SortedList[] byStartDate = { null };
        com.aspose.tasks.private_.collections.ItemList[] byFinishDate = { null };
        
        if (index.tryGetValue(item.getTimephasedDataType(), byStartDate) && byStartDate[0].tryGetValue(item.getStartDateTime().copy(), byFinishDate)) {
            byFinishDate[0].removeItem(item);
            
            // Only the date key is dropped; the type entry stays even when its sorted list becomes
            // empty.
            if (byFinishDate[0].size() == 0)
                index.get_Item(item.getTimephasedDataType()).removeItemByKey(item.getStartDateTime().copy());
        }
    }
    
    /**
     * A start after end throws ArgumentException. A missing type or no qualifying dates gives a
     * new empty list.
     */
    public final com.aspose.tasks.private_.collections.Collection2<TimephasedData> getRange(byte type, com.aspose.tasks.private_.runtime.DateTimeValue start, com.aspose.tasks.private_.runtime.DateTimeValue end) {
        if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(start, end))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        
        com.aspose.tasks.private_.Collections.Generic.SortedList[] found = { null };
        
        if (!index.tryGetValue(type, found))
            return new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        
        com.aspose.tasks.private_.Collections.Generic.SortedList<com.aspose.tasks.private_.runtime.DateTimeValue, com.aspose.tasks.private_.collections.ItemList<TimephasedData>> byStartDate = found[0];
        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.runtime.DateTimeValue> dateList = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.runtime.DateTimeValue>(byStartDate.getKeys());
        int startIndex = dateList.binarySearch(start.copy());
        
        // XOR with all ones is the bitwise complement, so a miss becomes the insertion point: the
        // first key at or after start.
        if (startIndex < 0)
            startIndex ^= 0xffffffff;
        
        if (startIndex == dateList.size())
            return new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        
        int finishIndex = dateList.binarySearch(end.copy());
        
        // A miss becomes the last key before end; an exact hit keeps the key equal to end.
        if (finishIndex < 0)
            finishIndex = ~finishIndex - 1;
        
        // -1 means every key is at or after end, so nothing can qualify.
        if (finishIndex == -1)
            return new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        
        // With start not after end, the count is at least zero. For keys [d1, d5], start d2 and
        // end d3, startIndex 1 and finishIndex 0 give a count of 0 and an empty sublist.
        Check.isTrue(finishIndex - startIndex + 1 >= 0, StringDecoder.decode(new byte[] {}));
        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.runtime.DateTimeValue> selectedDates = dateList.sublist(startIndex, finishIndex - startIndex + 1);
        com.aspose.tasks.private_.collections.ItemList<TimephasedData> dataList = new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        
        for (int index0 = 0; index0 < selectedDates.size(); index0++) {
            for (int index1 = 0; index1 < byStartDate.get_Item(selectedDates.getAt(index0).copy()).size(); index1++) {
                // Only items finishing strictly before end are kept, so an item ending exactly at
                // end is left out.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(byStartDate.get_Item(selectedDates.getAt(index0).copy()).getAt(index1).getFinishDateTime(), end))
                    dataList.addItem(byStartDate.get_Item(selectedDates.getAt(index0).copy()).getAt(index1));
            }
        }
        
        return dataList;
    }
    
    /**
     * Casts both arguments to DateTimeValue and orders them by compareTo, comparing against a copy
     * of the second value.
     */
    private static final class DateKeyComparator implements Comparator {
        public final int compareStart(com.aspose.tasks.private_.runtime.DateTimeValue x, com.aspose.tasks.private_.runtime.DateTimeValue y) {
            return x.compareTo(y.copy());
        }
        
        /**
         Compares two date values.
         
         @param x First value.
         @param y Second value.
        */
        @Override public int compare(Object x, Object y) {
            return compareStart((com.aspose.tasks.private_.runtime.DateTimeValue)x, (com.aspose.tasks.private_.runtime.DateTimeValue)y);
        }
    }
}
