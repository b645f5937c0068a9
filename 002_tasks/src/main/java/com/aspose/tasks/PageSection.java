/*
 * One page of rendered output that holds its layout state, its header and footer shapes, and lists
 * that layout code fills. The constructor takes source, scale and margin from the render settings
 * and lets the optional frame converter adjust the page. It then builds header and footer shapes
 * from the view's page info and adds both as children. accept attaches any pending elements to the
 * page content before the base class draws. includeBounds and adjustHeight resize the page and
 * shift the footer by the same height change, so the footer follows the page bottom. The integer
 * identity alone drives equality, hashing and ordering.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PageSection extends TextElement implements ProjectSaveContext, Comparable
{
    private int index;
    private LinearScaler frame;
    /**
     * Read and written through copies; isFramed needs a value here as well as a frame.
     */
    private Optional<Integer> itemIds = new Optional<Integer>();
    private int count;
    /**
     * Backs getScale2 and setScale.
     */
    private float lines;
    private DateTimeValue origin = new DateTimeValue();
    /**
     * Backs getTop and setTop.
     */
    private float heights;
    /**
     * Backs isVisible and setVisible.
     */
    private boolean scale;
    private float left;
    /**
     * Backs getBottom; set only once, in the constructor.
     */
    private float top;
    private float usageColumnWidth;
    private int tableRight;
    private DateTimeValue footer = new DateTimeValue();
    /**
     * Returned by createContent.
     */
    private final ItemList<Float> lengths = new ItemList<Float>();
    /**
     * Returned by getLines.
     */
    private final ItemList<ColumnView> body = new ItemList<ColumnView>();
    /**
     * Returned by getHeights.
     */
    private final ItemList<Float> bottom = new ItemList<Float>();
    private final FooterShape anchorExtent;
    private final ParentBoundedShape header;
    private final TextStyleSet content2;
    private final ItemList<Float> scaleFactors = new ItemList<Float>();
    private final SaveOptions saveOptions;
    /**
     * The only value used by equals, hashCode and compareTo, so it must not change while the page
     * sits in a hashed or sorted collection.
     */
    private final int identity;
    private final TextStyle textStyle;
    private final Pen border;
    private final ItemList<SortableOrderedNode> elements = new ItemList<SortableOrderedNode>();
    private final TextConverter anchor;
    /**
     * Returned by getSpacingValues.
     */
    private final ItemList<Float> container = new ItemList<Float>();
    private final ItemList<ScheduleSnapshot> series = new ItemList<ScheduleSnapshot>();
    private final ItemList<Point> items = new ItemList<Point>();

    public PageSection(int identity, RenderSettings settings)
    {
        super(settings.getSource(), settings.getScale(), settings.getMargin(), true);
        saveOptions = settings.getSaveOptions();
        this.identity = identity;
        content2 = settings.getPageSetup();
        anchor = settings.getFrame();
        textStyle = settings.getTextStyle();
        // The bottom is recorded once from the initial height minus the bounds' top; later resizes
        // leave it unchanged.
        setBottom(getHeight() - getBounds().getTop());
        border = new Pen(Color.BORDER, 0.125F);
        if (anchor != null)
        {
            // Runs before the header and footer shapes exist, so the converter sees the page
            // without them.
            anchor.apply(this);
        }

        HeaderFooterInfo header = null;
        HeaderFooterInfo footer = null;

        if (settings.getView() != null && settings.getView().getPageInfo() != null)
        {
            header = settings.getView().getPageInfo().getHeader();
            footer = settings.getView().getPageInfo().getFooter();
        }

        // With no view or page info, the shapes still exist but get null content.
        this.header = new ParentBoundedShape(this, header != null ? header.getContent() : null);

        this.anchorExtent = new FooterShape(this, footer != null ? footer.getContent() : null);
        // The footer is added as a child before the header.
        addChild(this.anchorExtent);
        addChild(this.header);
    }

    @Override
    public void accept(DrawingVisitor config)
    {
        // Every pending element is laid out before drawing, so nodes added since the last pass are
        // drawn too.
        final Iterator<SortableOrderedNode> iterator = elements.iterator();
        try
        {
            while (iterator.hasNext())
            {
                SortableOrderedNode node = iterator.next();
                layoutElement(node);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Base drawing runs last, after the loop has attached the elements to the page content.
        super.accept(config);
    }

    // Lays the row out on the page as the page's other items are: its node joins the page content once.
    private void layoutElement(SortableOrderedNode node)
    {
        // The check compares references, so a node already parented by the page content is not
        // formatted again when accept runs repeatedly.
        if (node.getParent() != getContent())
        {
            applyFormat(node);
        }
    }

    // Grows the page so that it holds the rectangle; the footer moves down with the page's bottom.
    final void includeBounds(RectangleF rect)
    {
        if (rect.getRight() > getWidth() || rect.getBottom() > getHeight())
        {
            // Example: height 800 and rect bottom 850 give a delta of 50, so the page grows to 850
            // and the footer moves down 50. A rect that is only wider gives a delta of 0 and the
            // footer stays put.
            float deltaHeight = MathHelper.max(getHeight(), rect.getBottom()) - getHeight();
            resize(MathHelper.max(getWidth(), rect.getRight()), getHeight() + deltaHeight);
            if (anchorExtent != null)
            {
                anchorExtent.shift(deltaHeight);
            }
        }
    }

    final void adjustHeight(float delta)
    {
        // The parameter is the new height, not a change. Going from 800 to 760 gives -40, which
        // moves the footer up by 40.
        float deltaHeight = delta - getSize().getHeight();
        resize(getSize().getWidth(), delta);
        if (anchorExtent != null)
        {
            anchorExtent.shift(deltaHeight);
        }
    }

    public final int compareByIdentity(PageSection other)
    {
        // A null other counts as equal (0) rather than throwing.
        return other != null ? IntParser.compare(getIdentity(), other.getIdentity()) : 0;
    }

    public final boolean equalsIdentity(PageSection other)
    {
        if (ObjectEquality.referenceEquals(null, other))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, other))
        {
            return true;
        }

        return IntParser.areEqual(identity, other.identity);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj))
        {
            return true;
        }

        // Both objects must have exactly the same runtime type, so a subclass instance with the
        // same identity is not equal.
        return ObjectEquality.getType(obj) == ObjectEquality.getType(this) && equalsIdentity((PageSection) obj);
    }

    public final ItemList<Float> createContent()
    {
        return lengths;
    }

    public final int initParagraph()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    final LinearScaler getFrame()
    {
        return frame;
    }

    final void setFrame(LinearScaler value)
    {
        frame = value;
    }

    final Optional<Integer> getItemIds()
    {
        return itemIds.copy();
    }

    final void setItemIds(Optional<Integer> value)
    {
        itemIds = value.copy();
    }

    public final int getCount3()
    {
        return count;
    }

    public final void setCount(int value2)
    {
        count = value2;
    }

    public final ItemList<ColumnView> getLines()
    {
        return body;
    }

    // the column header groups drawn on the page (the layouts that draw headers as groups repeat them on the next page)
    public final ItemList<ScheduleSnapshot> getItems()
    {
        return series;
    }

    // corner points of the non-working time bands, two a band
    public final ItemList<Point> getSeries()
    {
        return items;
    }

    public final int getHeaderLines()
    {
        return header.applyBorders();
    }

    public final ItemList<Float> getHeights()
    {
        return bottom;
    }

    public final float getScale2()
    {
        return lines;
    }

    public final void setScale(float value)
    {
        lines = value;
    }

    public final DateTimeValue getOrigin()
    {
        return origin.copy();
    }

    public final void setOrigin(DateTimeValue value)
    {
        origin = value.copy();
    }

    public final float getTop()
    {
        return heights;
    }

    public final void setTop(float value)
    {
        heights = value;
    }

    protected final FooterShape getFooter2()
    {
        return anchorExtent;
    }

    public final ParentBoundedShape getHeader2()
    {
        return header;
    }

    protected final TextStyleSet getBody()
    {
        return content2;
    }

    public final float getLeft()
    {
        return left;
    }

    public final void setLeft(float value)
    {
        left = value;
    }

    final float getBottom()
    {
        return top;
    }

    private void setBottom(float value)
    {
        top = value;
    }

    public final ItemList<Float> getScaleFactors()
    {
        return scaleFactors;
    }

    @Override
    public final SaveOptions getSaveOptions()
    {
        return saveOptions;
    }

    public final int getIdentity()
    {
        return identity;
    }

    @Override
    public final TextStyle getTextStyle()
    {
        return textStyle;
    }

    @Override
    public final Pen getConfig()
    {
        return border;
    }

    // index is 1-based
    public final SortableOrderedNode getElement(int index)
    {
        // An index above the element count returns null instead of throwing.
        return index <= elements.size() ? elements.get(index - 1) : null;
    }

    public final ItemList<SortableOrderedNode> getElements()
    {
        return elements;
    }

    public final float getAvailableHeight()
    {
        // The space from the bounds' bottom down to the footer's position.
        return getBounds().getBottom() - anchorExtent.getIndex();
    }

    public final int getTotalHeight()
    {
        // Header size from applyBorders plus the body style set's index.
        return header.applyBorders() + getBody().getIndex();
    }

    public final DateTimeValue getAnchorValue()
    {
        return footer.copy();
    }

    public final void setAnchor(DateTimeValue value)
    {
        footer = value.copy();
    }

    @Override
    public final TextConverter getCallback()
    {
        return anchor;
    }

    public final ItemList<Float> getSpacingValues()
    {
        return container;
    }

    final boolean isFramed()
    {
        return getFrame() != null && getItemIds().hasValue();
    }

    @Override
    public int hashCode()
    {
        // Matches equals, which compares identity alone.
        return identity;
    }

    public final boolean isVisible()
    {
        return scale;
    }

    public final void setVisible(boolean value)
    {
        scale = value;
    }

    public final float getUsageColumnWidth()
    {
        return usageColumnWidth;
    }

    public final void setUsageColumnWidth(float value)
    {
        usageColumnWidth = value;
    }

    public final int getTableRight()
    {
        return tableRight;
    }

    public final void setCellRight(int value)
    {
        tableRight = value;
    }

    final void setPageNumber(int value)
    {
        // The same page number goes into the text of both the header and the footer.
        if (header != null)
        {
            header.applyTextReplacement(value);
        }

        if (anchorExtent != null)
        {
            anchorExtent.applyTextReplacement(value);
        }
    }

    @Override
    public int compareTo(Object obj)
    {
        // Casts without checking, so a non-PageSection argument throws ClassCastException; null
        // compares as 0.
        return compareByIdentity((PageSection) obj);
    }
}
