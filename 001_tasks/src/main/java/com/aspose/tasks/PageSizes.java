/*
 * Maps integer page-size and printer-paper-size codes to fixed SizeF dimensions held in two static
 * dictionaries, which the static initializer fills once. Each lookup returns the stored SizeF for
 * a known key and throws NotSupportedException for any other key. The error message is built from
 * the name of the matching PageSize or PrinterPaperSize value.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.collections.Dictionary;

class PageSizes {
	/**
	 * Read by getPrinterPaperSize; several keys share the same dimensions.
	 */
	private static final Dictionary<Integer, SizeF> printerPaperSizes;

	/**
	 * Holds keys 0 to 6 and is read by getPageSize.
	 */
	private static final Dictionary<Integer, SizeF> pageSizes = new Dictionary<Integer, SizeF>();

	static {
		{
			pageSizes.addItem(0, new SizeF(792.f, 612.f));
			pageSizes.addItem(1, new SizeF(1224.f, 792.f));
			pageSizes.addItem(2, new SizeF(3371.f, 2384.f));
			pageSizes.addItem(3, new SizeF(2384.f, 1685.f));
			pageSizes.addItem(4, new SizeF(1684.f, 1190.f));
			pageSizes.addItem(5, new SizeF(1190.f, 842.f));
			pageSizes.addItem(6, new SizeF(842.f, 595.f));
		}

		{
			printerPaperSizes = new Dictionary<Integer, SizeF>();
			printerPaperSizes.addItem(1, new SizeF(792.f, 612.f));
			printerPaperSizes.addItem(2, new SizeF(792.f, 612.f));
			printerPaperSizes.addItem(3, new SizeF(1224.f, 792.f));
			printerPaperSizes.addItem(4, new SizeF(1224.f, 792.f));
			printerPaperSizes.addItem(5, new SizeF(1008.f, 612.f));
			printerPaperSizes.addItem(6, new SizeF(612.f, 396.f));
			printerPaperSizes.addItem(7, new SizeF(756.f, 522.f));
			printerPaperSizes.addItem(66, new SizeF(1684.f, 1190.f));
			printerPaperSizes.addItem(8, new SizeF(1190.f, 842.f));
			printerPaperSizes.addItem(9, new SizeF(842.f, 595.f));
			printerPaperSizes.addItem(10, new SizeF(842.f, 595.f));
			printerPaperSizes.addItem(11, new SizeF(595.f, 419.f));
			printerPaperSizes.addItem(12, new SizeF(1000.f, 708.f));
			printerPaperSizes.addItem(13, new SizeF(708.f, 499.f));
			printerPaperSizes.addItem(14, new SizeF(936.f, 612.f));
			printerPaperSizes.addItem(15, new SizeF(779.f, 609.f));
			printerPaperSizes.addItem(44, new SizeF(792.f, 648.f));
			printerPaperSizes.addItem(45, new SizeF(792.f, 720.f));
			printerPaperSizes.addItem(16, new SizeF(1008.f, 792.f));
			printerPaperSizes.addItem(17, new SizeF(1224.f, 792.f));
			printerPaperSizes.addItem(46, new SizeF(1080.f, 792.f));
			printerPaperSizes.addItem(18, new SizeF(792.f, 612.f));
			printerPaperSizes.addItem(24, new SizeF(1584.f, 1224.f));
			printerPaperSizes.addItem(25, new SizeF(2448.f, 1584.f));
			printerPaperSizes.addItem(26, new SizeF(3168.f, 2448.f));
			printerPaperSizes.addItem(37, new SizeF(540.f, 279.f));
			printerPaperSizes.addItem(20, new SizeF(684.f, 297.f));
		}
	}

	static SizeF getPageSize(int size) {
		
		// tryGetValue writes the found SizeF into the one-element array, replacing the placeholder
		// on success.
		SizeF[] __tmp__1 = new SizeF[] { new SizeF() };
		if (pageSizes.tryGetValue(size, __tmp__1)) 
		{
			return __tmp__1[0];
		}
		
		// An unknown key throws; EnumHelper.getName supplies the PageSize name for the message.
		throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[] {}), (Object[]) (new Object[] { 
				(Object)EnumHelper.getName(PageSize.class, size)})));
	}

	static SizeF getPrinterPaperSize(int size) {
		
		// Same lookup as getPageSize, against the printer paper table.
		SizeF[] __tmp__1 = new SizeF[] { new SizeF() };
		if (printerPaperSizes.tryGetValue(size, __tmp__1)) 
		{
			return __tmp__1[0];
		}
		
		// An unknown key throws, with the PrinterPaperSize name in the message.
		throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[] {}), (Object[]) (new Object[] { 
				(Object)EnumHelper.getName(PrinterPaperSize.class, size)})));
	}
}
