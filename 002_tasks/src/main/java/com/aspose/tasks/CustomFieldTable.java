/*
 * Turns a project's extended attribute definitions and outline codes into three byte arrays: a
 * data block with one entry per definition, and a short and a long name table that place aliases
 * into fixed slots. The constructor does all the work in a set order. It runs
 * ExtendedAttributeWriter4 post-processing, fills the two slot-to-field maps in initIdMaps, then
 * builds the long names, the short names and the data block. The name builders look up each slot
 * in fieldIdMap or outlineIdMap, so the maps must be filled first. Callers read the finished
 * arrays and the maps through the package-level getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 Builds the custom field data and the field name tables of a project.
*/
class CustomFieldTable {
	/**
	 * Source of the extended attributes and outline codes; it is read only by the builders the
	 * constructor calls.
	 */
	private final Project project;
	/**
	 * Starts empty and is replaced by buildData; it holds the 8-byte header, the index and the
	 * attribute blocks.
	 */
	private byte[] data;
	/**
	 * Maps 1048578000 plus a short-name slot index (0 to 278) to a field id; buildShortFieldNames
	 * writes slots with no key as empty entries.
	 */
	private final GenericDictionary<Integer, Integer> fieldIdMap = new Dictionary<Integer, Integer>();
	/**
	 * Replaced by buildShortFieldNames; the initial 558 bytes equal 279 slots of 2 bytes each,
	 * which is the table's size when every slot is empty.
	 */
	private byte[] shortFieldNames;
	/**
	 * Maps 1048577000 plus a long-name slot index (0 to 317) to a field id; buildLongFieldNames
	 * reads it for every slot, not only for the outline-code range.
	 */
	private final GenericDictionary<Integer, Integer> outlineIdMap = new Dictionary<Integer, Integer>();
	/**
	 * Replaced by buildLongFieldNames; the initial 636 bytes equal 318 empty slots of 2 bytes
	 * each.
	 */
	private byte[] longFieldNames;


	CustomFieldTable(Project project)
	{
		data = new byte[0];
		shortFieldNames = new byte[558];
		longFieldNames = new byte[636];

		this.project = project;
		// Runs before the builders, which call ExtendedAttributeWriter4 to collect definitions and
		// to encode formulas.
		ExtendedAttributeWriter4.runPostProcessing(project);
		// Must come before buildTables: with empty maps, every name slot would fall through to the
		// 2-byte empty entry.
		initIdMaps();
		buildTables();
	}

	/**
	 * Long and short names draw on differently filtered lists of the project's extended
	 * attributes, while buildData selects its own definitions through
	 * ExtendedAttributeWriter4.filterAttributes.
	 */
	private void buildTables()
	{
		final ItemList<ExtendedAttributeDefinition> longNames = CommonUtils.filterItems(project.getExtendedAttributes(), ExtendedAttributeCondition.create(1, true));
		buildLongFieldNames(longNames);

		final ItemList<ExtendedAttributeDefinition> shortNames = CommonUtils.filterItems(project.getExtendedAttributes(), ExtendedAttributeCondition.create(2, true));
		buildShortFieldNames(shortNames);

		buildData();
	}

	/**
	 * Returns the block stored for one definition. A definition with a formula is written entirely
	 * by ExtendedAttributeWriter4. Any other definition gets a 36-byte header followed by its
	 * value list, its descriptions and two trailing bytes.
	 */
	private byte[] buildAttributeData(ExtendedAttributeDefinition definition)
	{
		byte[] result;
		if (definition.getFormula() != null)
        {
			// Formula definitions skip the header and value list built below; their whole block is
			// the output of writeAttribute, used at whatever length it has.
			ByteChunkBuffer buffer = new ByteChunkBuffer();
			ExtendedAttributeWriter4.writeAttribute(buffer, definition);
			result = buffer.toByteArray();
		}
        else
        {
			byte[] values = null;
			byte[] descriptions = null;

			result = new byte[36];
			// FlagsCodec writes its fields into the header first; the low 16 bits are read back
			// and merged with computeFlags further down, so that merge must stay after this call.
			FlagsCodec.writeFlags(definition, result);

			// Single-element arrays serve as out parameters, which lets fillValueArrays replace
			// both arrays; the locals are reassigned from them afterwards.
			final byte[][] tmp3 = {values};
			final byte[][] tmp4 = {descriptions};
			fillValueArrays(definition, tmp3, tmp4);
			values = tmp3[0];
			descriptions = tmp4[0];
			final byte[][] tmp5 = {result};
			// The header is kept, and the array grows to hold the values, the descriptions and two
			// more bytes past the descriptions.
			ListUtils.resize(tmp5, tmp5[0].length + values.length + descriptions.length + 2);
			result = tmp5[0];

			// Worked layout: two doubles (16 bytes) and descriptions totalling 10 bytes give a
			// 64-byte block. The value list sits at 36, the descriptions at 52, the
			// end-of-descriptions offset is 62, and the offsets at 20 to 32 are all set to 64.
			final int descriptionsOffset = 36 + values.length;

			// Write value list offset
			BinaryConverter.writeInt32(36, result, 8);

			// Write value list descriptions offset
			BinaryConverter.writeInt32(descriptionsOffset, result, 12);

			// Write offset of the end of the descriptions
			BinaryConverter.writeInt32(result.length - 2, result, 16);

			// Remaining offsets point at the end of the block
			BinaryConverter.writeInt32(result.length, result, 20);
			BinaryConverter.writeInt32(result.length, result, 24);
			BinaryConverter.writeInt32(result.length, result, 28);
			BinaryConverter.writeInt32(result.length, result, 32);

			// Write value list
			BinaryConverter.copyBytes(values, result, 36);

			// Write value list descriptions
			BinaryConverter.copyBytes(descriptions, result, descriptionsOffset);

			// Write flags
			int flags = BinaryConverter.readInt16FromBytes(result, 0);
			// Because & binds tighter than |, this is computeFlags | (flags & 0xFFFF). Bits 8 to
			// 11 are added on top of what FlagsCodec wrote and never clear any of its bits.
			flags = computeFlags(definition) | flags & 0xFFFF;
			BinaryConverter.writeInt16(flags, result, 0);
		}
		return result;
	}

