package com.aspose.tasks;

import com.aspose.tasks.private_.c.Dimensions;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceUsagePage extends TimephasedGridRenderer {
    private ItemList<Resource> resources;

    /**
     Initializes a new instance of the ResourceUsagePage class.
     */
    public ResourceUsagePage(TextRenderer renderer, int pageNumber, Dimensions textHeight, SaveOptions
            settings, TextStyleSet style, View view, TextFormatter formatter, TimescaleModel timescaleModel) {
        super(renderer, pageNumber, textHeight.getValue(), settings, style, view, formatter, timescaleModel);
        setResources(new ItemList<Resource>());
        drawGrid(getFrame().getItems());
        // Applied after drawGrid, so the grid is drawn with the base offset as it was before this
        // increase.
        setBaseOffset(getBaseOffset() + 30);
    }

    // Draws the resource's assignments, numbering them on from assignmentIndex.
    public final void layoutResourceAssignments(Resource resource, int[] assignmentIndex) {
        // Cells are created on first use.
        if (getCells() == null) {
            initCells();
        }
        ResourceDateRangeCondition condition = new ResourceDateRangeCondition(getRangeStart().toDateValue(), getRangeEnd().toDateValue());
        ItemList<Resource> resourceList = CommonUtils.filterItems(getResources(), condition);
        // Saves the index before any increment, so every assignment of this resource is drawn
        // against the same resource row.
        int resourceIndex = assignmentIndex[0];
        for (Object assignmentItem : resource.getAssignments()) {
            ResourceAssignment assignment = (ResourceAssignment) assignmentItem;
            // Only assignments with an active work override are counted or drawn.
            if (!assignment.isWorkOverrideActive()) {
                continue;
            }
            assignmentIndex[0]++;
            // The number still advances when the resource is outside the page's date range, so
            // later numbers do not shift.
            if (resourceList.containsItem(resource)) {
                drawAssignment(assignment, assignmentIndex[0], resourceIndex);
            }
        }
    }

    /**
     Gets the resources.

     @return The resources.
     */
    public final ItemList<Resource> getResources() {
        return resources;
    }

    /**
     Sets the resources.

     @param value The value.
     */
    public final void setResources(ItemList<Resource> value) {
        resources = value;
    }
}
