/*
 * Decodes the settings of a Gantt chart view from binary records held in a map keyed by integer
 * record ids. readView stores the target view and font table in the base state and resets
 * defaults. It then looks up each record by an id taken from a base getter and hands it to a
 * subclass hook or a shared helper. The helpers read fixed byte offsets, resolve fonts by a
 * one-byte id plus a style flags byte, and turn one-byte color codes into colors through
 * CodeTable.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.drawing.Color;


abstract /*internal*/ class BinaryViewReader extends GanttViewStateBase
{
    /**
     * The constructor keeps the caller's map itself, and every lookup in readAllSections goes
     * through it.
     */
    private final GenericDictionary<Integer, ByteSlice> recordMap;

    protected BinaryViewReader(GenericDictionary<Integer, ByteSlice> records)
    {
        this.recordMap = records;
    }

    // Values outside 0..2 fall back to 1.
    protected final int setBarHeight(int value)
    {
        return (value <= 2 && value >= 0 ? value : 1);
    }

    protected final GenericDictionary<Integer, ByteSlice> getRecords()
    {
        return this.recordMap;
    }

    protected abstract void readSection(ByteSlice data);

    protected abstract void readSectionWithFlag(ByteSlice data, boolean isDataView);

    protected abstract void readFooter(ByteSlice data);

    /**
     * Byte start is a font id looked up in the font table and byte start+1 holds its style flags.
     * It returns null for an unknown id, the table font itself when the normalized style already
     * matches, and otherwise a derived font with the new style. The one-element array acts as an
     * out parameter for tryGetFont.
     */
    private FontDescriptor readFontDescriptor(ByteSlice data, int start)
    {
        FontDescriptor[] fontHolder = new FontDescriptor[] { null };
        int fontId = data.byteAt(start) & 0xff;
        boolean res = !this.getTimescale().tryGetFont(fontId, fontHolder);
        FontDescriptor font = fontHolder[0];
        if (res)
        {
            return null;
        }

        int bitStyle = ByteWriter.normalizeFlags(data.byteAt(start + 1));
        if (bitStyle == font.getStyle())
        {
            return font;
        }

        return new FontDescriptor(font, bitStyle);
    }

    /**
     * The view and font table must be set first because the readers use getChartView and
     * getTimescale. resetDefaults runs before any record is read, so it cannot overwrite values
     * taken from records.
     */
    public final void readView(GanttChartView view, FontTable timescale)
    {
        this.setChartView(view);
        this.setTimescale(timescale);
        this.resetDefaults();
        this.readAllSections();
    }

    protected abstract void readHeader(ByteSlice data);

    /**
     * Layout from readOffset: byte 0 is the normal color code, bytes 1 and 2 are skipped, byte 3
     * the normal pattern, byte 4 the interval, byte 5 the interval pattern and byte 6 the interval
     * color code. With readOffset 10 it reads bytes 10, 13, 14, 15 and 16. The result is returned,
     * not attached to the view.
     */
    protected Gridlines readGridlines(ByteSlice data, int readOffset, int record)
    {
        Gridlines gridlines = new Gridlines();
        gridlines.setType(record);
        int tSIndex = data.byteAt(readOffset) & 255;
        Color codeTableEntry = CodeTable.fromCode(tSIndex);
        gridlines.setNormalColorValue(codeTableEntry);
        ++readOffset;
        readOffset += 2;
        int leftLinePattern = data.byteAt(readOffset) & 255;
        ++readOffset;
        gridlines.setNormalPattern(leftLinePattern);
        int interval = data.byteAt(readOffset) & 255;
        gridlines.setInterval(interval);
        ++readOffset;
        int pattern = data.byteAt(readOffset) & 255;
        gridlines.setIntervalPattern(pattern);
        ++readOffset;
        int tSIndexRight = data.byteAt(readOffset) & 255;
        Color codeTableEntryRight = CodeTable.fromCode(tSIndexRight);
        gridlines.setIntervalColorValue(codeTableEntryRight);
        return gridlines;
    }

    /**
     * Each value sits at an even offset and is read from a single byte, nonzero meaning true; the
     * result replaces the chart view's progress lines.
     */
    protected void readProgressLines(ByteSlice data)
    {
        ProgressLines lines = new ProgressLines();
        RecurringInterval ri = new RecurringInterval();
        lines.setRecurringInterval(ri);
        boolean bln0 = (data.byteAt(2) & 255) != 0;
        lines.setDisplayAtCurrentDate(bln0);
        bln0 = (data.byteAt(4) & 255) != 0;
        lines.setDisplayAtRecurringIntervals(bln0);

        ri.setInterval(data.byteAt(6) & 255);
        ri.setDailyDayNumber(data.byteAt(8) & 255);
        ri.setDailyWorkday((data.byteAt(10) & 255) != 0);
        ri.setWeeklyWeekNumber(data.byteAt(12) & 255);
        // Flags at offsets 14 through 26 map in order to weekly day numbers 1 through 7, so a
        // nonzero byte 18 adds day 3.
        if ((data.byteAt(14) & 255) != 0) ri.getWeeklyDayList().addItem(1);
        if ((data.byteAt(16) & 255) != 0) ri.getWeeklyDayList().addItem(2);
        if ((data.byteAt(18) & 255) != 0) ri.getWeeklyDayList().addItem(3);
        if ((data.byteAt(20) & 255) != 0) ri.getWeeklyDayList().addItem(4);
        if ((data.byteAt(22) & 255) != 0) ri.getWeeklyDayList().addItem(5);
        if ((data.byteAt(24) & 255) != 0) ri.getWeeklyDayList().addItem(6);
        if ((data.byteAt(26) & 255) != 0) ri.getWeeklyDayList().addItem(7);

        ri.setMonthlyDayMonthNumber(data.byteAt(28) & 255);
        ri.setWeeklyWeekNumber(data.byteAt(30) & 255);
        ri.setMonthlyDay((data.byteAt(32) & 255) != 0);
        ri.setMonthlyDayDayNumber(data.byteAt(34) & 255);
        ri.setMonthlyFirstLastDay(data.byteAt(36) & 255);
        ri.setMonthlyFirstLastMonthNumber(data.byteAt(38) & 255);
        ri.setMonthlyFirstLast((data.byteAt(40) & 255) != 0);

        boolean bln = (data.byteAt(44) & 255) != 0;
        lines.setBeginAtProjectStart(bln);

        lines.setBeginAtValue((BinaryConverter.readDateShort(data.copy(), 46)).copy());
        lines.setDisplaySelected((data.byteAt(48) & 255) != 0);
        // Unlike the other flags, this one is true when the byte is zero.
        bln = (data.byteAt(52) & 255) == 0;
        lines.setBaselinePlan(bln);
        bln = (data.byteAt(56) & 255) != 0;
        lines.setShowDate(bln);
        // The mask keeps the 16-bit value in 0..65535 instead of letting it turn negative.
        lines.setDateFormat(BinaryConverter.readUInt16(data.copy(), 58) & 0xffff);
        // Font id at 60 and style at 61; the font becomes null when the id is not in the font
        // table.
        FontDescriptor fontDescriptor = this.readFontDescriptor(data.copy(), 60);
        lines.setFont(fontDescriptor);
        this.getChartView().setProgressLines(lines);
    }

    /**
     * Layout from offset: a 32-bit item type, a 32-bit field where -1 is stored as 0, then a font
     * id, style flags and color byte, so offset 0 reads bytes 0-3, 4-7, 8, 9 and 10. An unknown
     * font id yields a style with only item type and field, without font or color.
     */
    protected TableTextStyle readTableTextStyle(ByteSlice data, int offset)
    {
        int itemType = BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;
        int field = BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;
        field = (field == -1 ? 0 : field);
        int fontId = data.byteAt(offset) & 255;
        FontDescriptor[] fontHolder = new FontDescriptor[] { null };
        boolean res = !this.getTimescale().tryGetFont(fontId, fontHolder);
        FontDescriptor font = fontHolder[0];
        if (res)
        {
            TableTextStyle tableTextStyle = new TableTextStyle(itemType);
            tableTextStyle.setField(field);
            return tableTextStyle;
        }
        ++offset;
        int bitStyle = ByteWriter.normalizeFlags(data.byteAt(offset));
        if (bitStyle != font.getStyle())
        {
            font = new FontDescriptor(font, bitStyle);
        }
        TableTextStyle textStyle = new TableTextStyle(itemType, font);
        textStyle.setField(field);
        ++offset;
        int tSIndex = data.byteAt(offset) & 255;
        // Only the low four bits select the color, so a byte of 0x2B gives code 11.
        tSIndex &= 15;
        Color codeTableEntry = CodeTable.fromCode(tSIndex);
        textStyle.setColorValue(codeTableEntry);
        return textStyle;
    }

    protected abstract void readLegend(ByteSlice data);

    /**
     * Font id at offset, style flags at offset+1 and color code at offset+2, keeping the whole
     * color byte unlike readTableTextStyle; returns null for an unknown font id.
     */
    protected TextStyle readTextStyle(ByteSlice data, int offset, int itemType)
    {
        FontDescriptor[] fontHolder = new FontDescriptor[] { null };
        int fontId = data.byteAt(offset) & 255;
        boolean res = !this.getTimescale().tryGetFont(fontId, fontHolder);
        FontDescriptor font = fontHolder[0];
        if (res)
        {
            return null;
        }
        int startDisplayRef = offset + 1;
        offset = startDisplayRef;
        int bitStyle = ByteWriter.normalizeFlags(data.byteAt(offset));
        if (bitStyle != font.getStyle())
        {
            font = new FontDescriptor(font, bitStyle);
        }
        TextStyle textStyle0 = new TextStyle(font);
        textStyle0.setItemType(itemType);
        startDisplayRef = offset + 1;
        offset = startDisplayRef;
        int tSIndex = data.byteAt(offset) & 255;
        Color codeTableEntry0 = CodeTable.fromCode(tSIndex);
        textStyle0.setColorValue(codeTableEntry0);
        return textStyle0;
    }

    protected abstract void readCaption(ByteSlice data);

    protected abstract void readBars(ByteSlice data);

    private void readAllSections()
    {
        // Header, caption, bars and filters all read the margin-size record in that order, and
        // none of them runs when it is absent or empty.
        ByteSlice data = DictionaryHelper.getOrDefault(this.getRecords(), this.getMarginSize(), ByteSlice.EMPTY.copy()).copy();
        ByteSlice[] holder;
        boolean res;

        if (data.isNotEmpty())
        {
            this.readHeader(data.copy());
            this.readCaption(data.copy());
            this.readBars(data.copy());
            this.readFilters(data.copy());
        }

        // The one-element array is an out parameter for tryGetValue, and each record is read only
        // when tryGetValue returns true.
        holder = new ByteSlice[] { data };
        res = this.getRecords().tryGetValue(this.getLabelOffset(), holder);
        ByteSlice data1 = holder[0];
        if (res)
        {
            this.readProgressLines(data1.copy());
        }

        holder[0] = data1;
        res = this.getRecords().tryGetValue(this.getBarHeight(), holder);
        data1 = holder[0];
        if (res)
        {
            this.readSection(data1.copy());
        }

        holder[0] = data1;
        res = this.getRecords().tryGetValue(this.getTextPadding(), holder);
        data1 = holder[0];
        if (res)
        {
            this.readLegend(data1.copy());
        }

        // A separate row-height record takes precedence over the margin-size record.
        res = this.getRowHeight() != this.getMarginSize() && this.getRecords().containsKey(this.getRowHeight());
        if (res)
        {
            // The flag is true only for the separate row-height record; when the row-height id
            // equals the margin-size id, the margin-size record is read with false.
            this.readSectionWithFlag(this.getRecords().get_Item(this.getRowHeight()).copy(), true);
        }
        else
        {
            holder[0] = data1;
            res = this.getRecords().tryGetValue(this.getMarginSize(), holder);
            data1 = holder[0];
            if (res)
            {
                this.readSectionWithFlag(data1.copy(), false);
            }
        }

        holder[0] = data1;
        res = this.getRecords().tryGetValue(this.getColumnWidth(), holder);
        data1 = holder[0];
        if (res)
        {
            this.readFooter(data1.copy());
        }
    }

    protected abstract void readFilters(ByteSlice data);
}
