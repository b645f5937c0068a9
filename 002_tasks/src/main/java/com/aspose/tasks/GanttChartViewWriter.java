/*
 * Fills the byte records of a Gantt chart view with the view's settings, each override patching
 * fixed offsets in the array the superclass hands it. Text styles, fonts, progress lines,
 * timescale tiers and bar format flags come from getChartView(), while bar styles go through the
 * GanttBarStyleWriter2 that createBlockMap returns. writeGridBlock writes the middle and bottom
 * timescale tiers and then calls saveGroup, which finds a second record in the store and writes
 * the top tier there.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class GanttChartViewWriter extends ViewDataWriter {
    public GanttChartViewWriter(BlockTableReader store) {
        super(store);
    }

    @Override
    protected GanttBarStyleProcessor createBlockMap() {
        // Bar styles are written by this separate writer built over the same chart view.
        return new GanttBarStyleWriter2(getChartView());
    }

    @Override
    protected void writeBlocks() {
    }

    @Override
    protected void writeLayoutBlock(byte[] layoutData) {
        // Each font goes to a slot ten bytes after the previous one, from 99 to 219, in a fixed
        // non-sequential order of item types, so reordering these lines changes which font lands
        // in which slot.
        super.writeStyleIndex(layoutData, 99, getChartView().getTextStyleByItemType(3).getFont());
        super.writeStyleIndex(layoutData, 109, getChartView().getTextStyleByItemType(4).getFont());
        super.writeStyleIndex(layoutData, 119, getChartView().getTextStyleByItemType(7).getFont());
        super.writeStyleIndex(layoutData, 129, getChartView().getTextStyleByItemType(8).getFont());
        super.writeStyleIndex(layoutData, 139, getChartView().getTextStyleByItemType(1).getFont());
        super.writeStyleIndex(layoutData, 149, getChartView().getTextStyleByItemType(2).getFont());
        super.writeStyleIndex(layoutData, 159, getChartView().getTextStyleByItemType(0).getFont());
        super.writeStyleIndex(layoutData, 169, getChartView().getTextStyleByItemType(9).getFont());
        super.writeStyleIndex(layoutData, 179, getChartView().getTextStyleByItemType(13).getFont());
        super.writeStyleIndex(layoutData, 189, getChartView().getTextStyleByItemType(14).getFont());
        super.writeStyleIndex(layoutData, 199, getChartView().getTextStyleByItemType(10).getFont());
        super.writeStyleIndex(layoutData, 209, getChartView().getTextStyleByItemType(11).getFont());
        super.writeStyleIndex(layoutData, 219, getChartView().getTextStyleByItemType(12).getFont());
    }

    @Override
    protected void writeProgressLines(byte[] data) {
        // With no progress line record nothing is written, not even the superclass part.
        if (data == null) {
            return;
        }

        // The superclass part comes first so that the bytes set below are the ones left in the
        // array.
        super.writeProgressLines(data);
        ProgressLines ppl = getChartView().getProgressLines();
        // Colors are stored as one-byte field codes, and patterns and shapes as raw bytes: 64 to
        // 67 for the current line, 68 to 71 for the other lines.
        data[64] = (byte) FieldTypeCodes.getFieldCode(ppl.getLineColorValue());
        data[65] = (byte) ppl.getLinePattern();
        data[66] = (byte) FieldTypeCodes.getFieldCode(ppl.getProgressPointColorValue());
        data[67] = (byte) ppl.getProgressPointShape();
        data[68] = (byte) FieldTypeCodes.getFieldCode(ppl.getOtherLineColorValue());
        data[69] = (byte) ppl.getOtherLinePattern();
        data[70] = (byte) FieldTypeCodes.getFieldCode(ppl.getOtherProgressPointColorValue());
        data[71] = (byte) ppl.getOtherProgressPointShape();

        // The count at offset 50 is the full list size, even if the loop below stops early at the
        // end of the array.
        BinaryConverter.writeInt16(ppl.getSelectedDateValues().size(), data, 50);
        // Dates follow in two-byte short form, so three dates land at 72, 74 and 76.
        int offset = 72;
        for (int i = 0; i < ppl.getSelectedDateValues().size() &&
                offset < data.length; i++) {
            BinaryConverter.copyBytes(
                    BinaryConverter.encodeDateShort(((DateTimeValue) ppl.getSelectedDateValues().get(i)).getDate()), data, offset);
            offset += 2;
        }
    }

    @Override
    protected byte[] buildExtraData() {
        // Each table text style takes a fixed 16-byte slot: three styles give a 48-byte buffer
        // written at 0, 16 and 32, and no styles give an empty array.
        byte[] buffer = new byte[16 * getChartView().getTableTextStyles().size()];

        int startPos = 0;
        for (TableTextStyle ts : getChartView().getTableTextStyles()) {
            writeTableTextStyle(
                    this.getCategoryMap(), buffer, startPos, ts);
            startPos += 16;
        }

        return buffer;
    }

    @Override
    protected void writeSortBlock(byte[] record) {
        // Seventeen text styles go into four-byte slots from 0x1a to 0x5a, in an item-type order
        // unlike writeLayoutBlock's.
        writeTextStyle(record, 0x1a, getChartView().getTextStyleByItemType(12));
        writeTextStyle(record, 0x1e, getChartView().getTextStyleByItemType(0));
        writeTextStyle(record, 0x22, getChartView().getTextStyleByItemType(2));
        writeTextStyle(record, 0x26, getChartView().getTextStyleByItemType(1));
        writeTextStyle(record, 0x2a, getChartView().getTextStyleByItemType(5));
        writeTextStyle(record, 0x2e, getChartView().getTextStyleByItemType(3));
        writeTextStyle(record, 0x32, getChartView().getTextStyleByItemType(9));
        writeTextStyle(record, 0x36, getChartView().getTextStyleByItemType(8));
        writeTextStyle(record, 0x3a, getChartView().getTextStyleByItemType(15));
        writeTextStyle(record, 0x3e, getChartView().getTextStyleByItemType(16));
        writeTextStyle(record, 0x42, getChartView().getTextStyleByItemType(17));
        writeTextStyle(record, 0x46, getChartView().getTextStyleByItemType(13));
        writeTextStyle(record, 0x4a, getChartView().getTextStyleByItemType(14));
        writeTextStyle(record, 0x4e, getChartView().getTextStyleByItemType(18));
        writeTextStyle(record, 0x52, getChartView().getTextStyleByItemType(19));
        writeTextStyle(record, 0x56, getChartView().getTextStyleByItemType(20));
        writeTextStyle(record, 0x5a, getChartView().getTextStyleByItemType(7));
    }

    @Override
    protected void writeGridBlock(byte[] gridRecord) {
        // The flag byte is built from zero and replaces the byte at 0xe4 whole: 0x01 and 0x08 are
        // the middle tier's ticks and fiscal year, 0x02 and 0x10 the bottom tier's.
        int gridFlags = 0;
        TimescaleTier mts = getChartView().getMiddleTimescaleTier();
        if (mts.getShowTicks()) {
            gridFlags = gridFlags & 0xff | 0x01;
        }

        if (mts.getUsesFiscalYear()) {
            gridFlags = gridFlags & 0xff | 0x08;
        }

        gridRecord[0xf2] = (byte) mts.getUnit();
        gridRecord[0xf6] = (byte) mts.getCount();
        BinaryConverter.writeInt16(mts.getLabel(), gridRecord, 0xfa);
        // Alignment is stored plus 0x20, so alignment 1 becomes 0x21.
        gridRecord[0x100] = (byte) ((byte) mts.getAlignment() + 0x20);

        TimescaleTier tts = getChartView().getBottomTimescaleTier();
        if (tts.getShowTicks()) {
            gridFlags = gridFlags & 0xff | 0x02;
        }

        if (tts.getUsesFiscalYear()) {
            gridFlags = gridFlags & 0xff | 0x10;
        }

        gridRecord[0xf4] = (byte) tts.getUnit();
        gridRecord[0xf8] = (byte) tts.getCount();
        BinaryConverter.writeInt16(tts.getLabel(), gridRecord, 0xfc);
        gridRecord[0xfe] = (byte) ((byte) tts.getAlignment() + 0x20);

        gridRecord[0xe4] = (byte) gridFlags;

        // The top tier is not in this record; saveGroup writes it into another block.
        saveGroup();
    }

    /**
     * If the store's block map has no record under getTickSpacing(), the top tier is silently left
     * unwritten.
     */
    private void saveGroup() {
        // The group record is found under the key getTickSpacing() and changed in place.
        byte[] groupRecord = getStore().getBlocks().containsKey(getTickSpacing()) ?
                ((ByteBlock) getStore().getBlocks().get_Item(getTickSpacing())).getData() : null;
        if (groupRecord == null) {
            return;
        }

        // the top timescale tier is stored in the group record
        TimescaleTier tts = getChartView().getTopTimescaleTier();
        // Bit 0 is cleared first so a false setting can overwrite an earlier true one while the
        // byte's other bits survive.
        groupRecord[48] = (byte) (groupRecord[48] & 0xff & 0xfe);
        if (tts.getShowTicks()) {
            groupRecord[48] = (byte) (groupRecord[48] & 0xff | 0x01);
        }

        groupRecord[60] = (byte) (groupRecord[60] & 0xff & 0xfe);
        if (tts.getUsesFiscalYear()) {
            groupRecord[60] = (byte) (groupRecord[60] & 0xff | 0x01);
        }

        groupRecord[30] = (byte) tts.getUnit();
        groupRecord[32] = (byte) tts.getCount();
        BinaryConverter.writeInt16(tts.getLabel(), groupRecord, 34);
        // This record adds 0x14 rather than 0x20, so alignment 2 becomes 0x16.
        groupRecord[36] = (byte) ((byte) tts.getAlignment() + 0x14);
    }

    @Override
    protected void writeFormatBlock(byte[] data) {

        // Each boolean clears and then sets bit 0 of its own byte, keeping the byte's other bits.
        data[0x484] = (byte) (data[0x484] & 0xff & 0xfe);
        if (getChartView().getShowDrawings()) {
            data[0x484] = (byte) (data[0x484] & 0xff | 0x01);
        }

        data[0x486] = (byte) (data[0x486] & 0xff & 0xfe);
        if (getChartView().getBarRounding()) {
            data[0x486] = (byte) (data[0x486] & 0xff | 0x01);
        }

        data[0x488] = (byte) (data[0x488] & 0xff & 0xfe);
        if (getChartView().getShowBarSplits()) {
            data[0x488] = (byte) (data[0x488] & 0xff | 0x01);
        }

        data[0x4a2] = (byte) (data[0x4a2] & 0xff & 0xfe);
        if (getChartView().getRollUpGanttBars()) {
            data[0x4a2] = (byte) (data[0x4a2] & 0xff | 0x01);
        }

        data[0x4a4] = (byte) (data[0x4a4] & 0xff & 0xfe);
        if (getChartView().getHideRollupBarsWhenSummaryExpanded()) {
            data[0x4a4] = (byte) (data[0x4a4] & 0xff | 0x01);
        }

        // Bar size is cut to one byte; the bar color is stored as its field code.
        data[0x48b] = (byte) getChartView().getBarSize();
        data[0x481] = (byte) FieldTypeCodes.getFieldCode(
                getChartView().getBarColorValue());
    }
}
