/*
 * Base for readers that parse Gantt bar styles from bytes. addCategoryBits turns a 64-bit mask
 * into category numbers on a style.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class GanttBarStyleReaderBase
{
	private ItemList<GanttBarStyle> styles;

	protected final ItemList<GanttBarStyle> getStyles()
	{
		return styles;
	}

	protected final void setStyles(ItemList<GanttBarStyle> value)
	{
		styles = value;
	}

	public abstract ItemList<GanttBarStyle> parseGanttBarStyles(byte[] data);

	public abstract ItemList<GanttBarStyle> parseBarStyles(byte[] data);

	/**
	 * Each set bit i adds i plus offset to the style's categories, creating the list first if it
	 * is null; for example, mask 5 with offset 64 adds 64 and 66.
	 */
	protected final void addCategoryBits(GanttBarStyle style, int offset, long bitmask)
	{
		if (style.getShowForCategories() == null)
		{
			style.setShowForCategories(new ItemList<Integer>());
		}

		long mask = 1;
		for (long bit = 0; bit < 64; bit++)
		{
			if ((bitmask & mask) != 0)
			{
				style.getShowForCategories().add((int)bit + offset);
			}

			mask <<= 1;
		}
	}
}
