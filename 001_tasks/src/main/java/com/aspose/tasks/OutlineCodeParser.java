/*
 * Turns outline code data from a project file into OutlineCodeDefinition objects.
 * buildOutlineValues runs first. It reads each value index record and fills an OutlineValue from
 * that record, its names record and optional detail entries. It then groups the values by value
 * GUID into sorted lists. buildOutlineCodes takes that grouping as valueList, reads the mask
 * records, attaches each record's values by GUID and decodes its flag byte. Offsets and detail
 * keys come from the FieldSizeMap, and levelIndexMap translates stored mask type codes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class OutlineCodeParser
{
	private Project project;
	/**
	 * Maps stored mask type codes 0 to 9 onto 1 to 10; readOutlineMasks uses 0 for any code
	 * outside this table.
	 */
	private final GenericDictionary<Integer, Integer> levelIndexMap = new Dictionary<>();

	OutlineCodeParser(Project project, FieldSizeMap settings)
	{
		// Chains to the private constructor so levelIndexMap is filled, then replaces its default
		// FieldSizeMap with the one given.
		this();
		this.project = project;
		this.settings = settings;
	}

	private FieldSizeMap settings;

	private OutlineCodeParser()
	{
		levelIndexMap.addItem(0, 1);
		levelIndexMap.addItem(1, 2);
		levelIndexMap.addItem(2, 3);
		levelIndexMap.addItem(3, 4);
		levelIndexMap.addItem(4, 5);
		levelIndexMap.addItem(5, 6);
		levelIndexMap.addItem(6, 7);
		levelIndexMap.addItem(7, 8);
		levelIndexMap.addItem(8, 9);
		levelIndexMap.addItem(9, 10);

		settings = new FieldSizeMap();
	}

	/**
	 * Returns an empty list when the data is empty or valueDetailMap is null. Otherwise it returns
	 * one definition per unique mask record, in record order. A record whose GUID has no entry in
	 * valueList gets an empty value collection.
	 */
	public final ItemList<OutlineCodeDefinition> buildOutlineCodes(ByteSlice inputData, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueDetailMap, GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> valueList)
	{
		if (!inputData.isNotEmpty() || valueDetailMap == null)
		{
			return new ItemList<OutlineCodeDefinition>();
		}
		AssignmentList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>> outlineMasks = readOutlineMasks(inputData.copy());
		ItemList<OutlineCodeDefinition> result = new ItemList<OutlineCodeDefinition>();
		Iterator<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>> iterator = outlineMasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<CalendarUid, KeyValuePair< Collection2 < OutlineMask >, Byte>> om = iterator.next();
				ItemList<OutlineValue> ol;
				SortedList<IntPairKey, OutlineValue>[] ref = new SortedList[]{null};
				boolean fromBoolean = valueList.tryGetValue(om.getKey().copy(), ref);
				if (fromBoolean)
				{
					ol = new ItemList<OutlineValue>(ref[0].getValues());
				}
				else
				{
					ol = new ItemList<OutlineValue>();
				}
				OutlineCodeDefinition oc = new OutlineCodeDefinition();
				oc.setGuid(StringUtil.normalize(om.getKey().toString(StringDecoder.decode(new byte[]{63}))));
				oc.setValues(new OutlineValueCollection(ol));
				oc.setMasks(new OutlineMaskCollection(om.getValue().getKey()));
				byte flag = (byte)(byte)om.getValue().getValue();
				// Flag bits are 0x04 for show-indent, 0x01 for only-table-values and 0x10 for
				// leaf-only: 0x15 sets all three, 0x04 only the first.
				oc.setShowIndentState(new NullableBool((((int)(byte)(flag & 0xff)
						& 0x4) != 0), true));
				oc.setOnlyTableValuesAllowed((((int)(byte)(flag & 0xff)
						& 1) != 0));
				oc.setLeafOnly((((int)(byte)(flag & 0xff)
						& 0x10) != 0));
				result.addItem(oc);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return result;
	}

	/**
	 * Decodes the variant by the value's type. 0x01 and 0x07 give an int32 formatted into the text
	 * value; 0x03 and 0x04 give decimals stored as the numeric value. Every other type is read as
	 * a string.
	 */
	private void readOutlineValue(OutlineValue value, ByteSlice variant)
	{
		switch (value.getType())
		{
			case 0x01:
			case 0x07:
				value.setValue(IntParser.format(ByteWriter.readInt32At(variant.copy(), 0)));
				break;
			case 0x02:
				int minutes = ByteWriter.readInt32At(variant.copy(), 0);
				value.setValue(IntParser.format(minutes));
				// The text value keeps the raw count. A Duration is added only when at least 6
				// bytes leave room for the uint16 unit code at offset 4, and an unmapped code
				// falls back to unit byte 4. A stored 4800 thus gives text "4800" and a 480-minute
				// duration.
				if (variant.getLength() >= 0x06)
				{
					int unitVal = (int)((int)ByteWriter.readUInt16At(variant.copy(), 0x04) & 0x0FFFF);
					byte units = DictionaryHelper.getOrDefault(ByteConverter.getIntToByteMap(), unitVal, (byte)4);
					// stored in tenths of a minute
					value.setDurationValue(new Duration(project, ValueAccumulator.fromMinutes(minutes / 10.0).copy(), units));
				}
				break;
			case 0x03:
				value.setNumericValue(ByteWriter.readDecimalFromDouble(variant.copy(), 0).toDouble());
				break;
			case 0x04:
				value.setNumericValue(ByteWriter.readDecimalChecked(variant.copy(), 0).toDouble());
				break;
			default:
				value.setValue(ByteWriter.readString(variant.copy()));
				break;
		}
	}

	/**
	 * The layout is an int32 record count, then per record a 16-byte GUID, an int32 mask count,
	 * the masks, and a trailing flag area.
	 */
	private AssignmentList<KeyValuePair<CalendarUid, KeyValuePair< Collection2 < OutlineMask >, Byte>>> readOutlineMasks(ByteSlice data)
	{
		int offset = 0;
		int count = ByteWriter.readInt32At(data.copy(), offset);
		offset += 4;
		Collection2<KeyValuePair<CalendarUid, KeyValuePair< Collection2 < OutlineMask >, Byte>>> result = new ItemList<KeyValuePair<CalendarUid, KeyValuePair< Collection2 < OutlineMask >, Byte>>>();
		GenericDictionary<CalendarUid, Object> uniqId = new Dictionary<CalendarUid, Object>();
		for (int i = 0; i < count; i++)
		{
			CalendarUid uid = ByteWriter.readGuid(data.copy(), offset).copy();
			offset += 16;
			int maskCount = ByteWriter.readInt32At(data.copy(), offset);
			offset += 4;

			// A record with no masks is skipped right after its count, and no flag bytes are
			// consumed for it, so the next record starts there.
			if (maskCount <= 0)
			{
				continue;
			}

			ItemList<OutlineMask> masks = new ItemList<OutlineMask>();
			// Each mask takes 12 bytes: uint16 type, uint16 length, then an 8-byte slot whose
			// start is read as the separator. Levels count from 1.
			for (int j = 0; j < maskCount; j++)
			{
				OutlineMask mask = new OutlineMask();
				mask.setLevel(j + 1);
				mask.setType(DictionaryHelper.getOrDefault(levelIndexMap, (int)((int)ByteWriter.readUInt16At(data.copy(), offset) & 0x0FFFF), 0));
				offset += 2;
				mask.setLength((int)((int)ByteWriter.readUInt16At(data.copy(), offset) & 0x0FFFF));
				offset += 2;
				mask.setSeparator(ByteWriter.readStringToEnd(data.copy(), offset));
				offset += 0x08;
				masks.addItem(mask);
			}
			// One flag byte starts a 6-byte trailer, so a record with 2 masks spans 16 + 4 + 24 +
			// 6 = 50 bytes.
			byte flags = (byte)(byte)data.byteAt(offset);
			offset += 6;

			// record the GUID so that duplicates are skipped
			if (!uniqId.containsKey(uid.copy()))
			{
				result.addItem(new KeyValuePair<CalendarUid, KeyValuePair< Collection2 < OutlineMask >, Byte>>(uid.copy(), new KeyValuePair<>(masks, flags)));
				uniqId.addItem(uid.copy(), null);
			}
		}
		return result;
	}

	/**
	 * Reads up to three optional entries keyed through settings: a variant decoded by
	 * readOutlineValue, a raw double and a description string. The raw double is applied after the
	 * variant, so when both exist it replaces any numeric value the variant set.
	 */
	private void readOutlineValueDetails(MaskedIdMap<ByteSlice> valueDetails, OutlineValue value)
	{
		ByteSlice it = new ByteSlice();
		ByteSlice[] ref = new ByteSlice[]{it};
		// readInto fills ref[0], and its content is copied into it before use.
		boolean fromBoolean = valueDetails.readInto(settings.getCount(48), ref);
		ref[0].copyTo(it);

		if (fromBoolean)
		{
			this.readOutlineValue(value, it.copy());
		}

		ref[0] = it;
		fromBoolean = valueDetails.readInto(settings.getCount(47), ref);
		ref[0].copyTo(it);

		if (fromBoolean)
		{
			value.setNumericValue(Double.valueOf(ByteWriter.readRawDouble(it.copy(), 0)));
		}

		it = new ByteSlice();
		ref[0] = it;
		fromBoolean = valueDetails.readInto(settings.getCount(49), ref);
		ref[0].copyTo(it);

		if (fromBoolean)
		{
			value.setDescription(ByteWriter.readString(it.copy()));
		}
	}

	/**
	 * Builds one OutlineValue per index record with a positive value count; the names and
	 * dictionary entries are taken under that record's key. Values are grouped by the value GUID
	 * from the names record, while the field GUID is copied onto the value itself.
	 */
	final GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> buildOutlineValues(GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueDetailMap, GenericDictionary<Integer, ByteSlice> valueIndexList, GenericDictionary<Integer, FixedDataCache.DataPair> valueNamesList, GenericDictionary<Integer, ByteSlice> valueDictionaryList)
	{
		GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> result = new Dictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>>();
		ByteSlice vData;

		Iterator<KeyValuePair<Integer, ByteSlice>> iterator = valueIndexList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, ByteSlice> key = iterator.next();
				vData = key.getValue().copy();

				int valueCount = (int)ByteWriter.readInt32At(vData.copy(), 0);
				if (valueCount <= 0)
				{
					continue;
				}

				ByteSlice vNames = valueNamesList.get_Item(key.getKey()).getStart().copy();
				CalendarUid fieldGuid = ByteWriter.readGuid(vNames.copy(), settings.getCount(46)).copy();
				CalendarUid valueGuid = ByteWriter.readGuid(vNames.copy(), settings.getCount(44)).copy();

				OutlineValue value = new OutlineValue();
				value.setValueId(ByteWriter.readInt32At(vData.copy(), settings.getCount(40)));

				value.copyGuid(fieldGuid.copy());
				value.setParentValueId((int)((int)ByteWriter.readUInt16At(vData.copy(), settings.getCount(41)) & 0x0FFFF));
				int order = ByteWriter.readUInt16At(vData.copy(), settings.getCount(43)) & 0x0FFFF;
				value.setIndex(order);
				value.setType(TypeCodes.codeOf(ByteWriter.readInt16At(vNames.copy(), settings.getCount(45))));

				// Details are found by value id; a value without any keeps only the fields read
				// above.
				MaskedIdMap<ByteSlice> valueDetails = DictionaryHelper.get(valueDetailMap, value.getValueId());
				if (valueDetails != null)
				{
					this.readOutlineValueDetails(valueDetails, value);
				}

				// The collapsed state comes from matching settings entry 52 against this record's
				// dictionary slice.
				value.setCollapsedState(new NullableBool(settings.matchesExtra(52, valueDictionaryList.get_Item(key.getKey()).copy()), true));

				SortedList<IntPairKey, OutlineValue> ovm = null;
				SortedList<IntPairKey, OutlineValue>[] ref = new SortedList[]{ovm};

				final boolean fromBoolean = !result.tryGetValue(valueGuid.copy(), ref);
				ovm = ref[0];

				if (fromBoolean)
				{
					ovm = new SortedList<IntPairKey, OutlineValue>();
					result.addItem(valueGuid.copy(), ovm);
				}

				// The second key part is the list's size at insertion, so two values with order 3
				// get keys (3, 0) and (3, 1) in a new list and neither replaces the other.
				ovm.addItem(new IntPairKey(order, ovm.size()), value);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

}
