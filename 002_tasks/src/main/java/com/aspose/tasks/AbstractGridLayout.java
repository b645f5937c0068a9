/*
 * Lays out and draws a grid of chart series items inside a bounds rectangle for an owning
 * BarRenderer2. accept runs a fixed sequence: the subclass hooks prepare, computeBounds and
 * computeLayout, then an optional header, each item's apply, an optional border, a clip rectangle,
 * an optional footer, and last the base drawable's accept. Subclasses can call layoutItems during
 * layout to place items row by row. Bounds and offset are copied on every get and set, so callers
 * never hold the stored rectangles.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractGridLayout extends AbstractDrawable {
    private RectangleF bounds = new RectangleF();
    private int itemsPerRow;
    private RectangleF offset = new RectangleF();
    private ItemList<ChartSeriesBase> items;
    private GridStyle style;
    private LabelBlock format;
    private DiagramShape title;
    private int level;

    protected AbstractGridLayout(BarRenderer2 renderer, Point location, SizeF size) {
        // -1 means no fixed count per row, so layoutItems keeps every item on a single row until a
        // positive count is set.
        setItemsPerRow(-1);
        setItems(new ItemList<ChartSeriesBase>());
        this.setBounds(new RectangleF(location.copy(), size.copy()));
        setStyle(GridStyle.createDefault());
        owner = renderer;
    }

    @Override
    public void accept(DrawingVisitor canvas) {
        prepare();

        computeBounds();
        computeLayout();

        if (getStyle().isShowHeader()) {
            drawHeader();
        }

        renderCells();

        if (getStyle().isShowGridlines()) {
            drawBorder();
        }

        // The clip starts one unit above the bounds and is one unit wider and taller. Bounds at
        // (10, 20) sized 100 by 50 give a clip over x 10 to 111 and y 19 to 70, so the left and
        // bottom edges stay put.
        setClip(Shape.fromRect(new RectangleF(new Point(getBounds().getLocation().getX(),
                getBounds().getLocation().getY() - 1.0F), new SizeF(getBounds().getWidth() + 1.0F, getBounds().getHeight() + 1.0F))));

        if (getStyle().isHighlighted()) {
            drawFooter();
        }

        super.accept(canvas);
    }

    /**
     * Traces the rectangle clockwise from the top-left corner, uses the row gridline style for all
     * four sides, and gives each call its own copies of the points.
     */
    private void drawBorder() {
        Point topLeft = getBounds().getLocation().copy();
        Point topRight = new Point(topLeft.getX() + getBounds().getWidth(), topLeft.getY());
        Point bottomRight = new Point(topRight.getX(), topRight.getY() + getBounds().getHeight());
        Point bottomLeft = new Point(topLeft.getX(), bottomRight.getY());
        getOwner().drawGridline(this, topLeft.copy(), topRight.copy(), getStyle().getRowGridline());
        getOwner().drawGridline(this, topRight.copy(), bottomRight.copy(), getStyle().getRowGridline());
        getOwner().drawGridline(this, bottomRight.copy(), bottomLeft.copy(), getStyle().getRowGridline());
        getOwner().drawGridline(this, bottomLeft.copy(), topLeft.copy(), getStyle().getRowGridline());
    }

    protected abstract void drawHeader();

    protected abstract void drawFooter();

    /**
     * Item width is the settings width divided by items per row when that count is positive,
     * otherwise by the summed item layers. Width 120, three layers and no row count give 40 per
     * item and row height 10. Two per row with four layers and width 100 give 50 per item and row
     * height 4 / 2 * 10 = 20. Each measure call returns the x where the next item starts.
     */
    protected final void layoutItems(ColumnBase layout) {
        int spacing = 10;
        int rows = sumItemHeights();
        float itemWidth = this.getItemsPerRow() > 0
                ? layout.getSettings().getWidth() / (float) this.getItemsPerRow()
                : layout.getSettings().getWidth() / (float) rows;
        float rowHeight = this.getItemsPerRow() > 0 ? (float) rows / this.getItemsPerRow() * 10.0F : 10.0F;
        float y = getBounds().getTop() + getBounds().getHeight() - rowHeight - 5.0F;
        float x = layout.getSettings().getLeft();
        int i = 0;
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ChartSeriesBase item = (ChartSeriesBase) iterator.next();
                i++;

                x = item.measure(this, new RectangleF(x, y, itemWidth, rowHeight));

                // After every itemsPerRow-th item, x returns to the settings' left edge and y
                // moves by 10. With no positive row count the items never wrap.
                if (this.getItemsPerRow() > 0 && i % this.getItemsPerRow() == 0) {
                    x = layout.getSettings().getLeft();
                    y += 10.0F;
                }
            }
        } finally {
            // A closable iterator is disposed in finally, so it is released even when an item
            // throws. The other loops here do the same.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void renderCells() {
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ((ChartSeriesBase) iterator.next()).apply(this);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    protected abstract void computeBounds();

    protected abstract void computeLayout();

    public final RectangleF getBounds() {
        return bounds.copy();
    }

    private void setBounds(RectangleF value) {
        bounds = value.copy();
    }

    public final BarRenderer2 getOwner() {
        return owner;
    }

    private final BarRenderer2 owner;

    /**
     * Adds getLayer over all items. layoutItems uses this total as a divisor, and an empty list
     * gives 0.
     */
    private int sumItemHeights() {
        int rows = 0;
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                rows += ((ChartSeriesBase) iterator.next()).getLayer();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return rows;
    }

    public final int getItemsPerRow() {
        return itemsPerRow;
    }

    public final void setItemsPerRow(int value) {
        itemsPerRow = value;
    }

    public abstract Point computePosition(final PairedValue label);

    /**
     * Ignores collapsed and delegates to the single-argument form that subclasses implement.
     */
    public Point computePosition(final PairedValue label, boolean collapsed) {
        return computePosition(label);
    }

    public final RectangleF getOffset() {
        return offset.copy();
    }

    protected final void setOffset(RectangleF value) {
        offset = value.copy();
    }

    public final ItemList<ChartSeriesBase> getItems() {
        return items;
    }

    private void setItems(ItemList<ChartSeriesBase> value) {
        items = value;
    }

    public final GridStyle getStyle() {
        return style;
    }

    public final void setStyle(GridStyle value) {
        style = value;
    }

    public final DiagramShape getTitle() {
        return title;
    }

    public final void setTitle(DiagramShape value) {
        title = value;
    }

    public final LabelBlock getFormat() {
        return format;
    }

    public final void setFormat(LabelBlock value) {
        format = value;
    }

    abstract TextDrawCommand createText(Point position, float size, String tag);

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    protected abstract void prepare();
}
