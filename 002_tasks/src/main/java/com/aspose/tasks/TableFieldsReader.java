/*
 * Parses a table block written by TableFieldsWriter. It reads the header, then flag bits in byte
 * 8, then a counted run of 115-byte column records starting at byte 12. Null data leaves the table
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TableFieldsReader extends MenuVisibilityBlock
{
	@Override
	protected void readFields(byte[] data)
	{
		if (data == null)
		{
			return;
		}

		readHeader(data);

		int flags = data[8] & 0xFF;
		getTable().setAdjustHeaderRowHeight((flags & 2) != 0);
		getTable().setShowAddNewColumn((flags & 4) != 0);

		int len = BinaryConverter.readInt16FromBytes(data, 4) & 0xFFFF;
		int pPtr = 12;
		// The stored count is one less than the number of records, to match the writer's size - 1.
		// A stored count of 2 reads three records.
		for (int i = 0; i < len + 1; i++)
		{
			TableField field = new TableField();
			field.setField(FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32FromBytes(data, pPtr)));

			// A first record whose id is -1 only marks an unlocked first column. It adds no field,
			// and the loop skips past its 115 bytes.
			if (i == 0 && field.getField() == -1)
			{
				getTable().setLockFirstColumn(false);
				pPtr += 115;
				continue;
			}

			field.setWidth(data[pPtr + 4] & 0xFF);
			field.setAlignTitle(toAlignment(data[pPtr + 5]));
			field.setAlignData(toAlignment(data[pPtr + 7]));
			field.setWrapHeader((data[pPtr + 9] & 0xFF & 1) != 0);
			field.setWrapText((data[pPtr + 9] & 0xFF & 2) != 0);
			field.setTitle(ByteWriter.bytesToStringAt(data, pPtr + 13));
			// An empty title is stored as null so it matches a column that has no title of its
			// own.
			if (StringUtil.isNullOrEmpty(field.getTitle()))
			{
				field.setTitle(null);
			}

			getTable().getTableFields().add(field);
			pPtr += 115;
		}
	}
}
