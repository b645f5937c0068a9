/*
 * Turns the column codes stored for usage views into field ids and installs them on the resource
 * and task usage views. Each override looks up the same data-map entry, reads a count byte
 * followed by that many code bytes, and translates every code through its own table, one for
 * resource columns and one for task columns. A code the table does not hold and a code it maps to
 * -1 both end up as -1 in the column list. When the entry is empty, the view's fields are left as
 * they were.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ViewFieldsLoader extends UsageDataReader {
    /**
     * Each instance builds both translation tables through the static builders below, and no code
     * in this class writes to them afterwards.
     */
    private final Dictionary<Integer, Integer> resourceFieldMap = applyUsage();
    private final Dictionary<Integer, Integer> taskFieldMap = readViewFormat();

    /**
     * Resource column table: codes 0 to 41 map to themselves, 42 and 43 map to -1, and 44 and 45
     * map to 66 and 67.
     */
    private static Dictionary<Integer, Integer> applyUsage() {
        Dictionary map = new Dictionary();
        map.addItem(Integer.valueOf(0), Integer.valueOf(0));
        map.addItem(Integer.valueOf(1), Integer.valueOf(1));
        map.addItem(Integer.valueOf(2), Integer.valueOf(2));
        map.addItem(Integer.valueOf(3), Integer.valueOf(3));
        map.addItem(Integer.valueOf(4), Integer.valueOf(4));
        map.addItem(Integer.valueOf(5), Integer.valueOf(5));
        map.addItem(Integer.valueOf(6), Integer.valueOf(6));
        map.addItem(Integer.valueOf(7), Integer.valueOf(7));
        map.addItem(Integer.valueOf(8), Integer.valueOf(8));
        map.addItem(Integer.valueOf(9), Integer.valueOf(9));
        map.addItem(Integer.valueOf(10), Integer.valueOf(10));
        map.addItem(Integer.valueOf(11), Integer.valueOf(11));
        map.addItem(Integer.valueOf(12), Integer.valueOf(12));
        map.addItem(Integer.valueOf(13), Integer.valueOf(13));
        map.addItem(Integer.valueOf(14), Integer.valueOf(14));
        map.addItem(Integer.valueOf(15), Integer.valueOf(15));
        map.addItem(Integer.valueOf(16), Integer.valueOf(16));
        map.addItem(Integer.valueOf(17), Integer.valueOf(17));
        map.addItem(Integer.valueOf(18), Integer.valueOf(18));
        map.addItem(Integer.valueOf(19), Integer.valueOf(19));
        map.addItem(Integer.valueOf(20), Integer.valueOf(20));
        map.addItem(Integer.valueOf(21), Integer.valueOf(21));
        map.addItem(Integer.valueOf(22), Integer.valueOf(22));
        map.addItem(Integer.valueOf(23), Integer.valueOf(23));
        map.addItem(Integer.valueOf(24), Integer.valueOf(24));
        map.addItem(Integer.valueOf(25), Integer.valueOf(25));
        map.addItem(Integer.valueOf(26), Integer.valueOf(26));
        map.addItem(Integer.valueOf(27), Integer.valueOf(27));
        map.addItem(Integer.valueOf(28), Integer.valueOf(28));
        map.addItem(Integer.valueOf(29), Integer.valueOf(29));
        map.addItem(Integer.valueOf(30), Integer.valueOf(30));
        map.addItem(Integer.valueOf(31), Integer.valueOf(31));
        map.addItem(Integer.valueOf(32), Integer.valueOf(32));
        map.addItem(Integer.valueOf(33), Integer.valueOf(33));
        map.addItem(Integer.valueOf(34), Integer.valueOf(34));
        map.addItem(Integer.valueOf(35), Integer.valueOf(35));
        map.addItem(Integer.valueOf(36), Integer.valueOf(36));
        map.addItem(Integer.valueOf(37), Integer.valueOf(37));
        map.addItem(Integer.valueOf(38), Integer.valueOf(38));
        map.addItem(Integer.valueOf(39), Integer.valueOf(39));
        map.addItem(Integer.valueOf(40), Integer.valueOf(40));
        map.addItem(Integer.valueOf(41), Integer.valueOf(41));
        map.addItem(Integer.valueOf(42), Integer.valueOf(-1));
        map.addItem(Integer.valueOf(43), Integer.valueOf(-1));
        map.addItem(Integer.valueOf(44), Integer.valueOf(66));
        map.addItem(Integer.valueOf(45), Integer.valueOf(67));
        return map;
    }

    /**
     * Task column table: codes 0 to 46 map to themselves, 47 and 48 map to -1, and 49 and 50 map
     * to 71 and 72.
     */
    private static Dictionary<Integer, Integer> readViewFormat() {
        Dictionary map = new Dictionary(52);
        map.addItem(Integer.valueOf(0), Integer.valueOf(0));
        map.addItem(Integer.valueOf(1), Integer.valueOf(1));
        map.addItem(Integer.valueOf(2), Integer.valueOf(2));
        map.addItem(Integer.valueOf(3), Integer.valueOf(3));
        map.addItem(Integer.valueOf(4), Integer.valueOf(4));
        map.addItem(Integer.valueOf(5), Integer.valueOf(5));
        map.addItem(Integer.valueOf(6), Integer.valueOf(6));
        map.addItem(Integer.valueOf(7), Integer.valueOf(7));
        map.addItem(Integer.valueOf(8), Integer.valueOf(8));
        map.addItem(Integer.valueOf(9), Integer.valueOf(9));
        map.addItem(Integer.valueOf(10), Integer.valueOf(10));
        map.addItem(Integer.valueOf(11), Integer.valueOf(11));
        map.addItem(Integer.valueOf(12), Integer.valueOf(12));
        map.addItem(Integer.valueOf(13), Integer.valueOf(13));
        map.addItem(Integer.valueOf(14), Integer.valueOf(14));
        map.addItem(Integer.valueOf(15), Integer.valueOf(15));
        map.addItem(Integer.valueOf(16), Integer.valueOf(16));
        map.addItem(Integer.valueOf(17), Integer.valueOf(17));
        map.addItem(Integer.valueOf(18), Integer.valueOf(18));
        map.addItem(Integer.valueOf(19), Integer.valueOf(19));
        map.addItem(Integer.valueOf(20), Integer.valueOf(20));
        map.addItem(Integer.valueOf(21), Integer.valueOf(21));
        map.addItem(Integer.valueOf(22), Integer.valueOf(22));
        map.addItem(Integer.valueOf(23), Integer.valueOf(23));
        map.addItem(Integer.valueOf(24), Integer.valueOf(24));
        map.addItem(Integer.valueOf(25), Integer.valueOf(25));
        map.addItem(Integer.valueOf(26), Integer.valueOf(26));
        map.addItem(Integer.valueOf(27), Integer.valueOf(27));
        map.addItem(Integer.valueOf(28), Integer.valueOf(28));
        map.addItem(Integer.valueOf(29), Integer.valueOf(29));
        map.addItem(Integer.valueOf(30), Integer.valueOf(30));
        map.addItem(Integer.valueOf(31), Integer.valueOf(31));
        map.addItem(Integer.valueOf(32), Integer.valueOf(32));
        map.addItem(Integer.valueOf(33), Integer.valueOf(33));
        map.addItem(Integer.valueOf(34), Integer.valueOf(34));
        map.addItem(Integer.valueOf(35), Integer.valueOf(35));
        map.addItem(Integer.valueOf(36), Integer.valueOf(36));
        map.addItem(Integer.valueOf(37), Integer.valueOf(37));
        map.addItem(Integer.valueOf(38), Integer.valueOf(38));
        map.addItem(Integer.valueOf(39), Integer.valueOf(39));
        map.addItem(Integer.valueOf(40), Integer.valueOf(40));
        map.addItem(Integer.valueOf(41), Integer.valueOf(41));
        map.addItem(Integer.valueOf(42), Integer.valueOf(42));
        map.addItem(Integer.valueOf(43), Integer.valueOf(43));
        map.addItem(Integer.valueOf(44), Integer.valueOf(44));
        map.addItem(Integer.valueOf(45), Integer.valueOf(45));
        map.addItem(Integer.valueOf(46), Integer.valueOf(46));
        map.addItem(Integer.valueOf(47), Integer.valueOf(-1));
        map.addItem(Integer.valueOf(48), Integer.valueOf(-1));
        map.addItem(Integer.valueOf(49), Integer.valueOf(71));
        map.addItem(Integer.valueOf(50), Integer.valueOf(72));
        return map;
    }

    @Override
    protected void readResourceUsage() {
        // A missing key yields the empty slice, which the check below treats like an empty entry.
        ByteSlice entry = DictionaryHelper.getOrDefault(getDataMap(), 574619688, (ByteSlice.EMPTY.copy())).copy();
        // With nothing to read, the existing resource usage fields are kept.
        if (!entry.isNotEmpty())
            return;
        // The first byte holds the column count, the following bytes the column codes.
        int columnCount = entry.byteAt(0) & 0xFF;
        // Bytes are masked with 0xFF so each one reads as 0 to 255, which means the count byte
        // allows up to 255 columns.
        Collection2<Integer> columns = new ItemList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            // The code for column i sits at offset i + 1, past the count byte. Entry bytes 3, 5,
            // 42, 44 give the columns 5, -1 and 66, and an unlisted code such as 200 also gives
            // -1.
            int fieldId = resourceFieldMap.containsKey(Integer.valueOf(entry.byteAt(i + 1) & 0xFF)) ? resourceFieldMap.get_Item(Integer.valueOf(entry.byteAt(i + 1) & 0xFF)).intValue() : -1;
            columns.addItem(fieldId);
        }
        // Replaces the whole field collection, keeping the column order as stored.
        getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(columns));
    }

    @Override
    protected void readTaskUsage() {
        // Reads the same entry key as readResourceUsage; only the table and the target view
        // differ.
        ByteSlice entry = DictionaryHelper.getOrDefault(getDataMap(), 574619688, (ByteSlice.EMPTY.copy())).copy();
        if (!entry.isNotEmpty())
            return;
        int columnCount = entry.byteAt(0) & 0xFF;
        Collection2<Integer> columns = new ItemList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            // Through the task table, the same kind of entry with bytes 3, 5, 42, 49 gives 5, 42
            // and 71, since 42 is an identity code here.
            int fieldId = taskFieldMap.containsKey(Integer.valueOf(entry.byteAt(i + 1) & 0xFF)) ? taskFieldMap.get_Item(Integer.valueOf(entry.byteAt(i + 1) & 0xFF)).intValue() : -1;
            columns.addItem(fieldId);
        }
        // The task usage view receives the translated list in stored order.
        getTaskUsageView().setFields(new TaskUsageViewFieldCollection(columns));
    }
}
