/*
 * Lays out a timescaled chart across a grid of pages. Each row of the grid holds getColumnCount()
 * column pages, and rows continue down the date range until its finish date is reached. When the
 * base layout completes, the last pending row is laid out from the computed start date. Further
 * rows are then added by copying the column pages one row above and laying out the next slice of
 * dates. The first column page of each row sets the date range, and its frame is shared with the
 * other pages of that row, while the timescale model is built once and cached for all pages.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Subclasses supply the blank trailing row and may override fillPage, layoutColumns and the
 * timescale settings; row items are held for them through getRowItems and setRowItems.
 */
abstract class PagedChartBuilder<TItem, TPage extends PageSection> extends PageLayout<TPage> {
    /**
     * Built on the first call to getTimescaleInfo and reused afterwards, so style resolution and
     * model construction run once per builder.
     */
    private TimescaleModel renderContext;
    private ItemList<TItem> rowItems;

    protected PagedChartBuilder(Project project, SaveOptions spec, View view) {
        super(project, spec, view);
    }

    /**
     * Lays out the last pending row of pages, then hands its date range and shared frame to
     * layoutRemaining; with no pages it does nothing.
     */
    private void layoutPages() {
        if (getItems().size() == 0) {
            return;
        }

        // Points the page index at the first page of the last pending row, e.g. a pending count of
        // 2 with 3 columns gives index 3.
        this.setPageIndex((getPendingCount() - 1) * this.getColumnCount());
        DateRange timeRange = new DateRange();
        // Copies are taken because these values are passed on and changed in place below.
        DateTimeValue fullRange = this.computeContentSize().copy();
        DateTimeValue end = this.renderSinglePage().copy();
        LinearScaler previousPageState = null;
        for (int tabIndex = 0; tabIndex < this.getColumnCount(); ++tabIndex) {
            int index = this.getPageIndex();
            this.setPageIndex(index + 1);
            PageSection slice = (PageSection) getItems().get(index);
            // Only the first column aligns its start to the timescale; the range it lays out is
            // kept in timeRange.
            this.layoutPage(fullRange.copy(), end.copy(), this.getCursorX(), slice, tabIndex == 0).copyFrom(timeRange);
            if (tabIndex == 0) {
                // Later columns of this row start from the end of the first column's range.
                timeRange.getEnd().copyTo(fullRange);
                // The first column's frame is saved and set on the remaining columns so every page
                // in the row uses the same scaler.
                previousPageState = slice.getFrame();
            } else
                slice.setFrame(previousPageState);
        }

        // Moves the page index to the first page of the next row, e.g. index 3 with 3 columns
        // becomes 6.
        this.setPageIndex((getPendingCount() - 1) * this.getColumnCount() + this.getColumnCount());
        this.layoutRemaining(timeRange.copy(), end.copy(), previousPageState);
    }

    /**
     * Adds rows until the end of the last laid-out range reaches the finish date, each row
     * starting where the previous row's range ended. Only the first column's result advances
     * timeRange, so the other columns lay out from the same start.
     */
    private void layoutRemaining(DateRange timeRange, DateTimeValue end, LinearScaler previousPageState) {
        while (DateTimeValue.lessThan(timeRange.getEnd(), end)) {
            DateTimeValue rangeStart = timeRange.getEnd().copy();
            for (int tabIndex = 0; tabIndex < this.getColumnCount(); tabIndex++) {
                // Creates the page at the current index if it is missing; the flag is true only
                // when fillPage copied content from the page above.
                final boolean isEmptyPage = this.createRowAt(tabIndex);
                PageSection listSegment = this.getCurrentPage();
                if (tabIndex == 0) {
                    // When nothing was copied, layout starts at the left margin; otherwise the
                    // cursor stays where fillPage left it, past the copied bars.
                    if (!isEmptyPage)
                        this.setCursorX(listSegment.getMargins().getLeft());

                    this.layoutPage(
                            rangeStart.copy(),
                            end.copy(),
                            this.getCursorX(),
                            listSegment,
                            false).copyFrom(timeRange);
                    // Saved so the other columns of this row reuse the first column's frame.
                    previousPageState = listSegment.getFrame();
                } else {
                    listSegment.setFrame(previousPageState);
                    this.layoutPage(
                            rangeStart.copy(),
                            end.copy(),
                            this.getCursorX(),
                            listSegment,
                            false);
                }

                this.setPageIndex(this.getPageIndex()+1);
            }

            // Moves the last index one past the pending count after each row is built.
            this.setLastIndex(this.getPendingCount()+1);
        }
    }

