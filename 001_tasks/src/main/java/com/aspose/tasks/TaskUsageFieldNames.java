package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.ClosableIterator;

import java.util.Iterator;

final class TaskUsageFieldNames extends UsageColumn {
	private static final ItemMap<Integer, String> fieldNameById = buildFieldNameMap();

	@Override
	protected ItemCollection<String> createFilterValues() {
		ItemList<String> uniqueNames = new ItemList<>();
		TaskUsageView usageView = TypeUtil.cast(getUsageView(), TaskUsageView.class);
		if (usageView != null) {
			Iterator<Integer> iterator = usageView.getFieldCollection().iterator();
			try {
				while (iterator.hasNext()) {
					Integer field = TypeUtil.convert(iterator.next(), int.class);
					String name = MapUtil.get(fieldNameById, field.intValue());
					if (name != null && !uniqueNames.containsItem(name)) {
						uniqueNames.addItem(name);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).close();
				}
			}
		}
		if (uniqueNames.size() == 0) {
			uniqueNames.addItem(fieldNameById.get_Item(Integer.valueOf(0)));
		}
		return uniqueNames;
	}

	private static com.aspose.tasks.private_.collection.ItemMap<Integer, String> buildFieldNameMap() {
		com.aspose.tasks.private_.collection.ItemMap<Integer, String> names = new com.aspose.tasks.private_.collection.ItemMap<Integer, String>();
		names.addItem(Integer.valueOf(0), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(2), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(3), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(5), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(22), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(24), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(26), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(28), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(30), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(32), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(34), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(36), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(38), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(40), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(9), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(11), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(12), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(23), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(25), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(27), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(29), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(31), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(33), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(35), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(37), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(39), ByteArrays.decode(new byte[] {}));
		names.addItem(Integer.valueOf(41), ByteArrays.decode(new byte[] {}));
		return names;
	}
}
