/*
 * Holds a paragraph's ordered TextRun list and an optional default font.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class Paragraph {
	private ItemList<TextRun> runs;
	private FontInfo defaultFont;

	/**
	 * The run list is created here, and its setter is private, so callers add runs to the list
	 * returned by getRuns.
	 */
	public Paragraph() {
		setRuns(new ItemList<TextRun>());
	}

	public final ItemList<TextRun> getRuns() {
		return runs;
	}
	private void setRuns(ItemList<TextRun> value) {
		runs = value;
	}

	public final FontInfo getDefaultFont() {
		return defaultFont;
	}

	public final boolean hasDefaultFont() {
		return getDefaultFont() != null;
	}
}
