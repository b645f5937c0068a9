/*
 * Draws dependency-link shapes between the task bars of a Gantt chart whose rows are numbered from
 * 1 and grouped by the model's column count, so (id - 1) / columnCount gives a row's group and (id
 * - 1) % columnCount its position in the group. processRowLinks draws each task's links from the
 * viewpoint of one row, putting placeholder bars on the row edges where a bar is missing or
 * reports isVisible() true. linkAllTasks then takes every link not yet in processedLinks and hands
 * it to a router picked by link type. All routers built by createRouter share the model and the
 * processedLinks map, so a link recorded by one is seen by the others. Several drawing hooks are
 * empty here, and createLinkShape returns null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkRouter
{
    /**
     * Layout whose items are the rows (TaskShape) and whose column count sets how rows are
     * grouped.
     */
    private final GanttChartLayouter model;

    /**
     * Maps each handled link to whether it was drawn completely. A true value stops later per-row
     * passes through isLinkProcessed, while linkPendingLinks skips any key. The pair methods add a
     * key only when it is absent, so the first value they store is kept.
     */
    private Dictionary<TaskLink, Boolean> processedLinks = new Dictionary<TaskLink, Boolean>();

    /**
     * Starts with its own empty processed-link map.
     */
    TaskLinkRouter(GanttChartLayouter value)
    {
        this.model = value;
    }

    /**
     * Shares the caller's map, so links recorded by either router are seen by both; createRouter
     * builds its routers this way.
     */
    protected TaskLinkRouter(GanttChartLayouter model, Dictionary<TaskLink, Boolean> processedLinks)
    {
        this.model = model;
        this.processedLinks = processedLinks;
    }

    /**
     * Dispatches on link direction to drawForwardLink or drawBackwardLink, both empty here.
     * routeBetween calls it when the rows are in different groups and the start row's position in
     * its group is less than the end row's.
     */
    private void routeLink(TaskShape chart, TaskShape row, ProjectSaveSettings bar,
                                    ProjectSaveSettings post, TaskLink link)
    {
        if (link.isForward())
        {
            drawForwardLink(chart, row, bar, post, link);
        }
        else
        {
            drawBackwardLink(chart, row, bar, post, link);
        }
    }

    /**
     * Hook for forward links whose rows are in different groups; does nothing in this class.
     */
    protected void drawForwardLink(TaskShape base, TaskShape mGantt, ProjectSaveSettings postGb, ProjectSaveSettings gb, TaskLink link)
    {
    }

    /**
     * Performs link routing when the start row index is greater than the end row index.
     */
    protected final void routeUpward(TaskShape chart, TaskShape row, ProjectSaveSettings bar,
                               ProjectSaveSettings post, TaskLink link)
    {
        // go up through the row groups and draw a step-like link
        for (int i = chart.getIdentity(); i >= 1; i -= getModel().getColumnCount())
        {
            // Stepping by the column count keeps the row's position in its group and moves one
            // group up each time: with column count 3 and start id 8, i runs 8, 5, 2.
            if (i == chart.getIdentity())
            {
                // First segment, subtype 1: from the start bar to a new bar of the end task at the
                // row's left edge, just under the start bar (its Y plus its height).
                GanttBarRenderer2 shape = createLinkShape(link, bar, chart.createBar(post.getTask(), new Point(chart.getBounds().getLeft(), bar.getY() + bar.getHeight())), 1, false);
                chart.applyFormat(shape);
            }
            else
            {
                // When the walk reaches the end row's group, the remaining part is routed inside
                // that group from a bar at the reached row's right edge, and the walk stops. If no
                // visited row shares that group, the loop ends at i < 1 after drawing crossings
                // only.
                if (isSameRowGroup(getRow(i), row))
                {
                    TaskShape mGantt = getRow(i);
                    routeBetweenRows(mGantt, row, chart.createBar(bar.getTask(), new Point(mGantt.getBounds().getRight(), bar.getY() + bar.getHeight())), post, link);
                    return;
                }
                else
                {
                    // Each group passed on the way gets a segment across the visited row.
                    drawIntermediateLink(i, chart, row, bar, post, link);
                }
            }
        }
    }

    /**
     * Hook for backward links whose rows are in different groups; does nothing in this class.
     */
    protected void drawBackwardLink(TaskShape firstBar, TaskShape secondBar, ProjectSaveSettings postBar,
                                    ProjectSaveSettings bar, TaskLink link)
    {
    }

    /**
     * Routes links when end row is below start row
     */
    protected final void routeDownward(TaskShape chart, TaskShape row, ProjectSaveSettings bar,
                                 ProjectSaveSettings post, TaskLink link)
    {
        // The first segment starts at the right edge of the start bar's own shape, not of the row.
        PageSection pattern = bar.getShape();
        // go down through the row groups
        for (int i = chart.getIdentity(); i <= row.getIdentity(); i += getModel().getColumnCount())
        {
            // Steps down one group at a time, bounded by the end row's id: with column count 3,
            // start 2 and end 9, i runs 2, 5, 8.
            if (i == chart.getIdentity())
            {
                GanttBarRenderer2 shape = createLinkShape(link, bar, 
                        chart.createBar(post.getTask(), new Point(pattern.getBounds().getRight(), bar.getY())), 1, false);
                chart.applyFormat(shape);
            }
            else
            {
                // In the end row's group the rest is routed from a bar at the reached row's left
                // edge, and the walk stops.
                if (isSameRowGroup(getRow(i), row))
                {
                    TaskShape mGantt = getRow(i);
                    routeBetweenRows(mGantt, row, chart.createBar(bar.getTask(), new Point(mGantt.getLeft(), bar.getY())), post, link);
                    return;
                }
                else
                {
                    drawIntermediateLink(i, chart, row, bar, post, link);
                }
            }
        }
    }

    /**
     * Routes link when start and end are in the same row group
     */
    protected final void routeBetweenRows(TaskShape start, TaskShape end, ProjectSaveSettings startBar, ProjectSaveSettings endBar, TaskLink link)
    {
        // Walks ids upward. If start equals end, only drawStartLink runs, and if start comes after
        // end nothing is drawn. Rows in between go to drawRowLink and the end row goes to
        // drawFinalLink, both empty here.
        for (int i = start.getIdentity(); i <= end.getIdentity(); i++)
        {
            if (i == start.getIdentity())
            {
                drawStartLink(start, startBar, endBar, link);
            }
            else if (i == end.getIdentity())
            {
                drawFinalLink(start, end, startBar, endBar, link);
            }
            else
            {
                drawRowLink(i, start, end, startBar, endBar, link);
            }
        }
    }

    private void addForwardLinks(TaskShape mGantt, Task task)
    {
        // Looks up the task's bar in this row by its ID attribute; the result may be null, which
        // the pair method handles.
        GanttBarRenderer3 bar = mGantt.getBar(((Integer) task.getTypedAttribute(Integer.class, 
                Tsk.ID.Clone())).intValue());
        // Type 0 links from the task's successor set.
        Iterator iterator = task.getSuccessorSet().linksOfType(0).iterator();
        try
        {
            while (iterator.hasNext())
            {
                linkForwardPair(mGantt, task, (TaskLink) iterator.next(), bar);
            }
        }
        finally
        {
            // Iterators that are ClosableIterator are disposed even if linking throws; the other
            // loops in this class do the same.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void linkForwardPair(TaskShape gantt, Task task, TaskLink link, GanttBarRenderer3 bar)
    {
        // Skipped when the link was recorded as fully drawn or the successor task hides its bar.
        if (isLinkProcessed(link))
        {
            return;
        }
        GanttBarRenderer3 succBar = gantt.getBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, 
                Tsk.ID.Clone())).intValue());
        // A successor bar whose isActive2() is true ends the link here without recording it.
        if (isEmptyBar(succBar))
        {
            return;
        }
        boolean outer = link.isForward();
        // The type comes from the original bars, before any placeholder replaces them.
        int type = getLinkType(bar, succBar);
        // A missing successor bar, or one that reports isVisible() true, is replaced by a
        // placeholder at the successor's row top. It goes on the right edge for a non-forward link
        // and on the left edge for a forward one.
        if ((succBar == null || succBar.isVisible()))
        {
            float x = !outer ? (float)gantt.getBounds().getRight() : gantt.getLeft();
            float y = gantt.getRowTop(link.getSuccTask());
            // A row top of -1 means the successor has no row in this grid. The link is left
            // unrecorded, so linkAllTasks still sees it.
            if (CollectionUtil.nearlyEqual(y, -1.0F))
            {
                // outside of a grid
                return;
            }
            succBar = gantt.createBar(link.getSuccTask(), new Point(x, y));
        }
        GanttBarRenderer3 start = bar;
        if (start == null || start.isVisible())
        {
            // The start placeholder goes on the edge opposite the successor's: left for a
            // non-forward link, right for a forward one.
            float startX = !outer ? (float)gantt.getLeft() : gantt.getBounds().getRight();
            start = gantt.createBar(task, new Point(startX, gantt.getRowTop(task)));
        }
        gantt.applyFormat(RelationFactory.createLink(start, succBar, isEndAfter(start, succBar), type));
        // The stored value is true only when both final bars report isVisible() false; any other
        // case is recorded as false.
        if (!getProcessedLinks().containsKey(link))
        {
            getProcessedLinks().addItem(link, !start.isVisible() && !succBar.isVisible());
        }
    }

    private void addBackwardLinks(TaskShape mGantt, Task task)
    {
        GanttBarRenderer3 bar = mGantt.getBar(((Integer) task.getTypedAttribute(Integer.class, 
                Tsk.ID.Clone())).intValue());
        // Type 1 links from the task's successor set.
        Iterator iterator = task.getSuccessorSet().linksOfType(1).iterator();
        try
        {
            while (iterator.hasNext())
            {
                linkBackwardPair(mGantt, task, (TaskLink) iterator.next(), bar);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void linkBackwardPair(TaskShape gantt, Task task, TaskLink link, GanttBarRenderer3 bar)
    {
        if (isLinkProcessed(link))
        {
            return;
        }
        boolean outer = link.isForward();
        GanttBarRenderer3 succBar = gantt.getBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, 
                Tsk.ID.Clone())).intValue());
        if (isEmptyBar(succBar))
        {
            return;
        }
        int type = getLinkType(bar, succBar);
        // Unlike the forward case, a successor bar is replaced only when it is null, so a bar that
        // reports isVisible() true is kept as it is.
        if (succBar == null)
        {
            float x = !outer ? (float)gantt.getBounds().getRight() : gantt.getLeft();
            float y = gantt.getRowTop(link.getSuccTask());
            if (CollectionUtil.nearlyEqual(y, -1.0F))
            {
                // outside of a grid
                return;
            }
            succBar = gantt.createBar(link.getSuccTask(), new Point(x, y));
        }
        GanttBarRenderer3 start = bar;
        // The start bar is also replaced only when null, and the task's row top is used without
        // the -1 check.
        if (start == null)
        {
            float startX = !outer ? (float)gantt.getLeft() : gantt.getBounds().getRight();
            start = gantt.createBar(task, new Point(startX, gantt.getRowTop(task)));
        }
        // The link direction is passed on, so the factory picks the shape variant for it.
        gantt.applyFormat(RelationFactory.createLinkByMode(outer, start, succBar, isEndAfter(start, succBar), type));
        if (!getProcessedLinks().containsKey(link))
        {
            getProcessedLinks().addItem(link, !start.isVisible() && !succBar.isVisible());
        }
    }

    final void processRowLinks(TaskShape chart)
    {
        Iterator iterator = chart.getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                // Tasks whose HIDE_BAR is true start no links. Links into them are skipped as
                // well, through isLinkProcessed.
                if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue())
                {
                    continue;
                }
                // Link types are drawn in this order for each task: 1, 3, 0, then 2.
                addBackwardLinks(chart, task);
                addOverlapLinks(chart, task);
                addForwardLinks(chart, task);
                addSpanLinks(chart, task);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void routeBetween(ProjectSaveSettings from, ProjectSaveSettings to, TaskLink link)
    {
        // The rows come from the bars' shapes, which must be TaskShape or the cast fails.
        TaskShape startRow = (TaskShape) from.getShape();
        TaskShape endRow = (TaskShape) to.getShape();
        boolean sameGroup = isSameRowGroup(startRow, endRow);
        // With column count 3: start 5, end 6 (same group, positions 1 < 2) goes to
        // routeBetweenRows; start 2, end 6 (positions 1 < 2, groups 0 and 1) goes to routeLink;
        // start 6, end 4 (positions 2 and 0, same group) goes to routeRowRange; start 6, end 1
        // goes to routeFallback.
        if (isSameColumnMod(startRow, endRow))
        {
            if (sameGroup)
            {
                this.routeBetweenRows(startRow, endRow, from, to, link);
            }
            else
            {
                this.routeLink(startRow, endRow, from, to, link);
            }
        }
        else if (sameGroup)
        {
            this.routeRowRange(startRow, endRow, from, to, link);
        }
        else
        {
            this.routeFallback(startRow, endRow, from, to, link);
        }
    }

    /**
     * Draws the link part in the start row
     *
     * @param startRow Row where to start
     * @param postBar  Start bar
     * @param startBar Bar whose task ends the link
     * @param link     Dependency link between bars
     */
    protected void drawStartLink(TaskShape startRow, ProjectSaveSettings postBar,
                                 ProjectSaveSettings startBar, TaskLink link)
    {
        // Subtype 7 segment from the start bar to a new bar of the end task at the end bar's X and
        // the start row's bottom. Nothing is applied when createLinkShape gives null, as the base
        // version does.
        GanttBarRenderer2 shape;
        shape = createLinkShape(link, postBar,
                startRow.createBar(startBar.getTask(), new Point(startBar.getX(), startRow.getBottom())), 7, false);
        if (shape != null)
        {
            startRow.applyFormat(shape);
        }
    }

    /**
     * Draws the link part in the end row and marks the link as processed
     *
     * @param startRow Row where to start
     * @param endRow   Row where to end
     * @param postBar  Start bar
     * @param bar      End bar
     * @param link     Dependency link between bars
     */
    protected void drawEndLink(TaskShape startRow, TaskShape endRow, ProjectSaveSettings postBar,
                               ProjectSaveSettings bar, TaskLink link)
    {
        // Subtype 5, reversed: from a new bar of the start task at the end bar's end X and the
        // start bar's Y to the end bar, applied to the end row.
        GanttBarRenderer2 shape;
        shape = createLinkShape(link, startRow.createBar(postBar.getTask(),
                new Point(bar.getEndPoint().getX(), postBar.getY())), bar, 5, true);
        if (shape != null)
        {
            endRow.applyFormat(shape);
        }
        // The link is recorded as fully drawn even when no shape was made.
        this.getProcessedLinks().addItem(link, true);
    }


    /**
     * Draws the link part crossing an intermediate row
     *
     * @param rowIndex Index of the crossed row
     * @param startRow Row where to start
     * @param endRow   Row where to end
     * @param postBar  Start bar
     * @param bar      End bar
     * @param link     Dependency link between bars
     */
    protected void drawIntermediateLink(int rowIndex, TaskShape startRow, TaskShape endRow,
                                        ProjectSaveSettings postBar, ProjectSaveSettings bar, TaskLink link)
    {
        // Crosses the given row from its left edge at the start bar's Y to its right edge at the
        // end bar's Y, as subtype 3, not reversed.
        TaskShape row = getRow(rowIndex);
        float x, y;
        // get start point
        x = row.getBounds().getLeft();
        y = postBar.getY();
        GanttBarRenderer2 shape = createLinkShape(link, startRow.createBar(postBar.getTask(), new Point(x, y)),
                endRow.createBar(bar.getTask(), new Point(row.getBounds().getRight(), bar.getY())), 3, false);
        row.applyFormat(shape);

    }

    /**
     * Links a span pair; the start bar is passed in a holder so that a created bar is reused.
     */
    private void linkSpanPair(TaskShape gantt, Task task, TaskLink link, GanttBarRenderer3[] bars)
    {
        // Same checks and placeholder rules as the forward pair, except that the start bar lives
        // in the caller's holder.
        if (isLinkProcessed(link))
        {
            return;
        }
        GanttBarRenderer3 succBar = gantt.getBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        if (isEmptyBar(succBar))
        {
            return;
        }
        int type = getLinkType(bars[0], succBar);
        boolean outer = link.isForward();
        if ((succBar == null || succBar.isVisible()))
        {
            float x = !outer ? (float)gantt.getBounds().getRight() : gantt.getLeft();
            float y = gantt.getRowTop(link.getSuccTask());
            if (CollectionUtil.nearlyEqual(y, -1.0F))
            {
                // outside of a grid
                return;
            }
            succBar = gantt.createBar(link.getSuccTask(), new Point(x, y));
        }
        // A replacement start bar is written back into the holder, so addSpanLinks passes it to
        // the task's next span link.
        if (bars[0] == null || bars[0].isVisible())
        {
            float startX = !outer ? (float)gantt.getLeft() : gantt.getBounds().getRight();
            bars[0] = gantt.createBar(task, new Point(startX, gantt.getRowTop(task)));
        }
        // For example, a start Y of 40 and a successor Y of 20 give true.
        boolean upward = isEndAfter(bars[0], succBar);
        
        // Lag variant that also takes the link direction.
        gantt.applyFormat(RelationFactory.createLagLinkByMode(outer, bars[0], succBar, upward, type));
        if (!getProcessedLinks().containsKey(link))
        {
            getProcessedLinks().addItem(link, !bars[0].isVisible() && !succBar.isVisible());
        }
    }


    private void addSpanLinks(TaskShape mGantt, Task task)
    {
        GanttBarRenderer3 bar = mGantt.getBar(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        // Type 2 links from the task's successor set.
        Iterator iterator = task.getSuccessorSet().linksOfType(2).iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink link = (TaskLink) iterator.next();
                // A new holder is made for each link, and its content is read back after the call.
                GanttBarRenderer3[] barHolder = new GanttBarRenderer3[]{bar};
                linkSpanPair(mGantt, task, link, barHolder);
                bar = barHolder[0];
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Adds overlap links
     */
    private void addOverlapLinks(TaskShape mGantt, Task task)
    {
        GanttBarRenderer3 bar = mGantt.getBar(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        // Type 3 links from the task's successor set.
        Iterator iterator = task.getSuccessorSet().linksOfType(3).iterator();
        try
        {
            while (iterator.hasNext())
            {
                linkOverlapPair(mGantt, task, (TaskLink) iterator.next(), bar);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Links overlap pair
     */
    private void linkOverlapPair(TaskShape gantt, Task task, TaskLink link, GanttBarRenderer3 bar)
    {
        if (isLinkProcessed(link))
        {
            return;
        }
        boolean outer = link.isForward();
        GanttBarRenderer3 succBar = gantt.getBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        if (isEmptyBar(succBar))
        {
            return;
        }
        int type = getLinkType(bar, succBar);
        float x, y;
        if (succBar == null || succBar.isVisible())
        {
            // The successor's row top is checked before the edge X is chosen, so a successor
            // outside the grid returns before any bar is made.
            y = gantt.getRowTop(link.getSuccTask());
            if (CollectionUtil.nearlyEqual(y, -1.0F))
            {
                // outside of a grid
                return;
            }
            x = !outer ? (float)gantt.getBounds().getRight() : gantt.getLeft();
            succBar = gantt.createBar(link.getSuccTask(), new Point(x, y));
        }
        GanttBarRenderer3 start = bar;
        if (start == null || start.isVisible())
        {
            float startX = !outer ? (float)gantt.getLeft() : gantt.getBounds().getRight();
            start = gantt.createBar(task, new Point(startX, gantt.getRowTop(task)));
        }
        // Lag variant without a direction flag, unlike the span pair.
        gantt.applyFormat(RelationFactory.createLagLink(start, succBar, isEndAfter(start, succBar), type));
        if (!getProcessedLinks().containsKey(link))
        {
            getProcessedLinks().addItem(link, !start.isVisible() && !succBar.isVisible());
        }
    }

    /**
     * Tries to link pending links
     */
    private void linkPendingLinks(TaskShape mGantt, Task task)
    {
        // search for bar both for current and successor
        GanttBarRenderer3 bar = mGantt.getBar(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        // A task with no bar in this row starts nothing from here.
        if (bar == null)
        {
            return;
        }
        // Takes every successor link, whatever its type, unlike the typed per-row passes.
        Iterator iterator = bar.getTask().getSuccessorLinkList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink link = (TaskLink) iterator.next();
                // Any recorded link is skipped here, whether it was stored as complete or partial.
                if (getProcessedLinks().containsKey(link))
                {
                    continue;
                }
                // The successor's bar is searched in all rows, not just this one; if none is found
                // the link is left undrawn.
                GanttBarRenderer3 succBar = findTaskBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
                if (succBar == null)
                {
                    continue;
                }
                // Routing is done by a router built for the link's own type, which shares this
                // router's map.
                createRouter(link.getLinkType()).routeBetween(bar, succBar, link);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    protected void drawLinkToRowEnd(TaskShape startRow, ProjectSaveSettings postBar,
                                    ProjectSaveSettings bar, TaskLink link)
    {
        GanttBarRenderer2 shape;
        // Subtype 6, reversed: from the start bar to a new bar of the end task at the end bar's X
        // and the start row's top.
        shape = createLinkShape(link, postBar,
                startRow.createBar(bar.getTask(), new Point(bar.getX(), startRow.getTop())), 6, true);
        if (shape != null)
        {
            startRow.applyFormat(shape);
        }
    }

    /**
     * Draws the link part in the final row
     */
    protected void drawFinalLink(TaskShape startRow, TaskShape endRow, ProjectSaveSettings postBar,
                                 ProjectSaveSettings bar, TaskLink link)
    {

    }

    private void routeFallback(TaskShape startRow, TaskShape endRow,
                               ProjectSaveSettings postBar, ProjectSaveSettings bar,
                               TaskLink link)
    {
        // Dispatches on direction to two hooks that are empty in this class.
        if (link.isForward())
        {
            this.drawFallbackForward(startRow, endRow, postBar, bar, link);
        }
        else
        {
            this.drawFallbackBackward(startRow, endRow, postBar, bar, link);
        }
    }

    /**
     * Hook for forward links in the fallback case; does nothing in this class.
     */
    protected void drawFallbackForward(TaskShape startRow, TaskShape endRow,
                                       ProjectSaveSettings postBar, ProjectSaveSettings bar,
                                       TaskLink link)
    {
    }

    /**
     * Draws link step by step, several rows up
     */
    protected final void routeUpwardStep(TaskShape start, TaskShape end, ProjectSaveSettings startBar,
                                   ProjectSaveSettings endBar, TaskLink link)
    {
        // go up through the row groups and draw a step-like link
        for (int i = start.getIdentity(); i >= 1; i -= getModel().getColumnCount())
        {
            // First segment, subtype 6, reversed: to a new end-task bar at the row's left edge and
            // the start bar's Y.
            if (i == start.getIdentity())
            {
                start.applyFormat(createLinkShape(link, startBar, start.createBar(endBar.getTask(),
                        new Point(start.getBounds().getLeft(), startBar.getY())), 6, true));
            }
            else
            {
                // In the end row's group the rest goes through routeRowRange from the reached
                // row's right edge; each group passed before that gets a step segment.
                if (isSameRowGroup(getRow(i), end))
                {
                    TaskShape row = getRow(i);
                    routeRowRange(row, end, start.createBar(startBar.getTask(),
                            new Point(row.getBounds().getRight(),
                                    startBar.getY())), endBar, link);
                    return;
                }
                drawStepLink(i, start, end, startBar, endBar, link);
            }
        }
    }

    /**
     * Hook for backward links in the fallback case; does nothing in this class.
     */
    protected void drawFallbackBackward(TaskShape startRow, TaskShape endRow,
                                        ProjectSaveSettings postBar, ProjectSaveSettings bar,
                                        TaskLink link)
    {
    }

    /**
     * Draws link step by step, several rows down
     */
    protected final void routeDownwardStep(TaskShape start, TaskShape end, ProjectSaveSettings startBar,
                                           ProjectSaveSettings endBar, TaskLink link)
    {
        PageSection bandFirst = startBar.getShape();
        // Bounded by the total row count rather than the end row's id. If no visited row shares
        // the end row's group, stepping goes on past the last row.
        for (int i = start.getIdentity(); i <= getModel().getItems().size(); i += getModel().getColumnCount())
        {
            if (i == start.getIdentity())
            {
                // First segment, subtype 1, reversed: to a new end-task bar at the right edge of
                // the start bar's shape, at the start bar's Y.
                start.applyFormat(this.createLinkShape(link, startBar,
                        start.createBar(endBar.getTask(),
                                new Point(bandFirst.getBounds().getRight(),
                                        startBar.getY())), 1, true));
            }
            else
            {
                if (isSameRowGroup(getRow(i), end))
                {
                    TaskShape row = getRow(i);
                    routeRowRange(row, end, start.createBar(startBar.getTask(),
                            new Point(row.getLeft(),
                                    startBar.getY())), endBar, link);
                    return;
                }
                drawStepLink(i, start, end, startBar, endBar, link);
            }
        }
    }

    private void drawStepLink(int rowIndex, TaskShape startRow, TaskShape endRow,
                              ProjectSaveSettings postBar, ProjectSaveSettings bar,
                              TaskLink link)
    {
        TaskShape row = getRow(rowIndex);
        // Same span as drawIntermediateLink, from the row's left edge at the start bar's Y to its
        // right edge at the end bar's Y, but with the reverse flag set.
        GanttBarRenderer2 shape = createLinkShape(link, startRow.createBar(postBar.getTask(), new Point(row.getBounds().getLeft(), postBar.getY())), 
                endRow.createBar(bar.getTask(), new Point(row.getBounds().getRight(), bar.getY())), 3, true);
        row.applyFormat(shape);
    }

    /**
     * Routes a link upward through the rows of one row group
     */
    protected final void routeRowRange(TaskShape chart, TaskShape row, ProjectSaveSettings postBar,
                                 ProjectSaveSettings barTo, TaskLink link)
    {
        // Walks ids downward. If start equals end, only drawLinkToRowEnd runs; if start is above
        // end, nothing is drawn. The end row goes through drawEndLink, which records the link as
        // fully drawn.
        for (int i = chart.getIdentity(); i >= row.getIdentity(); --i)
        {
            if (i == chart.getIdentity())
            {
                drawLinkToRowEnd(chart, postBar, barTo, link);
            }
            else if (i == row.getIdentity())
            {
                drawEndLink(chart, row, postBar, barTo, link);
            }
            else
            {
                drawRowLink(i, chart, row, postBar, barTo, link);
            }
        }
    }

    final void linkAllTasks()
    {
        // Second pass over every row and each of its tasks, picking up links that the per-row
        // passes did not record.
        Iterator iterator = getModel().getItems().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskShape row = (TaskShape) iterator.next();
                Iterator taskIterator = row.getTasks().iterator();
                try
                {
                    while (taskIterator.hasNext())
                    {
                        linkPendingLinks(row, (Task) taskIterator.next());
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) taskIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Draws Intermediate row
     */
    protected void drawRowLink(int rowNumber, TaskShape chart, TaskShape row, ProjectSaveSettings postBar,
                               ProjectSaveSettings startBar, TaskLink link)
    {
    }

    private boolean isEndAfter(ProjectSaveSettings from, ProjectSaveSettings to)
    {
        // True when the start bar's Y is greater than the successor's.
        return from.getY() > to.getY();
    }

    protected final GanttChartLayouter getModel()
    {
        return model;
    }

    protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings pb,
                                                     ProjectSaveSettings bar, int subType,
                                                     boolean reverse)
    {
        // The base version returns null, so shapes appear only where a router overrides this.
        return null;
    }
    
    private int getLinkType(ProjectSaveSettings bar, ProjectSaveSettings post)
    {
	    // Traced: start bar present and reporting not visible, successor missing or reporting
	    // visible, gives 1. Neither bar present and hidden gives 3. Both present and hidden gives
	    // 0. Start missing or visible with successor present and hidden gives 2.
	    if (isStartOnly(bar, post)) return 1;
	    if (isBothNull(bar, post)) return 3;
	    if (bar != null && !bar.isVisible()) return 0;
	    return 2;
    }

    protected final TaskShape getRow(int rowNumber)
    {
        // Row ids are 1-based, so id 1 is item 0.
        return (TaskShape)getModel().getItems().get((rowNumber - 1));
    }

    protected final Dictionary<TaskLink, Boolean> getProcessedLinks()
    {
        return processedLinks;
    }
    
    private GanttBarRenderer3 findTaskBar(int barTask)
    {
        Iterator iterator = getModel().getItems().iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Rows are searched in model order, and the first bar for the task that reports
                // isVisible() false is returned.
                GanttBarRenderer3 taskBar = ((TaskShape) iterator.next()).getBar(barTask);
                if (taskBar != null && !taskBar.isVisible())
                {
                    return taskBar;
                }
            }
            return null;
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private TaskLinkRouter createRouter(int linkType)
    {
        // Types 0 and 3 get GanttLinkLayout, type 2 gets TaskLinkScheduler, and any other value, 1
        // included, gets TaskLinkHandler. Each shares this router's model and map.
        switch (linkType)
        {
            case 0:
                return new GanttLinkLayout(getModel(), getProcessedLinks());
            case 2:
                return new TaskLinkScheduler(getModel(), getProcessedLinks());
            case 3:
                return new GanttLinkLayout(getModel(), getProcessedLinks());
            default:
                return new TaskLinkHandler(getModel(), getProcessedLinks());
        }
    }

    final boolean isSameColumnMod(TaskShape left, TaskShape right)
    {
        // True only when left's position in its group is strictly less than right's: with column
        // count 4, ids 2 and 7 give 1 < 2, true, while ids 7 and 2 give false.
        return (left.getIdentity() - 1) % getModel().getColumnCount() < (right.getIdentity() - 1) % getModel().getColumnCount();
    }

    private boolean isStartOnly(ProjectSaveSettings bar, ProjectSaveSettings post)
    {
	    // The start bar is present and reports not visible, while the successor bar is missing or
	    // reports visible.
	    return bar != null && !bar.isVisible() && (post == null || post.isVisible());
    }
    private boolean isBothNull(ProjectSaveSettings bar, ProjectSaveSettings post)
    {
	    // Each bar is either missing or reports visible.
	    return (bar == null || bar.isVisible()) && (post == null || post.isVisible());
    }

    private boolean isLinkProcessed(TaskLink link)
    {
        // The holder starts as false, and tryGetValue may replace it with the stored value.
        Boolean[] processedHolder = new Boolean[] { false };
        (getProcessedLinks()).tryGetValue(link, processedHolder);
        // Also counts as processed when the successor task hides its bar.
        return processedHolder[0] ||
                ((NullableBool)link.getSuccTask().getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue();
    }

    private boolean isEmptyBar(GanttBarRenderer3 succBar)
    {
        // Null never counts as empty, so a missing bar goes on to the placeholder logic.
        return succBar != null && succBar.isActive2();
    }

    final boolean isSameBand(TaskShape startRow, TaskShape endRow)
    {
        // Compares positions in the group: with column count 3, ids 2 and 8 both sit at position
        // 1, so the result is true.
        return (startRow.getIdentity() - 1) % getModel().getColumnCount() == (endRow.getIdentity() - 1) % getModel().getColumnCount();
    }

    final boolean isSameRowGroup(TaskShape leftBar, TaskShape rightBar)
    {
        // Compares group indexes: with column count 3, ids 4 and 6 are both in group 1, while id 3
        // is in group 0.
        return (leftBar.getIdentity() - 1) / getModel().getColumnCount() == (rightBar.getIdentity() - 1) / getModel().getColumnCount();
    }
    
}
