/*
 * Moves unfinished work that lies before a given date so that it starts at that date.
 * rescheduleTasks walks the given tasks inside a ProjectScope, and rescheduleTask decides for each
 * task whether it may move. rescheduleTask then calls rescheduleAssignment for each assignment,
 * and only when an assignment moved does the task get new dates and a refreshed schedule. After
 * all tasks, SummaryScheduler clears the root's child data and the root is recalculated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskRescheduler {

    static void rescheduleTasks(final Project parent, final DateTimeValue finish, final ItemList<Task> tasks) {

        // The scope is disposed in the finally block even when rescheduling throws.
        final ClosableIterator scope = (new ProjectScope(parent));
        try {
            Iterator tasksEnum = tasks.iterator();
            try {
                Task task;
                while (tasksEnum.hasNext()) {
                    task = (Task) tasksEnum.next();
                    // Summary tasks are skipped. Each other task gets its own copy of finish, so
                    // no callee can alter the caller's value.
                    if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                        continue;
                    }
                    rescheduleTask(task, finish.copy());
                }
            } finally {
                if (TypeUtil.isInstance(tasksEnum, ClosableIterator.class)) {
                    ((ClosableIterator)tasksEnum).dispose();
                }
            }
            SummaryScheduler.clearChildTasks(parent.getRootTask());
            parent.getRootTask().recalculateRoot(true);
        } finally {
            if (scope != null) {
                scope.dispose();
            }
        }
    }

    private static void rescheduleTask(final Task task, final DateTimeValue finish) {
        // A task is left alone when its work is fully complete, when it starts after the finish
        // date, or when it is in progress and the project does not split in-progress tasks.
        if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
            return;
        }
        if (DateTimeValue.greaterThan(task.getValueInternal(Tsk.START), finish)) {
            return;
        }
        final int percentComplete = task.getPercentComplete();
        if (percentComplete > 0) {
            if (!(NullableBool.to_Boolean(task.getParentProject().getSplitsInProgressTasks()))) {
                return;
            }
        }
        final Calendar calendar = task.getEffectiveCalendar();
        boolean changed = false;
        Iterator rasIt = task.getAssignments().iterator();
        try {
            while (rasIt.hasNext()) {
                // The compound OR does not short-circuit, so every assignment is visited even
                // after one has changed.
                changed |= rescheduleAssignment((ResourceAssignment) rasIt.next(), finish.copy());
            }
        } finally {
            if (TypeUtil.isInstance(rasIt, ClosableIterator.class)) {
                ((ClosableIterator)rasIt).dispose();
            }
        }
        if (!changed) {
            return;
        }
        if (percentComplete > 0) {
            // An in-progress task resumes at finish if that is the start of working time, and
            // otherwise at the calendar's next working start. A task not yet started gets finish
            // as its constraint date, constraint type 4, and a start equal to that date.
            DateTimeValue start = calendar.isFirstWorkingTimeStart(finish.copy()) ? finish : calendar.nextWorkingStart(finish.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), start.copy());
            task.set(Tsk.IS_RESUME_VALID.Clone(), new NullableBool(true));
        } else {
            task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), finish.copy());
            task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(4));
            task.putValue(Tsk.START.Clone(), task.getDateValue(Tsk.CONSTRAINT_DATE).copy());
        }
        task.refreshSchedule();
        if (percentComplete > 0) {
            task.recalculateDurations();
        }
        // If the refreshed task still shows zero percent complete, stop and resume are reset to
        // the minimum date.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
            task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
        }
    }

    private static boolean rescheduleAssignment(final ResourceAssignment ra, final DateTimeValue finish) {
        // An assignment is left unchanged when it starts after finish, has all its work complete,
        // or already resumes at or after finish; false tells the caller that nothing moved.
        if (DateTimeValue.greaterThan(ra.getDateValue(Asn.START), finish)) {
            return false;
        }
        final int workComplete = ra.getPercentWorkComplete();
        if (workComplete == 100) {
            return false;
        }
        if (DateTimeValue.greaterThan(ra.getDateValue(Asn.START), finish)) {
            if (workComplete > 0) {
                return false;
            }
        }
        if (DateTimeValue.greaterOrEqual(ra.getDateValue(Asn.RESUME), finish)) {
            return false;
        }
        // The first time an assignment is rescheduled, its current segment lists are kept as its
        // starting timephased data, and later calls reuse that copy.
        if (ra.getStartTimephasedB() == null) {
            ra.setStartTimephasedB(ra.getTypeOneSegments());
            ra.setStartTimephasedA(ra.getTypeTwoSegments());
        }
        final Calendar calendar = ra.getCalendarOrDefault();
        final DateTimeValue calendarFinish = (calendar.isFirstWorkingTimeStart(finish.copy()) ? finish : calendar.nextWorkingStart(finish.copy())).copy();

        CalendarSegmentBuilder timephasedData = ra.getStartTimephasedB();
        // For started work the list first goes through trimLeadingZero and is then shifted by
        // copyWithStart to begin at the adjusted finish.
        if (workComplete > 0) {
            timephasedData = TimephasedMath.trimLeadingZero(ra.getStartTimephasedB());
        }
        ra.setStartTimephasedB(TimephasedMath.copyWithStart(timephasedData, calendar, calendarFinish.copy()));
        if (workComplete > 0) {
            // Started work keeps its start and gets a resume date, while unstarted work clears
            // resume and stop and moves its start.
            ra.setResumeValue(TimephasedMath.getStartDate(ra.getStartTimephasedB()).copy());
        } else {
            ra.setResumeValue(DateTimeValue.MIN_VALUE.copy());
            ra.setStopValue(DateTimeValue.MIN_VALUE.copy());
            ra.setStartValue(TimephasedMath.getStartDate(ra.getStartTimephasedB()).copy());
        }
        // The new finish comes from the shifted data and the calendar, and the cached timephased
        // data is then cleared.
        final DateTimeValue raFinish = TimephasedMath.getEndDate(ra.getStartTimephasedB(), calendar).copy();
        ra.setDateAttribute(Asn.FINISH.Clone(), raFinish.copy());
        ra.clearTimephasedData();
        return true;
    }
}
