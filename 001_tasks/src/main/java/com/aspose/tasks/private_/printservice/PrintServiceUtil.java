/*
 * Static helpers over the javax.print lookup that match printers by exact, case-sensitive name.
 * Each call queries the lookup again, so printers added or removed show up on the next call.
 */
package com.aspose.tasks.private_.printservice;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Looks printers up among the print services of the Java print service lookup.
 */
public final class PrintServiceUtil {
    private PrintServiceUtil() {
    }

    /**
     * The name of the default printer, or null where there is none.
     */
    public static String getDefaultPrinterName() {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        return service == null ? null : service.getName();
    }

    /**
     * The print service of the printer of that name; the default printer where there is no such
     * printer or no name.
     */
    public static PrintService findPrintService(String printerName) {
        if (printerName != null) {
            // The first service with exactly that name wins; a null flavor and null attributes
            // make the lookup list every service.
            for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
                if (printerName.equals(service.getName())) {
                    return service;
                }
            }
        }
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    public static String[] getPrinterNames() {
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        // Names keep the lookup's order; with no printers the array is empty.
        String[] names = new String[services.length];
        for (int i = 0; i < services.length; i++) {
            names[i] = services[i].getName();
        }
        return names;
    }

    public static boolean isValidPrinter(String printerName) {
        // Unlike findPrintService, a null or unknown name is simply invalid here, and the default
        // printer is never consulted.
        if (printerName == null) {
            return false;
        }
        for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (printerName.equals(service.getName())) {
                return true;
            }
        }
        return false;
    }
}
