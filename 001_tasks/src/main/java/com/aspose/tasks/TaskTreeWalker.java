/*
 * Fills an assignment grid inherited from the base class by walking a task's own assignments and
 * then its descendants. Any task whose dates miss the range from getOrigin to getAnchorValue is
 * skipped. numberTaskAssignments is the entry point: it numbers the task's own assignments through
 * a one-element counter array, then hands the final count to applyToTaskTree. applyToTaskTree
 * recurses depth-first through in-range children, and isTaskInRange is the date test both methods
 * use.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a task tree walker.
 
*/
final class TaskTreeWalker extends ResourceAssignmentGridBase
{
	private ItemList<Task> tasks;

	/** 
	 Initializes a new instance of the TaskTreeWalker class.
	 
	 @param columnCount column count
	 @param settings grid settings
	 @param timeScale timescale layout
	*/
	public TaskTreeWalker(int columnCount, RenderSettings settings, TimescaleModel timeScale)
	{
		super(columnCount, settings, timeScale);
		// drawGridlineSet only stores the list; nothing is drawn from it here.
		this.drawGridlineSet(new ItemList<Task>());
		this.drawGridlines(this.getSaveOptions().getGridlineList());
		this.setTop(this.getTop() + 30);
	}

	private void applyToTaskTree(Task t, int taskNo)
	{
		// In-range children are handled before this task's own assignments, so every descendant's
		// assignments reach the grid first.
		Iterator iterator = t.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task sub = (Task) iterator.next();
				if (isTaskInRange(sub, this.getOrigin().copy(), this.getAnchorValue().copy()))
				{
					this.applyToTaskTree(sub, taskNo);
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

		Iterator assignmentIterator = t.getOwnAssignments().iterator();
		try
		{
			while (assignmentIterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
				// Every assignment here gets the negated count of timescale names in place of a
				// counter value, along with the same taskNo the caller passed.
				this.updateAssignmentGrid(assignment, -this.getTimeScale().getNames().size(), taskNo);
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

	/** 
	 Numbers the task assignments.
	 
	 @param task task instance
	 @param taskNo task number
	*/
	public final void numberTaskAssignments(Task task, int[] taskNo)
	{
		// Cells are created on first use only.
		if (this.getCells() == null)
		{
			this.initCells();
		}

		// Holds the counter's starting value, which is passed as the third grid argument for every
		// own assignment.
		int taskAssInd = taskNo[0];

		Iterator iterator = task.getOwnAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment asg = (ResourceAssignment) iterator.next();
				// The counter advances for each assignment even when the task is out of range.
				// With taskNo[0] at 5 and two assignments, the grid gets 6 and 7, and the caller
				// sees 7.
				taskNo[0]++;
				if (isTaskInRange(task, this.getOrigin().copy(), this.getAnchorValue().copy()))
				{
					this.updateAssignmentGrid(asg, taskNo[0], taskAssInd);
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
				Task sub = (Task) childIterator.next();
				if (isTaskInRange(sub, this.getOrigin().copy(), this.getAnchorValue().copy()))
				{
					// Descendants receive the counter by value, so they never advance it.
					this.applyToTaskTree(sub, taskNo[0]);
				}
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

	/** 
	 Checks whether the task overlaps the given date range; an unset finish counts as open-ended.
	*/
	public static boolean isTaskInRange(Task task, DateTimeValue start, DateTimeValue end)
	{
		// Both bounds are exclusive: a task starting exactly at end, or finishing exactly at
		// start, is out of range.
		if (DateTimeValue.greaterOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), end))
		{
			return false;
		}

		DateTimeValue finish = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
		if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
		{
			DateTimeValue.MAX_VALUE.copyTo(finish);
		}

		return DateTimeValue.greaterThan(finish, start);
	}

	public final ItemList<Task> getTasks()
	{
		return this.tasks;
	}

	public final void drawGridlineSet(ItemList<Task> value)
	{
		// Only stores the list; getTasks returns this same reference.
		this.tasks = value;
	}
}
