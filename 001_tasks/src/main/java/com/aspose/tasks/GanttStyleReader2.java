/*
 * Reads Gantt chart view formatting out of binary record slices and stores it on the chart view
 * from the base reader. This covers auto-filters, bar styles, gridlines, progress lines, table and
 * item text styles, timescales and bar options. Each read method takes fields at fixed byte
 * offsets. Bar styles are delegated to a GanttBarStyleReader and timescales to a TimescaleReader,
 * both created once per reader. Text styles look up fonts in the table from getFontCache; an item
 * style whose font is missing is dropped, and a table style without a font is built with no font.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class GanttStyleReader2 extends GanttStyleReader {
    private final GanttBarStyleReader decoder = new GanttBarStyleReader();
    private final TimescaleReader codec = new TimescaleReader(41311);

    public GanttStyleReader2(GenericDictionary<Integer, ByteSlice> records) {
        super(records);
    }

    @Override
    protected void readBarLayout(ByteSlice data) {
        int i = 16;
        int i2 = ByteWriter.readUInt16At(data.copy(), 8) & 65535;
        OffsetRecordReader criteriaReader = new OffsetRecordReader();
        for (int i3 = 0; i3 < i2; i3++) {
            int i4 = i;
            int readUInt16At = ByteWriter.readUInt16At(data.copy(), i + 4) & 65535;
            int readUInt16At2 = ByteWriter.readUInt16At(data.copy(), i + 26) & 65535;
            if (readUInt16At == 0 || readUInt16At2 == 0) {
                return;
            }
            int i5 = i + 12;
            i = i5;
            int[] iArr = new int[]{i5};
            // Criteria parsing starts 12 bytes into the record. The next record starts at the
            // later of where parsing stopped and the record start plus its length. Example: a
            // record at 16 with length 40 whose criteria end at 50 puts the next record at 56.
            FilterCriteria criteria = criteriaReader.parseFilter(data.copy(), iArr, -1, readUInt16At2);
            int i6 = iArr[0];
            // continue after the criteria, but never before the end of the record
            i = MathHelper.max(i6, i4 + readUInt16At);
            if (criteria != null) {
                Filter filter = new Filter();
                // Filters are numbered from 1 by their position, so a record whose criteria parse
                // to null still uses up its number.
                filter.setIndex(i3 + 1);
                filter.setCriteria(criteria);
                getChartView().getAutoFilters().add(filter);
            }
        }
    }

    @Override
    protected void readBarVisibility(ByteSlice data, boolean z) {
        // The flag z is passed unchanged to the bar style reader, and the result replaces the
        // view's bar style list.
        getChartView().setBarStyleList(decoder.readGanttBarStyles(data.copy(), z));
    }

    @Override
    protected void readBarTimes(ByteSlice data) {
        getChartView().setCustomBarStyleList(decoder.readLegacyGanttBarStyles(data.copy()));
    }

    /**
     * Starts from the normalized style byte at i + 11 and clears each bit that its enabling flag
     * does not allow. In b, bit 1 keeps style bit 1, bit 4 keeps style bit 2 and bit 2 keeps style
     * bit 4; bit 1 of the byte at i + 41 keeps style bit 8. Example: a normalized style of 15 with
     * b = 1 and a zero byte at i + 41 leaves 1.
     */
    private static int combineFontStyle(ByteSlice data, int i, byte b) {
        int normalizeFlags = ByteWriter.normalizeFlags(data.byteAt(i + 11));
        if (!CollectionUtil.hasBits(b, 1)) {
            normalizeFlags &= -2;
        }
        if (!CollectionUtil.hasBits(b, 4)) {
            normalizeFlags &= -3;
        }
        if (!CollectionUtil.hasBits(b, 2)) {
            normalizeFlags &= -5;
        }
        if (!CollectionUtil.hasBits(data.byteAt(i + 40 + 1), 1)) {
            return normalizeFlags & -9;
        }
        return normalizeFlags;
    }

    @Override
    protected void readBarStyles(ByteSlice data) {
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 667, 3));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 697, 4));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 727, 7));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 757, 8));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 787, 15));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 817, 2));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 847, 0));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 877, 9));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 907, 13));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 937, 14));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 967, 10));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 997, 11));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 1027, 12));
        getChartView().getGridlineList().addItem(readGridlines(data.copy(), 1057, 1));
    }

    @Override
    protected Gridlines readGridlines(ByteSlice data, int i, int i2) {
        Gridlines gridlines = new Gridlines();
        gridlines.setType(i2);
        gridlines.setNormalColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), i)));
        gridlines.setNormalPattern(data.byteAt(i + 13) & 255);
        gridlines.setInterval(data.byteAt(i + 14) & 255);
        gridlines.setIntervalPattern(data.byteAt(i + 15) & 255);
        gridlines.setIntervalColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), i + 16)));
        return gridlines;
    }

    @Override
    protected void readProgressLines(ByteSlice data) {
        // The base class reads its progress line fields first. This override then reads colors,
        // patterns and point shapes at fixed offsets from 92 to 143.
        super.readProgressLines(data.copy());
        ProgressLines progressLines = getChartView().getProgressLines();
        progressLines.setLineColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), 92)));
        progressLines.setLinePattern(data.byteAt(104) & 255);
        progressLines.setProgressPointColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), 105)));
        progressLines.setProgressPointShape(data.byteAt(117) & 255);
        progressLines.setOtherLineColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), 118)));
        progressLines.setOtherLinePattern(data.byteAt(130) & 255);
        progressLines.setOtherProgressPointColor(Color.toColor(ByteWriter.readRgbColor(data.copy(), 131)));
        progressLines.setOtherProgressPointShape(data.byteAt(143) & 255);
        int i = 0;
        int i2 = 144;
        // Selected dates start at 144, two bytes each, counted by the unsigned 16-bit value at 50.
        // The loop stops at the end of the slice, so a count of 5 in a 150-byte slice yields only
        // three dates, at 144, 146 and 148.
        int readUInt16At = ByteWriter.readUInt16At(data.copy(), 50) & 65535;
        if (readUInt16At > 0) {
            while (i < readUInt16At) {
                int i3 = i2;
                if (i3 >= data.getLength()) {
                    return;
                }
                progressLines.getSelectedDateValues().addItem(ByteWriter.readDate(data.copy(), i2).copy());
                i2 += 2;
                i++;
            }
        }
    }

    @Override
    protected TableTextStyle readTableTextStyle(ByteSlice data, int i) {
        TableTextStyle tableTextStyle;
        // Reads the entry at i: a 32-bit value at i for the TableTextStyle constructor, the field
        // at i + 4 with -1 stored as 0, the font index at i + 8 and the flag byte at i + 40.
        int readInt32At = ByteWriter.readInt32At(data.copy(), i);
        byte b = data.byteAt(i + 40);
        int readInt32At2 = ByteWriter.readInt32At(data.copy(), i + 4);
        if (readInt32At2 == -1) {
            readInt32At2 = 0;
        }
        FontDescriptor[] fontDescriptorArr = new FontDescriptor[]{null};
        // When the font is found, combineFontStyle narrows its style, and a new descriptor is made
        // only if the style differs, so the cached descriptor itself is never changed. Without a
        // font, the style is built without one.
        boolean tryGetValue = getFontCache().tryGetValue(data.byteAt(i + 8) & 255, fontDescriptorArr);
        FontDescriptor fontDescriptor = fontDescriptorArr[0];
        if (tryGetValue) {
            int combineFontStyle = combineFontStyle(data.copy(), i, b);
            if (combineFontStyle != fontDescriptor.getStyle()) {
                fontDescriptor = new FontDescriptor(fontDescriptor, combineFontStyle);
            }
            tableTextStyle = new TableTextStyle(readInt32At, fontDescriptor);
            tableTextStyle.setField(readInt32At2);
        } else {
            tableTextStyle = new TableTextStyle(readInt32At);
            tableTextStyle.setField(readInt32At2);
        }
        // Bits of the flag byte b gate the optional parts: 8 for the text color at i + 12, 64 for
        // the background color at i + 24 and 128 for the background pattern at i + 36. An unset
        // part becomes an empty color or pattern 0.
        tableTextStyle.setColor(Color.toColor(CollectionUtil.hasBits(b, 8) ? ByteWriter.readArgbColor(data.copy(), i + 12) : Color.empty()));
        tableTextStyle.setBackgroundColor(Color.toColor(CollectionUtil.hasBits(b, 64) ? ByteWriter.readArgbColor(data.copy(), i + 24) : Color.empty()));
        tableTextStyle.setBackgroundPattern(CollectionUtil.hasBits(b, 128) ? data.byteAt(i + 36) & 255 : 0);
        return tableTextStyle;
    }

    @Override
    protected void readTextBars(ByteSlice data) {
        // Splits the slice into whole 44-byte entries and ignores a trailing partial one, so a
        // 100-byte slice gives two styles, at offsets 0 and 44.
        int i = 0;
        int i2 = 0;
        for (int length = data.getLength() / 44; i < length; length = length) {
            getChartView().getTableTextStyleList().addItem(readTableTextStyle(data.copy(), i2));
            i++;
            i2 += 44;
        }
    }

    @Override
    protected TextStyle readTextStyle(ByteSlice data, int i, int i2) {
        FontDescriptor[] fontDescriptorArr = new FontDescriptor[]{null};
        boolean z = getFontCache().tryGetValue(Integer.valueOf(data.byteAt(i) & 255), fontDescriptorArr) == false;
        FontDescriptor fontDescriptor = fontDescriptorArr[0];
        if (z) {
            return null;
        }
        int normalizeFlags = ByteWriter.normalizeFlags(data.byteAt(i + 3));
        if (normalizeFlags != fontDescriptor.getStyle()) {
            fontDescriptor = new FontDescriptor(fontDescriptor, normalizeFlags);
        }
        TextStyle textStyle = new TextStyle(fontDescriptor);
        textStyle.setItemType(i2);
        textStyle.setColor(Color.toColor(ByteWriter.readArgbColor(data.copy(), i + 4)));
        // a marker byte of 255 means no stored background color
        textStyle.setBackgroundColor(Color.toColor(((data.byteAt(i + 7) & 255) & 255) == 255 ? Color.empty() : ByteWriter.readArgbColor(data.copy(), i + 16)));
        textStyle.setBackgroundPattern(ByteWriter.readUInt16At(data.copy(), i + 28) & 65535);
        return textStyle;
    }

    @Override
    protected void readBarNotes(ByteSlice data) {
        // Reads nineteen text style records spaced 32 bytes apart, starting at offset 26. The
        // third argument is the item type stored on each style.
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 26, 12));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 58, 0));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 90, 2));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 122, 1));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 154, 5));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 186, 3));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 218, 9));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 250, 8));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 282, 15));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 314, 16));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 346, 17));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 378, 13));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 410, 14));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 442, 18));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 474, 19));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 506, 20));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 538, 7));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 570, 22));
        getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 602, 4));
        // Styles whose font was missing come back as null. They are removed once all the adds are
        // done, so no null entries stay in the list.
        getChartView().getTextStyleList().removeAll(new Predicate<TextStyle>() {
            @Override
            public boolean test(TextStyle textStyle) {
                return textStyle == null;
            }
        });
    }

    @Override
    protected void readBarLabels(ByteSlice data) {
        // Timescale decoding is handed entirely to the TimescaleReader, which writes straight into
        // the chart view.
        codec.readTimescales(getChartView(), data.copy());
    }

    @Override
    protected void readBarColors(ByteSlice data) {
        // Each boolean option is a single byte where any nonzero value means true. The bar size is
        // the unsigned byte at 2244 and the bar color is the RGB value at 2223.
        getChartView().setShowDrawings((data.byteAt(2237) & 255) != 0);
        getChartView().setBarRounding((data.byteAt(2239) & 255) != 0);
        getChartView().setShowBarSplits((data.byteAt(2241) & 255) != 0);
        getChartView().setRollUpGanttBars((data.byteAt(2251) & 255) != 0);
        getChartView().setHideRollupBarsWhenSummaryExpanded((data.byteAt(2253) & 255) != 0);
        getChartView().setBarSize(data.byteAt(2244) & 255);
        getChartView().setBarColorValue(ByteWriter.readRgbColor(data.copy(), 2223));
    }
}
