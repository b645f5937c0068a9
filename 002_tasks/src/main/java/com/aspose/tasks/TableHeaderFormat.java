/*
 * Table writer set to 10 columns and 230 rows. It writes fixed bytes into each table record and
 * sets one extra bit when the table is shown in the menu.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TableHeaderFormat
		extends AbstractTableWriter
{
	public TableHeaderFormat(Project project, StorageEntry entry)
	{
		super(project, entry);
		setColumnCount(10);
		setRowCount(230);
		setData(new byte[]{});
	}

	@Override
	protected int bindFields()
	{
		return 6;
	}

	@Override
	protected void writeTableRecord(Table table, byte[] rec)
	{
		rec[2] = 1;
		rec[8] = (byte) 0xd7;
		if (table.getShowInMenu())
		{
			// Byte 8 gets bit value 8 ORed into its integer form only when getShowInMenu is true.
			rec[8] = (byte) (TypeUtil.toInt(Byte.valueOf(rec[8]), 6) | 8);
		}
	}
}
