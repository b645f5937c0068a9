/*
 * Keeps strings in one ItemList created with the object and answers indexed reads, index searches,
 * membership tests, counts, copies and iteration from it. getSyncRoot returns the wrapper itself,
 * so callers lock on this object.
 */
package com.aspose.tasks.private_.Collections.Specialized;

import com.aspose.tasks.private_.Collections.ICollection;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Wraps one ItemList and forwards every member to it, so size, lookup and enumeration all reflect
 * that list.
 */
public class StringCollection implements ICollection, AssignmentList<String>
{
	public String a(int index)
	{
		return (String)list.get(index);
	}

	@Override
	public int size()
	{
		return list.size();
	}
	
	public int a(String str)
	{
		return list.indexOf(str);
	}

	public boolean b(String str)
	{
		return list.contains(str);
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	@Override
	public void copyTo(ArrayHelper array, int index)
	{
		// An empty list returns before ArrayHelper.unwrap is called, so nothing is copied and the
		// array is left untouched.
		if (list.size() == 0)
		{
			return;
		}

		list.copyToTArray(ArrayHelper.unwrap(array), index);
	}

	@Override
	public ItemIterator<String> iterator()
	{
		return list.iterator();
	}

	private ItemList list = new ItemList();
}
