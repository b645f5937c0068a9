/*
 * Builds a text description from a level and two colors. getDescription joins fixed decoded
 * pieces, a level entry looked up through StringTable2 and up to two formatted color entries, then
 * returns the text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

class CalendarSummary extends TextWriterBase {
	public CalendarSummary() {
		setLevel(0);
	}

	/**
	 * Neither color has a setter in this class, so getDescription reads them as the initializers
	 * left them.
	 */
	private Color primaryFlags = new Color();
	private Color secondaryFlags = new Color();

	public final Color getPrimary() {
		return primaryFlags.copy();
	}

	public final Color getSecondary() {
		return secondaryFlags.copy();
	}

	private int startOffset;

	public final int getStartOffset() {
		return startOffset;
	}

	final void setStartOffset(int value) {
		startOffset = value;
	}

	private int level;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int value) {
		level = value;
	}

	@Override
	public String getDescription() {
		TextBuilder builder = new TextBuilder();
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
				new Object[] { StringTable2.getString(getLevel()) }));

		// Each color entry is appended only when Color.areEqual with Color.empty() returns true.
		// The secondary entry is written before the primary one.
		if (Color.areEqual(getSecondary(), Color.empty())) {
			builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] { formatColor(getSecondary().copy()) }));
		}

		if (Color.areEqual(getPrimary(), Color.empty())) {
			builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] { formatColor(getPrimary().copy()) }));
		}

		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringDecoder.decode(new byte[] {}));
		return builder.toString();
	}
}
