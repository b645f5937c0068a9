/*
 * Writes a chart view's settings into an EntryTable by editing byte payloads stored under entry
 * ids that GanttLayoutBase supplies. writeView stores the view and font cache, applies defaults,
 * and runs saveAll, which works in a fixed order. First, four subclass hooks patch the header
 * payload in place. Next, progress lines and task bars go into their own payloads, and the
 * subclass's buildData result replaces or removes one entry. Last, the bar-style and custom-bar
 * entries are re-encoded. Font references are ids found by matching family and size in a font map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Abstract base class responsible for encoding a chart view into an entry table.
 */
abstract class GanttViewWriter extends GanttLayoutBase {
    private final EntryTable store;

    /**
     * Initializes a new instance of the {@link GanttViewWriter} class.
     * @param store The entry table to write into.
     */
    protected GanttViewWriter(EntryTable store) {
        this.store = store;
    }

    /**
     * Finds a font identifier by matching family and size within a font cache.
     * @param items  The font cache (id to descriptor map).
     * @param bestFont The font descriptor to match.
     * @return The id of the matching font; otherwise the first id of the cache, or -1 if the cache is empty.
     */
    protected final int findFontId(Dictionary<Integer, FontDescriptor> items, FontDescriptor bestFont) {
        // num holds the first key seen as a fallback and is replaced by the key of the first full
        // match; num2 only marks that the first key was taken. For example, with {3: X size 8, 5:
        // X size 10}, X size 10 gives 5 and Y size 10 gives 3.
        int num = -1;
        int num2 = 0;

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair kvp = (KeyValuePair) iterator.next();
                int key = (Integer) kvp.getKey();
                FontDescriptor currentDesc = (FontDescriptor) kvp.getValue();
                if (num2 == 0) {
                    num2++;
                    num = key;
                }

                if (StringUtil.areEqual(currentDesc.getName(), bestFont.getName())
                        && CollectionUtil.nearlyEqual(currentDesc.getSize(), bestFont.getSize())) {
                    num = key;
                    break;
                }
            }
        } finally {
            // A closable iterator is disposed even when the loop ends by break or by an exception.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return num;
    }

    protected abstract GanttBarStyleBase getFieldWriter();

    /**
     * Gets the destination entry table.
     */
    protected final EntryTable getStore() {
        return store;
    }

    /**
     * Gets the payload for the specified entry id, or {@code null} when there is none.
     */
    private TaggedBytes setLeftPadding(int entryId) {
        return DictionaryHelper.get(store.getEntries(), entryId);
    }

    protected abstract void writeTaskBars();

    private byte[] encodeEntry(byte[] buffer, boolean applyStyles) {
        // With no bar styles the buffer comes back unchanged, and callers still store it.
        if (getChartView().getBarStyleList().size() > 0) {
            buffer = getFieldWriter().buildBarDataWithFlag(buffer, getChartView().getBarStyleList(), applyStyles);
        }

        return buffer;
    }

    private byte[] buildCustomBars(byte[] buffer) {
        return getFieldWriter().buildBarData(buffer, getChartView().getCustomBarStyleList());
    }

    private void saveFontEntry() {
        // The entry under getTopOffset always ends up as kind 27, built from the custom bar
        // styles. It starts from the old bytes when the entry exists, or from an empty array.
        var item = setLeftPadding(getTopOffset());
        byte[] buffer;
        if (item == null) {
            buffer = buildCustomBars(ArrayUtils.emptyBytes());
            item = new TaggedBytes(27, buffer);
            getStore().getEntries().addItem(getTopOffset(), item);
        } else {
            buffer = buildCustomBars(item.getBytes());
            item = new TaggedBytes(27, buffer);
            // The old entry is removed before the new one is added under the same key.
            getStore().getEntries().removeItemByKey(getTopOffset());
            getStore().getEntries().addItem(getTopOffset(), item);
        }
    }

    private void writeFontRef(byte[] array, int offset, FontDescriptor font) {
        int pos = findFontId(getFontCache(), font);
        // Nothing is written when the cache is empty (id -1). Otherwise the id is cut to one byte
        // and the style goes into the next byte.
        if (pos > -1) {
            array[offset] = (byte) pos;
            array[offset + 1] = (byte) font.getStyle();
        }
    }

    /**
     * Writes the view into the target store.
     * @param chartView The view to write.
     * @param fontCache The shared font cache used to index fonts.
     */
    public final void writeView(GanttChartView chartView, Dictionary<Integer, FontDescriptor> fontCache) {
        setChartView(chartView);
        setFontCache(fontCache);
        // applyDefaults runs after the view and cache are set and before saveAll, which reads
        // both.
        applyDefaults();
        saveAll();
    }

    protected abstract void writeHeader(byte[] buffer);

    protected void writeGridlines(byte[] data, int offset, Gridlines lines) {
        if (lines == null) {
            return;
        }

        // Bytes offset+1 and offset+2 are left untouched, and both colors are stored as indexes
        // from ByteMapper.toColorIndex.
        data[offset] = (byte) ByteMapper.toColorIndex(lines.getNormalColorValue().toArgb());
        data[offset + 3] = (byte) lines.getNormalPattern();
        data[offset + 4] = (byte) lines.getInterval();
        data[offset + 5] = (byte) lines.getIntervalPattern();
        data[offset + 6] = (byte) ByteMapper.toColorIndex(lines.getIntervalColorValue().toArgb());
    }

    protected void writeProgressLines(byte[] buffer) {
        if (buffer == null) {
            return;
        }

        final ProgressLines progressLines = getChartView().getProgressLines();
        RecurringInterval interval = progressLines.getRecurringInterval();

        // Each flag lives in bit 0 of its byte: AND with 254 clears it and OR sets it again, so
        // the other seven bits keep their value. For example, 0x06 becomes 0x07 when the flag is
        // true.
        buffer[2] = (byte) (buffer[2] & 254);
        if (progressLines.getDisplayAtCurrentDate()) {
            buffer[2] = (byte) (buffer[2] | 1);
        }

        buffer[4] = (byte) (buffer[4] & 254);
        if (progressLines.getDisplayAtRecurringIntervals()) {
            buffer[4] = (byte) (buffer[4] | 1);
        }

        writeRecurring(interval, buffer);

        buffer[44] = (byte) (buffer[44] & 254);
        if (progressLines.getBeginAtProjectStart()) {
            buffer[44] = (byte) (buffer[44] | 1);
        }

        // The begin date is stored from byte 46 onward in the form BinaryUtils.dateToDayBytes
        // gives.
        var intBytes = BinaryUtils.dateToDayBytes(progressLines.getBeginAtDateValue().cloneValue());
        BinaryUtils.copyBytes(intBytes, buffer, 46);

        buffer[48] = (byte) (buffer[48] & 254);
        if (progressLines.getDisplaySelected())
            buffer[48] = (byte) (buffer[48] | 1);

        // This writes the whole byte, not just bit 0: 0 for the baseline plan, 1 otherwise.
        buffer[52] = (byte) (progressLines.isBaselinePlan() ? 0 : 1);

        buffer[56] = (byte) (buffer[56] & 254);
        if (progressLines.getShowDate()) {
            buffer[56] = (byte) (buffer[56] | 1);
        }

        BinaryUtils.writeInt16(progressLines.getDateFormat(), buffer, 58);

        // The font id and style go to bytes 60 and 61, and only if the cache has a font.
        writeFontRef(buffer, 60, progressLines.getFont());
    }

    private void writeRecurring(RecurringInterval interval, byte[] buffer) {
        // The interval fields fill bytes 6 to 40 of the same buffer, between the flags that
        // writeProgressLines sets.
        buffer[6] = (byte) interval.getInterval();
        buffer[8] = (byte) interval.getDailyDayNumber();
        buffer[10] = (byte) (buffer[10] & 254);
        if (interval.getDailyWorkday()) {
            buffer[10] = (byte) (buffer[10] | 1);
        }

        // One flag per day of the week, two bytes apart
        for (int day = 1; day < 8; day++) {
            // Days 1 to 7 map to bytes 14, 16, up to 26; day 3, for example, uses byte 18.
            buffer[12 + day * 2] = (byte) (buffer[12 + day * 2] & 254);
            if (interval.getWeeklyDayList().containsItem(day)) {
                buffer[12 + day * 2] = (byte) (buffer[12 + day * 2] | 1);
            }
        }

        buffer[28] = (byte) interval.getMonthlyDayMonthNumber();
        buffer[30] = (byte) interval.getWeeklyWeekNumber();
        buffer[32] = (byte) (buffer[32] & 254);
        if (interval.getMonthlyDay()) {
            buffer[32] = (byte) (buffer[32] | 1);
        }

        buffer[34] = (byte) interval.getMonthlyDayDayNumber();
        buffer[36] = (byte) interval.getMonthlyFirstLastDay();
        buffer[38] = (byte) interval.getMonthlyFirstLastMonthNumber();
        buffer[40] = (byte) (buffer[40] & 254);
        if (interval.getMonthlyFirstLast()) {
            buffer[40] = (byte) (buffer[40] | 1);
        }
    }

    private void saveProgressEntry() {
        // Without bar styles the getRightPadding entry is removed and the zoom-level entry stays
        // as it is.
        if (getChartView().getBarStyleList().size() <= 0) {
            if (getStore().getEntries().containsKey(getRightPadding())) {
                getStore().getEntries().removeItemByKey(getRightPadding());
            }
        } else {
            var it = setLeftPadding(getRightPadding());
            if (it != null) {
                // The right-padding entry is re-encoded with styles applied only if it already
                // exists, and it keeps its kind.
                var buffer = encodeEntry(it.getBytes(), true);
                var item = new TaggedBytes(it.getKind(), buffer);
                getStore().getEntries().set_Item(getRightPadding(), item);
            }

            var itField = setLeftPadding(getZoomLevel());
            if (itField != null) {
                // The zoom-level entry is re-encoded without styles applied. saveAll calls this
                // after its header hooks have patched the entry. If the entry is missing, a new
                // one is added with the kind TaggedBytes uses by default.
                var buffer = encodeEntry(itField.getBytes(), false);
                var item = new TaggedBytes(itField.getKind(), buffer);
                getStore().getEntries().set_Item(getZoomLevel(), item);
            } else {
                byte[] buffer = encodeEntry(ArrayUtils.emptyBytes(), false);
                var item = new TaggedBytes(buffer);
                getStore().getEntries().addItem(getZoomLevel(), item);
            }
        }
    }

    protected void writeTableStyle(Dictionary<Integer, FontDescriptor> fontMap, byte[] buffer, int offset, TableTextStyle style) {
        // Row UID
        BinaryUtils.writeInt32(style.getRowUid(), buffer, offset);

        // Field code or -1
        if (style.getField() == 0) {
            BinaryUtils.writeInt32(-1, buffer, offset + 4);
        } else {
            BinaryUtils.writeInt32(style.getField(), buffer, offset + 4);
        }

        // Font index and style
        int num = findFontId(fontMap, style.getFont());
        // This takes ids from the fontMap argument, not the shared cache. The style byte at +9 is
        // always written, but the index at +8 is written only for an id above 0, so an id of 0 or
        // -1 leaves that byte unchanged.
        buffer[offset + 9] = (byte) style.getFont().getStyle();

        // Color index
        buffer[offset + 10] = (byte) ByteMapper.toColorIndex(style.getColorValue().toArgb());

        // Byte +12 is set to 0xFF on every call.
        buffer[offset + 12] = -1;
        if (num <= 0) {
            return;
        }

        buffer[offset + 8] = (byte) num;
    }

    /**
     * An empty result makes saveAll remove the getLabelWidth entry.
     */
    protected abstract byte[] buildData();

    protected void writeTextStyle(byte[] buffer, int offset, TextStyle style) {
        if (style == null) {
            return;
        }

        // A style without a font family writes nothing, not even its color. Otherwise the style
        // and color bytes are always written, and the index only for ids above 0.
        if (StringUtil.isNullOrEmpty(style.getFont().getFontFamily())) {
            return;
        }

        int num = findFontId(getFontCache(), style.getFont());
        if (num > 0) {
            buffer[offset] = (byte) num;
        }

        buffer[offset + 1] = (byte) style.getFont().getStyle();
        buffer[offset + 2] = (byte) ByteMapper.toColorIndex(style.getColorValue().toArgb());
    }

    protected abstract void writeExtra(byte[] buffer);

    protected abstract void writeAux(byte[] buffer);

    private void saveAll() {
        // The header is the payload under getZoomLevel. The four hooks patch it in place in this
        // order and are skipped when that entry is missing.
        byte[] header = null;
        var it = setLeftPadding(getZoomLevel());
        if (it != null) {
            header = it.getBytes();
        }

        if (header != null) {
            writeHeader(header);
            writeExtra(header);
            writeAux(header);
            writeTrailer(header);
        }

        // Progress lines are written only into an existing payload under getBarSpacing that has
        // bytes.
        it = setLeftPadding(getBarSpacing());
        if (it != null && it.getBytes() != null) {
            writeProgressLines(it.getBytes());
        }

        // writeTaskBars takes no buffer; the getLeftPadding entry only decides whether it runs.
        it = setLeftPadding(getLeftPadding());
        if (it != null && it.getBytes() != null) {
            writeTaskBars();
        }

        // A non-empty buildData result replaces the getLabelWidth entry as kind 26, and an empty
        // one removes it.
        var entryData = buildData();
        if (entryData.length > 0) {
            getStore().getEntries().set_Item(getLabelWidth(), new TaggedBytes(26, entryData));
        } else {
            getStore().getEntries().removeItemByKey(getLabelWidth());
        }

        // The bar-style and font entries are saved last, after every in-place edit above.
        saveProgressEntry();
        saveFontEntry();
    }

    protected abstract void writeTrailer(byte[] buffer);
}
