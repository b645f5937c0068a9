/*
 * Picks the item at a given percentile, using the nearest-rank rule on a list sorted once in the
 * constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class PercentileSelector<T> {
	private final ItemList<T> items;

	public PercentileSelector(ItemList<T> sortedItems) {
		// The list passed in is the one sorted here, so the caller's list is reordered in place.
		items = sortedItems;
		items.sort();
	}

	private int computeIndex(int ordinal) {
		// Rank is the ceiling of ordinal/100 times the size. For example, ordinal 90 with 5 items
		// gives 4.5, rounded up to 5.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(ordinal / 100d * items.size())), 14);
	}

	public final T select(int ordinal) {
		// An empty list throws instead of being indexed.
		if (items.size() == 0) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		// Ranks are 1-based, so 1 is subtracted. Ordinal 1 with 5 items gives rank 1 and index 0.
		return items.getItem(computeIndex(ordinal) - 1);
	}
}
