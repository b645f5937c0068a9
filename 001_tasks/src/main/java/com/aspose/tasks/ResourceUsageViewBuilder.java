package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueProvider;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

///<summary>
///This class represents instance of renderer, specialized to build resource usage view
///and manage different graphical fragments, associated with such content layout
///</summary>
class ResourceUsageViewBuilder extends UsageViewRenderer {
    private final ColumnWidthCalculator layout;
    private Resource summaryResource;

    ///<summary>
    ///Creates renderer, used to build resource usage view
    ///</summary>
    ///<param name="location">Document object</param>
    ///<param name="options">Save options</param>
    ///<param name="view">Usage view object</param>
    public ResourceUsageViewBuilder(Project location, SaveOptions options, View view) {
        super(location, options, view);

        layout = new ColumnWidthCalculator(getRenderContext().getMeasurer(), getStyleSet().getDefaultStyle());

        createHeaderStyle();

        setResources(new ItemList<Resource>(location.getResources()));

        Resource root = summaryResource;
        getResourceItems().insertItem(0, root);
        initialize();
    }

    ///<summary>
    ///This method is essential part of resource usage view rendering mechanism, which
    ///amends usage view data to the drawing page
    ///</summary>
    @Override
    protected void buildPages() {
        // Initialization
        int blockIndex = 0;
        setLeft(((ResourceAssignmentProcessor) getCurrentBlock()).getBounds().getX());

        // Do columns iteration
        ColumnState step;
        ViewColumnCursor ug = getColumnRange();
        TextStyle style = getStyleSet().getDefaultStyle();
        TextStyle other = resolveStyle(11, TextStyle.createFrom(getStyleSet().getBaseStyle()));
        step = new ColumnState(style, other);
        step.setFlagged(true);

        ViewColumn column;
        while ((column = ug.next()) != null) {
            setBlockIndex(blockIndex * getRowBlockCount());
            setPosition(((ResourceAssignmentProcessor) getCurrentBlock()).getStart());

            step.setColumn(column);

            fillColumn(step, ug);

            // Shift the left boundary past the column
            setLeft(getLeft() + column.getWidth());
            int[] blockHolder = new int[]{blockIndex};
            nextBlock(getCurrentBlock(), blockHolder);
            blockIndex = blockHolder[0];
            // Next step clears flag
            step.setFlagged(false);
        }
    }

