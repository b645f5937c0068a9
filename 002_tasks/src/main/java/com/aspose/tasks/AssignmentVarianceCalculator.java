package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

final class AssignmentVarianceCalculator {


    final void updateVariances(ResourceAssignment mpxjAssignment) {
        AssignmentBaseline baseline = mpxjAssignment.getBaselines().getBaseline(0);

        DateTicks baselineStart = ((baseline == null || baseline.getRawStart() == null)

                ? DateTicks.MIN_VALUE
                : baseline.getRawStart()).copy();

        DateTicks baselineFinish = ((baseline == null || baseline.getRawFinish() == null)

                ? DateTicks.MIN_VALUE
                : baseline.getRawFinish()).copy();

        TimeUnits startVariance = TimeUnits.ZERO.copy();
        TimeUnits finishVariance = TimeUnits.ZERO.copy();

        if (DateTicks.isGreater(baselineStart, DateTicks.MIN_VALUE)) {
            DateTicks start = mpxjAssignment.getDateValue(Asn.START).copy();
            if (DateTicks.isGreater(baselineStart, start)) {
                TimeUnits.negate(mpxjAssignment.getCalendar().getWorkingHoursBetween(start.copy(), baselineStart.copy()).getTimeSpan()).copyTo(startVariance);
            } else {
                mpxjAssignment.getCalendar().getWorkingHoursBetween(baselineStart.copy(), start.copy()).getTimeSpan().copyTo(startVariance);
            }
        }

        if (DateTicks.isGreater(baselineFinish, DateTicks.MIN_VALUE)) {
            DateTicks finish = mpxjAssignment.getDateValue(Asn.FINISH).copy();
            if (DateTicks.isGreater(baselineFinish, finish)) {
                TimeUnits.negate(mpxjAssignment.getCalendar().getWorkingHoursBetween(finish.copy(), baselineFinish.copy()).getTimeSpan()).copyTo(finishVariance);
            } else {
                mpxjAssignment.getCalendar().getWorkingHoursBetween(baselineFinish.copy(), finish.copy()).getTimeSpan().copyTo(finishVariance);
            }
        }

        mpxjAssignment.set(Asn.START_VARIANCE.Clone(), mpxjAssignment.getParentProject().createDuration(startVariance.copy()).Clone());
        mpxjAssignment.set(Asn.FINISH_VARIANCE.Clone(), mpxjAssignment.getParentProject().createDuration(finishVariance.copy()).Clone());
    }
}
