package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.render.ChartItem;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.util.GeometryUtil;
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
		ChartItem chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend)
	{
		this.gfx = gfx;
		this.setLocationValue(chartItem.duplicate());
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
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), ChartItem.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend);
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		ChartItem chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		GeometryUtil s,
		GeometryUtil e)
	{
		this(gfx, chartItem.duplicate(), chartSize.copy(), zoom, page, repeatLegend);
		this.setStartDateValue(s.duplicate());
		this.setEndDateValue(e.duplicate());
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
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), ChartItem.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, GeometryUtil.fromDate(s), GeometryUtil.fromDate(e));
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		ChartItem chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		GeometryUtil s,
		GeometryUtil e,
		int scale)
	{
		this(gfx, chartItem.duplicate(), chartSize.copy(), zoom, page, repeatLegend, s.duplicate(), e.duplicate());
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
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), ChartItem.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, GeometryUtil.fromDate(s), GeometryUtil.fromDate(e), scale);
	}

	BaseImageRenderParam(
		GraphicsBase gfx,
		ChartItem chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		GeometryUtil s,
		GeometryUtil e,
		int scale,
		ImageFormat format)
	{
		this(gfx, chartItem.duplicate(), chartSize.copy(), zoom, page, repeatLegend, s.duplicate(), e.duplicate(), scale);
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
		this(GraphicsBase.fromImage(Bitmap.fromBufferedImage(img)), ChartItem.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, GeometryUtil.fromDate(s), GeometryUtil.fromDate(e), scale, format);
	}
}
