package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class StartCalculator 
{
	private final Task task;
	
	public StartCalculator(Task task)
	{
		this.task = task;
	}
	
	final DateValue calculateStart()
	{
	    final ItemList<Task> children = TaskHelper2.filter(task.getChildren(), new Not(new NullTaskCondition()));
	    children.sort(new LateStartComparator());
	    DateValue lateStartStart = children.getItem(0).getDateValue(Tsk.LATE_START).copy();
	    return calculateChainStart(children, lateStartStart.copy()).copy();
	}

	private boolean checkChildrenComplete(Collection2<Task> store, DateValue[] start)
	{
	        for(int ii = 0; ii < store.size(); ii++) {
	        	if(!store.getItem(ii).hasManualTextDates()) {
	        		DateValue.MIN_VALUE.copyTo(start[0]);
	        		return false;
	        	}
	        }

	        TaskRangeBuilder.rangeOfChildren(task).copyTo(start[0]);
	        return true;
	}

	private DateValue calculateChainStart(Collection2<Task> children, DateValue maxTime)
	{
		DateValue start[] = new DateValue[1];
		start[0]=new DateValue();
	    if(checkChildrenComplete(children, start)) {
	    	return start[0];
	    }
	    maxTime.copyTo(start[0]);

	    // move the start back to the earliest set start of a manually scheduled child
	    for (int i = 0; i < children.size(); i++)
	    {	
	        final Task child = children.getItem(i);

	        if (NullableBool.to_Boolean(child.get(Tsk.IS_MANUAL.Clone())))
	        {	
	            DateValue startOfThis = child.getDateValue(Tsk.START).copy();

	            if (DateValue.notEquals(startOfThis, DateValue.MIN_VALUE) && DateValue.lessThan(startOfThis, start[0]))
	            {
	                startOfThis.copyTo(start[0]);
	            }
	        }
	    }

	    return start[0];
	}
}
