/*
 * Renders a project view into page images and sends them to a printer. The public print methods
 * all end in printWithSettingsAndName. That method stores the settings on the options, switches to
 * landscape when the paper is narrower than tall, renders every selected page up front and resets
 * pageIndex before starting the job. runPrintJob registers a handler that calls onPrintPage, which
 * draws one stored image per callback and reports whether more remain. The fields pages and
 * pageIndex are shared between rendering and the callbacks, so rendering has to finish before
 * print is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.printing.PrintContext;
import com.aspose.tasks.private_.printing.PrintJobHandler;
import com.aspose.tasks.private_.printing.PrintPageEventArgs;
import com.aspose.tasks.private_.printing.PrintPageEventHandler;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Prints project on the printer.
 * 
 */
final class ProjectPrinter 
{
    private final Project project;
    private final PrintOptions options;
    /**
     * Index of the next image to hand to the print callback; reset to 0 before each job.
     */
    private int pageIndex;
    /**
     * Images filled by renderPages; each one is disposed once it has been drawn.
     */
    private ItemList<Image> pages;
    private PrinterSettings printerSettings;

    /**
     * Initializes a new instance of the {@link ProjectPrinter} class.
     * 
     * @param project
     *            The project.
     * @param options
     *            The options.
     */
    ProjectPrinter(Project project, PrintOptions options)
    {
        this.project = project;
        this.options = options;

        // The options point at this project from the start, and renderPages later deep-clones
        // them.
        this.options.setProject(project);
    }

    private PrinterSettings createPrinterSettings()
    {
        PrinterSettings printerSettings = new PrinterSettings();
        // The print file name defaults to the project name.
        printerSettings.setPrintFileName(project.get(Prj.NAME.Clone()));

        return printerSettings;
    }

    final ItemList<Image> renderPages()
    {
        // Rendering works on a deep copy of the options; only the output properties are copied
        // back afterwards.
        final PrintOptions renderOptions = (PrintOptions)TypeUtil
                .as(this.options, SaveOptionsCopyable.class).deepClone();

        PageSource root = new ViewWriterFactory(this.project)
                .createWriter(renderOptions);
        root.flush();

        this.options.copyOutputPropertiesFrom(renderOptions);

        return renderPageRange(root, renderOptions);
    }

    private static ItemList<Image> renderPageRange(
            PageSource root,
            final PrintOptions renderOptions)
    {
        ItemList<Image> pages = new ItemList<Image>();

        IndexedList pageDataSource = root.getPages();

        int totalPageCount = pageDataSource.size();

        int start;
        int end;

        // Print range 2 limits output to the from/to pages, turning one-based numbers into
        // zero-based indexes. With 10 pages, from 3 to 5 gives indexes 2 to 4, and from 0 to 15
        // gives 0 to 9 after the clamps.
        if (renderOptions.getPrinterSettings().getPrintRange() == 2)
        {
            start = renderOptions.getPrinterSettings().getFromPage() - 1;
            // from page given by user is below the first page
            if (start < 0)
            {
                start = 0;
            }

            end = renderOptions.getPrinterSettings().getToPage() > totalPageCount
                    ? totalPageCount - 1
                    : renderOptions.getPrinterSettings().getToPage() - 1;
        }
        else
        {
            start = 0;
            end = pageDataSource.size() - 1;
        }

        IntSize pageSize = new IntSize(
                renderOptions.getPageHeight(),
                renderOptions.getPageWidth());

        // Each page is drawn on a fresh bitmap, and the finally blocks dispose the renderer and
        // the canvas even when rendering throws.
        for (int index = start; index <= end; index++)
        {
            Bitmap surface =
                    new Bitmap(pageSize.getWidth(), pageSize.getHeight());
            ImageCanvas imageGraphics = new ImageCanvas(surface);
            try
            {
                PageRenderer renderer = new PageRenderer();
                try
                {
                    Surface page =
                            (Surface) pageDataSource.get(index);
                    renderer.render(page, imageGraphics.getGraphics());
                }
                finally
                {
                    if (renderer != null)
                        renderer.dispose();
                }
                pages.addItem(Image.fromImage(surface.toImage()));
            }
            finally
            {
                if (imageGraphics != null)
                    imageGraphics.dispose();
            }
        }

        return pages;
    }

    /**
     * Print default printer.
     */
    public final void printDefault() 
    {
        // The settings are created fresh, with only the print file name set.
        printerSettings = createPrinterSettings();

        printWithSettings(printerSettings);
    }

    /**
     * Print on named printer.
     * 
     * @param printerName
     *            Printer name.
     */
    public final void printToNamedPrinter(String printerName) 
    {
        printerSettings = createPrinterSettings();
        printerSettings.setPrinterName(printerName);

        printWithSettings(printerSettings);
    }

    /**
     * Print document.
     * 
     * @param printerSettings
     *            Printer settings.
     */
    public final void printWithSettings(
            PrinterSettings printerSettings) 
    {
        // The project name is used as the document name.
        printWithSettingsAndName(
                printerSettings,
                project.get(Prj.NAME.Clone()));
    }

    /**
     * Print document.
     * 
     * @param printerSettings
     *            The printer settings.
     * @param printFileName
     *            Name of the print file.
     */
    public final void printWithSettingsAndName(
            PrinterSettings printerSettings,
            String printFileName)
    {
        // Nothing is printed and no state changes when there is no project.
        if (this.project == null)
            return;

        this.printerSettings = printerSettings;
        options.setPrinterSettings(this.printerSettings);
        // For example, paper 210 by 297 switches to landscape, and 297 by 210 leaves the mode as
        // it was.
        if (this.printerSettings.getDevModeInternal().getPaperSize().getWidth() < this.printerSettings
                .getDevModeInternal().getPaperSize().getHeight())
        {
            this.printerSettings.getDevModeInternal().setLandscape(true);
        }
        // Every page is rendered before the job starts, so the callback only has to draw.
        pages = renderPages();
        pageIndex = 0;

        runPrintJob(printFileName);
    }

    private void runPrintJob(String printFileName)
    {
        // The print context is disposed in the finally even if print throws.
        PrintContext printDocument = new PrintContext();
        try
        {
            printDocument.setPrinterSettings(this.printerSettings.getSettings());
            printDocument.setDocumentName(printFileName);
            printDocument.setPrintController(new PrintJobHandler());
            printDocument.printPage.add(new PrintPageEventHandler()
            {
                @Override
                public String getDelegateId()
                {
                    return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object p0, PrintPageEventArgs p1)
                {
                    onPrintPage(p0, p1);
                }
            });
            printDocument.print();
        }
        finally
        {
            if (printDocument != null)
                printDocument.dispose();
        }
    }

    /**
     * On print page.
     * 
     * @param send
     *            The sender.
     * @param e
     *            Print page event info.
     */
    private void onPrintPage(Object send, PrintPageEventArgs e)
    {
        GraphicsContext g = e.getGraphics();
        // Callbacks past the last image draw nothing. With 3 pages, the third call moves pageIndex
        // to 3 and then reports no more pages.
        if (pageIndex < pages.size())
        {
            Image page = pages.get(pageIndex++);
            try
            {
                g.drawImage(page, new Point(0f, 0f));
            }
            finally
            {
                if (page != null)
                    page.dispose();
            }
        }
        e.setHasMorePages(pageIndex < pages.size());
    }
}
