/*
 * Ties a document to its print events and its printer. Callers add handlers to printPage,
 * beginPrint and endPrint, set the printer settings and a print handler, and then call print. The
 * print handler calls back onBeginPrint, onPrintPage and onEndPrint, and each of these passes the
 * event to a forwarder built over the matching listener set. print needs a print handler set
 * first, and getDefaultPageSettings needs printer settings. dispose empties the three handler
 * lists but keeps the settings, the document name and the print handler.
 */
package com.aspose.tasks.private_.printing;

import java.util.ArrayList;
import java.util.List;

/**
 * A document to print: its printer settings and name, the print page event whose handlers draw
 * its pages, and the events of the job's start and end. print hands it to its print handler, which
 * runs the job.
 */
public class PrintContext {
    /**
     * The handlers of the print page event, in the order they were added.
     */
    public static class PageListeners {
        /*package*/ final List<PrintPageEventHandler> pageHandlers = new ArrayList<PrintPageEventHandler>();

        public void add(PrintPageEventHandler handler) {
            // Null handlers are dropped, so the list holds only real handlers; adding the same
            // handler twice keeps both copies.
            if (handler != null) {
                pageHandlers.add(handler);
            }
        }
    }

    /**
     * The handlers of a print job event, in the order they were added.
     */
    public static class PrintListeners {
        /*package*/ final List<PrintEventHandler> printHandlers = new ArrayList<PrintEventHandler>();

        public void add(PrintEventHandler handler) {
            if (handler != null) {
                printHandlers.add(handler);
            }
        }
    }

    /**
     * Raised for each page to draw it.
     */
    public final PageListeners printPage = new PageListeners();
    /**
     * Raised when the job starts, before the first page.
     */
    public final PrintListeners beginPrint = new PrintListeners();
    /**
     * Raised when the job ends, after the last page.
     */
    public final PrintListeners endPrint = new PrintListeners();
    private final PrintPageEventHandler printPageForwarder = new PrintEventForwarder(printPage);
    private final PrintEventHandler beginPrintForwarder = new PrintPageForwarder(beginPrint);
    private final PrintEventHandler endPrintForwarder = new PrintPageForwarder(endPrint);
    private PrinterSettings printerSettings;
    private String documentName;
    private PrintHandler printController;
    /**
     * No setter exists and nothing here assigns it, so isOriginAtMargins always returns false in
     * this class.
     */
    private boolean originAtMargins;

    public PrinterSettings getPrinterSettings() {
        return printerSettings;
    }

    public void setPrinterSettings(PrinterSettings value) {
        printerSettings = value;
    }

    /**
     * The page settings of the printer settings, used for every page.
     */
    public EffectiveSettings getDefaultPageSettings() {
        return printerSettings.getEffectiveSettings();
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        documentName = value;
    }

    public void setPrintController(PrintHandler value) {
        printController = value;
    }

    /**
     * Whether the page graphics start at the margins rather than at the page's corner.
     */
    public boolean isOriginAtMargins() {
        return originAtMargins;
    }

    /**
     * Hands the whole job to the print handler; with none set, this throws a NullPointerException.
     */
    public void print() {
        printController.print(this);
    }

    /*package*/ void onBeginPrint(ItemGroup e) {
        // Called by the print handler before the first page; a handler that sets cancel on e stops
        // the job before it starts.
        beginPrintForwarder.handlePrint(this, e);
    }

    /*package*/ void onPrintPage(PrintPageEventArgs e) {
        // Called once per page, with the page's graphics already set on e.
        printPageForwarder.invoke(this, e);
    }

    /*package*/ void onEndPrint(ItemGroup e) {
        endPrintForwarder.handlePrint(this, e);
    }

    /**
     * Drops the handlers of its events.
     */
    public void dispose() {
        // Empties only the handler lists, so the context can be used again once new handlers are
        // added.
        printPage.pageHandlers.clear();
        beginPrint.printHandlers.clear();
        endPrint.printHandlers.clear();
    }
}
