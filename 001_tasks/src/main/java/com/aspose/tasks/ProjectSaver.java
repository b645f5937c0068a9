/*
 * Writes a Project to a stream in a chosen format. saveFormat maps a numeric format code to a
 * SaveOptions object, either built directly or through createOptions, and passes it to save. save
 * checks its arguments and calls applyIfAllowed with the format's bit mask. It then lets the
 * options create the writer that produces the output. The private nested classes choose the
 * writers for codes 1, 12, 17 and 18.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectSaver
{
	private final Project project;

	/**
	 * Initializes a new instance of the {@link ProjectSaver} class.
	 * @param project The project.
	 */
	public ProjectSaver(Project project)
	{
		this.project = project;
	}

	/**
	 * Handles only codes 2 through 10; any other code throws ArgumentOutOfRangeException. Only
	 * image codes 3, 4, 5 and 7 get the single-page flag. The presentation format comes from the
	 * screen of the project's default view through CodeMapper2, or is 0 when there is no default
	 * view.
	 */
	private SaveOptions createOptions(Project p, int saveFormat, boolean renderSinglePage)
	{
		SaveOptions options;
		switch (saveFormat)
		{
			case 2:
				options = new HtmlSaveOptions();
				break;
			case 3:
			case 4:
			case 5:
			case 7:
				options = new ImageSaveOptions(saveFormat);
				options.setRenderToSinglePage(renderSinglePage);
				break;
			case 6:
				options = new PdfSaveOptions();
				break;
			case 8:
				options = new XpsOptions();
				break;
			case 9:
				options = new XamlOptions();
				break;
			case 10:
				options = new SvgOptions();
				break;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), (Integer)saveFormat, null);

		}

		options.setProject(p);
		options.setPresentationFormat(options.getProject().getDefaultView() == null ? 0 : CodeMapper2.mapFromFile(options.getProject().getDefaultView().getScreen()));

		return options;
	}

	/**
	 * Both arguments must be non-null. applyIfAllowed runs before any writing, with a mask derived
	 * from the format of the options.
	 */
	public final void save(InputStream2 dstStream, SimpleSaveOptions options)
	{
		if (dstStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		project.applyIfAllowed(FlagBitMapping.bitMask(options.getSaveFormat()));

		SaveOptionsCopyable copierOptions = TypeUtil.as(options, SaveOptionsCopyable.class);
		if (copierOptions != null)
		{
			// The clone, not the caller's object, receives the project and drives the writer.
			// copyOutputPropertiesFrom then carries the clone's output properties back to the
			// caller's options.
			SaveOptions internalOptions = copierOptions.deepClone();
			internalOptions.setProject(this.project);
			internalOptions.createWriter().apply(internalOptions.getProject(), dstStream);

			copierOptions.copyOutputPropertiesFrom(internalOptions);
		}
		else
		{
			// Options that cannot be copied are changed in place to point at this project.
			options.setProject(this.project);
			options.createWriter().apply(this.project, dstStream);
		}
	}

	public final void saveWithTemplate(InputStream2 dstStream, SaveTemplateOptions option)
	{
		// Template saving bypasses save and its applyIfAllowed call; a ProjectCleaner built from
		// the options writes the stream.
		new ProjectCleaner(option).apply(project, dstStream);
	}

	public final void saveFormat(InputStream2 dstStream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
			{
				MPPSaveOptions options = new MPPSaveOptions();
				options.setProject(this.project);
				save(dstStream, options);
				break;
			}
			case 1:
				save(dstStream, new DefaultSaveOptions());
				break;
			case 6:
			case 2:
			{
				SaveOptions options = createOptions(this.project, saveFormat, false);
				save(dstStream, options);
				break;
			}
			case 8:
			case 9:
			case 10:
			{
				SaveOptions options = createOptions(this.project, saveFormat, false);
				save(dstStream, options);
				break;
			}
			case 3:
			case 4:
			case 5:
			case 7:
			{
				// With a cached license, code 7 is written as code 5, and other codes pass through
				// unchanged. Without a license, 7 stays 7. Image formats are always rendered to a
				// single page here.
				int exportFormat = saveFormat;
				if (CollectionUtil.hasCachedLicense())
				{
					exportFormat = saveFormat == 7 ? 5 : saveFormat;
				}

				SaveOptions options = createOptions(this.project, exportFormat, true);
				save(dstStream, options);
				break;
			}
			case 11:
				save(dstStream, new CsvOptions());
				break;
			case 12:
				save(dstStream, new DelimitedCsvOptions());
				break;
			case 13:
				save(dstStream, new Spreadsheet2003SaveOptions());
				break;
			case 14:
				save(dstStream, new XlsxOptions());
				break;
			case 15:
			{
				save(dstStream, new PrimaveraXmlSaveOptions());
				break;
			}
			case 16:
			{
				save(dstStream, new PrimaveraSaveOptions());
				break;
			}
			case 17:
				save(dstStream, new TemplateSaveOptions());
				break;
			case 18:
				save(dstStream, new AlternateSaveOptions());
				break;
			default:
				// Any code outside 0 to 18 throws.
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), (Integer)saveFormat, null);
		}
	}

	private static class DefaultSaveOptions extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new ProjectWriter(true);
		}
	}

	private static class CsvOptionsWrapper extends CsvWriter
	{
		CsvOptionsWrapper(CsvOptions options)
		{
			super(options);
		}
	}

	private static class DelimitedCsvOptions extends CsvOptions
	{
		DelimitedCsvOptions()
		{
			// This variant sets text delimiter 3 and data category 0, and writes through
			// CsvOptionsWrapper.
			setTextDelimiter(3);
			setDataCategory(0);
		}

		@Override
		ProjectAction createWriter()
		{
			return new CsvOptionsWrapper(this);
		}
	}

	private static class TemplateSaveOptions extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new MpxWriter();
		}
	}

	private static class AlternateSaveOptions extends SaveOptions
	{
		@Override
		ProjectAction createWriter()
		{
			return new ProjectHandlerRegistrar();
		}
	}
}
