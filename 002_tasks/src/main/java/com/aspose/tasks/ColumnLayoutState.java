/*
 * Pairs a settable integer index with a dictionary from view columns to styled text; the
 * constructor creates the dictionary empty and the getter returns it by reference for callers to
 * fill.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class ColumnLayoutState
{
	private int index;

	private Dictionary<ViewColumn, StyledText> columns;

	public ColumnLayoutState()	{
		setColumns(new Dictionary<ViewColumn, StyledText>());
	}

	public final Dictionary<ViewColumn, StyledText> getColumns()	{
		return columns;
	}

	private void setColumns(Dictionary<ViewColumn, StyledText> value)	{
		this.columns = value;
	}

	public final int getIndex()	{
		return index;
	}

	public final void setIndex(int value)	{
		this.index = value;
	}
}
