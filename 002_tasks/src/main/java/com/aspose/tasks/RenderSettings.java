/*
 * Holds the parameters for one rendering pass: a renderer, scale, margin, save options, page
 * setup, view, frame converter and text style. All of these are set once in the constructor
 * through private setters and can only be read afterwards. The only value callers can change later
 * is the enabled flag.
 */
package com.aspose.tasks;

final class RenderSettings
{
	/**
	 * Starts false and stays so until setEnabled is called, since the constructor never sets it.
	 */
	private boolean enabled;

	private BarRenderer2 privateSource;

	public final BarRenderer2 getSource()
	{
		return privateSource;
	}

	private void setSource(BarRenderer2 value)
	{
		privateSource = value;
	}

	private TextStyleSet privatePageSetup;

	public final TextStyleSet getPageSetup()
	{
		return privatePageSetup;
	}

	private void setPageSetup(TextStyleSet value)
	{
		privatePageSetup = value;
	}

	private float privateMargin;

	public final float getMargin()
	{
		return privateMargin;
	}

	private void setMargin(float value)
	{
		privateMargin = value;
	}

	private SaveOptions privateSaveOptions;

	public final SaveOptions getSaveOptions()
	{
		return privateSaveOptions;
	}

	private void setSaveOptions(SaveOptions value)
	{
		privateSaveOptions = value;
	}

	private TextStyle privateTextStyle;

	public final TextStyle getTextStyle()
	{
		return privateTextStyle;
	}

	private void setTextStyle(TextStyle value)
	{
		privateTextStyle = value;
	}

	private TextConverter privateFrame;

	public final TextConverter getFrame()
	{
		return privateFrame;
	}

	private void setFrame(TextConverter value)
	{
		privateFrame = value;
	}

	private View privateView;

	public final View getView()
	{
		return privateView;
	}

	private void setView(View value)
	{
		privateView = value;
	}

	private float privateScale;

	public final float getScale()
	{
		return privateScale;
	}

	private void setScale(float value)
	{
		privateScale = value;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * The renderer argument is stored as the source and the style argument as the text style;
	 * every argument is stored as given, with no null checks.
	 */
	public RenderSettings(BarRenderer2 gridLineRenderer, float scale, float margin, SaveOptions saveOption, TextStyleSet pageSetup, View view, TextConverter frame, TextStyle gridLineStyle)

	{
		setSource(gridLineRenderer);
		setScale(scale);
		setMargin(margin);
		setSaveOptions(saveOption);
		setPageSetup(pageSetup);
		setView(view);
		setFrame(frame);
		setTextStyle(gridLineStyle);
	}
}
