/*
 * Supplies the per-entry index layout to TableBuilder. The 12 passed to the base matches the
 * twelve bytes writeRecord fills for each entry, starting at position record of the index array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Writes var tables into an index part and a data part, laid out as {@link SortedIndexReader} reads
 * them: the index starts with six ints (the third the record count, the sixth the data size), then
 * holds per entry the int table key, the int offset of the entry in the data part, the 2-byte entry
 * id and the 2 record bytes given to the builder; each data entry is its int length followed by its
 * bytes.
 */
final class ListTableBuilder extends TableBuilder {
    ListTableBuilder(byte[] recordBytes, GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
        super(tables, 12, recordBytes);
    }

    @Override
    void writeRecord(byte[] index, int record, int key, int id, int offset, byte[] recordBytes) {
        ByteWriter.writeInt32(key, index, record);
        ByteWriter.writeInt32(offset, index, record + 4);
        // The id is stored low byte first in two bytes, so its upper 16 bits are dropped; id
        // 0x1234 writes 0x34 then 0x12.
        index[record + 8] = (byte) id;
        index[record + 9] = (byte) (id >> 8);
        // A null array leaves bytes 10 and 11 as they were. At most two bytes are copied, so a
        // one-byte array fills only byte 10.
        if (recordBytes != null) {
            System.arraycopy(recordBytes, 0, index, record + 10, Math.min(2, recordBytes.length));
        }
    }
}
