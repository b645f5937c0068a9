package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

import java.util.Iterator;

class OutlineCodeValueEntry extends StringTemplateBase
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

	private static final String prefix = StringDecoder
			.decode(new byte[]{});

	public static String joinValues(ItemIterable<OutlineCodeValueEntry> values)
	{
		StringBuilder sb = new StringBuilder();
		writeHeader(sb);
		sb.append(StringUtils.format(StringDecoder
				.decode(new byte[]{}), new Object[]{prefix}));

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
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}

		sb.append(StringDecoder.decode(new byte[]{}));

		return sb.toString();
	}

	@Override
	public String describe()
	{
		return isTableValue() ? StringUtils.format(StringDecoder
				.decode(new byte[]{}), new Object[]{getDescription(), getLabel()})
				: StringUtils.format(StringDecoder
				.decode(new byte[]{}), new Object[]{getText(), getLabel()});
	}
}
