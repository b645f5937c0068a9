/*
 * Translates between numeric field ids and field codes through two static tables. buildCodeMap
 * fills the id-to-code table from consecutive runs of cached code lists, and invertMap derives the
 * code-to-id table from it once, when the class loads. The singleton instance holds no state of
 * its own and only reads these tables. getCodeById answers 0 and getIndexById answers -1 when a
 * key is absent, and getNameById and getCodeByName pass the value through IntParser as text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class FieldIdMapping {

    private static final FieldIdMapping instance = new FieldIdMapping();
    private static final GenericDictionary<Integer, Integer> codeMap = buildCodeMap();
    /**
     * This must stay declared after codeMap: static fields initialise in text order, and invertMap
     * reads codeMap, which would still be null if this field came first.
     */
    private static final GenericDictionary<Integer, Integer> indexMap = invertMap(codeMap);

    private FieldIdMapping() {
    }

    // ==================================================================
    // Helpers
    // ==================================================================

    private static void addMappings(GenericDictionary<Integer, Integer> map, int startId,
                                    ResourceNoteList<Integer> source, int offset, int count) {
        // Maps consecutive ids, starting at startId, to the source items offset .. offset + count - 1.
        int numericValue = startId;
        for (int target = offset; target < (offset + count); target++, numericValue++) {
            map.addItem(numericValue, (int) source.get(target));
        }
    }

    /**
     * Same loop as addMappings, but it reads from a ListAdapter. For example, startId 255852762
     * with offset 10 and count 20 maps ids 255852762..255852781 to source items 10..29.
     */
    private static void addMappingsDup(GenericDictionary<Integer, Integer> map, int startId,
                                       ListAdapter<Integer> source, int offset, int count) {
        int numericValue = startId;
        for (int target = offset; target < (offset + count); target++, numericValue++) {
            map.addItem(numericValue, (int) source.get(target));
        }
    }

    // ==================================================================
    // Lookup methods
    // ==================================================================

    public final String getNameById(int id) {
        // The argument is looked up as a code in the inverted table. The result is therefore the
        // text of the id that maps to that code, or null if no id does; getCodeByName parses such
        // text back.
        int index = getIndexById(id);
        return index == -1 ? null : IntParser.format(index);
    }

    public final int getCodeById(int id) {
        // Unmapped ids give 0, and the assignment writer treats 0 as a signal to skip the entry.
        return DictionaryHelper.getOrDefault(codeMap, id, 0);
    }

    public final int getCodeByName(String name) {
        // Parses the text as an int and reuses the id lookup.
        return getCodeById(IntParser.parse(name));
    }

    public static FieldIdMapping getInstance() {
        return instance;
    }

    public final int getIndexById(int id) {
        // The keys of indexMap are codes, so this returns the id whose code equals the argument,
        // or -1.
        return DictionaryHelper.getOrDefault(indexMap, id, -1);
    }

    // ==================================================================
    // Map builder
    // ==================================================================

    /**
     * Builds a new GenericDictionary with the keys and values of the source swapped.
     *
     * @param source the source GenericDictionary to invert
     * @return a new GenericDictionary mapping each value to its key
     */
    private static GenericDictionary<Integer, Integer> invertMap(GenericDictionary<Integer, Integer> source) {
        GenericDictionary<Integer, Integer> copy = new Dictionary<>();
        Iterator<KeyValuePair<Integer, Integer>> iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> entry = iterator.next();
                // Each value becomes a key, so the result is a full inverse only when no two ids
                // in the source share a code.
                copy.addItem(entry.getValue(), entry.getKey());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return copy;
    }

    private static GenericDictionary<Integer, Integer> buildCodeMap() {
        GenericDictionary<Integer, Integer> map = new Dictionary<>();

        // Each call maps one consecutive run of ids; here ids 255869028..255869057 take items
        // 0..29 of the first cache.
        addMappings(map, 255869028, FieldIdCache.getFirstCache(), 0, 30);
        addMappings(map, 255868958, FieldIdCache.getFifthCache(), 0, 10);
        addMappings(map, 255868928, FieldIdCache.getThirdCache(), 0, 10);
        addMappings(map, 255868968, FieldIdCache.getFourthCache(), 0, 10);
        addMappings(map, 255868978, FieldIdCache.getNinthCache(), 0, 10);
        addMappings(map, 255868988, FieldIdCache.getSecondCache(), 0, 20);
        addMappings(map, 255869018, FieldIdCache.getEighthCache(), 0, 10);
        addMappings(map, 255868938, FieldIdCache.getSixthCache(), 0, 20);
        addMappings(map, 255869008, FieldIdCache.getSeventhCache(), 0, 10);

        // The text list is split across two id runs: items 0..9 start at 255852632 and items
        // 10..29 start at 255852762.
        addMappingsDup(map, 255852632, FieldCaches.getTextFields(), 0, 10);
        addMappingsDup(map, 255852762, FieldCaches.getTextFields(), 10, 20);
        addMappingsDup(map, 255852663, FieldCaches.getCostFields(), 0, 3);
        addMappingsDup(map, 255852703, FieldCaches.getCostFields(), 3, 7);
        addMappingsDup(map, 255852710, FieldCaches.getDateFields(), 0, 10);
        addMappingsDup(map, 255852657, FieldCaches.getDurationFields(), 0, 3);
        addMappingsDup(map, 255852720, FieldCaches.getDurationFields(), 3, 7);
        addMappingsDup(map, 255852647, FieldCaches.getExtraFields(), 0, 5);
        addMappingsDup(map, 255852727, FieldCaches.getExtraFields(), 5, 5);
        addMappingsDup(map, 255852642, FieldCaches.getRateFields(), 0, 5);
        addMappingsDup(map, 255852757, FieldCaches.getRateFields(), 5, 5);
        addMappingsDup(map, 255852652, FieldCaches.getNumberFields(), 0, 5);
        addMappingsDup(map, 255852742, FieldCaches.getNumberFields(), 5, 15);
        // A single id is added by hand between the number runs and the flag runs.
        map.addItem(255852666, 205521022);
        // The two flag runs take items 0..8 and 10..19, so item 9 of the flag list gets no id
        // here.
        addMappingsDup(map, 255852667, FieldCaches.getFlagFields(), 0, 9);
        addMappingsDup(map, 255852732, FieldCaches.getFlagFields(), 10, 10);

        return map;
    }
}
