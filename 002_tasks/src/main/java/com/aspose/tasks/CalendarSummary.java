package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.system.StringUtils;

class CalendarSummary extends com.aspose.tasks.StringTemplateBase {
	public CalendarSummary() {
		setLevel(0);
	}

	private Fonts primaryFlags = new Fonts();
	private Fonts secondaryFlags = new Fonts();

	public final Fonts getPrimary() {
		return primaryFlags.copy();
	}

	public final Fonts getSecondary() {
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
	public String describe() {
		StringBuilder builder = new StringBuilder();
		builder.append(EncodedStrings.decode(new byte[] {}));
		builder.append(StringUtils.format(EncodedStrings.decode(new byte[] {}),
				new Object[] { StringTable2.getString(getLevel()) }));

		if (Fonts.contains(getSecondary(), Fonts.DEFAULT)) {
			builder.append(StringUtils.format(EncodedStrings.decode(new byte[] {}),
					new Object[] { formatRgb(getSecondary().copy()) }));
		}

		if (Fonts.contains(getPrimary(), Fonts.DEFAULT)) {
			builder.append(StringUtils.format(EncodedStrings.decode(new byte[] {}),
					new Object[] { formatRgb(getPrimary().copy()) }));
		}

		builder.append(EncodedStrings.decode(new byte[] {}));
		builder.append(EncodedStrings.decode(new byte[] {}));
		return builder.toString();
	}
}
