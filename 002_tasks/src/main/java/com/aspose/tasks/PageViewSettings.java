/*
 * Holds view-specific print options as independent fields with paired getters and setters. With no
 * constructor, every flag starts false and firstColumnsCount starts at 0, and the setters store
 * values without checks, so a negative count is kept as given.
 */
package com.aspose.tasks;

public class PageViewSettings {
	/**
	 * Nothing here ties this count to printAllSheetColumns or printFirstColumnsCountOnAllPages;
	 * each field is read and written on its own.
	 */
	private int firstColumnsCount;
	private boolean fitTimescaleToEndOfPage;
	private boolean printAllSheetColumns;
	private boolean printBlankPages;
	private boolean printFirstColumnsCountOnAllPages;
	private boolean printNotes;

	public final int getFirstColumnsCount() {
		return this.firstColumnsCount;
	}

	public final void setFirstColumnsCount(int value) {
		this.firstColumnsCount = value;
	}

	public final boolean getFitTimescaleToEndOfPage() {
		return this.fitTimescaleToEndOfPage;
	}

	public final void setFitTimescaleToEndOfPage(boolean value) {
		this.fitTimescaleToEndOfPage = value;
	}

	public final boolean getPrintAllSheetColumns() {
		return this.printAllSheetColumns;
	}

	public final void setPrintAllSheetColumns(boolean value) {
		this.printAllSheetColumns = value;
	}

	public final boolean getPrintBlankPages() {
		return this.printBlankPages;
	}

	public final void setPrintBlankPages(boolean value) {
		this.printBlankPages = value;
	}

	public final boolean getPrintFirstColumnsCountOnAllPages() {
		return this.printFirstColumnsCountOnAllPages;
	}

	public final void setPrintFirstColumnsCountOnAllPages(boolean value) {
		this.printFirstColumnsCountOnAllPages = value;
	}

	public final boolean getPrintNotes() {
		return this.printNotes;
	}

	public final void setPrintNotes(boolean value) {
		this.printNotes = value;
	}
}
