/*
 * Builds two byte blocks from a dictionary that maps ids to collections of (sub-id, bytes) pairs.
 * The index block has a 24-byte header plus one 12-byte entry per non-null value. The data block
 * stores each value as a 4-byte length followed by its bytes. measureSizes runs first so that
 * build can allocate both arrays at their exact size. Both blocks are built once, in the
 * constructor; getFirst returns the data block and getSecond the index block.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.utilities.BinaryUtils;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class PropertyStreamBuilder implements ByteArrayPair {
    private static final byte[] EMPTY = new byte[0];
    /**
     * Exactly 2 bytes, checked in the constructor, copied into index entries whose sub-id fits in
     * 16 bits.
     */
    private final byte[] header;
    private GenericDictionary<Integer, ByteArrayValueType> entries;
    private byte[] dataBlock;
    private byte[] indexBlock;

    /**
     * If entries is null, build returns at once and both blocks stay as the empty arrays set
     * above.
     */
    public PropertyStreamBuilder(byte[] data, GenericDictionary<Integer, ByteArrayValueType> entries) {
        indexBlock = BinaryUtils.emptyBytes;
        dataBlock = BinaryUtils.emptyBytes;
        if (data == null || data.length != 2)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        header = data;
        setEntries(entries);
    }

    /**
     * Uses one-element arrays as out parameters. It skips null value collections and null byte
     * arrays in the same way build does, so the computed sizes match what build writes. For
     * example, values of 3 and 10 bytes give 12 × 2 = 24 index bytes and 7 + 14 = 21 data bytes.
     */
    private void measureSizes(int[] idxSize, int[] dataSize) {
        int idx = 0;
        int data = 0;
        idxSize[0] = idx;
        dataSize[0] = data;

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                if (entry.getValue() == null)
                    continue;
                Iterator valueIterator = ((ByteArrayValueType) entry.getValue()).iterator();
                try {
                    while (valueIterator.hasNext()) {
                        byte[] value = (byte[]) ((KeyValuePair) valueIterator.next()).getValue();
                        if (value == null)
                            continue;
                        idx += 12;
                        data += (value.length + 4);
                    }
                } finally {
                    // Iterators that hold resources are disposed even if the loop throws.
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        idxSize[0] = idx;
        dataSize[0] = data;
    }
    @Override
    public final byte[] getFirst() {
        return dataBlock;
    }
    private void setEntries(GenericDictionary<Integer, ByteArrayValueType> value) {
        entries = value;
        build();
    }
    @Override
    public final byte[] getSecond() {
        return indexBlock;
    }

    private void build() {
        if (entries == null) return;
        // The index write position starts after the 24-byte header, and the data write position
        // starts at 0.
        int itemsCount = 24;
        int itemsCount2 = 0;
        int dataSize2 = 0;
        int idx4 = 0;
        int[] idxSize2 = new int[1];
        int[] dataSize = new int[1];

        int dataSize3 = 0;
        measureSizes(idxSize2, dataSize);
        // With the example of two values, the index block is 24 + 24 = 48 bytes.
        idx4 = idxSize2[0] + 24;
        dataSize2 = dataSize[0];

        byte[] newIdxBlock = new byte[idx4];
        byte[] newDataBlock = new byte[dataSize2];

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                int entryId = (Integer) entry.getKey();
                ByteArrayValueType values = (ByteArrayValueType) entry.getValue();
                if (values == null)
                    continue;

                Iterator valueIterator = values.iterator();
                try {
                    while (valueIterator.hasNext()) {
                        KeyValuePair entry2 = (KeyValuePair) valueIterator.next();
                        int entryId2 = (Integer) entry2.getKey();
                        byte[] value = (byte[]) entry2.getValue();
                        if (value == null)
                            continue;

                        // Each index entry holds the outer id, then the value's offset in the data
                        // block, then the sub-id field.
                        ByteWriter.writeInt32(entryId, newIdxBlock, itemsCount);
                        itemsCount += 4;
                        ByteWriter.writeInt32(itemsCount2, newIdxBlock, itemsCount);
                        itemsCount += 4;

                        // A sub-id up to 32767 is written as 16 bits followed by the 2 header
                        // bytes. A larger sub-id fills all 4 bytes, so the header is not copied.
                        if (entryId2 <= 32767) {
                            ByteWriter.writeInt16(entryId2, newIdxBlock, itemsCount);
                            ByteWriter.copyBytes(header, newIdxBlock, itemsCount + 2);
                        } else {
                            ByteWriter.writeInt32(entryId2, newIdxBlock, itemsCount);
                        }
                        itemsCount += 4;
                        // The length prefix comes first; in the example, the second value's data
                        // offset is 4 + 3 = 7.
                        ByteWriter.writeInt32(value.length, newDataBlock, itemsCount2);
                        itemsCount2 += 4;

                        ArrayHelper.copy(
                                ArrayHelper.wrap(value), 0,
                                ArrayHelper.wrap(newDataBlock), itemsCount2, value.length
                        );

                        itemsCount2 += value.length;
                        ++dataSize3;
                    }
                } finally {
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        ByteWriter.copyBytes(EMPTY, newIdxBlock, 0);
        ByteWriter.writeInt32(0, newIdxBlock, 4);
        // Header offset 8 holds the number of values written, and offset 20 holds the total data
        // size. For the example these are 2 and 21.
        ByteWriter.writeInt32(dataSize3, newIdxBlock, 8);
        ByteWriter.writeInt32(0, newIdxBlock, 12);
        ByteWriter.writeInt32(0, newIdxBlock, 16);
        ByteWriter.writeInt32(dataSize2, newIdxBlock, 20);
        indexBlock = newIdxBlock;
        dataBlock = newDataBlock;
    }
}
