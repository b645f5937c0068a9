package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Contains methods used to perform work/duration related calculations.
*/
class TimephasedWorkCalculator
{
	
	/** 
	 Compute finish date of the actual work.
	 
	 @return The finish of the actual work when an actual work entry ends by then,
	 otherwise the unset date. If there is no actual work timephased data then it
	 returns the start date of the assignment.
	*/
	final DateTimeValue computeFinishDate(ResourceAssignment assignment)
	{
		ItemList actual = CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(2));
		if (actual.size() <= 0)
		{
			return assignment.getDateValue(Asn.START);
		}
		actual.sort(new TimephasedDataCollection.FinishComparator());
		Duration aw = assignment.get(Asn.ACTUAL_WORK.Clone()).Clone();
		DateTimeValue actualStart = (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE) ? assignment.getDateValue(Asn.ACTUAL_START) : assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.ACTUAL_START)).copy();
		DateTimeValue actualFinish = assignment.get(Asn.TASK.Clone()).getCalendar().addTaskDuration(assignment.get(Asn.TASK.Clone()), actualStart.copy(), aw.Clone()).copy();
		
		DateTimeValue finishDate = DateTimeValue.MIN_VALUE.copy();
		for (int i = 0; i < actual.size(); i++)
		{
			if (!((TimephasedData) actual.get(i)).isValueEmpty())
			{
				DateTimeValue finish = ((TimephasedData) actual.get(i)).getFinishRaw().copy();
				if (DateTimeValue.lessOrEqual(finish, actualFinish))
				{
					finish.copyTo(finishDate);
					break;
				}
			}
		}
		
		if (DateTimeValue.greaterThan(finishDate, DateTimeValue.MIN_VALUE))
		{
			actualFinish.copyTo(finishDate);
		}
		return finishDate;
	}
	
	/** 
	 Evaluates quantity of work that have to be done in given timespan.
	*/
	final ValueAccumulator computeWork(ResourceAssignment assignment, Duration duration, int type)
	{
		return computeWorkInRange(assignment, duration.getTimeSpanValue().copy(), type);
	}
	private ValueAccumulator computeWorkInRange(ResourceAssignment assignment, ValueAccumulator totalTs, int type)
	{
		if (MathHelper.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE)
		{
			return ValueAccumulator.ZERO;
		}
		
		// Contoured work: sum the work of the timephased entries until the given timespan is covered.
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0 && assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != -1)
		{
			ValueAccumulator work = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalDuration = ValueAccumulator.ZERO.copy();
			Iterator iterator = assignment.fetchTimephasedData(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), type).iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData timephasedData = (TimephasedData) iterator.next();
					
					if ((timephasedData.isInCollection() && ValueAccumulator.areEqual(timephasedData.getValueAsBk(), ValueAccumulator.ZERO)) || ValueAccumulator.areEqual(timephasedData.getValueAsBk(), ValueAccumulator.ZERO))
					{
						continue;
					}
					
					if (ValueAccumulator.greaterOrEqual(totalDuration, totalTs))
					{
						break;
					}
					
					work = ValueAccumulator.add(work, assignment.getEffectiveCalendar().getWorkingAmount(timephasedData.getStartRaw().copy())).copy();
					totalDuration = ValueAccumulator.add(totalDuration, timephasedData.getValueAsBk()).copy();
				}
				return work;
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		
		return !assignment.isWorkOrNullResource() ? assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone()).getTimeSpanValue() : ValueAccumulator.fromMinutes(totalTs.getTotalMinutes() / assignment.get(Asn.UNITS.Clone()).doubleValue());
	}
	
	/** 
	 Gets amount of work that have to be done by this assignment until specified endDate.
	 
	 @return Work that have to be done by this assignment until specified endDate.
	*/
	final ValueAccumulator computeWorkUntil(ResourceAssignment assignment, DateTimeValue endDate)
	{
		ValueAccumulator work = ValueAccumulator.ZERO.copy();
		DateTimeValue date = endDate.getDate().copy();
		Calendar calendar = assignment.getEffectiveCalendar();
		work = ValueAccumulator.add(work, assignment.getTimephasedData().getCalendarValue(calendar, 1, date.copy())).copy();
		work = ValueAccumulator.add(work, assignment.getTimephasedData().getCalendarValue(calendar, 2, date.copy())).copy();
		return work;
	}
	
	
}
