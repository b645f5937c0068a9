/*
 * Formats a group of entries as text: a header built from a constant label, then each entry's
 * describe output in iteration order, then a closing string. Each entry's describe pairs its
 * getLabel value with either getTitle or getText, chosen by the useLabel flag.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class MemberEntry extends TextWriter {
	private static final String label = StringDecoder.decode(new byte[] {});

	public final String getLabel() {
		return title;
	}

	public final void setLabel(String value) {
		title = value;
	}

	/**
	 * Backs getLabel and setLabel; getTitle and getText likewise use text and prefix.
	 */
	private String title;

	public final String getTitle() {
		return text;
	}

	public final void setTitle(String value) {
		text = value;
	}

	private String text;

	public final String getText() {
		return prefix;
	}

	public final void setText(String value) {
		prefix = value;
	}

	private String prefix;

	public final boolean isUseLabel() {
		return useLabel;
	}

	public final void setUseLabel(boolean value) {
		useLabel = value;
	}

	private boolean useLabel;

	public static String formatList(AssignmentList<MemberEntry> group) {
		TextBuilder collector = new TextBuilder();
		// writeEmpty runs on the builder before the header is appended; an empty group yields only
		// the header and closing text.
		writeEmpty(collector);
		collector.append(StringUtil.format(StringDecoder.decode(new byte[] {}), label));
		Iterator<MemberEntry> iterator = group.iterator();
		try {
			while (iterator.hasNext()) {
				MemberEntry entry = iterator.next();
				collector.append(entry.describe());
			}
		} finally {
			// Disposal sits in finally so a closable iterator is released even if describe throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		collector.append(StringDecoder.decode(new byte[] {}));
		return collector.toString();
	}

	@Override
	public String describe() {
		if (isUseLabel()) {
			return StringUtil.format(StringDecoder.decode(new byte[] {}), getTitle(), getLabel());
		} else {
			return StringUtil.format(StringDecoder.decode(new byte[] {}), getText(), getLabel());
		}
	}
}
