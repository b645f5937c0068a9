package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class TaskLinkHandler extends TaskLinkRouter {
    TaskLinkHandler(GanttChartLayout instance, Dictionary<TaskLink, Boolean> links) {
        super(instance, links);
    }

    @Override
    protected void drawForwardLink(GanttChart source, GanttChart target, GanttBarAccessor _srcRect,
                                   GanttBarAccessor dstRect, TaskLink link) {

        routeUpward(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawBackwardLink(GanttChart source, GanttChart target, GanttBarAccessor _srcRect,
                                    GanttBarAccessor dstRect, TaskLink link) {

        routeDownward(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawEndLink(GanttChart source, GanttChart target, GanttBarAccessor _srcRect, GanttBarAccessor dstRect,
                               TaskLink link) {

        GanttBarRenderer2 ginstance = createLinkRenderer(link,
                source.getAccessor(_srcRect.getTask(), new com.aspose.tasks.private_.drawing.Point(dstRect.getBarHeight(), target.getTop())),
                dstRect, 5, true);
        if (ginstance != null) {
            target.addRenderer(ginstance);
        }
        getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    @Override
    protected void drawFinalLink(GanttChart source, GanttChart target, GanttBarAccessor _srcRect, GanttBarAccessor dstRect,
                                 TaskLink link) {

        GanttBarRenderer2 ginstance2 = createLinkRenderer(link, source.getAccessor(_srcRect.getTask(),
                        new com.aspose.tasks.private_.drawing.Point(dstRect.getBarHeight(), target.getBottom())),
                dstRect, 4, false);
        target.addRenderer(ginstance2);
        getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    @Override
    protected void drawFallbackForward(GanttChart source, GanttChart target, GanttBarAccessor _srcRect,
                                       GanttBarAccessor dstRect, TaskLink link) {

        routeUpwardStep(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawFallbackBackward(GanttChart source, GanttChart target, GanttBarAccessor _srcRect,
                                        GanttBarAccessor dstRect, TaskLink link) {

        routeDownwardStep(source, target, _srcRect, dstRect, link);
    }

    @Override
    protected void drawRowLink(int rowIndex, GanttChart source, GanttChart target, GanttBarAccessor _srcRect,
                               GanttBarAccessor dstRect, TaskLink link) {

        GanttChart ginstance = getRow(rowIndex);
        ginstance.addRenderer(createLinkRenderer(link, source.getAccessor(_srcRect.getTask(), new com.aspose.tasks.private_.drawing.Point(
                        _srcRect.getBarHeight(), ginstance.getBottom())),
                target.getAccessor(dstRect.getTask(), new com.aspose.tasks.private_.drawing.Point(dstRect.getBarHeight(), ginstance.getTop())), 8, true));
    }

    @Override
    protected GanttBarRenderer2 createLinkRenderer(TaskLink link, GanttBarAccessor from, GanttBarAccessor to, int _type,
                                  boolean addShift) {

        return RelationFactory.createLinkByMode(link.getLinkType(), from, to, addShift, _type);
    }
}
