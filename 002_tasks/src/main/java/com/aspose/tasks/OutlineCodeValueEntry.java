/*
 * Holds one outline code value for text output: a label, a description, a free text and a flag
 * saying whether the value comes from a value table. describe renders one entry, using the
 * description for table values and the text otherwise, each paired with the label. joinValues
 * writes an opening through writeEmpty and a formatted header, appends each entry's rendering in
 * list order, then adds a closing string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class OutlineCodeValueEntry extends TextWriter
{
	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	private String description;

	public final String getDescription()
	{
		return description;
	}

	public final void setDescription(String value)
	{
		description = value;
	}

	private String text;

	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	private boolean tableValue;

	public final boolean isTableValue()
	{
		return tableValue;
	}

	public final void setTableValue(boolean value)
	{
		tableValue = value;
	}

	/**
	 * Decoded once when the class loads, and used as the argument of the header format in
	 * joinValues.
	 */
	private static final String prefix = StringDecoder
			.decode(new byte[]{});

	public static String joinValues(AssignmentList<OutlineCodeValueEntry> values)
	{
		TextBuilder sb = new TextBuilder();
		writeEmpty(sb);
		sb.append(StringUtil.format(StringDecoder
				.decode(new byte[]{}), new Object[]{prefix}));

		// The iterator is disposed in finally, even if an entry fails while rendering.
		Iterator iterator = values.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sb.append(((OutlineCodeValueEntry) iterator.next()).describe());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		sb.append(StringDecoder.decode(new byte[]{}));

		return sb.toString();
	}

	@Override
	public String describe()
	{
		return isTableValue() ? StringUtil.format(StringDecoder
				.decode(new byte[]{}), new Object[]{getDescription(), getLabel()})
				: StringUtil.format(StringDecoder
				.decode(new byte[]{}), new Object[]{getText(), getLabel()});
	}
}
