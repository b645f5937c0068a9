/*
 * Builds two preset task tables of type 1: a standard table with fourteen columns and a compact
 * table with four. Both start with the same three columns. The third column is built by hand
 * because it wraps its text. The shorter addColumn overloads default the data alignment to 0 and
 * the title to null.
 */
package com.aspose.tasks;

class TaskTableFactory
{
	private static void addColumn(Table table, int fieldId, int width)
	{
		addColumn(table, fieldId, width, 0);
	}
	
	private static void addColumn(Table table, int fieldId, int width, int alignText)
	{
		addColumn(table, fieldId, width, alignText, null);
	}
	
	/**
	 * Every column made here has title alignment 0, a wrapped header and unwrapped text; only the
	 * width, field number, data alignment and title vary.
	 */
	private static void addColumn(Table table, int fieldId, int width, int alignData, String title)
	{
		TableField column = new TableField();
		column.setAlignData(alignData);
		column.setAlignTitle(0);
		column.setWidth(width);
		column.setWrapHeader(true);
		column.setWrapText(false);
		column.setField(fieldId);
		column.setTitle(title);
		table.getTableFields().add(column);
	}
	
	static Table createTaskTable()
	{
		Table standardTable = new Table();
		standardTable.setTableType(1);
		standardTable.setName(StringDecoder.decode(new byte[]{}));
		addColumn(standardTable, 205520896, 6, 1);
		addColumn(standardTable, 205520982, 6);
		// Built inline instead of through addColumn because it needs setWrapText(true). Its width
		// of 20 makes it the widest column in either table.
		TableField field = new TableField();
		field.setAlignData(0);
		field.setAlignTitle(0);
		field.setWidth(20);
		field.setWrapHeader(true);
		field.setWrapText(true);
		field.setField(205520897);
		field.setTitle(StringDecoder.decode(new byte[]{}));
		standardTable.getTableFields().add(field);
		addColumn(standardTable, 205521196, 11);
		addColumn(standardTable, 205521195, 13);
		addColumn(standardTable, 205520898, 11);
		addColumn(standardTable, 205520899, 10);
		// These four columns use data alignment 2 and carry their own title, while the other
		// columns keep a null title.
		addColumn(standardTable, 205520900, 10, 2, StringDecoder.decode(new byte[]{}));
		addColumn(standardTable, 205520902, 11, 2, StringDecoder.decode(new byte[]{}));
		addColumn(standardTable, 205520903, 11, 2, StringDecoder.decode(new byte[]{}));
		addColumn(standardTable, 205520914, 11, 2, StringDecoder.decode(new byte[]{}));
		addColumn(standardTable, 205520915, 10);
		addColumn(standardTable, 205520901, 14);
		addColumn(standardTable, 205520906, 13);
		return standardTable;
	}
	
	static Table createCompactTable()
	{
		Table compactTable = new Table();
		compactTable.setTableType(1);
		compactTable.setName(StringDecoder.decode(new byte[]{}));
		addColumn(compactTable, 205520896, 6, 1);
		addColumn(compactTable, 205520982, 6);
		TableField field = new TableField();
		field.setAlignData(0);
		field.setAlignTitle(0);
		field.setWidth(20);
		field.setWrapHeader(true);
		field.setWrapText(true);
		field.setField(205520897);
		field.setTitle(StringDecoder.decode(new byte[]{}));
		compactTable.getTableFields().add(field);
		// The compact table ends with one alignment-2 column after the three shared columns.
		addColumn(compactTable, 205520909, 10, 2);
		return compactTable;
	}
}
