/*
 * Parses a table view definition from binary blocks. parse stores the field and header blocks and
 * the block map, then builds the Table from the header (id, name, type). It lets the subclass read
 * the field block, then reads column settings from the first block found at the trailer, data or
 * header offset. Subclasses supply those three offsets and readBlock. Column settings are fixed
 * 12-byte records, followed after a marker by wrap-header flags that are matched to columns by
 * field id.
 */
package com.aspose.tasks;

abstract class TableReader
{
	/**
	 * Uses only the low four bits: 0 and 1 map to themselves and anything else to 2, so 0x21 gives
	 * 1 and 0x07 gives 2.
	 */
	protected final int parseAlignment(byte align)
	{
		switch (0xFF & align & 0x0F)
		{
			case 0:
				return 0;
			case 1:
				return 1;

			default:
				return 2;

		}
	}

	protected abstract int getHeaderOffset();

	protected abstract int getDataOffset();

	// Finds a 0x00 0xFF ?? 0x00 marker and returns the offset just past it, or -1
	private int findMarkerEnd(int offset, ByteSlice start)
	{
		boolean found = false;

		int index = offset;
		// The check reads index - 1, so offset must be at least 1. The loop stops two short of the
		// end so that index + 2 stays in range.
		for (; index < start.getLength() - 2; index++)
		{
			if ((0xFF & start.byteAt(index)) == 0xFF && (0xFF & start
					.byteAt(index + 2)) == 0
					&& (0xFF & start.byteAt(index - 1)) == 0)
			{
				found = true;
				break;
			}
		}
		return found ? index + 3 : -1;
	}

	protected abstract int getTrailerOffset();

	protected final Table getTable()
	{
		return table;
	}

	private void setTable(Table value)
	{
		table = value;
	}

	private Table table;

	protected void readFields(ByteSlice segment)
	{
		// An empty segment leaves the table's columns and row settings untouched.
		if (!segment.isNotEmpty())
		{
			return;
		}

		readRowSettings(segment.copy());
		int offset = 8;

		// The stored value is one less than the record count. Records are 12 bytes long and start
		// at offset 8, so a stored 2 gives 3 records ending at offset 44.
		int betwnStsFields = (BinaryConverter.readUInt16(segment.copy(), 4) & 0xFFFF) + 1;
		int fieldBlockEndOffset = 0;
		for (int i = 0; i < betwnStsFields; i++)
		{
			TableField field = new TableField();

			field.setField(BinaryConverter.readIntOrZero(segment.copy(), offset));
			// A zero field id in the first record means no locked first column, and that record
			// adds no column.
			if (i == 0 && field.getField() == 0)
			{
				getTable().setLockFirstColumn(false);
			}
			else
			{
				field.setWidth(0xFF & segment.byteAt(offset + 4));

				// Titles sit after the records. The end offset moves past the UTF-16 title and its
				// two-byte terminator, so a 4-character title at 200 ends at 210. The value left
				// by the last column record decides where the marker search starts.
				fieldBlockEndOffset = BinaryConverter
						.readUInt16(segment.copy(), offset + 6) & 0xFFFF;

				if (fieldBlockEndOffset > 0)
				{
					field.setTitle(BinaryConverter
							.readStringToEnd(segment.copy(),
									fieldBlockEndOffset));

					if (field.getTitle() != null)
					{
						fieldBlockEndOffset += field.getTitle().length() * 2 + 2;
					}
				}

				field.setAlignTitle(parseAlignment(segment.byteAt(offset + 8)));
				field.setAlignData(parseAlignment(segment.byteAt(offset + 10)));

				getTable().getTableFields().add(field);
			}
			offset += 12;
		}

		// With no title offset, the marker is searched for right after the records.
		if (fieldBlockEndOffset == 0)
		{
			fieldBlockEndOffset = offset;
		}

		readWrapHeaders(fieldBlockEndOffset, segment.copy());
	}

	private void readWrapHeaders(int offset, ByteSlice segment)
	{
		int betwnStsFields = findMarkerEnd(offset, segment.copy());
		if (betwnStsFields == -1)
		{
			return;
		}

		// After the marker come an int16 entry count, then 8-byte entries holding an int32 field
		// id and a flag byte whose bit 0 turns on header wrapping. Ids with no matching column are
		// skipped.
		int count = BinaryConverter.readUInt16(segment.copy(),
				betwnStsFields) & 0xFFFF;

		betwnStsFields += 2;
		for (int i = 0; i < count; i++)
		{
			int fieldid = BinaryConverter.readIntOrZero(segment.copy(),
					betwnStsFields);
			TableField field = getTable()
					.getTableFields().getByField(fieldid);
			if (field != null)
			{
				field.setWrapHeader(((0xFF &
						segment.byteAt(betwnStsFields +
								4)) & 1) == 0x01);
			}
			betwnStsFields += 8;
		}
	}

	protected abstract void readBlock(ByteSlice block);

	protected final void readRowSettings(ByteSlice segment)
	{
		getTable().setRowHeight(0xFF & segment.byteAt(6));
		getTable().setDateFormat(0xFF & segment.byteAt(7));
	}

	public final Table parse(ByteSlice fieldBlock, ByteSlice headerBlock,
			MaskedIdMap<ByteSlice> blocks, int index)
	{
		fieldBlock.copyTo(fieldBuffer);
		headerBlock.copyTo(headerBuffer);
		mapper = blocks;
		initializeTable(index);
		return getTable();
	}

	private void initializeTable(int uid)
	{
		// Header layout: int32 id at 0, name string from offset 4, int16 table type code at 108.
		int id = BinaryConverter.readInt32Reader(headerBuffer.copy(), 0);

		String name = BinaryConverter.readStringToEnd(headerBuffer.copy(),
				4);

		setTable(new Table(id, uid));
		getTable().setName(name);

		setTableTypeFromCode(BinaryConverter.readUInt16(headerBuffer.copy(),
				108));
		readBlock(fieldBuffer.copy());
		ByteSlice segment = new ByteSlice();
		ByteSlice[] found = { segment };
		// Tries the trailer offset, then the data offset, and only if both are absent the header
		// offset. readInto reports success and fills the one-element holder.
		boolean missing = !mapper.readInto(getTrailerOffset(), found) && !mapper
				.readInto(getDataOffset(), found);
		ByteSlice block = found[0].copy();
		if (missing)
		{
			ByteSlice[] fallback = { block };
			mapper.readInto(getHeaderOffset(), fallback);
			block = fallback[0].copy();
		}

		readFields(block.copy());
	}

	private MaskedIdMap<ByteSlice> mapper;

	private void setTableTypeFromCode(int code)
	{
		// Codes 0 and 1 map directly; every other code becomes type 2.
		switch (code)
		{
			case 0:
				getTable().setTableType(0);
				break;
			case 1:
				getTable().setTableType(1);
				break;

			default:
				getTable().setTableType(2);
				break;

		}
	}

	private ByteSlice headerBuffer = new ByteSlice();

	private ByteSlice fieldBuffer = new ByteSlice();
}
