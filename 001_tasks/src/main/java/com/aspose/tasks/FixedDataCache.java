/*
 * Indexes a binary table whose first byte block holds fixed-length header rows and whose second
 * holds variable-length data, along with two more buffers, fixedData and varData, that give each
 * row an extra pair of slices. Indexing is lazy: getRecord and getEntries call prepare, which runs
 * loadIndex once. loadIndex sorts the header rows by the data offset each holds and cuts the
 * second block into slices between consecutive offsets. It reads an id from each slice and fills
 * the base class's primary (data) and secondary (header) maps and the entries map under that id,
 * using varData records that indexRecords indexes by row.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


class FixedDataCache extends AbstractBinaryTable
{
    /**
     * When true, loadIndex drops slices shorter than getCount until it has accepted a first id;
     * after that any slice length is allowed.
     */
    protected boolean preferSorted = true;
    private final byte[] fixedData;
    private final GenericDictionary<Integer, DataPair> entries;
    private final byte[] varData;
    /**
     * Length of each varData record; indexRecords may replace it with an estimate when ShowHeader
     * is set, so getItemSize can change once loading has run.
     */
    private int itemSize;
    /**
     * Created only when ShowFooter is set, and used only under that option, to give duplicate ids
     * a fresh value.
     */
    private IdCounter counter;
    private boolean loaded;
    private final RenderOptions options;
    
    public FixedDataCache(ResourceProvider streams, TypedSlots values)
    {
        this(streams, values, 0);
    }

    public FixedDataCache(ResourceProvider streams, int rowSize, int keySize)
    {
        this(streams, rowSize, keySize, 0, 0, RenderOptions.getDefault());
    }

    public FixedDataCache(ResourceProvider streams, TypedSlots values, int magic)
    {
        // Right value position becomes the header row length, left value position the varData
        // record length, right key offset the count, and magic the base length.
        this(streams, values.getRightValue().getPosition(), values.getLeftValue().getPosition(), values.getRightKey().getOffset(), magic, RenderOptions.getDefault());
    }

    public FixedDataCache(ResourceProvider streams, int columnStart, int columnEnd, int count, int length, RenderOptions options)
    {
        super(streams.readBytes(SqlFragments.SQL_FRAGMENT_26), streams.readBytes(SqlFragments.SQL_FRAGMENT_25));
        this.options = options;
        // The count is the minimum slice length checked under preferSorted, and length is the
        // offset of the id inside each data slice.
        setRecordLength(columnStart);
        setCount(count);
        fixedData = streams.readBytes(SqlFragments.SQL_FRAGMENT_23);
        varData = streams.readBytes(SqlFragments.SQL_FRAGMENT_24);
        itemSize = columnEnd;
        setLength(length);
        entries = new Dictionary<Integer, DataPair>();

        if (options.getShowFooter())
        {
            // The counter is built one past the largest id findMaxId reads; with no rows that is
            // Integer.MIN_VALUE + 1.
            counter = new IdCounter(findMaxId() + 1);
        }
    }

    @Override
    protected void prepare()
    {
        if (!loaded)
        {
            // loaded is set before loadIndex runs, so a throwing loadIndex is not retried and
            // calls made during loading do not start it again.
            loaded = true;

            loadIndex();
        }
    }

    public final ValueSet getRecord(int parent)
    {
        prepare();

        // A row with no varData record has no entry, so the third and fourth ValueSet parts become
        // empty slices.
        FixedDataCache.DataPair entry = DictionaryHelper.get(getEntries(), parent);

        return new ValueSet(getSecondary().get_Item(parent).copy(), getPrimary().get_Item(parent).copy(),
                (entry != null) ? entry.getEnd() : ByteSlice.EMPTY.copy(), (entry != null) ? entry.getStart() : ByteSlice.EMPTY.copy(), null);
    }


    public final GenericDictionary<Integer, DataPair> getEntries()
    {
        prepare();

        return entries;
    }

    public final int getItemSize()
    {
        return itemSize;
    }

    public final int getRecordLength()
    {
        return super.getOffset();
    }

    public final void setRecordLength(int value)
    {
        super.setOffset(value);
    }

    private int findMaxId()
    {
        int maxId = Integer.MIN_VALUE;
        int rowOffset = 16;
        // The row count sits at byte 8 of the first block; rows start at byte 16, each
        // getRecordLength bytes long.
        int count = ByteWriter.readInt32FromBytes(getFirstBytes(), 8);

        for (int i = 0; i < count; i++)
        {
            // Rows whose first byte is 4 are passed over here whatever the options, while
            // isMarkedDeleted checks this only under ShowGrid.
            if ((int)(getFirstBytes()[rowOffset] & 0xFF) == 4)
            {
                rowOffset += getRecordLength();
                continue;
            }

            // Bytes 4 to 7 of a row give an offset into the second block, and the id lies
            // getLength bytes past it; for example ids 3 and 7 give 7, and the counter is built
            // with 8.
            int offset = ByteWriter.readInt32FromBytes(getFirstBytes(), rowOffset + 4);
            int value = ByteWriter.readInt32FromBytes(getSecondBytes(), offset + getLength());

            if (maxId < value)
            {
                maxId = value;
            }

            rowOffset += getRecordLength();
        }

        return maxId;
    }

    private boolean isMarkedDeleted(ByteSlice header)
    {
        // Applies only when ShowGrid is set; a header whose first byte is 4 is then left out of
        // the index.
        return options.getShowGrid() && (int)(header.byteAt(0) & 0xFF) == 4;
    }

    private boolean isHiddenRow(ByteSlice header)
    {
        // Applies only when ShowLegend is set; a header with bit value 2 set in its first byte is
        // then left out.
        return options.getShowLegend()
                && (int)((int)(header.byteAt(0) & 0xFF) & 2) != 0;
    }

    private void indexRecords(int count, SortedList<Integer, ByteSlice> items,
            GenericDictionary<Integer, Integer> indexes)
    {
        // With ShowTitle set or no varData, items and indexes stay empty, so addEntry creates no
        // entries.
        if (options.getShowTitle() || varData == null)
        {
            return;
        }

        int recordCount = count;

        if (options.getShowHeader())
        {
            // The estimator chooses among the current length and the next two, and this runs even
            // when count is below 1.
            byte[] tables = new byte[] { (byte)itemSize, (byte)(itemSize + 1), (byte)(itemSize + 2) };
            itemSize = new KeyLengthEstimator(tables).findKeyLength(varData, count);
        }

        if (recordCount < 1)
        {
            return;
        }

        int idOffset = 16;
        // Ids take 3 bytes while fixedData is shorter than 16581375 bytes, otherwise 4, read
        // little-endian from byte 4 of each record.
        int idLen = (int)((fixedData.length < 16581375) ? 3 : 4);

        for (int i = 0; i < recordCount; i++)
        {
            ByteSlice record = new ByteSlice(varData, idOffset, itemSize);
            idOffset += itemSize;

            int id = (int)ByteWriter.readUnsignedLE(record.copy(), 4, idLen);

            // For a repeated id the first record is kept, and later rows with that id get no
            // index, so addEntry skips them.
            if (!items.containsKey(id))
            {
                items.addItem(id, record.copy());
                indexes.addItem(i, id);
            }

            // Stops once the records end exactly at the end of varData, even if fewer than count
            // were read.
            if (idOffset == varData.length)
            {
                return;
            }
        }
    }

    private void loadIndex()
    {
        int readPos = 8;
        int count = ByteWriter.readInt32FromBytes(getFirstBytes(), readPos);

        if (count < 1)
        {
            return;
        }

        readPos += 8;
        ByteWriter.readInt32FromBytes(getFirstBytes(), readPos);
        final SortedList<Integer, ByteSlice> fixedTable = new SortedList<Integer, ByteSlice>();
        final GenericDictionary<Integer, Integer> indexes = new Dictionary<Integer, Integer>();

        for (int i = 0; i < count; i++)
        {
            ByteSlice header = new ByteSlice(getFirstBytes(), readPos, getRecordLength());
            readPos += getRecordLength();
            // Bytes 4 to 7 of each header give its data offset in the second block; headers are
            // sorted by it, and of two headers with the same offset only the first is kept.
            int id = ByteWriter.readInt32At(header.copy(), 4);

            if (!fixedTable.containsKey(id))
            {
                fixedTable.addItem(id, header.copy());
                indexes.addItem(id, i);
            }
        }

        SortedList<Integer, ByteSlice> items = new SortedList<Integer, ByteSlice>();
        GenericDictionary<Integer, Integer> slotIndexes = new Dictionary<Integer, Integer>();

        indexRecords(count, items, slotIndexes);

        int lastIndex = -1;

        for (int i = 0; i < fixedTable.size(); i++)
        {
            ByteSlice header = fixedTable.getValues().get(i).copy();
            int offset = fixedTable.getKeys().get(i);

            int limit;

            // Each slice runs to the next sorted offset, or to the end of the second block for the
            // last one; offsets 0, 40 and 100 in a 130-byte block give slices of 40, 60 and 30
            // bytes.
            if (i + 1 < fixedTable.size())
            {
                limit = fixedTable.getKeys().get(i + 1) - offset;
            }
            else
            {
                limit = getSecondBytes().length - offset;
            }

            ByteSlice data = new ByteSlice(getSecondBytes(), offset, limit);
            int id = compareKeys(data.copy(), header.copy());

            // Short slices are dropped only while preferSorted holds and no id has been accepted
            // yet, and headers matched by isHiddenRow or isMarkedDeleted are dropped in every
            // case.
            if ((data.getLength() >= getCount() || lastIndex != -1 || !preferSorted)
                    && !isHiddenRow(header.copy()) && !isMarkedDeleted(header.copy()))
            {
                boolean skip = false;

                // a duplicate id either gets a fresh one from the counter or is skipped
                if (getPrimary().containsKey(id))
                {
                    if (options.getShowFooter())
                    {
                        id = counter.next();
                    }
                    else
                    {
                        skip = true;
                    }
                }

                // Negative ids are never stored; indexes.get_Item(offset) gives the header's row
                // number, which addEntry uses to find its varData record.
                if (id > -1 && !skip)
                {
                    lastIndex = id;
                    getPrimary().addItem(id, data.copy());
                    getSecondary().addItem(id, header.copy());
                    addEntry(slotIndexes, items, indexes.get_Item(offset), id);
                }
            }
        }
    }

    protected int compareKeys(ByteSlice key, ByteSlice ref)
    {
        // The reference header is ignored and the id is the 32-bit value at getLength inside the
        // data slice; subclasses can override this to derive ids another way.
        return ByteWriter.readInt32At(key.copy(), getLength());
    }

    private void addEntry(GenericDictionary<Integer, Integer> slots, SortedList<Integer, ByteSlice> items,
            int key, int index)
    {
        int offset;
        Integer[] valueHolder = new Integer[1];

        if (slots.tryGetValue(key, valueHolder))
        {
            offset = valueHolder[0];
        }
        else
        {
            return;
        }

        ByteSlice header = items.get_Item(offset).copy();
        int i = items.indexOfKey(offset);
        int limit;

        // The varData id also serves as an offset into fixedData, and each slice runs to the next
        // id or to the end of fixedData; a slice that would pass the buffer end becomes empty.
        if (i + 1 < items.getKeys().size())
        {
            limit = items.getKeys().get(i + 1) - offset;
        }
        else
        {
            limit = fixedData.length - offset;
        }

        ByteSlice model = (offset + limit <= fixedData.length) ? new ByteSlice(fixedData, offset, limit)
                : ByteSlice.EMPTY;
        entries.addItem(index, new FixedDataCache.DataPair(header.copy(), model.copy()));
    }

    static final class DataPair
    {
        /**
         * The constructor stores its first argument as end and its second as start, so getEnd
         * returns the varData record and getStart the fixedData slice.
         */
        private ByteSlice start = new ByteSlice();
        private ByteSlice end = new ByteSlice();

        public DataPair(ByteSlice start, ByteSlice end)
        {
            setEnd(start.copy());
            setStart(end.copy());
        }

        public final ByteSlice getStart()
        {
            return start.copy();
        }

        private void setStart(ByteSlice value)
        {
            start = value.copy();
        }

        public final ByteSlice getEnd()
        {
            return end.copy();
        }

        private void setEnd(ByteSlice value)
        {
            end = value.copy();
        }
    }
}
