package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.StringList;
import com.aspose.tasks.private_.drawing.ColorPalette;
import com.aspose.tasks.private_.drawing.Extent;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.events.ListenerFactory;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class UsageViewRenderer<TItem, TPage extends ResourceAssignmentGridBase> extends PagedChartBuilder {
    private final TextStyle headerStyle;

    protected UsageViewRenderer(Project project, SaveOptions options, View view) {
        super(project, options, view);
        this.textFormatter = new ColumnTextProvider(getLayoutBuilder().getStyleResolver(), getStyleProvider().getDefaultStyle());
        this.headerStyle = this.resolveStyle(6, this.createHeaderStyle());
        this.columnWidth = TypeUtil.toInt(Float.valueOf(this.headerStyle.getFont().getSize() + MarginPresets.getSmallInsets().getTop() + MarginPresets.getSmallInsets().getBottom()), 13);
        Gridline gridline = Gridline.fromOptions(this.getRenderContext().getSaveOptions(), 5);
        if (gridline == null) {
            gridline = Gridline.defaultGridline();
        }
        this.gridline = gridline;
    }

    private UsageColumn detailsColumn;
    private final int columnWidth;
    private final Gridline gridline;
    private final ColumnTextProvider textFormatter;
    private final Dictionary<TextStyle, TextStyle> styleCache = new Dictionary<TextStyle, TextStyle>();

    protected final void adjustRowBottoms() {
        UsageView usageView = this.layoutNotes();
        int columnCount = this.getRenderContext().getView().getColumns().size();
        UsageColumn col;
        if (columnCount > 0) {
            col = TypeUtil.<UsageColumn>as(this.getRenderContext().getView().getColumns().get(columnCount - 1), UsageColumn.class);
            if (col != null) {
                this.setDetailsColumn(col);
                if (!usageView.getDisplayDetailsHeaderColumn()) {
                    this.getRenderContext().getView().getColumns().removeAt(columnCount - 1);
                }
                return;
            }
        }
        col = this.createDetailsColumn();
        col.setUsageView(usageView);
        col.setSortOrder(this.columnWidth);
        if (usageView.getDisplayDetailsHeaderColumn()) {
            this.getRenderContext().getView().getColumns().addItem(col);
        }
        this.setDetailsColumn(col);
    }

    protected final void layoutSegments(ResourceAssignmentGridBase grid, SortableOrderedNode timephasedItem) {
        if (this.isDone())
            return;
        final StringList details = this.shouldReduceFooterGap().getFilterValues();
        int detailsIndex = 0;
        if (timephasedItem.getItems().size() == 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        ScheduleSnapshot timephasedBar = (ScheduleSnapshot)timephasedItem.getItems().get(timephasedItem.getItems().size() - 1);
        Iterator iterator = details.iterator();
        try {
            while (iterator.hasNext()) {
                this.layoutCell(grid, timephasedItem, timephasedBar, (String) iterator.next(), detailsIndex++);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }


    private void layoutCell(ResourceAssignmentGridBase grid, SortableOrderedNode timephasedItem, ScheduleSnapshot timephasedBar, String detailName, int detailsIndex) {
        final float currentY = timephasedItem.getPrimaryValue().getY() + detailsIndex * this.columnWidth;
        final Point cellOrigin = new Point(
                this.getCursorX(),
                currentY);

        Extent cellSize = new Extent(this.shouldReduceFooterGap().getWidth(), this.columnWidth);

        ScheduleSnapshot timephasedCellLabel = this.getLayoutBuilder().createCell(cellOrigin.getX(), Extent.toSizeF(cellSize).getHeight(),
                detailName,
                this.getColumnStyle(this.shouldReduceFooterGap()),
                TypeUtil.toInt(Float.valueOf(cellOrigin.getY() + this.columnWidth), 13),
                this.shouldReduceFooterGap().getStringAlignment
                        ());
        timephasedCellLabel.setListener(ListenerFactory.create(new RectangleF(cellOrigin.getX(), Extent.toSizeF(cellSize).getHeight()), grid.getContext()));
        timephasedBar.addChild(timephasedCellLabel);
        if (detailsIndex <= this.shouldReduceFooterGap().getFilterValues().size() - 1) {
            this.addGridlines(grid, timephasedBar, cellOrigin.getX());
        }
    }

    private void addGridlines(ResourceAssignmentGridBase grid, ScheduleSnapshot timephasedBar, Point cellOrigin) {
        this.getLayoutBuilder().drawGridline(timephasedBar,
                cellOrigin.getX(),
                new Point(grid.getGridBounds().getX(), cellOrigin.getY()),
                this.gridline
        );
    }

    @Override
    protected Optional<Float> layoutColumns() {
        return new Optional<Float>(Float.valueOf(40.0F));
    }

    protected final TextStyle getColumnStyle(ViewColumn column) {
        return this.getCachedStyle(this.headerStyle, column);
    }

    /**
     * Returns the style for cells of a usage column, creating and caching it on first use.
     */
    protected final TextStyle getCachedStyle(TextStyle baseStyle, ViewColumn column) {
        if (!TypeUtil.isInstance(column, UsageColumn.class)) {
            return baseStyle;
        }
        TextStyle[] styles = {null};
        boolean isStyleMissing = !styleCache.tryGetValue(baseStyle, styles);
        TextStyle style = styles[0];
        if (isStyleMissing) {
            style = new TextStyle(baseStyle.getFont());
            style.setFontColor(ColorPalette.getDefaultColor().toNative());
            style.setBackColor(baseStyle.getColorValue().toNative());
            style.setBackgroundPattern(baseStyle.getBackgroundPattern());
            style.setItemType(baseStyle.getItemType());
            styleCache.addItem(baseStyle, style);
        }
        return style;
    }

    private TextStyle createHeaderStyle() {
        return this.getStyleProvider().getDefaultStyle().getStyleAt(2);
    }

    protected final UsageColumn shouldReduceFooterGap() {
        return this.detailsColumn;
    }

    private void setDetailsColumn(UsageColumn value) {
        this.detailsColumn = value;
    }

    protected abstract UsageColumn createDetailsColumn();

    protected final int getTotalWidth() {
        return this.shouldReduceFooterGap().getFilterValues().size() * this.columnWidth;
    }

    protected final AssignmentRow formatAssignment(ResourceAssignment assignment) {
        return this.textFormatter.buildAssignmentRow(
                assignment,
                this.headerStyle,
                this.getRenderContext().getView().getColumns(),
                this.getTotalWidth(),
                this.getRenderContext().getFitContent());
    }

    protected final ColumnTextProvider getTextFormatter() {
        return this.textFormatter;
    }

    protected abstract UsageView layoutNotes();

    protected final boolean layoutAssignment(TPage grid) {
        if (this.getPageIndex() < this.getPageCount())
            return false;
        boolean retVal = super.fillPage(grid);
        if (!this.layoutNotes().getDisplayDetailsHeaderColumn()) {
            return retVal;
        }
        TextStyle style = this.getStyle(0);
        this.setBounds(grid.getBounds());
        ColumnView slot = this.createCell(grid, this.shouldReduceFooterGap(), style);
        this.setOffsetX(
                MathHelper.max(this.getOffsetX(),
                        TypeUtil.toInt(Float.valueOf(slot.getDefinition().getHeight() + slot.getSettings().getWidth()), 13)));
        Iterator iterator = grid.getRows().iterator();
        try {
            while (iterator.hasNext()) {
                SortableOrderedNode timephasedItem = (SortableOrderedNode) iterator.next();
                final Point cellOrigin = new Point(
                        this.getCursorX(),
                        this.getOffsetX());
                SizeF cellSize = new SizeF(this.shouldReduceFooterGap().getWidth(), timephasedItem.getDepth());
                ScheduleSnapshot timephasedBar = new ScheduleSnapshot(new RectangleF(cellOrigin.getX(), cellSize.getHeight()), null);
                timephasedBar.setListener(ListenerFactory.create(new RectangleF(cellOrigin.getX(), cellSize.getHeight()), grid.getContext()));
                grid.addSegment(timephasedBar.getSegment());
                timephasedItem.getItems().addItem(timephasedBar);
                grid.addBar(timephasedBar);
                this.layoutSegments(grid, timephasedItem);
                this.setOffsetX(this.getOffsetX() + timephasedItem.getDepth());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        this.setCursorX(this.getCursorX() + this.shouldReduceFooterGap().getWidth());
        return true;
    }

    protected final void removeDetailsColumn() {
        int columnCount = this.getRenderContext().getView().getColumns().size();
        if (columnCount > 0 && TypeUtil.<UsageColumn>as(this.getRenderContext().getView().getColumns().get(columnCount - 1), UsageColumn.class) != null) {
            this.getRenderContext().getView().getColumns().removeAt(columnCount - 1);
        }
    }

    @Override
    protected boolean fillPage(PageSection page) {
        return this.layoutAssignment((TPage) page);
    }
}
