/*
 * Builds static lookup tables for three sets of column-id arrays, chosen by entity id 2 (task
 * arrays), 3 (resource arrays) and 4 (ext arrays). For each set, initialize fills the arrays and
 * then derives three things: a sorted array of all ids, a map from each id to its position in its
 * own array, and a map from each id to a FieldRegistry entry renamed by withTrimmedName. Callers
 * test membership with getIds, contains or containsId. They find an id's row with getIndex, read
 * that row across every array with getColumns, and fetch the column description with getField.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ColumnIndexes {
    // Column groups are numbered by their position in the rows built by getExtCols, getResCols and getTaskCols.
    private static int[] extColumns0;
    private static int[] extColumns1;
    private static int[] extColumns2;
    private static int[] extColumns3;
    private static int[] extColumns4;
    private static int[] extColumns5;
    private static int[] extColumns6;
    private static int[] extColumns7;
    /**
     * Id to position inside its own ext array, filled by buildExtIndexes and read by getIndex(4,
     * id).
     */
    private static Dictionary<Integer, Short> extIndexes;
    /**
     * Sorted union of all ext arrays, so contains and containsId can binary-search it.
     */
    private static int[] extIds;
    /**
     * Id to the trimmed registry field chosen for the ext array that holds the id.
     */
    private static Dictionary<Integer, CustomFieldInfo> extFieldMap;
    private static int[] resColumns0;
    private static int[] resColumns1;
    private static int[] resColumns2;
    private static int[] resColumns3;
    private static int[] resColumns4;
    /**
     * Resource counterparts of the three ext tables above, selected by entity id 3.
     */
    private static Dictionary<Integer, Short> resIndexes;
    private static int[] resIds;
    private static Dictionary<Integer, CustomFieldInfo> resFieldMap;
    private static int[] taskColumns0;
    private static int[] taskColumns1;
    private static int[] taskColumns2;
    private static int[] taskColumns3;
    private static int[] taskColumns4;
    private static int[] taskColumns5;
    private static int[] taskColumns6;
    private static int[] taskColumns7;
    private static int[] taskColumns8;
    private static int[] taskColumns9;
    private static int[] taskColumns10;
    private static int[] taskColumns11;
    private static int[] taskColumns12;
    private static int[] taskColumns13;
    private static int[] taskColumns14;
    private static int[] taskColumns15;
    /**
     * Task counterparts of the ext tables, selected by entity id 2.
     */
    private static Dictionary<Integer, Short> taskIndexes;
    private static int[] taskIds;
    private static Dictionary<Integer, CustomFieldInfo> taskFieldMap;

    static {
        // Runs once at class initialization. If a registry lookup throws here, it escapes as
        // ExceptionInInitializerError and the class cannot be used afterwards.
        initialize();
    }

    /**
     * Looks fieldId up in the registry's assignment table and maps every id in columns to that
     * entry. buildExtFieldMap uses it for all eight ext arrays.
     */
    private static void addAssignmentFields(Dictionary<Integer, CustomFieldInfo> customFieldMap, AssignmentList<Integer> columns, int fieldId) {
        CustomFieldInfo field = FieldRegistry.getInstance().getAssignmentTable().getItem(fieldId);
        // A missing registry entry is an error rather than being skipped, so every array needs a
        // matching entry.
        if (field == null) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addFields(customFieldMap, columns, field);
    }

    // Maps every id of the group to its position in the group.
    private static void addIndexes(Dictionary<Integer, Short> relation, int[] key) {
        // The counter is a short to match the Short values. For taskColumns12, 188744834 maps to 0
        // and 188744844 maps to 10.
        for (short i = 0; i < key.length; i++) {
            relation.addItem(key[i], i);
        }
    }

    /**
     * Same as addAssignmentFields, but resolves fieldId in the registry's resource table.
     * buildResFieldMap uses it.
     */
    private static void addResourceFields(Dictionary<Integer, CustomFieldInfo> customFieldMap, AssignmentList<Integer> columns, int fieldId) {
        CustomFieldInfo field = FieldRegistry.getInstance().getResourceTable().getItem(fieldId);
        if (field == null) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addFields(customFieldMap, columns, field);
    }

    /**
     * Trims the name once and stores that single CustomFieldInfo instance under every id in
     * columns, so all ids of one array share one object.
     */
    private static void addFields(Dictionary<Integer, CustomFieldInfo> customFieldMap, AssignmentList<Integer> columns, CustomFieldInfo field) {
        field = withTrimmedName(field);

        Iterator iterator = columns.iterator();
        try {
            while (iterator.hasNext()) {
                // The boxed element is unboxed to int and reboxed as the Integer key.
                customFieldMap.addItem(Integer.valueOf(TypeUtil.cast(iterator.next(), int.class).intValue()), field);
            }
        } finally {
            // Disposal sits in finally, so a ClosableIterator is released even when addItem
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Same as addAssignmentFields, but resolves fieldId in the registry's extended table.
     * buildTaskFieldMap uses it for all sixteen task arrays.
     */
    private static void addExtendedFields(Dictionary<Integer, CustomFieldInfo> customFieldMap, AssignmentList<Integer> columns, int fieldId) {
        CustomFieldInfo field = FieldRegistry.getInstance().getExtendedTable().getItem(fieldId);
        if (field == null) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addFields(customFieldMap, columns, field);
    }

    // Copy of the field whose name is cut at the first occurrence of a fixed substring.
    private static CustomFieldInfo withTrimmedName(CustomFieldInfo field) {
        String name = field.getName();
        // Builds a new object keeping type, length and offset, so the registry's own entry is left
        // unchanged.
        return new CustomFieldInfo(field.getFieldType(), field.getLength(), field.getOffset(),
                StringUtil.substring(name, 0, StringUtil.indexOf(name, StringDecoder.decode(new byte[]{}), (short) 5)));
    }

    /**
     * Takes position itemIndexRow from each of the eight ext arrays in numeric order. The row must
     * be a valid index in every array, or array access throws ArrayIndexOutOfBoundsException.
     */
    private static int[] getExtCols(short itemIndexRow) {
        return new int[]{extColumns0[itemIndexRow], extColumns1[itemIndexRow], extColumns2[itemIndexRow],
                extColumns3[itemIndexRow], extColumns4[itemIndexRow], extColumns5[itemIndexRow],
                extColumns6[itemIndexRow], extColumns7[itemIndexRow]};
    }

    /**
     * Returns the position of index within whichever array of the entity holds it. For example,
     * getIndex(2, 188744836) returns 2 because 188744836 is third in taskColumns12. Entity ids
     * other than 2, 3 and 4 throw ArgumentException.
     */
    static short getIndex(int entityId, int index) {
        switch (entityId) {
            case 2:
                return taskIndexes.get_Item(index).shortValue();
            case 3:
                return resIndexes.get_Item(index).shortValue();
            case 4:
                return extIndexes.get_Item(index).shortValue();
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Reads one row across all arrays of the entity, for a row such as one returned by getIndex.
     * Entity ids other than 2, 3 and 4 throw ArgumentException.
     */
    static int[] getColumns(int entityId, short row) {
        switch (entityId) {
            case 2:
                return getTaskCols(row);
            case 3:
                return getResCols(row);
            case 4:
                return getExtCols(row);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Returns the shared sorted field itself, not a copy, so callers must not change it or later
     * binary searches break. Unknown entity ids get ArrayUtils.emptyInts() instead of an
     * exception.
     */
    static int[] getIds(int entityId) {
        switch (entityId) {
            case 2:
                return taskIds;
            case 3:
                return resIds;
            case 4:
                return extIds;
            default:
                return ArrayUtils.emptyInts();
        }
    }

    static boolean contains(int entityId, int id) {
        // Binary search is valid only because buildTaskIds, buildResIds and buildExtIds sort their
        // arrays. A non-negative result means the id is present, and a missing id gives a negative
        // insertion point.
        return java.util.Arrays.binarySearch(getIds(entityId), id) >= 0;
    }

    /**
     * Returns the field description stored for colId by the matching build*FieldMap. Entity ids
     * other than 2, 3 and 4 throw ArgumentException.
     */
    static CustomFieldInfo getField(int entityId, int colId) {
        switch (entityId) {
            case 2:
                return taskFieldMap.get_Item(colId);
            case 3:
                return resFieldMap.get_Item(colId);
            case 4:
                return extFieldMap.get_Item(colId);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Takes position itemIndexRow from each of the five resource arrays. The row must be a valid
     * index in every one of them.
     */
    private static int[] getResCols(short itemIndexRow) {
        return new int[]{resColumns0[itemIndexRow], resColumns1[itemIndexRow], resColumns2[itemIndexRow],
                resColumns3[itemIndexRow], resColumns4[itemIndexRow]};
    }

    /**
     * Takes position itemIndexRow from each of the sixteen task arrays, in numeric order. The row
     * must be a valid index in every one of them.
     */
    private static int[] getTaskCols(short itemIndexRow) {
        return new int[]{
                taskColumns0[itemIndexRow],
                taskColumns1[itemIndexRow],
                taskColumns2[itemIndexRow],
                taskColumns3[itemIndexRow],
                taskColumns4[itemIndexRow],
                taskColumns5[itemIndexRow],
                taskColumns6[itemIndexRow],
                taskColumns7[itemIndexRow],
                taskColumns8[itemIndexRow],
                taskColumns9[itemIndexRow],
                taskColumns10[itemIndexRow],
                taskColumns11[itemIndexRow],
                taskColumns12[itemIndexRow],
                taskColumns13[itemIndexRow],
                taskColumns14[itemIndexRow],
                taskColumns15[itemIndexRow]
        };
    }


    /**
     * Within each set, the arrays are filled first, then the ids, then the two maps. The field map
     * and index builders read the ids array's length, so they must follow it.
     */
    private static void initialize() {
        taskColumns0 = new int[]{
        };
        taskColumns1 = new int[]{
        };
        taskColumns2 = new int[]{
        };
        taskColumns3 = new int[]{
        };
        taskColumns4 = new int[]{
        };
        taskColumns5 = new int[]{
        };
        taskColumns6 = new int[]{
        };
        taskColumns7 = new int[]{
        };
        taskColumns8 = new int[]{
        };
        taskColumns9 = new int[]{
        };
        taskColumns10 = new int[]{
        };
        taskColumns11 = new int[]{
        };
        // The only non-empty task array: 11 consecutive ids, so taskIds has 11 entries and
        // taskIndexes holds positions 0 to 10.
        taskColumns12 = new int[]{
                188744834,
                188744835,
                188744836,
                188744837,
                188744838,
                188744839,
                188744840,
                188744841,
                188744842,
                188744843,
                188744844
        };
        taskColumns13 = new int[]{
        };
        taskColumns14 = new int[]{
        };
        taskColumns15 = new int[]{
        };
        // taskIds must be assigned before the next two calls, which read taskIds.length.
        taskIds = buildTaskIds();
        taskFieldMap = buildTaskFieldMap();
        taskIndexes = buildTaskIndexes();
        resColumns0 = new int[]{
        };
        resColumns1 = new int[]{
        };
        resColumns2 = new int[]{
        };
        resColumns3 = new int[]{
        };
        // The only non-empty resource array: 11 consecutive ids from 205521637 to 205521647,
        // mapped to positions 0 to 10.
        resColumns4 = new int[]{
                205521637,
                205521638,
                205521639,
                205521640,
                205521641,
                205521642,
                205521643,
                205521644,
                205521645,
                205521646,
                205521647
        };
        // resIds must be assigned before the next two calls, which read resIds.length.
        resIds = buildResIds();
        resFieldMap = buildResFieldMap();
        resIndexes = buildResIndexes();
        extColumns0 = new int[]{
        };
        extColumns1 = new int[]{
        };
        // extColumns3 is assigned before extColumns2, which has no effect because both are only
        // read after this method's assignments.
        extColumns3 = new int[]{
        };
        extColumns2 = new int[]{
        };
        extColumns4 = new int[]{
        };
        extColumns5 = new int[]{
        };
        extColumns6 = new int[]{
        };
        // The only non-empty ext array: 11 consecutive ids from 255853197 to 255853207, mapped to
        // positions 0 to 10.
        extColumns7 = new int[]{
                255853197,
                255853198,
                255853199,
                255853200,
                255853201,
                255853202,
                255853203,
                255853204,
                255853205,
                255853206,
                255853207
        };
        // extIds must be assigned before the next two calls, which read extIds.length.
        extIds = buildExtIds();
        extFieldMap = buildExtFieldMap();
        extIndexes = buildExtIndexes();
    }

    private static Dictionary<Integer, Short> buildExtIndexes() {
        // Sized from extIds. Each array restarts numbering at 0, so ids from different arrays can
        // share the same position value.
        Dictionary<Integer, Short> relation = new Dictionary<>(extIds.length);
        addIndexes(relation, extColumns0);
        addIndexes(relation, extColumns1);
        addIndexes(relation, extColumns2);
        addIndexes(relation, extColumns3);
        addIndexes(relation, extColumns4);
        addIndexes(relation, extColumns5);
        addIndexes(relation, extColumns6);
        addIndexes(relation, extColumns7);
        return relation;
    }

    // All ids of the groups, sorted for binary search.
    private static int[] buildExtIds() {
        // The concatenation order does not matter because the sort that follows fixes it.
        int[] ids = ArrayUtils.concatInts(extColumns0, extColumns1, extColumns3, extColumns2, extColumns4, extColumns5,
                extColumns6, extColumns7);
        ArrayHelper.sort(ArrayHelper.wrap(ids));
        return ids;
    }

    private static Dictionary<Integer, CustomFieldInfo> buildExtFieldMap() {
        // Each ext array is resolved against the registry's assignment table with its own field
        // id, and a lookup miss aborts class initialization.
        Dictionary<Integer, CustomFieldInfo> customFieldMap = new Dictionary<>(extIds.length);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns0)), 255852690);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns1)), 255852691);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns2)), 255852576);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns3)), 255852560);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns4)), 255852811);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns5)), 255853217);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns6)), 255853218);
        addAssignmentFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(extColumns7)), 255853197);
        return customFieldMap;
    }

    private static Dictionary<Integer, Short> buildResIndexes() {
        // Sized from resIds. Each resource array is numbered from 0 independently.
        Dictionary<Integer, Short> relation = new Dictionary<>(resIds.length);
        addIndexes(relation, resColumns0);
        addIndexes(relation, resColumns1);
        addIndexes(relation, resColumns2);
        addIndexes(relation, resColumns3);
        addIndexes(relation, resColumns4);
        return relation;
    }

    private static int[] buildResIds() {
        // Resource arrays are joined in any order and then sorted for binary search.
        int[] ids = ArrayUtils.concatInts(resColumns1, resColumns0, resColumns2, resColumns3, resColumns4);
        ArrayHelper.sort(ArrayHelper.wrap(ids));
        return ids;
    }

    private static Dictionary<Integer, CustomFieldInfo> buildResFieldMap() {
        // Each resource array is resolved against the registry's resource table with its own field
        // id.
        Dictionary<Integer, CustomFieldInfo> customFieldMap = new Dictionary<>(resIds.length);
        addResourceFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(resColumns0)), 205520913);
        addResourceFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(resColumns1)), 205520911);
        addResourceFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(resColumns2)), 205521652);
        addResourceFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(resColumns3)), 205521653);
        addResourceFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(resColumns4)), 205521637);
        return customFieldMap;
    }

    private static Dictionary<Integer, Short> buildTaskIndexes() {
        // Sized from taskIds. Each of the sixteen task arrays is numbered from 0 independently.
        Dictionary<Integer, Short> relation = new Dictionary<>(taskIds.length);
        addIndexes(relation, taskColumns0);
        addIndexes(relation, taskColumns1);
        addIndexes(relation, taskColumns2);
        addIndexes(relation, taskColumns3);
        addIndexes(relation, taskColumns4);
        addIndexes(relation, taskColumns5);
        addIndexes(relation, taskColumns6);
        addIndexes(relation, taskColumns7);
        addIndexes(relation, taskColumns8);
        addIndexes(relation, taskColumns9);
        addIndexes(relation, taskColumns10);
        addIndexes(relation, taskColumns11);
        addIndexes(relation, taskColumns12);
        addIndexes(relation, taskColumns13);
        addIndexes(relation, taskColumns14);
        addIndexes(relation, taskColumns15);
        return relation;
    }

    private static int[] buildTaskIds() {
        // Task arrays are joined in any order and then sorted, so the listing order here carries
        // no meaning.
        int[] ids = ArrayUtils.concatInts(taskColumns0, taskColumns1, taskColumns9, taskColumns2, taskColumns3,
                taskColumns4, taskColumns5, taskColumns6, taskColumns7, taskColumns8, taskColumns10, taskColumns11,
                taskColumns12, taskColumns15, taskColumns13, taskColumns14);
        ArrayHelper.sort(ArrayHelper.wrap(ids));
        return ids;
    }

    private static Dictionary<Integer, CustomFieldInfo> buildTaskFieldMap() {
        // Each task array is resolved against the registry's extended table with its own field id.
        // The field id for taskColumns12 equals that array's first id.
        Dictionary<Integer, CustomFieldInfo> customFieldMap = new Dictionary<>(taskIds.length);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns0)), 188743723);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns1)), 188743724);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns2)), 188743686);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns3)), 188744160);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns4)), 188744853);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns5)), 188744854);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns6)), 188744855);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns7)), 188744856);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns8)), 188744857);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns9)), 188743681);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns10)), 188743707);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns11)), 188743859);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns12)), 188744834);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns13)), 188744979);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns15)), 188744981);
        addExtendedFields(customFieldMap, ArrayHelper.asList(ArrayHelper.wrap(taskColumns14)), 188744980);
        return customFieldMap;
    }

    /**
     * Same membership test as contains, but it searches boxed values through ArrayHelper. Unknown
     * entity ids return false directly rather than searching a fallback array.
     */
    static boolean containsId(int entityId, int id) {
        switch (entityId) {
            case 2:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(taskIds), Integer.valueOf(id)) >= 0;
            case 3:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(resIds), Integer.valueOf(id)) >= 0;
            case 4:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(extIds), Integer.valueOf(id)) >= 0;
            default:
                return false;
        }
    }
}
