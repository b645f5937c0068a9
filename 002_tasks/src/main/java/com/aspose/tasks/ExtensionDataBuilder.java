/*
 * Serializes a dictionary of keyed byte-array groups into two buffers. One is a payload of
 * length-prefixed blobs. The other is an index with a 24-byte header followed by one 12-byte
 * record per non-null blob. All the work happens in the constructor through setEntries and build.
 * build calls countEntries to size both arrays, then fills them in a second pass over the same
 * dictionary, so both passes must skip exactly the same null groups and null blobs. The two
 * getters then return the finished arrays.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ExtensionDataBuilder implements BlobSource {
    /**
     * A shared empty array, so both getters return a non-null array even when the dictionary is
     * null and build exits early.
     */
    private static final byte[] EMPTY = {};
    /**
     * Two bytes written into the upper half of the key slot of each index record whose item key is
     * at most 32767. The constructor rejects null or any other length.
     */
    private final byte[] header;
    private byte[] payload = EMPTY;
    private GenericDictionary<Integer, ByteArrayValueType> entries;
    private byte[] index = EMPTY;

    public ExtensionDataBuilder(byte[] header, GenericDictionary<Integer, ByteArrayValueType> source) {
        if (header != null && header.length == 2) {
            this.header = header;
            this.setEntries(source);
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * The sizing pass. For each non-null blob it adds 12 to the index size, and adds the blob
     * length plus a 4-byte prefix to the payload size. Results come back through one-element
     * arrays. Example: blobs of 3 and 5 bytes give 24 for the index and 7 + 9 = 16 for the
     * payload.
     */
    private void countEntries(int[] resultItemCount, int[] resultPayloadLength) {
        resultItemCount[0] = 0;
        resultPayloadLength[0] = 0;
        Iterator entryIterator = this.entries.iterator();
        try {
            while (entryIterator.hasNext()) {
                KeyValuePair dataObjects = (KeyValuePair) entryIterator.next();

                if (dataObjects.getValue() == null) {
                    continue;
                }

                Iterator itemIterator = ((ByteArrayValueType) dataObjects.getValue()).iterator();
                try {
                    while (itemIterator.hasNext()) {
                        byte[] bytes = (byte[]) ((KeyValuePair) itemIterator.next()).getValue();

                        if (bytes == null) {
                            continue;
                        }

                        resultItemCount[0] += 12;
                        resultPayloadLength[0] = resultPayloadLength[0] + bytes.length + 4;
                    }
                } finally {
                    // Iterators that are ClosableIterator instances are disposed even when the
                    // loop throws.
                    if (TypeUtil.isInstance(itemIterator, ClosableIterator.class)) {
                        ((ClosableIterator) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                ((ClosableIterator) entryIterator).dispose();
            }
        }

    }

    @Override
    public final byte[] getPrimaryBytes() {
        return this.payload;
    }

    private void setEntries(GenericDictionary<Integer, ByteArrayValueType> value) {
        this.entries = value;
        this.build();
    }

    @Override
    public final byte[] getSecondaryBytes() {
        return this.index;
    }

    private void build() {
        if (this.entries == null) {
            return;
        }

        int itemCountIndex = 0;
        int itemCount = 0;
        int[] resultItemCount = new int[]{0};
        int[] resultPayloadLength = new int[]{0};
        this.countEntries(resultItemCount, resultPayloadLength);
        int totalLength = resultItemCount[0];
        int payloadLength = resultPayloadLength[0];
        // The index reserves 24 header bytes at the front, filled after the loop, so records start
        // at offset 24.
        byte[] tasksData = new byte[24 + totalLength];
        byte[] payloadData = new byte[payloadLength];
        int tasksOffset = 0;
        int tasksDataIndex = 24;
        int payloadIndex = 0;

        Iterator entryIterator = this.entries.iterator();
        try {
            while (entryIterator.hasNext()) {
                KeyValuePair dataObjects = (KeyValuePair) entryIterator.next();
                int untypedItemKey = (Integer) dataObjects.getKey();
                ByteArrayValueType parsedItem = (ByteArrayValueType) dataObjects.getValue();
                if (parsedItem == null) {
                    continue;
                }

                Iterator itemIterator = parsedItem.iterator();
                try {
                    while (itemIterator.hasNext()) {
                        KeyValuePair bytes = (KeyValuePair) itemIterator.next();
                        int itemKey = (Integer) bytes.getKey();
                        byte[] itemData = (byte[]) bytes.getValue();
                        if (itemData == null) {
                            continue;
                        }

                        // A record is the outer dictionary key, then the payload offset of this
                        // blob's length prefix, then the item key, four bytes each.
                        ByteWriter.writeInt32(untypedItemKey, tasksData, tasksDataIndex);
                        tasksDataIndex += 4;
                        ByteWriter.writeInt32(payloadIndex, tasksData, tasksDataIndex);
                        tasksDataIndex += 4;
                        // Keys up to 32767 use a two-byte form followed by the two header bytes.
                        // Larger keys fill all four bytes, and the header is not written for them.
                        if (itemKey <= 32767) {
                            ByteWriter.writeInt16(itemKey, tasksData, tasksDataIndex);
                            ByteWriter.copyBytes(this.header, tasksData, tasksDataIndex + 2);
                        } else {
                            ByteWriter.writeInt32(itemKey, tasksData, tasksDataIndex);
                        }

                        tasksDataIndex += 4;
                        // The payload holds each blob as a 4-byte length followed by its bytes.
                        // payloadIndex ends at the same total that countEntries computed, so the
                        // array is filled exactly.
                        ByteWriter.writeInt32(itemData.length, payloadData, payloadIndex);
                        payloadIndex += 4;
                        ArrayHelper.copy(ArrayHelper.wrap(itemData), 0, ArrayHelper.wrap(payloadData), payloadIndex, itemData.length);
                        payloadIndex += itemData.length;
                        ++itemCount;
                    }
                } finally {
                    if (TypeUtil.isInstance(itemIterator, ClosableIterator.class)) {
                        ((ClosableIterator) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                ((ClosableIterator) entryIterator).dispose();
            }
        }

        // The header receives EMPTY at offset 0, zero at 4, the record count at 8, zeros at 12 and
        // 16, and the total payload length at 20.
        ByteWriter.copyBytes(EMPTY, tasksData, itemCountIndex);
        itemCountIndex += 4;
        ByteWriter.writeInt32(0, tasksData, itemCountIndex);
        itemCountIndex += 4;
        ByteWriter.writeInt32(itemCount, tasksData, itemCountIndex);
        itemCountIndex += 4;
        ByteWriter.writeInt32(0, tasksData, itemCountIndex);
        itemCountIndex += 4;
        ByteWriter.writeInt32(0, tasksData, itemCountIndex);
        itemCountIndex += 4;
        ByteWriter.writeInt32(payloadLength, tasksData, itemCountIndex);
        // Both fields are replaced only after the arrays are complete.
        this.index = tasksData;
        this.payload = payloadData;
    }
}
