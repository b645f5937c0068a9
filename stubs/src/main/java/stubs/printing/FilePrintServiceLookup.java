/*
 * Stand-in printer for machines with no printer device (stubs/: not part of the library).
 * A javax.print lookup, registered in META-INF/services/javax.print.PrintServiceLookup, that offers
 * one print service, "File Printer". A job sent to it draws each page at 150 dpi and writes it as a
 * PNG file, <job name>-<page number>.png, into the folder named by the system property
 * "stub.printer.dir" (by default java.io.tmpdir).
 */
package stubs.printing;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

public class FilePrintServiceLookup extends PrintServiceLookup {
    private static final FilePrintService SERVICE = new FilePrintService();

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        if (flavor != null && !SERVICE.isDocFlavorSupported(flavor)) {
            return new PrintService[0];
        }
        return new PrintService[]{SERVICE};
    }

    @Override
    public PrintService[] getPrintServices() {
        return new PrintService[]{SERVICE};
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        // No multi-document service is offered for any flavors or attributes, so a javax.print
        // multi-doc lookup finds nothing here.
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return SERVICE;
    }
}
