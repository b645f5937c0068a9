/*
 * Computes the stop and resume dates of a task, and applySpan writes them back. A task without an
 * actual start gets MIN_VALUE for both and returns at once; a task for which
 * hasSingleUnassignedAssignment is true takes its dates from its first assignment. Otherwise both
 * ends start at the finish date and are folded with ProjectDates.earlier over the children's
 * dates, or, for a task without children, over its started, unfinished assignments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskSpanCalculator
{
	static DateRange computeSpan(Task task)
	{
		// Both ends of the range start from the task's finish date before any folding.
		final DateTimeValue defaultStart = task.getFinishDate();
		DateTimeValue start = defaultStart;
		DateTimeValue finish = defaultStart;
		// This branch writes MIN_VALUE stop and resume dates onto the task itself before
		// returning, so the task is changed even without applySpan.
		if (DateTimeValue.areEqual(task.getActualStartDate(), DateTimeValue.MIN_VALUE.copy()))
		{
			task.setStopDate(DateTimeValue.MIN_VALUE.copy());
			task.setResumeDate(DateTimeValue.MIN_VALUE.copy());
			return new DateRange(DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy());
		}

		if (task.hasSingleUnassignedAssignment())
		{
			return computeSpanFromAssignments(task);
		}

		boolean hasChildren = false;

		Iterator children = task.getChildren().iterator();
		try
		{
			while (children.hasNext())
			{
				Task child = (Task) children.next();
				hasChildren = true;
				// DateUtil.resolve chooses between each child's start date and its stop or resume
				// date.
				DateTimeValue schedBeg = DateUtil.resolve(child.getStartDate(), child.getStopDate());
				DateTimeValue schedEnd = DateUtil.resolve(child.getStartDate(), child.getResumeDate());
				start = ProjectDates.earlier(start.copy(), schedBeg.copy());
				finish = ProjectDates.earlier(finish.copy(), schedEnd.copy());
			}
		}
		finally
		{
			// The iterator is disposed even if folding throws.
			if (children != null)
			{
				((ClosableIterator) children).dispose();
			}
		}

		// When the task has children, assignments are not consulted at all.
		if (hasChildren)
		{
			return new DateRange(start.copy(), finish.copy());
		}

		Iterator assignments = task.getAssignmentsForLinks().iterator();
		try
		{
			while (assignments.hasNext())
			{
				ResourceAssignment assn = (ResourceAssignment) assignments.next();
				// Only assignments that are started but not finished and whose resource type is
				// not 2 contribute.
				if (assn.isStarted() && assn.isFinished() == false)
				{
					if (assn.getResource().getType() != 2)
					{
						DateTimeValue assnStart = DateUtil.resolve(assn.getStartValue(), assn.getStopValue());
						DateTimeValue assnEnd = DateUtil.resolve(assn.getStartValue(), assn.getResumeValue());
						start = ProjectDates.earlier(start.copy(), assnStart.copy());
						finish = ProjectDates.earlier(finish.copy(), assnEnd.copy());
					}
				}
			}
		}
		finally
		{
			if (assignments != null)
			{
				((ClosableIterator) assignments).dispose();
			}
		}

		return new DateRange(start.copy(), finish.copy());
	}

	private static DateRange computeSpanFromAssignments(Task task)
	{
		// A completed task gets its finish date for both ends.
		if (task.isCompleted())
		{
			return new DateRange(task.getFinishDate(), task.getFinishDate());
		}
		// Otherwise the dates come from the assignment at index 0.
		return new DateRange(task.getAssignments().getAt(0).getStopValue(),
				task.getAssignments().getAt(0).getResumeValue());
	}

	/**
	 * computeSpan runs first, so its early-return branch may already have written MIN_VALUE dates,
	 * which are then written again.
	 */
	static void applySpan(Task task)
	{
		DateRange result = computeSpan(task);
		task.setStopDate(result.getStart());
		task.setResumeDate(result.getEnd());
	}

}
