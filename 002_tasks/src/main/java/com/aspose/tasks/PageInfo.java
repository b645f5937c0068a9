package com.aspose.tasks;

/** 
 Represents the page setup of a printed view: header, footer, legend, margins, page settings and view settings.
 */
public class PageInfo
{
	private HeaderFooterInfo footer;
	private HeaderFooterInfo header;
	private PageLegend legend;
	private String name;
	private final PageMargins margins = new PageMargins();
	private final PageSettings pageSettings = new PageSettings();
	private final PageViewSettings pageViewSettings = new PageViewSettings();

	public PageInfo()
	{
		setHeader(new HeaderFooterInfo());
		setFooter(new HeaderFooterInfo());
		setLegend(new PageLegend());
	}

	/** 
	 Gets footer representation
	 
	*/
	public final HeaderFooterInfo getFooter()
	{
		return footer;
	}
	public final void setFooter(HeaderFooterInfo value)
	{
		footer = value;
	}

	/** 
	 Gets header representation
	 
	*/
	public final HeaderFooterInfo getHeader()
	{
		return header;
	}
	public final void setHeader(HeaderFooterInfo value)
	{
		header = value;
	}

	/** 
	 Gets legend representation
	 
	*/
	public final PageLegend getLegend()
	{
		return legend;
	}
	public final void setLegend(PageLegend value)
	{
		legend = value;
	}

	/** 
	 Gets page margins representation.
	 
	*/
	public final PageMargins getMargins()
	{
		return margins;
	}

	/** 
	 Gets the name of page.
	 
	*/
	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	public final PageSettings getPageSettings()
	{
		return pageSettings;
	}

	public final PageViewSettings getPageViewSettings()
	{
		return pageViewSettings;
	}
}
