/*
 * Holds print-specific save options: a page size plus the PrinterSettings it is read from.
 * Construction creates fresh printer settings, throws when no printer names are found, and then
 * derives the page size from the printer's paper size. The stored size is copied on every get and
 * set, and the output page size, width and height all read from it. deepClone copies the size but
 * shares the same PrinterSettings object.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.conversion.Units;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.printing.PaperSize;

/**
 * Printing options.
 */
public class PrintOptions extends SaveOptions implements SaveOptionsCopyable {
    /**
     * Initializes new print options.
     */
    public PrintOptions() {
        setPrinterSettings(new PrinterSettings());

        // countPrinters is package-private and not final, so a subclass can change the result of
        // this check.
        if (getPrinterCount() == 0) {
            throw new ProjectException(
                    StringDecoder.decode(new byte[]{}));
        }

        init();
    }

    @Override
    public final void copyOutputPropertiesFrom(SaveOptions fromOptions) {
        setPageCount(fromOptions.getPageCount());
    }

    @Override
    public final SaveOptions deepClone() {
        return new PrintOptions(this);
    }

    private PrintOptions(PrintOptions fromOptions) {
        super(fromOptions);

        // The size gets its own copy, but both objects keep the same PrinterSettings instance.
        setPaperSize(fromOptions.getPaperSize().copy());
        setPrinterSettings(fromOptions.getPrinterSettings());
    }

    final int getPageWidth() {
        return Units.toInt(getPaperSize().getWidth());
    }

    /**
     * Gets count of available printers.
     */
    private int getPrinterCount() {
        return countPrinters();
    }

    int countPrinters() {
        return com.aspose.tasks.private_.printing.PrinterSettings.getPrinterNames().size();
    }

    /**
     * Gets size of page.
     */
    final SizeF getPaperSize() {
        // Returns a copy, so changing the result leaves the stored size unchanged.
        return pageSize.copy();
    }

    /**
     * Sets size of page.
     *
     * @param value - size value.
     */
    final void setPaperSize(SizeF value) {
        pageSize = value.copy();
    }

    private SizeF pageSize = new SizeF();

    final SizeF getCurrentPageSize() {
        return getPaperSize();
    }

    @Override
    final SizeF getOutputPageSize() {
        return getCurrentPageSize();
    }

    /**
     * Gets paper size of the printer.
     */
    final PaperSize getPrinterCapabilities() {
        return getPrinterSettings().getDevModeInternal().getPaperSize();
    }

    /**
     * Gets printer settings.
     */
    final PrinterSettings getPrinterSettings() {
        return printerSettings;
    }

    /**
     * Sets printer settings.
     *
     * @param value - setting value.
     */
    final void setPrinterSettings(PrinterSettings value) {
        printerSettings = value;
    }

    private PrinterSettings printerSettings;

    final int getPageHeight() {
        return Units.toInt(getPaperSize().getHeight());
    }

    @Override
    ProjectAction createWriter() {
        throw new NotImplementedException();
    }

    private void init() {
        initPageSizeFromPrinter();
    }

    void initPageSizeFromPrinter() {
        // With no settings, pageSize keeps its default empty SizeF.
        if (getPrinterSettings() == null) {
            return;
        }

        SizeF pageSize = new SizeF();

        // paper dimensions are given in hundredths of an inch
        pageSize.setWidth((float) MathHelper.roundToEven(
                Units.fromInches(getPrinterCapabilities().getWidth() / 100.0)));
        pageSize.setHeight((float) MathHelper.roundToEven(
                Units.fromInches(getPrinterCapabilities().getHeight() / 100.0)));

        // Makes the size portrait: paper of 1100 by 850 hundredths (11 by 8.5 inches) is swapped
        // so that height holds the larger value.
        if (pageSize.getHeight() < pageSize.getWidth()) {
            pageSize = new SizeF(pageSize.getHeight(), pageSize.getWidth());
        }

        setPaperSize(pageSize.copy());
    }
}
