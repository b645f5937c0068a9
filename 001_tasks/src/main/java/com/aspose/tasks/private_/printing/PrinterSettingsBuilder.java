/*
 * Derives effective page settings from a PrinterSettings object and the PrintService of its
 * printer. create pairs the two, build fills a fresh result, and getResult returns it afterwards.
 * Paper size and printable area are set first, then orientation, resolution, reverse order and
 * paper source. The printer-dependent getters it calls throw InvalidPrinterException for an
 * invalid printer, so build fails in that case.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.media.MediaSizeConverter;
import com.aspose.tasks.private_.printservice.PaperSourceUtil;

import java.util.Iterator;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

public class PrinterSettingsBuilder {

    /**
     * Null until build has run.
     */
    public EffectiveSettings getResult() {
        return built;
    }

    private PrinterSettings settings;
    private PrintService service;

    private PrinterSettingsBuilder(PrinterSettings s, PrintService service) {
        this.settings = s;
        this.service = service;
    }

    public static PrinterSettingsBuilder create(PrinterSettings s, PrintService service) {
        return new PrinterSettingsBuilder(s, service);
    }

    private EffectiveSettings built;

    /**
     * Each call replaces the previous result with a new object.
     */
    public PrinterSettingsBuilder build() {
        built = new EffectiveSettings(settings);

        addPaperSizes();

        applyOrientation();

        applyDefaults();

        applyResolution();

        applyReverseOrder();

        applyPaperSource();

        return this;
    }

    private void applyPaperSource() {
        PrinterSettings.PaperSourceCollection pscol = settings.getPaperSources();

        // Only the first paper source is used, and only when the collection has items.
        if (PaperSourceUtil.hasItems(pscol)) {
            built.setPaperSource(pscol.getPaperSource(0));
        }
    }

    private void applyReverseOrder() {
        boolean reverse = settings.isReverseOrder();
        built.setReverseOrder(reverse);
    }

    private void applyResolution() {
        PrinterSettings.ResolutionCollection resolutions = settings.getResolutions();

        // Fallback for when the printer reports no resolutions; otherwise the first listed
        // resolution is used.
        Resolution resolution = new Resolution(200, 200, -3);
        if (resolutions != null && resolutions.size() > 0) {
            resolution = resolutions.getResolution(0);
        }

        built.setPrinterResolution(resolution);
    }

    private void applyDefaults() {
    }

    private void applyOrientation() {
        OrientationRequested[] oreqs = (OrientationRequested[]) service.getSupportedAttributeValues(OrientationRequested.class, null, null);

        // the first orientation the service supports decides the default
        OrientationRequested orientationRequested = oreqs[0];
        // Any first value other than portrait, including reverse portrait, turns landscape on.
        if (OrientationRequested.PORTRAIT.equals(orientationRequested)) {
            built.setLandscape(false);
        } else {
            built.setLandscape(true);
        }
    }

    /**
     * The chosen paper size and its printable area go into the result together.
     */
    private void addPaperSizes() {
        PrinterSettings.PaperSizeCollection layouts = settings.getPaperSizes();

        PaperSize a4Paper = selectPaperSize(layouts);
        built.setPaperSize(a4Paper);
        RectangleF printableArea = getPrintableArea(a4Paper);

        built.setPrintableArea(printableArea);
    }

    private PaperSize selectPaperSize(PrinterSettings.PaperSizeCollection layouts) {
        if (layouts == null || layouts.size() < 1) {
            // Fallback for when the printer lists no paper sizes.
            PaperSize s = new PaperSize("A4", 827, 1167, 9, true);

            return s;
        }
        // the default size wins, otherwise the smallest one
        PaperSize smallest = layouts.getPaperSize(0);
        Iterator iter = layouts.iterator();
        while (iter.hasNext()) {
            PaperSize next = (PaperSize) iter.next();

            if (next.isDefault()) {
                return next;
            }
            // A strictly smaller area is needed to replace the current pick, so ties keep the
            // earlier size. Example: 850x1100 (935000) beats a later 827x1169 (966763). A default
            // size found first returns at once, before later sizes are compared.
            if (next.getWidth() * next.getHeight() < smallest.getWidth() * smallest.getHeight()) {
                smallest = next;
            }
        }

        return smallest;
    }

    private RectangleF getPrintableArea(PaperSize paperSize) {
        PrintRequestAttributeSet prSet = new HashPrintRequestAttributeSet();
        prSet.add(MediaSizeConverter.fromPaperKind(paperSize.getKind()).getMediaSizeName());
        MediaPrintableArea[] availPrintablesAreas = (MediaPrintableArea[]) service.getSupportedAttributeValues(MediaPrintableArea.class, null, prSet);

        float[] printableArea = availPrintablesAreas[0].getPrintableArea(MediaPrintableArea.INCH);

        // Inches are scaled by 100 to hundredths of an inch. Example: (0.25, 0.25, 8, 10.5) in
        // becomes (25, 25, 800, 1050).
        return new RectangleF(printableArea[0] * 100, printableArea[1] * 100, printableArea[2] * 100,
                printableArea[3] * 100);
    }
}
