/*
 * Holds the settings used to render a project view to pages: the view and its settings, page size,
 * timescale, date range, legend and drawing flags, and the style lists. Public getters and setters
 * cover most settings. The style lists, the non-working time color and the raw DateTimeValue dates
 * have package-level accessors for the writer. The writer reports the page count back through the
 * package-private setPageCount, so outside callers can only read it. The copy constructor gives a
 * new instance with the same settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Date;

/**
 * Options of saving a project as a rendered document (pages of a view): the view, the page size,
 * the timescale, the date range, the styles and the page count the writer reports back.
 */
public abstract class SaveOptions extends SimpleSaveOptions
{
	private ProjectView view;
	private View viewSettings;
	private int timescale;
	/**
	 * These defaults differ from Java's zero values: the page size starts at
	 * PageSize.DefinedInView and the custom size at SizeF.EMPTY.
	 */
	private int pageSize = PageSize.DefinedInView;
	private SizeF customPageSize = SizeF.EMPTY;
	private int presentationFormat;
	private int legendDrawingOptions;
	private boolean legendOnEachPage;
	private boolean fitContent;
	private boolean markCriticalTasks;
	private boolean rollUpGanttBars;
	/**
	 * On by default, unlike the other boolean flags, which all start false.
	 */
	private boolean drawNonWorkingTime = true;
	private boolean useGradientBrush;
	private boolean renderToSinglePage;
	private boolean fitTimescaleToEndOfPage;
	private boolean portrait;
	private Color nonWorkingTimeColor = Color.empty();
	/**
	 * The three style lists start null, and the copy constructor keeps a null list null.
	 */
	private ItemList<BarStyle> barStyles;
	private ItemList<TextStyle> textStyles;
	private ItemList<Gridline> gridlines;
	/**
	 * Both dates start at DateTimeValue.MIN_VALUE and reach callers through DateTimeValue.toDate.
	 */
	private DateTimeValue startDate = DateTimeValue.MIN_VALUE;
	private DateTimeValue endDate = DateTimeValue.MIN_VALUE;
	private int pageCount;

	protected SaveOptions()
	{
	}

	/**
	 * Copies the settings of another instance.
	 */
	SaveOptions(SaveOptions source)
	{
		// Settings held by SimpleSaveOptions go through its setters; the fields below are assigned
		// directly, with view and viewSettings referring to the same objects as the source.
		setSaveFormat(source.getSaveFormat());
		setProject(source.getProject());
		setTasksFilter(source.getTasksFilter());
		setTasksComparer(source.getTasksComparer());
		this.view = source.view;
		this.viewSettings = source.viewSettings;
		this.timescale = source.timescale;
		this.pageSize = source.pageSize;
		// Value-like fields are taken through copy(), and each non-null list becomes a new
		// ItemList constructed from the source's list.
		this.customPageSize = source.customPageSize.copy();
		this.presentationFormat = source.presentationFormat;
		this.legendDrawingOptions = source.legendDrawingOptions;
		this.legendOnEachPage = source.legendOnEachPage;
		this.fitContent = source.fitContent;
		this.markCriticalTasks = source.markCriticalTasks;
		this.rollUpGanttBars = source.rollUpGanttBars;
		this.drawNonWorkingTime = source.drawNonWorkingTime;
		this.useGradientBrush = source.useGradientBrush;
		this.renderToSinglePage = source.renderToSinglePage;
		this.fitTimescaleToEndOfPage = source.fitTimescaleToEndOfPage;
		this.portrait = source.portrait;
		this.nonWorkingTimeColor = source.nonWorkingTimeColor.copy();
		this.barStyles = source.barStyles == null ? null : new ItemList<BarStyle>(source.barStyles);
		this.textStyles = source.textStyles == null ? null : new ItemList<TextStyle>(source.textStyles);
		this.gridlines = source.gridlines == null ? null : new ItemList<Gridline>(source.gridlines);
		this.startDate = source.startDate.copy();
		this.endDate = source.endDate.copy();
		this.pageCount = source.pageCount;
	}

	/**
	 * Gets the view (the columns) that is rendered.
	 */
	public final ProjectView getView()
	{
		return view;
	}

	public final void setView(ProjectView value)
	{
		view = value;
	}

	/**
	 * Gets the view whose settings are used, or null for the default view of the presentation format.
	 */
	public final View getViewSettings()
	{
		return viewSettings;
	}

	public final void setViewSettings(View value)
	{
		viewSettings = value;
	}

	/**
	 * Gets the timescale (a {@link Timescale} value).
	 */
	public final int getTimescale()
	{
		return timescale;
	}

	public final void setTimescale(int value)
	{
		timescale = value;
	}

	/**
	 * Gets the page size (a {@link PageSize} value).
	 */
	public final int getPageSize()
	{
		return pageSize;
	}

	public final void setPageSize(int value)
	{
		pageSize = value;
	}

	/**
	 * Gets the custom page size; empty when the page size is used.
	 */
	public final SizeF getCustomPageSize()
	{
		return customPageSize;
	}

	public final void setCustomPageSize(SizeF value)
	{
		customPageSize = value;
	}

