package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.Duration;

final class VarianceCalculator {
  final void computeVariances(Task task) {
    Calendar cal = task.getCalendarOrDefault();
    TaskBaseline base = task.getBaselines().getByNumber(0);
    DateValue blStart = base != null ? base.getStartValue() : DateValue.EMPTY;
    blStart = blStart.copy();
    DateValue blFinish = base != null ? base.getFinishValue() : DateValue.EMPTY;
    blFinish = blFinish.copy();

    if (DateValue.areEqual(blStart, DateValue.EMPTY)) {
      task.set(Tsk.START_VARIANCE.Clone(), task.toDuration(Duration.ZERO.copy()).Clone());
    } else {
      task.set(Tsk.START_VARIANCE.Clone(),
          (DateValue.isBefore(blStart, task.getDateValue(Tsk.START))
              ? task.toDuration(Duration.negate(cal.getWorkingTime(task.getDateValue(Tsk.START).copy(), blStart.copy())).copy())
              : task.toDuration(cal.getWorkingTime(blStart.copy(), task.getDateValue(Tsk.START).copy()).copy()))
                  .Clone());
    }

    if (DateValue.areEqual(blFinish, DateValue.EMPTY)) {
      task.set(Tsk.FINISH_VARIANCE.Clone(), task.toDuration(Duration.ZERO.copy()).Clone());
    } else {
      task.set(
          Tsk.FINISH_VARIANCE.Clone(),
          (DateValue.isBefore(blFinish, task.getDateValue(Tsk.FINISH))
              ? task.toDuration(Duration.negate(cal.getWorkingTime(task.getDateValue(Tsk.FINISH).copy(), blFinish.copy())).copy())
              : task.toDuration(cal.getWorkingTime(blFinish.copy(), task.getDateValue(Tsk.FINISH).copy()).copy()))
                  .Clone());
    }
  }
}
