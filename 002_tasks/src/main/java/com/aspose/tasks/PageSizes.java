package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.drawing.Size;
import com.aspose.tasks.private_.system.EnumConverter;
import com.aspose.tasks.private_.system.StringUtils;

class PageSizes {
  static Size getPageSize(int id) {
    Size size = new Size();
    Size[] sizes = new Size[] { size };
    if (pageSizes.tryGetValue(id, sizes)) {
      return sizes[0];
    }

    throw new NotSupportedException(
        StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { EnumConverter.getName(PageSize.class, id) }));
  }

  static Size getPrinterPaperSize(int printerPaperSize) {
    Size size = new Size();
    Size[] sizes = new Size[] { size };
    if (printerPaperSizes.tryGetValue(printerPaperSize, sizes)) {
      return sizes[0];
    }

    throw new NotSupportedException(
        StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {
                EnumConverter.getName(PrinterPaperSize.class, printerPaperSize) }));

  }

  private static final Dictionary<Integer, Size> printerPaperSizes;

  private static final Dictionary<Integer, Size> pageSizes = new Dictionary<Integer, Size>();

  static {
    pageSizes.addItem(0, new Size(792f, 612f));

    pageSizes.addItem(1, new Size(1224f, 792f));

    pageSizes.addItem(2, new Size(3371f, 2384f));

    pageSizes.addItem(3, new Size(2384f, 1685f));

    pageSizes.addItem(4, new Size(1684f, 1190f));

    pageSizes.addItem(5, new Size(1190f, 842f));

    pageSizes.addItem(6, new Size(842f, 595f));

    printerPaperSizes = new Dictionary<Integer, Size>();

    printerPaperSizes.addItem(1, new Size(792f, 612f));

    printerPaperSizes.addItem(2, new Size(792f, 612f));

    printerPaperSizes.addItem(3, new Size(1224f, 792f));

    printerPaperSizes.addItem(4, new Size(1224f, 792f));

    printerPaperSizes.addItem(5, new Size(1008f, 612f));

    printerPaperSizes.addItem(6, new Size(612f, 396f));

    printerPaperSizes.addItem(7, new Size(756f, 522f));

    printerPaperSizes.addItem(66, new Size(1684f, 1190f));

    printerPaperSizes.addItem(8, new Size(1190f, 842f));

    printerPaperSizes.addItem(9, new Size(842f, 595f));

    printerPaperSizes.addItem(10, new Size(842f, 595f));

    printerPaperSizes.addItem(11, new Size(595f, 419f));

    printerPaperSizes.addItem(12, new Size(1000f, 708f));

    printerPaperSizes.addItem(13, new Size(708f, 499f));

    printerPaperSizes.addItem(14, new Size(936f, 612f));

    printerPaperSizes.addItem(15, new Size(779f, 609f));

    printerPaperSizes.addItem(44, new Size(792f, 648f));

    printerPaperSizes.addItem(45, new Size(792f, 720f));

    printerPaperSizes.addItem(16, new Size(1008f, 792f));

    printerPaperSizes.addItem(17, new Size(1224f, 792f));

    printerPaperSizes.addItem(46, new Size(1080f, 792f));

    printerPaperSizes.addItem(18, new Size(792f, 612f));

    printerPaperSizes.addItem(24, new Size(1584f, 1224f));

    printerPaperSizes.addItem(25, new Size(2448f, 1584f));

    printerPaperSizes.addItem(26, new Size(3168f, 2448f));

    printerPaperSizes.addItem(37, new Size(540f, 279f));

    printerPaperSizes.addItem(20, new Size(684f, 297f));
  }
}
