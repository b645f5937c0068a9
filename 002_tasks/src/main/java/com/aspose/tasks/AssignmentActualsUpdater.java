/*
 * Static helpers that set or clear actual start and finish dates from a percent-complete value,
 * for a task or for a resource assignment. Each branch writes at most one date attribute, and
 * input that matches no branch leaves the attribute as it was. updateAssignmentActualFinish reads
 * the assignment's actual start at 100 percent, so updateAssignmentActualStart should run first
 * when both are updated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AssignmentActualsUpdater {
    /**
     * On a non-milestone task, any value below 100 (for example 0 or 50) ends with the actual
     * finish set to the minimum date. A value of 100 or more, or any milestone, leaves the actual
     * finish untouched.
     */
    static void updateTaskActualFinish(Task task, int percentComplete) {
        if(percentComplete == 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

        if(percentComplete < 100 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

    }

    static void updateAssignmentActualFinish(ResourceAssignment assignment, double percentComplete) {
        // The tolerance is the smallest positive double, so only an exact 100 takes this branch.
        // For example, 99.999 falls to the clearing branch, and 100.5 matches neither branch and
        // changes nothing.
        if(MathHelper.abs(percentComplete - 100.0D) < 4.9E-324D) {
            ValueAccumulator actualWork = assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue();
            // When no actual work is recorded, the task's duration is copied into actualWork, so
            // the finish spans the whole duration. If there is no task, the work stays zero.
            if(ValueAccumulator.areEqual(actualWork, ValueAccumulator.ZERO)) {
                Task task = assignment.get(Asn.TASK.Clone());
                if(task != null) {
                    task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(actualWork);
                }
            }

            // The finish is the actual start advanced by the work on the assignment's calendar, or
            // on the default calendar when it has none.
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getCalendarOrDefault().addWork(assignment.getDateValue(Asn.ACTUAL_START).copy(), actualWork.copy()));
        } else if(percentComplete < 100.0D) {
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

    }

    static void updateAssignmentActualStart(ResourceAssignment assignment, double percentComplete) {
        // Any positive percent copies the planned start into the actual start. Only an exact 0
        // clears it, and a negative value changes nothing.
        if(percentComplete > 0.0D) {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());
        } else if(MathHelper.abs(percentComplete) < 4.9E-324D) {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

    }
}
