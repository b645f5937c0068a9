/*
 * Holds layout numbers for a Gantt chart: paddings, top offset, bar spacing, label width, scroll
 * position and zoom level, plus a font cache and the chart view. The seven numbers have private
 * setters, so only this class writes them, through the constructor and applyDefaults; subclasses
 * read them through final getters. The font cache and chart view are set by subclasses through
 * protected setters and stay null until then.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


abstract class GanttLayoutBase
{
    private int __leftPadding;
    private int __rightPadding;
    private int __topOffset;
    private Dictionary<Integer, FontDescriptor> __fontCache;
    private int __barSpacing;
    private int __labelWidth;
    private int __scrollPosition;
    private GanttChartView __chartView;
    private int __zoomLevel;

    protected GanttLayoutBase()
    {
        // Top offset starts at Integer.MIN_VALUE while the other numbers start at 0, so a subclass
        // reading it before applyDefaults runs sees that value.
        this.setTopOffset(Integer.MIN_VALUE);
    }

    protected final int getLeftPadding()
    {
        return this.__leftPadding;
    }

    private void setLeftPadding(int value)
    {
        this.__leftPadding = value;
    }

    protected final int getRightPadding()
    {
        return this.__rightPadding;
    }

    private void setRightPadding(int value)
    {
        this.__rightPadding = value;
    }

    protected final int getTopOffset()
    {
        return this.__topOffset;
    }

    private void setTopOffset(int value)
    {
        this.__topOffset = value;
    }

    protected final Dictionary<Integer, FontDescriptor> getFontCache()
    {
        return this.__fontCache;
    }

    protected final void setFontCache(Dictionary<Integer, FontDescriptor> value)
    {
        this.__fontCache = value;
    }

    protected final int getBarSpacing()
    {
        return this.__barSpacing;
    }

    private void setBarSpacing(int value)
    {
        this.__barSpacing = value;
    }

    protected final int getLabelWidth()
    {
        return this.__labelWidth;
    }

    private void setLabelWidth(int value)
    {
        this.__labelWidth = value;
    }

    protected final int getScrollPosition()
    {
        return this.__scrollPosition;
    }

    private void setScrollPosition(int value)
    {
        this.__scrollPosition = value;
    }

    protected final GanttChartView getChartView()
    {
        return this.__chartView;
    }

    protected final void setChartView(GanttChartView value)
    {
        this.__chartView = value;
    }

    protected final int getZoomLevel()
    {
        return this.__zoomLevel;
    }

    private void setZoomLevel(int value)
    {
        this.__zoomLevel = value;
    }

    /**
     * Overwrites all seven numbers with fixed constants. A subclass that overrides it without
     * calling super keeps the constructor values.
     */
    protected void applyDefaults()
    {
        this.setZoomLevel(574619656);
        this.setScrollPosition(574619678);
        this.setBarSpacing(574619671);
        this.setLeftPadding(574619669);
        this.setLabelWidth(574619660);
        this.setRightPadding(574619686);
        this.setTopOffset(574619661);
    }
}
