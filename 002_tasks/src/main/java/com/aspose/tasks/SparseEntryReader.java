/*
 * Parses a binary table of id-keyed entries into a dictionary of byte slices. getProperties parses
 * entry 37748898 into UidKeyMaps on first call and caches the result.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class SparseEntryReader
{
	private final GenericDictionary<Integer, ByteSlice> entries = new Dictionary<Integer, ByteSlice>();

	public SparseEntryReader(byte[] allData)
	{
		this(new ByteSlice(allData));
	}

	public SparseEntryReader(ByteSlice allData)
	{
		// Only parseTable hands the offset back to callers; here the final position is discarded.
		int[] offset = new int[] {0};
		readEntries(allData.copy(), entries, offset);
	}

	public final GenericDictionary<Integer, ByteSlice> getEntries()
	{
		return entries;
	}

	private UidKeyMaps properties;

	/**
	 * The subproject and external task maps of the entry 37748898, empty when the entry is absent.
	 * Parsed once: the task readers ask for them once per task.
	 */
	final UidKeyMaps getProperties()
	{
		if (properties == null)
		{
			properties = new ExtDataParser().read(entries.containsKey(37748898) ? entries.get_Item(37748898).toArray() : null);
		}
		return properties;
	}

	public static GenericDictionary<Integer, ByteSlice> parseTable(ByteSlice data, int[] offset)
	{
		GenericDictionary<Integer, ByteSlice> result = new Dictionary<Integer, ByteSlice>();

		readEntries(data.copy(), result, offset);

		return result;
	}

	private static void readEntries(ByteSlice data, GenericDictionary<Integer, ByteSlice> result, int[] offset)
	{
		// The caller's offset is reset, so parsing always starts at the start of the slice.
		offset[0] = 0;
		// A zero int32 at offset 0 marks an empty table.
		int intrinsicSize = BinaryConverter.readInt32Reader(data.copy(), offset[0]);
		offset[0] += 4;
		if (intrinsicSize == 0)
		{
			return;
		}

		// The entry count is the unsigned 16-bit value at offset 12. Four bytes are consumed
		// there, so entries start at 16.
		offset[0] = 12;
		int extrinsicSize = BinaryConverter.readUInt16(data.copy(), offset[0]) & 0xFFFF;
		offset[0] += 4;

		for (int i = 0; i < extrinsicSize; i++)
		{
			// Each entry is a 12-byte header (size, id and a third int32 that is read but not
			// stored) followed by size bytes.
			int size = BinaryConverter.readInt32Reader(data.copy(), offset[0]);
			offset[0] += 4;
			int id = BinaryConverter.readInt32Reader(data.copy(), offset[0]);
			offset[0] += 4;
			int skipped = BinaryConverter.readInt32Reader(data.copy(), offset[0]);
			offset[0] += 4;
			ByteSlice entry = data.slice(offset[0], size).copy();
			offset[0] += size;
			// An all-zero header is stepped over without being stored.
			if (size == 0 && id == 0 && skipped == 0)
			{
				continue;
			}

			result.addItem(id, entry.copy());
			// Entries are padded to an even length
			if (entry.getLength() % 2 != 0)
			{
				// An entry of size 5 advances the offset by 12 + 5 + 1 = 18.
				offset[0]++;
			}
		}
	}
}
