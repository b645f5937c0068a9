package com.aspose.tasks;

import com.aspose.tasks.private_.printing.NativePrinterSettings;
import com.aspose.tasks.private_.printing.PageSettings;

/**
 * Contains settings of printer.
 */
public class PrinterSettings {
    private final NativePrinterSettings settings = new NativePrinterSettings();

    /**
     * Gets printing collate.
     */
    public boolean getCollate() {
        return settings.getCollate();
    }

    /**
     * Sets printing collate.
     *
     * @param value - collate value.
     */
    public void setCollate(boolean value) {
        settings.setCollate(value);
    }

    /**
     * Gets number of copies.
     */
    public short getCopies() {
        return settings.getCopies();
    }

    /**
     * Sets number of copies.
     *
     * @param value - number of copies.
     */
    public void setCopies(short value) {
        settings.setCopies(value);
    }

    /**
     * Gets native page settings.
     */
    PageSettings getNativeSettings() {
        return settings.getDefaultPageSettings();
    }

    /**
     * Gets first page.
     */
    public int getFromPage() {
        return settings.getFromPage();
    }

    /**
     * Sets first page.
     *
     * @param value - page value.
     */
    public void setFromPage(int value) {
        settings.setFromPage(value);
    }

    /**
     * Gets name of file for print to.
     */
    public String getPrintFileName() {
        return settings.getPrintFileName();
    }

    /**
     * Sets name of file for print to.
     *
     * @param value - file name.
     */
    public void setPrintFileName(String value) {
        settings.setPrintFileName(value);
    }

    /**
     * Gets paper source.
     */
    int getPaperSource() {
        return settings.getPaperSource();
    }

    /**
     * Gets printer name.
     */
    public String getPrinterName() {
        return settings.getPrinterName();
    }

    /**
     * Sets printer name.
     *
     * @param value - printer name.
     */
    public void setPrinterName(String value) {
        settings.setPrinterName(value);
    }

    /**
     * Gets ability to support color printing.
     */
    public boolean getSupportsColor() {
        return settings.getSupportsColor();
    }

    /**
     * Gets last page.
     */
    public int getToPage() {
        return settings.getToPage();
    }

    /**
     * Sets last page.
     *
     * @param value - last page to print.
     */
    public void setToPage(int value) {
        settings.setToPage(value);
    }

    NativePrinterSettings getSettings() {
        return settings;
    }

    /**
     * Gets whether the printer is the default printer.
     */
    public boolean isDefaultPrinter() {
        return settings.isDefaultPrinter();
    }

    @Override
    public String toString() {
        return settings.toString();
    }
}
