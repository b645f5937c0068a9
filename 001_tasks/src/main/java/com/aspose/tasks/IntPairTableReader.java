/*
 * Parses a byte block that has a 32-bit total length at 0, an entry count at 4 and 8-byte integer
 * pairs from offset 8. Each pair becomes a map entry from its first int to its second. Empty input
 * leaves the map empty.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class IntPairTableReader
{
	private final GenericDictionary<Integer, Integer> entries;

	public IntPairTableReader(ByteSlice data)
	{
		entries = new Dictionary<Integer, Integer>();

		if (data.isNotEmpty())
		{
			readEntries(data.copy());
		}
	}

	public final GenericDictionary<Integer, Integer> getEntries()
	{
		return entries;
	}

	private void readEntries(ByteSlice data)
	{
		int length = ByteWriter.readInt32At(data.copy(), 0);
		int count = ByteWriter.readInt32At(data.copy(), 4);

		int offset = 8;

		// A declared length that differs from the slice length means nothing is read.
		if (data.getLength() != length)
		{
			return;
		}

		for (int i = 0;i < count;)
		{
			// Stops early when the next pair would run past the declared length, even if fewer
			// than count pairs have been read.
			if (offset + 8 > length)
			{
				break;
			}

			int entryId = ByteWriter.readInt32At(data.copy(), offset);
			int viewId = ByteWriter.readInt32At(data.copy(), offset + 4);

			// With duplicate keys, the first pair's value is kept.
			if (!entries.containsKey(entryId))
			{
				entries.addItem(entryId, viewId);
			}

			offset += 8;
			++i;
		}
	}
}
