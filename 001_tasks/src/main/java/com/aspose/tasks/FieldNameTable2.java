package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;

class FieldNameTable2 {
    private final static String[] fieldNamesFirst = {null, ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null, null,
            null, null, null, "Work", ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null,
            "Cost", ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null, null, "",
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null};

    private final static String[] fieldNamesSecond = {null, ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}), "Text7",
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null, "Work",
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null,
            "Cost", ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}), null, "Duration",
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, "Start",
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), "Start1",
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}), "Finish2",
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, "Predecessors",
            ByteArrays.decode(new byte[]{}), null, null,
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            null, null, null, null, null, ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, ByteArrays.decode(new byte[]{}), null, "",
            ByteArrays.decode(new byte[]{}), null,
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null, null,
            null, null, null, null, null, "Flag1", "Flag2", ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), "Summary", null, null,
            ByteArrays.decode(new byte[]{}), null, ByteArrays.decode(new byte[]{}),
            "Start4", ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), null, null, null, null, null, null, null, null, null, null,
            "Number1", "Number2", ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}), null,
            null, null, null, null, ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{})};

    private static ItemMap<String, String[]> namesByKey;

    public static String[] getFieldNames(final String key) {
        initFieldNames();
        return namesByKey.get_Item(key);
    }

    private static void initFieldNames() {
        namesByKey = new ItemMap<>();
        namesByKey.addItem(ByteArrays.decode(new byte[]{}),
                fieldNamesFirst);
        namesByKey.addItem(ByteArrays.decode(new byte[]{}), fieldNamesSecond);
    }
}
