/*
 * Computes slack values and the critical flag for tasks. scheduleProject checks its input and then
 * runs scheduleTask over every task returned by the root's selectAllChildTasks. scheduleTask
 * measures start slack (early start to late start) and finish slack (early finish to late finish)
 * as working time in the task's calendar, and derives free and total slack from them. For
 * incomplete tasks it then adjusts total slack by progress and free slack by a chosen successor
 * link. The order of steps is fixed: updateTotalSlack reads the free slack that updateFreeSlack
 * just stored, and updateCriticalFlag reads the final total slack.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class SlackCalculator {
    static void scheduleProject(Project project) {
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (project.getRootTask() == null) {
            throw new TasksException(StringDecoder.decode(new byte[] {}));
        }

        scheduleTasks(project.getRootTask().selectAllChildTasks());
    }

    static void scheduleTask(Task task) {
        Calendar calendar = task.getCalendarOrDefault();

        // computeSlackRange may overwrite its start argument in place, so it is given copies
        // rather than the values getDate returned.
        DateTimeValue startFreeSlack = task.getDate(Tsk.EARLY_START).copy();
        DateTimeValue finishFreeSlack = task.getDate(Tsk.LATE_START).copy();
        ValueAccumulator startSlack = computeSlackRange(task, calendar, startFreeSlack, finishFreeSlack).copy();

        DateTimeValue startTotalSlack = task.getDate(Tsk.EARLY_FINISH).copy();
        DateTimeValue finishTotalSlack = task.getDate(Tsk.LATE_FINISH).copy();
        ValueAccumulator finishSlack = computeSlackRange(task, calendar, startTotalSlack, finishTotalSlack).copy();

        task.setTimeSpan(Tsk.START_SLACK_TIME_SPAN.Clone(), startSlack.copy());
        task.setTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), finishSlack.copy());

        // Completed tasks get zero for both slacks here and skip the block below, so they end with
        // zero slack and are never marked critical.
        updateFreeSlack(task);
        updateTotalSlack(task);

        if (!task.isCompleted()) {
            // Any progress above zero replaces total slack with the larger of start slack and
            // finish slack.
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0) {
                ValueAccumulator amount = DurationFormat.maxOf(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(), task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy());
                task.setTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), amount.copy());
            }

            if (task.hasSuccessorLinks()) {
                // selectLink may return null. The first successor link is then used, and it exists
                // because hasSuccessorLinks was true.
                TaskLink link = TaskLinkSelector.selectLink(task.getSuccessorLinks());

                if (link == null) {
                    link = EnumerableHelper.first(TaskLink.class, task.getSuccessorLinks());
                }

                // Free slack becomes the working time, in this task's calendar, from this task's
                // early finish to the successor's early start shifted by offsetByLagBackward with
                // the link's lag. This overwrites the value that updateFreeSlack stored.
                ValueAccumulator diffSlack = link.getLagValue();
                DateTimeValue startTimeDiffSlack = link.getSuccTask().getDate(Tsk.EARLY_START).copy();
                DateTimeValue endTimeDiffSlack = TaskScheduler.offsetByLagBackward(startTimeDiffSlack, diffSlack.copy(), calendar).copy();
                ValueAccumulator minSlack = calendar.getWorkTimeSpan(task.getDate(Tsk.EARLY_FINISH).copy(), endTimeDiffSlack.copy());

                task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), minSlack.copy());
            } else {
                // Without successors, free slack is set equal to total slack.
                ValueAccumulator amount = task.getTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN).copy();
                task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), amount.copy());
            }
        }

        updateCriticalFlag(task);
    }

    private static void scheduleTasks(AssignmentList<Task> tasks) {
        Iterator iterator = tasks.iterator();
        // dispose runs in finally, so the iterator is still released when scheduleTask throws
        // partway through the list.
        try {
            while (iterator.hasNext()) {
                scheduleTask((Task) iterator.next());
            }
        } finally {
            // the iterator may hold resources that have to be released
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private static ValueAccumulator computeSlackRange(Task task, Calendar calendar, DateTimeValue start, DateTimeValue finish) {
        boolean changedIndicator = false;

        // For manual tasks outside the calendar, start steps back one whole day at a time until
        // the calendar reports working time at that point.
        if (task.isManualAndOutsideCalendar()) {
            while (!calendar.isWorkingAt(start.copy())) {
                start.addDays(-1.0).copyTo(start);
            }
        }

        // getWorkTimeSpan is always given start no later than finish. A reversed range is swapped
        // and the result negated. Example: early start Tuesday and late start the prior Monday,
        // with 8 working hours between them, gives -8 hours.
        if (DateTimeValue.lessThan(finish.copy(), start.copy())) {
            DateTimeValue temp = start.copy();

            start = finish.copy();
            finish = temp.copy();
            changedIndicator = true;
        }

        ValueAccumulator amount = calendar.getWorkTimeSpan(start.copy(), finish.copy());

        return changedIndicator ? ValueAccumulator.negate(amount).copy() : amount.copy();
    }

    private static void updateCriticalFlag(Task task) {
        Project parentProject = task.getParentProject();
        boolean isCritical;

        if (task.isCompleted()) {
            isCritical = false;
        } else {
            // isAsLate holds only for constraint type 1 in a project whose SCHEDULE_FROM_START
            // value is true.
            boolean isAsLate = task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1 && parentProject.get(Prj.SCHEDULE_FROM_START.Clone()).getValue();

            // The slack threshold is CRITICAL_SLACK_LIMIT times MINUTES_PER_DAY, in minutes. A
            // limit of 2 with 480 minutes per day gives 960, so total slack up to 960 minutes
            // marks the task critical. With a limit of 0, only zero or negative slack does.
            if (task.isFixedConstraint()
                    || isAsLate
                    || task.hasDeadlineBeforeFinish()
                    || ValueAccumulator.lessOrEqual(task.getTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN),
                    ValueAccumulator.fromMinutes((int) parentProject.get(Prj.CRITICAL_SLACK_LIMIT.Clone()) * (int) parentProject.get(Prj.MINUTES_PER_DAY.Clone())))) {
                isCritical = true;
            } else {
                isCritical = false;
            }
        }

        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(isCritical));
    }

    private static void updateFreeSlack(Task task) {
        ValueAccumulator amount;

        if (task.isCompleted()) {
            amount = ValueAccumulator.ZERO;
        } else {
            // Constraint type 1 gets zero free slack, and any other type takes the smaller of
            // start slack and finish slack.
            boolean isNormal = task.get(Tsk.CONSTRAINT_TYPE.Clone()) != 1;
            amount = isNormal
                    ? DurationFormat.minOf(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(),
                    task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : ValueAccumulator.ZERO;
        }

        task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), amount.copy());
    }

    private static void updateTotalSlack(Task task) {
        ValueAccumulator amount;

        if (task.isCompleted()) {
            amount = ValueAccumulator.ZERO;
        } else {
            // For constraint type 1, total slack is the smaller of start slack and finish slack.
            // Otherwise it copies the free slack stored just before, which is why updateFreeSlack
            // must run first.
            boolean isMustStart = task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1;
            amount = isMustStart
                    ? DurationFormat.minOf(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(),
                    task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : task.getTimeSpan(Tsk.FREE_SLACK_TIME_SPAN);
        }

        task.setTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), amount.copy());
    }
}
