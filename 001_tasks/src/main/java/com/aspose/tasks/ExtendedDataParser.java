/*
 * Turns a block of extended data into a TaskMapHolder. parse replaces the shared result field and
 * hands the bytes to parseHeader, which has splitRecords cut the block into records keyed by
 * 16-bit id and reads an entry count from record 0. Each entry owns a 64-id window of records:
 * parseEntry reads its flag word and names and, by flag bit, fills the holder's secondary, primary
 * and current maps. The private methods all write into result, so they only do useful work inside
 * a parse call.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ExtendedDataParser
{
	/**
	 * Replaced at the start of every parse call, so a holder already returned is not changed by
	 * later calls.
	 */
	private TaskMapHolder result;
	private void parseHeader(ByteSlice data)
	{
		GenericDictionary<Integer, ByteSlice> records = splitRecords((ByteSlice)data.copy());

		ByteSlice rec7;
		{
			ByteSlice tempRef_rec7 = new ByteSlice();
			ByteSlice[] tempOut_rec7 = new ByteSlice[]
		{
			tempRef_rec7
		};
			// Record 0 holds the entry count; without it the holder stays empty.
			boolean tempVar = !records.tryGetValue(0, tempOut_rec7);
			rec7 = tempOut_rec7[0];
			if (tempVar) {
				return;
			}
		}

		if (rec7.getLength() < 4) {
			return;
		}

		// Example: a count of 5000 stops after index 1023, because 1023 << 6 = 65472 fits in 16
		// bits but 1024 << 6 = 65536 does not; a negative count parses nothing.
		int length = ByteWriter.readInt32At((ByteSlice)rec7.copy(), 0);
		// Record ids are 16-bit, so entries past that range have no records
		for (int index = 0; index < (int)length && (index << 6) <= 0xFFFF; index++)
		{
			parseEntry(index, records);
		}
	}

	private void parseItem(GenericDictionary<Integer, ByteSlice> records, int headerPA, StringPair names)
	{
		// Record headerPA + 24 is a list of int32 values; a missing record gives an empty slice
		// and no work.
		ByteSlice rec1 = DictionaryHelper.getOrDefault(records, headerPA + 24, (ByteSlice)ByteSlice.EMPTY.copy()).copy();

		if (rec1.isNotEmpty())
		{
			int len = rec1.getLength();
			int i = 0;
			// Only whole 4-byte values are read: a 10-byte record yields values at 0 and 4, and
			// its last 2 bytes are ignored.
			while (i + 4 <= len)
			{
				int val = ByteWriter.readInt32At((ByteSlice)rec1.copy(), i);

				// The first entry to claim a value keeps it; later entries with the same value are
				// skipped.
				if (!result.getPrimary().containsKey(val))
				{
					result.getPrimary().addItem(val, names);
				}


				i += 4;
			}
		}
	}

	/**
	 * Returns null for an empty record. Records under 22 bytes are read as one string from byte 0;
	 * longer ones hold a uint16 at byte 18, and the string starts that many bytes plus 56 in, e.g.
	 * 10 gives offset 66, with null returned when the record is shorter than that offset.
	 */
	private static String readName(ByteSlice data)
	{
		String result = null;
		if (!data.isNotEmpty())
		{
			return result;
		}

		if (data.getLength() < 22)
		{
			result = ByteWriter.readStringToEnd((ByteSlice)data.copy(), 0);
		}
		else {
			int offset = ((ByteWriter.readUInt16At((ByteSlice)data.copy(), 18)) & 0xFFFF) + 22;

			offset += 34;

			if (data.getLength() < (int)offset) {
				return null;
			}

			result = ByteWriter.readStringToEnd((ByteSlice)data.copy(), (int)offset);
		}

		return result;
	}

	/**
	 * The two name records sit at headerPA + 32 and headerPA + 56; a missing record leaves its
	 * half of the pair null.
	 */
	private static StringPair readNames(GenericDictionary<Integer, ByteSlice> records, int headerPA)
	{
		// Constant offsets again
		int dataTable = headerPA + 32;
		int tableNames = headerPA + 56;
		String name1 = null;
		String name2 = null;

		ByteSlice rec3;
		{
			ByteSlice tempRef_rec3 = new ByteSlice();
			ByteSlice[] tempOut_rec3 = new ByteSlice[]
		{
			tempRef_rec3
		};
			if (records.tryGetValue((int)dataTable, tempOut_rec3)) {
				rec3 = tempOut_rec3[0];
				name1 = readName((ByteSlice)rec3.copy());
			}
			else {
				rec3 = tempOut_rec3[0];
			}
		}
		ByteSlice rec4;
		{
			ByteSlice tempRef_rec4 = new ByteSlice();
			ByteSlice[] tempOut_rec4 = new ByteSlice[]
		{
			tempRef_rec4
		};
			if (records.tryGetValue((int)tableNames, tempOut_rec4)) {
				rec4 = tempOut_rec4[0];
				name2 = readName((ByteSlice)rec4.copy());
			}
			else {
				rec4 = tempOut_rec4[0];
			}
		}

		return new StringPair(name1, name2);
	}

	public final TaskMapHolder parse(ByteSlice data)
	{
		result = new TaskMapHolder();
		parseHeader((ByteSlice)data.copy());
		return result;
	}

	/**
	 * Layout: int32 end marker, int32 record count, then (uint16 start, uint16 id) pairs. Starts
	 * are offsets into data itself; each record runs to the next start and the last runs to the
	 * end marker. Example: count 3 with (20,0), (28,8), (40,16) and marker 50 gives id 0 = bytes
	 * 20..27, id 8 = 28..39, id 16 = 40..49.
	 */
	private GenericDictionary<Integer, ByteSlice> splitRecords(ByteSlice data)
	{
		// Result dictionary: [record id] = record data
		Dictionary<Integer, ByteSlice> result = new Dictionary<Integer, ByteSlice>();
		int offset = 0;

		// Extract dataBlockEndMarker and recordCount
		int dataBlockEndMarker = ByteWriter.readInt32At((ByteSlice) data.copy(), offset);
		offset += 4;

		int recordCount = ByteWriter.readInt32At((ByteSlice) data.copy(), offset);
		offset += 4;

		// Read the very first (f=start, id=id) structure
		int currentOffset = ByteWriter.readUInt16At((ByteSlice) data.copy(), offset) & 0xFFFF;
		offset += 2;

		int currentId = ByteWriter.readUInt16At((ByteSlice) data.copy(), offset) & 0xFFFF;
		offset += 2;

		// Each further (f=start, id=id) structure takes 4 bytes
		if (recordCount - 1 > (data.getLength() - offset) / 4)
		{
			// A table too long for the remaining bytes gives an empty result, as does a count of
			// 0.
			return result;
		}

		// Read other structures & slice data according to offsets
		for (int index = 0; index < recordCount; index++)
		{
			if (index < (int) (recordCount - 1))
			{
				int nextOffset = ByteWriter.readUInt16At((ByteSlice) data.copy(), offset) & 0xFFFF;
				offset += 2;

				int nextId = ByteWriter.readUInt16At((ByteSlice) data.copy(), offset) & 0xFFFF;
				offset += 2;

				int length = nextOffset - currentOffset;
				// Starts must not decrease or pass the data end; at the first bad pair the records
				// read so far are returned.
				if (length < 0 || currentOffset + length > data.getLength())
				{
					return result;
				}

				ByteSlice recordData = data.slice(currentOffset, length);
				result.addItem(currentId, recordData.copy());

				currentOffset = nextOffset;
				currentId = nextId;
			}
			else
			{
				// The rest of the data
				if (dataBlockEndMarker < currentOffset || dataBlockEndMarker > data.getLength())
				{
					return result;
				}

				result.addItem(currentId,
						data.slice(currentOffset, dataBlockEndMarker - currentOffset).copy());
			}
		}

		return result;
	}

	/**
	 * Reads one entry at base index * 64: header +8, address +16, items +24, names +32 and +56,
	 * e.g. index 3 uses ids 200, 208, 216, 224 and 248. It needs a header of at least 20 bytes, a
	 * nonzero uint16 flag at byte 16 and a second name; then bit 1 maps the address record's
	 * leading int32, bit 8 runs parseItem and bit 2 stores the names under index.
	 */
	private void parseEntry(int index, GenericDictionary<Integer, ByteSlice> records)
	{
		// Constant offsets
		int headerPA = index << 6; // index * 64
		int headerName = headerPA + 8;
		int headerAddr = headerPA + 16;

		ByteSlice rec2 = DictionaryHelper.getOrDefault(records, headerName, (ByteSlice) ByteSlice.EMPTY.copy()).copy();
		// Table header is too short
		if (rec2.getLength() < 20)
		{
			return;
		}

		int flag = ByteWriter.readUInt16At((ByteSlice) rec2.copy(), 16) & 0xFFFF;
		if (flag == 0)
		{
			return;
		}

		// Parse all names
		StringPair names = readNames(records, headerPA);
		if (names.getSecond() == null)
		{
			// Broken cases
			return;
		}

		if ((flag & 1) == 1)
		{
			ByteSlice rec3 = DictionaryHelper.getOrDefault(records, headerAddr, ByteSlice.EMPTY.copy()).copy();
			if (rec3.getLength() >= 8)
			{
				int sid = ByteWriter.readInt32At((ByteSlice) rec3.copy(), 0);
				// As in parseItem, the first entry to claim an id wins.
				if (!result.getSecondary().containsKey(sid))
				{
					result.getSecondary().addItem(sid, names);
				}

			}
		}

		if ((flag & 8) == 8)
		{
			parseItem(records, headerPA, names);
		}

		if ((flag & 2) == 2)
		{
			// Created only when an entry sets bit 2, so the current map stays null otherwise.
			if (result.getCurrent() == null)
			{
				result.setCurrent(new Dictionary());
			}

			result.getCurrent().set_Item(index, names);
		}
	}
}
