/*
 * Holds page-setup values: paper size id, scaling percent with its on/off flag, fit-to-pages
 * counts, first page number and orientation. The constructor seeds defaults through the setters
 * and leaves portrait false, and getPaperSize reports every custom id as the single value 1.
 */
package com.aspose.tasks;

public class PageSettings {
	private boolean adjustToPercentOfNormalSize;
	private short firstPageNumber;
	private boolean portrait;
	private int pagesInHeight;
	private int pagesInWidth;
	private int paperSizeId;
	private int percentOfNormalSize;

	public PageSettings() {
		// Defaults go through the setters: paper id 9, 100 percent with scaling on, and one page
		// high by one page wide.
		setFirstPageNumber((short) -32766);
		setPaperSize(9);
		setPercentOfNormalSize(100);
		setAdjustToPercentOfNormalSize(true);
		setPagesInHeight(1);
		setPagesInWidth(1);
	}

	public final boolean getAdjustToPercentOfNormalSize() {
		return this.adjustToPercentOfNormalSize;
	}

	public final void setAdjustToPercentOfNormalSize(boolean value) {
		this.adjustToPercentOfNormalSize = value;
	}

	public final short getFirstPageNumber() {
		return this.firstPageNumber;
	}

	public final void setFirstPageNumber(short value) {
		this.firstPageNumber = value;
	}

	public final int getPagesInHeight() {
		return this.pagesInHeight;
	}

	public final void setPagesInHeight(int value) {
		this.pagesInHeight = value;
	}

	public final int getPagesInWidth() {
		return this.pagesInWidth;
	}

	public final void setPagesInWidth(int value) {
		this.pagesInWidth = value;
	}

	public final int getPaperSize() {
		// Ids that isCustomPaperSize flags collapse to 1, so id 120 gives 1 here while
		// getPaperSizeId still returns 120; id 9 comes back unchanged.
		if (this.isCustomPaperSize())
			return 1;

		return this.getPaperSizeId();
	}

	public final void setPaperSize(int value) {
		this.setPaperSizeId(value);
	}

	public final int getPaperSizeId() {
		return this.paperSizeId;
	}

	public final void setPaperSizeId(int value) {
		this.paperSizeId = value;
	}

	public final int getPercentOfNormalSize() {
		return this.percentOfNormalSize;
	}

	public final void setPercentOfNormalSize(int value) {
		this.percentOfNormalSize = value;
	}

	/**
	 * True for ids 48, 49 and anything above 118; id 118 itself is not custom.
	 */
	final boolean isCustomPaperSize() {
		return this.getPaperSizeId() == 48
				|| this.getPaperSizeId() == 49
				|| this.getPaperSizeId() > 118;
	}

	public final boolean isPortrait() {
		return portrait;
	}

	public final void setPortrait(boolean value) {
		this.portrait = value;
	}
}
