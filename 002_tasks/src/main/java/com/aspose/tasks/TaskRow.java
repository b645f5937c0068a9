package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;

import java.util.Iterator;

/**
 * Usage page that also keeps the tasks and assignments whose rows it shows. setTasks stores the
 * reference, so pages can share one list.
 */
final class TaskRow extends TimephasedGridRenderer
{
	private List<Task> tasks;

	public TaskRow(TextRenderer renderer, int pageIndex, com.aspose.tasks.private_.drawing.Size size,
				   SaveOptions options, TextStyleSet gridStyles, View v, TextFormatter textFormatter,
				   TimescaleModel timeScaleModel)
	{
		super(renderer, pageIndex, size.copy(), options, gridStyles, v, textFormatter, timeScaleModel);
		this.setTasks(new List<Task>());
		this.setTableLeft(getTableBounds().getLeft());
		// Adds 30 to the margin set by the base class.
		setMargin(getMargin() + 30);
	}

	/**
	 * Recurses only into children within the page's date range. Every assignment in the subtree is
	 * drawn with the same arguments, and no row is consumed, so drawing a subtree never moves the
	 * caller's row index.
	 */
	private void layoutSubtree(Task task, int rowIndex)
	{
		List filtered = CommonUtils.filter(task
				.getChildren(), new TaskRangeCondition(getStartDate().toTicks(),
				getFinishDate().toTicks()));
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
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		Iterator assignmentIterator = task.getAssignmentList().iterator();
		try
		{
			while (assignmentIterator.hasNext())
			{
				drawAssignment((ResourceAssignment) assignmentIterator.next(), -getTimeScale().getUnits().size(),
						rowIndex);
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(assignmentIterator, Disposable.class))
			{
				((Disposable) assignmentIterator).dispose();
			}
		}
	}

	/**
	 * Each assignment takes the next row, whether or not it is drawn. It is drawn only when this
	 * task is in the page's task list and in its date range. mainTaskRow keeps the task's own row.
	 */
	public final void layoutTask(Task task, int[] rowIndexContainer)
	{
		// Cells are created on first use.
		if (this.getCells() == null)
		{
			this.initCells();
		}

		List filtered = CommonUtils.filter(
				this.getTasks(),
				new TaskRangeCondition(getStartDate().toTicks(), getFinishDate().toTicks()));

		int mainTaskRow = rowIndexContainer[0];

		Iterator iterator = task.getAssignmentList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				rowIndexContainer[0] = rowIndexContainer[0] + 1;
				if (filtered.containsItem(task))
				{
					this.drawAssignment(assignment, rowIndexContainer[0], mainTaskRow);
				}
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		Iterator childIterator = task.getChildren().iterator();
		try
		{
			while (childIterator.hasNext())
			{
				// Children are drawn against the row after the last assignment, and the counter is
				// not advanced.
				this.layoutSubtree((Task) childIterator.next(), rowIndexContainer[0]);
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(childIterator, Disposable.class))
			{
				((Disposable) childIterator).dispose();
			}
		}

	}

	public final List<Task> getTasks()
	{
		return this.tasks;
	}

	public final void setTasks(List<Task> value)
	{
		this.tasks = value;
	}
}