	/**
	 * Fills values[0] and descriptions[0] according to getCfType. Both start empty and stay empty
	 * when there is no value list or the value collection is empty. Every case appends each
	 * value's description as encoded text, or as a 2-byte zero entry when encoding yields null, so
	 * the descriptions lie end to end in value order.
	 */
	private static void fillValueArrays(ExtendedAttributeDefinition definition, byte[][] values, byte[][] descriptions)
	{
		values[0] = new byte[0];
		descriptions[0] = new byte[0];

		if (definition.getValueList() == null)
		{
			return;
		}

		final int size = definition.getValues().size();
		if (size == 0)
		{
			return;
		}

		int valuesOffset = 0;
		int descriptionsOffset = 0;
		// Types 1 and 6 use 8-byte doubles, types 2, 4 and 7 use 4-byte entries, and type 3 uses
		// 6-byte entries; every other type stores the encoded value text.
		switch (definition.getCfType())
        {
			case 1:
			case 6:
			{
				// Sized for every value up front; a value that does not parse is skipped together
				// with its description, and writing moves on to the next one.
				values[0] = new byte[8 * size];
				final Iterator iterator = definition.getValues().iterator();
				try
				{
					while (iterator.hasNext())
					{
						final Value val = (Value) iterator.next();
						try
						{
							// Type 1 values are stored multiplied by 100, so the text "1.5" is
							// written as 150.0, while type 6 keeps 1.5.
							final double multiplier = definition.getCfType() == 1 ? 100.0 : 1.0;
							final double parsedValue = NumberParsing.parseDouble(val.getVal()) * multiplier;
							BinaryConverter.writeDouble(parsedValue, values[0], valuesOffset);
							valuesOffset += 8;
						}
						catch (FormatException exc)
						{
							// EXC_CAT : CAN_SKIP
							continue;
						}

						byte[] descriptionBytes = BinaryConverter.encodeDefaultString(val.getDescription());
						if (descriptionBytes == null)
						{
							// A null encoding still takes two zero bytes, which keeps one
							// description for each value that was written.
							descriptionBytes = new byte[2];
						}

						final byte[] descriptionBytesFinal = descriptionBytes;
						final byte[][] tmp5 = {descriptions[0]};
						ListUtils.resize(tmp5, descriptions[0].length + descriptionBytesFinal.length);
						descriptions[0] = tmp5[0];
						BinaryConverter.copyBytes(descriptionBytesFinal, descriptions[0], descriptionsOffset);
						descriptionsOffset += descriptionBytesFinal.length;
					}
				}
				finally
				{
					// Disposal runs in finally, so a ClosableIterator iterator is released even when
					// parsing throws.
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				break;
			}
			case 2:
			case 4:
			case 7:
			{
				values[0] = new byte[4 * size];
				final Iterator iterator = definition.getValues().iterator();
				try
				{
					while (iterator.hasNext())
					{
						final Value val = (Value) iterator.next();
						try
						{
							// An integer parse is tried first. On a FormatException the text is
							// parsed as a date and written through ByteWriter.dateToBytes; an
							// exception thrown by that fallback is not caught here.
							BinaryConverter.copyBytes(BinaryConverter.encodeInt(IntParser.parse(val.getVal())), values[0], valuesOffset);
						}
						catch (FormatException exc)
						{
							// EXC_CAT : CAN_SKIP
							BinaryConverter.copyBytes(ByteWriter.dateToBytes(DateTimeValue.parse(val.getVal())), values[0], valuesOffset);
						}

						// Advances after both the integer path and the date path, since neither of
						// them skips the value.
						valuesOffset += 4;

						byte[] descriptionBytes = BinaryConverter.encodeDefaultString(val.getDescription());
						if (descriptionBytes == null)
						{
							descriptionBytes = new byte[2];
						}

						final byte[] descriptionBytesFinal = descriptionBytes;
						final byte[][] tmp7 = {descriptions[0]};
						ListUtils.resize(tmp7, descriptions[0].length + descriptionBytesFinal.length);
						descriptions[0] = tmp7[0];
						BinaryConverter.copyBytes(descriptionBytesFinal, descriptions[0], descriptionsOffset);
						descriptionsOffset += descriptionBytesFinal.length;
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				break;
			}
			case 3:
			{
				values[0] = new byte[6 * size];
				final Iterator iterator = definition.getValues().iterator();
				try
				{
					while (iterator.hasNext())
					{
						final Value val = (Value) iterator.next();
						try
						{
							BinaryConverter.writeInt32(IntParser.parse(val.getVal()), values[0], valuesOffset);
							// Each entry is the parsed 32-bit integer followed by the 16-bit
							// constant 0x07, six bytes in all.
							BinaryConverter.writeInt16(0x07, values[0], valuesOffset + 4);
							valuesOffset += 6;
						}
						catch (FormatException exc)
						{
							// EXC_CAT : CAN_SKIP
							continue;
						}

						byte[] descriptionBytes = BinaryConverter.encodeDefaultString(val.getDescription());
						if (descriptionBytes == null)
						{
							descriptionBytes = new byte[2];
						}

						final byte[] descriptionBytesFinal = descriptionBytes;
						final byte[][] tmp8 = {descriptions[0]};
						ListUtils.resize(tmp8, descriptions[0].length + descriptionBytesFinal.length);
						descriptions[0] = tmp8[0];
						BinaryConverter.copyBytes(descriptionBytesFinal, descriptions[0], descriptionsOffset);
						descriptionsOffset += descriptionBytesFinal.length;
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				break;
			}
			default:
			{
				final Iterator iterator = definition.getValues().iterator();
				try
				{
					while (iterator.hasNext())
					{
						final Value val = (Value) iterator.next();
						// Unlike a description, a null value encoding adds no bytes, so that value
						// leaves no entry in the values array while its description is still
						// appended.
						byte[] valueBytes = BinaryConverter.encodeDefaultString(val.getVal());
						if (valueBytes == null)
						{
							valueBytes = new byte[0];
						}

						final byte[] valueBytesFinal = valueBytes;
						final byte[][] tmp9 = {values[0]};
						ListUtils.resize(tmp9, values[0].length + valueBytesFinal.length);
						values[0] = tmp9[0];
						BinaryConverter.copyBytes(valueBytesFinal, values[0], valuesOffset);
						valuesOffset += valueBytesFinal.length;

						byte[] descriptionBytes = BinaryConverter.encodeDefaultString(val.getDescription());
						if (descriptionBytes == null)
						{
							descriptionBytes = new byte[2];
						}

						final byte[] descriptionBytesFinal = descriptionBytes;
						final byte[][] tmp11 = {descriptions[0]};
						ListUtils.resize(tmp11, descriptions[0].length + descriptionBytesFinal.length);
						descriptions[0] = tmp11[0];
						BinaryConverter.copyBytes(descriptionBytesFinal, descriptions[0], descriptionsOffset);
						descriptionsOffset += descriptionBytesFinal.length;
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				break;
			}
		}
	}


	/**
	 * Builds the data block: an 8-byte header with the total length and the definition count, then
	 * one 8-byte index entry per definition holding its field number and the offset of its block,
	 * then the blocks from buildAttributeData in the same order.
	 */
	private void buildData()
	{
		final ItemList<ExtendedAttributeDefinition> definitions = ExtendedAttributeWriter4.filterAttributes(project, false);
		// Sorting fixes both the index order and the block order.
		definitions.sort(new ExtendedAttributeDefinitionComparator());

		// Blocks start right after the header and the index. With two definitions the first block
		// sits at 8 + 2 * 8 = 24, and if that block is 64 bytes long the second index entry points
		// at 88.
		int dataOffset = 8 + definitions.size() * 8;
		int writeOffset = 8;
		byte[] data = new byte[dataOffset];

		final Iterator iterator = definitions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition) iterator.next();

				// Grow the array by 8 bytes
				final byte[][] tmp13 = {data};
				ListUtils.resize(tmp13, tmp13[0].length + 8);
				data = tmp13[0];

				// Write ID
				BinaryConverter.writeInt32(definition.getFieldNumber(), data, writeOffset);

				// Write offset
				BinaryConverter.writeInt32(dataOffset, data, writeOffset + 4);
				writeOffset += 8;

				// The block is copied to dataOffset, the position that this definition's index
				// entry has just recorded.
				final byte[] attributeBytes = buildAttributeData(definition);

				// Update data array
				ArrayUtils.resizeBuffer(tmp13, tmp13[0].length + attributeBytes.length);
				data = tmp13[0];
				System.arraycopy(attributeBytes, 0, data, dataOffset, attributeBytes.length);

				// Update offset
				dataOffset += attributeBytes.length;
			}
		}
		finally
		{
			// As in fillValueArrays, a ClosableIterator is disposed in finally even when building
			// a block throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// The header is written last because the total length is known only once every block has
		// been appended.
		BinaryConverter.writeInt32(data.length, data, 0);
		BinaryConverter.writeInt32(definitions.size(), data, 4);

		this.data = data;
	}

	/**
	 * Returns the stored array itself rather than a copy, so any changes a caller makes are seen
	 * by later callers.
	 */
	final byte[] getData()
	{
		return data;
	}

	/**
	 * Worked value: unrestricted values with appending enabled and sort order 2 give 0x100 | 0x200
	 * | 0x800 = 0xB00. Restricted values get neither bit 8 nor bit 9, and sort orders other than 1
	 * and 2 add nothing.
	 */
	private int computeFlags(ExtendedAttributeDefinition definition)
    {
		// Compute flags
		int flags = 0;
		if (!definition.getRestrictValues())
		{
			flags |= 1 << 8;
		}
		if (definition.getAppendNewValues() && !definition.getRestrictValues())
		{
			flags |= 1 << 9;
		}
		switch (definition.getValuelistSortOrder())
		{
			case 1:
				flags |= 1 << 10;
				break;
			case 2:
				flags |= 1 << 11;
				break;
		}
		return flags;
	}

	/**
	 * Builds 279 slots in order. A slot is 2 bytes when fieldIdMap has no entry for it or no alias
	 * is found; otherwise it is the encoded alias, at most 50 bytes. Slots 155 to 164 take the
	 * alias of the outline code matched on the formatted field id. All other slots take the alias
	 * of the first definition in attributeNames matched by FieldTypeCondition.
	 */
	private void buildShortFieldNames(ItemList<ExtendedAttributeDefinition> attributeNames)
	{
		final int outlineCodeCount = project.getOutlineCodes() != null ? project.getOutlineCodes().size() : 0;
		// Upper bound for the buffer: 50 bytes per definition and per outline code, plus 2 bytes
		// for each of the 279 slots. With one definition, no outline codes and a 20-byte alias,
		// the capacity is 608 and the trimmed table is 278 * 2 + 20 = 576 bytes.
		final int namesLength = 50 * attributeNames.size() + outlineCodeCount * 50 + 558;
		final byte[][] tmp14 = {new byte[namesLength]};
		byte[] names = tmp14[0];
		int namesOffset = 0;

		// Slots are written back to back with no index, so a slot's position depends on the
		// lengths of all the slots before it.
		for (int srcOffset = 0; srcOffset < 279; srcOffset++)
		{
			// -----------------------------------------------
			// Retrieve field ID and extended attribute ID
			final Integer me = 1048578000 + srcOffset;
			// The key is built twice, once as a boxed Integer for containsKey and again for
			// get_Item; both must use the same base.
			final int fieldId = fieldIdMap.containsKey(me) ? fieldIdMap.get_Item(1048578000 + srcOffset) : -1;

			// Skip if no field assigned to ID
			if (fieldId == -1)
			{
				namesOffset += 2;
				continue;
			}
			// -----------------------------------------------

			// Load name
			String name = null;

			// - this range of IDs refers to outline codes
			if (srcOffset >= 155 && srcOffset <= 164)
			{
				// Without outline codes the name stays null, and the slot becomes a 2-byte empty
				// entry.
				if (outlineCodeCount > 0)
				{
					final OutlineCodeDefinition outlineCode = CommonUtils.findFirstItem(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeFieldCondition(IntParser.format(fieldId)));
					if (outlineCode != null)
					{
						name = outlineCode.getAlias();
					}
				}
			}
			else
			{
				final ExtendedAttributeDefinition att = CommonUtils.findFirstItem(ExtendedAttributeDefinition.class, attributeNames, new FieldTypeCondition(fieldId));
				if (att != null)
				{
					name = att.getAlias();
				}
			}

			// Write name to data array
			if (StringUtil.isNullOrEmpty(name))
			{
				namesOffset += 2;
				continue;
			}
			byte[] aliasBytes = BinaryConverter.encodeDefaultString(name);
			// An over-long alias is cut to 50 bytes and its last two bytes are zeroed, so a
			// 70-byte alias takes up exactly 50 bytes.
			if (aliasBytes.length > 50)
			{
				final byte[][] tmp15 = {aliasBytes};
				ListUtils.resize(tmp15, 50);
				aliasBytes = tmp15[0];
				aliasBytes[48] = 0;
				aliasBytes[49] = 0;
			}
			BinaryConverter.copyBytes(aliasBytes, names, namesOffset);
			namesOffset += aliasBytes.length;
		}

		final byte[][] tmp16 = {names};
		// Trims the buffer to the bytes actually written.
		ListUtils.resize(tmp16, namesOffset);
		names = tmp16[0];
		this.shortFieldNames = names;
	}

	final byte[] getShortFieldNames() {
		return shortFieldNames;
	}

	/**
	 * Follows the same scheme as buildShortFieldNames, but over 318 slots keyed in outlineIdMap
	 * with 100-byte entries; slots 227 to 236 take outline code aliases.
	 */
	private void buildLongFieldNames(ItemList<ExtendedAttributeDefinition> attributeNames)
	{
		final int outlineCodeCount = project.getOutlineCodes() != null ? project.getOutlineCodes().size() : 0;
		final int entryLength = 100;
		final int namesLength = entryLength * attributeNames.size() + outlineCodeCount * entryLength + 636;
		final byte[][] tmp17 = {new byte[namesLength]};
		byte[] names = tmp17[0];
		int namesOffset = 0;

		for (int srcOffset = 0; srcOffset < 318; srcOffset++)
		{
			// -----------------------------------------------
			// Retrieve field ID and extended attribute ID
			int fieldId = -1;
			final Integer me = 1048577000 + srcOffset;
			// Slots absent from outlineIdMap, such as 0 to 117, become 2-byte empty entries.
			if (outlineIdMap.containsKey(me))
			{
				fieldId = outlineIdMap.get_Item(1048577000 + srcOffset);
			}

			// Skip if no field assigned to ID
			if (fieldId == -1)
			{
				namesOffset += 2;
				continue;
			}
			// -----------------------------------------------

			// Load name
			String name = null;

			// - this range of IDs refers to outline codes
			if (srcOffset >= 227 && srcOffset <= 236)
			{
				if (outlineCodeCount > 0)
				{
					final OutlineCodeDefinition outlineCode = CommonUtils.findFirstItem(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeFieldCondition(IntParser.format(fieldId)));
					if (outlineCode != null)
					{
						name = outlineCode.getAlias();
					}
				}
			}
			else
			{
				final ExtendedAttributeDefinition att = CommonUtils.findFirstItem(ExtendedAttributeDefinition.class, attributeNames, new FieldTypeCondition(fieldId));
				if (att != null)
				{
					name = att.getAlias();
				}
			}

			// Write name to data array
			if (StringUtil.isNullOrEmpty(name))
			{
				namesOffset += 2;
				continue;
			}

			byte[] aliasBytes = BinaryConverter.encodeDefaultString(name);
			// An alias longer than 100 bytes is cut to 100 and bytes 98 and 99 are zeroed, so a
			// 130-byte alias fills exactly one 100-byte entry.
			if (aliasBytes.length > entryLength)
			{
				final byte[][] tmp18 = {aliasBytes};
				ListUtils.resize(tmp18, entryLength);
				aliasBytes = tmp18[0];
				aliasBytes[98] = 0;
				aliasBytes[99] = 0;
			}
			BinaryConverter.copyBytes(aliasBytes, names, namesOffset);
			namesOffset += aliasBytes.length;
		}

		// Trims the buffer to the bytes written; with every slot empty this gives 636 bytes, the
		// same as the initial array.
		final byte[][] tmp19 = {names};
		ListUtils.resize(tmp19, namesOffset);
		names = tmp19[0];
		longFieldNames = names;
	}

	final byte[] getLongFieldNames() {
		return longFieldNames;
	}

	/**
	 * Returned without copying, so callers share the same map instance the builders used.
	 */
	final GenericDictionary<Integer, Integer> getFieldIdMap() {
		return fieldIdMap;
	}

	final GenericDictionary<Integer, Integer> getOutlineIdMap() {
		return outlineIdMap;
	}
	/**
	 * Fills both maps with fixed pairs. Each key is a base of 1048577000 or 1048578000 plus a slot
	 * index, and a slot can receive a name only if a pair for it is added here.
	 */
	private void initIdMaps()
		{
			this.outlineIdMap.addItem(1048577000 + 278, 0xB40006A);
			this.outlineIdMap.addItem(1048577000 + 279, 0xB40006B);
			this.outlineIdMap.addItem(1048577000 + 280, 0xB40006C);
			this.outlineIdMap.addItem(1048577000 + 281, 0xB400102);
			this.outlineIdMap.addItem(1048577000 + 282, 0xB400103);
			this.outlineIdMap.addItem(1048577000 + 283, 0xB400104);
			this.outlineIdMap.addItem(1048577000 + 284, 0xB400105);
			this.outlineIdMap.addItem(1048577000 + 285, 0xB400106);
			this.outlineIdMap.addItem(1048577000 + 286, 0xB400107);
			this.outlineIdMap.addItem(1048577000 + 287, 0xB400108);
			this.outlineIdMap.addItem(1048577000 + 184, 0xB400109);
			this.outlineIdMap.addItem(1048577000 + 185, 0xB40010A);
			this.outlineIdMap.addItem(1048577000 + 186, 0xB40010B);
			this.outlineIdMap.addItem(1048577000 + 187, 0xB40010C);
			this.outlineIdMap.addItem(1048577000 + 188, 0xB40010D);
			this.outlineIdMap.addItem(1048577000 + 189, 0xB40010E);
			this.outlineIdMap.addItem(1048577000 + 190, 0xB40010F);
			this.outlineIdMap.addItem(1048577000 + 191, 0xB400110);
			this.outlineIdMap.addItem(1048577000 + 192, 0xB400111);
			this.outlineIdMap.addItem(1048577000 + 193, 0xB400112);
			this.outlineIdMap.addItem(1048577000 + 159, 0xB400067);
			this.outlineIdMap.addItem(1048577000 + 161, 0xB400068);
			this.outlineIdMap.addItem(1048577000 + 163, 0xB400069);
			this.outlineIdMap.addItem(1048577000 + 165, 0xB400113);
			this.outlineIdMap.addItem(1048577000 + 167, 0xB400114);
			this.outlineIdMap.addItem(1048577000 + 169, 0xB400115);
			this.outlineIdMap.addItem(1048577000 + 171, 0xB400116);
			this.outlineIdMap.addItem(1048577000 + 173, 0xB400117);
			this.outlineIdMap.addItem(1048577000 + 175, 0xB400118);
			this.outlineIdMap.addItem(1048577000 + 177, 0xB400119);
			this.outlineIdMap.addItem(1048577000 + 129, 0xB400035);
			this.outlineIdMap.addItem(1048577000 + 131, 0xB400038);
			this.outlineIdMap.addItem(1048577000 + 133, 0xB40003B);
			this.outlineIdMap.addItem(1048577000 + 135, 0xB40003E);
			this.outlineIdMap.addItem(1048577000 + 137, 0xB400041);
			this.outlineIdMap.addItem(1048577000 + 139, 0xB40011B);
			this.outlineIdMap.addItem(1048577000 + 141, 0xB40011D);
			this.outlineIdMap.addItem(1048577000 + 143, 0xB40011F);
			this.outlineIdMap.addItem(1048577000 + 145, 0xB400121);
			this.outlineIdMap.addItem(1048577000 + 147, 0xB400123);
			this.outlineIdMap.addItem(1048577000 + 149, 0xB400057);
			this.outlineIdMap.addItem(1048577000 + 150, 0xB400058);
			this.outlineIdMap.addItem(1048577000 + 151, 0xB400059);
			this.outlineIdMap.addItem(1048577000 + 152, 0xB40005A);
			this.outlineIdMap.addItem(1048577000 + 153, 0xB40005B);
			this.outlineIdMap.addItem(1048577000 + 154, 0xB40012E);
			this.outlineIdMap.addItem(1048577000 + 155, 0xB40012F);
			this.outlineIdMap.addItem(1048577000 + 156, 0xB400130);
			this.outlineIdMap.addItem(1048577000 + 157, 0xB400131);
			this.outlineIdMap.addItem(1048577000 + 158, 0xB400132);
			this.outlineIdMap.addItem(1048577000 + 214, 0xB400133);
			this.outlineIdMap.addItem(1048577000 + 215, 0xB400134);
			this.outlineIdMap.addItem(1048577000 + 216, 0xB400135);
			this.outlineIdMap.addItem(1048577000 + 217, 0xB400136);
			this.outlineIdMap.addItem(1048577000 + 218, 0xB400137);
			this.outlineIdMap.addItem(1048577000 + 219, 0xB400138);
			this.outlineIdMap.addItem(1048577000 + 220, 0xB400139);
			this.outlineIdMap.addItem(1048577000 + 221, 0xB40013A);
			this.outlineIdMap.addItem(1048577000 + 222, 0xB40013B);
			this.outlineIdMap.addItem(1048577000 + 223, 0xB40013C);
			this.outlineIdMap.addItem(1048577000 + 128, 0xB400034);
			this.outlineIdMap.addItem(1048577000 + 130, 0xB400037);
			this.outlineIdMap.addItem(1048577000 + 132, 0xB40003A);
			this.outlineIdMap.addItem(1048577000 + 134, 0xB40003D);
			this.outlineIdMap.addItem(1048577000 + 136, 0xB400040);
			this.outlineIdMap.addItem(1048577000 + 138, 0xB40011A);
			this.outlineIdMap.addItem(1048577000 + 140, 0xB40011C);
			this.outlineIdMap.addItem(1048577000 + 142, 0xB40011E);
			this.outlineIdMap.addItem(1048577000 + 144, 0xB400120);
			this.outlineIdMap.addItem(1048577000 + 146, 0xB400122);
			this.outlineIdMap.addItem(1048577000 + 118, 0xB400033);
			this.outlineIdMap.addItem(1048577000 + 119, 0xB400036);
			this.outlineIdMap.addItem(1048577000 + 120, 0xB400039);
			this.outlineIdMap.addItem(1048577000 + 121, 0xB40003C);
			this.outlineIdMap.addItem(1048577000 + 122, 0xB40003F);
			this.outlineIdMap.addItem(1048577000 + 123, 0xB400042);
			this.outlineIdMap.addItem(1048577000 + 124, 0xB400043);
			this.outlineIdMap.addItem(1048577000 + 125, 0xB400044);
			this.outlineIdMap.addItem(1048577000 + 126, 0xB400045);
			this.outlineIdMap.addItem(1048577000 + 127, 0xB400046);
			this.outlineIdMap.addItem(1048577000 + 194, 0xB40013D);
			this.outlineIdMap.addItem(1048577000 + 195, 0xB40013E);
			this.outlineIdMap.addItem(1048577000 + 196, 0xB40013F);
			this.outlineIdMap.addItem(1048577000 + 197, 0xB400140);
			this.outlineIdMap.addItem(1048577000 + 198, 0xB400141);
			this.outlineIdMap.addItem(1048577000 + 199, 0xB400142);
			this.outlineIdMap.addItem(1048577000 + 200, 0xB400143);
			this.outlineIdMap.addItem(1048577000 + 201, 0xB400144);
			this.outlineIdMap.addItem(1048577000 + 202, 0xB400145);
			this.outlineIdMap.addItem(1048577000 + 203, 0xB400146);
			this.outlineIdMap.addItem(1048577000 + 204, 0xB400147);
			this.outlineIdMap.addItem(1048577000 + 205, 0xB400148);
			this.outlineIdMap.addItem(1048577000 + 206, 0xB400149);
			this.outlineIdMap.addItem(1048577000 + 207, 0xB40014A);
			this.outlineIdMap.addItem(1048577000 + 208, 0xB40014B);
			this.outlineIdMap.addItem(1048577000 + 209, 0xB40014C);
			this.outlineIdMap.addItem(1048577000 + 210, 0xB40014D);
			this.outlineIdMap.addItem(1048577000 + 211, 0xB40014E);
			this.outlineIdMap.addItem(1048577000 + 212, 0xB40014F);
			this.outlineIdMap.addItem(1048577000 + 213, 0xB400150);
			this.outlineIdMap.addItem(1048577000 + 237, 0xB400048);
			this.outlineIdMap.addItem(1048577000 + 238, 0xB400049);
			this.outlineIdMap.addItem(1048577000 + 239, 0xB40004A);
			this.outlineIdMap.addItem(1048577000 + 240, 0xB40004B);
			this.outlineIdMap.addItem(1048577000 + 241, 0xB40004C);
			this.outlineIdMap.addItem(1048577000 + 242, 0xB40004D);
			this.outlineIdMap.addItem(1048577000 + 243, 0xB40004E);
			this.outlineIdMap.addItem(1048577000 + 244, 0xB40004F);
			this.outlineIdMap.addItem(1048577000 + 245, 0xB400050);
			this.outlineIdMap.addItem(1048577000 + 246, 0xB400051);
			this.outlineIdMap.addItem(1048577000 + 247, 0xB400124);
			this.outlineIdMap.addItem(1048577000 + 248, 0xB400125);
			this.outlineIdMap.addItem(1048577000 + 249, 0xB400126);
			this.outlineIdMap.addItem(1048577000 + 250, 0xB400127);
			this.outlineIdMap.addItem(1048577000 + 251, 0xB400128);
			this.outlineIdMap.addItem(1048577000 + 252, 0xB400129);
			this.outlineIdMap.addItem(1048577000 + 253, 0xB40012A);
			this.outlineIdMap.addItem(1048577000 + 254, 0xB40012B);
			this.outlineIdMap.addItem(1048577000 + 255, 0xB40012C);
			this.outlineIdMap.addItem(1048577000 + 256, 0xB40012D);
			// Slots 227 to 236 map to ids two apart. These slots reach the outline-code branch of
			// buildLongFieldNames, where the id is formatted as text for
			// OutlineCodeFieldCondition.
			this.outlineIdMap.addItem(1048577000 + 227, 0xB4001A0);
			this.outlineIdMap.addItem(1048577000 + 228, 0xB4001A2);
			this.outlineIdMap.addItem(1048577000 + 229, 0xB4001A4);
			this.outlineIdMap.addItem(1048577000 + 230, 0xB4001A6);
			this.outlineIdMap.addItem(1048577000 + 231, 0xB4001A8);
			this.outlineIdMap.addItem(1048577000 + 232, 0xB4001AA);
			this.outlineIdMap.addItem(1048577000 + 233, 0xB4001AC);
			this.outlineIdMap.addItem(1048577000 + 234, 0xB4001AE);
			this.outlineIdMap.addItem(1048577000 + 235, 0xB4001B0);
			this.outlineIdMap.addItem(1048577000 + 236, 0xB4001B2);
			// The fieldIdMap pairs follow. buildShortFieldNames reads slots 0 to 278, but only the
			// keys added below can yield names.
			this.fieldIdMap.addItem(1048578000 + 207, 0xC40007B);
			this.fieldIdMap.addItem(1048578000 + 208, 0xC40007C);
			this.fieldIdMap.addItem(1048578000 + 209, 0xC40007D);
			this.fieldIdMap.addItem(1048578000 + 210, 0xC4000A6);
			this.fieldIdMap.addItem(1048578000 + 211, 0xC4000A7);
			this.fieldIdMap.addItem(1048578000 + 212, 0xC4000A8);
			this.fieldIdMap.addItem(1048578000 + 213, 0xC4000A9);
			this.fieldIdMap.addItem(1048578000 + 214, 0xC4000AA);
			this.fieldIdMap.addItem(1048578000 + 215, 0xC4000AB);
			this.fieldIdMap.addItem(1048578000 + 216, 0xC4000AC);
			this.fieldIdMap.addItem(1048578000 + 145, 0xC4000AD);
			this.fieldIdMap.addItem(1048578000 + 146, 0xC4000AE);
			this.fieldIdMap.addItem(1048578000 + 147, 0xC4000AF);
			this.fieldIdMap.addItem(1048578000 + 148, 0xC4000B0);
			this.fieldIdMap.addItem(1048578000 + 149, 0xC4000B1);
			this.fieldIdMap.addItem(1048578000 + 150, 0xC4000B2);
			this.fieldIdMap.addItem(1048578000 + 151, 0xC4000B3);
			this.fieldIdMap.addItem(1048578000 + 152, 0xC4000B4);
			this.fieldIdMap.addItem(1048578000 + 153, 0xC4000B5);
			this.fieldIdMap.addItem(1048578000 + 154, 0xC4000B6);
			this.fieldIdMap.addItem(1048578000 + 122, 0xC400075);
			this.fieldIdMap.addItem(1048578000 + 123, 0xC400076);
			this.fieldIdMap.addItem(1048578000 + 124, 0xC400077);
			this.fieldIdMap.addItem(1048578000 + 125, 0xC4000B7);
			this.fieldIdMap.addItem(1048578000 + 126, 0xC4000B8);
			this.fieldIdMap.addItem(1048578000 + 127, 0xC4000B9);
			this.fieldIdMap.addItem(1048578000 + 128, 0xC4000BA);
			this.fieldIdMap.addItem(1048578000 + 129, 0xC4000BB);
			this.fieldIdMap.addItem(1048578000 + 130, 0xC4000BC);
			this.fieldIdMap.addItem(1048578000 + 131, 0xC4000BD);
			this.fieldIdMap.addItem(1048578000 + 92, 0xC40006B);
			this.fieldIdMap.addItem(1048578000 + 93, 0xC40006C);
			this.fieldIdMap.addItem(1048578000 + 94, 0xC40006D);
			this.fieldIdMap.addItem(1048578000 + 95, 0xC40006E);
			this.fieldIdMap.addItem(1048578000 + 96, 0xC40006F);
			this.fieldIdMap.addItem(1048578000 + 97, 0xC4000BE);
			this.fieldIdMap.addItem(1048578000 + 98, 0xC4000BF);
			this.fieldIdMap.addItem(1048578000 + 99, 0xC4000C0);
			this.fieldIdMap.addItem(1048578000 + 100, 0xC4000C1);
			this.fieldIdMap.addItem(1048578000 + 101, 0xC4000C2);
			this.fieldIdMap.addItem(1048578000 + 102, 0xC400070);
			this.fieldIdMap.addItem(1048578000 + 103, 0xC400071);
			this.fieldIdMap.addItem(1048578000 + 104, 0xC400072);
			this.fieldIdMap.addItem(1048578000 + 105, 0xC400073);
			this.fieldIdMap.addItem(1048578000 + 106, 0xC400074);
			this.fieldIdMap.addItem(1048578000 + 107, 0xC4000CD);
			this.fieldIdMap.addItem(1048578000 + 108, 0xC4000CE);
			this.fieldIdMap.addItem(1048578000 + 109, 0xC4000CF);
			this.fieldIdMap.addItem(1048578000 + 110, 0xC4000D0);
			this.fieldIdMap.addItem(1048578000 + 111, 0xC4000D1);
			this.fieldIdMap.addItem(1048578000 + 112, 0xC4000D2);
			this.fieldIdMap.addItem(1048578000 + 113, 0xC4000D3);
			this.fieldIdMap.addItem(1048578000 + 114, 0xC4000D4);
			this.fieldIdMap.addItem(1048578000 + 115, 0xC4000D5);
			this.fieldIdMap.addItem(1048578000 + 116, 0xC4000D6);
			this.fieldIdMap.addItem(1048578000 + 117, 0xC4000D7);
			this.fieldIdMap.addItem(1048578000 + 118, 0xC4000D8);
			this.fieldIdMap.addItem(1048578000 + 119, 0xC4000D9);
			this.fieldIdMap.addItem(1048578000 + 120, 0xC4000DA);
			this.fieldIdMap.addItem(1048578000 + 121, 0xC4000DB);
			this.fieldIdMap.addItem(1048578000 + 82, 0xC400066);
			this.fieldIdMap.addItem(1048578000 + 83, 0xC400067);
			this.fieldIdMap.addItem(1048578000 + 84, 0xC400068);
			this.fieldIdMap.addItem(1048578000 + 85, 0xC400069);
			this.fieldIdMap.addItem(1048578000 + 86, 0xC40006A);
			this.fieldIdMap.addItem(1048578000 + 87, 0xC4000DC);
			this.fieldIdMap.addItem(1048578000 + 88, 0xC4000DD);
			this.fieldIdMap.addItem(1048578000 + 89, 0xC4000DE);
			this.fieldIdMap.addItem(1048578000 + 90, 0xC4000DF);
			this.fieldIdMap.addItem(1048578000 + 91, 0xC4000E0);
			this.fieldIdMap.addItem(1048578000 + 52, 0xC400008);
			this.fieldIdMap.addItem(1048578000 + 53, 0xC400009);
			this.fieldIdMap.addItem(1048578000 + 54, 0xC40001E);
			this.fieldIdMap.addItem(1048578000 + 55, 0xC40001F);
			this.fieldIdMap.addItem(1048578000 + 56, 0xC400020);
			this.fieldIdMap.addItem(1048578000 + 57, 0xC400061);
			this.fieldIdMap.addItem(1048578000 + 58, 0xC400062);
			this.fieldIdMap.addItem(1048578000 + 59, 0xC400063);
			this.fieldIdMap.addItem(1048578000 + 60, 0xC400064);
			this.fieldIdMap.addItem(1048578000 + 61, 0xC400065);
			this.fieldIdMap.addItem(1048578000 + 62, 0xC4000E1);
			this.fieldIdMap.addItem(1048578000 + 63, 0xC4000E2);
			this.fieldIdMap.addItem(1048578000 + 64, 0xC4000E3);
			this.fieldIdMap.addItem(1048578000 + 65, 0xC4000E4);
			this.fieldIdMap.addItem(1048578000 + 66, 0xC4000E5);
			this.fieldIdMap.addItem(1048578000 + 67, 0xC4000E6);
			this.fieldIdMap.addItem(1048578000 + 68, 0xC4000E7);
			this.fieldIdMap.addItem(1048578000 + 69, 0xC4000E8);
			this.fieldIdMap.addItem(1048578000 + 70, 0xC4000E9);
			this.fieldIdMap.addItem(1048578000 + 71, 0xC4000EA);
			this.fieldIdMap.addItem(1048578000 + 72, 0xC4000EB);
			this.fieldIdMap.addItem(1048578000 + 73, 0xC4000EC);
			this.fieldIdMap.addItem(1048578000 + 74, 0xC4000ED);
			this.fieldIdMap.addItem(1048578000 + 75, 0xC4000EE);
			this.fieldIdMap.addItem(1048578000 + 76, 0xC4000EF);
			this.fieldIdMap.addItem(1048578000 + 77, 0xC4000F0);
			this.fieldIdMap.addItem(1048578000 + 78, 0xC4000F1);
			this.fieldIdMap.addItem(1048578000 + 79, 0xC4000F2);
			this.fieldIdMap.addItem(1048578000 + 80, 0xC4000F3);
			this.fieldIdMap.addItem(1048578000 + 81, 0xC4000F4);
			this.fieldIdMap.addItem(1048578000 + 166, 0xC40007E);
			this.fieldIdMap.addItem(1048578000 + 167, 0xC40007F);
			this.fieldIdMap.addItem(1048578000 + 168, 0xC400080);
			this.fieldIdMap.addItem(1048578000 + 169, 0xC400081);
			this.fieldIdMap.addItem(1048578000 + 170, 0xC400082);
			this.fieldIdMap.addItem(1048578000 + 171, 0xC400083);
			this.fieldIdMap.addItem(1048578000 + 172, 0xC400084);
			this.fieldIdMap.addItem(1048578000 + 173, 0xC400085);
			this.fieldIdMap.addItem(1048578000 + 174, 0xC400086);
			this.fieldIdMap.addItem(1048578000 + 165, 0xC400087);
			this.fieldIdMap.addItem(1048578000 + 175, 0xC4000C3);
			this.fieldIdMap.addItem(1048578000 + 176, 0xC4000C4);
			this.fieldIdMap.addItem(1048578000 + 177, 0xC4000C5);
			this.fieldIdMap.addItem(1048578000 + 178, 0xC4000C6);
			this.fieldIdMap.addItem(1048578000 + 179, 0xC4000C7);
			this.fieldIdMap.addItem(1048578000 + 180, 0xC4000C8);
			this.fieldIdMap.addItem(1048578000 + 181, 0xC4000C9);
			this.fieldIdMap.addItem(1048578000 + 182, 0xC4000CA);
			this.fieldIdMap.addItem(1048578000 + 183, 0xC4000CB);
			this.fieldIdMap.addItem(1048578000 + 184, 0xC4000CC);
			// Slots 155 to 164, with ids two apart, form the outline-code range of
			// buildShortFieldNames.
			this.fieldIdMap.addItem(1048578000 + 155, 0xC400116);
			this.fieldIdMap.addItem(1048578000 + 156, 0xC400118);
			this.fieldIdMap.addItem(1048578000 + 157, 0xC40011A);
			this.fieldIdMap.addItem(1048578000 + 158, 0xC40011C);
			this.fieldIdMap.addItem(1048578000 + 159, 0xC40011E);
			this.fieldIdMap.addItem(1048578000 + 160, 0xC400120);
			this.fieldIdMap.addItem(1048578000 + 161, 0xC400122);
			this.fieldIdMap.addItem(1048578000 + 162, 0xC400124);
			this.fieldIdMap.addItem(1048578000 + 163, 0xC400126);
			this.fieldIdMap.addItem(1048578000 + 164, 0xC400128);
		}

}
