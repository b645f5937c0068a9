package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Block map of all blocks at database.
*/
class BlockMap
{
	private final GenericDictionary<Integer, byte[]> blocks;
	private final SortedList<Integer, Integer> blockIndexes = new SortedList<Integer, Integer>();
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
	public final GenericDictionary<Integer, byte[]> getBlocks()
	{
		return blocks;
	}

	/**
	 * <returns>The offsets of the blocks in the database content. It maps (int)blockId -> (int)offset.</returns>
	*/
	public final GenericDictionary<Integer, Integer> getOffsets()
	{
		return blockIndexes;
	}

	private void parseBlocks(byte[] fileContent)
	{
		int blocksSize = BinaryConverter.readInt32FromBytes(fileContent, 0);
		int blockCount = BinaryConverter.readInt32FromBytes(fileContent, 4);

		int off = 8;

		if (fileContent.length != blocksSize)
		{
			return;
		}

		for (int i=0; i < blockCount && (off+8)<=blocksSize; ++i, off+=8)
		{
			int blockOff = BinaryConverter.readInt32FromBytes(fileContent, off);
			int blockId = BinaryConverter.readInt32FromBytes(fileContent, off+4);

			if (!blockIndexes.containsKey(blockId))
			{
				blockIndexes.addItem(blockId, blockOff);
			}
		}

		MemoryStream contentStream = new MemoryStream(fileContent);
		try
		{
			for (int j = 0; j < blockIndexes.size(); ++j)
			{
				int id = (Integer)blockIndexes.getKeys().get(j);
				int startIndex = (Integer)blockIndexes.getValues().get(j);
				int endIndex = j == (blockIndexes.size() - 1) ? fileContent.length : ((Integer)blockIndexes.getValues().get(j + 1)).intValue();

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
