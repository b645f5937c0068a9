/*
 * Fills a GanttChartView from the byte blocks of a view record, one overridden hook per block,
 * each reading fixed offsets in its own array. Auto filters come from the layout block through
 * FilterCriteriaReader. Bar styles come from the filter and sort blocks through one shared
 * GanttBarStyleReader2. Gridlines, text styles, progress lines, timescale tiers and view settings
 * come from the other blocks. Reading the header block also reads the top tier from a second block
 * found by tick spacing.
 */
package com.aspose.tasks;

import com.aspose.tasks.Predicate;
import com.aspose.tasks.private_.collection.GenericDictionary;

class GanttChartViewReader extends ViewDataReader {

    /**
     * Created once in the constructor and used by both readFilterBlock (full bar styles) and
     * readSortBlock (compact bar styles).
     */
    private final GanttBarStyleReader2 styleReader;

    GanttChartViewReader(GenericDictionary<Integer, byte[]> dictionary) {
        super(dictionary);
        this.styleReader = new GanttBarStyleReader2();
    }

    @Override
    protected void readLayoutBlock(byte[] data) {
        // The count is unsigned 16-bit at byte 8, and the first entry starts at 0x10. With a first
        // entry size of 0x30, the second entry begins at 0x40.
        int count = ((int) BinaryConverter.readInt16FromBytes(data, 8)) & 0xffff;
        int offset = 0x10;
        FilterCriteriaReader2 reader = new FilterCriteriaReader();
        for (int i = 0; i < count; ++i) {
            int entrySize = ((int) BinaryConverter.readInt16FromBytes(data, offset)) & 0xffff;

            // A zero size would never advance the offset, so reading stops even if fewer than
            // count entries were seen.
            if (entrySize == 0) {
                break;
            }

            // Criteria start 4 bytes into the entry. The unsigned 16-bit value at entry byte 12 is
            // passed as readCriteria's third argument.
            FilterCriteria criteria = reader.readCriteria(data, offset + 4, ((int) BinaryConverter.readInt16FromBytes(data, offset + 12)) & 0xffff);

            if (criteria != null) {
                Filter filter = new Filter();
                // Uids follow the entry position starting at 1, so an entry whose criteria are
                // null leaves a gap in the uid sequence.
                filter.setUid(i + 1);
                filter.setCriteria(criteria);
                getChartView().getAutoFilters().add(filter);
            }

            offset += entrySize;
        }
    }

    @Override
    protected void readFilterBlock(final byte[] data) {
        GanttChartView gcView = getChartView();
        gcView.setBarStyleList(styleReader.readBarStyles(new ByteSlice(data)));
    }

    @Override
    protected void readSortBlock(byte[] data) {
        getChartView().setCustomBarStyleList(styleReader.readCompactBarStyles(new ByteSlice(data)));
    }

