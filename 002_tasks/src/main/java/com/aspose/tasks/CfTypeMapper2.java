/*
 * Holds a fixed table of nine integer code pairs, filled once by the static initializer, and
 * translates in both directions: lookup reads the value stored for a key, and reverseLookup scans
 * the pairs for a value.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class CfTypeMapper2
{
	private static final Dictionary < Integer, Integer > codeMap =
		new Dictionary < Integer, Integer >();
	
	// Returns the key mapped to the given value, or 0 when there is none.
	public static int reverseLookup(int value)
	{
		Iterator iterator = codeMap.iterator();
		try
		{
			KeyValuePair < Integer, Integer > pair;
			// This is a linear scan in iteration order. Value 7 is held by keys 4 and 7, so
			// reverseLookup(7) returns whichever of those pairs the iterator yields first.
			do
			{
				if (!iterator.hasNext())
				{
					return 0;
				}
				pair =
					(KeyValuePair < Integer, Integer >)iterator.next();
			}
			while (((Integer)pair.getValue()).intValue() != value);
			return (Integer)pair.getKey();
		}
		finally
		{
			// This runs on both return paths and releases the iterator whenever it is closable.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
	
	public static int lookup(int key)
	{
		// Example: lookup(8) unboxes the stored 6.
		return (int)codeMap.get_Item(key);
	}
	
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
}
