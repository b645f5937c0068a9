/*
 * Computes each task's early and late dates by walking the tasks in the order cached in taskIds.
 * initOrder builds that order once with a TaskGraphScheduler and also sets zeroDate. forwardPass
 * drains a copy of the order and sets each task's early dates from its predecessors or the root's
 * early start, then rolls up the root. backwardPass starts from the root's early dates, so it
 * relies on forwardPass having run first. It then drains the order in reverse, giving each task a
 * late finish from its tightest successor limit and then a late start. finishSchedule hands the
 * links back to the orderer before the base class finishes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class BackwardPassScheduler extends SchedulePassBase {
	
	/**
	 * Task ids in scheduling order; once set, initOrder will not rebuild them, and both passes
	 * drain copies so this list stays intact.
	 */
	private ItemList<Integer> taskIds;
	/**
	 * Starts at the minimum date; initOrder replaces it with the finish of the first task after
	 * sorting by FinishComparator, and start-to-start limits use it as a floor.
	 */
	private DateTimeValue zeroDate = DateTimeValue.MIN_VALUE.copy();
	
	/**
	 * Only assigned by initOrder; finishSchedule calls restoreLinks on it.
	 */
	private TaskGraphScheduler orderer;

	/**
	 * Both branches subtract working time from a copy of feDate, so the caller's date is
	 * untouched; the lag sign only chooses whether delay or its negation is the amount.
	 */
	private DateTimeValue lagFinishToStart(Calendar calendar, TaskLink link,
			DateTimeValue feDate, ValueAccumulator delay) {
		if (link.getLinkLag() >= 0) {
			return calendar.subtractWork(feDate.copy(), delay.copy());
		} else {
			return calendar.subtractWork(feDate.copy(),
					ValueAccumulator.negate(delay).copy());
		}
	}

	/**
	 * A non-negative lag pushes the date forward by delay in working time; a negative one moves it
	 * back by the negated delay.
	 */
	private DateTimeValue lagFinishToFinish(Calendar calendar, TaskLink link, 
			DateTimeValue feDate, ValueAccumulator delay) {
		if (link.getLinkLag() >= 0) {
			return calendar.addWork(feDate.copy(),delay.copy());
		} else {
			return calendar.subtractWork(feDate.copy(),
					ValueAccumulator.negate(delay).copy());
		}
	}	
	
	private DateTimeValue lagStartToStart(Calendar calendar, TaskLink link, 
			DateTimeValue ssDate, ValueAccumulator delay) {
		// Unlike the other helpers, a zero lag takes the addWork branch here.
		if (link.getLinkLag() <= 0) {
			return calendar.addWork(ssDate.copy(), ValueAccumulator.negate(delay).copy());
		} else {
			return calendar.subtractWork(ssDate.copy(),delay.copy());
		}
	}

	/**
	 * Per-task callback for drain; anonymous instances must supply getDelegateId because of
	 * ValueBase.
	 */
	private abstract static class TaskAction extends ValueBase {
		public abstract void apply(Task task);

	}	
	
	/**
	 * Adjusts the late dates that computeLateStart has just set. A zero-duration task copies one
	 * date onto the other, following the project's schedule-from-start flag. A milestone with a
	 * non-zero duration takes its late start from computeLatestWork on its late finish. Any other
	 * task has both dates snapped onto working time.
	 */
	private void computeLateDates2(Task task) {
		// zero duration: late start and late finish coincide
		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),ValueAccumulator.ZERO)) {
			if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
				task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
					task.getDateValue(Tsk.LATE_START).copy());
			} else {
				task.setDateAttribute(Tsk.LATE_START.Clone(),
					task.getDateValue(Tsk.LATE_FINISH).copy());
			}
		} else {
			if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
				DateTimeValue nonWorking = ((!ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
								ValueAccumulator.ZERO)) ? task
						.getDateValue(Tsk.LATE_FINISH) : TaskDateCalc
						.computeLatestWork(task, task.getDateValue(Tsk.LATE_FINISH)
								.copy())).copy();
				task.setDateAttribute(Tsk.LATE_START.Clone(), nonWorking.copy());

			}

			else
			{
				// Falls back to the project calendar when the task has none.
				Calendar calendar = task.get(Tsk.CALENDAR.Clone());
				if (calendar == null) {
					calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
				}
				DateTimeValue finishDate = task.getDateValue(Tsk.LATE_FINISH).copy();

				// A late finish on a working day but not at the start of a working period is
				// replaced by findLatestStart's result.
				if(calendar.isWorkingDay(finishDate.copy()) 
						&& !calendar.startsWorkingTimeAt(finishDate.copy())) {
						task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
								TaskDateCalc.findLatestStart(task,
										finishDate.copy()).copy());

				}
					
				// Re-read, because the step above may have replaced LATE_FINISH; the next test
				// must see the current value.
				task.getDateValue(Tsk.LATE_FINISH).copyTo(finishDate);
				
				// A finish that lands exactly on a working-period start, or outside working time,
				// is moved by computeEarliestWork.
				if (calendar.startsWorkingTimeAt(finishDate.copy())
						|| !calendar.containsWorkingTime(finishDate.copy())) {
					task.setDateAttribute(
							Tsk.LATE_FINISH.Clone(),
							TaskDateCalc.computeEarliestWork(task,
									finishDate.copy()).copy());
				}
				// An off-hours late start is moved to the next work time, then passed through
				// findEarliestStart.
				if (calendar.isOffHours(task.getDateValue(Tsk.LATE_START).copy())) {
					task.setDateAttribute(
							Tsk.LATE_START.Clone(),
							TaskDateCalc.findEarliestStart(
									task,
									TaskDateCalc.computeEarliestWork(
											task,
											task.getDateValue(Tsk.LATE_START).copy()).copy()).copy());
				}
			}
		}
	}
	
	@Override
	void forwardPass() {
		// get dependency order, initialize order-list and root start date

		initOrder();
		// An unset root start (equal to a default DateTimeValue) is taken from the project start
		// date.
		if (DateTimeValue.areEqual(getProject().getRootTask().getDateValue(Tsk.START),new DateTimeValue())) {
			getProject().getRootTask().setDateAttribute(Tsk.START.Clone(),
					getProject().getDateValue(Prj.START_DATE).copy());
		}

		getProject().getRootTask().setDateAttribute(Tsk.EARLY_START.Clone(),
				getProject().getRootTask().getDateValue(Tsk.START).copy());

		// compute early dates for tasks based on predecessors' early finish
		drain(new ItemList<Integer>(getTaskIds()),
				new TaskAction() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
					}

					// Runs once per id, in taskIds order, so each task's predecessors are expected
					// to have their early dates already set.
					@Override
					public void apply(Task task) {
						computeEarlyDates2(task);
					}
				});

		// compute summaries last

		computeEarlyDates(getProject().getRootTask());

	}
	
	@Override
	void backwardPass() {
		// initialize order and root dates
		initOrder();

		// Seeds the root: finish comes from the early finish, late finish equals that finish, and
		// late start equals the early start.
		getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(),
				getProject().getRootTask().getDateValue(Tsk.EARLY_FINISH).copy());
		getProject().getRootTask().setDateAttribute(Tsk.LATE_FINISH.Clone(),
				getProject().getRootTask().getDateValue(Tsk.FINISH).copy());

		getProject().getRootTask().setDateAttribute(Tsk.LATE_START.Clone(),
				getProject().getRootTask().getDateValue(Tsk.EARLY_START).copy());

		// compute late dates for tasks based on successors' late start
		ItemList<Integer> ordered = new ItemList<Integer>(getTaskIds());

		// Reversing the copy makes successors come before their predecessors, while taskIds itself
		// keeps its order.
		ordered.reverse();
		drain(
				ordered,	
				new TaskAction() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
					}

					@Override
					public void apply(Task task) {
						computeLateFinish(task);
					}
				
				});
		
		// Root roll-up happens only after every task's late dates are set.
		computeLateDates(getProject().getRootTask());
	}


	/**
	 * Consumes the list from the front, removing each id after its action runs, so the list ends
	 * empty. Every id must map to a task in the project's id map.
	 */
	private void drain(Collection2<Integer> list, TaskAction action) {
		while (list.size() > 0) {
			action.apply((Task)getProject().getTaskIdMap().get_Item(list.get(0)));
			list.removeAt(0);
		}
	}	

    @Override
    void finishSchedule() {
        // Links go back to the orderer before the base class finishes the schedule.
        orderer.restoreLinks();
        super.finishSchedule();
    }
    
	// latest finish that a successor link allows for its predecessor
	private DateTimeValue computeLateLimit(TaskLink link) {
		Task sourceTask = link.getPredTask();
		Task targetTask = link.getSuccTask();

		DateTimeValue feDate = new DateTimeValue();
		DateTimeValue lateLimit = new DateTimeValue();
		ValueAccumulator delay = link.getLagValue().copy();

		Calendar calendar = targetTask.get(Tsk.CALENDAR.Clone());
		if (calendar == null) {
			calendar = targetTask.getParentProject().get(Prj.CALENDAR.Clone());
		}

		// Type 0 applies the finish-to-start helper to the successor's late finish. Type 2 applies
		// finish-to-finish, then converts the result to a predecessor finish with
		// findEarliestFinish. Type 3 works from the successor's late start. Every other type works
		// back from the successor's late start minus its leveling delay.
		switch (link.getLinkType()) {
		case 0:
			lagFinishToStart(
					calendar,
					link,targetTask.getDateValue(Tsk.LATE_FINISH).copy(),
							delay.copy()).copyTo(lateLimit);
			break;

		case 2:
			lagFinishToFinish(calendar, link,
					targetTask.getDateValue(Tsk.LATE_FINISH).copy(),delay.copy()).copyTo(
					feDate);
			TaskDateCalc.findEarliestFinish(sourceTask, feDate.copy())
					.copyTo(lateLimit);
			break;
		case 3:
			{
				lagStartToStart(calendar, link, targetTask.getDateValue(Tsk.LATE_START).copy(),
						delay.copy()).copyTo(feDate);
				TaskDateCalc.findEarliestFinish(sourceTask, feDate.copy())
						.copyTo(lateLimit);
				// The same lag applied to zeroDate gives a floor; lateLimit becomes the later of
				// the two dates.
				DateTimeValue zeroLateLimit = lagStartToStart(calendar, link, zeroDate.copy(),
						delay.copy()).copy();
				if (DateTimeValue.greaterThan(zeroLateLimit,lateLimit)) {
					zeroLateLimit.copyTo(lateLimit);
				}
				break;
			}
		default:
			{
				// The sign of the lag minutes chooses between subtracting delay and adding its
				// negation, both on the successor's calendar.
				DateTimeValue fDate = (delay.getTotalMinutes() >= 0.0) ? calendar
						.subtractWork(targetTask,

								targetTask.getDateValue(
												Tsk.LATE_START)
										.add(
												ValueAccumulator.negate(targetTask.get(
														Tsk.LEVELING_DELAY.Clone())
														.getTimeSpanValue()).copy())
										.copy(),
								delay.copy())
						: calendar
								.addWork(
										targetTask,

										targetTask.getDateValue(
														Tsk.LATE_START)
												.add(
														ValueAccumulator.negate(targetTask.get(
																Tsk.LEVELING_DELAY.Clone())
																.getTimeSpanValue())
																.copy()).copy(),
										ValueAccumulator.negate(delay)
												.copy());
				fDate.copyTo(lateLimit);
			}
			break;
		}

		// Clamps the result to the root's late finish; for example, a limit a day past the
		// project's late finish returns the root's late finish instead.
		return DateTimeValue.lessThan(lateLimit, getProject()
				.getRootTask().getDateValue(Tsk.LATE_FINISH))
				? lateLimit
				: getProject().getRootTask().getDateValue(Tsk.LATE_FINISH);
	}	
		
	
	final ItemList<Integer> getTaskIds() {
		return taskIds;
	}

	final void setTaskIds(ItemList<Integer> taskIds) {
		this.taskIds = taskIds;
	}

	private void initOrder() {
		// Both passes call this, but the order, orderer and zeroDate are built only on the first
		// call.
		if (getTaskIds() != null) {
			return;
		}		
		
		orderer = new TaskGraphScheduler();
		orderer.accept(getProject().getRootTask());
		orderer.finish();
				
		setTaskIds(orderer.getScheduledUids());

		ItemList<Task> tlist = Task.collectSubtree(getProject().getRootTask());

		tlist.sort(new FinishComparator());
		// An empty subtree leaves zeroDate at the minimum date.
		if (tlist.size() > 0)
		{
			tlist.get(0).getDateValue(Tsk.FINISH).copyTo(zeroDate);
		}
		
	}	
	
	/**
	 * Returns true when every successor is a summary task, including when there are none. The
	 * iterator is disposed in finally, so an early return still releases it.
	 */
	private boolean hasNoSummarySuccessor(AssignmentList<TaskLink> successors) {
		Iterator iterator = successors.iterator();
		try {
			while (iterator.hasNext()) {
				TaskLink link = (TaskLink) iterator.next();
				if (!link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
					return false;
				}
			}

			return true;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}	
	
	private void computeEarlyDates2(Task task) {
		// A zero-duration task that is not a milestone gets the default duration before its dates
		// are computed.
		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),ValueAccumulator.ZERO)
				&& !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			task.applyDefaultDuration();
		}
		// Tasks without predecessors start from the root's early start; the others take the date
		// range from TaskSchedule.computeDates.
		if (task.getPredecessorLinks().size() == 0) {
			computeEarlyStart(task, getProject()
					.getRootTask().getDateValue(Tsk.EARLY_START).copy());
		} else {
			TaskSchedule.DateRange dr = TaskSchedule.computeDates(
					task).copy();

			task.setDateAttribute(Tsk.EARLY_START.Clone(), dr
					.getStart().copy());
			task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), dr
					.getEnd().copy());
			// Only constraint type 0 copies the early dates onto start and finish.
			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
				setStartFromEarly(task);
			}
		}
	}	
	
	private void computeLateFinish(Task task) {
		// A task with no successors, or only summary successors, gets the root's late finish.
		// Otherwise it gets the earliest limit over its non-summary successors, starting from the
		// maximum date.
		if (task.getSuccessorLinks().size() == 0
				|| hasNoSummarySuccessor((AssignmentList) task.getSuccessorLinks())) {
			computeLateStart(
					task,
					getProject().getRootTask().getDateValue(
							Tsk.LATE_FINISH).copy());
		} else {
			DateTimeValue minLateLimit = DateTimeValue.MAX_VALUE.copy();

			Iterator iterator = task.getSuccessorLinks().iterator();
			try {
				while (iterator.hasNext()) {
					TaskLink link = (TaskLink) iterator.next();
					if (link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
						continue;
					}
					DateTimeValue lateLimit = computeLateLimit(link).copy();
					if (DateTimeValue.lessThan(lateLimit, minLateLimit)) {
						lateLimit.copyTo(minLateLimit);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
			computeLateStart(task, minLateLimit.copy());
		}
	}

	private void setStartFromEarly(Task task) {
		task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(
				Tsk.EARLY_START).copy());
		task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(
				Tsk.EARLY_FINISH).copy());

	}	
	
	private void computeEarlyStart(Task task, DateTimeValue date) {
		// The leveling delay is added as plain elapsed time, not calendar work.
		DateTimeValue feStart = date.add(
				task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();

		task.setDateAttribute(Tsk.EARLY_START.Clone(), TaskSchedule
				.applyParentConstraint(task, feStart.copy()).copy());

		// Early finish is derived from the constrained early start, then constrained itself, so
		// this order matters.
		task.setDateAttribute(
				Tsk.EARLY_FINISH.Clone(),

				TaskDateCalc.findEarliestFinish(task,
						task.getDateValue(Tsk.EARLY_START).copy()).copy());

		task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), TaskSchedule
				.applyConstraint(task,
						task.getDateValue(Tsk.EARLY_FINISH).copy()).copy());
		if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
			setStartFromEarly(task);
		}
	}
	
	private void computeLateStart(Task task, DateTimeValue date) {
		// Summary tasks ignore date and take their early finish as late finish.
		if (task.isSummary()) {
			task.setDateAttribute(
					Tsk.LATE_FINISH.Clone(),
					task.getDateValue(Tsk.EARLY_FINISH).copy());
		} else {
			DateTimeValue lfDate = date.copy();

			task.setDateAttribute(
					Tsk.LATE_FINISH.Clone(),
					TaskSchedule.applyConstraint(
							task, lfDate.copy()).copy());
		}
		Calendar calendar = task.get(Tsk.CALENDAR.Clone());
		if (calendar == null) {
			calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
		}
		// For a started task, when no work time lies between stop and resume, late start equals
		// early start. Otherwise early start is pushed by the work time between early and late
		// finish. Example: one working day of slack moves late start one working day later.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
				task.setDateAttribute(
						Tsk.LATE_START.Clone(),
						(ValueAccumulator.areEqual(calendar.getWorkTimeBetween(
								task.getDateValue(Tsk.STOP)
										.copy(),
								task.getDateValue(Tsk.RESUME)
										.copy()),
								ValueAccumulator.ZERO) ? task
								.getDateValue(Tsk.EARLY_START)
								: calendar.getWorkStartOrSelf(
										calendar.addWork(
												task.getDateValue(
														Tsk.EARLY_START)
														.copy(),
												calendar.getWorkTimeBetween(
														task.getDateValue(Tsk.EARLY_FINISH)
																.copy(),
														task.getDateValue(Tsk.LATE_FINISH)
																.copy())
														.copy())
														.copy()))
								.copy());
		}else {

			// Unstarted tasks get their late start from computeLatestWork on the late finish.
			task.setDateAttribute(Tsk.LATE_START.Clone(), TaskDateCalc
					.computeLatestWork(task,
							task.getDateValue(Tsk.LATE_FINISH).copy())
					.copy());

		}

		// The constraint is re-applied to late finish after late start is set; computeLateDates2
		// then snaps both dates.
		task.setDateAttribute(Tsk.LATE_FINISH.Clone(), TaskSchedule
				.applyConstraint(task,
						task.getDateValue(Tsk.LATE_FINISH).copy()).copy());
		
		computeLateDates2(task);
	}	
}
