package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

class RtfDocument {
	private List<FontSpec> fontSpecs;
	private String title;
	private List<Paragraph> paragraphs;

	public RtfDocument() {
		setFontSpecs(new List<FontSpec>());
		setParagraphs(new List<Paragraph>());
	}

	public final List<FontSpec> getFontSpecs() {
		return fontSpecs;
	}
	private void setFontSpecs(List<FontSpec> value) {
		fontSpecs = value;
	}

	public final String getTitle() {
		return title;
	}
	public final void setTitle(String value) {
		title = value;
	}

	public final List<Paragraph> getParagraphs() {
		return paragraphs;
	}
	private void setParagraphs(List<Paragraph> value) {
		paragraphs = value;
	}
}
