package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Reads an index stream and a data stream, handling the index records
 * sorted by their data offsets.
 */
final class SortedTableReader extends TableReaderBase {
    /**
     * @param primaryStream A stream that contains the item index records.
     * @param secondaryStream A stream that contains the item data.
     * @param direct If false, the entries are taken from a RecordIndex;
     *               otherwise the index record size is chosen from the
     *               primary stream and the table is read.
     */
    public SortedTableReader(InputStream2 primaryStream, InputStream2 secondaryStream, boolean direct) {
        this(primaryStream, secondaryStream);

        if (!direct) {
            RecordIndex simpleTableReader = new RecordIndex(primaryStream, secondaryStream);

            setDataMap(simpleTableReader.getEntries());
        } else {
            this.loadTable(primaryStream, secondaryStream);
        }
    }

    /**
     * @param primaryStream A stream that contains the item index records.
     * @param secondaryStream A stream that contains the item data.
     * @param additionalOffset Size of a single index record.
     */
    public SortedTableReader(InputStream2 primaryStream, InputStream2 secondaryStream, int additionalOffset) {
        this(primaryStream, secondaryStream);

        super.setRecordSize(additionalOffset);

        this.readEntries();
    }

    private SortedTableReader(InputStream2 primaryStream, InputStream2 secondaryStream) {
        super(primaryStream, secondaryStream);
    }

    private void chooseVersion() {
        switch ((int) getPrimaryStream().getLength()) {
            case 25:
                setRecordSize(9);
                return;
            case 26:
                setRecordSize(10);
                return;
            default:
                break;
        }

        if (getPrimaryStream().getLength() < 26)
        {
            return;
        }

        //read values at 16, 25 and 26
        getPrimaryStream().seek(16L, 0);
        int first = (int) BinaryConverter.readUInt16Stream(getPrimaryStream());

        getPrimaryStream().seek(25L, 0);
        int second = (int) BinaryConverter.readUInt16Stream(getPrimaryStream());

        if (second == first || (second & 0xFFFF) == 2) {
            setRecordSize(9);
        } else {
            //check at 26 position -- if it is equal, it's ok
            getPrimaryStream().seek(26L, 0);
            int third = (int) BinaryConverter.readUInt16Stream(getPrimaryStream());
            if (third == first) {
                setRecordSize(10);
            }
        }
    }

    private void readEntries() {
        getPrimaryStream().seek(0L, 0);
        // header values that are skipped
        BinaryConverter.readInt32(getPrimaryStream());
        BinaryConverter.readInt32(getPrimaryStream());
        int itemCount = BinaryConverter.readInt32(getPrimaryStream());
        if (itemCount < 1) {
            return;
        }
        BinaryConverter.readInt32(getPrimaryStream());
        if (getRecordSize() > 0) {
            long available = Math.max(0L, getPrimaryStream().getLength() - 16L);
            itemCount = (int) Math.min((long) itemCount, available / getRecordSize());
            if (itemCount < 1) {
                return;
            }
        }
        long secondaryLength = getSecondaryStream().getLength();

        SortedList<Integer, byte[]> list = new SortedList<>();
        for (int i = 0; i < itemCount; i++) {
            byte[] buffer = BinaryConverter.readBytes(getPrimaryStream(), getRecordSize());
            int offset = BinaryConverter.readInt32FromBytes(buffer, 4); // +4, -4 to skip ID
            list.addItem(Integer.valueOf(offset), buffer);
        }
        //first read lower item from list
        byte[] lowerBuffer = (byte[]) list.getValues().get(0);
        int lowerOffset = BinaryConverter.readInt32FromBytes(lowerBuffer, 4); //skip num

        int item2 = 0;
        for (int i = 1; i < itemCount; i++) {
            byte[] higherBuffer = (byte[]) list.getValues().get(i);
            int higherOffset = BinaryConverter.readInt32FromBytes(higherBuffer, 4); //skip num
            if (lowerOffset < 0 || lowerOffset > secondaryLength) {
                lowerOffset = higherOffset;
                lowerBuffer = higherBuffer;
                continue;
            }
            //calculate size of item by difference between offsets
            int iSize = (int) Math.min((long) higherOffset - lowerOffset, secondaryLength - lowerOffset);
            //read corresponding data
            getSecondaryStream().seek(lowerOffset, 0);
            byte[] data = BinaryConverter.readBytes(getSecondaryStream(), iSize);
            item2 = BinaryConverter.readInt32FromBytes(data, 0);
            if (item2 > -1 && (lowerBuffer[0]& 0xff) != 2 && (lowerBuffer[0]& 0xff) != 6) {
            	if (!getDataMap().containsKey(item2)) {
                    getDataMap().addItem(Integer.valueOf(item2), data);
                    getSourceMap().addItem(Integer.valueOf(item2), lowerBuffer);
                }
            }

            //swap that items
            lowerOffset = higherOffset;
            lowerBuffer = higherBuffer;
        }

        //read last item
        //calculate size of lowerItem data
        if ((item2 > -1 && (lowerBuffer[0]& 0xff) != 2 && (lowerBuffer[0]& 0xff) != 6 || item2 == -65534 || item2 == -65533)
                && lowerOffset >= 0 && lowerOffset <= secondaryLength) {
            int len;
            if ((lowerBuffer[0]& 0xff) == 4) {
                len = getSecondaryStream().getLength() - lowerOffset > 15
                            ? 16
                            : (int)(getSecondaryStream().getLength() - lowerOffset);
            } else {
                len = (int)getSecondaryStream().getLength() - lowerOffset;
            }
            //read corresponding data
            getSecondaryStream().seek(lowerOffset, 0);
            byte[] data = BinaryConverter.readBytes(getSecondaryStream(), len);
            item2 = BinaryConverter.readInt32FromBytes(data, 0);
            // skip keys that are already in the map
            if (!getDataMap().containsKey(item2)) {
                getDataMap().addItem(Integer.valueOf(item2), data);
                getSourceMap().addItem(Integer.valueOf(item2), lowerBuffer);
            }
        }
    }

    private void loadTable(InputStream2 primaryStream, InputStream2 secondaryStream) {
        this.chooseVersion();

        if (getRecordSize() > 0) {
            this.readEntries();
        } else {
            //last resort
            RecordIndex simpleTableReader = new RecordIndex(primaryStream, secondaryStream);
            setDataMap(simpleTableReader.getEntries());
        }
    }
}
