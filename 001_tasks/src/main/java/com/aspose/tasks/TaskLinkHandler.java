/*
 * Draws task links on a Gantt chart by filling in the routing hooks of TaskLinkRouter. Forward,
 * backward and fallback cases hand off to the router's upward and downward routes. End and final
 * links build a shape from the source bar toward the target's top or bottom edge, apply it to the
 * target and record the link in the processed-links map. Row links run through an intermediate
 * row. Every shape comes from createLinkShape, which picks the form by the link's direction.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class TaskLinkHandler extends TaskLinkRouter {
    TaskLinkHandler(GanttChartLayouter instance, Dictionary<TaskLink, Boolean> links) {
        super(instance, links);
    }

    @Override
    protected void drawForwardLink(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect,
                                   ProjectSaveSettings dstRect, TaskLink link) {

        routeUpward(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawBackwardLink(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect,
                                    ProjectSaveSettings dstRect, TaskLink link) {

        routeDownward(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawEndLink(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect, ProjectSaveSettings dstRect,
                               TaskLink link) {

        // The shape is anchored at the destination's x and the target's top, with kind 5 and
        // shift; a null shape is skipped, but the link is still marked processed.
        GanttBarRenderer2 ginstance = createLinkShape(link,
                source.createBar(_srcRect.getTask(), new com.aspose.tasks.private_.drawing.Point(dstRect.getX(), target.getTop())),
                dstRect, 5, true);
        if (ginstance != null) {
            target.applyFormat(ginstance);
        }
        getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    @Override
    protected void drawFinalLink(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect, ProjectSaveSettings dstRect,
                                 TaskLink link) {

        // Works like the end link, but it is anchored at the target's bottom with kind 4 and no
        // shift.
        GanttBarRenderer2 ginstance2 = createLinkShape(link, source.createBar(_srcRect.getTask(),
                        new com.aspose.tasks.private_.drawing.Point(dstRect.getX(), target.getBottom())),
                dstRect, 4, false);
        target.applyFormat(ginstance2);
        getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    @Override
    protected void drawFallbackForward(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect,
                                       ProjectSaveSettings dstRect, TaskLink link) {

        routeUpwardStep(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawFallbackBackward(TaskShape source, TaskShape target, ProjectSaveSettings _srcRect,
                                        ProjectSaveSettings dstRect, TaskLink link) {

        routeDownwardStep(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawRowLink(int rowIndex, TaskShape source, TaskShape target, ProjectSaveSettings _srcRect,
                               ProjectSaveSettings dstRect, TaskLink link) {

        // The link passes through the given row: it leaves the source at its x on the row's bottom
        // and enters the target at its x on the row's top, and the shape is applied to that row.
        TaskShape ginstance = getRow(rowIndex);
        ginstance.applyFormat(createLinkShape(link, source.createBar(_srcRect.getTask(), new com.aspose.tasks.private_.drawing.Point(
                        _srcRect.getX(), ginstance.getBottom())),
                target.createBar(dstRect.getTask(), new com.aspose.tasks.private_.drawing.Point(dstRect.getX(), ginstance.getTop())), 8, true));
    }

    @Override
    protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings from, ProjectSaveSettings to, int _type,
                                  boolean addShift) {

        return RelationFactory.createLinkByMode(link.isForward(), from, to, addShift, _type);
    }
}
