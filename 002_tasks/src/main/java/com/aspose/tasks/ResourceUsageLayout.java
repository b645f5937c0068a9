package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.c.Dimensions;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Resource usage report: resource rows, each followed by its assignment rows, laid out over pages
 * in row bands and column bands.
 */
class ResourceUsageLayout extends DetailsSection {
    private final ColumnWidthCalculator cellAllocator = new ColumnWidthCalculator();
    private Resource unassignedResource;

    public ResourceUsageLayout(Project project, TextRenderer renderer, SaveOptions saveOptions) {
        super(project, renderer, saveOptions);
        createHeaderStyle();
        setResourceList(new ItemList<Resource>(project.getResources()));
        // The unassigned resource always takes index 0, so its row comes before every project
        // resource.
        getResourceList().insertAt(0, unassignedResource);
        ensureHeaderColumn();
        setSpacer(createSpacer(15));
    }

    @Override
    protected void buildContent() {
        ResourceUsagePage page;
        boolean isFirstPage = true;
        int currentRow = 0;
        setCurrentX(((ResourceUsagePage) getCurrentPage()).getFrame().getItems());
        ColumnCursor cursor = createColumnCursor();
        TextStyle textStyle = TextStyle.createDefaultStyle();
        TextStyle overallocatedStyle = deriveStyleAt(11, TextStyle.createTitleStyle());
        ViewColumn column;
        while ((column = cursor.next()) != null) {
            // Each column starts at the first page of its band; with rowsPerPage 3, band 2 starts
            // at page index 6.
            setPageIndex(currentRow * getRowsPerPage());
            page = (ResourceUsagePage) getCurrentPage();
            setCurrentY(page.getRowStart());
            Resource resource = null;
            int resourceNumber = 0;
            for (int i = 0; i < getResourceList().size(); i++) {
                if (!fitsInPage(getCurrentPage(), column.getWidth())) {
                    // if a cell did not fit in a page, it's a new column for a new page
                    cursor.reset();
                    break;
                }
                resource = getResourceList().getItem(i);
                // Rows are drawn only for resources that are not null and have a nonzero UID (the
                // unassigned resource has UID -1), unless the list holds at most one resource.
                if ((!resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() != 0) || getResourceList().size() <= 1) {
                    String mapKey = resource.getStringValue(Rsc.GUID.Clone());
                    ColumnStyleSet styleSet = getItemMap().get_Item(mapKey);
                    // If this row would pass the page's content width, move to the next page and
                    // retry the same resource there; the row counter restarts at zero.
                    if (getCurrentWidth() + styleSet.getLevel() > ((ResourceUsagePage) getCurrentPage()).getContentWidth()) {
                        setPageIndex(getPageIndex() + 1);
                        // Undoes the loop increment so the same resource is tried again.
                        i--;
                        resourceNumber = 0;
                        setCurrentY(((ResourceUsagePage) getCurrentPage()).getRowStart());
                        //switch to next page
                    } else {
                        resourceNumber++;
                        page = (ResourceUsagePage) getPages().getItem(getPageIndex());

                        SegmentGroup grp = page.getSegmentGroup(resourceNumber);
                        if (grp == null) {
                            grp = new SegmentGroup(resourceNumber);
                        }

                        grp.setOrder(styleSet.getLevel());
                        ColumnTextStyle content = styleSet.getColumnStyles().get_Item(column);
                        content.setStyle(deriveStyle(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue() ? overallocatedStyle : textStyle, column));
                        // One-element array serves as an in/out argument; the callee may advance
                        // the row counter, which is read back next.
                        int[] tempRef_resourceNumber = new int[]{resourceNumber};
                        renderResourceCell(page, grp, column, resource, tempRef_resourceNumber, content);
                        resourceNumber = tempRef_resourceNumber[0];

                        // Only the first column pass records resources and assignments, so each is
                        // added to a page once.
                        if (isFirstPage) {
                            page.getResources().addItem(resource);
                        }
                        if (column.isUsageColumn()) {
                            addGridlinesFor(page, grp);
                        }

                        for (int ai = 0; ai < resource.getAssignments().size(); ai++) {
                            ResourceAssignment asn = resource.getAssignments().getAt(ai);
                            // Assignment styles are keyed by UID string, matching what buildPages
                            // stored.
                            styleSet = getItemMap().get_Item(asn.getUid().toString());

                            // Same overflow rule as for resources; ai-- retries this assignment on
                            // the next page.
                            if (getCurrentWidth() + styleSet.getLevel() > ((ResourceUsagePage) getCurrentPage()).getContentWidth()) {
                                setPageIndex(getPageIndex() + 1);
                                ai--;
                                resourceNumber = 0;
                                setCurrentY(((ResourceUsagePage) getCurrentPage()).getRowStart());
                                //switch to next page
                            } else {
                                resourceNumber++;
                                page = (ResourceUsagePage) getPages().getItem(getPageIndex());

                                grp = page.getSegmentGroup(resourceNumber);
                                if (grp == null) {
                                    grp = new SegmentGroup(resourceNumber);
                                }

                                grp.setOrder(styleSet.getLevel());
                                ColumnTextStyle cellStyle = styleSet.getColumnStyles().get_Item(column);
                                cellStyle.setStyle(deriveStyle(column));

                                if (!FieldNameFormatter.isSpecialCode(column.getField())) {
                                    boolean wrap = column.getField() == 205520897;
                                    int[] tempRef_resourceNumber2 = new int[]{resourceNumber};
                                    renderTextCell(page, grp, cellStyle, deriveStyle(page, column), tempRef_resourceNumber2, column.getStringAlignment(), wrap);
                                    resourceNumber = tempRef_resourceNumber2[0];
                                    if (column.isUsageColumn()) {
                                        addGridlinesFor(page, grp);
                                    }
                                } else {
                                    int[] tempRef_resourceNumber3 = new int[]{resourceNumber};
                                    renderTextCellDefault(page, grp, deriveStyle(page, column), tempRef_resourceNumber3, AssignmentFormatter.format(asn));
                                    resourceNumber = tempRef_resourceNumber3[0];
                                }

                                if (isFirstPage) {
                                    page.getAssignmentList().addItem(asn);
                                }
                            }
                        }
                    }
                }
            }
            // The next column starts right of this one.
            setCurrentX(getCurrentX() + column.getWidth());
            isFirstPage = false;
            int[] tempRef_currentRow = new int[]{currentRow};
            drawGridlinesFor(getCurrentPage(), tempRef_currentRow);
            currentRow = tempRef_currentRow[0];
        }
    }

