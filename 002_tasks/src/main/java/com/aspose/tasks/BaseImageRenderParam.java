package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.GraphicsBase;

public class BaseImageRenderParam extends BaseRenderParam
{
	/**
	 * Get graphics can be used for rendering chart.
	 */
	private GraphicsBase gfx;
	public java.awt.Graphics2D getGfx()
	{
		return this.gfx.getNativeGraphics();
	}

	/**
	 * Get save image format.
	 */
	private ImageFormat format = ImageFormat.getJpeg();
	public ImageFormat getFormat()
	{
		return this.format;
	}
	public void setFormat(ImageFormat value)
	{
		this.format = value;
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend)
	{
		this.gfx = gfx;
		this.setLocationValue(chartItem.copy());
		this.setSizeValue(chartSize.copy());
		this.setZoom(zoom);
		this.setPage(page);
		this.setLegendOnEachPage(repeatLegend);
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param img   Image for chart rendering.
	 * @param chartItem Chart position on page.
	 * @param chartSize Size of the rendered chart.
	 * @param zoom      Chart render zoom.
	 * @param page      Chart render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 */
	public BaseImageRenderParam(java.awt.image.BufferedImage img, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend)
	{
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend);
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e)
	{
		this(gfx, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend);
		this.setStartDateValue(s.copy());
		this.setEndDateValue(e.copy());
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param img       Image for chart rendering.
	 * @param chartItem Chart position on page.
	 * @param chartSize Size of the rendered chart.
	 * @param zoom      Chart render zoom.
	 * @param page      Chart render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date
	 * @param e         End date.
	 */
	public BaseImageRenderParam(java.awt.image.BufferedImage img, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e)
	{
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e));
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e,
		int scale)
	{
		this(gfx, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend, s.copy(), e.copy());
		this.setScale(scale);
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param img       Image for chart rendering.
	 * @param chartItem Chart position on page.
	 * @param chartSize Size of the rendered chart.
	 * @param zoom      Chart render zoom.
	 * @param page      Chart render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date
	 * @param e         End date.
	 * @param scale     Chart scale.
	 */
	public BaseImageRenderParam(java.awt.image.BufferedImage img, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e, int scale)
	{
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e), scale);
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e,
		int scale,
		ImageFormat format)
	{
		this(gfx, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend, s.copy(), e.copy(), scale);
		this.format = format;
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param img       Image for chart rendering.
	 * @param chartItem Chart position on page.
	 * @param chartSize Size of the rendered chart.
	 * @param zoom      Chart render zoom.
	 * @param page      Chart render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date
	 * @param e         End date.
	 * @param scale     Chart scale.
	 * @param format    Image format for chart saving.
	 */
	public BaseImageRenderParam(java.awt.image.BufferedImage img, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e, int scale, ImageFormat format)
	{
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e), scale, format);
	}
}