    @Override
    protected void onLayoutComplete() {
        // An out-of-memory error during layout is rethrown as a layout exception that carries the
        // original error as its cause.
        try {
            this.layoutPages();
            // The blank row is appended only when the layout is not finished.
            if (!this.isFinished()) {
                this.appendBlankRow();
            }
        }
        catch (OutOfMemoryError e) {
            throw new ApsLayoutBuilderOutOfMemoryException(StringDecoder.decode(new byte[] {
                    50, -23, -9, 108, -85, 75, 96, 0, 12, 38, -11, 4, 6, -95, -110, 90,
                    -110, 70, -17, -6, 30, -9, -19, 96, -74, 5, 15, 5, 10, 6, -15, 40,
                    1, -96, -124, 8, -100, 98, -28, -71, 24, -26, -20, 122, -68, 15, 15, 23,
                    1, 73, -25, 38, 12, -20, -101, 65, -123, 102, -70, -2, 9, -26, -16, 103,
                    -68, 15, 15, 1, 17, 4, -10, 58, 0, -83, -111, 77, -53, 119, -2,
                    -4, 9, -89, -21, 108, -86, 4, 67, 0, 12, 0, -4, 39, 77, -20,
                    -87, 65, -122, 102, -28, -6, 26, -21, -4, 41, -83, 2, 74, 7, 88, 10,
                    -14, 39, 67, -82, -104, 8, -120, 107, -10, -9, 28, -30, -3, 41, -69, 18,
                    15, 6, 29, 29, -25, 32, 13, -85, -35, 97, -122, 98, -16, -4, 40, -26,
                    -17, 108, -106, 27, 91, 28, 23, 7, -32, 103, 55, -91, -112, 77, -104, 96,
                    -10, -11, 30, -45, -16, 108, -85, 75, 95, 7, 23, 25, -10, 59, 23, -75,
                    -35, 71, -103, 35, -11, -32, 91, -14, -22, 96, -73, 12, 15, 56, 17, 10,
                    -31, 38, 16, -93, -101, 92, -53, 83, -27, -10, 17, -30, -6, 125, -7, 24,
                    64, 19, 12, 30, -14, 59, 6, -30,}), e);
        }
    }

    /**
     * Called after page layout only when the builder is not finished.
     */
    protected abstract void appendBlankRow();

    /**
     * Keeps rows at least as tall as all timescale tiers together.
     */
    @Override
    protected float getDefaultRowHeight() {
        return MathHelper.max(super.getDefaultRowHeight(), this.getTimescaleInfo().getTotalTierSize());
    }

    /**
     * Adds a page only when the page index is past the end of the item list. The new page's count
     * is taken from count3 of the page at position tabIndex, which is the same column in the first
     * row.
     */
    private boolean createRowAt(int tabIndex) {
        boolean isEmptyPage = false;

        if (getPageIndex() >= getItems().size()) {
            PageSection clone = this.copyItems();

            ((ItemList) getItems()).addItem(clone);
            isEmptyPage = this.fillPage((TPage) clone);
            ((PageSection) this.getItems().get(this.getItems().size() - 1))
                    .setCount(((PageSection) this.getItems().get(tabIndex)).getCount3());
        }

        return isEmptyPage;
    }

    /**
     * Lays out timescale labels from start toward end on one page and returns the range actually
     * covered, from start to the date where the labels stopped.
     */
    private DateRange layoutPage(DateTimeValue start, DateTimeValue end, int currentX, PageSection chartPage, boolean firstRow) {
        if (firstRow)
            this.getTimescaleInfo().alignDate(start.copy()).copyTo(start);

        // Fitting the timescale to the page end is requested only when output is not a single page
        // and that option is on.
        LayoutCalculator midPointDate = LayoutCalculator.create(
                this.getTimescaleInfo(),
                chartPage,
                this.isFinished(),
                !this.getSaveOptions().getRenderToSinglePage() && this.getSaveOptions().getFitTimescaleToEndOfPage());
        // single-element array receives the value produced by layoutLabels
        int[] currentYHolder = {currentX};
        // The holder goes in with currentX and comes back with the value that is stored as the
        // page's item ids and passed to the grid lines.
        DateTimeValue midPointDate1 = midPointDate.layoutLabels(new DateRange(start.copy(), end.copy()), currentYHolder).copy();
        int currentY_ = currentYHolder[0];
        // Grid lines are built only while the layout is not finished.
        if (!this.isFinished()) {
            ScheduleSnapshot gridLine = midPointDate.buildGridLines(chartPage, currentX, currentY_);
            chartPage.getHeader2().addChild(gridLine);
        }

        // Records the covered range and the horizontal start on the page for later drawing.
        chartPage.setOrigin(start.copy());
        chartPage.setAnchor(midPointDate1.copy());
        chartPage.setIndex(currentX);
        chartPage.setItemIds(new Optional<Integer>(currentY_));

        return new DateRange(start.copy(), midPointDate1.copy());
    }

