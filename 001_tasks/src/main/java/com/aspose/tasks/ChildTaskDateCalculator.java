/*
 * Folds the late finish dates of a task's non-null children through
 * ProjectDates.earlierIgnoringMin, seeded with DateTimeValue.MIN_VALUE, and returns MIN_VALUE when
 * no child passes the filter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ChildTaskDateCalculator
{
    static DateTimeValue collect(final Task task)
    {
        final Iterable<Task> children =
                IterableUtils.filter(task.getChildren().toList(), new Predicate<Task>()
                {
                    @Override
                    public boolean test(Task item)
                    {
                        // Children whose isNull flag is set are left out of the fold.
                        return !item.isNull().getValue();
                    }
                });
        DateTimeValue rangeEnd = DateTimeValue.MIN_VALUE.copy();
        for (final Task subtask : children)
        {
            ProjectDates
                    .earlierIgnoringMin(rangeEnd.copy(), subtask.getLateFinishDate().copy()).copyTo(rangeEnd);
        }
        return rangeEnd;
    }
}
