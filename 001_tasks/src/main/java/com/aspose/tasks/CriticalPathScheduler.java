/*
 * Computes early and late task dates in a forward pass and then a backward pass over a list of
 * task IDs ordered by TaskGraphScheduler. initNetwork builds that order once, caches it in
 * pendingTasks and folds each active task's finish into zeroDate. prepareData walks a copy of the
 * order forward, setting early dates from predecessors or the root's early start, then rolls up
 * summaries. writeResults seeds the root's finish and late dates, then walks a reversed copy. In
 * that pass each task's late finish is the earliest date allowed by its non-summary successor
 * links, capped at the root's late finish; it ends by calling calculateLateDates on the root.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.ValueBase;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class CriticalPathScheduler extends ProjectProcessor2 {
	/**
	 * Starts at the minimum date; initNetwork folds every active task's finish into it with
	 * DateShiftUtil.min, and calcLinkDate uses it as a lower bound for link type 3.
	 */
	private DateTimeValue zeroDate = DateTimeValue.MIN_VALUE.copy();

	/**
	 * Task IDs in TaskGraphScheduler order; null until initNetwork runs, which is how initNetwork
	 * knows the network is already built. Both passes drain a copy so this cached order stays
	 * intact.
	 */
	private ItemList<Integer> pendingTasks;

	/**
	 * Both branches subtract work: a non-negative link lag subtracts the lag value, a negative one
	 * subtracts the negated value, so a lag value of -2h also moves the date back by 2 working
	 * hours.
	 */
	private DateTimeValue applyLagForward(Calendar calendar, TaskLink link, DateTimeValue finishDate, ValueAccumulator lagValue) {
		return link.getLinkLag() >= (long)0 ? calendar.subtractWork(finishDate.copy(), lagValue.copy()) : calendar.subtractWork(finishDate.copy(), ValueAccumulator.negate(lagValue).copy());
	}

	/**
	 * A non-negative lag adds the lag as work after finishDate; a negative lag subtracts the
	 * negated lag, moving the date earlier.
	 */
	private DateTimeValue applyLagBackward(Calendar calendar, TaskLink link, DateTimeValue finishDate, ValueAccumulator lagValue) {
		return link.getLinkLag() >= (long)0 ? calendar.addWork(finishDate.copy(), lagValue.copy(), null) : calendar.subtractWork(finishDate.copy(), ValueAccumulator.negate(lagValue).copy());
	}

	/**
	 * A lag of zero or less adds its negated value, so -3h adds 3 working hours and zero adds
	 * nothing; a positive lag subtracts the lag.
	 */
	private DateTimeValue applyLagNegative(Calendar calendar, TaskLink link, DateTimeValue finishDate, ValueAccumulator lagValue) {
		return link.getLinkLag() <= (long)0 ? calendar.addWork(finishDate.copy(), ValueAccumulator.negate(lagValue).copy(), null) : calendar.subtractWork(finishDate.copy(), lagValue.copy());
	}

	/**
	 * Adjusts a task's late dates after setLateDates. Manual tasks with text are derived from a
	 * fixed duration. Zero-duration tasks copy one late date onto the other. Milestones take their
	 * late finish as late start. Any other task has its late finish and late start moved onto
	 * working time, and each of these cases returns before the later ones run.
	 */
	private void calcLateDates(Task task) {
		DateTimeValue lateFinishDate;
		if (task.isManualWithText()) {
			calcLateDatesFromDuration(task);
			return;
		}
		// For zero duration, schedule-from-start projects copy late start into late finish, others
		// copy late finish into late start; the return skips the working-time snapping below.
		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
				task.setValueInternal(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.LATE_START).copy());
			} else {
				task.setValueInternal(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
			}
			return;
		}
		// milestones receive the late finish date as late start date
		if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
				lateFinishDate = TaskDateCalc.computeLatestWork(task, task.getDateValue(Tsk.LATE_FINISH).copy());
			} else
				lateFinishDate = task.getValueInternal(Tsk.LATE_FINISH);
			DateTimeValue dateValue = lateFinishDate.copy();
			task.setValueInternal(Tsk.LATE_START.Clone(), dateValue.copy());
			return;
		}

		// When the calendar has working time starting at the late finish but startsWorkingTimeAt
		// is false for it, late finish is replaced by findLatestStart of that date.
		Calendar calendar = task.getEffectiveCalendar();
		DateTimeValue dateSource = task.getDateValue(Tsk.LATE_FINISH).copy();
		if (calendar.hasWorkingTimeStartingAt(dateSource.copy())) {
			if (!calendar.startsWorkingTimeAt(dateSource.copy()))
				task.setValueInternal(Tsk.LATE_FINISH.Clone(), TaskDateCalc.findLatestStart(task, dateSource.copy()).copy());
		}
		// Re-read because the step above may have replaced late finish; a late finish at a work
		// start or on a non-working day is then moved with computeEarliestWork.
		dateSource = task.getDateValue(Tsk.LATE_FINISH).copy();
		if (calendar.startsWorkingTimeAt(dateSource.copy()) || !calendar.isWorkingDay(dateSource.copy()))
			task.setValueInternal(Tsk.LATE_FINISH.Clone(), TaskDateCalc.computeEarliestWork(task, dateSource.copy()).copy());
		// move a late start that lies outside working time into working time
		if (calendar.isOffHours(task.getDateValue(Tsk.LATE_START).copy()))
			task.setValueInternal(Tsk.LATE_START.Clone(), TaskDateCalc.computeEarliestWork(task, TaskDateCalc.findEarliestStart(task, task.getDateValue(Tsk.LATE_START).copy()).copy()).copy());
	}

	CriticalPathScheduler() {
	}

	@Override
	void prepareData() {
		initNetwork();

		if (DateTimeValue.areEqual(getProject().getRootTask().getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE)) //not set
			getProject().getRootTask().setValueInternal(Tsk.START.Clone(), getProject().getDateValue(Prj.START_DATE).copy());
		getProject().getRootTask().setValueInternal(Tsk.EARLY_START.Clone(), getProject().getRootTask().getDateValue(Tsk.START).copy());
		// A copy is passed because drainTasks removes every entry, which would otherwise empty the
		// cached pendingTasks list.
		drainTasks(new ItemList<Integer>(getPendingTasks()), new TaskAction() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public void execute(Task task) {
				calcEarlyDatesForTask(task);
			}
		});
		TaskScheduler.rollUpSummary(getProject().getRootTask());
	}

	@Override
	void writeResults() {
		initNetwork();
		getProject().getRootTask().setValueInternal(Tsk.FINISH.Clone(), getProject().getRootTask().getDateValue(Tsk.EARLY_FINISH).copy());
		getProject().getRootTask().setValueInternal(Tsk.LATE_FINISH.Clone(), getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
		getProject().getRootTask().setValueInternal(Tsk.LATE_START.Clone(), getProject().getRootTask().getDateValue(Tsk.EARLY_START).copy());
		ItemList<Integer> pendingTaskIDs = new ItemList<Integer>(getPendingTasks());
		// Reversed so tasks are visited in the opposite order to prepareData, before
		// calcLateFinishFromSuccessors runs on each.
		pendingTaskIDs.reverse();
		drainTasks(pendingTaskIDs, new TaskAction() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public void execute(Task task) {
				calcLateFinishFromSuccessors(task);
			}
		});
		calculateLateDates(getProject().getRootTask());
	}

	/**
	 * Takes IDs from the front, looks each one up in the project's task ID map and runs op on it
	 * before removing it, so the list is empty on return.
	 */
	private void drainTasks(Collection2<Integer> list, TaskAction op) {
		while (list.size() > 0) {
			op.execute((Task) getProject().getTaskIdMap().get_Item(list.get(0)));
			list.removeAt(0);
		}
	}

	@Override
	void calculateSchedule() {
		networkOrder.restoreLinks();
		super.calculateSchedule();
	}

	/**
	 * Returns the latest date the predecessor may take under one link, chosen by link type. Type 0
	 * applies applyLagForward to the successor's late finish. Type 2 applies applyLagBackward to
	 * the successor's late finish, then takes the predecessor's findEarliestFinish. Type 3 applies
	 * applyLagNegative to the successor's late start, then takes findEarliestFinish, bounded below
	 * by minDate. Any other type works back from the successor's late start.
	 */
	private DateTimeValue calcLinkDate(TaskLink targetLink) {
		Task pred = targetLink.getPredTask();
		Task succ = targetLink.getSuccTask();
		DateTimeValue result, tmp;
		tmp = new DateTimeValue();
		result = new DateTimeValue();

		ValueAccumulator lagValue = targetLink.getLagValue().copy();
		Calendar calendar = succ.getEffectiveCalendar();
		switch (targetLink.getLinkType()) {
			case 0:
				applyLagForward(calendar, targetLink, succ.getDateValue(Tsk.LATE_FINISH).copy(), lagValue.copy()).copyTo(result);
				break;
			case 2:
				applyLagBackward(calendar, targetLink, succ.getDateValue(Tsk.LATE_FINISH).copy(), lagValue.copy()).copyTo(tmp);
				TaskDateCalc.findEarliestFinish(pred, tmp.copy()).copyTo(result);
				break;
			case 3:
				applyLagNegative(calendar, targetLink, succ.getDateValue(Tsk.LATE_START).copy(), lagValue.copy()).copyTo(tmp);
				TaskDateCalc.findEarliestFinish(pred, tmp.copy()).copyTo(result);
				// minDate applies the same lag rule to zeroDate instead of the successor's late
				// start.
				DateTimeValue minDate = applyLagNegative(calendar, targetLink, zeroDate.copy(), lagValue.copy()).copy();
				// limit the result by the date derived from the tracked finish date
				if (DateTimeValue.greaterThan(minDate, result))
					minDate.copyTo(result);
				break;
			default:
				// The successor's late start is first moved back by its leveling delay. For
				// example, a late start of 10:00 with a 1h delay and a 2h lag subtracts 2 working
				// hours from 9:00. A negative lag adds its magnitude instead.
				if (lagValue.getTotalMinutes() >= (double)(long)0)
					calendar.subtractWork(succ, (DateTimeValue)succ.getDateValue(Tsk.LATE_START).add(ValueAccumulator.negate(succ.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue()).copy()).copy(), lagValue.copy()).copyTo(result);
				else
					calendar.addWork(succ, (DateTimeValue)succ.getDateValue(Tsk.LATE_START).add(ValueAccumulator.negate(succ.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue()).copy()).copy(), ValueAccumulator.negate(lagValue).copy()).copyTo(result);
		}

		// Caps the result at the root's late finish, so a link date after the project's late
		// finish is replaced by that finish.
		if (DateTimeValue.lessThan(result, getProject().getRootTask().getValueInternal(Tsk.LATE_FINISH)))
			return result;
		return getProject().getRootTask().getValueInternal(Tsk.LATE_FINISH);
	}

	/**
	 * Runs once: it visits the root with a new TaskGraphScheduler, finishes it and caches the
	 * scheduled UIDs as pendingTasks, then folds each active task's finish into zeroDate.
	 */
	private void initNetwork() {
		if (getPendingTasks() != null)
			return;
		networkOrder = new TaskGraphScheduler();
		networkOrder.accept(getProject().getRootTask());
		networkOrder.finish();
		setPendingTasks(networkOrder.getScheduledUids());
		Iterator taskIterator = ((Iterator)Task.getActiveTasks(getProject().getRootTask()).iterator());
		try {
			while (taskIterator.hasNext()) {
				Task task = (Task)taskIterator.next();
				DateTimeValue finishDate = task.getDateValue(Tsk.FINISH).copy();
				DateTimeValue minDate = DateShiftUtil.min(finishDate.copy(), zeroDate.copy());
				minDate.copyTo(zeroDate);
			}
		} finally {
			// Closable iterators are disposed in finally so they are released even when the loop
			// throws.
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator)taskIterator).dispose();
			}
		}
	}

	/**
	 * True when the task has no successors or every successor is a summary task;
	 * calcLateFinishFromSuccessors skips summary successors the same way, so such tasks take the
	 * root's late finish.
	 */
	private boolean hasNoNonSummarySuccessors(Task task) {
		if (!task.hasSuccessors())
			return true;
		Iterator linkIterator = (task.getSuccessorLinkList().iterator());
		try {
			while (linkIterator.hasNext()) {
				TaskLink link = (TaskLink)linkIterator.next();
				if (!link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()))
					return false;
			}
		} finally {
			if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
				((ClosableIterator)linkIterator).dispose();
			}
		}

		return true;
	}

	/**
	 * A task with no predecessors starts from the root's early start. Otherwise ScheduleCalculator
	 * gives the span, and constraint type 0 also copies the early dates into start and finish.
	 */
	private void calcEarlyDatesForTask(Task task) {
		ScheduleCalculator.ScheduleSpan span;
		if (!task.hasPredecessors()) {
			setEarlyDatesFromDate(task, getProject().getRootTask().getDateValue(Tsk.EARLY_START).copy());
			return;
		}
		span = ScheduleCalculator.computeScheduleSpan(task).copy();
		task.setValueInternal(Tsk.EARLY_START.Clone(), span.getStart().copy());
		task.setValueInternal(Tsk.EARLY_FINISH.Clone(), span.getFinish().copy());
		if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0)
			copyEarlyDates(task);
	}

	/**
	 * Starts from MAX_VALUE and keeps the earliest calcLinkDate over non-summary successor links;
	 * hasNoNonSummarySuccessors being false means at least one link replaces it.
	 */
	private void calcLateFinishFromSuccessors(Task task) {
		if (hasNoNonSummarySuccessors(task)) {
			setLateDates(task, getProject().getRootTask().getDateValue(Tsk.LATE_FINISH).copy());
			return;
		}
		DateTimeValue result = (DateTimeValue)DateTimeValue.MAX_VALUE.copy();

		DateTimeValue date;
		Iterator linkIterator = (task.getSuccessorLinkList().iterator());
		try {
			while (linkIterator.hasNext()) {
				TaskLink link = (TaskLink)linkIterator.next();
				if (link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()))
					continue;
				date = calcLinkDate(link).copy();
				if (DateTimeValue.lessThan(date, result))
					date.copyTo(result);
			}
		} finally {
			if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
				((ClosableIterator)linkIterator).dispose();
			}
		}

		setLateDates(task, result.copy());
	}

	/**
	 * Makes the scheduled start and finish equal the early dates.
	 */
	private static void copyEarlyDates(Task task) {
		task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
		task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
	}

	/**
	 * Adds the leveling delay to date, constrains that as early start, derives early finish from
	 * it and constrains that too. Constraint type 0 then copies both early dates into start and
	 * finish.
	 */
	private static void setEarlyDatesFromDate(Task task, DateTimeValue date) {
		DateTimeValue value = date.add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
		task.setValueInternal(Tsk.EARLY_START.Clone(), ScheduleCalculator.applyConstraintBackward(task, value.copy()).copy());
		task.setValueInternal(Tsk.EARLY_FINISH.Clone(), TaskDateCalc.findEarliestFinish(task, task.getDateValue(Tsk.EARLY_START).copy()).copy());
		task.setValueInternal(Tsk.EARLY_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, task.getDateValue(Tsk.EARLY_FINISH).copy()).copy());
		if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0)
			copyEarlyDates(task);
	}

	/**
	 * projectLateFinish is the candidate late finish from successors or the root. Complete tasks
	 * instead take their early finish. Started tasks keep their early start as late start when no
	 * work lies between stop and resume; otherwise late start is early start plus the work between
	 * early and late finish, moved to a work start. Unstarted tasks take computeLatestWork of late
	 * finish. Late finish is then constrained again and calcLateDates adjusts both.
	 */
	private void setLateDates(Task task, DateTimeValue projectLateFinish) {
		Calendar calendar;
		DateTimeValue date1;
		if (task.isComplete()) {
			task.setValueInternal(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
		} else {
			DateTimeValue date = projectLateFinish.copy();
			task.setValueInternal(Tsk.LATE_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, date.copy()).copy());
		}
		calendar = task.getEffectiveCalendar();
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			ValueAccumulator stopResumeSpan;
			DateTimeValue date2;
			stopResumeSpan = calendar.getWorkTimeBetween(task.getDateValue(Tsk.STOP).copy(), task.getDateValue(Tsk.RESUME).copy());
			if (ValueAccumulator.areEqual(stopResumeSpan, ValueAccumulator.ZERO))
				date1 = task.getValueInternal(Tsk.EARLY_START);
			else {
				date2 = calendar.addWork(task.getDateValue(Tsk.EARLY_START).copy(), (calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_FINISH).copy(), task.getDateValue(Tsk.LATE_FINISH).copy()).copy()), null).copy();
				date1 = calendar.getWorkStartOrSelf(date2.copy());
			}
		} else {
			date1 = TaskDateCalc.computeLatestWork(task, task.getDateValue(Tsk.LATE_FINISH).copy());
		}
		task.setValueInternal(Tsk.LATE_START.Clone(), date1.copy());
		task.setValueInternal(Tsk.LATE_FINISH.Clone(), ScheduleCalculator.applyConstraint(task, task.getDateValue(Tsk.LATE_FINISH).copy()).copy());
		calcLateDates(task);
	}

	/**
	 * Uses a one-unit project duration: schedule-from-start projects add it to late start to get
	 * late finish, others subtract it from late finish to get late start.
	 */
	private static void calcLateDatesFromDuration(Task task) {
		Calendar calendar = task.getEffectiveCalendar();
		DateTimeValue date;
		Duration duration = task.getParentProject().getDuration(1.0, (byte)4).Clone();

		if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
			date = calendar.addDuration(task.getDateValue(Tsk.LATE_START).copy(), duration.Clone()).copy();
			task.setValueInternal(Tsk.LATE_FINISH.Clone(), date.copy());
		} else {
			date = calendar.subtractDuration(task.getDateValue(Tsk.LATE_FINISH).copy(), duration.Clone()).copy();
			task.setValueInternal(Tsk.LATE_START.Clone(), date.copy());
		}
	}

	final ItemList<Integer> getPendingTasks() {
		return pendingTasks;
	}

	final void setPendingTasks(ItemList<Integer> value) {
		pendingTasks = value;
	}

	/**
	 * Task ordering built by initNetwork; null before it runs.
	 */
	private TaskGraphScheduler networkOrder;

	/**
	 * Callback run by drainTasks on each task taken from the list.
	 */
	private abstract static class TaskAction extends ValueBase {
		public abstract void execute(Task arg);
	}
}