    @Override
    protected void readGridBlock(byte[] data) {
        // Thirteen gridline records sit 10 bytes apart, from 0x63 to 0xDB. Each is paired with a
        // code for readGridlines, and the list keeps this offset order, not code order.
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x0063, 0x03));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x006D, 0x04));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x0077, 0x07));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x0081, 0x08));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x008b, 0x01));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x0095, 0x02));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x009F, 0x00));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00A9, 0x09));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00B3, 0x0D));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00BD, 0x0E));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00C7, 0x0A));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00D1, 0x0B));
        getChartView().getGridlineList().addItem(super.readGridlines(data, 0x00DB, 0x0C));
    }

    @Override
    protected void readProgressLines(byte[] data) {
        // The base reader runs first; the bytes below then add colours, patterns, shapes and
        // dates.
        super.readProgressLines(data);
        ProgressLines pl = getChartView().getProgressLines();
        // Bytes 64 to 71 alternate a colour code, mapped through FieldTypeCodes and copied, with a
        // pattern or shape value, first for the current lines and then for the other lines.
        pl.setLineColorValue(FieldTypeCodes.lookupFieldType(data[64] & 0xff).copy());
        pl.setLinePattern(data[65] & 0xff);
        pl.setProgressPointColorValue(FieldTypeCodes.lookupFieldType(data[66] & 0xff).copy());
        pl.setProgressPointShape(data[67] & 0xff);
        pl.setOtherLineColorValue(FieldTypeCodes.lookupFieldType(data[68] & 0xff).copy());
        pl.setOtherLinePattern(data[69] & 0xff);
        pl.setOtherProgressPointColorValue(FieldTypeCodes.lookupFieldType(data[70] & 0xff).copy());
        pl.setOtherProgressPointShape(data[71] & 0xff);
        // Selected dates are 2-byte values from 0x48 (72), right after those style bytes. The
        // count comes from 0x32, and the loop also stops at the array's end.
        int count = ((int) BinaryConverter.readInt16FromBytes(data, 0x32)) & 0xffff;
        if (count > 0) {
            for (int i = 0, offset = 0x48; i < count && offset < data.length; ++i, offset += 2) {
                pl.getSelectedDateValues().addItem(BinaryConverter.readDateShort(new ByteSlice(data), offset).copy());
            }
        }
    }

    @Override
    protected void readFormatBlock(byte[] data) {
        // Each table text style is a 16-byte record, and a trailing partial record is ignored, so
        // 40 bytes give 2 styles.
        int size = 16;
        int count = data.length / size;
        for (int i = 0, offset = 0; i < count; ++i, offset += size) {
            getChartView().getTableTextStyleList().addItem(readTableTextStyle(data, offset));
        }
    }

    @Override
    protected void readGroupBlock(byte[] data) {
        // Seventeen text styles sit 4 bytes apart, from 0x1A to 0x5A, each paired with a code for
        // readTextStyle.
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x001a, 0x0c));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x001e, 0x00));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0022, 0x02));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0026, 0x01));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x002A, 0x05));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x002E, 0x03));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0032, 0x09));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0036, 0x08));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x003A, 0x0F));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x003E, 0x10));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0042, 0x11));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0046, 0x0D));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x004A, 0x0E));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x004E, 0x12));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0052, 0x13));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x0056, 0x14));
        getChartView().getTextStyleList().addItem(readTextStyle(data, 0x005A, 0x07));
        // Drop the entries that could not be read.
        getChartView().getTextStyleList().removeAll(new Predicate<TextStyle>() {
            @Override
            public boolean test(TextStyle style) {
                return null == style;
            }
        });
    }

    @Override
    protected void readHeaderBlock(byte[] data) {
        // One flag byte serves both tiers. Bits 0x01 and 0x08 give ticks and fiscal year for the
        // middle tier, and bits 0x02 and 0x10 give them for the bottom tier.
        int flags = ((int) data[0xe4]) & 0xff;
        TimescaleTier tier = new TimescaleTier();
        tier.setShowTicks((flags & 0x0001) != 0);
        tier.setUsesFiscalYear((flags & 0x0008) != 0);
        tier.setUnit(data[0xf2]);
        tier.setCount(((int) data[0xf6]) & 0xff);
        tier.setLabel(((int) (BinaryConverter.readInt16FromBytes(data, 0xfa)) & 0xffff));
        // Alignment bytes here are stored offset by 32, so a stored 34 becomes 2. Any result
        // outside 0..2 becomes 1.
        tier.setAlignment(toTimescaleAlignment((((int) data[0x100]) & 0xff) - 32));
        getChartView().setMiddleTimescaleTier(tier);

        tier = new TimescaleTier();
        tier.setShowTicks((flags & 0x0002) != 0);
        tier.setUsesFiscalYear((flags & 0x0010) != 0);
        tier.setUnit(((int) data[0xf4]));
        tier.setCount(((int) data[0xf8]) & 0xff);
        tier.setLabel(((int) (BinaryConverter.readInt16FromBytes(data, 0xfc)) & 0xffff));
        tier.setAlignment(toTimescaleAlignment((((int) data[0xfe]) & 0xff) - 32));
        getChartView().setBottomTimescaleTier(tier);

        // The top tier is read from a separate block after both other tiers are set.
        readRootBlockPlaceholderUnused();
    }

    @Override
    protected void readRootBlockPlaceholderUnused() {
        // When no block exists under the getTickSpacing key, the top tier is left unset.
        byte[] data = getDataBlocks().containsKey(getTickSpacing()) ? getDataBlocks().get_Item(getTickSpacing()) : null;
        if (data == null) {
            return;
        }
        TimescaleTier tier = new TimescaleTier();
        tier.setShowTicks((data[0x30] & 0xff) != 0);
        tier.setUsesFiscalYear((data[0x3c] & 0xff) != 0);
        tier.setUnit(data[0x1e]);
        tier.setCount(((int) data[0x20]) & 0xff);
        tier.setLabel(((int) (BinaryConverter.readInt16FromBytes(data, 0x22)) & 0xffff));
        // Here the alignment offset is 20, not 32: a stored 21 becomes 1, while a stored 40
        // becomes 20 and falls back to 1.
        tier.setAlignment(toTimescaleAlignment((((int) data[0x24]) & 0xff) - 20));
        getChartView().setTopTimescaleTier(tier);
    }

    // an alignment outside 0..2 is read as centered
    private static int toTimescaleAlignment(int value) {
        if (value > 2 || value < 0) {
            value = 1;
        }

        return value;
    }

    @Override
    protected void readRootBlock(byte[] data) {
        // View settings are single bytes near 0x480. Any non-zero flag byte means true, and the
        // bar size and the non-working colour code are read as unsigned bytes.
        getChartView().setShowDrawings((data[0x484] & 0xff) != 0);
        getChartView().setBarRounding((data[0x486] & 0xff) != 0);
        getChartView().setShowBarSplits((data[0x488] & 0xff) != 0);
        getChartView().setRollUpGanttBars((data[0x4a2] & 0xff) != 0);
        getChartView().setHideRollupBarsWhenSummaryExpanded((data[0x4a4] & 0xff) != 0);
        getChartView().setBarSize(((int) data[0x48b]) & 0xff);
        getChartView().setNonWorkingTimeColorValue(FieldTypeCodes.lookupFieldType(((int) data[0x481]) & 0xff).copy());
    }
}
