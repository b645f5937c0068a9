package com.aspose.tasks.private_.Collections.Specialized;

import com.aspose.tasks.private_.Collections.ICollection;
import com.aspose.tasks.private_.Collections.IEnumerable;
import com.aspose.tasks.private_.Collections.IEnumerator;
import com.aspose.tasks.private_.ms.System.b;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Wraps one ItemList and forwards every member to it, so size, lookup and enumeration all reflect
 * that list.
 */
public class StringCollection implements ICollection<String>, IEnumerable<String>
{
	public String a(int index)
	{
		return (String)list.a(index);
	}

	@Override
	public int size()
	{
		return list.size();
	}
	
	public int a(String str)
	{
		return list.a(str);
	}

	public boolean b(String str)
	{
		return list.contains(str);
	}

	@Override
	public Object d()
	{
		return this;
	}

	@Override
	public void a(b array, int index)
	{
		// On an empty collection the copy is skipped, so array and index are never handed to the
		// list.
		if (list.size() == 0)
		{
			return;
		}

		list.a(array, index);
	}

	@Override
	public IEnumerator iterator()
	{
		return list.iterator();
	}

	private ItemList list = new ItemList();
}
