/*
 * Packs a PageInfo into a fixed-size byte record: margins and legend width as 32-bit integers in
 * thousandths, page counts and scaling as 16-bit integers, and single-byte flags. serialize stores
 * its argument and a new buffer in fields, then the write methods fill that buffer at fixed
 * offsets; each call replaces both fields, so concurrent calls on one instance would overwrite
 * each other's record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class PageInfoSerializer {
	protected int getRecordSize() {
		return 270;
	}

	public final byte[] serialize(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
		data = new byte[getRecordSize()];
		writeMargins();
		writePageSettings();
		writePageViewSettings();
		writeLegend();
		writeFlags();
		return data;
	}

	private void writeLegend() {
		ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(pageInfo.getLegend().getWidth() * 1000.0), 14),
				data, 16);
		data[24] = (byte) ((byte) pageInfo.getLegend().getLegendOn() + 1);
	}

	private void writeMargins() {
		// Each margin is scaled by 1000, so 0.5 is written as 500; the four margins fill offsets 0
		// to 15 in four-byte steps.
		ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(pageInfo.getMargins().getLeft() * 1000.0), 14),
				data, 0);
		ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(pageInfo.getMargins().getRight() * 1000.0), 14),
				data, 4);
		ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(pageInfo.getMargins().getTop() * 1000.0), 14), data,
				8);
		ByteWriter.writeInt32(TypeUtil.toInt(Double.valueOf(pageInfo.getMargins().getBottom() * 1000.0), 14),
				data, 12);
		data[25] = (byte) pageInfo.getMargins().getBorders();
	}

	private void writePageSettings() {
		if (pageInfo.getPageSettings().isPortrait()) {
			data[26] = 1;
		}

		if (!pageInfo.getPageSettings().getAdjustToPercentOfNormalSize()) {
			data[27] = 1;
		}

		ByteWriter.writeInt16(pageInfo.getPageSettings().getPagesInWidth(), data, 34);
		ByteWriter.writeInt16(pageInfo.getPageSettings().getPagesInHeight(), data, 36);
		ByteWriter.writeInt16(pageInfo.getPageSettings().getPercentOfNormalSize(), data, 38);
		// Paper size and first page number are placed relative to getRecordSize(), so with 270
		// bytes they land at offset 264 and at offsets 266 to 269.
		data[getRecordSize() - 6] = (byte) pageInfo.getPageSettings().getPaperSizeId();
		ByteWriter.writeInt32(pageInfo.getPageSettings().getFirstPageNumber(), data, getRecordSize() - 4);
	}

	private void writePageViewSettings() {
		if (pageInfo.getPageViewSettings().getFitTimescaleToEndOfPage()) {
			data[23] = -128;
		}

		if (pageInfo.getPageViewSettings().getPrintAllSheetColumns()) {
			data[28] = 1;
		}

		if (pageInfo.getPageViewSettings().getPrintFirstColumnsCountOnAllPages()) {
			data[29] = 1;
		}

		if (pageInfo.getPageViewSettings().getPrintBlankPages()) {
			data[30] = 1;
		}

		if (pageInfo.getPageViewSettings().getPrintNotes()) {
			data[31] = 1;
		}

		ByteWriter.writeInt16(pageInfo.getPageViewSettings().getFirstColumnsCount(), data, 32);
	}

	private void writeFlags() {
		// writeFlags runs after writePageViewSettings, so OR-ing bit 1 into byte 23 keeps any 0x80
		// written there: the byte ends as 0x81 when fit-to-end is on, and 0x01 otherwise.
		data[20] = 2;
		data[22] = (byte) 0xfe;
		data[23] |= 1;
	}

	private byte[] data;
	private PageInfo pageInfo;
}
