package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Reader of extended attribute records.
*/
class ExtendedAttributeReader7
{
	private com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> valueMap =
		new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>();
	private final ProjectDataBlock block;
	private com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> attributes =
		new com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute>();
	private final FieldDataReader context;
	private final com.aspose.tasks.private_.collections.ItemList<FieldValueContainer > results =
			new com.aspose.tasks.private_.collections.ItemList<FieldValueContainer>();

	/**
	 Initializes a new instance of the class.

	 @param data The source data block. @param dataReader The reader.
	*/
	public ExtendedAttributeReader7(ProjectDataBlock data, FieldDataReader dataReader)
	{
		block = data;
		context = dataReader;
	}

	/**
	 Ensures the entity type is supported by this reader.
	*/
	private void validateType(CalendarUid expected)
	{
		boolean equal = false;
		if (CalendarUid.areEqual(expected, FieldRegistry.getInstance().getAssignmentKey()))
		{
			equal = true;
		}
		else if (CalendarUid.areEqual(expected, FieldRegistry.getInstance().getDefaultKey()))
		{
			equal = true;
		}
		else if (CalendarUid.areEqual(expected, FieldRegistry.getInstance().getExtendedKey()))
		{
			equal = true;
		}
		else if (CalendarUid.areEqual(expected, FieldRegistry.getInstance().getProjectKey()))
		{
			equal = true;
		}
		else if (CalendarUid.areEqual(expected, FieldRegistry.getInstance().getExtendedTableKey()))
		{
			equal = true;
		}

		if (!equal)
		{
			throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
		}
	}

	/**
	 To the field type.

	 @param code The code. @return Built in field type for specified code.
	*/
	private static int toFieldType(int code)
	{
		switch (code)
		{
			case 2:
			{
				return 1;
			}

			case 3:
			{
				return 2;
			}

			case 4:
			{
				return 4;
			}

		}

		return 0;
	}

	private ExtendedAttributeDefinition getOrCreateDefinition(ProjectDataBlock block, int uid)
	{

		ExtendedAttributeDefinition definition = getProject().getExtendedAttributes().getById(uid);

		if (definition != null)
		{

			return definition;
		}

		if (block.getSourceCount() == 4)
		{

			int id0 = FieldIdMapping.getInstance().getCodeById(uid);

			definition = getProject().getExtendedAttributes().getById(id0);

			if (definition != null)
			{

				return definition;
			}
		}

		definition = ExtendedAttributeDefinition.create(getProject(), uid);
		definition.setEnabled(CharacterClasses.isInSet(toFieldType(block.getSourceCount()), uid));

		Integer[] pairType = {0};
		boolean matched = (definition.getCfType() == 0) && block.tryGetPair(uid, pairType) && pairType[0].intValue() == 11;
		int tableType = pairType[0];
		if (matched)
		{
			definition.setCfTypeValue(5);
		}

		pairType[0] = tableType;
		matched = (definition.getCfType() == 0) && block.tryGetPair(uid, pairType);
		tableType = pairType[0];

		if (matched)
		{
			definition.setSortKey(tableType);
		}

		return definition;
	}

	/**
	 Gets the project.
	*/
	private Project getProject()
	{

		return context.getProject();
	}

	/**
	 Gets the records read so far.
	*/
	public final com.aspose.tasks.private_.collections.Collection2<FieldValueContainer > getResults()
	{

		return this.results;
	}

	/**
	 Gets the data source.
	*/
	private com.aspose.tasks.private_.io.BinaryReader getReader()
	{

		return context.getInput();
	}

	/**
	 Resolves the length.

	 @param fieldType Built-in type of the field. @param field The field. @return Length of the extended attribute data.
	*/
	private int resolveLength(int fieldType, int field)
	{

		// Resolve length.
		int length = FieldTypeInfo.getFieldSize(fieldType);
		if (length == Integer.MAX_VALUE)
		{

			if (fieldType == 29)
			{
				length = 5;

				// variable length, read it from the stream.
			}
			else
			{
				length = getReader().readInt32();
				if (length < 0)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

			}

		}

		return length;
	}

	protected void onRecordRead(FieldValueContainer record, int position, int length)
	{
	}

