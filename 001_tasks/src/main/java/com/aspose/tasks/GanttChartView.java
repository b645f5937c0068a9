/*
 * Holds the settings of a Gantt chart view on top of the base view data: timescale tiers, bar and
 * text styles, gridlines, filters, the non-working time color and display flags. Both constructors
 * create the three timescale tiers before calling initialize. initialize then sets the view type,
 * creates the gridline and text style lists, and writes tier labels and units. Bar styles, custom
 * bar styles, table text styles and auto filters are instead created lazily, the first time their
 * getters run.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 <p>Represents a Gantt chart view.</p>*/
public class GanttChartView extends View implements TimescaleSettings {
    /**
     * Stays null until getAutoFilters first runs; that getter creates the collection and stores it
     * here.
     */
    private FilterCollection autoFilters;
    private boolean barRounding;
    private int barSize;
    private TimescaleTier bottomTimescaleTier;
    /**
     * Unlike the bar style lists, this list and textStyles are created in initialize rather than
     * on first access. getGridlinesByType and getTextStyleByItemType iterate them without a null
     * check.
     */
    private ItemList<Gridlines> gridlines;
    private boolean hideRollupBarsWhenSummaryExpanded;
    private TimescaleTier middleTimescaleTier;
    /**
     * Starts as a default-constructed holder, so the color getters have an object to copy before
     * any setter runs.
     */
    private com.aspose.tasks.private_.drawing.Color nonWorkingTimeColorValue = new com.aspose.tasks.private_.drawing.Color();
    private ProgressLines progressLines;
    private boolean rollUpGanttBars;
    private boolean showBarSplits;
    private boolean showDrawings;
    private ItemList<TextStyle> textStyles;
    private int timescaleSizePercentage;
    private TimescaleTier topTimescaleTier;
    /**
     * Both bar style lists stay null until their Internal getters first run. If null is stored
     * through a setter, the next read starts a fresh empty list.
     */
    private ItemList<GanttBarStyle> barStyles;
    private ItemList<GanttBarStyle> customBarStyles;
    private ItemList<TableTextStyle> tableTextStyles;

    /** 
     <p>Initializes a new instance of the class {@link GanttChartView}.</p>*/
    public GanttChartView() {
        // The tiers must exist before initialize, which writes labels and units into them through
        // the getters.
        setTopTimescaleTier(new TimescaleTier());
        setMiddleTimescaleTier(new TimescaleTier());
        setBottomTimescaleTier(new TimescaleTier());
        setBarRounding(true);
        initialize();
    }

    /**
     * Same setup as the public constructor, but the uid is passed on to View. The tiers are set in
     * a different order, which has no effect because each setter touches only its own field.
     */
    GanttChartView(int uid) {
        super(uid);
        setMiddleTimescaleTier(new TimescaleTier());
        setBottomTimescaleTier(new TimescaleTier());
        setTopTimescaleTier(new TimescaleTier());
        setBarRounding(true);
        initialize();
    }

    /** 
     <p>Gets the auto filters of the view.</p>
     
     @return The auto filters of the view.*/
    public final FilterCollection getAutoFilters() {
        // The first call builds an empty collection and keeps it. Every later call returns that
        // same instance, so changes made through it persist in the view.
        FilterCollection filters = this.autoFilters;
        if (filters == null) {
            FilterCollection collection = new FilterCollection();
            this.autoFilters = collection;
            filters = collection;
        }
        return filters;
    }

    public final boolean getBarRounding() {
        return barRounding;
    }

    public final void setBarRounding(boolean value) {
        barRounding = value;
    }

    public final int getBarSize() {
        return barSize;
    }

    public final void setBarSize(int value) {
        barSize = value;
    }

    public final List<GanttBarStyle> getBarStyles() {
        // Goes through getBarStylesInternal, so the backing list exists even if no style was ever
        // set.
        return ItemList.toList(getBarStylesInternal());
    }

    final void setBarStylesInternal(ItemList<GanttBarStyle> barStyles) {
        this.barStyles = barStyles;
    }

    ItemList<GanttBarStyle> getBarStylesInternal() {
        ItemList<GanttBarStyle> styles = this.barStyles;
        if (styles == null) {
            ItemList<GanttBarStyle> list = new ItemList<GanttBarStyle>();
            this.barStyles = list;
            styles = list;
        }
        return styles;
    }

    @Override
    public final TimescaleTier getBottomTimescaleTier() {
        return bottomTimescaleTier;
    }

    @Override
    public final void setBottomTimescaleTier(TimescaleTier value) {
        bottomTimescaleTier = value;
    }

    public final List<GanttBarStyle> getCustomBarStyles() {
        return ItemList.toList(getCustomBarStylesInternal());
    }

    final void setCustomBarStylesInternal(ItemList<GanttBarStyle> customBarStyles) {
        this.customBarStyles = customBarStyles;
    }

    ItemList<GanttBarStyle> getCustomBarStylesInternal() {
        ItemList<GanttBarStyle> styles = this.customBarStyles;
        if (styles == null) {
            ItemList<GanttBarStyle> list = new ItemList<GanttBarStyle>();
            this.customBarStyles = list;
            styles = list;
        }
        return styles;
    }

    public final List<Gridlines> getGridlines() {
        return ItemList.toList(getGridlinesInternal());
    }

