/*
 * Computes early and late dates for the tasks of a project in two passes over one topological
 * ordering of task ids. initialize builds that ordering with TaskGraphScheduler and caches it in
 * pendingTasks. prepareData walks the ordering forward and derives each task's early dates from
 * its predecessors. writeResults walks a reversed copy and sets each task's late finish to the
 * earliest limit that its non-summary successor links allow, then derives its late start. The root
 * task's dates bound both passes, and calculateSchedule restores the scheduler's links before
 * running the inherited schedule.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Calculates early and late task dates, processing the tasks in topologically sorted order.
 */
class LateDateCalculator extends ProjectProcessor2 {
    /**
     * Task ids in dependency order from TaskGraphScheduler. It stays null until initialize runs,
     * and both passes read it only through copies, so each pass sees the full list.
     */
    private ItemList<Integer> pendingTasks;
    /**
     * Set only by initialize, so calculateSchedule needs prepareData or writeResults to have run
     * first.
     */
    private TaskGraphScheduler topology;

    /**
     * The link's own lag sign picks the branch and the lag argument supplies the amount. A
     * non-negative lag is subtracted as working time from finish, and a negative lag has its
     * magnitude subtracted, so both branches move backward on cal.
     */
    private DateTimeValue lagFinishDate(Calendar cal, TaskLink link, DateTimeValue finish, ValueAccumulator lag) {
        if (link.getLinkLag() >= 0) {
            return cal.subtractWork(finish.copy(), lag.copy());
        } else {
            lag = ValueAccumulator.negate(lag);
            return cal.subtractWork(finish.copy(), lag.copy());
        }
    }

    /**
     * Shifts start by lag in working time in the direction of its sign: a lag of 8 hours adds 8
     * working hours, and a lag of minus 8 hours subtracts 8.
     */
    private DateTimeValue lagStartDate(Calendar cal, TaskLink link, DateTimeValue start, ValueAccumulator lag) {
        if (link.getLinkLag() >= 0) {
            return cal.addWork(start.copy(), lag.copy());
        } else {
            lag = ValueAccumulator.negate(lag);
            return cal.subtractWork(start.copy(), lag.copy());
        }
    }

    /**
     * Shifts date against the lag's sign, giving date minus lag in working time: a lag of minus 8
     * hours adds 8 working hours, a lag of 8 hours subtracts 8, and a zero lag adds zero.
     */
    private DateTimeValue lagDateNegative(Calendar cal, TaskLink link, DateTimeValue date, ValueAccumulator lag) {
        if (link.getLinkLag() <= 0) {
            lag = ValueAccumulator.negate(lag);
            return cal.addWork(date.copy(), lag.copy());
        } else {
            return cal.subtractWork(date.copy(), lag.copy());
        }
    }

