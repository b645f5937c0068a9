package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

class EntryTable {
    private static final IGenericDictionary<String, byte[]> entries;

    public static IGenericDictionary<String, byte[]> getEntries() {
        return entries;
    }

    static {
        entries = buildTable();
    }

    private static IGenericDictionary<String, byte[]> buildTable() {
        IGenericDictionary<String, byte[]> result = new Dictionary<String, byte[]>();
        addBatchSix(result);
        addBatchOne(result);
        addBatchTwo(result);
        addBatchThree(result);
        addBatchFour(result);
        addBatchFive(result);
        addBatchSeven(result);
        addBatchEight(result);
        addBatchNine(result);
        return result;
    }

    private static void addBatchNine(IGenericDictionary<String, byte[]> entries) {
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
    }

    private static void addBatchOne(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchTwo(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchThree(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchFour(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchEight(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchFive(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchSeven(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    private static void addBatchSix(IGenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }
}
