package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Writes a single Table record.
 */
class TableSettingsWriter extends TableBlockWriter
{
	/**
	 * Initializes a new instance.
	 */
	public TableSettingsWriter(Project project, StorageEntry directory)
	{
		super(project, directory);

		setColumnCount(0x0A);

		setRowCount(0xE6);

		setData(new byte[] { });
	}

	/**
	 * Gets the number of value sinks to initialize.
	 */
	@Override
	protected int initSinks()
	{
		return 6;
	}

	/**
	 * Fills a table record.
	 */
	@Override
	protected void fillTableRecord(Table table, byte[] data)
	{
		data[2] = (byte)((byte) 1);
		data[8] = (byte)((byte)0xd7);

		//Bit - 0000 1101 0111
		if (table.getShowInMenu())
		{
			data[8] = (byte)(TypeUtil.toInt(Byte.valueOf(data[8]), 6) | 8);
		}
	}
}
