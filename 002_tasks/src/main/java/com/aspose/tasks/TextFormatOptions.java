/*
 * Text display options: a Color setting, width, label, visibility, position and name, plus
 * getDescription, which renders them as one summary string. The constructor starts from the
 * default color, width 11 and a fixed label.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;


class TextFormatOptions
    extends TextWriterBase
{
	private com.aspose.tasks.private_.drawing.Color settings = new com.aspose.tasks.private_.drawing.Color();

	/**
	 * The Color is passed through copy() both here and in setSettings.
	 */
	public final com.aspose.tasks.private_.drawing.Color getSettings()
	{
		return (this.settings.copy());
	}

	public final void setSettings(com.aspose.tasks.private_.drawing.Color value)
	{
		this.settings = value.copy();
	}

	private String name;

	public final String getName()
	{
		return this.name;
	}
	/**
	 * Its setter is package-private, so only code in this package can change it.
	 */
	private int position;

	public final int getPosition()
	{
		return this.position;
	}

	final void setPosition(int value)
	{
		this.position = value;
	}

	private String label;

	public final String getLabel()
	{
		return this.label;
	}

	public final void setLabel(String value)
	{
		this.label = value;
	}

	private int width;

	public final int getWidth()
	{
		return this.width;
	}

	public final void setWidth(int value)
	{
		this.width = value;
	}

	private boolean visible;

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final void setVisible(boolean value)
	{
		this.visible = value;
	}


	public TextFormatOptions()
	{
		setSettings(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
		setWidth(11);
		setLabel(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public String getDescription()
	{
		TextBuilder sb = new TextBuilder();
		// Pieces go in a fixed order: a prefix, a visibility part only when visible, the width,
		// the color through formatColor, the label, the name part only when name is non-null, and
		// a closing part.
		sb.append(StringDecoder.decode(new byte[]{}));
		if (isVisible())
		{
			sb.append(StringDecoder.decode(new byte[]{}));
		}
		sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ Integer.valueOf(getWidth()) }));
		sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ formatColor(this.getSettings().copy()) }));
		sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ getLabel() }));
		if (getName() != null)
		{
			sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ getName() }));
		}
		sb.append(StringDecoder.decode(new byte[]{}));
		return sb.toString();
	}
}
