/*
 * Fills the fixed-offset byte layout of a Gantt chart view from the chart view's settings. Each
 * GanttViewBinaryWriter override writes one section: the view header's gridlines, progress lines,
 * the table header's text styles, the footer's middle and bottom timescale tiers, and the
 * trailer's bar options. It also builds a separate buffer of 44-byte table text style records.
 * Text styles resolve fonts through the timescale's findOrAddFont, which can add fonts to the
 * timescale's table. writeTo copies that table into cached view data when the timescale is dirty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class GanttViewDataWriter extends GanttViewBinaryWriter {

    public GanttViewDataWriter(BlockTableReader reader) {
        super(reader);
    }

    /**
     * Bar styles are handled by a new GanttBarStyleWriter2, built over the same chart view on each
     * call.
     */
    @Override
    protected GanttBarStyleProcessor getStyleProcessor() {
        return new GanttBarStyleWriter2(this.getChartView());
    }

    /**
     * True only when the color differs from Color.empty() and at least one of its four channels is
     * nonzero; masking with 0xFF reads each channel as 0 to 255, so the sum cannot go negative.
     * Example: a non-empty color with A=0, R=0, G=0, B=0 gives false, while A=0, R=0, G=0, B=1
     * gives true.
     */
    private static boolean hasColor(Color argb) {
        return Color.notEquals(argb, Color.empty()) && (argb.getA() & 0xFF) + (argb.getR() & 0xFF) + (argb.getG() & 0xFF) + (argb.getB() & 0xFF) > 0;
    }

    @Override
    protected void writeTableStyles() {
        // Nothing to write.
    }

    /**
     * Writes fourteen gridline blocks, each 0x1E (30) bytes after the previous one, from 0x29B to
     * 0x421. The gridline type numbers do not follow offset order, so each offset must stay paired
     * with its own type. A type for which getGridlineByType returns null leaves its block
     * unchanged.
     */
    @Override
    protected void writeViewHeader(byte[] bytes) {
        // Normally defined gridlines
        writeGridlines(bytes, 0x29B, getChartView().getGridlineByType(3));
        writeGridlines(bytes, 0x2B9, getChartView().getGridlineByType(4));
        writeGridlines(bytes, 0x2D7, getChartView().getGridlineByType(7));
        writeGridlines(bytes, 0x2F5, getChartView().getGridlineByType(8));
        writeGridlines(bytes, 0x313, getChartView().getGridlineByType(15));
        writeGridlines(bytes, 0x331, getChartView().getGridlineByType(2));
        writeGridlines(bytes, 0x34F, getChartView().getGridlineByType(0));
        writeGridlines(bytes, 0x36D, getChartView().getGridlineByType(9));
        writeGridlines(bytes, 0x38B, getChartView().getGridlineByType(13));
        writeGridlines(bytes, 0x3A9, getChartView().getGridlineByType(14));
        writeGridlines(bytes, 0x3C7, getChartView().getGridlineByType(10));
        writeGridlines(bytes, 0x3E5, getChartView().getGridlineByType(11));
        writeGridlines(bytes, 0x403, getChartView().getGridlineByType(12));
        writeGridlines(bytes, 0x421, getChartView().getGridlineByType(1));
    }

    /**
     * Block layout relative to offset: normal color from 0, normal pattern at 13, interval at 14,
     * interval pattern at 15 and interval color from 16; byte 12 is not written. Each int is
     * narrowed to one byte, keeping only its low 8 bits, so 300 is stored as 44.
     */
    @Override
    protected void writeGridlines(byte[] bytes, int offset, Gridlines gl) {
        if (gl == null) {
            return;
        }

        BinaryConverter.writeColor(gl.getNormalColorValue(), bytes, offset);
        bytes[offset + 13] = (byte) gl.getNormalPattern();
        bytes[offset + 14] = (byte) gl.getInterval();
        bytes[offset + 15] = (byte) gl.getIntervalPattern();
        BinaryConverter.writeColor(gl.getIntervalColorValue(), bytes, offset + 16);
    }

    @Override
    protected void writeProgressLines(byte[] bytes) {
        // The base class writes its part first; the null check comes after that call, so a null
        // buffer still reaches the base override.
        super.writeProgressLines(bytes);
        if (bytes == null) {
            return;
        }

        // Each color below is followed 12 bytes later by its pattern or shape byte: 0x5C/0x68,
        // 0x69/0x75, 0x76/0x82 (130) and 0x83/0x8F.
        ProgressLines progressLines = getChartView().getProgressLines();
        BinaryConverter.writeColor(progressLines.getLineColorValue(), bytes, 0x5C);
        bytes[0x68] = (byte) progressLines.getLinePattern();
        BinaryConverter.writeColor(progressLines.getProgressPointColorValue(), bytes, 0x69);
        bytes[0x75] = (byte) progressLines.getProgressPointShape();
        BinaryConverter.writeColor(progressLines.getOtherLineColorValue(), bytes, 0x76);
        bytes[130] = (byte) progressLines.getOtherLinePattern();
        BinaryConverter.writeColor(progressLines.getOtherProgressPointColorValue(), bytes, (int) 0x83);
        bytes[0x8f] = (byte) progressLines.getOtherProgressPointShape();
        // The size of the selected date list goes to 0x32 as a 16-bit value before any date is
        // written.
        BinaryConverter.writeInt16(progressLines.getSelectedDateValues().size(), bytes, 0x32);

        // Dates follow from offset 144 (0x90) as 2-byte short encodings, in list order. The loop
        // stops at the end of the list or once the offset reaches the buffer length; three dates,
        // for example, land at 144, 146 and 148.
        int index = 0;
        int offset = 144;
        while (index < progressLines.getSelectedDateValues().size() && offset < bytes.length) {
            DateTimeValue date = (DateTimeValue) progressLines.getSelectedDateValues().get(index);
            BinaryConverter.copyBytes(BinaryConverter.encodeDateShort(date), bytes, offset);

            ++index;
            offset += 2;
        }
    }

    /**
     * Fills one 44-byte record: row uid at 0, field at 4, font index at 8, font style at 11, text
     * color from 12, background color from 24, background pattern at 36, flags at 40 and one
     * further flag bit at 41.
     */
    @Override
    protected void writeTableTextStyle(byte[] bytes, int offset, TableTextStyle textStyle) {
        BinaryConverter.writeInt32(textStyle.getRowUid(), bytes, offset);

        // A field of 0 is stored as -1; any other field is stored as is.
        if (textStyle.getField() == 0) {
            BinaryConverter.writeInt32(-1, bytes, offset + 4);
        } else {
            BinaryConverter.writeInt32(textStyle.getField(), bytes, offset + 4);
        }

        // Passing true lets findOrAddFont add the font to the timescale's font table. An index of
        // 0 or less leaves byte 8 untouched, which stays zero in a fresh buffer from
        // buildViewBytes.
        int fontIndex = getTimescale().findOrAddFont(textStyle.getFont(), true);
        if (fontIndex > 0) {
            bytes[offset + 8] = (byte) fontIndex;
        }

        bytes[offset + 11] = (byte) textStyle.getFont().getStyle();

        BinaryConverter.writeColor(textStyle.getColorValue(), bytes, offset + 12);
        BinaryConverter.writeColor(textStyle.getBackgroundValue(), bytes, offset + 24);
        BinaryConverter.writeInt16(textStyle.getBackgroundPattern(), bytes, offset + 36);

        // 0x10 is set in every record; the remaining bits come from the checks below.
        byte flags = 0x10;

        if (hasColor(textStyle.getColorValue())) {
            flags |= (byte) 0x08;
        }

        if (hasColor(textStyle.getBackgroundValue())) {
            flags |= (byte) 0x40;
        }

        if (textStyle.getBackgroundPattern() != 0) {
            flags |= (byte) 0x80;
        }

        // Font style bits map onto other flag bits: 1 to 0x01, 2 to 0x04, 4 to 0x02, and 8 to bit
        // 0x01 of byte 41. Example: style 3 with a text color and no background color or pattern
        // gives 0x10|0x08|0x01|0x04 = 0x1D.
        if ((textStyle.getFont().getStyle() & 1) == 1) {
            flags |= (byte) 0x01;
        }

        if ((textStyle.getFont().getStyle() & 2) == 2) {
            flags |= (byte) 0x04;
        }

        if ((textStyle.getFont().getStyle() & 4) == 4) {
            flags |= (byte) 0x02;
        }

        if ((textStyle.getFont().getStyle() & 8) == 8) {
            // Byte 41 is ORed, so bits already set there stay, whereas byte 40 is replaced whole
            // by flags at the end.
            bytes[offset + 40 + 1] |= (byte) 0x01;
        }

        bytes[offset + 40] = flags;
    }

    /**
     * Allocates one 44-byte record per table text style and writes them in list order, so an empty
     * list yields an empty array. The offset advances by 44 after each record, so records never
     * overlap.
     */
    @Override
    protected byte[] buildViewBytes() {
        byte[] data = new byte[44 * getChartView().getTableTextStyleList().size()];

        int offset = 0;
        Iterator<TableTextStyle> it = getChartView().getTableTextStyleList().iterator();
        try {
            while (it.hasNext()) {
                TableTextStyle style = it.next();
                writeTableTextStyle(data, offset, style);
                offset += 44;
            }
        } finally {
            // The iterator is disposed even when writing a record throws, but only when it is a
            // ClosableIterator.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        return data;
    }

    /**
     * Nothing is written for a null style or for one whose font name is null or empty, so the
     * 32-byte block keeps its previous bytes.
     */
    @Override
    protected void writeTextStyle(byte[] bytes, int offset, TextStyle textStyle) {
        if (textStyle == null) {
            return;
        }

        if (StringUtil.isNullOrEmpty(textStyle.getFont().getName())) {
            return;
        }

        // Layout relative to offset: font index at 0, written even when it is 0 or negative and
        // narrowed to a byte; font style at 3; text color from 4; background color from 16;
        // background pattern from 28.
        bytes[offset] = (byte) getTimescale().findOrAddFont(textStyle.getFont(), true);
        bytes[offset + 3] = (byte) textStyle.getFont().getStyle();
        BinaryConverter.writeColor(textStyle.getColorValue(), bytes, offset + 4);
        BinaryConverter.writeColor(textStyle.getBackgroundValue(), bytes, offset + 16);

        // When all four background channels are zero, bytes 7 and 19 both end up 0xFF whatever
        // they held, since ORing with 0xFF sets all eight bits.
        if ((textStyle.getBackgroundValue().getA() & 0xFF) + (textStyle.getBackgroundValue().getR() & 0xFF) + (textStyle.getBackgroundValue().getG() & 0xFF) + (textStyle.getBackgroundValue().getB() & 0xFF) == 0) {
            bytes[offset + 7] = (byte) (bytes[offset + 8] | 0xFF);
            bytes[offset + 19] = (byte) (bytes[offset + 19] | 0xFF);
        }

        BinaryConverter.writeInt16(textStyle.getBackgroundPattern(), bytes, offset + 28);
    }

    /**
     * Writes seventeen text style blocks, 0x20 (32) bytes apart, from 0x1A to 0x21A. Item types
     * are not in offset order, so each offset is tied to its own type.
     */
    @Override
    protected void writeTableHeader(byte[] bytes) {
        writeTextStyle(bytes, 0x1A, getChartView().getTextStyleByItemType(12));
        writeTextStyle(bytes, 0x3A, getChartView().getTextStyleByItemType(0));
        writeTextStyle(bytes, 0x5A, getChartView().getTextStyleByItemType(2));
        writeTextStyle(bytes, 0x7A, getChartView().getTextStyleByItemType(1));
        writeTextStyle(bytes, 0x9A, getChartView().getTextStyleByItemType(5));
        writeTextStyle(bytes, 0xBA, getChartView().getTextStyleByItemType(3));
        writeTextStyle(bytes, 0xDA, getChartView().getTextStyleByItemType(9));

        writeTextStyle(bytes, 0xFA, getChartView().getTextStyleByItemType(8));
        writeTextStyle(bytes, 0x11A, getChartView().getTextStyleByItemType(15));
        writeTextStyle(bytes, 0x13A, getChartView().getTextStyleByItemType(16));
        writeTextStyle(bytes, 0x15A, getChartView().getTextStyleByItemType(17));
        writeTextStyle(bytes, 0x17A, getChartView().getTextStyleByItemType(13));
        writeTextStyle(bytes, (int) 0x19A, getChartView().getTextStyleByItemType(14));
        writeTextStyle(bytes, (int) 0x1BA, getChartView().getTextStyleByItemType(18));
        writeTextStyle(bytes, (int) 0x1DA, getChartView().getTextStyleByItemType(19));
        writeTextStyle(bytes, (int) 0x1FA, getChartView().getTextStyleByItemType(20));
        writeTextStyle(bytes, (int) 0x21A, getChartView().getTextStyleByItemType(7));
    }

    /**
     * One flags byte at 0x43E collects both tiers: middle ticks 0x01, middle fiscal year 0x08,
     * bottom ticks 0x02 and bottom fiscal year 0x10. It is assigned whole, replacing any earlier
     * bits; for example, middle ticks with bottom fiscal year give 0x11.
     */
    @Override
    protected void writeFooter(byte[] bytes) {
        byte flags = 0;

        TimescaleTier tier = getChartView().getMiddleTimescaleTier();
        if (tier.getShowTicks()) {
            flags |= (byte) 0x01;
        }

        if (tier.getUsesFiscalYear()) {
            flags |= (byte) 0x08;
        }

        // Middle tier fields are unit at 0x480, count at 0x484, label as 16 bits at 0x488 and
        // alignment at 0x48E. Unit, count and alignment keep only their low byte.
        bytes[0x480] = (byte) tier.getUnit();
        bytes[0x484] = (byte) tier.getCount();
        BinaryConverter.writeInt16(tier.getLabel(), bytes, 0x488);
        bytes[0x48E] = (byte) tier.getAlignment();

        tier = getChartView().getBottomTimescaleTier();

        if (tier.getShowTicks()) {
            flags |= (byte) 0x02;
        }

        if (tier.getUsesFiscalYear()) {
            flags |= (byte) 0x10;
        }

        // Bottom tier fields sit between the middle tier's: unit at 0x482, count at 0x486, label
        // at 0x48A and alignment at 0x48C.
        bytes[0x482] = (byte) tier.getUnit();
        bytes[0x486] = (byte) tier.getCount();
        BinaryConverter.writeInt16(tier.getLabel(), bytes, 0x48A);
        bytes[0x48C] = (byte) tier.getAlignment();

        // Only the low 16 bits of the timescale size percentage are kept.
        BinaryConverter.writeInt16((getChartView().getTimescaleSizePercentage()) & 0xFFFF, bytes, 0x49C);
        bytes[0x43E] = flags;

        // The top tier lives in another block of the view data, so writeFirstEntry writes it there
        // rather than into this buffer.
        writeFirstEntry();
    }

    /**
     * Looks up the block keyed by getMarginSize(); when there is no such block, or it holds no
     * data, the top tier is not written.
     */
    private void writeFirstEntry() {
        ByteBlock data = DictionaryHelper.get(getViewData().getBlocks(), getMarginSize());
        if (data == null) {
            return;
        }

        if (data.getData() != null) {
            byte[] bytes = data.getData();

            TimescaleTier tier = getChartView().getTopTimescaleTier();

            // Each flag clears bit 0 and then sets it from the tier, so the other seven bits of
            // the byte keep their values.
            bytes[0xA185] = (byte) (bytes[0xA185] & 0xFE);
            if (tier.getShowTicks()) {
                bytes[0xA185] = (byte) (bytes[0xA185] | 0x01);
            }

            bytes[0xA191] = (byte) (bytes[0xA191] & 0xFE);
            if (tier.getUsesFiscalYear()) {
                bytes[0xA191] = (byte) (bytes[0xA191] | 0x01);
            }

            // Top tier fields are unit at 0xA15F, count at 0xA161, label as 16 bits at 0xA163 and
            // alignment at 0xA165, all written into the block's own byte array.
            bytes[0xA15F] = (byte) tier.getUnit();
            bytes[0xA161] = (byte) tier.getCount();
            BinaryConverter.writeInt16(tier.getLabel(), bytes, 0xA163);
            bytes[0xA165] = (byte) tier.getAlignment();
        }
    }

    /**
     * Bar color goes to 0x8AF. Each of the five boolean options owns bit 0 of one byte (0x8BD,
     * 0x8BF, 0x8C1, 0x8CB, 0x4A4), cleared and then set, so the rest of each byte is kept.
     */
    @Override
    protected void writeTrailer(byte[] bytes) {
        BinaryConverter.writeColor(getChartView().getBarColorValue(), bytes, 0x8AF);
        bytes[0x8BD] = (byte) (bytes[0x8BD] & 0xFE);
        if (getChartView().getShowDrawings()) {
            bytes[0x8BD] = (byte) (bytes[0x8BD] | 0x01);
        }

        bytes[0x8BF] = (byte) (bytes[0x8BF] & 0xFE);
        if (getChartView().getBarRounding()) {
            bytes[0x8BF] = (byte) (bytes[0x8BF] | 0x01);
        }

        bytes[0x8C1] = (byte) (bytes[0x8C1] & 0xFE);
        if (getChartView().getShowBarSplits()) {
            bytes[0x8C1] = (byte) (bytes[0x8C1] | 0x01);
        }

        bytes[0x8CB] = (byte) (bytes[0x8CB] & 0xFE);
        if (getChartView().getRollUpGanttBars()) {
            bytes[0x8CB] = (byte) (bytes[0x8CB] | 0x01);
        }

        bytes[0x4A4] = (byte) (bytes[0x4A4] & 0xFE);
        if (getChartView().getHideRollupBarsWhenSummaryExpanded()) {
            bytes[0x4A4] = (byte) (bytes[0x4A4] | 0x01);
        }

        // Bar size is narrowed to one byte, keeping its low 8 bits.
        bytes[0x8C4] = (byte) getChartView().getBarSize();
    }

    /**
     * Writes the fonts that the view's styles added to the font table into the font record
     * (54525952) of the given view data, as GanttViewWriter.writeData does for its view data;
     * FontTableWriter appends only the fonts the record does not list yet. While the font table
     * holds no new font, the data is left untouched.
     */
    public final void writeTo(CachedBytes data) {
        // With no timescale, or with a font table that is not dirty, the cached bytes stay
        // unchanged.
        if (getTimescale() == null || !getTimescale().isDirty()) {
            return;
        }
        // Parses the cached bytes into their block table so that the font record can be reached by
        // its key.
        BlockTableReader repository = new BlockTableReader(new com.aspose.tasks.private_.io.MemoryStream(data.getData()));
        FontTableWriter writer = new FontTableWriter(repository.getBlocks().get_Item(54525952).getData(), getTimescale().getFonts());
        writer.write();
        // Serializing comes after writer.write(), and the re-encoded block table replaces the
        // cached bytes as a whole.
        data.setData(new BlockTableWriter(repository.getBlocks()).toBytes());
    }
}
