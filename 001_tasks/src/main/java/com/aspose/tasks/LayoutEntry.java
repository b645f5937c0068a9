/*
 * Holds a row and column position with a source header and a target info. The setters are private,
 * so every value is fixed at construction.
 */
package com.aspose.tasks;

final class LayoutEntry
{
    private EncryptionHeader source;
    private EncryptionInfo target;
    private int row;
    private int column;
	public LayoutEntry(int row, int column, EncryptionHeader source, EncryptionInfo target)
	{
		setSource(source);
		setTarget(target);
		setRow(row);
		setColumn(column);
	}

	public final EncryptionHeader getSource()
	{
		return source;
	}
	private void setSource(EncryptionHeader value)
	{
		source = value;
	}

	public final EncryptionInfo getTarget()
	{
		return target;
	}
	private void setTarget(EncryptionInfo value)
	{
		target = value;
	}

	public final int getRow()
	{
		return row;
	}
	private void setRow(int value)
	{
		row = value;
	}

	public final int getColumn()
	{
		return column;
	}
	private void setColumn(int value)
	{
		column = value;
	}
}
