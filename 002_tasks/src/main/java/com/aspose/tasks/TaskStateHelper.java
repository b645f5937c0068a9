package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 Task completion status.
*/
final class TaskStateHelper
{
	/**
	 Computes the status of the task.
	 
	 Returns The status.
	 
	 @param task The task.
	*/
	static int computeStatus(Task task)
	{
		if (task.isCompleted())
		{
			return 0;
		}
		if (task.isNull().getValue())
		{
			return -1;
		}
		DateTimeValue projectStart = task.getParentProject().getStartValue();
		if (DateTimeValue.areEqual(projectStart, DateTimeValue.MIN_VALUE))
		{
			return 2;
		}
		
		DateTimeValue taskStart = resolveStart(task);
		if (task.hasSingleUnassignedAssignment() && task.getActualWork().isZero())
		{
			return !DateTimeValue.areEqual(taskStart, DateTimeValue.MIN_VALUE) && !DateTimeValue.lessThan(taskStart, projectStart) ? 1 : 3;
		}
		if (!DateTimeValue.areEqual(taskStart, DateTimeValue.MIN_VALUE) && !DateTimeValue.lessThan(taskStart, projectStart))
		{
			if (DateTimeValue.lessThan(computeWorkStart(task), projectStart))
			{
				return 2;
			}
			return 1;
		}
	
		return 3;
	}
	
	/**
	 Returns the work date of the task computed from its assignments.
	 
	 @param task The task.
	*/
	private static DateTimeValue computeWorkStart(Task task)
	{
		if (task.getAssignments().size() == 0)
		{
			return task.getStopDate().copy();
		}
		
		DateTimeValue startValue = DateTimeValue.MIN_VALUE.copy();
	
		Iterator<ResourceAssignment> iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = iterator.next();
				DateTimeValue assignmentStart = assignment.getStartValue();
				DateTimeValue boundary = ProjectDates.earlier(assignment.getActualFinishValue(), assignmentStart.copy());
				startValue = ProjectDates.laterIgnoringMin(startValue.copy(), boundary.copy());
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	
		Calendar calendar = task.getEffectiveCalendar();
		if (calendar.isLastWorkingMoment(startValue.copy()))
		{
			startValue = calendar.getEndAfter(startValue.copy());
		}
	
		return startValue;
	}
	
	/**
	 Returns the task start date; when it is not set and the finish date is, it is derived from the finish and the duration.
	 
	 @param task The task.
	*/
	private static DateTimeValue resolveStart(Task task)
	{
		DateTimeValue result = task.getStartDate().copy();
		if (DateTimeValue.areEqual(result, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(task.getFinishDate(), DateTimeValue.MIN_VALUE))
		{
			Calendar calendar = task.getEffectiveCalendar();
			calendar.subtractDuration(task.getFinishDate(), task.getDuration().Clone()).copyTo(result);
		}
		return result;
	}
}
