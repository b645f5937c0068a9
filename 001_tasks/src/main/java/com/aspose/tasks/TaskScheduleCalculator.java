/*
 * Static helpers that compute task start and finish dates from the task calendar and from each
 * assignment's resource and base calendars. Most methods loop over the task's assignments and keep
 * the latest or earliest per-assignment date, starting from a MIN_VALUE or MAX_VALUE sentinel.
 * When the sentinel survives the loop, they fall back to a result from the task's effective
 * calendar. Some paths first write START or FINISH into the task inside a ProjectScope, and then
 * read those stored values back to measure working time, so that order of calls matters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskScheduleCalculator {
    /**
     * Each pass of the loop replaces the candidate with the first working start that the
     * iterator's calendar reports for its range. Passes continue while the resource calendar has
     * no working day at the candidate, or while a different base calendar has no working day
     * there.
     */
    private static DateTimeValue findAssignmentStart(ResourceAssignment assignment, DateTimeValue currentStart) {
        Calendar resourceCalendar = null;
        Calendar baseCalendar = null;
        // One-element arrays act as out parameters, and resolveCalendars fills them.
        Calendar[] resourceCalendarOut = {resourceCalendar};
        Calendar[] baseCalendarOut = {baseCalendar};
        assignment.resolveCalendars(resourceCalendarOut, baseCalendarOut);

        resourceCalendar = resourceCalendarOut[0];
        baseCalendar = baseCalendarOut[0];

        // A resource calendar with no working time cannot move the date, so the input is returned
        // unchanged.
        if (resourceCalendar.isEntirelyNonWorking()) {
            return currentStart;
        }

        DateTimeValue adjustedStart = currentStart.copy();
        if (resourceCalendar.hasWorkingTimeStart(currentStart.copy())) {
            adjustedStart = resourceCalendar.getPreviousWorkStart(currentStart.copy());
        }
        adjustedStart = adjustedStart.copy();

        WorkingTimeIterator workingTimeIterator = new WorkingTimeIterator(resourceCalendar, adjustedStart.copy());

        // Move on until both calendars have working time at the date
        while (!resourceCalendar.isWorkingDay(adjustedStart.copy())
                || !ObjectEquality.areEqual(resourceCalendar, baseCalendar)
                && !baseCalendar.isWorkingDay(adjustedStart.copy())) {
            workingTimeIterator.getCalendar().getFirstWorkingStart(workingTimeIterator.getRange().copy())
                    .copyTo(adjustedStart);
        }
        return adjustedStart;
    }

    /**
     * Returns the latest assignment start over the task's foreign assignments. For example, starts
     * of Monday 8:00 and Tuesday 8:00 give Tuesday 8:00. With no assignments, or when every result
     * equals MIN_VALUE, adjustToWorkingTime on the task calendar decides instead.
     */
    static DateTimeValue findResourceStart(Task task, DateTimeValue date) {
        DateTimeValue latestStart = DateTimeValue.MIN_VALUE.copy();

        Iterator assignments = task.getForeignAssignments().iterator();
        try {
            while (assignments.hasNext()) {
                DateTimeValue assignmentStart = findAssignmentStart((ResourceAssignment) assignments.next(), date.copy()).copy();
                if (DateTimeValue.lessThan(latestStart, assignmentStart)) {
                    assignmentStart.copyTo(latestStart);
                }
            }
        } finally {
            // Disposing in finally releases a closable iterator even when a per-assignment
            // calculation throws.
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        if (DateTimeValue.areEqual(latestStart, DateTimeValue.MIN_VALUE)) {
            return adjustToWorkingTime(task, date.copy());
        } else {
            return latestStart;
        }
    }

    /**
     * Works like findResourceStart but reads the task's assignment list. When the task ignores
     * resource calendars or the list is empty, it skips the loop and goes straight to the task
     * calendar.
     */
    public static DateTimeValue findStartFromAssignmentList(Task task, DateTimeValue date) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return adjustToWorkingTime(task, date.copy());
        }

        ItemList assignmentList = task.getAssignmentList();
        if (assignmentList.size() == 0) {
            return adjustToWorkingTime(task, date.copy());
        }

        DateTimeValue latestStart = DateTimeValue.MIN_VALUE.copy();
        Iterator assignments = assignmentList.iterator();
        try {
            while (assignments.hasNext()) {
                DateTimeValue assignmentStart = findAssignmentStart((ResourceAssignment) assignments.next(), date.copy()).copy();
                if (DateTimeValue.greaterThan(assignmentStart, latestStart)) {
                    assignmentStart.copyTo(latestStart);
                }
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        if (DateTimeValue.areEqual(latestStart, DateTimeValue.MIN_VALUE)) {
            return adjustToWorkingTime(task, date.copy());
        } else {
            return latestStart;
        }
    }

    /**
     * Finds the latest finish among assignments that use their own calendar and have split parts.
     * Each such assignment's splits are laid out for the task duration from splitStart, and the
     * finish of the last split counts as that assignment's finish. If no assignment contributes,
     * or resource calendars are ignored, scheduleWithCalendar decides instead, and that path can
     * write FINISH and START into the task.
     */
    public static DateTimeValue computeSplitFinish(Task task, DateTimeValue splitStart) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return scheduleWithCalendar(task, splitStart.copy(), false);
        }

        DateTimeValue splitFinish = DateTimeValue.MIN_VALUE.copy();
        Iterator itAssignments = task.getForeignAssignments().iterator();
        try {
            while (itAssignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) itAssignments.next();
                if (hasOwnCalendar(assignment) && assignment.getSplitPartsLazy().size() != 0) {
                    SplitPartCollection assignmentSplits = new AssignmentSplitCalculator(assignment)
                            .getSplitsForDuration(splitStart.copy(), task.get(Tsk.DURATION.Clone()).Clone());
                    DateTimeValue calculatedFinish = assignmentSplits.get(assignmentSplits.size() - 1).getFinishValue().copy();
                    if (DateTimeValue.lessThan(splitFinish, calculatedFinish)) {
                        calculatedFinish.copyTo(splitFinish);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(itAssignments, ClosableIterator.class)) {
                ((ClosableIterator) itAssignments).dispose();
            }
        }

        return DateTimeValue.areEqual(splitFinish, DateTimeValue.MIN_VALUE) ? scheduleWithCalendar(task, splitStart.copy(), false)
                : splitFinish;
    }

    /**
     * The finish is brought up to date first because calculateFinish reads the stored START and
     * FINISH to measure the task's working time. Passing true forces FINISH to be recomputed even
     * when it is already set.
     */
    static DateTimeValue scheduleWithCalendar(Task task, DateTimeValue start, boolean assignments) {
        updateFinishFromStart(task, start.copy(), assignments);
        return calculateFinish(task, start.copy());
    }

    /**
     * A provisional finish comes from adding the duration on the effective calendar. The working
     * time between the start and that finish is then added to the start with addWork, so the
     * result follows the calendar's working-time rules.
     */
    private static DateTimeValue calculateFinishFromDuration(Task task, DateTimeValue startDate) {
        Calendar calendar = task.getEffectiveCalendar();
        Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
        DateTimeValue finishByEarlyStart = calendar.addDuration(
                startDate.copy()
                , duration);
        finishByEarlyStart = finishByEarlyStart.copy();
        return calendar.addWork(startDate.copy(),
                calendar.getWorkTimeBetween(startDate.copy(), finishByEarlyStart.copy()).toSpan());
    }

    /**
     * Manual tasks with text measure the working time of a one-unit project duration from the
     * project start, and add that amount to startDate. Other tasks reuse the working time between
     * their stored START and FINISH. For example, a stored Monday 8:00 to 17:00 span on an
     * eight-hour-day calendar moved to Wednesday 8:00 ends Wednesday 17:00.
     */
    private static DateTimeValue calculateFinish(Task task, DateTimeValue startDate) {
        Calendar calendar = task.getEffectiveCalendar();
        if (task.isManualWithText()) {
            DateTimeValue projectStart = task.getParentProject().getFieldValue(Prj.START_DATE).copy();
            DateTimeValue finishByEarlyStart = calendar.addDuration(
                    projectStart.copy(), task.getParentProject().getDuration(1.0, (byte) 4).Clone());
            finishByEarlyStart = finishByEarlyStart.copy();
            return calendar.addWork(startDate.copy(),
                    calendar.getWorkTimeBetween(projectStart.copy(), finishByEarlyStart.copy()).toSpan());
        } else {
            ValueAccumulator workTime = calendar.getWorkTimeBetween(
                    task.getDateValue(Tsk.START).copy(),
                    task.getDateValue(Tsk.FINISH).copy()).toSpan();
            return calendar.addWork(startDate.copy(), workTime.toSpan());
        }

    }

    /**
     * A MIN_VALUE input means no assignment gave a date, so the result is the stored START plus
     * the duration. Any other date that is not the end of a work day is pulled back to the
     * previous work end. A date that is already at a work-day end is returned unchanged.
     */
    private static DateTimeValue adjustToWorkingTime(Task task, DateTimeValue dateTimeValue) {
        Calendar calendar = task.getEffectiveCalendar();
        if (DateTimeValue.areEqual(dateTimeValue, DateTimeValue.MIN_VALUE)) {
            DateTimeValue start = task.getDateValue(Tsk.START).copy();
            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
            return calendar.addDuration(start, duration, true, false);
        } else if (!calendar.isEndOfWorkDay(dateTimeValue.copy())) {
            dateTimeValue = calendar.getPreviousWorkEnd(dateTimeValue.copy());
            return dateTimeValue;
        }
        return dateTimeValue;
    }

    /**
     * Back-calculates a start from a finish. A zero duration returns the finish itself. When
     * resource calendars are ignored, the finish is only aligned to the task calendar. Otherwise
     * the finish is first narrowed by computeAssignmentFinish. Then each own-calendar assignment
     * with splits lays out its splits up to that finish, derives a start through ScheduleUpdater,
     * and the earliest start is kept.
     */
    public static DateTimeValue computeStart(Task task, DateTimeValue finish) {
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getAmount(), ValueAccumulator.ZERO)) {
            return finish;
        }

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return alignToCalendar(task, finish.copy());
        }

        DateTimeValue latestFinish = computeAssignmentFinish(task, finish.copy()).copy();
        DateTimeValue earliestStart = DateTimeValue.MAX_VALUE.copy();
        ScheduleUpdater scheduleUpdater = new ScheduleUpdater();
        Iterator assignments = task.getForeignAssignments().iterator();
        try {
            while (assignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignments.next();
                if (!hasOwnCalendar(assignment)) {
                    continue;
                }

                Calendar resourceCalendar = null;
                Calendar baseCalendar = null;
                Calendar[] resourceCalendarOut = {resourceCalendar};
                Calendar[] baseCalendarOut = {baseCalendar};
                // The base calendar is resolved here because it is passed to getNextWorkStart
                // below.
                assignment.resolveCalendars(resourceCalendarOut, baseCalendarOut);
                resourceCalendar = resourceCalendarOut[0];
                baseCalendar = baseCalendarOut[0];

                if (assignment.getSplitPartsLazy().size() == 0) {
                    continue;
                }

                AssignmentSplitCalculator assignmentSplitCalculator = new AssignmentSplitCalculator(assignment);
                DateTimeValue splitFinish = assignmentSplitCalculator.getSplitsUntil(latestFinish.copy()).copy().copy();
                DateTimeValue calculatedStartDate = scheduleUpdater.calculateStartDate(assignment, splitFinish);
                calculatedStartDate = calculatedStartDate.copy();
                // The comparison uses the derived start, but the stored value is that start moved
                // to the resource calendar's next work start, with the base calendar passed along.
                if (DateTimeValue.greaterThan(earliestStart, calculatedStartDate)) {
                    resourceCalendar.getNextWorkStart(calculatedStartDate.copy(), baseCalendar).copyTo(earliestStart);
                }
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        // If no assignment qualified, the narrowed finish is aligned to the task calendar instead.
        if (DateTimeValue.areEqual(earliestStart, DateTimeValue.MAX_VALUE)) {
            return alignToCalendar(task, latestFinish.copy());
        }

        // For a task type of 1, the original finish argument is returned and the computed start is
        // discarded.
        return task.get(Tsk.TYPE.Clone()).intValue() == 1 ? finish : earliestStart;
    }


    /**
     * Type 1 tasks keep the given finish. Otherwise the earliest of the per-assignment dates from
     * advanceToWorkingTime wins, and with no foreign assignments the finish is only aligned to the
     * task calendar.
     */
    static DateTimeValue computeAssignmentFinish(Task task, DateTimeValue finish) {
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1) {
            return finish;
        }
        DateTimeValue earliestFinish = DateTimeValue.MAX_VALUE.copy();
        Iterator assignments = task.getForeignAssignments().iterator();
        try {
            while (assignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignments.next();
                DateTimeValue assignmentFinish = advanceToWorkingTime(assignment, finish.copy()).copy();
                if (DateTimeValue.greaterThan(earliestFinish, assignmentFinish)) {
                    assignmentFinish.copyTo(earliestFinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        if (DateTimeValue.areEqual(earliestFinish, DateTimeValue.MAX_VALUE)) {
            return alignToCalendar(task, finish.copy());
        } else {
            return earliestFinish;
        }
    }

    /**
     * Returns the earliest timephased split start among assignments that have split parts.
     * Ignoring resource calendars, an empty assignment list or any secondary assignment skips the
     * loop and uses applyDurationFromStart, as does the case where no assignment has splits.
     */
    public static DateTimeValue scheduleSplitStart(Task task, DateTimeValue splitStart) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return applyDurationFromStart(task, splitStart.copy());
        }

        ItemList assignments = task.getAssignmentList();
        if (assignments.size() == 0) {
            return applyDurationFromStart(task, splitStart.copy());
        }

        if (task.getSecondaryAssignments().size() > 0) {
            return applyDurationFromStart(task, splitStart.copy());
        }

        DateTimeValue nextWorkingStart = DateTimeValue.MAX_VALUE.copy();

        Iterator itAssignments = assignments.iterator();
        try {
            while (itAssignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) itAssignments.next();
                if (assignment.getSplitPartsLazy().size() == 0) {
                    continue;
                }

                AssignmentSplitCalculator assignmentSplitCalculator = new AssignmentSplitCalculator(assignment);
                DateTimeValue start2 = assignmentSplitCalculator.computeTimephasedSplits(splitStart.copy()).getStart().copy();

                if (DateTimeValue.greaterThan(nextWorkingStart, start2)) {
                    start2.copyTo(nextWorkingStart);
                }
            }
        } finally {
            if (TypeUtil.isInstance(itAssignments, ClosableIterator.class)) {
                ((ClosableIterator) itAssignments).dispose();
            }
        }

        if (DateTimeValue.areEqual(nextWorkingStart, DateTimeValue.MAX_VALUE)) {
            return applyDurationFromStart(task, splitStart.copy());
        } else {
            return nextWorkingStart;
        }
    }

    /**
     * Returns the latest last-split finish among own-calendar assignments with split parts, each
     * laid out for the task duration from splitStart. The ignore-resource-calendar flag is only
     * checked after the loop, where it overrides the loop result. In that case, or when nothing
     * contributed, calculateFinishFromDuration decides.
     */
    public static DateTimeValue scheduleSplitFinish(Task task, DateTimeValue splitStart) {
        DateTimeValue splitFinish = DateTimeValue.MIN_VALUE.copy();
        Iterator itAssignments = task.getForeignAssignments().iterator();
        try {
            while (itAssignments.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) itAssignments.next();
                if (!hasOwnCalendar(assignment)) {
                    continue;
                }
                if (assignment.getSplitPartsLazy().size() == 0) {
                    continue;
                }

                AssignmentSplitCalculator assignmentSplitCalculator = new AssignmentSplitCalculator(assignment);
                Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
                SplitPartCollection assignmentSplits = assignmentSplitCalculator.getSplitsForDuration(splitStart.copy(), duration);
                DateTimeValue calculatedFinish = assignmentSplits.get(assignmentSplits.size() - 1).getFinishValue().copy();

                if (DateTimeValue.lessThan(splitFinish, calculatedFinish)) {
                    calculatedFinish.copyTo(splitFinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(itAssignments, ClosableIterator.class)) {
                ((ClosableIterator) itAssignments).dispose();
            }
        }

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() || DateTimeValue.areEqual(splitFinish, DateTimeValue.MIN_VALUE)) {
            return calculateFinishFromDuration(task, splitStart.copy());

        } else {
            return splitFinish;
        }
    }

    /**
     * START is filled from FINISH first, because applyDurationBackward reads the stored START and
     * FINISH. An elapsed duration is added to the date as a raw amount with no calendar. Any other
     * duration subtracts working time backward from the given date.
     */
    private static DateTimeValue applyDurationFromStart(Task task, DateTimeValue start) {
        updateStartFromFinish(task, start.copy());
        return task.get(Tsk.DURATION.Clone()).isElapsed() ?
                DateTimeValue.add(start, task.get(Tsk.DURATION.Clone()).getAmount()) : applyDurationBackward(task, start.copy());
    }


    /**
     * The mirror of calculateFinish: the same working-time amount is taken away with subtractWork
     * instead of being added.
     */
    private static DateTimeValue applyDurationBackward(Task task, DateTimeValue finish) {
        Calendar calendar = task.getEffectiveCalendar();
        if (task.isManualWithText()) {
            DateTimeValue projectStart = task.getParentProject().getFieldValue(Prj.START_DATE).copy();
            DateTimeValue finishByEarlyStart = calendar.addDuration(
                    projectStart.copy(), task.getParentProject().getDuration(1.0, (byte) 4).Clone());
            finishByEarlyStart = finishByEarlyStart.copy();
            return calendar.subtractWork(finish.copy(),
                    calendar.getWorkTimeBetween(projectStart.copy(), finishByEarlyStart.copy()).toSpan());
        } else {
            ValueAccumulator workTime = calendar.getWorkTimeBetween(
                    task.getDateValue(Tsk.START).copy(),
                    task.getDateValue(Tsk.FINISH).copy()).toSpan();
            return calendar.subtractWork(finish.copy(), workTime.toSpan());
        }
    }

    /**
     * A date on a non-working day or in off-hours moves forward to the next work start. A date
     * already inside working time is returned as is.
     */
    private static DateTimeValue alignToCalendar(Task task, DateTimeValue nextWorkingStart) {
        Calendar effectiveCalendar = task.getEffectiveCalendar();
        if (!effectiveCalendar.isWorkingDay(nextWorkingStart.copy()) || effectiveCalendar.isOffHours(nextWorkingStart.copy())) {
            nextWorkingStart = effectiveCalendar.getNextWorkStartSame(nextWorkingStart.copy());
        }
        return nextWorkingStart;
    }

    /**
     * The forward counterpart of findAssignmentStart. An off-hours date first moves to the next
     * work start on the resource calendar. While either calendar lacks a working day there, the
     * date jumps to the resource calendar's work finish for the current date.
     */
    private static DateTimeValue advanceToWorkingTime(ResourceAssignment assignment, DateTimeValue dateTime) {
        Calendar resourceCalendar = null;
        Calendar baseCalendar = null;
        Calendar[] resourceCalendarOut = {resourceCalendar};
        Calendar[] baseCalendarOut = {baseCalendar};
        assignment.resolveCalendars(resourceCalendarOut, baseCalendarOut);
        resourceCalendar = resourceCalendarOut[0];
        baseCalendar = baseCalendarOut[0];
        if (resourceCalendar.isEntirelyNonWorking()) {
            return dateTime;
        }

        DateTimeValue adjustedDateTime = dateTime.copy();

        if (resourceCalendar.isOffHours(dateTime.copy())) {
            adjustedDateTime = resourceCalendar.getNextWorkStartSame(dateTime.copy());
        }
        adjustedDateTime = adjustedDateTime.copy();

        // Move on until both calendars have working time at the date
        while (!resourceCalendar.isWorkingDay(adjustedDateTime.copy())
                || !ObjectEquality.areEqual(resourceCalendar, baseCalendar)
                && !baseCalendar.isWorkingDay(adjustedDateTime.copy())) {
            resourceCalendar.getWorkFinish(adjustedDateTime.copy()).copyTo(adjustedDateTime);
        }
        return adjustedDateTime;
    }

    /**
     * True only when all three conditions hold: the assignment's calendar has some working time,
     * it is not equal to the task's CALENDAR value, and the task does not ignore resource
     * calendars.
     */
    private static boolean hasOwnCalendar(ResourceAssignment assignment) {
        Task task = assignment.getTask();
        return !assignment.getEffectiveCalendar().isEntirelyNonWorking() &&
                !assignment.getEffectiveCalendar().equals(task.get(Tsk.CALENDAR.Clone())) &&
                !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();
    }


    /**
     * Does nothing for manual tasks with text, or when START already holds a value other than
     * MIN_VALUE. Otherwise an unset FINISH is seeded with the given date, and START becomes FINISH
     * minus the duration on the effective calendar.
     */
    private static void updateStartFromFinish(Task task, DateTimeValue start) {
        if (task.isManualWithText()) {
            return;
        }

        if (DateTimeValue.notEqual(task.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE)) {
            return;
        }

        // The ProjectScope is opened with try-with-resources, so it is closed even when a put or
        // calendar call throws.
        try (ProjectScope projectScope = new ProjectScope(task.getParentProject())) {
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH).self(), DateTimeValue.MIN_VALUE)) {
                task.putValue(Tsk.FINISH.Clone(), start.copy());
            }
            Calendar effectiveCalendar = task.getEffectiveCalendar();
            DateTimeValue finish = task.getDateValue(Tsk.FINISH).copy();
            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
            DateTimeValue shiftedStart = effectiveCalendar.subtractDuration(finish, duration);
            shiftedStart = shiftedStart.copy();
            task.putValue(Tsk.START.Clone(), shiftedStart);
        }
    }

    /**
     * An already set FINISH is kept unless isUpdateFromParentUsed is true. Manual tasks with text
     * are never changed. Otherwise an unset START is seeded with the given date, and FINISH
     * becomes START plus the duration on the effective calendar.
     */
    private static void updateFinishFromStart(Task task, DateTimeValue start, boolean isUpdateFromParentUsed) {
        Calendar calendar = task.getEffectiveCalendar();
        if (DateTimeValue.notEqual(task.getValueInternal(Tsk.FINISH), DateTimeValue.MIN_VALUE)
                && !isUpdateFromParentUsed) {
            return;
        }
        if (task.isManualWithText()) {
            return;
        }
        try (ProjectScope projectScope = new ProjectScope(task.getParentProject())) {
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.START).self(), DateTimeValue.MIN_VALUE)) {
                task.putValue(Tsk.START.Clone(), start.copy());
            }
            DateTimeValue startValue = task.getDateValue(Tsk.START).copy();
            Duration durationValue = task.get(Tsk.DURATION.Clone()).Clone();
            DateTimeValue finishValue = calendar.addDuration(startValue, durationValue);
            finishValue = finishValue.copy();
            task.putValue(Tsk.FINISH.Clone(), finishValue);
        }
    }
}
