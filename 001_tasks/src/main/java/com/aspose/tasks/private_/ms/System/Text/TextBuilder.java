/*
 * Wraps a StringBuilder that only it touches and writes values into it in a fixed text form. Null
 * strings, arrays and objects add nothing rather than "null", booleans read "True" or "False", and
 * floating values and objects go through StringUtil.textOf. Ranges are given as a start and a
 * length, which remove, toString, copyTo and the private replace turn into end indexes before
 * calling the StringBuilder.
 */
package com.aspose.tasks.private_.ms.System.Text;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * A mutable string in the form of System.Text.StringBuilder: appends return the builder and write values
 * as System.Object.ToString does, remove and toString take a start and a length, and appendLine ends a
 * line with the platform line separator.
 */
public class TextBuilder {
	private final StringBuilder text;

	public TextBuilder() {
		text = new StringBuilder();
	}

	public TextBuilder(int capacity) {
		text = new StringBuilder(capacity);
	}

	public TextBuilder(String value) {
		text = new StringBuilder(value == null ? "" : value);
	}

	public TextBuilder append(String value) {
		// A bare StringBuilder would append "null"; here a null value adds nothing.
		text.append(value == null ? "" : value);
		return this;
	}

	public TextBuilder append(char value) {
		text.append(value);
		return this;
	}

	public TextBuilder append(char[] value) {
		if (value != null)
			text.append(value);
		return this;
	}

	public TextBuilder append(int value) {
		text.append(value);
		return this;
	}

	public TextBuilder append(long value) {
		text.append(value);
		return this;
	}

	public TextBuilder append(float value) {
		text.append(StringUtil.textOf(value));
		return this;
	}

	public TextBuilder append(double value) {
		text.append(StringUtil.textOf(value));
		return this;
	}

	public TextBuilder append(boolean value) {
		text.append(value ? "True" : "False");
		return this;
	}

	public TextBuilder append(Object value) {
		if (value != null)
			text.append(StringUtil.textOf(value));
		return this;
	}

	public TextBuilder appendLine() {
		// System.lineSeparator gives "\r\n" on Windows and "\n" on most other systems, so the text
		// differs by platform.
		text.append(System.lineSeparator());
		return this;
	}

	public TextBuilder appendLine(String value) {
		append(value);
		text.append(System.lineSeparator());
		return this;
	}

	public TextBuilder appendFormat(String format, Object... args) {
		text.append(StringUtil.format(format, args));
		return this;
	}

	public TextBuilder appendFormat(CultureInfo culture, String format, Object... args) {
		text.append(StringUtil.format(culture, format, args));
		return this;
	}

	public TextBuilder insert(int index, String value) {
		text.insert(index, value == null ? "" : value);
		return this;
	}

	public TextBuilder insert(int index, char value) {
		text.insert(index, value);
		return this;
	}

	public TextBuilder insert(int index, Object value) {
		if (value != null)
			text.insert(index, StringUtil.textOf(value));
		return this;
	}

	public TextBuilder remove(int startIndex, int length) {
		// Start plus length makes the end index. StringBuilder.delete cuts an end past the text
		// back to its length, so a length that is too long removes everything to the end.
		text.delete(startIndex, startIndex + length);
		return this;
	}

	public TextBuilder replace(String oldValue, String newValue) {
		// The window covers the whole text.
		return replace(oldValue, newValue, 0, text.length());
	}

	private TextBuilder replace(String oldValue, String newValue, int startIndex, int count) {
		// An empty oldValue would match at every position, so it is refused.
		if (oldValue == null || oldValue.isEmpty())
			throw new IllegalArgumentException("oldValue");
		String replacement = newValue == null ? "" : newValue;
		// end bounds the window; a match counts only when it ends inside it.
		int end = startIndex + count;
		int at = text.indexOf(oldValue, startIndex);
		while (at >= 0 && at + oldValue.length() <= end) {
			text.replace(at, at + oldValue.length(), replacement);
			// Each replacement moves the window end by the change in length, so the end still
			// marks the same text.
			end += replacement.length() - oldValue.length();
			// The search resumes after the inserted text, so a newValue that contains oldValue is
			// not replaced again. For "abab" with "ab" replaced by "x": first "xab" with end 3,
			// then "xx" with end 2.
			at = text.indexOf(oldValue, at + replacement.length());
		}
		return this;
	}

	public TextBuilder replace(char oldChar, char newChar) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == oldChar)
				text.setCharAt(i, newChar);
		}
		return this;
	}

	public int getLength() {
		return text.length();
	}

	public void setLength(int length) {
		text.setLength(length);
	}

	public void setCapacity(int capacity) {
		// ensureCapacity only grows the buffer; a smaller value changes nothing.
		text.ensureCapacity(capacity);
	}

	public char charAt(int index) {
		return text.charAt(index);
	}

	public void copyTo(int sourceIndex, char[] destination, int destinationIndex, int count) {
		// getChars takes an end index, hence sourceIndex + count.
		text.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	public String toString(int startIndex, int length) {
		return text.substring(startIndex, startIndex + length);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
