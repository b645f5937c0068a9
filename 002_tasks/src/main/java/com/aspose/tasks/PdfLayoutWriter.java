/*
 * Saves laid-out project pages as PDF, either all into the caller's stream or one PDF per page.
 * writeContent stores the project and output, then save picks the path from the save options. Both
 * paths take pages from selectPages, stamp a version string into each PDF's info before saving,
 * and close outputs through closeOutput. preparePages flushes the document beforehand, with an
 * optional font override around the flush, and copies the resulting page count back into the
 * options.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Writer for PDF.
*/
class PdfLayoutWriter extends DocumentSaver
{
	private final PdfSaveOptions saveOptions;
	/**
	 * Set by writeContent; used for page 1 by getOutput.
	 */
	private InputStream2 outputStream;
	/**
	 * Created only by saveSeparateFiles and used by getOutput for pages after the first.
	 */
	private DefaultFileStreamPageSavingCallback.FileNameBuilder fileNameBuilder;
	private Project project;
	public PdfLayoutWriter(PdfSaveOptions options)
	{
		super(options);
		saveOptions = options;
	}
	private void writeVersion(PdfWriter writer)
	{
		String namespaceRoot = StringConstants.NAMESPACE_ROOT;
		String namespaceSuffix = StringConstants.NAMESPACE_SUFFIX;
		int suffix = NumericParser.toInt(namespaceSuffix);
		int tens = NumericParser.toInt(namespaceRoot);
		Check.isTrue(suffix < tens, StringDecoder.decode(new byte[] {}));
		String version = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {namespaceRoot, namespaceSuffix});
		writer.getDocument().getInfo().setVersion(version);
	}
	
	@Override
	protected void preparePages()
	{
		// The override applies only when the project default font is not used, and finally clears
		// it so a failing flush does not leave it in place.
		if (saveOptions.getUseProjectDefaultFont() == false)
		{
			FontResolver.setOverride(saveOptions.getDefaultFontName());
		}
		try
		{
			SaveOptionsProvider document = getDocument();
			document.flush();
			// Copies the page count the flushed document reports into these save options.
			saveOptions.setPageCount(document.getSaveOptions().getPageCount());
		}
		finally
		{
			if (saveOptions.getUseProjectDefaultFont() == false)
			{
				FontResolver.clearOverride();
			}
		}
	}
	
	protected void closeOutput(InputStream2 output, int pageIndex)
	{
		// Page 1 uses the caller's stream, which is left open; only streams opened here for later
		// pages are disposed.
		if (pageIndex > 1)
		{
			output.dispose();
		}
	}
	
	protected PageSource getPageSet()
	{
		return getDocument();
	}
	
	protected InputStream2 getOutput(int pageIndex)
	{
		// Page 1 reuses the caller's stream, and every other index opens a new FileStream named by
		// fileNameBuilder.
		if (pageIndex == 1)
		{
			return outputStream;
		}
		final String fileName = fileNameBuilder.getNextFileName();
		return new FileStream(fileName, 4, 3);
	}
	private static AssignmentList<TextElement> selectPages(PdfSaveOptions options, PageSource document)
	{
		// An empty page list selects every page. Otherwise the list is walked in its own order,
		// and each selector adds the first page whose identity matches; a selector with no match
		// adds nothing, and a repeated selector adds the page again.
		if (options.getPageList().size() == 0)
		{
			return document.getPages();
		}
		final ItemList<TextElement> pages = new ItemList<TextElement>();
		Iterator iterator = options.getPageList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int selector = TypeUtil.cast(iterator.next(), int.class).intValue();
				Iterator pageIterator = document.getPages().iterator();
				try
				{
					while (pageIterator.hasNext())
					{
						// Every page is cast to PageSection, so the selection assumes the page
						// source holds only PageSection pages.
						PageSection page = (PageSection)(TextElement)pageIterator.next();
						if (selector == page.getIdentity())
						{
							pages.addItem(page);
							break;
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(pageIterator, ClosableIterator.class))
					{
						((ClosableIterator)pageIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return new ListAdapter<TextElement>(pages);
	}
	private void save()
	{
		if (saveOptions.getSaveToSeparateFiles() == false)
		{
			saveSingleFile();
		}
		else
		{
			saveSeparateFiles();
		}
	}
	@Override
	protected void writeContent(Project project, InputStream2 output)
	{
		// Both fields must be set before save, because both save paths read them.
		this.project = project;
		this.outputStream = output;
		save();
	}
	private void saveSeparateFiles()
	{
		PageSource document = getPageSet();
		FileStream fs = TypeUtil.as(outputStream, FileStream.class);
		String filePath = (fs != null) ? fs.getPath() : project.get(Prj.NAME.Clone());
		fileNameBuilder = new DefaultFileStreamPageSavingCallback.FileNameBuilder(filePath, saveOptions, 1);
		long totalSize = 0;
		int page = 0;
		Iterator iterator = selectPages(saveOptions, document).iterator();
		try
		{
			while (iterator.hasNext())
			{
				TextElement content = (TextElement)iterator.next();
				InputStream2 stream = null;
				try
				{
					// Incremented before getOutput so the first page gets index 1.
					page++;
					{
						MemoryStream buffer = new MemoryStream();
						try
						{
							PdfWriter pdfPageWriter = new PdfWriter(buffer, saveOptions.getPdfSettings());
							pdfPageWriter.addPage(content);
							writeVersion(pdfPageWriter);
							pdfPageWriter.save();
							// Buffer lengths are summed over all pages and reported once through
							// addBytes after the loop.
							totalSize += buffer.getLength();
							stream = getOutput(page);
							StreamUtils.copyStream((InputStream2)buffer, stream);
						}
						finally
						{
							if (buffer != null)
							{
								buffer.dispose();
							}
						}
					}
				}
				finally
				{
					// closeOutput runs in finally, so an exception in copying still closes a
					// per-page file.
					if (stream != null)
					{
						closeOutput((stream), page);
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		project.getTimephasedSettings().addBytes(totalSize);
	}
	private void saveSingleFile()
	{
		PageSource document = getPageSet();
		InputStream2 stream = getOutput(1);
		{
			PdfWriter pdfPageWriter = new PdfWriter(stream, saveOptions.getPdfSettings());
			Iterator iterator = selectPages(saveOptions, document).iterator();
			try
			{
				while (iterator.hasNext())
				{
					pdfPageWriter.addPage((TextElement)iterator.next());
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			writeVersion(pdfPageWriter);
			pdfPageWriter.save();
		}
		project.getTimephasedSettings().updateStream(stream);
		closeOutput(stream, 1);
	}
}
