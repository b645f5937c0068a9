/*
 * Computes an assignment's start and finish variances against baseline number 0. Each variance is
 * measured as working time on the assignment's calendar (or the default calendar) and stored as a
 * project duration. It is positive when the actual date is later than the baseline date and
 * negative when earlier. A baseline date that is absent leaves that variance at zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AssignmentVariance {

    static void computeVariance(ResourceAssignment assignment) {
        // Returns before writing anything when there is no baseline, so existing variance values
        // are kept. By contrast, a baseline that lacks dates still writes zero variances below.
        if (assignment == null || assignment.getBaselineCount() == 0) {
            return;
        }

        AssignmentBaseline currentBaseline = assignment.getBaselines().getBaselineByNumber(0);

        // MIN_VALUE marks a missing baseline 0 or an unset start, and the greaterThan check below
        // skips the calculation for it.
        DateTimeValue baseStartV = ((currentBaseline != null
                && currentBaseline.getStartValue().hasValue())
                ? ((DateTimeValue) currentBaseline.getStartValue().getValue())
                : (DateTimeValue.MIN_VALUE));
        DateTimeValue baseStart = baseStartV.copy();

        DateTimeValue baseFinishV = ((currentBaseline != null
                && currentBaseline.getFinishValue().hasValue())
                ? ((DateTimeValue) currentBaseline.getFinishValue().getValue())
                : (DateTimeValue.MIN_VALUE));
        DateTimeValue baseFinish = baseFinishV.copy();

        // Both accumulators start at zero, which is what gets stored when the matching baseline
        // date is missing.
        ValueAccumulator startVariance = ValueAccumulator.ZERO.copy();
        ValueAccumulator finishVariance = ValueAccumulator.ZERO.copy();

        if (DateTimeValue.greaterThan(baseStart, DateTimeValue.MIN_VALUE)) {
            DateTimeValue start = assignment.getDateValue(Asn.START).copy();

            // Example: a baseline start 8 working hours after the actual start gives -8h, while an
            // actual start 8 working hours after the baseline gives +8h.
            if (DateTimeValue.greaterThan(baseStart, start)) {
                ValueAccumulator v = assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), baseStart.copy());
                ValueAccumulator.negate(v).copyTo(startVariance);
            } else {
                ValueAccumulator v = assignment.getCalendarOrDefault().getWorkTimeBetween(baseStart.copy(), start.copy());
                v.copyTo(startVariance);
            }
        }

        if (DateTimeValue.greaterThan(baseFinish, DateTimeValue.MIN_VALUE)) {
            DateTimeValue finish = assignment.getDateValue(Asn.FINISH).copy();

            if (DateTimeValue.greaterThan(baseFinish, finish)) {
                ValueAccumulator v = assignment.getCalendarOrDefault().getWorkTimeBetween(finish.copy(), baseFinish.copy());
                ValueAccumulator.negate(v).copyTo(finishVariance);
            } else {
                ValueAccumulator v = assignment.getCalendarOrDefault().getWorkTimeBetween(baseFinish.copy(), finish.copy());
                v.copyTo(finishVariance);
            }
        }

        // Both variances are written even when they are still zero.
        assignment.set(Asn.START_VARIANCE.Clone(), assignment.getParentProject().toProjectDuration(startVariance.copy()).Clone());
        assignment.set(Asn.FINISH_VARIANCE.Clone(), assignment.getParentProject().toProjectDuration(finishVariance.copy()).Clone());

    }
}
