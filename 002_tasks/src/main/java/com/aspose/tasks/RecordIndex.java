/*
 * Reads fixed-size records from the source stream into a key-sorted map, keyed by each record's
 * first int, with the record size taken from the prefix stream's header.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

class RecordIndex {
    private final GenericDictionary<Integer, byte[]> entries = new SortedDictionary<Integer, byte[]>();

    public RecordIndex(InputStream2 prefix, InputStream2 source) {
        int recordSize = readRecordSize(prefix);
        if (recordSize == 0)
            return;
        int limit = 0;
        do {
            // A trailing partial record is ignored.
            if (limit + recordSize > source.getLength())
                return;
            byte[] entry = BinaryConverter.readBytes(source, recordSize);
            int key = BinaryConverter.readInt4At(entry, 0);
            // Keys of zero or less are skipped, and a repeated key keeps its first record.
            if (key > 0 && !entries.containsKey(key))
                entries.addItem(key, entry);
            limit += recordSize;
        }
        while (limit < source.getLength());
    }

    private int readRecordSize(InputStream2 prefix) {
        BinaryConverter.readInt4(prefix);
        BinaryConverter.readInt4(prefix);
        int unit = BinaryConverter.readInt4(prefix);
        int size = BinaryConverter.readInt4(prefix);
        // The size is the fourth header int divided by the third, so 32 and 4 give 8; a
        // non-positive divisor yields 0 and leaves the index empty.
        return unit > 0 ? size / unit : 0;
    }

    public final GenericDictionary<Integer, byte[]> getEntries() {
        return entries;
    }
}
