/*
 * Lays out a task usage view across a grid of pages, with one row per root task followed by one
 * row per assignment that has a resource. resetLayout measures every row height, caches it in
 * getColumnLinks under the task GUID or the assignment unique ID, and opens a new vertical page
 * when the running height passes the page's available height. buildPages then walks the view
 * columns and places each cached row on the current page, stepping to the next vertical page when
 * a row does not fit. It reads the cache without checks, so it relies on resetLayout having run
 * first. appendBlankRow passes every page to finishPage, which fills empty pages from a reference
 * page, numbers assignments and draws grid lines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.budget.Callback;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskUsageLayout extends UsageViewRenderer {
    public TaskUsageLayout(final Project project, final SaveOptions options, final View view) {
        super(project, options, view);
        // Root tasks become the row items before row bottoms are adjusted.
        this.setRowItems(this.getRootTasks());
        this.adjustRowBottoms();
    }
    
    @Override
    protected void buildPages() {
        // Nonzero only while the first column is laid out, so each task and assignment is added to
        // a page's lists once.
        int prevEndByRowStorage = 1;
        // Index of the current horizontal page column; the page index starts at this value times
        // the column count.
        int movePerBar = 0;
        this.setCursorX(((TaskTreeWalker)this.getCurrentPage()).getMargins().getLeft());
        final ViewColumnCursor range = this.createColumnIterator();
        ViewColumn column;
        while ((column = range.next()) != null) {
            this.setPageIndex(movePerBar * this.getColumnCount());
            this.setOffsetX(((TaskTreeWalker)this.getCurrentPage()).getTotalHeight());
            int assignBar = 0;
            for (int i = 0; i < this.getRootTasks().size(); ++i) {
                // When the column does not fit the page width, the cursor is reset and the task
                // loop ends early; the x position and advanceRow still run below.
                if (!this.fitsWidth(this.getCurrentPage(), column.getWidth())) {
                    range.reset();
                    break;
                }
                final Task t = (Task)this.getRootTasks().get(i);
                final ColumnLayoutState r = (ColumnLayoutState)this.getColumnLinks().get_Item(t.getTypedAttribute(String.class, Tsk.GUID.Clone()));
                final TaskTreeWalker page = (TaskTreeWalker)this.getCurrentPage();
                // r.getIndex() is the cached row height from resetLayout.
                if (this.getOffsetX() + r.getIndex() > page.getAvailableHeight()) {
                    // The row does not fit: continue on the next vertical page
                    this.setPageIndex(this.getPageIndex() + 1);
                    // Decrementing i retries the same task on the new page, and the row count
                    // restarts from 1.
                    --i;
                    this.setOffsetX(((TaskTreeWalker)this.getCurrentPage()).getTotalHeight());
                    assignBar = 0;
                }
                else {
                    ++assignBar;
                    // A row element already created for this number by an earlier column is reused
                    // so all columns share it.
                    SortableOrderedNode row = page.getElement(assignBar);
                    if (row == null) {
                        row = new SortableOrderedNode(assignBar);
                    }
                    row.setDepth(r.getIndex());
                    row.setUserData(t);
                    final StyledText label = (StyledText)r.getColumns().get_Item(column);
                    if (prevEndByRowStorage != 0) {
                        page.getTasks().addItem(t);
                    }
                    // The one-element array lets drawColumn pass back a changed row number.
                    final int[] rowIndex = { assignBar };
                    this.drawColumn(page, row, column, label, t, rowIndex);
                    assignBar = rowIndex[0];
                    if (column.isUsageColumn()) {
                        this.layoutSegments(page, row);
                    }
                    final ResourceAssignmentCollection resourceAssignments = t.getAssignments();
                    for (int ia = 0; ia < resourceAssignments.size(); ++ia) {
                        final ResourceAssignment ra = resourceAssignments.get(ia);
                        if (ra.getResource() != null) {
                            // Assignment rows are cached under the unique ID string, the same key
                            // resetLayout uses.
                            final ColumnLayoutState ar = (ColumnLayoutState)this.getColumnLinks().get_Item(ra.getUniqueIdValue().toString());
                            if (this.getOffsetX() + ar.getIndex() > ((TaskTreeWalker)this.getCurrentPage()).getAvailableHeight()) {
                                this.setPageIndex(this.getPageIndex() + 1);
                                // Decrementing ia retries the same assignment on the new page.
                                --ia;
                                this.setOffsetX(((TaskTreeWalker)this.getCurrentPage()).getTotalHeight());
                                assignBar = 0;
                            }
                            else {
                                ++assignBar;
                                final TaskTreeWalker page2 = (TaskTreeWalker)this.getCurrentPage();
                                SortableOrderedNode row2 = page2.getElement(assignBar);
                                if (row2 == null) {
                                    row2 = new SortableOrderedNode(assignBar);
                                }
                                row2.setDepth(ar.getIndex());
                                row2.setUserData(ra);
                                final StyledText col = (StyledText)ar.getColumns().get_Item(column);
                                col.setStyle(this.getColumnStyle(column));
                                // Fields with a special code are drawn as assignment indicator
                                // images instead of text.
                                if (!FieldNameFormatter.isSpecialCode(column.getField())) {
                                    final boolean isFlaggedField = column.getField() == 188743694;
                                    rowIndex[0] = assignBar;
                                    this.drawTextColumn(page2, row2, col, this.getCellWidth(page2, column), rowIndex, column.getStringAlignment(), isFlaggedField);
                                    assignBar = rowIndex[0];
                                    if (column.isUsageColumn()) {
                                        this.layoutSegments(page2, row2);
                                    }
                                }
                                else {
                                    rowIndex[0] = assignBar;
                                    this.drawImages(page2, row2, this.getCellWidth(page2, column), rowIndex, ImageResources.getAssignmentIndicators(ra));
                                    assignBar = rowIndex[0];
                                }
                                if (prevEndByRowStorage != 0) {
                                    page2.getAssignments().addItem(ra);
                                }
                            }
                        }
                    }
                }
            }
            // After every row is drawn, the x cursor moves by the column width and advanceRow may
            // change the page column index.
            this.setCursorX(this.getCursorX() + column.getWidth());
            final int[] columnIndex = { movePerBar };
            this.advanceRow(this.getCurrentPage(), columnIndex);
            movePerBar = columnIndex[0];
            prevEndByRowStorage = 0;
        }
    }
    
    /**
     * Completes one page: copies the reference page's lists and row elements when this page has
     * none, draws non-working time for timescale 1, numbers assignments and then tasks, and draws
     * grid and horizontal lines.
     */
    private void finishPage(final TaskTreeWalker page) {
        page.setTimeScale(this.shouldReduceFooterGap());
        // Index of the page in the first page column of the same row
        int movePerBar = page.getIdentity() % this.getColumnCount();
        // Example with 3 columns: identity 5 gives 2 and item 1; identity 6 gives 0, so 3 and item
        // 2.
        if (movePerBar == 0) {
            movePerBar = this.getColumnCount();
        }
        final TaskTreeWalker prevPage = (TaskTreeWalker)this.getItems().get(movePerBar - 1);
        if (this.getSaveOptions().getTimescale() == 1) {
            this.drawNonWorkingTime(page);
        }
        final ItemList tasks = prevPage.getTasks();
        final ItemList assignments = prevPage.getAssignments();
        // A page that received no tasks takes the reference page's task list.
        if (page.getTasks().size() == 0) {
            page.drawGridlineSet(tasks);
        }
        if (page.getAssignments().size() == 0) {
            page.setAssignments(assignments);
        }
        if (page.getElements().size() == 0) {
            final Iterator iterator = prevPage.getElements().iterator();
            try {
                while (iterator.hasNext()) {
                    final SortableOrderedNode bar = (SortableOrderedNode)iterator.next();
                    // Each copied row keeps the index and depth of the reference row and gets the
                    // flag true.
                    page.getElements().addItem(new SortableOrderedNode(bar.getIndex(), bar.getDepth(), true));
                }
            }
            finally {
                // Closable iterators are disposed even if the loop throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator)iterator).dispose();
                }
            }
        }
        final AssignmentWindowCondition cond = new AssignmentWindowCondition(page.getOrigin(), page.getAnchorValue());
        int move = 0;
        final Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment ra = (ResourceAssignment)iterator.next();
                // Only assignments whose task is not in the task list are counted here; the
                // counter advances for each of them even when the condition does not match, so
                // later numbers keep their positions.
                if (!tasks.containsItem(ra.getTask())) {
                    ++move;
                    if (cond.matches(ra)) {
                        page.updateAssignmentGrid(ra, move, 0);
                    }
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
        final Iterator taskIterator = tasks.iterator();
        try {
            while (taskIterator.hasNext()) {
                final Task t = (Task)taskIterator.next();
                // Each task takes the next number, then numberTaskAssignments advances the counter
                // past that task's assignments.
                ++move;
                final int[] array = { move };
                page.numberTaskAssignments(t, array);
                move = array[0];
            }
        }
        finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator)taskIterator).dispose();
            }
        }
        page.drawGridlines(this.getSaveOptions().getGridlineList());
        this.drawGridLines(page);
        this.drawHorizontalLinesFor(page);
    }
    
    @Override
    protected void appendBlankRow() {
        // Pages are finished in list order, and afterLayout runs only after all of them.
        final Iterator iterator = this.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                this.finishPage((TaskTreeWalker)iterator.next());
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
        this.afterLayout();
    }
    
    protected TaskTreeWalker newPage(final int index, final Callback<RenderSettings> vs) {
        return new TaskTreeWalker(index, this.newPageItem(vs), this.getTimescaleInfo());
    }
    
    @Override
    protected void prepareLayout() {
        // A missing view, or one whose first column is not a GanttChartColumn, is replaced by the
        // default view; an empty column list keeps the view.
        if (this.getSaveOptions().getView() == null) {
            final ProjectView projectView = ProjectView.createDefault(this.getSaveOptions());
            this.getSaveOptions().setView(projectView);
        }
        else if (this.getSaveOptions().getView().getColumnList().size() > 0
                && !TypeUtil.isInstance(this.getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class)) {
            this.getSaveOptions().setView(ProjectView.createDefault(this.getSaveOptions()));
        }
    }
    
    @Override
    protected void resetLayout() {
        this.setCurrentIndex(1);
        this.setPageIndex(0);
        // j is the running height on the current vertical page, starting at the page's total
        // height.
        TaskTreeWalker prevPage = (TaskTreeWalker)this.copyItems();
        this.getItems().addItem(prevPage);
        int j = prevPage.getTotalHeight();
        // move is 1 while the current page is still empty, so a row that does not fit a fresh page
        // is shrunk instead of opening yet another page.
        int move = 1;
        for (int i = 0; i < this.getRootTasks().size(); i++) {
            final Task task = (Task)this.getRootTasks().get(i);
            // A nil GUID is replaced so each task gets its own cache key.
            if (GuidUtil.isNilGuid(task.getTypedAttribute(String.class, Tsk.GUID.Clone()))) {
                task.setField(String.class, Tsk.GUID.Clone(), GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
            }
            final ColumnLayoutState[] columns = { null };
            final boolean contains = this.getColumnLinks().tryGetValue(task.getTypedAttribute(String.class, Tsk.GUID.Clone()), columns);
            ColumnLayoutState ac = columns[0];
            if (!contains) {
                ac = this.measureTask(task);
            }
            // Rows taller than the page are clipped to one less than the available height, e.g.
            // 620 on a 500 page becomes 499.
            if (ac.getIndex() > ((TaskTreeWalker)this.getCurrentPage()).getAvailableHeight()) {
                ac.setIndex(TypeUtil.toInt(Float.valueOf(((TaskTreeWalker)this.getCurrentPage()).getAvailableHeight()), 13) - 1);
            }
            final int columnCount = ac.getIndex();
            // On a page with content, an overflowing task opens a new page and is retried; on a
            // fresh page its height becomes available minus total height and j jumps to the
            // available height.
            if (j + columnCount > prevPage.getAvailableHeight()) {
                if (move == 0) {
                    // Start a new vertical page and measure the task again
                    this.setCurrentIndex(this.getColumnCount() + 1);
                    this.setPageIndex(this.getPageIndex() + 1);
                    prevPage = (TaskTreeWalker)this.copyItems();
                    this.getItems().addItem(prevPage);
                    move = 1;
                    j = prevPage.getTotalHeight();
                    --i;
                    continue;
                }
                ac.setIndex(TypeUtil.toInt(Float.valueOf(((TaskTreeWalker)this.getCurrentPage()).getAvailableHeight() - ((TaskTreeWalker)this.getCurrentPage()).getTotalHeight()), 13));
                j = TypeUtil.toInt(Float.valueOf(((TaskTreeWalker)this.getCurrentPage()).getAvailableHeight()), 13);
            }
            else {
                j += columnCount;
            }
            move = 0;
            // Only newly measured rows are added, so cached heights from earlier runs are kept.
            if (!contains) {
                this.getColumnLinks().addItem(task.getTypedAttribute(String.class, Tsk.GUID.Clone()), ac);
            }
            for (int ia = 0; ia < task.getAssignments().size(); ia++) {
                final ResourceAssignment ra = task.getAssignments().get(ia);
                if (ra.getResource() != null) {
                    // An empty unique ID is replaced so the assignment gets its own cache key.
                    if (CalendarUid.areEqual(ra.getUniqueIdValue(), CalendarUid.EMPTY)) {
                        ra.setUniqueIdValue(CalendarUid.newGuid().copy());
                    }
                    final ColumnLayoutState[] columns2 = { null };
                    final boolean tryGetValue = this.getColumnLinks().tryGetValue(ra.getUniqueIdValue().toString(), columns2);
                    ColumnLayoutState assignmentColumns = columns2[0];
                    if (!tryGetValue) {
                        assignmentColumns = this.formatAssignment(ra);
                    }
                    // Assignment rows follow the same clipping and overflow rules as task rows.
                    if (assignmentColumns.getIndex() > prevPage.getAvailableHeight()) {
                        assignmentColumns.setIndex(TypeUtil.toInt(Float.valueOf(prevPage.getAvailableHeight()), 13) - 1);
                    }
                    final int columnCount2 = assignmentColumns.getIndex();
                    if (j + columnCount2 > prevPage.getAvailableHeight()) {
                        if (move == 0) {
                            this.setCurrentIndex(this.getColumnCount() + 1);
                            this.setPageIndex(this.getPageIndex() + 1);
                            prevPage = (TaskTreeWalker)this.copyItems();
                            this.getItems().addItem(prevPage);
                            move = 1;
                            j = prevPage.getTotalHeight();
                            --ia;
                            continue;
                        }
                        assignmentColumns.setIndex(TypeUtil.toInt(Float.valueOf(prevPage.getAvailableHeight() - prevPage.getTotalHeight()), 13));
                        j = TypeUtil.toInt(Float.valueOf(prevPage.getAvailableHeight()), 13);
                    }
                    else {
                        j += columnCount2;
                    }
                    move = 0;
                    if (!tryGetValue) {
                        this.getColumnLinks().set_Item(ra.getUniqueIdValue().toString(), assignmentColumns);
                    }
                }
            }
        }
        // The final running height is stored as the row spacing.
        this.setRowSpacing(j);
    }
    
    @Override
    protected UsageViewColumn createDetailsColumn() {
        return new TaskUsageFieldNames();
    }
    
    private ColumnLayoutState measureTask(final Task task) {
        // The formatter measures the task with the style set, the view's columns and the
        // fit-content option.
        return this.getTextFormatter().measureTask(task, this.getStyleSet(), this.getSaveOptions().getView().getColumnList(), this.getSaveOptions().getFitContent());
    }
    
    @Override
    protected UsageView layoutNotes() {
        // Uses the TaskUsageView from getView2 when there is one, otherwise a new one.
        TaskUsageView usageView = (TaskUsageView) this.getView2(TaskUsageView.class);
        if (usageView == null) {
            usageView = new TaskUsageView();
        }
        return usageView;
    }
    
    @Override
    protected PageSection createPageWith(final int index, final Callback vs) {
        return this.newPage(index, vs);
    }
}
