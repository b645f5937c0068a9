/*
 * Holds the appearance settings of a chart: a visibility flag, a label flag, a gridline, three
 * pattern colors and four text styles (upper, middle, lower and label). The constructor gives
 * every field a default and then recolors three of the text styles, so the upper style keeps its
 * default color. Each getter returns the stored reference, so changing a returned Gridline or
 * TextStyle changes the settings held here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

class ChartStyles {
	public ChartStyles() {
		setGridline(Gridline.createDefault());
		setMiddleTextStyle(TextStyle.createDefaultStyle());
		setUpperTextStyle(TextStyle.createDefaultStyle());
		// The setters do no checks, so a later caller may replace any of these defaults, including
		// with null.
		setFillPattern(Color.GRID_BORDER);
		setSecondaryPattern(Color.GRID_MINOR);
		setPrimaryPattern(Color.GRID_MAJOR);
		setShowLabels(true);
		setVisible(true);
		setLabelTextStyle(TextStyle.createDefaultStyle());
		setLowerTextStyle(TextStyle.createDefaultStyle());
		// These color changes go through the getters, so they need the text style fields assigned
		// earlier in this constructor; placed above those setters they would dereference null.
		getMiddleTextStyle().setColor(Color.toColor(Color.getBlack()));
		getLabelTextStyle().setColor(Color.toColor(Color.getRed()));
		getLowerTextStyle().setColor(Color.toColor(Color.getGray()));
	}

	private boolean visible;

	public final boolean getVisible() {
		return visible;
	}

	public final void setVisible(boolean value) {
		visible = value;
	}

	private Gridline gridline;

	public final Gridline getGridline() {
		return gridline;
	}

	public final void setGridline(Gridline value) {
		gridline = value;
	}

	private Color primaryPattern;

	public final Color getPrimaryPattern() {
		return primaryPattern;
	}

	public final void setPrimaryPattern(Color value) {
		primaryPattern = value;
	}

	private Color secondaryPattern;

	public final Color getSecondaryPattern() {
		return secondaryPattern;
	}

	public final void setSecondaryPattern(Color value) {
		secondaryPattern = value;
	}

	private TextStyle upperTextStyle;

	public final TextStyle getUpperTextStyle() {
		return upperTextStyle;
	}

	public final void setUpperTextStyle(TextStyle value) {
		upperTextStyle = value;
	}

	private TextStyle lowerTextStyle;

	public final TextStyle getLowerTextStyle() {
		return lowerTextStyle;
	}

	public final void setLowerTextStyle(TextStyle value) {
		lowerTextStyle = value;
	}

	private Color fillPattern;

	public final Color getFillPattern() {
		return fillPattern;
	}

	public final void setFillPattern(Color value) {
		fillPattern = value;
	}

	private TextStyle middleTextStyle;

	public final TextStyle getMiddleTextStyle() {
		return middleTextStyle;
	}

	public final void setMiddleTextStyle(TextStyle value) {
		middleTextStyle = value;
	}

	private boolean showLabels;

	public final boolean getShowLabels() {
		return showLabels;
	}

	public final void setShowLabels(boolean value) {
		showLabels = value;
	}

	private TextStyle labelTextStyle;

	public final TextStyle getLabelTextStyle() {
		return labelTextStyle;
	}

	public final void setLabelTextStyle(TextStyle value) {
		labelTextStyle = value;
	}
}
