/*
 * Represents a Gantt chart view, adding bar styles, gridlines, text styles, timescale tiers,
 * colors and display flags to View. Both constructors create the three timescale tiers before
 * calling initDefaults, which writes labels and units into those tiers, names the view, and
 * creates the gridline and text style lists. The auto filters, bar style, custom bar style and
 * table text style lists are created lazily on first access. The two lookup methods scan a list in
 * order and return the first item of the requested type, or null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class GanttChartView extends View implements TimescaleSettings
{
	/**
	 * Stays null until the first call to getAutoFilters creates it.
	 */
	private FilterCollection autoFilters;
	private boolean barRounding;
	private int barSize;
	private ItemList<GanttBarStyle> barStyles;
	private TimescaleTier bottomTimescaleTier;
	private ItemList<GanttBarStyle> customBarStyles;
	private ItemList<Gridlines> gridlines;
	private boolean hideRollupBarsWhenSummaryExpanded;
	private TimescaleTier middleTimescaleTier;

	private com.aspose.tasks.private_.drawing.Color nonWorkingTimeColorValue = new com.aspose.tasks.private_.drawing.Color();
	private com.aspose.tasks.private_.drawing.Color barColorValue = new com.aspose.tasks.private_.drawing.Color();

	private ProgressLines progressLines;
	private boolean rollUpGanttBars;
	private boolean showBarSplits;
	private boolean showDrawings;
	private ItemList<TableTextStyle> tableTextStyles;
	private ItemList<TextStyle> textStyles;
	private int timescaleSizePercentage;
	private TimescaleTier topTimescaleTier;

	/**
	 * The tiers must be set before initDefaults, which calls setLabel and setUnit on them and
	 * would fail on null tiers.
	 */
	public GanttChartView()
	{
		this.setTopTimescaleTier(new TimescaleTier());
		this.setMiddleTimescaleTier(new TimescaleTier());
		this.setBottomTimescaleTier(new TimescaleTier());
		this.setBarRounding(true);
		initDefaults();
	}

	GanttChartView(int uid)
	{
		// Passes the uid to View. The rest matches the public constructor, creating the tiers in a
		// different order, which does not matter because each tier is a separate new object.
		super(uid);
		this.setMiddleTimescaleTier(new TimescaleTier());
		this.setBottomTimescaleTier(new TimescaleTier());
		this.setTopTimescaleTier(new TimescaleTier());
		this.setBarRounding(true);
		initDefaults();
	}

	public final FilterCollection getAutoFilters()
	{
		// Creates the collection on the first call; later calls return that same instance.
		return autoFilters != null ? autoFilters : (autoFilters = new FilterCollection());
	}
	public final boolean getBarRounding()
	{
		return this.barRounding;
	}
	public final void setBarRounding(boolean value)
	{
		this.barRounding = value;
	}
	public final int getBarSize()
	{
		return this.barSize;
	}
	public final void setBarSize(int value)
	{
		this.barSize = value;
	}
	public final List<GanttBarStyle> getBarStyles()
	{
		return ItemList.toList(getBarStyleList());
	}
	final void setBarStyleList(ItemList<GanttBarStyle> value)
	{
		barStyles = value;
	}
	ItemList<GanttBarStyle> getBarStyleList()
	{
		// Because of lazy creation, getBarStyles always gets a list, even when setBarStyleList was
		// never called or was given null.
		return barStyles != null ? barStyles : (barStyles = new ItemList<GanttBarStyle>());
	}
	@Override
	public final TimescaleTier getBottomTimescaleTier()
	{
		return this.bottomTimescaleTier;
	}
	@Override
	public final void setBottomTimescaleTier(TimescaleTier value)
	{
		this.bottomTimescaleTier = value;
	}
	public final List<GanttBarStyle> getCustomBarStyles()
	{
		return ItemList.toList(getCustomBarStyleList());
	}
	final void setCustomBarStyleList(ItemList<GanttBarStyle> value)
	{
		customBarStyles = value;
	}
	ItemList<GanttBarStyle> getCustomBarStyleList()
	{
		// Same lazy creation as getBarStyleList, for the custom styles.
		return customBarStyles != null ? customBarStyles : (customBarStyles = new ItemList<GanttBarStyle>());
	}
	public final List<Gridlines> getGridlines()
	{
		return ItemList.toList(getGridlineList());
	}
	public final void setGridlines(List<Gridlines> value)
	{
		setGridlineList(ItemList.fromList(value));
	}
	/**
	 * Walks the gridlines in list order and returns the first whose type matches, or null if none
	 * does. The finally block disposes a closable iterator on both the early return and the
	 * fall-through.
	 */
	final Gridlines getGridlineByType(int gridlineType)
	{
		Iterator<Gridlines> iterator = getGridlineList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Gridlines g = iterator.next();
				if (g.getType() == gridlineType)
				{
					return g;
				}
			}
			return null;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
	ItemList<Gridlines> getGridlineList()
	{
		// Not created lazily, unlike the bar style lists. initDefaults sets it during
		// construction, but setGridlineList can later replace it, including with null.
		return gridlines;
	}
	void setGridlineList(ItemList<Gridlines> value)
	{
		gridlines = value;
	}
	public final boolean getHideRollupBarsWhenSummaryExpanded()
	{
		return this.hideRollupBarsWhenSummaryExpanded;
	}
	public final void setHideRollupBarsWhenSummaryExpanded(boolean value)
	{
		this.hideRollupBarsWhenSummaryExpanded = value;
	}
	@Override
	public final TimescaleTier getMiddleTimescaleTier()
	{
		return this.middleTimescaleTier;
	}
	@Override
	public final void setMiddleTimescaleTier(TimescaleTier value)
	{
		this.middleTimescaleTier = value;
	}

	public final Color getNonWorkingTimeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getNonWorkingTimeColorValue());
	}
	public final void setNonWorkingTimeColor(Color value)
	{
		setNonWorkingTimeColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}
	com.aspose.tasks.private_.drawing.Color getNonWorkingTimeColorValue()
	{
		return nonWorkingTimeColorValue.copy();
	}
	void setNonWorkingTimeColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		nonWorkingTimeColorValue = value.copy();
	}
	com.aspose.tasks.private_.drawing.Color getBarColorValue()
	{
		return barColorValue.copy();
	}
	void setBarColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		barColorValue = value.copy();
	}
	public final ProgressLines getProgressLines()
	{
		return this.progressLines;
	}
	public final void setProgressLines(ProgressLines value)
	{
		this.progressLines = value;
	}
	public final boolean getRollUpGanttBars()
	{
		return this.rollUpGanttBars;
	}
	public final void setRollUpGanttBars(boolean value)
	{
		this.rollUpGanttBars = value;
	}
	public final boolean getShowBarSplits()
	{
		return this.showBarSplits;
	}
	public final void setShowBarSplits(boolean value)
	{
		this.showBarSplits = value;
	}
	public final boolean getShowDrawings()
	{
		return this.showDrawings;
	}
	public final void setShowDrawings(boolean value)
	{
		this.showDrawings = value;
	}
	public final List<TableTextStyle> getTableTextStyles()
	{
		return ItemList.toList(getTableTextStyleList());
	}
	ItemList<TableTextStyle> getTableTextStyleList()
	{
		return tableTextStyles != null ? tableTextStyles : (tableTextStyles = new ItemList<TableTextStyle>());
	}
	/**
	 * Uses the same first-match scan as getGridlineByType, keyed on the item type, and returns
	 * null when no style matches.
	 */
	final TextStyle getTextStyleByItemType(int itemType)
	{
		Iterator<TextStyle> iterator = getTextStyleList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TextStyle t = iterator.next();
				if (t.getItemType() == itemType)
				{
					return t;
				}
			}
			return null;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	public final List<TextStyle> getTextStyles()
	{
		return ItemList.toList(getTextStyleList());
	}
	public final void setTextStyles(List<TextStyle> value)
	{
		setTextStyleList(ItemList.fromList(value));
	}
	ItemList<TextStyle> getTextStyleList()
	{
		// Set by initDefaults rather than created lazily, like the gridline list.
		return textStyles;
	}
	void setTextStyleList(ItemList<TextStyle> value)
	{
		textStyles = value;
	}
	/**
	 Whether the view shows a usage screen (task or resource usage).
	*/
	final boolean isUsageView()
	{
		return getScreen() == ViewScreen.TaskUsage || getScreen() == ViewScreen.ResourceUsage;
	}
	@Override
	public final int getTimescaleSizePercentage()
	{
		return this.timescaleSizePercentage;
	}
	@Override
	public final void setTimescaleSizePercentage(int value)
	{
		this.timescaleSizePercentage = value;
	}
	@Override
	public final TimescaleTier getTopTimescaleTier()
	{
		return this.topTimescaleTier;
	}
	@Override
	public final void setTopTimescaleTier(TimescaleTier value)
	{
		this.topTimescaleTier = value;
	}

	/**
	 * Runs after the tiers exist. It sets view type 1, creates empty gridline and text style lists
	 * with initial capacities 16 and 20, sets label and unit codes on the bottom and middle tiers,
	 * sets unit -1 on the top tier, and assigns the default Gantt view name.
	 */
	private void initDefaults()
	{
		setViewType(1);
		setGridlineList(new ItemList<Gridlines>(16));
		setTextStyleList(new ItemList<TextStyle>(20));
		getBottomTimescaleTier().setLabel(20);
		getBottomTimescaleTier().setUnit(2);
		getMiddleTimescaleTier().setLabel(13);
		getMiddleTimescaleTier().setUnit(3);
		getTopTimescaleTier().setUnit(-1);
		setName(StringConstants.GANTT_CHART_VIEW_NAME);
	}
}
