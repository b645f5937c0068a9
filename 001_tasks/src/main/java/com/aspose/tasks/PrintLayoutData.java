/*
 * Plain holder for a printed table layout: row height, column width, start and end rows and
 * columns, group, indent and sort values, plus three bit masks, read through DurationInfo and
 * filled through setters.
 */
package com.aspose.tasks;

class PrintLayoutData implements DurationInfo
{
	private int rowHeight;

	private int columnWidth;

	private BitMask rowFormat = new BitMask();

	private int startRow;

	private int endRow;

	private int startColumn;

	private int endColumn;

	private boolean repeatHeader;

	private int groupLevel;

	private BitMask columnFormat = new BitMask();

	private int indentLevel;

	private int sortOrder;

	private BitMask cellFormat = new BitMask();

	@Override
	public final int getRowHeight() {
		return rowHeight;
	}

	/**
	 * Setters store any int as given with no range check, so start and end pairs stay in order
	 * only if callers keep them so.
	 */
	public final void setRowHeight(int value) {
		rowHeight = value;
	}

	@Override
	public final int getColumnWidth() {
		return columnWidth;
	}

	public final void setColumnWidth(int value) {
		columnWidth = value;
	}

	/**
	 * Each bit mask passes through copy() both when read and when stored; a null argument to a
	 * mask setter fails with NullPointerException at value.copy().
	 */
	@Override
	public final BitMask getRowFormat() {
		return rowFormat.copy();
	}

	public final void setRowFormat(BitMask value) {
		rowFormat = value.copy();
	}

	@Override
	public final int getStartRow() {
		return startRow;
	}

	public final void setStartRow(int value) {
		startRow = value;
	}

	@Override
	public final int getEndRow() {
		return endRow;
	}

	public final void setEndRow(int value) {
		endRow = value;
	}

	@Override
	public final int getStartColumn() {
		return startColumn;
	}

	public final void setStartColumn(int value) {
		startColumn = value;
	}

	@Override
	public final int getEndColumn() {
		return endColumn;
	}

	public final void setEndColumn(int value) {
		endColumn = value;
	}

	@Override
	public final int getGroupLevel() {
		return groupLevel;
	}

	public final void setGroupLevel(int value) {
		groupLevel = value;
	}

	@Override
	public final BitMask getColumnFormat() {
		return columnFormat.copy();
	}

	public final void setColumnFormat(BitMask value) {
		columnFormat = value.copy();
	}

	@Override
	public final int getIndentLevel() {
		return indentLevel;
	}

	public final void setIndentLevel(int value) {
		indentLevel = value;
	}

	@Override
	public final int getSortOrder() {
		return sortOrder;
	}

	public final void setSortOrder(int value) {
		sortOrder = value;
	}

	@Override
	public final BitMask getCellFormat() {
		return cellFormat.copy();
	}

	public final void setCellFormat(BitMask value) {
		cellFormat = value.copy();
	}

	/**
	 * The header flag starts false until setRepeatHeader is called, just as the int fields start
	 * at zero.
	 */
	public final boolean isRepeatHeader() {
		return repeatHeader;
	}

	public final void setRepeatHeader(boolean value) {
		repeatHeader = value;
	}
}
