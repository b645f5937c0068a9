/*
 * Produces the task-link table for a Primavera export. prepareData collects the links and writes
 * one row per link, holding a sequence number, successor and predecessor UIDs, project UIDs, link
 * type text and lag. collectLinks works from cloneTree copies of the active tasks. It first passes
 * the links of summary tasks among those copies to TaskScheduleIndex, then gathers the project's
 * links between non-summary tasks. Finally it adds any valid links on the copies that are not yet
 * included. Once the rows are filled, attachLinks runs on the project's active tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskLinkTableWriter extends PrimaveraTableWriter
{
	public TaskLinkTableWriter(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);
		setTitle(StringDecoder.decode(new byte[] {}));
		setHeaders(new String[] { });
	}

	/**
	 * For each task that has links, every predecessor link goes to propagateBackward and every
	 * successor link goes to propagateForward, each with true as the last argument.
	 */
	private static void addTaskLinks(AssignmentList<Task> tasks)
	{
		Iterator<Task> taskIterator = tasks.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				Task task = taskIterator.next();
				if (task.hasLinks())
				{
					Iterator<TaskLink> predecessorIterator = task.getPredecessorLinks().iterator();
					try
					{
						while (predecessorIterator.hasNext())
						{
							TaskLink pred = predecessorIterator.next();
							TaskScheduleIndex.propagateBackward(task, pred.getPredTask(), pred, true);
						}
					}
					finally
					{
						if (TypeUtil.isInstance(predecessorIterator, ClosableIterator.class))
						{
							((ClosableIterator)predecessorIterator).dispose();
						}
					}
					Iterator<TaskLink> successorIterator = task.getSuccessorLinks().iterator();
					try
					{
						while (successorIterator.hasNext())
						{
							TaskLink succ = successorIterator.next();
							TaskScheduleIndex.propagateForward(task, succ.getSuccTask(), succ, true);
						}
					}
					finally
					{
						if (TypeUtil.isInstance(successorIterator, ClosableIterator.class))
						{
							((ClosableIterator)successorIterator).dispose();
						}
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
			{
				((ClosableIterator)taskIterator).dispose();
			}
		}
	}

	private static ItemList<Task> getAllTasks(Project project)
	{
		ItemList<Task> allTasks = new ItemList<Task>();
		Iterator<Task> taskIterator = Task.getActiveTasks(project.getRootTask()).iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				Task t = taskIterator.next();
				// The list holds the result of cloneTree for each active task rather than the task
				// itself.
				allTasks.addItem(t.cloneTree());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
			{
				((ClosableIterator)taskIterator).dispose();
			}
		}
		return allTasks;
	}

	@Override
	protected void prepareData()
	{
		ItemList<TaskLink> linksInfo = collectLinks(getProject());
		// With no links, the rows are left as they were and attachLinks is not called.
		if (linksInfo.size() == 0)
		{
			return;
		}
		setRows(new String[linksInfo.size()][]);
		for (int i = 0; i < linksInfo.size(); i++)
		{
			TaskLink link = linksInfo.get(i);
			getRows()[i] = new String[getHeaders().length];
			// Numbering starts at 1, so the third link gets "3".
			getRows()[i][0] = IntParser.format(i + 1);
			getRows()[i][1] = IntParser.format(link.getSuccTask().get(Tsk.UID.Clone()).intValue());
			getRows()[i][2] = IntParser.format(link.getPredTask().get(Tsk.UID.Clone()).intValue());
			getRows()[i][3] = link.getSuccTask().getParentProject().get(Prj.UID.Clone());
			// Only a link that is not cross-project gets its predecessor's project UID; a
			// cross-project link gets an empty cell.
			getRows()[i][4] = !link.isCrossProject() ? link.getPredTask().getParentProject().get(Prj.UID.Clone()) : StringUtil.EMPTY;
			// The link-type text comes from a lookup table keyed by the link type.
			getRows()[i][5] = (String) FieldTextTables.getTableD().get_Item(link.getLinkType());
			// The lag is formatted with the current culture, so the decimal separator depends on
			// the locale.
			getRows()[i][6] = DoubleUtils.format(link.getLagDuration().toDouble(), CultureInfo.getCurrentCulture());
		}
		// Runs only after every row has been filled.
		TaskScheduleIndex.attachLinks(Task.getActiveTasks(getProject().getRootTask()));
	}

	static ItemList<TaskLink> collectLinks(Project project)
    {
        ItemList<Task> allTasks = getAllTasks(project);
        // Keeps the tasks that satisfy SummaryTaskCondition and are not matched by
        // IsNullCondition.
        AssignmentList<Task> source =
                CollectionUtil.filterByCondition(allTasks, new And(
                        new SummaryTaskCondition(), new Not<>(new IsNullCondition())));
        addTaskLinks(source);
        // The project's links are read only after addTaskLinks has run. The result lists them
        // first, followed by the extra links from collectUniqueLinks in task order.
        ItemList<TaskLink> res = getNonSummaryLinks(project);
        collectUniqueLinks(allTasks, res);
		return res;
	}

    private static ItemList<TaskLink> getNonSummaryLinks(Project project)
    {
        ItemList<TaskLink> res = new ItemList<TaskLink>();
        Iterator<TaskLink> linkIterator = project.getTaskLinks().iterator();
        try
        {
            while (linkIterator.hasNext())
            {
                TaskLink l = linkIterator.next();
                // Drops any link whose predecessor or successor is flagged as a summary task.
                if (!l.getPredTask().get(Tsk.IS_SUMMARY.Clone()) && !l.getSuccTask().get(Tsk.IS_SUMMARY.Clone())) {
                    res.addItem(l);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(linkIterator, ClosableIterator.class))
            {
                ((ClosableIterator)linkIterator).dispose();
            }
        }
        return res;
    }

    /**
     * Scans all tasks passed in, not only summary tasks, and checks both their predecessor and
     * successor lists.
     */
    private static void collectUniqueLinks(AssignmentList<Task> source, Collection2<TaskLink> res)
    {
        Iterator<Task> taskIterator = source.iterator();
        try
        {
            while (taskIterator.hasNext())
            {
                Task t = taskIterator.next();
                Iterator<TaskLink> predecessorIterator = t.getPredecessorLinks().iterator();
                try
                {
                    while (predecessorIterator.hasNext())
                    {
                        TaskLink l = predecessorIterator.next();
                        // Invalid links and links already in res are skipped, so a link seen as
                        // both a successor of one task and a predecessor of another is added once.
                        if (l.isValid() && !res.containsItem(l)) {
                            res.addItem(l);
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(predecessorIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator)predecessorIterator).dispose();
                    }
                }
                Iterator<TaskLink> successorIterator = t.getSuccessorLinks().iterator();
                try
                {
                    while (successorIterator.hasNext())
                    {
                        TaskLink l = successorIterator.next();
                        if (l.isValid() && !res.containsItem(l)) {
                            res.addItem(l);
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(successorIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator)successorIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
            {
                ((ClosableIterator)taskIterator).dispose();
            }
        }
    }
}
