/*
 * Maps integer field codes to BitMask entries taken from the IdCounterTable reached through the
 * context's third element. The map is built lazily on the first lookup from the FieldCaches lists
 * and a fixed list of codes. When a code has no direct entry, lookup falls back to an alternate id
 * from FieldIdMapping.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class SymbolLookup {
    /**
     * Ten codes that are added as they are, without the getIndexById translation that addEntries
     * applies.
     */
    private static final int[] codes = new int[] {
        0x0F400074,
        0x0F400075,
        0x0F400076,
        0x0F4000EE,
        0x0F4000EF,
        0x0F4000F0,
        0x0F4000F1,
        0x0F4000F2,
        0x0F4000F3,
        0x0F4000F4,
    };

    private com.aspose.tasks.private_.collection.GenericDictionary<Integer, BitMask> cache;

    private final DktQuadruple context;

    public SymbolLookup(DktQuadruple context) {
        this.context = context;
    }

    private void addStaticEntries(com.aspose.tasks.private_.collection.GenericDictionary<Integer, BitMask> cache) {
        IdCounterTable idTable = context.getThird().getRightValue();
        for (int code : codes) {
            cache.addItem(code, idTable.findEntry(code));
        }
    }

    /**
     * Each code is translated with getIndexById before findEntry, but the untranslated code stays
     * the dictionary key.
     */
    private void addEntries(com.aspose.tasks.private_.collection.GenericDictionary<Integer, BitMask> cache, ListAdapter<Integer> codes) {
        IdCounterTable idTable = this.context.getThird().getRightValue();
        Iterator iterator = codes.iterator();
        try {
            while (iterator.hasNext()) {
                int code = (Integer) iterator.next();
                int mapped = FieldIdMapping.getInstance().getIndexById(code);
                cache.addItem(code, idTable.findEntry(mapped));
            }
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns a copy of the mask, never the cached object. If the code has no entry and
     * getCodeById yields 0 or less, the fallback is skipped and a copy of the out slot's content
     * is returned rather than null.
     */
    public final BitMask lookup(int code) {
        BitMask[] value = { new BitMask() };

        boolean found = getCache().tryGetValue(code, value);
        BitMask result = value[0].copy();
        if (found) {
            return result;
        }

        // No direct entry: try the alternate id for this code
        int fallback = FieldIdMapping.getInstance().getCodeById(code);
        value = new BitMask[] { result };
        found = fallback > 0 && getCache().tryGetValue(fallback, value);
        result = value[0].copy();
        if (found) {
            return result;
        }

        return result;
    }

    /**
     * Builds the map on the first call and reuses it on every later call.
     */
    private com.aspose.tasks.private_.collection.GenericDictionary<Integer, BitMask> getCache() {
        if (cache == null) {
            cache = buildCache();
        }
        return cache;
    }

    /**
     * Lists are added in this fixed order, with the static codes placed between the date list and
     * the flag list.
     */
    private com.aspose.tasks.private_.collection.GenericDictionary<Integer, BitMask> buildCache() {
        com.aspose.tasks.private_.collections.Dictionary<Integer, BitMask> result = new com.aspose.tasks.private_.collections.Dictionary<Integer, BitMask>();

        addEntries(result, FieldCaches.getExtraFields());
        addEntries(result, FieldCaches.getTextFields());
        addEntries(result, FieldCaches.getNumberFields());
        addEntries(result, FieldCaches.getRateFields());
        addEntries(result, FieldCaches.getDurationFields());
        addEntries(result, FieldCaches.getDateFields());
        addStaticEntries(result);
        addEntries(result, FieldCaches.getFlagFields());

        return result;
    }
}
