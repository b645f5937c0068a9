/*
 * Builds an index of field-value stores from a packed binary table of 28-byte records and later
 * replays that index onto a container element. setKeys must be called before load, because load
 * maps each record to a CompositeKey through that array, classifies the record and keeps one
 * FieldValueStore per key. applyToEntries then dispatches every stored entry with the project and
 * data slices, and resolveValue picks the offset or index an entry reads from. hasDefaultValue
 * needs setFieldIds and setDataBlocks first, and caches its answer after the first call.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ContainerIndexBase<E extends IContainer<K>, K> {
    private CompositeKey<K>[] keys;

    protected final CompositeKey<K>[] getKeys() {
        return this.keys;
    }

    protected final void setKeys(CompositeKey<K>[] value) {
        this.keys = value;
    }
    private int count;

    protected final int getCount() {
        return this.count;
    }

    protected final void setCount(int value) {
        this.count = value;
    }
    private GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> entries;

    protected final GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> getEntries() {
            return this.entries;
    }
    private void setEntries(GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> value) {
            this.entries = value;
    }
    private int[] fieldIds;

    protected final int[] getFieldIds() {
        return this.fieldIds;
    }

    protected final void setFieldIds(int[] value) {
        this.fieldIds = value;
    }

    private boolean present;

    private boolean resolved;

    public final boolean hasDefaultValue() {
        if (!this.resolved) {
            this.present = com.aspose.tasks.private_.runtime.BooleanConverter.toBoolean(findFirstPresentId());
            this.resolved = true;
        }

        return this.present;
    }
    private Project project;

    protected final Project getProject() {
        return this.project;
    }

    protected final void setProject(Project value) {
        this.project = value;
    }
    private GenericDictionary<Integer, ByteSlice> dataBlocks;

    protected final GenericDictionary<Integer, ByteSlice> getDataBlocks() {
        return this.dataBlocks;
    }

    protected final void setDataBlocks(GenericDictionary<Integer, ByteSlice> value) {
        this.dataBlocks = value;
    }
    private final int[] levelMax = new int[2];

    protected ContainerIndexBase() {
        this.setEntries(new com.aspose.tasks.private_.collections.Dictionary<CompositeKey<K>, FieldValueStore<E, K>>());
    }

    // Each record is 28 bytes long.
    protected final void load(ByteSlice dataBin) {
        // An empty slice returns before touching entries, so the current dictionary stays in
        // place; at first that is the empty one from the constructor.
        if (!dataBin.isNotEmpty()) {
            return;
        }

        // Non-empty input replaces the dictionary, so a second load discards earlier entries.
        this.setEntries(new com.aspose.tasks.private_.collections.Dictionary<CompositeKey<K>, FieldValueStore<E, K>>());

        int previous = 0;
        int level = 0;

        for (int offset = 0; offset < dataBin.getLength(); offset = offset + 28) {
            CompositeKey<K> key = findKey(ByteWriter.readInt32At(dataBin.copy(), offset + 12));
            // Fields read per record: an int at 0 as the base reference, an unsigned 16-bit id at
            // 4, the value-type byte at 6, and an int at 12 whose low 16 bits serve both as key
            // index and as valuesRef.
            int id = ByteWriter.readUInt16At(dataBin.copy(), offset + 4) & 0xFFFF;
            int baseRef = ByteWriter.readInt32At(dataBin.copy(), offset + 0);
            int valuesRef = ByteWriter.readInt32At(dataBin.copy(), offset + 12) & 0xFFFF;
            int valueType = dataBin.byteAt(offset + 6) & 0xFF;

            int type = classify(id, baseRef, valuesRef);

            // Only type-0 records move the level: an id smaller than the previous type-0 id starts
            // the next level. Ids 3, 7, 2 give level 0 with max 7, then level 1 with max 2.
            if (type == 0) {
                if (id < previous) {
                    level = level + 1;
                }

                previous = id;
                if (id > this.levelMax[level]) {
                    this.levelMax[level] = id;
                }
            }

            // Records whose key index lies past the keys array are dropped, and a repeated key
            // keeps the first record read.
            if (key != null) {
                if (!getEntries().containsKey(key)) {
                    getEntries().addItem(key, new FieldValueStore<E, K>(key, type, level, id, valuesRef, valueType));
                }
            }
        }
    }

    /**
     * Id 65535 marks a non-type-0 record. Examples: id 12 gives 0; id 65535 with baseRef 40 gives
     * 3; with baseRef 0 and valuesRef 5 gives 2; with both 0 gives 4.
     */
    private int classify(int id, int baseRef, int valuesRef) {
        int type;
        if (id != 65535) {
            type = 0;
        } else if (baseRef != 0) {
            type = 3;
        } else {
            type = (valuesRef != 0) ? 2 : 4;
        }

        return type;
    }

    private CompositeKey<K> findKey(int index32) {
        long index = index32 & 65535;
        return (index < this.getKeys().length) ? this.getKeys()[(int)index] : null;
    }
    /**
     * Stores of any type other than 2 read at their offset. Type 2 uses its value index and falls
     * back to the secondary index only when a selection is given and the value index is not valid
     * in it.
     */
    protected final int resolveValue(FieldValueStore<E, K> data, IndexedItems<ByteSlice> selected) {
        if (data == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (data.getType() != 2) {
            return data.getOffset();
        }

        if (selected == null) {
            return data.getValueIndex();
        }

        return (selected.isValidIndex(data.getValueIndex())) ? data.getValueIndex() : data.getSecondaryIndex();
    }

    protected final int findFirstPresentId() {
        for (int iid : this.getFieldIds()) {
            if (this.getDataBlocks().containsKey(iid)) {
                return iid;
            }
        }

        return 0;
    }

    /**
     * Calls dispatch on each entry in the dictionary's iteration order, passing dataVar.copy() and
     * dataOpt.copy() per entry; the finally block disposes a closable iterator even when a
     * dispatch throws.
     */
    protected final void applyToEntries(E data, IndexedItems<ByteSlice> dataFixed, ByteSlice dataVar, ByteSlice dataOpt) {
        Iterator iterator = getEntries().getValues().iterator();
        try {
            while (iterator.hasNext()) {
                ((FieldValueStore) iterator.next()).dispatch(data, this.getProject(), dataVar.copy(), dataOpt.copy(), dataFixed);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
