/*
 * Lays out the details area of a usage view on each page. After the regular layout of
 * super.fillPage, it adds a header cell for the details column. It also adds one bar per grid
 * element, holding one labelled cell per detail name, stacked at a fixed row height with a
 * gridline at each cell top. detailsColumn is set only by adjustRowBottoms, so that call must come
 * before the methods that read shouldReduceFooterGap. Subclasses supply the UsageView through
 * layoutNotes and the column through createDetailsColumn.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class UsageViewRenderer<TItem, TPage extends ResourceAssignmentGridBase> extends PagedChartBuilder {
    /**
     * Style 6 from the style set, or style 2 when 6 is absent; it is used for detail labels and
     * for measuring assignments.
     */
    private final TextStyle headerStyle;

    protected UsageViewRenderer(Project project, SaveOptions options, View view) {
        super(project, options, view);
        this.textFormatter = new ColumnTextProvider(getCalendar(), getStyleSet().getDefaultStyle());
        this.headerStyle = this.getStyleSet().getStyleOrDefault(6, this.createHeaderStyle());
        // Header font size plus the small top and bottom insets, for example 8 + 2 + 2 = 12. It
        // serves as the height of each detail row and as the per-name width in getTotalWidth.
        this.columnWidth = TypeUtil.toInt(Float.valueOf(this.headerStyle.getFont().getSize() + MarginPresets.getSmallInsets().getTop() + MarginPresets.getSmallInsets().getBottom()), 13);
        // Falls back to a default gridline when gridline 5 is not defined.
        Gridline gridline = this.getGridline(5);
        if (gridline == null) {
            gridline = Gridline.createDefault();
        }
        this.gridline = gridline;
    }

    private UsageViewColumn detailsColumn;
    private final int columnWidth;
    private final Gridline gridline;
    private final ColumnTextProvider textFormatter;
    private final Dictionary<TextStyle, TextStyle> styleCache = new Dictionary<TextStyle, TextStyle>();

    /**
     * Reuses a trailing UsageViewColumn as the details column, dropping it from the view's columns
     * when the details header column is hidden. Otherwise it wires a column from
     * createDetailsColumn to the usage view and appends it only when that header column is shown.
     */
    protected final void adjustRowBottoms() {
        UsageView usageView = this.layoutNotes();
        int columnCount = this.getSaveOptions().getView().getColumnList().size();
        UsageViewColumn col;
        if (columnCount > 0) {
            col = TypeUtil.<UsageViewColumn>as(this.getSaveOptions().getView().getColumnList().get(columnCount - 1), UsageViewColumn.class);
            if (col != null) {
                this.setDetailsColumn(col);
                if (!usageView.getDisplayDetailsHeaderColumn()) {
                    this.getSaveOptions().getView().getColumnList().removeAt(columnCount - 1);
                }
                return;
            }
        }
        col = this.createDetailsColumn();
        col.setUsageView(usageView);
        col.setIndex(this.columnWidth);
        if (usageView.getDisplayDetailsHeaderColumn()) {
            this.getSaveOptions().getView().getColumnList().addItem(col);
        }
        this.setDetailsColumn(col);
    }

    /**
     * Does nothing once isFinished() is true. Adds one cell per detail name to the last entry of
     * the item's list, which layoutAssignment appends just before calling this.
     */
    protected final void layoutSegments(ResourceAssignmentGridBase grid, SortableOrderedNode timephasedItem) {
        if (this.isFinished())
            return;
        final IGenericCollection<String> details = this.shouldReduceFooterGap().getNames();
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


    /**
     * Places cell detailsIndex below the item's primary Y by that many row heights; for example,
     * index 2 with row height 12 sits 24 lower. The cell is at the cursor X, as wide as the
     * details column, and its label bottom is its top plus one row.
     */
    private void layoutCell(ResourceAssignmentGridBase grid, SortableOrderedNode timephasedItem, ScheduleSnapshot timephasedBar, String detailName, int detailsIndex) {
        final float currentY = timephasedItem.getPrimaryValue().getY() + detailsIndex * this.columnWidth;
        final Point cellOrigin = new Point(
                this.getCursorX(),
                currentY);

        SizeF cellSize = new SizeF(this.shouldReduceFooterGap().getWidth(), this.columnWidth);

        ScheduleSnapshot timephasedCellLabel = this.getHost().createLabelWithLines(cellOrigin.copy(), cellSize.copy(),
                detailName,
                this.getColumnStyle(this.shouldReduceFooterGap()),
                TypeUtil.toInt(Float.valueOf(cellOrigin.getY() + this.columnWidth), 13),
                this.shouldReduceFooterGap().getStringAlignment
                        ());
        timephasedCellLabel.setTaskListener(grid.getConfig());
        timephasedBar.addChild(timephasedCellLabel);
        if (detailsIndex <= this.shouldReduceFooterGap().getNames().size() - 1) {
            this.addGridlines(grid, timephasedBar, cellOrigin);
        }
    }

    /**
     * Draws a horizontal line at the cell's top edge, from the cell origin back to the grid's left
     * margin.
     */
    private void addGridlines(ResourceAssignmentGridBase grid, ScheduleSnapshot timephasedBar, Point cellOrigin) {
        this.getHost().drawGridline(timephasedBar,
                cellOrigin.copy(),
                new Point(grid.getMargins().getLeft(), cellOrigin.getY()),
                this.gridline
        );
    }

    @Override
    protected Optional<Float> layoutColumns() {
        // Always reports 40 for the column layout.
        return new Optional<Float>(Float.valueOf(40.0F));
    }

    protected final TextStyle getColumnStyle(ViewColumn column) {
        return this.getCachedStyle(this.headerStyle, column);
    }

    /**
     * Returns the style for cells of a usage column, creating and caching it on first use.
     */
    protected final TextStyle getCachedStyle(TextStyle baseStyle, ViewColumn column) {
        if (!TypeUtil.isInstance(column, UsageViewColumn.class)) {
            return baseStyle;
        }
        TextStyle[] styles = {null};
        // The key is only the base style, so usage columns sharing a base style share one derived
        // style.
        boolean isStyleMissing = !styleCache.tryGetValue(baseStyle, styles);
        TextStyle style = styles[0];
        if (isStyleMissing) {
            // Keeps font, pattern and item type, draws text in black and uses the base text colour
            // as background.
            style = new TextStyle(baseStyle.getFont());
            style.setColorValue(Color.getBlack());
            style.setBackgroundValue(baseStyle.getColorValue());
            style.setBackgroundPattern(baseStyle.getBackgroundPattern());
            style.setItemType(baseStyle.getItemType());
            styleCache.addItem(baseStyle, style);
        }
        return style;
    }

    private TextStyle createHeaderStyle() {
        return this.getStyleSet().getStyleById(2);
    }

    protected final UsageViewColumn shouldReduceFooterGap() {
        return this.detailsColumn;
    }

    private void setDetailsColumn(UsageViewColumn value) {
        this.detailsColumn = value;
    }

    protected abstract UsageViewColumn createDetailsColumn();

    /**
     * The number of detail names times the row height; for example, 4 names at 12 give 48.
     */
    protected final int getTotalWidth() {
        return this.shouldReduceFooterGap().getNames().size() * this.columnWidth;
    }

    protected final ColumnLayoutState formatAssignment(ResourceAssignment assignment) {
        return this.textFormatter.measureAssignment(
                assignment,
                this.headerStyle,
                this.getSaveOptions().getView().getColumnList(),
                this.getTotalWidth(),
                this.getSaveOptions().getFitContent());
    }

    protected final ColumnTextProvider getTextFormatter() {
        return this.textFormatter;
    }

    protected abstract UsageView layoutNotes();

    /**
     * Pages before getColumnCount() are rejected without layout. When the details header column is
     * displayed, the details cells are added and true is returned whatever super.fillPage
     * returned.
     */
    protected final boolean layoutAssignment(TPage grid) {
        if (this.getPageIndex() < this.getColumnCount())
            return false;
        boolean retVal = super.fillPage(grid);
        if (!this.layoutNotes().getDisplayDetailsHeaderColumn()) {
            return retVal;
        }
        TextStyle style = this.getStyleSet().getStyleById(0);
        // offsetX acts as the vertical position here. It starts at the grid's header lines and is
        // pushed below the header cell's bottom when that lies lower.
        this.setOffsetX(grid.getHeaderLines());
        ColumnView slot = this.createCell(grid, this.shouldReduceFooterGap(), style);
        this.setOffsetX(
                MathHelper.max(this.getOffsetX(),
                        TypeUtil.toInt(Float.valueOf(slot.getDefinition().getY() + slot.getSettings().getHeight()), 13)));
        Iterator iterator = grid.getElements().iterator();
        try {
            while (iterator.hasNext()) {
                SortableOrderedNode timephasedItem = (SortableOrderedNode) iterator.next();
                final Point cellOrigin = new Point(
                        this.getCursorX(),
                        this.getOffsetX());
                SizeF cellSize = new SizeF(this.shouldReduceFooterGap().getWidth(), timephasedItem.getDepth());
                ScheduleSnapshot timephasedBar = new ScheduleSnapshot(new RectangleF(cellOrigin.copy(), cellSize.copy()), null);
                timephasedBar.setTaskListener(grid.getConfig());
                // The bar must be appended before layoutSegments, which takes the item's last
                // entry as its target.
                timephasedItem.getItems().addItem(timephasedBar);
                grid.applyFormat(timephasedBar);
                this.layoutSegments(grid, timephasedItem);
                this.setOffsetX(this.getOffsetX() + timephasedItem.getDepth());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Moves the cursor right by the details column width once all rows are placed.
        this.setCursorX(this.getCursorX() + this.shouldReduceFooterGap().getWidth());
        return true;
    }

    /**
     * Removes the last view column only when it is a UsageViewColumn, such as the one
     * adjustRowBottoms may append.
     */
    protected final void removeDetailsColumn() {
        int columnCount = this.getSaveOptions().getView().getColumnList().size();
        if (columnCount > 0 && TypeUtil.<UsageViewColumn>as(this.getSaveOptions().getView().getColumnList().get(columnCount - 1), UsageViewColumn.class) != null) {
            this.getSaveOptions().getView().getColumnList().removeAt(columnCount - 1);
        }
    }

    @Override
    protected boolean fillPage(PageSection page) {
        // The cast is unchecked: at run time it only checks that page is a
        // ResourceAssignmentGridBase, the erasure of TPage.
        return this.layoutAssignment((TPage) page);
    }
}
