package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Writes var tables into an index part and a data part, laid out as {@link IndexTableReader} reads
 * them: the index starts with six ints (the third the record count, the sixth the data size), then
 * holds per entry a 3-byte table key, a 1-byte entry id and the int offset of the entry in the data
 * part; each data entry is its int length followed by its bytes.
 */
final class TableBuilder {
    private static final int HEADER_SIZE = 24;
    private static final int RECORD_SIZE = 8;

    private final byte[] indexBytes;
    private final byte[] dataBytes;

    TableBuilder(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
        int count = 0;
        int dataSize = 0;
        Iterator<KeyValuePair<Integer, GenericDictionary<Integer, byte[]>>> tableIterator = tables.iterator();
        try {
            while (tableIterator.hasNext()) {
                Iterator<KeyValuePair<Integer, byte[]>> entryIterator = tableIterator.next().getValue().iterator();
                try {
                    while (entryIterator.hasNext()) {
                        count++;
                        dataSize += 4 + entryIterator.next().getValue().length;
                    }
                } finally {
                    if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                        ((ClosableIterator) entryIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(tableIterator, ClosableIterator.class)) {
                ((ClosableIterator) tableIterator).dispose();
            }
        }

        indexBytes = new byte[HEADER_SIZE + count * RECORD_SIZE];
        dataBytes = new byte[dataSize];
        ByteWriter.writeInt32(count, indexBytes, 8);
        ByteWriter.writeInt32(dataSize, indexBytes, 20);

        int record = HEADER_SIZE;
        int offset = 0;
        tableIterator = tables.iterator();
        try {
            while (tableIterator.hasNext()) {
                KeyValuePair<Integer, GenericDictionary<Integer, byte[]>> table = tableIterator.next();
                int key = table.getKey();
                Iterator<KeyValuePair<Integer, byte[]>> entryIterator = table.getValue().iterator();
                try {
                    while (entryIterator.hasNext()) {
                        KeyValuePair<Integer, byte[]> entry = entryIterator.next();
                        byte[] data = entry.getValue();
                        indexBytes[record] = (byte) key;
                        indexBytes[record + 1] = (byte) (key >> 8);
                        indexBytes[record + 2] = (byte) (key >> 16);
                        indexBytes[record + 3] = (byte) entry.getKey().intValue();
                        ByteWriter.writeInt32(offset, indexBytes, record + 4);
                        record += RECORD_SIZE;

                        ByteWriter.writeInt32(data.length, dataBytes, offset);
                        System.arraycopy(data, 0, dataBytes, offset + 4, data.length);
                        offset += 4 + data.length;
                    }
                } finally {
                    if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                        ((ClosableIterator) entryIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(tableIterator, ClosableIterator.class)) {
                ((ClosableIterator) tableIterator).dispose();
            }
        }
    }

    final byte[] getIndexBytes() {
        return indexBytes;
    }

    final byte[] getDataBytes() {
        return dataBytes;
    }
}
