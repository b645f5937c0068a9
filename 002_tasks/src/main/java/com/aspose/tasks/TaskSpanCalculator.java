package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;

import java.util.Iterator;

final class TaskSpanCalculator
{
	static DateRange computeSpan(Task task)
	{
		final DateValue defaultStart = task.getFinishValue();
		DateValue start = defaultStart;
		DateValue finish = defaultStart;
		if (DateValue.areEqual(task.getActualStartValue(), DateValue.EMPTY.copy()))
		{
			task.setStopValue(DateValue.EMPTY.copy());
			task.setResumeValue(DateValue.EMPTY.copy());
			return new DateRange(DateValue.EMPTY.copy(), DateValue.EMPTY.copy());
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
				DateValue schedBeg = DateUtil.resolve(child.getStartValue(), child.getStopValue());
				DateValue schedEnd = DateUtil.resolve(child.getStartValue(), child.getResumeValue());
				start = DateUtil.accumulate(start.copy(), schedBeg.copy());
				finish = DateUtil.accumulate(finish.copy(), schedEnd.copy());
			}
		}
		finally
		{
			if (children != null)
			{
				((CloseableIterator) children).dispose();
			}
		}

		if (hasChildren)
		{
			return new DateRange(start.copy(), finish.copy());
		}

		Iterator assignments = task.getAssignmentList().iterator();
		try
		{
			while (assignments.hasNext())
			{
				ResourceAssignment assn = (ResourceAssignment) assignments.next();
				if (assn.isStarted() && assn.isFinished() == false)
				{
					if (assn.getResource().getType() != 2)
					{
						DateValue assnStart = DateUtil.resolve(assn.getStartValue(), assn.getStopValue());
						DateValue assnEnd = DateUtil.resolve(assn.getStartValue(), assn.getResumeValue());
						start = DateUtil.accumulate(start.copy(), assnStart.copy());
						finish = DateUtil.accumulate(finish.copy(), assnEnd.copy());
					}
				}
			}
		}
		finally
		{
			if (assignments != null)
			{
				((CloseableIterator) assignments).dispose();
			}
		}

		return new DateRange(start.copy(), finish.copy());
	}

	private static DateRange computeSpanFromAssignments(Task task)
	{
		if (task.isCompleted())
		{
			return new DateRange(task.getFinishValue(), task.getFinishValue());
		}
		return new DateRange(task.getAssignments().getAt(0).getStopValue(),
				task.getAssignments().getAt(0).getResumeValue());
	}

	static void applySpan(Task task)
	{
		DateRange result = computeSpan(task);
		task.setStopValue(result.getStart());
		task.setResumeValue(result.getEnd());
	}

}
