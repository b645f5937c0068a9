package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkPainter extends TaskLinkPainterBase {


    TaskLinkPainter(GanttChartLayouter layouter, Dictionary<TaskLink, Boolean> paintedLinks) {
        super(layouter, paintedLinks);
    }

    @Override
    protected void paintDownForward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        paintDefaultDownForward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void paintUpForward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        paintDefaultUpForward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void paintDownBackward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        GanttBarShape line = createLinkLine(taskLink, taskI.anchorAt(draftView.getAnchor(), new Point(taskView.getX(), taskJ.getTop())), taskView, 5, true);
        if (line != null){
            taskJ.addLinkLine(line);
        }

        getPaintedLinks().addItem(taskLink, true);
    }

    @Override
    protected void paintUpBackward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        taskJ.addLinkLine(createLinkLine(taskLink, taskI.anchorAt(draftView.getAnchor(), new Point(taskView.getX(), taskJ.getBottom())), taskView, 4, false));
        getPaintedLinks().addItem(taskLink, true);
    }

    @Override
    protected void paintSameRowForward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        paintDefaultSameRowForward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void paintSameRowBackward(TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        paintDefaultSameRowBackward(taskI, taskJ, draftView, taskView, taskLink);
    }

    @Override
    protected void paintThroughBar(int i, TaskShape taskI, TaskShape taskJ, ProjectSaveSettings draftView, ProjectSaveSettings taskView, TaskLink taskLink) {
        TaskShape bar = getShape(i);
        bar.addLinkLine(createLinkLine(taskLink,
                taskI.anchorAt(draftView.getAnchor(), new Point(draftView.getX(), bar.getBottom())),
                taskJ.anchorAt(taskView.getAnchor(), new Point(taskView.getX(), bar.getTop())), 8, true));
    }

    @Override
    protected GanttBarShape createLinkLine(TaskLink taskLink, ProjectSaveSettings currentView, ProjectSaveSettings otherView, int linkType, boolean addItem) {
        return LinkLineFactory.create(taskLink.getLinkType(), currentView, otherView, addItem, linkType);
    }


}
