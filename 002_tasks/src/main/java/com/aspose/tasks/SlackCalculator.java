package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.Amount;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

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

        DateValue startFreeSlack = task.getDate(Tsk.EARLY_START).copy();
        DateValue finishFreeSlack = task.getDate(Tsk.LATE_START).copy();
        Amount startSlack = computeSlackRange(task, calendar, startFreeSlack, finishFreeSlack).copy();

        DateValue startTotalSlack = task.getDate(Tsk.EARLY_FINISH).copy();
        DateValue finishTotalSlack = task.getDate(Tsk.LATE_FINISH).copy();
        Amount finishSlack = computeSlackRange(task, calendar, startTotalSlack, finishTotalSlack).copy();

        task.setTimeSpan(Tsk.START_SLACK_TIME_SPAN.Clone(), startSlack.copy());
        task.setTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), finishSlack.copy());

        updateFreeSlack(task);
        updateTotalSlack(task);

        if (!task.isCompleted()) {
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0) {
                Amount amount = AmountMath.max(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(), task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy());
                task.setTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), amount.copy());
            }

            if (task.hasSuccessorLinks()) {
                TaskLink link = TaskLinkSelector.selectLink(task.getSuccessorLinks());

                if (link == null) {
                    link = EnumerableHelper.first(TaskLink.class, task.getSuccessorLinks());
                }

                Amount diffSlack = link.getLagSpan();
                DateValue startTimeDiffSlack = link.getSuccTask().getDate(Tsk.EARLY_START).copy();
                DateValue endTimeDiffSlack = TaskScheduler.offsetByLagBackward(startTimeDiffSlack, diffSlack.copy(), calendar).copy();
                Amount minSlack = calendar.getWorkTimeSpan(task.getDate(Tsk.EARLY_FINISH).copy(), endTimeDiffSlack.copy());

                task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), minSlack.copy());
            } else {
                Amount amount = task.getTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN).copy();
                task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), amount.copy());
            }
        }

        updateCriticalFlag(task);
    }

    private static void scheduleTasks(ItemIterable<Task> tasks) {
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                scheduleTask((Task) iterator.next());
            }
        } finally {
            // the iterator may hold resources that have to be released
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private static Amount computeSlackRange(Task task, Calendar calendar, DateValue start, DateValue finish) {
        boolean changedIndicator = false;

        if (task.isManualAndOutsideCalendar()) {
            while (!calendar.isWorkingAt(start.copy())) {
                start.addDays(-1.0).copyTo(start);
            }
        }

        if (DateValue.lessThan(finish.copy(), start.copy())) {
            DateValue temp = start.copy();

            start = finish.copy();
            finish = temp.copy();
            changedIndicator = true;
        }

        Amount amount = calendar.getWorkTimeSpan(start.copy(), finish.copy());

        return changedIndicator ? Amount.negate(amount).copy() : amount.copy();
    }

    private static void updateCriticalFlag(Task task) {
        Project parentProject = task.getParentProject();
        boolean isCritical;

        if (task.isCompleted()) {
            isCritical = false;
        } else {
            boolean isAsLate = task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1 && parentProject.get(Prj.SCHEDULE_FROM_START.Clone()).getValue();

            if (task.isFixedConstraint()
                    || isAsLate
                    || task.hasDeadlineBeforeFinish()
                    || Amount.lessThanOrEqual(task.getTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN),
                    Amount.fromMinutes((int) parentProject.get(Prj.CRITICAL_SLACK_LIMIT.Clone()) * (int) parentProject.get(Prj.MINUTES_PER_DAY.Clone())))) {
                isCritical = true;
            } else {
                isCritical = false;
            }
        }

        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(isCritical));
    }

    private static void updateFreeSlack(Task task) {
        Amount amount;

        if (task.isCompleted()) {
            amount = Amount.ZERO;
        } else {
            boolean isNormal = task.get(Tsk.CONSTRAINT_TYPE.Clone()) != 1;
            amount = isNormal
                    ? AmountMath.min(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(),
                    task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : Amount.ZERO;
        }

        task.setTimeSpan(Tsk.FREE_SLACK_TIME_SPAN.Clone(), amount.copy());
    }

    private static void updateTotalSlack(Task task) {
        Amount amount;

        if (task.isCompleted()) {
            amount = Amount.ZERO;
        } else {
            boolean isMustStart = task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1;
            amount = isMustStart
                    ? AmountMath.min(task.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).copy(),
                    task.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).copy())
                    : task.getTimeSpan(Tsk.FREE_SLACK_TIME_SPAN);
        }

        task.setTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), amount.copy());
    }
}
