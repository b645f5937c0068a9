package com.aspose.tasks;

/** 
 contains offset, size and index tables in one structure
*/
final class IndexTables
{
	private int[] offsets;
	/** 
	 Gets the offsets.
	 
	*/
	public final int[] getOffsets()
	{
		return offsets;
	}
	private void setOffsets(int[] value)
	{
		offsets = value;
	}


	private int[] sizes;
	/** 
	 Gets the sizes.
	 
	*/
	public final int[] getSizes()
	{
		return sizes;
	}
	private void setSizes(int[] value)
	{
		sizes = value;
	}

	private int[] indexes;
	/** 
	 Gets the indexes.
	 
	*/
	public final int[] getIndexes()
	{
		return indexes;
	}
	private void setIndexes(int[] value)
	{
		indexes = value;
	}

	public IndexTables(int[] size, int[] offset, int[] indexes)
	{
		setSizes(size);
		setOffsets(offset);
		setIndexes(indexes);
	}
}
