/*
 * Builds four scale mappings from binary blocks keyed by integer ids. build fetches each block by
 * a primary or fallback key, requires it to be non-empty and hands it to buildTable, which splits
 * the 28-byte records at a target id and sends records whose value is 0xFFFF to a separate map.
 * Some start times are then advanced, more of them when the application info is 5 or above.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

final class ProjectTableBuilder2
{
	private final ProjectFileInfo projectInfo;

	public ProjectTableBuilder2(ProjectFileInfo projectInfo)
	{
		this.projectInfo = projectInfo;
	}

	public final FourSlots build(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> blocks)
	{
		boolean isNewFormat = projectInfo.getProjectApplicationInfo() >= 5;

		// Keys are fetched in the order 131092, 131093, 131095, 131094, so the third table comes
		// from 131095 and the fourth from 131094; a missing block comes back empty and raises
		// InvalidOperationException.
		ByteSlice segment = lookupBlock(blocks, 131092, 50331668).copy();
		if (!segment.isNotEmpty())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		ScaleMapping firstTable = buildTable(segment.copy(), 188744823, 8, 8, false);

		lookupBlock(blocks, 131093, 50331669).copyTo(segment);
		if (!segment.isNotEmpty())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		ScaleMapping secondTable = buildTable(segment.copy(), 205521624, 8, 8, false);

		lookupBlock(blocks, 131095, 50331671).copyTo(segment);
		if (!segment.isNotEmpty())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		// Only the third table gets the new-format flag.
		ScaleMapping thirdTable = buildTable(segment.copy(), 255853180, 8, 8, isNewFormat);

		lookupBlock(blocks, 131094, 50331670).copyTo(segment);
		if (!segment.isNotEmpty())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		ScaleMapping fourthTable = buildTable(segment.copy(), 222298139, 8, 8, false);

		// The second table always moves by one; the first moves by one and the fourth by two only
		// in the newer format.
		secondTable.getStartTime().advance(1);
		if (isNewFormat)
		{
			firstTable.getStartTime().advance(1);
			fourthTable.getStartTime().advance(2);
		}

		return new FourSlots(firstTable, secondTable, thirdTable, fourthTable);
	}

	private ScaleMapping buildTable(ByteSlice data, int targetId, int startBefore, int startAfter, boolean flag)
	{
		int offset = 0;
		OffsetTracker startsBefore = new OffsetTracker();
		OffsetTracker startsAfter = new OffsetTracker();
		OffsetTracker currentStarts = startsBefore;
		IntKeyMap map = new IntKeyMap();

		// Records are 28 bytes long; entries from targetId on go to the second set
		while (offset < data.getLength() - 1)
		{
			int id = BinaryConverter.readInt32Reader(data.copy(), offset + 12);
			int value = BinaryConverter.readInt16(data.copy(), offset + 4);
			byte kind = data.byteAt(offset + 6);
			byte weight = data.byteAt(offset + 22);
			offset += 28;

			// Such records go only to the special map, yet the bit pass below still counts them.
			if ((value & 0xffff) == 65535)
			{
				addSpecialEntry(kind, map, id);
				continue;
			}

			// The switch is sticky: every record after the target goes to the after set.
			if (id == targetId)
			{
				currentStarts = startsAfter;
			}

			currentStarts.addEntry(id, value & 0xffff, weight & 0xff);
		}

		IdEntryTable before = new IdEntryTable(flag);
		IdEntryTable after = new IdEntryTable();
		IdEntryTable current = before;
		int index = 0;
		int byteIndex = startBefore;
		int bitPos = 0;

		// Each id gets one bit, eight ids per byte
		while (index < data.getLength() - 1)
		{
			int id = BinaryConverter.readInt32Reader(data.copy(), index + 12);
			index += 28;

			if (id == targetId)
			{
				current = after;
				byteIndex = startAfter;
				bitPos = 0;
			}

			// If the target is the tenth record, records one to eight fill byte 8 bits 0 to 7, the
			// ninth takes byte 9 bit 0, and the target restarts at byte 8 bit 0 in the after
			// table.
			current.add(id, byteIndex, (byte)(1 << bitPos));
			if (++bitPos >= 8)
			{
				bitPos = 0;
				byteIndex++;
			}
		}

		return new ScaleMapping(before, startsBefore, after, startsAfter, map);
	}

	private void addSpecialEntry(byte kind, IntKeyMap map, int id)
	{
		if ((kind & 0xff) == 0)
		{
			return;
		}

		// Formats 4 and 7 map the id to its kind byte, other formats map the id to itself, and a
		// zero kind adds nothing.
		if (projectInfo.getProjectFileFormat() != 4 && projectInfo.getProjectFileFormat() != 7)
		{
			map.put(id, id);
		}
		else
		{
			map.put(id, kind & 0xff);
		}
	}

	// Looks the block up by its key, then by the fallback key
	private static ByteSlice lookupBlock(
			com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> blocks,
			int key,
			int fallbackKey)
	{
		ByteSlice holder = new ByteSlice();
		ByteSlice[] result = { holder };
		if (blocks.tryGetValue(key, result))
		{
			return result[0];
		}

		if (blocks.tryGetValue(fallbackKey, result))
		{
			return result[0];
		}

		// build treats this empty slice as a missing block.
		return ByteSlice.EMPTY;
	}
}
