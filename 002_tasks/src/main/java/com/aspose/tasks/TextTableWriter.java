/*
 * Base for writers that render one titled text table. Subclasses fill the title, headers and rows
 * in prepare, and toString writes them out with marker lines taken from StringTable4. prepare runs
 * at the start of every toString call, so whatever it sets is in place before the getters are
 * read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class TextTableWriter
{
	private String[] headers;
	private String title;
	private String[][] rows;
	private final PrimaveraSaveOptions saveOptions;
	private final Project project;

	protected TextTableWriter(Project project, PrimaveraSaveOptions saveOptions)
	{
		this.project = project;
		this.saveOptions = saveOptions;
	}

	protected abstract void prepare();

	protected final String[] getHeaders()
	{
		return headers;
	}

	protected final void setHeaders(String[] value)
	{
		headers = value;
	}

	protected final String getTitle()
	{
		return title;
	}

	protected final void setTitle(String value)
	{
		title = value;
	}

	protected final PrimaveraSaveOptions getSaveOptions()
	{
		return saveOptions;
	}

	protected final Project getProject()
	{
		return project;
	}

	protected final String[][] getRows()
	{
		return rows;
	}

	protected final void setRows(String[][] value)
	{
		rows = value;
	}

	@Override
	public String toString()
	{
		// Because this runs on every call, calling toString twice prepares the data twice.
		prepare();

		TextBuilder buffer = new TextBuilder();
		FieldMappings.writeLine(buffer, StringTable4.valueAt(1));
		buffer.append(getTitle());
		FieldMappings.writeLine(buffer, StringTable4.valueAt(2));
		FieldMappings.writeAll(buffer, ArrayHelper.asList(getHeaders()));
		buffer.appendLine();
		// A null row array yields only the title and header lines. Null entries inside the array
		// are skipped, and each remaining row gets its own marker line from entry 3 of
		// StringTable4.
		if (getRows() != null)
		{
			for (String[] row : getRows())
			{
				if (row != null)
				{
					FieldMappings.writeLine(buffer, StringTable4.valueAt(3));
					FieldMappings.writeAll(buffer, ArrayHelper.asList(row));
					buffer.appendLine();
				}
			}
		}

		return buffer.toString();
	}
}
