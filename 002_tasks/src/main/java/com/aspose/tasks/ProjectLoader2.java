/*
 * Loads a project from a text stream. read stores the project, stream, progress callback and
 * encoding, then runLoadSteps decodes the whole stream, indexes its named tables and hands one
 * table at a time to a sequence of readers that fill the project. Every reader step depends on the
 * tables index, so the order in runLoadSteps must start with decoding and indexing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;

final class ProjectLoader2 implements ProjectLoader3
{
	private ErrorCallback progress;
	private NamedItemIndex tables;
	private Encoding encoding;
	private Project project;
	private InputStream2 stream;

	/**
	 * Reads the whole stream into a buffer sized from its length, starting from position 0
	 * regardless of where the stream was; a read that returns 0 ends the loop early.
	 */
	private String readAllText(InputStream2 stream)
	{
		byte[] byteStream = new byte[(int)stream.getLength()];
		int toRead = (int)stream.getLength();
		int totalRead = 0;
		stream.seek(0L, 0);
		while (toRead > 0)
		{
			int read = stream.read(byteStream, totalRead, toRead);
			if (read == 0)
			{
				break;
			}
			totalRead += read;
			toRead -= read;
		}
		return encoding.getString(byteStream);
	}

	@Override
	public final void read(Project project, InputStream2 stream, LoadOptions loadingOptions, ErrorCallback progress)
	{
		// Only a project whose calculation mode is 0 can be loaded; any other mode throws before
		// any state is stored.
		if (project.getCalculationMode() != 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.progress = progress;
		this.project = project;
		this.stream = stream;
		Encoding encoding = loadingOptions.getEncodingInternal();
		// Without an encoding in the load options the platform default is used for decoding.
		if (encoding == null)
		{
			encoding = Encoding.getDefault();
		}
		this.encoding = encoding;
		runLoadSteps();
	}

	/**
	 * progress.onComplete is called after every step except the final readExtraData, nine times in
	 * all.
	 */
	private void runLoadSteps()
	{
		String data = readAllText(this.stream);
		progress.onComplete();
		tables = new NamedItemIndex(data);
		progress.onComplete();
		readCalendarData();
		progress.onComplete();
		readProjectSettings();
		progress.onComplete();
		readFilterData();
		progress.onComplete();
		readViewData();
		progress.onComplete();
		readResourceData();
		progress.onComplete();
		readTaskRelations();
		progress.onComplete();
		readAssignmentData();
		progress.onComplete();
		readExtraData();
	}

	/**
	 * Each read method looks up a table by name and hands it with the project to a reader whose
	 * initialize call does the work.
	 */
	private void readResourceData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		ResourceAssignmentReader4 reader = new ResourceAssignmentReader4(project, table);
		reader.initialize();
	}

	/**
	 * Looks up three tables in turn, passing them to BaselineLoader, AssignmentBaselineReader2 and
	 * BaselineLoader3 in that order.
	 */
	private void readAssignmentData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		BaselineLoader loader = new BaselineLoader(project, table);
		loader.initialize();
		table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		AssignmentBaselineReader2 reader2 = new AssignmentBaselineReader2(project, table);
		reader2.initialize();
		table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		BaselineLoader3 loader3 = new BaselineLoader3(project, table);
		loader3.initialize();
	}

	/**
	 * Runs CalendarReader5 and then CalendarExceptionReader3, each on its own table.
	 */
	private void readCalendarData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		CalendarReader5 reader = new CalendarReader5(project, table);
		reader.initialize();
		table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		CalendarExceptionReader3 rdex = new CalendarExceptionReader3(project, table);
		rdex.initialize();
	}

	/**
	 * Runs CustomFieldReader and then ResourceAssignmentReader, each on its own table.
	 */
	private void readTaskRelations()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		CustomFieldReader reader = new CustomFieldReader(project, table);
		reader.initialize();
		table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		ResourceAssignmentReader reader2 = new ResourceAssignmentReader(project, table);
		reader2.initialize();
	}

	private void readProjectSettings()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		ProjectPropertiesLoader reader = new ProjectPropertiesLoader(project, table);
		reader.initialize();
	}

	private void readViewData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		ResourceTableReader reader = new ResourceTableReader(project, table);
		reader.initialize();
	}

	private void readFilterData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		TaskTableReader reader = new TaskTableReader(project, table);
		reader.initialize();
	}

	/**
	 * Last step: its table goes to WbsCodeReader, and no progress call follows.
	 */
	private void readExtraData()
	{
		LocalizedStringTable table = tables.findItemByName(StringDecoder.decode(new byte[]{}));
		WbsCodeReader reader = new WbsCodeReader(project, table);
		reader.initialize();
	}
}
