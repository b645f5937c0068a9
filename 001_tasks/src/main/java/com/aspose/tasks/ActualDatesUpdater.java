/*
 * Sets or clears the actual start and finish of tasks and resource assignments from a completion
 * percentage. A date is cleared by writing DateTimeValue.MIN_VALUE, which the scheduling code
 * compares against to decide whether an actual date is set. The assignment finish is built from
 * the assignment's current actual start, so that value must already be in place when the finish is
 * updated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ActualDatesUpdater {
  /**
   * Milestones are excluded from both checks, so a milestone keeps its actual finish at any
   * percentage; for other tasks any value below 100, including 0, clears it, and 100 or more
   * leaves it unchanged.
   */
  static void updateTaskActualFinish(Task task, int percentComplete) {
    if (percentComplete == 0 && !NullableBool.to_Boolean(
      task.get(Tsk.IS_MILESTONE.Clone()))) {
      task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(),
        DateTimeValue.MIN_VALUE.copy());
    }

    if (percentComplete < 100 && !NullableBool.to_Boolean(
      task.get(Tsk.IS_MILESTONE.Clone()))) {
      task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(),
        DateTimeValue.MIN_VALUE.copy());
    }
  }

  static void updateAssignmentActualFinish(ResourceAssignment assignment,
                                           double percentWorkComplete) {
    // The difference must be below the smallest positive double, so only an exact 100 takes this
    // branch; values above 100 match neither branch and leave the actual finish as it is.
    if (MathHelper.abs(percentWorkComplete - 100.0) < Double.MIN_VALUE) {
      // Copied so that writing the task duration into it below does not change the assignment's
      // stored actual work.
      ValueAccumulator actualWork = assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()
        .copy();
      if (ValueAccumulator.areEqual(actualWork, ValueAccumulator.ZERO)) {
        // If actual work is not set for the assignment, take the task duration instead.
        Task task = assignment.getTask();
        if (task != null) {
          task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(actualWork);
        }
      }

      // Finish is the actual start plus the work on the assignment's calendar; for example, 16
      // hours from the start of a day on a calendar with 8 working hours a day ends at the close
      // of the second working day.
      assignment.setValueInternal(Asn.ACTUAL_FINISH.Clone(),
        assignment.getCalendarOrDefault().addWork(
          assignment.getDateValue(Asn.ACTUAL_START).copy(),
          actualWork.copy()).copy());
    } else if (percentWorkComplete < 100.0) {
      assignment.setValueInternal(Asn.ACTUAL_FINISH.Clone(),
        DateTimeValue.MIN_VALUE.copy());
    }
  }

  static void updateAssignmentActualStart(ResourceAssignment assignment,
                                          double percentWorkComplete) {
    // Actual start takes the planned start once any work is done, or for a zero-work assignment
    // whose task has started; an exact 0 otherwise clears it, and a negative value changes
    // nothing.
    if (percentWorkComplete > 0.0
      || (ValueAccumulator
      .areEqual(assignment.getWork().getTimeSpanValue(), ValueAccumulator.ZERO) && DateTimeValue.notEqual(
      assignment.getTask().getActualStartDate(), DateTimeValue.MIN_VALUE))) {
      assignment.setValueInternal(Asn.ACTUAL_START.Clone(),
        assignment.getDateValue(Asn.START).copy());
    } else if (MathHelper.abs(percentWorkComplete) < Double.MIN_VALUE) {
      assignment.setValueInternal(Asn.ACTUAL_START.Clone(),
        DateTimeValue.MIN_VALUE.copy());
    }
  }
}
