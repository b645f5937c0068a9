/*
 * Holds a view's column-to-label dictionary, created once in the constructor and never replaced,
 * together with a column count that is set separately.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class ViewColumnStore {
	public ViewColumnStore() {
		setColumns(new Dictionary<ViewColumn, StyledLabel>());
	}

	public final Dictionary<ViewColumn, StyledLabel> getColumns() {
		return columns;
	}

	private void setColumns(Dictionary<ViewColumn, StyledLabel> value) {
		columns = value;
	}

	private com.aspose.tasks.private_.collections.Dictionary<ViewColumn, StyledLabel> columns;

	public final int getColumnCount() {
		return columnCount;
	}

	public final void setColumnCount(int value) {
		columnCount = value;
	}

	/**
	 * Not derived from the dictionary's size.
	 */
	private int columnCount;
}
