package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

// Computes task start and finish dates from the task calendar and the
// calendars of the assigned resources.
final class TaskDateCalc {
    /**
     * Returns d unchanged when the resource calendar is empty; otherwise moves d forward to a
     * working moment of that calendar.
     */
    private static DateValue findAssignmentDate(ResourceAssignment a, DateValue d) {
        if (a.getResourceCalendar().isEmpty())
            return d;

        d = a.getResourceCalendar().needsNextStart(d.copy())
                ? a.getResourceCalendar().getNextStart(d.copy()) : d.copy();

        WorkingTimeIterator iter = new WorkingTimeIterator(a.getResourceCalendar(),
                d.copy());

        // Ends only once the resource calendar reports working time at d, so a calendar with no
        // working time would keep this loop running.
        while (!a.getResourceCalendar().isWorkingTime(d.copy()))
            iter.getSource().advance(iter.getCurrent().copy()).copyTo(d);

        return d;
    }

    /**
     * Keeps the latest of the per-assignment dates. MIN_VALUE marks that no assignment moved the
     * date.
     */
    static DateValue findEarliestStart(Task t, DateValue d) {
        DateValue earliestStart = DateValue.MIN_VALUE.copy();
        DateValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentDate(a, d.copy()).copy();
                if (DateValue.lessThan(earliestStart, currentDay))
                    currentDay.copyTo(earliestStart) ;
            }
        } finally {
            // Runs in finally so a closeable iterator is disposed even if an assignment throws.
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // Also reached when every assignment returned MIN_VALUE, which can happen when d is
        // MIN_VALUE and all resource calendars are empty.
        if (DateValue.areEqual(earliestStart, DateValue.MIN_VALUE))
            earliestStart = adjustToCalendar(t, d.copy())   ;
        return earliestStart;
    }

    /**
     * Only working assignments count here. With the ignore flag set, or with none of them, the
     * date comes from the task calendar alone.
     */
    public static DateValue findLatestStart(Task t, DateValue d) {
        if (t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return adjustToCalendar(t, d.copy())   ;

        ItemList<ResourceAssignment> assignments = t.getWorkingAssignments();
        if (assignments.size() == 0)
            return adjustToCalendar(t, d.copy())   ;

        DateValue currentDay;
        DateValue latestStart = DateValue.MIN_VALUE.copy();
        Iterator<ResourceAssignment> assignmentIterator = assignments.iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentDate(a, d.copy()).copy();
                if (DateValue.greaterThan(currentDay, latestStart))
                    currentDay.copyTo(latestStart) ;
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateValue.areEqual(latestStart, DateValue.MIN_VALUE))
            latestStart = adjustToCalendar(t, d.copy())   ;
        return latestStart;
    }

    /**
     * Only assignments whose resource has its own calendar and that have work segments contribute.
     * Each one contributes the finish of the last split part.
     */
    public static DateValue findEarliestFinish(Task t, DateValue d) {
        if (t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return scheduleWithFlag(t, d.copy(), false);

        DateValue earliestFinish = DateValue.MIN_VALUE.copy();
        DateValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                if (!hasSeparateCalendar(a))
                    continue;

                if (a.getWorkSegments().size() == 0)
                    continue;

                SplitPartCollection slices = new AssignmentSplitter(a).split(d.copy(),
                        t.get(Tsk.DURATION.Clone()).Clone());
                currentDay = slices.getPart(slices.size() - 1).getFinishValue().copy();
                if (DateValue.lessThan(earliestFinish, currentDay))
                    currentDay.copyTo(earliestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // The fallback may write START and FINISH onto the task through adjustFinishStart.
        if (DateValue.areEqual(earliestFinish, DateValue.MIN_VALUE))
            earliestFinish = scheduleWithFlag(t, d.copy(), false)   ;
        return earliestFinish;
    }

    /**
     * Also keeps the latest finish of the qualifying assignments.
     */
    public static DateValue findLatestFinish(Task t, DateValue d) {
        DateValue latestFinish = DateValue.MIN_VALUE.copy();
        DateValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();

                if (!hasSeparateCalendar(a))
                    continue;

                if (a.getWorkSegments().size() == 0)
                    continue;

                SplitPartCollection slices = new AssignmentSplitter(a).split(d.copy(),
                        t.get(Tsk.DURATION.Clone()).Clone());
                currentDay = slices.getPart(slices.size() - 1).getFinishValue().copy();
                if (DateValue.lessThan(latestFinish, currentDay))
                    currentDay.copyTo(latestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }

        // With the ignore flag set, the loop result is discarded and the finish always comes from
        // the task calendar.
        if (!t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            if (!DateValue.areEqual(latestFinish, DateValue.MIN_VALUE))
                return latestFinish;
        return addDurationToStart(t, d.copy())   ;
    }

    /**
     * Order matters: adjustFinishStart may fill START and FINISH, which computeFinishDate then
     * reads. A true flag forces FINISH to be recomputed even when it is already set.
     */
    static DateValue scheduleWithFlag(Task task, DateValue date, boolean flag) {
        adjustFinishStart(task, date.copy(), flag);

        DateValue finishDate = computeFinishDate(task, date.copy());
        return finishDate;
    }

    /**
     * Converts the duration into working time measured from d, then adds that working time back
     * onto d.
     */
    private static DateValue addDurationToStart(Task t, DateValue d) {
        Calendar cal = t.getTaskCalendar();

        DateValue startDate = cal.addDuration(d.copy(),
                t.get(Tsk.DURATION.Clone()).Clone()).copy();

        return cal.addWorkTime(d.copy(), cal.getWorkTime(d.copy(),
                startDate.copy()));
    }

    private static DateValue computeFinishDate(Task task, DateValue date) {
        DateValue finishDate;
        Calendar cal = task.getTaskCalendar();

        // A placeholder has no usable dates of its own, so the project start and a project-derived
        // duration define the span of working time.
        if (task.isPlaceholder()) {
            DateValue projectStart = task.getParentProject().getDateValue(Prj.START_DATE)
                    .copy();

            DateValue pFinishDate = cal.addDuration(projectStart.copy(),
                    task.getParentProject().getDuration(1.0, (byte) 4).Clone())
                    .copy();

            finishDate = cal.addWorkTime(date.copy(),
                    cal.getWorkTime(projectStart.copy(), pFinishDate.copy()));
        } else {

            // Uses raw START and FINISH. The task's current working span is re-applied from the
            // new date.
            TimeSpan newTaskDuration = cal.getWorkTime(
                    task.getRawValueAs(DateValue.class,
                            Tsk.START.Clone()).copy(),
                    task.getRawValueAs(DateValue.class,
                            Tsk.FINISH.Clone()).copy());

            finishDate = cal.addWorkTime(date.copy(), newTaskDuration.copy());
        }

        return finishDate;
    }

    private static DateValue adjustToCalendar(Task t, DateValue date) {
        Calendar cal = t.getTaskCalendar();
        // MIN_VALUE means no date was given, so the result is the task START plus its duration.
        if (DateValue.areEqual(date, DateValue.MIN_VALUE))
            return cal.addDurationWithFlags(t.getDateValue(Tsk.START).copy(),
                    t.get(Tsk.DURATION.Clone()).Clone(), true, false);

        return cal.isWorkingStart(
                date.copy()) ? date
                        : cal.nextWorkingStart(date.copy())      ;
    }

    /**
     * Zero duration returns the date untouched. Otherwise keeps the earliest aligned assignment
     * finish.
     */
    public static DateValue computeResourceFinish(Task task, DateValue date) {
        if (TimeSpan.areEqual(task.get(Tsk.DURATION.Clone()).toTimeSpan(), TimeSpan.ZERO))
            return date;

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return roundToWorkingDay(task, date.copy());

        // Assignments are aligned from the earliest work point, not from the given date.
        DateValue resourceFinish = computeEarliestWork(task, date.copy())   .copy();

        DateValue finishDay = DateValue.MAX_VALUE.copy();
        AssignmentScheduler assTask = new AssignmentScheduler();

        Iterator<ResourceAssignment> assignmentIterator = task.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();

                if (!hasSeparateCalendar(a)
                        || (a.getWorkSegments().size() == 0))
                    continue;

                DateValue assignmentStart = new AssignmentSplitter(a)
                        .alignDate(resourceFinish.copy()).copy()                                  .copy();
                DateValue aFinishDate = assTask.computeNextDate(a, assignmentStart)
                        .copy();
                // The new finish is compared before alignment, but it is stored aligned to the
                // resource calendar's finish.
                if (DateValue.greaterThan(finishDay, aFinishDate))
                    a.getResourceCalendar().alignToFinish(
                            aFinishDate.copy()).copyTo(finishDay);
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // MAX_VALUE means no assignment qualified.
        if (DateValue.areEqual(finishDay, DateValue.MAX_VALUE))
            return roundToWorkingDay(task, resourceFinish.copy())   ;

        // For type 1 the date is returned even after the assignments were scanned.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
            return date;

        return finishDay;
    }

    /**
     * Keeps the earliest of the per-assignment end points. For type 1 the date is returned as is.
     */
    static DateValue computeEarliestWork(Task task, DateValue date) {
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
            return date;

        DateValue earliestWork = DateValue.MAX_VALUE.copy();
        DateValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = task.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentEnd(a, date.copy()).copy();
                if (DateValue.greaterThan(earliestWork, currentDay))
                    currentDay.copyTo(earliestWork) ;
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateValue.areEqual(earliestWork, DateValue.MAX_VALUE))
            earliestWork = roundToWorkingDay(task, date.copy())   ;
        return earliestWork;
    }

    /**
     * Subtasks, the ignore flag, or no working assignments all send the date through the task's
     * own duration instead of the assignments.
     */
    public static DateValue computeLatestWork(Task task, DateValue date) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return applyElapsedDuration(task, date.copy());

        ItemList<ResourceAssignment> assignments = task.getWorkingAssignments();
        if (assignments.size() == 0)
            return applyElapsedDuration(task, date.copy());

        if (task.getSubtaskList().size() > 0)
            return applyElapsedDuration(task, date.copy());

        DateValue currentDay;
        DateValue latestFinish = DateValue.MAX_VALUE.copy();
        Iterator<ResourceAssignment> assignmentIterator = assignments.iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                if (a.getWorkSegments().size() == 0)
                    continue;

                // Each assignment is split backward from the date, and the smallest start wins.
                currentDay = new AssignmentSplitter(a).splitBackward(date.copy())   .getStartValue()   .copy();
                if (DateValue.greaterThan(latestFinish, currentDay))
                    currentDay.copyTo(latestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstanceOf(assignmentIterator, CloseableIterator.class)) {
                CloseableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateValue.areEqual(latestFinish, DateValue.MAX_VALUE))
            latestFinish = applyElapsedDuration(task, date.copy())   ;
        return latestFinish;
    }

    // Elapsed durations are added to the date as plain time; other durations
    // are counted back in working time.
    private static DateValue applyElapsedDuration(Task task, DateValue date) {
        // Must run first: it may fill START from FINISH, and computeStartFromProject reads both.
        adjustStartFinish(task, date.copy());

        DateValue finishDate;
        if (task.get(Tsk.DURATION.Clone()).isElapsed())
        {
            finishDate = DateValue.add(date,
                    task.get(Tsk.DURATION.Clone()).toTimeSpan());
        } else
            finishDate = computeStartFromProject(task, date.copy());
        return finishDate;
    }

    private static DateValue computeStartFromProject(Task task, DateValue date) {
        Calendar cal = task.getTaskCalendar();
        DateValue newFinishDate;

        if (task.isPlaceholder()) {
            DateValue pStartDate = task.getParentProject().getDateValue(Prj.START_DATE)
                    .copy();

            DateValue projectFinish = cal.addDuration(pStartDate.copy(),
                    task.getParentProject().getDuration(1.0, (byte) 4).Clone())
                    .copy();
            newFinishDate = cal.subtractWorkTime(date.copy(),
                    cal.getWorkTime(pStartDate.copy(), projectFinish.copy()));
        } else {
            TimeSpan newDuration = cal
                    .getWorkTime(task.getDateValue(Tsk.START).copy(),
                            task.getDateValue(Tsk.FINISH).copy())
                    .copy();
            newFinishDate = cal.subtractWorkTime(date.copy(), newDuration.copy());
        }

        return newFinishDate;
    }

    /**
     * A date at the very start of a working period is moved to the previous period's finish. A
     * date inside working time stays where it is.
     */
    private static DateValue roundToWorkingDay(Task t, DateValue date) {
        Calendar cal = t.getTaskCalendar();

        if (cal.isWorkingTime(date.copy())
                && !cal.isPeriodStart(date.copy()))
            return date;
        return cal.previousWorkingFinish(date.copy());
    }

    /**
     * Backward counterpart of findAssignmentDate: steps back until the resource calendar reports
     * working time.
     */
    private static DateValue findAssignmentEnd(ResourceAssignment a,
            DateValue d) {
        if (a.getResourceCalendar().isEmpty())
            return d;

        DateValue startDate = a.getResourceCalendar().isPeriodStart(d.copy()) ? a
                .getResourceCalendar().previousWorkingFinish(d.copy())
                : d.copy();
        // Never ends if the calendar has no working time before startDate.
        while (!a.getResourceCalendar().isWorkingTime(startDate.copy()))
            a.getResourceCalendar().stepBack(startDate.copy()).copyTo(startDate) ;

        return startDate;
    }

    /**
     * False for a null resource, an empty calendar, a calendar equal to the task's CALENDAR value,
     * or when the task ignores resource calendars.
     */
    private static boolean hasSeparateCalendar(ResourceAssignment a) {
        Task task = a.getTask();
        Resource resource = a.getResource();
        Calendar rsCal = resource != null ? resource.getCalendar() : null;
        boolean hasSeparateCal = !task.getIgnoreResourceCalendar().getValue()
                && rsCal != null && !rsCal.isEmpty()
                && !rsCal.equals(task.getValueAs(Calendar.class,
                        Tsk.CALENDAR.Clone()));

        return hasSeparateCal;
    }

    /**
     * Changes only a non-placeholder task whose START is still MIN_VALUE.
     */
    private static void adjustStartFinish(Task task, DateValue d) {
        if (task.isPlaceholder())
            return;

        if (DateValue.notEqual(task.getDateValue(Tsk.START), DateValue.MIN_VALUE))
            return;

        try (ProjectStateScope uiScope = new ProjectStateScope(
                task.getParentProject())) {
            // FINISH must be set before START is derived from it by subtracting the duration.
            if (DateValue.areEqual(task.getDateValue(Tsk.FINISH).getDatePart(), DateValue.MIN_VALUE))
                task.setDateValue(Tsk.FINISH.Clone(), d.copy());

            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
            DateValue newStartDate = task.getTaskCalendar().subtractDuration(task.getDateValue(Tsk.FINISH).copy(),
                    duration).copy();
            task.setDateValue(Tsk.START.Clone(), newStartDate);
        }

    }

    /**
     * A set FINISH is kept unless flag is true. Placeholders are never changed.
     */
    private static void adjustFinishStart(Task task, DateValue date, boolean flag) {
        Calendar cal = task.getTaskCalendar();
        if (DateValue.notEqual(task.getDateValue(Tsk.FINISH), DateValue.MIN_VALUE) && !flag)
            return;

        if (task.isPlaceholder())
            return;

        try (ProjectStateScope uiScope = new ProjectStateScope(
                task.getParentProject())) {
            // START is filled before FINISH is computed from it, so FINISH is START plus the
            // duration on the task calendar.
            if (DateValue.areEqual(task.getDateValue(Tsk.START).getDatePart(), DateValue.MIN_VALUE))
                task.setDateValue(Tsk.START.Clone(), date.copy());

            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

            DateValue finishDate = cal.addDuration(task.getDateValue(Tsk.START).copy(),
                    duration).copy();
            task.setDateValue(Tsk.FINISH.Clone(), finishDate);
        }
    }
}
