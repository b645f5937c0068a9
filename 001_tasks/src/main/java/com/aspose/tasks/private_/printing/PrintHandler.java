/*
 * Lays out a print job as hooks that subclasses override. initPrintJob opens a printer session,
 * createPage and finishPage bracket each page, and printDocument drops the session. The
 * package-private print method fixes the order of the hooks and the handling of cancel flags, and
 * PrintContext.print is its only caller here.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.printservice.PrinterSession;

/**
 * Runs the print job of a print context: after the context's begin print event, initPrintJob
 * starts it; then each page gets its graphics from createPage, the context's print page event
 * draws it and finishPage ends it, until a page cancels or says no more pages follow; after the
 * context's end print event, printDocument ends the job.
 */
public abstract class PrintHandler {
    /**
     * The session on the printer for the job, opened by initPrintJob.
     */
    protected PrinterSession session;

    public void initPrintJob(PrintContext context, ItemGroup devCtx) {
        // Needs the context's printer settings. The session is opened for the context's page
        // settings and kept until printDocument clears it.
        session = context.getPrinterSettings().openPrinterSession(context.getDefaultPageSettings());
    }

    /**
     * Gives the graphics that the page is drawn on; the base handler has none.
     */
    public GraphicsContext createPage(PrintContext context, PrintPageEventArgs pag) {
        // With this base version every page's graphics is null, so page handlers get nothing to
        // draw on.
        return null;
    }

    public void finishPage(PrintContext context, PrintPageEventArgs pag) {
    }

    public void printDocument(PrintContext context, ItemGroup devCtx) {
        // An override that calls this must use the session before the call, because the reference
        // is cleared here.
        session = null;
    }

    /**
     * Prints the context's pages. A job cancelled by initPrintJob or by a page still gets
     * printDocument, with the cancel flag set.
     */
    /*package*/ void print(PrintContext context) {
        ItemGroup printEvent = new ItemGroup();
        context.onBeginPrint(printEvent);
        // Cancelled at begin print: no job was started, so only the end print event runs, and
        // printDocument is skipped.
        if (printEvent.isCancel()) {
            context.onEndPrint(printEvent);
            return;
        }
        initPrintJob(context, printEvent);
        if (printEvent.isCancel()) {
            context.onEndPrint(printEvent);
            printDocument(context, printEvent);
            return;
        }
        // Starts as true so that, if printPages throws, printDocument still runs and sees the job
        // as cancelled; the exception then propagates.
        boolean canceled = true;
        try {
            canceled = printPages(context);
        } finally {
            try {
                // End print runs even after a page failed, and printDocument runs even if an end
                // print handler throws.
                context.onEndPrint(printEvent);
            } finally {
                // A cancel set by a page or by an end print handler both reach printDocument.
                printEvent.setCancel(canceled || printEvent.isCancel());
                printDocument(context, printEvent);
            }
        }
    }

    /**
     * Returns true when a page cancelled the job.
     */
    private boolean printPages(PrintContext context) {
        while (true) {
            // The page settings are read again for each page, so a change made by a handler
            // applies to the next page.
            EffectiveSettings pageSettings = context.getDefaultPageSettings();
            PrintPageEventArgs pageEvent = new PrintPageEventArgs(null, pageSettings.getBounds(), pageSettings);
            // Graphics is attached only after the event is built, and the finally block below
            // clears it even when a handler or finishPage throws.
            pageEvent.setGraphics(createPage(context, pageEvent));
            try {
                context.onPrintPage(pageEvent);
                finishPage(context, pageEvent);
            } finally {
                pageEvent.setGraphics(null);
            }
            // Cancel is checked before more pages. hasMorePages starts false on each new event, so
            // a page whose handlers never set it ends the job after that page.
            if (pageEvent.isCancel()) {
                return true;
            }
            if (!pageEvent.hasMorePages()) {
                return false;
            }
        }
    }
}
