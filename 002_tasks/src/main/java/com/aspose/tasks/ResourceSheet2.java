/*
 * Pages a resource sheet in two passes that share per-resource row style sets keyed by resource
 * GUID. beginLayout measures every listed resource's row height with computeStyleSet, opens a new
 * page whenever the running height would pass the page's available height, and registers each
 * fitted style set under the resource's GUID. buildContent then walks the view's columns and
 * places one cell per resource on the page for the current column band, reading those registered
 * style sets and moving down a page when a row no longer fits. prepareRows falls back to the
 * default resource sheet view when the saved view is unusable. layoutColumns, run after layout and
 * when pages are counted, draws row borders and drops empty invisible pages.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceSheet2 extends TaskTableLayout {

    /**
     * One measurer is held for the sheet's life and reused by computeStyleSet for every resource
     * row.
     */
    private final ResourceColumnText columnText = new ResourceColumnText();

    public ResourceSheet2(Project project, BarRenderer2 renderer, SaveOptions options) {
        super(project, renderer, options);
        setView2(getViewAt(7));
    }

    @Override
    protected void buildContent() {
        // Column band counter; multiplied by getColumnCount it gives the first page of the band,
        // e.g. band 2 with 3 columns starts at page 6.
        int columnOrder = 0;
        TextStyle normalStyle = getStyleById(10);
        // Overallocated resources use style 11, or a default style if it is absent; all others use
        // style 10 (see the choice below).
        TextStyle exceededStyle = findStyle(11, TextStyle.createDefaultStyle());

        setCurrentX(((ResourceUsagePage) getCurrentPage()).getMargins().getLeft());
        ViewColumnCursor columnEnumerator = createColumnCursor();
        // The cursor returns null once the columns run out, which ends the loop.
        for (ViewColumn column; (column = columnEnumerator.next()) != null; ) {
            setPageIndex(columnOrder * getColumnCount());
            setCurrentY(((ResourceUsagePage) getCurrentPage()).getTotalHeight());
            int order = 0;
            for (int rowIndex = 0; rowIndex < getProject().getResources().size(); rowIndex++) {
                // When the column is wider than the room left on the page, the cursor is reset and
                // row filling stops; the X advance and advanceRowGroup after the row loop still
                // run.
                if (!fitsInPage(getCurrentPage(), column.getWidth())) {
                    columnEnumerator.reset();
                    break;
                }
                Resource resource = getProject().getResources().get(rowIndex);
                // Same filter as beginLayout: a resource with UID 0 is skipped unless it is the
                // only resource, so every row handled here has a registered style set.
                if (resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() != 0 ||
                        getProject().getResources().size() <= 1) {
                    // The GUID key was set in beginLayout, which assigns a fresh GUID to any
                    // resource with a nil one.
                    ViewColumnStyleSet styleSet = (ViewColumnStyleSet) getNamedResources().get_Item(resource.getStringValue(Rsc.GUID.Clone()));
                    // getLevel is the row height, so this checks whether the row would cross the
                    // bottom of the page.
                    if (getCurrentY() + styleSet.getLevel() > ((ResourceUsagePage) getCurrentPage()).getAvailableHeight()) {
                        // A page that already holds more than one element sends the row to the
                        // next page: rowIndex-- undoes the loop increment so the same resource is
                        // retried there, with Y and the element order reset.
                        if (((ResourceUsagePage) getCurrentPage()).getElements().size() > 1) {
                            setPageIndex(getPageIndex() + 1);
                            rowIndex--;
                            setCurrentY(((ResourceUsagePage) getCurrentPage()).getTotalHeight());
                            order = 0;
                            continue;
                        }

                        // On a page with at most one element, the row is shrunk to the space
                        // between the used height and the available height instead of moving.
                        styleSet.setLevel(TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getAvailableHeight() - ((ResourceUsagePage) getCurrentPage()).getTotalHeight()), 13));
                    }

                    // Element positions are 1-based; an element already at this position from an
                    // earlier column is reused rather than replaced.
                    order++;
                    SortableOrderedNode item = ((ResourceUsagePage) getCurrentPage()).getElement(order);
                    if (item == null) {
                        item = new SortableOrderedNode(order);
                    }
                    item.setDepth(styleSet.getLevel());
                    ColumnTextStyle columnStyle = (ColumnTextStyle) styleSet.getColumnStyles().get_Item(column);
                    columnStyle.setStyle(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue() ? exceededStyle : normalStyle);
                    // One-element array used as an out parameter so renderResourceCell can change
                    // the running order.
                    int[] out = new int[] { order };
                    renderResourceCell(getCurrentPage(), item, column, resource, out, columnStyle);
                    order = out[0];
                    // Every column visits the same resources, so the check keeps each resource in
                    // the page's list once.
                    if (!((ResourceUsagePage) getCurrentPage()).getResourceList().containsItem(resource)) {
                        ((ResourceUsagePage) getCurrentPage()).getResourceList().addItem(resource);
                    }
                }
            }
            setCurrentX(getCurrentX() + column.getWidth());
            // advanceRowGroup may update the band counter through this array.
            int[] out = new int[] { columnOrder };
            advanceRowGroup(getCurrentPage(), out);
            columnOrder = out[0];
        }
    }

    @Override
    protected void onLayoutComplete(boolean changed) {
        super.onLayoutComplete(changed);
        // Runs after the base completion step so borders and page removal see the finished pages.
        layoutColumns();
    }

    protected ResourceUsagePage createResourcePage(int rowIndex, SizeF region) {
        // The page gets its own render settings built from the renderer, the region's width and
        // height, save options, grid styles, view, footers and a default text style.
        return new ResourceUsagePage(rowIndex, new RenderSettings(getRenderer(), region.getWidth(), region.getHeight(), getSaveOptions(), getGridStyles(), getView2(), getFooters(), TextStyle.createDefaultStyle()), null);
    }

    @Override
    protected void prepareRows() {
        // With no view set, the default resource sheet view is used.
        if (getSaveOptions().getView() == null) {
            getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        } else {
            // A view counts as invalid only when it has columns and the first is not a resource
            // column; a view with no columns is kept.
            boolean invalidView = getSaveOptions().getView().getColumnList().size() > 0 &&
                    !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), ResourceViewColumn.class);
            if (invalidView) getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
    }

    @Override
    protected void beginLayout() {
        // Zoom level and page index restart so repeated layouts begin from the first page.
        setZoomLevel(1);
        setPageIndex(0);
        ResourceUsagePage Page = (ResourceUsagePage) createNextPage();
        getItemList().addItem(Page);
        // top tracks the used height of the current page, starting from the height the page
        // already reports as used.
        int top = Page.getTotalHeight();
        for (int rowIndex = 0; rowIndex < getProject().getResources().size(); rowIndex++) {
            Resource resource = getProject().getResources().get(rowIndex);
            if (resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() != 0 ||
                    getProject().getResources().size() <= 1) {
                String guid = resource.getStringValue(Rsc.GUID.Clone());
                // A nil GUID is replaced and written back to the resource, because the GUID is the
                // key buildContent later uses to find the row's style set.
                if (StringUtil.isNilGuid(guid)) {
                    guid = CalendarUid.newGuid().toString();
                    resource.set(String.class, Rsc.GUID.Clone(), guid);
                }

                ViewColumnStyleSet styleSet = computeStyleSet(resource);
                // A row taller than the free space is clamped to one less than it, e.g. available
                // 500, used 100, height 450 gives 399, so the row fits when retried on a fresh
                // page with the same heights.
                if (styleSet.getLevel() > Page.getAvailableHeight() - Page.getTotalHeight()) {
                    styleSet.setLevel(TypeUtil.toInt(Float.valueOf(Page.getAvailableHeight() - Page.getTotalHeight()), 13) - 1);
                }
                top += styleSet.getLevel();
                // On overflow the row is not registered; a new page is opened and rowIndex--
                // retries the same resource, where it is registered once it fits.
                if (top > Page.getAvailableHeight()) {
                    setZoomLevel(getColumnCount() + 1);
                    setPageIndex(getPageIndex() + 1);
                    Page = (ResourceUsagePage) createNextPage();
                    getItemList().addItem(Page);
                    top = Page.getTotalHeight();
                    rowIndex--;
                } else {
                    getNamedResources().addItem(guid, styleSet);
                }
            }
        }
        // The used height of the last page is passed to setLeftOffset.
        setLeftOffset(top);
    }

    private void layoutColumns() {
        for (int i = 0; i < getItemList().size(); i++) {
            ResourceUsagePage page = (ResourceUsagePage) getItemList().get(i);
            // Pages holding resources, or the only page, get row borders; other pages are removed
            // only when invisible.
            if (page.getResources().size() != 0 || getItemList().size() <= 1) {
                drawRowBorders(page);
            } else if (!page.isVisible()) {
                getItemList().removeItem(page);
            }
        }
    }

    @Override
    protected GenericListAdapter<TaskEntry> getTaskNotes() {
        // Builds note entries only for resources whose RTF notes are non-empty, pairing each
        // resource's ID and name with the extracted formatted text.
        ResourceCollection resources = getProject().getResources();
        ItemList<TaskEntry> list = new ItemList<TaskEntry>();
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                String notes = resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
                if (!StringUtil.isNullOrEmpty(notes)) {
                    ExpressionSequence value = RtfTextExtractor.extractFormattedText(notes);
                    list.addItem(new TaskEntry(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue(), resource.getTypedAttribute(String.class, Rsc.NAME.Clone()), value));
                }
            }
        } finally {
            // A closable iterator is disposed even when reading notes throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new GenericListAdapter<TaskEntry>(list);
    }

    @Override
    public int getPageCount() {
        // Layout is refreshed and empty pages pruned before counting, so the count matches the
        // pages that will render.
        update(true);
        layoutColumns();
        return getItemList().size();
    }

    private ViewColumnStyleSet computeStyleSet(Resource resource) {
        // Row size depends on the saved view's columns and its fit-content setting, so prepareRows
        // must have settled the view first.
        return columnText.measureResource(resource, getSaveOptions().getView().getColumnList(), getSaveOptions().getFitContent());
    }

    @Override
    protected PageSection createPage(int rowIndex, SizeF region) {
        return createResourcePage(rowIndex, region);
    }

}
