/*
 * Base for writers that turn project data into one tab-delimited text table. A subclass fills in
 * title, headers and rows in prepareData. toString calls prepareData and then writes a title line,
 * a header line and one line per non-null row, each starting with its own StringTable marker.
 * Helpers quote fields with tab and double quote, turn null into empty, and write dates and
 * durations as a minute count in the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class PrimaveraTableWriter
{
	private static final DelimiterEscaper tabQuoteFormatter = new DelimiterEscaper('	', '"');

	private String[] headers;

	private String title;
	private String[][] rows;
	private final PrimaveraSaveOptions saveOptions;
	private final Project project;

	protected PrimaveraTableWriter(Project project, PrimaveraSaveOptions saveOptions)
	{
		this.project = project;
		this.saveOptions = saveOptions;
	}

	protected static String quoteField(String field)
	{
		return tabQuoteFormatter.escape(field);
	}

	protected static String orEmpty(String value)
	{
		return value != null ? value : StringUtil.EMPTY;
	}

	protected abstract void prepareData();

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
		// prepareData runs on every toString call, so the text is rebuilt from the data as it is
		// at call time.
		prepareData();
		TextBuilder sb = new TextBuilder();
		FieldTextTables.append(sb, StringTable.getName(1));
		sb.appendLine(getTitle());
		FieldTextTables.append(sb, StringTable.getName(2));
		FieldTextTables.appendAll(sb, ArrayHelper.asList(getHeaders()));
		sb.appendLine();
		// A null rows array, or a null entry in it, writes no data line.
		if (getRows() != null)
		{
			for (String[] row : getRows())
			{
				if (row != null)
				{
					FieldTextTables.append(sb, StringTable.getName(3));
					FieldTextTables.appendAll(sb, ArrayHelper.asList(row));
					sb.appendLine();
				}
			}
		}
		return sb.toString();
	}

	protected static String formatDateTime(ValueAccumulator dt)
	{
		// Writes getTotalMinutes as a number in the current culture's format.
		return DoubleUtils.format(dt.getTotalMinutes(), CultureInfo.getCurrentCulture());
	}

	protected static String formatDuration(Duration duration)
	{
		// Durations reuse the date formatting on their time span value.
		return formatDateTime(duration.getTimeSpanValue().copy());
	}
}
