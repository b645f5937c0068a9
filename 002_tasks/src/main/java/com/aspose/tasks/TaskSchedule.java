/*
 * Computes a task's schedule dates from its links, in two directions. computeDates raises start
 * and finish to the latest values allowed by active, non-summary predecessors. computeLimits
 * lowers them to the earliest values allowed by active, non-summary successors. Each helper walks
 * one link type and shifts the linked task's start or finish by the link lag, in working time on
 * the task's calendar or else the project calendar; most helpers then pass that date through a
 * constraint rule taken from the task or its parent task. TaskDateCalc converts between start and
 * finish, and adjustToCalendar can snap the pair onto working time before a DateRange is returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds no fields; every method is static and works only on the Task and values passed in.
 */
class TaskSchedule {
    /**
     * Moves a start and finish onto working time. When the task has no calendar of its own, it
     * uses its assignments unless there are none active or resource calendars are ignored, and
     * otherwise the project calendar.
     */
    private static DateRange adjustToCalendar(Task task, DateTimeValue start, DateTimeValue finish) {
        // Works on copies so the caller's start and finish stay unchanged; the start parameter
        // itself is still needed in the branch below.
        DateTimeValue alignedStart = start.copy();
        DateTimeValue alignedFinish = finish.copy();
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        if (calendar == null) {
            // Assignment-based alignment happens only when the task has active assignments and
            // IGNORE_RESOURCE_CALENDAR is false.
            if (!task.hasNoActiveAssignments() && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
                ResourceCalendarUtil.getAssignmentsEarliest(task, alignedStart.copy()).copyTo(alignedStart);
                ResourceCalendarUtil.getEarliestAssignmentStart(task, alignedFinish.copy()).copyTo(alignedFinish);
                // If the task's duration exactly equals the elapsed span between the aligned
                // dates, the finish is scheduled again from the unaligned start.
                if (hasDurationBetween(task, alignedStart.copy(), alignedFinish.copy())) {
                    ResourceCalendarUtil.scheduleFinish(task, start.copy(), true).copyTo(alignedFinish);
                }
            } else {
                (task.getParentProject().get(Prj.CALENDAR.Clone()).isOffHours(alignedStart.copy())
                        ? task.getParentProject().get(Prj.CALENDAR.Clone()).getNextWorkStartSame(alignedStart.copy())
                        : alignedStart).copyTo(alignedStart);
                (task.getParentProject().get(Prj.CALENDAR.Clone()).isFirstWorkingTimeStart(alignedFinish.copy())
                        ? task.getParentProject().get(Prj.CALENDAR.Clone()).getPreviousWorkEnd(alignedFinish.copy())
                        : alignedFinish).copyTo(alignedFinish);
            }
        } else {
            (calendar.isOffHours(alignedStart.copy()) ? calendar.getNextWorkStartSame(alignedStart.copy()) : alignedStart)
                    .copyTo(alignedStart);
            (calendar.isFirstWorkingTimeStart(alignedFinish.copy()) ? calendar.getPreviousWorkEnd(alignedFinish.copy()) : alignedFinish)
                    .copyTo(alignedFinish);
        }
        return new DateRange(alignedStart.copy(), alignedFinish.copy());
    }

    /**
     * Compares the task's DURATION with finish minus start as a plain time difference, not as
     * working time, and needs exact equality.
     */
    private static boolean hasDurationBetween(Task task, DateTimeValue start, DateTimeValue finish) {
        ValueAccumulator duration = task.get(Tsk.DURATION.Clone()).getTimeSpanValue();
        ValueAccumulator span = DateTimeValue.subtract(finish, start);
        return ValueAccumulator.areEqual(duration, span);
    }

    /**
     * A task counts as timed only if it is not a milestone and has simple links; only timed tasks
     * get calendar alignment in computeDates.
     */
    private static boolean isTimed(Task task) {
        return !task.get(Tsk.IS_MILESTONE.Clone()).getValue() && !task.hasNoSimpleLinks();
    }

