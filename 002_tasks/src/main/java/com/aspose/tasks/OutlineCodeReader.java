/*
 * Decodes outline code definitions and their values from binary project data. readOutlineValues
 * reads each value record and fills in typed data, a double and a description from that value's
 * text map. It groups the values by the group GUID found in the matching table-entry key.
 * readOutlineCodes takes a GUID-keyed value map of that same shape and parses the mask block. For
 * each GUID that has masks, it builds an OutlineCodeDefinition with the values stored under that
 * GUID, so GUIDs that have values but no masks yield no definition.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeReader
{
	/**
	 * Used only to construct Duration values for type-2 outline values.
	 */
	private final Project project;

	public OutlineCodeReader(Project project)
	{
		this.project = project;
	}

	public final ItemList<OutlineCodeDefinition> readOutlineCodes(ByteSlice segment, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueTexts, GenericDictionary<CalendarUid, Dictionary<IntPair, OutlineValue>> valuesByField)
	{
		// Missing segment data or missing text maps give an empty list rather than an exception.
		if (!segment.hasData() || valueTexts == null)
		{
			return new ItemList<OutlineCodeDefinition>();
		}

		GenericDictionary<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>> masks = readValueMasks(segment.copy());

		ItemList<OutlineCodeDefinition> result = new ItemList<OutlineCodeDefinition>();

		Iterator iterator = masks.getKeys().iterator();

		try
		{
			while (iterator.hasNext())
			{
				CalendarUid guid = (CalendarUid) iterator.next();

				ItemList<OutlineValue> values;

				// The one-element array acts as the out-parameter for tryGetValue.
				Dictionary<IntPair, OutlineValue>[] holder = new Dictionary[] {null};

				boolean hasField = valuesByField.tryGetValue(guid.copy(), holder);

				if (hasField)
				{
					// Values are copied into a new list, and a mask GUID with no values gets an
					// empty collection.
					values = new ItemList<OutlineValue>(holder[0].getValues());
				}
				else
				{
					values = new ItemList<OutlineValue>();
				}

				Dictionary item = holder[0];
				OutlineCodeDefinition definition = new OutlineCodeDefinition();
				definition.setGuid(StringUtil.normalize(guid.copy()));
				definition.setValues(new OutlineValueCollection(values));
				definition.setMasks(new OutlineMaskCollection((Collection2<OutlineMask>) (masks.get_Item(guid.copy())).getKey()));
				// Only the lowest bit of the stored flag byte counts: 3 gives true, 2 gives false.
				definition.setOnlyTableValuesAllowed((((masks.get_Item(guid.copy())).getValue() & 0xFF) & 1) == 1);
				result.addItem(definition);
			}
		}
		finally
		{
			// the key iterator may hold resources that have to be released
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private void readValueFields(OutlineValue value, ByteSlice segment)
	{
		// The value type must already be set, because it decides how the slice is read. Types 1
		// and 7 become decimal text, 2 becomes text plus an optional duration, 3 and 4 become
		// typed numbers, and any other type becomes a string.
		switch (value.getType())
		{
			case 1:
			case 7:
				value.setValue(IntParser.format(ByteWriter.readInt32Reader(segment.copy(), 0)));
				break;
			case 2:
				int num2 = ByteWriter.readInt32Reader(segment.copy(), 0);
				value.setValue(IntParser.format(num2));

				if (segment.getLength() >= 6)
				{
					// The unit code at bytes 4 and 5 exists only when the slice is at least 6
					// bytes long, and an unmapped unit falls back to 4. The stored number counts
					// tenths of a minute, so 4800 gives 480 minutes.
					byte time2 = DictionaryUtils.getByteValue(TimeUnitConverter.getTable(), ByteWriter.readUInt16(segment.copy(), 4) & 0xFFFF, (byte) 4);
					value.setTypedValue(new Optional<Duration>(new Duration(this.project, ValueAccumulator.fromMinutes((double)num2 / (double)10).copy(), time2)));
				}

				break;
			case 3:
				value.setTypedValue(ByteWriter.readNumberValueChecked(segment.copy(), 0).copy());
				break;
			case 4:
				value.setTypedValue(ByteWriter.readBoundedDouble(segment.copy(), 0).copy());
				break;
			default:
				value.setValue(ByteWriter.readStringFromReader(segment.copy()));
				break;
		}
	}

	private GenericDictionary<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>> readValueMasks(ByteSlice data)
	{
		GenericDictionary<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>> result = new Dictionary<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>();

		// position tracks the read offset through the layout. The layout is a 32-bit entry count,
		// then for each entry a 16-byte GUID, a 32-bit mask count, the masks, and a 6-byte trailer
		// whose first byte holds the table-only flag.
		int position = 0;

		int masksCount = ByteWriter.readInt32Reader(data.copy(), position);
		position += 4;

		for (int i = 0; i < masksCount; i++)
		{
			CalendarUid guid = ByteWriter.readGuid(data.copy(), position).copy();
			position += 16;

			int length = ByteWriter.readInt32Reader(data.copy(), position);
			position += 4;

			// An entry whose mask count is zero or negative has no masks and no trailer, so the
			// next GUID is read straight after the count.
			if (length > 0)
			{
				ItemList<OutlineMask> list = new ItemList<OutlineMask>();

				// each mask entry: type (2 bytes), length (2 bytes), separator (8 bytes)
				for (int column = 0; column < length; column++)
				{
					OutlineMask mask = new OutlineMask();
					// Levels are 1-based by column position.
					mask.setLevel(1 + column);

					// The raw type goes through CodeMapper's table and defaults to 0 when it is
					// unmapped.
					mask.setType(DictionaryUtils.getIntValue(CodeMapper.getTable(), ByteWriter.readUInt16(data.copy(), position) & 0xFFFF, 0));
					position += 2;

					mask.setLength(ByteWriter.readUInt16(data.copy(), position) & 0xFFFF);
					position += 2;

					mask.setSeparator(ByteWriter.readStringToEnd(data.copy(), position));
					position += 8;

					list.addItem(mask);
				}

				// For example, an entry with two masks spans 16 + 4 + 2 × 12 + 6 = 50 bytes.
				byte tableOnly = data.byteAt(position);
				position += 6;

				// For a repeated GUID the first entry wins, but the later entry's bytes are still
				// consumed, so the offsets stay aligned.
				if (!result.containsKey(guid.copy()))
				{
					result.addItem(guid.copy(), new KeyValuePair<Collection2<OutlineMask>, Byte>(list, (byte)tableOnly));
				}
			}
		}
		return result;
	}

	final GenericDictionary<CalendarUid, Dictionary<IntPair, OutlineValue>> readOutlineValues(GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueTexts, GenericDictionary<Integer, ByteSlice> offsetData, GenericDictionary<Integer, EntryTable.EntryPair> tableEntries)
	{
		GenericDictionary<CalendarUid, Dictionary<IntPair, OutlineValue>> result = new Dictionary<CalendarUid, Dictionary<IntPair, OutlineValue>>();

		// Indexes run from 0 to size minus 1, so offsetData keys are expected to be these
		// consecutive indexes. A missing index is skipped, and tableEntries must hold an entry for
		// every index that is present.
		for (int index = 0; index < offsetData.size(); index++)
		{
			ByteSlice segment = new ByteSlice();
			ByteSlice[] holder = new ByteSlice[] {segment};
			boolean flag = !offsetData.tryGetValue(index, holder);
			holder[0].copyTo(segment);

			if (flag)
			{
				continue;
			}

			int offset = 0;
			// After this leading id, the record holds a 32-bit value id, a 32-bit parent value id
			// and a 16-bit field id.
			int internalId = ByteWriter.readInt32Reader(segment.copy(), offset);

			// A record with a non-positive leading id is skipped before its table-entry key is
			// read.
			if (internalId <= 0)
			{
				continue;
			}

			offset += 4;

			ByteSlice key = tableEntries.get_Item(index).getKey().copy();

			// The table-entry key holds the field GUID at byte 0, the group GUID at byte 32 and
			// the type code at byte 48.
			CalendarUid fieldGuid = ByteWriter.readGuid(key.copy(), 0).copy();
			CalendarUid groupGuid = ByteWriter.readGuid(key.copy(), 32).copy();

			OutlineValue value = new OutlineValue();
			value.setValueId(ByteWriter.readInt32Reader(segment.copy(), offset));
			value.setFieldGuid(fieldGuid.copy());
			offset += 4;

			value.setParentValueId(ByteWriter.readInt32Reader(segment.copy(), offset));
			offset += 4;

			int field = ByteWriter.readUInt16(segment.copy(), offset) & 0xFFFF;
			value.setFieldId(field);

			// The type is set before readValueExtras, because readValueFields branches on it.
			value.setType(LookupTables.indexOfShort(ByteWriter.readInt16(key.copy(), 48)));

			readValueExtras(value, valueTexts);

			Dictionary<IntPair, OutlineValue> groupDict = (Dictionary<IntPair, OutlineValue>) DictionaryHelper.get(result, groupGuid.copy());

			if (groupDict == null)
			{
				groupDict = new Dictionary<IntPair, OutlineValue>();
				result.addItem(groupGuid.copy(), groupDict);
			}

			// The second half of the key is the group's size at insertion, so keys stay distinct
			// even when field ids repeat. For example, a value added to a group that already holds
			// two values gets (field, 2).
			IntPair pair = new IntPair(field, groupDict.size());

			groupDict.addItem(pair, value);
		}

		return result;
	}

	private void readValueExtras(OutlineValue value, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> outlineValues)
	{
		MaskedIdMap[] holder = new MaskedIdMap[] {null};

		// With no text map for this value id, the typed value, the double and the description stay
		// unset.
		boolean missing = !outlineValues.tryGetValue(value.getValueId(), holder);

		MaskedIdMap mapping;

		mapping = holder[0];

		if (missing)
		{
			return;
		}

		ByteSlice segment = new ByteSlice();
		ByteSlice[] segmentHolder = new ByteSlice[] {segment};

		// Tag 22 carries the typed value, 23 a raw double and 8 the description. One slice is
		// reused, so it is put back into the holder before each following lookup.
		boolean flag = mapping.tryGet(22, segmentHolder);
		segmentHolder[0].copyTo(segment);

		if (flag)
		{
			readValueFields(value, segment.copy());
		}

		segmentHolder[0] = segment;
		flag = mapping.tryGet(23, segmentHolder);
		segmentHolder[0].copyTo(segment);

		if (flag)
		{
			value.setDoubleValue(new Optional<Double>(ByteWriter.readRawDouble(segment.copy(), 0)));
		}

		segmentHolder[0] = segment;
		flag = mapping.tryGet(8, segmentHolder);
		segmentHolder[0].copyTo(segment);

		if (flag)
		{
			value.setDescription(ByteWriter.readStringFromReader(segment.copy()));
		}
	}
}
