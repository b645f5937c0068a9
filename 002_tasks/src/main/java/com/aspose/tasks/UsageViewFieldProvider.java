/*
 * Both overrides read the same data-map entry, key 0x22400028, as a byte slice. Its first byte is
 * a field count, and each following byte is one field id. The overrides differ only in the lookup
 * table used and the view that receives the field collection. The field initializers build the
 * tables once per instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Reads the field lists of the resource and task usage views, translating
 * each stored field id through a lookup table; ids without an entry become -1.
 */
class UsageViewFieldProvider
        extends UsageDataReader {
    /**
     * Resource table: ids 0 to 41 map to themselves, 42 and 43 map to -1, and 44 and 45 map to 66
     * and 67.
     */
    private final Dictionary<Integer, Integer> resourceFieldMap = readByView();
    /**
     * Task table: ids 0 to 46 map to themselves, 47 and 48 map to -1, and 49 and 50 map to 71 and
     * 72.
     */
    private final Dictionary<Integer, Integer> taskFieldMap = readDetails();

    @Override
    protected void readResourceUsage() {
        // A missing entry gives ByteSlice.EMPTY, and the view's fields are then left as they were.
        final ByteSlice data = DictionaryHelper.getOrDefault(getDataMap(), 0x22400028, ByteSlice.EMPTY.copy())
                                          .copy();
        if (!data.isNotEmpty()) {
            return;
        }
        // Masking with 0xff reads the byte unsigned, so a count byte of 0x90 means 144 rather than
        // a negative number. The slice must hold count plus one bytes.
        final int totalFieldCount = (int) data.byteAt(0) & 0xff;
        final Collection2<Integer> viewFields = new ItemList<Integer>(totalFieldCount);
        for (int i = 0; i < totalFieldCount; i++) {

            // Example: id byte 44 gives 66, id 42 gives -1 through its explicit entry, and id 46
            // gives -1 because the table has no key for it.
            viewFields.addItem(
                    !resourceFieldMap.containsKey((int) data.byteAt(i + 1) & 0xff) ? -1 : resourceFieldMap.get_Item((int) data.byteAt(i + 1) & 0xff));
        }
        getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(viewFields));
    }

    @Override
    protected void readTaskUsage() {
        final ByteSlice data = DictionaryHelper.getOrDefault(getDataMap(), 0x22400028, ByteSlice.EMPTY.copy())
                                          .copy();
        if (!data.isNotEmpty()) {
            return;
        }
        final int totalFieldCount = (int) data.byteAt(0) & 0xff;
        final Collection2<Integer> viewFields = new ItemList<Integer>(totalFieldCount);
        for (int i = 0; i < totalFieldCount; i++) {

            // Example: id byte 49 gives 71, 47 gives -1 from its entry, and 51 gives -1 because no
            // key covers it.
            viewFields.addItem(
                    !taskFieldMap.containsKey((int) data.byteAt(i + 1) & 0xff) ? -1 : taskFieldMap.get_Item((int) data.byteAt(i + 1) & 0xff));
        }
        getTaskUsageView().setFields(new TaskUsageViewFieldCollection(viewFields));
    }

    /**
     * Fills 46 keys, 0 to 45, so any id above 45 is absent and becomes -1 in readResourceUsage.
     */
    private static Dictionary<Integer, Integer> readByView() {
        final Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
        map.addItem(0, 0);
        map.addItem(1, 1);
        map.addItem(2, 2);
        map.addItem(3, 3);
        map.addItem(4, 4);
        map.addItem(5, 5);
        map.addItem(6, 6);
        map.addItem(7, 7);
        map.addItem(8, 8);
        map.addItem(9, 9);
        map.addItem(10, 10);
        map.addItem(11, 11);
        map.addItem(12, 12);
        map.addItem(13, 13);
        map.addItem(14, 14);
        map.addItem(15, 15);
        map.addItem(16, 16);
        map.addItem(17, 17);
        map.addItem(18, 18);
        map.addItem(19, 19);
        map.addItem(20, 20);
        map.addItem(21, 21);
        map.addItem(22, 22);
        map.addItem(23, 23);
        map.addItem(24, 24);
        map.addItem(25, 25);
        map.addItem(26, 26);
        map.addItem(27, 27);
        map.addItem(28, 28);
        map.addItem(29, 29);
        map.addItem(30, 30);
        map.addItem(31, 31);
        map.addItem(32, 32);
        map.addItem(33, 33);
        map.addItem(34, 34);
        map.addItem(35, 35);
        map.addItem(36, 36);
        map.addItem(37, 37);
        map.addItem(38, 38);
        map.addItem(39, 39);
        map.addItem(40, 40);
        map.addItem(41, 41);
        map.addItem(42, -1);
        map.addItem(43, -1);
        map.addItem(44, 66);
        map.addItem(45, 67);
        return map;
    }

    /**
     * Fills 51 keys, 0 to 50, in a map created with capacity 52; any id above 50 becomes -1 in
     * readTaskUsage.
     */
    private static Dictionary<Integer, Integer> readDetails() {
        final Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>(52);
        map.addItem(0, 0);
        map.addItem(1, 1);
        map.addItem(2, 2);
        map.addItem(3, 3);
        map.addItem(4, 4);
        map.addItem(5, 5);
        map.addItem(6, 6);
        map.addItem(7, 7);
        map.addItem(8, 8);
        map.addItem(9, 9);
        map.addItem(10, 10);
        map.addItem(11, 11);
        map.addItem(12, 12);
        map.addItem(13, 13);
        map.addItem(14, 14);
        map.addItem(15, 15);
        map.addItem(16, 16);
        map.addItem(17, 17);
        map.addItem(18, 18);
        map.addItem(19, 19);
        map.addItem(20, 20);
        map.addItem(21, 21);
        map.addItem(22, 22);
        map.addItem(23, 23);
        map.addItem(24, 24);
        map.addItem(25, 25);
        map.addItem(26, 26);
        map.addItem(27, 27);
        map.addItem(28, 28);
        map.addItem(29, 29);
        map.addItem(30, 30);
        map.addItem(31, 31);
        map.addItem(32, 32);
        map.addItem(33, 33);
        map.addItem(34, 34);
        map.addItem(35, 35);
        map.addItem(36, 36);
        map.addItem(37, 37);
        map.addItem(38, 38);
        map.addItem(39, 39);
        map.addItem(40, 40);
        map.addItem(41, 41);
        map.addItem(42, 42);
        map.addItem(43, 43);
        map.addItem(44, 44);
        map.addItem(45, 45);
        map.addItem(46, 46);
        map.addItem(47, -1);
        map.addItem(48, -1);
        map.addItem(49, 71);
        map.addItem(50, 72);
        return map;
    }
}
