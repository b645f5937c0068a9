package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

public class TaskBaseline extends Baseline implements Comparable<Baseline> {
    private Task parentTask;
    private NullableBool estimatedDuration = new NullableBool(false, true);
    private NullableBool interim = new NullableBool(false, true);
    private Duration duration = new Duration();
    private int durationFormat;
    private double fixedCost;
    private DateTimeValue startDate = new DateTimeValue();
    private DateTimeValue finishDate = new DateTimeValue();
    private TimephasedDataCollection timephasedData;

    TaskBaseline(Task owner) {
        setParentTask(owner);
        setDurationFormat(owner.getTypedAttribute(Byte.class, Tsk.DURATION_FORMAT.Clone()));
        setDuration(
                owner.getParentProject().getDuration(ValueAccumulator.ZERO.getTicks(), owner.<Duration>getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeUnit()).Clone());
        setWork(owner.getParentProject().getWorkZero().Clone());
    }

    TaskBaseline() {
    }

    public final int compareTo(TaskBaseline b) {
        return super.compareTo(b);
    }

    public final boolean equals(TaskBaseline value) {
        return value != null && getBaselineNumber() == value.getBaselineNumber();
    }

    public boolean equals(Object value) {
        return equals(TypeUtil.as(value, TaskBaseline.class));
    }

    /**
     Gets a value indicating the time span for the current task baseline.
     */
    public final Duration getDuration() {
        return duration.Clone();
    }

    /**
     Sets a value indicating the time span for the current task baseline.
     */
    public final void setDuration(Duration value) {
        duration = value.Clone();
    }

    /**
     Gets a value indicating the format used to display duration field for this task.
     */
    public final int getDurationFormat() {
        return durationFormat;
    }

    /**
     Sets a value indicating the format used to display duration field for this task.
     */
    public final void setDurationFormat(int value) {
        durationFormat = value;
    }

    public final boolean getEstimatedDuration() {
        return estimatedDuration.getValue();
    }

    public final void setEstimatedDuration(boolean value) {
        NullableBool.to_NullableBool(value).CloneTo(estimatedDuration);
    }

    /**
     Gets a value indicating the date and time that the currently selected task baseline should finish.
     */
    public final Date getFinish() {
        return DateTimeValue.toDate(copyFinish());
    }

    /**
     Sets a value indicating the date and time that the currently selected task baseline should finish.
     */
    public final void setFinish(Date value) {
        setFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue copyFinish() {
        return finishDate.copy();
    }

    void setFinishValue(DateTimeValue value) {
        finishDate = value.copy();
    }

    /**
     Gets a value indicating the cost value.
     */
    public final double getFixedCost() {
        return fixedCost;
    }

    /**
     Sets a value indicating the cost value.
     */
    public final void setFixedCost(double value) {
        fixedCost = value;
    }

    /**
     Gets a value indicating whether the given task is marked as interim plan.
     */
    public final boolean getInterim() {
        return interim.getValue();
    }

    /**
     Sets a value indicating whether the given task is marked as interim plan.
     */
    public final void setInterim(boolean value) {
        NullableBool.to_NullableBool(value).CloneTo(interim);
    }

    final NullableBool getEstimatedDurationFlag() {
        return estimatedDuration;
    }

    final void setEstimatedDurationFlag(final NullableBool value) {
        value.CloneTo(estimatedDuration);
    }

    final NullableBool getInterimFlag() {
        return interim;
    }

    final void setInterimFlag(final NullableBool value) {
        value.CloneTo(interim);
    }

    /**
     Gets a value indicating the date and time that the currently selected task baseline should start.
     */
    public final Date getStart() {
        return DateTimeValue.toDate(copyStart());
    }

    /**
     Sets a value indicating the date and time that the currently selected task baseline should start.
     */
    public final void setStart(Date value) {
        setStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue copyStart() {
        return startDate.copy();
    }

    void setStartValue(DateTimeValue value) {
        startDate = value.copy();
    }

    final Task getParentTask() {
        return parentTask;
    }

    final void setParentTask(final Task value) {
        parentTask = value;
    }

    /**
     Gets timephased data of this task baseline.
     TaskBaseline must be attached to the task in order to get the data.
     */
    public final TimephasedDataCollection getTimephasedData() {
        if (timephasedData != null) return timephasedData;
        if (getParentTask() == null) return null;
        Calendar calendar = getParentTask().getEffectiveCalendar();
        TimephasedDataSplitter2 splitter = new TimephasedDataSplitter2(calendar);
        timephasedData = new TaskTimephasedCollection(getParentTask());
        calendar.setCaching(true);
        if (getRateTable() == null && getCostRateTable() == null) {
            // unset baseline dates fall back to the task's own start and finish
            DateTimeValue start = DateTimeValue.areEqual(copyStart(), DateTimeValue.MIN_VALUE)
                    ? getParentTask().getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()) :
                    copyStart();
            start = start.copy();
            DateTimeValue finish = DateTimeValue.areEqual(copyFinish(), DateTimeValue.MIN_VALUE)
                    ? getParentTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()) :
                    copyFinish();
            finish = finish.copy();
            splitter.distributeWork(timephasedData, start.copy(), finish.copy(), getDuration().getTimeSpanValue().getTicks(),
                    getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()), (byte) FieldOffsets.workOffset(getBaselineNumber()), true);
            if (CostValue.greaterThan(copyCostValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
                splitter.distributeWork(timephasedData, start.copy(), finish.copy(), TypeUtil.toDouble(copyCostValue(), 15),
                        getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()), (byte) FieldOffsets.costOffset(getBaselineNumber()), true);
            }
        } else {
            splitter.distributeAssignmentWork(timephasedData, getRateTable(),
                    getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()), (byte) FieldOffsets.workOffset(getBaselineNumber()));
            splitter.distributeAssignmentWork(timephasedData, getCostRateTable(),
                    getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()), (byte) FieldOffsets.costOffset(getBaselineNumber()));
        }
        calendar.setCaching(false);
        return timephasedData;
    }

    /**
     Sets timephased data of this task baseline.
     @param value TimephasedDataCollection object.
     */
    public final void setTimephasedData(com.aspose.tasks.TimephasedDataCollection value) {
        this.timephasedData = value;
    }

    public int hashCode() {
        return getBaselineNumber();
    }
}
