/*
 * Represents one page of a rendered report: a TextElement sized to the page, with a header shape
 * and a footer shape built from the view's page info, and a set of per-page lists that outside
 * code fills through getters that hand out the live lists. The constructor registers the page as
 * handler on its TextFormatter and formats the header, and it formats the footer only when a
 * legend is wanted on each page. Drawing first formats every page item, then hands off to the base
 * class. Pages sort by page number through compareTo.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ReportPage extends TextElement implements ProjectSaveContext, Comparable
{
	private final SaveOptions saveOptions;
	private final TextStyleSet content2;
	private final FooterShape footer;
	private final RowLabelShape header;
	private final TextFormatter owner2;
	private final Pen lineStyle;
	private final TextStyle textStyle = TextStyle.createDefaultStyle();
	private final ItemList<ScheduleSnapshot> series = new ItemList<ScheduleSnapshot>();
	private final ItemList<Point> items = new ItemList<Point>();
	private final ItemList<SortableOrderedNode> pageItems = new ItemList<SortableOrderedNode>();
	private final ItemList<Float> rowHeights = new ItemList<Float>();
	private final ItemList<Float> marginHeights = new ItemList<Float>();
	private final ItemList<Float> columnWidths = new ItemList<Float>();
	/**
	 * Set once in the constructor; it is the only value compareToPage orders by.
	 */
	private final int pageNumber;
	private int index;
	private DateTimeValue legendBounds = new DateTimeValue();
	private DateTimeValue footerBounds = new DateTimeValue();
	private float offset;
	private LinearTransform layout;
	private int depth;
	private Integer parentId;
	private boolean visible;
	public ReportPage(BarRenderer2 renderer, int pageNo, float pageWidth, float pageHeight, SaveOptions saveOpts, TextStyleSet content, View schema, TextFormatter owner)
	{
		super(renderer, pageWidth, pageHeight, true);
		this.saveOptions = saveOpts;
		this.pageNumber = pageNo;
		this.content2 = content;
		this.owner2 = owner;
		// The offset is the page height less the top of the bounds, e.g. height 800 and top 36
		// give 764; it is fixed here and has no public setter.
		setOffset(getHeight() - getBounds().getTop());
		lineStyle = new Pen(Colors.borderColor, 0.125f);
		if (this.owner2 != null)
		{
			this.owner2.setHandler(this);
		}
		HeaderFooterInfo header = null;
		HeaderFooterInfo footer = null;
		// A missing view or missing page info leaves both shapes with null content rather than
		// failing.
		if (schema != null && schema.getPageInfo() != null)
		{
			header = schema.getPageInfo().getHeader();
			footer = schema.getPageInfo().getFooter();
		}
		this.header = new RowLabelShape(this, header != null ? header.getContent() : null);
		this.footer = new FooterShape(this, footer != null ? footer.getContent() : null);
		// The footer is only formatted here when legends repeat on every page; the header always
		// is.
		if (saveOpts.getLegendOnEachPage())
		{
			applyFormat(this.footer);
		}
		applyFormat(this.header);
	}
	
	@Override
	public void accept(DrawingVisitor graphics)
	{
		Iterator<SortableOrderedNode> iterator = pageItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SortableOrderedNode item = iterator.next();
				{
					// Every page item is formatted before super.accept, so the base drawing sees
					// the formatted items.
					applyFormat(item);
				}
			}
		}
		finally
		{
			// Only closable iterators are disposed; plain iterators need nothing.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		super.accept(graphics);
	}
	
	public final void drawWith(DrawingVisitor target)
	{
		getContent().accept(target);
	}
	
	final void adjustOffset(float pos)
	{
		// The shift is the change in height: growing from 500 to 600 moves the footer by 100, and
		// shrinking gives a negative shift.
		float shift = pos - getSize().getHeight();
		resize(getSize().getWidth(), pos);
		if (this.footer != null)
		{
			this.footer.shift(shift);
		}
	}
	
	public final int compareToPage(ReportPage other)
	{
		// A null page compares as equal instead of throwing.
		return (other != null) ? IntParser.compare(getPageNumber(), other.getPageNumber()) : 0;
	}
	
	/**
	 * Returns the live column widths list, so changes the caller makes show up on the page.
	 */
	public final ItemList<Float> createRoot()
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
	
	public final ItemList<ScheduleSnapshot> getItems()
	{
		return series;
	}
	
	public final int getHeaderHeight()
	{
		return header.replaceMarginFields();
	}
	
	public final ItemList<Point> getSeries()
	{
		return items;
	}
	
	public final DateTimeValue getLegendBounds()
	{
		return legendBounds.copy();
	}
	
	public final void setLegendBounds(DateTimeValue value)
	{
		legendBounds = value.copy();
	}
	
	protected final FooterShape getFooter2()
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
	
	public final ItemList<Float> getRowHeights()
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
	public final Pen getConfig()
	{
		return lineStyle;
	}
	
	/**
	 * Linear scan in list order; the first item whose getIndex equals fieldId wins, and null means
	 * no match.
	 */
	public final SortableOrderedNode getPageItem(int fieldId)
	{
		Iterator<SortableOrderedNode> iterator = pageItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SortableOrderedNode pi = iterator.next();
				{
					if (pi.getIndex() == fieldId)
					{
						return pi;
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return null;
	}
	
	public final ItemList<SortableOrderedNode> getPageItems()
	{
		return pageItems;
	}
	
	public final float getContentHeight()
	{
		return getBounds().getBottom() - footer.getIndex();
	}
	
	/**
	 * Adds the content set's index to the header value; getHeaderHeight returns the first term
	 * alone.
	 */
	public final int getTotalHeight()
	{
		return header.replaceMarginFields() + getContent2().getIndex();
	}
	
	public final DateTimeValue getFooterBounds()
	{
		return footerBounds.copy();
	}
	
	public final void setFooterBounds(DateTimeValue value)
	{
		footerBounds = value.copy();
	}
	
	@Override
	public final TextFormatter getCallback()
	{
		return owner2;
	}
	
	public final ItemList<Float> getMarginHeights()
	{
		return marginHeights;
	}
	
	final boolean isLinked()
	{
		// Being linked needs both a layout and a parent id; either one alone is not enough.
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
		// Both shapes receive the same depth value, and each is null-checked on its own.
		if (header != null)
		{
			header.renderPageNumber(depthParam);
		}
		if (footer != null)
		{
			footer.applyTextReplacement(depthParam);
		}
	}
	
	@Override
	public int compareTo(Object other)
	{
		// Casts before comparing, so an argument of another type throws ClassCastException.
		return compareToPage((ReportPage)other);
	}
}
