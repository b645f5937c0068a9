/*
 * Builds day-by-day timephased cost and work records for a resource or a task by summing the
 * timephased data of its assignments, or of a summary task's direct children, over a date range.
 * Each public method returns an empty list without a parent project, picks a calendar, moves the
 * start to working time, then steps through one-day periods, clipping the last one. Each
 * contributor with a non-zero period total yields its own record. The cost walks and the summary
 * work walk add a placeholder for an empty period, while the other two work walks add one per
 * non-working day.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds no fields, so the six walks can be called on any instance in any order.
 */
class TimephasedDataCollector
{
    /**
     * Adds getValueToCost of every item and returns 0 for an empty list; the cost walks use the
     * result both to decide whether to emit a record and as that record's value.
     */
    private static double sumValueToCost(AssignmentList<TimephasedData> timephasedData)
    {
        double rst = 0;
        Iterator<TimephasedData> iterator = timephasedData.iterator();
        try
        {
            while (iterator.hasNext())
            {
                rst += iterator.next().getValueToCost();
            }
        }
        finally
        {
            // The iterator is disposed even when summing throws, but only if it implements
            // ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return rst;
    }

    /**
     * Work counterpart of sumValueToCost that adds the raw duration amounts of all items; it
     * starts from a copy of ZERO because each step writes the new total into rst through copyTo.
     */
    private static ValueAccumulator sumTimephasedAmounts(AssignmentList<TimephasedData> timephasedData)
    {
        ValueAccumulator rst = ValueAccumulator.ZERO.copy();
        Iterator<TimephasedData> iterator = timephasedData.iterator();
        try
        {
            while (iterator.hasNext())
                ValueAccumulator.add(rst, iterator.next().getValueRaw()).copyTo(rst);
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return rst;
    }

    /**
     * Cost per one-day period for a resource, reading from each assignment only data of type
     * assignmentField and tagging output records with timephasedDataType and the resource UID.
     * Unlike the other walks it does not return early when the resource has no assignments, so it
     * then yields one zero-valued record per period.
     */
    public final AssignmentList<TimephasedData> getResourceTimephasedCost(Resource resource, DateTimeValue startDate, DateTimeValue endDate, int timephasedDataType, int assignmentField)
    {
        Calendar calendar;

        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();

        if (resource.getParentProject() == null)
            return rst;

        // The resource's own calendar drives the periods; the project calendar is used when the
        // resource has none.
        calendar = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
        if (calendar == null)
            calendar = resource.getParentProject().get(Prj.CALENDAR.Clone());

        // The assignments are collected once before the walk and the same list is iterated for
        // every period.
        ItemList<ResourceAssignment> assignments = new ItemList<>(resource.getAssignments().toList());
        // The walk advances this copy, so the caller's startDate is not changed.
        DateTimeValue periodStart = startDate.copy();
        boolean isLastPeriod = false;
        // A start outside working time jumps to the next working start, and every later period
        // keeps that time of day: if the next working start is Mon 08:00, periods run Mon 08:00 to
        // Tue 08:00, Tue 08:00 to Wed 08:00, and so on.
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        // Stops when the start reaches endDate or after the clipped last period; a start already
        // at or past endDate after the adjustment gives an empty list.
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            // Each period spans exactly one day from its start, whether or not the calendar works
            // on that day.
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            // the last period is cut at the end date
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                // The clip uses the previous work end before the full day boundary, not endDate
                // itself: for a final period Wed 08:00 to Thu 08:00 and a calendar whose previous
                // work end before Thu 08:00 is Wed 17:00, the period becomes Wed 08:00 to Wed
                // 17:00.
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            double summ = 0;
            Iterator<ResourceAssignment> iterator = assignments.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceAssignment assignment = iterator.next();
                    ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
                    // The range given to the condition begins at midnight of the period's start
                    // day, not at periodStart, and ends at periodEnd; for Mon 08:00 to Tue 08:00
                    // it is Mon 00:00 to Tue 08:00.
                    timephasedData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(assignmentField, periodStart.getDate().copy(), periodEnd.copy())));
                    double projectValue = sumValueToCost(timephasedData);
                    // Any non-zero total, positive or negative, becomes a record of its own, so
                    // one period can hold several records, one per contributing assignment.
                    if (MathHelper.abs(projectValue) > 0)
                    {
                        summ += projectValue;
                        rst.addItem(createTimephasedDataFromValue(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectValue, 4, timephasedDataType));
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
            // Double.MIN_VALUE is the smallest positive double, so a zero-valued record is added
            // whenever the period total is zero or negative, even if negative records were added
            // above.
            if (summ < Double.MIN_VALUE)
            {
                rst.addItem(new TimephasedData(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), periodStart.copy(), periodEnd.copy(), 0.0, (byte) 4, (byte) timephasedDataType));
            }
            // The next period starts exactly where this one ended, including the clipped end of
            // the last period.
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Work per one-day period for a resource, summing each assignment's data of types 2 and 1 and
     * tagging records with workType and the resource UID; a resource without assignments gives an
     * empty list.
     */
    public final AssignmentList<TimephasedData> getResourceTimephasedWork(Resource resource, DateTimeValue startDate, DateTimeValue endDate, int workType)
    {
        Calendar calendar;

        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();

        if (resource.getParentProject() == null)
            return rst;

        ItemList<ResourceAssignment> assignments = new ItemList<>(resource.getAssignments().toList());
        if (assignments.size() == 0)
        {
            return rst;
        }

        calendar = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
        if (calendar == null)
            calendar = resource.getParentProject().get(Prj.CALENDAR.Clone());

        DateTimeValue periodStart = startDate.copy();
        boolean isLastPeriod = false;
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            // Only working days are summed; a non-working day gets one record with an empty-string
            // value, while a working day with nothing to report gets no record at all.
            if (calendar.isWorkingDay(periodStart.copy()))
            {
                Iterator<ResourceAssignment> iterator = assignments.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ResourceAssignment assignment = iterator.next();
                        ItemList<TimephasedData> tpData = new ItemList<TimephasedData>();
                        // Both types are gathered into one list, so a single record per assignment
                        // carries their combined amount.
                        tpData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(2, periodStart.getDate().copy(), periodEnd.copy())));
                        tpData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(1, periodStart.getDate().copy(), periodEnd.copy())));

                        ValueAccumulator projectDuration = sumTimephasedAmounts(tpData).copy();
                        // Totals of one minute or less in magnitude are dropped: a 1-minute total
                        // is skipped, a 2-minute total produces a record.
                        if (MathHelper.abs(projectDuration.getTotalMinutes()) > 1)
                        {
                            rst.addItem(createTimephasedDataFromDuration(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectDuration.copy(), 4, workType));
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                        ((ClosableIterator) iterator).dispose();
                }
            }
            else
            {
                rst.addItem(new TimephasedData(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), periodStart.copy(), periodEnd.copy(), StringUtil.EMPTY, (byte) 4, workType));
            }
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Same walk as getResourceTimephasedCost but over the task's assignments and effective
     * calendar, filtering by fieldContainerField and tagging records with the task UID; a task
     * without assignments gives an empty list.
     */
    public final ItemList<TimephasedData> getTaskTimephasedCost(Task task, DateTimeValue startDate, DateTimeValue endDate, int fieldBasedTimephasedDataType, int fieldContainerField)
    {
        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();
        DateTimeValue periodStart = startDate.copy();

        if (task.getParentProject() == null)
            return rst;
        Calendar calendar = task.getEffectiveCalendar();

        ItemList<ResourceAssignment> assignments = new ItemList<>(task.getAssignments().toList());
        if (assignments.size() == 0)
        {
            return rst;
        }

        boolean isLastPeriod = false;
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            double summ = 0;
            Iterator<ResourceAssignment> iterator = assignments.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceAssignment assignment = iterator.next();
                    ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
                    timephasedData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(fieldContainerField, periodStart.getDate().copy(), periodEnd.copy())));
                    double projectValue = sumValueToCost(timephasedData);
                    if (MathHelper.abs(projectValue) > 0)
                    {
                        summ += projectValue;
                        rst.addItem(createTimephasedDataFromValue(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectValue, 4, fieldBasedTimephasedDataType));
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
            // Same zero-or-negative rule as the resource cost walk: the placeholder is added
            // whenever the period total is below the smallest positive double.
            if (summ < Double.MIN_VALUE)
            {
                rst.addItem(new TimephasedData(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), 0.0, (byte) 4, (byte) fieldBasedTimephasedDataType));
            }
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Rolls the children's own timephased data up to a summary task: the filter and the output
     * records both use timephasedDataType, with one record per child holding a non-zero total,
     * under the summary task's UID. A task without children gives an empty list.
     */
    public final ItemList<TimephasedData> getTaskSummaryCost(Task task, DateTimeValue startDate, DateTimeValue endDate, int timephasedDataType)
    {
        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();
        DateTimeValue periodStart = startDate.copy();

        if (task.getParentProject() == null)
            return rst;

        if (task.getChildren().size() == 0)
            return rst;

        Calendar calendar = task.getEffectiveCalendar();

        boolean isLastPeriod = false;
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            double summ = 0;
            // Only direct children are read; this walk does not descend further into the hierarchy
            // itself.
            Iterator<Task> iterator = task.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task childTask = iterator.next();
                    ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
                    timephasedData.addRange(CommonUtils.filterItems(childTask.getTimephasedData(), new TimephasedDataRangeCondition(timephasedDataType, periodStart.getDate().copy(), periodEnd.copy())));
                    double projectValue = sumValueToCost(timephasedData);
                    if (MathHelper.abs(projectValue) > 0)
                    {
                        summ += projectValue;
                        rst.addItem(createTimephasedDataFromValue(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectValue, 4, timephasedDataType));
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
            if (summ < Double.MIN_VALUE)
            {
                rst.addItem(new TimephasedData(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), 0.0, (byte) 4, (byte) timephasedDataType));
            }
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Task counterpart of getResourceTimephasedWork, using the task's assignments and effective
     * calendar and tagging records with the task UID and fieldBasedTimephasedDataType.
     */
    public final ItemList<TimephasedData> getTaskTimephasedWork(Task task, DateTimeValue startDate, DateTimeValue endDate, int fieldBasedTimephasedDataType)
    {
        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();
        DateTimeValue periodStart = startDate.copy();

        if (task.getParentProject() == null)
            return rst;

        ItemList<ResourceAssignment> assignments = new ItemList<>(task.getAssignments().toList());
        if (assignments.size() == 0)
        {
            return rst;
        }
        Calendar calendar = task.getEffectiveCalendar();

        boolean isLastPeriod = false;
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            if (calendar.isWorkingDay(periodStart.copy()))
            {
                Iterator<ResourceAssignment> iterator = assignments.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ResourceAssignment assignment = iterator.next();
                        // assignments without work are skipped
                        if (ValueAccumulator.areEqual(assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
                            continue;

                        // Only assignments whose WORK is not ZERO reach this point, a filter the
                        // resource work walk does not apply.
                        ItemList<TimephasedData> tpData = new ItemList<TimephasedData>();
                        tpData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(2, periodStart.getDate().copy(), periodEnd.copy())));
                        tpData.addRange(CommonUtils.filterItems(assignment.getTimephasedData(), new TimephasedDataRangeCondition(1, periodStart.getDate().copy(), periodEnd.copy())));

                        ValueAccumulator projectDuration = sumTimephasedAmounts(tpData).copy();
                        // Same rule as the resource work walk: only totals above one minute in
                        // magnitude produce a record.
                        if (MathHelper.abs(projectDuration.getTotalMinutes()) > 1)
                        {
                            rst.addItem(createTimephasedDataFromDuration(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectDuration.copy(), 4, fieldBasedTimephasedDataType));
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                        ((ClosableIterator) iterator).dispose();
                }
            }
            else
            {
                rst.addItem(new TimephasedData(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), StringUtil.EMPTY, (byte) 4, fieldBasedTimephasedDataType));
            }
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Rolls the children's work of type workType up to the summary task. Unlike the other work
     * walks it never checks isWorkingDay: any child with a non-zero amount yields a record, and a
     * period whose children all total zero yields one empty-string record, so a non-working day
     * can still carry work here.
     */
    public final ItemList<TimephasedData> getTaskSummaryWork(Task task, DateTimeValue startDate, DateTimeValue endDate, int workType)
    {
        ItemList<TimephasedData> rst = new ItemList<TimephasedData>();
        DateTimeValue periodStart = startDate.copy();

        if (task.getParentProject() == null)
            return rst;

        if (task.getChildren().size() == 0)
            return rst;

        Calendar calendar = task.getEffectiveCalendar();

        boolean isLastPeriod = false;
        if (!calendar.containsWorkingTime(periodStart.copy()))
            calendar.getNextWorkingStart(periodStart.copy()).copyTo(periodStart);
        while (DateTimeValue.lessThan(periodStart, endDate) && !isLastPeriod)
        {
            DateTimeValue periodEnd = periodStart.addDays(1.0).copy();
            if (DateTimeValue.greaterOrEqual(periodEnd, endDate))
            {
                isLastPeriod = true;
                calendar.getPreviousWorkEnd(periodEnd.copy()).copyTo(periodEnd);
            }

            // The running total is a duration compared with ZERO exactly, with no one-minute
            // threshold as in the other work walks.
            ValueAccumulator summ = ValueAccumulator.ZERO.copy();
            Iterator<Task> iterator = task.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task childTask = iterator.next();
                    ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
                    timephasedData.addRange(CommonUtils.filterItems(childTask.getTimephasedData(), new TimephasedDataRangeCondition(workType, periodStart.getDate().copy(), periodEnd.copy())));
                    ValueAccumulator projectValue = sumTimephasedAmounts(timephasedData).copy();
                    if (ValueAccumulator.notEqual(projectValue, ValueAccumulator.ZERO))
                    {
                        ValueAccumulator.add(summ, projectValue).copyTo(summ);
                        rst.addItem(createTimephasedDataFromDuration(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), projectValue.copy(), 4, workType));
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
            if (ValueAccumulator.areEqual(summ, ValueAccumulator.ZERO))
            {
                rst.addItem(new TimephasedData(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), periodStart.copy(), periodEnd.copy(), StringUtil.EMPTY, (byte) 4, workType));
            }
            periodEnd.copyTo(periodStart);
        }
        return rst;
    }

    /**
     * Start and finish are rebuilt from year down to second, so any fraction of a second in the
     * period bounds is dropped; the duration is stored as the string DurationFormat.formatIso
     * returns.
     */
    private static TimephasedData createTimephasedDataFromDuration(int uid, DateTimeValue startDate, DateTimeValue finishDate, ValueAccumulator value, int unit, int timephasedType)
    {
        TimephasedData tpData = new TimephasedData();
        tpData.setStartRaw(new DateTimeValue(startDate.getYear(), startDate.getMonth(), startDate.getDay(), startDate.getHour(), startDate.getMinute(), startDate.getSecond()));
        tpData.setFinishRaw(new DateTimeValue(finishDate.getYear(), finishDate.getMonth(), finishDate.getDay(), finishDate.getHour(), finishDate.getMinute(), finishDate.getSecond()));
        tpData.setUid(uid);
        tpData.setTimephasedDataType((byte) timephasedType);
        tpData.setUnit((byte) unit);
        tpData.setValue(DurationFormat.formatIso(value.copy()));
        return tpData;
    }

    /**
     * Same as createTimephasedDataFromDuration but stores the number formatted with the invariant
     * culture, so the decimal separator does not depend on the default locale.
     */
    private static TimephasedData createTimephasedDataFromValue(int uid, DateTimeValue startDate, DateTimeValue finishDate, double value, int unit, int timephasedType)
    {
        TimephasedData tpData = new TimephasedData();
        tpData.setStartRaw(new DateTimeValue(startDate.getYear(), startDate.getMonth(), startDate.getDay(), startDate.getHour(), startDate.getMinute(), startDate.getSecond()));
        tpData.setFinishRaw(new DateTimeValue(finishDate.getYear(), finishDate.getMonth(), finishDate.getDay(), finishDate.getHour(), finishDate.getMinute(), finishDate.getSecond()));
        tpData.setUid(uid);
        tpData.setTimephasedDataType((byte) timephasedType);
        tpData.setUnit((byte) unit);
        tpData.setValue(DoubleUtils.format(value, CultureInfo.getInvariantCulture()));
        return tpData;
    }
}
