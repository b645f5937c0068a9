/*
 * Reads a run of length-prefixed entries from the project binary stream described by a
 * ProjectDataBlock, turning each one into a FieldValueContainer of field values and extended
 * attributes. read checks the block's type key and shape, then calls readEntry until the stream
 * position reaches the block's version value, which serves as the end offset. Each entry is parsed
 * in a fixed order: field values, an index map, then boolean flags and registered field ids when
 * the record has no extension data, and finally typed attributes up to the entry end. The record
 * is shared by all entries and gains extension and pair mappings as fields are seen, and
 * onEntryRead lets subclasses observe each entry before it is stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class TaskEntryReader
{
	/**
	 * Per-entry buffer; readEntry replaces it and attributes with fresh collections before parsing
	 * each entry.
	 */
	private SortedList<Integer, Object> sortedValues = new SortedList<Integer, Object>();

	private final ProjectDataBlock record;

	private ItemList<ExtendedAttribute> attributes = new ItemList<ExtendedAttribute>();
	private final FieldDataReader reader;
	/**
	 * Collects one container per entry across the whole read and is exposed through getEntries.
	 */
	private final ItemList<FieldValueContainer> entries = new ItemList<FieldValueContainer>();

	public TaskEntryReader(ProjectDataBlock record , FieldDataReader reader)
	{
		this.record = record;
		this.reader = reader;
	}

	/**
	 * Accepts only the five registry keys compared here; any other type hash throws before stream
	 * data is read, since read calls this first.
	 */
	private void validateType(CalendarUid typeHash)
	{
		boolean valid = CalendarUid.areEqual(typeHash, FieldRegistry.getInstance().getExtendedTableKey()) ||
			CalendarUid.areEqual(typeHash, FieldRegistry.getInstance().getExtendedKey()) ||
			CalendarUid.areEqual(typeHash, FieldRegistry.getInstance().getAssignmentKey()) ||
			CalendarUid.areEqual(typeHash, FieldRegistry.getInstance().getProjectKey()) ||
			CalendarUid.areEqual(typeHash, FieldRegistry.getInstance().getDefaultKey());
		if(!valid)
		{
			throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
		}
	}

	private Project getProject()
	{
		return reader.getProject();
	}

	public final IGenericCollection<FieldValueContainer> getEntries()
	{
		return entries;
	}

	private BinaryReader getStream()
	{
		return reader.getInput();
	}

	/**
	 * Called once per entry with the stream offset of its length prefix and that length, just
	 * before the entry is added to entries.
	 */
	@SuppressWarnings({ "UnusedParameters" })
	protected void onEntryRead(FieldValueContainer taskEntry, int offset, int length)
	{
		// to be overriden
	}

	public final void read() throws Exception
	{
		validateType(record.getSource().getData());

		// Each shape check throws ProjectOnlineException: the block needs extensions and extra
		// data, exactly one id and no extra ids.
		if(!record.hasExtensions())
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if(!record.hasExtraData())
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if(record.getIds() == null || record.getIds().length != 1)
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if(record.hasExtraIds())
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		// The version value is used as an absolute stream position; an entry that crosses it still
		// finishes, and the loop stops once the position is at or past it.
		int end = record.getVersion();

		while(getStream().getBaseStream().getPosition() < end)
		{
			readEntry(record);
		}
	}

	private void readFieldFlags(ProjectDataBlock record)
	{
		// Boolean attributes: a list of field ids followed by a bit field holding their values.
		int fieldFlagsCount = getStream().readUInt16();
		if((fieldFlagsCount & 0xFFFF) == 0)
		{
			return;
		}

		int[] fieldIds = new int[(fieldFlagsCount & 0xFFFF)];

		int extendedAttributeType = record.getSource().getKind();
		// The unsigned mask binds before the OR, so each id is the source kind OR-ed with the raw
		// 16-bit id, and 0xFFFF stays 65535 rather than -1; with a single source the id also
		// passes through adjustFlagBit.
		for(int i = 0; i < (fieldFlagsCount & 0xFFFF); i++)
		{
			fieldIds[i] = extendedAttributeType | getStream().readUInt16() & 0xFFFF;
			if(record.getSourceCount() == 1)
			{
				fieldIds[i] = FlagHelper.adjustFlagBit(fieldIds[i]);
			}
		}

		// The bit-field size comes from the field count; a non-positive size means no bits follow
		// and no flag attributes are added.
		int len = FlagHelper.bytesForBits(fieldIds.length);
		if(len <= 0)
		{
			return;
		}

		byte[] bools = getStream().readBytes(len);
		// Bits are read most significant first: field 0 tests 0x80 of byte 0, field 7 tests 0x01,
		// and field 8 restarts at 0x80 of byte 1.
		byte flag = (byte)(128);
		for(int i = 0; i < fieldIds.length; i++)
		{
			int id = i / 8;

			if((i % 8) == 0)
			{
				flag = (byte)(128);
			}
			else
			{
				flag = (byte)((flag & 0xFF) >> 1);
			}
			int fieldId = fieldIds[i];
			// True only when the mask bit is set in its byte.
			boolean value = (flag & 0xFF) == ((flag & 0xFF) & (bools[id] & 0xFF));

			// Unseen ids get an extension entry unless they are the unset marker, and an id with
			// no type pair gets pair type 11, which readAttributes later needs to size the field.
			if(!record.hasExtension(fieldId) && !FlagHelper.isUnsetMarker(fieldId))
			{
				record.putExtension(fieldId, FlagHelper.fromIntAsBytes(fieldId));
			}
			if(!record.hasPair(fieldId))
			{
				record.putPair(fieldId, 11);
			}

			ExtendedAttributeDefinition def = getProject().getExtendedAttributes().getById(fieldId);

			// Unknown ids get a new definition on the project, so every flag bit yields an
			// attribute.
			if(def == null)
			{
				def = ExtendedAttributeDefinition.create(getProject(), fieldId);
			}

			attributes.addItem(def.createExtendedAttribute(value));
		}
	}

	private void readValues(ProjectDataBlock record, int entryEnd) throws Exception
	{
		ItemType extendedAttributeType = record.getSource();

		// A 32-bit value before the field values is read and discarded.
		reader.getInput().readInt32();

		int[] fieldIndex = record.getIds();
		if(fieldIndex == null || fieldIndex.length <= 0)
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		// Values are keyed by field id in sortedValues; an id the source cannot resolve aborts the
		// entry with an exception.
		for(int i = 0, loopTo = fieldIndex.length - 1; i <= loopTo; i++)
		{
			int fieldId = fieldIndex[i];
			CustomFieldInfo field = extendedAttributeType.readItem(fieldId);
			if(field == null)
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
			}
			else
			{

				Object value = reader.readValue(field, entryEnd, record);
				sortedValues.addItem(fieldId, value);
			}
		}
	}

	private void readIndexMap(ProjectDataBlock record, Dictionary<Integer, Integer> indices)
	{
		// The count is followed by that many pairs of a 16-bit field id, built as in
		// readFieldFlags, and a 32-bit index; a negative count throws and zero reads nothing more.
		int numIndex = reader.getInput().readInt32();
		if(numIndex < 0)
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}
		if(numIndex == 0)
		{
			return;
		}

		int extendedAttributeType = record.getSource().getKind();

		for(int i = 0, loopTo = numIndex - 1; i <= loopTo; i++)
		{
			int fieldId = extendedAttributeType | getStream().readUInt16() & 0xFFFF;
			if(record.getSourceCount() == 1)
			{
				fieldId = FlagHelper.adjustFlagBit(fieldId);
			}
			int index = getStream().readInt32();
			indices.addItem(fieldId, index);
		}
	}

	private void readAttributes(ProjectDataBlock record, int entryEnd)
	{
		int extendedAttributeType = record.getSource().getKind();
		// Reads field id and payload items until the stream reaches entryEnd.
		while(getStream().getBaseStream().getPosition() < entryEnd)
		{
			int fieldId = extendedAttributeType | getStream().readUInt16() & 0xFFFF;
			if(record.getSourceCount() == 1)
			{
				fieldId = FlagHelper.adjustFlagBit(fieldId);
			}

			if(!record.hasExtension(fieldId) && !FlagHelper.isUnsetMarker(fieldId))
			{
				record.putExtension(fieldId, FlagHelper.fromIntAsBytes(fieldId));
			}
			// Without a type pair the field cannot be sized, so the stream jumps to entryEnd and
			// the rest of the entry is dropped.
			if(!record.hasPair(fieldId))
			{
				getStream().getBaseStream().seek(entryEnd, 0);
				return;
			}

			Integer[] tempVar = {0};
			record.tryGetPair(fieldId, tempVar);
			int type = (int)tempVar[0];
			// Fixed-size types give their byte length; Integer.MAX_VALUE marks a variable size,
			// where type 29 is fixed at 5 bytes and other types carry a 32-bit length that must
			// fit in the bytes left before entryEnd.
			int length = TypeCodeMapper.sizeOfType(type);
			if(length == Integer.MAX_VALUE)
			{
				if(type == 29)
				{
					length = 5;
				}
				else
				{
					length = getStream().readInt32();
					if(length < 0 || length > entryEnd - getStream().getBaseStream().getPosition())
					{
						throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
					}
				}
			}

			ExtendedAttributeDefinition def = getProject().getExtendedAttributes().getById(fieldId);

			if(def == null)
			{
				// With four sources an unknown id is retried through FieldIdMapping before a new
				// definition is created.
				if(record.getSourceCount() == 4)
				{
					int mappedId = FieldIdMapping.getInstance().getCodeById(fieldId);
					def = getProject().getExtendedAttributes().getById(mappedId);
				}

				if(def == null)
				{
					def = ExtendedAttributeDefinition.create(getProject(), fieldId);
				}
			}

			// Calculation type 1 stores a 16-bit count of 16-byte GUIDs; the first GUID that
			// matches one of the definition's values becomes the attribute and the loop stops.
			if(def.getCalculationType() == 1)
			{
				short numEntries = getStream().readInt16();
				if(numEntries <= 0)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}
				for(int i = 0, loopTo = numEntries - 1; i <= loopTo; i++)
				{
					ExtendedAttribute attribute = readAttribute(def, 16);
					if(attribute != null)
					{
						attributes.addItem(attribute);
						break;
					}
				}
			}
			else
			{
				// Definitions with cf type 0 give no attribute here, so their payload is skipped;
				// for pair type 72 a 16-bit count says how many length-sized blocks to skip.
				if(def.getCfType() == 0)
				{
					if(type == 72)
					{
						short crapCount = getStream().readInt16();
						for(int i = 0; i < crapCount; i++)
						{
							getStream().readBytes(length);
						}
					}
					else
					{
						getStream().readBytes(length);
					}
				}
				else
				{
					ExtendedAttribute attribute = null;
					// A zero-length payload reads nothing and adds no attribute.
					if(length > 0)
					{
						attribute = readAttribute(def, length);
					}
					if(attribute != null)
					{
						attributes.addItem(attribute);
					}
				}
			}
		}
	}

	private void registerFields(ProjectDataBlock record)
	{
		int numEntries = getStream().readUInt16();
		if((numEntries & 0xFFFF) == 0)
		{
			return;
		}
		int extendedAttributeType = record.getSource().getKind();
		for(int i = 0; i < (numEntries & 0xFFFF); i++)
		{
			int fieldId = extendedAttributeType | getStream().readUInt16() & 0xFFFF;
			if(record.getSourceCount() == 1)
			{
				fieldId = FlagHelper.adjustFlagBit(fieldId);
			}
			if(!record.hasExtension(fieldId) && !FlagHelper.isUnsetMarker(fieldId))
			{
				record.putExtension(fieldId, FlagHelper.fromIntAsBytes(fieldId));
			}
		}
	}

	private void readEntry(ProjectDataBlock record) throws Exception
	{
		// Fresh collections per entry keep one entry's values out of the next entry's container.
		sortedValues = new SortedList<Integer, Object>();
		attributes = new ItemList<ExtendedAttribute>();

		long offset = getStream().getBaseStream().getPosition();

		int length = getStream().readInt32();

		// The length counts its own 4 bytes, so the end is the position after the prefix plus
		// length minus 4; a prefix at 100 with length 40 gives an end of 140.
		int endOffset = (int)getStream().getBaseStream().getPosition() + (length - 4);

		readValues(record, endOffset);

		Dictionary<Integer, Integer> indices = new Dictionary<Integer, Integer>();
		readIndexMap(record, indices);

		// These sections are read only when the record has no extension data; the flag is cleared
		// after each entry, so every later entry reads them too.
		if(!record.hasExtensionData())
		{
			readFieldFlags(record);
			registerFields(record);
		}

		readAttributes(record, endOffset);

		record.setHasExtensionData(false);

		// When parsing stops short of endOffset, the stream is moved to one byte past it.
		if(!(getStream().getBaseStream().getPosition() >= endOffset))
		{
			getStream().getBaseStream().seek(endOffset + 1, 0);
		}

		FieldValueContainer entry = new FieldValueContainer(this.record, sortedValues, attributes);
		onEntryRead(entry, (int)offset, length);
		entries.addItem(entry);
	}

	/**
	 * Decodes one payload by the definition's kind and checks its length against that kind; a
	 * wrong length, cf type 0, 9 or 10, or any unlisted type throws, while NaN numbers and dates
	 * that are missing or equal to the epoch date return null.
	 */
	@SuppressWarnings({ "RawUseOfParameterizedType" })
	private ExtendedAttribute readAttribute(ExtendedAttributeDefinition def, int length)
	{
		if(def.getCalculationType() == 1)
		{
			if(length != 16) //guid
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
			}
			CalendarUid guid = new CalendarUid(getStream().readBytes(16));
			Iterator iterator = def.getValues().iterator();
			try
			{
				while(iterator.hasNext())
				{
					Value mapping = (Value)iterator.next();
					if(CalendarUid.areEqual(mapping.getGuidInternal(), guid))
					{
						return def.createExtendedAttribute(mapping);
					}
				}
				return null;
			}
			finally
			{
				// Iterators that need disposing are released whether or not a match was found.
				if(TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}

		switch(def.getCfType())
		{
			case 9:
			case 0:
			case 10:
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));

			case 6:
			case 1:
				if(length != 8)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}
				double val = getStream().readDouble();
				if(DoubleUtils.isNaN(val))
				{
					return null;
				}

				// Cf type 1 values are also multiplied by a constant before the numeric attribute
				// is built, while type 6 keeps the read value.
				CostValue m = NumericParser.toDecimal(Double.valueOf(val)).copy();
				if(def.getCfType() == 1)
				{
					CostValue.multiply(m, new CostValue(StringDecoder.decode(new byte[]{}))).copyTo(m);
				}
				return def.createNumericAttribute(m.copy());

			case 7:
			case 4:
			case 2:
			{
				if(length != 4)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}
				DateTimeValue date = reader.readOptionalId().getValueOrDefault((DateTimeValue) null);
				boolean bl = date != null && DateTimeValue.notEqual(CommonUtils.defaultIfNull(date, DateTimeValue.class), BinaryConverter.epochDate);
				if(date != null && bl)
				{
					return def.createDateAttribute(date.copy());
				}
				return null;
			}

			case 5:
				if(length != 2)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				// Any non-zero 16-bit value is true.
				return def.createExtendedAttribute((getStream().readUInt16() & 0xFFFF) != 0);

			case 3:
				if(length != 5)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				// The payload is a span read by spanFromSource followed by one format byte, mapped
				// against the project's duration format; the length check holds the two to 5
				// bytes.
				byte durationFormat = getProject().get(Prj.DURATION_FORMAT.Clone()).byteValue();
				ValueAccumulator mindurations = ByteWriter.spanFromSource(getStream());
				byte format = ByteConverter.lookupByteCode(getStream().readByte() & 0xFF, durationFormat);
				Duration duration = new Duration(getProject(), mindurations.getTotalMinutes(), format);

				return def.createExtendedAttribute(duration.Clone());

			case 8:
				// Text takes exactly length bytes, decoded with the platform default encoding.
				byte[] data = getStream().readBytes(length);
				String s = Encoding.getDefault().getString(data);
				return def.createExtendedAttribute(s);
		}
		throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
	}
}
