/*
 * Builds outline code definitions from a project file's raw var-data segments. groupValues reads
 * one value per segment and groups the values by the field id they name, and each group becomes
 * one definition. A definition's masks come from readMasks at the position indexById gives its
 * field id, and its alias comes from one of two string tables that readStrings produces. The three
 * lookup maps are filled once in the constructor and only read afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeDefinitionBuilder
{
	private final Dictionary<Integer, Integer> indexById = new Dictionary<Integer, Integer>();
	/**
	 * Turns a stored mask type code 0 to 3 into OutlineMask type 1 to 4; readMasks uses 0 for any
	 * other code.
	 */
	private final GenericDictionary<Integer, Integer> typeByLevel = new Dictionary<Integer, Integer>();
	/**
	 * Maps the numbers 227 to 236 and 155 to 164 to field ids, and indexById gives those twenty
	 * field ids the mask positions 0 to 19 in the same order.
	 */
	private final Dictionary<Integer, Integer> idByField = new Dictionary<Integer, Integer>();

	public OutlineCodeDefinitionBuilder()
	{
		typeByLevel.addItem(0, 1);
		typeByLevel.addItem(1, 2);
		typeByLevel.addItem(2, 3);
		typeByLevel.addItem(3, 4);

		idByField.addItem(227, 188744096);
		idByField.addItem(228, 188744098);
		idByField.addItem(229, 188744100);
		idByField.addItem(230, 188744102);
		idByField.addItem(231, 188744104);
		idByField.addItem(232, 188744106);
		idByField.addItem(233, 188744108);
		idByField.addItem(234, 188744110);
		idByField.addItem(235, 188744112);
		idByField.addItem(236, 188744114);

		idByField.addItem(155, 205521174);
		idByField.addItem(156, 205521176);
		idByField.addItem(157, 205521178);
		idByField.addItem(158, 205521180);
		idByField.addItem(159, 205521182);
		idByField.addItem(160, 205521184);
		idByField.addItem(161, 205521186);
		idByField.addItem(162, 205521188);
		idByField.addItem(163, 205521190);
		idByField.addItem(164, 205521192);

		indexById.addItem(188744096, 0);
		indexById.addItem(188744098, 1);
		indexById.addItem(188744100, 2);
		indexById.addItem(188744102, 3);
		indexById.addItem(188744104, 4);
		indexById.addItem(188744106, 5);
		indexById.addItem(188744108, 6);
		indexById.addItem(188744110, 7);
		indexById.addItem(188744112, 8);
		indexById.addItem(188744114, 9);

		indexById.addItem(205521174, 10);
		indexById.addItem(205521176, 11);
		indexById.addItem(205521178, 12);
		indexById.addItem(205521180, 13);
		indexById.addItem(205521182, 14);
		indexById.addItem(205521184, 15);
		indexById.addItem(205521186, 16);
		indexById.addItem(205521188, 17);
		indexById.addItem(205521190, 18);
		indexById.addItem(205521192, 19);
	}

	public final ItemList<OutlineCodeDefinition> buildCodeDefinitions(GenericDictionary<Integer, ByteSlice> varData2, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> uniqueIdMaps, GenericDictionary<Integer, ByteSlice> varMeta)
	{
		// Segment 37753740 feeds the masks, 1048578 the strings used for numbers 155 to 164, and
		// 1048577 those for 227 to 236.
		ByteSlice bytes = varData2.get_Item(37753740).copy();
		ByteSlice newSegment = varData2.get_Item(1048578).copy();
		ByteSlice bytes2 = varData2.get_Item(1048577).copy();
		ItemList<String> table155 = readStrings(newSegment.copy());
		ItemList<String> table227 = readStrings(bytes2.copy());
		Dictionary<Integer, Dictionary<IntPair, OutlineValue>> values = groupValues(varMeta, uniqueIdMaps);
		// Reading stops once as many non-empty mask lists as there are value groups have been
		// read.
		ItemList<ItemList<OutlineMask>> masks = readMasks(bytes.copy(), values.size());
		ItemList<OutlineCodeDefinition> result = new ItemList<OutlineCodeDefinition>();

		final GenericDictionary<Integer, String> map = new Dictionary<Integer, String>();

		// For number i, the string at index i of the matching table becomes the alias of the field
		// id that idByField gives i.
		for (int i = 227; i < 237; i++)
		{
			map.addItem(idByField.get_Item(i), table227.get(i));

		}
		for (int i = 155; i < 165; i++)
		{
			map.addItem(idByField.get_Item(i), table155.get(i));
		}

		for (KeyValuePair<Integer, Dictionary<IntPair, OutlineValue>> item : values)
		{
			int key = item.getKey();
			ItemList<OutlineValue> valueList = new ItemList<OutlineValue>(item.getValue().getValues());
			OutlineCodeDefinition definition = new OutlineCodeDefinition();
			definition.setFieldId(IntParser.format(key));
			definition.setValues(new OutlineValueCollection(valueList));
			// When readMasks returned fewer lists than this position, the definition gets an empty
			// mask list.
			int maskIndex = indexById.get_Item(key);
			definition.setMasks(new OutlineMaskCollection(maskIndex < masks.size() ? masks.get(maskIndex) : new ItemList<OutlineMask>()));
			String value4 = map.get_Item(key);
			if (value4 != null)
			{
				definition.setAlias(value4);
			}
			result.addItem(definition);
		}
		return result;
	}

	private ItemList<ItemList<OutlineMask>> readMasks(ByteSlice data, int count)
	{
		// Reading starts at offset 4. Each block is a 4-byte mask count followed by that many
		// 12-byte entries (type, length, separator), and a block with a positive count is followed
		// by 4 more bytes.
		int num2 = 4;
		ItemList<ItemList<OutlineMask>> result = new ItemList<ItemList<OutlineMask>>();
		int num3 = 0;
		if (!data.isNotEmpty())
		{
			return result;
		}
		while ((num2 + 4) <= data.getLength())
		{
			int num5 = ByteWriter.readInt32At(data.copy(), num2);
			num2 += 4;
			// If the count was the segment's last four bytes, reading stops without adding a list.
			if (num2 == data.getLength())
			{
				break;
			}
			ItemList<OutlineMask> masks = new ItemList<OutlineMask>();
			// A count of 256 or more reads no entries, yet an empty list is still added and the 4
			// trailing bytes are still skipped.
			for (int i = 0; (i < num5) && (num5 < 0x100); i++)
			{
				OutlineMask item = new OutlineMask();
				// Levels are numbered from 1. Example: with a count of 2 read at offset 4, the
				// entries sit at 8 and 20, and the next block starts at 36.
				item.setLevel(i + 1);
				int num6 = ByteWriter.readUInt16At(data.copy(), num2) & 0xffff;
				int intOrDefault = DictionaryUtils.getIntValue(typeByLevel, Integer.valueOf(num6), 0);
				item.setType(intOrDefault);
				num2 += 2;
				int num8 = ByteWriter.readUInt16At(data.copy(), num2) & 0xffff;
				item.setLength(num8);
				num2 += 2;
				// The separator slot always takes 8 bytes, whatever the length of the text read
				// from it.
				item.setSeparator(ByteWriter.readStringToEnd(data.copy(), num2));
				num2 += 8;
				masks.addItem(item);
			}
			if (num5 > 0)
			{
				num2 += 4;
			}
			result.addItem(masks);
			// Empty lists are added but not counted toward the limit.
			if ((masks.size() > 0) && (++num3 == count))
			{
				return result;
			}
		}
		return result;
	}

	private ItemList<String> readStrings(ByteSlice data)
	{
		int index = 0;
		ItemList<String> result = new ItemList<String>();
		// Example: "ab" read at 0 moves the index to 6, and a zero-length string still advances it
		// by 2, so the loop always progresses.
		while (index < data.getLength())
		{
			String stringToEnd = ByteWriter.readStringToEnd(data.copy(), index);
			result.addItem(stringToEnd);
			// each string is stored as UTF-16 followed by a terminating character
			index += ((stringToEnd.length()) + 1) * 2;
		}
		return result;
	}

	private Dictionary<Integer, Dictionary<IntPair, OutlineValue>> groupValues(GenericDictionary<Integer, ByteSlice> values, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> uniqueIdMaps)
	{
		Dictionary<Integer, Dictionary<IntPair, OutlineValue>> result = new Dictionary<Integer, Dictionary<IntPair, OutlineValue>>();
		Iterator<ByteSlice> iterator = values.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				final ByteSlice segment = iterator.next();
				int index = 0;
				// Layout: count, value id, parent value id and field id as 4-byte ints, then a
				// 16-bit type. A count of zero or less skips the segment.
				int count = ByteWriter.readInt32At(segment.copy(), index);
				index += 4;
				if (count <= 0)
				{
					continue;
				}
				OutlineValue value = new OutlineValue();
				value.setValueId(ByteWriter.readInt32At(segment.copy(), index));
				index += 4;
				value.setParentValueId(ByteWriter.readInt32At(segment.copy(), index));
				index += 4;
				int key = ByteWriter.readInt32At(segment.copy(), index);
				// 0xffffffff is -1 as an int, and values with that field id are skipped.
				if (key == 0xffffffff)
				{
					continue;
				}
				index += 4;
				int valueType = ByteWriter.readUInt16At(segment.copy(), index) & 0xffff;
				value.setType(valueType);
				// single-element arrays receive the results of the lookups
				MaskedIdMap<ByteSlice>[] uniqueIdMap = new MaskedIdMap[] { null };
				ByteSlice[] segment3 = new ByteSlice[] { new ByteSlice() };
				// The value's text comes from entry 1 and its description from entry 2 of the map
				// keyed by the value id; a missing map or entry leaves that property unset.
				if (uniqueIdMaps.tryGetValue(value.getValueId(), uniqueIdMap) && uniqueIdMap[0].readInto(1, segment3))
				{
					value.setValue(ByteWriter.readString(segment3[0].copy()));
				}
				if (uniqueIdMaps.tryGetValue(value.getValueId(), uniqueIdMap) && uniqueIdMap[0].readInto(2, segment3))
				{
					value.setDescription(ByteWriter.readString(segment3[0].copy()));
				}
				Dictionary<IntPair, OutlineValue> dictionary2;
				if (result.containsKey(key))
				{
					dictionary2 = result.get_Item(key);
				}
				else
				{
					dictionary2 = new Dictionary<IntPair, OutlineValue>();
					result.addItem(key, dictionary2);
				}
				// The key pairs the type with the group's size before insertion, so each added
				// value gets a distinct key: 0, 1, 2 and so on.
				dictionary2.addItem(new IntPair(valueType, dictionary2.size()), value);
			}
		}
		finally
		{
			// the iterator may hold resources that have to be released
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return result;
	}
}
