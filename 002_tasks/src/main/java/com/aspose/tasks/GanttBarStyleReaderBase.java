package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

abstract class GanttBarStyleReaderBase
{
	private List<GanttBarStyle> styles;

	protected final List<GanttBarStyle> getStyles()
	{
		return styles;
	}

	protected final void setStyles(List<GanttBarStyle> value)
	{
		styles = value;
	}

	public abstract List<GanttBarStyle> parseGanttBarStyles(byte[] data);

	public abstract List<GanttBarStyle> parseBarStyles(byte[] data);

	protected final void addCategoryBits(GanttBarStyle style, int offset, long bitmask)
	{
		if (style.getShowForCategories() == null)
		{
			style.setShowForCategories(new List<Integer>());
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
