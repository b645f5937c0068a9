/*
 * Keeps a project's OLE objects in one list and removed objects in a separate list; iteration and
 * lookup by id cover only the current objects.
 */
package com.aspose.tasks;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The collection of OLE objects of a project.
 */
public class OleObjectCollection implements Iterable<OleObject>
{
	private final ItemList<OleObject> items = new ItemList<OleObject>();
	private final ItemList<OleObject> removedObjects = new ItemList<OleObject>();

	final ItemList<OleObject> getItems()
	{
		return items;
	}

	final ItemList<OleObject> getRemovedObjects()
	{
		return removedObjects;
	}

	final void addAll(Iterable<OleObject> objects)
	{
		items.addRange(objects);
	}

	final OleObject findById(int id)
	{
		// A linear search that returns the first object with the id, so later duplicates are never
		// found; null means no match.
		for (OleObject item : items)
		{
			if (item.getId() == id)
			{
				return item;
			}
		}
		return null;
	}

	public Iterator<OleObject> iterator()
	{
		return items.iterator();
	}
}
