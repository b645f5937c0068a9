/*
 * Draws the task links of a Gantt layout onto its pages in two phases that share one record of
 * handled links. addPage, called once per page, draws links whose successor is on that page or can
 * be drawn to a placeholder bar at the page's edge, and records each link on its first drawing.
 * flush then walks all pages and routes each unrecorded link across pages, from the predecessor's
 * own bar to the page that holds the successor's own bar. Pages are addressed by a 1-based
 * identity and grouped into row groups of getColumnCount pages.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Lays out the task links on the pages (GanttChartBars) of a LayoutContext, with the link shapes
 * that TaskLinkRouter and its routers draw on the pages of GanttChartLayouter. addPage draws the
 * links between the tasks of one page (a bar outside the page's dates is stood in for at the
 * page's edge, as TaskLinkRouter.processRowLinks); flush draws the links left, whose tasks stand on
 * pages of other rows (as TaskLinkRouter.linkAllTasks and its default router TaskLinkHandler).
 */
class TaskLinkLayouter
{
    private final LayoutContext model;

    /**
     * The value is true when the first drawing joined two own bars (isVisible false on both), and
     * later addPage calls then skip the link. A false value lets other pages draw the link again.
     * Any entry at all keeps flush from routing the link.
     */
    private final Dictionary<TaskLink, Boolean> processedLinks = new Dictionary<TaskLink, Boolean>();

    TaskLinkLayouter(LayoutContext model)
    {
        this.model = model;
    }

    final void addPage(GanttChartBars page)
    {
        Iterator iterator = page.getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                // A task whose bar is hidden draws no links from this page.
                if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue())
                {
                    continue;
                }
                // in TaskLinkRouter.processRowLinks' order: backward, overlap, forward, span links
                addLinks(page, task, 1);
                addLinks(page, task, 3);
                addLinks(page, task, 0);
                addLinks(page, task, 2);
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

