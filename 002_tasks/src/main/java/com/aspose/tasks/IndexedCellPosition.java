package com.aspose.tasks;

final class IndexedCellPosition {
	public IndexedCellPosition(IntSource source) {
		setColumnIndex(source.getInt(205520911, -1));
		setRowIndex(source.getInt(205520913, -1));
	}

	private int rowIndex;

	public final int getRowIndex() {
		return rowIndex;
	}

	private void setRowIndex(int value) {
		rowIndex = value;
	}

	private int columnIndex;

	public final int getColumnIndex() {
		return columnIndex;
	}

	private void setColumnIndex(int value) {
		columnIndex = value;
	}
}
