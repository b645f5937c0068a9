package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Writes var tables into an index part and a data part, laid out as {@link SortedIndexReader} reads
 * them: the index starts with six ints (the third the record count, the sixth the data size), then
 * holds per entry the int table key, the int offset of the entry in the data part, the 2-byte entry
 * id and the 2 record bytes given to the builder; each data entry is its int length followed by its
 * bytes.
 */
final class ListTableBuilder {
    private static final int HEADER_SIZE = 24;
    private static final int RECORD_SIZE = 12;

    private final byte[] indexBytes;
    private final byte[] dataBytes;

    ListTableBuilder(byte[] recordBytes, GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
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
                        ByteWriter.writeInt32(key, indexBytes, record);
                        ByteWriter.writeInt32(offset, indexBytes, record + 4);
                        int id = entry.getKey();
                        indexBytes[record + 8] = (byte) id;
                        indexBytes[record + 9] = (byte) (id >> 8);
                        if (recordBytes != null) {
                            System.arraycopy(recordBytes, 0, indexBytes, record + 10, Math.min(2, recordBytes.length));
                        }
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
