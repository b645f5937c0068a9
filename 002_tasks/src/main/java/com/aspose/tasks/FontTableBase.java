/*
 * Parses packed 28-byte records into ExtAttrReader entries keyed by KeyWrapper, and later pushes
 * every entry's value into a destination through applyAll. Keys must be set before load, because
 * each record names its key by its position in that array. Each record gets a mode and a group
 * number, which getGlyphId and the entries use afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class FontTableBase<E extends IContainer<K>, K> {
    private KeyWrapper<K>[] keys;
    private int count;
    private GenericDictionary<KeyWrapper<K>, ExtAttrReader<E, K>> entries;
    private int[] sizes;
    private Project project;
    private SparseEntryReader table;
    private boolean resolved;
    private boolean available;

    private final int[] groupMax = new int[2];

    protected FontTableBase() {
        setEntries(new com.aspose.tasks.private_.collections.Dictionary<KeyWrapper<K>, ExtAttrReader<E, K>>());
    }

    protected final void load(byte[] sourceData) {
        // A null buffer leaves the current entries untouched; otherwise they are replaced with a
        // fresh dictionary.
        if (sourceData == null) return;
        setEntries(new com.aspose.tasks.private_.collections.Dictionary<KeyWrapper<K>, ExtAttrReader<E, K>>());
        int j = 0;
        int previous = 0;
        for (int i = 0; i < sourceData.length; i += 28) {
            // The low 16 bits of the int at byte 12 index into the keys array, and ibstImpl below
            // reuses those same bits.
            KeyWrapper<K> instance = lookupKey(BinaryConverter.readInt32FromBytes(sourceData, i + 12));
            int fcc = BinaryConverter.readInt16FromBytes(sourceData, i + 4) & 0xFFFF;
            int bclr = BinaryConverter.readInt32FromBytes(sourceData, i + 0);
            int ibstImpl = BinaryConverter.readInt32FromBytes(sourceData, i + 12) & 0xFFFF;
            int grbit = sourceData[i + 6] & 0xFF;
            int p = classify(fcc, bclr, ibstImpl);
            if (p == 0) {
                // The group number advances whenever fcc drops below the previous mode-0 value, so
                // fcc values 3, 7, 2, 5 fall in groups 0, 0, 1, 1 and groupMax becomes {7, 5};
                // groups past the second are counted but not tracked.
                if (fcc < previous) j += 1;
                previous = fcc;
                if (j < groupMax.length && fcc > groupMax[j])
                    groupMax[j] = fcc;
            }
            // Records whose key index falls outside the keys array are dropped, and only the first
            // record for a key is kept.
            if (instance != null && !getEntries().containsKey(instance))
                getEntries().addItem(instance, new ExtAttrReader<E, K>(instance, p, j, fcc, ibstImpl, grbit));
        }
    }

    private KeyWrapper<K> lookupKey(int indexOfKey) {
        long key = indexOfKey & 0xFFFF;
        if (key < getKeys().length) {
            return getKeys()[(int) key];
        }
        return null;
    }

    protected final KeyWrapper<K>[] getKeys() {
        return keys;
    }

    protected final void setKeys(KeyWrapper<K>[] value) {
        keys = value;
    }

    protected final int getCount() {
        return count;
    }

    protected final void setCount(int value) {
        count = value;
    }

    protected final GenericDictionary<KeyWrapper<K>, ExtAttrReader<E, K>> getEntries() {
        return entries;
    }

    protected final void setEntries(GenericDictionary<KeyWrapper<K>, ExtAttrReader<E, K>> value) {
        entries = value;
    }

    /**
     * Mode 2 entries prefer the active index when the map holds it and the fallback when it does
     * not, and use the active index when no map is given; every other mode returns the stored
     * offset.
     */
    protected final int getGlyphId(ExtAttrReader<E, K> entry, GenericDictionary<Integer, byte[]> map) {
        if (entry == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (entry.getMode() == 2) {
            if (map != null) {
                if (map.containsKey(entry.getActiveIndex()))
                    return entry.getActiveIndex();
                return entry.getFallbackIndex();
            }
            return entry.getActiveIndex();
        }
        return entry.getOffset();
    }

    protected final int findGlyph() {
        // Returns the first size, in array order, that the table has an entry for, or 0 when none
        // match.
        for (int i = 0; i < getSizes().length; i += 1) {
            if (getTable().getEntries().containsKey(getSizes()[i]))
                return getSizes()[i];
        }
        return 0;
    }

    private int classify(int fcc, int bclr, int ibstImpl) {
        // An fcc of 65535 marks a special record: a nonzero bclr gives 3, otherwise a nonzero
        // ibstImpl gives 2, else 4; any other fcc gives 0.
        int mode = fcc == 65535 ? (bclr != 0 ? 3 : (ibstImpl != 0 ? 2 : 4)) : 0;
        return mode;
    }

    protected final int[] getSizes() {
        return sizes;
    }

    protected final void setSizes(int[] value) {
        sizes = value;
    }

    public final boolean isAvailable() {
        // Worked out on the first call only, so later changes to sizes or table do not alter the
        // cached answer.
        if (!resolved) {
            int i = findGlyph();
            available = NumericParser.toBoolean(Integer.valueOf(i));
            resolved = true;
        }
        return available;
    }

    protected final Project getProject() {
        return project;
    }

    protected final void setProject(Project value) {
        project = value;
    }

    protected final SparseEntryReader getTable() {
        return table;
    }

    protected final void setTable(SparseEntryReader value) {
        table = value;
    }

    protected final void applyAll(E destination, GenericDictionary<Integer, byte[]> map, byte[] sequence, byte[] o) {
        Iterator iterator = getEntries().getValues().iterator();
        try {
            while (iterator.hasNext()) {
                ((ExtAttrReader) iterator.next()).storeValue(destination, getProject(), sequence, o, map);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if storeValue throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
