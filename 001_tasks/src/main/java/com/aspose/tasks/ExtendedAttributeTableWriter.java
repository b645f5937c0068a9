/*
 * Serializes a project's extended attribute definitions into a binary definitions table plus two
 * tables of alias names, all built once in the constructor. The constructor passes the project to
 * prepareProject, builds a slot table from it, and then buildTables fills the custom field names,
 * the field names and finally the definitions table, in that order. Each definition is written by
 * writeDefinition as a fixed block followed by its formula, value lists, descriptions and
 * graphical indicator. The fixed block holds offsets, relative to its own start, that point at
 * each of these parts. Callers read the results through the three getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeTableWriter
{
	private final Project project;
	/**
	 * Built from the project after prepareProject has run; both name builders read its maps from
	 * slot keys to field ids.
	 */
	private final CustomFieldTable slotTable;

	ExtendedAttributeTableWriter(final Project p)
	{
		// These are placeholders that buildTables replaces. 558 and 636 equal the slot counts 279
		// and 318 times the 2 bytes an empty slot takes.
		tableBytes = ArrayUtils.emptyBytes();
		fieldNames = new byte[558];
		customFieldNames = new byte[636];

		project = p;
		// Runs first, so the slot table and every table below are built from the project after
		// prepareProject has run.
		ExtendedAttributesWriter.prepareProject(project);
		slotTable = new CustomFieldTable(project);
		buildTables();
	}

	private void buildTables()
	{
		// Definitions passing filter (1, true) feed the custom field names and those passing (2,
		// true) feed the field names; writeDefinitions fetches its own list.
		ItemList<ExtendedAttributeDefinition> definitions = CollectionUtil.filterByCondition(
			project.getExtendedAttributes(), ExtendedAttributeFilter.create(1, true));
		buildCustomFieldNames(definitions);

		ItemList<ExtendedAttributeDefinition> result = CollectionUtil.filterByCondition(
			project.getExtendedAttributes(), ExtendedAttributeFilter.create(2, true));
		buildFieldNames(result);

		writeDefinitions();
	}

	/**
	 * Encodes a definition's values into outbuf0[0] and their descriptions into outbuf1[0]; these
	 * single-element arrays act as out parameters. Both start as empty arrays and stay empty when
	 * there is no value list or no values. The value encoding depends on getCfType. Each
	 * description is appended in value order as UTF-16 bytes, or as two zero bytes when conversion
	 * gives null.
	 */
	private static void writeValueLists(final ExtendedAttributeDefinition d, byte[][] outbuf0,
										byte[][] outbuf1)
	{
		int valueDataOffset = 0;
		int valueDescriptionDataOffset = 0;

		outbuf0[0] = new byte[0];
		outbuf1[0] = new byte[0];

		if (d.getValueList() == null)
		{
			return;
		}

		int valuesCount = d.getValues().size();

		if (valuesCount == 0)
		{
			return;
		}

		switch (d.getCfType())
		{
			// Each value takes one 8-byte double, so 3 values give 24 bytes. Type 1 is stored
			// times 100, so "0.25" becomes 25.0. A value that fails to parse is skipped entirely:
			// it writes no description, and its 8 bytes stay zero at the end of the buffer.
			case 1:
			case 6:
				outbuf0[0] = new byte[valuesCount * 8];
				for (Value val : d.getValues())
				{
					try
					{
						if (d.getCfType() != 1)
						{
							ByteWriter.writeDouble(LocalizedParser.parseNumber(val.getVal()),
									outbuf0[0], valueDataOffset);
						}
						else
						{
							ByteWriter.writeDouble(
									LocalizedParser.parseNumber(val.getVal()) * 100.0, outbuf0[0],
									valueDataOffset);
						}
						valueDataOffset += 8;
						byte[] bytExVal = ByteWriter.stringToUtf16Bytes(val.getDescription());
						if (bytExVal == null)
						{
							bytExVal = new byte[2];
						}
						// The description buffer is resized to the new total before copying at the
						// running offset.
						ListUtils.resize(outbuf1, outbuf1[0].length + bytExVal.length);
						ByteWriter.copyBytes(bytExVal, outbuf1[0], valueDescriptionDataOffset);
						valueDescriptionDataOffset += bytExVal.length;
					}
					catch (FormatException formatEx)
					{
					}
				}
				break;

			// Each value takes one 4-byte slot: an integer if the text parses as one, otherwise
			// the text is parsed as a date and written in its 4-byte form. Only the integer parse
			// is caught here.
			case 2:
			case 4:
			case 7:
				outbuf0[0] = new byte[valuesCount * 4];
				for (Value val : d.getValues())
				{
					try
					{
						int intVal = IntParser.parse(val.getVal());
						ByteWriter.copyBytes(ByteWriter.intToBytes(intVal), outbuf0[0],
								valueDataOffset);
					}
					catch (FormatException intParseEx1)
					{
						final DateTimeValue dtv = DateTimeValue.parse(val.getVal());
						ByteWriter.copyBytes(ByteWriter.dateToBytes(dtv.copy()), outbuf0[0],
								valueDataOffset);
					}

					valueDataOffset += 4;

					byte[] bytExVal = ByteWriter.stringToUtf16Bytes(val.getDescription());
					if (bytExVal == null)
					{
						bytExVal = new byte[2];
					}
					ListUtils.resize(outbuf1, outbuf1[0].length + bytExVal.length);
					ByteWriter.copyBytes(bytExVal, outbuf1[0], valueDescriptionDataOffset);
					valueDescriptionDataOffset += bytExVal.length;
				}
				break;

			// Each value takes a 6-byte record: the int32 value followed by the int16 7.
			// Unparsable values are skipped, as in the numeric case.
			case 3:
				outbuf0[0] = new byte[valuesCount * 6];
				for (Value val : d.getValues())
				{
					try
					{
						int intVal = IntParser.parse(val.getVal());
						ByteWriter.writeInt32(intVal, outbuf0[0], valueDataOffset);
						ByteWriter.writeInt16(7, outbuf0[0], valueDataOffset + 4);
						valueDataOffset += 6;

						byte[] bytExVal = ByteWriter.stringToUtf16Bytes(val.getDescription());
						if (bytExVal == null)
						{
							bytExVal = new byte[2];
						}
						ListUtils.resize(outbuf1, outbuf1[0].length + bytExVal.length);
						ByteWriter.copyBytes(bytExVal, outbuf1[0], valueDescriptionDataOffset);
						valueDescriptionDataOffset += bytExVal.length;
					}
					catch (FormatException intParseEx2)
					{
					}
				}

				break;

			// Any other type stores each value as UTF-16 text, back to back, resizing outbuf0[0]
			// per value; a null conversion adds no bytes.
			default:
				for (Value val : d.getValues())
				{
					byte[] bytVal = ByteWriter.stringToUtf16Bytes(val.getVal());
					if (bytVal == null)
					{
						bytVal = ArrayUtils.emptyBytes();
					}
					ListUtils.resize(outbuf0, outbuf0[0].length + bytVal.length);
					ByteWriter.copyBytes(bytVal, outbuf0[0], valueDataOffset);
					valueDataOffset += bytVal.length;
					byte[] bytExVal = ByteWriter.stringToUtf16Bytes(val.getDescription());
					if (bytExVal == null)
					{
						bytExVal = new byte[2];
					}
					ListUtils.resize(outbuf1, outbuf1[0].length + bytExVal.length);
					ByteWriter.copyBytes(bytExVal, outbuf1[0], valueDescriptionDataOffset);
					valueDescriptionDataOffset += bytExVal.length;
				}

				break;
		}
	}

	/**
	 * Builds the table as an index followed by each definition's bytes. With 3 definitions the
	 * index is 8 + 3 × 8 = 32 bytes, so the first definition starts at offset 32. Each index entry
	 * holds the field number and that definition's offset from the start of the table, taken as
	 * the total length just before the definition is written.
	 */
	private void writeDefinitions()
	{
		ItemList<ExtendedAttributeDefinition> definitions = ExtendedAttributesWriter.getDefinitions(
			project, false);

		// Sorting first puts the index entries and the definition blocks in the same comparator
		// order.
		definitions.sort(new ExtendedAttributeComparator2());

		final int tableHeaderLength = 8;
		final int definitionIndexLength = 8;

		final int indexOffset = tableHeaderLength + definitions.size() * definitionIndexLength;

		byte[] indexBuffer = new byte[indexOffset];

		// The index buffer is appended first and filled in while the definitions are written.
		ByteChunkBuffer definitionsBuffer = new ByteChunkBuffer();

		definitionsBuffer.add(indexBuffer);

		int indexBufferOffset = tableHeaderLength;
		for (ExtendedAttributeDefinition definition : definitions)
		{
			ByteWriter.writeInt32(definition.getFieldNumber(), indexBuffer, indexBufferOffset);
			ByteWriter.writeInt32(definitionsBuffer.getTotalLength(), indexBuffer, indexBufferOffset + 4);
			indexBufferOffset += definitionIndexLength;
			writeDefinition(definitionsBuffer, definition);
		}

		// The header needs the final length, so it is filled only after every definition has been
		// appended: total table length at 0, definition count at 4.
		ByteWriter.writeInt32(definitionsBuffer.getTotalLength(), indexBuffer, 0);
		ByteWriter.writeInt32(definitions.size(), indexBuffer, 4);

		tableBytes = definitionsBuffer.toByteArray();
	}

	private byte[] tableBytes;

	/**
	 * Returns the stored array itself, not a copy; the same holds for the other two getters.
	 */
	final byte[] getTableBytes()
	{
		return tableBytes;
	}

	/**
	 * Maps the value-list options onto bits of the definition's first 16-bit word. 0x200 is set
	 * only together with 0x100, and a sort order other than 1 or 2 adds nothing. For example,
	 * unrestricted values with appending and sort order 2 give 0x100 | 0x200 | 0x800 = 0xB00.
	 */
	private int getFlags(final ExtendedAttributeDefinition definition)
	{
		int flags = 0;

		if (!definition.getRestrictValues()) //special logic about flags: 1 means NOT
		{
			flags |= 0x100;
		}

		if (definition.getAppendNewValues() && !definition.getRestrictValues())
		{
			flags |= 0x200;
		}

		switch (definition.getValuelistSortOrder())
		{
			case 1:
				flags |= 0x400;
				break;

			case 2:
				flags |= 0x800;
				break;

			case 0:
				break;
		}

		return flags;
	}

	/**
	 * Packs one alias per slot for 279 slots, as UTF-16 bytes capped at 50 bytes; a slot with no
	 * alias takes 2 zero bytes. The buffer starts at 558 bytes plus 50 per definition and outline
	 * code, and is trimmed to the bytes used. With no aliases at all, the result is 558 zero
	 * bytes.
	 */
	private void buildFieldNames(ItemList<ExtendedAttributeDefinition> definitions)
	{
		final int codeCount = 279;

		int outlineCodesCount = 0;
		if (project.getOutlineCodes() != null)
		{
			outlineCodesCount = project.getOutlineCodes().size();
		}

		final int stringResultMaxSize = 0x32;
		final int defaultItemWidth = 2;

		byte[] bytFieldNames = new byte[558 +
										(definitions.size() + outlineCodesCount) *
										stringResultMaxSize];

		int stringResultIndex = 0;

		for (int i = 0; i < codeCount; ++i)
		{
			String strVal = null;

			// Slots 155 to 164 take the alias of the outline code that OutlineCodeFieldCondition
			// matches against the formatted number 205521174 + 2 × (i − 155); slot 157, for
			// example, uses 205521178. Other slots go through the field id map at key 1048578000 +
			// i.
			if (i >= 155 && i <= 164)
			{
				if (outlineCodesCount > 0)
				{
					OutlineCodeDefinition foundDefinition = CollectionUtil.findFirstByCondition(
						OutlineCodeDefinition.class, project.getOutlineCodes(),
						new OutlineCodeFieldCondition(IntParser.format(
							205521174 + 2 * (i - 155))));

					if (foundDefinition != null)
					{
						strVal = foundDefinition.getAlias();
					}
				}
			}
			else
			{
				int fieldId = DictionaryHelper.getOrDefault(slotTable.getFieldIdMap(), 1048578000 + i, 0);
				// A missing key yields 0, which leaves the slot empty.
				if (fieldId != 0)
				{
					ExtendedAttributeDefinition foundDefinition = CollectionUtil
						.findFirstByCondition(ExtendedAttributeDefinition.class, definitions,
											  new ExtendedAttributeIdCondition(fieldId));

					if (foundDefinition != null)
					{
						strVal = foundDefinition.getAlias();
					}
				}
			}

			if (StringUtil.isNullOrEmpty(strVal))
			{
				stringResultIndex += defaultItemWidth;
				continue;
			}

			byte[] bytStringResult = ByteWriter.stringToUtf16Bytes(strVal);

			// An over-long alias is cut to 50 bytes and its last two bytes are zeroed, so it ends
			// in a UTF-16 null; a 60-byte alias keeps text only in its first 48 bytes.
			if (bytStringResult.length > stringResultMaxSize)
			{
				byte[][] outbuf0 = new byte[][] { bytStringResult };
				ListUtils.resize(outbuf0, stringResultMaxSize);
				bytStringResult = outbuf0[0];
				bytStringResult[stringResultMaxSize - 2] = '\0';
				bytStringResult[stringResultMaxSize - 1] = '\0';
			}

			ByteWriter.copyBytes(bytStringResult, bytFieldNames, stringResultIndex);
			stringResultIndex += bytStringResult.length;
		}

		byte[][] outbuf0 = new byte[][] { bytFieldNames };
		// Trims the buffer to the bytes actually written.
		ListUtils.resize(outbuf0, stringResultIndex);
		bytFieldNames = outbuf0[0];
		fieldNames = bytFieldNames;
	}

	private byte[] fieldNames;

	final byte[] getFieldNames()
	{
		return fieldNames;
	}

	/**
	 * Uses the same packing as buildFieldNames, but with 318 slots and a 100-byte cap.
	 * Outline-code slots 227 to 236 are matched against 188744096 + 2 × (i − 227), and the other
	 * slots are looked up in the outline id map at key 1048577000 + i. With no aliases, the result
	 * is 636 zero bytes.
	 */
	private void buildCustomFieldNames(final ItemList<ExtendedAttributeDefinition> definitions)
	{
		final int codeCount = 318;

		int outlineCodesCount = 0;
		if (project.getOutlineCodes() != null)
		{
			outlineCodesCount = project.getOutlineCodes().size();
		}

		final int stringResultMaxSize = 0x64;
		final int defaultItemWidth = 0x2;

		byte[] bytCFNames = new byte[
			636
			+ (definitions.size() + outlineCodesCount) * stringResultMaxSize];

		int stringResultIndex = 0;

		for (int i = 0; i < codeCount; ++i)
		{
			String strVal = null;

			if (i >= 227 && i <= 236)
			{
				if (outlineCodesCount > 0)
				{
					OutlineCodeDefinition foundDefinition = CollectionUtil.findFirstByCondition(
						OutlineCodeDefinition.class, project.getOutlineCodes(),
						new OutlineCodeFieldCondition(IntParser.format(
							188744096 + 2 * (i - 227))));

					if (foundDefinition != null)
					{
						strVal = foundDefinition.getAlias();
					}
				}
			}
			else
			{
				int fieldId = DictionaryHelper.getOrDefault(slotTable.getOutlineIdMap(), 1048577000 + i, 0);
				if (fieldId != 0)
				{
					ExtendedAttributeDefinition foundDefinition = CollectionUtil
						.findFirstByCondition(ExtendedAttributeDefinition.class, definitions,
											  new ExtendedAttributeIdCondition(fieldId));

					if (foundDefinition != null)
					{
						strVal = foundDefinition.getAlias();
					}
				}
			}

			if (StringUtil.isNullOrEmpty(strVal))
			{
				stringResultIndex += defaultItemWidth;
				continue;
			}

			byte[] bytStringResult = ByteWriter.stringToUtf16Bytes(strVal);

			if (bytStringResult.length > stringResultMaxSize)
			{
				byte[][] outbuf0 = new byte[][] { bytStringResult };
				ListUtils.resize(outbuf0, stringResultMaxSize);
				bytStringResult = outbuf0[0];
				bytStringResult[stringResultMaxSize - 2] = '\0';
				bytStringResult[stringResultMaxSize - 1] = '\0';
			}

			ByteWriter.copyBytes(bytStringResult, bytCFNames, stringResultIndex);
			stringResultIndex += bytStringResult.length;
		}

		byte[][] outbuf0 = new byte[][] { bytCFNames };
		ListUtils.resize(outbuf0, stringResultIndex);
		bytCFNames = outbuf0[0];

		customFieldNames = bytCFNames;
	}

	private byte[] customFieldNames;

	final byte[] getCustomFieldNames()
	{
		return customFieldNames;
	}

	/**
	 * Appends one definition: a 36-byte fixed block, then the formula if there is one, the values,
	 * the descriptions, a zeroed area of 2 bytes per value, and the graphical indicator if there
	 * is one. The fixed block is added before its fields are known and is filled in afterwards.
	 */
	final void writeDefinition(final ByteChunkBuffer buffer,
							   final ExtendedAttributeDefinition definition)
	{
		byte[] definitionBytes = new byte[4 + 8 + 8 + 8 + 4 + 4];

		int fixedOffset = buffer.getTotalLength();
		buffer.add(definitionBytes);

		ByteWriter.writeInt32(-1, definitionBytes, 4);

		FlagsCodec.writeFlags(definition, definitionBytes);

		if (definition.getFormula() != null)
		{
			// With a formula, the first word is set to 29 and the formula bytes follow the fixed
			// block directly, before the value lists.
			ByteWriter.writeInt32(29, definitionBytes, 0);
			ExtendedAttributesWriter.writeFormula(buffer, definition);
		}

		byte[] bytValues = null;
		byte[] bytDescriptions = null;

		byte[][] outbuf0 = new byte[][] { bytValues };
		byte[][] outbuf1 = new byte[][] { bytDescriptions };
		writeValueLists(definition, outbuf0, outbuf1);

		bytValues = outbuf0[0];
		bytDescriptions = outbuf1[0];

		// Offsets are measured from fixedOffset. With no formula, no values and no indicator,
		// every slot from 8 to 32 holds 36, the size of the fixed block. Slots 20, 24 and 28 are
		// written back to back, so they always match.
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 8);
		buffer.add(bytValues);
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 12);
		buffer.add(bytDescriptions);
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 16);
		buffer.add(new byte[definition.getValues() != null ? (definition.getValues().size() << 1)
														   : 0]);
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 20);
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 24);
		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 28);

		writeGraphicalIndicator(buffer, definition, definitionBytes, fixedOffset);

		ByteWriter.writeInt32(buffer.getTotalLength() - fixedOffset, definitionBytes, 32);

		// The flags are merged last, so the 29 written for a formula and whatever FlagsCodec put
		// in the low 16 bits survive next to the getFlags bits; only bytes 0 and 1 are rewritten.
		int flags = ByteWriter.readUInt16FromBytes(definitionBytes, 0) & 0xFFFF;

		int flags2 = getFlags(definition);

		ByteWriter.writeInt16(flags2 | flags, definitionBytes, 0);
	}

	/**
	 * Does nothing when the definition has no indicator; otherwise the writer receives the fixed
	 * block and its start offset.
	 */
	private static void writeGraphicalIndicator(final ByteChunkBuffer definitionsBuffer,
												final ExtendedAttributeDefinition field,
												byte[] definitionBytes, int definitionOffset)
	{
		if (field.getGraphicalIndicator() == null)
		{
			return;
		}

		new GraphicalIndicatorWriter2(field)
			.writeGraphicalIndicator(definitionsBuffer, field, definitionBytes, definitionOffset);
	}
}