    // Applies the task's (or its parent's) constraint to a finish date.
    static DateTimeValue applyConstraint(Task task, DateTimeValue dateTicks) {
        // The parent task is read only when the task's own constraint date is empty, and with
        // neither date set the input passes through.
        if (task.isConstraintDateEmpty() && task.getParentTask().isConstraintDateEmpty()) {
            return dateTicks;
        }
        // A task that has an actual start keeps the given date whatever its constraint.
        if (task.hasActualStart()) {
            return dateTicks;
        }
        DateTimeValue temp = new DateTimeValue();
        boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
        DateTimeValue constraintDate = new DateTimeValue();
        int constraintType;
        // The task's own constraint takes precedence; the parent's constraint type and date are
        // used only as a fallback.
        if (!task.isConstraintDateEmpty()) {
            constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        } else {
            constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        }
        // Each branch returns either the input object or constraintDate itself rather than a copy,
        // so callers copy the result.
        switch (constraintType) {
            case 2: {
                // The finish derived from the constraint date is computed even when constraints
                // are not honored, and is returned only when they are.
                DateTimeValue constrainedFinish = TaskDateCalc.findEarliestFinish(task, constraintDate.copy()).copy();
                return !honorConstraints ? dateTicks : constrainedFinish;
            }
            case 3:
                // When constraints are honored this always yields the constraint date; otherwise
                // it keeps the input only if that is later than the constraint date.
                return !honorConstraints && DateTimeValue.greaterThan(dateTicks, constraintDate) ? dateTicks : constraintDate;
            case 4:
                // Derives the start implied by the given finish and, if that start falls before
                // the constraint date, moves the finish to the one computed from the constraint
                // date.
                TaskDateCalc.computeLatestWork(task, dateTicks.copy()).copyTo(temp);
                return DateTimeValue.lessThan(temp, constraintDate)
                        ? TaskDateCalc.findEarliestFinish(task, constraintDate.copy()) : dateTicks;
            case 5:
                // Mirror of the previous case: a derived start later than the constraint date
                // pulls the finish to the one computed from the constraint date.
                TaskDateCalc.computeLatestWork(task, dateTicks.copy()).copyTo(temp);
                return DateTimeValue.greaterThan(temp, constraintDate)
                        ? TaskDateCalc.findEarliestFinish(task, constraintDate.copy()) : dateTicks;
            case 6:
                // Takes the later of the given date and the constraint date, for example Mon and
                // Wed giving Wed.
                return DateTimeValue.lessThan(dateTicks, constraintDate) ? constraintDate : dateTicks;
            case 7:
                // Takes the earlier of the given date and the constraint date.
                return DateTimeValue.greaterThan(dateTicks, constraintDate) ? constraintDate : dateTicks;
            default:
                return dateTicks;
        }
    }

    /**
     * Moves a date later by a lag in working time on cal. A negative lag subtracts its magnitude
     * instead, so -8h moves eight working hours earlier, and a zero lag returns a copy.
     */
    private static DateTimeValue shiftForward(DateTimeValue start, ValueAccumulator lag, Calendar cal) {
        DateTimeValue finish = new DateTimeValue();
        if (lag.getTotalMinutes() > 0.0) {
            cal.addWork(start.copy(), lag.copy()).copyTo(finish);
        } else if (lag.getTotalMinutes() < 0.0) {
            cal.subtractWork(start.copy(), ValueAccumulator.negate(lag).copy()).copyTo(finish);
        } else {
            start.copyTo(finish);
        }
        return finish;
    }

