/*
 * Computes a task's early and late start and finish dates from its predecessor and successor
 * links, the link lags, and the constraint type and date of the task or its parent.
 * computeScheduleSpan walks predecessor links through four helpers (collectPredStart,
 * collectPredFinish, limitByPredFinish, limitByPredStart), and computeLateSpan walks successor
 * links through four mirror helpers. The helpers share single-element DateTimeValue arrays, which
 * they update in place through copyTo. Lags become working-time offsets on the task's effective
 * calendar through addLag and subtractLag, and constraints are applied by applyConstraint and
 * applyConstraintBackward. Results are returned as ScheduleSpan values, after
 * resolveSpanWithCalendar has moved them onto working time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Computes early and late start/finish dates of a task from its links, lags and constraints.
 * Single-element arrays are used as by-reference date parameters.
 */
class ScheduleCalculator {
    /**
     * Value holder for a start and finish pair. Both fields are final objects that are written in
     * place through copyTo, so a span is filled rather than having its fields reassigned.
     */
    static class ScheduleSpan extends com.aspose.tasks.private_.runtime.StructBase {
        /**
         * Finish of the span. This field object is never replaced; only its value is overwritten
         * through copyTo.
         */
        private final DateTimeValue finish = new DateTimeValue();
        private final DateTimeValue start = new DateTimeValue();

        public ScheduleSpan() {
        }

        /**
         * Writes the two arguments into the span's own field objects through copyTo instead of
         * keeping the caller's references.
         */
        ScheduleSpan(DateTimeValue start, DateTimeValue finish) {
            start.copyTo(this.start);
            finish.copyTo(this.finish);
        }

        /**
         * Creates an empty span and fills it through copyFrom, which writes from this span into
         * its argument.
         */
        public ScheduleSpan copy() {
            ScheduleSpan o = new ScheduleSpan();
            copyFrom(o);
            return o;
        }

        /**
         * Writes this span's start and finish into other and leaves this span unchanged; the data
         * flows the opposite way to what the name suggests.
         */
        public void copyFrom(ScheduleSpan other) {
            this.start.copyTo(other.start);
            this.finish.copyTo(other.finish);
        }

