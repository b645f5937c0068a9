/*
 * Reduces a task's non-null children to one date by folding each child's late finish date through
 * ProjectDates.earlierIgnoringMin, starting from DateTimeValue.MIN_VALUE. With no such children,
 * the result equals MIN_VALUE.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class TaskRangeBuilder {
    static DateTimeValue rangeOfChildren(Task subItem) {
        Iterable<Task> subtasks = IterableUtils.filter(subItem.getChildren().toList(), new Predicate<Task>() {
            @Override
            public boolean test(Task task) {
                return !task.isNull().getValue();
            }
        });

        // This is a copy because copyTo below writes into min, and that write must not alter the
        // shared MIN_VALUE.
        DateTimeValue min = DateTimeValue.MIN_VALUE.copy();

        for (Task task : subtasks) {
            DateTimeValue finishDate = ProjectDates.earlierIgnoringMin(min.copy(), task.getLateFinishDate().copy());

            finishDate.copyTo(min);
        }

        return min;
    }
}
