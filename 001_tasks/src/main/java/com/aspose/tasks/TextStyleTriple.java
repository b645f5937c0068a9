/*
 * Holds a primary, a secondary and a list TextStyle together with an integer level. The
 * constructor takes them in the order primary, secondary, list, level, and all four go through
 * private setters. After construction only the level can be changed, through setLevel; the three
 * styles stay as they were given.
 */
package com.aspose.tasks;

final class TextStyleTriple {
	private TextStyle primaryStyle;

	private TextStyle listStyle;

	private TextStyle secondaryStyle;

	private int level;

	TextStyleTriple(TextStyle primaryStyle, TextStyle secondaryStyle, TextStyle listStyle, int level) {
		setPrimaryStyle(primaryStyle);
		setSecondaryStyle(secondaryStyle);
		setListStyle(listStyle);
		setLevelValue(level);
	}

	final void setLevel(int value) {
		setLevelValue(value);
	}

	final TextStyle getListStyle() {
		return listStyle;
	}

	private void setListStyle(TextStyle value) {
		listStyle = value;
	}

	final int getLevel() {
		return level;
	}

	private void setLevelValue(int value) {
		level = value;
	}

	final TextStyle getSecondaryStyle() {
		return secondaryStyle;
	}

	private void setSecondaryStyle(TextStyle value) {
		secondaryStyle = value;
	}

	final TextStyle getPrimaryStyle() {
		return primaryStyle;
	}

	private void setPrimaryStyle(TextStyle value) {
		primaryStyle = value;
	}
}
