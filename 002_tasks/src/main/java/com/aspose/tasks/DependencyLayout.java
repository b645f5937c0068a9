package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Links tasks by drawing dependency lines that traverse several rows or columns.
 */
class DependencyLayout extends TaskLinkRouter {
    /**
     * Creates layout for given tree and buffers.
     * @param layoutContext The layout context.
     * @param linkFlags A map of drawn links.
     */
    DependencyLayout(GanttChartLayouter layoutContext, Dictionary<TaskLink, Boolean> linkFlags)
    {
        super(layoutContext, linkFlags);
    }

    private void attachSegment(int row, TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext, boolean reverse)
    {
        TaskShape rowChart = this.getRow(row);
        rowChart.applyFormat(RelationFactory.createLink(from.createBar(fromContext.getTask(),
                (reverse ? new Point(fromContext.getX(), from.getBottom()) :
                        new Point(fromContext.getX(), from.getTop())).copy()),
                to.createBar(toContext.getTask(), new Point(rowChart.getBounds().getRight(),
                                toContext.getY())), reverse, 9));
    }

    /**
     * Draws direct link which connects link finish with task column.
     * @param from Chart bars for task at start of link.
     * @param to Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task.
     * @param toContext Rendertime context for finish task.
     * @param link Drawn task link.
     */
    @Override
    protected void drawForwardLink(TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext, TaskLink link)
    {
        for (int row = from.getIdentity(); row >= 1; row -= this.getModel().getColumnCount())
            if (row == from.getIdentity())
            {
                from.applyFormat(createLinkShape(link, fromContext, from.createBar(toContext.getTask(),
                        new Point(from.getBounds().getLeft(), fromContext.getY() +
                                fromContext.getHeight())), 1, false));
            }
            else
            {
                if (this.isSameRowGroup(this.getRow(row), to))
                {
                    TaskShape bar = this.getRow(row);
                    this.routeBetweenRows(bar, to, from.createBar(fromContext.getTask(), new Point(bar.getBounds().getRight(),
                                    fromContext.getY() + fromContext.getHeight())), toContext, link);
                    return;
                }
                TaskShape bar = this.getRow(row);
                bar.applyFormat(createLinkShape(link, from.createBar(fromContext.getTask(), new Point(bar.getBounds().getLeft(), fromContext.getY() + fromContext.getHeight())),
                        to.createBar(toContext.getTask(), new Point(bar.getBounds().getRight(),
                                toContext.getY() + toContext.getHeight())), 3, true));
            }
    }

    /**
     * Draws reverse link which connects from the right of start task to the top of finish task.
     * @param fromChart Chart bars for task at start of link.
     * @param toChart Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task.
     * @param targetContext Rendertime context for finish task.
     * @param link Drawn task link.
     */
    @Override
    protected void drawBackwardLink(TaskShape fromChart, TaskShape toChart, ProjectSaveSettings fromContext,
            ProjectSaveSettings targetContext, TaskLink link)
    {
        fromChart.applyFormat(this.createLinkShape(link, fromContext, fromChart.createBar(
                targetContext.getTask(), new Point(fromContext.getX() + 1.0F, fromChart.getBottom())),
                7, false));
        int row = fromChart.getIdentity() + 1;
        if (!this.isSameBand(this.getRow(row), toChart))
        {
            TaskShape bar = this.getRow(row);
            do
            {
                this.drawRowLink(row, bar, toChart, fromContext, targetContext, link);
                row++;
                if (this.getModel().getItems().size() < row)
                {
                    throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
                }
                bar = this.getRow(row);
            } while (!this.isSameBand(bar, toChart));


            this.attachSegment(row, fromChart, toChart, fromContext, targetContext, false);
            for (int nextRow = row + this.getModel().getColumnCount(); nextRow < toChart.getIdentity() - 1; nextRow += this.getModel().getColumnCount())
                this.drawIntermediateLink(nextRow, this.getRow(nextRow), toChart, fromContext, targetContext, link);
        }

        this.layoutTail(fromChart, toChart, fromContext, targetContext);
        this.getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }


    /**
     * Draws link segment that passes hidden row.
     * @param row Index of row that cannot be linked as usual.
     * @param from Chart bars for task at start of link.
     * @param to Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task.
     * @param toContext Rendertime context for finish task.
     * @param link Drawn task link.
     */
    @Override
    protected void drawIntermediateLink(int row, TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext, TaskLink link)
    {
        TaskShape bar = this.getRow(row);
        bar.applyFormat(this.createLinkShape(link, from.createBar(fromContext.getTask(), new Point(bar.getBounds().getLeft(), fromContext.getY())),
                to.createBar(toContext.getTask(), new Point(bar.getBounds().getRight(),
                        toContext.getY())), 3, false));
    }

    private void layoutTail(TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext)
    {
        to.applyFormat(RelationFactory.createLink(from.createBar(fromContext.getTask(), new Point(to.
                getLeft(), toContext.getY())), toContext, false, 2));
    }

