/*
 * Lays out a resource usage view as a grid of pages, with one row per resource followed by one row
 * per assignment of that resource. The constructor builds an extra resource for tasks that have no
 * assignment, or a single assignment that is not costed, and inserts it at index 0 of the row
 * list. beginLayout measures every row, stores its style set in the named resources under the
 * resource GUID or the assignment unique id, and opens a new page whenever the running height
 * passes the page's available height. buildContent then walks the view columns and renders each
 * row's cell at the shared page index and Y position, moving down a page when a row does not fit.
 * layoutColumns fills the timephased part of each page, reusing lists from the matching page of
 * the first row group, so beginLayout must run before buildContent and buildContent before
 * layoutColumns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceUsageLayout extends DetailsSection {
    /**
     * Measures row heights for resources in createStyleSet.
     */
    private final ColumnWidthCalculator cellAllocator = new ColumnWidthCalculator();
    /**
     * Holds the resource built by createHeaderStyle; the constructor places it at the front of the
     * row list.
     */
    private Resource unassignedResource;

    public ResourceUsageLayout(Project project, BarRenderer2 renderer, SaveOptions saveOptions) {
        super(project, renderer, saveOptions);
        // Must run before the insert below, because it is what assigns unassignedResource; without
        // it the row list would receive null at index 0.
        createHeaderStyle();
        setItems(new ItemList<Resource>(project.getResources()));
        shouldReduceFooterGap().insertItem(0, unassignedResource);
        ensureHeaderColumn();
        setView2(getViewAt(15));
    }

    @Override
    protected void buildContent() {
        ResourceUsagePage page;
        boolean isFirstPage = true;
        int currentRow = 0;
        setCurrentX(((ResourceUsagePage) getCurrentPage()).getMargins().getLeft());
        ViewColumnCursor cursor = createColumnCursor();
        TextStyle textStyle = TextStyle.createDefaultStyle();
        TextStyle overallocatedStyle = findStyle(11, TextStyle.createDefaultStyle());
        ViewColumn column;
        while ((column = cursor.next()) != null) {
            // Each row group spans getColumnCount() pages, so the first page of group currentRow
            // is currentRow * getColumnCount(). For example, row 2 with 3 columns starts at page
            // 6.
            setPageIndex(currentRow * getColumnCount());
            page = (ResourceUsagePage) getCurrentPage();
            setCurrentY(page.getTotalHeight());
            Resource resource = null;
            int resourceNumber = 0;
            // Walks the same row list that beginLayout measured, so every GUID looked up below
            // already has a style set.
            for (int i = 0; i < shouldReduceFooterGap().size(); i++) {
                // When the column no longer fits across the page, the cursor is reset and the row
                // loop stops; X then advances and the next row group begins.
                if (!fitsInPage(getCurrentPage(), column.getWidth())) {
                    // if a cell did not fit in a page, it's a new column for a new page
                    cursor.reset();
                    break;
                }
                resource = (Resource) shouldReduceFooterGap().get(i);
                // Skips rows flagged null and rows whose UID is 0, unless the list has at most one
                // entry. The extra resource has UID -1, so it passes this test unless it is
                // flagged null.
                if ((!resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() != 0) || shouldReduceFooterGap().size() <= 1) {
                    String mapKey = resource.getStringValue(Rsc.GUID.Clone());
                    ViewColumnStyleSet styleSet = (ViewColumnStyleSet) getNamedResources().get_Item(mapKey);
                    // If the row would pass the available height, the page index moves on and i is
                    // decremented so the same resource is retried on the next page. resourceNumber
                    // restarts at 0, so element numbering starts over on each page.
                    if (getCurrentY() + styleSet.getLevel() > ((ResourceUsagePage) getCurrentPage()).getAvailableHeight()) {
                        setPageIndex(getPageIndex() + 1);
                        i--;
                        resourceNumber = 0;
                        setCurrentY(((ResourceUsagePage) getCurrentPage()).getTotalHeight());
                        //switch to next page
                    } else {
                        resourceNumber++;
                        // Fetches the page again by index because the page index may have moved
                        // since the page was read at the top of the column loop.
                        page = (ResourceUsagePage) getItemList().get(getPageIndex());

                        // Reuses the node that an earlier column created at this row position, so
                        // every column on a page shares one node per row.
                        SortableOrderedNode grp = page.getElement(resourceNumber);
                        if (grp == null) {
                            grp = new SortableOrderedNode(resourceNumber);
                        }

                        grp.setDepth(styleSet.getLevel());
                        ColumnTextStyle content = styleSet.getColumnStyles().get_Item(column);
                        // Overallocated resources use style 11 from findStyle; all other resources
                        // use the default style, and either one is passed through deriveStyle for
                        // this column.
                        content.setStyle(deriveStyle(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue() ? overallocatedStyle : textStyle, column));
                        // A one-element array carries resourceNumber by reference, so
                        // renderResourceCell can advance it.
                        int[] tempRef_resourceNumber = new int[]{resourceNumber};
                        renderResourceCell(page, grp, column, resource, tempRef_resourceNumber, content);
                        resourceNumber = tempRef_resourceNumber[0];

                        // Resource lists are filled only while the first column is drawn, so each
                        // row is added to a page once.
                        if (isFirstPage) {
                            page.getResourceList().addItem(resource);
                        }
                        if (column.isUsageColumn()) {
                            addRowCells(page, grp);
                        }

                        for (int ai = 0; ai < resource.getAssignments().size(); ai++) {
                            ResourceAssignment asn = resource.getAssignments().getAt(ai);
                            // Assignment styles are keyed by unique id string, matching what beginLayout
                            // stored.
                            styleSet = (ViewColumnStyleSet) getNamedResources().get_Item(asn.getUniqueIdValue().toString());

                            if (getCurrentY() + styleSet.getLevel() > ((ResourceUsagePage) getCurrentPage()).getAvailableHeight()) {
                                setPageIndex(getPageIndex() + 1);
                                // Same retry as for resources: ai is decremented so this
                                // assignment is placed again on the next page.
                                ai--;
                                resourceNumber = 0;
                                setCurrentY(((ResourceUsagePage) getCurrentPage()).getTotalHeight());
                                //switch to next page
                            } else {
                                resourceNumber++;
                                page = (ResourceUsagePage) getItemList().get(getPageIndex());

                                grp = page.getElement(resourceNumber);
                                if (grp == null) {
                                    grp = new SortableOrderedNode(resourceNumber);
                                }

                                grp.setDepth(styleSet.getLevel());
                                ColumnTextStyle cellStyle = styleSet.getColumnStyles().get_Item(column);
                                // Assignment cells use the plain column style; the overallocated
                                // choice applies only to resource rows.
                                cellStyle.setStyle(getColumnStyle(column));

                                if (!FieldNameFormatter.isSpecialCode(column.getField())) {
                                    // Text wraps only for this one field code.
                                    boolean wrap = column.getField() == 205520897;
                                    int[] tempRef_resourceNumber2 = new int[]{resourceNumber};
                                    renderTextCell(page, grp, cellStyle, computeColumnWidth(page, column), tempRef_resourceNumber2, column.getStringAlignment(), wrap);
                                    resourceNumber = tempRef_resourceNumber2[0];
                                    if (column.isUsageColumn()) {
                                        addRowCells(page, grp);
                                    }
                                } else {
                                    int[] tempRef_resourceNumber3 = new int[]{resourceNumber};
                                    // Fields with a special code render the assignment's indicator
                                    // images instead of text.
                                    renderCellTexts(page, grp, computeColumnWidth(page, column), tempRef_resourceNumber3, ImageResources.getAssignmentIndicators(asn));
                                    resourceNumber = tempRef_resourceNumber3[0];
                                }

                                if (isFirstPage) {
                                    page.getResources().addItem(asn);
                                }
                            }
                        }
                    }
                }
            }
            // X advances by the column width even after the break above, and only the first column
            // counts as the first page.
            setCurrentX(getCurrentX() + column.getWidth());
            isFirstPage = false;
            int[] tempRef_currentRow = new int[]{currentRow};
            // advanceRowGroup receives currentRow through an array and may move it on to the next
            // row group.
            advanceRowGroup(getCurrentPage(), tempRef_currentRow);
            currentRow = tempRef_currentRow[0];
        }
    }

    /**
     * Fills every page with its resources, assignments and segment groups,
     * lays out the assignments and finishes the page.
     */
    @Override
    protected void layoutColumns() {
        for (Object pageItem : getItemList()) {
            ResourceUsagePage page = (ResourceUsagePage) pageItem;
            // Start with the list of all resources
            page.setLayout(getDetailsColumn());

            // Maps this page to its place in the first row group: with 3 columns, identity 4 gives
            // 1 and so item 0, while identity 3 gives 0, becomes 3, and so item 2.
            int pageIndex = page.getIdentity() % getColumnCount();
            if (pageIndex == 0) {
                pageIndex = getColumnCount();
            }
            ResourceUsagePage previousPage = (ResourceUsagePage) getItemList().get(pageIndex - 1);
            // Non-working time is shaded only when the timescale setting is 1.
            if (getSaveOptions().getTimescale() == 1) {
                drawNonWorkingTime(page);
            }

            // Reuse the resources and assignments of the matching page when this page has none
            ItemList<Resource> resources = previousPage.getResourceList();
            ItemList<ResourceAssignment> assignments = previousPage.getResources();
            // Pages in later row groups that received no rows in buildContent take the lists of
            // the matching first-group page.
            if (page.getResourceList().size() == 0) {
                page.setResourceList(resources);
            }
            if (page.getResources().size() == 0) {
                page.setResources(assignments);
            }
            if (page.getElements().size() == 0) {
                for (Object segmentItem : previousPage.getElements()) {
                    SortableOrderedNode group = (SortableOrderedNode) segmentItem;
                    // Copies keep the index and depth of the source node, and true is passed as
                    // the third argument, so row positions line up with the matching page.
                    page.getElements().addItem(new SortableOrderedNode(group.getIndex(), group.getDepth(), true));
                }
            }

            // Draw the task assignments for the page

            ItemList<ResourceAssignment> assignmentList = assignments;
            // Two successive filters narrow the assignments: first by the page's origin and
            // anchor, then by the leading column count and cached row height.
            assignmentList = CommonUtils.filterItems(assignmentList, new AssignmentDateCondition(page.getOrigin(), page.getAnchorValue()));
            assignmentList = CommonUtils.filterItems(assignmentList, new AssignmentDateCondition(countLeadingColumns(), getCachedRowHeight()));
            int assignmentIndex = 0;
            // Draw assignments without resources
            for (Object assignmentItem : assignments) {
                ResourceAssignment assignment = (ResourceAssignment) assignmentItem;
                if (!resources.containsItem(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()))) {
                    assignmentIndex++;

                    if (assignmentList.containsItem(assignment)) {
                        page.addResourceWork(assignment, assignmentIndex, 0);
                    }
                }

            }

            // Layout resource assignments

            for (Object resourceItem : resources) {
                Resource resource = (Resource) resourceItem;
                // Layout assignments for each resource
                assignmentIndex++;
                int[] tempRef_assignmentIndex = new int[]{assignmentIndex};
                page.layoutResourceAssignments(resource, tempRef_assignmentIndex);
                assignmentIndex = tempRef_assignmentIndex[0];
            }


            page.drawGridlines(getSaveOptions().getGridlineList());
            drawGridlines(page);
            drawRowBorders(page);
        }


        // Remove details column

        removeDetailsColumn();
    }

    /**
     * Creates a ResourceUsagePage object.
     * Takes two arguments: pageIndex and textHeight.
     *
     */
    protected ResourceUsagePage createResourcePage(int pageIndex, SizeF textHeight) {
        // The width and height of the text size become separate RenderSettings values, and the
        // page receives the state returned by resetState.
        return new ResourceUsagePage(pageIndex, new RenderSettings(getRenderer(), textHeight.getWidth(), textHeight.getHeight(), getSaveOptions(), getGridStyles(), getView2(), getFooters(), TextStyle.createDefaultStyle()), resetState());
    }

    @Override
    protected void prepareRows() {
        // Falls back to the default resource sheet view when no view is set, or when the first
        // column of the set view is not a ResourceViewColumn; a view with no columns is kept.
        ProjectView view = ProjectView.getDefaultResourceSheetView();
        if (getSaveOptions().getView() == null) {
            getSaveOptions().setView(view);
        } else if (getSaveOptions().getView().getColumns().size() > 0 && !(getSaveOptions().getView().getColumns().get(0) instanceof ResourceViewColumn)) {
            getSaveOptions().setView(view);
        }
    }

    /**
     * Measures every resource and assignment row and spreads the rows over pages.
     *
     */
    @Override
    protected void beginLayout() {
        ResourceUsagePage page = null;
        // Layout starts on page 0 with a fresh first page added to the item list.
        setZoomLevel(1);
        setPageIndex(0);
        boolean newRow = true;
        page = (ResourceUsagePage) createNextPage();
        getItemList().addItem(page);
        // Despite its name, currentWidth holds the running height already used on the current
        // page, compared with the available height below.
        int currentWidth = ((ResourceUsagePage) getCurrentPage()).getTotalHeight();
        for (int i = 0; i < shouldReduceFooterGap().size(); i++) {
            Resource resource = (Resource) shouldReduceFooterGap().get(i);

            // Add a style for this resource
            String id = resource.getStringValue(Rsc.GUID.Clone());
            // A nil GUID is replaced and written back to the resource, so buildContent finds its
            // style set under the same key.
            if (StringUtil.isNilGuid(id)) {
                id = CalendarUid.newGuid().toString();
                resource.set(String.class, Rsc.GUID.Clone(), id);
            }
            ViewColumnStyleSet style = createStyleSet(resource);
            // A row taller than the page is clamped to one less than the available height. For
            // example, an available height of 500.0 and a level of 620 give 499.
            if (style.getLevel() > page.getAvailableHeight()) {
                style.setLevel(TypeUtil.toInt(Float.valueOf(page.getAvailableHeight()), 13) - 1);
            }
            int styleWidth = style.getLevel();
            if (currentWidth + styleWidth > page.getAvailableHeight()) {
                // If the page already holds rows, a new page is opened, the zoom level is set to
                // the column count plus one, and i is decremented so the resource is retried
                // there.
                if (!newRow) {
                    setZoomLevel(getColumnCount() + 1);
                    setPageIndex(getPageIndex() + 1);
                    page = (ResourceUsagePage) createNextPage();
                    getItemList().addItem(page);
                    newRow = true;
                    currentWidth = page.getTotalHeight();
                    i--;
                    continue;
                }

                // On a fresh page, a row that still overflows is shrunk to the remaining space and
                // the page is marked full. For example, an available height of 500 with a total
                // height of 40 gives a level of 460, and the running height becomes 500.
                styleWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getAvailableHeight() - ((ResourceUsagePage) getCurrentPage()).getTotalHeight()), 13);
                style.setLevel(styleWidth);
                currentWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getAvailableHeight()), 13);
            } else {
                currentWidth += styleWidth;
            }
            newRow = false;
            // The key must match the GUID lookup in buildContent.
            getNamedResources().addItem(id, style);

            // Now add our assignments
            for (int ai = 0; ai < resource.getAssignments().size(); ai++) {
                ResourceAssignment ra = resource.getAssignments().getAt(ai);
                // An empty unique id is replaced, so the key stored below matches the lookup in
                // buildContent.
                if (CalendarUid.areEqual(ra.getUniqueIdValue(), CalendarUid.EMPTY)) {
                    ra.setUniqueIdValue(CalendarUid.newGuid().copy());
                }
                style = buildCell(ra);
                if (style.getLevel() > page.getAvailableHeight()) {
                    style.setLevel(TypeUtil.toInt(Float.valueOf(page.getAvailableHeight()), 13) - 1);
                }
                styleWidth = style.getLevel();
                if (currentWidth + styleWidth > page.getAvailableHeight()) {
                    if (!newRow) {
                        setZoomLevel(getColumnCount() + 1);
                        setPageIndex(getPageIndex() + 1);
                        page = (ResourceUsagePage) createNextPage();
                        getItemList().addItem(page);

                        newRow = true;
                        currentWidth = page.getTotalHeight();
                        ai--;
                        continue;
                    }
                    styleWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getAvailableHeight() - ((ResourceUsagePage) getCurrentPage()).getTotalHeight()), 13);
                    style.setLevel(styleWidth);
                    currentWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getAvailableHeight()), 13);
                } else {
                    currentWidth += styleWidth;
                }
                newRow = false;
                getNamedResources().addItem(ra.getUniqueIdValue().toString(), style);
            }
        }
        // Stores the running height of the last page.
        setLeftOffset(currentWidth);
    }

    @Override
    protected UsageViewColumn alignFooterRows() {
        return new ResourceUsageFieldNames();
    }

    // resource notes list

    @Override
    protected GenericListAdapter<TaskEntry> getTaskNotes() {
        ResourceCollection rc = getProject().getResources();
        ItemList<TaskEntry> noteList = new ItemList<TaskEntry>();
        // Only resources with non-empty RTF notes produce entries; each entry carries the resource
        // ID, the name and the formatted text extracted from the RTF, in collection order.
        for (Object resourceItem : rc) {
            Resource resource = (Resource) resourceItem;
            String rtf = resource.<String>getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
            if (!StringUtil.isNullOrEmpty(rtf)) {
                ExpressionSequence seq = RtfTextExtractor.extractFormattedText(rtf);
                TaskEntry label = new TaskEntry(resource.<Integer>getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue(), resource.<String>getTypedAttribute(String.class, Rsc.NAME.Clone()), seq);
                noteList.addItem(label);
            }
        }
        return new GenericListAdapter<TaskEntry>(noteList);
    }

    private ViewColumnStyleSet createStyleSet(Resource resource) {
        // Measures the resource row against the view's columns, the total width and the
        // fit-content option.
        return cellAllocator.measureResourceWithMinimum(resource, getSaveOptions().getView().getColumnList(), getTotalWidth(), getSaveOptions().getFitContent());
    }

    @Override
    protected UsageView getView3() {
        ResourceUsageView view = (ResourceUsageView) findView(ResourceUsageView.class);
        // Falls back to a new view when none is found.
        if (view == null) {
            view = new ResourceUsageView();
        }
        return view;
    }

    private void createHeaderStyle() {
        // The extra resource takes its name from a decoded byte string and gets its own GUID.
        unassignedResource = new Resource(StringDecoder.decode(new byte[]{-20, -73, -89, -116, 107, 116, 124, 24, -35, -126}), getProject());
        unassignedResource.set(Integer.class, Rsc.UID.Clone(), Integer.valueOf(-1));
        unassignedResource.set(String.class, Rsc.GUID.Clone(), CalendarUid.newGuid().toString());
        // The resource gets its own assignment collection, so attached assignments are gathered
        // here rather than in any existing resource's list.
        unassignedResource.setAssignments(new ResourceAssignmentCollection(getProject(), true));
        for (Object taskItem : Task.collectSubtree(getProject().getRootTask())) {
            Task task = (Task) taskItem;
            ResourceAssignmentCollection rac = task.getAssignments();
            // Summary tasks and tasks flagged null are skipped.
            if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() || NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()))) {
                continue;
            }
            // Tasks with no assignment get a new assignment to this resource; a task with one
            // assignment that is not costed has that assignment attached; tasks with more than one
            // assignment are ignored.
            if (rac.size() <= 1) {
                if (rac.size() == 0) {
                    ResourceAssignment noneAsn = new ResourceAssignment(task, unassignedResource);
                    unassignedResource.getAssignments().attachAssignment(noneAsn);
                    continue;
                }
                ResourceAssignment asn = rac.getAt(0);
                if (asn.isCostedResource()) {
                    continue;
                }
                unassignedResource.getAssignments().attachAssignment(asn);
                // Work is added to the resource total only when the assignment's task is active.
                if (NullableBool.to_Boolean(asn.getTypedAttribute(Task.class, Asn.TASK.Clone()).isActive())) {
                    unassignedResource.set(Duration.class, Rsc.WORK.Clone(), unassignedResource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).add(asn.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone()).Clone());
                }
            }
        }
        // Assignment dates are clamped once all assignments have been gathered.
        ResourceHelper.clampAssignmentDates(unassignedResource, unassignedResource.getAssignments());
    }


    @Override
    protected PageSection createPage(int index, SizeF height) {
        return createResourcePage(index, height);
    }
}
