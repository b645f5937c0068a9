/*
 * Paginates a resource sheet table. resetLayout measures each resource row once, caches the
 * measured state under the resource GUID in the column links, and opens a new page whenever the
 * running height passes the page's available height. buildPages then walks the view columns,
 * writing each resource's cell into the current page and moving to another page when a row or
 * column does not fit. After layout, gridlines are drawn on each page and pages with no resources
 * are pruned. prepareLayout must run first so the view holds resource columns, and resetLayout
 * must run before buildPages because layoutColumn reads the cached states by GUID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceSheetPager extends PageLayout<PageSection> {
    private final ResourceViewColumnRenderer measurer;

    public ResourceSheetPager(Project project, SaveOptions options, View view) {
        super(project, options, view);
        // The measurer is bound to the calendar and default style present at construction.
        measurer = new ResourceViewColumnRenderer(this.getCalendar(), this.getStyleSet().getDefaultStyle());
    }

    /**
     * Paginate the resource sheet table
     */
    @Override
    protected void buildPages() {
        int rowNext = 0;
        TextStyle normal = getStyleSet().getStyleById(10);
        // The emphasis style falls back to a copy of the default style, so changing it leaves the
        // default untouched.
        TextStyle emphasis = getStyleSet().getStyleOrDefault(11, getStyleSet().getDefaultStyle().copy());
        setCursorX(((ResourceSheetPage) getCurrentPage()).getMargins().getLeft());

        ViewColumnCursor cursor = createColumnIterator();
        // The cursor yields null when exhausted. layoutColumn resets it when a column does not
        // fit, so the columns restart for the next row of pages.
        for (ViewColumn column; (column = cursor.next()) != null; ) {
            rowNext = layoutColumn(rowNext, column, cursor, emphasis, normal);
        }
    }

    /**
     * @return rowNext
     */
    private int layoutColumn(int rowNext, ViewColumn column, ViewColumnCursor cursor, TextStyle emphasis, TextStyle normal) {
        // Pages are indexed row by row across the column count; for example, row 2 with 3 columns
        // starts at page index 6.
        setPageIndex(rowNext * getColumnCount());
        setOffsetX(((ResourceSheetPage) getCurrentPage()).getTotalHeight());
        int numWork = 0;
        for (int resourceIdx = 0; resourceIdx < getProject().getResources().size(); resourceIdx++) {
            // A column that no longer fits the page width ends this pass, and the cursor reset
            // restarts the columns on the next page row.
            if (!fitsWidth(getCurrentPage(), column.getWidth())) {
                cursor.reset();
                break;
            }

            Resource resource = getProject().getResources().get(resourceIdx);
            // A resource with UID 0 is skipped unless it is the project's only resource;
            // resetLayout skips the same resources.
            boolean isNullResource = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() == 0 && getProject().getResources().size() > 1;
            if (isNullResource)
                continue;

            ColumnLayoutState resourceState = (ColumnLayoutState) getColumnLinks().get_Item(resource.getTypedAttribute(String.class, Rsc.GUID.Clone()));
            // When the row would overflow and the page already holds more than one element, layout
            // moves to the next page index. The same resource is retried there, with the running
            // height and row counter reset. Otherwise the row is shrunk to the remaining height so
            // that it still fits.
            if (getOffsetX() + resourceState.getIndex() > ((ResourceSheetPage) getCurrentPage()).getAvailableHeight()) {
                if (((ResourceSheetPage) getCurrentPage()).getElements().size() > 1) {
                    setPageIndex(getPageIndex() + 1);
                    resourceIdx--;
                    setOffsetX(((ResourceSheetPage) getCurrentPage()).getTotalHeight());
                    numWork = 0;
                    continue;
                } else {
                    // Autofit
                    resourceState.setIndex(TypeUtil.toInt(Float.valueOf(((ResourceSheetPage) getCurrentPage()).getAvailableHeight() - ((ResourceSheetPage) getCurrentPage()).getTotalHeight()), 13));
                }
            }
            numWork++;
            // An existing row element with this number is reused, so every column writes into the
            // same row.
            SortableOrderedNode row = ((ResourceSheetPage) getCurrentPage()).getElement(numWork);
            if (row == null) {
                row = new SortableOrderedNode(numWork);
            }

            row.setDepth(resourceState.getIndex());

            StyledText cell = (StyledText) resourceState.getColumns().get_Item(column);
            cell.setStyle(pickStyle(resource, normal, emphasis));
            // The one-element array lets drawResourceColumn change the row counter.
            int[] numWorkRef = new int[]{numWork};
            drawResourceColumn(
                    getCurrentPage(),
                    row,
                    column,
                    resource,
                    numWorkRef,
                    cell);
            numWork = numWorkRef[0];

            // The filter records each resource placed on the page once; addLegendPage treats a
            // page with an empty filter as empty.
            if (!((ResourceSheetPage) getCurrentPage()).getResourceFilter().containsItem(resource)) {
                ((ResourceSheetPage) getCurrentPage()).getResourceFilter().addItem(resource);
            }
        }

        setCursorX(getCursorX() + column.getWidth());

        // advanceRow may change rowNext through the array, and the new value sets the page row for
        // the next column.
        int[] tempRowNext = new int[]{rowNext};
        advanceRow(getCurrentPage(), tempRowNext);
        rowNext = tempRowNext[0];
        return rowNext;
    }

    @Override
    protected void onLayoutComplete() {
        super.onLayoutComplete();

        // Lines are drawn only while the layout is not marked finished, but empty pages are pruned
        // in either case.
        if (!isFinished()) {
            Iterator iterator = getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceSheetPage page = (ResourceSheetPage) iterator.next();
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
     * @return ResourceSheetPage instance
     */
    protected ResourceSheetPage createPage(int paperIndex, Callback<RenderSettings> callback) {
        return new ResourceSheetPage(paperIndex, newPageItem(callback));
    }

    /**
     * Apply default view if necessary
     */
    @Override
    protected void prepareLayout() {
        if (getSaveOptions().getView() == null) {
            getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
            return;
        }
        // A view whose first column is not a resource column is replaced by the default resource
        // sheet view; a view with no columns is kept.
        boolean flag = getSaveOptions().getView().getColumnList().size() > 0 && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), ResourceViewColumn.class);
        if (flag) {
            getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
    }

    /**
     * Distribute resources over pages and measure their heights
     */
    @Override
    protected void resetLayout() {
        setCurrentIndex(1);
        setPageIndex(0);
        // Layout restarts from a single page, and the running height starts at that page's total
        // height.
        ResourceSheetPage page = (ResourceSheetPage) copyItems();
        getItems().addItem(page);
        int rows = page.getTotalHeight();

        for (int resourceIndex = 0; resourceIndex < getProject().getResources().size(); resourceIndex++) {
            Resource resource = getProject().getResources().get(resourceIndex);
            boolean isNullResource = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() == 0 && getProject().getResources().size() > 1;
            if (isNullResource) continue;

            String guid = resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
            // A nil GUID cannot key the cache, so a new one is generated and stored on the
            // resource.
            if (StringUtil.isNilGuid(guid)) {
                guid = StringUtil.normalize(CalendarUid.newGuid().copy());
                resource.set(String.class, Rsc.GUID.Clone(), guid);
            }

            ColumnLayoutState[] info = {null};
            boolean cachedInfo = getColumnLinks().tryGetValue(guid, info);
            ColumnLayoutState resourceState = info[0];
            if (!cachedInfo) {
                resourceState = measureResource(resource);
            }
            // Caps the row at one unit below the page's free height; for example, available 500
            // and total 50 allow at most 449.
            if (resourceState.getIndex() > page.getAvailableHeight() - page.getTotalHeight()) {
                resourceState.setIndex(TypeUtil.toInt(Float.valueOf(page.getAvailableHeight() - page.getTotalHeight()), 13) - 1);
            }
            rows += resourceState.getIndex();
            // On overflow a new page is opened and the same resource is retried. Its state is
            // cached only when it fits, so the retry measures it again.
            if (rows > page.getAvailableHeight()) {
                setCurrentIndex(getColumnCount() + 1);
                setPageIndex(getPageIndex() + 1);
                page = (ResourceSheetPage) copyItems();
                getItems().addItem(page);
                rows = page.getTotalHeight();
                resourceIndex--;
            } else if (!cachedInfo) {
                getColumnLinks().addItem(guid, resourceState);
            }
        }
        // Row spacing ends up as the height used on the last page.
        setRowSpacing(rows);
    }

    /**
     * Remove empty pages and draw row lines on the others
     */
    private void addLegendPage() {
        for (int i = 0; i < getPages().size(); i++) {
            ResourceSheetPage page = (ResourceSheetPage) getPages().get(i);
            // A page with no resources is removed when other pages exist and it is not visible. A
            // visible empty page stays, but gets no row line.
            if (page.getResourceFilter().size() == 0 && getPages().size() > 1) {
                if (!page.isVisible()) {
                    getItems().removeItem(page);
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
        // Overallocated resources are drawn in the emphasis style.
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
                // Only resources with non-empty RTF notes get an entry, which holds the resource's
                // ID, its name and the text extracted from the RTF.
                if (!StringUtil.isNullOrEmpty(notes)) {
                    ExpressionSequence notesBody = RtfTextExtractor.extractFormattedText(notes);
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
        // The layout is updated and empty pages are pruned before the pages are counted.
        applyUpdate(true);
        addLegendPage();
        return getPages().size();
    }

    /**
     * Measure resource height and columns text
     */
    private ColumnLayoutState measureResource(Resource resource) {
        // Measures the resource with the view's columns and the fit-content option.
        return measurer.measureResource(
                resource,
                getSaveOptions().getView().getColumnList(),
                getSaveOptions().getFitContent());
    }

    @Override
    protected PageSection createPageWith(int paperIndex, Callback<RenderSettings> callback) {
        return createPage(paperIndex, callback);
    }
}
