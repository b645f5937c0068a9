/*
 * Builds outline code definitions from raw records: value nodes grouped by field id, mask groups
 * parsed in sequence, and alias names from two name lists. readOutlineCodes calls the three
 * readers and joins their results through the constructor's lookup tables. One definition comes
 * out per field id that has a value node; its masks are picked by that field's position in
 * indexByFieldId and its alias by its slot in aliasFieldIds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Reads outline code definitions (masks, aliases and values) from MPP field records.
 */
class OutlineCodeReader4
{
	/**
	 * Maps each of the twenty field ids to the position of its group in the list from
	 * readMaskGroups.
	 */
	private final Dictionary<Integer, Integer> indexByFieldId = new Dictionary<Integer, Integer>();
	/**
	 * Turns stored mask type codes 0 to 3 into types 1 to 4; readMaskGroups uses 0 for any other
	 * code.
	 */
	private final GenericDictionary<Integer, Integer> maskTypeCodes = new Dictionary<Integer, Integer>();
	/**
	 * Maps a slot in a name list to a field id: slots 227 to 236 and 155 to 164.
	 */
	private final Dictionary<Integer, Integer> aliasFieldIds = new Dictionary<Integer, Integer>();

	public OutlineCodeReader4()
	{
		maskTypeCodes.addItem(0, 1);
		maskTypeCodes.addItem(1, 2);
		maskTypeCodes.addItem(2, 3);
		maskTypeCodes.addItem(3, 4);
		aliasFieldIds.addItem(227, 188744096);
		aliasFieldIds.addItem(228, 188744098);
		aliasFieldIds.addItem(229, 188744100);
		aliasFieldIds.addItem(230, 188744102);
		aliasFieldIds.addItem(231, 188744104);
		aliasFieldIds.addItem(232, 188744106);
		aliasFieldIds.addItem(233, 188744108);
		aliasFieldIds.addItem(234, 188744110);
		aliasFieldIds.addItem(235, 188744112);
		aliasFieldIds.addItem(236, 188744114);
		aliasFieldIds.addItem(155, 205521174);
		aliasFieldIds.addItem(156, 205521176);
		aliasFieldIds.addItem(157, 205521178);
		aliasFieldIds.addItem(158, 205521180);
		aliasFieldIds.addItem(159, 205521182);
		aliasFieldIds.addItem(160, 205521184);
		aliasFieldIds.addItem(161, 205521186);
		aliasFieldIds.addItem(162, 205521188);
		aliasFieldIds.addItem(163, 205521190);
		aliasFieldIds.addItem(164, 205521192);
		indexByFieldId.addItem(188744096, 0);
		indexByFieldId.addItem(188744098, 1);
		indexByFieldId.addItem(188744100, 2);
		indexByFieldId.addItem(188744102, 3);
		indexByFieldId.addItem(188744104, 4);
		indexByFieldId.addItem(188744106, 5);
		indexByFieldId.addItem(188744108, 6);
		indexByFieldId.addItem(188744110, 7);
		indexByFieldId.addItem(188744112, 8);
		indexByFieldId.addItem(188744114, 9);
		indexByFieldId.addItem(205521174, 10);
		indexByFieldId.addItem(205521176, 11);
		indexByFieldId.addItem(205521178, 12);
		indexByFieldId.addItem(205521180, 13);
		indexByFieldId.addItem(205521182, 14);
		indexByFieldId.addItem(205521184, 15);
		indexByFieldId.addItem(205521186, 16);
		indexByFieldId.addItem(205521188, 17);
		indexByFieldId.addItem(205521190, 18);
		indexByFieldId.addItem(205521192, 19);
	}

