/*
 * Holds one list of integers, created empty in the constructor and never replaced; callers change
 * it through getValues.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


final class IntegerListHolder
{
	private ItemList<Integer> values;

	public IntegerListHolder()
	{
		setValues(new ItemList<Integer>());
	}

	public final ItemList<Integer> getValues()
	{
		return values;
	}

	private void setValues(ItemList<Integer> value)
	{
		values = value;
	}
}
