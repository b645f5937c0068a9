package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * Reads all items of an index stream and their data from the offsets
 * given in the index records. Items are not sorted in any way.
 */
class SimpleTableReader extends TableReaderBase {
    /**
     * Creates the simple table reader
     * @param primaryStream A stream that contains the item index records.
     * @param secondaryStream A stream that contains item data in the database.
     * @param recordSize number of bytes in a single item of the primaryStream
     * @param mode number of bytes to read from secondaryStream for single item at given offset
     */
    public SimpleTableReader(InputStream2 primaryStream, InputStream2 secondaryStream, int recordSize, int mode) {
        this(primaryStream, secondaryStream, recordSize, mode, 0);
    }

    private SimpleTableReader(InputStream2 primaryStream, InputStream2 secondaryStream, int recordSize, int mode, int keyOffset) {
        super(primaryStream, secondaryStream);

        this.setRecordSize(recordSize);
        this.setMode(mode);
        this.setKeyOffset(keyOffset);
        this.readRecords();
    }

    private void readRecords() {
        // header values that are skipped
    	BinaryConverter.readInt32(getPrimaryStream());
        BinaryConverter.readInt32(getPrimaryStream());
        int recordCount = BinaryConverter.readInt32(getPrimaryStream());
        if (recordCount < 1) {
            return;
        }
        BinaryConverter.readInt32(getPrimaryStream());
        if (getRecordSize() > 0) {
            recordCount = (int) Math.min((long) recordCount, getPrimaryStream().getLength() / getRecordSize());
        }
        long secondaryLength = getSecondaryStream().getLength();

        // items read here
        for (int i = 0; i < recordCount; i++) {
            //read descriptor
            byte[] buffer = BinaryConverter.readBytes(getPrimaryStream(), getRecordSize());
            //skip items with type 2 and 4
            if ((buffer[0]& 0xff) != 2 && (buffer[0]& 0xff) != 4) {
                //locate streamData in file
                int itemOffset = BinaryConverter.readInt32FromBytes(buffer, 4); //skip IIII
                if (itemOffset < 0 || itemOffset > secondaryLength) {
                    continue;
                }
                getSecondaryStream().seek(itemOffset, 0);

                byte[] itemData = BinaryConverter.readBytes(getSecondaryStream(), getMode());
                int key = BinaryConverter.readInt32FromBytes(itemData, getKeyOffset());
                getDataMap().set_Item(key, itemData);
                getSourceMap().set_Item(key, buffer);
            }
        }
    }
}
