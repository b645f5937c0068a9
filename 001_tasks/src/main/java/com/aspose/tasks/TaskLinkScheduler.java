/*
 * Supplies the drawing steps that a TaskLinkRouter calls for each kind of task link. Forward and
 * backward cases, and their fallbacks, are handed back to the router's own routing helpers. The
 * other cases build a link segment between a point and a bar placed on a shape edge at a chosen x,
 * then format a shape with that segment. The end and final cases also record the link in the
 * shared processed-links dictionary. Every segment is made through createLinkShape, which defers
 * to RelationFactory.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkScheduler extends TaskLinkRouter {
    TaskLinkScheduler(GanttChartLayouter ganttChartLayout, Dictionary<TaskLink, Boolean> processedLinks) {
        super(ganttChartLayout, processedLinks);
    }

    @Override
    protected void drawForwardLink(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        routeUpward(origin, destination, originPoint, destPoint, link);
    }

    @Override
    protected void drawBackwardLink(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        routeDownward(origin, destination, originPoint, destPoint, link);
    }

    @Override
    protected void drawStartLink(TaskShape origin, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        // The segment runs from the origin point to the origin's top edge, under the destination's
        // centre, with row argument 7 and flag false.
        GanttBarRenderer2 taskBarLeftLink = createLinkShape(link, originPoint,
                        origin.createBar(
                                destPoint.getTask(),
                                new Point(destPoint.getCenterPoint().getX(), origin.getTop())),
                        7, false);
        // A null segment is not applied.
        if (taskBarLeftLink != null)
            origin.applyFormat(taskBarLeftLink);
    }

    @Override
    protected void drawEndLink(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        // Here the segment starts on the destination's top edge and ends at destPoint, and it is
        // applied to the destination instead of the origin.
        GanttBarRenderer2 taskBarRightLink = createLinkShape(link,
                origin.createBar(
                        originPoint.getTask(),
                        new Point(destPoint.getCenterPoint().getX(), destination.getTop())),
                destPoint,
                5, true);
        if (taskBarRightLink != null)
            destination.applyFormat(taskBarRightLink);
        // The link is marked processed after drawing; the start and row-end cases do not mark it.
        getProcessedLinks().addItem(link, true);
    }

    @Override
    protected void drawLinkToRowEnd(TaskShape origin, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        GanttBarRenderer2 taskBarBottomLink = createLinkShape(link, originPoint,
                origin.createBar(
                        destPoint.getTask(),
                        new Point(destPoint.getCenterPoint().getX(), origin.getBottom())),
                6, true);
        if (taskBarBottomLink != null)
            origin.applyFormat(taskBarBottomLink);
    }

    @Override
    protected void drawFinalLink(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        // Unlike the other cases, the result is applied without a null check, and the bar's x
        // comes from the origin point instead of the destination centre.
        destination.applyFormat(createLinkShape(link,
                origin.createBar(
                        originPoint.getTask(),
                        new Point(originPoint.getX(), destination.getBottom())),
                destPoint,
                4, false));
        getProcessedLinks().addItem(link, true);
    }

    @Override
    protected void drawFallbackForward(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        routeUpwardStep(origin, destination, originPoint, destPoint, link);
    }

    @Override
    protected void drawFallbackBackward(TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        routeDownwardStep(origin, destination, originPoint, destPoint, link);
    }

    @Override
    protected void drawRowLink(int row, TaskShape origin, TaskShape destination, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, TaskLink link) {
        // The intermediate row gets a segment between its bottom and top edges, both at the
        // destination's centre x.
        float inPointX = destPoint.getCenterPoint().getX();
        TaskShape rowChart = getRow(row);
        rowChart.applyFormat(createLinkShape(link,
                origin.createBar(originPoint.getTask(),
                        new Point(inPointX, rowChart.getBottom())),
                destination.createBar(destPoint.getTask(),
                        new Point(inPointX, rowChart.getTop())),
                8, true));
    }

    @Override
    protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings originPoint, ProjectSaveSettings destPoint, int row, boolean flag) { return RelationFactory.createLagLinkByMode(link.isForward(), originPoint, destPoint, flag, row); }
}
