/*
 * Static helpers that pick a GanttBarRenderer2 class from the milestone flag and pass start, end,
 * flipped and type on unchanged.
 */
package com.aspose.tasks;

class IndicatorFactory {

    public static GanttBarRenderer2 createMilestone(ProjectSaveSettings start, ProjectSaveSettings end, boolean flipped, int type) {
        return new ArrowedConnectorShape(start, end, flipped, type);
    }

    public static GanttBarRenderer2 createBar(boolean milestone, ProjectSaveSettings start, ProjectSaveSettings end, boolean flipped, int type) {
        // Milestones get a ConditionalLinkRelation, other bars a TaskBarShapeRenderer.
        return milestone ? new ConditionalLinkRelation(start, end, flipped, type) : new TaskBarShapeRenderer(start, end, flipped, type);
    }

    public static GanttBarRenderer2 createTaskBar(boolean milestone, ProjectSaveSettings start, ProjectSaveSettings end, boolean flipped, int type) {
        // Both values of milestone give a LagLinkRelation here, unlike createBar.
        return milestone ? new LagLinkRelation(start, end, flipped, type) : new LagLinkRelation(start, end, flipped, type);
    }

    public static GanttBarRenderer2 createSummary(ProjectSaveSettings start, ProjectSaveSettings end, boolean flipped, int type) {
        return new LagRelation(start, end, flipped, type);
    }
}
