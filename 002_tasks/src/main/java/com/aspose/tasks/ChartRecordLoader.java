/*
 * Reads Gantt chart view settings out of binary records and stores them on the view from
 * getChartView(). The stored settings are auto filters, bar styles, gridlines, progress lines,
 * table and text styles, timescale tiers, and bar display flags. BinaryViewReader decides when
 * each override runs and hands it one ByteSlice. The override reads fields at fixed byte offsets,
 * masking bytes and 16-bit words to unsigned values, and passes a fresh section.copy() to each
 * helper call. The shared barStyleReader serves both bar style overrides. readBars also fetches a
 * separate record through getRecords() and getBarSpacing() to fill the top timescale tier.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;

class ChartRecordLoader extends BinaryViewReader {
    private final GanttBarStyleReader barStyleReader = new GanttBarStyleReader();

    ChartRecordLoader(GenericDictionary<Integer, ByteSlice> records) {
        super(records);
    }

    @Override
    protected void readSection(ByteSlice section) {
        // The test count is an unsigned 16-bit word at offset 8, and the 0xFFFF mask keeps it in
        // the range 0 to 65535.
        int numTests =
                BinaryConverter.readUInt16(section.copy(), 8) & 0xFFFF;
        // Filter records start at byte 16. Each record holds its size at pos, its item count at
        // pos + 12, and its criteria data from pos + 4.
        int pos = 16;
        FilterCriteriaBuilder criteriaBuilder
                = new CompoundFileHeaderReader();

        for (int i = 0; i < numTests; i++) {
            int recordSize =
                    BinaryConverter.readUInt16(section.copy(), pos) & 0xFFFF;
            // A zero size ends the loop early, because otherwise pos would never advance and the
            // same record would be read again.
            if (recordSize == 0) {
                break;
            }

            int numItems =
                    BinaryConverter.readUInt16(section.copy(), pos + 12) & 0xFFFF;
            // When buildCriteria returns null, no filter is added, but pos still advances and
            // index i + 1 is still used up. For example, if record 2 yields null, the added
            // filters have indexes 1 and 3.
            FilterCriteria criteria = criteriaBuilder.buildCriteria(section.copy(), pos + 4, numItems);
            if (criteria != null) {
                Filter filter = new Filter();
                filter.setIndex(i + 1);

                // Add the filter to this table
                filter.setCriteria(criteria);
                getChartView().getAutoFilters().add(filter);
            }
            // The next record starts right after this one. For example, pos 16 with size 40 moves
            // to 56.
            pos += recordSize;
        }
    }

    @Override
    protected void readSectionWithFlag(ByteSlice rawData, boolean isFixedSize) {
        // The isFixedSize flag from the base reader is passed straight to readGanttBarStyles,
        // which picks how the styles are laid out.
        getChartView().setBarStyleList(barStyleReader.readGanttBarStyles(rawData.copy(), isFixedSize));
    }

    @Override
    protected void readFooter(ByteSlice data) {
        getChartView().setCustomBarStyleList(barStyleReader.readLegacyGanttBarStyles(data.copy()));
    }

    @Override
    protected void readHeader(ByteSlice rawData) {
        // Thirteen gridline entries are read from offsets spaced 10 bytes apart, from 0x63 to
        // 0xdb. Each offset is paired with the number given as the third argument. The list order
        // follows the offsets, not those numbers.
        getChartView().getGridlineList().addItem(
                super.readGridlines(rawData.copy(), 0x63, 3));
        getChartView().getGridlineList().addItem(
                super.readGridlines(rawData.copy(), 0x6d, 4));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0x77, 7));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0x81, 8));
        getChartView().getGridlineList().addItem(
                super.readGridlines(rawData.copy(), 0x8b, 1));
        getChartView().getGridlineList().addItem(
                super.readGridlines(
                        rawData.copy(), 0x95, 2));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0x9f, 0));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0xa9, 9));
        getChartView().getGridlineList().addItem(
                super.readGridlines(rawData.copy(), 0xb3, 13));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0xbd, 14));
        getChartView().getGridlineList().addItem(
                super.readGridlines(rawData.copy(), 0xc7, 10));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0xd1, 11));
        getChartView().getGridlineList().addItem(super.readGridlines(rawData.copy(), 0xdb, 12));
    }

    @Override
    protected void readProgressLines(ByteSlice section) {
        // The base reader runs first. Eight single bytes at 0x40 to 0x47 then set color, pattern,
        // color and shape for the progress line, and the same four again for the other line. Color
        // bytes go through CodeTable.fromCode.
        super.readProgressLines(section.copy());
        ProgressLines progressLineSettings = getChartView().getProgressLines();

        progressLineSettings.setLineColorValue(CodeTable.fromCode(
                section.byteAt(0x40) & 0xFF));
        progressLineSettings.setLinePattern(section.byteAt(0x40 + 1) & 0xFF);
        progressLineSettings.setProgressPointColorValue(CodeTable.fromCode(
                section.byteAt(0x40 + 2) & 0xFF));
        progressLineSettings.setProgressPointShape(
                section.byteAt(0x40 + 3) & 0xFF);
        progressLineSettings.setOtherLineColorValue(CodeTable.fromCode(
                section.byteAt(0x40 + 4) & 0xFF));
        progressLineSettings.setOtherLinePattern(
                section.byteAt(0x40 + 5) & 0xFF);
        progressLineSettings.setOtherProgressPointColorValue(CodeTable.fromCode(
                section.byteAt(0x40 + 6) & 0xFF));
        progressLineSettings.setOtherProgressPointShape(
                section.byteAt(0x40 + 7) & 0xFF);

        // Load the fixed dates
        int numberOfFixedDateTimes =
                BinaryConverter.readUInt16(section.copy(), 0x32) & 0xFFFF;
        // The date count is a 16-bit word at 0x32. Dates are 2-byte values starting at offset 72,
        // so a count of 3 reads offsets 72, 74 and 76. The loop also stops once index reaches the
        // slice length.
        if (numberOfFixedDateTimes > 0) {
            int index = 72;
            for (int i = 0; i < numberOfFixedDateTimes && index < section.getLength(); i++, index += 2) {
                progressLineSettings.getSelectedDateValues().addItem(
                        BinaryConverter.readDateShort(section.copy(), index).copy());
            }
        }
    }

    @Override
    protected void readLegend(ByteSlice rawData) {
        // The legend data holds 16-byte table text style records. Integer division drops any
        // partial tail, so a length of 50 gives 3 styles at offsets 0, 16 and 32.
        int size = 16;
        int textCount = rawData.getLength() / size;
        int pos = 0;
        for (int i = 0; i < textCount; i++, pos += size) {
            getChartView().getTableTextStyleList().addItem(readTableTextStyle(rawData.copy(), pos));
        }
    }

    @Override
    protected void readCaption(ByteSlice rawData) {
        // Seventeen text styles are read at 4-byte steps from 0x1a to 0x5a. Each is paired with
        // the number in the third argument, and the list keeps offset order.
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x1a, 12));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x1e, 0));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x22, 2));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x26, 1));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x2a, 5));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x2e, 3));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x32, 9));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x36, 8));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x3a, 15));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x3e, 16));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x42, 17));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x46, 13));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x4a, 14));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x4e, 18));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x52, 19));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x56, 20));
        getChartView().getTextStyleList().addItem(readTextStyle(rawData.copy(), 0x5a, 7));

        // Remove the entries that could not be read.
        getChartView().getTextStyleList().removeAll(new Predicate<TextStyle>() {
            @Override
            public boolean test(TextStyle v) {
                return v == null;
            }
        });
    }

    @Override
    protected void readBars(ByteSlice section) {
        // One flag byte drives both tiers: bits 0x01 and 0x08 set the middle tier's ticks and
        // fiscal year, and bits 0x02 and 0x10 set the bottom tier's. For example, flags 0x09 turns
        // both on for the middle tier and both off for the bottom tier.
        int flags1 = section.byteAt(0xe4) & 0xFF;

        TimescaleTier tier = new TimescaleTier();
        tier.setShowTicks((flags1 & 0xFF & 0x0001) != 0);
        tier.setUsesFiscalYear((flags1 & 0xFF & 0x0008) != 0);
        // The unit byte is passed unmasked, so it keeps its signed Java value, while the count
        // byte is masked to 0 to 255.
        tier.setUnit(section.byteAt(0xf2));
        tier.setCount(section.byteAt(0xf6) & 0xFF);

        tier.setLabel(
                BinaryConverter.readUInt16(section.copy(), 0xfa) & 0xFFFF);

        // The alignment argument is the stored byte minus 32, so byte 33 gives 1. The middle tier
        // reads this byte at 0x100 and the bottom tier reads it at 0xfe.
        tier.setAlignment(setBarHeight(
                (section.byteAt(0x100) & 0xFF) - 32));
        getChartView().setMiddleTimescaleTier(tier);

        // A new TimescaleTier is created here so that the bottom tier does not share an object
        // with the middle tier that was already set on the view.
        tier = new TimescaleTier();
        tier.setShowTicks((flags1 & 0xFF & 0x0002) != 0);
        tier.setUsesFiscalYear((flags1 & 0xFF & 0x0010) != 0);
        tier.setUnit(section.byteAt(0xf4));
        tier.setCount(section.byteAt(0xf8) & 0xFF);

        tier.setLabel(
                BinaryConverter.readUInt16(section.copy(), 0xfc) & 0xFFFF);

        tier.setAlignment(setBarHeight(
                (section.byteAt(0xfe) & 0xFF) - 32));
        getChartView().setBottomTimescaleTier(tier);

        // The top tier is stored in a separate record.
        readAllSections();
    }

    private void readAllSections() {
        // The top tier record is found in getRecords() under the key getBarSpacing(). A missing
        // record yields an empty slice, and the method returns early, leaving the top tier
        // unchanged.
        ByteSlice section = DictionaryHelper
                .getOrDefault(getRecords(), getBarSpacing(), ByteSlice.EMPTY.copy()).copy();
        if (!section.isNotEmpty()) {
            return;
        }

        TimescaleTier tier = new TimescaleTier();
        // Unlike the other tiers, the top tier stores ticks and fiscal year as whole bytes, so any
        // nonzero value counts as true. Its alignment byte sits at 36 and is reduced by 20 instead
        // of 32.
        tier.setShowTicks((section.byteAt(0x30) & 0xFF) != 0);
        tier.setUsesFiscalYear((section.byteAt(0x3c) & 0xFF) != 0);
        tier.setUnit(section.byteAt(0x1e));
        tier.setCount(section.byteAt(0x20) & 0xFF);

        tier.setLabel(
                BinaryConverter.readUInt16(section.copy(), 34) & 0xFFFF);

        tier.setAlignment(setBarHeight(
                (section.byteAt(36) & 0xFF) - 20));
        getChartView().setTopTimescaleTier(tier);
    }

    @Override
    protected void readFilters(ByteSlice section) {
        // Each display flag is a single byte at a fixed offset from 1153 to 1188, and any nonzero
        // byte counts as true. Bar size at 1163 is read as 0 to 255, and the bar color byte at
        // 1153 goes through CodeTable.fromCode.
        getChartView().setShowDrawings((section.byteAt(1156) & 0xFF) != 0);
        getChartView().setBarRounding((section.byteAt(1158) & 0xFF) != 0);
        getChartView().setShowBarSplits((section.byteAt(1160) & 0xFF) != 0);
        getChartView().setRollUpGanttBars((section.byteAt(1186) & 0xFF) != 0);
        getChartView().setHideRollupBarsWhenSummaryExpanded(
                (section.byteAt(1188) & 0xFF) != 0);

        getChartView().setBarSize(section.byteAt(1163) & 0xFF);

        getChartView().setBarColorValue(CodeTable.fromCode(section.byteAt(1153) & 0xFF));
    }
}
