/*
 * Lays out a table of rows under optional title lines, starting at a given origin on a starting
 * page and spilling onto following pages when rows run past a page's bottom. layout must run its
 * three steps in order: layoutTitles sets headerHeight, layoutHeaderRow places column-name labels
 * at that offset and stores their measured height as the bar depth, and layoutDataRows starts
 * below that depth. Each row is formatted through the columns, measured, and turned into a node of
 * labels added to the current builder; when a row does not fit, the builder is attached to its
 * page and a new builder continues on the next existing page or on a new page sized like page 0.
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

class GridViewLayout {
    private ItemList<ViewColumn> columns;
    private ItemList<Object> rowValues;
    /**
     * Shared page list; layoutDataRows may append new pages to it, so the caller's list grows.
     */
    private final ItemList<TaskPanelView> pages;
    private final int startPageIndex;
    private final ColumnSizer measurer;
    private final TimelineBarPainter2 pageBuilder;
    private final Point origin;
    /**
     * Total height of the title lines, 0 when neither label nor name is set; header and data rows
     * both start this far below the origin.
     */
    private float headerHeight;

    public GridViewLayout(final ItemList<TaskPanelView> pages, final int startPageIndex, final TimelineBarPainter2 pageBuilder, final Point origin) {
        this.measurer = new ColumnSizer(FontSettingsResolver.getInstance(), TextStyle.createDefaultStyle());
        // The field holds its own Point instance, filled from the argument by copyTo, so the
        // argument object itself is not kept.
        this.origin = new Point();
        this.setColumns(new ItemList<ViewColumn>());
        this.setRowValues(new ItemList<Object>());
        origin.copyTo(this.origin);
        this.pages = pages;
        this.pageBuilder = pageBuilder;
        this.startPageIndex = startPageIndex;
    }

    private void layoutDataRows() {
        float y = this.origin.getY() + this.headerHeight;
        // Starts as the header depth so the first loop step moves y past the header row;
        // afterwards it holds the previous row's height.
        float heightLeft = this.pageBuilder.getBar().getDepth();
        final TextStyle textStyle = this.pageBuilder.getOptions().getAxisStyle();
        FontSettingsResolver.getInstance().resolveStyle(textStyle);
        // Row nodes are numbered consecutively starting from startPageIndex.
        int rowIndex = this.startPageIndex;
        TaskPanelView activePage = this.pages.get(this.startPageIndex);
        TimelineBarPainter2 activePageBuilder = this.pageBuilder;
        int pageOffset = 0;
        int pageCount = this.pages.size();
        final Iterator rowIterator = this.getRowValues().iterator();
        try {
            while (rowIterator.hasNext()) {
                final ItemList<String> values = this.formatRow(rowIterator.next());
                // A row must format to exactly one value per column; otherwise layout stops with
                // InvalidOperationException.
                if (values.size() != this.getColumns().size()) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                float x = this.origin.getX();
                y += heightLeft;
                final SortableOrderedNode rowNode = new SortableOrderedNode(rowIndex++);
                // The value maxTextWidth returns for the row's values becomes the row height used
                // for placement and for the page-break test below.
                rowNode.setDepth(this.measurer.maxTextWidth(values, this.getColumns(), textStyle));
                heightLeft = rowNode.getDepth();
                // row does not fit: finish this page and continue on the next (existing or new) one
                if (y + heightLeft > activePage.getBounds().getBottom()) {
                    // Example: with a page bottom of 500, y at 480 and a row height of 30, 510
                    // exceeds 500, so the current builder is attached to its page and the row
                    // moves to the top of the next page.
                    ++pageOffset;
                    activePage.addEntry(activePageBuilder);
                    if (pageCount > this.startPageIndex + pageOffset) {
                        activePage = this.pages.get(this.startPageIndex + pageOffset);
                    } else {
                        // No page exists at this offset, so a new one is created on the same
                        // canvas with a copy of page 0's size and appended to the shared list.
                        activePage = new TaskPanelView(this.pageBuilder.getCanvas(), this.pages.get(0).getSize().copy());
                        this.pages.addItem(activePage);
                    }
                    y = activePage.getBounds().getTop();
                    // The new builder shares the original builder's options and is attached to the
                    // new page right away.
                    activePageBuilder = this.newPage();
                    activePage.addEntry(activePageBuilder);
                }
                for (int index = 0; index < values.size(); ++index) {
                    final ViewColumn column = this.getColumns().get(index);
                    final Point position = new Point(x, y);
                    final SizeF size = new SizeF(column.getWidth(), heightLeft);
                    // Each cell label is bounded by the active page's bottom and placed left to
                    // right, x advancing by the column width.
                    rowNode.getItems().addItem(this.pageBuilder.getCanvas().createLabelWithLines(position.copy(), size.copy(), values.get(index), textStyle, activePage.getBounds().getBottom(), 0));
                    x += column.getWidth();
                }
                activePageBuilder.getSegments().addItem(rowNode);
            }
        } finally {
            if (TypeUtil.isInstance(rowIterator, ClosableIterator.class)) {
                ((ClosableIterator) rowIterator).dispose();
            }
        }
        // Attaches the builder holding the last rows to the page where layout ended.
        activePage.addEntry(activePageBuilder);
    }

    private void layoutHeaderRow() {
        float x = this.origin.getX();
        final float y = this.origin.getY() + this.headerHeight;
        final TextStyle headerTextStyle = this.pageBuilder.getOptions().getValueStyle();
        FontSettingsResolver.getInstance().resolveStyle(headerTextStyle);
        // Measures all column names together; the result becomes the bar depth, the height of
        // every header cell and the offset layoutDataRows adds before its first row.
        this.pageBuilder.getBar().setDepth(this.measurer.maxTextWidth(this.getColumns().convertAll(new Converter<ViewColumn, String>() {
            @Override
            public String convert(final ViewColumn column) {
                return column.getName();
            }
        }), this.getColumns(), headerTextStyle));
        final Iterator columnIterator = this.getColumns().iterator();
        try {
            while (columnIterator.hasNext()) {
                final ViewColumn column = (ViewColumn) columnIterator.next();
                final Point position = new Point(x, y);
                final SizeF size = new SizeF(column.getWidth(), this.pageBuilder.getBar().getDepth());
                // Header labels are bounded by page 0's bottom, whatever page the grid starts on.
                this.pageBuilder.getBar().getItems().addItem(this.pageBuilder.getCanvas().createLabelWithLines(position.copy(), size.copy(), column.getName(), headerTextStyle, this.pages.get(0).getBounds().getBottom(), 0));
                x += column.getWidth();
            }
        } finally {
            if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
                ((ClosableIterator) columnIterator).dispose();
            }
        }
    }

    public final void layout() {
        this.layoutTitles();
        this.layoutHeaderRow();
        this.layoutDataRows();
    }

    private void layoutTitles() {
        if (!StringUtil.isNullOrEmpty(this.pageBuilder.getLabelFormat().getLabel())) {
            final float width = 200.0f;
            // Title height is measured from the trimmed label wrapped to a fixed width of 200.
            final float height = this.measurer.textWidth(StringUtil.trim(this.pageBuilder.getLabelFormat().getLabel()), this.pageBuilder.getOptions().getTitleStyle(), (int) width);
            final Point position = new Point(this.origin.getX(), this.origin.getY());
            final SizeF size = new SizeF(width, height);
            this.pageBuilder.addChild(this.pageBuilder.getCanvas().createText(position.copy(), size.copy(), StringUtil.trim(this.pageBuilder.getLabelFormat().getLabel()), this.pageBuilder.getOptions().getTitleStyle(), 0));
            this.headerHeight = height;
        }
        if (!StringUtil.isNullOrEmpty(this.pageBuilder.getLabelFormat().getName())) {
            final float width2 = 200.0f;
            // The name line's measured height is divided by 1.5, so a name measuring 30 takes 20
            // units, placed directly below the title.
            final float height2 = this.measurer.textWidth(this.pageBuilder.getLabelFormat().getName(), this.pageBuilder.getOptions().getLabelStyle(), (int) width2) / 1.5f;
            final Point position2 = new Point(this.origin.getX(), this.origin.getY() + this.headerHeight);
            final SizeF size2 = new SizeF(width2, height2);
            this.pageBuilder.addChild(this.pageBuilder.getCanvas().createText(position2.copy(), size2.copy(), this.pageBuilder.getLabelFormat().getName(), this.pageBuilder.getOptions().getLabelStyle(), 0));
            this.headerHeight += height2;
        }
    }

    public final ItemList<ViewColumn> getColumns() {
        return this.columns;
    }

    public final void setColumns(final ItemList<ViewColumn> value) {
        this.columns = value;
    }

    private TimelineBarPainter2 newPage() {
        final TimelineBarPainter2 builder = new TimelineBarPainter2(this.pageBuilder.getCanvas());
        builder.setOptions(this.pageBuilder.getOptions());
        return builder;
    }

    /**
     * Applies each column's formatValue to the row object, keeping column order.
     */
    private ItemList<String> formatRow(final Object row) {
        final ItemList<String> result = new ItemList<String>();
        final Iterator columnIterator = this.getColumns().iterator();
        try {
            while (columnIterator.hasNext()) {
                result.addItem(((ViewColumn) columnIterator.next()).formatValue(row));
            }
        } finally {
            if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
                ((ClosableIterator) columnIterator).dispose();
            }
        }
        return result;
    }

    public final ItemList<Object> getRowValues() {
        return this.rowValues;
    }

    public final void setRowValues(final ItemList<Object> value) {
        this.rowValues = value;
    }
}