        /**
         * Field-wise comparison used by equals: start is compared with start and finish with
         * finish, through ObjectEquality.
         */
        private boolean sameAs(ScheduleSpan other) {
            return ObjectEquality.areEqual(other.start, this.start) && ObjectEquality.areEqual(other.finish, this.finish);
        }


        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Returns false for null, true for the same reference, false for any non-ScheduleSpan, and
         * otherwise compares the two dates.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ScheduleSpan)) {
                return false;
            }
            return sameAs((ScheduleSpan) obj);
        }

        /**
         * Returns the live field object, so a caller that writes into it through copyTo changes
         * this span.
         */
        final DateTimeValue getFinish() {
            return (this.finish);
        }

        final DateTimeValue getStart() {
            return (this.start);
        }


        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Writes this span into dst; a dst that is not a ScheduleSpan fails the cast with
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object dst) {
            this.copyFrom((ScheduleSpan) dst);
        }

    }


    /**
     * Moves a computed span onto working time and picks the calendar in one of three ways. If the
     * task has its own calendar, the first date goes through moveToPrevWorkingTime and the second
     * through moveToNextWorkingTime on that calendar, and the method returns at once. If the task
     * has no active assignments or ignores resource calendars, the same two shifts use the
     * effective calendar. Otherwise assignment-based helpers adjust both dates.
     */
    private static ScheduleCalculator.ScheduleSpan resolveSpanWithCalendar(final Task task, final DateTimeValue start,
        final DateTimeValue finish) {


        final DateTimeValue effectiveStart = start.copy();
        final DateTimeValue effectiveFinish = finish.copy();
        // A task-level calendar, when set, wins over both other branches.
        final Calendar calendar = task.get(Tsk.CALENDAR.Clone());

        if (calendar != null) {
            return new ScheduleCalculator.ScheduleSpan(
                moveToPrevWorkingTime(calendar, effectiveStart.copy()).copy(),
                moveToNextWorkingTime(calendar, effectiveFinish.copy()).copy());
        } else if (task.hasNoActiveAssignments() || task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            final Calendar resourceCalendar = task.getEffectiveCalendar();
            moveToPrevWorkingTime(resourceCalendar, effectiveStart.copy()).copyTo(effectiveStart);
            moveToNextWorkingTime(resourceCalendar, effectiveFinish.copy()).copyTo(effectiveFinish);

        } else {
            // Assignment branch: the first date goes through computeAssignmentFinish and the
            // second through findResourceStart.
            TaskScheduleCalculator.computeAssignmentFinish(task, effectiveStart.copy()).copyTo(effectiveStart);
            TaskScheduleCalculator.findResourceStart(task, effectiveFinish.copy()).copyTo(effectiveFinish);
            // When the adjusted dates differ by exactly the task duration, the second date is
            // recomputed by scheduleWithCalendar from the original, unadjusted start.
            if (durationMatches(task, effectiveStart.copy(), effectiveFinish.copy())) {
                TaskScheduleCalculator.scheduleWithCalendar(task, start.copy(), true).copyTo(effectiveFinish);
            }

        }
        return new ScheduleCalculator.ScheduleSpan(effectiveStart.copy(), effectiveFinish.copy());
    }

    /**
     * Applied to the finish-side date. If the calendar reports the date as the first working-time
     * start, the date is pulled back to the previous work end. Otherwise the same object is
     * returned unchanged.
     */
    private static DateTimeValue moveToNextWorkingTime(final Calendar calendar, DateTimeValue start) {
        if (calendar.isFirstWorkingTimeStart(start.copy())) {
            return calendar.getPreviousWorkEnd(start.copy());
        }
        return start;
    }

    /**
     * Applied to the start-side date. A date in off hours is moved forward to the next work start;
     * any other date is returned as is.
     */
    private static DateTimeValue moveToPrevWorkingTime(final Calendar calendar, DateTimeValue finish) {
        if (calendar.isOffHours(finish.copy())) {
            return calendar.getNextWorkStartSame(finish.copy());
        }
        return finish;
    }

    /**
     * True only for a task that is not a milestone and for which hasNoSimpleLinks is false.
     * computeScheduleSpan uses it to decide whether calendar snapping runs.
     */
    private static boolean isNonMilestoneTask(final Task task) {

        return !task.get(Tsk.IS_MILESTONE.Clone()).getValue() && !task.hasNoSimpleLinks();
    }

    /**
     * Clamps a forward-computed start by a constraint. A task with an actual start, or where
     * neither it nor its parent has a constraint date, keeps start unchanged. The parent's constraint
     * is used only when the task has no constraint date and the parent has one. Unlisted constraint types
     * return start unchanged.
     */
    static DateTimeValue applyConstraint(final Task task, final DateTimeValue start) {
        // The parent task is dereferenced here without a null check, so callers must pass a task
        // that has a parent. Returning early when both constraint dates are empty also skips the
        // actual-start test.
        if (task.isConstraintDateEmpty() && task.getParentTask().isConstraintDateEmpty()) {
            return start;
        }

        // Once the task has an actual start, the forward start is never clamped.
        if (task.hasActualStart()) {
            return start;
        }

        final DateTimeValue effStart = new DateTimeValue();

        int constraintType;
        // Project-wide flag read by cases 2 and 3 only; cases 4 to 7 clamp whatever its value.
        final boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
        DateTimeValue constraintDate = new DateTimeValue();
        // The task's own constraint takes priority. When the parent's is used, its type and date
        // are taken together and never mixed with the task's.
        if (!task.isConstraintDateEmpty()) {
            constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);

        } else {
            constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        }

        switch (constraintType) {

            // A start is derived from the constraint date by scheduleSplitStart, but it replaces
            // the given start only when constraints are honored.
            case 2: {
                final DateTimeValue splitStart =
                    TaskScheduleCalculator.scheduleSplitStart(task, constraintDate.copy()).copy();
                return honorConstraints ? splitStart : start;
            }

            // Returns the constraint date when constraints are honored, or when start is not later
            // than it. For example, with the flag off, a start a day after the constraint date is
            // kept, and a start a day before it becomes the constraint date.
            case 3: {
                return (honorConstraints || !DateTimeValue.greaterThan(start, constraintDate)) ? constraintDate : start;
            }

            // The finish is computed from start. If that finish is earlier than the constraint
            // date, the start is recomputed from the constraint date through scheduleSplitStart.
            case 4: {
                TaskScheduleCalculator.computeSplitFinish(task, start.copy()).copyTo(effStart);
                if (DateTimeValue.lessThan(effStart, constraintDate)) {
                    return TaskScheduleCalculator.scheduleSplitStart(task, constraintDate.copy());
                }
                return start;
            }

            // Mirror of case 4: the start is recomputed from the constraint date only when the
            // finish computed from start is later than the constraint date.
            case 5: {
                TaskScheduleCalculator.computeSplitFinish(task, start.copy()).copyTo(effStart);
                if (DateTimeValue.greaterThan(effStart, constraintDate)) {
                    return TaskScheduleCalculator.scheduleSplitStart(task, constraintDate.copy());
                }
                return start;
            }

            // Acts as a lower bound: the result is the later of start and the constraint date.
            case 6: {
                return DateTimeValue.lessThan(start, constraintDate) ? constraintDate : start;
            }

            // Acts as an upper bound: the result is the earlier of start and the constraint date.
            case 7: {
                return DateTimeValue.greaterThan(start, constraintDate) ? constraintDate
                    : start;
            }

            default: {
                return start;
            }
        }
    }

    /**
     * Shifts start by lag in working time on calendar. A positive lag goes through addWork, and a
     * negative lag passes its magnitude to subtractWork2; for example, a lag of -120 minutes
     * subtracts 120 working minutes. A zero lag copies start unchanged.
     */
    private static DateTimeValue addLag(final DateTimeValue start, final ValueAccumulator lag,
        final Calendar calendar) {
        final DateTimeValue effStart = new DateTimeValue();
        if (lag.getTotalMinutes() > 0.0) {
            calendar.addWork(start.copy(), lag.copy()).copyTo(effStart);
        } else if (lag.getTotalMinutes() < 0.0) {
            calendar.subtractWork2(start.copy(), ValueAccumulator.negate(lag).copy()).copyTo(effStart);
        } else {
            start.copyTo(effStart);
        }
        return effStart;
    }

    /**
     * Forward pass: gathers predecessor candidates, derives the finish from the start, then lets
     * finish-based predecessor limits push the finish later and re-derive the start.
     */
    static ScheduleCalculator.ScheduleSpan computeScheduleSpan(final Task task) {
        final Calendar calendar = task.getEffectiveCalendar();
        // Both holders start at MIN_VALUE, which the later steps treat as "no predecessor set this
        // yet".
        final DateTimeValue minStart = DateTimeValue.MIN_VALUE.copy();
        final DateTimeValue maxStart = DateTimeValue.MIN_VALUE.copy();
        // The helpers write into these two separate objects through copyTo, so the holders keep
        // pointing at minStart and maxStart.
        final DateTimeValue[] startRef = new DateTimeValue[]{minStart};
        final DateTimeValue[] finishRef = new DateTimeValue[]{maxStart};

        // After both collect passes, startRef holds the latest candidate from either link type.
        // finishRef holds only the last candidate processed, or MIN_VALUE if there were none.
        collectPredStart(task, calendar, startRef, finishRef);
        DateTimeValue start = startRef[0];
        DateTimeValue finish = finishRef[0];

        collectPredFinish(task, calendar, startRef, finishRef);
        start = startRef[0];
        finish = finishRef[0];

        // A zero-duration task whose start falls at the end of a workday has its start moved by
        // computeAssignmentFinish.
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
            && DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && calendar.isEndOfWorkDay(start.copy())) {
            TaskScheduleCalculator.computeAssignmentFinish(task, start.copy()).copyTo(start);
        }

        // When no predecessor set a start, finish keeps whatever the collect passes left, which is
        // MIN_VALUE if no link qualified.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)) {
            TaskScheduleCalculator.computeSplitFinish(task, start.copy()).copyTo(finish);
        }

        // The limit passes may only move the finish later. If the finish is still MIN_VALUE, the
        // first candidate replaces it outright.
        DateTimeValue constraint = finish.copy();
        final DateTimeValue[] constraintRef = new DateTimeValue[]{constraint};
        limitByPredFinish(task, calendar, constraintRef);
        constraint = constraintRef[0];
        // A changed finish means a predecessor forced it later, so the start is re-derived
        // backward from the new finish.
        if (DateTimeValue.notEqual(finish, constraint)) {
            TaskScheduleCalculator.scheduleSplitStart(task, constraint.copy()).copyTo(start);
            constraint.copyTo(finish);
        }

        // The same object goes back in, so the second limit pass builds on the first one's result.
        constraintRef[0] = constraint;
        limitByPredStart(task, calendar, constraintRef);
        constraint = constraintRef[0];
        if (DateTimeValue.notEqual(finish, constraint)) {
            TaskScheduleCalculator.scheduleSplitStart(task, constraint.copy()).copyTo(start);
            constraint.copyTo(finish);
        }

        // Milestones, tasks for which hasNoSimpleLinks is true, and spans whose start equals their
        // finish are returned without calendar snapping.
        if (isNonMilestoneTask(task) && !DateTimeValue.areEqual(start, finish)) {
            return resolveSpanWithCalendar(task, start.copy(), finish.copy());
        }
        return new ScheduleCalculator.ScheduleSpan(start.copy(), finish.copy());
    }

    /**
     * Backward pass: successor links lower the late finish, a late start is derived from it,
     * successor limits may lower that start further, and the finish is recomputed if the start
     * moved.
     */
    static ScheduleCalculator.ScheduleSpan computeLateSpan(final Task task) {
        final Calendar calendar = task.getEffectiveCalendar();
        final DateTimeValue latestFinish = DateTimeValue.MAX_VALUE.copy();
        final DateTimeValue latestStart = DateTimeValue.MAX_VALUE.copy();
        final DateTimeValue[] finishRef = new DateTimeValue[]{latestFinish};
        // With no qualifying successor links the finish stays MAX_VALUE, and each bound pass keeps
        // the earliest candidate.
        boundBySuccStart(task, calendar, finishRef);
        DateTimeValue finish = finishRef[0];

        boundBySuccFinish(task, calendar, finishRef);
        finish = finishRef[0];

        // A late start is derived only when some successor bounded the finish; otherwise
        // latestStart stays MAX_VALUE.
        if (DateTimeValue.notEqual(finish, DateTimeValue.MAX_VALUE)) {
            TaskScheduleCalculator.scheduleSplitStart(task, finish.copy()).copyTo(latestStart);
        }

        // Snapshot used further down to tell whether the limit passes moved the start.
        final DateTimeValue originalStart = latestStart.copy();
        DateTimeValue start = latestStart;
        final DateTimeValue[] startRef = new DateTimeValue[]{start};
        // Each limit pass lowers the start to a smaller candidate, or replaces it when it is still
        // MAX_VALUE.
        limitBySuccStart(task, calendar, startRef);

        start = startRef[0];
        limitBySuccFinish(task, calendar, startRef);

        start = startRef[0];
        // The finish is recomputed from the start only when a limit pass changed the start and the
        // start is not MIN_VALUE.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(start, originalStart)) {
            TaskScheduleCalculator.computeSplitFinish(task, start.copy()).copyTo(finish);
        }

        // The finish is passed as the first date and the start as the second. So the returned
        // span's start slot holds the value adjusted from finish, and its finish slot holds the
        // value adjusted from start.
        return resolveSpanWithCalendar(task, finish.copy(), start.copy());
    }

    /**
     * Backward counterpart of applyConstraint. It throws when the task has no parent task. When
     * neither the task nor its parent has a constraint date, it returns computeStart(finish) and
     * ignores the constraint type.
     */
    static DateTimeValue applyConstraintBackward(final Task task, final DateTimeValue finish) {

        // Throws TasksException with an encoded message when there is no parent task. This runs
        // before the constraint-date test, which reads the parent.
        if (task.getParentTask() == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{43, -26, -21, 108, -73, 31, 15, 1, 25, 26, -8,
                105, 10, -65, -35, 70, -98, 111, -5, -73, 91, -41, -21, 102, -77, 14, 76, 1, 88, 27, -10, 47, 6, -66,
                -104, 70, -120, 102, -28, -71, 21, -30, -4, 109, -7, 31, 64, 85, 26, 12, -77, 60, 19, -88, -100, 92,
                -114, 103, -71}));
        }

        // With no constraint date on the task or its parent, the result is computeStart applied to
        // finish, whatever the constraint type.
        if (task.isConstraintDateEmpty() && task.getParentTask().isConstraintDateEmpty()) {
            return TaskScheduleCalculator.computeStart(task, finish.copy());
        }

        final DateTimeValue effStart = new DateTimeValue();
        final DateTimeValue effFinish = new DateTimeValue();

        int constraintType;
        // Consulted only by cases 2 and 3, and only for a task that has links.
        final boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
        DateTimeValue constraintDate = new DateTimeValue();
        if (!task.isConstraintDateEmpty()) {
            constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);

        } else {
            constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        }

        switch (constraintType) {
            // The constraint date becomes the finish, except when constraints are not honored and
            // the task has links; then finish passes through.
            case 2: {
                (!honorConstraints && task.hasLinks() ? finish : constraintDate).copyTo(effFinish);
                break;
            }
            // A finish is computed from the constraint date, and the same honoring rule as case 2
            // decides between it and the given finish.
            case 3: {
                TaskScheduleCalculator.computeSplitFinish(task, constraintDate.copy()).copyTo(effStart);
                (!honorConstraints && task.hasLinks() ? finish : effStart).copyTo(effFinish);
                break;
            }
            // The result is the later of finish and the constraint date.
            case 4: {
                (DateTimeValue.lessThan(finish, constraintDate) ? constraintDate : finish).copyTo(effFinish);
                break;
            }
            // The result is the earlier of finish and the constraint date.
            case 5: {
                (DateTimeValue.lessThan(finish, constraintDate) ? finish : constraintDate).copyTo(effFinish);
                break;
            }
            // A start is derived from finish. If it falls before the constraint date, the finish
            // is recomputed from the constraint date; otherwise finish is kept.
            case 6: {

                TaskScheduleCalculator.scheduleSplitStart(task, finish.copy()).copyTo(effStart);
                (DateTimeValue.lessThan(effStart, constraintDate) ? TaskScheduleCalculator.computeSplitFinish(task,
                    constraintDate.copy()) : finish).copyTo(effFinish);
                break;
            }
            // The reverse of case 6: finish is kept when the derived start is before the
            // constraint date, and otherwise the finish is recomputed from the constraint date.
            case 7: {
                TaskScheduleCalculator.scheduleSplitStart(task, finish.copy()).copyTo(effStart);
                (DateTimeValue.lessThan(effStart, constraintDate) ? finish
                    : TaskScheduleCalculator.computeSplitFinish(task, constraintDate.copy())).copyTo(effFinish);
                break;
            }
            // Unlisted constraint types pass finish through unchanged.
            default: {
                finish.copyTo(effFinish);
                break;
            }
        }
        return effFinish;
    }

    /**
     * Mirror of addLag. A positive lag removes working time, so a 60-minute lag subtracts 60
     * working minutes. A negative lag adds its magnitude, and a zero lag copies finish.
     */
    static DateTimeValue subtractLag(final DateTimeValue finish, final ValueAccumulator lag, final Calendar calendar) {
        final DateTimeValue effFinish = new DateTimeValue();
        if (lag.getTotalMinutes() > 0.0) {
            calendar.subtractWork2(finish.copy(), lag.copy()).copyTo(effFinish);
        } else if (lag.getTotalMinutes() < 0.0) {
            calendar.addWork(finish.copy(), ValueAccumulator.negate(lag).copy()).copyTo(effFinish);
        } else {

            finish.copyTo(effFinish);
        }
        return effFinish;
    }

    /**
     * For predecessor links of type 0, each candidate is the predecessor finish plus the lag, run
     * through applyConstraint. The latest candidate is kept, and a MIN_VALUE holder is treated as
     * unset, so the first candidate always wins it.
     */
    private static void limitByPredFinish(final Task task, final Calendar calendar, final DateTimeValue[] finishRef) {
        final Iterator it = task.getPredecessorSet().linksOfType(0).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task pred = link.getPredTask();
                // Summary tasks and inactive tasks are skipped in every link loop of this class.
                if (!pred.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && pred.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {

                    final DateTimeValue effFinish = applyConstraint(task,
                        addLag(pred.getDateValue(Tsk.FINISH).copy(), link.getLagValue().copy(), calendar)
                            .copy()).copy();

                    if (DateTimeValue.greaterThan(effFinish, finishRef[0])
                        || DateTimeValue.areEqual(finishRef[0], DateTimeValue.MIN_VALUE)) {
                        effFinish.copyTo(finishRef[0]);
                    }
                }

            }
        } finally {
            // Runs even when the loop throws, and disposes the iterator only when it is a
            // ClosableIterator; every link loop uses this pattern.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * Same as limitByPredFinish, but for predecessor links of type 2 and based on the
     * predecessor's start.
     */
    private static void limitByPredStart(final Task task, final Calendar calendar, final DateTimeValue[] finishRef) {
        final Iterator it = task.getPredecessorSet().linksOfType(2).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task pred = link.getPredTask();
                if (!pred.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && pred.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {

                    final DateTimeValue effFinish = applyConstraint(task,
                        addLag(pred.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), calendar)
                            .copy()).copy();

                    if (DateTimeValue.greaterThan(effFinish, finishRef[0])
                        || DateTimeValue.areEqual(finishRef[0], DateTimeValue.MIN_VALUE)) {
                        effFinish.copyTo(finishRef[0]);
                    }
                }

            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * For successor links of type 0, each candidate is the successor finish minus the lag, with no
     * constraint applied. The earliest candidate is kept, and a MAX_VALUE holder counts as unset.
     */
    private static void limitBySuccFinish(final Task task, final Calendar calendar, final DateTimeValue[] startRef) {
        final Iterator it = task.getSuccessorSet().linksOfType(0).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task succ = link.getSuccTask();

                if (!succ.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && succ.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {

                    final DateTimeValue effStart = subtractLag(succ.getDateValue(Tsk.FINISH).copy(),
                        link.getLagValue().copy(), calendar).copy();

                    if (DateTimeValue.greaterThan(startRef[0], effStart)
                        || DateTimeValue.areEqual(startRef[0], DateTimeValue.MAX_VALUE)) {
                        effStart.copyTo(startRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * For successor links of type 1, each candidate is the successor start minus the lag, passed
     * through the forward applyConstraint. The earliest candidate is kept, with MAX_VALUE treated
     * as unset.
     */
    private static void limitBySuccStart(final Task task, final Calendar calendar, final DateTimeValue[] startRef) {
        final Iterator it = task.getSuccessorSet().linksOfType(1).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task succ = link.getSuccTask();

                if (!succ.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && succ.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {
                    final DateTimeValue effStart = applyConstraint(task,
                        subtractLag(succ.getDateValue(Tsk.START).copy(), link.getLagValue().copy(), calendar)
                            .copy()).copy();

                    if (DateTimeValue.greaterThan(startRef[0], effStart)
                        || DateTimeValue.areEqual(startRef[0], DateTimeValue.MAX_VALUE)) {
                        effStart.copyTo(startRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * For predecessor links of type 1, each candidate is the predecessor finish plus the lag, run
     * through applyConstraintBackward. Every candidate is written to finishRef, and startRef is
     * raised to the latest one.
     */
    private static void collectPredFinish(final Task task, final Calendar calendar, final DateTimeValue[] startRef,
        final DateTimeValue[] finishRef) {
        final Iterator it = task.getPredecessorSet().linksOfType(1).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task pred = link.getPredTask();
                if (!pred.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && pred.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {
                    final DateTimeValue effStart = addLag(pred.getDateValue(Tsk.FINISH).copy(),
                        link.getLagValue().copy(), calendar).copy();

                    // finishRef is overwritten on every qualifying link, so it ends holding the
                    // last candidate, not an extreme one.
                    applyConstraintBackward(task, effStart).copyTo(finishRef[0]);

                    if (DateTimeValue.lessThan(startRef[0], finishRef[0])) {
                        finishRef[0].copyTo(startRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * Same as collectPredFinish, but for predecessor links of type 3 and based on the
     * predecessor's start.
     */
    private static void collectPredStart(final Task task, final Calendar calendar, final DateTimeValue[] startRef,
        final DateTimeValue[] finishRef) {

        final Iterator it = task.getPredecessorSet().linksOfType(3).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task pred = link.getPredTask();
                if (!pred.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && pred.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {
                    final DateTimeValue effStart = addLag(pred.getDateValue(Tsk.START).copy(),
                        link.getLagValue().copy(), calendar).copy();
                    applyConstraintBackward(task, effStart).copyTo(finishRef[0]);
                    if (DateTimeValue.lessThan(startRef[0], finishRef[0])) {
                        finishRef[0].copyTo(startRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * For successor links of type 2, each candidate is the successor finish minus the lag, run
     * through applyConstraintBackward. spanRef is lowered to the earliest candidate; starting from
     * MAX_VALUE, the first candidate below it wins without any sentinel check.
     */
    private static void boundBySuccFinish(final Task task, final Calendar calendar, final DateTimeValue[] spanRef) {
        final Iterator it = task.getSuccessorSet().linksOfType(2).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task succ = link.getSuccTask();
                if (!succ.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && succ.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {

                    final DateTimeValue subtracted = subtractLag(succ.getDateValue(Tsk.FINISH).copy(),
                        link.getLagValue().copy(), calendar).copy();

                    final DateTimeValue value = applyConstraintBackward(task, subtracted).copy();

                    if (DateTimeValue.greaterThan(spanRef[0], value)) {
                        value.copyTo(spanRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * Same as boundBySuccFinish, but for successor links of type 3 and based on the successor's
     * start.
     */
    private static void boundBySuccStart(final Task task, final Calendar calendar, final DateTimeValue[] spanRef) {
        final Iterator it = task.getSuccessorSet().linksOfType(3).iterator();
        try {
            while (it.hasNext()) {
                final TaskLink link = (TaskLink) it.next();
                final Task succ = link.getSuccTask();

                if (!succ.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && succ.get(
                    Tsk.IS_ACTIVE.Clone()).getValue()) {

                    final DateTimeValue subtracted = subtractLag(succ.getDateValue(Tsk.START).copy(),
                        link.getLagValue().copy(), calendar).copy();

                    final DateTimeValue value = applyConstraintBackward(task, subtracted).copy();
                    if (DateTimeValue.greaterThan(spanRef[0], value)) {
                        value.copyTo(spanRef[0]);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                final ClosableIterator closableIterator = (ClosableIterator) it;
                closableIterator.dispose();
            }
        }
    }

    /**
     * Compares the task duration with the plain difference finish minus start, not with working
     * time. For example, a duration of 8 hours matches a start at 08:00 and a finish at 16:00 on
     * the same day.
     */
    private static boolean durationMatches(final Task task, final DateTimeValue start, final DateTimeValue finish) {
        return ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
            DateTimeValue.subtract(finish, start));
    }
}
