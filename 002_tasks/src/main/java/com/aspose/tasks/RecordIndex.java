package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.io.Stream;

class RecordIndex {
    private final IGenericDictionary<Integer, byte[]> entries = new SortedDictionary<Integer, byte[]>();

    public RecordIndex(Stream prefix, Stream source) {
        int recordSize = readRecordSize(prefix);
        if (recordSize == 0)
            return;
        int limit = 0;
        do {
            if (limit + recordSize > source.getLength())
                return;
            byte[] entry = BinaryConverter.readBytes(source, recordSize);
            int key = BinaryConverter.readInt4At(entry, 0);
            if (key > 0 && !entries.containsKey(key))
                entries.addItem(key, entry);
            limit += recordSize;
        }
        while (limit < source.getLength());
    }

    private int readRecordSize(Stream prefix) {
        BinaryConverter.readInt4(prefix);
        BinaryConverter.readInt4(prefix);
        int unit = BinaryConverter.readInt4(prefix);
        int size = BinaryConverter.readInt4(prefix);
        return unit > 0 ? size / unit : 0;
    }

    public final IGenericDictionary<Integer, byte[]> getEntries() {
        return entries;
    }
}
