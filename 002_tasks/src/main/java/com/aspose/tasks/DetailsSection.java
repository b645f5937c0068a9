/*
 * Lays out an extra details column for a usage-style timephased chart, in which each row group
 * gets one stacked text row per detail name with a horizontal gridline on each row. The
 * constructor fixes the row height from the header font plus the default padding, and picks a
 * gridline style. ensureHeaderColumn must run first, because it sets the column that every later
 * method reads. Then appendRows hands the page to layoutRow, which lets the base class append its
 * rows, draws the column header, adds a clipped segment to each group and fills it with
 * addRowCells. Subclasses supply the usage view and a fallback column.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;

import java.util.Iterator;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.drawing.Color;

/**
 * TPage is the page type that appendRows casts to. TItem is not used in the shown members.
 */
abstract class DetailsSection<TItem, TPage extends TimephasedGridRenderer>
        extends ChartRowBuilder {
    private final Gridline gridline;
    /**
     * This is the height of one detail text row. getTotalWidth also uses it as the width taken by
     * each name.
     */
    private final int rowHeight;
    /**
     * ensureHeaderColumn is the only method that sets this field, so it stays null until that call
     * has run.
     */
    private UsageViewColumn column;
    private final DetailsTextProvider columnText = new DetailsTextProvider();
    private final TextStyle headerStyle;

    protected DetailsSection(
            Project project, BarRenderer2 footer, SaveOptions opt) {
        super(project, footer, opt);

        headerStyle = findStyle(6, createHeaderStyle());
        // The row height is the font size plus the default top and bottom padding, converted to an
        // int. For example, a 9-point font with 2 points of padding above and below gives about
        // 13.
        rowHeight = TypeUtil.toInt(Float.valueOf(headerStyle.getFont().getSize() +
                PaddingConstants.getDefaultPadding().getTop() + PaddingConstants.getDefaultPadding().getBottom()), 13);

        // The gridline style is looked up in the save options by a fixed index. A default gridline
        // is used when no match is found.
        Gridline lineIndex = Gridline.findGridline(getSaveOptions().getGridlineList(), 5);
        if (lineIndex == null) {
            lineIndex = Gridline.createDefault();
        }
        gridline = lineIndex;
    }

    /**
     * This method reuses an existing details column if there is one, and otherwise creates one.
     * Either way, it stores the column for getDetailsColumn.
     */
    protected final void ensureHeaderColumn() {
        UsageView view3 = getView3();
        int index = getSaveOptions().getView().getColumnList().size();
        // A UsageViewColumn at the end of the column list is adopted as the details column. It is
        // removed from the list when the view hides the header column, but it stays stored in the
        // field.
        if (index > 0) {
            UsageViewColumn column = TypeUtil.as(getSaveOptions().getView().getColumnList().get(index - 1),
                    UsageViewColumn.class);
            if (column != null) {
                setColumn(column);
                if (!view3.getDisplayDetailsHeaderColumn()) {
                    getSaveOptions().getView().getColumnList().removeAt(index - 1);
                }
                return;
            }
        }

        // When no such column exists, the subclass supplies one. It is bound to the view and gets
        // rowHeight through setIndex, and it is appended to the list only when the header column
        // is displayed.
        UsageViewColumn column = alignFooterRows();
        column.setUsageView(view3);
        column.setIndex(rowHeight);

        if (view3.getDisplayDetailsHeaderColumn()) {
            getSaveOptions().getView().getColumnList().addItem(column);
        }
        setColumn(column);
    }

    /**
     * This method writes one label cell for each detail name into the group's last item, which is
     * the segment that layoutRow has just added.
     */
    protected final void addRowCells(TimephasedGridRenderer page, SortableOrderedNode group) {
        IGenericCollection<String> names = getDetailsColumn().getNames();
        int line = 0;
        // An empty group has no segment to draw into, so it is rejected before the last item is
        // read.
        if (group.getItems().size() == 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        ScheduleSnapshot segment = (ScheduleSnapshot) group.getItems().get(group.getItems().size() - 1);
        Iterator iterator = names.iterator();
        try {
            while (iterator.hasNext())
                addCell(page, group, segment, (String) iterator.next(), line++);
        } finally {
            // The iterator is disposed even when addCell throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void addCell(
            TimephasedGridRenderer page, SortableOrderedNode group, ScheduleSnapshot segment, String state, int line) {
        float ordinate = group.getPrimaryValue().getY() + line * rowHeight;
        Point origin = new Point(getCurrentX(), ordinate);
        SizeF size = new SizeF(getDetailsColumn().getWidth(), rowHeight);
        ScheduleSnapshot figure = getRenderer().createLabelWithLines(origin.copy(),
                size.copy().copy(), state, getColumnStyle(getDetailsColumn()),
                TypeUtil.toInt(Float.valueOf(origin.getY() + rowHeight), 13), getDetailsColumn().getStringAlignment());
        // The label is clipped to its cell so that long text cannot spill into neighbouring cells.
        figure.setClip(Shape.fromRect(new RectangleF(origin.copy(),
                size.copy().copy())));
        segment.addChild(figure);
        // For calls coming from addRowCells, line never exceeds the last name index, so every cell
        // gets a gridline at its top edge.
        if (line <= getDetailsColumn().getNames().size() - 1)
            addGridline(page, segment, origin.copy());
    }

    /**
     * The gridline is horizontal. It runs from the cell origin to the page's right bound at the
     * same Y.
     */
    private void addGridline(TimephasedGridRenderer page, ScheduleSnapshot segment, Point x) {
        getRenderer().drawGridline(segment, x.copy(), new Point(page.getBounds().getRight(), x.getY()),
                this.gridline);
    }

    protected final TextStyle getColumnStyle(ViewColumn viewColumn) {
        return deriveStyle(headerStyle, viewColumn);
    }

    /**
     * Usage columns get a new style built from the header's background, pattern, font family, size
     * and item type, with the default text color.
     */
    protected final TextStyle deriveStyle(TextStyle headerStyleValue, ViewColumn viewColumn) {
        TextStyle textStyle = new TextStyle();
        if (TypeUtil.isInstance(viewColumn, UsageViewColumn.class)) {
            textStyle.setColorValue(Color.getDefault().copy());
            textStyle.setBackgroundValue(headerStyleValue.getBackgroundValue().copy());
            textStyle.setBackgroundPattern(headerStyleValue.getBackgroundPattern());
            textStyle.setFontFamilyValue(headerStyleValue.getFontFamilyValue());
            textStyle.setSizeInPoints(headerStyleValue.getFont().getSize());
            textStyle.setItemType(headerStyleValue.getItemType());
        } else {
            // Any other column gets the headerStyle object itself, not a copy, so changing the
            // returned style changes headerStyle.
            textStyle = headerStyleValue;
        }
        return textStyle;
    }

    @Override
    protected int getMinRowHeight() {
        return 40;
    }

    private TextStyle createHeaderStyle() {
        TextStyle textStyle = TextStyle.createDefaultStyle();
        textStyle.setFontStyle(2);
        return textStyle;
    }

    protected final UsageViewColumn getDetailsColumn() {
        return column;
    }

    private void setColumn(UsageViewColumn value) {
        column = value;
    }

    protected abstract UsageViewColumn alignFooterRows();

    /**
     * The total width is the name count times rowHeight. For example, 3 names with rowHeight 13
     * give 39.
     */
    protected final int getTotalWidth() {
        return getDetailsColumn().getNames().size() * rowHeight;
    }

    /**
     * This method measures an assignment's cell using the header style, the view's columns, the
     * details width and the fit-content option.
     */
    protected final ViewColumnStyleSet buildCell(ResourceAssignment assignment) {
        return columnText.measureAssignment(
                assignment, headerStyle, getSaveOptions().getView().getColumnList(),
                getTotalWidth(), getSaveOptions().getFitContent());
    }

    protected final DetailsTextProvider getFormatter() {
        return columnText;
    }

    protected abstract UsageView getView3();

    @Override
    protected boolean addNotesRows() {
        return true;
    }

    /**
     * This method returns false without drawing anything while the page index is below the column
     * count. It returns the base result when the header column is hidden, and true after drawing
     * the column.
     */
    protected final boolean layoutRow(TPage page) {
        if (getPageIndex() < getColumnCount())
            return false;

        // The base implementation is called directly. Calling appendRows here would re-enter the
        // override below and recurse.
        boolean hasRows = super.appendRows(page);

        if (!getView3().getDisplayDetailsHeaderColumn())
            return hasRows;

        TextStyle style = getStyleById(0);

        // The column header starts at the page's header lines. Rows then start below whichever is
        // lower: the current Y or the header bar's bottom.
        setCurrentY(page.getHeaderLines());

        ScheduleSnapshot bar = createColumnHeader(page, getDetailsColumn(), style);

        setCurrentY(MathHelper.max(getCurrentY(),
                TypeUtil.toInt(Float.valueOf(
                        bar.getStart().getY() + bar.getFinish().getHeight()), 13)));

        Iterator iterator = page.getElements().iterator();
        try {
            while (iterator.hasNext()) {
                SortableOrderedNode group = (SortableOrderedNode) iterator.next();
                Point origin = new Point(getCurrentX(), getCurrentY());
                int width = getDetailsColumn().getWidth();
                SizeF size = new SizeF(width, group.getDepth());
                // Each group gets a segment that is as wide as the details column and as tall as
                // the group's depth.
                ScheduleSnapshot segment = new ScheduleSnapshot(new RectangleF(origin.copy(), size.copy()), null);
                segment.setClip(Shape.fromRect(new RectangleF(origin.copy(), size.copy())));
                segment.setTaskListener(page.getConfig());
                // The segment is added as the group's last item, which is the one addRowCells
                // writes into.
                group.getItems().addItem(segment);
                page.applyFormat(segment);
                addRowCells(page, group);
                // Y advances by the group depth, so the next group's segment starts directly
                // beneath this one.
                setCurrentY(getCurrentY() + group.getDepth());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Once all groups are drawn, X moves past the column so that later content starts to its
        // right.
        setCurrentX(getCurrentX() + getDetailsColumn().getWidth());

        return true;
    }

    /**
     * This method drops the last column only if it is a UsageViewColumn. Any other trailing column
     * is left in place.
     */
    protected final void removeDetailsColumn() {
        int index = getSaveOptions().getView().getColumnList().size();
        if (index > 0) {
            UsageViewColumn column = TypeUtil.as(getSaveOptions().getView().getColumnList().get(index - 1),
                    UsageViewColumn.class);
            if (column != null) {
                getSaveOptions().getView().getColumnList().removeAt(index - 1);
            }
        }
    }

    @Override
    protected boolean appendRows(PageSection reportPage) {
        // TPage is erased to its bound, so at runtime this cast only checks for
        // TimephasedGridRenderer.
        return layoutRow((TPage) reportPage);
    }
}
