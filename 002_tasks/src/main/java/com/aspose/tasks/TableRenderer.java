/*
 * Lays a table of captions, a header row and data rows onto canvases, one per page. The steps must
 * run in the order render uses: writeCaptions sets headerHeight, which pushes the header and rows
 * down, and writeHeader sets the header depth, which writeRows uses as the first vertical step.
 * Each row object is turned into one string per column by the columns' own formatters, and every
 * cell becomes a host label placed left to right by column width. When a row would cross a page's
 * bottom edge, the current canvas is handed to that page and a fresh canvas continues on the next
 * page, adding pages when the list runs out.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Renders table of rows and columns on shapes.
 */
class TableRenderer {
    private final int pageIndex;
    private final ItemList<TaskPanelView> pages;
    /**
     * Measures the captions, header and rows to find how tall they need to be.
     */
    private final ColumnWidthCalculator textMeasurer = new ColumnWidthCalculator();
    private final ShapeCanvas surface;
    private final Point origin = new Point();
    private ItemList<ViewColumn> columns;
    private ItemList<Object> rows;
    /**
     * Total height of the caption lines; it stays zero when the border style has neither tag nor
     * text.
     */
    private float headerHeight;

    /**
     * Creates renderer for given view and set of shapes.
     * @param pages Pages that receive the table.
     * @param pageIndex Index of the page to start on.
     * @param surface Canvas that receives the table shapes.
     * @param upperLeft Upper left of table.
     */
    public TableRenderer(ItemList<TaskPanelView> pages, int pageIndex, ShapeCanvas surface, Point upperLeft) {
        this.setColumns(new ItemList<ViewColumn>());
        this.setRows(new ItemList<Object>());
        // Copies the coordinates, so the table does not move if the caller later changes its
        // point.
        upperLeft.copyTo(this.origin);
        this.pages = pages;
        this.surface = surface;
        this.pageIndex = pageIndex;
    }

    private void writeRows() {
        // Each iteration adds the previous height before placing a row, so the first row sits just
        // below the header. For example, origin y 10, captions 30 and header depth 20 put the
        // header at 40 and the first row at 60.
        float top = this.origin.getY() + this.headerHeight;
        float height = this.surface.getRootShape().getDepth();
        TextStyle options = this.surface.getOptions().getLabelStyle();
        int pageIndex = this.pageIndex;
        TaskPanelView next = pages.get(this.pageIndex);
        ShapeCanvas shapeCanvas = this.surface;
        int pagesScrolled = 0;
        // Page count is taken once before the loop, so pages appended below are always followed by
        // new ones rather than looked up.
        int pagesAdded = pages.size();
        Iterator iterator = this.getRows().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList strings = this.formatRow(iterator.next());
                // Every row must give exactly one string per column, or the cells could not be
                // matched to widths.
                if (strings.size() != this.getColumns().size())
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                float left = this.origin.getX();
                top += height;
                // Row groups are numbered in sequence from the starting page index.
                SortableOrderedNode rowGroup = new SortableOrderedNode(pageIndex++);
                rowGroup.setDepth(this.textMeasurer.measureMaxWidth(strings, this.getColumns(), options));
                height = rowGroup.getDepth();

                // With two pages and a starting index of 0, the first overflow moves to the
                // existing second page and the second overflow creates a third page with the first
                // page's size. The overflowing row then starts at the new page's top.
                if (top + height > next.getBounds().getBottom()) {
                    ++pagesScrolled;
                    next.addEntry(shapeCanvas);
                    if (pagesAdded > (this.pageIndex + pagesScrolled))
                        next = pages.get(this.pageIndex + pagesScrolled);
                    else {
                        next = new TaskPanelView(this.surface.getHost(), this.pages.get(0).getSize().copy());
                        this.pages.addItem(next);
                    }
                    top = next.getBounds().getTop();
                    shapeCanvas = this.newPage();
                    next.addEntry(shapeCanvas);
                }

                for (int columnIndex = 0; columnIndex < strings.size(); ++columnIndex) {
                    ViewColumn column = (ViewColumn) this.getColumns().get(columnIndex);
                    Point upperleft = new Point(left, top);
                    SizeF size = new SizeF(column.getWidth(), height);

                    // The page's bottom edge is passed with each cell so the label is bounded by
                    // the page it lands on.
                    rowGroup.getItems().addItem(this.surface.getHost().createLabelWithLines(upperleft.copy(), size.copy(), (String) strings.get(columnIndex), options, next.getBounds().getBottom(), 0));
                    left += (float) column.getWidth();
                }
                shapeCanvas.getShapes().addItem(rowGroup);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The last canvas, holding the rows that fit after the final page break, is handed to its
        // page here.
        next.addEntry(shapeCanvas);
    }

