/*
 * Lays out a resource usage view over pages. The constructor builds a synthetic summary resource
 * and puts it first among the project's resources. resetLayout measures each resource row and its
 * assignment rows, caches the measurements by GUID in the column links, and opens a new page block
 * whenever the running height would pass the available height. buildPages walks the view columns
 * and, through fillColumn and addResourceCell, draws each row on a page where it fits, moving on
 * when it overflows. appendBlankRow then finishes every block. Drawing reads the entries that
 * resetLayout adds, so that pass must run first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.Callback;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

///<summary>
///This class represents instance of renderer, specialized to build resource usage view
///and manage different graphical fragments, associated with such content layout
///</summary>
class ResourceUsageViewBuilder extends UsageViewRenderer {
    /**
     * Measures resource rows for buildColumnStore, using the calendar and default text style that
     * the base class supplies once super returns.
     */
    private final ColumnSizer layout;
    /**
     * Synthetic row built by createHeaderStyle; the constructor places it at row 0.
     */
    private Resource summaryResource;

    ///<summary>
    ///Creates renderer, used to build resource usage view
    ///</summary>
    ///<param name="location">Document object</param>
    ///<param name="options">Save options</param>
    ///<param name="view">Usage view object</param>
    public ResourceUsageViewBuilder(Project location, SaveOptions options, View view) {
        super(location, options, view);

        layout = new ColumnSizer(getCalendar(), getStyleSet().getDefaultStyle());

        // Must run before the summary row is inserted below, because summaryResource stays null
        // until this call.
        createHeaderStyle();

        setRowItems(new ItemList<Resource>(location.getResources()));

        Resource root = summaryResource;
        // Index 0 puts the summary row ahead of every real resource in the row list.
        getRowItems().insertItem(0, root);
        adjustRowBottoms();
    }

    ///<summary>
    ///This method is essential part of resource usage view rendering mechanism, which
    ///amends usage view data to the drawing page
    ///</summary>
    @Override
    protected void buildPages() {
        // Initialization
        int blockIndex = 0;
        // Drawing starts at the current page's left margin and moves right by each column's width.
        setCursorX(((ResourceAssignmentProcessor) getCurrentPage()).getMargins().getLeft());

        // Do columns iteration
        ColumnState step;
        ViewColumnCursor ug = createColumnIterator();
        TextStyle style = getStyleSet().getDefaultStyle();
        TextStyle other = getStyleSet().getStyleOrDefault(11, TextStyle.createFromFont(getStyleSet().getDefaultFont()));
        // The constructor takes the alternate style first. The default style therefore becomes the
        // alternate, and the style looked up with code 11 (or its font-based fallback) becomes the
        // main one. addResourceCell uses the main style for overallocated resources and the
        // alternate for all others.
        step = new ColumnState(style, other);
        // Only the first column adds resources and assignments to the page lists, so each row is
        // recorded once rather than once per column.
        step.setFlagged(true);

        ViewColumn column;
        while ((column = ug.next()) != null) {
            // Pages come in runs of getColumnCount(); with 3 per run, block 2 starts at page 6.
            setPageIndex(blockIndex * getColumnCount());
            // Each column restarts its vertical offset at the page's total height.
            setOffsetX(((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight());

            step.setColumn(column);

            fillColumn(step, ug);

            // Shift the left boundary past the column
            setCursorX(getCursorX() + column.getWidth());
            // advanceRow may change the block index, so the index is passed in a one-element array
            // and read back.
            int[] blockHolder = new int[]{blockIndex};
            advanceRow(getCurrentPage(), blockHolder);
            blockIndex = blockHolder[0];
            // Next step clears flag
            step.setFlagged(false);
        }
    }

    private void fillColumn(ColumnState step, ViewColumnCursor ug) {
        int rowIndex = 0;

        Resource resource;
        for (int index = 0; index < getRowItems().size(); index++) {
            // Once the column no longer fits the page width, the column iterator is reset and no
            // further rows are drawn for this column.
            if (!fitsWidth(getCurrentPage(), step.getColumn().getWidth())) {
                ug.reset();
                break;
            }

            resource = (Resource) getRowItems().get(index);
            // By operator precedence, a row is drawn when it is not null and has a non-zero uid,
            // or when the list holds at most one row. The summary row has uid -1, so it passes.
            if (!((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() && (((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() != 0) || getRowItems().size() <= 1) {
                String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
                // The measurement entry was put into the column links by resetLayout under the
                // same GUID.
                ColumnLayoutState view = (ColumnLayoutState) getColumnLinks().get_Item(guid);

                // If next column doesn't fit enough space on physical sheet
                // start a new one
                if ((getOffsetX() + view.getIndex() > ((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight())) {
                    // Reset the step
                    setPageIndex(getPageIndex() + 1);
                    rowIndex = 0;
                    setOffsetX(((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight());
                    // Decrementing the index makes the loop retry the same resource on the new
                    // page instead of skipping it.
                    index--;

                    continue;
                }

                // Column fits -- draw it
                int[] number = new int[]{rowIndex};
                // The row counter goes in a one-element array because addResourceCell advances it
                // once for the resource and once for each drawn assignment.
                addResourceCell(step, resource, view, number);
                rowIndex = number[0];
            }
        }
    }

    private void finishRow(ResourceAssignmentProcessor block) {
        block.setTimeScale(shouldReduceFooterGap());

        // Maps the block identity to a position within a run. With 3 per run, identity 4 gives 1,
        // and identity 6 gives 3 instead of 0. The item at that position minus one supplies the
        // shared data.
        int index = (block.getIdentity() % getColumnCount() != 0) ? block.getIdentity() % getColumnCount() : getColumnCount();

        ResourceAssignmentProcessor columnList = (ResourceAssignmentProcessor) getItems().get(index - 1);

        // Timeline mode special handling
        if (getSaveOptions().getTimescale() == 1) {
            drawNonWorkingTime(block);
        }

        // -------------- Block boundaries case --------------

        // Amend the data which must be set the same all over the blocks
        ItemList<Resource> baseGroup = columnList.getResourceList();
        ItemList<ResourceAssignment> baseRow = columnList.getAssignments();

        // A block that received no rows of its own borrows the resource and assignment lists of
        // that counterpart block.
        if (block.getResourceList().size() == 0) {
            block.setResourceList(baseGroup);
        }

        if (block.getAssignments().size() == 0) {
            block.setAssignments(baseRow);
        }

        if (block.getElements().size() == 0) {
            Iterator spans = columnList.getElements().iterator();
            try {
                while (spans.hasNext()) {
                    SortableOrderedNode mask = (SortableOrderedNode) spans.next();
                    // Elements are copied as new nodes with the same index and depth rather than
                    // shared.
                    block.getElements().addItem(new SortableOrderedNode(mask.getIndex(), mask.getDepth(), true));
                }
            } finally {
                if (TypeUtil.isInstance(spans, ClosableIterator.class)) {
                    ((ClosableIterator) spans).dispose();
                }
            }
        }

        // -----------------------------

        AssignmentWindowCondition pageWindow = new AssignmentWindowCondition(block.getOrigin(), block.getAnchorValue());

        AssignmentWindowCondition boundedWindow = new AssignmentWindowCondition(computeContentSize(), renderSinglePage());

        // Complete block
        int counter = 0;
        // resource-row case
        Iterator assignments = baseRow.iterator();
        try {
            while (assignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignments.next();
                // Assignments of resources that are already in the resource list are skipped
                // before the counter moves.
                if (baseGroup.containsItem(assignment.getResource())) {
                    continue;
                }

                counter++;

                // The window test comes after counting, so an assignment outside either window
                // still uses up a number.
                if (!pageWindow.matches(assignment) || !boundedWindow.matches(assignment)) {
                    continue;
                }

                // The last argument passed here is always 0.
                int cnt = 0;
                block.updateAssignmentGrid(assignment, counter, cnt);
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        // resource column case
        Iterator resources = baseGroup.iterator();
        try {
            while (resources.hasNext()) {
                Resource resource = (Resource) resources.next();
                counter++;

                int[] cnt = new int[]{counter};
                // processAssignments receives the counter in a one-element array and may advance
                // it beyond the resource's own increment.
                block.processAssignments(resource, cnt);
                counter = cnt[0];
            }
        } finally {
            if (TypeUtil.isInstance(resources, ClosableIterator.class)) {
                ((ClosableIterator) resources).dispose();
            }
        }

        // --------------------------------

        block.drawGridlines(getSaveOptions().getGridlineList());

        // Runs after the block's own gridlines from the save options and before the horizontal
        // lines.
        drawGridLines(block);

        // Align with row window case
        drawHorizontalLinesFor(block);
    }

    private void addResourceCell(ColumnState step, Resource resource, ColumnLayoutState column, int[] index) {
        // Incrementing first makes row numbers 1-based: the first resource on a fresh page is row
        // 1.
        index[0]++;

        ResourceAssignmentProcessor processor = (ResourceAssignmentProcessor) getItems().get(getPageIndex());
        // Reuses the page's existing element for this row when there is one; otherwise a node is
        // created for it.
        SortableOrderedNode span = processor.getElement(index[0]);
        if (span == null) {
            span = new SortableOrderedNode(index[0]);
        }
        // The node's depth is the row height measured in resetLayout.
        span.setDepth(column.getIndex());

        ViewColumn code = step.getColumn();
        // For resource name group by cell formats are the same as for non-group by ones
        StyledText box = (StyledText) column.getColumns().get_Item(code);
        // Overallocated resources get the step's main style and all others the alternate; see the
        // ColumnState constructor order in buildPages.
        box.setStyle(getCachedStyle(((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone())).getValue() ? step.getStyle() : step.getAltStyle(), code));

        drawResourceColumn(processor, span, code, resource, index, box);

        // Only the flagged first column records the resource in the page's list.
        if (step.isFlagged()) {
            processor.getResourceList().addItem(resource);
        }

        if (code.isUsageColumn()) {
            layoutSegments(processor, span);
        }

        for (int menuIndex = 0; menuIndex < resource.getAssignments().size(); menuIndex++) {
            ResourceAssignment assignment = resource.getAssignments().getAt(menuIndex);
            ColumnLayoutState colDataFactory = (ColumnLayoutState) getColumnLinks().get_Item(assignment.getUniqueIdValue().toString());

            // If next column doesn't fit enough space on physical sheet
            // start a new one
            if ((getOffsetX() + colDataFactory.getIndex() > ((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight())) {
                // Reset the step
                setPageIndex(getPageIndex() + 1);

                // Same retry as in fillColumn: the assignment is drawn again on the next page,
                // with the row count restarted at 0.
                menuIndex--;
                setOffsetX(((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight());
                index[0] = 0;

                continue;
            }

            index[0]++;

            // Fetched again because the page index may have moved since the resource cell was
            // drawn.
            processor = (ResourceAssignmentProcessor) getItems().get(getPageIndex());

            span = processor.getElement(index[0]);

            if (span == null) {
                span = new SortableOrderedNode(index[0]);
            }

            span.setDepth(colDataFactory.getIndex());

            box = (StyledText) colDataFactory.getColumns().get_Item(code);

            box.setStyle(getColumnStyle(code));

            // Special field codes show the assignment's indicator images. Other codes draw text,
            // with the ending flag set for one specific field code.
            if (!FieldNameFormatter.isSpecialCode(code.getField())) {
                boolean ending = code.getField() == 205520897;
                drawTextColumn(processor, span, box, getCellWidth(processor, code), index, code.getStringAlignment(), ending);
                if (code.isUsageColumn()) {
                    layoutSegments(processor, span);
                }
            } else {
                drawImages(processor, span, getCellWidth(processor, code), index, ImageResources.getAssignmentIndicators(assignment));
            }

            if (step.isFlagged()) {
                processor.getAssignments().addItem(assignment);
            }
        }
    }

    @Override
    protected void appendBlankRow() {
        // Every page block is finished before afterLayout runs.
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                finishRow((ResourceAssignmentProcessor) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        afterLayout();
    }

    protected ResourceAssignmentProcessor createProcessor(int index, Callback<RenderSettings> layout) {
        return new ResourceAssignmentProcessor(index, newPageItem(layout), getTimescaleInfo());
    }

    @Override
    protected void prepareLayout() {
        // Choose viewMode
        ProjectView usageView = ProjectView.getDefaultResourceSheetView();

        // Check column format
        if (getSaveOptions().getView() == null) {
            getSaveOptions().setView(usageView);
        } else {
            // A view whose first column is not a resource column is replaced by the default
            // resource sheet view, as is a missing view.
            boolean flag = getSaveOptions().getView().getColumns().size() > 0 && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), ResourceViewColumn.class);
            if (flag) {
                getSaveOptions().setView(usageView);
            }
        }
    }

    @Override
    protected void resetLayout() {
        setCurrentIndex(1);
        setPageIndex(0);

        // True while the current block holds no rows yet. An overflowing row in a fresh block is
        // shrunk to fit instead of being pushed to another block.
        boolean flag = true;

        ResourceAssignmentProcessor block = (ResourceAssignmentProcessor) copyItems();
        getItems().addItem(block);

        // Determine the geometry of reqired assignment layout
        int boundX = ((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight();

        // Each resource row, then each of its assignment rows, adds its height to boundX. With
        // available height 500, total height 50 and boundX 480, a 40-high row overflows. On a used
        // block, a new block starts at boundX 50 and the row is retried, which gives 90.
        for (int menuIndex = 0; menuIndex < getRowItems().size(); menuIndex++) {
            Resource resource = (Resource) getRowItems().get(menuIndex);
            String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());

            // Replace invalid uid with new proper one
            if (GuidUtil.isNilGuid(guid)) {
                // A nil GUID is replaced because rows are keyed by GUID in the column links.
                guid = CalendarUid.newGuid().toString();
                resource.setField(String.class, Rsc.GUID.Clone(), guid);
            }

            // Cached column data factory
            ColumnLayoutState[] stores = new ColumnLayoutState[]{null};
            boolean exists = getColumnLinks().tryGetValue(guid, stores);
            ColumnLayoutState colDataFactory = stores[0];
            if (!exists) {
                // Only missing entries are measured. Cached ones are reused, but the clamps below
                // still apply to them.
                colDataFactory = buildColumnStore(resource);
            }

            // If width of the assignment based value is bigger than
            // actual width of the sheet, truncate it to bound rectangle
            // in order to avoid adding endless rows
            if (colDataFactory.getIndex() > block.getAvailableHeight()) {
                // For example, a height of 700 becomes 499 when 500 is available.
                colDataFactory.setIndex(TypeUtil.toInt(Float.valueOf(block.getAvailableHeight()), 13) - 1);
            }

            int colDataLength = colDataFactory.getIndex();
            if ((boundX + colDataLength > block.getAvailableHeight())) {
                // Invoke new line creation
                if (!flag) {
                    setCurrentIndex(getColumnCount() + 1);
                    setPageIndex(getPageIndex() + 1);
                    block = (ResourceAssignmentProcessor) copyItems();

                    getItems().addItem(block);

                    flag = true;
                    boundX = block.getTotalHeight();

                    // Decrement means -- restart measurements once again with new initial column offset
                    menuIndex--;
                    continue;
                } else {
                    // Redefine ending resource column data to adjust the width by the bounds of sheet
                    colDataFactory.setIndex(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight() - ((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight()), 13));
                    // On a fresh block the row takes the height left below the total height (450
                    // for 500 and 50), and the block is then full.
                    boundX = TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight()), 13);
                }
            } else {
                boundX += colDataLength;
            }

            flag = false;

            if (!exists) {
                // Stored after the clamps, so drawing sees the adjusted height.
                getColumnLinks().addItem(guid, colDataFactory);
            }

            // Second level
            for (int index = 0; index < resource.getAssignments().size(); index++) {
                ResourceAssignment assignment = resource.getAssignments().getAt(index);

                // Assignments without a unique id get a new one, because their rows are keyed by
                // that id.
                if (CalendarUid.areEqual(assignment.getUniqueIdValue(), CalendarUid.EMPTY)) {
                    assignment.setUniqueIdValue(CalendarUid.newGuid().copy());
                }

                stores = new ColumnLayoutState[]{null};
                exists = getColumnLinks().tryGetValue(assignment.getUniqueIdValue().toString(), stores);
                colDataFactory = stores[0];
                if (!exists) {
                    colDataFactory = formatAssignment(assignment);
                }

                // If width of the assignment based value is bigger than
                // actual width of the sheet, truncate it to bound rectangle
                // in order to avoid adding endless rows
                if (colDataFactory.getIndex() > block.getAvailableHeight()) {
                    colDataFactory.setIndex(TypeUtil.toInt(Float.valueOf(block.getAvailableHeight()), 13) - 1);
                }

                colDataLength = colDataFactory.getIndex();
                if ((boundX + colDataLength > block.getAvailableHeight())) {
                    // Invoke new line creation
                    if (!flag) {
                        setCurrentIndex(getColumnCount() + 1);
                        setPageIndex(getPageIndex() + 1);
                        block = (ResourceAssignmentProcessor) copyItems();

                        getItems().addItem(block);

                        flag = true;
                        boundX = block.getTotalHeight();

                        // Decrement means -- restart measurements once again with new initial column offset
                        index--;
                        continue;
                    } else {
                        // Redefine ending resource column data to adjust the width by the bounds of sheet
                        colDataFactory.setIndex(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight() - ((ResourceAssignmentProcessor) getCurrentPage()).getTotalHeight()), 13));
                        boundX = TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentPage()).getAvailableHeight()), 13);
                    }
                } else {
                    boundX += colDataLength;
                }

                flag = false;

                if (!exists) {
                    getColumnLinks().addItem(assignment.getUniqueIdValue().toString(), colDataFactory);
                }
            }
        }

        // The final running height of the last block becomes the row spacing.
        setRowSpacing(boundX);
    }

    @Override
    protected UsageViewColumn createDetailsColumn() {
        return new ResourceUsageFieldNames();
    }

    @Override
    protected ListAdapter<TaskEntry> collectNotes() {
        ResourceCollection resources = getProject().getResources();

        ItemList<TaskEntry> list = new ItemList<TaskEntry>();

        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                // Only resources with non-empty RTF notes produce an entry, in collection order.
                // Each entry holds the resource id, the name and the text extracted from the RTF.
                String note = r.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
                if (!StringUtil.isNullOrEmpty(note)) {
                    ExpressionSequence noteValue = RtfTextExtractor.extractFormattedText(note);

                    TaskEntry previous = new TaskEntry((Integer) r.getTypedAttribute(Integer.class, Rsc.ID.Clone()),
                            r.getTypedAttribute(String.class, Rsc.NAME.Clone()),
                            noteValue
                    );
                    list.addItem(previous);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new ListAdapter<TaskEntry>(list);
    }

    private ColumnLayoutState buildColumnStore(Resource resource) {
        // Reads the save options view, so that view must already be set, as prepareLayout ensures.
        return layout.measureResource(resource,
                getSaveOptions().getView().getColumnList(),
                getSaveOptions().getFitContent());
    }

    @Override
    protected UsageView layoutNotes() {
        // Reuses a ResourceUsageView from the base class when there is one; otherwise a new one is
        // created.
        ResourceUsageView view = (ResourceUsageView) getView2(ResourceUsageView.class);
        if (view == null) {
            view = new ResourceUsageView();
        }
        return view;
    }

    private void createHeaderStyle() {
        // Prepare custom resource for column itemization based on available tasks data
        summaryResource = new Resource(StringDecoder.decode(new byte[]{}), getProject());


        // Uid -1 keeps the summary row from being filtered out in fillColumn, and a fresh GUID
        // gives it its own column links key.
        summaryResource.setField(Integer.class, Rsc.UID.Clone(), -1);
        summaryResource.setField(String.class, Rsc.GUID.Clone(), CalendarUid.newGuid().toString());

        ResourceAssignmentCollection assignments = new ResourceAssignmentCollection(getProject(), true);
        summaryResource.setAssignments(assignments);

        // Determine the summary of work to be used in resource column
        Iterator iterator = Task.collectSubtree(getProject().getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task item = (Task) iterator.next();
                // Skip especially summary tasks
                ResourceAssignmentCollection taskAssignments = item.getAssignments();

                boolean summary = (Boolean) item.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone());
                boolean isNull = ((NullableBool) item.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();

                // Summary tasks, null tasks and tasks with more than one assignment add nothing to
                // the summary row.
                if (summary || isNull || taskAssignments.size() > 1) {
                    continue;
                }

                // Patch assignment fields to handle summary properly
                if (taskAssignments.size() == 0) {
                    // A task without assignments gets a new assignment to the summary resource.
                    ResourceAssignment mainAssignment = new ResourceAssignment(item, summaryResource);
                    summaryResource.getAssignments().attachAssignment(mainAssignment);

                    continue;
                } else {
                    ResourceAssignment mainAssignment = taskAssignments.getAt(0);

                    // Skip excluded assignments
                    if (mainAssignment.isCostedResource()) {
                        continue;
                    }

                    // Only assignments whose resource is not costed reach this point and join the
                    // summary resource.
                    summaryResource.getAssignments().attachAssignment(mainAssignment);

                    // Patch work fields to represent summary
                    if (NullableBool.to_Boolean(mainAssignment.getTask().isActive())) {
                        // Reached only for active tasks: the assignment's work is added to the
                        // summary resource's running total.
                        Duration work = summaryResource.getTypedAttribute(Duration.class, Rsc.WORK.Clone());
                        work = work.add(mainAssignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone());
                        summaryResource.setField(Duration.class, Rsc.WORK.Clone(), work.Clone());
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Precalculate allocated data
        ResourceUtils.updateStartFinish(summaryResource, summaryResource.getAssignments());
    }

    // Container helper methods

    @Override
    protected PageSection createPageWith(int index, Callback layout) {
        // Makes each page the base class creates a ResourceAssignmentProcessor, which the casts
        // throughout this class rely on.
        return createProcessor(index, layout);
    }

    /**
     * Per-column drawing state shared by fillColumn and addResourceCell: the current column, the
     * two row styles, and whether this column records rows into the page lists.
     */
    private static final class ColumnState {
        private ViewColumn column;
        private TextStyle style;
        private TextStyle altStyle;
        private boolean flagged;

        /**
         * The parameter order puts the alternate style first.
         */
        public ColumnState(TextStyle altStyle, TextStyle style) {
            setAltStyle(altStyle);
            setStyle(style);
        }

        public final ViewColumn getColumn() {
            return column;
        }

        public final void setColumn(ViewColumn value) {
            column = value;
        }

        public final TextStyle getStyle() {
            return style;
        }

        private void setStyle(TextStyle areaMain) {
            style = areaMain;
        }

        public final TextStyle getAltStyle() {
            return altStyle;
        }

        private void setAltStyle(TextStyle value) {
            altStyle = value;
        }

        public final boolean isFlagged() {
            return flagged;
        }

        public final void setFlagged(boolean value) {
            flagged = value;
        }
    }
}
