/*
 * Computes slack and criticality for each task in a project's tree. calculateProject checks the
 * project and its root task, then calculateTaskSlack runs once per task in walkTree order. Each
 * task gets start and finish slack as calendar work time between its early and late dates, then
 * free slack, then total slack, which for constraint types other than 1 copies the free slack just
 * set, so that order matters. Incomplete tasks then have total and free slack refined, and
 * criticality is decided last from the final total slack.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class SlackCalculator
{
    static void calculateProject(Project project)
    {
        if (project == null)
        {
            // A null project raises ArgumentNullException and a project without a root task raises
            // TasksException, both before any task is touched.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (project.getRootTask() == null)
        {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        calculateTasks(project.getRootTask().walkTree());
    }

    static void calculateTaskSlack(Task task)
    {
        Calendar calendar = task.getEffectiveCalendar();

        // Start slack uses the early and late start dates, finish slack the early and late finish
        // dates, both measured on the task's effective calendar.
        ValueAccumulator startSpanValue = getWorkingSpan(task, calendar, task.getDateValue(Tsk.EARLY_START).copy(),
                task.getDateValue(Tsk.LATE_START).copy()).copy();
        ValueAccumulator finishSpanValue = getWorkingSpan(task, calendar, task.getDateValue(Tsk.EARLY_FINISH).copy(),
                task.getDateValue(Tsk.LATE_FINISH).copy()).copy();

        task.setValueInternal(Tsk.START_SLACK_TIME_SPAN.Clone(), startSpanValue.copy());
        task.setValueInternal(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), finishSpanValue.copy());

        updateFreeSlack(task);
        updateTotalSlack(task);

        if (!task.isComplete())
        {
            // Once work has begun, total slack becomes the smaller of start and finish slack; for
            // example 120 and 60 minutes give 60.
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
            {
                task.setValueInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(),
                        DurationFormat.minOf(task.get(Tsk.START_SLACK_TIME_SPAN).copy(),
                        task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy()).copy());
            }

            if (task.hasSuccessors())
            {
                // The selector's link is used, falling back to the first successor link; free
                // slack becomes work time from this task's early finish to the successor's early
                // start minus lag, replacing the value updateFreeSlack set.
                TaskLink link = TaskLinkSelector.selectLink(task.getSuccessorLinkList());

                if (link == null)
                {
                    link = IterableUtils.firstOrDefault(TaskLink.class, task.getSuccessorLinkList());
                }

                final TaskLink link1 = link;

                DateTimeValue scheduledFinish = ScheduleCalculator.subtractLag(
                        link1.getSuccTask().getDateValue(Tsk.EARLY_START).copy(), link1.getLagValue().copy(), calendar).copy();
                ValueAccumulator value =
                        calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_FINISH).copy(), scheduledFinish.copy());
                task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(), value.copy());
            }
            else
            {
                // Without successors, free slack equals the total slack just settled.
                task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(),
                        task.get(Tsk.TOTAL_SLACK_TIME_SPAN).copy());
            }
        }

        updateCriticality(task);
    }

    private static void calculateTasks(AssignmentList<Task> tasks)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                calculateTaskSlack((Task) iterator.next());
            }
        }
        finally
        {
            // The iterator is disposed even when a task calculation throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private static ValueAccumulator getWorkingSpan(Task task, Calendar calendar, DateTimeValue early, DateTimeValue late)
    {
        // step the start back day by day until it lands on a working date
        if (task.isManualOutsideCalendar())
        {
            // Only tasks for which isManualOutsideCalendar is true get this adjustment, and early
            // is moved in place before the span is measured.
            while (!calendar.isWorkingDay(early.copy()))
            {
                early.addDays(-1.0).copyTo(early);
            }
        }

        return calendar.getWorkTimeBetween(early.copy(), late.copy());
    }

    private static void updateCriticality(Task task)
    {
        if (task.isComplete())
        {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
        }
        else
        {
            // Constraint type 1 counts toward criticality only when the project is scheduled from
            // its start.
            boolean sflExcluded = (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1)
                    && task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();

            // The slack limit is in days and is converted to minutes; for example a limit of 1
            // with 480 minutes per day marks total slack of 480 minutes or less as critical.
            if (task.isConstrained() || sflExcluded || task.hasDeadlineViolation()
                    || ValueAccumulator.lessOrEqual(task.get(Tsk.TOTAL_SLACK_TIME_SPAN),
                            ValueAccumulator.fromMinutes(task.getParentProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone())
                                * task.getParentProject().get(Prj.MINUTES_PER_DAY.Clone()))))
            {
                task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
            }
            else
            {
                task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
            }
        }
    }

    private static void updateFreeSlack(Task task)
    {
        if (task.isComplete())
        {
            task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.ZERO.copy());
        }
        else
        {
            // For constraint type 1 free slack is zero; for any other type it is the larger of
            // start and finish slack.
            boolean sflExcluded = (task.get(Tsk.CONSTRAINT_TYPE.Clone()) != 1);
            ValueAccumulator value = sflExcluded
                    ? DurationFormat
                            .maxOf(task.get(Tsk.START_SLACK_TIME_SPAN).copy(),
                            task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : ValueAccumulator.ZERO;
            task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(), value.copy());
        }
    }

    private static void updateTotalSlack(Task task)
    {
        if (task.isComplete())
        {
            task.setValueInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.ZERO.copy());
        }
        else
        {
            // Both branches yield the larger of start and finish slack: type 1 computes it
            // directly, and other types copy the free slack that updateFreeSlack just set to that
            // maximum.
            boolean sflExcluded = (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1);
            ValueAccumulator value = sflExcluded ? DurationFormat
                    .maxOf(task.get(Tsk.START_SLACK_TIME_SPAN).copy(),
                    task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : task.get(Tsk.FREE_SLACK_TIME_SPAN);
            task.setValueInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), value.copy());
        }
    }
}
