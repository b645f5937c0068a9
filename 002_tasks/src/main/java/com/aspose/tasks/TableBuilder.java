/*
 * Packs a two-level map of byte entries into two arrays: an index of a 24-byte header followed by
 * fixed-size records, and a data block of length-prefixed entries. The outer key identifies a
 * table and the inner key an entry. The constructor does all the work in two passes over the same
 * maps, first sizing both arrays and then filling them. The getters then hand back the finished
 * arrays.
 */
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
class TableBuilder {
    /**
     * Six 4-byte ints. Only the third (offset 8, the record count) and the sixth (offset 20, the
     * data size) are written; the others stay zero.
     */
    private static final int HEADER_SIZE = 24;

    private final byte[] indexBytes;
    private final byte[] dataBytes;

    TableBuilder(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
        // Eight bytes per record: three for the table key, one for the entry id and four for the
        // data offset.
        this(tables, 8, null);
    }

    TableBuilder(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables, int recordSize, byte[] recordBytes) {
        // The first pass counts entries and adds 4 plus the length for each one, the 4 being the
        // entry's length prefix. Example: one table with entries of 5 and 3 bytes and another with
        // a 10-byte entry give count 3 and dataSize 9 + 7 + 14 = 30.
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
                    // Iterators that need closing are disposed of even when the loop throws.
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

        // With the example counts, the index is 24 + 3 * 8 = 48 bytes. An empty map gives a bare
        // 24-byte header and an empty data array.
        indexBytes = new byte[HEADER_SIZE + count * recordSize];
        dataBytes = new byte[dataSize];
        ByteWriter.writeInt32(count, indexBytes, 8);
        ByteWriter.writeInt32(dataSize, indexBytes, 20);

        int record = HEADER_SIZE;
        int offset = 0;
        // The second pass must visit the same entries in the same order as the first; a map
        // changed in between would no longer fit the arrays sized above.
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
                        // The record's offset points at the entry's length prefix, not at its
                        // bytes; in the example the offsets are 0, 9 and 16.
                        writeRecord(indexBytes, record, key, entry.getKey(), offset, recordBytes);
                        record += recordSize;

                        ByteWriter.writeInt32(data.length, dataBytes, offset);
                        System.arraycopy(data, 0, dataBytes, offset + 4, data.length);
                        // Advances by the same 4 plus length that the first pass added, so the
                        // last entry ends exactly at dataSize.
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

    void writeRecord(byte[] index, int record, int key, int id, int offset, byte[] recordBytes) {
        // Only the low three bytes of the key and the low byte of the id are kept, lowest byte
        // first. A key of 0x01020304 is stored as 04 03 02, and an id of 300 is stored as 44.
        index[record] = (byte) key;
        index[record + 1] = (byte) (key >> 8);
        index[record + 2] = (byte) (key >> 16);
        index[record + 3] = (byte) id;
        ByteWriter.writeInt32(offset, index, record + 4);
    }

    final byte[] getIndexBytes() {
        return indexBytes;
    }

    final byte[] getDataBytes() {
        return dataBytes;
    }
}