    /**
     * Paints non-working intervals, read from the page's heights list, as filled rectangles
     * spanning vertically from total height to count3.
     */
    protected final void drawNonWorkingTime(PageSection entry) {
        if (!this.getSaveOptions().getDrawNonWorkingTime() || entry.getHeights().size() == 0)
            return;

        SolidBrush colorProp1 = new SolidBrush(this.getSaveOptions().getNonWorkingTimeColor());
        // Borders are read as left/right x pairs. The bound `size - 1` drops a trailing
        // unpaired value, so five values give two intervals.
        for (int i = 0; i < entry.getHeights().size() - 1; i += 2) {
            float leftPoint = entry.getHeights().get(i);
            float rightPoint = entry.getHeights().get(i + 1);
            // merge with the next interval when the gap between them is negligible
            if (i + 3 <= entry.getHeights().size() - 1) {
                float diff = entry.getHeights().get(i + 2) - rightPoint;
                // Only one neighbour is merged per step: values 10, 20, 20.05, 30, 30.05, 40 give
                // one rectangle from 10 to 30 and another from 30.05 to 40.
                if ((double) diff < 0.1) {
                    rightPoint = entry.getHeights().get(i + 3);
                    i += 2;
                }
            }

            // A right edge past the page bounds is pulled to 0.2 inside the right bound.
            if ((double) rightPoint > (double) entry.getBounds().getRight())
                rightPoint = entry.getBounds().getRight() - 0.2f;
            Shape rect = Shape.fromPoints(new Point[] { new Point(leftPoint, entry.getTotalHeight()), new Point(rightPoint, entry.getTotalHeight()),
                    new Point(rightPoint, entry.getCount3()), new Point(leftPoint, entry.getCount3()) }, true);
            rect.setBrush(colorProp1);
            entry.applyFormat(rect);
        }
    }

    /**
     * Gives no value by default; subclasses may override it.
     */
    protected Optional<Float> layoutColumns() {
        return new Optional<Float>();
    }

    /**
     * Picks the finish date. The save options' finish is used if set; otherwise the project's
     * timescale finish is used, or the project finish date when the timescale finish is MIN_VALUE.
     */
    protected final DateTimeValue renderSinglePage() {
        if (DateTimeValue.notEqual(this.getSaveOptions().getFinishDateTime(), DateTimeValue.MIN_VALUE))
            return this.getSaveOptions().getFinishDateTime();

        return this.getProject().getDateValue((DateTimeValue.areEqual(this.getProject().getDateValue(Prj.TIMESCALE_FINISH),
                DateTimeValue.MIN_VALUE) ? Prj.FINISH_DATE
                : Prj.TIMESCALE_FINISH).Clone()).copy();
    }

