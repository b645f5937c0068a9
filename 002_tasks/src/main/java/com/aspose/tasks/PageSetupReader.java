/*
 * Decodes a page-setup record from a byte slice into a PageInfo. read copies the slice into its
 * own reader and keeps the target, then readFields fills in page settings, view settings, margins
 * and legend from fixed offsets. Margins and legend width are int32 values in thousandths.
 * convertUnits must run last because it reads back the values set earlier and rewrites them in
 * centimeters.
 */
package com.aspose.tasks;

class PageSetupReader
{
	private ByteSlice reader = new ByteSlice();

	protected int getRecordSize()
	{
		// Only a slice of exactly this length carries the paper size and first page number.
		return 270;
	}

	public final void read(ByteSlice reader, PageInfo pageInfo)
	{
		reader.copyTo(this.reader);
		this.pageInfo = pageInfo;

		readFields();
	}

	private void readFields()
	{
		readPageSettings();
		readPageViewSettings();
		readMargins();
		readLegend();

		convertUnits();
	}

	private void readLegend()
	{
		// The width is divided by 1000, so 2540 becomes 2.54. legendOn is the byte minus one, so a
		// stored 1 gives 0.
		pageInfo.getLegend().setWidth(((double)BinaryConverter.readInt32Reader(reader.copy(), 16))/1000.0);
		pageInfo.getLegend().setLegendOn((reader.byteAt(24) & 0xff)-1);
	}

	private void readMargins()
	{
		pageInfo.getMargins().setLeft(((double)BinaryConverter.readInt32Reader(reader.copy(), 0))/1000.0);
		pageInfo.getMargins().setRight(((double)BinaryConverter.readInt32Reader(reader.copy(), 4))/1000.0);
		pageInfo.getMargins().setTop(((double)BinaryConverter.readInt32Reader(reader.copy(), 8))/1000.0);
		pageInfo.getMargins().setBottom(((double)BinaryConverter.readInt32Reader(reader.copy(), 12))/1000.0);

		// The borders value is read from the single unsigned byte at 25.
		pageInfo.getMargins().setBorders(reader.byteAt(25) & 0xff);
	}

	private void convertUnits()
	{
		// Conversion is skipped only when both flag bits are set; otherwise all four margins and
		// the legend width are converted.
		final boolean noConversion = TaskHelper2.hasFlag(reader.byteAt(20), 2)
		&& TaskHelper2.hasFlag(reader.byteAt(23), 1);

		if (noConversion)
			return;

		pageInfo.getLegend().setWidth(UnitConversions.toCentimeters(pageInfo.getLegend().getWidth()));

		pageInfo.getMargins().setLeft(UnitConversions.toCentimeters(pageInfo.getMargins().getLeft()));
		pageInfo.getMargins().setRight(UnitConversions.toCentimeters(pageInfo.getMargins().getRight()));
		pageInfo.getMargins().setTop(UnitConversions.toCentimeters(pageInfo.getMargins().getTop()));
		pageInfo.getMargins().setBottom(UnitConversions.toCentimeters(pageInfo.getMargins().getBottom()));
	}

	private PageInfo pageInfo;

	private void readPageSettings()
	{
		pageInfo.getPageSettings().setPortrait((BinaryConverter.readUInt16(reader.copy(), 26)&1) == 1);
		pageInfo.getPageSettings().setAdjustToPercentOfNormalSize((BinaryConverter.readUInt16(reader.copy(), 27)&1) == 0);

		pageInfo.getPageSettings().setPagesInWidth((BinaryConverter.readUInt16(reader.copy(), 34) & 0xffff));
		pageInfo.getPageSettings().setPagesInHeight((BinaryConverter.readUInt16(reader.copy(), 36) & 0xffff));
		pageInfo.getPageSettings().setPercentOfNormalSize((BinaryConverter.readUInt16(reader.copy(), 38) & 0xffff));

		if (reader.getLength() == getRecordSize())
		{
			pageInfo.getPageSettings().setPaperSizeId(reader.byteAt(getRecordSize()-6) & 0xff);
			// For a 270-byte record the paper size is the byte at 264 and the first page number is
			// the int32 at 266, cut to a short.
			pageInfo.getPageSettings().setFirstPageNumber((short)BinaryConverter.readInt32Reader(reader.copy(), getRecordSize()-4));
		}
	}

	private void readPageViewSettings()
	{
		// Bit 0x80 of byte 23 holds this setting, while bit 1 of the same byte takes part in the
		// conversion test in convertUnits.
		pageInfo.getPageViewSettings().setFitTimescaleToEndOfPage((int)((int)(reader.byteAt(23))&0x80) != 0);

		pageInfo.getPageViewSettings().setPrintAllSheetColumns((int)(reader.byteAt(28)&1) == 1);
		pageInfo.getPageViewSettings().setPrintFirstColumnsCountOnAllPages((int)(reader.byteAt(29)&1) == 1);
		pageInfo.getPageViewSettings().setPrintBlankPages((int)(reader.byteAt(30)&1) == 1);
		pageInfo.getPageViewSettings().setPrintNotes((int)(reader.byteAt(31)&1) == 1);

		pageInfo.getPageViewSettings().setFirstColumnsCount((BinaryConverter.readUInt16(reader.copy(), 32) & 0xffff));
	}
}
