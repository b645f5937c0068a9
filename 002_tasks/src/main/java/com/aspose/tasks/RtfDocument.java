/*
 * Document model holding a title, a list of FontSpec entries and a list of Paragraph items.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class RtfDocument {
	private ItemList<FontSpec> fontSpecs;
	private String title;
	private ItemList<Paragraph> paragraphs;

	/**
	 * Both lists are created up front and their setters are private, so callers fill the returned
	 * lists instead of replacing them.
	 */
	public RtfDocument() {
		setFontSpecs(new ItemList<FontSpec>());
		setParagraphs(new ItemList<Paragraph>());
	}

	public final ItemList<FontSpec> getFontSpecs() {
		return fontSpecs;
	}
	private void setFontSpecs(ItemList<FontSpec> value) {
		fontSpecs = value;
	}

	public final String getTitle() {
		return title;
	}
	public final void setTitle(String value) {
		title = value;
	}

	public final ItemList<Paragraph> getParagraphs() {
		return paragraphs;
	}
	private void setParagraphs(ItemList<Paragraph> value) {
		paragraphs = value;
	}
}
