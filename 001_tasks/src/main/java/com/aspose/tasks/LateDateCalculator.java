/*
 * Derives a late date for a task from its children. Children that pass Not(IsNullCondition) are
 * sorted with TaskLateStartComparator, and the first one's LATE_START seeds the search.
 * computeLateDate then returns TaskTreeCollector's result when every listed child is manual with
 * text. Otherwise it lowers the seed to the earliest set start among children flagged IS_MANUAL.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Calculator for 'late dates'.
 */
class LateDateCalculator {
    private final Task task;

    public LateDateCalculator(Task task) {
        this.task = task;
    }

    /**
     * Calculates the late date from the task's children.
     */
    final DateTimeValue calculateLateDate() {
        // get(0) below requires at least one child to pass the filter.
        ItemList notNullLateStartTasks = CollectionUtil.filterByCondition(this.task.getChildren(),
                new Not(new IsNullCondition()));
        notNullLateStartTasks.sort(new TaskLateStartComparator());
        return computeLateDate(notNullLateStartTasks,
                ((Task) notNullLateStartTasks.get(0)).getDateValue(Tsk.LATE_START).unwrap().unwrap()).unwrap();
    }

    /**
     * Writes TaskTreeCollector.collect(task) and returns true only when every task is manual with
     * text, which includes an empty list. Otherwise it writes MIN_VALUE and returns false.
     */
    private boolean updateDates(Collection2<Task> lateDates, final DateTimeValue[] updateResult) {
        for (int i = 0; i < lateDates.size(); i++) {
            final Task lateDate = lateDates.get(i);
            if (!lateDate.isManualWithText()) {
                DateTimeValue.MIN_VALUE.copyTo(updateResult[0]);
                return false;
            }
        }
        TaskTreeCollector.collect(this.task).copyTo(updateResult[0]);
        return true;
    }

    private DateTimeValue computeLateDate(Collection2<Task> lateDates, DateTimeValue lateDate) {
        DateTimeValue result = new DateTimeValue();
        DateTimeValue[] updateResult = {result};
        final boolean isWorkDayCopyNeeded = this.updateDates(lateDates, updateResult);
        result = updateResult[0];
        // The collected date wins outright; the seed and manual starts are used only otherwise.
        if (isWorkDayCopyNeeded) return result;
        lateDate.copyTo(result);
        for (int i = 0; i < lateDates.size(); i++) {
            final Task task = lateDates.get(i);
            if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
                final DateTimeValue start = task.getDateValue(Tsk.START).unwrap();
                // A MIN_VALUE start counts as unset and is skipped. For example, seed day 10 with
                // manual starts MIN_VALUE and day 8 gives day 8.
                if (DateTimeValue.greaterThan(start, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(start, result)) {
                    start.copyTo(result);
                }
            }
        }
        return result;
    }
}
