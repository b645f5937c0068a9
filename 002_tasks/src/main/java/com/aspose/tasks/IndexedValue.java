/*
 * Pairs an integer index with a memory stream, both set only in the constructor; the getter
 * returns the stored stream itself, not a copy.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;

class IndexedValue
{
	public IndexedValue(int index, MemoryStream value)
	{
		this.index = index;
		this.value = value;
	}

	private MemoryStream value;
	public MemoryStream getValue()
	{
		return value;
	}

	private int index;
	public int getIndex()
	{
		return index;
	}
}
