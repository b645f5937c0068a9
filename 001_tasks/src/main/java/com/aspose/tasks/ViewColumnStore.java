package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;

final class ViewColumnStore {
	public ViewColumnStore() {
		setColumns(new ItemMap<ViewColumn, StyledLabel>());
	}

	public final ItemMap<ViewColumn, StyledLabel> getColumns() {
		return columns;
	}

	private void setColumns(ItemMap<ViewColumn, StyledLabel> value) {
		columns = value;
	}

	private com.aspose.tasks.private_.collection.ItemMap<ViewColumn, StyledLabel> columns;

	public final int getColumnCount() {
		return columnCount;
	}

	public final void setColumnCount(int value) {
		columnCount = value;
	}

	private int columnCount;
}
