/*
 * Holds layout sizes for a Gantt chart view (row, column, bar, line, label, tick and grid values),
 * together with a category-to-font map and the view itself. Only columnWidth, categoryMap and
 * chartView have protected setters. The other sizes change only through initDefaults, which sets
 * all seven sizes from fixed constants.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;

abstract class GanttChartViewBase
{
	private int rowHeight;

	protected final int getRowHeight()
	{
		return rowHeight;
	}

	private void setRowHeight(int value)
	{
		rowHeight = value;
	}

	private int columnWidth;

	protected final int getColumnWidth()
	{
		return columnWidth;
	}

	protected final void setColumnWidth(int value)
	{
		columnWidth = value;
	}

	private int barHeight;

	protected final int getBarHeight()
	{
		return barHeight;
	}

	private void setBarHeight(int value)
	{
		barHeight = value;
	}

	/**
	 * Bar height starts at Integer.MIN_VALUE, while the other sizes start at 0, until initDefaults
	 * runs.
	 */
	protected GanttChartViewBase()
	{
		setBarHeight(Integer.MIN_VALUE);
	}

	private Dictionary<Integer, FontDescriptor> categoryMap;

	protected final Dictionary<Integer, FontDescriptor> getCategoryMap()
	{
		return categoryMap;
	}

	protected final void setCategoryMap(Dictionary<Integer, FontDescriptor> value)
	{
		categoryMap = value;
	}

	private int lineHeight;

	protected final int getLineHeight()
	{
		return lineHeight;
	}

	private void setLineHeight(int value)
	{
		lineHeight = value;
	}

	private int labelWidth;

	protected final int getLabelWidth()
	{
		return labelWidth;
	}

	private void setLabelWidth(int value)
	{
		labelWidth = value;
	}

	private int tickSpacing;

	protected final int getTickSpacing()
	{
		return tickSpacing;
	}

	private void setTickSpacing(int value)
	{
		tickSpacing = value;
	}

	private GanttChartView chartView;

	protected final GanttChartView getChartView()
	{
		return chartView;
	}

	protected final void setChartView(GanttChartView chartView)
	{
		this.chartView = chartView;
	}

	private int gridSpacing;

	protected final int getGridSpacing()
	{
		return gridSpacing;
	}

	private void setGridSpacing(int value)
	{
		gridSpacing = value;
	}

	/**
	 * An override that does not call this method leaves the private sizes at their starting
	 * values, because subclasses cannot reach those setters.
	 */
	protected void initDefaults()
	{
		setGridSpacing(574619656);
		setTickSpacing(574619678);
		setLineHeight(574619671);
		setRowHeight(574619669);
		setLabelWidth(574619660);
		setColumnWidth(574619686);
		setBarHeight(574619661);
	}
}
