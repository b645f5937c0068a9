/*
 * Static integer code conversions. codeMap pairs each key 0–9 with key+1, and lookupCode searches
 * it by value to get the key back. mapType and mapCode are independent switch conversions that do
 * not use the table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.globalization.CultureInfo;

class CodeMapper
{
	private static final GenericDictionary<Integer, Integer> codeMap = buildTable();

	// Finds the key that is mapped to the given value
	static short lookupCode(int taskType)
	{
		Iterator iterator = getTable().iterator();
		try
		{
			// Linear scan over all pairs. lookupCode(5) finds the pair 4→5 and returns 4.
			for (; iterator.hasNext();)
			{
				KeyValuePair keyValuePair = (KeyValuePair)iterator.next();
				if (((Integer)keyValuePair.getValue()).intValue() == taskType)
				{
					return ((Integer)keyValuePair.getKey()).shortValue();
				}
			}

			// Values with no key, such as 0 or 11, give -1.
			return -1;
		}
		finally
		{
			// The finally block runs on the early return too, so a closable iterator is always
			// disposed.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	static int mapType(int code)
	{
		// Codes 2 and 7 share the result 5. Anything unlisted, such as 0 or 8, gets 4.
		switch (code)
		{
			case 2:
			case 7:
				return 5;
			case 1:
				return 6;
			case 4:
				return 10;
			case 5:
				return 9;
			case 6:
				return 8;
			case 3:
				return 7;
			default:
				return 4;
		}
	}

	static GenericDictionary<Integer, Integer> getTable()
	{
		return codeMap;
	}

	private static GenericDictionary<Integer, Integer> buildTable()
	{
		// Keys 0 to 9 map to 1 to 10. lookupCode depends on the values being unique.
		GenericDictionary<Integer, Integer> result = new Dictionary<Integer, Integer>();
		result.addItem(0, 1);
		result.addItem(1, 2);
		result.addItem(2, 3);
		result.addItem(3, 4);
		result.addItem(4, 5);
		result.addItem(5, 6);
		result.addItem(6, 7);
		result.addItem(7, 8);
		result.addItem(8, 9);
		result.addItem(9, 10);
		return result;
	}

    /* Codes 1 to 3 map to fixed values; 0 and any other code fall back to the current default. */
    static int mapCode(int absolute_)
    {
        switch (absolute_)
        {
            case 0: return CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
            // Code 2 keeps its value, while codes 1 and 3 become 0 and 1.
            case 1: return 0;
            case 2: return 2;
            case 3: return 1;
            default: return CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
        }
    }
}
