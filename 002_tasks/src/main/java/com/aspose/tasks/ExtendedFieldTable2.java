/*
 * Maps twenty integer field ids to BitFlagMask entries and serves them through a single shared
 * instance. buildFieldMap fills one static dictionary when the class loads, and getMappingTable
 * hands that dictionary to the lookup logic in MappingLookup. Each mask repeats its own key as the
 * first argument and pairs it with 28, 29 or 30 and a single-bit value from 1 to 128.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Singleton lookup from field id to BitFlagMask, backed by one static map built at class load.
 */
class ExtendedFieldTable2 extends MappingLookup {
    /**
     * The static fields initialize in source order, so the map already exists by the time the
     * singleton on the next line is built.
     */
    private static final GenericDictionary<Integer, BitFlagMask> fieldMap = ExtendedFieldTable2.buildFieldMap();
    private static final ExtendedFieldTable2 instance = new ExtendedFieldTable2();

    private ExtendedFieldTable2() {
    }

    @Override
    protected GenericDictionary<Integer, BitFlagMask> getMappingTable() {
        // Every caller gets the same shared dictionary, so any change made to it is seen by all
        // lookups.
        return fieldMap;
    }

    public static ExtendedFieldTable2 getInstance() {
        return instance;
    }

    /**
     * Byte 28 gets bits 2 to 128 (seven entries), byte 29 gets bits 1 to 128 (eight) and byte 30
     * gets bits 1 to 16 (five), for twenty entries in all.
     */
    private static GenericDictionary<Integer, BitFlagMask> buildFieldMap() {
        GenericDictionary<Integer, BitFlagMask> dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(205521023), new BitFlagMask(205521023, 28, 4));
        dictionary.addItem(Integer.valueOf(205521024), new BitFlagMask(205521024, 28, 8));
        dictionary.addItem(Integer.valueOf(205521025), new BitFlagMask(205521025, 28, 16));
        dictionary.addItem(Integer.valueOf(205521026), new BitFlagMask(205521026, 28, 32));
        dictionary.addItem(Integer.valueOf(205521027), new BitFlagMask(205521027, 28, 64));
        dictionary.addItem(Integer.valueOf(205521028), new BitFlagMask(205521028, 28, 128));
        dictionary.addItem(Integer.valueOf(205521029), new BitFlagMask(205521029, 29, 1));
        dictionary.addItem(Integer.valueOf(205521030), new BitFlagMask(205521030, 29, 2));
        dictionary.addItem(Integer.valueOf(205521031), new BitFlagMask(205521031, 29, 4));
        // This id is added after the ones above it in numeric order, but its mask still takes bit
        // 2 of byte 28, just below the 205521023 entry.
        dictionary.addItem(Integer.valueOf(205521022), new BitFlagMask(205521022, 28, 2));
        dictionary.addItem(Integer.valueOf(205521091), new BitFlagMask(205521091, 29, 8));
        dictionary.addItem(Integer.valueOf(205521092), new BitFlagMask(205521092, 29, 16));
        dictionary.addItem(Integer.valueOf(205521093), new BitFlagMask(205521093, 29, 32));
        dictionary.addItem(Integer.valueOf(205521094), new BitFlagMask(205521094, 29, 64));
        dictionary.addItem(Integer.valueOf(205521095), new BitFlagMask(205521095, 29, 128));
        dictionary.addItem(Integer.valueOf(205521096), new BitFlagMask(205521096, 30, 1));
        dictionary.addItem(Integer.valueOf(205521097), new BitFlagMask(205521097, 30, 2));
        dictionary.addItem(Integer.valueOf(205521098), new BitFlagMask(205521098, 30, 4));
        dictionary.addItem(Integer.valueOf(205521099), new BitFlagMask(205521099, 30, 8));
        dictionary.addItem(Integer.valueOf(205521100), new BitFlagMask(205521100, 30, 16));
        return dictionary;
    }
}
