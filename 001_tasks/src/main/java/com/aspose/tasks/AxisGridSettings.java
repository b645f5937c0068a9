/*
 * Holds the display settings of a chart axis and its grid: a visible flag, a hidden flag, title,
 * label and value text styles, and major and minor gridlines. The constructor gives every style
 * and gridline a fresh default object, marks the axis hidden and then recolours some of those
 * objects in place. createDefault starts from that state and sets the visible flag. It also
 * replaces the value style and recolours the major gridlines and labels. Most setters are private,
 * so callers outside the class can change only minorVisible, valueStyle and hidden.
 */
package com.aspose.tasks;

final class AxisGridSettings 
{
	public final boolean isVisible() 
	{ 
		return visible;
	}
	private void setVisible(boolean value) 
	{ 
		visible = value;
	}
	private boolean visible;
	public final TextStyle getTitleStyle() 
	{ 
		return titleStyle;
	}
	private void setTitleStyle(TextStyle value) 
	{ 
		titleStyle = value;
	}
	private TextStyle titleStyle;
	public final Gridline getMinorGridlines() 
	{ 
		return minorGridlines;
	}
	private void setMinorGridlines(Gridline value) 
	{ 
		minorGridlines = value;
	}
	private Gridline minorGridlines;
	public final TextStyle getLabelStyle() 
	{ 
		return labelStyle;
	}
	private void setLabelStyle(TextStyle value) 
	{ 
		labelStyle = value;
	}
	private TextStyle labelStyle;
	public final boolean isMinorVisible() 
	{ 
		return minorVisible;
	}
	public final void setMinorVisible(boolean value) 
	{ 
		minorVisible = value;
	}
	private boolean minorVisible;
	/** 
	 Gets and sets the style of the value axis.

	*/
	public final TextStyle getValueStyle() 
	{ 
		return valueStyle;
	}
	public final void setValueStyle(TextStyle value) 
	{ 
		valueStyle = value;
	}
	private TextStyle valueStyle;
	/** 
	 Gets and sets hidden axis.

	*/
	public final boolean isHidden() 
	{ 
		return hidden;
	}
	public final void setHidden(boolean value) 
	{ 
		hidden = value;
	}
	private boolean hidden;
	public final Gridline getMajorGridlines() 
	{ 
		return majorGridlines;
	}
	private void setMajorGridlines(Gridline value) 
	{ 
		majorGridlines = value;
	}
	private Gridline majorGridlines;
	/**
	 * Each instance builds its own gridline here, and the constructor sets its pattern to 0; no
	 * getter in this class returns it.
	 */
	private final Gridline defaultGridline = Gridline.createDefault();
	public AxisGridSettings()
	{
		// The axis starts hidden even in createDefault, which sets visible but never clears
		// hidden, so the two flags are kept independently.
		setHidden(true);
		setValueStyle(TextStyle.createDefaultStyle());
		setTitleStyle(TextStyle.createDefaultStyle());
		setLabelStyle(TextStyle.createDefaultStyle());
		setMajorGridlines(Gridline.createDefault());
		setMinorGridlines(Gridline.createDefault());
		// Colours are set after the setters above because setColorValue changes the objects just
		// stored; reordering would call it on null fields.
		getValueStyle().setColorValue(com.aspose.tasks.private_.drawing.Color.headerText());
		getTitleStyle().setColorValue(com.aspose.tasks.private_.drawing.Color.foreground());
		// Only the minor gridlines are recoloured here, so major gridlines keep the plain default
		// until createDefault recolours them.
		getMinorGridlines().setColorValue(com.aspose.tasks.private_.drawing.Color.gridline());
		defaultGridline.setPattern(0);
	}

	public static AxisGridSettings createDefault()
	{
		// A plain new TextStyle replaces the value style the constructor built, so the header-text
		// colour set there is discarded in favour of the alternate header colour.
		TextStyle textStyle = new TextStyle();
		textStyle.setColorValue(com.aspose.tasks.private_.drawing.Color.alternateHeaderText());
		AxisGridSettings obj = new AxisGridSettings();
		obj.setVisible(true);
		
		obj.setValueStyle(textStyle);
		// These recolour objects the constructor already created; minor gridlines keep the
		// gridline colour and the title keeps the foreground colour.
		obj.getMajorGridlines().setColorValue(com.aspose.tasks.private_.drawing.Color.foreground());
		obj.getLabelStyle().setColorValue(com.aspose.tasks.private_.drawing.Color.foreground());
		return obj;
	}

}
