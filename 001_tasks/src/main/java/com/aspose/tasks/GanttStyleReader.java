/*
 * Abstract reader that turns raw Gantt style blocks, keyed by integer, into settings on a
 * GanttChartView. readStyles stores the view and a font cache and then calls applyDefaults and
 * applyStyles. applyStyles finds each block under a key given by an inherited getter and passes it
 * to an abstract reader that a subclass implements. The protected helpers decode gridlines,
 * progress lines and text styles from fixed byte offsets. They use the font cache and chart view
 * that readStyles sets, so they rely on it being called first.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class GanttStyleReader extends GanttLayoutBase {
    /**
     * Raw byte slices by block key. The keys looked up here come from inherited getters such as
     * getLabelWidth and getZoomLevel.
     */
    private final GenericDictionary<Integer, ByteSlice> styleBlocks;

    protected GanttStyleReader(GenericDictionary<Integer, ByteSlice> styleBlocks) {
        this.styleBlocks = styleBlocks;
    }

    /**
     * Sets nothing and only clamps the value: anything outside 0..2 becomes 1. For example, 3 and
     * -1 both return 1, while 2 returns 2.
     */
    protected final int setLeftPadding(int value) {
        if (value > 2 || value < 0) {
            value = 1;
        }

        return value;
    }

    protected final GenericDictionary<Integer, ByteSlice> getStyleBlocks() {
        return styleBlocks;
    }

    protected abstract void readBarLayout(ByteSlice block);

    protected abstract void readBarVisibility(ByteSlice block, boolean fromZoomBlock);

    protected abstract void readBarTimes(ByteSlice block);

    /**
     * The byte at offset is an unsigned index into the font cache. obtained holds the negated
     * lookup result, so a missing index returns null. Otherwise the byte at offset+1 is normalized
     * into a style, and a derived descriptor is built only when that style differs from the cached
     * one.
     */
    private FontDescriptor readFontDescriptor(ByteSlice block, int offset) {
        FontDescriptor[] fontDesc = new FontDescriptor[]{null};
        boolean obtained = !getFontCache().tryGetValue(block.byteAt(offset) & 255, fontDesc);
        FontDescriptor descriptor = fontDesc[0];
        if (obtained) {
            return null;
        } else {
            int s = ByteWriter.normalizeFlags(block.byteAt(offset + 1));
            descriptor = s == descriptor.getStyle() ? descriptor : new FontDescriptor(descriptor, s);
            return descriptor;
        }
    }

    /**
     * The view and font cache must be set before applyStyles, because the helpers and the subclass
     * readers read them through getChartView and getFontCache.
     */
    public final void readStyles(GanttChartView view, Dictionary<Integer, FontDescriptor> fonts) {
        this.setChartView(view);
        this.setFontCache(fonts);
        this.applyDefaults();
        this.applyStyles();
    }

    protected abstract void readBarStyles(ByteSlice block);

    /**
     * Byte layout from offset: +0 is the normal color code, +3 the normal pattern, +4 the
     * interval, +5 the interval pattern and +6 the interval color code. Bytes +1 and +2 are not
     * read. Each byte is masked with 255 so it is read as unsigned.
     */
    protected Gridlines readGridlines(ByteSlice block, int offset, int type) {
        Gridlines gridlines = new Gridlines();
        gridlines.setType(type);
        gridlines.setNormalColorValue(CodeTable.fromCode(block.byteAt(offset) & 255));
        gridlines.setNormalPattern(block.byteAt(offset + 3) & 255);
        gridlines.setInterval(block.byteAt(offset + 4) & 255);
        gridlines.setIntervalPattern(block.byteAt(offset + 5) & 255);
        gridlines.setIntervalColorValue(CodeTable.fromCode(block.byteAt(offset + 6) & 255));
        return gridlines;
    }

    /**
     * Fixed layout with mostly one value per even offset. Flags count as true when the byte is
     * nonzero. The finished ProgressLines replaces the chart view's progress lines.
     */
    protected void readProgressLines(ByteSlice block) {
        ProgressLines lines = new ProgressLines();
        RecurringInterval interval = new RecurringInterval();
        lines.setRecurringInterval(interval);
        lines.setDisplayAtCurrentDate((block.byteAt(2) & 255) != 0);
        lines.setDisplayAtRecurringIntervals((block.byteAt(4) & 255) != 0);
        interval.setInterval(block.byteAt(6) & 255);
        interval.setDailyDayNumber(block.byteAt(8) & 255);
        interval.setDailyWorkday((block.byteAt(10) & 255) != 0);
        interval.setWeeklyWeekNumber(block.byteAt(12) & 255);
        // Bytes 14 to 26, stepping by 2, stand for weekday numbers 1 to 7. For example, a nonzero
        // byte 18 adds day 3 to the weekly list.
        if ((block.byteAt(14) & 255) != 0) {
            interval.getWeeklyDayList().addItem(1);
        }

        if ((block.byteAt(16) & 255) != 0) {
            interval.getWeeklyDayList().addItem(2);
        }

        if ((block.byteAt(18) & 255) != 0) {
            interval.getWeeklyDayList().addItem(3);
        }

        if ((block.byteAt(20) & 255) != 0) {
            interval.getWeeklyDayList().addItem(4);
        }

        if ((block.byteAt(22) & 255) != 0) {
            interval.getWeeklyDayList().addItem(5);
        }

        if ((block.byteAt(24) & 255) != 0) {
            interval.getWeeklyDayList().addItem(6);
        }

        if ((block.byteAt(26) & 255) != 0) {
            interval.getWeeklyDayList().addItem(7);
        }

        interval.setMonthlyDayMonthNumber(block.byteAt(28) & 255);
        interval.setWeeklyWeekNumber(block.byteAt(30) & 255);
        interval.setMonthlyDay((block.byteAt(32) & 255) != 0);
        interval.setMonthlyDayDayNumber(block.byteAt(34) & 255);
        interval.setMonthlyFirstLastDay(block.byteAt(36) & 255);
        interval.setMonthlyFirstLastMonthNumber(block.byteAt(38) & 255);
        interval.setMonthlyFirstLast((block.byteAt(40) & 255) != 0);
        lines.setBeginAtProjectStart((block.byteAt(44) & 255) != 0);
        lines.setBeginAtValue(ByteWriter.readDate(block.copy(), 46).copy());
        lines.setDisplaySelected((block.byteAt(48) & 255) != 0);
        // The sense here is inverted: baseline plan is true only when byte 52 is zero.
        lines.setBaselinePlan((block.byteAt(52) & 255) == 0);
        lines.setShowDate((block.byteAt(56) & 255) != 0);
        // The 16-bit value is masked with 0xFFFF so it stays unsigned.
        lines.setDateFormat(ByteWriter.readUInt16At(block.copy(), 58) & '\uffff');
        // The font index is byte 60 and its style is byte 61. The font is null when the index is
        // not cached.
        lines.setFont(this.readFontDescriptor(block.copy(), 60));
        this.getChartView().setProgressLines(lines);
    }

    /**
     * Item ID is read as int32 at offset and field ID as int32 at +4, with -1 turned into 0. The
     * font index is at +8. On a cache miss the result has only item and field, with no font or
     * color. On a hit, the style byte at +9 may derive a new font, and only the low 4 bits of +10
     * pick the color, so 0x23 gives code 3.
     */
    protected TableTextStyle readTableTextStyle(ByteSlice block, int offset) {
        int itemID = ByteWriter.readInt32At(block.copy(), offset);
        int fieldID = ByteWriter.readInt32At(block.copy(), offset + 4);
        if (fieldID == -1) {
            fieldID = 0;
        }

        int ff = block.byteAt(offset + 8) & 255;
        FontDescriptor[] fd = new FontDescriptor[]{null};
        boolean missed = !getFontCache().tryGetValue(ff, fd);
        FontDescriptor baseFont = fd[0];
        if (missed) {
            TableTextStyle s = new TableTextStyle(itemID);
            s.setField(fieldID);
            return s;
        } else {
            int s = ByteWriter.normalizeFlags(block.byteAt(offset + 9));
            if (s != baseFont.getStyle()) {
                baseFont = new FontDescriptor(baseFont, s);
            }

            TableTextStyle st = new TableTextStyle(itemID, baseFont);
            st.setField(fieldID);
            st.setColorValue(CodeTable.fromCode(block.byteAt(offset + 10) & 255 & 0xf));
            return st;
        }
    }

    protected abstract void readTextBars(ByteSlice block);

    /**
     * Font index at offset, style at +1 and color code at +2, using the full byte unlike the table
     * variant. Returns null when the font index is not cached.
     */
    protected TextStyle readTextStyle(ByteSlice block, int offset, int itemType) {
        FontDescriptor[] fd = new FontDescriptor[]{null};
        boolean missed = !getFontCache().tryGetValue(block.byteAt(offset) & 255, fd);
        FontDescriptor descriptor = fd[0];
        if (missed) {
            return null;
        } else {
            int style = ByteWriter.normalizeFlags(block.byteAt(offset + 1));
            if (style != descriptor.getStyle()) {
                descriptor = new FontDescriptor(descriptor, style);
            }

            TextStyle s = new TextStyle(descriptor);
            s.setItemType(itemType);
            s.setColorValue(CodeTable.fromCode(block.byteAt(offset + 2) & 255));
            return s;
        }
    }

    protected abstract void readBarNotes(ByteSlice block);

    protected abstract void readBarLabels(ByteSlice block);

    /**
     * The block under getLabelWidth feeds four readers in a fixed order: styles, notes, labels,
     * then colors. Its empty default skips all four. Progress is a one-slot out-parameter shared
     * by every tryGetValue below, and it is reseeded with the last value before each lookup.
     */
    private void applyStyles() {
        ByteSlice Chart = DictionaryHelper.getOrDefault(this.getStyleBlocks(), this.getLabelWidth(), ByteSlice.EMPTY.copy()).copy();
        if (Chart.isNotEmpty()) {
            this.readBarStyles(Chart.copy());
            this.readBarNotes(Chart.copy());
            this.readBarLabels(Chart.copy());
            this.readBarColors(Chart.copy());
        }

        ByteSlice[] Progress = new ByteSlice[]{Chart};
        boolean obtained = this.getStyleBlocks().tryGetValue(this.getBarSpacing(), Progress);
        ByteSlice Progress0 = Progress[0];
        if (obtained) {
            this.readProgressLines(Progress0.copy());
        }

        Progress[0] = Progress0;
        boolean Visibility = this.getStyleBlocks().tryGetValue(this.getRightPadding(), Progress);
        ByteSlice obtained0 = Progress[0];
        if (Visibility) {
            this.readBarLayout(obtained0.copy());
        }

        Progress[0] = obtained0;
        boolean Times = this.getStyleBlocks().tryGetValue(this.getTopOffset(), Progress);
        ByteSlice TextText = Progress[0];
        if (Times) {
            this.readTextBars(TextText.copy());
        }

        // A zoom block is used for visibility only when its key differs from the label-width key
        // and is present, and it is passed true. Otherwise the label-width block, if any, is
        // passed false. For example, equal keys always take the fallback path.
        boolean visibilityFound = this.getZoomLevel() != this.getLabelWidth() && this.getStyleBlocks().containsKey(this.getZoomLevel());
        if (visibilityFound) {
            this.readBarVisibility(((ByteSlice) this.getStyleBlocks().get_Item(this.getZoomLevel())).copy(), true);
        } else {
            Progress[0] = TextText;
            Visibility = this.getStyleBlocks().tryGetValue(this.getLabelWidth(), Progress);
            ByteSlice TextText0 = Progress[0];
            TextText = TextText0;
            if (Visibility) {
                this.readBarVisibility(TextText0.copy(), false);
            }
        }

        Progress[0] = TextText;
        // The times block is keyed by getScrollPosition and is read last.
        Times = this.getStyleBlocks().tryGetValue(this.getScrollPosition(), Progress);
        ByteSlice obtained1 = Progress[0];
        if (Times) {
            this.readBarTimes(obtained1.copy());
        }
    }

    protected abstract void readBarColors(ByteSlice block);
}
