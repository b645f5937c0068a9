/*
 * Packs key/value byte-array pairs into two buffers once, when constructed: getMeta returns a
 * table of a 16-byte header plus one recordSize-byte record per pair, and getPayload returns the
 * values stored back to back. Each record carries bytes of its key and the payload offset of its
 * value. An item length of zero or more gives every value a slot of that size, while -1 lets each
 * value keep its own length.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class BinaryTableWriter implements ByteSource {
    private static final byte[] EMPTY = {};

    @Override
    public final byte[] getPayload() {
        return varData;
    }

    @Override
    public final byte[] getMeta() {
        return fixedData;
    }

    private Collection2<KeyValuePair<byte[], byte[]>> source;

    private void setSource(Collection2<KeyValuePair<byte[], byte[]>> value) {
        source = value;
        build();
    }

    /**
     * Both buffers start empty, so the getters return empty arrays rather than null when build
     * returns early on a null source or a zero record size.
     */
    private byte[] varData = new byte[0];

    private byte[] fixedData = new byte[0];

    private int recordSize;

    public final int getRecordSize() {
        return recordSize;
    }

    private void setRecordSize(int value) {
        recordSize = value;
    }

    /**
     * Bytes reserved per value in the payload; -1 selects variable-length values, and any other
     * negative value makes build write only the header and leave the records zero.
     */
    private final int itemLength;

    private int count;

    final int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }

    public BinaryTableWriter(Collection2<KeyValuePair<byte[], byte[]>> source, int recordSize, int defaultItemLength) {
        setCount(0);
        setRecordSize(recordSize);
        itemLength = defaultItemLength;
        // Must come last, because build reads the record size and item length set above.
        setSource(source);
    }

    /**
     * Grows the payload by length bytes; the one-element array lets ListUtils.resize store the
     * resized array back into varData.
     */
    private void extendVarData(int length) {
        setCount(getCount() + 1);
        byte[][] tempVarData = new byte[1][];
        tempVarData[0] = varData;
        ListUtils.resize(tempVarData, varData.length + length);
        varData = tempVarData[0];
    }

    private void build() {
        if ((source == null) || (getRecordSize() == 0)) {
            return;
        }

        int itemsOffs = 0;
        int recordCount = source.size();
        // 16-byte header followed by one fixed-size record per entry
        fixedData = new byte[16 + (recordCount * getRecordSize())];
        ByteWriter.copyBytes(EMPTY, fixedData, 0);
        // Header layout: offset 4 holds the constant 4, offset 8 the record count, and offset 12,
        // written after the loop, the total payload bytes used.
        ByteWriter.writeInt32(4, fixedData, 4);
        ByteWriter.writeInt32(recordCount, fixedData, 8);
        int i = 16;
        if (itemLength >= 0) {
            varData = new byte[recordCount * itemLength];

            Iterator iterator = source.iterator();

            try {
                while (iterator.hasNext()) {
                    KeyValuePair kv = (KeyValuePair) iterator.next();

                    byte[] id = (byte[]) kv.getKey();

                    byte[] data = (byte[]) kv.getValue();
                    if (data == null) {
                        data = ArrayUtils.emptyBytes();
                    }

                    // A null key is skipped without advancing i or itemsOffs, so later records
                    // move up, the last record and payload slots stay zero, and the header count
                    // still includes it.
                    if (id == null) {
                        continue;
                    }

                    // Each record takes key bytes 0 to 3, then the 4-byte payload offset in place
                    // of key bytes 4 to 7, then key bytes from 8 up to the record size. With a
                    // record size of 12 and an item length of 6, the second record starts at 28
                    // and stores offset 6.
                    ArrayHelper.copy(ArrayHelper.wrap(id), 0, ArrayHelper.wrap(fixedData), i, 4);
                    i = i + 4;
                    ByteWriter.writeInt32(itemsOffs, fixedData, i);
                    i = i + 4;
                    ArrayHelper.copy(ArrayHelper.wrap(id), 8, ArrayHelper.wrap(fixedData), i, getRecordSize() - 8);
                    i = i + getRecordSize() - 8;
                    ArrayHelper.copy(ArrayHelper.wrap(data), 0, ArrayHelper.wrap(varData), itemsOffs, itemLength);
                    itemsOffs += itemLength;
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            ByteWriter.writeInt32(itemsOffs, fixedData, 12);
        } else if (itemLength == -1) {
            // variable-length items: size the payload from the total of all values
            int totalDataLength = 0;
            for (int index = 0; index < source.size(); ++index) {
                totalDataLength += ((byte[]) source.get(index).Clone().getValue()).length;
            }
            if (totalDataLength > 0) extendVarData(totalDataLength);
            for (int index = 0; index < source.size(); ++index) {
                KeyValuePair tuple = source.get(index).Clone();

                byte[] id = (byte[]) tuple.getKey();

                byte[] data = (byte[]) tuple.getValue();
                ArrayHelper.copy(
                    ArrayHelper.wrap(id), 0,
                    ArrayHelper.wrap(fixedData), i, 4
                );
                i = i + 4;
                ByteWriter.writeInt32(itemsOffs, fixedData, i);
                i = i + 4;
                ArrayHelper.copy(
                    ArrayHelper.wrap(id), 8,
                    ArrayHelper.wrap(fixedData), i, getRecordSize() - 8
                );
                i = i + getRecordSize() - 8;
                // Values are packed back to back, so each record's offset is the sum of the
                // lengths before it; values of 3 and 5 bytes get offsets 0 and 3 and a header
                // total of 8.
                ArrayHelper.copy(
                    ArrayHelper.wrap(data), 0,
                    ArrayHelper.wrap(varData), itemsOffs, data.length
                );
                itemsOffs += data.length;
            }

            ByteWriter.writeInt32(itemsOffs, fixedData, 12);
        }
    }
}