    /**
     * Picks the start date. The save options' start is used if set. Otherwise the timescale start
     * plus the time of day of the default start time is used, or one day before the project start
     * when the timescale start is MIN_VALUE.
     */
    protected final DateTimeValue computeContentSize() {
        if (DateTimeValue.notEqual(this.getSaveOptions().getStartDateTime(), DateTimeValue.MIN_VALUE))
            return this.getSaveOptions().getStartDateTime();

        DateTimeValue diff = new DateTimeValue();
        // For example, a timescale start at midnight and a default start time of 8:00 give 8:00 on
        // that day.
        DateTimeValue scaleStart = this.getProject().getDateValue(Prj.TIMESCALE_START).copy();
        if (DateTimeValue.areEqual(scaleStart, DateTimeValue.MIN_VALUE)) {

            this.getProject().getDateValue(Prj.START_DATE).copyTo(diff);
            // The day is subtracted only when the date is more than one day past MIN_VALUE, so
            // stepping back cannot fall below the minimum.
            if (DateTimeValue.greaterThan(diff.getDate(), DateTimeValue.MIN_VALUE.addDays(1.0)))
                diff.addDays(-1.0).copyTo(diff);
        } else
            scaleStart.add(
                    this.getProject().getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(diff);

        return diff;
    }

    protected final TimescaleModel getTimescaleInfo() {
        // Header, default and footer table styles are resolved only when present, followed by the
        // style set's default style.
        if (this.renderContext == null) {
            TextStyle textStyle = this.getStyleSet().getDefaultStyle();
            if (this.getTableStyles().getHeaderStyle() != null)
                this.getCalendar().resolveStyle(this.getTableStyles().getHeaderStyle());

            if (this.getTableStyles().getDefaultStyle() != null)
                this.getCalendar().resolveStyle(this.getTableStyles().getDefaultStyle());

            if (this.getTableStyles().getFooterStyle() != null)
                this.getCalendar().resolveStyle(this.getTableStyles().getFooterStyle());

            this.getCalendar().resolveStyle(textStyle);
            TimescaleSettings view = this.getTimescaleSettings();
            this.renderContext = new TimescaleModel(this.getProject(), this.getTableStyles(), (GanttChartView) view, this.getSaveOptions().getTimescale());
        }
        return this.renderContext;
    }

    /**
     * Falls back from the current view to the project's default view, then to a new Gantt chart
     * view when neither has timescale settings.
     */
    @Override
    protected TimescaleSettings getTimescaleSettings() {
        TimescaleSettings view = TypeUtil.as(this.getView(), TimescaleSettings.class);
        if (view != null)
            return view;

        view = TypeUtil.as(this.getProject().getDefaultView(), TimescaleSettings.class);
        if (view == null)
            view = new GanttChartView();

        return view;
    }

    protected final ItemList<TItem> getRowItems() {
        return this.rowItems;
    }

    protected final void setRowItems(ItemList<TItem> value) {
        this.rowItems = value;
    }

    /**
     * Copies the column headers and bar groups of the page one row above into page. Pages in the
     * first row get no copy and return false. For example, with 3 columns, index 4 copies from
     * index 1.
     */
    protected boolean fillPage(TPage page) {
        if (this.getPageIndex() < this.getColumnCount())
            return false;

        ViewColumnCursor cursor = this.createColumnIterator();
        // cursorX and offsetX are reset here and then advanced by the copy loops below.
        this.setCursorX(this.getCurrentPage().getMargins().getLeft());
        this.setOffsetX(page.getTotalHeight());
        final PageSection item = (PageSection) this.getItems().get(this.getPageIndex() - this.getColumnCount());
        // The cursor's count decides how many column views, and how many bars per group, are
        // copied from the page above.
        int tabsToCopy = cursor.getCount();
        for (int x = 0; x < tabsToCopy; ++x) {

            final ColumnView tab = (ColumnView) item.getLines().get(x);
            page.getLines().addItem(tab);
            this.placeCell(page, tab);
            // Columns are placed left to right, each moving the cursor by its width; offsetX ends
            // at the bottom of the last column copied.
            this.setCursorX(this.getCursorX() + (int) tab.getSettings().getWidth());
            this.setOffsetX(TypeUtil.toInt(Float.valueOf(tab.getDefinition().getY() + tab.getSettings().getHeight()), 13));
        }

        // Once groups exist, bar edges are measured from the left margin again.
        if (!this.isFinished() && item.getElements().size() > 0)
            this.setCursorX(this.getCurrentPage().getMargins().getLeft());

        final Iterator it = item.getElements().iterator();
        try {
            while (it.hasNext()) {
                final SortableOrderedNode group = (SortableOrderedNode) it.next();
                // Groups are copied only while the layout is not finished, but offsetX grows by
                // every group's depth either way.
                if (!this.isFinished()) {
                    final SortableOrderedNode groupToCopy = new SortableOrderedNode(group.getIndex(), group.getDepth(), true);
                    groupToCopy.setUserData(group.getUserData());

                    for (int i = 0; i < tabsToCopy; ++i) {
                        ScheduleSnapshot bar2 = (ScheduleSnapshot) group.getItems().get(i);
                        ScheduleSnapshot bar = bar2.copy();
                        bar.setTaskListener(null);
                        groupToCopy.getItems().addItem(bar);
                        // The cursor ends at the rightmost bar edge, start x plus finish width,
                        // over all copied bars.
                        int locX = TypeUtil.toInt(Float.valueOf(bar.getStart().getX() + bar.getFinish().getWidth()), 13);
                        if (locX > this.getCursorX())
                            this.setCursorX(locX);
                        page.applyFormat(bar);
                    }

                    page.getElements().addItem(groupToCopy);
                }

                this.setOffsetX(this.getOffsetX()+group.getDepth());
            }
        }
        finally {
            // Runs in finally, so a closable iterator is disposed even when copying throws.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return true;
    }
}
