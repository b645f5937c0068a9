/*
 * Keeps an assignment's baseline values on top of Baseline. Start and finish are held as optional
 * DateTimeValues, alongside the owning assignment, an amount and timephased data. The public Date
 * accessors convert to and from the optional values, which package code reads and writes directly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Date;

/**
 * A baseline of a resource assignment: the saved start, finish, work, cost and timephased data.
 */
public class AssignmentBaseline extends Baseline {
    private ResourceAssignment assignment;
    /**
     * An empty Optional means the date was not saved; both start out empty, so getStart and
     * getFinish return null until they are set.
     */
    private Optional<DateTimeValue> startValue = new Optional<DateTimeValue>();
    private Optional<DateTimeValue> finishValue = new Optional<DateTimeValue>();
    /**
     * Null until setTimephasedData is called; nothing here creates it.
     */
    private TimephasedDataCollection timephasedData;
    private double amount;

    AssignmentBaseline() {
    }

    /**
     * The start of the assignment as saved in the baseline, or null when it was not saved.
     */
    public final Date getStart() {
        return startValue.hasValue() ? DateTimeValue.toDate(startValue.getValue()) : null;
    }

    public final void setStart(Date value) {
        // Null clears the date by storing an empty Optional rather than null.
        setStartValue(value == null ? new Optional<DateTimeValue>() : new Optional<DateTimeValue>(DateTimeValue.fromDate(value)));
    }

    /**
     * The finish of the assignment as saved in the baseline, or null when it was not saved.
     */
    public final Date getFinish() {
        return finishValue.hasValue() ? DateTimeValue.toDate(finishValue.getValue()) : null;
    }

    public final void setFinish(Date value) {
        setFinishValue(value == null ? new Optional<DateTimeValue>() : new Optional<DateTimeValue>(DateTimeValue.fromDate(value)));
    }

    final Optional<DateTimeValue> getStartValue() {
        return startValue;
    }

    /**
     * Must not be given null, because getStart calls hasValue on this field.
     */
    final void setStartValue(Optional<DateTimeValue> value) {
        startValue = value;
    }

    final Optional<DateTimeValue> getFinishValue() {
        return finishValue;
    }

    /**
     * Same rule as setStartValue, here for getFinish.
     */
    final void setFinishValue(Optional<DateTimeValue> value) {
        finishValue = value;
    }

    final double getAmount() {
        return amount;
    }

    final void setAmount(double value) {
        amount = value;
    }

    final ResourceAssignment getAssignment() {
        return assignment;
    }

    final void setAssignment(ResourceAssignment value) {
        assignment = value;
    }

    /**
     * The timephased data of the baseline.
     */
    public final TimephasedDataCollection getTimephasedData() {
        return timephasedData;
    }

    public final void setTimephasedData(TimephasedDataCollection value) {
        timephasedData = value;
    }
}
