/*
 * Recomputes task dates during rescheduling. initialize pins the root task's finish to the
 * earliest of the project finish and the finishes of manual tasks without text dates, and its
 * start to the project start. prepare runs a backward pass over the scheduled tasks in reverse
 * order, lets LateDateCalculator prepare its data, then runs a forward pass in which tasks take
 * early or constrained dates and are recorded in the inherited tasksById map. It then restores
 * links and rolls dates up to the root. The static helpers derive starts and finishes from
 * resource calendars and assignment splits, keeping the latest or earliest result across
 * assignments and falling back to the task's calendar when no assignment applies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Служит для расчета, когда требуется рассчитать значения даты задачи.
 
*/
class TaskScheduleCalculator extends RescheduleAlgorithm {
	@Override
	protected void initialize() {
		// Running value; each qualifying task replaces it with whatever ProjectDates.earlier
		// returns for it and that task's finish.
		DateTimeValue projectFinish = getProject().getDateValue(Prj.FINISH_DATE).copy();
		Iterator iterator = getProject().getRootTask().getDescendantsWalker().iterator();
		try {
			while (iterator.hasNext()) {
				Task t = (Task) iterator.next();
				// Requires IS_MANUAL to be defined and true and no manual text dates; other tasks
				// do not affect the root finish.
				if (t.get(Tsk.IS_MANUAL.Clone()).isDefined() && t.get(Tsk.IS_MANUAL.Clone()).getValue() && !t.hasManualTextDates()) {
					ProjectDates.earlier(projectFinish.copy(), t.getFinishDate().copy()).copyTo(projectFinish);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// Root dates are set only after the loop, so the root finish reflects every manual task.
		getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), projectFinish.copy());
		getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), getProject().getDateValue(Prj.START_DATE).copy());
	}

	/** 
	 Обработчик задач.
	*/
	@Override
	protected void prepare() {
		// The backward pass must run first so tasks already carry backward dates when the late
		// date data is prepared and the forward pass starts.
		calculateEarlyDates();
		LateDateCalculator calculator = new LateDateCalculator();
		calculator.setProject(getProject());
		// The calculator gets its own copy of the scheduled UIDs, so its work leaves the runner's
		// list as it was.
		calculator.setPendingTasks(new ItemList<Integer>(getRunner().getScheduledUids()));
		calculator.prepareData();
		calculateDates();
		getRunner().restoreLinks();
		ScheduleRollup.scheduleTask(getProject().getRootTask(), false, false);
		// Read after the rollup, so the project start follows the rolled-up root start, not the
		// value set in initialize.
		getProject().setDateAttribute(Prj.START_DATE.Clone(), getProject().getRootTask().getDateValue(Tsk.START).copy());
	}

	/** 
	 Рассчитывает поздние даты задач в обратном порядке.
	*/
	private void calculateEarlyDates() {
		// A copy is reversed, so the runner's order is kept; UIDs [1, 2, 3] are visited 3, 2, 1.
		ItemList<Integer> unbackScheduledTasks = new ItemList<Integer>(getRunner().getScheduledUids());
		unbackScheduledTasks.reverse();
		// Local adapter that routes each task to applyBackwardDates; DelegateId joins the
		// instance's identity hash with a fixed suffix, so each adapter gets its own id.
		class CalcTaskDates2 extends CalcTaskDates {
			public String DelegateId;
			public CalcTaskDates2() {
				DelegateId = System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
			}
			public String getDelegateId() {
				return DelegateId;
			}

			public void invoke(Task task) {
				applyBackwardDates(task);
			}
		}

		calculateDates(unbackScheduledTasks, new CalcTaskDates2());
		// Rolls up the root after every task has backward dates; the third argument is true here
		// and false in prepare.
		ScheduleRollup.scheduleTask(getProject().getRootTask(), false, true);
	}

	/** 
	 Рассчитывает поздние даты задачи.
	 
	 @param task Задача, которую необходимо рассчитать.
	*/
	private void applyBackwardDates(Task task) {
		// A task with an actual start keeps its dates unchanged.
		if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
			return;
		}

		// A zero duration on a non-milestone is replaced by the default duration before any date
		// is derived from it.
		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			task.applyDefaultDuration();
		}

		if (task.hasActiveSuccessors()) {
			// The late finish is the current task's finish passed through the constraint, plus
			// this task's leveling delay; the late start then comes from the latest work that ends
			// at that finish, again constrained. START and FINISH copy the late values.
			DateTimeValue freeLate = ScheduleCalculator.applyConstraint(task, getCurrentTask().getDateValue(Tsk.FINISH).copy()).add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
			DateTimeValue unbackFree = (TaskDateCalc.computeLatestWork(task, freeLate.copy())).copy();
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(), freeLate.copy());
			task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
			task.setDateAttribute(Tsk.LATE_START.Clone(), ScheduleCalculator.applyConstraintBackward(task, unbackFree.copy()).copy());
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
		} else {
			// Without active successors, both ends of the late span are shifted by the leveling
			// delay; with a 2-hour delay, a span of 10:00 to 15:00 becomes 12:00 to 17:00.
			ScheduleCalculator.ScheduleSpan unconstrainedLate = ScheduleCalculator.computeLateSpan(task).copy();
			task.setDateAttribute(Tsk.LATE_START.Clone(), unconstrainedLate.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(), unconstrainedLate.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
			task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
			// The lone unassigned assignment is moved onto the new task dates, and its split parts
			// are reset from the start so they stay in step with the task.
			if (task.hasSingleUnassignedAssignment()) {
				ResourceAssignment singleUnassignedAssignment = task.getAssignments().first();
				if (singleUnassignedAssignment != null) {
					singleUnassignedAssignment.setField(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
					singleUnassignedAssignment.setField(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
					singleUnassignedAssignment.resetSplitPartsFrom(task.getDateValue(Tsk.START).copy());
				}
			}
		}
	}

	/** 
	 Применяет ограничения к датам задачи.
	 
	 @param task Задача, которую необходимо рассчитать.
	*/
	private void applyConstrainedDates(Task task) {
		// Skips tasks already recorded in tasksById and tasks with constraint type 0; the latter
		// got early dates in calculateDates.
		if (tasksById.containsKey(task.get(Tsk.UID.Clone())) || task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
			return;
		}

		// A task with no active unconstrained successor is only handled when one of its successors
		// is already recorded; otherwise it returns without being recorded.
		if (!hasSuccessorLink(task)) {
			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0 && !hasScheduledSuccessor(task)) {
				return;
			}

			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
				task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
				task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
				tasksById.addItem(task.get(Tsk.UID.Clone()), task);
				return;
			}
		}

		// Constrained tasks take the late span shifted by the leveling delay and are then
		// recorded, so later tasks in the pass see them as scheduled.
		ScheduleCalculator.ScheduleSpan constrainedFree = ScheduleCalculator.computeLateSpan(task).copy();
		task.setDateAttribute(Tsk.START.Clone(), constrainedFree.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
		task.setDateAttribute(Tsk.FINISH.Clone(), constrainedFree.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
		tasksById.addItem(task.get(Tsk.UID.Clone()), task);
	}

	/**
	 * True as soon as any successor's UID is in tasksById; false when there are no successor links
	 * or none is recorded.
	 */
	private boolean hasScheduledSuccessor(Task task) {
		if (!task.hasSuccessorLinks()) {
			return false;
		}

		Iterator iterator = task.getSuccessorLinks().iterator();
		try {
			while (iterator.hasNext()) {
				TaskLink successor = (TaskLink) iterator.next();
				if (tasksById.containsKey(successor.getSuccTask().get(Tsk.UID.Clone()))) {
					return true;
				}
			}

			return false;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/** 
	 Возвращает значение, указывающее, есть ли у задачи активный преемник без ограничений.
	 
	 @param task Задача, которую необходимо проверить.
	 @return Верно, если у задачи есть такой преемник.
	*/
	private static boolean hasSuccessorLink(Task task) {
		// True only when at least one successor link leads to a task that
		// ActiveUnconstrainedCondition accepts.
		if (!task.hasSuccessorLinks()) {
			return false;
		}

		return TaskHelper2.<TaskLink>findFirst(TaskLink.class, task.getSuccessorSet().iterateLinks(), new DelegateFilter<TaskLink>() {
			@Override
			public boolean accept(TaskLink option) {
				return ActiveUnconstrainedCondition.isActiveUnconstrained(option.getSuccTask());
			}
		}) != null;
	}

	/** 
	 Рассчитывает итоговые даты задач.
	*/
	private void calculateDates() {
		// Cleared so that only tasks fixed during this run count as scheduled.
		tasksById.clear();
		ItemList<Task> backScheduledTasks = new ItemList<Task>(getTaskList());
		Iterator iterator = TaskHelper2.filter(backScheduledTasks, new ActiveTaskCondition2()).iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				// First pass: started tasks are recorded with their dates untouched, and tasks
				// with constraint type 0 or an active unconstrained successor take their early
				// dates.
				if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
					tasksById.addItem(task.get(Tsk.UID.Clone()), task);
					continue;
				}

				if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0 || hasSuccessorLink(task)) {
					task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
					task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
					tasksById.addItem(task.get(Tsk.UID.Clone()), task);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// Second pass over tasks accepted by both conditions; tasks already recorded are skipped,
		// and early dates are copied only when there is no actual start, but every visited task is
		// recorded.
		Iterator unconstrainedIterator = TaskHelper2.filter(TaskHelper2.filter(backScheduledTasks, new ActiveUnconstrainedCondition()), new ActiveTaskCondition()).iterator();
		try {
			while (unconstrainedIterator.hasNext()) {
				Task task = (Task) unconstrainedIterator.next();
				if (tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
					continue;
				}

				if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
					task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
					task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
				}

				tasksById.addItem(task.get(Tsk.UID.Clone()), task);
			}
		} finally {
			if (TypeUtil.isInstance(unconstrainedIterator, ClosableIterator.class)) {
				((ClosableIterator) unconstrainedIterator).dispose();
			}
		}

		class CalcTaskDates2 extends CalcTaskDates {
			public String DelegateId;
			public CalcTaskDates2() {
				DelegateId = System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
			}
			public String getDelegateId() {
				return DelegateId;
			}

			public void invoke(Task task) {
				applyConstrainedDates(task);
			}
		}

		// Third pass, in the runner's forward order, fixes the remaining constrained tasks through
		// applyConstrainedDates.
		calculateDates(getRunner().getScheduledUids(), new CalcTaskDates2());
	}

    /**
     * Returns the input unchanged when the resource calendar has no working time at all. Otherwise
     * it may step back to the previous work start, then moves forward until a working day suits
     * both calendars.
     */
    private static DateTimeValue findAssignmentStart(ResourceAssignment assignment, DateTimeValue currentStart) {
        Calendar resourceCalendar = null;
        Calendar baseCalendar = null;
        // One-element arrays act as out parameters that resolveCalendars fills.
        Calendar[] resourceCalendarOut = {resourceCalendar};
        Calendar[] baseCalendarOut = {baseCalendar};
        assignment.resolveCalendars(resourceCalendarOut, baseCalendarOut);

        resourceCalendar = resourceCalendarOut[0];
        baseCalendar = baseCalendarOut[0];

        if (resourceCalendar.isEntirelyNonWorking()) {
            return currentStart;
        }

        DateTimeValue adjustedStart = currentStart.copy();
        if (resourceCalendar.hasWorkingTimeStart(currentStart.copy())) {
            adjustedStart = resourceCalendar.getPreviousWorkStart(currentStart.copy());
        }
        adjustedStart = adjustedStart.copy();

        // The loop runs while the resource calendar is off that day, or while the calendars differ
        // and the base calendar is off; because && binds tighter than ||, identical calendars need
        // only the resource check.
        WorkingTimeIterator workingTimeIterator = new WorkingTimeIterator(resourceCalendar, adjustedStart.copy());

        // Move on until both calendars have working time at the date
        while (!resourceCalendar.isWorkingDay(adjustedStart.copy())
                || !ObjectEquality.areEqual(resourceCalendar, baseCalendar)
                && !baseCalendar.isWorkingDay(adjustedStart.copy())) {
            // Each step takes the iterator's next working range and moves to its first working
            // start on that calendar.
            workingTimeIterator.getCalendar().getFirstWorkingStart(workingTimeIterator.getNextRange().copy())
                    .copyTo(adjustedStart);
        }
        return adjustedStart;
    }

    /**
     * Keeps the latest assignment start, with MIN_VALUE as the empty marker; starts of 09:00 and
     * 13:00 give 13:00. With no foreign assignments it falls back to adjustToWorkingTime.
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
     * Like findResourceStart, but it uses the link assignments and goes straight to the task
     * calendar when resource calendars are ignored or the list is empty.
     */
    public static DateTimeValue findStartFromAssignmentList(Task task, DateTimeValue date) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return adjustToWorkingTime(task, date.copy());
        }

        ItemList assignmentList = task.getAssignmentsForLinks();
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
     * Takes the latest final split finish among assignments that have their own calendar and split
     * parts; if none qualifies, or resource calendars are ignored, scheduleWithCalendar is used
     * instead.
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
                    // The last part of the returned collection gives the finish, which assumes the
                    // collection is not empty.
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
     * updateFinishFromStart may write START and FINISH on the task first; calculateFinish then
     * reads those values, so the order matters.
     */
    static DateTimeValue scheduleWithCalendar(Task task, DateTimeValue start, boolean assignments) {
        updateFinishFromStart(task, start.copy(), assignments);
        return calculateFinish(task, start.copy());
    }

    /**
     * Adds the duration on the effective calendar, measures the working time between start and
     * that point, and adds the same work to start; the result is the working end of the duration.
     */
    private static DateTimeValue calculateFinishFromDuration(Task task, DateTimeValue startDate) {
        Calendar calendar = task.getEffectiveCalendar();
        Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
        DateTimeValue finishByEarlyStart = calendar.addDuration(
                startDate.copy()
                , duration);
        finishByEarlyStart = finishByEarlyStart.copy();
        return calendar.addWork(startDate.copy(),
                calendar.getWorkTimeBetween(startDate.copy(), finishByEarlyStart.copy()).copy());
    }

    /**
     * For manual tasks with text, the work is the working time of one duration unit after the
     * project start; otherwise it is the working time between the task's current START and FINISH.
     * A task spanning 8 working hours, moved to start Monday 08:00, finishes after 8 more working
     * hours.
     */
    private static DateTimeValue calculateFinish(Task task, DateTimeValue startDate) {
        Calendar calendar = task.getEffectiveCalendar();
        if (task.isManualWithText()) {
            DateTimeValue projectStart = task.getParentProject().getDateValue(Prj.START_DATE).copy();
            DateTimeValue finishByEarlyStart = calendar.addDuration(
                    projectStart.copy(), task.getParentProject().getDuration(1.0, (byte) 4).Clone());
            finishByEarlyStart = finishByEarlyStart.copy();
            return calendar.addWork(startDate.copy(),
                    calendar.getWorkTimeBetween(projectStart.copy(), finishByEarlyStart.copy()).copy());
        } else {
            ValueAccumulator workTime = calendar.getWorkTimeBetween(
                    task.getDateValue(Tsk.START).copy(),
                    task.getDateValue(Tsk.FINISH).copy()).copy();
            return calendar.addWork(startDate.copy(), workTime.copy());
        }

    }

    /**
     * A MIN_VALUE input means there is no date, so the task's start plus its duration is used; any
     * other date that is not an end of a workday moves back to the previous work end.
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
     * Zero duration returns the finish unchanged. Otherwise it takes the earliest next work start
     * implied by split assignments with their own calendars, or falls back to the aligned
     * assignment finish when none qualifies.
     */
    public static DateTimeValue computeStart(Task task, DateTimeValue finish) {
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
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
                // Only an earlier candidate is stored, and what is stored is the next work start
                // after it on the resource calendar relative to the base calendar.
                if (DateTimeValue.greaterThan(earliestStart, calculatedStartDate)) {
                    resourceCalendar.getNextWorkStart(calculatedStartDate.copy(), baseCalendar).copyTo(earliestStart);
                }
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        if (DateTimeValue.areEqual(earliestStart, DateTimeValue.MAX_VALUE)) {
            return alignToCalendar(task, latestFinish.copy());
        }

        // For task type 1 the given finish is returned even when a start was computed from the
        // assignments.
        return task.get(Tsk.TYPE.Clone()).intValue() == 1 ? finish : earliestStart;
    }


    /**
     * Type 1 tasks keep the given finish; others take the earliest assignment finish moved into
     * working time, or the task-aligned finish when there are no foreign assignments.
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
     * Falls back to applyDurationFromStart when resource calendars are ignored, when there are no
     * link assignments, or when any task-matched assignment exists; otherwise it keeps the
     * earliest split start at or after splitStart.
     */
    public static DateTimeValue scheduleSplitStart(Task task, DateTimeValue splitStart) {
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            return applyDurationFromStart(task, splitStart.copy());
        }

        ItemList assignments = task.getAssignmentsForLinks();
        if (assignments.size() == 0) {
            return applyDurationFromStart(task, splitStart.copy());
        }

        if (task.getTaskMatchedAssignments().size() > 0) {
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
                DateTimeValue start2 = assignmentSplitCalculator.getSplitsFrom(splitStart.copy()).getStartValue().copy();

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
     * The loop runs even when resource calendars are ignored; the flag is checked only afterwards,
     * and then the loop's result is discarded.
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
     * updateStartFromFinish may fill START before the duration is applied; elapsed durations add
     * raw time, while working durations subtract work through applyDurationBackward.
     */
    private static DateTimeValue applyDurationFromStart(Task task, DateTimeValue start) {
        updateStartFromFinish(task, start.copy());
        return task.get(Tsk.DURATION.Clone()).isElapsed() ?
                DateTimeValue.add(start, task.get(Tsk.DURATION.Clone()).getTimeSpanValue()) : applyDurationBackward(task, start.copy());
    }


    /**
     * Mirrors calculateFinish, subtracting the same amount of work from the given date instead of
     * adding it.
     */
    private static DateTimeValue applyDurationBackward(Task task, DateTimeValue finish) {
        Calendar calendar = task.getEffectiveCalendar();
        if (task.isManualWithText()) {
            DateTimeValue projectStart = task.getParentProject().getDateValue(Prj.START_DATE).copy();
            DateTimeValue finishByEarlyStart = calendar.addDuration(
                    projectStart.copy(), task.getParentProject().getDuration(1.0, (byte) 4).Clone());
            finishByEarlyStart = finishByEarlyStart.copy();
            return calendar.subtractWork(finish.copy(),
                    calendar.getWorkTimeBetween(projectStart.copy(), finishByEarlyStart.copy()).copy());
        } else {
            ValueAccumulator workTime = calendar.getWorkTimeBetween(
                    task.getDateValue(Tsk.START).copy(),
                    task.getDateValue(Tsk.FINISH).copy()).copy();
            return calendar.subtractWork(finish.copy(), workTime.copy());
        }
    }

    /**
     * A date on a non-working day or in off hours moves to the next work start; a date already in
     * working time is returned as given.
     */
    private static DateTimeValue alignToCalendar(Task task, DateTimeValue nextWorkingStart) {
        Calendar effectiveCalendar = task.getEffectiveCalendar();
        if (!effectiveCalendar.isWorkingDay(nextWorkingStart.copy()) || effectiveCalendar.isOffHours(nextWorkingStart.copy())) {
            nextWorkingStart = effectiveCalendar.getNextWorkStartSame(nextWorkingStart.copy());
        }
        return nextWorkingStart;
    }

    /**
     * Counterpart of findAssignmentStart for finishes: off-hours dates move to the next work
     * start, then the loop steps by work finish until both calendars work that day.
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
     * True only when the assignment calendar has some working time, differs from the task's
     * calendar, and the task does not ignore resource calendars.
     */
    private static boolean hasOwnCalendar(ResourceAssignment assignment) {
        Task task = assignment.getTask();
        return !assignment.getEffectiveCalendar().isEntirelyNonWorking() &&
                !assignment.getEffectiveCalendar().equals(task.get(Tsk.CALENDAR.Clone())) &&
                !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();
    }


    /**
     * Acts only when START is unset and the task is not manual with text; an unset FINISH becomes
     * the given date first, then START is FINISH minus the duration. The ProjectScope closes when
     * the try block ends.
     */
    private static void updateStartFromFinish(Task task, DateTimeValue start) {
        if (task.isManualWithText()) {
            return;
        }

        if (DateTimeValue.notEqual(task.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE)) {
            return;
        }

        try (ProjectScope projectScope = new ProjectScope(task.getParentProject())) {
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH).copy(), DateTimeValue.MIN_VALUE)) {
                task.setDateAttribute(Tsk.FINISH.Clone(), start.copy());
            }
            Calendar effectiveCalendar = task.getEffectiveCalendar();
            DateTimeValue finish = task.getDateValue(Tsk.FINISH).copy();
            Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
            DateTimeValue shiftedStart = effectiveCalendar.subtractDuration(finish, duration);
            shiftedStart = shiftedStart.copy();
            task.setDateAttribute(Tsk.START.Clone(), shiftedStart);
        }
    }

    /**
     * An already set FINISH is kept unless isUpdateFromParentUsed is true; START defaults to the
     * given date, and FINISH is recomputed as START plus the duration on the effective calendar.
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
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.START).copy(), DateTimeValue.MIN_VALUE)) {
                task.setDateAttribute(Tsk.START.Clone(), start.copy());
            }
            DateTimeValue startValue = task.getDateValue(Tsk.START).copy();
            Duration durationValue = task.get(Tsk.DURATION.Clone()).Clone();
            DateTimeValue finishValue = calendar.addDuration(startValue, durationValue);
            finishValue = finishValue.copy();
            task.setDateAttribute(Tsk.FINISH.Clone(), finishValue);
        }
    }
}
