/*
 * Recomputes a task's derived scheduling fields from values already stored on it: percentages,
 * actual dates and duration, work, and missing start, finish, stop and resume dates. Every method
 * is static, reads fields through task.get or getDateValue, and writes back through set, putValue
 * or setDateAttribute. Because these methods read one another's outputs, results depend on the
 * order a caller invokes them in; for example, updateActualDuration writes the actual duration
 * that updatePercentCompleteFromDuration reads. Unset dates are detected by comparison with
 * DateTimeValue.MIN_VALUE and filled through the task's effective calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * <p>Updates dependent task values.</p>
 */
class TaskFieldUpdater {
    /**
     * Calculates actual start date and actual finish date of task.
     */
    static void updateActualDates(Task task) {
        Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

        // Zero-duration milestones skip the duration-based recalculation and keep their stored
        // percent complete; every other task gets it from actual duration.
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || ValueAccumulator.greaterThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            updatePercentCompleteFromDuration(task, duration.Clone());
        }
        // Any progress marks the task as started, so ActualStart copies the scheduled Start.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0) {
            task.putValue(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
        }
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100) {
            // At 100 percent, ActualFinish copies Finish, but summary tasks are left alone here,
            // unlike in updatePercentComplete.
            if (!task.get(Tsk.IS_SUMMARY.Clone())) {
                task.putValue(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
            }
        }
    }

    /**
     * Calculates percent complete of task.
     */
    static void updatePercentComplete(Task task, ValueAccumulator percentCompEntireSummary, ValueAccumulator percentWorkCompleteEntireSummary) {
        // Milestones keep their stored percentages and go straight to the actual-date step below.
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            double calc = CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());
            // The root task floors before rounding, while other tasks round half to even, so a
            // ratio of 49.5 gives 49 for the root and 50 for any other task; values above 100 are
            // then capped.
            int percentComplete = task.isRoot() ? TypeUtil.toInt(MathHelper.roundToEven(MathHelper.floor(calc)), 14) : TypeUtil.toInt(MathHelper.roundToEven(calc), 14);
            percentComplete = percentComplete > 100 ? 100 : percentComplete;
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentComplete);

            // Percent complete comes from the total minutes of the two accumulators passed in, not
            // from this task's own fields, and uses the same rounding and cap.
            calc = CollectionUtil.percentage(percentCompEntireSummary.getTotalMinutes(), percentWorkCompleteEntireSummary.getTotalMinutes());
            percentComplete = task.isRoot() ? TypeUtil.toInt(MathHelper.roundToEven(MathHelper.floor(calc)), 14) : TypeUtil.toInt(MathHelper.roundToEven(calc), 14);
            percentComplete = percentComplete > 100 ? 100 : percentComplete;
            task.set(Tsk.PERCENT_COMPLETE.Clone(), percentComplete);
        }
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0) {
            task.putValue(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
        }
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100) {
            // Unlike updateActualDates, this also sets ActualFinish for summary tasks.
            task.putValue(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }
    }

    private static void updatePercentCompleteFromDuration(Task task, Duration duration) {
        // The cast truncates, so 99.9 percent of duration becomes 99; only a ratio of 100 or more,
        // capped to 100, makes the task complete.
        int percentComplete = (int) CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), duration.Clone());
        percentComplete = percentComplete > 100 ? 100 : percentComplete;
        task.set(Tsk.PERCENT_COMPLETE.Clone(), percentComplete);
        // When either work value is non-zero, percent work complete follows the work ratio,
        // rounded half to even and capped at 100.
        if (!ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) || !ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            int ad = TypeUtil.toInt(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone())), 14);
            ad = ad > 100 ? 100 : ad;
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), ad);
            return;
        }
        // With no work at all, percent work complete changes only when the task is fully complete,
        // becoming 100; otherwise its previous value stays.
        if (percentComplete != 100) return;
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
    }

    /**
     * Calculates actual duration of task.
     */
    static void updateActualDuration(Task task) {
        // Fills only an actual duration that is still zero, using the smaller of actual work and
        // duration. Actual work of 16 hours against an 8-hour duration gives 8 hours, and equal
        // values pick the duration.
        if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                && ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Duration localD = (ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())
                    ? task.get(Tsk.ACTUAL_WORK.Clone()) : task.get(Tsk.DURATION.Clone())).Clone();
            task.set(Tsk.ACTUAL_DURATION.Clone(), localD.Clone());
        }
    }

    /**
     * Applies constraint to task.
     */
    static void applyConstraint(Task task) {
        ConstraintDateUpdater updater = new ConstraintDateUpdater();
        // A new updater is created on each call, and the constraint type is passed as its int
        // value.
        updater.applyConstraintDate(task, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
    }

    /**
     * Applies Manual start/finish/duration of task.
     */
    static void applyManualDates(Task task) {
        // Only manually scheduled tasks are touched.
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) return;

        DateTimeValue manualStart = task.getDateValue(Tsk.MANUAL_START).copy();
        DateTimeValue manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).copy();
        Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();


        // Fills whichever single manual date is unset, from the other date plus or minus the
        // manual duration on the effective calendar. If both or neither date is set, or the
        // duration is not positive, nothing changes.
        if (DateTimeValue.areEqual(manualFinish, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualStart, DateTimeValue.MIN_VALUE) && manualDuration.toDouble() > 0.0D) {
            DateTimeValue manualFinishNew = task.getEffectiveCalendar().addDuration(manualStart.copy(), manualDuration.Clone()).copy();
            task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualFinishNew.copy());
        } else if (DateTimeValue.areEqual(manualStart, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualFinish, DateTimeValue.MIN_VALUE) && manualDuration.toDouble() > 0.0D) {
            Calendar calendar = task.getEffectiveCalendar();
            DateTimeValue result = calendar.subtractWork(manualFinish.copy(), manualDuration.getTimeSpanValue(), calendar).copy();
            task.setDateAttribute(Tsk.MANUAL_START.Clone(), result.copy());
        }
    }

    /**
     * Applies start/finish of task.
     */
    static void applyScheduleDates(Task task) {
        DateTimeValue finish = task.getDateValue(Tsk.FINISH).copy();
        DateTimeValue start = task.getDateValue(Tsk.START).copy();
        Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

        // Applies the same rule as applyManualDates to the scheduled Start, Finish and Duration,
        // without any manual-task check.
        if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && duration.toDouble() > 0.0D) {
            DateTimeValue result = task.getEffectiveCalendar().addDuration(start.copy(), duration.Clone()).copy();
            task.setDateAttribute(Tsk.FINISH.Clone(), result.copy());
        } else if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE) && duration.toDouble() > 0.0D) {
            Calendar calendar = task.getEffectiveCalendar();
            DateTimeValue result = calendar.subtractWork(finish.copy(), duration.getTimeSpanValue(), calendar).copy();
            task.setDateAttribute(Tsk.START.Clone(), result.copy());
        }
    }

    /**
     * Applies Stop/Resume attributes of task.
     */
    static void applyStopResume(Task task) {
        // Summary tasks are skipped.
        if (task.get(Tsk.IS_SUMMARY.Clone())) return;
        DateTimeValue stop = task.getDateValue(Tsk.STOP).copy();
        DateTimeValue resume = task.getDateValue(Tsk.RESUME).copy();
        DateTimeValue as = task.getDateValue(Tsk.ACTUAL_START).copy();
        Duration aD = task.get(Tsk.ACTUAL_DURATION.Clone()).Clone();

        // If either Stop or Resume is unset and the task has started, both are overwritten: Stop
        // becomes ActualStart plus the actual duration on the effective calendar, and Resume
        // becomes the next working start after Stop.
        if ((DateTimeValue.areEqual(stop, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(resume, DateTimeValue.MIN_VALUE)) && DateTimeValue.notEqual(as, DateTimeValue.MIN_VALUE)) {
            Calendar calendar = task.getEffectiveCalendar();
            DateTimeValue resultStop = calendar.addDuration(as.copy(), aD.Clone()).copy();
            task.setDateAttribute(Tsk.STOP.Clone(), resultStop.copy());
            DateTimeValue resultResume = calendar.getNextWorkingStart(resultStop.copy()).copy();
            task.setDateAttribute(Tsk.RESUME.Clone(), resultResume.copy());
        }
    }

    /**
     * Updates work from the actual work of the task.
     */
    static void updateWorkFromActual(Task task) {
        updateWork(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
    }

    /**
     * Updates work with a given actual work.
     */
    static void updateWork(Task task, Duration actualWork)  {
        // Zero actual work leaves work untouched.
        if (ValueAccumulator.areEqual(actualWork.getTimeSpanValue(), ValueAccumulator.ZERO)) return;

        // Unset work becomes the larger of actual work and duration, with duration chosen on a
        // tie; for example, 4 hours of actual work against an 8-hour duration sets work to 8
        // hours.
        if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Duration newWork = ValueAccumulator.lessThan(actualWork.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue()) ? task.get(Tsk.DURATION.Clone()) : actualWork;
            task.set(Tsk.WORK.Clone(), newWork.Clone());
        } else if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.WORK.Clone()).getTimeSpanValue())) {
            task.set(Tsk.WORK.Clone(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        }
    }
}