    /**
     * Draws link that starts at start of task and finishes at right border of last task in row.
     * @param from Chart bars for task at start of link.
     * @param to Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task.
     * @param toContext Rendertime context for finish task.
     * @param link Drawn task link.
     */
    @Override
    protected void drawFinalLink(TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext, TaskLink link)
    {
        to.applyFormat(createLinkShape(link, from.createBar(fromContext.getTask(), new Point(fromContext.getX(), to.getTop())), toContext, 4, false));
        this.getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    /**
     * Draws link that starts from left border of start task and finishes at finish of link.
     * @param from Chart bars for task at start of link.
     * @param to Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task. Can be real start position or position adjusted using
     * direct link subtype.
     * @param toContext Rendertime context for finish task. Can be real finish position or position adjusted using reverse
     * link subtype.
     * @param link Drawn task link.
     */
    @Override
    protected void drawFallbackForward(TaskShape from, TaskShape to, ProjectSaveSettings fromContext, ProjectSaveSettings toContext, TaskLink link)
    {
        for (int row = from.getIdentity(); row >= 1; row -= this.getModel().getColumnCount())
            if (row == from.getIdentity())
            {
                from.applyFormat(createLinkShape(link, fromContext, from.createBar(toContext.getTask(),
                        new Point(from.getBounds().getLeft(), fromContext.getY() + fromContext.getHeight())),
                        1, true));
            }
            else
            {
                if (this.isSameRowGroup(this.getRow(row), to))
                {
                    TaskShape bar = this.getRow(row);

                    this.routeRowRange(bar, to, from.createBar(fromContext.getTask(),
                            new Point(bar.getBounds().getRight(), fromContext.getY() + fromContext.getHeight())), toContext, link);

                    return;
                }
                TaskShape bar = this.getRow(row);

                bar.applyFormat(createLinkShape(link, from.createBar(fromContext.getTask(), new Point(bar.getBounds().getLeft(), fromContext.getY() + fromContext.getHeight())),
                        to.createBar(toContext.getTask(), new Point(bar.getBounds().getRight(), toContext.getY() + toContext.getHeight())), 3, true));
            }
    }
    /**
     * Draws link that starts at right top corner of start task and finishes at left bottom corner of finish task.
     * @param fromBars Chart bars for task at start of link.
     * @param toBars Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task. Can be real start position or position adjusted using
     * direct link subtype.
     * @param targetContext Rendertime context for finish task. Can be real finish position or position adjusted using reverse
     * link subtype.
     * @param link Drawn task link.
     */
    @Override
    protected void drawFallbackBackward(TaskShape fromBars, TaskShape toBars, ProjectSaveSettings fromContext,
            ProjectSaveSettings targetContext, TaskLink link)
    {
        fromBars.applyFormat(this.createLinkShape(link, fromContext, fromBars.createBar(targetContext.getTask(),
                new Point(fromContext.getX() + 1.0F, fromBars.getBottom())), 7, true));

        int row = fromBars.getIdentity() - 1;

        if (!this.isSameBand(this.getRow(row), toBars))
        {
            TaskShape bar = this.getRow(row);
            do
            {
                this.drawRowLink(row, bar, toBars, fromContext, targetContext, link);
                if (--row < 1)
                    throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
                bar = this.getRow(row);
            } while (!this.isSameBand(bar, toBars));

            this.attachSegment(row, fromBars, toBars, fromContext, targetContext, true);

            for (int nextRow = row + this.getModel().getColumnCount(); nextRow < toBars.getIdentity() - 1; nextRow += this.getModel().getColumnCount())
                this.drawIntermediateLink(nextRow, this.getRow(nextRow), toBars, fromContext, targetContext, link);
        }
        this.layoutTail(fromBars, toBars, fromContext, targetContext);
        this.getProcessedLinks().addItem(link, Boolean.valueOf(true));
    }

    /**
     * Draws link that starts at the right side of task in row with lower index and finishes at the right side of task
     * from current row.
     * @param row Index of row to make a span link to.
     * @param from Chart bars for task at start of link.
     * @param to Chart bars for task at finish of link.
     * @param fromContext Rendertime context for start task.
     * @param toContext Rendertime context for finish task.
     * @param link Drawn task link.
     */
    @Override
    protected void drawRowLink(int row, TaskShape from, TaskShape to, ProjectSaveSettings fromContext,
            ProjectSaveSettings toContext, TaskLink link)
    {
        TaskShape bar = (TaskShape) this.getModel().getItems().get(row - 1);
        float width = link.isForward() ? toContext.getX() : fromContext.getX();
        bar.applyFormat(RelationFactory.createLink(from.createBar(fromContext.getTask(), new Point(width, bar.getTop())), to.createBar(toContext.getTask(), new Point(width, bar.getBottom())), true, 8));
    }

    @Override
    protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings start, ProjectSaveSettings finish, int subtype, boolean reverse)
    {
        return RelationFactory.createLink(start, finish, reverse, subtype);
    }
}
