/*
 * Mutable holder of grid formatting: enabled and visible flags, a gridline, three colours and five
 * text styles. The constructor assigns every field through its setter and then recolours three of
 * the styles. The setters store whatever they are given without checks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

class ChartGridFormat
{
	public ChartGridFormat()
	{
		// All styles are created before the colour calls at the end, which read the axis, value
		// and label styles back through their getters.
		setGridline(Gridline.createDefault());
		setAxisStyle(TextStyle.createDefaultStyle());
		setTitleStyle(TextStyle.createDefaultStyle());
		// Border, minor and major colours come from fixed grid constants on Color.
		setBorderColor(Color.GRID_BORDER);
		setMinorColor(Color.GRID_MINOR);
		setMajorColor(Color.GRID_MAJOR);
		// A new grid starts both enabled and visible; the two flags are independent and neither
		// setter changes the other.
		setEnabled(true);
		setVisible(true);
		setValueStyle(TextStyle.createDefaultStyle());
		setLabelStyle(TextStyle.createDefaultStyle());
		// Axis text becomes black, value text red and label text gray, while the title style keeps
		// its default colour.
		getAxisStyle().setColorValue(Color.getBlack().copy());
		getValueStyle().setColorValue(Color.getRed().copy());
		getLabelStyle().setColorValue(Color.getGray().copy());
	}

	private boolean visible;

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}

	private Gridline gridline;

	public final Gridline getGridline()
	{
		return gridline;
	}

	public final void setGridline(Gridline value)
	{
		gridline = value;
	}

	private Color majorColor;

	public final Color getMajorColor()
	{
		return majorColor;
	}

	public final void setMajorColor(Color value)
	{
		majorColor = value;
	}

	private Color minorColor;

	public final Color getMinorColor()
	{
		return minorColor;
	}

	public final void setMinorColor(Color value)
	{
		minorColor = value;
	}

	private TextStyle titleStyle;

	public final TextStyle getTitleStyle()
	{
		return titleStyle;
	}

	public final void setTitleStyle(TextStyle value)
	{
		titleStyle = value;
	}

	private TextStyle labelStyle;

	public final TextStyle getLabelStyle()
	{
		return labelStyle;
	}

	public final void setLabelStyle(TextStyle value)
	{
		labelStyle = value;
	}

	private Color borderColor;

	public final Color getBorderColor()
	{
		return borderColor;
	}

	public final void setBorderColor(Color value)
	{
		borderColor = value;
	}

	private TextStyle axisStyle;

	public final TextStyle getAxisStyle()
	{
		return axisStyle;
	}

	public final void setAxisStyle(TextStyle value)
	{
		axisStyle = value;
	}

	private boolean enabled;

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	private TextStyle valueStyle;

	public final TextStyle getValueStyle()
	{
		return valueStyle;
	}

	public final void setValueStyle(TextStyle value)
	{
		valueStyle = value;
	}
}
