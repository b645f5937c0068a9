/*
 * Picks the item at a given percentile from a list that is sorted once, when the selector is
 * created.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class PercentileSelector<T>
{
	private final ItemList<T> source;

	public PercentileSelector(ItemList<T> source)
	{
		this.source = source;
		source.sort(null);
	}

	// One-based rank of the item for the given percentile
	private int percentileIndex(int percentile)
	{
		// Ten items at percentile 25 give ceiling(2.5) = 3, so getPercentile returns the third
		// item in sorted order, at index 2.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double)percentile / 100 * source.size())), 14);
	}

	public final T getPercentile(int percentile)
	{
		if (this.source.size() == 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		return this.source.get((this.percentileIndex(percentile)) - 1);
	}
}
