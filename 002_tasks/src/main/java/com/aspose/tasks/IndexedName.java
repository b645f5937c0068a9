/*
 * Mutable holder for a row index, a column index and a label, set and read through package-level
 * accessors; until they are set, these stay at 0, 0 and null.
 */
package com.aspose.tasks;

final class IndexedName {
	private int rowIndex;

	final int getRowIndex() {
		return rowIndex;
	}

	final void setRowIndex(int value) {
		rowIndex = value;
	}

	private int columnIndex;

	final int getColumnIndex() {
		return columnIndex;
	}

	final void setColumnIndex(int value) {
		columnIndex = value;
	}

	private String label;

	final String getLabel() {
		return label;
	}

	final void setLabel(String value) {
		label = value;
	}
}
