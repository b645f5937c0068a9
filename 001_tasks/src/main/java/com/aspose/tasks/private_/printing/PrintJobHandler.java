/*
 * Collects the pages drawn during a print run and sends them to a Java printer job. initPrintJob
 * must run first: it builds the PrinterJob, the request attributes and the settings adapter, binds
 * a print service, and installs a Pageable that reads the shared page list. Each createPage call
 * allocates a page image, records it with a PageFormat derived from the attributes, and returns a
 * graphics context for drawing; finishPage then disposes that context, so the two calls must
 * alternate. printDocument hands the job the collected pages, and PagePrintable scales each one to
 * fit the imageable area.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.exceptions.InvalidPrinterException;
import com.aspose.tasks.exceptions.SystemException;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.RenderEnvironment;
import com.aspose.tasks.private_.drawing.RenderSettings;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.vector.VectorDrawable;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import com.aspose.tasks.private_.collections.ItemList;

public class PrintJobHandler extends PrintHandler {
    /**
     * Page images in creation order, each with its format; createPage appends and PagePrintable
     * reads by the job's page index.
     */
    private ItemList<PrintJobHandler.PageEntry> pages = new ItemList<>();

    /**
     * Favours quality for interpolation and colour but turns shape and text antialiasing off, with
     * fractional metrics on; applied to the printer Graphics before each page is drawn.
     */
    private void setRenderingHints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /**
     * Converts a page bitmap into an AWT image so Graphics.drawImage can draw it.
     */
    private BufferedImage toBufferedImage(Bitmap drawable, PageFormat pageFormat) { //pageFormat not used
        return drawable.toImage();
    }

    /**
     * Acts as both the job's Pageable and the single Printable for every page; count and formats
     * come from the live page list, so pages added after setPageable are still seen.
     */
    public class PagePrintable implements Pageable, Printable {

        /* (non-Javadoc)
         * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
         */
        @Override
        public int print(Graphics g, PageFormat format, int pageIdx) throws PrinterException {
            // The job asks for indices from 0 upward, and NO_SUCH_PAGE past the end tells it to
            // stop.
            if (pageIdx >= pages.size()) {
                return NO_SUCH_PAGE;
            }
            // Moves the origin to the imageable area's corner, truncated to whole points, so
            // drawing at 0,0 lands inside the printer margins.
            g.translate((int) format.getImageableX(), (int) format.getImageableY());

            PrintJobHandler.PageEntry p = pages.get(pageIdx);
            Image d = p.getCanvas();
            setRenderingHints((Graphics2D) g);

            // Imageable size in points divided by drawable size in pixels. Taking the smaller
            // ratio makes the whole drawable fit in the imageable area.
            double widthRatio = format.getImageableWidth() / d.getWidth();
            // Example: an imageable area of 468x648 pt and a 600x900 px drawable give a width
            // ratio of 0.78 and a height ratio of 0.72.
            double heightRatio = format.getImageableHeight() / d.getHeight();

            // With those numbers 0.72 wins, so the height fills 648 pt and the width uses 432 of
            // 468 pt.
            double ratio = Math.min(heightRatio, widthRatio);

            // the ratio already maps the 96 dpi page units to printer points
            double scale = ratio;
            ((Graphics2D) g).scale(scale, scale);

            // Vector drawables are replayed through a GraphicsContext that wraps the printer
            // Graphics and keep their vector output; any other image is cast to Bitmap and drawn
            // as pixels at the origin.
            if (d instanceof VectorDrawable) {
                ((VectorDrawable) d).drawTo(GraphicsContext.copyFromGraphics((Graphics2D) g), null);
            } else {
                //image
                g.drawImage(toBufferedImage((Bitmap) d, format), 0, 0, null);
            }
            return PAGE_EXISTS;
        }

        @Override
        public int getNumberOfPages() {
            return pages.size();
        }

        @Override
        public PageFormat getPageFormat(int pageIdx) throws IndexOutOfBoundsException {
            // Each page prints with the format captured when createPage recorded it.
            PrintJobHandler.PageEntry p = pages.get(pageIdx);
            return p.getPageFormat();
        }

        @Override
        public Printable getPrintable(int pageIdx) throws IndexOutOfBoundsException {
            // The same object serves every index, because print picks the page itself.
            return this;
        }
    }

    /**
     * Built in initPrintJob from the printer settings; createPage passes each page's settings to
     * it.
     */
    private com.aspose.tasks.private_.printer.PrintSettingsAdapter settingsAdapter;
    /**
     * Created in initPrintJob; createPageFormat and printDocument use it, so they must run after
     * initPrintJob.
     */
    private PrinterJob printerJob;
    /**
     * Set when binding the service or printing fails. initPrintJob reads it to cancel, and
     * finishPage and printDocument read it to throw.
     */
    private boolean printFailed;
    /**
     * Built once in initPrintJob and carries the job name; each page's format is derived from it,
     * and it is passed to print.
     */
    private PrintRequestAttributeSet printAttributes;
    /**
     * Selects which image type createPage allocates for a page.
     */
    private boolean rasterized = false;

    /**
     * Drawing surface of the page being built; set by createPage and disposed and cleared by
     * finishPage.
     */
    private GraphicsContext pageGraphics;

    public PrintJobHandler() {
    }

    @Override
    public void initPrintJob(PrintContext context, ItemGroup devCtx) {
        super.initPrintJob(context, devCtx);

        // Rejects an invalid printer before any job or attribute set is created.
        if (!context.getPrinterSettings().isValidPrinter()) {
            throw new InvalidPrinterException(context.getPrinterSettings());
        }

        if (context.getPrinterSettings().isPrintToFile()) {
        }

        PrinterSettings ps = context.getPrinterSettings();
        String printerName = ps.getPrinterName();

        printerJob = PrinterJob.getPrinterJob();

        // The Pageable is installed before any page exists and reads the page list when the job
        // prints.
        PagePrintable pageable = new PagePrintable();
        printerJob.setPageable(pageable);
        settingsAdapter = new com.aspose.tasks.private_.printer.PrintSettingsAdapter(ps);
        printAttributes = settingsAdapter.createModel().getAttributeSet();
        // Names the job after the document, using the current culture's locale.
        addJobName(printAttributes, context);

        // Falls back to the default service when no installed printer has this exact name.
        PrintService printServiceFound = findPrintService(printerName);

        try {
            // A binding failure is not thrown here; it is recorded so the group can be cancelled
            // and later steps can throw.
            printerJob.setPrintService(printServiceFound);
        } catch (PrinterException e) {
            printFailed = true;
        }

        if (printFailed) {
            // Cancelling the group makes printDocument return without printing.
            devCtx.setCancel(true);
        }
    }

    /**
     * Starts from the job's default page and overrides the paper size, imageable area and
     * orientation from the attribute set, each only when the service supports that value. Without
     * a service or attributes, or with none of the three attributes present, the default page is
     * returned unchanged.
     */
    public PageFormat createPageFormat(PrintRequestAttributeSet attrSet) {
        PrintService printService = printerJob.getPrintService();

        PageFormat pf = printerJob.defaultPage();

        if (printService == null || attrSet == null) {
            return pf;
        }
        Media media = (Media) attrSet.get(Media.class);
        MediaPrintableArea mpa = (MediaPrintableArea) attrSet.get(MediaPrintableArea.class);
        OrientationRequested orientReq = (OrientationRequested) attrSet.get(OrientationRequested.class);
        if (media == null && mpa == null && orientReq == null) {
            return pf;
        }

        Paper paper = pf.getPaper();
        // When only media is given, the first printable area the service reports for these
        // attributes is used.
        if (mpa == null && media != null) {
            if (printService.isAttributeCategorySupported(MediaPrintableArea.class)) {
                Object mpaO = printService.getSupportedAttributeValues(MediaPrintableArea.class, null, attrSet);
                if (mpaO instanceof MediaPrintableArea[] && ((MediaPrintableArea[]) mpaO).length > 0) {
                    mpa = ((MediaPrintableArea[]) mpaO)[0];
                }
            }
        }

        if (media != null) {
            if (printService.isAttributeValueSupported(media, null, attrSet)) {
                if (media instanceof MediaSizeName) {
                    MediaSize ms = MediaSize.getMediaSizeForName((MediaSizeName) media);
                    if (ms != null) {
                        // Inches become points at 72 per inch, and the imageable area is inset 5
                        // pt on each side. Example: an 8.5x11 in sheet gives 612x792 pt with an
                        // imageable area of 602x782 pt at (5,5).
                        double w = ms.getX(MediaSize.INCH) * 72.0;
                        double h = ms.getY(MediaSize.INCH) * 72.0;
                        paper.setSize(w, h);
                        final double dx = 5.0;
                        final double dy = 5.0;
                        paper.setImageableArea(dx, dy, w - 2 * dx, h - 2 * dy);
                    }
                }
            }
        }

        // Applied after the media step, so a printable area replaces the 5 pt inset. Example:
        // (0.25, 0.25, 8, 10.5) in becomes (18, 18, 576, 756) pt as x, y, width, height.
        if (mpa != null) {
            if (printService.isAttributeValueSupported(mpa, null, attrSet)) {
                float[] pArea = mpa.getPrintableArea(MediaPrintableArea.INCH);
                // inches to points
                for (int i = 0; i < pArea.length; i++) {
                    pArea[i] = pArea[i] * 72;
                }
                paper.setImageableArea(
                        pArea[0],
                        pArea[1],
                        pArea[2],
                        pArea[3]);
            }
        }

        if (orientReq != null) {
            if (printService.isAttributeValueSupported(orientReq, null, attrSet)) {
                int orientation;
                // Only the two landscape values map to landscape; portrait and every other value
                // become PORTRAIT.
                if (orientReq.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
                    orientation = PageFormat.REVERSE_LANDSCAPE;
                } else if (orientReq.equals(OrientationRequested.LANDSCAPE)) {
                    orientation = PageFormat.LANDSCAPE;
                } else {
                    orientation = PageFormat.PORTRAIT;
                }
                pf.setOrientation(orientation);
            }
        }

        // getPaper hands back a copy, so the edited paper takes effect only once it is set back.
        pf.setPaper(paper);
        return pf;
    }

    /**
     * Represents an entry in the list of pages to print.
     */
    private class PageEntry {
        /**
         * The drawing to print.
         */
        private Image canvas;
        /**
         * The page format to use when printing this drawing.
         */
        private PageFormat pageFormat;

        /**
         * Initializes a new instance of the {@code PageEntry} class.
         *
         * @param canvas The drawing to print.
         * @param pageFormat The page format to use when printing this drawing.
         */
        public PageEntry(Image canvas, PageFormat pageFormat) {
            this.canvas = canvas;
            this.pageFormat = pageFormat;
        }

        /**
         * Gets the drawing to print.
         */
        public Image getCanvas() {
            return canvas;
        }

        /**
         * Gets the page format to use when printing this drawing.
         */
        public PageFormat getPageFormat() {
            return pageFormat;
        }
    }

    /**
     * Page bounds are treated as 1/72-inch units; the margins are subtracted and the result is
     * scaled to 96 dpi pixels. Example: 612x792 bounds with 36 on every side leave 540x720, which
     * gives a 720x960 image.
     */
    @Override
    public GraphicsContext createPage(PrintContext context, PrintPageEventArgs pag) {
        super.createPage(context, pag);
        EffectiveSettings ps = pag.getPageSettings();
        // Stores a new printer session for this page's settings in the inherited session field.
        this.session = context.getPrinterSettings().openPrinterSession(ps);

        IntSize pageSize = pag.getPageBounds().getSize();

        // This page's settings reach the adapter before the page's format is derived below.
        settingsAdapter.applyPageSettings(ps);
        float w = pageSize.getWidth() - (pag.getPageSettings().getMargins().getLeft() + pag.getPageSettings().getMargins().getRight());
        float h = pageSize.getHeight() - (pag.getPageSettings().getMargins().getBottom() + pag.getPageSettings().getMargins().getTop());

        // The casts truncate any fractional pixels.
        IntSize dpi96 = new IntSize((int) (w * 96 / 72), (int) (h * 96 / 72));

        Bitmap img = null;
        if (rasterized) {
            img = new VectorDrawable(dpi96.getWidth(), dpi96.getHeight(), true, (String) null);
        } else {
            img = new Bitmap(dpi96.getWidth(), dpi96.getHeight());
        }
        // Each page keeps its own format, computed at creation time.
        PageFormat pageFormat = createPageFormat(printAttributes);
        pages.addItem(new PageEntry(img, pageFormat));

        this.pageGraphics = GraphicsContext.fromImage(img);
        pageGraphics.setPageUnit(1);
        // Uses default render settings, with a pixel area that starts at 0,0 and spans the whole
        // image.
        pageGraphics.configure(new RenderSettings(RenderEnvironment.createDefault().getSettings()), new PixelFormatHolder(new IntPoint(0, 0),
                new IntSize(img.getWidth(), img.getHeight())));

        // The shift uses the context's default page settings, not this page's margins.
        if (context.isOriginAtMargins()) {
            pageGraphics.translateTransform(context.getDefaultPageSettings().getMargins().getLeft(),
                    context.getDefaultPageSettings().getMargins().getTop());
        }
        return pageGraphics;
    }

    @Override
    public void printDocument(PrintContext context, ItemGroup devCtx) {
        // A job cancelled in initPrintJob is skipped entirely.
        if (devCtx.isCancel()) {
            return;
        }
        try {
            // Any exception from print is recorded rather than thrown, so the base printDocument
            // still runs before SystemException is raised.
            printerJob.print(printAttributes);
        } catch (Exception e) {
            printFailed = true;
        }
        super.printDocument(context, devCtx);
        if (printFailed) {
            throw new SystemException();
        }
    }

    @Override
    public void finishPage(PrintContext context, PrintPageEventArgs pag) {
        // The finally block disposes and clears the page graphics even when a recorded failure
        // throws; in that case the base finishPage is not reached.
        try {
            if (printFailed) {
                throw new SystemException();
            }
        } finally {
            pageGraphics.dispose();
            pageGraphics = null;
        }

        super.finishPage(context, pag);
    }

    private void addJobName(PrintRequestAttributeSet prset, PrintContext context) {
        prset.add(new JobName(context.getDocumentName(), CultureInfo.toLocale(CultureInfo.getCurrentCulture())));
    }

    /**
     * Matches names exactly and case-sensitively against every installed service; otherwise
     * returns the platform default, which may be null.
     */
    private PrintService findPrintService(String printerName) {
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService printService : printServices) {
            if (printService.getName().equals(printerName)) {
                return printService;
            }
        }
        return PrintServiceLookup.lookupDefaultPrintService();
    }

}
