/*
 * Builds the binary data for outline codes when a project is written. Single outline values are
 * encoded to bytes, levels are found by walking parent ids, and outline code definitions are
 * mirrored into extended attribute definitions. buildOutlineCodeData lays out a 24-byte header,
 * then one record per qualifying outline code with its masks, then one fixed 38-byte record per
 * remaining custom extended attribute, and writes the total count last. Subclasses supply the
 * table columns and the value data, and writeValueBlocks hands them a BinaryTableWriter over the
 * given blocks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class OutlineCodeDataWriter extends RowTableWriter
{
	protected OutlineCodeDataWriter(Project project, StorageEntry entry)
	{
		super(project, entry);
	}

	/**
	 * For pid 2 the result is a 6-byte record: the parsed integer as int32 at offset 0 and a time
	 * unit code as int16 at offset 4. If the text does not parse, the six zero bytes are returned
	 * as they are. Any other pid goes through OutlineValueEncoder.
	 */
	protected static byte[] encodeOutlineValue(OutlineValue value, int pid)
	{
		byte[] buffer;
		if (pid == 2)
		{
			buffer = new byte[6];
			int[] parsed = { 0 };
			boolean failed = !IntParser.tryParse(value.getValue(), parsed);
			int number = parsed[0];
			if (failed)
			{
				return buffer;
			}
			BinaryConverter.writeInt32(number, buffer, 0);
			byte dur = value.getDurationValue() != null ? value
					.getDurationValue().getTimeUnit() : (byte) -1;
			// Falls back to time unit 2 when no duration is set
			BinaryConverter.writeInt16(ByteConverter.lookupIntCode(dur != -1 ? dur
					: (byte) 2), buffer, 4);
		}
		else
		{
			buffer = OutlineValueEncoder.encode(value);
		}
		return buffer;
	}

	/**
	 * Counts ancestors by repeatedly looking up the value whose id equals the current parent id.
	 * Each step adds one to the passed level, and one more is added at the root. Starting at level
	 * 0, a value whose parent is a root value gives 0 + 1 + 1 = 2. A missing parent, or a parent
	 * whose guid equals the current value's guid, stops the walk and returns 1 whatever the depth
	 * so far.
	 */
	protected static short computeOutlineLevel(ItemList<OutlineValue> values,
			OutlineValue value, short level)
	{

		while (value.getParentValueId() != 0)
		{
			OutlineValue parent = TaskHelper2.findFirst(OutlineValue.class,
					values, new ValueIdCondition(value.getParentValueId()));
			if (parent == null)
			{
				return 1;
			}
			if (parent.getGuid().equals(value.getGuid().copy()))
			{
				return 1;
			}
			value = parent;
			level++;
		}
		return (short) (level + 1);
	}

	/**
	 * Runs every outline code of the project through addOrUpdateExtendedAttribute. Only newly
	 * created definitions land in the returned list; matching definitions already in the project
	 * are updated in place and are not added.
	 */
	protected final ItemList<ExtendedAttributeDefinition> buildExtendedAttributes()
	{
		ItemList<ExtendedAttributeDefinition> result = new ItemList<ExtendedAttributeDefinition>();
		Iterator iterator = getProject().getOutlineCodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				addOrUpdateExtendedAttribute((OutlineCodeDefinition) iterator.next(), result);
			}
		}
		finally
		{
			// The iterator is disposed in finally, so it is released even when a definition
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return result;
	}

	/**
	 * Matches the outline code's guid against the project's lookup uids. With no match, an outline
	 * code without a field id is skipped; otherwise a new definition copying alias, values, field
	 * name and field id is linked to the project and appended. With a match, only a non-null
	 * alias, values or field name overwrite the existing ones, and the field id is left as it is.
	 */
	private void addOrUpdateExtendedAttribute(OutlineCodeDefinition codeDef,
			ItemList<ExtendedAttributeDefinition> attrs)
	{
		ExtendedAttributeDefinition attr = TaskHelper2
				.findFirst(ExtendedAttributeDefinition.class, getProject()
						.getExtendedAttributes(),
						new ExtendedAttributeCondition2(codeDef.getGuid()));

		if (attr == null)
		{
			if (StringUtil.isNullOrEmpty(codeDef.getFieldId()))
			{

				return;
			}
			attr = new ExtendedAttributeDefinition();
			attr.setParentProject(getProject());
			attr.setLookupUid(codeDef.getGuid());
			attr.setAlias(codeDef.getAlias());
			attr.setValues(Value.fromOutlineValues(codeDef.getValues()
					.copyItems()));
			attr.setFieldNameValue(codeDef.getFieldName());
			attr.setFieldId(codeDef.getFieldId());
			attrs.addItem(attr);
		}
		else
		{
			if (codeDef.getAlias() != null)
			{
				attr.setAlias(codeDef.getAlias());
			}
			if (codeDef.getValues() != null)
			{
				attr.setValues(Value.fromOutlineValues(codeDef.getValues()
						.copyItems()));
			}
			if (codeDef.getFieldName() != null)
			{
				attr.setFieldNameValue(codeDef.getFieldName());
			}
		}
	}

	protected final ItemValueMap getParent()
	{
		return parent;
	}

	protected final void setParent(ItemValueMap value)
	{
		parent = value;
	}

	/**
	 * Created once, when the class loads, from a freshly generated GUID, so every call to
	 * getNullGuid returns this same array.
	 */
	private static final byte[] nullGuid = CalendarUid.newGuid().toByteArray();

	protected static byte[] getNullGuid()
	{
		return nullGuid;

	}

	private static final byte[] emptyBytes =
	{ };

	protected static byte[] getEmptyBytes()
	{
		return emptyBytes;

	}

	static byte[] buildOutlineCodeData(Project project)
	{
		byte[] data;
		int index = 0;
		// Starts at 1, so the count written at offset 0 is one more than the number of records:
		// two outline codes and one attribute record give 4.
		int numCodes = 1;
		ItemList<String> outlineCodeTableUids = new ItemList<String>();
		// Header size. Each accepted outline code then reserves 26 bytes plus 14 per mask, so one
		// code with two masks makes 24 + 26 + 28 = 78 bytes.
		int resultLen = 24;
		ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>> codes = new ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>>();

		Iterator codeIterator = project.getOutlineCodes().iterator();
		try
		{
			while (codeIterator.hasNext())
			{
				OutlineCodeDefinition codeDef = (OutlineCodeDefinition) codeIterator.next();
				// This mutates the project: an outline code with a nil guid is given a new guid
				// before matching, so later lookups by guid see it.
				if (GuidUtil.isNilGuid(codeDef.getGuid()))
				{
					codeDef.setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
				}

				ExtendedAttributeDefinition attr = TaskHelper2
						.findFirst(ExtendedAttributeDefinition.class, project
								.getExtendedAttributes(),
								new ExtendedAttributeCondition2(codeDef.getGuid()));

				// Keeps a code only when it has a matching definition that is a reserved field, or
				// has no matching definition but does have a field id. Codes backed by a
				// non-reserved definition are not added to the uid list, so the attribute pass may
				// write them instead.
				if (codeDef.getFieldId() == null && attr == null || attr != null && !attr
						.isReservedField())
				{

					continue;
				}

				codes
						.addItem(new KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>(codeDef, attr));
				resultLen += (26 + (14 * codeDef.getMasks().size()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(codeIterator, ClosableIterator.class))
			{
				((ClosableIterator) codeIterator).dispose();
			}
		}

		// Header: code count at offset 0, followed by 20 bytes
		data = new byte[resultLen];
		BinaryConverter.copyBytes(getEmptyBytes(), data, 4);
		index = 24;
		Iterator entryIterator = codes.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair) entryIterator.next();
				OutlineCodeDefinition codeDef = (OutlineCodeDefinition) entry
						.getKey();
				ExtendedAttributeDefinition attr = (ExtendedAttributeDefinition) entry
						.getValue();

				// Outline code record: 16-byte guid, int32 mask count, then per mask an int16 type
				// code, an int16 length and an 8-byte separator field.
				BinaryConverter
						.copyBytes(new CalendarUid(codeDef.getGuid()).toByteArray(),
								data, index);
				index += 16;
				BinaryConverter.writeInt32(codeDef.getMasks().size(), data, index);
				index += 4;

				Iterator maskIterator = codeDef.getMasks().iterator();
				try
				{
					while (maskIterator.hasNext())
					{
						OutlineMask mask = (OutlineMask) maskIterator.next();
						BinaryConverter.writeInt16(CodeMapper.lookupCode(mask.getType()),
								data, index);
						index += 2;
						BinaryConverter.writeInt16((short) mask.getLength(), data, index);
						index += 2;
						BinaryConverter.writeNulString(mask.getSeparator(), data, index);
						index += 8;

						// Bit 0x01 marks restricted values, taken from either the outline code or
						// its matching definition. Bit 0x04 marks indenting. The following byte
						// gets 0x01 for every mask.
						boolean ter = attr != null && attr.getRestrictValues();

						if (codeDef.getOnlyTableValuesAllowed() || ter)
						{
							data[index] |= (byte) 0x01;
						}

						if (codeDef.getShowIndent())
						{
							data[index] |= (byte) 0x04;
						}

						data[index + 1] |= (byte) 0x01;
					}
				}
				finally
				{
					if (TypeUtil.isInstance(maskIterator, ClosableIterator.class))
					{
						((ClosableIterator) maskIterator).dispose();
					}
				}

				// Six trailing bytes close each outline code record.
				index += 6;

				numCodes++;
				// Remembers the guid, so the attribute pass below writes no second record for the
				// same lookup uid.
				outlineCodeTableUids.addItem(codeDef.getGuid());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(entryIterator, ClosableIterator.class))
			{
				((ClosableIterator) entryIterator).dispose();
			}
		}

		// Second pass: every non-reserved extended attribute with a non-nil lookup uid that was
		// not already written gets a 38-byte record appended, except when cfType is 5.
		Iterator attrIterator = project.getExtendedAttributes().iterator();
		try
		{
			while (attrIterator.hasNext())
			{
				ExtendedAttributeDefinition attr = (ExtendedAttributeDefinition) attrIterator.next();
				if (!attr.isReservedField() && !outlineCodeTableUids.containsItem(attr.getLookupUid())
						&& !GuidUtil.isNilGuid(attr.getLookupUid()))
				{
					if (attr.getCfType() == 5)
					{

						continue;
					}

					// Grows the array by exactly one record. The resize works through a
					// one-element holder, so data must be reassigned from it.
					byte[][] dataRef =
					{ data }; ListUtils.resize(dataRef, data.length + 38); data = dataRef[0];
					// Record layout: guid (16 bytes), int32 1 (4), int16 type code in a 4-byte
					// slot, int16 46 in a 4-byte slot, 4 untouched bytes, then 6 bytes starting
					// with flag 5 if values are restricted or 4 otherwise, followed by a 1. That
					// gives 16 + 4 + 4 + 4 + 4 + 6 = 38.
					BinaryConverter.copyBytes(new CalendarUid(attr.getLookupUid()).toByteArray(),
							data, index);
					index += 16;

					BinaryConverter.writeInt32(1, data, index);
					index += 4;
					BinaryConverter.writeInt16(CodeMapper.lookupCode(CodeMapper.mapType(attr.getCfType())), data, index);
					index += 4;
					BinaryConverter.writeInt16(46, data, index);
					index += 4;
					index += 4;
					data[index] = attr.getRestrictValues() ? (byte) 5 : (byte) 4;
					data[index + 1] = 1;
					index += 6;
					numCodes++;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(attrIterator, ClosableIterator.class))
			{
				((ClosableIterator) attrIterator).dispose();
			}
		}

		// The count is written last because it is only known after both passes.
		BinaryConverter.writeInt32(numCodes, data, 0);
		return data;
	}

	/**
	 * Wraps the blocks in a table writer sized by this writer's column count; subclasses then
	 * write the rows through writeValueData.
	 */
	@Override
	protected void writeValueBlocks(Collection2<KeyValuePair<byte[],
			byte[]>> blocks)
	{
		BinaryTableWriter writer = new BinaryTableWriter(blocks,
				getColumnCount(), -1);
		writeValueData(writer);
	}

	private ItemValueMap parent;
}
