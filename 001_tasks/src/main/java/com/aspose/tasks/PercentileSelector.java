package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.system.TypeUtil;

class PercentileSelector<T> {
	private final ItemList<T> items;

	public PercentileSelector(ItemList<T> sortedItems) {
		items = sortedItems;
		items.sort();
	}

	private int computeIndex(int ordinal) {
		return TypeUtil.toInt32(Double.valueOf(IntMath.ceiling(ordinal / 100d * items.size())), 14);
	}

	public final T select(int ordinal) {
		if (items.size() == 0) {
			throw new InvalidOperationException(ByteArrays.decode(new byte[] {}));
		}

		return items.getItem(computeIndex(ordinal) - 1);
	}
}
