package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.encoding.TextEncoder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * A utility table for accumulating strings.
 * Builds a table of the indices associated with them.
 */
final class StringIndexTable extends AbstractNamedEntity
{
	private static final String symbol = CharUtil.toString((char)0x20AC);
	private static final String replacement = StringDecoder.decode(new byte[]{});

	private int count;
	private final Dictionary<String, Integer> indices = new Dictionary<>();
	private final ItemList<String> keys = new ItemList<>();

	public StringIndexTable()
	{
		super();

		setLabel(StringDecoder.decode(new byte[]{}));
		setAlias(StringDecoder.decode(new byte[]{}));
		setName(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Returns the index of the specified string in order of first addition,
	 * adding the string to the table if it is not indexed yet.
	 * A {@code null} string is treated as an empty one.
	 * @param uniqueString The string to index.
	 * @return      The index of the string specified.
	 */
	public final int indexOf(String uniqueString)
	{
		String actualKey = uniqueString == null ? StringUtil.EMPTY : uniqueString;

		Integer[] found = {0};
		boolean isNew = !this.indices.tryGetValue(actualKey, found);
		int index = found[0];

		if (isNew)
		{
			index = getKeyCount();
			this.indices.addItem(actualKey, Integer.valueOf(index));
			this.keys.addItem(actualKey);
		}

		setCount(getCount() + 1);
		return index;
	}

	/**
	 * Gets the total actual number of strings indexed.
	 */
	public final int getCount()
	{
		return this.count;
	}

	private void setCount(int value)
	{
		this.count = value;
	}

	/**
	 * Gets the number of distinct strings indexed, also gives the next index for
	 * newly added string.
	 */
	public final int getKeyCount()
	{
		return this.keys.size();
	}

	private static String formatEntry(String key)
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{encodeKey(key)});
	}

	private static String encodeKey(String key)
	{
		String ret = TextEncoder.encode(key);

		if (ret == null)
		{
			return null;
		}

		return StringUtil.replace(ret, symbol, replacement);
	}

	@Override
	public String describe()
	{
		TextBuilder result = new TextBuilder();

		appendHeader(result);

		result.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[]{Integer.valueOf(getCount()), Integer.valueOf(getKeyCount())}));

		Iterator iterator = this.keys.iterator();
		try
		{
			while (iterator.hasNext())
			{
				result.append(formatEntry((String) iterator.next()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		result.appendLine(StringDecoder.decode(new byte[]{}));

		return result.toString();
	}
}
