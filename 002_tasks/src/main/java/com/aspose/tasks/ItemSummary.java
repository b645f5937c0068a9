package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ItemSummary
{
	public ItemSummary()
	{
		setEntries(new List<CustomField>());
	}

	private List<CustomField> entries;

	public final List<CustomField> getEntries()
	{
		return entries;
	}

	private void setEntries(List<CustomField> value)
	{
		entries = value;
	}

	private String defaultLabel()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getEntries().size()});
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
		sb.appendLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCount(), s}));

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
			if (BitOps.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		sb.appendLine(StringDecoder.decode(new byte[]{}));

		return sb.toString();
	}
}
