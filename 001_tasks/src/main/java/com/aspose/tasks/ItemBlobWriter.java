/*
 * Serializes a dictionary of keys, each mapped to flagged byte payloads, into two arrays built
 * once in the constructor. getFirst returns the data block, where each payload is written after
 * its 4-byte length. getSecond returns the header: a 24-byte fixed part followed by an 8-byte
 * record per payload holding its key, flag and data-block offset. A null dictionary leaves both
 * arrays empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ItemBlobWriter implements ByteArrayPair {
    private static final byte[] EMPTY_BYTES = {};
    private final GenericDictionary<Integer, ByteArrayValueType> entries;
    private byte[] blockData = ArrayUtils.emptyBytes();
    private byte[] headerData = ArrayUtils.emptyBytes();

    public ItemBlobWriter(GenericDictionary<Integer, ByteArrayValueType> items) {
        entries = items;
        build();
    }

    @Override
    public final byte[] getFirst() {
        return blockData;
    }

    @Override
    public final byte[] getSecond() {
        return headerData;
    }

    private void build() {
        if (entries == null) {
            return;
        }

        int offset = 0;
        int count = 0;
        ByteChunkBuffer headerBuffer = new ByteChunkBuffer();
        // Added to the buffer before it is filled, which happens once count and the block length
        // are known; those values reach headerData only if ByteChunkBuffer keeps this array rather
        // than a copy.
        byte[] header = new byte[24];
        headerBuffer.add(header);
        ByteChunkBuffer blockBuffer = new ByteChunkBuffer(entries.size() * 8);

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                int key = (Integer) pair.getKey();
                ByteArrayValueType type = (ByteArrayValueType) pair.getValue();

                // A null value contributes no header section and no payload.
                if (type == null) {
                    continue;
                }

                byte[] section = new byte[type.size() * 8];
                headerBuffer.add(section);
                int entryOffset = 0;

                Iterator entryIterator = type.iterator();
                try {
                    while (entryIterator.hasNext()) {
                        KeyValuePair entry = (KeyValuePair) entryIterator.next();
                        byte entryFlag = ((Integer) entry.getKey()).byteValue();
                        ByteWriter.writeInt32(key, section, entryOffset);
                        // Byte 3 of the record holds the flag, replacing that byte of the key
                        // written just before.
                        section[entryOffset + 3] = entryFlag;
                        // The offset points at the payload's length prefix: a first payload of 5
                        // bytes gets offset 0 with its bytes at 4 to 8, and the next record gets
                        // offset 9.
                        ByteWriter.writeInt32(offset, section, entryOffset + 4);
                        entryOffset += 8;
                        byte[] data = (byte[]) entry.getValue();
                        blockBuffer.add(ByteWriter.intToBytes(data.length));
                        offset += 4;
                        blockBuffer.add(data);
                        offset += data.length;
                        count++;
                    }
                } finally {
                    if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                        ((ClosableIterator) entryIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        this.blockData = blockBuffer.toByteArray();

        ByteWriter.copyBytes(EMPTY_BYTES, header, 0);
        ByteWriter.writeInt32(0, header, 4);
        // count is the number of payloads over all keys, not the number of keys.
        ByteWriter.writeInt32(count, header, 8);
        ByteWriter.writeInt32(0, header, 12);
        ByteWriter.writeInt32(0, header, 16);
        ByteWriter.writeInt32(blockData.length, header, 20);

        this.headerData = headerBuffer.toByteArray();
    }
}
