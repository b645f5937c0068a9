/*
 * Serialises a table's columns into a byte block. A 12-byte head holds the table uid at byte 0,
 * the column count minus one at byte 4 and flag bits at byte 8. One 115-byte record per field
 * follows, with the id, the width at +4, the alignments at +5 and +7, wrap bits at +9 and the
 * title from +13. TableFieldsReader reads the same layout back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TableFieldsWriter extends TableBlock
{
	public TableFieldsWriter(Project project, StorageEntry storage)
	{
		super(project, storage);
	}

	@Override
	protected byte[] buildTableData(Table table)
	{
		byte[] tableData;

		final int tableFieldSize = 115;
		// A table with no fields gives an empty array, with no header at all.
		if (table.getTableFields().size() == 0)
		{
			tableData = new byte[0];
		}
		else
		{
			// The loop writes one record per iterated field, so the buffer holds them only when
			// countColumns returns at least the field count.
			int size = countColumns(table);
			tableData = new byte[12 + size * tableFieldSize];

			writeTableSettings(table, tableData);

			if (table.getAdjustHeaderRowHeight())
			{
				tableData[8] = (byte)((tableData[8] & 0xFF) | 2);
			}

			if (table.getShowAddNewColumn())
			{
				tableData[8] = (byte)((tableData[8] & 0xFF) | 4);
			}

			BinaryConverter.writeInt32(table.getUid(), tableData, 0);
			BinaryConverter.writeInt16(size - 1, tableData, 4);
			int ptr = 12;

			int i = 0;
			Iterator iterator = table.getTableFields().iterator();
			try
			{
				while (iterator.hasNext())
				{
					TableField tableField = (TableField)iterator.next();
					if (!table.getLockFirstColumn() && i == 0)
					{
						// an unlocked first column is written as field id -1 only
						BinaryConverter.writeInt32(-1, tableData, ptr);
						i++;
					}
					else
					{
						int fieldId = tableField.getField();
						// Three field ids are swapped for other ids when saved. TaskFieldMap2
						// registers those target ids with their own positions and flag masks.
						switch (tableField.getField())
						{
							case 188743709:
								fieldId = 188744967;
								break;
							case 188743715:
								fieldId = 188744965;
								break;
							case 188743716:
								fieldId = 188744966;
								break;
						}

						BinaryConverter.writeInt32(fieldId, tableData, ptr);
						tableData[ptr + 4] = (byte)tableField.getWidth();
						byte[] bytes = BinaryConverter.encodeDefaultString(tableField.getTitle());
						// If the encoded title is null, the title bytes of the record stay zero.
						if (bytes != null)
						{
							BinaryConverter.copyBytes(bytes, tableData, ptr + 13);
						}

						tableData[ptr + 5] = (byte)tableField.getAlignTitle();
						tableData[ptr + 7] = (byte)tableField.getAlignData();

						if (tableField.getWrapHeader())
						{
							tableData[ptr + 9] = (byte)((tableData[ptr + 9] & 0xFF) | 1);
						}
						if (tableField.getWrapText())
						{
							tableData[ptr + 9] = (byte)((tableData[ptr + 9] & 0xFF) | 2);
						}
					}

					ptr += tableFieldSize;
				}
			}
			finally
			{
				// The iterator is disposed even when writing throws, provided it supports
				// disposal.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}
		return tableData;
	}
}