    // The links of one type of the task on the page, as TaskLinkRouter's linkForwardPair,
    // linkBackwardPair, linkSpanPair and linkOverlapPair: a backward link stands in only for a
    // missing bar, the others also for a bar that is itself a stand-in.
    private void addLinks(GanttChartBars page, Task task, int linkType)
    {
        // Null when the task has no bar on this page; getLinkType and the placeholder step below
        // both handle that case.
        GanttBarRenderer3 bar = page.getBar(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        boolean backward = linkType == 1;
        Iterator iterator = task.getSuccessorSet().linksOfType(linkType).iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink link = (TaskLink) iterator.next();
                if (isLinkProcessed(link))
                {
                    continue;
                }
                GanttBarRenderer3 succBar = page.getBar(((Integer) link.getSuccTask().getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
                // A successor bar with isActive2 set gets no link from this page.
                if (succBar != null && succBar.isActive2())
                {
                    continue;
                }
                // The type is taken from the bars as found, before either is replaced by a
                // placeholder; see getLinkType for the four cases.
                int type = getLinkType(bar, succBar);
                // True when the successor's linked date is earlier than the predecessor's. In that
                // case the successor's placeholder goes to the page's left edge and the start's
                // placeholder to its right edge; when false, the sides are reversed.
                boolean outer = link.isForward();
                if (succBar == null || (!backward && succBar.isVisible()))
                {
                    float y = page.getTaskRowOffset(link.getSuccTask());
                    if (CollectionUtil.nearlyEqual(y, -1.0F))
                    {
                        // outside of the page's rows
                        continue;
                    }
                    float x = !outer ? (float) page.getBounds().getRight() : page.getLeft();
                    succBar = page.createPlaceholderBar(link.getSuccTask(), new Point(x, y));
                }
                GanttBarRenderer3 start = bar;
                if (start == null || (!backward && start.isVisible()))
                {
                    float startX = !outer ? (float) page.getLeft() : page.getBounds().getRight();
                    // The start placeholder sits in the task's own row on this page.
                    start = page.createPlaceholderBar(task, new Point(startX, page.getTaskRowOffset(task)));
                }
                // True when the start bar's y is greater than the successor's; the flag is passed
                // to the shape factory together with the type.
                boolean endAfter = start.getY() > succBar.getY();
                // Types 1 and 2 also pass outer to the factory; types 0 and 3 draw the same shape
                // whichever way the dates run.
                switch (linkType)
                {
                    case 0:
                        page.addToCanvas(RelationFactory.createLink(start, succBar, endAfter, type));
                        break;
                    case 1:
                        page.addToCanvas(RelationFactory.createLinkByMode(outer, start, succBar, endAfter, type));
                        break;
                    case 2:
                        page.addToCanvas(RelationFactory.createLagLinkByMode(outer, start, succBar, endAfter, type));
                        break;
                    default:
                        page.addToCanvas(RelationFactory.createLagLink(start, succBar, endAfter, type));
                        break;
                }
                // Only the first drawing is recorded. If a page first draws the link to a
                // placeholder (false), a later page joining both own bars does not turn the entry
                // true, so the link can be drawn again on further pages.
                if (!processedLinks.containsKey(link))
                {
                    processedLinks.addItem(link, !start.isVisible() && !succBar.isVisible());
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
     * Routes only links that no addPage call has recorded, going page by page in list order. It
     * should therefore run after addPage has seen every page.
     */
    final void flush()
    {
        Iterator iterator = model.getItemList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                GanttChartBars page = (GanttChartBars) iterator.next();
                Iterator taskIterator = page.getTasks().iterator();
                try
                {
                    while (taskIterator.hasNext())
                    {
                        linkPendingLinks(page, (Task) taskIterator.next());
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

    private void linkPendingLinks(GanttChartBars page, Task task)
    {
        GanttBarRenderer3 bar = page.getBar(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
        // Only a task's own bar on this page starts a route; missing bars and placeholders are
        // left to the page that holds the own bar.
        if (bar == null || bar.isVisible())
        {
            return;
        }
        // Reads all successor links whatever their type, unlike addLinks.
        Iterator iterator = bar.getTask().getSuccessorLinkList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink link = (TaskLink) iterator.next();
                if (processedLinks.containsKey(link))
                {
                    continue;
                }
                int succId = ((Integer) link.getSuccTask().getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue();
                GanttChartBars succPage = findBarPage(succId);
                // A successor with no own bar on any page gets no link.
                if (succPage == null)
                {
                    continue;
                }
                routeBetween(page, succPage, bar, succPage.getBar(succId), link);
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

    // Routes a link between pages of other rows: along the start bar's row of pages to the pages of
    // the successor's dates (the start piece to the page's edge and the pieces across the pages
    // between, as TaskLinkRouter.routeDownward/routeUpward), then down or up through those pages to
    // the successor's bar (as routeBetweenRows/routeRowRange with TaskLinkHandler's pieces).
    private void routeBetween(GanttChartBars from, GanttChartBars to, GanttBarRenderer3 startBar, GanttBarRenderer3 endBar, TaskLink link)
    {
        int count = model.getColumnCount();
        GanttChartBars row = from;
        GanttBarRenderer3 bar = startBar;
        // Example with count 2, going from page 1 to page 4. The pages are in groups 0 and 1, so
        // right is true, and page 1 draws a type-1 piece to its right edge. The loop reaches page
        // 3 in group 1 and restarts from a placeholder at its left edge. Page 3 then draws a
        // type-7 piece down to its bottom, and page 4 a type-4 piece to the end bar.
        if (getRowGroup(from) != getRowGroup(to))
        {
            boolean right = getRowGroup(to) > getRowGroup(from);
            float edge = right ? from.getBounds().getRight() : from.getBounds().getLeft();
            from.addToCanvas(createLink(link, startBar, from.createPlaceholderBar(endBar.getTask(), new Point(edge, startBar.getY())), 1, false));
            // Steps by count, one row group at a time within the same column, and draws a type-3
            // piece across each group it passes until it reaches the target's group. Reaching that
            // group is the loop's only exit.
            for (int i = from.getIdentity() + (right ? count : -count); ; i += right ? count : -count)
            {
                GanttChartBars page = getPage(i);
                if (getRowGroup(page) == getRowGroup(to))
                {
                    row = page;
                    bar = from.createPlaceholderBar(startBar.getTask(), new Point(right ? page.getLeft() : page.getBounds().getRight(), startBar.getY()));
                    break;
                }
                page.addToCanvas(createLink(link, from.createPlaceholderBar(startBar.getTask(), new Point(page.getBounds().getLeft(), startBar.getY())),
                        to.createPlaceholderBar(endBar.getTask(), new Point(page.getBounds().getRight(), endBar.getY())), 3, false));
            }
        }

        // An identity below the target's means routing down, with pieces 7, 8 and 4 placed at page
        // bottoms and shift false. Otherwise the route goes up, with pieces 6, 8 and 5 at page
        // tops and shift true.
        if (row.getIdentity() < to.getIdentity())
        {
            row.addToCanvas(createLink(link, bar, row.createPlaceholderBar(endBar.getTask(), new Point(endBar.getX(), row.getBottom())), 7, false));
            for (int i = row.getIdentity() + 1; i < to.getIdentity(); i++)
            {
                drawRowLink(getPage(i), row, to, bar, endBar, link);
            }
            to.addToCanvas(createLink(link, row.createPlaceholderBar(bar.getTask(), new Point(endBar.getX(), to.getBottom())), endBar, 4, false));
        }
        else
        {
            row.addToCanvas(createLink(link, bar, row.createPlaceholderBar(endBar.getTask(), new Point(endBar.getX(), row.getTop())), 6, true));
            for (int i = row.getIdentity() - 1; i > to.getIdentity(); i--)
            {
                drawRowLink(getPage(i), row, to, bar, endBar, link);
            }
            // on one page only the start piece, as routeRowRange
            if (to != row)
            {
                to.addToCanvas(createLink(link, row.createPlaceholderBar(bar.getTask(), new Point(endBar.getX(), to.getTop())), endBar, 5, true));
            }
        }
        // Recorded as true, so neither flush nor addPage draws this link again.
        processedLinks.addItem(link, true);
    }

    // The piece through a page between the start and end pages, as TaskLinkHandler.drawRowLink.
    private void drawRowLink(GanttChartBars page, GanttChartBars source, GanttChartBars target, GanttBarRenderer3 startBar,
                             GanttBarRenderer3 endBar, TaskLink link)
    {
        // A vertical piece that runs from the page's bottom at the start bar's x to the page's top
        // at the end bar's x.
        page.addToCanvas(createLink(link, source.createPlaceholderBar(startBar.getTask(), new Point(startBar.getX(), page.getBottom())),
                target.createPlaceholderBar(endBar.getTask(), new Point(endBar.getX(), page.getTop())), 8, true));
    }

    private static GanttBarRenderer2 createLink(TaskLink link, ProjectSaveSettings from, ProjectSaveSettings to, int type, boolean shift)
    {
        // shift becomes the factory's endAfter flag, and the shape follows isForward as it does in
        // addLinks.
        return RelationFactory.createLinkByMode(link.isForward(), from, to, shift, type);
    }

    // the page of the task's own bar (not a stand-in), as TaskLinkRouter.findTaskBar
    private GanttChartBars findBarPage(int taskId)
    {
        // Returns the first page in list order that holds the task's own bar (isVisible false), or
        // null if no page does.
        Iterator iterator = model.getItemList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                GanttChartBars page = (GanttChartBars) iterator.next();
                GanttBarRenderer3 taskBar = page.getBar(taskId);
                if (taskBar != null && !taskBar.isVisible())
                {
                    return page;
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

    private GanttChartBars getPage(int identity)
    {
        // Identities are 1-based, so identity 1 is list index 0.
        return (GanttChartBars) model.getItemList().get(identity - 1);
    }

    // pages of one row group show the same dates, as TaskLinkRouter.isSameRowGroup
    private int getRowGroup(GanttChartBars page)
    {
        // Example with 3 columns: identities 1 to 3 form group 0 and identities 4 to 6 form group
        // 1.
        return (page.getIdentity() - 1) / model.getColumnCount();
    }

    private static int getLinkType(ProjectSaveSettings bar, ProjectSaveSettings post)
    {
        // Returns 1 for an own start bar with a missing or placeholder end, and 3 when neither end
        // is an own bar. It returns 0 when both ends are own bars, and 2 for a missing or
        // placeholder start with an own end.
        if (bar != null && !bar.isVisible() && (post == null || post.isVisible())) return 1;
        if ((bar == null || bar.isVisible()) && (post == null || post.isVisible())) return 3;
        if (bar != null && !bar.isVisible()) return 0;
        return 2;
    }

    private boolean isLinkProcessed(TaskLink link)
    {
        // The holder starts false, so a link with no entry counts as unprocessed; a link whose
        // successor hides its bar also counts as processed.
        Boolean[] processedHolder = new Boolean[] { false };
        processedLinks.tryGetValue(link, processedHolder);
        return processedHolder[0] ||
                ((NullableBool) link.getSuccTask().getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue();
    }
}
