package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class CategoryBarStyleBase
{
	private ItemList<GanttBarStyle> categoryStyles;

	protected final ItemList<GanttBarStyle> getCategoryStyles()
	{
		return this.categoryStyles;
	}

	protected final void setCategoryStyles(ItemList<GanttBarStyle> value)
	{
		this.categoryStyles = value;
	}

	// Every set bit of the mask adds the category at its bit index plus the offset.
	protected final void addShowForCategories(GanttBarStyle style, int offset, long mask)
	{
		if (style.getShowForCategories() == null)
		{
			style.setShowForCategories(new ItemList<Integer>());
		}

		long categoryMask = 1L;

		for (long i = 0L; i < 64L; ++i)
		{
			if ((mask & categoryMask) != 0L)
			{
				style.getShowForCategories().add((int) i + offset);
			}

			categoryMask <<= 1;
		}
	}
}
