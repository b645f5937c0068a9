package com.aspose.tasks;

class OffsetBlockDefaults extends TableReader
{
	@Override
	protected int getHeaderSize()
	{
		return 1;
	}

	@Override
	protected int getDataOffset()
	{
		return -1;
	}

	@Override
	protected int getDataSize()
	{
		return 2;
	}

	@Override
	protected void readHeader(ByteSlice slice)
	{
	}
}
