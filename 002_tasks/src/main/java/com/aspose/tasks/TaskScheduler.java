/*
 * Computes a task's start and finish from its dependency links. The forward pass
 * (computeTaskDates) is driven by predecessors, and the backward pass (computeTaskDatesBackward)
 * by successors. Each scan takes links of one numeric type and shifts the linked task's start or
 * finish by the link lag in working time. Some scans then apply a constraint step, and each keeps
 * the latest (forward) or earliest (backward) value in a one-element array shared across scans.
 * TaskDateUtils derives the other end from that bound. resolveSpan then aligns both ends to the
 * task, resource or default calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/***
 * Functionality for scheduling
 */
class TaskScheduler
{
	/**
	 * Returns the very same date object when the calendar reports no alignment is needed, and the
	 * calendar's aligned value otherwise; callers clone or copy the result before relying on it.
	 */
	private static DateTimeValue alignFinish(Calendar calendar, DateTimeValue date) {
		return calendar.needsFinishAlignment(date.cloneValue()) ? calendar.alignFinishDate(date.cloneValue()) : date;
	}

	/**
	 * Value-type pair of start and finish; constructors and copies write into the two owned fields
	 * with copyTo instead of storing the caller's objects.
	 */
	static class DateSpan extends StructBase
	{
		private final DateTimeValue finish = new DateTimeValue();
		private final DateTimeValue start = new DateTimeValue();

		public DateSpan()
		{
		}

		/**
		 * Writes both arguments into this span's own fields via copyTo.
		 */
		DateSpan(DateTimeValue tmpStart, DateTimeValue tmpFinish)
		{
			tmpStart.copyTo(this.start);
			tmpFinish.copyTo(this.finish);
		}

		/**
		 * Builds an empty span and lets copyFrom fill it from this one.
		 */
		public DateSpan copy()
		{
			final DateSpan newInstance = new DateSpan();
			this.copyFrom(newInstance);
			return newInstance;
		}

		/**
		 * Despite the name, writes this span's start and finish into the argument; the receiver is
		 * left unchanged.
		 */
		public void copyFrom(final DateSpan dateSpan)
		{
			this.start.copyTo(dateSpan.start);
			this.finish.copyTo(dateSpan.finish);
		}

