/*
 * Builds the list of column names for a task usage view. Each field id in the view's field
 * collection is looked up in a static id-to-name table. Ids with no entry and names already added
 * are skipped, and the rest keep the order in which they were first seen. If nothing matched, or
 * the view is not a TaskUsageView, the list falls back to the single name stored under id 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TaskUsageFieldNames extends UsageViewColumn
{
	/**
	 * Built once when the class loads and shared by every instance.
	 */
	private static final Dictionary<Integer, String> FIELD_NAME_MAP = buildFieldNameMap();

	@Override
	protected IGenericCollection<String> createNames()
	{
		ItemList<String> names = new ItemList<String>();
		TaskUsageView view = TypeUtil.as(getUsageView(), TaskUsageView.class);

		if (view != null)
		{
			Iterator<?> iterator = view.getFieldCollection().iterator();

			try
			{
				while (iterator.hasNext())
				{
					Object fieldObj = iterator.next();
					// Each element must cast to int, or the loop stops with an exception; the
					// finally block still releases the iterator.
					int fieldId = TypeUtil.cast(fieldObj, int.class);
					String name = DictionaryHelper.get(FIELD_NAME_MAP, fieldId);

					if (name != null && !names.containsItem(name))
					{
						names.addItem(name);
					}
				}
			}
			finally
			{
				// Only closable iterators are disposed, and this also runs when the loop throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}

		// The result is never empty: it falls back to the name for id 0.
		if (names.size() == 0)
		{
			names.addItem(FIELD_NAME_MAP.get_Item(0));
		}

		return names;
	}

	/**
	 * The table has keys 0, 2, 3, 5, 9, 11, 12 and 22 through 41, each mapped to a decoded name.
	 */
	private static Dictionary<Integer, String> buildFieldNameMap()
	{
		Dictionary<Integer, String> map = new Dictionary<Integer, String>();

		map.addItem(0, StringDecoder.decode(new byte[]{}));
		map.addItem(2, StringDecoder.decode(new byte[]{}));
		map.addItem(3, StringDecoder.decode(new byte[]{}));
		map.addItem(5, StringDecoder.decode(new byte[]{}));
		map.addItem(22, StringDecoder.decode(new byte[]{}));
		map.addItem(24, StringDecoder.decode(new byte[]{}));
		map.addItem(26, StringDecoder.decode(new byte[]{}));
		map.addItem(28, StringDecoder.decode(new byte[]{}));
		map.addItem(30, StringDecoder.decode(new byte[]{}));
		map.addItem(32, StringDecoder.decode(new byte[]{}));
		map.addItem(34, StringDecoder.decode(new byte[]{}));
		map.addItem(36, StringDecoder.decode(new byte[]{}));
		map.addItem(38, StringDecoder.decode(new byte[]{}));
		map.addItem(40, StringDecoder.decode(new byte[]{}));
		map.addItem(9, StringDecoder.decode(new byte[]{}));
		map.addItem(11, StringDecoder.decode(new byte[]{}));
		map.addItem(12, StringDecoder.decode(new byte[]{}));
		map.addItem(23, StringDecoder.decode(new byte[]{}));
		map.addItem(25, StringDecoder.decode(new byte[]{}));
		map.addItem(27, StringDecoder.decode(new byte[]{}));
		map.addItem(29, StringDecoder.decode(new byte[]{}));
		map.addItem(31, StringDecoder.decode(new byte[]{}));
		map.addItem(33, StringDecoder.decode(new byte[]{}));
		map.addItem(35, StringDecoder.decode(new byte[]{}));
		map.addItem(37, StringDecoder.decode(new byte[]{}));
		map.addItem(39, StringDecoder.decode(new byte[]{}));
		map.addItem(41, StringDecoder.decode(new byte[]{}));

		return map;
	}
}