	/**
	 Reads this instance.
	*/
	public final void read() throws Exception
	{

		validateType(block.getSource().getData());

		// verify block structure.
		if (!(block.hasSourceData()))
		{

			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if (!(block.hasExtensionData()))
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if (!(block.getIds() != null && block.getIds().length == 1))
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if (block.hasExtraIds())
		{

			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		int listEnd = block.getVersion();

		// parse the entries.
		while (getReader().getBaseStream().getPosition() < listEnd)
		{
			readRecord(block);
		}
	}

	/**
	 Reads the extended attributes.

	 @param block The block.
	*/
	private void readExtendedAttributes(ProjectDataBlock block)
	{

		// Consumer the extended attributes list.
		int count = getReader().readUInt16() & 0xffff;
		// skip the block if extended attributes are missing.
		if (count == 0)
		{
			return;
		}

		// read tag values.
		int[] extAttributes = new int[count];
		int kind = block.getSource().getKind();
		for (int i = 0; i < count; i++)
		{

			extAttributes[i] = kind | getReader().readUInt16() & 0xffff;
			if (block.getSourceCount() == 1)
			{
				extAttributes[i] = IntegerBits.adjustFlagBit(extAttributes[i]);
			}
		}

		// Consume the extended attributes flags.
		int mapLength = IntegerBits.bytesFromBits(extAttributes.length);
		// skip the block if attributes are missing (shouldn't happen).
		if (mapLength <= 0)
		{
			return;
		}

		byte[] flags = getReader().readBytes(mapLength);
		byte mask = (byte) 0x80;

		// read in the extended attributes.
		for (int i = 0; i < extAttributes.length; i++)
		{

			int index = i / 8;
			if (i % 8 == 0)
			{
				mask = (byte) 0x80;
			}
			else
			{
				mask = (byte)(Byte.toUnsignedInt(mask) >> 1);
			}

			int extAttribute = extAttributes[i];

			boolean valid = Byte.toUnsignedInt(mask) == (Byte.toUnsignedInt(mask) & (Byte.toUnsignedInt(flags[index])));

			if (!block.hasExtension(extAttribute) && !CharacterClasses.isHighHalf(extAttribute))
			{
				block.putExtension(extAttribute, IntegerBits.intToGuid(extAttribute).copy());
			}

			if (!block.hasPair(extAttribute))
			{
				block.putPair(extAttribute, 11);
			}

			ExtendedAttributeDefinition definition = getOrCreateDefinition(block, extAttribute);

			attributes.addItem(definition.createExtendedAttribute(valid));
		}
	}

	/**
	 Reads the values
	 @param block block
	 @param listEnd listEnd
	 @throws Exception Vse vozmgonoe
	*/
	private void readValues(ProjectDataBlock block, int listEnd) throws Exception
	{

		ItemType list = block.getSource();
		// Consume a value that is not used here.
		getReader().readInt32();
		CustomFieldInfo field;
		int[] result = block.getIds();
		if (result != null && result.length > 0)
		{

			for (int num : result)
			{
				field = list.readItem(num);
				if (field == null)
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				Object value = this.context.readValue(field, listEnd, block);
				this.valueMap.addItem(num, value);
			}

		}
		else
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

	}

	/**
	 Reads the sparse data.
	 @param block block
	 @param mappings mappings
	*/
	private void readMappings(ProjectDataBlock block, com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> mappings)
	{

		int mappingCount = getReader().readInt32();
		if (mappingCount < 0)
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		if (mappingCount == 0)
		{
			return;
		}

		int kind = block.getSource().getKind();
		for (int i = 0; i < mappingCount; i++)
		{

			// Read 16-bit field id.
			int fieldId = kind | getReader().readUInt16() & 0xffff;
			if (block.getSourceCount() == 1)
			{
				fieldId = IntegerBits.adjustFlagBit(fieldId);
			}

			// Read 32-bit field id.
			int id = getReader().readInt32();

			// Put mapping.
			mappings.addItem(fieldId, id);
		}

	}

	/**
	 Reads the fields.

	 @param block The block.
	*/
	private void readFields(ProjectDataBlock block, int listEnd)
	{

		int kind = block.getSource().getKind();

		// read resolve fields.
		while (getReader().getBaseStream().getPosition() < listEnd)
		{
			if (!readField(block, listEnd, kind))
			{
				return;
			}
		}

	}

	/**
	 Defines the attributes list.

	 @param block The block.
	*/
	private void defineAttributes(ProjectDataBlock block)
	{

		// Consume attribute tags list.
		int count = getReader().readUInt16() & 0xffff;
		// skip the block if extended attributes are missing.
		if (count == 0)
		{
			return;
		}

		// read tag values.
		int kindID = block.getSource().getKind();
		for (int i = 0; i < count; i++)
		{

			// Read the extended attribute flag.
			// Apply data type.
			int extAttribute = kindID | getReader().readUInt16() & 0xffff;
			if (block.getSourceCount() == 1)
			{
				extAttribute = IntegerBits.adjustFlagBit(extAttribute);
			}

			// process the extended attributes id.
			if (!block.hasExtension(extAttribute) && !CharacterClasses.isHighHalf(extAttribute))
			{
				block.putExtension(extAttribute, IntegerBits.intToGuid(extAttribute).copy());
			}

		}

	}

	/**
	 Reads the duration.

	 @param definition The definition.

	 @param fieldType Type of the field.

	 @return Extended attribute.
	*/
	private ExtendedAttribute readDuration(ExtendedAttributeDefinition definition, int fieldType)
	{

		// validate data type.
		if (fieldType != 5)
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}

		// read value.
		byte format = getProject().get(Prj.DURATION_FORMAT.Clone()).byteValue();
		ValueAccumulator value = ByteWriter.spanFromSource(getReader());
		byte units = ByteConverter.lookupByteCode(getReader().readByte() & 0xff, format);

		return definition.createExtendedAttribute(new Duration(getProject(), value.getMinutes(), units).Clone());
	}

	/**
	 Reads the custom value.

	 @param definition The definition.

	 @param fieldType Type of the field.

	 @return Extended attribute.
	*/
	private ExtendedAttribute readCustomValue(ExtendedAttributeDefinition definition, int fieldType)
	{

		if (fieldType != 16)
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}

		CalendarUid uuid = new CalendarUid(getReader().readBytes(16));
		Iterator iterator = definition.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Value value = (Value) iterator.next();
				if (CalendarUid.areEqual(value.getGuidInternal(), uuid))
				{
					return definition.createExtendedAttribute(value);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return null;
	}

	/**
	 Reads the repeated attribute.

	 @param field The field.

	 @param definition The definition.
	*/
	private void readRepeatedAttribute(int field, ExtendedAttributeDefinition definition)
	{

		// read signal field.
		ExtendedAttribute attribute = null;

		short attributeCount = getReader().readInt16();
		if (attributeCount <= 0)
		{
			throw new ProjectOnlineException(
				StringUtil.concat(new String[]{}));
		}

		for (int i = 0; i < attributeCount; i++)
		{
			ExtendedAttribute value = readAttributeValue(definition, 16);
			if (attribute == null)
			{

				// keep the first value found; the rest are still read.
				attribute = value;
			}

		}

		// apply attribute (the first will be created).
		if (attribute != null)
		{
			attributes.addItem(attribute);
		}

	}

	/**
	 Rds the record.
	 @param block block
	 @throws Exception Vse vozmgonoe
	*/
	private void readRecord(ProjectDataBlock block) throws Exception
	{

		this.valueMap = new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>();
		this.attributes = new com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute>();

		// Read the entry size.
		long position = getReader().getBaseStream().getPosition();
		int recordLength = getReader().readInt32();

		// Determine the list end.
		int listEnd = (int) getReader().getBaseStream().getPosition() + (recordLength - 4);

		// Read values.
		readValues(block, listEnd);

		// read mappings.
		readMappings(block,
			new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>());
		if (!block.hasExtensionData())
		{
			readExtendedAttributes(block);
			defineAttributes(block);
		}

		// read entity fields.
		readFields(block, listEnd);

		// reset extension processed.
		block.setHasExtensionData(false);

		if (getReader().getBaseStream().getPosition() < listEnd)
		{
			getReader().getBaseStream().seek(listEnd + 1, 0);
		}

		FieldValueContainer record = new FieldValueContainer(this.block, this.valueMap, this.attributes);

		onRecordRead(record, (int) position, recordLength);

		results.addItem(record);
	}

	/**
	 Reads the field.
	 @param block block
	 @param listEnd listEnd
	 @param kind kind
	 @return false when the field has no data type and reading of the record stops.
	*/
	private boolean readField(ProjectDataBlock block, int listEnd, int kind)
	{

		// Read the field id.
		int field = kind | getReader().readUInt16() & 0xffff;
		if (block.getSourceCount() == 1)
		{
			field = IntegerBits.adjustFlagBit(field);
		}
		ExtendedAttributeDefinition definition;
		ExtendedAttribute extAttribute = null;

		// validate the field id against the current extended attributes.
		if (!block.hasExtension(field) && !CharacterClasses.isHighHalf(field))
		{
			block.putExtension(field, IntegerBits.intToGuid(field).copy());
		}

		// resolve field data type.
		if (!block.hasPair(field))
		{
			getReader().getBaseStream().seek(listEnd, 0);

			return false;

		}

		// Resolve field type.

		Integer[] pairType = {0};
		block.tryGetPair(field, pairType);
		int fieldType = pairType[0];

		// resolve length.
		int length = resolveLength(fieldType, field);

		// resolve the extended attribute definition.
		definition = getOrCreateDefinition(block, field);

		if (definition.getCalculationType() == 1)
		{
			readRepeatedAttribute(field, definition);
		}
		else if (definition.getCfType() == 0)
		{
			skipValue(fieldType, length);
		}
		else
		{
			if (length > 0)
			{

				// resolve and store the value.
				extAttribute = readAttributeValue(definition, length);
			}

			if (extAttribute != null)
			{
				attributes.addItem(extAttribute);
			}
		}
		return true;
	}

	/**
	 Reads the cost.

	 @param definition The definition.

	 @param fieldType Type of the field.

	 @return Extended attribute.
	*/
	private ExtendedAttribute readCost(ExtendedAttributeDefinition definition, int fieldType)
	{

		if (fieldType != 8)
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}

		double value = getReader().readDouble();

		if (!DoubleUtils.isNaN(value))
		{
			CostValue converted = NumericParser.toDecimal(value).copy();

			if (definition.getCfType() == 1)
			{
				CostValue.multiply(converted,
					new CostValue(StringDecoder.decode(new byte[]{}))).copyTo(converted);
			}

			return definition.createExtendedAttribute(converted.toBigDecimal());
		}

		return null;
	}