		/**
		 * Field-wise comparison of both ends through ObjectEquality.
		 */
		private boolean matches(final DateSpan dateSpan)
		{
			return ObjectEquality.areEqual(dateSpan.start, this.start) && ObjectEquality.areEqual(dateSpan.finish, this.finish);
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Null gives false and the same reference gives true before any field comparison; a
		 * non-DateSpan gives false.
		 */
		@Override
		public boolean equals(final Object o)
		{
			if (ObjectEquality.referenceEquals(null, o)) {
				return false;
			}
			if (ObjectEquality.referenceEquals(this, o)) {
				return true;
			}
			return o instanceof DateSpan && this.matches((DateSpan)o);
		}

		/**
		 * Returns the owned field itself, so changes made through the returned object alter this
		 * span.
		 */
		final DateTimeValue getFinish() {
			return this.finish;
		}

		final DateTimeValue getStart() {
			return this.start;
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		/**
		 * Writes this span into o; o must be a DateSpan or the cast throws ClassCastException.
		 */
		@Override
		public void CloneTo(Object o)
		{
			this.copyFrom((DateSpan)o);
		}
	}


	/**
	 * Start-side counterpart of alignFinish, returning the input object unchanged when no
	 * alignment is needed.
	 */
	private static DateTimeValue alignStart(Calendar calendar, DateTimeValue date) {
		return calendar.needsStartAlignment(date.cloneValue()) ? calendar.alignStartDate(date.cloneValue()) : date;
	}

	/**
	 * Only non-milestone tasks for which hasZeroPercentFlags is false count here; computeTaskDates
	 * sends only these, and only when their ends differ, to resolveSpan.
	 */
	private static boolean isRegularTask(Task task) {
		return !task.get(Tsk.IS_MILESTONE.Clone()).getValue() && !task.hasZeroPercentFlags();
	}

	/**
	 * Picks one of three alignment routes: the task's own calendar, TaskDateUtils snapping for
	 * assigned resources, or getCalendarOrDefault; it works on clones of the inputs.
	 */
	private static DateSpan resolveSpan(final Task task, DateTimeValue start, DateTimeValue finish) {
		DateTimeValue startDate = start.cloneValue();
		DateTimeValue finishDate = finish.cloneValue();
		Calendar calendar = task.get(Tsk.CALENDAR.Clone());
		// An explicit task calendar takes precedence over assignments and over the default
		// calendar.
		if (calendar != null) {
			return new DateSpan(alignStart(calendar, startDate.cloneValue()).cloneValue(), alignFinish(calendar, finishDate.cloneValue()).cloneValue());
		}
		// Resource-driven snapping applies only when the task has active assignments and its
		// ignore-resource-calendar flag is off.
		if (!task.hasNoActiveAssignments() && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
			TaskDateUtils.snapStart(task, startDate.cloneValue()).copyTo(startDate);
			TaskDateUtils.snapFinish(task, finishDate.cloneValue()).copyTo(finishDate);
			// If the snapped ends lie exactly one task duration apart, the finish is recomputed
			// from the original, unsnapped start; e.g. an 8-hour duration with snapped ends 09:00
			// and 17:00 triggers this.
			if (isDurationMatch(task, startDate.cloneValue(), finishDate.cloneValue())) {
				TaskDateUtils.snapFinishFromStart(task, start.cloneValue(), true).copyTo(finishDate);
			}
		} else {
			// No task calendar and no usable assignments: align both ends to the task's calendar
			// or the default one.
			calendar = task.getCalendarOrDefault();
			alignStart(calendar, startDate.cloneValue()).copyTo(startDate);
			alignFinish(calendar, finishDate.cloneValue()).copyTo(finishDate);
		}

		return new DateSpan(startDate.cloneValue(), finishDate.cloneValue());
	}
	/***
	 * Applies project constraint, if needed.
	 */
	static DateTimeValue applyConstraint(final Task task, DateTimeValue candidate)
	{
		// Forward constraint step, also used by minSuccStart: with no constraint date on the task
		// or its parent the candidate is returned as is; otherwise the task's own type and date
		// win over the parent's. The parent is read whenever the task's own date is empty, so it
		// must exist then.
		if (task.isConstraintDateEmpty() && task.getParentTask().isConstraintDateEmpty())	{
			return candidate;
		}

		// A task with an actual start keeps the candidate whatever its constraint.
		if (task.hasActualStart()) {
			return candidate;
		}

		DateTimeValue tempDate = new DateTimeValue();
		// The honor flag changes the outcome only in cases 2 and 3.
		final boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
		final DateTimeValue constraint = new DateTimeValue();
		int constraintType;
		if (!task.isConstraintDateEmpty()) {
			constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
			task.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraint);
		} else {
			constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
			task.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraint);
		}
		switch(constraintType)
		{
			// Case 2 replaces the candidate with the finish computed from the constraint date, but
			// only when constraints are honored.
			case 2:
			{
				final DateTimeValue constrainedFinish = TaskDateUtils.computeFinish(task, constraint.cloneValue()).cloneValue();
				return !honorConstraints ? candidate : constrainedFinish;
			}
			// Case 3 keeps the candidate only when constraints are not honored and the candidate
			// is later than the constraint; with honoring on the result is always the constraint
			// date.
			case 3:
				if (!honorConstraints && DateTimeValue.greaterThan(candidate, constraint)) {
					return candidate;
				}
				else {
					return constraint;
				}
			// Cases 4 and 5 test the start that computeStart derives from the candidate: case 4
			// switches to the finish computed from the constraint when that start is earlier than
			// the constraint, case 5 when it is later.
			case 4:
				TaskDateUtils.computeStart(task, candidate.cloneValue()).copyTo(tempDate);
				return DateTimeValue.lessThan(tempDate, constraint) ? TaskDateUtils.computeFinish(task, constraint.cloneValue()) : candidate;
			case 5:
				TaskDateUtils.computeStart(task, candidate.cloneValue()).copyTo(tempDate);
				return DateTimeValue.greaterThan(tempDate, constraint) ? TaskDateUtils.computeFinish(task, constraint.cloneValue()) : candidate;
			// Cases 6 and 7 clamp the candidate itself; with a 10:00 constraint, a 09:00 candidate
			// becomes 10:00 under case 6 and stays 09:00 under case 7.
			case 6:
				return DateTimeValue.lessThan(candidate, constraint) ? constraint : candidate;
			case 7:
				return DateTimeValue.greaterThan(candidate, constraint) ? constraint : candidate;
		}
		// Any other constraint type leaves the candidate unchanged.
		return candidate;
	}

