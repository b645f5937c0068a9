/*
 * Gathers text entries from a WorkbookData and its project into a StreamBundle and saves the
 * bundle to the output stream. Each entry pairs a key and a section path with a text body and the
 * given encoding. writeAll adds the entries in one fixed order and saves last, so every entry is
 * in the bundle before it is written. dispose then releases the bundle and closes the output
 * stream, so this class owns that stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectDataWriter implements ClosableIterator
{
	private static final String taskSectionTag = StringDecoder.decode(new byte[]{});

	private static final String resourceSectionTag = StringDecoder.decode(new byte[]{});

	private static final String assignmentSectionTag = StringDecoder.decode(new byte[]{});

	private final String startKey;

	private final String endKey;

	private final WorkbookData project;

	private final InputStream2 output;

	private final Encoding writer;

	private final com.aspose.tasks.private_.filter.StreamBundle sectionWriter;

	public ProjectDataWriter(WorkbookData project, InputStream2 output, Encoding writer)
	{
		this.sectionWriter = new com.aspose.tasks.private_.filter.StreamBundle();
		this.project = project;
		this.output = output;
		this.writer = writer;
		// Both keys are paths under the assignment section tag; startKey is the section of the
		// timeline entry and endKey the section of each row entry.
		this.startKey = com.aspose.tasks.private_.io.PathUtil.combine(ProjectDataWriter.assignmentSectionTag, StringDecoder.decode(new byte[]{}));
		this.endKey = com.aspose.tasks.private_.io.PathUtil.combine(ProjectDataWriter.assignmentSectionTag, StringDecoder.decode(new byte[]{}));
	}

	private void writeHeader()
	{
		String key = StringDecoder.decode(new byte[]{});
		// Only this entry uses an empty section; its text is the project's rows formatted by
		// MemberEntry.formatList.
		this.sectionWriter.addEntry(key, StringUtil.EMPTY, MemberEntry.formatList(this.project.buildRows()), this.writer);
	}

	private void writeField(AbstractNamedEntity field, String section)
	{
		// The entity supplies both the key, through its label, and the text, through describe.
		this.sectionWriter.addEntry(field.getLabel(), section, field.describe(), this.writer);
	}

	private void writeTasks()
	{
		this.sectionWriter.addEntry(this.project.getColumnOptions().getValue(), ProjectDataWriter.taskSectionTag, this.project.getColumnOptions().getDescription(), this.writer);
		this.sectionWriter.addEntry(this.project.getFieldRegistry().getValue(), ProjectDataWriter.taskSectionTag, this.project.getFieldRegistry().getDescription(), this.writer);
	}

	private void writeCalendar()
	{
		String section = StringDecoder.decode(new byte[]{});
		this.sectionWriter.addEntry(section, ProjectDataWriter.resourceSectionTag, LookupKey.toReport(this.project.getEntries()), this.writer);
	}

	private void writeResources()
	{
		this.sectionWriter.addEntry(this.project.getProject().getLookup().getValue(), ProjectDataWriter.assignmentSectionTag, this.project.getProject().getLookup().getDescription(), this.writer);
	}

	private void writeSummary()
	{
		if (this.project.getProject().getFooter() != null)
		{
			this.writeField(this.project.getProject().getFooter(), StringUtil.concat(new String[0]));
		}
	}

	private void writeFileName()
	{
		this.sectionWriter.addEntry(this.project.getProject().getName(), ProjectDataWriter.assignmentSectionTag, this.project.getProject().describe(), this.writer);
	}

	private void writeTimeline()
	{
		String section = StringDecoder.decode(new byte[]{});
		// The key is the project name followed by the decoded suffix.
		section = StringUtil.concat(new String[]
		{
			this.project.getProject().getName(),
			section
		});
		this.sectionWriter.addEntry(section, this.startKey, LookupKey.toReport(this.project.getProject().getItems()), this.writer);
	}

	private void writeAssignments()
	{
		// Every row must be a ResourcePage or the cast throws, and the finally block still
		// disposes a closable iterator in that case.
		Iterator iterator = this.project.getProject().getRows().iterator();

		try
		{
			while (iterator.hasNext())
			{
				ResourcePage page = (ResourcePage) iterator.next();
				this.writeField(page, this.endKey);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void writeNotes()
	{
		// Skipped when the project has no baseline.
		if (this.project.getProject().getBaseline() != null)
		{
			this.sectionWriter.addEntry(this.project.getProject().getBaseline().getValue(), ProjectDataWriter.assignmentSectionTag, this.project.getProject().getBaseline().getDescription(), this.writer);
		}
	}

	public final void writeAll()
	{
		this.writeHeader();
		this.writeCalendar();
		this.writeTasks();
		this.writeFileName();
		this.writeTimeline();
		this.writeResources();
		this.writeNotes();
		this.writeSummary();
		this.writeAssignments();
		this.sectionWriter.save(this.output);
	}

	@Override
	public final void dispose()
	{
		// The null checks matter only when the constructor was given a null output stream; the
		// bundle is always created there.
		if (this.sectionWriter != null)
		{
			this.sectionWriter.dispose();
		}

		if (this.output != null)
		{
			this.output.close();
		}
	}
}
