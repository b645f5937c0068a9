/*
 * Rebuilds a Table from binary blocks. readTable stores the inputs, then loadTable reads the id,
 * name and layout type from the data block and lets the subclass parse the header block. It then
 * picks the field-definition block from blockMap, trying the header, title and data keys in that
 * order, and parses widths, titles, alignments and wrap flags from it. getTable returns null until
 * readTable has run, because the Table is created inside loadTable.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class BaseTableReader {
    /**
     * Only the low four bits count: 0 maps to 0, 1 maps to 1, and any other value maps to 2; for
     * example, 0x21 maps to 1.
     */
    protected final int toAlignment(byte alignment) {
        switch (alignment & 0xFF & 0x0F) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    protected abstract int getDataKey();

    protected abstract int getTitleKey();

    // region findDataStart
    // Returns the position after the first 0xFF ?? 0x00 marker, or -1 if there is none.
    private int findDataStart(int offset, byte[] kph) {
        int index = offset;
        boolean flag = false;
        // Stopping before length - 2 keeps kph[index + 2] in bounds. Example: a marker at index 10
        // returns 13.
        for (; index < kph.length - 2; index++) {
            if (( kph[index] & 0xFF ) == 0xFF && ( kph[index + 2] & 0xFF ) == 0) {
                flag = true;
                break;
            }
        }
        return flag ? index + 3 : -1;
    }

    // #endregion findDataStart

    protected abstract int getHeaderKey();

    // region Table property
    protected final Table getTable() {
        return table;
    }

    private void setTable(Table value) {
        table = value;
    }

    private Table table;

    // endregion Table property

    // region ReadFields
    protected void readFields(byte[] rData) {
        // With no field block, the table keeps its name and type but gets no fields and no header
        // values.
        if (rData == null) {
            return;
        }
        readHeader(rData);

        int index;
        TableField field;
        final int fixedRecordSize = 12;
        // The count is stored minus one, so a stored 2 means 3 records.
        int fieldCount = ( BinaryConverter.readInt16FromBytes(rData, 4) & 0xFFFF ) + 1;

        // Records are 12 bytes from offset 8: field id at +0, width at +4, title offset at +6,
        // title alignment at +8, data alignment at +10.
        int offset = 8;
        int stringStart = 0;
        for (int i = 0; i < fieldCount; i++) {
            field = new TableField();
            index = BinaryConverter.readIntOrZero(new ByteSlice(rData), offset);
            field.setField(index);

            // A leading record with field 0 only unlocks the first column and is not added as a
            // field.
            if (i == 0 && field.getField() == 0) {
                getTable().setLockFirstColumn(false);
            } else {
                field.setWidth(( rData[offset + 4] & 0xFF ));
                stringStart = ( BinaryConverter.readInt16FromBytes(rData, offset + 6) & 0xFFFF );
                if (stringStart > 0) {
                    field.setTitle(ByteWriter.bytesToStringAt(rData, stringStart));
                    if (field.getTitle() != null) {
                        // The step assumes two bytes per character plus a two-byte terminator, so
                        // "Cost" advances by 10.
                        stringStart += ( field.getTitle().length() * 2 + 2 );
                    }
                }
                field.setAlignTitle(toAlignment(rData[offset + 8]));
                field.setAlignData(toAlignment(rData[offset + 10]));
                getTable().getTableFields().add(field);
            }

            offset += fixedRecordSize;
        }
        // When the last field read had no title, the wrap-flag search starts right after the
        // records instead; for 3 records, that is 8 + 36 = 44.
        if (stringStart == 0)
            stringStart = offset;
        readWrapFlags(stringStart, rData);
    }

    private void readWrapFlags(int offset, byte[] rData) {
        int start = findDataStart(offset, rData);
        if (start == -1)
            return;
        // The entry count is followed by 8-byte entries holding a field id at +0 and a wrap bit in
        // bit 0 of byte +4. Ids with no matching field are skipped.
        int wcount = ( BinaryConverter.readInt16FromBytes(rData, start) & 0xFFFF );

        for (int i = 0, ofs = start + 2; i < wcount; i++, ofs += 8) {
            int idx = BinaryConverter.readIntOrZero(new ByteSlice(rData), ofs);
            TableField field = getTable().getTableFields().getByField(idx);
            if (field != null) {
                field.setWrapHeader(( rData[ofs + 4] & 0xFF & 1 ) == 1);
            }
        }
    }

    // endregion ReadFields

    // region ReadData
    protected abstract void readTableData(byte[] data);

    // endregion ReadData

    protected final void readHeader(byte[] data) {
        // Both values are read as unsigned bytes from fixed positions 6 and 7.
        getTable().setRowHeight(data[6] & 0xFF);
        getTable().setDateFormat(data[7] & 0xFF);
    }

    public final Table readTable(byte[] headerBlock, byte[] dataBlock,
                                 GenericDictionary<Integer, byte[]> blockMap, int index) {
        this.headerBlock = headerBlock;
        this.dataBlock = dataBlock;
        this.blockMap = blockMap;
        loadTable(index);
        return getTable();
    }

    private byte[] dataBlock;
    private byte[] headerBlock;
    private GenericDictionary<Integer, byte[]> blockMap;

    private void loadTable(int tableIndex) {
        // The Table must exist before applyLayout and readTableData run, because both write into
        // it.
        int tableId = BinaryConverter.readInt32FromBytes(dataBlock, 0);
        String tableName = ByteWriter.bytesToStringAt(dataBlock, 4);
        setTable(new Table(tableId, tableIndex));
        getTable().setName(tableName);
        final int layoutOffset = 108;
        applyLayout(BinaryConverter.readInt16FromBytes(dataBlock, layoutOffset));
        readTableData(headerBlock);
        byte[] fieldData = blockMap.get_Item(getHeaderKey());
        if (fieldData == null) {
            fieldData = blockMap.get_Item(getTitleKey());
        }
        if (fieldData == null) {
            fieldData = blockMap.get_Item(getDataKey());
        }
        readFields(fieldData);
    }

    /**
     * Layout ids 0 and 1 keep their value; every other id, including negative ones, becomes type
     * 2.
     */
    private void applyLayout(int layoutId) {
        switch (layoutId) {
            case 0:
                getTable().setTableType(0);
                break;
            case 1:
                getTable().setTableType(1);
                break;
            default:
                getTable().setTableType(2);
                break;
        }
    }
}
