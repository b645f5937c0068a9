package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

class AssignmentActualsUpdater {
    static void updateTaskActualFinish(Task task, int percentComplete) {
        if(percentComplete == 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            task.setDateValue(Tsk.ACTUAL_FINISH.Clone(), DateTicks.NONE.toDate());
        }

        if(percentComplete < 100 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            task.setDateValue(Tsk.ACTUAL_FINISH.Clone(), DateTicks.NONE.toDate());
        }

    }

    static void updateAssignmentActualFinish(ResourceAssignment assignment, double percentComplete) {
        if(MathHelper.abs(percentComplete - 100.0D) < 4.9E-324D) {
            TimeUnits actualWork = assignment.get(Asn.ACTUAL_WORK.Clone()).getInternal().getValue();
            if(TimeUnits.isEqual(actualWork, TimeUnits.DEFAULT_UNIT)) {
                Task task = assignment.get(Asn.TASK.Clone());
                if(task != null) {
                    task.get(Tsk.DURATION.Clone()).getInternal().setValue(actualWork);
                }
            }

            assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), assignment.getCalendar().addWork(assignment.getDateValue(Asn.ACTUAL_START).toDate(), actualWork.getValue()).toDate());
        } else if(percentComplete < 100.0D) {
            assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), DateTicks.NONE.toDate());
        }

    }

    static void updateAssignmentActualStart(ResourceAssignment assignment, double percentComplete) {
        if(percentComplete > 0.0D) {
            assignment.setDateValue(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).toDate());
        } else if(MathHelper.abs(percentComplete) < 4.9E-324D) {
            assignment.setDateValue(Asn.ACTUAL_START.Clone(), DateTicks.NONE.toDate());
        }

    }
}
