/*
 * Static helpers that move a task date to a start or finish fitting the working time of the task
 * calendar and of each assigned resource's calendar. The search methods walk the task's
 * assignments and ask each one for a candidate date. The candidate comes either directly from the
 * assignment calendar or from AssignmentSplitter and ScheduleUpdater when split parts exist. The
 * candidates are folded into a maximum or minimum, seeded with DateTimeValue.MIN_VALUE or
 * MAX_VALUE. When the seed survives, for example because no assignment qualifies or the
 * IGNORE_RESOURCE_CALENDAR flag is set, the result falls back to the task's effective calendar
 * alone. Some fallbacks first write a missing START or FINISH back into the task inside a
 * ProjectScope, because the duration math that follows reads those attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

// Computes task start and finish dates from the task calendar and the
// calendars of the assigned resources.
final class TaskDateCalc {
    /**
     * Gives the per-assignment start candidate: d itself when the assignment calendar is empty,
     * otherwise d moved by that calendar until it contains working time.
     */
    private static DateTimeValue findAssignmentDate(ResourceAssignment a, DateTimeValue d) {
        if (a.getCalendarOrDefault().isEmpty())
            return d;

        d = a.getCalendarOrDefault().isOffHours(d.copy())
                ? a.getCalendarOrDefault().getNextWorkStartSame(d.copy()) : d.copy();

        WorkingTimeIterator iter = new WorkingTimeIterator(a.getCalendarOrDefault(),
                d.copy());

        // Each new candidate is written into d through copyTo, so d is the loop variable, and the
        // loop stops only once containsWorkingTime is true for it.
        while (!a.getCalendarOrDefault().containsWorkingTime(d.copy()))
            iter.getCalendar().getFirstWorkingStart(iter.getNextRange().copy()).copyTo(d);

        return d;
    }

    /**
     * Keeps the latest per-assignment date, because earliestStart is overwritten whenever a
     * candidate is greater. With candidates Mon 9:00 and Tue 8:00, the result is Tue 8:00.
     */
    static DateTimeValue findEarliestStart(Task t, DateTimeValue d) {
        DateTimeValue earliestStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getForeignAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentDate(a, d.copy()).copy();
                if (DateTimeValue.lessThan(earliestStart, currentDay))
                    currentDay.copyTo(earliestStart) ;
            }
        } finally {
            // Disposing in finally releases a ClosableIterator even when a calendar call throws
            // inside the loop; plain iterators are left as they are.
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // MIN_VALUE still in place means there are no foreign assignments, or every candidate was
        // MIN_VALUE, so the task's own calendar decides alone.
        if (DateTimeValue.areEqual(earliestStart, DateTimeValue.MIN_VALUE))
            earliestStart = adjustToCalendar(t, d.copy())   ;
        return earliestStart;
    }

    /**
     * Takes the same maximum as findEarliestStart, but over getAssignmentsForLinks. Resource
     * calendars are skipped entirely when the IGNORE_RESOURCE_CALENDAR flag is true.
     */
    public static DateTimeValue findLatestStart(Task t, DateTimeValue d) {
        if (t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return adjustToCalendar(t, d.copy())   ;

        ItemList<ResourceAssignment> assignments = t.getAssignmentsForLinks();
        if (assignments.size() == 0)
            return adjustToCalendar(t, d.copy())   ;

        DateTimeValue currentDay;
        DateTimeValue latestStart = DateTimeValue.MIN_VALUE.copy();
        Iterator<ResourceAssignment> assignmentIterator = assignments.iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentDate(a, d.copy()).copy();
                if (DateTimeValue.greaterThan(currentDay, latestStart))
                    currentDay.copyTo(latestStart) ;
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateTimeValue.areEqual(latestStart, DateTimeValue.MIN_VALUE))
            latestStart = adjustToCalendar(t, d.copy())   ;
        return latestStart;
    }

    /**
     * Uses only assignments whose resource has its own calendar that differs from the task
     * calendar and that have split parts. Each one is split for the task duration starting at d,
     * the finish of its last part is a candidate, and the latest candidate wins.
     */
    public static DateTimeValue findEarliestFinish(Task t, DateTimeValue d) {
        if (t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return scheduleWithFlag(t, d.copy(), false);

        DateTimeValue earliestFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getForeignAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                if (!hasSeparateCalendar(a))
                    continue;

                if (a.getSplitParts().size() == 0)
                    continue;

                SplitPartCollection slices = new AssignmentSplitter(a).splitForDuration(d.copy(),
                        t.get(Tsk.DURATION.Clone()).Clone());
                // slices.size() - 1 selects the final part; with three parts, the finish of the
                // part at index 2 is used.
                currentDay = slices.getPart(slices.size() - 1).getFinishValue().copy();
                if (DateTimeValue.lessThan(earliestFinish, currentDay))
                    currentDay.copyTo(earliestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateTimeValue.areEqual(earliestFinish, DateTimeValue.MIN_VALUE))
            earliestFinish = scheduleWithFlag(t, d.copy(), false)   ;
        return earliestFinish;
    }

    /**
     * Unlike findEarliestFinish, the loop runs before the IGNORE_RESOURCE_CALENDAR check. The flag
     * is read only afterwards, where it sets aside any finish found in favour of
     * addDurationToStart.
     */
    public static DateTimeValue findLatestFinish(Task t, DateTimeValue d) {
        DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = t.getForeignAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();

                if (!hasSeparateCalendar(a))
                    continue;

                if (a.getSplitParts().size() == 0)
                    continue;

                SplitPartCollection slices = new AssignmentSplitter(a).splitForDuration(d.copy(),
                        t.get(Tsk.DURATION.Clone()).Clone());
                currentDay = slices.getPart(slices.size() - 1).getFinishValue().copy();
                if (DateTimeValue.lessThan(latestFinish, currentDay))
                    currentDay.copyTo(latestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }

        // The resource-based finish is returned only when the flag is false and at least one
        // candidate was found. Otherwise the task calendar alone adds the duration to d.
        if (!t.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            if (!DateTimeValue.areEqual(latestFinish, DateTimeValue.MIN_VALUE))
                return latestFinish;
        return addDurationToStart(t, d.copy())   ;
    }

    /**
     * adjustFinishStart must run first, because it may fill the task's START and FINISH, which
     * computeFinishDate then reads to measure the working time to add. A true flag rebuilds FINISH
     * from START even when FINISH is already set; both callers in this file pass false.
     */
    static DateTimeValue scheduleWithFlag(Task task, DateTimeValue date, boolean flag) {
        adjustFinishStart(task, date.copy(), flag);

        DateTimeValue finishDate = computeFinishDate(task, date.copy());
        return finishDate;
    }

    /**
     * startDate is d plus the task duration on the effective calendar. The working time between d
     * and that point is then added back onto d with addWork, so the result is measured in that
     * calendar's working time.
     */
    private static DateTimeValue addDurationToStart(Task t, DateTimeValue d) {
        Calendar cal = t.getEffectiveCalendar();

        DateTimeValue startDate = cal.addDuration(d.copy(),
                t.get(Tsk.DURATION.Clone()).Clone()).copy();

        return cal.addWork(d.copy(), cal.getWorkTimeBetween(d.copy(),
                startDate.copy()));
    }

    /**
     * Adds to date a working-time length taken from one of two sources and returns the shifted
     * date.
     */
    private static DateTimeValue computeFinishDate(Task task, DateTimeValue date) {
        DateTimeValue finishDate;
        Calendar cal = task.getEffectiveCalendar();

        // For manual tasks with text, the length is the working time of getDuration(1.0, (byte) 4)
        // counted from the project start date, not from the task's own dates.
        if (task.isManualWithText()) {
            DateTimeValue projectStart = task.getParentProject().getDateValue(Prj.START_DATE)
                    .copy();

            DateTimeValue pFinishDate = cal.addDuration(projectStart.copy(),
                    task.getParentProject().getDuration(1.0, (byte) 4).Clone())
                    .copy();

            finishDate = cal.addWork(date.copy(),
                    cal.getWorkTimeBetween(projectStart.copy(), pFinishDate.copy()));
        } else {

            // Otherwise the length is the task's current working span between START and FINISH,
            // which is kept when the task moves. With 16 working hours between START and FINISH,
            // the result is date plus 16 working hours.
            ValueAccumulator newTaskDuration = cal.getWorkTimeBetween(
                    task.getTypedAttribute(DateTimeValue.class,
                            Tsk.START.Clone()).copy(),
                    task.getTypedAttribute(DateTimeValue.class,
                            Tsk.FINISH.Clone()).copy());

            finishDate = cal.addWork(date.copy(), newTaskDuration.copy());
        }

        return finishDate;
    }

    /**
     * A MIN_VALUE date is replaced by a result computed from the task's START and duration. Any
     * other date is kept when hasWorkingTimeStart holds for it, and is moved to nextWorkingStart
     * when it does not.
     */
    private static DateTimeValue adjustToCalendar(Task t, DateTimeValue date) {
        Calendar cal = t.getEffectiveCalendar();
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
            return cal.addDuration(t.getDateValue(Tsk.START).copy(),
                    t.get(Tsk.DURATION.Clone()).Clone(), true, false);

        return cal.hasWorkingTimeStart(
                date.copy()) ? date
                        : cal.nextWorkingStart(date.copy())      ;
    }

    /**
     * The early exits come in a fixed order before any assignment is read. A zero duration returns
     * date unchanged, and then the ignore flag rounds date on the task calendar only.
     */
    public static DateTimeValue computeResourceFinish(Task task, DateTimeValue date) {
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
            return date;

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return roundToWorkingDay(task, date.copy());

        // resourceFinish is the common seed: every qualifying assignment aligns it with
        // AssignmentSplitter and passes the result to ScheduleUpdater.calculateStartDate.
        DateTimeValue resourceFinish = computeEarliestWork(task, date.copy())   .copy();

        DateTimeValue finishDay = DateTimeValue.MAX_VALUE.copy();
        ScheduleUpdater assTask = new ScheduleUpdater();

        Iterator<ResourceAssignment> assignmentIterator = task.getForeignAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();

                if (!hasSeparateCalendar(a)
                        || (a.getSplitParts().size() == 0))
                    continue;

                DateTimeValue assignmentStart = new AssignmentSplitter(a)
                        .alignDate(resourceFinish.copy()).copy()                                  .copy();
                DateTimeValue aFinishDate = assTask.calculateStartDate(a, assignmentStart)
                        .copy();
                // Keeps the smallest result. The comparison uses the raw aFinishDate, while the
                // value stored is that date after getNextWorkStartSame on the assignment's
                // calendar.
                if (DateTimeValue.greaterThan(finishDay, aFinishDate))
                    a.getCalendarOrDefault().getNextWorkStartSame(
                            aFinishDate.copy()).copyTo(finishDay);
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // MAX_VALUE means no assignment qualified, so resourceFinish is rounded on the task
        // calendar instead.
        if (DateTimeValue.areEqual(finishDay, DateTimeValue.MAX_VALUE))
            return roundToWorkingDay(task, resourceFinish.copy())   ;

        // A TYPE value of 1 returns the input date, but only after the assignment loop has run and
        // only when at least one assignment qualified.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
            return date;

        return finishDay;
    }

    /**
     * Returns the minimum of findAssignmentEnd over all foreign assignments, seeded with
     * MAX_VALUE. A TYPE value of 1 skips the search and returns date.
     */
    static DateTimeValue computeEarliestWork(Task task, DateTimeValue date) {
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
            return date;

        DateTimeValue earliestWork = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue currentDay;
        Iterator<ResourceAssignment> assignmentIterator = task.getForeignAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                currentDay = findAssignmentEnd(a, date.copy()).copy();
                if (DateTimeValue.greaterThan(earliestWork, currentDay))
                    currentDay.copyTo(earliestWork) ;
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        // With no foreign assignments, MAX_VALUE survives and date is rounded on the task calendar
        // with roundToWorkingDay.
        if (DateTimeValue.areEqual(earliestWork, DateTimeValue.MAX_VALUE))
            earliestWork = roundToWorkingDay(task, date.copy())   ;
        return earliestWork;
    }

    /**
     * Falls back to applyElapsedDuration before any search in three cases: the ignore flag is
     * true, there are no assignments for links, or the task has any matched assignments.
     */
    public static DateTimeValue computeLatestWork(Task task, DateTimeValue date) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
            return applyElapsedDuration(task, date.copy());

        ItemList<ResourceAssignment> assignments = task.getAssignmentsForLinks();
        if (assignments.size() == 0)
            return applyElapsedDuration(task, date.copy());

        if (task.getTaskMatchedAssignments().size() > 0)
            return applyElapsedDuration(task, date.copy());

        DateTimeValue currentDay;
        DateTimeValue latestFinish = DateTimeValue.MAX_VALUE.copy();
        Iterator<ResourceAssignment> assignmentIterator = assignments.iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment a = assignmentIterator.next();
                // Assignments without split parts are skipped. The others give the start of their
                // splits from date, and the earliest of these starts is kept.
                if (a.getSplitParts().size() == 0)
                    continue;

                currentDay = new AssignmentSplitter(a).getSplitsFrom(date.copy())   .getStartValue()   .copy();
                if (DateTimeValue.greaterThan(latestFinish, currentDay))
                    currentDay.copyTo(latestFinish) ;
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ClosableIterator.class.cast(assignmentIterator).dispose();
            }
        }
        if (DateTimeValue.areEqual(latestFinish, DateTimeValue.MAX_VALUE))
            latestFinish = applyElapsedDuration(task, date.copy())   ;
        return latestFinish;
    }

    // Elapsed durations are added to the date as plain time; other durations
    // are counted back in working time.
    private static DateTimeValue applyElapsedDuration(Task task, DateTimeValue date) {
        // Must run first, because the non-manual path of computeStartFromProject reads START and
        // FINISH. adjustStartFinish fills START from FINISH when START is still MIN_VALUE.
        adjustStartFinish(task, date.copy());

        DateTimeValue finishDate;
        if (task.get(Tsk.DURATION.Clone()).isElapsed())
        {
            // DateTimeValue.add uses the raw time span, so a 2-day elapsed duration moves date by
            // 48 hours whatever the calendar says.
            finishDate = DateTimeValue.add(date,
                    task.get(Tsk.DURATION.Clone()).getTimeSpanValue());
        } else
            finishDate = computeStartFromProject(task, date.copy());
        return finishDate;
    }

    /**
     * Mirrors computeFinishDate: the same working-time length is subtracted from date with
     * subtractWork instead of added, giving a date that lies that much working time earlier.
     */
    private static DateTimeValue computeStartFromProject(Task task, DateTimeValue date) {
        Calendar cal = task.getEffectiveCalendar();
        DateTimeValue newFinishDate;

        if (task.isManualWithText()) {
            DateTimeValue pStartDate = task.getParentProject().getDateValue(Prj.START_DATE)
                    .copy();

            DateTimeValue projectFinish = cal.addDuration(pStartDate.copy(),
                    task.getParentProject().getDuration(1.0, (byte) 4).Clone())
                    .copy();
            newFinishDate = cal.subtractWork(date.copy(),
                    cal.getWorkTimeBetween(pStartDate.copy(), projectFinish.copy()));
        } else {
            ValueAccumulator newDuration = cal
                    .getWorkTimeBetween(task.getDateValue(Tsk.START).copy(),
                            task.getDateValue(Tsk.FINISH).copy())
                    .copy();
            newFinishDate = cal.subtractWork(date.copy(), newDuration.copy());
        }

        return newFinishDate;
    }

    /**
     * date is returned unchanged only when it lies in working time and hasWorkingTimeStart is
     * false for it. In every other case, getPreviousWorkEnd on the task calendar decides.
     */
    private static DateTimeValue roundToWorkingDay(Task t, DateTimeValue date) {
        Calendar cal = t.getEffectiveCalendar();

        if (cal.containsWorkingTime(date.copy())
                && !cal.hasWorkingTimeStart(date.copy()))
            return date;
        return cal.getPreviousWorkEnd(date.copy());
    }

    /**
     * Counterpart of findAssignmentDate. An empty calendar returns d, and a date for which
     * hasWorkingTimeStart holds is first moved to the previous work end. getWorkFinish is then
     * applied until the calendar contains working time.
     */
    private static DateTimeValue findAssignmentEnd(ResourceAssignment a,
            DateTimeValue d) {
        if (a.getCalendarOrDefault().isEmpty())
            return d;

        DateTimeValue startDate = a.getCalendarOrDefault().hasWorkingTimeStart(d.copy()) ? a
                .getCalendarOrDefault().getPreviousWorkEnd(d.copy())
                : d.copy();
        while (!a.getCalendarOrDefault().containsWorkingTime(startDate.copy()))
            a.getCalendarOrDefault().getWorkFinish(startDate.copy()).copyTo(startDate) ;

        return startDate;
    }

    /**
     * True only when the task's ignore flag is false and the resource exists with a non-null,
     * non-empty calendar not equal to the task's CALENDAR attribute. A missing resource gives
     * false.
     */
    private static boolean hasSeparateCalendar(ResourceAssignment a) {
        Task task = a.getTask();
        Resource resource = a.getResource();
        Calendar rsCal = resource != null ? resource.get(Rsc.CALENDAR.Clone()) : null;
        boolean hasSeparateCal = !task.getIgnoreResourceCalendar().getValue()
                && rsCal != null && !rsCal.isEmpty()
                && !rsCal.equals(task.getTypedAttribute(Calendar.class,
                        Tsk.CALENDAR.Clone()));

        return hasSeparateCal;
    }

    /**
     * Fills a missing START from FINISH. Manual tasks with text, and tasks whose START is already
     * set, are left untouched.
     */
    private static void adjustStartFinish(Task task, DateTimeValue d) {
        if (task.isManualWithText())
            return;

        if (DateTimeValue.notEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
            return;

        // try-with-resources closes the ProjectScope even if a setter throws, so the attribute
        // writes always happen inside an open scope.
        try (ProjectScope uiScope = new ProjectScope(
                task.getParentProject())) {
            // When the date part of FINISH is MIN_VALUE, d becomes FINISH, and START is then that
            // FINISH minus the duration on the effective calendar.
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH).getDate(), DateTimeValue.MIN_VALUE))
                task.setDateAttribute(Tsk.FINISH.Clone(), d.copy());

            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
            DateTimeValue newStartDate = task.getEffectiveCalendar().subtractDuration(task.getDateValue(Tsk.FINISH).copy(),
                    duration).copy();
            task.setDateAttribute(Tsk.START.Clone(), newStartDate);
        }

    }

    /**
     * Fills FINISH from START. It returns early when FINISH is already set and flag is false, or
     * for manual tasks with text. A START whose date part is MIN_VALUE is replaced by date before
     * FINISH is set to START plus the duration.
     */
    private static void adjustFinishStart(Task task, DateTimeValue date, boolean flag) {
        Calendar cal = task.getEffectiveCalendar();
        if (DateTimeValue.notEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE) && !flag)
            return;

        if (task.isManualWithText())
            return;

        try (ProjectScope uiScope = new ProjectScope(
                task.getParentProject())) {
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.START).getDate(), DateTimeValue.MIN_VALUE))
                task.setDateAttribute(Tsk.START.Clone(), date.copy());

            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

            DateTimeValue finishDate = cal.addDuration(task.getDateValue(Tsk.START).copy(),
                    duration).copy();
            task.setDateAttribute(Tsk.FINISH.Clone(), finishDate);
        }
    }
}
