/*
 * Holds a settable label and two integer lists, one of range starts and one of range ends, exposed
 * directly to the package.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class RangeHolder
{
	final ItemList<Integer> rangeStarts = new ItemList<Integer>();

	final ItemList<Integer> rangeEnds = new ItemList<Integer>();

	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}
}
