/*
 * Turns raw byte blocks into a list of outline code definitions. buildOutlineCodes is the entry
 * point: it groups values from the outline blocks by level id, reads mask lists and two lists of
 * UTF-16 names from three field blocks, and then builds one definition per level id found. The
 * constructor fills three fixed lookup tables that tie 20 field ids to name positions and mask
 * positions.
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
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class OutlineCodeParser2 {
	/**
	 * Maps each of the 20 field ids to a position 0–19, and that position picks the field's mask
	 * list in buildOutlineCodes.
	 */
	private final Dictionary<Integer,Integer> fieldIdIndexes = new Dictionary<>();
	/**
	 * Maps stored mask type codes 0–3 to 1–4; readOutlineMasks turns any other code into 0.
	 */
	private final GenericDictionary<Integer,Integer> levelTypes = new Dictionary<>();
	/**
	 * Keys 227–236 and 155–164 match the two alias loops in buildOutlineCodes, which look up the
	 * field id for each position.
	 */
	private final Dictionary<Integer,Integer> fieldIds = new Dictionary<>();

	public OutlineCodeParser2() {
levelTypes.addItem(0,1);
levelTypes.addItem(1,2);
levelTypes.addItem(2,3);
levelTypes.addItem(3,4);

// Two runs of ten ids, each step 2 apart within its run.
fieldIds.addItem(227,188744096);
fieldIds.addItem(228,188744098);
fieldIds.addItem(229,188744100);
fieldIds.addItem(230,188744102);
fieldIds.addItem(231,188744104);
fieldIds.addItem(232,188744106);
fieldIds.addItem(233,188744108);
fieldIds.addItem(234,188744110);
fieldIds.addItem(235,188744112);
fieldIds.addItem(236,188744114);
fieldIds.addItem(155,205521174);
fieldIds.addItem(156,205521176);
fieldIds.addItem(157,205521178);
fieldIds.addItem(158,205521180);
fieldIds.addItem(159,205521182);
fieldIds.addItem(160,205521184);
fieldIds.addItem(161,205521186);
fieldIds.addItem(162,205521188);
fieldIds.addItem(163,205521190);
fieldIds.addItem(164,205521192);

// Positions follow the order of fieldIds: the first run gets 0–9 and the second run gets 10–19.
fieldIdIndexes.addItem(188744096,0);
fieldIdIndexes.addItem(188744098,1);
fieldIdIndexes.addItem(188744100,2);
fieldIdIndexes.addItem(188744102,3);
fieldIdIndexes.addItem(188744104,4);
fieldIdIndexes.addItem(188744106,5);
fieldIdIndexes.addItem(188744108,6);
fieldIdIndexes.addItem(188744110,7);
fieldIdIndexes.addItem(188744112,8);
fieldIdIndexes.addItem(188744114,9);
fieldIdIndexes.addItem(205521174,10);
fieldIdIndexes.addItem(205521176,11);
fieldIdIndexes.addItem(205521178,12);
fieldIdIndexes.addItem(205521180,13);
fieldIdIndexes.addItem(205521182,14);
fieldIdIndexes.addItem(205521184,15);
fieldIdIndexes.addItem(205521186,16);
fieldIdIndexes.addItem(205521188,17);
fieldIdIndexes.addItem(205521190,18);
fieldIdIndexes.addItem(205521192,19);
	}

	public final ItemList<OutlineCodeDefinition> buildOutlineCodes(GenericDictionary<Integer,ByteSlice> fieldData, GenericDictionary<Integer,MaskedIdMap<ByteSlice>> valueMaps, GenericDictionary<Integer,ByteSlice> outlineBlocks) {
		ByteSlice outlineNameBlock = fieldData.get_Item(37753740).copy();
		ByteSlice levelNameBlock = fieldData.get_Item(1048578).copy();
		ByteSlice levelTypeBlock = fieldData.get_Item(1048577).copy();
		ItemList levelNames = readLevelNames(levelNameBlock.copy());
		ItemList levelTypeNames = readLevelNames(levelTypeBlock.copy());
		// Values are collected before masks because their level count caps how many non-empty mask
		// lists readOutlineMasks reads.
		Dictionary valuesByLevel = collectOutlineValues(outlineBlocks, valueMaps);
		ItemList masksByLevel = readOutlineMasks(outlineNameBlock.copy(), valuesByLevel.size());
		ItemList codes = new ItemList<>();
		GenericDictionary aliases = new Dictionary<>();
		// The alias for each field id is the name at list position fieldIndex: type names for
		// 227–236 and level names for 155–164.
		for (int fieldIndex = 227; fieldIndex < 237; ++fieldIndex) {
			aliases.addItem(fieldIds.get_Item(Integer.valueOf(fieldIndex)), levelTypeNames.get(fieldIndex));
		}
		for (int fieldIndex = 155; fieldIndex < 165; ++fieldIndex) {
			aliases.addItem(fieldIds.get_Item(Integer.valueOf(fieldIndex)), levelNames.get(fieldIndex));
		}
		Iterator iterator = valuesByLevel.iterator();
		while (iterator.hasNext()) {
			KeyValuePair entry = (KeyValuePair) iterator.next();
			int fieldId = (Integer) entry.getKey();
			// The values keep the SortedList's key order, which is built from each value's index
			// in collectOutlineValues.
			ItemList values = new ItemList<>(((SortedList) entry.getValue()).getValues());
			OutlineCodeDefinition definition = new OutlineCodeDefinition();
			// The numeric level id is stored as the definition's field id in formatted string
			// form.
			definition.setFieldId(IntParser.format(fieldId));
			definition.setValues(new OutlineValueCollection(values));
			// The mask list is picked by the field id's position 0–19 in fieldIdIndexes; a
			// position that masksByLevel does not reach gets no masks.
			int maskIndex = fieldIdIndexes.get_Item(Integer.valueOf(fieldId)).intValue();
			definition.setMasks(new OutlineMaskCollection(maskIndex < masksByLevel.size() ? (ItemList) masksByLevel.get(maskIndex) : new ItemList<OutlineMask>()));
			// Field ids outside the two alias ranges have no alias, so a missing one is left
			// unset.
			java.lang.String alias = (java.lang.String)aliases.get_Item(fieldId);
			if (alias != null) {
				definition.setAlias(alias);
			}
			codes.addItem(definition);
		}
		return codes;
	}

	/**
	 * Records start at offset 4: a 4-byte level count, then 12 bytes per level, then 4 skipped
	 * bytes when the count is positive. For example, a count of 2 at offset 4 reads entries at 8
	 * and 20 and the next record starts at 36. Reading stops once depth non-empty lists have been
	 * read, or when fewer than 4 bytes remain.
	 */
	private ItemList<ItemList<OutlineMask>> readOutlineMasks(ByteSlice content, int depth) {
		int offset = 4;
		ItemList masksByLevel = new ItemList<>();
		int populatedLevels = 0;
		if (!content.isNotEmpty()) {
			return masksByLevel;
		}
		while (offset + 4 <= content.getLength()) {
			int levels = ByteWriter.readInt32At(content.copy(), offset);
			offset += 4;
			// A count that ends the block adds no list.
			if (offset == content.getLength()) {
				break;
			}
			ItemList levelMasks = new ItemList<>();
			// each level: 2-byte type, 2-byte length, separator in an 8-byte slot
			for (int levelIndex = 0; levelIndex < levels && levels < 256; ++levelIndex) {
				OutlineMask mask = new OutlineMask();
				mask.setLevel(levelIndex + 1);
				// The type is read as an unsigned 16-bit code and mapped through levelTypes, with
				// 0 used when the code is unknown.
				mask.setType(DictionaryUtils.getIntValue(levelTypes, Integer.valueOf(ByteWriter.readInt16At(content.copy(), offset) & '\uffff'), 0));
				offset += 2;
				mask.setLength(ByteWriter.readInt16At(content.copy(), offset) & '\uffff');
				offset += 2;
				mask.setSeparator(ByteWriter.readStringAt(content.copy(), offset));
				offset += 8;
				levelMasks.addItem(mask);
			}
			if (levels > 0) {
				offset += 4;
			}
			masksByLevel.addItem(levelMasks);
			// Empty lists stay in masksByLevel and shift later positions, but only non-empty lists
			// count toward depth.
			if (levelMasks.size() <= 0 || depth != ++populatedLevels) {
				continue;
			}
			break;
		}
		return masksByLevel;
	}

	private ItemList<java.lang.String> readLevelNames(ByteSlice content) {
		ItemList names = new ItemList<>();
		int offset = 0;
		// null-terminated UTF-16 strings, one after another
		while (offset < content.getLength()) {
			java.lang.String text = ByteWriter.readStringAt(content.copy(), offset);
			names.addItem(text);
			// Each string takes (length + 1) × 2 bytes, so "Ab" moves the offset by 6 and an empty
			// string moves it by 2.
			offset += (text.length() + 1) * 2;
		}
		return names;
	}

	/**
	 * Each block holds at most one value: a 4-byte count, then the value id, parent id and level
	 * id as 4-byte ints, then a 2-byte index. Blocks with a count of 0 or less, or with level id
	 * -1, add nothing. Values are grouped under their level id.
	 */
	private Dictionary<Integer,SortedList<IntPairKey,OutlineValue>> collectOutlineValues(GenericDictionary<Integer,ByteSlice> outlineBlocks, GenericDictionary<Integer,MaskedIdMap<ByteSlice>> valueMaps) {
		Dictionary valuesByLevel = new Dictionary<>();
		Iterator iterator = outlineBlocks.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				ByteSlice content = (ByteSlice) iterator.next();
				int offset = 0;
				int valueCount = ByteWriter.readInt32At(content.copy(), offset);
				offset += 4;
				if (valueCount <= 0) {
					continue;
				}
				OutlineValue value = new OutlineValue();
				value.setValueId(ByteWriter.readInt32At(content.copy(), offset));
				offset += 4;
				value.setParentValueId(ByteWriter.readInt32At(content.copy(), offset));
				offset += 4;
				int levelId = ByteWriter.readInt32At(content.copy(), offset);
				if (levelId == -1) {
					continue;
				}
				offset += 4;
				// The index is read unsigned, giving a range of 0–65535.
				int index = ByteWriter.readInt16At(content.copy(), offset) & '\uffff';
				value.setIndex(index);
				// The one-element arrays receive the results of tryGetValue and readInto.
				MaskedIdMap[] valueMap = { null };
				ByteSlice[] valueData = { new ByteSlice() };
				// Entry 1 of the value's map is its text and entry 2 is its description; if either
				// is absent, that field stays unset.
				if (valueMaps.tryGetValue(Integer.valueOf(value.getValueId()), valueMap) && valueMap[0].readInto(1, valueData)) {
					value.setValue(ByteWriter.readString(valueData[0].copy()));
				}
				if (valueMaps.tryGetValue(Integer.valueOf(value.getValueId()), valueMap) && valueMap[0].readInto(2, valueData)) {
					value.setDescription(ByteWriter.readString(valueData[0].copy()));
				}
				SortedList levelValues;
				if (valuesByLevel.containsKey(levelId)) {
					levelValues = (SortedList)valuesByLevel.get_Item(levelId);
				} else {
					levelValues = new SortedList<>();
					valuesByLevel.addItem(Integer.valueOf(levelId), levelValues);
				}
				// Pairing the index with the current count keeps keys distinct when values share
				// an index; for example, a third value with index 5 gets key (5, 2).
				levelValues.addItem(new IntPairKey(index, levelValues.size()), value);
			}
		} finally {
			// The iterator is disposed in finally, so this also happens when reading a block
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return valuesByLevel;
	}
}
