package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>
/// Indexes a named collection of items.
/// </summary>
class NamedItemIndex
{
	private final ItemList<LocalizedStringTable> items = new ItemList<>();

	/// <summary>
	/// Creates an instance of the <see cref="NamedItemIndex"/> class.
	/// </summary>
	/// <param name="name">The text the items are read from.</param>
	NamedItemIndex(String name)
	{
		setSourceName(name);
		loadItems();
	}

	private void addItemsFrom(IGenericCollection<String> namesList)
	{
		Iterator<String> names = namesList.iterator();
		while (names.hasNext())
		{
			String itemName = names.next();
			this.items.addItem(new LocalizedStringTable(itemName));
		}
	}

	/// <summary>
	/// Finds an item by name.
	/// </summary>
	/// <param name="name">The name of the item to find.</param>
	/// <returns>The found item, or null.</returns>
	LocalizedStringTable findItemByName(String name)
	{
		Iterator<LocalizedStringTable> items = this.items.iterator();
		while (items.hasNext())
		{
			LocalizedStringTable item = items.next();
			if (StringUtil.areEqual(item.getHeader(), name))
				return item;
		}

		return null;
	}

	private void setSourceName(String name)
	{
		sourceName = ExtendedAttributeParser.readElementContent(name, StringDecoder.decode(new byte[]{}));
	}

	private void loadItems()
	{
		IGenericCollection<String> sourceSection = ExtendedAttributeParser.parseSectionList(this.sourceName, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true);
		addItemsFrom(sourceSection);
	}

	private String sourceName;
}
