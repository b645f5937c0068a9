/*
 * Holds a column index and a row index read once from an OffsetTracker in the constructor. Both
 * keys are passed to getOrAdd with -1 as the second argument, and neither value can change
 * afterwards.
 */
package com.aspose.tasks;

final class IndexedCellPosition {
	public IndexedCellPosition(OffsetTracker source) {
		setColumnIndex(source.getOrAdd(205520911, -1));
		setRowIndex(source.getOrAdd(205520913, -1));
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
