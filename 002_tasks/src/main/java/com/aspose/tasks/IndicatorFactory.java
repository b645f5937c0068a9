package com.aspose.tasks;

/**
 * Picks the concrete shape; every shape draws itself while it is being constructed.
 */
class IndicatorFactory {

    /**
     * Always builds an ArrowedConnectorShape, without any milestone check.
     */
    public static IndicatorShape createMilestone(ChartBarSource start, ChartBarSource end, boolean flipped, int type) {
        return new ArrowedConnectorShape(start, end, flipped, type);
    }

    public static IndicatorShape createBar(boolean milestone, ChartBarSource start, ChartBarSource end, boolean flipped, int type) {
        // The milestone flag picks the milestone bar renderer; otherwise the task bar renderer is
        // used.
        return milestone ? new MilestoneBarShapeRenderer(start, end, flipped, type) : new TaskBarShapeRenderer(start, end, flipped, type);
    }

    public static IndicatorShape createTaskBar(boolean milestone, ChartBarSource start, ChartBarSource end, boolean flipped, int type) {
        return milestone ? new MilestoneTaskBarShape(start, end, flipped, type) : new TaskBarShape(start, end, flipped, type);
    }

    public static IndicatorShape createSummary(ChartBarSource start, ChartBarSource end, boolean flipped, int type) {
        return new SummaryBarShape(start, end, flipped, type);
    }
}
