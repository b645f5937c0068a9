/*
 * Holds one list of Integer values, created empty at construction. getValues returns that same
 * list, so callers change it in place.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


final class ValueHolder2
{
	private ItemList<Integer> values;

	public ValueHolder2()
	{
		this.setValues(new ItemList<Integer>());
	}

	public final ItemList<Integer> getValues()
	{
		return this.values;
	}

	private void setValues(final ItemList<Integer> values)
	{
		this.values = values;
	}
}
