/*
 * Holds the references of a VBA project in an ItemList. Only package code can add through
 * addInternal, while outside callers can count and iterate.
 */
package com.aspose.tasks;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents a collection of references of a VBA project.
*/
public class VbaReferenceCollection implements Iterable<VbaReference>
{
	private ItemList<VbaReference> references = new ItemList<VbaReference>();

	VbaReferenceCollection()
	{
	}

	final void addInternal(VbaReference item)
	{
		references.addItem(item);
	}

	public final int size()
	{
		return references.size();
	}

	@Override
	public final Iterator<VbaReference> iterator()
	{
		return references.iterator();
	}
}