	/***
	 * Offsets date by lag.
	 */
	private static DateTimeValue offsetByLag(DateTimeValue baseDate, final ValueAccumulator lag, final Calendar calendar)
	{
		// Shifts the date by the lag in the calendar's working time: a positive lag is added, a
		// negative lag of minus 2 hours subtracts 2 working hours, and zero copies the date; the
		// result is always a fresh object.
		final DateTimeValue result = new DateTimeValue();
		if (lag.totalValue() > 0.0)
		{
			calendar.addWorkingTime(baseDate.cloneValue(), lag.duplicate()).copyTo(result);
		}
		else if (lag.totalValue() < 0.0)
		{
			calendar.subtractWorkingTime(baseDate.cloneValue(), ValueAccumulator.negate(lag).duplicate()).copyTo(result);
		}
		else
		{
			baseDate.copyTo(result);
		}

		return result;
	}

	static DateSpan computeTaskDates(final Task task)
	{
		// Both holders start at MIN_VALUE, meaning no bound yet; the two bounded scans raise
		// targetStart and use targetFinish only as scratch, so it holds the last link's value
		// until the finish is derived below.
		final Calendar calendar = task.getCalendarOrDefault();
		DateTimeValue[] targetStart = {DateTimeValue.MIN_VALUE.cloneValue()};
		DateTimeValue[] targetFinish = {DateTimeValue.MIN_VALUE.cloneValue()};
		// Argument order matters: the third argument is the running maximum, the fourth is
		// overwritten by every link.
		maxPredStartBounded(task, calendar, targetStart, targetFinish);

		maxPredFinishBounded(task, calendar, targetStart, targetFinish);
		final DateTimeValue start = targetStart[0];
		final DateTimeValue finish = targetFinish[0];

		// A zero-duration task whose bounded start lands on non-working time has its start moved
		// by snapStart before the finish is derived.
		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getSpan(), ValueAccumulator.ZERO) && DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) &&  calendar.isNonWorking(start.cloneValue())){
			TaskDateUtils.snapStart(task, start.cloneValue()).copyTo(start);
		}

		// The finish is derived from the start only when some bounded predecessor set a start.
		if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)){
			TaskDateUtils.computeFinish(task, start.cloneValue()).copyTo(finish);
		}

		// The holder starts at the current finish, so the type-0 scan replaces it only with a
		// later value, or with any value while it is still MIN_VALUE.
		DateTimeValue[] predecessorFinish = {finish.cloneValue()};
		maxPredFinish(task, calendar, predecessorFinish);
		// When a predecessor pushes the finish, the start is recomputed from the new finish; e.g.
		// a finish pushed from 17:00 to 19:00 makes the start computeStart(19:00).
		if (DateTimeValue.notEqual(finish, predecessorFinish[0])){
			TaskDateUtils.computeStart(task, predecessorFinish[0].cloneValue()).copyTo(start);
			predecessorFinish[0].copyTo(finish);
		}

		// The type-2 scan reuses the same holder, so its candidates must beat the type-0 result to
		// move the finish again.
		maxPredStart(task, calendar, predecessorFinish);
		if (DateTimeValue.notEqual(finish, predecessorFinish[0]))	{
			TaskDateUtils.computeStart(task, predecessorFinish[0].cloneValue()).copyTo(start);
			predecessorFinish[0].copyTo(finish);
		}

		// Milestones, tasks flagged by hasZeroPercentFlags and spans with equal ends skip calendar
		// alignment and are returned as computed.
		return isRegularTask(task) && !DateTimeValue.areEqual(start, finish) ? resolveSpan(task, start.cloneValue(), finish.cloneValue()) : new DateSpan(start
			.cloneValue(), finish.cloneValue());
	}

	static DateSpan computeTaskDatesBackward(final Task task)
	{
		// Backward pass with MAX_VALUE meaning no bound: the bounded successor scans lower the
		// start, the finish is derived from it, then the type-1 and type-0 successor scans lower
		// that finish in place.
		Calendar calendar = task.getCalendarOrDefault();
		DateTimeValue initialStart = DateTimeValue.MAX_VALUE.cloneValue();
		DateTimeValue finish = DateTimeValue.MAX_VALUE.cloneValue();
		DateTimeValue[] startHolder = new DateTimeValue[]{initialStart};
		minSuccStartBounded(task, calendar, startHolder);
		minSuccFinishBounded(task, calendar, startHolder);
		DateTimeValue start = startHolder[0];
		// The finish is derived only when some bounded successor set the start.
		if (DateTimeValue.notEqual(start, DateTimeValue.MAX_VALUE)) {
			TaskDateUtils.computeFinish(task, start.cloneValue()).copyTo(finish);
		}
		// Snapshot of the derived finish, used below to detect whether the successor scans moved
		// it.
		DateTimeValue boundFinish = finish.cloneValue();
		// The holder wraps the finish object itself, so successorFinish below is that same object
		// after both scans.
		DateTimeValue[] finishHolder = new DateTimeValue[]{finish};
		minSuccStart(task, calendar, finishHolder);
		minSuccFinish(task, calendar, finishHolder);
		DateTimeValue successorFinish = finishHolder[0];

		// The start is recomputed only when the scans changed the finish and it is not MIN_VALUE;
		// with no qualifying successors both ends stay MAX_VALUE and still go to resolveSpan.
		if(DateTimeValue.notEqual(successorFinish, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(successorFinish, boundFinish)) {
			TaskDateUtils.computeStart(task, successorFinish.cloneValue()).copyTo(start);
		}
		// Unlike the forward pass, every task is aligned here, milestones included.
		return resolveSpan(task, start.cloneValue(), successorFinish.cloneValue());
	}
	/***
	 * Applies project constraint if required. Used in backward scheduling.
	 */
	static DateTimeValue applyConstraintBackward(final Task task, final DateTimeValue candidate)
	{
		// A parent task is required even when only the task's own constraint is set; a missing
		// parent throws TasksException.
		if(task.getParentTask() == null) {
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}

		// Same source rule as applyConstraint, task before parent, but an actual start does not
		// bypass the constraint here.
		if(!task.isConstraintDateEmpty() || !task.getParentTask().isConstraintDateEmpty()) {
			DateTimeValue tempDate = new DateTimeValue();
			boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
			DateTimeValue constraint = new DateTimeValue();
			int constraintType;
			if(!task.isConstraintDateEmpty()) {
				constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
				task.getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraint);
			} else {
				constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
				task.getParentTask().getDateValue(Tsk.CONSTRAINT_DATE).copyTo(constraint);
			}

			DateTimeValue result = new DateTimeValue();
			switch(constraintType) {
				// Case 2 takes the constraint date when constraints are honored or the task has no
				// links at all.
				case 2:
					(honorConstraints || !task.hasAnyLinks()?constraint:candidate).copyTo(result);
					break;
				// Case 3 uses the start computed from the constraint date, and keeps the candidate
				// only when constraints are not honored and the task has links.
				case 3:
					TaskDateUtils.computeStart(task, constraint.cloneValue()).copyTo(result);
					(!honorConstraints && task.hasAnyLinks()?candidate:result).copyTo(result);
					break;
				// Cases 4 and 5 pick the later and the earlier date respectively; with candidate
				// 08:00 and constraint 10:00, case 4 gives 10:00 and case 5 gives 08:00.
				case 4:
					(!DateTimeValue.lessThan(candidate, constraint)?candidate:constraint).copyTo(result);
					break;
				case 5:
					(!DateTimeValue.lessThan(candidate, constraint)?constraint:candidate).copyTo(result);
					break;
				// Cases 6 and 7 test the finish computeFinish derives from the candidate: case 6
				// switches to computeStart(constraint) when that finish is before the constraint,
				// case 7 keeps the candidate only in that situation.
				case 6:
					TaskDateUtils.computeFinish(task, candidate.cloneValue()).copyTo(tempDate);
					(DateTimeValue.lessThan(tempDate, constraint)?TaskDateUtils.computeStart(task, constraint.cloneValue()):candidate).copyTo(result);
					break;
				case 7:
					TaskDateUtils.computeFinish(task, candidate.cloneValue()).copyTo(tempDate);
					(DateTimeValue.lessThan(tempDate, constraint)?candidate:TaskDateUtils.computeStart(task, constraint.cloneValue())).copyTo(result);
					break;
				default:
					candidate.copyTo(result);
			}

			return result;
		} else {
			// With no constraint date anywhere, the candidate is passed through
			// TaskDateUtils.adjustDate instead of being returned as is.
			return TaskDateUtils.adjustDate(task, candidate.cloneValue());
		}
	}

	/**
	 * Mirror of offsetByLag: a positive lag subtracts working time and a negative lag adds its
	 * magnitude, so a link lag moves dates the opposite way in backward scheduling.
	 */
	static DateTimeValue offsetByLagBackward(DateTimeValue date, final ValueAccumulator lag, final Calendar calendar) {
		final DateTimeValue result = new DateTimeValue();
		if (lag.totalValue() > 0.0) {
			calendar.subtractWorkingTime(date.cloneValue(), lag.duplicate()).copyTo(result);
		} else if (lag.totalValue() < 0.0) {
			calendar.addWorkingTime(date.cloneValue(), ValueAccumulator.negate(lag).duplicate()).copyTo(result);
		} else {
			date.copyTo(result);
		}
		return result;
	}

	/**
	 * Goes over predecessors and finds the latest (in time) finish date.
	 */
	private static void maxPredFinish(final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult)
	{
		// Type-0 predecessor links: each qualifying predecessor's finish plus lag goes through
		// applyConstraint, and the holder is raised to the latest result.
		final Iterator predecessors = task.getPredecessorLinkSet().byType(0).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task predTask = link.getPredTask();
				// Summary and inactive predecessors contribute nothing, here and in every other
				// scan.
				if (predTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !predTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				DateTimeValue candidate = applyConstraint(task,
					offsetByLag(predTask.getDateValue(Tsk.FINISH).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue()).cloneValue();

				// The MIN_VALUE test lets the first candidate fill an unset holder even if it is
				// not strictly later.
				if (DateTimeValue.greaterThan(candidate, oResult[0]) || DateTimeValue.areEqual(oResult[0], DateTimeValue.MIN_VALUE)) {
					candidate.copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			// Runs on every exit, exceptions included, and disposes the iterator only when it is
			// closable.
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class)) {
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * Goes over predecessors and finds the latest (in time) finish date.
	 * Checks link type.
	 */

	private static void maxPredFinishBounded(final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult,
		DateTimeValue[] bounds)
	{
		// Type-1 predecessor finishes, shifted by lag and passed through applyConstraintBackward;
		// each result is written to bounds[0] first, so bounds[0] ends with the last link's value,
		// not the maximum.
		final Iterator predecessors = task.getPredecessorLinkSet().byType(1).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task predTask = link.getPredTask();
				if (predTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !predTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				applyConstraintBackward(task,
					offsetByLag(predTask.getDateValue(Tsk.FINISH).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue()).copyTo(bounds[0]);
				// No MIN_VALUE case is needed: any later candidate raises an unset holder.
				if (DateTimeValue.lessThan(oResult[0], bounds[0]))
				{
					bounds[0].copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class))
			{
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * Goes over predecessors and finds the latest (in time) start date.
	 */
	private static void maxPredStart(final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult)
	{
		// Type-2 links use the predecessor's start instead of its finish, otherwise working like
		// maxPredFinish, forward constraint step included.
		final Iterator predecessors = task.getPredecessorLinkSet().byType(2).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task predTask = link.getPredTask();
				if (predTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !predTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				final DateTimeValue candidate = applyConstraint(
					task, offsetByLag(
						predTask.getDateValue(Tsk.START).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue()).cloneValue();

				if (DateTimeValue.greaterThan(candidate, oResult[0]) || DateTimeValue.areEqual(oResult[0], DateTimeValue.MIN_VALUE)) {
					candidate.copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class)) {
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * Goes over predecessors and finds the latest (in time) start date.
	 * Checks link type.
	 */

	private static void maxPredStartBounded(final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult,
		DateTimeValue[] bounds)
	{
		// Type-3 counterpart of maxPredFinishBounded using predecessor starts, with bounds[0]
		// again used as scratch.
		final Iterator predecessors = task.getPredecessorLinkSet().byType(3).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task predTask = link.getPredTask();
				if (predTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !predTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}
				applyConstraintBackward(task,
					offsetByLag(predTask.getDateValue(Tsk.START).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue()).copyTo(bounds[0]);
				if (DateTimeValue.lessThan(oResult[0], bounds[0]))
				{
					bounds[0].copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class))
			{
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * To perform backward scheduling. Goes over successors and finds the earlest (in time) finish date.
	 */
	private static void minSuccFinish(
		final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult)
	{
		// Type-0 successor finishes shifted back by lag, with no constraint step; the holder is
		// lowered to the earliest, and a MAX_VALUE holder takes the first candidate.
		final Iterator predecessors = task.getSuccessorLinkSet().byType(0).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task succTask = link.getSuccTask();
				if (succTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !succTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				final DateTimeValue candidate = offsetByLagBackward(
					succTask.getDateValue(Tsk.FINISH).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue();

				if (DateTimeValue.greaterThan(oResult[0], candidate) || DateTimeValue.areEqual(oResult[0], DateTimeValue.MAX_VALUE)) {
					candidate.copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class)) {
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * To perform backward scheduling. Goes over successors and finds the earlest (in time) finish date.
	 * Checks link type.
	 */

	private static void minSuccFinishBounded(
		final Task task,
		final Calendar calendar,
		DateTimeValue[] oResult)
	{
		// Type-2 successor finishes through offsetByLagBackward and applyConstraintBackward; keeps
		// the earliest, relying on a MAX_VALUE holder being above any candidate.
		final Iterator predecessors = task.getSuccessorLinkSet().byType(2).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task succTask = link.getSuccTask();
				if (succTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !succTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				DateTimeValue candidate = applyConstraintBackward(
					task, offsetByLagBackward(succTask.getDateValue(Tsk.FINISH).cloneValue(), link.getLagValue().duplicate(), calendar).cloneValue()).cloneValue();
				if (DateTimeValue.greaterThan(oResult[0], candidate))
				{
					candidate.copyTo(oResult[0]);
				}
			}

		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class))
			{
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	private static void minSuccStartBounded(final Task task, final Calendar calendar, DateTimeValue[] oResult) {
		// Type-3 counterpart using successor starts; it runs first in the backward pass, so
		// minSuccFinishBounded must undercut its result.
		final Iterator predecessors = task.getSuccessorLinkSet().byType(3).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task succTask = link.getSuccTask();
				if (succTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !succTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				DateTimeValue candidate = applyConstraintBackward(task, offsetByLagBackward(
						succTask.getDateValue(Tsk.START).cloneValue(),
						link.getLagValue().duplicate(),
						calendar).cloneValue()).cloneValue();
				if (DateTimeValue.greaterThan(oResult[0], candidate))
				{
					candidate.copyTo(oResult[0]);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class))
			{
				((ClosableIterator)predecessors).dispose();
			}
		}
	}
	/**
	 * Goes over successors and finds the earliest (in time) start date.
	 * Checks link kind.
	 */
	private static void minSuccStart(final Task task, final Calendar calendar, DateTimeValue[] oResult)
	{
		// Type-1 successor starts shifted back by lag; unlike the other backward scans this one
		// applies the forward applyConstraint.
		final Iterator predecessors = task.getSuccessorLinkSet().byType(1).iterator();
		try
		{
			while (predecessors.hasNext())
			{
				final TaskLink link = (TaskLink) predecessors.next();
				final Task succTask = link.getSuccTask();
				if (succTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue() || !succTask.get(Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}

				final DateTimeValue candidate = applyConstraint(
						task,
						offsetByLagBackward(
							succTask.getDateValue(Tsk.START).cloneValue(),
							link.getLagValue().duplicate(),
							calendar).cloneValue()).cloneValue();

				// The MAX_VALUE test makes the first candidate replace an unset holder.
				if (DateTimeValue.greaterThan(oResult[0], candidate) || DateTimeValue.areEqual(oResult[0], DateTimeValue.MAX_VALUE)) {
					candidate.copyTo(oResult[0]);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(predecessors, ClosableIterator.class))
			{
				((ClosableIterator)predecessors).dispose();
			}
		}
	}

	/**
	 * True only when secondDate minus firstDate equals the task duration exactly; an 8-hour
	 * duration matches ends of 09:00 and 17:00 on one day.
	 */
	private static boolean isDurationMatch(final Task task, final DateTimeValue firstDate, final DateTimeValue secondDate) {
		return ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getSpan(), DateTimeValue.subtract(secondDate, firstDate));
	}
}
