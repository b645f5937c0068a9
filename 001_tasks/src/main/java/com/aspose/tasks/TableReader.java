package com.aspose.tasks;

/**
 * Base class for reading tables.
 */
abstract class TableReader {
    // Data block, hdr block
    private ByteSlice dataBlock = new ByteSlice();
    private ByteSlice headerBlock = new ByteSlice();

    // Callback that resolves the variable data block.
    private BlockResolver<ByteSlice> resolver;

    /**
     * Table that is being read.
     */
    private Table table;

    /**
     * Calculates alignment from its code.
     *
     * @param byte_ The number of alignment.
     * @return Calculated alignment.<br>
     */
    protected final int alignmentOf(byte byte_)
    {
        switch (byte_ & 0xFF & 0xf)
        {

        case 0:
            return 0;
        case 1:
            return 1;
        default:
            return 2;
        }
    }

    // Finds the marker of the field descriptions block in the extended part
    private int findMarker(int fromIndex, ByteSlice data)
    {
        final int marker = 0xFF;

        boolean found = false;
        int index;
        for (index = fromIndex; index < data.getLength() - 2; index++)
        {
            if (((int) data.byteAt(index) & 0xFF) == marker &&
                    ((int) data.byteAt(index + 2) & 0xFF) == 0 &&
                    ((int) data.byteAt(index - 1) & 0xFF) == 0)
            {
                found = true;
                break;
            }
        }

        if (!found) return -1;

        return index + 3;
    }

    protected abstract int getFooterSize();

    protected abstract int getDataSize();

    protected abstract int getHeaderSize();

    protected final Table getTable()
    {
        return table;
    }


    private void setTable(Table value)
    {
        table = value;
    }

    /**
     * In fixed data block seeks for block of fields' descriptions,
     * and then creates fields with names, widths and alignments.
     *
     * @param data Fixed-length data block.
     */
    protected void readFields(ByteSlice data)
    {
        if (!data.isNotEmpty())
        {
            return;
        }

        int position = 8;

        applyRowFormat(data.copy());

        int fieldCount = ByteWriter.readUInt16At(data.copy(), 4) & 0xFFFF;
        fieldCount++;
        int possibleDataBlockBegin = 0;
        for (int i = 0; i < fieldCount; i++)
        {
            TableField field = new TableField();
            field.setField(ByteWriter.readIntOrZero(data.copy(), position));

            if (i == 0 && field.getField() == 0)
            {
                this.getTable().setLockFirstColumn(false);
            }
            else
            {
                field.setWidth(((int) data.byteAt(position + 4) & 0xFF));
                possibleDataBlockBegin = ByteWriter.readUInt16At(data.copy(), position + 6) & 0xFFFF;
                if (possibleDataBlockBegin > 0)
                {
                    field.setTitle(ByteWriter.readStringToEnd(data.copy(), possibleDataBlockBegin));
                    if (field.getTitle() != null)
                    {
                        possibleDataBlockBegin += field.getTitle().length() * 2 + 2;
                    }
                }
                field.setAlignTitle(alignmentOf(data.byteAt(position + 8)));
                field.setAlignData(alignmentOf(data.byteAt(position + 10)));

                getTable().getTableFields().add(field);
            }
            position += 12;
        }

        if (possibleDataBlockBegin == 0)
        {
            possibleDataBlockBegin = position;
        }

        readExtendedFields(possibleDataBlockBegin, data.copy());
    }

    /**
     * Reads fields' descriptions that precede variable-length data.
     *
     * @param position Searching starting position.
     * @param data     Variable-length data block.
     */
    private void readExtendedFields(int position, ByteSlice data)
    {
        // find marker where field descriptions starts
        position = findMarker(position, data.copy());
        if (position == -1)
        {
            return;
        }

        int recordCount = ByteWriter.readUInt16At(data.copy(), position) & 0xFFFF; // count of records
        position += 2; // count of records

        for (int index = 0; index < recordCount; index++)
        {
            int record = ByteWriter.readIntOrZero(data.copy(), position);

            TableField field = getTable().getTableFields().getByField(record);
            if (field != null)
            {
                field.setWrapHeader((((int) data.byteAt(position + 4) & 0xFF) & 1) == 1);
            }
            position += 8;
        }
    }

    /**
     * Reading of data records.
     *
     * @param data Data block.
     */
    protected abstract void readRecords(ByteSlice data);

    /**
     * Reads row height (at offset 6) and date display format (at offset 7) bytes,
     * applies them to current table.
     *
     * @param data Data block where to read.
     */
    protected final void applyRowFormat(ByteSlice data)
    {
        getTable().setRowHeight(((int) data.byteAt(6) & 0xFF));
        getTable().setDateFormat(((int) data.byteAt(7) & 0xFF));
    }

    /**
     * Entry point.
     */
    public final Table read(ByteSlice header, ByteSlice data, BlockResolver<ByteSlice> resolver, int tableType)
    {
        header.copyTo(headerBlock);
        data.copyTo(dataBlock);
        this.resolver = resolver;
        readTable(tableType);
        return getTable();
    }

    private void readTable(int tableType)
    {
        int uniqueId = ByteWriter.readInt32At(dataBlock.copy(), 0);
        String name = ByteWriter.readStringToEnd(dataBlock.copy(), 4);
        setTable(new Table(uniqueId, tableType));
        getTable().setName(name);
        // horizontal alignment
        int alignmentType = ByteWriter.readUInt16At(dataBlock.copy(), 108) & 0xFFFF;
        applyAlignment(alignmentType);
        readRecords(headerBlock.copy());

        ByteSlice variableData = new ByteSlice();

        ByteSlice[] dataHolder = new ByteSlice[]{variableData};
        boolean noHeaderBlockFound = !resolver.readInto(getHeaderSize(), dataHolder);
        variableData = dataHolder[0];
        if (noHeaderBlockFound)
        {
            dataHolder[0] = variableData;
            noHeaderBlockFound = !resolver.readInto(getDataSize(), dataHolder);
            variableData = dataHolder[0];
            if (noHeaderBlockFound)
            {
                dataHolder[0] = variableData;
                resolver.readInto(getFooterSize(), dataHolder);
                variableData = dataHolder[0];
            }
        }

        readFields(variableData.copy());
    }

    private void applyAlignment(int alignmentType)
    {
        switch (alignmentType)
        {

        case 0:
            getTable().setAlignment(0);
            break;
        case 1:
            getTable().setAlignment(1);
            break;
        default:
            getTable().setAlignment(2);
            break;
        }
    }
}
