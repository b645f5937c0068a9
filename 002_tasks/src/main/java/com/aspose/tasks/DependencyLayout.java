package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Links tasks by drawing dependency lines that traverse several rows or columns.
 */
class DependencyLayout extends TaskLinkLayouter {
    /**
     * Creates layout for given tree and buffers.
     * @param layoutContext The layout context.
     * @param linkFlags A map of drawn links.
     */
    DependencyLayout(LayoutContext layoutContext, Dictionary<TaskLink, Boolean> linkFlags)
    {
        super(layoutContext, linkFlags);
    }

    private void attachSegment(int row, GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext, boolean reverse)
    {
        GanttChartBars rowChart = this.getRow(row);
        rowChart.addToCanvas(IndicatorFactory.createSummary(from.createPlaceholderBar(fromContext.getTask(),
                (reverse ? new Point(fromContext.getWidth(), from.getTop()) :
                        new Point(fromContext.getWidth(), from.getBottom())).copy()),
                to.createPlaceholderBar(toContext.getTask(), new Point(rowChart.getChildren2().getRight(),
                                toContext.getHeight())), reverse, 9));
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
    protected void drawDirectLink(GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext, TaskLink link)
    {
        for (int row = from.getDepth(); row >= 1; row -= this.getProject().getColumnIndex())
            if (row == from.getDepth())
            {
                from.addToCanvas(createLink(link, fromContext, from.createPlaceholderBar(toContext.getTask(),
                        new Point(from.getChildren2().getLeft(), fromContext.getEndPoint().getY() +
                                fromContext.getFont().getHeight())), 1, false));
            }
            else
            {
                if (this.isSameRow(this.getRow(row), to))
                {
                    GanttChartBars bar = this.getRow(row);
                    this.linkSpan(bar, to, from.createPlaceholderBar(fromContext.getTask(), new Point(bar.getChildren2().getRight(),
                                    fromContext.getEndPoint().getY() + fromContext.getFont().getHeight())), toContext, link);
                    return;
                }
                GanttChartBars bar = this.getRow(row);
                bar.addToCanvas(createLink(link, from.createPlaceholderBar(fromContext.getTask(), new Point(bar.getChildren2().getLeft(), fromContext.getEndPoint().getY() + fromContext.getFont().getHeight())),
                        to.createPlaceholderBar(toContext.getTask(), new Point(bar.getChildren2().getRight(),
                                toContext.getEndPoint().getY() + toContext.getFont().getHeight())), 3, true));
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
    protected void drawReverseLink(GanttChartBars fromChart, GanttChartBars toChart, ChartBarSource fromContext,
            ChartBarSource targetContext, TaskLink link)
    {
        fromChart.addToCanvas(this.createLink(link, fromContext, fromChart.createPlaceholderBar(
                targetContext.getTask(), new Point(fromContext.getWidth() + 1.0F, fromChart.getTop())),
                7, false));
        int row = fromChart.getDepth() + 1;
        if (!this.isSameColumn(this.getRow(row), toChart))
        {
            GanttChartBars bar = this.getRow(row);
            do
            {
                this.drawRowSpan(row, bar, toChart, fromContext, targetContext, link);
                row++;
                if (this.getProject().getItemList().size() < row)
                {
                    throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
                }
                bar = this.getRow(row);
            } while (!this.isSameColumn(bar, toChart));


            this.attachSegment(row, fromChart, toChart, fromContext, targetContext, false);
            for (int nextRow = row + this.getProject().getColumnIndex(); nextRow < toChart.getDepth() - 1; nextRow += this.getProject().getColumnIndex())
                this.linkRowSegment(nextRow, this.getRow(nextRow), toChart, fromContext, targetContext, link);
        }

        this.layoutTail(fromChart, toChart, fromContext, targetContext);
        this.getLinkFlags().addItem(link, Boolean.valueOf(true));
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
    protected void linkRowSegment(int row, GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext, TaskLink link)
    {
        GanttChartBars bar = this.getRow(row);
        bar.addToCanvas(this.createLink(link, from.createPlaceholderBar(fromContext.getTask(), new Point(bar.getChildren2().getLeft(), fromContext.getEndPoint().getY())),
                to.createPlaceholderBar(toContext.getTask(), new Point(bar.getChildren2().getRight(),
                        toContext.getEndPoint().getY())), 3, false));
    }

    private void layoutTail(GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext)
    {
        to.addToCanvas(IndicatorFactory.createSummary(from.createPlaceholderBar(fromContext.getTask(), new Point(to.
                getLeft(), toContext.getHeight())), toContext, false, 2));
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
    protected void linkRowEnd(GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext, TaskLink link)
    {
        to.addToCanvas(createLink(link, from.createPlaceholderBar(fromContext.getTask(), new Point(fromContext.getWidth(), to.getBottom())), toContext, 4, false));
        this.getLinkFlags().addItem(link, Boolean.valueOf(true));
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
    protected void drawUnlinkedStart(GanttChartBars from, GanttChartBars to, ChartBarSource fromContext, ChartBarSource toContext, TaskLink link)
    {
        for (int row = from.getDepth(); row >= 1; row -= this.getProject().getColumnIndex())
            if (row == from.getDepth())
            {
                from.addToCanvas(createLink(link, fromContext, from.createPlaceholderBar(toContext.getTask(),
                        new Point(from.getChildren2().getLeft(), fromContext.getEndPoint().getY() + fromContext.getFont().getHeight())),
                        1, true));
            }
            else
            {
                if (this.isSameRow(this.getRow(row), to))
                {
                    GanttChartBars bar = this.getRow(row);

                    this.linkReverseSpan(bar, to, from.createPlaceholderBar(fromContext.getTask(),
                            new Point(bar.getChildren2().getRight(), fromContext.getEndPoint().getY() + fromContext.getFont().getHeight())), toContext, link);

                    return;
                }
                GanttChartBars bar = this.getRow(row);

                bar.addToCanvas(createLink(link, from.createPlaceholderBar(fromContext.getTask(), new Point(bar.getChildren2().getLeft(), fromContext.getEndPoint().getY() + fromContext.getFont().getHeight())),
                        to.createPlaceholderBar(toContext.getTask(), new Point(bar.getChildren2().getRight(), toContext.getEndPoint().getY() + toContext.getFont().getHeight())), 3, true));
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
    protected void drawUnlinkedFinish(GanttChartBars fromBars, GanttChartBars toBars, ChartBarSource fromContext,
            ChartBarSource targetContext, TaskLink link)
    {
        fromBars.addToCanvas(this.createLink(link, fromContext, fromBars.createPlaceholderBar(targetContext.getTask(),
                new Point(fromContext.getWidth() + 1.0F, fromBars.getTop())), 7, true));

        int row = fromBars.getDepth() - 1;

        if (!this.isSameColumn(this.getRow(row), toBars))
        {
            GanttChartBars bar = this.getRow(row);
            do
            {
                this.drawRowSpan(row, bar, toBars, fromContext, targetContext, link);
                if (--row < 1)
                    throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
                bar = this.getRow(row);
            } while (!this.isSameColumn(bar, toBars));

            this.attachSegment(row, fromBars, toBars, fromContext, targetContext, true);

            for (int nextRow = row + this.getProject().getColumnIndex(); nextRow < toBars.getDepth() - 1; nextRow += this.getProject().getColumnIndex())
                this.linkRowSegment(nextRow, this.getRow(nextRow), toBars, fromContext, targetContext, link);
        }
        this.layoutTail(fromBars, toBars, fromContext, targetContext);
        this.getLinkFlags().addItem(link, Boolean.valueOf(true));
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
    protected void drawRowSpan(int row, GanttChartBars from, GanttChartBars to, ChartBarSource fromContext,
            ChartBarSource toContext, TaskLink link)
    {
        GanttChartBars bar = (GanttChartBars) this.getProject().getItemList().getItem(row - 1);
        float width = link.isReversed() ? toContext.getWidth() : fromContext.getWidth();
        bar.addToCanvas(IndicatorFactory.createSummary(from.createPlaceholderBar(fromContext.getTask(), new Point(width, bar.getBottom())), to.createPlaceholderBar(toContext.getTask(), new Point(width, bar.getTop())), true, 8));
    }

    @Override
    protected IndicatorShape createLink(TaskLink link, ChartBarSource start, ChartBarSource finish, int subtype, boolean reverse)
    {
        return IndicatorFactory.createSummary(start, finish, reverse, subtype);
    }
}
