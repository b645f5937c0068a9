package com.aspose.tasks;

import com.aspose.tasks.private_.brushes.Brush;
import com.aspose.tasks.private_.drawing.Color;

class ChartStyles {
	public ChartStyles() {
		setGridline(Gridline.createDefault());
		setMiddleTextStyle(TextStyle.createMiddleStyle());
		setUpperTextStyle(TextStyle.createDefault());
		setFillPattern(Brush.FILL_PATTERN);
		setSecondaryPattern(Brush.SECONDARY_PATTERN);
		setPrimaryPattern(Brush.PRIMARY_PATTERN);
		setShowLabels(true);
		setVisible(true);
		setLabelTextStyle(TextStyle.createDefault());
		setLowerTextStyle(TextStyle.createDefault());
		getMiddleTextStyle().setColor(Color.black().toNative());
		getLabelTextStyle().setColor(Color.red().toNative());
		getLowerTextStyle().setColor(Color.gray().toNative());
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

	private Brush primaryPattern;

	public final Brush getPrimaryPattern() {
		return primaryPattern;
	}

	public final void setPrimaryPattern(Brush value) {
		primaryPattern = value;
	}

	private Brush secondaryPattern;

	public final Brush getSecondaryPattern() {
		return secondaryPattern;
	}

	public final void setSecondaryPattern(Brush value) {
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

	private Brush fillPattern;

	public final Brush getFillPattern() {
		return fillPattern;
	}

	public final void setFillPattern(Brush value) {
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
