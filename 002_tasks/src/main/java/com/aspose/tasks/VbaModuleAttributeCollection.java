/*
 * Wraps an ItemList of VBA module attributes: add appends to it, size counts it, and iteration
 * hands out the list's own iterator. The list given to the second constructor is kept as the
 * backing list itself, so changes through either side show in both.
 */
package com.aspose.tasks;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents a collection of attributes of a VBA module.
*/
public class VbaModuleAttributeCollection implements Iterable<VbaModuleAttribute>
{
	private final ItemList<VbaModuleAttribute> attributes;

	VbaModuleAttributeCollection()
	{
		this(new ItemList<VbaModuleAttribute>());
	}

	VbaModuleAttributeCollection(ItemList<VbaModuleAttribute> attributes)
	{
		this.attributes = attributes;
	}

	/**
	 Adds an attribute to the collection.
	 @param item The attribute to add.
	*/
	public final void add(VbaModuleAttribute item)
	{
		attributes.addItem(item);
	}

	/**
	 Gets the number of attributes in the collection.
	 @return The number of attributes.
	*/
	public final int size()
	{
		return attributes.size();
	}

	@Override
	public final Iterator<VbaModuleAttribute> iterator()
	{
		return attributes.iterator();
	}
}
