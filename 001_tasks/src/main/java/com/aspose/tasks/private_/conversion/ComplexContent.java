/*
 * Schema item whose child schema objects sit in a replaceable list; it counts as empty when the
 * base says so or the list holds nothing.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;

public class ComplexContent extends SchemaItemBase
{
	private ItemList<SchemaObject> items = new ItemList<SchemaObject>();

	@Override
	public ItemList<SchemaObject> getItems()
	{
		return items;
	}

	@Override
	public boolean isEmpty()
	{
		return super.isEmpty() || items.size() == 0;
	}

	@Override
	public void setItems(ItemList<SchemaObject> value)
	{
		items = value;
	}
}
