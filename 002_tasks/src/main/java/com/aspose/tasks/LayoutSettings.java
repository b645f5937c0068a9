/*
 * Holds page layout numbers, three BitMask2 rectangles and a gridline flag. Each setter has a
 * plain layout name, but the matching getter is a DateSpan method with an unrelated name, so
 * values are read back through the interface.
 */
package com.aspose.tasks;

class LayoutSettings implements DateSpan {
	/**
	 * Read back through getStartYear. Likewise topMargin is read via getStartMonth, rightMargin
	 * via getStartDay and bottomMargin via getEndYear.
	 */
	private int leftMargin;

	@Override
	public final int getStartYear() {
		return leftMargin;
	}

	public final void setLeftMargin(int value) {
		leftMargin = value;
	}

	private int topMargin;

	@Override
	public final int getStartMonth() {
		return topMargin;
	}

	public final void setTopMargin(int value) {
		topMargin = value;
	}

	/**
	 * The rectangle is stored and returned through copy(), so setHeaderRect, setFooterRect and
	 * setPrintArea throw on a null argument. The three rectangles are read through getStartTime,
	 * getEndTime and getBounds.
	 */
	private BitMask2 headerRect = new BitMask2();

	@Override
	public final BitMask2 getStartTime() {
		return headerRect.copy();
	}

	public final void setHeaderRect(BitMask2 value) {
		headerRect = value.copy();
	}

	private int rightMargin;

	@Override
	public final int getStartDay() {
		return rightMargin;
	}

	public final void setRightMargin(int value) {
		rightMargin = value;
	}

	private int bottomMargin;

	@Override
	public final int getEndYear() {
		return bottomMargin;
	}

	public final void setBottomMargin(int value) {
		bottomMargin = value;
	}

	/**
	 * Read back through getEndMonth. The fields columnWidth, rowHeight, pageCount and zoomLevel
	 * below come back through getEndDay, getEndHour, getDuration and getOffset.
	 */
	private int gutter;

	@Override
	public final int getEndMonth() {
		return gutter;
	}

	public final void setGutter(int value) {
		gutter = value;
	}

	private int columnWidth;

	@Override
	public final int getEndDay() {
		return columnWidth;
	}

	public final void setColumnWidth(int value) {
		columnWidth = value;
	}

	private int rowHeight;

	@Override
	public final int getEndHour() {
		return rowHeight;
	}

	public final void setRowHeight(int value) {
		rowHeight = value;
	}

	private BitMask2 footerRect = new BitMask2();

	@Override
	public final BitMask2 getEndTime() {
		return footerRect.copy();
	}

	public final void setFooterRect(BitMask2 value) {
		footerRect = value.copy();
	}

	private int pageCount;

	@Override
	public final int getDuration() {
		return pageCount;
	}

	public final void setPageCount(int value) {
		pageCount = value;
	}

	private int zoomLevel;

	@Override
	public final int getOffset() {
		return zoomLevel;
	}

	public final void setZoomLevel(int value) {
		zoomLevel = value;
	}

	private BitMask2 printArea = new BitMask2();

	@Override
	public final BitMask2 getBounds() {
		return printArea.copy();
	}

	public final void setPrintArea(BitMask2 value) {
		printArea = value.copy();
	}

	/**
	 * The only field here with no DateSpan getter.
	 */
	private boolean showGridlines;

	public final boolean isShowGridlines() {
		return showGridlines;
	}

	public final void setShowGridlines(boolean value) {
		showGridlines = value;
	}
}
