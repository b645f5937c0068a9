package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.DateTimeValue;

public class BaseHtmlRenderParam extends BaseRenderParam
{
	/**
	 * Get string Builder.
	 */
	private StringBuilder sb;
	public StringBuilder getSBuilder()
	{
		return this.sb;
	}
	public void setSBuilder(StringBuilder value)
	{
		this.sb = value;
	}

	/**
	 * Get styles used for HTML rendered chart.
	 */
	private HtmlRenderStyles styles = new HtmlRenderStyles();
	public HtmlRenderStyles getStyles()
	{
		return this.styles;
	}
	public void setStyles(HtmlRenderStyles value)
	{
		this.styles = value;
	}

	BaseHtmlRenderParam(
		StringBuilder sBuilder,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend)
	{
		this.sb = sBuilder;
		this.setLocationValue(chartItem.copy());
		this.setSizeValue(chartSize.copy());
		this.setZoom(zoom);
		this.setPage(page);
		this.setLegendOnEachPage(repeatLegend);
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param sBuilder  String builder with produces HTML.
	 * @param chartItem Chart position on page.
	 * @param chartSize Render image size.
	 * @param zoom      Render zoom.
	 * @param page      Render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 */
	public BaseHtmlRenderParam(StringBuilder sBuilder, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend)
	{
		this(sBuilder, Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend);
	}

	BaseHtmlRenderParam(
		StringBuilder sBuilder,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e)
	{
		this(sBuilder, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend);
		this.setStartDateValue(s.copy());
		this.setEndDateValue(e.copy());
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param sBuilder  String builder with produces HTML.
	 * @param chartItem Chart position on page.
	 * @param chartSize Render image size.
	 * @param zoom      Render zoom.
	 * @param page      Render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date.
	 * @param e         End date.
	 */
	public BaseHtmlRenderParam(StringBuilder sBuilder, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e)
	{
		this(sBuilder, Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e));
	}

	BaseHtmlRenderParam(
		StringBuilder sBuilder,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e,
		HtmlRenderStyles styles)
	{
		this(sBuilder, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend, s.copy(), e.copy());
		this.styles = styles;
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param sBuilder String builder with produces HTML.
	 * @param chartItem Chart position on page.
	 * @param chartSize Render image size.
	 * @param zoom      Render zoom.
	 * @param page      Render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date.
	 * @param e         End date.
	 * @param styles    Styles used for HTML rendered chart.
	 */
	public BaseHtmlRenderParam(StringBuilder sBuilder, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e, HtmlRenderStyles styles)
	{
		this(sBuilder, Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e), styles);
	}

	BaseHtmlRenderParam(
		StringBuilder sBuilder,
		Point chartItem,
		SizeF chartSize,
		int zoom,
		int page,
		boolean repeatLegend,
		DateTimeValue s,
		DateTimeValue e,
		HtmlRenderStyles styles,
		int scale)
	{
		this(sBuilder, chartItem.copy(), chartSize.copy(), zoom, page, repeatLegend, s.copy(), e.copy(), styles);
		this.setScale(scale);
	}

	/**
	 * Constructor class for render param.
	 *
	 * @param sBuilder  String builder with produces HTML.
	 * @param chartItem Chart position on page.
	 * @param chartSize Render image size.
	 * @param zoom      Render zoom.
	 * @param page      Render page.
	 * @param repeatLegend Specifies whether to repeat legend on each page.
	 * @param s         Start date.
	 * @param e         End date.
	 * @param styles    Styles used for HTML rendered chart.
	 * @param scale     Scale of rendered chart.
	 */
	public BaseHtmlRenderParam(StringBuilder sBuilder, java.awt.Point chartItem, java.awt.Dimension chartSize, int zoom, int page, boolean repeatLegend, java.util.Date s, java.util.Date e, HtmlRenderStyles styles, int scale)
	{
		this(sBuilder, Point.fromPoint(chartItem), SizeF.fromDimension(chartSize), zoom, page, repeatLegend, DateTimeValue.fromDate(s), DateTimeValue.fromDate(e), styles, scale);
	}
}
