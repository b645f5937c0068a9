/*
 * Base for bar-style writers bound to one GanttChartView; subclasses encode style lists after a
 * prefix, and toBitmask builds the 64-bit category mask.
 */
package com.aspose.tasks;

abstract class GanttBarStyleWriterBase
{
	private final GanttChartView chartView;

	protected GanttBarStyleWriterBase(GanttChartView context)
	{
		chartView = context;
	}

	/**
	 * Bit i is set when base plus i is in the list, so only values from base to base+63 count; for
	 * example, {64, 66} with base 64 gives 5, which addCategoryBits turns back into the same
	 * numbers.
	 */
	protected final long toBitmask(java.util.List<Integer> categories, int base)
	{
		long value = 0;
		long power = 1;
		for (int i = 0; i < 64; i++)
		{
			if (categories.contains(i + base))
			{
				value |= power;
			}

			power <<= 1;
		}

		return value;
	}

	protected final GanttChartView getChartView()
	{
		return chartView;
	}

	public abstract byte[] encodeBarStyleSet(byte[] prefix, com.aspose.tasks.private_.collections.ItemList<GanttBarStyle> styles);

	public abstract byte[] encodeBarStyles(byte[] prefix, com.aspose.tasks.private_.collections.ItemList<GanttBarStyle> styles);
}
