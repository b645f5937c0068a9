package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Date;

public class TaskBaseline extends Baseline implements Comparable<Baseline> {
    private Task parentTask;
    private NullableBool estimatedDuration = new NullableBool(false, true);
    private NullableBool interim = new NullableBool(false, true);
    private Duration duration = new Duration();
    private int durationFormat;
    private double fixedCost;
    private DateTicks startDate = new DateTicks();
    private DateTicks finishDate = new DateTicks();
    private TimephasedDataCollection timephasedData;

    TaskBaseline(Task owner) {
        setParentTask(owner);
        setDurationFormat(owner.getValue(Integer.class, Tsk.DURATION_FORMAT.Clone()));
        setDuration(
                owner.getParentProject().durationFromUnits(TimeUnits.ZERO.getTicks(), owner.<Duration>getValue(Duration.class, Tsk.DURATION.Clone()).getTimeUnit()).Clone());
        setWork(owner.getParentProject().emptyWork().Clone());
    }

    TaskBaseline() {
    }

    public final int compareTo(TaskBaseline b) {
        return super.compareTo(b);
    }

    public final boolean equals(TaskBaseline value) {
        return value != null && EnumHelper.areEqual(BaselineType.class, getBaselineNumber(), BaselineType.class, value.getBaselineNumber());
    }

    public boolean equals(Object value) {
        return equals(BitOps.as(value, TaskBaseline.class));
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
        return DateTicks.toDate(copyFinish());
    }

    /**
     Sets a value indicating the date and time that the currently selected task baseline should finish.
     */
    public final void setFinish(Date value) {
        setFinishValue(DateTicks.fromDate(value));
    }

    DateTicks copyFinish() {
        return finishDate.Clone();
    }

    void setFinishValue(DateTicks value) {
        finishDate = value.Clone();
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
        return DateTicks.toDate(copyStart());
    }

    /**
     Sets a value indicating the date and time that the currently selected task baseline should start.
     */
    public final void setStart(Date value) {
        setStartValue(DateTicks.fromDate(value));
    }

    DateTicks copyStart() {
        return startDate.Clone();
    }

    void setStartValue(DateTicks value) {
        startDate = value.Clone();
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
        TimephasedDataSplitter splitter = new TimephasedDataSplitter(calendar);
        timephasedData = new TaskBaselineTimephasedDataCollection(getParentTask());
        calendar.setCacheEnabled(true);
        if (getRateTable() == null && getCostRateTable() == null) {
            // unset baseline dates fall back to the task's own start and finish
            DateTicks start = DateTicks.areEqual(copyStart(), DateTicks.EMPTY)
                    ? getParentTask().getInternalValue(DateTicks.class, Tsk.START.Clone()) :
                    copyStart();
            start = start.Clone();
            DateTicks finish = DateTicks.areEqual(copyFinish(), DateTicks.EMPTY)
                    ? getParentTask().getInternalValue(DateTicks.class, Tsk.FINISH.Clone()) :
                    copyFinish();
            finish = finish.Clone();
            splitter.split(timephasedData, start.Clone(), finish.Clone(), getDuration().getTimeSpan().getTicks(),
                    getParentTask().getValue(Integer.class, Tsk.UID.Clone()), FieldOffsets.workOffset(getBaselineNumber()), true);
            if (Money.greaterThan(copyCostValue(), BitOps.castTo(Integer.valueOf(0), 9))) {
                splitter.split(timephasedData, start.Clone(), finish.Clone(), BitOps.unboxTo(copyCostValue(), 15),
                        getParentTask().getValue(Integer.class, Tsk.UID.Clone()), FieldOffsets.costOffset(getBaselineNumber()), true);
            }
        } else {
            splitter.addFrom(timephasedData, getRateTable(),
                    getParentTask().getValue(Integer.class, Tsk.UID.Clone()), FieldOffsets.workOffset(getBaselineNumber()));
            splitter.addFrom(timephasedData, getCostRateTable(),
                    getParentTask().getValue(Integer.class, Tsk.UID.Clone()), FieldOffsets.costOffset(getBaselineNumber()));
        }
        calendar.setCacheEnabled(false);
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
