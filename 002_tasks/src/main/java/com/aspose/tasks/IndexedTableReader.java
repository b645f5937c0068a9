/*
 * Builds, on first access, a lookup from integer keys to key slices, record slices and optional
 * paired entries, using byte arrays from the resource provider. Two of the arrays go to the base
 * class and two are kept here. Loading is lazy: prepare sets loaded and runs loadEntries once, and
 * getEntry and getIndex both call prepare. loadEntries reads fixed-size records after a 16-byte
 * header, cuts the base key array into slices between consecutive offsets, and derives a key from
 * each slice. Options flags decide which records are skipped. buildIndex then pairs each kept
 * record with a rawData record and a dataBuffer slice, stored in entriesByKey.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class IndexedTableReader extends KeyedCacheBase {
    /**
     * Holds a value slice and a key slice, with the constructor taking value first. addSorted
     * passes the rawData record as value and the dataBuffer slice as key. Getters and setters go
     * through copy().
     */
    static final class EntryPair {
        private ByteSlice key;
        private ByteSlice value;

        public EntryPair(ByteSlice value, ByteSlice key) {
            this.key = new ByteSlice();
            this.value = new ByteSlice();
            setValue(value.copy());
            setKey(key.copy());
        }

        public final ByteSlice getKey() {
            return this.key.copy();
        }

        private void setKey(ByteSlice value) {
            this.key = value.copy();
        }

        public final ByteSlice getValue() {
            return this.value.copy();
        }

        private void setValue(ByteSlice value) {
            this.value = value.copy();
        }
    }

    /**
     * Sliced per entry by addSorted. Its length also picks 3- or 4-byte ids in buildIndex.
     */
    final private byte[] dataBuffer;
    /**
     * Width of each rawData record in buildIndex. It starts as the constructor's recordSize
     * argument, may be replaced by the estimate under flag one, and is what getCount2 returns.
     */
    private int entrySize;
    /**
     * When null, buildIndex adds nothing and entriesByKey stays empty.
     */
    final private byte[] rawData;
    private boolean loaded;
    final private GenericDictionary<Integer, EntryPair> entriesByKey;
    final private FlagSet options;

    protected boolean cacheEnabled = true;
    /**
     * Created only under flag two. It hands out replacement keys for duplicates, starting one past
     * the largest existing id.
     */
    private IdCounter freeList;

    public IndexedTableReader(ResourceProvider resources, TypedSlots mapping) {
        this(resources, mapping, 0);
    }

    public IndexedTableReader(ResourceProvider resources, int entrySize, int recordSize) {
        this(resources, entrySize, recordSize, 0, 0, FlagSet.getDefault());
    }

    public IndexedTableReader(ResourceProvider resources, TypedSlots mapping, int entrySize) {
        this(resources, mapping.getRightValue().getPosition(), mapping.getLeftValue().getPosition(),
                mapping.getRightKey().getOffset(), entrySize, FlagSet.getDefault());
    }

    /**
     * The entrySize argument becomes the base-class offset returned by getRecordSize, while
     * recordSize becomes the rawData record width held in the entrySize field.
     */
    public IndexedTableReader(ResourceProvider resources, int entrySize, int recordSize, int maxKeys, int indexSize,
            FlagSet options) {
        super(resources.readBytes(ConstantStrings.keyAA), resources.readBytes(ConstantStrings.keyZ));
        this.options = options;
        setRecordSize(entrySize);
        setCount(maxKeys);
        this.dataBuffer = resources.readBytes(ConstantStrings.keyX);
        this.rawData = resources.readBytes(ConstantStrings.keyY);
        this.entrySize = recordSize;
        setLength(indexSize);
        this.entriesByKey = new Dictionary<Integer, EntryPair>();

        // Has to come after setRecordSize and setLength, because computeMaxValue reads both.
        if (options.getFlagTwo())
            freeList = new IdCounter(computeMaxValue() + 1);
    }

    @Override
    protected void prepare() {
        if (!loaded) {
            loaded = true;
            loadEntries();
        }
    }

    final public ValueSet getEntry(int id) {
        prepare();

        // Ids without an index entry get empty value and key slices instead of null.
        EntryPair fileRef = DictionaryHelper.get(getIndex(), id);
        return new ValueSet(getCache().get_Item(id).copy(), getTable().get_Item(id).copy(),
                (fileRef != null ? fileRef.getValue() : ByteSlice.EMPTY).copy(),
                (fileRef != null ? fileRef.getKey() : ByteSlice.EMPTY).copy(),
                null);
    }

    final public GenericDictionary<Integer, EntryPair> getIndex() {
        prepare();
        return this.entriesByKey;
    }

    /**
     * Returns the rawData record width, not a count.
     */
    final public int getCount2() {
        return this.entrySize;
    }

    final public int getRecordSize() {
        return super.getOffset();
    }

    final public void setRecordSize(int value) {
        super.setOffset(value);
    }

    /**
     * Scans the same record layout as loadEntries. The record count sits at byte 8 of the data and
     * records start at byte 16. Records whose first byte is 4 are skipped. Otherwise the int at
     * record offset 4 points into the key array, and the id is read getLength() bytes past that
     * point. With no usable records the result stays Integer.MIN_VALUE.
     */
    private int computeMaxValue() {
        int num = ByteWriter.readInt32FromBytes(this.getData(), 8);
        int max = Integer.MIN_VALUE;
        int offset = 16;
        for (int i = 0; i < num; ++i) {
            if ((0xFF & this.getData()[offset]) == 4) {
                offset += this.getRecordSize();
                continue;
            }

            int vOffset = ByteWriter.readInt32FromBytes(this.getData(), offset + 4);

            int id = ByteWriter.readInt32FromBytes(this.getKey(), vOffset + this.getLength());
            if (max < id)
                max = id;

            offset += this.getRecordSize();
        }

        return max;
    }

    /**
     * Active only under flag three; it uses the same first-byte value 4 that computeMaxValue
     * skips.
     */
    private boolean isFlagged(ByteSlice data) {
        if (!options.getFlagThree())
            return false;

        return (0xFF & data.byteAt(0)) == 4;
    }

    /**
     * Active only under flag four; tests bit 0x02 of the first byte, so 0x06 is marked and 0x04 is
     * not.
     */
    private boolean isMarked(ByteSlice data) {
        if (!options.getFlagFour())
            return false;

        return ((0xFF & data.byteAt(0)) & 2) != 0;
    }

    /**
     * Returns at once when flag five is set or rawData is null. Records are read from byte 16 in
     * steps of entrySize, and each id is read unsigned little-endian from byte 4. The first record
     * with a given id wins. positions maps record index to id. For example, with entrySize 12,
     * record 2 starts at 40. The loop stops early once pos lands exactly on the end of rawData.
     */
    private void buildIndex(int itemCount, Dictionary<Integer, ByteSlice> rawDataBy, GenericDictionary<Integer, Integer> positions) {
        boolean flag = options.getFlagFive();
        if (flag || rawData == null) {
            return;
        }

        int count = itemCount;
        if (options.getFlagOne()) {
            // the estimate replaces the entry size, not the item count
            entrySize = (new BitWidthEstimator(
                    new byte[] { (byte) entrySize, (byte) (entrySize + 1), (byte) (entrySize + 2) }).estimateFromBytes(rawData, itemCount));
        }

        if (count < 1) {
            return;
        }

        int pos = 16;
        // Id width depends only on the size of dataBuffer.
        int keyLen = (dataBuffer.length < 16581375) ? 3 : 4;

        for (int i = 0; i < count; ++i) {
            ByteSlice str = new ByteSlice(rawData, pos, entrySize);

            pos += entrySize;

            int id = (int) ByteWriter.readUnsignedLE(str.copy(), 4, keyLen);
            if (!rawDataBy.containsKey(id)) {
                rawDataBy.addItem(id, str.copy());
                positions.addItem(i, id);
            }

            if (pos == rawData.length)
                break;
        }
    }

    private void loadEntries() {
        // The record count sits at byte 8 of the data, and nothing loads when it is below 1.
        int pos = 8;
        int maxItems = ByteWriter.readInt32FromBytes(this.getData(), pos);
        if (maxItems < 1) return;

        pos += 8;
        ByteWriter.readInt32FromBytes(this.getData(), pos);
        Dictionary<Integer, ByteSlice> rawDataBy = new Dictionary<Integer, ByteSlice>();
        GenericDictionary<Integer, Integer> positions = new Dictionary<Integer, Integer>();
        for (int i = 0; i < maxItems; ++i) {
            ByteSlice str = new ByteSlice(this.getData(), pos, this.getRecordSize());
            pos += this.getRecordSize();
            // The int at record offset 4 is an offset into the key array. Here positions maps that
            // offset to the record index, the reverse of buildIndex's orientation. Repeated
            // offsets keep their first record.
            int id = BinaryConverter.readInt32Reader(str.copy(), 4);

            if (!rawDataBy.containsKey(id)) {
                rawDataBy.addItem(id, str.copy());
                positions.addItem(id, i);
            }
        }

        Dictionary<Integer, ByteSlice> rawDataBy2 = new Dictionary<Integer, ByteSlice>();
        GenericDictionary<Integer, Integer> positions2 = new Dictionary<Integer, Integer>();
        buildIndex(maxItems, rawDataBy2, positions2);

        int prevPos = -1;
        // Each slice runs to the next stored offset, and the last one runs to the end of the key
        // array. This relies on getKeys() listing offsets in ascending order. For example, offsets
        // 0, 20 and 48 with a 60-byte key array give lengths 20, 28 and 12.
        for (int i = 0; i < rawDataBy.size(); i++) {
            ByteSlice idx = rawDataBy.getValues().get(i).copy();
            int curPos = rawDataBy.getKeys().get(i);
            int nextPos;
            if (i + 1 < rawDataBy.size())
                nextPos = rawDataBy.getKeys().get(i + 1) - curPos;
            else
                nextPos = getKey().length - curPos;

            ByteSlice str = new ByteSlice(getKey(), curPos, nextPos);

            int key = compareKeys(str.copy(), idx.copy());
            // Until the first entry is accepted, and only while cacheEnabled, slices shorter than
            // getCount() are skipped. After that the length check no longer applies.
            if (str.getLength() < getCount() && prevPos == -1 && cacheEnabled) {
                continue;
            }

            if (isMarked(idx.copy())) {
                continue;
            }

            if (isFlagged(idx.copy()))
                continue;

            // Under flag two a duplicate key gets a fresh key from freeList; otherwise the later
            // slice is dropped.
            if (getTable().containsKey(key)) {
                if (options.getFlagTwo())
                    key = freeList.next();
                else
                    continue;
            }

            // Negative keys are never stored.
            if (key > -1) {
                prevPos = key;
                getTable().addItem(key, str.copy());
                getCache().addItem(key, idx.copy());
                // positions.get_Item(curPos) gives this record's index, and addSorted uses it to
                // find the rawData record at the same index.
                addSorted(positions2, rawDataBy2, positions.get_Item(curPos), key);
            }
        }
    }

    /**
     * Derives the key by reading an int getLength() bytes into the key slice; subclasses may
     * override this.
     */
    protected int compareKeys(ByteSlice value, ByteSlice key) {
        return BinaryConverter.readInt32Reader(value.copy(), getLength());
    }

    /**
     * Looks up the id for the record index in source and returns when there is none, for example
     * when buildIndex added nothing. The dataBuffer slice runs from that id to the next id in key
     * order, or to the end of dataBuffer. For example, ids 0 and 30 with a 50-byte buffer give
     * lengths 30 and 20. A slice that would pass the end becomes empty.
     */
    private void addSorted(GenericDictionary<Integer, Integer> source, Dictionary<Integer, ByteSlice> positions, int position, int destination) {
        Integer[] curPosRef = { 0 };
        boolean flag = !source.tryGetValue(position, curPosRef);
        int curPos = curPosRef[0];

        if (flag) return;

        ByteSlice key = positions.get_Item(curPos).copy();

        int next = positions.getKeys().indexOf(curPos);
        int nextPos;
        if (next + 1 < positions.getKeys().size())
            nextPos = positions.getKeys().get(next + 1) - curPos;
        else
            nextPos = dataBuffer.length - curPos;
        ByteSlice value = (curPos + nextPos <= dataBuffer.length
                ? new ByteSlice(dataBuffer, curPos, nextPos)
                : ByteSlice.EMPTY)
                .copy();
        entriesByKey.addItem(destination, new EntryPair(key.copy(), value.copy()));
    }
}