    private void fillColumn(ColumnState step, ViewColumnCursor ug) {
        int rowIndex = 0;

        Resource resource;
        for (int index = 0; index < getResourceItems().size(); index++) {
            if (!fitsWidth(getCurrentBlock(), step.getColumn().getWidth())) {
                ug.reset();
                break;
            }

            resource = (Resource) getResourceItems().getItem(index);
            if (!((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() && (((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() != 0) || getResourceItems().size() <= 1) {
                String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
                ColumnLayoutState view = (ColumnLayoutState) getColumnStores().get_Item(guid);

                // If next column doesn't fit enough space on physical sheet
                // start a new one
                if ((getPosition() + view.getIndex() > ((ResourceAssignmentProcessor) getCurrentBlock()).getEnd())) {
                    // Reset the step
                    setBlockIndex(getBlockIndex() + 1);
                    rowIndex = 0;
                    setPosition(((ResourceAssignmentProcessor) getCurrentBlock()).getStart());
                    index--;

                    continue;
                }

                // Column fits -- draw it
                int[] number = new int[]{rowIndex};
                addResourceCell(step, resource, view, number);
                rowIndex = number[0];
            }
        }
    }

    private void finishRow(ResourceAssignmentProcessor block) {
        block.setRowHeight(getRowHeight());

        int index = (block.getIndex() % getRowBlockCount() != 0) ? block.getIndex() % getRowBlockCount() : getRowBlockCount();

        ResourceAssignmentProcessor columnList = (ResourceAssignmentProcessor) getBlocks().getItem(index - 1);

        // Timeline mode special handling
        if (getSaveOptions().getTimescale() == 1) {
            alignToTimeline(block);
        }

        // -------------- Block boundaries case --------------

        // Amend the data which must be set the same all over the blocks
        ItemList<Resource> baseGroup = columnList.getResourceRows();
        ItemList<ResourceAssignment> baseRow = columnList.getAssignmentRows();

        if (block.getResourceRows().size() == 0) {
            block.setResourceRows(baseGroup);
        }

        if (block.getAssignmentRows().size() == 0) {
            block.setAssignmentRows(baseRow);
        }

        if (block.getSpans().size() == 0) {
            Iterator spans = columnList.getSpans().iterator();
            try {
                while (spans.hasNext()) {
                    BitSpan mask = (BitSpan) spans.next();
                    block.getSpans().addItem(new BitSpan(mask.getStart(), mask.getLength(), true));
                }
            } finally {
                if (TypeUtil.isInstance(spans, ClosableIterator.class)) {
                    ((ClosableIterator) spans).dispose();
                }
            }
        }

        // -----------------------------

        ResourceTimeWindow pageWindow = new ResourceTimeWindow(block.getStartDate().toDateTime(), block.getFinishDate().toDateTime());

        ResourceTimeWindow boundedWindow = new ResourceTimeWindow(getStartDate().toDateTime(), getFinishDate().toDateTime());

        // Complete block
        int counter = 0;
        // resource-row case
        Iterator assignments = baseRow.iterator();
        try {
            while (assignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignments.next();
                if (baseGroup.containsItem(assignment.getResource())) {
                    continue;
                }

                counter++;

                if (!pageWindow.matches(assignment) || !boundedWindow.matches(assignment)) {
                    continue;
                }

                int cnt = 0;
                block.addAssignmentRow(assignment, counter, cnt);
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
                block.addResourceRow(resource, cnt);
                counter = cnt[0];
            }
        } finally {
            if (TypeUtil.isInstance(resources, ClosableIterator.class)) {
                ((ClosableIterator) resources).dispose();
            }
        }

        // --------------------------------

        block.setDrawingMode(getSaveOptions().getDrawingMode());

        completeBlock(block);

        // Align with row window case
        alignBlock(block);
    }

    private void addResourceCell(ColumnState step, Resource resource, ColumnLayoutState column, int[] index) {
        index[0]++;

        ResourceAssignmentProcessor processor = (ResourceAssignmentProcessor) getBlocks().getItem(getBlockIndex());
        BitSpan span = processor.getSpan(index[0]);
        if (span == null) {
            span = new BitSpan(index[0]);
        }
        span.setSize(column.getIndex());

        ViewColumn code = step.getColumn();
        // For resource name group by cell formats are the same as for non-group by ones
        StyledText box = (StyledText) column.getColumns().get_Item(code);
        box.setStyle(resolveColumnStyle(((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone())).getValue() ? step.getStyle() : step.getAltStyle(), code));

        drawResourceCell(processor, span, code, resource, index, box);

        if (step.isFlagged()) {
            processor.getResourceRows().addItem(resource);
        }

        if (code.isUsageColumn()) {
            markSpan(processor, span);
        }

        for (int menuIndex = 0; menuIndex < resource.getAssignments().size(); menuIndex++) {
            ResourceAssignment assignment = resource.getAssignments().getAt(menuIndex);
            ColumnLayoutState colDataFactory = (ColumnLayoutState) getColumnStores().get_Item(assignment.getUid().toString());

            // If next column doesn't fit enough space on physical sheet
            // start a new one
            if ((getPosition() + colDataFactory.getIndex() > ((ResourceAssignmentProcessor) getCurrentBlock()).getEnd())) {
                // Reset the step
                setBlockIndex(getBlockIndex() + 1);

                menuIndex--;
                setPosition(((ResourceAssignmentProcessor) getCurrentBlock()).getStart());
                index[0] = 0;

                continue;
            }

            index[0]++;

            processor = (ResourceAssignmentProcessor) getBlocks().getItem(getBlockIndex());

            span = processor.getSpan(index[0]);

            if (span == null) {
                span = new BitSpan(index[0]);
            }

            span.setSize(colDataFactory.getIndex());

            box = (StyledText) colDataFactory.getColumns().get_Item(code);

            box.setStyle(getColumnStyle(code));

            if (!FieldNameFormatter.isSpecialCode(code.getField())) {
                boolean ending = code.getField() == 205520897;
                drawCell(processor, span, box, getCellBounds(processor, code), index, code.getStringAlignment(), ending);
                if (code.isUsageColumn()) {
                    markSpan(processor, span);
                }
            } else {
                drawText(processor, span, getCellBounds(processor, code), index, AssignmentLabel.create(assignment));
            }

            if (step.isFlagged()) {
                processor.getAssignmentRows().addItem(assignment);
            }
        }
    }

    @Override
    protected void appendBlankRow() {
        Iterator iterator = getBlocks().iterator();
        try {
            while (iterator.hasNext()) {
                finishRow((ResourceAssignmentProcessor) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        finalizeLayout();
    }

    protected ResourceAssignmentProcessor createProcessor(int index, ValueProvider<TableDisplay> layout) {
        return new ResourceAssignmentProcessor(index, resolveLayout(layout), getPageSettings());
    }

    @Override
    protected void prepareLayout() {
        // Choose viewMode
        ProjectView usageView = ProjectView.getDefaultResourceUsageView();

        // Check column format
        if (getSaveOptions().getView() == null) {
            getSaveOptions().setView(usageView);
        } else {
            boolean flag = getSaveOptions().getView().getColumns().size() > 0 && !TypeUtil.isInstance(getSaveOptions().getView().getColumns().getItem(0), ResourceViewColumn.class);
            if (flag) {
                getSaveOptions().setView(usageView);
            }
        }
    }

    @Override
    protected void resetLayout() {
        setRowBlockCount(1);
        setBlockIndex(0);

        boolean flag = true;

        ResourceAssignmentProcessor block = (ResourceAssignmentProcessor) createBlock();
        getBlocks().addItem(block);

        // Determine the geometry of reqired assignment layout
        int boundX = ((ResourceAssignmentProcessor) getCurrentBlock()).getStart();

        for (int menuIndex = 0; menuIndex < getResourceItems().size(); menuIndex++) {
            Resource resource = (Resource) getResourceItems().getItem(menuIndex);
            String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());

            // Replace invalid uid with new proper one
            if (GuidUtil.isNilGuid(guid)) {
                guid = CalendarUid.newGuid().toString();
                resource.setField(String.class, Rsc.GUID.Clone(), guid);
            }

            // Cached column data factory
            ColumnLayoutState[] stores = new ColumnLayoutState[]{null};
            boolean exists = getColumnStores().tryGetValue(guid, stores);
            ColumnLayoutState colDataFactory = stores[0];
            if (!exists) {
                colDataFactory = buildColumnStore(resource);
            }

            // If width of the assignment based value is bigger than
            // actual width of the sheet, truncate it to bound rectangle
            // in order to avoid adding endless rows
            if (colDataFactory.getIndex() > block.getEnd()) {
                colDataFactory.setColumnCount(TypeUtil.toInt(Float.valueOf(block.getEnd()), 13) - 1);
            }

            int colDataLength = colDataFactory.getIndex();
            if ((boundX + colDataLength > block.getEnd())) {
                // Invoke new line creation
                if (!flag) {
                    setRowBlockCount(getRowBlockCount() + 1);
                    setBlockIndex(getBlockIndex() + 1);
                    block = (ResourceAssignmentProcessor) createBlock();

                    getBlocks().addItem(block);

                    flag = true;
                    boundX = block.getStart();

                    // Decrement means -- restart measurements once again with new initial column offset
                    menuIndex--;
                    continue;
                } else {
                    // Redefine ending resource column data to adjust the width by the bounds of sheet
                    colDataFactory.setColumnCount(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentBlock()).getEnd() - ((ResourceAssignmentProcessor) getCurrentBlock()).getStart()), 13));
                    boundX = TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentBlock()).getEnd()), 13);
                }
            } else {
                boundX += colDataLength;
            }

            flag = false;

            if (!exists) {
                getColumnStores().addItem(guid, colDataFactory);
            }

            // Second level
            for (int index = 0; index < resource.getAssignments().size(); index++) {
                ResourceAssignment assignment = resource.getAssignments().getAt(index);

                if (CalendarUid.areEqual(assignment.getUid(), CalendarUid.EMPTY)) {
                    assignment.setUidValue(CalendarUid.newGuid().copy());
                }

                stores = new ColumnLayoutState[]{null};
                exists = getColumnStores().tryGetValue(assignment.getUid().toString(), stores);
                colDataFactory = stores[0];
                if (!exists) {
                    colDataFactory = createColumnStore(assignment);
                }

                // If width of the assignment based value is bigger than
                // actual width of the sheet, truncate it to bound rectangle
                // in order to avoid adding endless rows
                if (colDataFactory.getIndex() > block.getEnd()) {
                    colDataFactory.setColumnCount(TypeUtil.toInt(Float.valueOf(block.getEnd()), 13) - 1);
                }

                colDataLength = colDataFactory.getIndex();
                if ((boundX + colDataLength > block.getEnd())) {
                    // Invoke new line creation
                    if (!flag) {
                        setRowBlockCount(getRowBlockCount() + 1);
                        setBlockIndex(getBlockIndex() + 1);
                        block = (ResourceAssignmentProcessor) createBlock();

                        getBlocks().addItem(block);

                        flag = true;
                        boundX = block.getStart();

                        // Decrement means -- restart measurements once again with new initial column offset
                        index--;
                        continue;
                    } else {
                        // Redefine ending resource column data to adjust the width by the bounds of sheet
                        colDataFactory.setColumnCount(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentBlock()).getEnd() - ((ResourceAssignmentProcessor) getCurrentBlock()).getStart()), 13));
                        boundX = TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor) getCurrentBlock()).getEnd()), 13);
                    }
                } else {
                    boundX += colDataLength;
                }

                flag = false;

                if (!exists) {
                    getColumnStores().addItem(assignment.getUid().toString(), colDataFactory);
                }
            }
        }

        setContentWidth(boundX);
    }

    @Override
    protected ColumnDefinition createDetailsColumn() {
        return new ResourceUsageFieldNames();
    }

    @Override
    protected ResourceNoteList<FieldDescriptor3> collectNotes() {
        ResourceCollection resources = getProject().getResources();

        ItemList<FieldDescriptor3> list = new ItemList<FieldDescriptor3>();

        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                String note = r.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
                if (!StringUtil.isNullOrEmpty(note)) {
                    ResourceNoteBlock noteValue = FieldCodeParser.parse(note);

                    FieldDescriptor3 previous = new FieldDescriptor3((Integer) r.getTypedAttribute(Integer.class, Rsc.ID.Clone()),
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

        return new ResourceNoteList<FieldDescriptor3>(list);
    }

    private ColumnLayoutState buildColumnStore(Resource resource) {
        return layout.calculate(resource,
                getSaveOptions().getView().getColumns(), getTimescaleSettings(),
                getSaveOptions().getFitContent());
    }

    @Override
    protected UsageView layoutNotes() {
        ResourceUsageView view = getView2(ResourceUsageView.class);
        if (view == null) {
            view = new ResourceUsageView();
        }
        return view;
    }

    private void createHeaderStyle() {
        // Prepare custom resource for column itemization based on available tasks data
        summaryResource = new Resource(StringDecoder.decode(new byte[]{}), getProject());


        summaryResource.setField(Integer.class, Rsc.UID.Clone(), -1);
        summaryResource.setField(String.class, Rsc.GUID.Clone(), CalendarUid.newGuid().toString());

        ResourceAssignmentCollection assignments = new ResourceAssignmentCollection(getProject(), true);
        summaryResource.setAssignments(assignments);

        // Determine the summary of work to be used in resource column
        Iterator iterator = Task.collectChildren(getProject().getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task item = (Task) iterator.next();
                // Skip especially summary tasks
                ResourceAssignmentCollection taskAssignments = item.getAssignments();

                boolean summary = (Boolean) item.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone());
                boolean isNull = ((NullableBool) item.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();

                if (summary || isNull || taskAssignments.size() > 1) {
                    continue;
                }

                // Patch assignment fields to handle summary properly
                if (taskAssignments.size() == 0) {
                    ResourceAssignment mainAssignment = new ResourceAssignment(item, summaryResource);
                    summaryResource.getAssignments().addAssignment(mainAssignment);

                    continue;
                } else {
                    ResourceAssignment mainAssignment = taskAssignments.getAt(0);

                    // Skip excluded assignments
                    if (mainAssignment.isExcluded()) {
                        continue;
                    }

                    summaryResource.getAssignments().addAssignment(mainAssignment);

                    // Patch work fields to represent summary
                    if (NullableBool.to_Boolean(mainAssignment.getTask().isWorkSummarized())) {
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
        ResourceUtils.recalculate(summaryResource, summaryResource.getAssignments());
    }

    // Container helper methods

    @Override
    protected PageSection createPageLayout(int index, ValueProvider layout) {
        return createProcessor(index, layout);
    }

    private static final class ColumnState {
        private ViewColumn column;
        private TextStyle style;
        private TextStyle altStyle;
        private boolean flagged;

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
