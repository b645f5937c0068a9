package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AssignmentVarianceCalculator {


    final void updateVariances(ResourceAssignment mpxjAssignment) {
        AssignmentBaseline baseline = mpxjAssignment.getBaselines().getBaseline(0);

        DateTimeValue baselineStart = ((baseline == null || baseline.getRawStart() == null)

                ? DateTimeValue.MIN_VALUE
                : baseline.getRawStart()).copy();

        DateTimeValue baselineFinish = ((baseline == null || baseline.getRawFinish() == null)

                ? DateTimeValue.MIN_VALUE
                : baseline.getRawFinish()).copy();

        ValueAccumulator startVariance = ValueAccumulator.ZERO.copy();
        ValueAccumulator finishVariance = ValueAccumulator.ZERO.copy();

        if (DateTimeValue.greaterThan(baselineStart, DateTimeValue.MIN_VALUE)) {
            DateTimeValue start = mpxjAssignment.getDateValue(Asn.START).copy();
            if (DateTimeValue.greaterThan(baselineStart, start)) {
                ValueAccumulator.negate(mpxjAssignment.getCalendarOrDefault().getWorkUnitBetween(start.copy(), baselineStart.copy()).getTimeSpan()).copyTo(startVariance);
            } else {
                mpxjAssignment.getCalendarOrDefault().getWorkUnitBetween(baselineStart.copy(), start.copy()).getTimeSpan().copyTo(startVariance);
            }
        }

        if (DateTimeValue.greaterThan(baselineFinish, DateTimeValue.MIN_VALUE)) {
            DateTimeValue finish = mpxjAssignment.getDateValue(Asn.FINISH).copy();
            if (DateTimeValue.greaterThan(baselineFinish, finish)) {
                ValueAccumulator.negate(mpxjAssignment.getCalendarOrDefault().getWorkUnitBetween(finish.copy(), baselineFinish.copy()).getTimeSpan()).copyTo(finishVariance);
            } else {
                mpxjAssignment.getCalendarOrDefault().getWorkUnitBetween(baselineFinish.copy(), finish.copy()).getTimeSpan().copyTo(finishVariance);
            }
        }

        mpxjAssignment.set(Asn.START_VARIANCE.Clone(), mpxjAssignment.getParentProject().toProjectDuration(startVariance.copy()).Clone());
        mpxjAssignment.set(Asn.FINISH_VARIANCE.Clone(), mpxjAssignment.getParentProject().toProjectDuration(finishVariance.copy()).Clone());
    }
}
