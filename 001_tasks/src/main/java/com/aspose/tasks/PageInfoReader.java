package com.aspose.tasks;

/**
 <summary>
 This class is used to extract data for print and page settings
 </summary>
*/
class PageInfoReader
{
	private ByteSlice recordReader;

	private PageInfo pageInfo;

	/**
	 <summary>
	 Record length at which the paper size and first page number are present
 </summary>
*/
	protected int headerSize() {
		return 0x10e;
	}

	/**
	 <summary>
	 Create new instance of PageInfoReader class
	 </summary>
	*/
	public PageInfoReader() {
		recordReader = new ByteSlice();
	}

	/**
	 <summary>
	 Extracts sections from byte slice to a page info structure
	 </summary>
	 <param name="s">
	 The byte slice with sections
 </param>
	 <param name="i">
	 The PageInfo structure where to store extracted data
 </param>
	*/
	public final void read(ByteSlice s, PageInfo i) {
		s.copyTo(recordReader);
		pageInfo = i;
		readSections();
	}

	/**
	 <summary>
	 Extracts sections from byte slice to a page info structure
	 </summary>
	*/
	private void readSections() {
		readPageSettings();
		readPageViewSettings();
		readMargins();
		readLegend();
	}

	/**
	 <summary>
	 Extracts legend section to a page info structure
	 </summary>
	*/
	private void readLegend() {
		pageInfo.getLegend().setWidth(ByteWriter.readInt32At(recordReader.copy(), 16) / 1000d);
		pageInfo.getLegend().setLegendOn((recordReader.byteAt(24) & 0xff) - 1);
	}

	/**
	 <summary>
	 Extracts margins section to a page info structure
	 </summary>
	*/
	private void readMargins() {
		pageInfo.getMargins().setLeft(ByteWriter.readInt32At(recordReader.copy(), 0) / 1000d);
		pageInfo.getMargins().setRight(ByteWriter.readInt32At(recordReader.copy(), 4) / 1000d);
		pageInfo.getMargins().setTop(ByteWriter.readInt32At(recordReader.copy(), 8) / 1000d);
		pageInfo.getMargins().setBottom(ByteWriter.readInt32At(recordReader.copy(), 12) / 1000d);
		pageInfo.getMargins().setBorders(recordReader.byteAt(25) & 0xff);
	}

	/**
	 <summary>
	 Extracts page settings section to a page info structure
	 </summary>
	*/
	private void readPageSettings() {
		pageInfo.getPageSettings().setPortrait(((ByteWriter.readUInt16At(recordReader.copy(), 26) & 0xFFFF) & 0x0001) == 1);
		pageInfo.getPageSettings().setAdjustToPercentOfNormalSize(((ByteWriter.readUInt16At(recordReader.copy(), 27) & 0xFFFF) & 0x0001) == 0);
		pageInfo.getPageSettings().setPagesInWidth(ByteWriter.readUInt16At(recordReader.copy(), 34) & 0xFFFF);
		pageInfo.getPageSettings().setPagesInHeight(ByteWriter.readUInt16At(recordReader.copy(), 36) & 0xFFFF);
		pageInfo.getPageSettings().setPercentOfNormalSize(ByteWriter.readUInt16At(recordReader.copy(), 38) & 0xFFFF);
		if (recordReader.getLength() == headerSize())
		{
			pageInfo.getPageSettings().setPaperSizeId(recordReader.byteAt(headerSize() - 6) & 0xff);
			pageInfo.getPageSettings().setFirstPageNumber((short)(ByteWriter.readInt32At(recordReader.copy(), headerSize() - 4)));
		}
	}

	/**
	 <summary>
	 Extracts page view section to a page info structure
	 </summary>
	*/
	private void readPageViewSettings() {
		pageInfo.getPageViewSettings().setFitTimescaleToEndOfPage((recordReader.byteAt(23) & 0xff & 0x80) != 0);
		pageInfo.getPageViewSettings().setPrintAllSheetColumns(((recordReader.byteAt(28) & 0xff) & 0x0001) == 1);
		pageInfo.getPageViewSettings().setPrintFirstColumnsCountOnAllPages(((recordReader.byteAt(29) & 0xff) & 0x0001) == 1);
		pageInfo.getPageViewSettings().setPrintBlankPages(((recordReader.byteAt(30) & 0xff) & 0x0001) == 1);
		pageInfo.getPageViewSettings().setPrintNotes(((recordReader.byteAt(31) & 0xff) & 0x0001) == 1);
		pageInfo.getPageViewSettings().setFirstColumnsCount(ByteWriter.readUInt16At(recordReader.copy(), 32) & 0xFFFF);
	}

}