    /**
     * Adjusts LATE_START and LATE_FINISH after setLateDatesFrom has set them. The first matching
     * case applies, in this order: manual text dates, zero duration, milestone, then a normal task
     * whose dates are moved onto the calendar's working time.
     */
    private void calculateLateDates2(Task task) {
        if (task.hasManualTextDates()) {
            setLateDatesFromDuration(task);
        } else if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            // A zero duration collapses the pair onto the end the project schedules from:
            // LATE_FINISH copies LATE_START when scheduling from start, and LATE_START copies
            // LATE_FINISH otherwise.
            if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone())))
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.LATE_START).copy());
            else
                task.setDateAttribute(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());

        } else if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
            DateTimeValue d;
            // Duration is non-zero here, so only a negative duration skips the calendar and keeps
            // LATE_FINISH itself as the late start.
            if (ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
                d = TaskDateCalc.computeLatestWork(task, task.getDateValue(Tsk.LATE_FINISH).copy());
            else
                d = task.getDateValue(Tsk.LATE_FINISH);

            d=d.copy();
            task.setDateAttribute(Tsk.LATE_START.Clone(), d.copy());

        } else {
            Calendar cal = task.getEffectiveCalendar();

            DateTimeValue lateFinish = task.getDateValue(Tsk.LATE_FINISH).copy();

            // A late finish that falls inside a stretch of working time, but not at its start, is
            // moved with findLatestStart.
            if (cal.hasWorkingTimeStartingAt(lateFinish.copy())) {
                if (!cal.startsWorkingTimeAt(lateFinish.copy()))
                    task.setDateAttribute(Tsk.LATE_FINISH.Clone(), TaskDateCalc.findLatestStart(task, lateFinish.copy()).copy());
            }


            // Re-reads LATE_FINISH because the previous step may have replaced it; without this,
            // the test below would check the stale value.
            task.getDateValue(Tsk.LATE_FINISH).copyTo(lateFinish);

            // A late finish exactly at a working-time start, or at a point with no working time,
            // is moved with findEarliestStart.
            if (cal.startsWorkingTimeAt(lateFinish.copy()) || !cal.containsWorkingTime(lateFinish.copy()))
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), TaskDateCalc.findEarliestStart(task, lateFinish.copy()).copy());


            // A late start that falls in a gap between working periods is moved to the next
            // earliest start and then to its earliest work.
            if (cal.isInWorkingGap(task.getDateValue(Tsk.LATE_START).copy()))
                task.setDateAttribute(Tsk.LATE_START.Clone(), TaskDateCalc.computeEarliestWork(task, TaskDateCalc.findEarliestStart(task, task.getDateValue(Tsk.LATE_START).copy()).copy()).copy());

        }

    }

    /**
     *
     Initializes LateDateCalculator.
     */
    LateDateCalculator() {
        // Starting value for the fold over task finishes in initialize.
        zeroDate = DateTimeValue.MIN_VALUE.copy();
    }

    @Override
    void prepareData() {
        // Builds the ordering only while pendingTasks is null; writeResults calls initialize too,
        // so either pass may run first.
        initialize();
        // A root task whose start is still MIN_VALUE takes the project start date. That date then
        // seeds the root's early start, which tasks without predecessors use.
        if (DateTimeValue.areEqual(getProject().getRootTask().getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
            getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), getProject().getDateValue(Prj.START_DATE).copy());

        getProject().getRootTask().setDateAttribute(Tsk.EARLY_START.Clone(), getProject().getRootTask().getDateValue(Tsk.START).copy());
        // Walks a copy, because processQueue empties the list it is given.
        processQueue(new ItemList(getPendingTasks()), new TaskAction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(Task task) {
                computeEarlyDates(task);
            }
        });
        // Summary tasks get their rolled-up dates only after every task has early dates.
        TaskScheduler.rollUpSummary(getProject().getRootTask());
    }

    @Override
    void writeResults() {
        initialize();

        // The root's late window spans from its early start to its early finish. computeLateDates
        // reads its LATE_FINISH as the limit for tasks with no non-summary successor, and
        // linkLateFinish caps every link result by it.
        getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), getProject().getRootTask().getDateValue(Tsk.EARLY_FINISH).copy());
        getProject().getRootTask().setDateAttribute(Tsk.LATE_FINISH.Clone(), getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
        getProject().getRootTask().setDateAttribute(Tsk.LATE_START.Clone(), getProject().getRootTask().getDateValue(Tsk.EARLY_START).copy());

        // Reversed so that successors get late dates before their predecessors read them.
        ItemList pending = new ItemList(getPendingTasks());
        pending.reverse();
        processQueue(pending, new TaskAction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(Task task) {
                computeLateDates(task);
            }
        });
        // The root is handled last, after the queue has given every task its late dates.
        calculateLateDates(getProject().getRootTask());
    }

    /**
     * Consumes tasks from the front until the collection is empty, looking each id up in the
     * project's task id map.
     */
    private void processQueue(Collection2<Integer> tasks, TaskAction action) {
        while (tasks.size() > 0) {
            Task task = (Task) getProject().getTaskIdMap().get_Item(tasks.get(0));
            tasks.removeAt(0);
            action.apply(task);
        }
    }

    @Override
    void calculateSchedule() {
        topology.restoreLinks();
        super.calculateSchedule();
    }

    /**
     * Callback that processQueue applies to each task in queue order.
     */
    private abstract static class TaskAction extends ValueBase {
        public abstract void apply(Task task);
    }

    /**
     * Derives the latest finish that one successor link allows its predecessor. It reads the
     * successor's late dates, shifts them by the link lag on the successor's calendar, and picks
     * the rule by link type. The result is never later than the root task's LATE_FINISH.
     */
    private DateTimeValue linkLateFinish(TaskLink link) {
        Task predecessorTask = link.getPredTask();
        Task successorTask = link.getSuccTask();
        DateTimeValue date = new DateTimeValue();
        DateTimeValue date2 = new DateTimeValue();


        ValueAccumulator lag = link.getLagValue().copy();
        Calendar calendar = successorTask.getEffectiveCalendar();

        switch (link.getLinkType()) {
            // Shifts the successor's late finish back by the lag and uses that date directly.
            case 0:
                lagFinishDate(calendar, link, successorTask.getDateValue(Tsk.LATE_FINISH).copy(), lag.copy()).copyTo(date2);
                break;

            // The lag-shifted successor late finish becomes a start from which the predecessor's
            // earliest finish is found.
            case 2:
                lagStartDate(calendar, link, successorTask.getDateValue(Tsk.LATE_FINISH).copy(), lag.copy()).copyTo(date);
                TaskDateCalc.findEarliestFinish(predecessorTask, date.copy()).copyTo(date2);
                break;

            // Same approach, but from the successor's late start, and the result is raised to at
            // least zeroDate shifted by the lag.
            case 3: {
                lagDateNegative(calendar, link, successorTask.getDateValue(Tsk.LATE_START).copy(), lag.copy()).copyTo(date);
                TaskDateCalc.findEarliestFinish(predecessorTask, date.copy()).copyTo(date2);
                DateTimeValue tmp = lagDateNegative(calendar, link, zeroDate.copy(), lag.copy()).copy();
                if (DateTimeValue.greaterThan(tmp, date2)) tmp.copyTo(date2);

                break;
            }
            // Any other type: takes the successor's late start less its leveling delay and moves
            // it by the lag in task units, forward for a non-negative lag and backward by its
            // magnitude for a negative one.
            default: {
                DateTimeValue tmp = lag.getTotalMinutes() >= 0 ?
                        calendar.addTaskUnitsFrom(successorTask,
                                successorTask.getDateValue(Tsk.LATE_START)
                                        .add(ValueAccumulator
                                                .negate(successorTask
                                                        .get(Tsk.LEVELING_DELAY.Clone())
                                                        .getTimeSpanValue())
                                                .copy()).copy(),
                                lag.copy()) :
                        calendar.subtractTaskUnitsFrom(successorTask,
                                successorTask.getDateValue(Tsk.LATE_START)
                                        .add(ValueAccumulator
                                                .negate(successorTask
                                                        .get(Tsk.LEVELING_DELAY.Clone())
                                                        .getTimeSpanValue())
                                                .copy()).copy(),
                                ValueAccumulator.negate(lag)
                                        .copy());
                tmp.copyTo(date2);
                break;

            }
        }

        // Returns the earlier of the link result and the root's LATE_FINISH. The returned value
        // may be that attribute's own instance, so callers copy it.
        return DateTimeValue.lessThan(date2, getProject().getRootTask().getDateValue(Tsk.LATE_FINISH)) ?
                date2 :
                getProject().getRootTask().getDateValue(Tsk.LATE_FINISH);
    }

    /**
     * Set by initialize from the task finish dates; the case 3 rule of linkLateFinish uses it as a
     * lower bound.
     */
    private DateTimeValue zeroDate;

    final ItemList<Integer> getPendingTasks() {
        return pendingTasks;
    }

    final void setPendingTasks(ItemList<Integer> value) {
        pendingTasks = value;
    }

    private void initialize() {
        if (getPendingTasks() != null)
            return;

        topology = new TaskGraphScheduler();
        topology.accept(getProject().getRootTask());
        topology.finish();
        setPendingTasks(topology.getScheduledUids());

        // Folds every task's Finish into zeroDate with ProjectDates.earlier, starting from
        // MIN_VALUE.
        Iterator<Task> tasks = Task.createTreeWalker(getProject().getRootTask()).iterator();
        try {
            while (tasks.hasNext()) {
                Task task = tasks.next();
                ProjectDates.earlier(task.getDateValue(Tsk.FINISH).copy(), zeroDate.copy()).copyTo(zeroDate);
            }
        } finally {
            // Only some iterators need disposing, so the type is checked before the cast.
            if (TypeUtil.isInstance(tasks,ClosableIterator.class))
                ((ClosableIterator)tasks).dispose();
        }
    }

    /**
     * Returns true when the task has no successor links or when every successor is a summary task;
     * returns false at the first non-summary successor.
     */
    private boolean allSuccessorsAreNotSummary(Task task) {
        if (!task.hasSuccessorLinks())
            return true;

        Iterator<TaskLink> succLinks = task.getSuccessorLinks().iterator();
        try {
            while (succLinks.hasNext()) {
                TaskLink link1 = succLinks.next();
                if (!link1.getSuccTask().get(Tsk.IS_SUMMARY.Clone()))
                    return false;
            }
        } finally {
            if (TypeUtil.isInstance(succLinks,ClosableIterator.class)) ((ClosableIterator)succLinks).dispose();

        }

        return true;
    }

    /**
     * Tasks without predecessors start from the root's early start, and the others take the span
     * computed from their links. A constraint type of 0 also copies the early dates into START and
     * FINISH.
     */
    private void computeEarlyDates(Task task) {
        if (!task.hasPredecessorLinks()) {
            setEarlyDates(task, getProject().getRootTask().getDateValue(Tsk.EARLY_START).copy());
            return;
        }

        ScheduleCalculator.ScheduleSpan late = ScheduleCalculator.computeScheduleSpan(task).copy();
        task.setDateAttribute(Tsk.EARLY_START.Clone(), late.getStart().copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), late.getFinish().copy());

        if (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 0)
            applyEarlyDates(task);
    }

    /**
     * A task with no non-summary successor takes the root's LATE_FINISH. Otherwise its late finish
     * is the earliest limit that linkLateFinish gives over its non-summary successors.
     */
    private void computeLateDates(Task task) {
        if (allSuccessorsAreNotSummary(task)) {
            setLateDatesFrom(task, getProject().getRootTask().getDateValue(Tsk.LATE_FINISH).copy());
            return;
        }

        // This branch runs only when at least one non-summary successor exists, so the running
        // minimum always replaces MAX_VALUE.
        DateTimeValue lateFinish = DateTimeValue.MAX_VALUE.copy();
        Iterator<TaskLink> succLinks = task.getSuccessorLinks().iterator();
        try {
            while (succLinks.hasNext()) {
                TaskLink link = succLinks.next();
                if (link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()))
                    continue;

                DateTimeValue d = linkLateFinish(link).copy();

                if (DateTimeValue.lessThan(d, lateFinish))
                    d.copyTo(lateFinish);
            }


        } finally {
            if (TypeUtil.isInstance(succLinks,ClosableIterator.class)) ((ClosableIterator)succLinks).dispose();

        }
        setLateDatesFrom(task, lateFinish.copy());
    }

    private static void applyEarlyDates(Task task) {
        task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
        task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
    }

    /**
     * The early start is date plus the leveling delay, added directly rather than through the
     * calendar, then adjusted by applyConstraintBackward; for example, a 1 day delay moves Monday
     * 08:00 to Tuesday 08:00 before the constraint. The early finish is found from that start and
     * then passed through applyConstraint.
     */
    private static void setEarlyDates(Task task, DateTimeValue date) {
        DateTimeValue d = date.add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
        task.setDateAttribute(Tsk.EARLY_START.Clone(), ScheduleCalculator.applyConstraintBackward(task, d.copy()).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), TaskDateCalc.findEarliestFinish(task, task.getDateValue(Tsk.EARLY_START).copy()).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, task.getDateValue(Tsk.EARLY_FINISH).copy()).copy());

        if (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 0)
            applyEarlyDates(task);
    }

    /**
     * Sets LATE_FINISH from value, or from EARLY_FINISH for a completed task, then derives
     * LATE_START, reapplies the constraint and hands over to calculateLateDates2.
     */
    private void setLateDatesFrom(Task task, DateTimeValue value) {
        if (task.isCompleted())
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
        else {
            DateTimeValue lateFinish = value.copy();
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, lateFinish.copy()).copy());
        }


        Calendar calendar = task.getEffectiveCalendar();
        DateTimeValue date = null;
        // A started task keeps its early start when there is no working time between STOP and
        // RESUME. Otherwise the early start is pushed forward by the working time between early
        // and late finish; for example, early finish Friday 17:00 and late finish Monday 17:00 on
        // an 8-hour-day calendar give 8 hours, one working day.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0) {
            if (ValueAccumulator.areEqual(calendar.getWorkTimeBetween(task.getDateValue(Tsk.STOP).copy(), task.getDateValue(Tsk.RESUME).copy()), ValueAccumulator.ZERO))
                date = task.getDateValue(Tsk.EARLY_START);
            else {
                date = calendar.addWork(task.getDateValue(Tsk.EARLY_START).copy(), calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_FINISH).copy(), task.getDateValue(Tsk.LATE_FINISH).copy()).copy()).copy();
                // Moves the shifted start onto a working-time start.
                date = calendar.getWorkStartOrSelf(date.copy()).copy();
            }
        } else
            date = TaskDateCalc.computeLatestWork(task, task.getDateValue(Tsk.LATE_FINISH).copy()).copy();

        task.setDateAttribute(Tsk.LATE_START.Clone(), date.copy());
        // The constraint is applied again once LATE_START is set.
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, task.getDateValue(Tsk.LATE_FINISH).copy()).copy());
        calculateLateDates2(task);
    }

    /**
     * For manual text dates, rebuilds the late window from one fixed project duration: forward
     * from LATE_START when scheduling from start, otherwise backward from LATE_FINISH.
     */
    private static void setLateDatesFromDuration(Task task) {
        DateTimeValue date;

        Calendar calendar = task.getEffectiveCalendar();
        Duration dur = task.getParentProject().getDuration(1d, (byte) 4).Clone();


        if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
            date = calendar.addDuration(task.getDateValue(Tsk.LATE_START).copy(), dur.Clone()).copy();
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), date.copy());
        } else {
            date = calendar.subtractDuration(task.getDateValue(Tsk.LATE_FINISH).copy(), dur.Clone()).copy();
            task.setDateAttribute(Tsk.LATE_START.Clone(), date.copy());
        }

    }
}
