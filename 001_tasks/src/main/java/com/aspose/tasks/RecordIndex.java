package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RecordIndex {
    private final GenericDictionary<Integer, ByteSlice> recordsById = new Dictionary<Integer, ByteSlice>();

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

    private int readRecordSize(final byte[] headerBuffer) {
        int size = ByteWriter.readInt32FromBytes(headerBuffer, 8);
        int sizeBytes = ByteWriter.readInt32FromBytes(headerBuffer, 8 + 4);

        return (size > 0) ? sizeBytes / size : 0;
    }

    public final GenericDictionary<Integer, ByteSlice> getRecords() {
        return this.recordsById;
    }
}
