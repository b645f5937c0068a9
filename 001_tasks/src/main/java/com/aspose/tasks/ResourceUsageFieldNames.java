package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.ClosableIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

final class ResourceUsageFieldNames extends UsageColumn
{
	private static final ItemMap<Integer, String> fieldNames = createFieldNames();

	@Override
	protected ItemCollection<String> createFilterValues()
	{
		ItemList<String> values = new ItemList<String>();
		ResourceUsageView resourceView = TypeUtil.safeCast(getUsageView(), ResourceUsageView.class);
		if (resourceView != null)
		{
			Iterator iterator = resourceView.getFieldCollection().iterator();
			try
			{
				while (iterator.hasNext())
				{
					int field = TypeUtil.castTo(iterator.next(), int.class).intValue();
					String fieldName = DictionaryUtils2.getValueOrNull(fieldNames, field);
					if (fieldName != null && !values.containsItem(fieldName))
					{
						values.addItem(fieldName);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).close();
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

	private static ItemMap<Integer, String> createFieldNames()
	{
		final ItemMap<Integer, String> map = new ItemMap<Integer, String>();

		map.addItem(0, (StringHelper.decode(new byte[] {})));
		map.addItem(2, (StringHelper.decode(new byte[] {})));
		map.addItem(3, (StringHelper.decode(new byte[] {})));
		map.addItem(5, (StringHelper.decode(new byte[] {})));
		map.addItem(22, (StringHelper.decode(new byte[] {})));
		map.addItem(24, (StringHelper.decode(new byte[] {})));
		map.addItem(26, (StringHelper.decode(new byte[] {})));
		map.addItem(28, (StringHelper.decode(new byte[] {})));
		map.addItem(30, (StringHelper.decode(new byte[] {})));
		map.addItem(32, (StringHelper.decode(new byte[] {})));
		map.addItem(34, (StringHelper.decode(new byte[] {})));
		map.addItem(36, (StringHelper.decode(new byte[] {})));
		map.addItem(38, (StringHelper.decode(new byte[] {})));
		map.addItem(40, (StringHelper.decode(new byte[] {})));
		map.addItem(9, (StringHelper.decode(new byte[] {})));
		map.addItem(10, (StringHelper.decode(new byte[] {})));
		map.addItem(11, (StringHelper.decode(new byte[] {})));
		map.addItem(23, (StringHelper.decode(new byte[] {})));
		map.addItem(25, (StringHelper.decode(new byte[] {})));
		map.addItem(27, (StringHelper.decode(new byte[] {})));
		map.addItem(29, (StringHelper.decode(new byte[] {})));
		map.addItem(31, (StringHelper.decode(new byte[] {})));
		map.addItem(33, (StringHelper.decode(new byte[] {})));
		map.addItem(35, (StringHelper.decode(new byte[] {})));
		map.addItem(37, (StringHelper.decode(new byte[] {})));
		map.addItem(39, (StringHelper.decode(new byte[] {})));
		map.addItem(41, (StringHelper.decode(new byte[] {})));

		return map;
	}
}
