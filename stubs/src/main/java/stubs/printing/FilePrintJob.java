/*
 * Stand-in printer for machines with no printer device (stubs/: not part of the library).
 * A print job of FilePrintService: it draws each page of the document at 150 dpi on a white image
 * and writes it as <job name>-<page number>.png into the folder named by "stub.printer.dir".
 */
package stubs.printing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintJobEvent;
import java.util.ArrayList;
import java.util.List;

public class FilePrintJob implements DocPrintJob {
    private static final double DPI = 150.0;

    private final PrintService service;
    private final List<PrintJobListener> listeners = new ArrayList<PrintJobListener>();

    public FilePrintJob(PrintService service) {
        this.service = service;
    }

    @Override
    public PrintService getPrintService() {
        return service;
    }

    @Override
    public PrintJobAttributeSet getAttributes() {
        // In this stub a new empty set is returned on every call, so the job name and other
        // request attributes never appear, whereas DocPrintJob's getAttributes reports the job's
        // own attributes.
        return new HashPrintJobAttributeSet();
    }

    @Override
    public void addPrintJobListener(PrintJobListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePrintJobListener(PrintJobListener listener) {
        listeners.remove(listener);
    }

    /**
     * In this stub attribute listeners are dropped and never called, whereas DocPrintJob registers
     * them and notifies them of attribute changes.
     */
    @Override
    public void addPrintJobAttributeListener(PrintJobAttributeListener listener,
                                             PrintJobAttributeSet attributes) {
    }

    @Override
    public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
    }

    @Override
    public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
        String jobName = "print";
        if (attributes != null && attributes.get(JobName.class) != null) {
            jobName = ((JobName) attributes.get(JobName.class)).getValue();
        }
        File folder = new File(System.getProperty("stub.printer.dir", System.getProperty("java.io.tmpdir")));
        try {
            Object data = doc.getPrintData();
            if (data instanceof Pageable) {
                Pageable pageable = (Pageable) data;
                int count = pageable.getNumberOfPages();
                for (int i = 0; count == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < count; i++) {
                    if (!printPage(pageable.getPrintable(i), pageable.getPageFormat(i), i, folder, jobName)) {
                        break;
                    }
                }
            } else if (data instanceof Printable) {
                PageFormat format = new PageFormat();
                for (int i = 0; printPage((Printable) data, format, i, folder, jobName); i++) {
                    // each page in turn until the printable says there is none
                }
            } else {
                throw new PrintException("Unsupported document: " + data);
            }
        } catch (IOException | PrinterException | IndexOutOfBoundsException e) {
            notify(PrintJobEvent.JOB_FAILED);
            throw new PrintException(e);
        }
        notify(PrintJobEvent.DATA_TRANSFER_COMPLETE);
        notify(PrintJobEvent.JOB_COMPLETE);
        notify(PrintJobEvent.NO_MORE_EVENTS);
    }

    private boolean printPage(Printable printable, PageFormat format, int index, File folder, String jobName)
            throws IOException, PrinterException {
        double scale = DPI / 72.0;
        int width = Math.max(1, (int) Math.ceil(format.getWidth() * scale));
        int height = Math.max(1, (int) Math.ceil(format.getHeight() * scale));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, width, height);
            graphics.scale(scale, scale);
            graphics.setColor(Color.BLACK);
            if (printable.print(graphics, format, index) != Printable.PAGE_EXISTS) {
                return false;
            }
        } finally {
            graphics.dispose();
        }
        ImageIO.write(image, "png", new File(folder, jobName + "-" + (index + 1) + ".png"));
        return true;
    }

    private void notify(int reason) {
        PrintJobEvent event = new PrintJobEvent(this, reason);
        for (PrintJobListener listener : listeners) {
            switch (reason) {
                case PrintJobEvent.JOB_FAILED:
                    listener.printJobFailed(event);
                    break;
                case PrintJobEvent.DATA_TRANSFER_COMPLETE:
                    listener.printDataTransferCompleted(event);
                    break;
                case PrintJobEvent.JOB_COMPLETE:
                    listener.printJobCompleted(event);
                    break;
                default:
                    listener.printJobNoMoreEvents(event);
                    break;
            }
        }
    }
}
