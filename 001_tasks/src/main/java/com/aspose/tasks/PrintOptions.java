/*
 * Print settings built around a PrinterSettings object and a paper size in whole units. The public
 * constructor fails when no printers are installed. Otherwise it derives the paper size from the
 * printer's effective paper dimensions, and updatePaperSize can be called again later to refresh
 * it. deepClone goes through the private copy constructor, and createWriter throws because no
 * writer exists for this option type.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.printing.PaperSize;
import com.aspose.tasks.private_.printing.PrinterSettingsCore;

public class PrintOptions extends SaveOptions implements SaveOptionsCopyable {
    private SizeF paperSize = new SizeF();
    private PrinterSettings printerSettings;

    /**
     * Throws ParseException2 when the installed-printer list is empty, before any paper size is
     * computed.
     */
    public PrintOptions() {
        setPrinterSettings(new PrinterSettings());
        if (getAvailableCount() == 0) {
            throw new ParseException2(StringDecoder.decode(new byte[]{}));
        }
        initPaperSize();
    }

    /**
     * The paper size passes through copy(), but the PrinterSettings reference is shared with the
     * source, so a clone and its source see the same printer settings object.
     */
    private PrintOptions(PrintOptions options) {
        super(options);
        setPaperSize(options.getPaperSize().copy());
        setPrinterSettings(options.getPrinterSettings());
    }

    /**
     * Only the page count is taken from the source; all other options stay as they are.
     */
    @Override
    public final void copyOutputPropertiesFrom(SaveOptions source) {
        setPageCount(source.getPageCount());
    }

    @Override
    public final SaveOptions deepClone() {
        return new PrintOptions(this);
    }

    final int getPaperWidth() {
        return com.aspose.tasks.private_.Exceptions.MathHelper.toInt(getPaperSize().getWidth());
    }

    private int getAvailableCount() {
        return getPaperSizeCount();
    }

    /**
     * Counts installed printers, not paper sizes; the constructor relies on this through
     * getAvailableCount.
     */
    int getPaperSizeCount() {
        return PrinterSettingsCore.getInstalledPrinters().size();
    }

    final SizeF getPaperSize() {
        return this.paperSize.copy();
    }

    final void setPaperSize(SizeF sizeF) {
        this.paperSize = sizeF.copy();
    }

    final SizeF getPaperSizeCopy() {
        return getPaperSize();
    }

    @Override
    final SizeF getPageSize() {
        return getPaperSizeCopy();
    }

    final PaperSize getPaperSizes() {
        return getPrinterSettings().getDevModeInternal().getPaperSize();
    }

    final PrinterSettings getPrinterSettings() {
        return this.printerSettings;
    }

    final void setPrinterSettings(PrinterSettings printerSettings) {
        this.printerSettings = printerSettings;
    }

    final int getPaperHeight() {
        return com.aspose.tasks.private_.Exceptions.MathHelper.toInt(getPaperSize().getHeight());
    }

    @Override
    ProjectAction createWriter() {
        throw new NotImplementedException();
    }

    private void initPaperSize() {
        updatePaperSize();
    }

    /**
     * Does nothing without printer settings. Otherwise each dimension is divided by 100 and
     * rounded, then swapped if needed so the height is never below the width. For example, 2970 by
     * 2100 becomes 30 by 21, then 21 by 30.
     */
    void updatePaperSize() {
        if (getPrinterSettings() == null) {
            return;
        }
        SizeF withRealSize = new SizeF();
        // Paper dimensions come in hundredths
        withRealSize.setWidth((float) MathHelper.toInteger(com.aspose.tasks.private_.Exceptions.MathHelper.round(getPaperSizes().getWidth() / 100.0d)));
        withRealSize.setHeight((float) MathHelper.toInteger(com.aspose.tasks.private_.Exceptions.MathHelper.round(getPaperSizes().getHeight() / 100.0d)));
        if (withRealSize.getHeight() < withRealSize.getWidth()) {
            withRealSize = new SizeF(withRealSize.getHeight(), withRealSize.getWidth());
        }
        setPaperSize(withRealSize.copy());
    }
}