	// Extract list of OutlineCodes from the field records.
	public final ItemList<OutlineCodeDefinition> readOutlineCodes(
            GenericDictionary<Integer, byte[]> valueRecords,
			GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> valueSubRecords,
			GenericDictionary<Integer, byte[]> masksRecords)
	{
		// The aliases of the outline code fields are stored in two field-name records, one name
		// for each field slot, ten of whose slots hold the aliases; they are matched with the
		// masks and values of each outline code field.
		byte[] contents0 = valueRecords.get_Item (37753740);
		byte[] contents1 = valueRecords.get_Item (0x100002);
		byte[] contents2 = valueRecords.get_Item (0x100001);
		// ln2, from record 0x100002, supplies slots 155 to 164; ln1, from 0x100001, supplies slots
		// 227 to 236; readAliases reads the array length, so both records must be present.
		ItemList<String> ln2 = readAliases(contents1);
		ItemList<String> ln1 = readAliases(contents2);
		// Value nodes come from masksRecords and their texts from valueSubRecords; the number of
		// field ids found caps how many non-empty mask groups are parsed.
		Dictionary<Integer, SortedList<IntPair, OutlineValue>> values = readValueGroups(
				masksRecords, valueSubRecords);
		ItemList<ItemList<OutlineMask>> lm = readMaskGroups(contents0, values.size());
		ItemList<OutlineCodeDefinition> outlineCodes = new ItemList<OutlineCodeDefinition>();
		GenericDictionary<Integer, String> nr = new Dictionary<Integer, String>();
		for (int i = 0xe3; i < 0xed; i++)
		{
			// The slot number is used directly as a list position, so ln1 needs at least 237
			// names.
			nr.addItem(aliasFieldIds.get_Item(i),
					ln1.get(i));
		}
		for (int i = 155; i < 165; i++)
		{
			nr.addItem(aliasFieldIds.get_Item(i),
					ln2.get(i));
		}

		for (KeyValuePair<Integer, SortedList<IntPair, OutlineValue>> iv : values)
		{
			int fieldId = iv.getKey();
			ItemList<OutlineValue> vl = new ItemList<OutlineValue>(iv.getValue().getValues());
			OutlineCodeDefinition oc = new OutlineCodeDefinition();
			oc.setFieldId(IntParser.format(fieldId));
			oc.setValues(new OutlineValueCollection(vl));
			int maskIndex = indexByFieldId.get_Item(fieldId);
			// A field whose group lies past the parsed groups gets no masks, e.g. index 12 when
			// only 5 groups were read.
			oc.setMasks(new OutlineMaskCollection(maskIndex < lm.size() ? lm.get(maskIndex) : new ItemList<OutlineMask>()));
			String str = nr.get_Item(fieldId);
			if (str != null)
			{
				oc.setAlias(str);
			}
			outlineCodes.addItem(oc);
		}
		return outlineCodes;
	}

	// Extract mask values
	private ItemList<ItemList<OutlineMask>> readMaskGroups(byte[] maskAll, int numOutlineCodes)
	{
		// The first four bytes are a header and are skipped.
		int pos = 4;
		ItemList<ItemList<OutlineMask>> r = new ItemList<ItemList<OutlineMask>>();
		int mBlocks = 0;
		if (maskAll == null)
		{
			return r;
		}
		// A group is a 4-byte count, 12 bytes per mask (2-byte type, 2-byte length, 8-byte
		// separator), then 4 bytes if the count is positive: two masks take 4 + 24 + 4 = 32 bytes.
		while (pos + 4 <= maskAll.length)
		{
			int nMasks = BinaryConverter.readInt32FromBytes(maskAll, pos);
			pos += 4;
			if (pos == maskAll.length)
			{
				break;
			}
			ItemList<OutlineMask> lm1 = new ItemList<OutlineMask>();
			// A count of 256 or more gives an empty group, and pos moves only past the 4 trailing
			// bytes.
			for (int i = 0; i < nMasks && nMasks < 256; i++)
			{
				OutlineMask mask = new OutlineMask();
				mask.setLevel(i + 1);
				mask.setType(DictionaryHelper.getOrDefault(maskTypeCodes, (int)BinaryConverter.readInt16FromBytes(maskAll, pos) & 0xffff, 0));
				pos += 2;
				mask.setLength(BinaryConverter.readInt16FromBytes(maskAll, pos) & 0xffff);
				pos += 2;
				mask.setSeparator(ByteWriter.bytesToStringAt(maskAll, pos));
				pos += 8;
				lm1.addItem(mask);
			}
			if (nMasks > 0)
			{
				pos += 4;
			}
			r.addItem(lm1);
			// Empty groups still take a position in r, but only non-empty ones count toward
			// numOutlineCodes.
			if (lm1.size() > 0)
			{
				mBlocks++;
				if (mBlocks == numOutlineCodes)
				{
					break;
				}
			}
		}
		return r;
	}