	/**
	 Reads the value.

	 @param definition The definition.

	 @param fieldType Type of the field.

	 @return Extended attribute.
	*/
	private ExtendedAttribute readAttributeValue(ExtendedAttributeDefinition definition, int fieldType)
	{

		if (definition.getCalculationType() == 1)
		{
			return readCustomValue(definition, fieldType);
		}

		switch (definition.getCfType())
		{
			case 0:
			case 9:
			case 10:
				{
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

			case 1:
			case 6:
				{
					return readCost(definition, fieldType);
				}

			case 2:
			case 4:
			case 7:
				{
					if (fieldType != 4)
					{
						throw new ProjectOnlineException(
							StringUtil.concat(new String[]{}));
					}

					Optional optionalValue = context.readOptionalId();
					boolean matched = optionalValue.hasValue() && DateTimeValue.notEqual(
						(DateTimeValue)optionalValue.getValue(DateTimeValue.class), ByteWriter.epochDate);
					if (optionalValue.hasValue() && matched)
					{
						return definition.createExtendedAttribute(((DateTimeValue)optionalValue.getValue()).toJavaDate());
					}

					return null;
				}

			case 5:
				{
					if (fieldType != 2)
					{
						throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
					}

					boolean value = (getReader().readUInt16() & 0xffff) != 0;
					return definition.createExtendedAttribute(value);
				}

			case 3:
				{
					return readDuration(definition, fieldType);
				}

			case 8:
				{
					byte[] raw = getReader().readBytes(fieldType);
					return definition.createExtendedAttribute(Encoding.getUnicode().getString(raw));
				}

			default:
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}

	}

	/**
	 Skips the value.

	 @param fieldType Type of the field.
	 @param length length
	*/
	private void skipValue(int fieldType, int length)
	{

		if (fieldType == 72)
		{
			short count = getReader().readInt16();
			for (int i = 0; i < count; i++)
			{
				getReader().readBytes(length);
			}

		}
		else
		{
			getReader().readBytes(length);
		}

	}
}
