/*
 * Packs extended attribute definitions into a binary block held in state shared with the
 * ExtendedAttributeWriter4 base. prepare writes one fixed 88-byte record per item into the header
 * array. finish then wraps that header in the output array, together with the alias block or a
 * flags prefix, the flags, the trailer and an item count, so prepare must run first. Each record
 * holds the primary and secondary ids, entry-type codes chosen from the definition's CF type, and
 * up to three UIDs written 16 bytes apart.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ExtendedAttributeBlockWriter extends ExtendedAttributeWriter4
{
	ExtendedAttributeBlockWriter(Project project)
	{
		super(project);
	}

	ExtendedAttributeBlockWriter(Project project, int tableType)
	{
		super(project, tableType);
	}

	@Override
	protected void prepare()
	{
		// The header is sized up front at 88 bytes per item, so three items give a 264-byte array,
		// and offset advances by 88 after each record. An empty item list leaves a zero-length
		// header.
		setHeader(new byte[getItems().size() * 88]);
		int offset = 0;

		Iterator iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeWriter4.AttributeItem item = (ExtendedAttributeWriter4.AttributeItem) iterator.next();
				ExtendedAttributeDefinition definition = item.getDefinition();
				int fieldId = item.getSecondaryId();
				int fieldType = item.getPrimaryId();
				String guid;

				// Version 4 writers use the secondary GUID when the item carries a secondary id. A
				// secondary id of -1, or any other version, takes the definition's main GUID.
				if (getVersion() == 4 && fieldId != -1)
					guid = definition.getSecondaryGuid();
				else
					guid = definition.getGuid();

				// The primary id goes at record byte 0 and the secondary id at byte 8. Bytes 4, 12
				// and 16 are filled later by writeEntryType.
				ByteWriter.writeInt32(fieldType, getHeader(), offset);
				ByteWriter.writeInt32(fieldId, getHeader(), offset + 8);

				// Fall back to the guid derived from the field type
				if (StringUtil.isNullOrEmpty(guid))
					guid = GuidUtil.formatGuid(IntHelper.createGuid(fieldType).copy());

				// The fallback can still give an empty string, so the check is repeated, and a
				// missing UID leaves those bytes zero.
				if (!StringUtil.isNullOrEmpty(guid))
					ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), getHeader(), offset + 20);

				// Lookup and default UIDs land at record bytes 36 and 52, each only when the
				// definition has one.
				if (!StringUtil.isNullOrEmpty(definition.getLookupUid()))
					ByteWriter.copyBytes(new CalendarUid(definition.getLookupUid()).toByteArray(), getHeader(), offset + 36);

				if (!StringUtil.isNullOrEmpty(definition.getDefaultGuid()))
					ByteWriter.copyBytes(new CalendarUid(definition.getDefaultGuid()).toByteArray(), getHeader(), offset + 52);

				writeEntryType(definition.getCfType(), offset);
				offset += 88;
			}
		}
		finally
		{
			// ClosableIterator instances are disposed even when writing a record throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	@Override
	protected ExtendedAttributeWriter4 createWriter(int tableType)
	{
		return new ExtendedAttributeBlockWriter(getProject(), tableType);
	}

	@Override
	protected String getAttributeName()
	{
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void finish()
	{
		// With no items the alias block is not built and 12 is used instead. That sends control to
		// the flags-only branch, as does an alias block of 12 bytes or fewer.
		int header1Length = getItems().size() > 0 ? buildAliasBlock().length : 12;
		int blockLength = getItems().size() > 0 ? getHeader().length : 0;
		int offset = 0;

		if (header1Length > 12)
		{
			// The layout is a 4-byte alias length and the alias bytes, then flags and trailer,
			// each as a 4-byte length plus contents, then item count, block length and header. The
			// 36 extra bytes are 4 + 12 + 12 + 8, which fits 8-byte flags and trailer arrays. For
			// two items and a 20-byte alias block the output is 20 + 176 + 36 = 232 bytes.
			setOutput(new byte[header1Length + blockLength + 36]);
			ByteWriter.writeInt32(header1Length, getOutput(), 0);
			ArrayHelper.copy(ArrayHelper.wrap(buildAliasBlock()), 0, ArrayHelper.wrap(getOutput()), 4, header1Length);
			offset += 4 + header1Length;
		}
		else
		{
			// Without an alias block, the prefix slot holds the flags length followed by that many
			// zero bytes. With 8-byte flags and trailer arrays, that gives 44 = 12 + 12 + 12 + 8.
			setOutput(new byte[blockLength + 44]);
			ByteWriter.writeInt32(8, getFlags(), 0);
			ByteWriter.writeInt32(getFlags().length, getOutput(), offset);
			offset += 4 + getFlags().length;
		}

		ByteWriter.writeInt32(8, getFlags(), 0);
		ByteWriter.writeInt32(8, getTrailer(), 0);

		ByteWriter.writeInt32(getFlags().length, getOutput(), offset);
		ArrayHelper.copy(ArrayHelper.wrap(getFlags()), 0, ArrayHelper.wrap(getOutput()), 4 + offset, getFlags().length);
		offset += 4 + getFlags().length;

		ByteWriter.writeInt32(getTrailer().length, getOutput(), offset);
		ArrayHelper.copy(ArrayHelper.wrap(getTrailer()), 0, ArrayHelper.wrap(getOutput()), 4 + offset, getTrailer().length);
		offset += 4 + getTrailer().length;

		// The record count and the byte length come last, just before the records themselves. With
		// no items both are 0 and nothing is copied.
		ByteWriter.writeInt32(getItems().size(), getOutput(), offset);
		ByteWriter.writeInt32(blockLength, getOutput(), offset + 4);
		ArrayHelper.copy(ArrayHelper.wrap(getHeader()), 0, ArrayHelper.wrap(getOutput()), offset + 8, blockLength);
	}

	/**
	 * Each CF type from 1 to 8 selects a pair of codes written at record bytes 4 and 12; for
	 * example, type 4 writes 19 and 3. Any other type gets type 8's codes 8 and 7, plus a 1 at
	 * byte 16.
	 */
	private void writeEntryType(int cfType, int offset)
	{
		switch (cfType)
		{
			case 1:
				setTableType(offset);
				break;
			case 2:
				writeEntry19And1(offset);
				break;
			case 3:
				writeEntry3And2(offset);
				break;
			case 4:
				writeEntry19And3(offset);
				break;
			case 5:
				writeEntry11And4(offset);
				break;
			case 6:
				writeEntry5And5(offset);
				break;
			case 7:
				writeEntry19And6(offset);
				break;
			case 8:
				writeEntry8And7(offset);
				break;
			default:
				ByteWriter.writeInt32(8, getHeader(), offset + 4);
				ByteWriter.writeInt32(7, getHeader(), offset + 12);
				ByteWriter.writeInt32(1, getHeader(), offset + 16);
				break;
		}
	}

	protected void setTableType(int offset)
	{
		ByteWriter.writeInt32(5, getHeader(), offset + 4);
		ByteWriter.writeInt32(0, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry19And1(int offset)
	{
		ByteWriter.writeInt32(19, getHeader(), offset + 4);
		ByteWriter.writeInt32(1, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry3And2(int offset)
	{
		ByteWriter.writeInt32(3, getHeader(), offset + 4);
		ByteWriter.writeInt32(2, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry19And3(int offset)
	{
		ByteWriter.writeInt32(19, getHeader(), offset + 4);
		ByteWriter.writeInt32(3, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry11And4(int offset)
	{
		ByteWriter.writeInt32(11, getHeader(), offset + 4);
		ByteWriter.writeInt32(4, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry5And5(int offset)
	{
		ByteWriter.writeInt32(5, getHeader(), offset + 4);
		ByteWriter.writeInt32(5, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry19And6(int offset)
	{
		ByteWriter.writeInt32(19, getHeader(), offset + 4);
		ByteWriter.writeInt32(6, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}

	private void writeEntry8And7(int offset)
	{
		ByteWriter.writeInt32(8, getHeader(), offset + 4);
		ByteWriter.writeInt32(7, getHeader(), offset + 12);

		ByteWriter.copyBytes(new byte[] {}, getHeader(), offset + 16);
	}
}
