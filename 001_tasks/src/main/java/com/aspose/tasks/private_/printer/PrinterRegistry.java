/*
 * Reads a printer's capabilities from a javax.print service and stores them in printer settings.
 * apply first queries the supported Media values and splits them into paper sizes (media size
 * names with a known size) and paper sources (trays). It then reads the supported resolutions and
 * copy ranges, and finally replaces the settings' three collections. With no service, or with a
 * service that reports nothing, the collections are set empty. The maximum copies is set only when
 * the service reports a copy range.
 */
package com.aspose.tasks.private_.printer;

import com.aspose.tasks.private_.media.MediaSizeConverter;
import com.aspose.tasks.private_.printing.PaperSize;
import com.aspose.tasks.private_.printing.PaperSource;
import com.aspose.tasks.private_.printing.PrinterSettings;
import com.aspose.tasks.private_.printing.Resolution;
import com.aspose.tasks.private_.printservice.PrintServiceUtil;
import java.util.ArrayList;
import java.util.List;
import javax.print.PrintService;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.PrinterResolution;

/**
 * What a printer offers, read from its print service: paper sizes (the service's default marked),
 * paper sources, resolutions and the most copies it prints; apply hands them to printer settings.
 */
public final class PrinterRegistry {
    private final PrintService service;

    private PrinterRegistry(PrintService service) {
        this.service = service;
    }

    public static PrinterRegistry forService(PrintService service) {
        return new PrinterRegistry(service);
    }

    /**
     * A name that matches no printer, or a null name, gives the default printer's service, and a
     * null service when there is no default.
     */
    public static PrinterRegistry forPrinterName(String printerName) {
        return new PrinterRegistry(PrintServiceUtil.findPrintService(printerName));
    }

    public void apply(PrinterSettings settings) {
        List<PaperSize> sizes = new ArrayList<PaperSize>();
        List<PaperSource> sources = new ArrayList<PaperSource>();
        List<Resolution> resolutions = new ArrayList<Resolution>();
        if (service != null) {
            // Each size below is compared with this value to mark the default. It is null when the
            // service has no default, and null matches no item.
            Object defaultMedia = service.getDefaultAttributeValue(Media.class);
            Object media = service.getSupportedAttributeValues(Media.class, null, null);
            // getSupportedAttributeValues may return null or some other type; only a Media array
            // is read.
            if (media instanceof Media[]) {
                for (Media item : (Media[]) media) {
                    if (item instanceof MediaSizeName) {
                        MediaSize size = MediaSize.getMediaSizeForName((MediaSizeName) item);
                        // Media size names with no registered MediaSize are skipped.
                        if (size != null) {
                            // Width and height become hundredths of an inch, rounded: a size of
                            // 8.5 by 11 inches gives 850 by 1100.
                            sizes.add(new PaperSize(item.toString(),
                                    Math.round(size.getX(MediaSize.INCH) * 100),
                                    Math.round(size.getY(MediaSize.INCH) * 100),
                                    MediaSizeConverter.toPaperKind((MediaSizeName) item),
                                    item.equals(defaultMedia)));
                        }
                    } else if (item instanceof MediaTray) {
                        // Trays become paper sources; Media values of any other kind are ignored.
                        sources.add(new PaperSource(item.toString(), toPaperSourceKind((MediaTray) item)));
                    }
                }
            }
            Object resolutionValues = service.getSupportedAttributeValues(PrinterResolution.class, null, null);
            if (resolutionValues instanceof PrinterResolution[]) {
                for (PrinterResolution item : (PrinterResolution[]) resolutionValues) {
                    // Each resolution keeps its cross-feed and then its feed dots per inch, with
                    // kind 0.
                    resolutions.add(new Resolution(item.getCrossFeedResolution(PrinterResolution.DPI),
                            item.getFeedResolution(PrinterResolution.DPI), 0));
                }
            }
            Object copies = service.getSupportedAttributeValues(Copies.class, null, null);
            if (copies instanceof CopiesSupported) {
                // Members are ascending [low, high] ranges, so the high end of the last range is
                // the most copies: ranges {{1, 99}} give 99.
                int[][] ranges = ((CopiesSupported) copies).getMembers();
                if (ranges.length > 0) {
                    settings.setMaximumCopies(ranges[ranges.length - 1][1]);
                }
            }
        }
        // These three collections always replace the previous ones, even when there is no service.
        settings.setPaperSizes(new PrinterSettings.PaperSizeCollection(sizes.toArray(new PaperSize[0])));
        settings.setPaperSources(new PrinterSettings.PaperSourceCollection(sources.toArray(new PaperSource[0])));
        settings.setResolutions(new PrinterSettings.ResolutionCollection(resolutions.toArray(new Resolution[0])));
    }

    /**
     * Paper source kind codes: 1 upper, 2 lower, 3 middle, 4 manual, 5 envelope, 11 large capacity,
     * 257 any other tray.
     */
    private static int toPaperSourceKind(MediaTray tray) {
        if (MediaTray.TOP.equals(tray)) {
            return 1;
        }
        if (MediaTray.BOTTOM.equals(tray)) {
            return 2;
        }
        if (MediaTray.MIDDLE.equals(tray)) {
            return 3;
        }
        if (MediaTray.MANUAL.equals(tray)) {
            return 4;
        }
        if (MediaTray.ENVELOPE.equals(tray)) {
            return 5;
        }
        if (MediaTray.LARGE_CAPACITY.equals(tray)) {
            return 11;
        }
        // Any tray not listed above, such as MediaTray.MAIN or SIDE, falls through to 257.
        return 257;
    }
}
