package com.aspose.tasks;

import com.aspose.tasks.private_.io.ByteBuffer;

class IndexedValue
{
	public IndexedValue(int index, ByteBuffer value)
	{
		this.index = index;
		this.value = value;
	}

	private ByteBuffer value;
	public ByteBuffer getValue()
	{
		return value;
	}

	private int index;
	public int getIndex()
	{
		return index;
	}
}
