package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.io.SeekableByteStream;

/**
 * Block map of all blocks at database.
*/
class BlockMap
{
	private final IGenericDictionary<Integer, byte[]> blocks;
	/**
	 * Constructs map of blocks from all database content.
	 * @param fileContent all database content
	*/
	public BlockMap(byte[] fileContent)
	{
		blocks = new Dictionary<Integer, byte[]>();
		if (fileContent == null)
		{
			return;
		}
		parseBlocks(fileContent);
	}

	/**
	 * <returns>The collection of block binary map. It maps (int)blockId -> (byte[])byteValue. This property is never null.</returns>
	*/
	public final IGenericDictionary<Integer, byte[]> getBlocks()
	{
		return blocks;
	}

	private void parseBlocks(byte[] fileContent)
	{
		SortedList<Integer, Integer> blockIndexes = new SortedList<Integer, Integer>();

		int blocksSize = BinaryConverter.readInt4At(fileContent, 0);
		int blockCount = BinaryConverter.readInt4At(fileContent, 4);

		int off = 8;

		if (fileContent.length != blocksSize)
		{
			return;
		}

		for (int i=0; i < blockCount && (off+8)<=blocksSize; ++i, off+=8)
		{
			int blockOff = BinaryConverter.readInt4At(fileContent, off);
			int blockId = BinaryConverter.readInt4At(fileContent, off+4);

			if (!blockIndexes.containsKey(blockId))
			{
				blockIndexes.addItem(blockId, blockOff);
			}
		}

		SeekableByteStream contentStream = new SeekableByteStream(fileContent);
		try
		{
			for (int j = 0; j < blockIndexes.size(); ++j)
			{
				int id = (Integer)blockIndexes.getKeyList().get_Item(j);
				int startIndex = (Integer)blockIndexes.getValueList().get_Item(j);
				int endIndex = j == (blockIndexes.size() - 1) ? fileContent.length : ((Integer)blockIndexes.getValueList().get_Item(j + 1)).intValue();

				contentStream.seek(startIndex, 0);
				blocks.addItem(id, BinaryConverter.readBytes(contentStream, endIndex - startIndex));
			}
		}
		finally
		{
			if (contentStream != null)
				contentStream.dispose();
		}
	}
}
