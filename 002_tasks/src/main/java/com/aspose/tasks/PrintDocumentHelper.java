/*
 * Renders a project's pages to images and sends them to a printer. startPrint stores the printer
 * settings on the print options and sets landscape when the paper is narrower than it is tall. It
 * then renders every page, or only the from/to range, into bitmaps through a deep-cloned copy of
 * the options. A PrintContext job follows, and its page handler draws one stored image per page
 * event. currentPage is the cursor shared by startPrint and those callbacks; print and
 * printToPrinter first build settings whose print file name is the project name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.printing.PrintJobHandler;
import com.aspose.tasks.private_.printing.PrintContext;
import com.aspose.tasks.private_.printing.PrintPageEventArgs;
import com.aspose.tasks.private_.printing.PrintPageEventHandler;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.collections.ItemList;

final class PrintDocumentHelper
{
	private final Project project;
	private final PrintOptions options;
	/**
	 * Images filled by startPrint; each one is disposed right after it is drawn.
	 */
	private ItemList<Image> pages;
	private int currentPage;
	private PrinterSettings settings;

	PrintDocumentHelper(Project project, PrintOptions printOptions) {
		this.project = project;
		options = printOptions;
		options.setProject(project);
	}

	private PrinterSettings createSettings()
	{
		PrinterSettings printerSettings = new PrinterSettings();
		printerSettings.setPrintFileName(project.get(Prj.NAME.Clone()));
		return printerSettings;
	}

	final ItemList<Image> renderAllPages()
	{
		// Rendering runs on a deep clone; only the output properties set during flush are copied
		// back onto the caller's options.
		PrintOptions saveOptions = (PrintOptions)TypeUtil.cast(options, SaveOptionsCopyable.class).deepClone();

		PageSource pageSource = new ViewWriterFactory(project).createWriter(saveOptions);
		pageSource.flush();
		options.copyOutputPropertiesFrom(saveOptions);

		return renderPageRange(pageSource, saveOptions);
	}

	private static ItemList<Image> renderPageRange(PageSource pages, PrintOptions options)
	{
		ItemList<Image> resultPages = new ItemList<Image>();

		IndexedList reader = pages.getPages();

		int totalPageCount = reader.size();

		int firstPageIndex, lastPageIndex;
		// print range 2 restricts output to the from/to pages
		if (options.getPrinterSettings().getPrintRange() == 2)
		{
			// FromPage is 1-based and clamped to index 0; a to page beyond the document clamps to
			// the last page, e.g. from 2 to 9 with 5 pages gives indexes 1 to 4, and an inverted
			// range renders nothing.
			firstPageIndex = options.getPrinterSettings().getFromPage() - 1;
			if (firstPageIndex < 0)
			{
				firstPageIndex = 0;
			}

			lastPageIndex = options.getPrinterSettings().getToPage() > totalPageCount ?
				totalPageCount - 1 : options.getPrinterSettings().getToPage() - 1;
		}
		else
		{
			firstPageIndex = 0;
			lastPageIndex = reader.size() - 1;
		}

		// page bitmaps are sized in 96 dpi units (the page size is in points), as PrintJobHandler pages
		IntSize pageSize = new IntSize(options.getPageHeight() * 96 / 72, options.getPageWidth() * 96 / 72);
		for (int pageIndex = firstPageIndex; pageIndex <= lastPageIndex; pageIndex++)
		{
			// Each page gets its own bitmap; integer math multiplies before dividing, so a page
			// height of 792 points gives a bitmap width of 1056.
			Bitmap target = new Bitmap(pageSize.getWidth(), pageSize.getHeight());
			ImageCanvas surface = new ImageCanvas(target);
			try
			{
				PageRenderer renderer = new PageRenderer();
				// Renderer and canvas are disposed even when rendering throws, but such a throw
				// ends the whole loop.
				try
				{
					renderer.render((Node) reader.get(pageIndex), surface.getGraphics());
				}
				finally
				{
					renderer.dispose();
				}
				resultPages.addItem(Image.fromImage(target.toImage()));
			}
			finally
			{
				surface.dispose();
			}
		}

		return resultPages;
	}

	public final void print()
	{
		settings = createSettings();
		printWithSettings(settings);
	}

	public final void printToPrinter(String printerName)
	{
		settings = createSettings();
		settings.setPrinterName(printerName);
		printWithSettings(settings);
	}

	public final void printWithSettings(PrinterSettings printerSettings)
	{
		startPrint(printerSettings, project.get(Prj.NAME.Clone()));
	}

	public final void startPrint(PrinterSettings printerSettings, String documentName)
	{
		if (project == null)
		{
			return;
		}

		settings = printerSettings;
		options.setPrinterSettings(settings);

		// Landscape is turned on when the paper width is less than its height.
		if (settings.getDevModeInternal().getPaperSize().getWidth() < settings.getDevModeInternal().getPaperSize().getHeight())
		{
			settings.getDevModeInternal().setLandscape(true);
		}

		pages = renderAllPages();
		// Cursor is reset before the job starts, so the first page event draws the first image.
		currentPage = 0;

		runPrintJob(documentName);
	}

	private void runPrintJob(String documentName) {
		PrintContext job = new PrintContext();
		try {
			job.setPrinterSettings(settings.getSettings());
			job.setDocumentName(documentName);
			job.setPrintController(new PrintJobHandler());
			// The anonymous handler forwards every page event to onPrintPage.
			job.printPage.add(new PrintPageEventHandler() {
				@Override
				public String getDelegateId() {
					return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
				}

				@Override
				public void invoke(Object sender, PrintPageEventArgs e) {
					PrintDocumentHelper.this.onPrintPage(sender, e);
				}
			});

			job.print();
		} finally {
			// The job is disposed even if printing throws.
			job.dispose();
		}
	}

	private void onPrintPage(Object sender, PrintPageEventArgs e)
	{
		GraphicsContext pageCanvas = e.getGraphics();

		// Draws the next image at the origin, disposes it, and reports more pages while images
		// remain; with no images, the first event draws nothing and reports none left.
		if (currentPage < pages.size())
		{
			Image page = pages.get(currentPage++);
			try
			{
				pageCanvas.drawImage(page, new Point(0.0F, 0.0F));
			}
			finally
			{
				if (page != null)
				{
					page.dispose();
				}
			}
		}

		e.setHasMorePages(currentPage < pages.size());
	}

}