	/**
	 * Gets the size of the output pages: a page of the chosen page size.
	 */
	SizeF getOutputPageSize()
	{
		// Only the page size value is used here; customPageSize and the portrait flag are not read
		// by this method.
		return PageSizes.getPageSize(getPageSize());
	}

	/**
	 * Gets the presentation format (a PresentationFormat value).
	 */
	public final int getPresentationFormat()
	{
		return presentationFormat;
	}

	public final void setPresentationFormat(int value)
	{
		presentationFormat = value;
	}

	/**
	 * Gets how the legend is drawn (a LegendDrawingOptions value).
	 */
	public final int getLegendDrawingOptions()
	{
		return legendDrawingOptions;
	}

	public final void setLegendDrawingOptions(int value)
	{
		legendDrawingOptions = value;
	}

	public final boolean getLegendOnEachPage()
	{
		return legendOnEachPage;
	}

	public final void setLegendOnEachPage(boolean value)
	{
		legendOnEachPage = value;
	}

	public final boolean getFitContent()
	{
		return fitContent;
	}

	public final void setFitContent(boolean value)
	{
		fitContent = value;
	}

	public final boolean getMarkCriticalTasks()
	{
		return markCriticalTasks;
	}

	public final void setMarkCriticalTasks(boolean value)
	{
		markCriticalTasks = value;
	}

	public final boolean getRollUpGanttBars()
	{
		return rollUpGanttBars;
	}

	public final void setRollUpGanttBars(boolean value)
	{
		rollUpGanttBars = value;
	}

	public final boolean getDrawNonWorkingTime()
	{
		return drawNonWorkingTime;
	}

	public final void setDrawNonWorkingTime(boolean value)
	{
		drawNonWorkingTime = value;
	}

	/**
	 * Unlike the other accessors, these two are not final, so subclasses may override them.
	 */
	public boolean getUseGradientBrush()
	{
		return useGradientBrush;
	}

	public void setUseGradientBrush(boolean value)
	{
		useGradientBrush = value;
	}

	public final boolean getRenderToSinglePage()
	{
		return renderToSinglePage;
	}

	public final void setRenderToSinglePage(boolean value)
	{
		renderToSinglePage = value;
	}

	public final boolean getFitTimescaleToEndOfPage()
	{
		return fitTimescaleToEndOfPage;
	}

	public final void setFitTimescaleToEndOfPage(boolean value)
	{
		fitTimescaleToEndOfPage = value;
	}

	/**
	 * Gets the page orientation setting: when set, the width and height of the output page size
	 * are swapped.
	 */
	public final boolean isPortrait()
	{
		return portrait;
	}

	public final void setPortrait(boolean value)
	{
		portrait = value;
	}

	final Color getNonWorkingTimeColor()
	{
		return nonWorkingTimeColor;
	}

	final void setNonWorkingTimeColor(Color value)
	{
		nonWorkingTimeColor = value;
	}

	final ItemList<BarStyle> getBarStyleList()
	{
		return barStyles;
	}

	final void setBarStyleList(ItemList<BarStyle> value)
	{
		barStyles = value;
	}

	final ItemList<TextStyle> getTextStyleList()
	{
		return textStyles;
	}

	final void setTextStyleList(ItemList<TextStyle> value)
	{
		textStyles = value;
	}

	final ItemList<Gridline> getGridlineList()
	{
		return gridlines;
	}

	final void setGridlineList(ItemList<Gridline> value)
	{
		gridlines = value;
	}

	/**
	 * Gets the start of the rendered date range; null when the project start is used.
	 */
	public final Date getStartDate()
	{
		// Converted through DateTimeValue.toDate on every call; setStartDate stores
		// DateTimeValue.fromDate of its argument, not the Date itself.
		return DateTimeValue.toDate(startDate);
	}

	public final void setStartDate(Date value)
	{
		startDate = DateTimeValue.fromDate(value);
	}

	/**
	 * Gets the end of the rendered date range; null when the project finish is used.
	 */
	public final Date getEndDate()
	{
		return DateTimeValue.toDate(endDate);
	}

	public final void setEndDate(Date value)
	{
		endDate = DateTimeValue.fromDate(value);
	}

	final DateTimeValue getStartDateTime()
	{
		// Returns the stored value itself, while setStartDateValue stores value.copy(); despite
		// the different names, both work on the same startDate field.
		return startDate;
	}

	final void setStartDateValue(DateTimeValue value)
	{
		startDate = value.copy();
	}

	/**
	 * Reads the same endDate field that getEndDate converts and that setEndDate and
	 * setEndDateValue both write.
	 */
	final DateTimeValue getFinishDateTime()
	{
		return endDate;
	}

	final void setEndDateValue(DateTimeValue value)
	{
		endDate = value.copy();
	}

	/**
	 * Gets the number of pages the last save wrote.
	 */
	public final int getPageCount()
	{
		return pageCount;
	}

	final void setPageCount(int value)
	{
		pageCount = value;
	}

	/**
	 * Options that carry font settings.
	 */
	interface IFontSettingsOptions
	{
		/**
		 * Lets code read font settings from any options object that carries them without knowing
		 * its concrete type.
		 */
		FontSettings getFontSettings();
	}

	/**
	 * Options that can reduce the gap above the page footer.
	 */
	interface FooterOptions
	{
		boolean getReduceFooterGap();
	}
}
