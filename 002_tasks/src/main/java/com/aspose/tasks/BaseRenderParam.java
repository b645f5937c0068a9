/*
 * Holds render settings: public setters for zoom, page, legend repetition and scale, and package
 * setters for location, size and the date range. No value is checked, so any int, including zero
 * or a negative number, is stored as given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Base of the parameters a chart is rendered with: the chart position on the page, the chart size,
 * the zoom, the page, whether the legend is repeated on each page, the date range and the scale.
 */
public class BaseRenderParam
{
	/**
	 * Location and size start as default Point and SizeF instances, not null.
	 */
	private Point location = new Point();
	private SizeF size = new SizeF();
	private int zoom;
	private int page;
	private boolean legendOnEachPage;
	/**
	 * Both dates start at DateTimeValue.MIN_VALUE until they are set.
	 */
	private DateTimeValue startDate = DateTimeValue.MIN_VALUE;
	private DateTimeValue endDate = DateTimeValue.MIN_VALUE;
	private int scale;

	final void setLocationValue(Point value)
	{
		this.location = value;
	}

	final void setSizeValue(SizeF value)
	{
		this.size = value;
	}

	/**
	 * Sets the render zoom.
	 */
	public final void setZoom(int value)
	{
		this.zoom = value;
	}

	/**
	 * Sets the render page.
	 */
	public final void setPage(int value)
	{
		this.page = value;
	}

	/**
	 * Sets whether the legend is repeated on each page.
	 */
	public final void setLegendOnEachPage(boolean value)
	{
		this.legendOnEachPage = value;
	}

	final void setStartDateValue(DateTimeValue value)
	{
		this.startDate = value;
	}

	final void setEndDateValue(DateTimeValue value)
	{
		this.endDate = value;
	}

	/**
	 * Sets the scale of the rendered chart.
	 */
	public final void setScale(int value)
	{
		this.scale = value;
	}
}
