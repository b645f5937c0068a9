package com.aspose.tasks;

import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.system.DateValue;

class AssignmentVariance {

    static void updateVariance(ResourceAssignment assignment) {
        if (assignment == null || assignment.baselineCount() == 0) {
            return;
        }

        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getByNumber(0);
        DateValue nullableBaselineTrueStartDate = ((assignmentBaseline != null && assignmentBaseline.nullableStart().hasValue()) ? assignmentBaseline.nullableStart().getValue() : DateValue.MIN_VALUE).copy();
        DateValue nullableBaselineTrueFinishDate = ((assignmentBaseline != null && assignmentBaseline.nullableFinish().hasValue()) ? assignmentBaseline.nullableFinish().getValue() : DateValue.MIN_VALUE).copy();

        Duration startVarianceD = Duration.ZERO.copy();
        Duration finishVarianceD = Duration.ZERO.copy();

        if (DateValue.greaterThan(nullableBaselineTrueStartDate, DateValue.MIN_VALUE)) {
            DateValue assignmentActualStart = assignment.getDateValue(Asn.START).copy();

            // A baseline later than the current date gives a negative variance
            if (DateValue.greaterThan(nullableBaselineTrueStartDate, assignmentActualStart))
                Duration.negate(assignment.effectiveCalendar().workDuration(assignmentActualStart.copy(), nullableBaselineTrueStartDate.copy())).copyTo(startVarianceD);
            else
                assignment.effectiveCalendar().workDuration(nullableBaselineTrueStartDate.copy(), assignmentActualStart.copy()).copyTo(startVarianceD);
        }

        if (DateValue.greaterThan(nullableBaselineTrueFinishDate, DateValue.MIN_VALUE)) {
            DateValue assignmentActualFinish = assignment.getDateValue(Asn.FINISH).copy();

            if (DateValue.greaterThan(nullableBaselineTrueFinishDate, assignmentActualFinish))
                Duration.negate(assignment.effectiveCalendar().workDuration(assignmentActualFinish.copy(), nullableBaselineTrueFinishDate.copy())).copyTo(finishVarianceD);
            else
                assignment.effectiveCalendar().workDuration(nullableBaselineTrueFinishDate.copy(), assignmentActualFinish.copy()).copyTo(finishVarianceD);
        }

        assignment.set(Asn.START_VARIANCE.Clone(), assignment.getParentProject().toDuration(startVarianceD.copy()).Clone());
        assignment.set(Asn.FINISH_VARIANCE.Clone(), assignment.getParentProject().toDuration(finishVarianceD.copy()).Clone());
    }
}
