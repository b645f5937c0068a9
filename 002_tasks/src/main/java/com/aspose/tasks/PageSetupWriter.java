/*
 * Writes page setup into a fixed-size byte block. serialize allocates getHeaderSize() bytes, 270
 * here, and runs the writers for margins, page settings, view settings, legend and flags in that
 * order. Unwritten bytes stay zero. The order matters because writePageViewSettings may put 0x80
 * into byte 23, and writeFlags then ORs bit 0 into that byte instead of replacing it. Paper size
 * and first page number are placed relative to the end, so a subclass with a different size moves
 * them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class PageSetupWriter {
    private PageInfo pageInfo;
    private byte[] buffer;

    protected int getHeaderSize() {
        return 270;
    }

    public final byte[] serialize(PageInfo sheet) {
        this.pageInfo = sheet;
        this.buffer = new byte[this.getHeaderSize()];
        this.writeMargins();
        this.writePageSettings();
        this.writePageViewSettings();
        this.writeLegend();
        this.writeFlags();
        return this.buffer;
    }

    private void writeLegend() {
        // Lengths are stored as thousandths in 32-bit integers, so a legend width of 2.5 becomes
        // 2500 at offset 16. The legend flag is stored at byte 24 as its value plus one.
        ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(this.pageInfo.getLegend().getWidth() * 1000.0D), 14), this.buffer, 16);
        this.buffer[24] = (byte) (this.pageInfo.getLegend().getLegendOn() + 1);
    }

    private void writeMargins() {
        // The four margins go at offsets 0, 4, 8 and 12 on the same thousandths scale, and the
        // borders value goes in byte 25.
        ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(this.pageInfo.getMargins().getLeft() * 1000.0D), 14), this.buffer, 0);
        ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(this.pageInfo.getMargins().getRight() * 1000.0D), 14), this.buffer, 4);
        ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(this.pageInfo.getMargins().getTop() * 1000.0D), 14), this.buffer, 8);
        ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(this.pageInfo.getMargins().getBottom() * 1000.0D), 14), this.buffer, 12);
        this.buffer[25] = (byte) this.pageInfo.getMargins().getBorders();
    }

    private void writePageSettings() {
        if (this.pageInfo.getPageSettings().isPortrait()) {
            this.buffer[26] = 1;
        }

        if (!this.pageInfo.getPageSettings().getAdjustToPercentOfNormalSize()) {
            this.buffer[27] = 1;
        }

        ByteWriter.writeInt16(this.pageInfo.getPageSettings().getPagesInWidth(), this.buffer, 34);
        ByteWriter.writeInt16(this.pageInfo.getPageSettings().getPagesInHeight(), this.buffer, 36);
        ByteWriter.writeInt16(this.pageInfo.getPageSettings().getPercentOfNormalSize(), this.buffer, 38);
        // With 270 bytes, the paper size id lands at byte 264 and the first page number at bytes
        // 266 to 269.
        this.buffer[this.getHeaderSize() - 6] = (byte) this.pageInfo.getPageSettings().getPaperSizeId();
        ByteWriter.writeInt32(this.pageInfo.getPageSettings().getFirstPageNumber(), this.buffer, this.getHeaderSize() - 4);
    }

    private void writePageViewSettings() {
        if (this.pageInfo.getPageViewSettings().getFitTimescaleToEndOfPage()) {
            this.buffer[23] = -128;
        }

        if (this.pageInfo.getPageViewSettings().getPrintAllSheetColumns()) {
            this.buffer[28] = 1;
        }

        if (this.pageInfo.getPageViewSettings().getPrintFirstColumnsCountOnAllPages()) {
            this.buffer[29] = 1;
        }

        if (this.pageInfo.getPageViewSettings().getPrintBlankPages()) {
            this.buffer[30] = 1;
        }

        if (this.pageInfo.getPageViewSettings().getPrintNotes()) {
            this.buffer[31] = 1;
        }

        ByteWriter.writeInt16(this.pageInfo.getPageViewSettings().getFirstColumnsCount(), this.buffer, 32);
    }

    private void writeFlags() {
        this.buffer[20] = 2;
        // Masking with 255 and OR-ing 1 keeps any 0x80 set for fitting the timescale, so byte 23
        // ends as 0x81 or 0x01.
        this.buffer[23] = (byte) (this.buffer[23] & 255 | 1);
        this.buffer[22] = -2;
    }
}
