package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.ItemFilter;

class ChildTaskDateCalculator
{
    static DateTimeValue collect(final Task task)
    {
        final Iterable<Task> children =
                new FilteredIterator<Task>(task.getChildren().toList(), new ItemFilter<Task>()
                {
                    @Override
                    public boolean accept(Task item)
                    {
                        return !item.isNull().getValue();
                    }
                });
        DateTimeValue rangeEnd = DateTimeValue.minValue.cloneValue();
        for (final Task subtask : children)
        {
            TimeRangeUtils
                    .minSkipMin(rangeEnd.cloneValue(), subtask.getLateFinishDate().cloneValue()).copyTo(rangeEnd);
        }
        return rangeEnd;
    }
}
