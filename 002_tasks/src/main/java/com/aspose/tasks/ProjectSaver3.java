/*
 * Saves the bound project to a stream, with the format chosen by an options object or an integer
 * format code. saveFormat checks the code, turns it into an options object and calls save. save
 * first calls applyIfAllowed with the format's bit mask. For copyable options it then runs the
 * writer on a deep clone and copies the output properties back. For other options it binds the
 * project to them and runs their writer directly. createSaveOptions builds the options for codes 2
 * to 10, and four nested SaveOptions types supply their own writers.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectSaver3
{
	private final Project project;

	public ProjectSaver3(Project project)
	{
		this.project = project;
	}

	/**
	 * Codes 2 to 10 each map to an options type, and any other code throws
	 * ArgumentOutOfRangeException. Only the image codes 3, 4, 5 and 7 use convertToSinglePage. The
	 * presentation format is 0 when the project has no default view, and otherwise the mapped
	 * screen of that view.
	 */
	private SaveOptions createSaveOptions(Project project, int format, boolean convertToSinglePage)
	{
		SaveOptions saveOptions;
		switch (format)
		{
			case 2:
			{
				saveOptions = new HtmlSaveOptions();
				break;
			}
			case 7:
			case 3:
			case 5:
			case 4:
			{
				saveOptions = new ImageSaveOptions(format);
				saveOptions.setRenderToSinglePage(convertToSinglePage);
				break;
			}
			case 10:
			{
				saveOptions = new SvgOptions();
				break;
			}
			case 6:
			{
				saveOptions = new PdfSaveOptions();
				break;
			}
			case 8:
			{
				saveOptions = new XpsOptions();
				break;
			}
			case 9:
			{
				saveOptions = new XamlOptions();
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), (Object) Integer.valueOf(format), (String) null);
			}
		}
		saveOptions.setProject(project);
		saveOptions.setPresentationFormat(saveOptions.getProject().getDefaultView() == null ? 0 : CodeMapper2.mapFromFile(saveOptions.getProject().getDefaultView().getScreen()));
		return saveOptions;
	}

	public final void save(InputStream2 responseStream, SimpleSaveOptions options)
	{
		if (responseStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Runs before either branch below, with the bit mask for the options' save format.
		project.applyIfAllowed(FlagBitMapping.bitMask(options.getSaveFormat()));
		Object castResult = TypeUtil.as(options, SaveOptionsCopyable.class);
		SaveOptionsCopyable copyableOptions = (SaveOptionsCopyable) castResult;
		// For copyable options the caller's object is never bound to the project or passed to a
		// writer; only output properties are copied back from the clone.
		if (copyableOptions != null)
		{
			SaveOptions clonedOptions = copyableOptions.deepClone();
			clonedOptions.setProject(project);
			clonedOptions.createWriter().apply(clonedOptions.getProject(), responseStream);
			copyableOptions.copyOutputPropertiesFrom(clonedOptions);
		}
		else
		{
			// Otherwise the caller's own options object is bound to this project, and that change
			// stays visible to the caller.
			options.setProject(project);
			options.createWriter().apply(project, responseStream);
		}
	}

	public final void saveTemplate(InputStream2 responseStream, SaveTemplateOptions options)
	{
		// Writes through SaveTemplateWriter directly, skipping save and its bit-mask step.
		SaveTemplateWriter writer = new SaveTemplateWriter(options);
		writer.apply(project, responseStream);
	}

	public final void saveFormat(InputStream2 responseStream, int format)
	{
		// This first switch only validates. Codes 0 to 18 pass, and any other code throws before
		// anything is written.
		switch (format)
		{
			case 4:
			case 7:
			case 3:
			case 5:
			case 1:
			case 14:
			case 13:
			case 12:
			case 11:
			case 0:
			case 15:
			case 16:
			case 17:
			case 18:
			case 10:
			case 9:
			case 8:
			case 6:
			case 2:
			{
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), (Object) Integer.valueOf(format), (String) null);
			}
		}
		switch (format)
		{
			case 0:
			{
				// The project is set here and is set again by save on whichever branch runs.
				MPPSaveOptions m = new MPPSaveOptions();
				m.setProject(project);
				save(responseStream, m);
				break;
			}
			case 1:
			{
				SaveOptions options = new ProjectSaver3.DefaultSaveOptions();
				save(responseStream, options);
				break;
			}
			case 11:
			{
				save(responseStream, new CsvOptions());
				break;
			}
			case 13:
			{
				save(responseStream, new Spreadsheet2003SaveOptions());
				break;
			}
			case 14:
			{
				save(responseStream, new XlsxOptions());
				break;
			}
			case 15:
			{
				save(responseStream, new PrimaveraXmlSaveOptions());
				break;
			}
			case 16:
			{
				save(responseStream, new PrimaveraSaveOptions());
				break;
			}
			case 17:
			{
				save(responseStream, new ProjectSaver3.DataSaveOptions());
				break;
			}
			case 18:
			{
				save(responseStream, new ProjectSaver3.TextSaveOptions());
				break;
			}
			case 12:
			{
				save(responseStream, new ProjectSaver3.TextCsvSaveOptions());
				break;
			}
			case 2:
			case 10:
			case 6:
			case 8:
			case 9:
			{
				save(responseStream, createSaveOptions(project, format, false));
				break;
			}
			case 4:
			case 7:
			case 3:
			case 5:
			{
				int nextFormat;
				if (TaskHelper2.hasProductKey())
				{
					// When TaskHelper2.hasProductKey returns true, code 7 is saved as code 5.
					// Without it, every image code is kept, so 7 stays 7.
					nextFormat = (format == 7) ? 5 : format;
				}
				else
				{
					nextFormat = format;
				}
				// Image codes render to a single page. The other createSaveOptions codes pass
				// false, which only image options read.
				save(responseStream, createSaveOptions(project, nextFormat, true));
				break;
			}
		}
	}

	/**
	 * Adds nothing to CsvWriter; it only passes the options to the base constructor.
	 */
	private static class CsvSaveWrapper
			extends CsvWriter
	{
		CsvSaveWrapper(CsvOptions saveOptions)
		{
			super(saveOptions);
		}
	}

	private static class TextCsvSaveOptions
			extends CsvOptions
	{
		/**
		 * Sets text delimiter 3 and data category 0, and createWriter pairs these options with
		 * CsvSaveWrapper.
		 */
		TextCsvSaveOptions()
		{
			this.setTextDelimiter(3);
			this.setDataCategory(0);
		}

		@Override
		ProjectAction createWriter()
		{
			return new ProjectSaver3.CsvSaveWrapper(this);
		}
	}

	/**
	 * This and the next two option types differ only in the writer their createWriter returns.
	 */
	private static class DataSaveOptions
			extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new MpxWriter();
		}
	}

	private static class TextSaveOptions
			extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new ProjectSectionWriter();
		}
	}

	private static class DefaultSaveOptions
			extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new ProjectWriter(true);
		}
	}
}
