/*
 * Maps page size ids and printer paper size ids to fixed SizeF dimensions. Both lookups use
 * tryGetValue with a one-element array as an out parameter and return the stored size; an id with
 * no entry throws NotSupportedException whose message is formatted with the matching enum
 * constant's name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.collections.Dictionary;

class PageSizes {
  static SizeF getPageSize(int id) {
    SizeF size = new SizeF();
    SizeF[] sizes = new SizeF[] { size };
    if (pageSizes.tryGetValue(id, sizes)) {
      return sizes[0];
    }

    throw new NotSupportedException(
        StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { EnumHelper.getName(PageSize.class, id) }));
  }

  static SizeF getPrinterPaperSize(int printerPaperSize) {
    SizeF size = new SizeF();
    SizeF[] sizes = new SizeF[] { size };
    if (printerPaperSizes.tryGetValue(printerPaperSize, sizes)) {
      return sizes[0];
    }

    throw new NotSupportedException(
        StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                EnumHelper.getName(PrinterPaperSize.class, printerPaperSize) }));

  }

  /**
   * This map is assigned in the static block after pageSizes, which is already built because field
   * initializers and static blocks run in textual order.
   */
  private static final Dictionary<Integer, SizeF> printerPaperSizes;

  private static final Dictionary<Integer, SizeF> pageSizes = new Dictionary<Integer, SizeF>();

  static {
    // Ids 0 to 6 are all present; every entry here and below stores the larger dimension first.
    pageSizes.addItem(0, new SizeF(792f, 612f));

    pageSizes.addItem(1, new SizeF(1224f, 792f));

    pageSizes.addItem(2, new SizeF(3371f, 2384f));

    pageSizes.addItem(3, new SizeF(2384f, 1685f));

    pageSizes.addItem(4, new SizeF(1684f, 1190f));

    pageSizes.addItem(5, new SizeF(1190f, 842f));

    pageSizes.addItem(6, new SizeF(842f, 595f));

    printerPaperSizes = new Dictionary<Integer, SizeF>();

    // Several printer ids share a size: 1, 2 and 18 give 792 by 612, 3, 4 and 17 give 1224 by 792,
    // and 9 and 10 give 842 by 595.
    printerPaperSizes.addItem(1, new SizeF(792f, 612f));

    printerPaperSizes.addItem(2, new SizeF(792f, 612f));

    printerPaperSizes.addItem(3, new SizeF(1224f, 792f));

    printerPaperSizes.addItem(4, new SizeF(1224f, 792f));

    printerPaperSizes.addItem(5, new SizeF(1008f, 612f));

    printerPaperSizes.addItem(6, new SizeF(612f, 396f));

    printerPaperSizes.addItem(7, new SizeF(756f, 522f));

    // Id 66 gives the same size as page size 4, 1684 by 1190; ids are not registered in numeric
    // order, and an id not listed, such as 19, throws from getPrinterPaperSize.
    printerPaperSizes.addItem(66, new SizeF(1684f, 1190f));

    printerPaperSizes.addItem(8, new SizeF(1190f, 842f));

    printerPaperSizes.addItem(9, new SizeF(842f, 595f));

    printerPaperSizes.addItem(10, new SizeF(842f, 595f));

    printerPaperSizes.addItem(11, new SizeF(595f, 419f));

    printerPaperSizes.addItem(12, new SizeF(1000f, 708f));

    printerPaperSizes.addItem(13, new SizeF(708f, 499f));

    printerPaperSizes.addItem(14, new SizeF(936f, 612f));

    printerPaperSizes.addItem(15, new SizeF(779f, 609f));

    printerPaperSizes.addItem(44, new SizeF(792f, 648f));

    printerPaperSizes.addItem(45, new SizeF(792f, 720f));

    printerPaperSizes.addItem(16, new SizeF(1008f, 792f));

    printerPaperSizes.addItem(17, new SizeF(1224f, 792f));

    printerPaperSizes.addItem(46, new SizeF(1080f, 792f));

    printerPaperSizes.addItem(18, new SizeF(792f, 612f));

    printerPaperSizes.addItem(24, new SizeF(1584f, 1224f));

    printerPaperSizes.addItem(25, new SizeF(2448f, 1584f));

    printerPaperSizes.addItem(26, new SizeF(3168f, 2448f));

    printerPaperSizes.addItem(37, new SizeF(540f, 279f));

    printerPaperSizes.addItem(20, new SizeF(684f, 297f));
  }
}