	// Extract the text names of all the outline code fields
	private ItemList<String> readAliases(byte[] namesAll)
	{
		ItemList<String> ln = new ItemList<String>();
		int pos = 0;
		// Each name takes two bytes per character plus a two-byte terminator, so "Abc" moves pos
		// by 8.
		while (pos < namesAll.length)
		{
			String nm = ByteWriter.bytesToStringAt(namesAll, pos);
			ln.addItem(nm);
			pos += (nm.length() + 1) * 2;
		}
		return ln;
	}

	// Extract list of value IDs and corresponding values.
	private Dictionary<Integer, SortedList<IntPair, OutlineValue>> readValueGroups(
            GenericDictionary<Integer, byte[]> valuesAll,
			GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> valueNames)
	{
		Dictionary<Integer, SortedList<IntPair, OutlineValue>> r = new Dictionary<Integer, SortedList<IntPair, OutlineValue>>();
		for (byte[] valuenodes : valuesAll.getValues())
		{
			int pos = 0;
			// A zero or negative leading length skips the record; otherwise value id, parent value
			// id and field id follow as 32-bit values, then a 16-bit index.
			int len = BinaryConverter.readInt32FromBytes(valuenodes, pos);
			pos += 4;
			if (len > 0)
			{
				OutlineValue ov = new OutlineValue();
				ov.setValueId(BinaryConverter.readInt32FromBytes(valuenodes, pos));
				pos += 4;
				ov.setParentValueId(BinaryConverter.readInt32FromBytes(valuenodes, pos));
				pos += 4;
				int fieldId = BinaryConverter.readInt32FromBytes(valuenodes, pos);
				// A node whose field id is 0xffffffff (-1) is dropped.
				if (fieldId == (int)0xffffffff)
				{
					continue;
				}
				pos += 4;
				int fi = (int)BinaryConverter.readInt16FromBytes(valuenodes, pos) & 0xffff;
				ov.setIndex(fi);
				// By value id, sub-record key 1 gives the value text and key 2 the description;
				// missing keys leave them unset.
				if (valueNames.containsKey(ov.getValueId()) &&
						valueNames.get_Item(ov.getValueId()).containsKey(1))
				{
					ov.setValue(BinaryConverter.decodeString(
							valueNames.get_Item(ov.getValueId())
									.get_Item(1)));
				}
				if (valueNames.containsKey(ov.getValueId()) &&
						valueNames.get_Item(ov.getValueId()).containsKey(2))
				{
					ov.setDescription(BinaryConverter.decodeString(
							valueNames.get_Item(ov.getValueId())
									.get_Item(2)));
				}
				SortedList<IntPair, OutlineValue> vList;
				if (!r.containsKey(fieldId))
				{
					vList = new SortedList<IntPair, OutlineValue>();
					r.addItem(fieldId, vList);
				}
				else
				{
					vList = r.get_Item(fieldId);
				}
				// The second part of the key is the list's current size, so values sharing an
				// index still get different keys.
				vList.addItem(new IntPair(fi, vList.size()),
						ov);
			}
		}
		return r;
	}
}
