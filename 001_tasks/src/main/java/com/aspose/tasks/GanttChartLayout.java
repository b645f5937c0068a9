/*
 * Splits a Gantt chart view into printed pages that hold a task table and a chart area.
 * prepareContent measures the row height of each visible task, caches it by task GUID in the row
 * infos, and adds pages vertically as rows overflow. layoutContent then walks the view's columns
 * and places each task's cell on pages starting at index pageColumn times the vertical page count.
 * appendBlankRow visits every page: it fills in rows and tasks copied from the first page column,
 * draws gridlines, adds and arranges bars, routes links and moves labels. layoutContent reads row
 * infos by GUID, so it depends on prepareContent having stored them first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class GanttChartLayout extends PagedChartBuilder {
    private static final int[] emptyIndices = new int[0];
    /**
     * Shared with every GanttChart page that createRow2 builds, and consulted by computeBarHeight
     * for the style and flag bits that enlarge a row.
     */
    private final TaskBarStyles barStyleResolver;
    /**
     * Measures a task's table cells using the renderer's graphics and the page text settings;
     * createTaskInfo is its only caller.
     */
    private final ColumnTextRenderer rowInfoBuilder;
    private final GanttChartView view2;

    public GanttChartLayout(Project project, SaveOptions options, GanttChartView view2) {
        super(project, options, view2);
        this.view2 = view2;
        this.rowInfoBuilder = new ColumnTextRenderer(getRenderer().getGraphics(), getPageSettings().getTextSettings());
        applyBarStyles(getTemplatePage());
        this.barStyleResolver =
                new TaskBarStyles(this.view2, getSaveOptions(), getVisibleTasks());
    }

    private void applyBarStyles(GanttChart ganttChart) {
        ItemList<GanttBarStyle> styles = new ItemList<>();
        Iterator iterator = view2.getBarStyleList().iterator();
        try {
            while (iterator.hasNext()) {
                GanttBarStyle style = (GanttBarStyle) iterator.next();
                if (ArrayHelper.indexOf(ArrayHelper.wrap(emptyIndices), Integer.valueOf(style.getFrom())) >= 0
                        && ArrayHelper.indexOf(ArrayHelper.wrap(emptyIndices), Integer.valueOf(style.getTo())) >= 0) {
                    styles.addItem(style);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (styles.size() <= 0) {
            return;
        }

        Iterator taskIterator = ganttChart.getTasks().iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                GanttBarStyle style = new GanttBarStyleSelector().selectStyle(styles, task);
                if (style == null) {
                    continue;
                }
                ganttChart.paintTaskBarStyled(task, style.toBarStyle(), true);
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }
    }

    @Override
    protected final void layoutContent() {
        // Makes each task join a page's task list only once, while the first column is being laid
        // out.
        boolean isFirstColumn = true;
        // Counts horizontal page columns; pages are stored column by column with verticalPageCount
        // pages each, so with 3 vertical pages the second column starts at page index 3.
        int pageColumn = 0;
        // X starts at the table's left edge and grows by the width of each column.
        setX(((GanttChart) getCurrentPage()).getTableBounds().getLeft());
        PageRange columns = getColumnRange();

        ViewColumn column;
        while ((column = columns.nextColumn()) != null) {
            setPageIndex(pageColumn * getVerticalPageCount());
            setY(((GanttChart) getPages().get(getPageIndex())).getTotalMarginHeight());
            int rowIndex = 0;
            // With no visible tasks, a column that does not fit resets the column range and X
            // before the next column is fetched.
            if (getVisibleTasks().size() == 0 && !hasRoomForColumn((ChartPage) getPages().get(getPageIndex()), column.getWidth())) {
                columns.reset();
                setX(((GanttChart) getCurrentPage()).getTableBounds().getLeft());
                continue;
            }

            for (int taskIndex = 0; taskIndex < getVisibleTasks().size(); taskIndex++) {
                GanttChart page = (GanttChart) getPages().get(getPageIndex());
                // When the column does not fit, the range is reset and the task loop ends; X still
                // advances and advancePage still runs below.
                if (!hasRoomForColumn(page, column.getWidth())) {
                    columns.reset();
                    break;
                }

                Task task = (Task) getVisibleTasks().get(taskIndex);
                String guid = task.getValue(String.class, Tsk.GUID.Clone());
                ViewColumnStore rowInfo = (ViewColumnStore) getRowInfos().get_Item(guid);
                // The row height is the count that prepareContent stored with setColumnCount after
                // measuring and capping the row.
                int rowHeight = rowInfo.getColumnCount();
                // A row that crosses the page bottom moves to the next page in the same column,
                // and taskIndex-- retries the task there; for example, y 500 plus height 40 passes
                // a bottom of 520.
                if (getY() + rowHeight > page.getBottom()) {
                    setPageIndex(getPageIndex() + 1);
                    taskIndex--;
                    setY(((GanttChart) getCurrentPage()).getTotalMarginHeight());
                    rowIndex = 0;
                } else {
                    // Row indexes start at 1 on each page; an existing TimephasedRow with that
                    // index is reused, otherwise a new one is built.
                    rowIndex++;
                    TimephasedRow row = page.getRow(rowIndex);
                    if (row == null) {
                        row = new TimephasedRow(rowIndex);
                    }

                    row.setLevel(rowHeight);
                    row.setData(task);
                    StyledLabel label = (StyledLabel) rowInfo.getColumns().get_Item(column);
                    // rowIndex is passed in a one-element array so that layoutCell can return a
                    // changed value.
                    int[] rowRef = {rowIndex};
                    layoutCell(page, row, column, label, task, rowRef);
                    rowIndex = rowRef[0];
                    if (isFirstColumn) {
                        page.getTasks().addItem(task);
                    }
                }
            }

            setX(getX() + column.getWidth());
            // advancePage can change pageColumn through the array in the same way.
            int[] pageColumnRef = {pageColumn};
            advancePage(getCurrentPage(), pageColumnRef);
            pageColumn = pageColumnRef[0];
            isFirstColumn = false;
        }
    }

    private void layoutRow(GanttChart ganttChart, TaskLinkRouter router) {
        // Finds the page at the same vertical position in the first page column: with 3 vertical
        // pages, page 5 gives 5 % 3 = 2 and index 1, while page 6 gives 0, which is treated as 3,
        // and index 2.
        int pageInRow = ganttChart.getPageNumber() % getVerticalPageCount();
        if (pageInRow == 0) {
            pageInRow = getVerticalPageCount();
        }

        GanttChart firstPage = (GanttChart) getPages().get(pageInRow - 1);
        // The timescale background is drawn only on chart pages whose bottom tier has unit code 2.
        if (ganttChart.isChartPage() && getTimescale().getBottomTier().getUnit() == 2) {
            drawTimescaleBackground(ganttChart);
        }

        ItemList<Task> tasks = firstPage.getTasks();
        // A page with no tasks of its own is given the task list of its first-column page.
        if (ganttChart.getTasks().size() == 0) {
            ganttChart.setTasks(tasks);
        }

        // Rows are copied from the first-column page with the same uid, level and data, so every
        // page at that vertical position has the row levels that drawRowGridlines sums.
        if (ganttChart.getChildren().size() == 0) {
            Iterator iterator = firstPage.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    TimephasedRow source = (TimephasedRow) iterator.next();
                    TimephasedRow copy = new TimephasedRow(source.getUid(), source.getLevel(), true);
                    copy.setData(source.getData());
                    ganttChart.getChildren().addItem(copy);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        // Gridlines are drawn on every page, while bars are added only to chart pages.
        drawAllGridlines(ganttChart);
        if (ganttChart.isChartPage()) {
            addTasksToRow(ganttChart, tasks, router);
        }

        finishPage(ganttChart);
    }

    private void addTasksToRow(GanttChart ganttchart, ItemList<Task> itemlist, TaskLinkRouter taskLinkRouter1) {
        // Only tasks that pass BoundsCondition for this page's top and bottom y are added to it.
        Iterator iterator = CollectionUtil.filterByCondition(itemlist, new BoundsCondition(ganttchart.getTopLeft().y(), ganttchart.getBottomRight().y())).iterator();
        try {
            while (iterator.hasNext()) {
                ganttchart.addTask((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Links are processed after this page's tasks are added; then the page is arranged, fitted
        // to the timescale and restyled.
        taskLinkRouter1.processRowLinks(ganttchart);
        ganttchart.arrange();
        ganttchart.applyTimescale(getTimescale());
        applyBarStyles(ganttchart);
    }

    @Override
    protected final void appendBlankRow() {
        // One router serves all pages, so linkAllTasks runs once, after processRowLinks has seen
        // every chart page.
        TaskLinkRouter router = new TaskLinkRouter(this);
        Iterator iterator = getPages().iterator();
        try {
            while (iterator.hasNext()) {
                layoutRow((GanttChart) iterator.next(), router);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        router.linkAllTasks();
        // Labels are moved only after every page is laid out, because a page's labels go to a
        // later page.
        applyLabels();
    }

    /**
     * With no bar style, the measured row height stands. Otherwise the font size is the base, and
     * flag bits 1 and 4 each add another font size plus 2; the larger of that total and the
     * measured height wins. Font 8 with both bits gives 8 + 10 + 10 = 28, which beats a measured
     * 20.
     */
    private int computeBarHeight(Task task, ViewColumnStore rowInfo) {
        BarStyle style = barStyleResolver.findStyleForTask(task);
        if (style == null) {
            return rowInfo.getColumnCount();
        }
        float size = style.getTextStyle().getFont().getSize();
        if ((barStyleResolver.getFlags() & 1) != 0) {
            size += style.getTextStyle().getFont().getSize() + 2.0F;
        }

        if ((barStyleResolver.getFlags() & 4) != 0) {
            size += style.getTextStyle().getFont().getSize() + 2.0F;
        }

        return TypeUtil.toInt(Float.valueOf(MathHelper.max(rowInfo.getColumnCount(), size)), 13);
    }

    @Override
    protected final boolean shouldRepeatHeader() {
        return true;
    }

    protected final GanttChart createRow2(int index, ItemList<ViewSettings> settings) {
        // Every page receives the same barStyleResolver instance.
        return new GanttChart(index, resolveSettings(settings), barStyleResolver);
    }

    @Override
    protected final void resetContent() {
        // The view is replaced when it is missing or when its first column is not a
        // GanttChartColumn; a view with an empty column list is kept.
        boolean replaceView = getSaveOptions().getView() != null && getSaveOptions().getView().getColumnList().size() > 0
                && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class);
        if (getSaveOptions().getView() == null || replaceView) {
            getSaveOptions().setView(ProjectView.createDefault(getProject()));
        }
    }

    @Override
    protected final void prepareContent() {
        // Layout starts with a single page; each overflow adds a page and raises the vertical page
        // count, which later becomes the step between page columns.
        setVerticalPageCount(1);
        setPageIndex(0);
        GanttChart ganttchart = (GanttChart) createPage();
        getPages().addItem(ganttchart);
        int y = ((GanttChart) getCurrentPage()).getTotalMarginHeight();
        boolean isPageStart = true;

        for (int taskIndex = 0; taskIndex < getVisibleTasks().size(); taskIndex++) {
            Task task = (Task) getVisibleTasks().get(taskIndex);
            String guid = getTaskGuid(task);
            ViewColumnStore[] found = {null};
            // A task whose GUID already has a row info reuses the stored height and is not
            // measured again.
            boolean exists = getRowInfos().tryGetValue(guid, found);
            ViewColumnStore rowInfo = found[0];
            int height;
            if (!exists) {
                rowInfo = createTaskInfo(task);
                height = computeBarHeight(task, rowInfo);
            } else {
                height = rowInfo.getColumnCount();
            }

            // On overflow a new page is started and the same task is retried, unless the current
            // page has no row yet; that check stops a row taller than a page from adding pages
            // forever.
            if (y + height > ((GanttChart) getCurrentPage()).getBottom()) {
                if (!isPageStart) {
                    setVerticalPageCount(getVerticalPageCount() + 1);
                    setPageIndex(getPageIndex() + 1);
                    GanttChart nextPage = (GanttChart) createPage();
                    getPages().addItem(nextPage);
                    isPageStart = true;
                    y = nextPage.getTotalMarginHeight();
                    taskIndex--;
                    continue;
                }

                // A row taller than a whole page is cut to the page height
                rowInfo.setColumnCount(TypeUtil.toInt(Float.valueOf(((GanttChart) getCurrentPage()).getBottom() - ((GanttChart) getCurrentPage()).getTotalMarginHeight()), 13));
                // Setting y to the page bottom makes the next task of non-zero height overflow
                // onto a new page.
                y = TypeUtil.toInt(Float.valueOf(((GanttChart) getCurrentPage()).getBottom()), 13);
            } else {
                rowInfo.setColumnCount(height);
                y += height;
            }

            isPageStart = false;
            // A new row info is stored only after its height is set, so the cache holds the capped
            // height.
            if (!exists) {
                getRowInfos().addItem(guid, rowInfo);
            }
        }

        setLastRowBottom(y);
    }

    @Override
    protected final Gridline getGridline(int type) {
        return Gridline.find(getSaveOptions().getGridlineList(), view2.getGridlineStore(), type);
    }

    private static String getTaskGuid(Task task) {
        String guid = task.getValue(String.class, Tsk.GUID.Clone());
        // The new GUID is written back to the task, so later reads of Tsk.GUID, as in
        // layoutContent, return the same key.
        if (GuidUtil.isNilGuid(guid)) {
            guid = GuidUtil.formatGuid(CalendarUid.newGuid().value());
            task.setValue(String.class, Tsk.GUID.Clone(), guid);
        }

        return guid;
    }

    private ViewColumnStore createTaskInfo(Task task) {
        return rowInfoBuilder.measure(task, getPageSettings(), getSaveOptions().getView().getColumnList(), getSaveOptions().getFitContent());
    }

    @Override
    protected final TimescaleSettings getDrawingContext() {
        // Falls back to the project's Gantt view when the drawing target is not a
        // TimescaleSettings.
        TimescaleSettings context = TypeUtil.as(getDrawingTarget(), TimescaleSettings.class);
        if (context == null) {
            context = getProject().getGanttView();
        }

        return context;
    }

    @Override
    protected final ItemList<TableTextStyle> getTableTextStyles() {
        return view2.getTableTextStyleStore();
    }

    @Override
    protected final ItemList<TextStyle> getTextStyles() {
        return view2.getTextStyleStore();
    }

    private void drawRowGridlines(ChartPage page) {
        Gridline gridline = getGridline(0);
        // Horizontal lines use gridline type 0 and are skipped when its pattern is 0.
        if (gridline != null && gridline.getPattern() != 0) {
            int rowIndex = 0;
            int y = page.getTotalMarginHeight();
            int right = page.getTableBounds().getRight();

            // Each line sits at the running total of row levels below the top margin. Drawing
            // stops at setupDrawingGroup's y or before the last row, so three rows of 20 under a
            // margin of 50 give lines at 70 and 90.
            while (y < page.setupDrawingGroup() && rowIndex < page.getChildren().size() - 1) {
                y += ((TimephasedRow) page.getChildren().get(rowIndex++)).getLevel();
                getRenderer().drawLine(page, new Point(page.getLineCount(), y).copy(),
                        new Point(right, y).copy(), gridline);
            }
        }
    }

    private void drawAllGridlines(ChartPage page) {
        // Vertical gridline types 2, 15 and 1 are drawn first, then the table lines, then the row
        // lines.
        drawGridlinesAt(page, 2);
        drawGridlinesAt(page, 15);
        drawGridlinesAt(page, 1);
        drawTableGridlines(page);
        drawRowGridlines(page);
    }

    private void applyLabels() {
        Iterator iterator = getPages().iterator();
        try {
            while (iterator.hasNext()) {
                GanttChart page = (GanttChart) iterator.next();
                if (page.getShapes().size() == 0) {
                    continue;
                }

                // A page's labels go to the page at the same position in the next page column;
                // with 2 vertical pages, page number 1 targets index 2.
                int targetIndex = page.getPageNumber() + getVerticalPageCount() - 1;
                if (targetIndex >= getPages().size()) {
                    // Once a target lies past the last page, the whole pass stops, and any later
                    // pages are skipped.
                    return;
                }

                GanttChart target = (GanttChart) getPages().get(targetIndex);
                Iterator labels = page.getShapes().iterator();
                try {
                    while (labels.hasNext()) {
                        target.addShape(((TextLabelBuilder) labels.next()).build(getRenderer(), target));
                    }
                } finally {
                    if (TypeUtil.isInstance(labels, ClosableIterator.class)) {
                        ((ClosableIterator) labels).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void drawGridlinesAt(ChartPage page, int type) {
        Gridline gridline = getGridline(type);
        // Each position in the list chosen by type becomes a vertical line from the top margin
        // height down to setupDrawingGroup's value; an unknown type draws nothing.
        if (gridline != null && gridline.getPattern() != 0) {
            ItemList positions;
            switch (type) {
                case 1:
                    positions = page.getOffsets();
                    break;
                case 2:
                    positions = page.createLayerPlan();
                    break;
                case 15:
                    positions = page.getHeights();
                    break;
                default:
                    positions = new ItemList<>();
                    break;
            }

            Iterator iterator = positions.iterator();
            try {
                while (iterator.hasNext()) {
                    float x = TypeUtil.cast(iterator.next(), float.class).floatValue();
                    Point start = new Point(x, page.getTotalMarginHeight());
                    Point end = new Point(x, page.setupDrawingGroup());
                    getRenderer().drawLine(page, start.copy(), end.copy(), gridline);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    @Override
    protected ChartPage createRow(int index, ItemList settings) {
        return this.createRow2(index, settings);
    }
}
