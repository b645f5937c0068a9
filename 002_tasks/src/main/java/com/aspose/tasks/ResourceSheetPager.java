package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceSheetPager extends PageLayout {
    private final ResourceViewColumnRenderer measurer;

    public ResourceSheetPager(Project project, SaveOptions options, View view) {
        super(project, options, view);
        measurer = new ResourceViewColumnRenderer(this.getSaveContext().getSettings(), this.getStyleSet().getDefaultStyle());
    }

    /**
     * Paginate the resource sheet table
     */
    @Override
    protected void buildPages() {
        int rowNext = 0;
        TextStyle normal = getStyleSet().getStyle(10);
        TextStyle emphasis = getStyleSet().getStyle(11, TextStyle.copyOf(getStyleSet().getBase()));
        setCursorX(((ResourceAssignmentWriter) getCurrentPage()).getSettings().getWidth());

        ViewColumnCursor cursor = createColumnIterator();
        for (ViewColumn column; (column = cursor.next()) != null; ) {
            rowNext = layoutColumn(rowNext, column, cursor, emphasis, normal);
        }
    }

    /**
     * @return rowNext
     */
    private int layoutColumn(int rowNext, ViewColumn column, ViewColumnCursor cursor, TextStyle emphasis, TextStyle normal) {
        setPageIndex(rowNext * getRowCount());
        setOffsetX(((ResourceAssignmentWriter) getCurrentPage()).getTotalHeight());
        int numWork = 0;
        for (int resourceIdx = 0; resourceIdx < getProject().getResources().size(); resourceIdx++) {
            if (!fitsWidth(getCurrentPage(), column.getWidth())) {
                cursor.reset();
                break;
            }

            Resource resource = getProject().getResources().get(resourceIdx);
            boolean isNullResource = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() == 0 && getProject().getResources().size() > 1;
            if (isNullResource)
                continue;

            ColumnLayoutState resourceState = (ColumnLayoutState) resourceSizes().get_Item(resource.getTypedAttribute(String.class, Rsc.GUID.Clone()));
            if (getOffsetX() + resourceState.getIndex() > ((ResourceAssignmentWriter) getCurrentPage()).getAvailableHeight()) {
                if (((ResourceAssignmentWriter) getCurrentPage()).getElements().size() > 1) {
                    setPageIndex(getPageIndex() + 1);
                    resourceIdx--;
                    setOffsetX(((ResourceAssignmentWriter) getCurrentPage()).getTotalHeight());
                    numWork = 0;
                    continue;
                } else {
                    // Autofit
                    resourceState.setIndex(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentWriter) getCurrentPage()).getAvailableHeight() - ((ResourceAssignmentWriter) getCurrentPage()).getTotalHeight()), 13));
                }
            }
            numWork++;
            SortableOrderedNode row = ((ResourceAssignmentWriter) getCurrentPage()).getElement(numWork);
            if (row == null) {
                row = new SortableOrderedNode(numWork);
            }

            row.setDepth(resourceState.getIndex());

            SheetCell cell = (SheetCell) resourceState.getColumns().get_Item(column);
            cell.setStyle(pickStyle(resource, normal, emphasis));
            int[] numWorkRef = new int[]{numWork};
            drawResourceColumn(
                    getCurrentPage(),
                    row,
                    column,
                    resource,
                    numWorkRef,
                    cell);
            numWork = numWorkRef[0];

            if (!((ResourceAssignmentWriter) getCurrentPage()).getResourceFilter().containsItem(resource)) {
                ((ResourceAssignmentWriter) getCurrentPage()).getResourceFilter().addItem(resource);
            }
        }

        setCursorX(getCursorX() + column.getWidth());

        int[] tempRowNext = new int[]{rowNext};
        advanceRow(getCurrentPage(), tempRowNext);
        rowNext = tempRowNext[0];
        return rowNext;
    }

    @Override
    protected void onLayoutComplete() {
        super.onLayoutComplete();

        if (!isFinished()) {
            Iterator iterator = getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceAssignmentWriter page = (ResourceAssignmentWriter) iterator.next();
                    drawHorizontalLinesFor(page);
                    drawGridLines(page);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        addLegendPage();
    }

    /**
     * Create new resource sheet page
     *
     * @return ResourceAssignmentWriter instance
     */
    protected ResourceAssignmentWriter createPage(int paperIndex, Callback<PageRegion> callback) {
        return new ResourceAssignmentWriter(paperIndex, createPageWith(callback), null);
    }

    /**
     * Apply default view if necessary
     */
    @Override
    protected void prepareLayout() {
        if (getView3().getView() == null) {
            getView3().setView(ProjectView.getDefaultResourceSheetView());
            return;
        }
        boolean flag = getView3().getView().getItems().size() > 0 && !TypeUtil.isInstance(getView3().getView().getItems().get(0), ResourceViewColumn.class);
        if (flag) {
            getView3().setView(ProjectView.getDefaultResourceSheetView());
        }
    }

    /**
     * Distribute resources over pages and measure their heights
     */
    @Override
    protected void resetLayout() {
        setRowCount(1);
        setPageIndex(0);
        ResourceAssignmentWriter page = (ResourceAssignmentWriter) newPage();
        getPages().addItem(page);
        int rows = page.getTotalHeight();

        for (int resourceIndex = 0; resourceIndex < getProject().getResources().size(); resourceIndex++) {
            Resource resource = getProject().getResources().get(resourceIndex);
            boolean isNullResource = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() == 0 && getProject().getResources().size() > 1;
            if (isNullResource) continue;

            String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
            if (StringUtil.isNilGuid(guid)) {
                guid = StringUtil.normalize(CalendarUid.newGuid().copy());
                resource.set(String.class, Rsc.GUID.Clone(), guid);
            }

            ColumnLayoutState[] info = {null};
            boolean cachedInfo = resourceSizes().tryGetValue(guid, info);
            ColumnLayoutState resourceState = info[0];
            if (!cachedInfo) {
                resourceState = measureResource(resource);
            }
            if (resourceState.getIndex() > page.getAvailableHeight()) {
                resourceState.setIndex(TypeUtil.toInt(Float.valueOf(page.getAvailableHeight()), 13) - 1);
            }
            rows += resourceState.getIndex();
            if (rows > page.getAvailableHeight()) {
                setRowCount(getRowCount() + 1);
                setPageIndex(getPageIndex() + 1);
                page = (ResourceAssignmentWriter) newPage();
                getPages().addItem(page);
                rows = page.getTotalHeight();
                resourceIndex--;
            } else if (!cachedInfo) {
                resourceSizes().addItem(guid, resourceState);
            }
        }
        setRowSpacing(rows);
    }

    /**
     * Remove empty pages and draw row lines on the others
     */
    private void addLegendPage() {
        for (int i = 0; i < getPages().size(); i++) {
            ResourceAssignmentWriter page = (ResourceAssignmentWriter) getPages().get(i);
            if (page.getResourceFilter().size() == 0 && getPages().size() > 1) {
                if (!page.isVisible()) {
                    getPages().removeItem(page);
                }
            } else {
                drawRowLine(page);
            }
        }
    }

    /**
     * Choose column style for resource
     */
    private static TextStyle pickStyle(Resource resource, TextStyle normal, TextStyle emphasis) {
        if (((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone())).getValue()) {
            return emphasis;
        } else {
            return normal;
        }
    }

    /**
     * Create collection of resource notes
     */
    @Override
    protected ListAdapter<TaskEntry> collectNotes() {
        ResourceCollection resources = getProject().getResources();
        ItemList<TaskEntry> result = new ItemList<>();
        Iterator<Resource> iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = iterator.next();
                String notes = r.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
                if (!StringUtil.isNullOrEmpty(notes)) {
                    FieldValue notesBody = FieldCodeParser.formatRgb(notes);
                    result.addItem(new TaskEntry((Integer) r.getTypedAttribute(Integer.class, Rsc.ID.Clone()), r.getTypedAttribute(String.class, Rsc.NAME.Clone()), notesBody));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new ListAdapter<>(result);
    }

    /**
     * Force page count calculation
     */
    @Override
    public int getPageCount() {
        applyUpdate(true);
        addLegendPage();
        return getPages().size();
    }

    /**
     * Measure resource height and columns text
     */
    private ColumnLayoutState measureResource(Resource resource) {
        return measurer.measureResource(
                resource,
                getView3().getView().getItems(),
                getView3().getFitContent());
    }

    @Override
    protected LayoutPage createLayoutPage(int paperIndex, Callback callback) {
        return createPage(paperIndex, callback);
    }
}
