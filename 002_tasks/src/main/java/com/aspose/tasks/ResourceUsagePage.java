/*
 * Keeps one page of the resource usage grid together with the list of resources drawn on it. The
 * constructor starts with an empty resource list, draws the save options' gridlines, and moves the
 * top down by 30. layoutResourceAssignments gives each costed assignment the next row number and
 * draws its work only if the resource passes the page's date filter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

final class ResourceUsagePage extends TimephasedGridRenderer {
    private ItemList<Resource> resources;

    /**
     Initializes a new instance of the ResourceUsagePage class.
     */
    public ResourceUsagePage(int pageNumber, RenderSettings settings, TimescaleModel timescaleModel) {
        super(pageNumber, settings, timescaleModel);
        setResourceList(new ItemList<Resource>());
        drawGridlines(getSaveOptions().getGridlineList());
        setTop(getTop() + 30);
    }

    // Draws the resource's assignments, numbering them on from assignmentIndex.
    public final void layoutResourceAssignments(Resource resource, int[] assignmentIndex) {
        // Cells are allocated lazily on the first call.
        if (getCells() == null) {
            allocateCells();
        }
        ResourceDateRangeCondition condition = new ResourceDateRangeCondition(getOrigin().copy(), getAnchorValue().copy());
        ItemList<Resource> resourceList = CommonUtils.filterItems(getResourceList(), condition);
        // The incoming index is kept as the parent row for every assignment. For example, an index
        // of 5 with two costed assignments gives rows 6 and 7, both tied to row 5.
        int resourceIndex = assignmentIndex[0];
        for (Object assignmentItem : resource.getAssignments()) {
            ResourceAssignment assignment = (ResourceAssignment) assignmentItem;
            // Assignments that are not costed take no row number.
            if (!assignment.isCostedResource()) {
                continue;
            }
            assignmentIndex[0]++;
            // The row number advances even when the resource fails the date filter, which keeps
            // later rows aligned.
            if (resourceList.containsItem(resource)) {
                addResourceWork(assignment, assignmentIndex[0], resourceIndex);
            }
        }
    }

    /**
     Gets the resources.

     @return The resources.
     */
    public final ItemList<Resource> getResourceList() {
        return resources;
    }

    /**
     Sets the resources.

     @param value The value.
     */
    public final void setResourceList(ItemList<Resource> value) {
        resources = value;
    }
}
