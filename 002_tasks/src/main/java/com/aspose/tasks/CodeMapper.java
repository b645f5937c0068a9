package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class CodeMapper
{
	private static final AccessorMap<Integer, Integer> codeMap = buildTable();

	// Finds the key that is mapped to the given value
	static short lookupCode(int taskType)
	{
		Iterator iterator = getTable().iterator();
		try
		{
			for (; iterator.hasNext();)
			{
				KeyValuePair keyValuePair = (KeyValuePair)iterator.next();
				if (((Integer)keyValuePair.getValue()).intValue() == taskType)
				{
					return ((Integer)keyValuePair.getKey()).shortValue();
				}
			}

			return -1;
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).close();
			}
		}
	}

	static int mapType(int code)
	{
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

	static AccessorMap<Integer, Integer> getTable()
	{
		return codeMap;
	}

	private static AccessorMap<Integer, Integer> buildTable()
	{
		AccessorMap<Integer, Integer> result = new Dictionary<Integer, Integer>();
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
}
