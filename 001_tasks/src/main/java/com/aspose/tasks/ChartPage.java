/*
 * Represents one page of a drawn chart view. The constructor takes drawing, zoom, scale and page
 * settings from a ViewSettings and lets the layout resolver apply itself to the page. It then
 * builds header and footer sections from the view's page info and adds them as children. During
 * accept, the children are passed to renderBlock before the base class visits the surface. When
 * the page grows through includeBounds or setVerticalOffset, the footer is shifted by the same
 * amount. Pages compare, hash and test equal by their unique id alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ChartPage extends AbstractDrawingSurface implements WriterContext, Comparable
{
	private int index;

	private final PageFooterBox footerSection;

	private final HeaderCell headerSection;

	private PageAnchor metrics;

	private Optional<Integer> pageBreaks = new Optional<Integer>();

	private final TextStyleTriple pageMargins;

	private final ItemList<SortableOrderedNode> children = new ItemList<SortableOrderedNode>();

	private int lineCount;

	private DateTimeValue leftIndent = new DateTimeValue();

	private boolean hidden;

	private final ItemList<ItemSlot> tabs = new ItemList<ItemSlot>();

	private DateTimeValue rightIndent = new DateTimeValue();

	private float topOffset;

	private final ItemList<Float> widths = new ItemList<Float>();

	private final ItemList<Float> offsets = new ItemList<Float>();

	private final ItemList<Point> borders = new ItemList<Point>();

	private final ItemList<Float> heights = new ItemList<Float>();

	private final SaveOptions saveOptions;

	private final int uniqueId;

	private final NameResolver owner;

	private final TextStyle textStyle;

	private final Pen lineStyle;

	private final ViewSettings chartSettings;

	public ChartPage(int uniqueId, ViewSettings options)
	{
		super(options.getDrawing(), options.getZoom(), options.getScale(), true);
		saveOptions = options.getSaveOptions();
		chartSettings = options;
		this.uniqueId = uniqueId;
		pageMargins = options.getPageSetup();
		owner = options.getLayout();
		textStyle = options.getTextStyle();
		// Computed once from the sizes set by the base constructor; for example, height 800 with a
		// bounds top of 50 gives 750.
		setTopOffset(getHeight() - getBounds().getTop());
		// Default-colored pen 0.125 units wide, handed out by getPen.
		lineStyle = new Pen(Color.getDefault(), 0.125F);
		// Runs after the fields above are assigned, so whatever the resolver reads from this page
		// is already set. The header and footer sections are still null at this point.
		if (owner != null) owner.apply(this);
		HeaderFooterInfo header = null;
		HeaderFooterInfo footer = null;
		// When the view or its page info is missing, header and footer stay null and both sections
		// are built with null section lists.
		if (options.getView() != null && options.getView().getPageInfo() != null)
		{
			header = options.getView().getPageInfo().getHeader();
			footer = options.getView().getPageInfo().getFooter();
		}
		headerSection = new HeaderCell(this, header != null ? header.getSections() : null);
		footerSection = new PageFooterBox(this, footer != null ? footer.getSections() : null);
		// The footer is added before the header, so it comes first when children are iterated in
		// accept.
		addChild(footerSection);
		addChild(headerSection);
	}

	@Override
	public void accept(DrawingVisitor visitor)
	{
		// Every child goes through renderBlock before the base accept runs, so the rows are placed
		// before the visitor walks the surface.
		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext()) renderBlock((SortableOrderedNode)iterator.next());
		}
		finally
		{
			// The iterator is disposed even when a row throws, if it is closable.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
		}
		super.accept(visitor);
	}

	// The row joins the page's drawing layer once, as the page's other items do.
	private void renderBlock(SortableOrderedNode row)
	{
		if (row.getParent() != getLayerPlan()) applyStyle(row);
	}

	public final void addShape(Node item)
	{
		getLayerPlan().addChild(item);
	}

	final void setVerticalOffset(float value)
	{
		// diff is how far the top moves; for example, a viewport top of 500 set to 650 gives 150,
		// and the footer shifts by 150.
		float diff = value - getViewport().getTop();
		resizeSurface(getViewport().getRight(), value);
		// footerSection is still null while the constructor runs owner.apply, so this check lets
		// the method run before the sections exist.
		if (footerSection != null) footerSection.shiftContent(diff);
	}

	// Grows the page so that it holds the rectangle; the footer moves down with the page's bottom.
	final void includeBounds(RectangleF rect)
	{
		if (rect.getRight() > getWidth() || rect.getBottom() > getHeight())
		{
			// Height only grows. For example, height 800 and a rect bottom of 950 give 150. A rect
			// that is only too wide gives 0, so the width grows and the footer stays where it is.
			float deltaHeight = MathHelper.max(getHeight(), rect.getBottom()) - getHeight();
			resizeSurface(MathHelper.max(getWidth(), rect.getRight()), getHeight() + deltaHeight);
			if (footerSection != null) footerSection.shiftContent(deltaHeight);
		}
	}

	public final int compareLayout(ChartPage other)
	{
		// A null other compares as 0, the same as an equal id.
		return other != null ? IntParser.compare(getUniqueId(), other.getUniqueId()) : 0;
	}

	public final boolean equalsLayout(ChartPage other)
	{
		if (ObjectEquality.referenceEquals(null, other)) return false;
		// Distinct page objects with the same unique id count as equal.
		return ObjectEquality.referenceEquals(this, other) || IntParser.areEqual(uniqueId, other.uniqueId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj)) return false;
		if (ObjectEquality.referenceEquals(this, obj)) return true;
		// Runtime types must match exactly, so an instance of a subclass never equals a ChartPage
		// with the same id.
		return ObjectEquality.getType(obj) == ObjectEquality.getType(this) && equalsLayout((ChartPage)obj);
	}

	public final ItemList<Float> createLayerPlan()
	{
		// Returns the widths field itself, so changes the caller makes show up in this page.
		return widths;
	}

	public final int setupDrawingGroup()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	final PageAnchor getMetrics()
	{
		return metrics;
	}

	final void setMetrics(PageAnchor value)
	{
		metrics = value;
	}

	final Optional<Integer> getPageBreaks()
	{
		return pageBreaks.copy();
	}

	final void setPageBreaks(Optional<Integer> value)
	{
		pageBreaks = value.copy();
	}

	public final int getLineCount()
	{
		return lineCount;
	}

	public final void setLineCount(int value)
	{
		lineCount = value;
	}

	public final ItemList<ItemSlot> getTabs()
	{
		return tabs;
	}

	public final int getHeaderHeight()
	{
		return headerSection.getRightEdge();
	}

	public final ItemList<Point> getBorders()
	{
		return borders;
	}

	public final DateTimeValue getLeftIndent()
	{
		return leftIndent.copy();
	}

	public final void setLeftIndent(DateTimeValue value)
	{
		leftIndent = value.copy();
	}

	protected final PageFooterBox getFooterSection()
	{
		return footerSection;
	}

	public final HeaderCell getHeaderSection()
	{
		return headerSection;
	}

	protected final TextStyleTriple getPageMargins()
	{
		return pageMargins;
	}

	final float getTopOffset()
	{
		return topOffset;
	}

	private void setTopOffset(float value)
	{
		topOffset = value;
	}

	public final ItemList<Float> getHeights()
	{
		return heights;
	}

	@Override
	public final SaveOptions getSaveOptions()
	{
		return saveOptions;
	}

	public final int getUniqueId()
	{
		return uniqueId;
	}

	@Override
	public final TextStyle getTextStyle()
	{
		return textStyle;
	}

	@Override
	public final Pen getPen()
	{
		return lineStyle;
	}

	public final SortableOrderedNode getElement(int index)
	{
		// The index is 1-based: getElement(1) returns the first child, and any index greater than
		// the size returns null.
		return index <= children.size() ? children.get(index - 1) : null;
	}

	public final ItemList<SortableOrderedNode> getChildren()
	{
		return children;
	}

	public final float getContentHeight()
	{
		// The bounds' bottom minus the footer section's index; for example, a bottom of 1000 and a
		// footer index of 60 give 940.
		return this.getBounds().getBottom() - footerSection.getIndex();
	}

	public final int getTotalMarginHeight()
	{
		// The header's right edge plus the page margins' level; for example, 40 and 20 give 60.
		return headerSection.getRightEdge() + getPageMargins().getLevel();
	}

	public final DateTimeValue getRightIndent()
	{
		return rightIndent.copy();
	}

	public final void setRightIndent(DateTimeValue value)
	{
		rightIndent = value.copy();
	}

	@Override
	public final NameResolver getNameResolver()
	{
		return owner;
	}

	public final ItemList<Float> getOffsets()
	{
		return offsets;
	}

	final boolean hasPageBreaks()
	{
		// True only when metrics are set and the page-break optional holds a value.
		return getMetrics() != null && getPageBreaks().hasValue();
	}

	@Override
	public int hashCode()
	{
		// Uses only uniqueId, matching equalsLayout, so equal pages hash alike.
		return uniqueId;
	}

	final ViewSettings getChartSettings()
	{
		return chartSettings;
	}

	public final boolean isHidden()
	{
		return hidden;
	}

	public final void setHidden(boolean value)
	{
		hidden = value;
	}

	final void updateSections(int rightEdge)
	{
		// Both sections get the same right edge; the null checks cover a call made before the
		// sections are assigned.
		if (headerSection != null) headerSection.applyEmbeddedFonts(rightEdge);
		if (footerSection != null) footerSection.applyEmbeddedFonts(rightEdge);
	}

	@Override
	public int compareTo(Object other)
	{
		// Casts the argument, so anything other than a ChartPage or null throws
		// ClassCastException; null compares as 0.
		return compareLayout((ChartPage)other);
	}
}
