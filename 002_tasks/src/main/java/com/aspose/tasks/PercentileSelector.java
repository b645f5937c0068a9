package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;

class PercentileSelector<T>
{
	private final ItemList<T> source;

	public PercentileSelector(ItemList<T> source)
	{
		this.source = source;
		source.sort();
	}

	// One-based rank of the item for the given percentile
	private int percentileIndex(int percentile)
	{
		return TypeUtil.castToInt32(Double.valueOf(MathUtil.ceiling((double)percentile / 100 * source.size())), 14);
	}

	public final T getPercentile(int percentile)
	{
		if (this.source.size() == 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		return this.source.elementAt((this.percentileIndex(percentile)) - 1);
	}
}
