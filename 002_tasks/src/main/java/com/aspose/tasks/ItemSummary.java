/*
 * Holds a list of custom fields, a count and an optional label, and renders them as text. toText
 * writes a header line formatted from the count and the label, then appends each entry's
 * description with no separator, then writes a closing line. If getLabel returns null,
 * defaultLabel builds a label from the number of entries instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ItemSummary
{
	public ItemSummary()
	{
		setEntries(new ItemList<CustomField>());
	}

	private ItemList<CustomField> entries;

	public final ItemList<CustomField> getEntries()
	{
		return entries;
	}

	private void setEntries(ItemList<CustomField> value)
	{
		entries = value;
	}

	private String defaultLabel()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getEntries().size()});
	}

	private int count;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final String toText()
	{
		TextBuilder sb = new TextBuilder();
		String s = getLabel();
		if (s == null)
		{
			s = defaultLabel();
		}
		sb.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getCount(), s}));

		Iterator iterator = getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CustomField cf = (CustomField) iterator.next();
				sb.append(cf.getDescription());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		sb.appendLine(StringDecoder.decode(new byte[]{}));

		return sb.toString();
	}
}
