package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.TaskPredicate;

class TaskRangeBuilder {
    static DateValue rangeOfChildren(Task subItem) {
        Iterable<Task> subtasks = new FilteringIterator<>(subItem.getChildren().toList(), new TaskPredicate<Task>() {
            @Override
            public boolean test(Task task) {
                return !task.isNull().getValue();
            }
        });

        DateValue min = DateValue.MIN_VALUE.copy();

        for (Task task : subtasks) {
            DateValue finishDate = ProjectDates.earlierIgnoringMin(min.copy(), task.getLateFinishValue().copy());

            finishDate.copyTo(min);
        }

        return min;
    }
}
