/*
 * Computes a start date for a task from its children. calculateStart drops children matching
 * NullTaskCondition, sorts the rest with LateStartComparator and takes the first child's late
 * start as the initial bound. calculateChainStart then uses TaskRangeBuilder's range when every
 * child has manual text dates. Otherwise it lowers the bound to the earliest set start of a
 * manually scheduled child.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class StartCalculator 
{
	private final Task task;
	
	public StartCalculator(Task task)
	{
		this.task = task;
	}
	
	final DateTimeValue calculateStart()
	{
	    final ItemList<Task> children = TaskHelper2.filter(task.getChildren(), new Not(new NullTaskCondition()));
	    children.sort(new LateStartComparator());
	    // At least one child must remain after filtering, or get(0) fails.
	    DateTimeValue lateStartStart = children.get(0).getDateValue(Tsk.LATE_START).copy();
	    return calculateChainStart(children, lateStartStart.copy()).copy();
	}

	/**
	 * Writes its answer into start[0]. When every child has manual text dates, it writes the value
	 * from rangeOfChildren and returns true; this includes the case of no children. Otherwise it
	 * writes MIN_VALUE and returns false.
	 */
	private boolean checkChildrenComplete(Collection2<Task> store, DateTimeValue[] start)
	{
	        for(int ii = 0; ii < store.size(); ii++) {
	        	if(!store.get(ii).hasManualTextDates()) {
	        		DateTimeValue.MIN_VALUE.copyTo(start[0]);
	        		return false;
	        	}
	        }

	        TaskRangeBuilder.rangeOfChildren(task).copyTo(start[0]);
	        return true;
	}

	private DateTimeValue calculateChainStart(Collection2<Task> children, DateTimeValue maxTime)
	{
		DateTimeValue start[] = new DateTimeValue[1];
		start[0]=new DateTimeValue();
	    if(checkChildrenComplete(children, start)) {
	    	return start[0];
	    }
	    maxTime.copyTo(start[0]);

	    // move the start back to the earliest set start of a manually scheduled child
	    for (int i = 0; i < children.size(); i++)
	    {	
	        final Task child = children.get(i);

	        if (NullableBool.to_Boolean(child.get(Tsk.IS_MANUAL.Clone())))
	        {	
	            DateTimeValue startOfThis = child.getDateValue(Tsk.START).copy();

	            // MIN_VALUE marks an unset start and is ignored. With a bound of day 5 and manual
	            // children starting on days 3 and 4, the result is day 3.
	            if (DateTimeValue.notEqual(startOfThis, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(startOfThis, start[0]))
	            {
	                startOfThis.copyTo(start[0]);
	            }
	        }
	    }

	    return start[0];
	}
}
