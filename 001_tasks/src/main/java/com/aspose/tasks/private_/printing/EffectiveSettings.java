/*
 * Holds one page setup as plain mutable fields that setters fill. The paper size, printable area,
 * orientation and margins can be read back. getBounds derives the page rectangle from the paper
 * size and the orientation.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * The page settings a printer works out for a job: paper size and source, printable area,
 * orientation, resolution and page order. Margins are in hundredths of an inch, one inch on each
 * side.
 */
public class EffectiveSettings {
    private final PrinterSettings printerSettings;
    /**
     * No setter replaces these margins, so every page setup has the same ones.
     */
    private final Margins margins = new Margins(100, 100, 100, 100);
    private PaperSize paperSize;
    private PaperSource paperSource;
    /**
     * Stays null until it is set; while it is null, PrintSettingsAdapter adds no printable area to
     * the request.
     */
    private RectangleF printableArea;
    private Resolution printerResolution;
    private boolean landscape;
    private boolean reverseOrder;

    public EffectiveSettings(PrinterSettings printerSettings) {
        this.printerSettings = printerSettings;
    }

    public Margins getMargins() {
        return margins;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(PaperSize value) {
        paperSize = value;
    }

    public void setPaperSource(PaperSource value) {
        paperSource = value;
    }

    public RectangleF getPrintableArea() {
        return printableArea;
    }

    public void setPrintableArea(RectangleF value) {
        printableArea = value;
    }

    public void setPrinterResolution(Resolution value) {
        printerResolution = value;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * The page's bounds in hundredths of an inch: the paper size, turned for landscape.
     */
    public PixelFormatHolder getBounds() {
        // Needs a paper size set first. Example: paper of 850 by 1100 gives a width of 1100 and a
        // height of 850 in landscape.
        return landscape
                ? new PixelFormatHolder(0, 0, paperSize.getHeight(), paperSize.getWidth())
                : new PixelFormatHolder(0, 0, paperSize.getWidth(), paperSize.getHeight());
    }

    public void setLandscape(boolean value) {
        landscape = value;
    }

    public void setReverseOrder(boolean value) {
        reverseOrder = value;
    }
}
