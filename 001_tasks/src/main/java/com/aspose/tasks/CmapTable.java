/*
 * Parses a binary record table from two byte arrays: an index part read through getFirstBytes and
 * a data part read through getSecondBytes. The stored offset doubles as the size of each index
 * record. Index records are sorted by the data offset they hold, and the data between consecutive
 * offsets becomes one record keyed by its first int. Records go into the primary map, with the
 * matching index record in the secondary map. When no usable record size is found, records are
 * built by RecordIndex instead.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


final class CmapTable extends AbstractBinaryTable {
    public CmapTable(byte[] indexData, byte[] dataBytes, boolean singleRecord) {
        this(indexData, dataBytes);
        if (!singleRecord) {
            // singleRecord chooses between building records with RecordIndex directly and first
            // detecting the layout with load.
            setPrimary(new RecordIndex(indexData, dataBytes).getRecords());
        } else {
            load(indexData, dataBytes);
        }

    }

    public CmapTable(ResourceProvider stream, int start) {
        this(stream.readBytes(ConstantStrings.keyAA), stream.readBytes(ConstantStrings.keyZ));
        // The stream path takes the record size from the caller and skips layout detection.
        setOffset(start);
        loadEntries();
    }

    private CmapTable(byte[] indexData, byte[] dataBytes) {
        super(indexData, dataBytes);
    }

    // Derives the record size from the header length and its markers.
    private void detectVersion() {
        // A header of 26 bytes gives a record size of 10, and 25 bytes give 9.
        switch (getFirstBytes().length) {
            case 26: {
                setOffset(10);
                break;
            }
            case 25: {
                setOffset(9);
                break;
            }
            default: {
                // Shorter headers leave the offset unchanged, and load then falls back to
                // RecordIndex.
                if (getFirstBytes().length < 26) {
                    return;
                }

                int part1 = ByteWriter.readUInt16FromBytes(getFirstBytes(), 16);
                int part2 = ByteWriter.readUInt16FromBytes(getFirstBytes(), 25);
                // The uint16 at 16 is compared with the value at 25 or 26. A match at 25, or a
                // value of 2 there, selects size 9; a match only at 26 selects size 10.
                if (part2 == part1 || (part2 & 0xFFFF) == 2) {
                    setOffset(9);
                } else if (ByteWriter.readUInt16FromBytes(getFirstBytes(), 26) == part1) {
                    setOffset(10);
                }

            }
        }
    }

    private void loadEntries() {
        // The record count is read at byte 8 of the index data; zero or negative counts add
        // nothing.
        int totalEntries = ByteWriter.readInt32FromBytes(getFirstBytes(), 8);
        if (totalEntries < 1) {
            return;
        }

        SortedList<Integer, ByteSlice> xRefs = readBlocks(totalEntries, 16);
        ByteSlice xRefA = ((ByteSlice) xRefs.getValues().get(0)).copy();
        int offsetA = ByteWriter.readInt32At(xRefA.copy(), 4);
        ByteSlice recordData = new ByteSlice();
        int noValueFlag = 0;
        for (int i = 1; i < totalEntries; i++) {
            ByteSlice xRefB = ((ByteSlice) xRefs.getValues().get(i)).copy();
            int offsetB = ByteWriter.readInt32At(xRefB.copy(), 4);
            // Each record runs from its own data offset to the next one. For example, offsets 0,
            // 24 and 60 give records of 24 and 36 bytes.
            recordData = new ByteSlice(getSecondBytes(), offsetA, offsetB - offsetA);
            int marker1 = ByteWriter.readInt32At(recordData.copy(), 0);
            // A record is kept only when its key is non-negative, its index type byte is neither 2
            // nor 6, and the key is not already present, so the first record with a key wins.
            if (marker1 > -1 && (xRefA.byteAt(0) & 0xFF) != 2 && (xRefA.byteAt(0) & 0xFF) != 6 && !getPrimary().containsKey(marker1)) {
                getPrimary().addItem(marker1, recordData.copy());
                getSecondary().addItem(marker1, xRefA.copy());
            }

            noValueFlag = marker1;
            offsetA = offsetB;
            // The current index record becomes the previous one for the next step.
            xRefB.copyTo(xRefA);
        }

        // The last record runs up to the end of the data.
        boolean lastIsValid = noValueFlag > -1 && (xRefA.byteAt(0) & 0xFF) != 2 && (xRefA.byteAt(0) & 0xFF) != 6;
        if (lastIsValid || noValueFlag == -65534 || noValueFlag == -65533) {
            int len = 0;
            // For type byte 4 the last record is capped at 16 bytes. For example, 40 remaining
            // bytes give 16, while 10 remaining give 10.
            if ((xRefA.byteAt(0) & 0xFF) == 4) {
                if (getSecondBytes().length - offsetA > 15) {
                    len = 16;
                } else {
                    len = getSecondBytes().length - offsetA;
                }

            } else {
                len = getSecondBytes().length - offsetA;
            }

            recordData = new ByteSlice(getSecondBytes(), offsetA, len);
            int recordIndex = ByteWriter.readInt32At(recordData.copy(), 0);
            // As in the loop, an existing key is not replaced.
            if (!getPrimary().containsKey(recordIndex)) {
                getPrimary().addItem(recordIndex, recordData.copy());
                getSecondary().addItem(recordIndex, xRefA.copy());
            }

        }
    }

    private void load(byte[] indexData, byte[] dataBytes) {
        detectVersion();
        // A detected record size enables index parsing; otherwise RecordIndex builds the records.
        if (getOffset() > 0) {
            loadEntries();
        } else {
            setPrimary(new RecordIndex(indexData, dataBytes).getRecords());
        }

    }

    private SortedList<Integer, ByteSlice> readBlocks(int count, int xRefoffset) {
        SortedList<Integer, ByteSlice> recordData = new SortedList<>();
        for (int i = 0; i < count; i++) {
            // Index records follow one another with a stride equal to the record size, starting at
            // byte 16. Each is keyed by its data offset at byte 4, so the sorted list orders
            // records by where their data starts.
            ByteSlice xRef = new ByteSlice(getFirstBytes(), xRefoffset, getOffset());
            recordData.addItem(ByteWriter.readInt32At(xRef.copy(), 4), xRef.copy());
            xRefoffset += getOffset();
        }

        return recordData;
    }
}
