/*
 * Base for category bar styles: holds a style list and expands bit masks into category numbers on
 * a bar style.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class CategoryBarStyleBase
{
	private ItemList<GanttBarStyle> styles;

	protected final ItemList<GanttBarStyle> getStyles()
	{
		return this.styles;
	}

	protected final void setStyles(ItemList<GanttBarStyle> value)
	{
		this.styles = value;
	}


	/**
	 * Each set bit k of mask, from 0 to 63, appends k + i. For example, mask 0b101 with i = 10
	 * appends 10 and 12. Existing entries are kept and duplicates are not removed.
	 */
	protected final void addShowForCategories(GanttBarStyle barStyle, int i, long mask)
	{
		if (barStyle.getShowForCategories() == null)
		{
			barStyle.setShowForCategories(new ItemList<java.lang.Integer>());
		}

		long currentBitMask = 0x01;
		for (long currentIndex = 0; currentIndex < 64; currentIndex++)
		{
			if ((mask & currentBitMask) != 0)
			{
				barStyle.getShowForCategories().add((int)currentIndex + i);
			}
			currentBitMask = currentBitMask << 1;
		}
	}
}
