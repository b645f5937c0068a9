/*
 * Holds one series' indices list, title, scale and start index; only the indices list has a getter
 * here, and the other values can only be set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

class SeriesOptions
{
	private final ItemList<Integer> indices = new ItemList<Integer>();
	private String title;
	private int scale;
	private int startIndex;

	final ItemList<Integer> getIndices()
	{
		return indices;
	}

	final void setTitle(String value)
	{
		title = value;
	}

	final void setScale(int value)
	{
		scale = value;
	}

	final void setStartIndex(int value)
	{
		startIndex = value;
	}
}
