package com.aspose.tasks.private_.conversion;

public class ComplexContent extends ContentModel
{
	private ItemCollection items = new ItemCollection();

	@Override
	public ItemCollection getItems()
	{
		return items;
	}

	/**
	 * Empty when the base says so or when there are no items.
	 */
	@Override
	public boolean isEmpty()
	{
		return super.isEmpty() || items.size() == 0;
	}

	@Override
	public void setItems(ItemCollection value)
	{
		items = value;
	}
}
