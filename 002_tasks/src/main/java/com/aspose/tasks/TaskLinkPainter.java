/*
 * Supplies the drawing steps that TaskLinkRouter calls for each link case between two task shapes.
 * Forward and backward links, and their fallback forms, go straight to the router's routing
 * helpers. End, final and row links build a link shape here from bars created on the task shapes
 * and apply it to a shape. Shapes built here come from RelationFactory.createLinkByMode, chosen by
 * the link's direction. End and final links are then recorded in the processed-links dictionary.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkPainter extends TaskLinkRouter {


    TaskLinkPainter(GanttChartLayouter layouter, Dictionary<TaskLink, Boolean> paintedLinks) {
        super(layouter, paintedLinks);
    }

    @Override
    protected void drawForwardLink(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        routeUpward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void drawBackwardLink(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        routeDownward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void drawEndLink(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        // The bar is anchored at the taskView x and the top of taskJ, with link type 5 and addItem
        // true. The shape is applied only when the factory returns one.
        GanttBarRenderer2 line = createLinkShape(taskLink, taskI.createBar(draftView.getTask(), new Point(taskView.getX(), taskJ.getTop())), taskView, 5, true);
        if (line != null){
            taskJ.applyFormat(line);
        }

        // The link is recorded as processed even when no shape was applied.
        getProcessedLinks().addItem(taskLink, true);
    }

    @Override
    protected void drawFinalLink(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        // The bar is anchored at the bottom of taskJ rather than the top, with link type 4 and
        // addItem false. The result is applied without a null check.
        taskJ.applyFormat(createLinkShape(taskLink, taskI.createBar(draftView.getTask(), new Point(taskView.getX(), taskJ.getBottom())), taskView, 4, false));
        getProcessedLinks().addItem(taskLink, true);
    }

    @Override
    protected void drawFallbackForward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        routeUpwardStep(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void drawFallbackBackward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        routeDownwardStep(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void drawRowLink(int i, TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        // Row links attach to the shape of row i, not to either task. They run from a taskI bar at
        // the row's bottom to a taskJ bar at the row's top, with type 8, and are not added to the
        // processed links.
        TaskShape bar = getRow(i);
        bar.applyFormat(createLinkShape(taskLink,
                taskI.createBar(draftView.getTask(), new Point(draftView.getX(), bar.getBottom())),
                taskJ.createBar(taskView.getTask(), new Point(taskView.getX(), bar.getTop())), 8, true));
    }

    @Override
    protected GanttBarRenderer2 createLinkShape(TaskLink taskLink, ProjectSaveSettings currentView, ProjectSaveSettings otherView, int linkType, boolean addItem) {
        // The factory takes the addItem flag before the link type, which is the reverse of this
        // method's parameter order.
        return RelationFactory.createLinkByMode(taskLink.isForward(), currentView, otherView, addItem, linkType);
    }


}
