/*
 * Public printer settings that delegate almost every property to an internal printing settings
 * object, which is created with each instance and never replaced. Besides delegation, the class
 * keeps one value of its own, the print range. getDevModeInternal exposes the effective settings
 * from which PrintOptions reads paper dimensions.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.printing.EffectiveSettings;

public class PrinterSettings {
    private final com.aspose.tasks.private_.printing.PrinterSettings settings = new com.aspose.tasks.private_.printing.PrinterSettings();
    /**
     * Starts at 0 and becomes 2 once setFromPage or setToPage is called; nothing here sets it
     * back.
     */
    private int printRange;

    com.aspose.tasks.private_.printing.PrinterSettings getSettings() {
        return this.settings;
    }

    public boolean getCollate() {
        return this.settings.getCollate();
    }

    public void setCollate(boolean value) {
        this.settings.setCollate(value);
    }

    public short getCopies() {
        return this.settings.getCopies();
    }

    public void setCopies(short value) {
        this.settings.setCopies(value);
    }

    EffectiveSettings getDevModeInternal() {
        return this.settings.getEffectiveSettings();
    }

    public int getFromPage() {
        return this.settings.getFromPage();
    }

    public void setFromPage(int value) {
        this.settings.setFromPage(value);
        // Setting either page bound switches the print range to 2, whatever its earlier value.
        this.printRange = 2;
    }

    public boolean isDefaultPrinter() {
        return this.settings.isDefaultName();
    }

    public String getPrintFileName() {
        return this.settings.getOutputFile();
    }

    public void setPrintFileName(String value) {
        this.settings.setOutputFile(value);
    }

    public String getPrinterName() {
        return this.settings.getPrinterName();
    }

    public void setPrinterName(String value) {
        this.settings.setPrinterName(value);
    }

    int getPrintRange() {
        return this.printRange;
    }

    public boolean getSupportsColor() {
        return this.settings.isReverseOrder();
    }

    public int getToPage() {
        return this.settings.getToPage();
    }

    public void setToPage(int value) {
        this.settings.setToPage(value);
        this.printRange = 2;
    }

    @Override
    public String toString() {
        return this.settings.toString();
    }
}
