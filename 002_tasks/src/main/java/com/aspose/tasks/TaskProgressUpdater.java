/*
 * Recomputes task progress fields from one another: percent complete, percent work complete,
 * actual start and finish, actual duration, work, and a missing start or finish date. The static
 * helpers each update one group of fields on a single task and can be combined by callers. An
 * instance bound to a project walks a set of tasks, marks each one active, attaches it to the
 * project, and recalculates actual duration, percentages and costs from actual dates, remaining
 * duration and the task's assignments; afterwards it resets the project's task-id map to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CostValue;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskProgressUpdater
{
	/**
	 * Derives percent complete from actual versus planned duration, then stamps actual start when
	 * any progress exists and actual finish when a non-summary task reaches 100.
	 */
	static void updateActualDates(Task task)
	{
		Duration actualDuration = task.get(Tsk.DURATION.Clone()).Clone();
		// Milestones with a non-zero duration are still recalculated; only zero-length milestones
		// keep their stored percentage.
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || ValueAccumulator.notEqual(actualDuration.getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			updatePercentCompleteFromDuration(task, actualDuration.Clone());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100 && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	/**
	 * For non-milestones, sets percent work complete from actual work over work and percent
	 * complete from the two tick counts passed in, each rounded and capped at 100. It then sets
	 * actual start and finish from percent complete as updateActualDates does, but without
	 * excluding summary tasks.
	 */
	static void updatePercentComplete(Task task, ValueAccumulator actual, ValueAccumulator workCompleted)
	{
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			double value = TaskHelper2.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());

			double result;

			// Root-level tasks are floored before rounding, so they never show more than is done:
			// 99.7 becomes 99 here and 100 for other tasks.
			if (task.isRootLevel())
			{
				result = MathHelper.roundToEven(MathHelper.floor(value));
			}
			else
			{
				result = MathHelper.roundToEven(value);
			}
			int percentWorkComplete = TypeUtil.toInt(Double.valueOf(result), 14);
			// Caps the value at 100, for example when actual work exceeds planned work; values
			// below 0 are not raised here.
			percentWorkComplete = percentWorkComplete > 100 ? 100 : percentWorkComplete;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentWorkComplete);

			double complete = TaskHelper2.percentOf(actual.getTicks(), workCompleted.getTicks());

			double percentComplete;

			if (task.isRootLevel())
			{
				percentComplete = MathHelper.roundToEven(MathHelper.floor(complete));
			}
			else
			{
				percentComplete = MathHelper.roundToEven(complete);
			}
			int percentComplete1 = TypeUtil.toInt(Double.valueOf(percentComplete), 14);
			percentComplete1 = percentComplete1 > 100 ? 100 : percentComplete1;

			task.set(Tsk.PERCENT_COMPLETE.Clone(), percentComplete1);
		}

		// This runs for milestones too, using whatever percent complete is already stored.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100)
		{
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	/**
	 * Percent complete comes from compareDurations of actual duration against the given duration,
	 * capped at 100. When work and actual work are both zero, percent work complete is set only if
	 * the task is fully complete and is otherwise left as it was; in all other cases it is
	 * recomputed from actual work over work.
	 */
	private static void updatePercentCompleteFromDuration(Task task, Duration duration)
	{
		int value = TaskHelper2.compareDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), duration.Clone());

		value = value > 100 ? 100 : value;

		task.set(Tsk.PERCENT_COMPLETE.Clone(), value);

		if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			if (value == 100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
			}
		}
		else
		{
			double workPercent = TaskHelper2.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());
			value = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(workPercent)), 14);

			value = value > 100 ? 100 : value;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
		}
	}

	/**
	 * Fills an empty actual duration with the smaller of actual work and duration: 4h of actual
	 * work against an 8h duration gives 4h, and 10h against 8h gives 8h. Does nothing when actual
	 * work is zero or actual duration is already set.
	 */
	static void updateActualDuration(Task task)
	{
		if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			Duration actualDuration = (ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) ? (Duration)task.get(Tsk.ACTUAL_WORK.Clone()) : (Duration)task.get(Tsk.DURATION.Clone());

			actualDuration = actualDuration.Clone();

			task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
		}
	}

	/**
	 * Delegates to a new ConstraintApplier, passing the task's stored constraint type as an int.
	 */
	static void applyConstraint(Task task)
	{
		ConstraintApplier applier = new ConstraintApplier();
		applier.applyConstraint(task, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
	}

	/**
	 * Only manual tasks are touched, and MIN_VALUE marks an unset date. Nothing changes when both
	 * dates are set, when both are unset, or when the manual duration is not positive.
	 */
	static void scheduleManualDates(Task task)
	{
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
		{
			return;
		}

		DateTimeValue manualStartDate = task.getDateValue(Tsk.MANUAL_START).copy();

		DateTimeValue manualFinishDate = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();

		// Derive the missing end of the range from the other end and the duration
		if (DateTimeValue.areEqual(manualFinishDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualStartDate, DateTimeValue.MIN_VALUE) && manualDuration.getTimeSpan() > 0)
		{
			{
				// The finish is computed through the task's effective calendar rather than by
				// plain date arithmetic.
				DateTimeValue newFinishDate = task.getEffectiveCalendar().addDuration(manualStartDate.copy(), manualDuration.Clone()).copy();

				task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), newFinishDate.copy());
			}
		}
		else if (DateTimeValue.areEqual(manualStartDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualFinishDate, DateTimeValue.MIN_VALUE) && manualDuration.getTimeSpan() > 0)
		{
			DateTimeValue newStartDate = task.getEffectiveCalendar().subtractDuration(manualFinishDate.copy(), manualDuration.Clone());

			task.setDateAttribute(Tsk.MANUAL_START.Clone(), newStartDate.copy());
		}
	}

	/**
	 * Same derivation as scheduleManualDates, applied to the scheduled start, finish and duration
	 * of every task regardless of its manual flag.
	 */
	static void scheduleAutoDates(Task task)
	{
		DateTimeValue finishDate = task.getDateValue(Tsk.FINISH).copy();

		DateTimeValue startDate = task.getDateValue(Tsk.START).copy();

		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

		if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(startDate, DateTimeValue.MIN_VALUE) && duration.getTimeSpan() > 0)
		{
				DateTimeValue newFinishDate = task.getEffectiveCalendar().addDuration(startDate.copy(), duration.Clone()).copy();

				task.setDateAttribute(Tsk.FINISH.Clone(), newFinishDate.copy());

		}
		else if (DateTimeValue.areEqual(startDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(finishDate, DateTimeValue.MIN_VALUE) && duration.getTimeSpan() > 0)
		{
			DateTimeValue newStartDate = task.getEffectiveCalendar().subtractDuration(finishDate.copy(), duration.Clone());

			task.setDateAttribute(Tsk.START.Clone(), newStartDate.copy());
		}
	}

	/**
	 * Passes actual work as the duration argument, so an empty work field becomes the larger of
	 * actual work and duration.
	 */
	static void updateWorkFromActualWork(Task task)
	{
		updateWorkFromDuration(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
	}

	/**
	 * A zero argument is ignored. If work is zero it becomes the larger of the argument and the
	 * task duration (6h against 8h gives 8h); otherwise work is overwritten by actual work
	 * whenever the two differ, independent of the argument.
	 */
	static void updateWorkFromDuration(Task task, Duration duration)
	{
		if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			return;
		}

		if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			Duration work = (ValueAccumulator.lessThan(duration.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) ? (Duration)task.get(Tsk.DURATION.Clone()) : duration;

			task.set(Tsk.WORK.Clone(), work.Clone());
		}
		else if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.WORK.Clone()).getTimeSpanValue()))
		{
			task.set(Tsk.WORK.Clone(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
		}
	}

	/**
	 * Project that assignTaskIds and refreshTasks attach each task to and whose task-id map they
	 * reset; calculateActualInterval also reads its status date.
	 */
	private final Project project;

	public TaskProgressUpdater(Project project) {
		this.project = project;
	}

	/**
	 * Work time already done, chosen by case: with both actual dates set, the calendar work time
	 * between them; with no actual start, the minOf result of zero and duration minus remaining
	 * duration. With only a start, the end is the remaining early start if it is later, else the
	 * status date if later, else the task finish date if it differs from the start; if none of
	 * these apply, the result stays zero.
	 */
	private ValueAccumulator calculateActualInterval(Task task,
			Calendar calendar, DateTimeValue start, DateTimeValue finish) {
		ValueAccumulator interval = ValueAccumulator.ZERO.copy();
		ValueAccumulator duration;

		if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)) {
			interval = calendar.getWorkTimeBetween(start.copy(),
					finish.copy());
		} else if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
			duration = task.get(Tsk.DURATION).getTimeSpanValue();
			ValueAccumulator remaining = task.get(
					Tsk.REMAINING_DURATION).getTimeSpanValue();
			interval = DurationFormat.minOf(
					ValueAccumulator.ZERO.copy(),
					(ValueAccumulator.subtract(duration,
							remaining))).copy();
		} else if (DateTimeValue.greaterThan(task.getPrimaveraProperties()
				.getRemainingEarlyStartRaw(), start)) {
			interval = calendar.getWorkTimeBetween(start.copy(),
					task.getPrimaveraProperties().getRemainingEarlyStartRaw()
							.copy());
		} else {
			DateTimeValue status = project
					.getDateValue(Prj.STATUS_DATE).copy();
			if (DateTimeValue.greaterThan(status, start)) {
				interval = calendar.getWorkTimeBetween(start.copy(),
						status.copy());
			} else if (DateTimeValue.notEqual(task.getFinishDate(),
					start)) {
				interval = calendar.getWorkTimeBetween(start.copy(),
						task.getFinishDate().copy());
			}
		}
		return interval;
	}

	/**
	 * Recomputes actual duration, percent complete, percent work complete and cost totals.
	 * Milestones get 100 only when both actual dates are set, and in every case they return before
	 * any other field is touched.
	 */
	private void updateTaskProgress(Task task) {
		final Duration remaining = ((Duration) task.getTypedAttribute(
				Duration.class, Tsk.REMAINING_DURATION.Clone())).Clone();
		Calendar calendar = task.getEffectiveCalendar();

		DateTimeValue start = task.getTypedAttribute(DateTimeValue.class,
				Tsk.ACTUAL_START.Clone()).copy();
		DateTimeValue finish = task.getTypedAttribute(DateTimeValue.class,
				Tsk.ACTUAL_FINISH.Clone()).copy();

		boolean isMilestone = ((NullableBool) task.getTypedAttribute(NullableBool.class,
				Tsk.IS_MILESTONE.Clone())).getValue();
		if (isMilestone) {
			if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
					&& DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)) {
				task.setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(),
						Integer.valueOf(100));
			}
			return;
		}

		ValueAccumulator interval = (calculateActualInterval(task, calendar,
				start.copy(), finish.copy())).copy();

		// The interval is converted in the remaining duration's time unit; this relies on the
		// caller having set the parent project first.
		Duration ad = task.getParentProject().toProjectDuration(interval.copy(),
				remaining.getTimeUnit());
		task.setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), ad.Clone());

		// Percent complete is 100 minus remaining as a share of duration, clamped to 0..100: if
		// percentageOfDurations gives 25, the result is 75. A zero-length duration forces 0.
		double percentComplete = 100.0;
		percentComplete -= CollectionUtil.percentageOfDurations(remaining.Clone(),
				((Duration) task.getTypedAttribute(Duration.class,
						Tsk.DURATION.Clone())).Clone());
		percentComplete = CollectionUtil.clamp(percentComplete, 0.0, 100.0);
		if (task.getDuration().isZero()) {
			percentComplete = 0.0;
		}
		// The same value goes to the Primavera duration percent as a double and to
		// PERCENT_COMPLETE after integer conversion.
		task.getPrimaveraProperties().setDurationPercentComplete(percentComplete);
		task.setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(percentComplete), 14)));

		// Unlike percent complete, percent work complete is not clamped here.
		double percentWorkComplete = CollectionUtil.percentageOfDurations(
				((Duration) task.getTypedAttribute(Duration.class,
						Tsk.ACTUAL_WORK.Clone())).Clone(),
				((Duration) task.getTypedAttribute(Duration.class,
						Tsk.WORK.Clone())).Clone());
		task.setField(
				Integer.class,
				Tsk.PERCENT_WORK_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(percentWorkComplete), 14)));

		// Three accumulators start from the same constructed CostValue and are summed over all
		// assignments.
		CostValue actualCostBydAssignments = new CostValue(
				StringDecoder.decode(new byte[] { 75 })).copy();
		CostValue costBydAssignments = new CostValue(StringDecoder.decode(new byte[] { 75 })).copy();
		CostValue remainingCostBydAssignments = new CostValue(
				StringDecoder.decode(new byte[] { 75 })).copy();

		Iterator<ResourceAssignment> it = task.getAssignments().iterator();
		try {
			while (it.hasNext()) {
				ResourceAssignment d = it.next();
				CostValue ac = d.getTypedAttribute(CostValue.class,
						Asn.ACTUAL_COST.Clone());
				CostValue.add(actualCostBydAssignments,
						ac).copyTo(actualCostBydAssignments);
				CostValue c = d.getTypedAttribute(CostValue.class,
						Asn.REMAINING_COST.Clone());
				CostValue.add(remainingCostBydAssignments,
						c).copyTo(remainingCostBydAssignments);
				CostValue cb = d.getTypedAttribute(CostValue.class,
						Asn.COST.Clone());
				CostValue.add(costBydAssignments,
						cb).copyTo(costBydAssignments);
			}
		} finally {
			// Iterators that need closing are disposed even if reading an assignment throws.
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		// Primavera expense costs are added to the actual and remaining totals only; the cost
		// total gets no such addition.
		CostValue assnActualCost = task.getPrimaveraProperties()
				.getActualExpenseCostRaw();
		actualCostBydAssignments = CostValue.add(actualCostBydAssignments,
				assnActualCost);
		CostValue assnRemainingCost = task.getPrimaveraProperties()
				.getRemainingExpenseCostRaw();
		remainingCostBydAssignments = CostValue.add(remainingCostBydAssignments,
				assnRemainingCost);
		task.setField(CostValue.class, Tsk.ACTUAL_COST.Clone(),
				actualCostBydAssignments.copy());
		task.setField(CostValue.class, Tsk.REMAINING_COST.Clone(),
				remainingCostBydAssignments.copy());
		task.setField(CostValue.class, Tsk.COST.Clone(), costBydAssignments.copy());
	}

	/**
	 * Gives tasks consecutive ids in iteration order starting at firstId, so firstId 1 with three
	 * tasks yields 1, 2 and 3. Each task is marked active and not null and is attached to the
	 * project before updateTaskProgress, which needs the parent project to convert durations.
	 */
	final void assignTaskIds(AssignmentList<Task> list, int firstId) {
		int taskId = firstId;

		Iterator<Task> it = list.iterator();
		try {
			while (it.hasNext()) {
				Task task = it.next();

				task.setField(Integer.class, Tsk.ID.Clone(),
						Integer.valueOf((taskId)));

				task.setField(NullableBool.class,
						Tsk.IS_ACTIVE.Clone(),
						new NullableBool((true)));
				task.setField(NullableBool.class,
						Tsk.IS_NULL.Clone(),
						new NullableBool((false)));

				task.setParentProject(project);

				updateTaskProgress(task);

				++taskId;
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		// The map is reset to null only after every task has been updated, and it is not rebuilt
		// here.
		project.setTaskIdMap((GenericDictionary<Integer, Task>) null);
	}

	/**
	 * Same per-task refresh as assignTaskIds, but existing ids are kept and tasks are visited in
	 * the order of the dictionary's values.
	 */
	final void refreshTasks(GenericDictionary<Integer, Task> tasksByUid) {
		Iterator<Task> it = tasksByUid.getValues().iterator();
		try {
			while (it.hasNext()) {
				Task task = it.next();

				task.setField(NullableBool.class,
						Tsk.IS_ACTIVE.Clone(),
						new NullableBool((true)));
				task.setField(NullableBool.class,
						Tsk.IS_NULL.Clone(),
						new NullableBool((false)));

				task.setParentProject(project);

				updateTaskProgress(task);
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		project.setTaskIdMap((GenericDictionary<Integer, Task>) null);
	}
}
