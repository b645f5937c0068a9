/*
 * Sets a task's START_VARIANCE and FINISH_VARIANCE by comparing its start and finish with baseline
 * 0, measured as working time on the task's effective calendar and converted by task.toDuration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class VarianceCalculator {
  final void computeVariances(Task task) {
    Calendar cal = task.getEffectiveCalendar();
    TaskBaseline base = task.getBaselines().findByNumber(0);
    DateTimeValue blStart = base != null ? base.copyStart() : DateTimeValue.MIN_VALUE;
    blStart = blStart.copy();
    DateTimeValue blFinish = base != null ? base.copyFinish() : DateTimeValue.MIN_VALUE;
    blFinish = blFinish.copy();

    // A missing baseline, or a baseline start equal to MIN_VALUE, gives a zero variance.
    if (DateTimeValue.areEqual(blStart, DateTimeValue.MIN_VALUE)) {
      task.set(Tsk.START_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
    } else {
      // When the baseline is earlier, the value is getWorkTimeBetween(start, baseline) negated;
      // otherwise, including equal dates, it is the work of getWorkUnitBetween(baseline, start).
      task.set(Tsk.START_VARIANCE.Clone(),
          (DateTimeValue.lessThan(blStart, task.getDateValue(Tsk.START))
              ? task.toDuration(ValueAccumulator.negate(cal.getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), blStart.copy())).copy())
              : task.toDuration(cal.getWorkUnitBetween(blStart.copy(), task.getDateValue(Tsk.START).copy()).getWork()))
                  .Clone());
    }

    // Finish follows the same rules as start.
    if (DateTimeValue.areEqual(blFinish, DateTimeValue.MIN_VALUE)) {
      task.set(Tsk.FINISH_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
    } else {
      task.set(
          Tsk.FINISH_VARIANCE.Clone(),
          (DateTimeValue.lessThan(blFinish, task.getDateValue(Tsk.FINISH))
              ? task.toDuration(ValueAccumulator.negate(cal.getWorkTimeBetween(task.getDateValue(Tsk.FINISH).copy(), blFinish.copy())).copy())
              : task.toDuration(cal.getWorkUnitBetween(blFinish.copy(), task.getDateValue(Tsk.FINISH).copy()).getWork()))
                  .Clone());
    }
  }
}
