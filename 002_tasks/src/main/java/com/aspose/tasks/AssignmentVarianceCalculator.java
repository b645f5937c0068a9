/*
 * Recomputes an assignment's start and finish variance against baseline 0. Each variance is
 * measured in working time on the assignment's calendar, or the default calendar, and is stored as
 * a project duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AssignmentVarianceCalculator {


    final void updateVariances(ResourceAssignment mpxjAssignment) {
        // May be null when no baseline 0 exists; both dates below handle that case.
        AssignmentBaseline baseline = mpxjAssignment.getBaselines().getBaseline(0);

        // A missing baseline or an unset date becomes MIN_VALUE, which the greaterThan checks
        // below treat as "no baseline", leaving that variance at zero.
        DateTimeValue baselineStart = ((baseline == null || !baseline.getStartValue().hasValue())

                ? DateTimeValue.MIN_VALUE
                : baseline.getStartValue().getValue()).copy();

        DateTimeValue baselineFinish = ((baseline == null || !baseline.getFinishValue().hasValue())

                ? DateTimeValue.MIN_VALUE
                : baseline.getFinishValue().getValue()).copy();

        ValueAccumulator startVariance = ValueAccumulator.ZERO.copy();
        ValueAccumulator finishVariance = ValueAccumulator.ZERO.copy();

        if (DateTimeValue.greaterThan(baselineStart, DateTimeValue.MIN_VALUE)) {
            DateTimeValue start = mpxjAssignment.getDateValue(Asn.START).copy();
            // A baseline later than the actual date gives a negative variance: for example, actual
            // start Monday, baseline Wednesday, two working days apart, yields minus two days of
            // work time.
            if (DateTimeValue.greaterThan(baselineStart, start)) {
                ValueAccumulator.negate(mpxjAssignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), baselineStart.copy())).copyTo(startVariance);
            } else {
                mpxjAssignment.getCalendarOrDefault().getWorkTimeBetween(baselineStart.copy(), start.copy()).copyTo(startVariance);
            }
        }

        if (DateTimeValue.greaterThan(baselineFinish, DateTimeValue.MIN_VALUE)) {
            DateTimeValue finish = mpxjAssignment.getDateValue(Asn.FINISH).copy();
            if (DateTimeValue.greaterThan(baselineFinish, finish)) {
                ValueAccumulator.negate(mpxjAssignment.getCalendarOrDefault().getWorkTimeBetween(finish.copy(), baselineFinish.copy())).copyTo(finishVariance);
            } else {
                mpxjAssignment.getCalendarOrDefault().getWorkTimeBetween(baselineFinish.copy(), finish.copy()).copyTo(finishVariance);
            }
        }

        // Both fields are always written, even as zero, so a removed baseline also clears older
        // variances.
        mpxjAssignment.set(Asn.START_VARIANCE.Clone(), mpxjAssignment.getParentProject().toProjectDuration(startVariance.copy()).Clone());
        mpxjAssignment.set(Asn.FINISH_VARIANCE.Clone(), mpxjAssignment.getParentProject().toProjectDuration(finishVariance.copy()).Clone());
    }
}
