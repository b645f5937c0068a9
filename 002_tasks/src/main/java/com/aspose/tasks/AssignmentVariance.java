/*
 * Computes how far an assignment's current start and finish have moved from its first baseline,
 * measured in working time on the assignment's effective calendar, and stores both as start and
 * finish variance. Each missing baseline date leaves its variance at zero. The result is negative
 * when the baseline date is later than the current date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class AssignmentVariance {

    static void updateVariance(ResourceAssignment assignment) {
        // With no assignment or no baselines the method returns at once, so any variance values
        // already stored are left as they are.
        if (assignment == null || assignment.baselineCount() == 0) {
            return;
        }

        // Only baseline number 0 is used. A baseline start or finish that is missing or has no
        // value falls back to MIN_VALUE, which the checks below treat as "no date".
        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getByNumber(0);
        DateTimeValue nullableBaselineTrueStartDate = ((assignmentBaseline != null && assignmentBaseline.nullableStart().hasValue()) ? assignmentBaseline.nullableStart().getValue() : DateTimeValue.MIN_VALUE).copy();
        DateTimeValue nullableBaselineTrueFinishDate = ((assignmentBaseline != null && assignmentBaseline.nullableFinish().hasValue()) ? assignmentBaseline.nullableFinish().getValue() : DateTimeValue.MIN_VALUE).copy();

        // These zero defaults are what get written for a side whose baseline date is absent.
        ValueAccumulator startVarianceD = ValueAccumulator.ZERO.copy();
        ValueAccumulator finishVarianceD = ValueAccumulator.ZERO.copy();

        if (DateTimeValue.greaterThan(nullableBaselineTrueStartDate, DateTimeValue.MIN_VALUE)) {
            DateTimeValue assignmentActualStart = assignment.getDateValue(Asn.START).copy();

            // A baseline later than the current date gives a negative variance
            if (DateTimeValue.greaterThan(nullableBaselineTrueStartDate, assignmentActualStart))
                ValueAccumulator.negate(assignment.effectiveCalendar().workDuration(assignmentActualStart.copy(), nullableBaselineTrueStartDate.copy())).copyTo(startVarianceD);
            else
                assignment.effectiveCalendar().workDuration(nullableBaselineTrueStartDate.copy(), assignmentActualStart.copy()).copyTo(startVarianceD);
        }

        if (DateTimeValue.greaterThan(nullableBaselineTrueFinishDate, DateTimeValue.MIN_VALUE)) {
            DateTimeValue assignmentActualFinish = assignment.getDateValue(Asn.FINISH).copy();

            // For example, with 8-hour working days, a baseline finish of Friday 17:00 and a
            // current finish of Monday 17:00 gives a working duration of 8 hours and a positive
            // variance. Swapping the two dates takes this branch and gives minus 8 hours.
            if (DateTimeValue.greaterThan(nullableBaselineTrueFinishDate, assignmentActualFinish))
                ValueAccumulator.negate(assignment.effectiveCalendar().workDuration(assignmentActualFinish.copy(), nullableBaselineTrueFinishDate.copy())).copyTo(finishVarianceD);
            else
                assignment.effectiveCalendar().workDuration(nullableBaselineTrueFinishDate.copy(), assignmentActualFinish.copy()).copyTo(finishVarianceD);
        }

        // Both variances are converted to project durations and written on every call that gets
        // past the early return, including zero values.
        assignment.set(Asn.START_VARIANCE.Clone(), assignment.getParentProject().toDuration(startVarianceD.copy()).Clone());
        assignment.set(Asn.FINISH_VARIANCE.Clone(), assignment.getParentProject().toDuration(finishVarianceD.copy()).Clone());
    }
}