    /**
     * Fills every page with its resources, assignments and segment groups,
     * lays out the assignments and finishes the page.
     */
    @Override
    protected void finalizePages() {
        for (Object pageItem : getPages()) {
            ResourceUsagePage page = (ResourceUsagePage) pageItem;
            // Start with the list of all resources
            page.setResources(getAllResources());

            // Maps page numbers onto 1..rowsPerPage. With rowsPerPage 3, page 4 gives 1 and page 6
            // gives 0, which becomes 3. The page at that position in the list supplies the lists
            // reused below.
            int pageIndex = page.getPageNumber() % getRowsPerPage();
            if (pageIndex == 0) {
                pageIndex = getRowsPerPage();
            }
            ResourceUsagePage previousPage = (ResourceUsagePage) getPages().getItem(pageIndex - 1);
            if (getSaveOptions().getTimescale() == 1) {
                applyTimescale(page);
            }

            // Reuse the resources and assignments of the matching page when this page has none
            ItemList<Resource> resources = previousPage.getResources();
            ItemList<ResourceAssignment> assignments = previousPage.getAssignmentList();
            if (page.getResources().size() == 0) {
                page.setResources(resources);
            }
            if (page.getAssignmentList().size() == 0) {
                page.setAssignmentList(assignments);
            }
            if (page.getSegments().size() == 0) {
                for (Object segmentItem : previousPage.getSegments()) {
                    SegmentGroup group = (SegmentGroup) segmentItem;
                    // Segment groups are copied with the same key and order, never shared.
                    page.getSegments().addItem(new SegmentGroup(group.getKey(), group.getOrder(), true));
                }
            }

            // Draw the task assignments for the page

            ItemList<ResourceAssignment> assignmentList = assignments;
            // An assignment is kept only if it passes both the page range filter and the view
            // range filter.
            assignmentList = CommonUtils.filterItems(assignmentList, new AssignmentDateCondition(page.getRangeStart().toDateValue(), page.getRangeEnd().toDateValue()));
            assignmentList = CommonUtils.filterItems(assignmentList, new AssignmentDateCondition(getViewStart().toDateValue(), getViewEnd().toDateValue()));
            int assignmentIndex = 0;
            // Draw assignments without resources
            for (Object assignmentItem : assignments) {
                ResourceAssignment assignment = (ResourceAssignment) assignmentItem;
                if (!resources.containsItem(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()))) {
                    assignmentIndex++;

                    if (assignmentList.containsItem(assignment)) {
                        page.drawAssignment(assignment, assignmentIndex, 0);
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


            page.setRowCount(getSaveOptions().getRowCount());
            addRenderedPage(page);
            finishPage(page);
        }


        // Remove details column

        removeDetailsColumn();
    }

    /**
     * Creates a ResourceUsagePage object.
     * Takes two arguments: pageIndex and textHeight.
     *
     */
    protected ResourceUsagePage createResourcePage(int pageIndex, Dimensions textHeight) {
        return new ResourceUsagePage(getRenderer(), pageIndex, textHeight.getValue(), getSaveOptions(), getStyleSet(), getView2(), getFormatter(), getTimescaleModel());
    }

    @Override
    protected void applyDefaultView() {
        ProjectView view = ProjectView.getDefaultResourceUsageView();
        // The default view is used when none is set, or when the first column is not a resource
        // column. An empty column list keeps the given view.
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
    protected void buildPages() {
        ResourceUsagePage page = null;
        setCurrentRow(1);
        setPageIndex(0);
        boolean newRow = true;
        page = (ResourceUsagePage) createPage();
        getPages().addItem(page);
        int currentWidth = ((ResourceUsagePage) getCurrentPage()).getRowStart();
        for (int i = 0; i < getResourceList().size(); i++) {
            Resource resource = getResourceList().getItem(i);

            // Add a style for this resource
            String id = resource.getStringValue(Rsc.GUID.Clone());
            // A resource with a blank GUID gets a new one, written back to the resource, because
            // buildContent looks up styles by this GUID.
            if (TextHelper.isBlankOrDefault(id)) {
                id = CalendarUid.newGuid().toString();
                resource.set(String.class, Rsc.GUID.Clone(), id);
            }
            ColumnStyleSet style = createStyleSet(resource);
            // Limited to one less than the content width, so a single item never needs the whole
            // page.
            if (style.getLevel() > page.getContentWidth()) {
                style.setLevel(TypeUtil.toInt(Float.valueOf(page.getContentWidth()), 13) - 1);
            }
            int styleWidth = style.getLevel();
            // When the item overflows and the page already has an item, start a new page and
            // retry. When it is the first item on a fresh page, shrink it to the space left and
            // mark the page as full.
            if (currentWidth + styleWidth > page.getContentWidth()) {
                if (!newRow) {
                    // Moves the row past the page's last row.
                    setCurrentRow(getRowsPerPage() + 1);
                    setPageIndex(getPageIndex() + 1);
                    page = (ResourceUsagePage) createPage();
                    getPages().addItem(page);
                    newRow = true;
                    currentWidth = page.getRowStart();
                    // Undoes the loop increment so the same resource is measured on the new page.
                    i--;
                    continue;
                }

                styleWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getContentWidth() - ((ResourceUsagePage) getCurrentPage()).getRowStart()), 13);
                style.setLevel(styleWidth);
                // The page now counts as full, so the next item goes to a new page.
                currentWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getContentWidth()), 13);
            } else {
                currentWidth += styleWidth;
            }
            newRow = false;
            getItemMap().addItem(id, style);

            // Now add our assignments
            for (int ai = 0; ai < resource.getAssignments().size(); ai++) {
                ResourceAssignment ra = resource.getAssignments().getAt(ai);
                if (CalendarUid.areEqual(ra.getUniqueIdValue(), CalendarUid.EMPTY)) {
                    ra.setUniqueIdValue(CalendarUid.newGuid().copy());
                }
                style = createStyleSet(ra);
                if (style.getLevel() > page.getContentWidth()) {
                    style.setLevel(TypeUtil.toInt(Float.valueOf(page.getContentWidth()), 13) - 1);
                }
                styleWidth = style.getLevel();
                if (currentWidth + styleWidth > page.getContentWidth()) {
                    if (!newRow) {
                        setCurrentRow(getRowsPerPage() + 1);
                        setPageIndex(getPageIndex() + 1);
                        page = (ResourceUsagePage) createPage();
                        getPages().addItem(page);

                        newRow = true;
                        currentWidth = page.getRowStart();
                        ai--;
                        continue;
                    }
                    styleWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getContentWidth() - ((ResourceUsagePage) getCurrentPage()).getRowStart()), 13);
                    style.setLevel(styleWidth);
                    currentWidth = TypeUtil.toInt(Float.valueOf(((ResourceUsagePage) getCurrentPage()).getContentWidth()), 13);
                } else {
                    currentWidth += styleWidth;
                }
                newRow = false;
                getItemMap().addItem(ra.getUid().toString(), style);
            }
        }
        // Total height is the height used on the last page.
        setTotalHeight(currentWidth);
    }

    @Override
    protected UsageColumnBase createUsageColumn() {
        return new ResourceUsageFieldNames();
    }

    // resource notes list

    @Override
    protected GenericListAdapter<IndexedLabel> getResourceNotes() {
        ResourceCollection rc = getProject().getResources();
        ItemList<IndexedLabel> noteList = new ItemList<IndexedLabel>();
        for (Object resourceItem : rc) {
            Resource resource = (Resource) resourceItem;
            String rtf = resource.<String>getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
            // Resources without RTF notes get no entry.
            if (!StringUtil.isNullOrEmpty(rtf)) {
                ExpressionSequence seq = RtfTextExtractor.extractFormattedText(rtf);
                IndexedLabel label = new IndexedLabel(resource.<Integer>getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue(), resource.<String>getTypedAttribute(String.class, Rsc.NAME.Clone()), seq);
                noteList.addItem(label);
            }
        }
        return new GenericListAdapter<IndexedLabel>(noteList);
    }

    private ColumnStyleSet createStyleSet(Resource resource) {
        return cellAllocator.measureResource(resource, getSaveOptions().getView().getColumns(), getMinimumWidth(), getSaveOptions().getFitContent());
    }

    @Override
    protected UsageView createUsageView() {
        ResourceUsageView view = findView(ResourceUsageView.class);
        if (view == null) {
            view = new ResourceUsageView();
        }
        return view;
    }

    /**
     * Builds the unassigned resource with UID -1 and a new GUID, holding assignments for tasks
     * that are neither summary nor null.
     */
    private void createHeaderStyle() {
        unassignedResource = new Resource(StringDecoder.decode(new byte[]{-20, -73, -89, -116, 107, 116, 124, 24, -35, -126}), getProject());
        unassignedResource.set(Integer.class, Rsc.UID.Clone(), Integer.valueOf(-1));
        unassignedResource.set(String.class, Rsc.GUID.Clone(), CalendarUid.newGuid().toString());
        unassignedResource.setAssignments(new ResourceAssignmentCollection(getProject(), true));
        for (Object taskItem : Task.flattenTasks(getProject().getRootTask())) {
            Task task = (Task) taskItem;
            ResourceAssignmentCollection rac = task.getAssignments();
            if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() || NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()))) {
                continue;
            }
            // A task with two or more assignments never goes to this resource.
            if (rac.size() <= 1) {
                if (rac.size() == 0) {
                    // A task without assignments gets a placeholder assignment to this resource.
                    ResourceAssignment noneAsn = new ResourceAssignment(task, unassignedResource);
                    unassignedResource.getAssignments().insertAssignment(noneAsn);
                    continue;
                }
                ResourceAssignment asn = rac.getAt(0);
                // A single assignment with a work override is left out.
                if (asn.isWorkOverrideActive()) {
                    continue;
                }
                unassignedResource.getAssignments().insertAssignment(asn);
                // Work adds up only for tasks whose flag is set.
                if (NullableBool.to_Boolean(asn.getTypedAttribute(Task.class, Asn.TASK.Clone()).getTaskFlag())) {
                    unassignedResource.set(Duration.class, Rsc.WORK.Clone(), unassignedResource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).add(asn.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone()).Clone());
                }
            }
        }
        // Assignment dates are trimmed after every assignment is collected.
        ResourceHelper.clampAssignmentDates(unassignedResource, unassignedResource.getAssignments());
    }


    @Override
    protected ReportPage createPage(int index, Dimensions height) {
        return createResourcePage(index, height);
    }
}
