package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;

import java.util.Iterator;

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
		DateValue projectStart = task.getParentProject().getStartDate();
		if (DateValue.isEqual(projectStart, DateValue.EMPTY))
		{
			return 2;
		}
		
		DateValue taskStart = resolveStart(task);
		if (task.hasSingleUnassignedAssignment() && task.getActualWork().isSet())
		{
			return !DateValue.isEqual(taskStart, DateValue.EMPTY) && !DateValue.isBefore(taskStart, projectStart) ? 1 : 3;
		}
		if (!DateValue.isEqual(taskStart, DateValue.EMPTY) && !DateValue.isBefore(taskStart, projectStart))
		{
			if (DateValue.isEarlier(computeWorkStart(task), projectStart))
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
	private static DateValue computeWorkStart(Task task)
	{
		if (task.getAssignments().size() == 0)
		{
			return task.getStopValue().copy();
		}
		
		DateValue startValue = DateValue.EMPTY.copy();
	
		Iterator<ResourceAssignment> iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = iterator.next();
				DateValue assignmentStart = assignment.getStartValue();
				DateValue boundary = ProjectDates.earlier(assignment.getEndValue(), assignmentStart.copy());
				startValue = ProjectDates.laterIgnoringMin(startValue.copy(), boundary.copy());
			}
		}
		finally
		{
			if (iterator != null)
			{
				((CloseableIterator) iterator).close();
			}
		}
	
		Calendar calendar = task.getCalendarOrDefault();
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
	private static DateValue resolveStart(Task task)
	{
		DateValue result = task.getStartValue().copy();
		if (DateValue.isEqual(result, DateValue.EMPTY) && DateValue.isBefore(task.getFinishValue(), DateValue.EMPTY))
		{
			Calendar calendar = task.getCalendarOrDefault();
			calendar.subtractUnits(task.getFinishValue(), task.getDuration().copy()).copyTo(result);
		}
		return result;
	}
}
