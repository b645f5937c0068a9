package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * TOC map of all content at database (offset map).
*/
class OffsetMap
{
	private final GenericDictionary<Integer, Integer> offsets;
	/**
	 * Constructs a global offset map from database.
	 * @param fileContent all database contents.
	*/
	public OffsetMap(byte[] fileContent)
	{
		offsets = new Dictionary<Integer, Integer>();
		if (fileContent == null)
		{
			return;
		}
		parseOffsets(fileContent);
	}

	/**
	 * <returns>Collection of offset pairs read from the content</returns>
	*/
	public final GenericDictionary<Integer, Integer> getOffsets()
	{
		return offsets;
	}

	private void parseOffsets(byte[] fileContent)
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
			int fixedOffset = BinaryConverter.readInt32FromBytes(fileContent, off);
			int varOffset = BinaryConverter.readInt32FromBytes(fileContent, off+4);

			if (!offsets.containsKey(fixedOffset))
			{
				offsets.addItem(fixedOffset, varOffset);
			}
		}
	}
}
