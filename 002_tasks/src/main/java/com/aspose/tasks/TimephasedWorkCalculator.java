package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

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
	final DateTicks computeFinishDate(ResourceAssignment assignment)
	{
		List actual = CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(2));
		if (actual.size() <= 0)
		{
			return assignment.getDateValue(Asn.START);
		}
		actual.sort(new TimephasedDataCollection.FinishComparator());
		Duration aw = assignment.get(Asn.ACTUAL_WORK.Clone()).Clone();
		DateTicks actualStart = (DateTicks.isDefined(assignment.getDateValue(Asn.ACTUAL_START), DateTicks.UNSET) ? assignment.getDateValue(Asn.ACTUAL_START) : assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.ACTUAL_START)).copy();
		DateTicks actualFinish = assignment.get(Asn.TASK.Clone()).getCalendar().addTaskDuration(assignment.get(Asn.TASK.Clone()), actualStart.copy(), aw.Clone()).copy();
		
		DateTicks finishDate = DateTicks.UNSET.copy();
		for (int i = 0; i < actual.size(); i++)
		{
			if (!((TimephasedData) actual.getItem(i)).isValueEmpty())
			{
				DateTicks finish = ((TimephasedData) actual.getItem(i)).getFinishRaw().copy();
				if (DateTicks.isBeforeOrEqual(finish, actualFinish))
				{
					finish.copyTo(finishDate);
					break;
				}
			}
		}
		
		if (DateTicks.isAfter(finishDate, DateTicks.UNSET))
		{
			actualFinish.copyTo(finishDate);
		}
		return finishDate;
	}
	
	/** 
	 Evaluates quantity of work that have to be done in given timespan.
	*/
	final TimeUnits computeWork(ResourceAssignment assignment, Duration duration, int type)
	{
		return computeWorkInRange(assignment, duration.getTimeSpanCopy().copy(), type);
	}
	private TimeUnits computeWorkInRange(ResourceAssignment assignment, TimeUnits totalTs, int type)
	{
		if (MathHelper.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE)
		{
			return TimeUnits.ZERO;
		}
		
		// Contoured work: sum the work of the timephased entries until the given timespan is covered.
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0 && assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != -1)
		{
			TimeUnits work = TimeUnits.ZERO.copy();
			TimeUnits totalDuration = TimeUnits.ZERO.copy();
			Iterator iterator = assignment.fetchTimephasedData(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), type).iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData timephasedData = (TimephasedData) iterator.next();
					
					if ((timephasedData.isInCollection() && TimeUnits.isEqual(timephasedData.getValueAsBk(), TimeUnits.ZERO)) || TimeUnits.isEqual(timephasedData.getValueAsBk(), TimeUnits.ZERO))
					{
						continue;
					}
					
					if (TimeUnits.isAtLeast(totalDuration, totalTs))
					{
						break;
					}
					
					work = TimeUnits.add(work, assignment.getCalendar().getWorkingAmount(timephasedData.getStartRaw().copy())).copy();
					totalDuration = TimeUnits.add(totalDuration, timephasedData.getValueAsBk()).copy();
				}
				return work;
			}
			finally
			{
				if (BitOps.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
		
		return !assignment.isWorkOrNullResource() ? assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone()).getTimeSpanCopy() : TimeUnits.fromDouble(totalTs.toDoubleValue() / assignment.get(Asn.UNITS.Clone()).doubleValue());
	}
	
	/** 
	 Gets amount of work that have to be done by this assignment until specified endDate.
	 
	 @return Work that have to be done by this assignment until specified endDate.
	*/
	final TimeUnits computeWorkUntil(ResourceAssignment assignment, DateTicks endDate)
	{
		TimeUnits work = TimeUnits.ZERO.copy();
		DateTicks date = endDate.truncate().copy();
		Calendar calendar = assignment.getCalendar();
		work = TimeUnits.add(work, assignment.getTimephasedData().getCalendarValue(calendar, 1, date.copy())).copy();
		work = TimeUnits.add(work, assignment.getTimephasedData().getCalendarValue(calendar, 2, date.copy())).copy();
		return work;
	}
	
	
}