    // Forward pass: derives start and finish from the predecessors.
    static DateRange computeDates(Task task) {
        // A task without its own calendar is measured on the project calendar, both for lag shifts
        // and for the end-of-day check.
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        if (calendar == null) {
            calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
        }
        Calendar fixedCalendar = calendar;
        DateTimeValue start = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
        // Single-element arrays act as writable slots for the helpers; results are copied back
        // into start and finish after each call.
        DateTimeValue[] startArg = { start };
        DateTimeValue[] finishArg = { finish };
        // Start-based predecessor links are processed before finish-based ones, and both raise
        // start to the largest constrained predecessor date found.
        updateStartRange(task, fixedCalendar, startArg, finishArg);
        startArg[0].copyTo(start);
        finishArg[0].copyTo(finish);
        startArg[0] = start;
        finishArg[0] = finish;
        updateFinishRange(task, fixedCalendar, startArg, finishArg);
        startArg[0].copyTo(start);
        finishArg[0].copyTo(finish);
        // A zero-duration task whose computed start falls on the end of a workday has its start
        // moved by the assignment calendars.
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                && DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
                && fixedCalendar.isEndOfWorkDay(start.copy())) {
            ResourceCalendarUtil.getAssignmentsEarliest(task, start.copy()).copyTo(start);
        }
        // MIN_VALUE means no predecessor set a start; only a real start yields a finish through
        // TaskDateCalc.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)) {
            TaskDateCalc.findEarliestFinish(task, start.copy()).copyTo(finish);
        }
        // finish2 starts as the current finish so the predecessor passes below can only replace
        // it, and a change is detected by comparing it with finish.
        DateTimeValue finish2 = finish.copy();
        DateTimeValue[] finish2Arg = { finish2 };
        updateFromPredecessorFinishes(task, fixedCalendar, finish2Arg);
        finish2Arg[0].copyTo(finish2);
        // When a predecessor pushed the finish, the start is derived back from the new finish so
        // the pair keeps the task's work.
        if (DateTimeValue.notEqual(finish, finish2)) {
            TaskDateCalc.computeLatestWork(task, finish2.copy()).copyTo(start);
            finish2.copyTo(finish);
        }
        finish2Arg[0] = finish2;
        // The second finish pass starts from the possibly updated finish2, so the result is the
        // latest finish over both link types.
        updateFromPredecessorStarts(task, fixedCalendar, finish2Arg);
        finish2Arg[0].copyTo(finish2);
        if (DateTimeValue.notEqual(finish, finish2)) {
            TaskDateCalc.computeLatestWork(task, finish2.copy()).copyTo(start);
            finish2.copyTo(finish);
        }
        // Non-timed tasks return the dates unaligned.
        if (isTimed(task)) {
            return adjustToCalendar(task, start.copy(), finish.copy());
        }
        return new DateRange(start.copy(), finish.copy());
    }

    // Backward pass: derives start and finish from the successors.
    static DateRange computeLimits(Task t) {
        // Same calendar fallback as computeDates: task calendar first, then project calendar.
        Calendar c = t.get(Tsk.CALENDAR.Clone());
        if (c == null) {
            c = t.getParentProject().get(Prj.CALENDAR.Clone());
        }
        Calendar cal = c;
        // MAX_VALUE marks an unset limit; each successor pass can only lower these values.
        DateTimeValue outStart = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue outFinish = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue[] outStartArg = { outStart };
        updateLateStarts(t, cal, outStartArg);
        outStartArg[0].copyTo(outStart);
        outStartArg[0] = outStart;
        updateLateFinishes(t, cal, outStartArg);
        outStartArg[0].copyTo(outStart);
        // Only a start lowered by a successor gets a finish derived from it; otherwise outFinish
        // stays MAX_VALUE.
        if (DateTimeValue.notEqual(outStart, DateTimeValue.MAX_VALUE)) {
            TaskDateCalc.findEarliestFinish(t, outStart.copy()).copyTo(outFinish);
        }
        // outFinish2 keeps the finish before the successor passes so a change can be detected
        // afterwards.
        DateTimeValue outFinish2 = outFinish.copy();
        DateTimeValue[] outFinishArg = { outFinish };
        updateFromSuccessorStarts(t, cal, outFinishArg);
        outFinishArg[0].copyTo(outFinish);
        outFinishArg[0] = outFinish;
        updateFromSuccessorFinishes(t, cal, outFinishArg);
        outFinishArg[0].copyTo(outFinish);
        // The start is recomputed from the finish only when a successor actually moved it and it
        // is not MIN_VALUE.
        if (DateTimeValue.notEqual(outFinish, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(outFinish, outFinish2)) {
            TaskDateCalc.computeLatestWork(t, outFinish.copy()).copyTo(outStart);
        }
        // Unlike computeDates, the backward result is always aligned to the calendar.
        return adjustToCalendar(t, outStart.copy(), outFinish.copy());
    }

    // Applies the task's (or its parent's) constraint to a start date.
    static DateTimeValue applyParentConstraint(Task t, DateTimeValue d) {
        // Requires a parent task and throws TasksException without one, even when the task has its
        // own constraint date.
        if (t.getParentTask() == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        DateTimeValue result = new DateTimeValue();
        // With no constraint on the task or its parent, the date is limited by resource calendars
        // instead.
        if (t.isConstraintDateEmpty() && t.getParentTask().isConstraintDateEmpty()) {
            ResourceCalendarUtil.getResourceStartLimit(t, d.copy()).copyTo(result);
        } else {
            DateTimeValue temp = new DateTimeValue();
            boolean honorConstraints = t.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
            DateTimeValue constraintDate = new DateTimeValue();
            int constraintType;
            if (!t.isConstraintDateEmpty()) {
                constraintType = t.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
                t.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
            } else {
                constraintType = t.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
                t.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
            }
            // Unlike applyConstraint, every branch writes into a fresh result object, so the
            // returned value never aliases d or constraintDate.
            switch (constraintType) {
                case 2:
                    (!honorConstraints && t.hasLinks() ? d : constraintDate).copyTo(result);
                    break;
                case 3:
                    // The start derived from the constraint date is used, with the same exception
                    // as above for linked tasks when constraints are not honored.
                    TaskDateCalc.computeLatestWork(t, constraintDate.copy()).copyTo(result);
                    (!honorConstraints && t.hasLinks() ? d : result).copyTo(result);
                    break;
                case 4:
                    (DateTimeValue.lessThan(d, constraintDate) ? constraintDate : d).copyTo(result);
                    break;
                case 5:
                    (DateTimeValue.lessThan(d, constraintDate) ? d : constraintDate).copyTo(result);
                    break;
                case 6:
                    // If starting at d would finish before the constraint date, the start is moved
                    // to the one derived from the constraint date.
                    TaskDateCalc.findEarliestFinish(t, d.copy()).copyTo(temp);
                    (DateTimeValue.lessThan(temp, constraintDate)
                            ? TaskDateCalc.computeLatestWork(t, constraintDate.copy()) : d).copyTo(result);
                    break;
                case 7:
                    // If starting at d finishes before the constraint date, d is kept; otherwise
                    // the start is derived from the constraint date.
                    TaskDateCalc.findEarliestFinish(t, d.copy()).copyTo(temp);
                    (DateTimeValue.lessThan(temp, constraintDate)
                            ? d : TaskDateCalc.computeLatestWork(t, constraintDate.copy())).copyTo(result);
                    break;
                default:
                    d.copyTo(result);
                    break;
            }
        }
        return result;
    }

    /**
     * Mirror of shiftForward: a positive lag moves the date earlier in working time, a negative
     * lag moves it later by its magnitude, and zero returns a copy.
     */
    static DateTimeValue shiftBackward(DateTimeValue start, ValueAccumulator lag, Calendar cal) {
        DateTimeValue finish = new DateTimeValue();
        if (lag.getTotalMinutes() > 0.0) {
            cal.subtractWork(start.copy(), lag.copy()).copyTo(finish);
        } else if (lag.getTotalMinutes() < 0.0) {
            cal.addWork(start.copy(), ValueAccumulator.negate(lag).copy()).copyTo(finish);
        } else {
            start.copyTo(finish);
        }
        return finish;
    }

    /**
     * Raises finish[0] to the latest constrained, lag-shifted finish among type-0 predecessors;
     * summary and inactive predecessors are skipped.
     */
    private static void updateFromPredecessorFinishes(Task t, Calendar cal, DateTimeValue[] finish) {
        Iterator iterator = t.getPredecessorSet().linksOfType(0).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue nextFinish = applyConstraint(t,
                            shiftForward(p.getDateValue(Tsk.FINISH).copy(), link.getLagValue().copy(), cal).copy()).copy();
                    // An unset finish (MIN_VALUE) is always replaced; otherwise only a strictly
                    // later date replaces it, so equal dates leave it unchanged.
                    if (!DateTimeValue.greaterThan(nextFinish, finish[0])
                            && !DateTimeValue.areEqual(finish[0], DateTimeValue.MIN_VALUE)) {
                        continue;
                    }
                    nextFinish.copyTo(finish[0]);
                }
            }
        } finally {
            // The iterator is disposed in finally so a ClosableIterator is released even if a link
            // throws.
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Same rule as the finish pass, but over type-2 predecessors and shifting their START by the
     * lag.
     */
    private static void updateFromPredecessorStarts(Task t, Calendar cal, DateTimeValue[] finish) {
        Iterator iterator = t.getPredecessorSet().linksOfType(2).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue nextFinish = applyConstraint(t,
                            shiftForward(p.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), cal).copy()).copy();
                    if (!DateTimeValue.greaterThan(nextFinish, finish[0])
                            && !DateTimeValue.areEqual(finish[0], DateTimeValue.MIN_VALUE)) {
                        continue;
                    }
                    nextFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Lowers finish[0] to the earliest lag-shifted successor finish over type-0 links; this pass
     * applies no constraint rule.
     */
    private static void updateFromSuccessorFinishes(Task t, Calendar cal, DateTimeValue[] finish) {
        Iterator iterator = t.getSuccessorSet().linksOfType(0).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue prevFinish = shiftBackward(s.getDateValue(Tsk.FINISH).copy(), link.getLagValue().copy(), cal)
                            .copy();
                    // A finish still at MAX_VALUE is always replaced; otherwise only a strictly
                    // earlier successor date replaces it.
                    if (!DateTimeValue.greaterThan(finish[0], prevFinish)
                            && !DateTimeValue.areEqual(finish[0], DateTimeValue.MAX_VALUE)) {
                        continue;
                    }
                    prevFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Over type-1 successors, shifts each successor START back by the lag, applies the task's
     * constraint and keeps the earliest result.
     */
    private static void updateFromSuccessorStarts(Task t, Calendar cal, DateTimeValue[] finish) {
        Iterator iterator = t.getSuccessorSet().linksOfType(1).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue prevFinish = applyConstraint(t,
                            shiftBackward(s.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), cal).copy()).copy();
                    if (!DateTimeValue.greaterThan(finish[0], prevFinish)
                            && !DateTimeValue.areEqual(finish[0], DateTimeValue.MAX_VALUE)) {
                        continue;
                    }
                    prevFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * For type-1 predecessors, shifts each predecessor FINISH by the lag and applies the parent
     * constraint rule. finish[0] is overwritten on every link and ends as the last link's value,
     * while start[0] keeps the maximum seen.
     */
    private static void updateFinishRange(Task t, Calendar cal, DateTimeValue[] start, DateTimeValue[] finish) {
        Iterator iterator = t.getPredecessorSet().linksOfType(1).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    applyParentConstraint(t,
                            shiftForward(p.getDateValue(Tsk.FINISH).copy(), link.getLagValue().copy(), cal).copy())
                            .copyTo(finish[0]);
                    // Keeps start[0] as a running maximum, so with MIN_VALUE as the first start
                    // any real value replaces it.
                    if (DateTimeValue.lessThan(start[0], finish[0])) {
                        finish[0].copyTo(start[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Same as updateFinishRange but over type-3 predecessors and shifting their START.
     */
    private static void updateStartRange(Task t, Calendar cal, DateTimeValue[] start, DateTimeValue[] finish) {
        Iterator iterator = t.getPredecessorSet().linksOfType(3).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    applyParentConstraint(t,
                            shiftForward(p.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), cal).copy())
                            .copyTo(finish[0]);
                    if (DateTimeValue.lessThan(start[0], finish[0])) {
                        finish[0].copyTo(start[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Lowers outFinish[0] to the earliest constrained date from type-2 successors' FINISH shifted
     * back by the lag; computeLimits passes its start slot here.
     */
    private static void updateLateFinishes(Task t, Calendar cal, DateTimeValue[] outFinish) {
        Iterator iterator = t.getSuccessorSet().linksOfType(2).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue prevFinish = applyParentConstraint(t,
                            shiftBackward(s.getDateValue(Tsk.FINISH).copy(), link.getLagValue().copy(), cal).copy()).copy();
                    // Only a strictly earlier date replaces the current value, so with MAX_VALUE
                    // as the first value any real date does.
                    if (DateTimeValue.greaterThan(outFinish[0], prevFinish)) {
                        prevFinish.copyTo(outFinish[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Same as updateLateFinishes but over type-3 successors and shifting their START.
     */
    private static void updateLateStarts(Task t, Calendar cal, DateTimeValue[] outFinish) {
        Iterator iterator = t.getSuccessorSet().linksOfType(3).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTimeValue prevFinish = applyParentConstraint(t,
                            shiftBackward(s.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), cal).copy()).copy();
                    if (DateTimeValue.greaterThan(outFinish[0], prevFinish)) {
                        prevFinish.copyTo(outFinish[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Pairs a start and an end; equality compares both values, and copies are made field by field
     * through copyTo.
     */
    static class DateRange extends com.aspose.tasks.private_.runtime.Instantiable {
        public DateRange() {
        }

        /**
         * Copies the arguments into the range's own fields, so later changes to the arguments do
         * not affect the range.
         */
        DateRange(DateTimeValue start, DateTimeValue end) {
            {
                start.copyTo(this.start);
                end.copyTo(this.end);
            }
        }

        public DateRange copy() {
            DateRange c = new DateRange();
            copyTo(c);
            return c;
        }

        /**
         * Overwrites target's start and end in place instead of replacing its field objects.
         */
        public void copyTo(DateRange target) {
            start.copyTo(target.start);
            end.copyTo(target.end);
        }

        private boolean matchesRange(DateRange r) {
            return ObjectEquality.areEqual(r.start, start) && ObjectEquality.areEqual(r.end, end);
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Null and non-DateRange objects are unequal; otherwise start and end are each compared
         * with ObjectEquality.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DateRange)) {
                return false;
            }
            final DateRange r = (DateRange) obj;
            return matchesRange(r);
        }

        /**
         * Returns the internal field itself, so changing the returned value changes this range.
         */
        final DateTimeValue getEnd() {
            return end;
        }

        final DateTimeValue getStart() {
            return start;
        }

        private final DateTimeValue end = new DateTimeValue();
        private final DateTimeValue start = new DateTimeValue();

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            // dst must be a DateRange; any other object makes the cast fail.
            copyTo((DateRange) dst);
        }

    };
}