    private void writeHeader() {
        float left = this.origin.getX();
        float top = this.origin.getY() + this.headerHeight;
        TextStyle options = this.surface.getOptions().getHeaderStyle();
        SortableOrderedNode root = this.surface.getRootShape();
        // The depth measured from all the column names becomes the header row's depth, shared by
        // every header cell.
        root.setDepth(this.textMeasurer.measureMaxWidth(this.getColumns().convertAll(new Converter<ViewColumn, String>() {
            @Override
            public String convert(ViewColumn item) {
                return item.getName();
            }
        }), this.getColumns(), options));
        Iterator iterator = this.getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                Point upperleft = new Point(left, top);
                SizeF size = new SizeF(column.getWidth(), root.getDepth());
                // Header cells are bounded by the first page's bottom, since the header is only
                // drawn there.
                root.getItems().addItem(this.surface.getHost().createLabelWithLines(upperleft.copy(), size.copy(), column.getName(), options, this.pages.get(0).getBounds().getBottom(), 0));
                left += (float) column.getWidth();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Constructs table shapes on surface.
     */
    public final void render() {
        this.writeCaptions();
        this.writeHeader();
        this.writeRows();
    }

    private void writeCaptions() {

        if (!StringUtil.isNullOrEmpty(this.surface.getBorderStyle().getTag())) {
            // The tag is drawn first, 200 units wide, in the footer style, and its measured height
            // starts headerHeight.
            this.headerHeight = this.textMeasurer.measureTextWidth(StringUtil.normalize(this.surface.getBorderStyle().getTag()), this.surface.getOptions().getFooterStyle(), 200);
            Point location = new Point(this.origin.getX(), this.origin.getY());
            SizeF size = new SizeF((float)200, this.headerHeight);
            this.surface.addChild(this.surface.getHost().createText(location.copy(), size.copy(), StringUtil.normalize(this.surface.getBorderStyle().getTag()), this.surface.getOptions().getFooterStyle(), 0));
        }

        if (!StringUtil.isNullOrEmpty(this.surface.getBorderStyle().getText()))
        {
            // The text sits below the tag, and its height is the measured value divided by 1.5.
            // For example, a tag of 24 and a text measure of 30 give a text height of 20 and a
            // headerHeight of 44.
            float dateHeight = this.textMeasurer.measureTextWidth(this.surface.getBorderStyle().getText(), this.surface.getOptions().getDateStyle(), 200) / 1.5F;
            Point location = new Point(this.origin.getX(), this.origin.getY() + this.headerHeight);
            SizeF size = new SizeF(200.0F, dateHeight);
            this.surface.addChild(this.surface.getHost().createText(location.copy(), size.copy(), this.surface.getBorderStyle().getText(), this.surface.getOptions().getDateStyle(), 0));
            this.headerHeight += dateHeight;
        }
    }

    /**
     * Gets columns that should be displayed in same order.
     */
    public final ItemList<ViewColumn> getColumns() {
        return this.columns;
    }

    public final void setColumns(ItemList<ViewColumn> value) {
        this.columns = value;
    }

    private ShapeCanvas newPage() {
        // New pages share the surface's options object, so their colours and striping match the
        // first page.
        ShapeCanvas page = new ShapeCanvas(this.surface.getHost());
        page.setOptions(this.surface.getOptions());
        return page;
    }

    private ItemList<String> formatRow(Object row) {
        ItemList cells = new ItemList<>();
        Iterator iterator = this.getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                // One formatted value per column, in column order, which writeRows checks against
                // the column count.
                cells.addItem(((ViewColumn) iterator.next()).formatValue(row));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return cells;
    }

    /**
     * Gets objects, that should be shown as rows.
     */
    public final ItemList<Object> getRows() {
        return this.rows;
    }

    public final void setRows(ItemList<Object> value) {
        this.rows = value;
    }
}
