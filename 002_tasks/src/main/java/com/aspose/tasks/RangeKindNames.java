package com.aspose.tasks;

/** 
 Lookup table of strings by index.
*/
class RangeKindNames
{
	private static final String[] strings = new String[] {};
	static String getString(int index)
	{
		return strings[index];
	}
}
