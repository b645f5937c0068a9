package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

class Paragraph {
	private List<TextRun> runs;
	private FontInfo defaultFont;

	public Paragraph() {
		setRuns(new List<TextRun>());
	}

	public final List<TextRun> getRuns() {
		return runs;
	}
	private void setRuns(List<TextRun> value) {
		runs = value;
	}

	public final FontInfo getDefaultFont() {
		return defaultFont;
	}

	public final boolean hasDefaultFont() {
		return getDefaultFont() != null;
	}
}