    public final void setGridlines(List<Gridlines> value) {
        setGridlinesInternal(ItemList.fromList(value));
    }

    final Gridlines getGridlinesByType(int type) {
        // Linear search that returns the first entry whose type equals the argument. It returns
        // null when nothing matches or the list is empty. For types [2, 5, 5] and a request for 5,
        // the second element is returned. The finally block disposes a closable iterator on both
        // the match return and the no-match return.
        Iterator iterator = getGridlinesInternal().iterator();
        try {
            Gridlines gridlines;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                gridlines = (Gridlines) iterator.next();
            } while (gridlines.getType() != type);
            return gridlines;
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    ItemList<Gridlines> getGridlinesInternal() {
        return gridlines;
    }

    void setGridlinesInternal(ItemList<Gridlines> gridlines) {
        this.gridlines = gridlines;
    }

    public final boolean getHideRollupBarsWhenSummaryExpanded() {
        return hideRollupBarsWhenSummaryExpanded;
    }

    public final void setHideRollupBarsWhenSummaryExpanded(boolean value) {
        hideRollupBarsWhenSummaryExpanded = value;
    }

    @Override
    public final TimescaleTier getMiddleTimescaleTier() {
        return middleTimescaleTier;
    }

    @Override
    public final void setMiddleTimescaleTier(TimescaleTier value) {
        middleTimescaleTier = value;
    }

    public final Color getNonWorkingTimeColor() {
        // Converts a copy of the internal holder into a java.awt.Color, so callers never receive
        // the stored holder itself.
        return com.aspose.tasks.private_.drawing.Color.toColor(getNonWorkingTimeColorValue());
    }

    public final void setNonWorkingTimeColor(Color value) {
        setNonWorkingTimeColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }

    com.aspose.tasks.private_.drawing.Color getNonWorkingTimeColorValue() {
        // Copying here on read, and in the setter below on write, stops callers from changing the
        // stored color through a shared object.
        return nonWorkingTimeColorValue.copy();
    }

    void setNonWorkingTimeColorValue(com.aspose.tasks.private_.drawing.Color value) {
        nonWorkingTimeColorValue = value.copy();
    }

    public final ProgressLines getProgressLines() {
        return progressLines;
    }

    public final void setProgressLines(ProgressLines value) {
        progressLines = value;
    }

    public final boolean getRollUpGanttBars() {
        return rollUpGanttBars;
    }

    public final void setRollUpGanttBars(boolean value) {
        rollUpGanttBars = value;
    }

    public final boolean getShowBarSplits() {
        return showBarSplits;
    }

    public final void setShowBarSplits(boolean value) {
        showBarSplits = value;
    }

    public final boolean getShowDrawings() {
        return showDrawings;
    }

    public final void setShowDrawings(boolean value) {
        showDrawings = value;
    }

    public final List<TableTextStyle> getTableTextStyles() {
        return ItemList.toList(getTableTextStylesInternal());
    }

    ItemList<TableTextStyle> getTableTextStylesInternal() {
        ItemList<TableTextStyle> styles = this.tableTextStyles;
        if (styles == null) {
            ItemList<TableTextStyle> list = new ItemList<TableTextStyle>();
            this.tableTextStyles = list;
            styles = list;
        }
        return styles;
    }

    final TextStyle getTextStyleByItemType(int itemType) {
        // Same first-match search and iterator disposal as getGridlinesByType, but it compares
        // item types and returns null when none matches.
        Iterator iterator = getTextStylesInternal().iterator();
        try {
            TextStyle style;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                style = (TextStyle) iterator.next();
            } while (style.getItemType() != itemType);
            return style;
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final List<TextStyle> getTextStyles() {
        return ItemList.toList(getTextStylesInternal());
    }

    public final void setTextStyles(List<TextStyle> value) {
        setTextStylesInternal(ItemList.fromList(value));
    }

    ItemList<TextStyle> getTextStylesInternal() {
        return textStyles;
    }

    void setTextStylesInternal(ItemList<TextStyle> textStyles) {
        this.textStyles = textStyles;
    }

    @Override
    public final int getTimescaleSizePercentage() {
        return timescaleSizePercentage;
    }

    @Override
    public final void setTimescaleSizePercentage(int value) {
        timescaleSizePercentage = value;
    }

    @Override
    public final TimescaleTier getTopTimescaleTier() {
        return topTimescaleTier;
    }

    @Override
    public final void setTopTimescaleTier(TimescaleTier value) {
        topTimescaleTier = value;
    }

    /**
     * Must run after the tiers are assigned, because it calls into them through their getters. The
     * gridline list is created with 16 and the text style list with 20. The top tier only gets a
     * unit, while the bottom and middle tiers get both a label and a unit. The default name is set
     * last.
     */
    private void initialize() {
        setViewType(1);
        setGridlinesInternal(new ItemList<Gridlines>(16));
        setTextStylesInternal(new ItemList<TextStyle>(20));
        getBottomTimescaleTier().setLabel(20);
        getBottomTimescaleTier().setUnit(2);
        getMiddleTimescaleTier().setLabel(13);
        getMiddleTimescaleTier().setUnit(3);
        getTopTimescaleTier().setUnit(-1);
        setName(DefaultViewNames.GANTT_CHART);
    }
}
