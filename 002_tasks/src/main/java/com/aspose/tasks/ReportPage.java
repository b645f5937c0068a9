package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.content.PageElement;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.LineStyle;
import com.aspose.tasks.private_.rendering.Canvas;
import com.aspose.tasks.private_.rendering.RenderTarget;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ReportPage extends TitledPage implements TextStyleHost, Comparable
{
	private final SaveOptions saveOptions;
	private final TextStyleSet content2;
	private final TopLabelShape footer;
	private final RowLabelShape header;
	private final TextFormatter owner2;
	private final LineStyle lineStyle;
	private final TextStyle textStyle = TextStyle.createDefaultStyle();
	private final List<ShapeGroup> series = new List<ShapeGroup>();
	private final List<PageElement> items = new List<PageElement>();
	private final List<SegmentGroup> pageItems = new List<SegmentGroup>();
	private final List<Float> rowHeights = new List<Float>();
	private final List<Float> marginHeights = new List<Float>();
	private final List<Float> columnWidths = new List<Float>();
	private final int pageNumber;
	private int index;
	private DateTicks legendBounds = new DateTicks();
	private DateTicks footerBounds = new DateTicks();
	private float offset;
	private LinearTransform layout;
	private int depth;
	private Integer parentId;
	private boolean visible;
	public ReportPage(TextRenderer renderer, int pageNo, float pageWidth, float pageHeight, SaveOptions saveOpts, TextStyleSet content, View schema, TextFormatter owner)
	{
		super(renderer, pageWidth, pageHeight, true);
		this.saveOptions = saveOpts;
		this.pageNumber = pageNo;
		this.content2 = content;
		this.owner2 = owner;
		setOffset(getPageHeight() - getPrintArea().getTop());
		lineStyle = new LineStyle(Colors.DEFAULT_LINE, 0.125f);
		if (this.owner2 != null)
		{
			this.owner2.attach(this);
		}
		HeaderFooterInfo header = null;
		HeaderFooterInfo footer = null;
		if (schema != null && schema.getPageInfo() != null)
		{
			header = schema.getPageInfo().getHeader();
			footer = schema.getPageInfo().getFooter();
		}
		this.header = new RowLabelShape(this, header != null ? header.getLabelData() : null);
		this.footer = new TopLabelShape(this, footer != null ? footer.getLabelData() : null);
		if (saveOpts.getLegendOnEachPage())
		{
			addShape(this.footer);
		}
		addShape(this.header);
	}
	
	@Override
	public void drawItems(Canvas graphics)
	{
		Iterator<SegmentGroup> iterator = pageItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SegmentGroup item = iterator.next();
				{
					addShape(item);
				}
			}
		}
		finally
		{
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		super.drawItems(graphics);
	}
	
	public final void drawWith(RenderTarget target)
	{
		getContent().renderTo(target);
	}
	
	final void adjustOffset(float pos)
	{
		float shift = pos - getSize().getHeight();
		setSize(getSize().getWidth(), pos);
		if (this.footer != null)
		{
			this.footer.shiftVertically(shift);
		}
	}
	
	public final int compareToPage(ReportPage other)
	{
		return (other != null) ? IntParser.compare(getPageNumber(), other.getPageNumber()) : 0;
	}
	
	public final List<Float> createRoot()
	{
		return columnWidths;
	}
	
	public final int initBackground()
	{
		return index;
	}
	
	public final void setIndex(int value)
	{
		index = value;
	}
	
	final LinearTransform getLayout()
	{
		return layout;
	}
	
	final void setLayout(LinearTransform value)
	{
		layout = value;
	}
	
	final Integer getParentId()
	{
		return parentId;
	}
	
	final void setParentId(Integer value)
	{
		parentId = value;
	}
	
	public final int getDepth()
	{
		return depth;
	}
	
	public final void setDepth(int value)
	{
		depth = value;
	}
	
	public final List<ShapeGroup> getItems()
	{
		return series;
	}
	
	public final int getHeaderHeight()
	{
		return header.replaceMarginFields();
	}
	
	public final List<PageElement> getSeries()
	{
		return items;
	}
	
	public final DateTicks getLegendBounds()
	{
		return legendBounds.copy();
	}
	
	public final void setLegendBounds(DateTicks value)
	{
		legendBounds = value.copy();
	}
	
	protected final TopLabelShape getFooter2()
	{
		return footer;
	}
	
	public final RowLabelShape getHeader2()
	{
		return header;
	}
	
	protected final TextStyleSet getContent2()
	{
		return content2;
	}
	
	protected final float getOffset()
	{
		return offset;
	}
	
	private void setOffset(float value)
	{
		offset = value;
	}
	
	public final List<Float> getRowHeights()
	{
		return rowHeights;
	}
	
	@Override
	public final SaveOptions getSaveOptions()
	{
		return saveOptions;
	}
	
	public final int getPageNumber()
	{
		return pageNumber;
	}
	
	@Override
	public final TextStyle getTextStyle()
	{
		return textStyle;
	}
	
	@Override
	public final LineStyle getFormatter()
	{
		return lineStyle;
	}
	
	public final SegmentGroup getPageItem(int fieldId)
	{
		Iterator<SegmentGroup> iterator = pageItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SegmentGroup pi = iterator.next();
				{
					if (pi.getFieldId() == fieldId)
					{
						return pi;
					}
				}
			}
		}
		finally
		{
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		return null;
	}
	
	public final List<SegmentGroup> getPageItems()
	{
		return pageItems;
	}
	
	public final float getContentHeight()
	{
		return getPrintArea().getBottom() - footer.getHeight();
	}
	
	public final int getTotalHeight()
	{
		return header.replaceMarginFields() + getContent2().getHeight();
	}
	
	public final DateTicks getFooterBounds()
	{
		return footerBounds.copy();
	}
	
	public final void setFooterBounds(DateTicks value)
	{
		footerBounds = value.copy();
	}
	
	@Override
	public final TextFormatter getWriter()
	{
		return owner2;
	}
	
	public final List<Float> getMarginHeights()
	{
		return marginHeights;
	}
	
	final boolean isLinked()
	{
		return getLayout() != null && getParentId() != null;
	}
	
	public final boolean isVisible()
	{
		return visible;
	}
	
	public final void setVisible(boolean value)
	{
		visible = value;
	}
	
	final void setSectionDepth(int depthParam)
	{
		if (header != null)
		{
			header.setSectionDepth(depthParam);
		}
		if (footer != null)
		{
			footer.setSectionDepth(depthParam);
		}
	}
	
	@Override
	public int compareTo(Object other)
	{
		return compareToPage((ReportPage)other);
	}
}
