package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class CodeMapping2
{
	private static final Dictionary<Integer, Integer> codeMap = new Dictionary<Integer, Integer>();

	static
	{
		codeMap.addItem(8, 6);
		codeMap.addItem(1, 3);
		codeMap.addItem(2, 1);
		codeMap.addItem(3, 2);
		codeMap.addItem(4, 7);
		codeMap.addItem(7, 7);
		codeMap.addItem(5, 5);
		codeMap.addItem(0, 0);
		codeMap.addItem(6, 4);
	}

	/** 
	 Looks up the first code that is mapped to a given value.
	 
	 @param value The mapped value to search for.
	 @return The code mapped to the value, if it could be found; otherwise, 0.
	*/
	public static int lookupCode(int value)
	{
		Iterator iterator = codeMap.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, Integer> entry = (KeyValuePair<Integer, Integer>) iterator.next();
				if (entry.getValue() == value)
				{
					return entry.getKey();
				}
			}
			return 0;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/** 
	 Gets the value mapped to a given code.
	 
	 @param key The code to look up.
	 @return The value mapped to the code.
	*/
	public static int getCode(int key)
	{
		return codeMap.get_Item(key);
	}

}
