/*
 * Assigns each distinct string a dense index in first-seen order and renders the table as text.
 * getOrAdd is the only way in: a null value is stored as StringUtil.EMPTY. Each call, new or
 * repeated, raises the counter, so getCounter is the number of lookups while getCount is the
 * number of distinct strings. getDescription writes both numbers and then every key in index
 * order, XML-escaped with the euro sign replaced.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class StringIndexTable extends LabelledElement
{
	private static final String separator = CharUtil.toString('\u20ac');
	private static final String replacement = StringDecoder.decode(new byte[]{});

	private int counter;
	/**
	 * The dictionary and the list stay in step: keys holds each string at the position equal to
	 * its index.
	 */
	private final Dictionary<String, Integer> indexes = new Dictionary<String, Integer>();
	private final ItemList<String> keys = new ItemList<String>();

	public StringIndexTable()
	{
		this.setValue(StringDecoder.decode(new byte[]{}));
		this.setTooltip(StringDecoder.decode(new byte[]{}));
		this.setLabel(StringDecoder.decode(new byte[]{}));
	}

	public final int getOrAdd(String value)
	{
		String key = value;
		if (key == null)
		{
			key = StringUtil.EMPTY;
		}
		int defaultIndex = 0;
		int index = defaultIndex;
		Integer[] indexRef = { index };
		// Only a missing key takes the current size as its index before both collections grow.
		// Adding a, b, a returns 0, 1, 0, with counter 3 and count 2.
		boolean isNew = !indexes.tryGetValue(key, indexRef);
		index = indexRef[0];
		if (isNew)
		{
			index = this.getCount();
			this.indexes.addItem(key, Integer.valueOf(index));
			this.keys.addItem(key);
		}
		this.setCounter(this.getCounter()+1);
		return index;
	}

	public final int getCounter()
	{
		return counter;
	}
	private void setCounter(int value)
	{
		counter = value;
	}

	public final int getCount()
	{
		return keys.size();
	}

	private static String formatEntry(String value)
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{escape(value)});
	}

	private static String escape(String value)
	{
		String text = XmlElement.escape(value);
		// A null from XmlElement.escape is returned without the separator replacement.
		if (text == null)
		{
			return null;
		}
		else
		{
			return StringUtil.replace(text, separator, replacement);
		}
	}

	@Override
	public String getDescription()
	{
		TextBuilder builder = new TextBuilder();
		writeEmptyLine(builder);
		builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getCounter()), Integer.valueOf(getCount())}));
		Iterator iterator = keys.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String str = (String) iterator.next();
				builder.append(formatEntry(str));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		builder.appendLine(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
}
