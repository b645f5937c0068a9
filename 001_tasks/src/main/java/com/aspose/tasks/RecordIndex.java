/*
 * Splits a byte source into fixed-size records keyed by the 32-bit int at each record's start. The
 * record size is a total length divided by a unit count taken from a header. Keys of zero or below
 * are skipped, the first record with a given key wins, and a trailing partial record is dropped.
 * The stream constructor fills only entries, kept sorted by key, and the array constructor fills
 * only recordsById, so the other map stays empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

class RecordIndex {
    private final GenericDictionary<Integer, ByteSlice> recordsById = new Dictionary<Integer, ByteSlice>();
    private final GenericDictionary<Integer, byte[]> entries = new SortedDictionary<Integer, byte[]>();

    /**
     * Reads records one after another from the stream. Example: unit 4 and size 64 give recordSize
     * 16. A 40-byte source yields records at 0 and 16, then stops at 32 because 32 + 16 > 40.
     */
    public RecordIndex(InputStream2 prefix, InputStream2 source) {
        int recordSize = readRecordSize(prefix);
        if (recordSize == 0)
            return;
        int limit = 0;
        do {
            if (limit + recordSize > source.getLength())
                return;
            byte[] entry = BinaryConverter.readBytes(source, recordSize);
            int key = BinaryConverter.readInt32FromBytes(entry, 0);
            if (key > 0 && !entries.containsKey(key))
                entries.addItem(key, entry);
            limit += recordSize;
        }
        while (limit < source.getLength());
    }

    /**
     * Skips two ints, then divides the total by the unit. A unit of zero or below yields 0, which
     * makes the constructor store nothing. Integer division drops any remainder.
     */
    private int readRecordSize(InputStream2 prefix) {
        BinaryConverter.readInt32(prefix);
        BinaryConverter.readInt32(prefix);
        int unit = BinaryConverter.readInt32(prefix);
        int size = BinaryConverter.readInt32(prefix);
        return unit > 0 ? size / unit : 0;
    }

    /**
     * Same splitting over a byte array, storing ByteSlice records of data at each position instead
     * of byte arrays.
     */
    public RecordIndex(final byte[] headerBuffer, final byte[] data) {
        final int recordSize = readRecordSize(headerBuffer);
        if (recordSize == 0) {
            return;
        }
        int pos = 0;
        while (true) {

            if ((pos + recordSize > data.length)) {
                return;
            }

            final ByteSlice recordData = new ByteSlice(data, pos, recordSize);

            int id = ByteWriter.readInt32At(recordData.copy(), 0);

            if ((id > 0) && (!recordsById.containsKey(id))) {
                recordsById.addItem(id, recordData.copy());
            }
            pos += recordSize;
            if (pos >= data.length) break;
        }
    }

    /**
     * The count sits at byte 8 and the total byte size at byte 12. A count of zero or below gives
     * record size 0.
     */
    private int readRecordSize(final byte[] headerBuffer) {
        int size = ByteWriter.readInt32FromBytes(headerBuffer, 8);
        int sizeBytes = ByteWriter.readInt32FromBytes(headerBuffer, 8 + 4);

        return (size > 0) ? sizeBytes / size : 0;
    }

    public final GenericDictionary<Integer, ByteSlice> getRecords() {
        return this.recordsById;
    }

    public final GenericDictionary<Integer, byte[]> getEntries() {
        return entries;
    }
}
