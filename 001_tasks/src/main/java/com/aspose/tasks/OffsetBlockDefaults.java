/*
 * A TableReader that fixes the trailer, header and data offsets at 1, -1 and 2, with an empty
 * readBlock.
 */
package com.aspose.tasks;

class OffsetBlockDefaults extends TableReader
{
	@Override
	protected int getTrailerOffset()
	{
		return 1;
	}

	@Override
	protected int getHeaderOffset()
	{
		return -1;
	}

	@Override
	protected int getDataOffset()
	{
		return 2;
	}

	@Override
	protected void readBlock(ByteSlice slice)
	{
	}
}
