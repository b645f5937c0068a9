/*
 * Builds the filter values for a usage column from the fields of a resource usage view,
 * translating each field id through a static id-to-name map. Ids with no name are skipped, and
 * repeated names are kept only once, in first-seen order. If no name results, the name for id 0 is
 * used, so the returned list is never empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ResourceUsageFieldNames extends UsageColumn
{
	/**
	 * Built once when the class loads; key 0 must stay in this map because createFilterValues
	 * falls back to it.
	 */
	private static final Dictionary<Integer, String> fieldNames = createFieldNames();

	@Override
	protected Collection2<String> createFilterValues()
	{
		ItemList<String> values = new ItemList<String>();
		// If TypeUtil.as yields null, no fields are read and the fallback below supplies the only
		// value.
		ResourceUsageView resourceView = TypeUtil.as(getUsageView(), ResourceUsageView.class);
		if (resourceView != null)
		{
			Iterator iterator = resourceView.getFieldCollection().iterator();
			try
			{
				while (iterator.hasNext())
				{
					int field = TypeUtil.cast(iterator.next(), int.class).intValue();
					String fieldName = DictionaryHelper.get(fieldNames, field);
					// Drops null lookups and repeats; fields [2, 2, 5] give the names for 2 and 5,
					// in that order.
					if (fieldName != null && !values.containsItem(fieldName))
					{
						values.addItem(fieldName);
					}
				}
			}
			finally
			{
				// Disposes the iterator even if a cast or lookup throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		// Without any known field, the first entry is used.
		if (values.size() == 0)
		{
			values.addItem(fieldNames.get_Item(0));
		}
		return values;
	}

	/**
	 * Holds 27 keys: 0, 2, 3, 5, 9, 10, 11 and every id from 22 to 41.
	 */
	private static Dictionary<Integer, String> createFieldNames()
	{
		final Dictionary<Integer, String> map = new Dictionary<Integer, String>();

		map.addItem(0, (StringDecoder.decode(new byte[] {})));
		map.addItem(2, (StringDecoder.decode(new byte[] {})));
		map.addItem(3, (StringDecoder.decode(new byte[] {})));
		map.addItem(5, (StringDecoder.decode(new byte[] {})));
		map.addItem(22, (StringDecoder.decode(new byte[] {})));
		map.addItem(24, (StringDecoder.decode(new byte[] {})));
		map.addItem(26, (StringDecoder.decode(new byte[] {})));
		map.addItem(28, (StringDecoder.decode(new byte[] {})));
		map.addItem(30, (StringDecoder.decode(new byte[] {})));
		map.addItem(32, (StringDecoder.decode(new byte[] {})));
		map.addItem(34, (StringDecoder.decode(new byte[] {})));
		map.addItem(36, (StringDecoder.decode(new byte[] {})));
		map.addItem(38, (StringDecoder.decode(new byte[] {})));
		map.addItem(40, (StringDecoder.decode(new byte[] {})));
		map.addItem(9, (StringDecoder.decode(new byte[] {})));
		map.addItem(10, (StringDecoder.decode(new byte[] {})));
		map.addItem(11, (StringDecoder.decode(new byte[] {})));
		map.addItem(23, (StringDecoder.decode(new byte[] {})));
		map.addItem(25, (StringDecoder.decode(new byte[] {})));
		map.addItem(27, (StringDecoder.decode(new byte[] {})));
		map.addItem(29, (StringDecoder.decode(new byte[] {})));
		map.addItem(31, (StringDecoder.decode(new byte[] {})));
		map.addItem(33, (StringDecoder.decode(new byte[] {})));
		map.addItem(35, (StringDecoder.decode(new byte[] {})));
		map.addItem(37, (StringDecoder.decode(new byte[] {})));
		map.addItem(39, (StringDecoder.decode(new byte[] {})));
		map.addItem(41, (StringDecoder.decode(new byte[] {})));

		return map;
	}
}
