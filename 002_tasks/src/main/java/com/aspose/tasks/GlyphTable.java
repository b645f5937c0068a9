/*
 * Lazily builds maps from an integer key to record bytes drawn from four streams. The primary
 * stream holds a count at byte 8 and fixed-size records from byte 16, each pointing at byte 4 to a
 * chunk of the secondary stream, whose key sits at the key offset. Index-stream records, matched
 * to primary records by position, point at byte 4 to glyph-stream chunks. refresh runs buildIndex
 * once, and the getters call it before reading.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class GlyphTable extends TableReaderBase {
    private final GenericDictionary<Integer, byte[]> glyphData;
    private final InputStream2 glyphStream;
    private final InputStream2 indexStream;
    private final GenericDictionary<Integer, byte[]> glyphInfo;
    private final int recordSize2;
    private Counter slots;
    private boolean built;
    private final FlagSet options;

    public GlyphTable(InputStream2 primaryStream, InputStream2 secondaryStream, InputStream2 indexStream,
                      InputStream2 glyphStream, int recordSize1, int recordSize2) {
        this(primaryStream, secondaryStream, indexStream,
                glyphStream, recordSize1, recordSize2,
                0, 0, FlagSet.getDefault());
    }

    public GlyphTable(InputStream2 primaryStream, InputStream2 secondaryStream, InputStream2 indexStream,
                      InputStream2 glyphStream, int recordSize1, int recordSize2,
                      int mode, int keyOffset) {
        this(primaryStream, secondaryStream, indexStream,
                glyphStream, recordSize1, recordSize2,
                mode, keyOffset, FlagSet.getDefault());
    }

    public GlyphTable(InputStream2 primaryStream, InputStream2 secondaryStream, InputStream2 indexStream,
                      InputStream2 glyphStream, int recordSize1, int recordSize2,
                      int mode, int keyOffset, FlagSet options) {
        super(primaryStream, secondaryStream);
        this.options = options;
        setRecordSize(recordSize1);
        setMode(mode);
        this.glyphStream = glyphStream;
        this.indexStream = indexStream;
        this.recordSize2 = recordSize2;
        setKeyOffset(keyOffset);
        glyphData = new Dictionary<Integer, byte[]>();
        glyphInfo = new Dictionary<Integer, byte[]>();
        // Under flag two, duplicate keys later draw new values from a counter seeded one past the
        // largest key found in the secondary data.
        if (options.getFlagTwo()) {
            this.slots = new Counter(this.findMaxGlyphId() + 1);
        }
    }

    @Override
    protected void refresh() {
        if (!built) {
            built = true;
            buildIndex();
        }
    }

    public final FilterData getGlyph(int key) {
        refresh();
        FilterData sourceAndData = new FilterData(
                getSourceMap().get_Item(key),
                getDataMap().get_Item(key),
                DictionaryHelper.get(getGlyphInfo(), key),
                DictionaryHelper.get(getGlyphData(), key),
                null
        );
        return sourceAndData;
    }

    public final GenericDictionary<Integer, byte[]> getGlyphData() {
        refresh();
        return glyphData;
    }

    public final GenericDictionary<Integer, byte[]> getGlyphInfo() {
        refresh();
        return glyphInfo;
    }

    private int findMaxGlyphId() {
        getPrimaryStream().setPosition(8);
        int count = BinaryConverter.readInt32(getPrimaryStream());
        int limit = Integer.MIN_VALUE;
        getPrimaryStream().setPosition(16);
        for (int j = 0; j < count; j++) {
            if (!isInRange(getPrimaryStream(), getPrimaryStream().getPosition(), getRecordSize()))
                break;
            byte[] data1 = BinaryConverter.readBytes(getPrimaryStream(), getRecordSize());
            // Records whose first byte is 4, or whose offset lies outside the secondary stream,
            // take no part in the maximum; with no qualifying record the result stays
            // Integer.MIN_VALUE.
            if ((data1[0] & 0xFF) == 4)
                continue;
            int offset = BinaryConverter.readInt32FromBytes(data1, 4);
            if (!isInRange(getSecondaryStream(), offset, 0))
                continue;
            getSecondaryStream().seek(offset, 0);
            // getMode() bytes are read at the target offset, so the key offset must fit inside
            // that many bytes.
            byte[] data2 = BinaryConverter.readBytes(getSecondaryStream(), getMode());
            int h = BinaryConverter.readInt32FromBytes(data2, getKeyOffset());
            if (limit < h) {
                limit = h;
            }
        }
        return limit;
    }

    private void buildIndex() {
        int k, hash;
        getPrimaryStream().setPosition(8);
        int count = BinaryConverter.readInt32(getPrimaryStream());
        if (count < 1)
            return;
        // Skips the int at byte 12, which leaves the stream at the first record at byte 16.
        BinaryConverter.readInt32(getPrimaryStream());
        final SortedList<Integer, byte[]> infoMap = new SortedList<>();
        final GenericDictionary<Integer, Integer> offsetMap = new Dictionary<>();
        int i = 0;
        while (i < count) {
            if (!isInRange(getPrimaryStream(), getPrimaryStream().getPosition(), getRecordSize())) {
                // A record that would run past the end cuts count down to the records read so far.
                count = i;
                break;
            }
            byte[] data = BinaryConverter.readBytes(getPrimaryStream(), getRecordSize());
            int offset = BinaryConverter.readInt32FromBytes(data, 4);
            // Sorting by offset lets each chunk's size be taken as the gap to the next offset,
            // while offsetMap keeps each offset's original record ordinal.
            infoMap.addItem(offset, data);
            offsetMap.addItem(offset, i);
            i += 1;
        }
        if (count < 1)
            return;
        // The index header is four ints, of which only the third, the record count, is used; with
        // no index records no map is built at all.
        BinaryConverter.readInt32(indexStream);
        BinaryConverter.readInt32(indexStream);
        int indexCount = BinaryConverter.readInt32(indexStream);
        if (indexCount < 1)
            return;
        BinaryConverter.readInt32(indexStream);
        final SortedList<Integer, byte[]> indexInfoMap = new SortedList<>();
        final GenericDictionary<Integer, Integer> spMap = new Dictionary<>();
        i = 0;
        while (i < indexCount) {
            byte[] data = BinaryConverter.readBytes(indexStream, recordSize2);
            k = BinaryConverter.readInt32FromBytes(data, 4);
            // Only the first record per glyph offset is kept, and spMap links that record's
            // ordinal to its offset.
            if (!indexInfoMap.containsKey(k)) {
                indexInfoMap.addItem(k, data);
                spMap.addItem(i, k);
            }
            if (indexStream.getPosition() == indexStream.getLength()) {
                indexCount = i;
                break;
            }
            i += 1;
        }
        int previous = -1;
        i = 0;
        do {
            byte[] data = infoMap.getValues().get(i);
            int offset = infoMap.getKeys().get(i);
            int size;
            // Offsets 100 and 160 in a 200-byte secondary stream give sizes 60 and 40.
            if (i + 1 < count)
                size = infoMap.getKeys().get(i + 1) - offset;
            else
                size = (int) getSecondaryStream().getLength() - offset;
            // In this do-while loop, continue still runs ++i, so a skipped record moves on to the
            // next one.
            if (!isInRange(getSecondaryStream(), offset, size)) continue;
            getSecondaryStream().seek((long) offset, 0);
            byte[] dataSecondary = BinaryConverter.readBytes(getSecondaryStream(), size);
            hash = getKey(dataSecondary, data);
            // Chunks shorter than getMode() bytes are skipped only until the first key has been
            // stored.
            if (dataSecondary.length < getMode() && previous == -1) continue;

            var isSame = false;
            if (getDataMap().containsKey(hash)) {
                // A repeated key gets the next counter value under flag two; otherwise the later
                // record is dropped.
                if (options.getFlagTwo()) {
                    hash = slots.nextValue();
                } else isSame = true;
            }
            // Negative keys, metrics-flagged records and, under flag three, records whose first
            // byte is 4 are dropped as well.
            if (hash <= -1 || isSame || isMetricsFlagged(data) || isCompositeGlyph(data)) continue;

            previous = hash;
            getDataMap().addItem(hash, dataSecondary);
            getSourceMap().addItem(hash, data);
            int n = offsetMap.get_Item(offset);
            Integer[] tmpIndex = {0};
            // The primary record's ordinal selects the index record at the same position; without
            // one, the key gets no glyph entry.
            boolean hasIndex = spMap.tryGetValue(n, tmpIndex);
            k = tmpIndex[0];
            if (hasIndex) {
                byte[] info = indexInfoMap.get_Item(k);
                n = indexInfoMap.indexOfKey(k);
                if (n + 1 < indexCount) {
                    // A glyph chunk runs to the next sorted glyph offset, or to the end of the
                    // glyph stream for the last one.
                    size = indexInfoMap.getKeys().get(n + 1) - k;
                } else {
                    size = (int) glyphStream.getLength() - k;
                }
                if (isInRange(glyphStream, k, size)) {
                    glyphStream.seek((long) k, 0);
                    data = BinaryConverter.readBytes(glyphStream, size);
                    glyphData.addItem(hash, data);
                    glyphInfo.addItem(hash, info);
                }
            }
        }
        while (++i < count);
    }

    private static boolean isInRange(InputStream2 stream, long offset, long size) {
        // True only for a non-negative offset and size whose end stays within the stream length.
        return offset >= 0 && size >= 0 && offset + size <= stream.getLength();
    }

    private boolean isMetricsFlagged(byte[] data) {
        final int flagFontHasExtentIndividualGlyphs = 0x0002;
        // Drops a record only when flag four is on and bit 0x0002 of its first byte is set.
        return options.getFlagFour() && (data[0] & 0xFF & flagFontHasExtentIndividualGlyphs) != 0;
    }

    private boolean isCompositeGlyph(byte[] data) {
        return options.getFlagThree() && (data[0] & 0xFF) == 4;
    }

    /**
     * Subclasses can override this to derive the key another way; this default reads the int at
     * the key offset of the secondary chunk and ignores the primary record.
     */
    protected int getKey(byte[] data, byte[] sp) {
        return BinaryConverter.readInt32FromBytes(data, getKeyOffset());
    }
}
