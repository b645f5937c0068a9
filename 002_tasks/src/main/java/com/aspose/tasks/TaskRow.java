/*
 * A timephased grid page that tracks the tasks it shows and places resource work for a task and
 * its subtasks. layoutTask allocates cells on first use and gives each of the task's own
 * assignments the next row. It then hands the resulting row index to layoutSubtree for each child,
 * which recurses only into children within the page's range.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskRow extends TimephasedGridRenderer
{
	/**
	 * Replaced through setTasks, which can make several pages share one list.
	 */
	private ItemList<Task> tasks;

	public TaskRow(int pageIndex, RenderSettings settings, TimescaleModel timeScaleModel)
	{
		super(pageIndex, settings, timeScaleModel);
		this.setTasks(new ItemList<Task>());
		this.drawGridlines(getSaveOptions().getGridlineList());
		// The top is moved down by 30 after the constructor draws the option gridlines.
		setTop(getTop() + 30);
	}

	private void layoutSubtree(Task task, int rowIndex)
	{
		// Only children passing TaskRangeCondition over the page's origin and anchor are descended
		// into.
		ItemList filtered = CommonUtils.filterItems(task
				.getChildren(), new TaskRangeCondition(getOrigin().copy(),
				getAnchorValue().copy()));
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task subtask = (Task) iterator.next();
				if (filtered.containsItem(subtask))
				{
					this.layoutSubtree(subtask, rowIndex);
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

		Iterator assignmentIterator = task.getOwnAssignments().iterator();
		try
		{
			while (assignmentIterator.hasNext())
			{
				// Every own assignment in the subtree receives the same row index, with the
				// negated count of layout names as the second argument.
				addResourceWork((ResourceAssignment) assignmentIterator.next(), -getLayout().getNames().size(),
						rowIndex);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
			{
				((ClosableIterator) assignmentIterator).dispose();
			}
		}
	}

	public final void layoutTask(Task task, int[] rowIndexContainer)
	{
		if (this.getCells() == null)
		{
			this.allocateCells();
		}

		ItemList filtered = CommonUtils.filterItems(
				this.getTasks(),
				new TaskRangeCondition(getOrigin().copy(), getAnchorValue().copy()));

		// Remembers the task's own row so each assignment's work is tied to it.
		int mainTaskRow = rowIndexContainer[0];

		Iterator iterator = task.getOwnAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				// The index advances for every assignment, even when no work is added, so later
				// rows stay aligned.
				rowIndexContainer[0] = rowIndexContainer[0] + 1;
				// Work is added only when the task is in this page's task list and passes the
				// range filter.
				if (filtered.containsItem(task))
				{
					this.addResourceWork(assignment, rowIndexContainer[0], mainTaskRow);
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

		Iterator childIterator = task.getChildren().iterator();
		try
		{
			while (childIterator.hasNext())
			{
				// Each child subtree receives the row index left after the task's own assignments.
				this.layoutSubtree((Task) childIterator.next(), rowIndexContainer[0]);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(childIterator, ClosableIterator.class))
			{
				((ClosableIterator) childIterator).dispose();
			}
		}

	}

	public final ItemList<Task> getTasks()
	{
		return this.tasks;
	}

	public final void setTasks(ItemList<Task> value)
	{
		this.tasks = value;
	}
}
