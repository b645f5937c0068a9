package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Support class to compute the resource assigned time by splitting work between
 * the timephased values
 */
final class AssignmentSplitCalculator {
	private final ScheduleUpdater splitCollector = new ScheduleUpdater();
	private Calendar resourceCalendar = null;

	private Calendar projectCalendar = null;

	private final ResourceAssignment assignment;

	AssignmentSplitCalculator(ResourceAssignment assignment0) {
		this.assignment = assignment0;
		Calendar[] projectCalendarRef = new Calendar[]{projectCalendar};
		Calendar[] resourceCalendarRef = new Calendar[]{resourceCalendar};
		assignment.resolveCalendars(projectCalendarRef, resourceCalendarRef);
		projectCalendar = projectCalendarRef[0];
		resourceCalendar = resourceCalendarRef[0];
	}

	private ItemList<SplitPart> computeTimephasedSplits() {
		ItemList<SplitPart> splits = new ItemList<SplitPart>();
		ItemList<TimephasedData> timephased = assignment.getTimephasedSplitList();
		Calendar localCalendar = (projectCalendar == null) ? assignment.getCalendarOrDefault() : projectCalendar;
		localCalendar.setCaching(true);
		int timephaseIterator = 0;

		// Skip the leading empty intervals
		while (timephaseIterator < timephased.size()) {
			if (!timephased.get(timephaseIterator).hasZeroValue()) {
				break;
			}

			timephaseIterator++;
		}

		// The minimal value marks that no split is currently open
		DateTimeValue cumulativeStart = DateTimeValue.MIN_VALUE.copy();
		Optional<DateTimeValue> assignmentStart = new Optional<DateTimeValue>();

		while (timephaseIterator < timephased.size()) {
			TimephasedData timephasedDataInterval = timephased.get(timephaseIterator);

			if (!assignmentStart.hasValue()) {
				assignmentStart = new Optional<DateTimeValue>(timephasedDataInterval.getFinishRaw().copy());
			}

			if (timephasedDataInterval.hasZeroValue()) {
				// An interval starting on a non-working day of the resource is skipped
				if (!resourceCalendar.isWorkingDay(timephasedDataInterval.getStartRaw().copy())) {
					assignmentStart = new Optional<DateTimeValue>(timephasedDataInterval.getFinishRaw().copy());
					timephaseIterator++; // Move to the next interval
					continue;
				}

				// An empty interval containing working time closes the open split
				ValueAccumulator totalIntervalSpan = localCalendar.getWorkTimeBetween(timephasedDataInterval.getStartRaw().copy(), timephasedDataInterval.getFinishRaw().copy()).copy();
				if (totalIntervalSpan.getTicks() > 0 && DateTimeValue.notEqual(cumulativeStart, DateTimeValue.MIN_VALUE)) {
					SplitPart splitPart = new SplitPart(cumulativeStart.copy(), assignmentStart.getValue().copy());

					if (localCalendar.hasWorkingTimeStart(splitPart.getFinishValue().copy())) {
						splitPart.setFinishValue(localCalendar.getPreviousWorkEnd(splitPart.getFinishValue().copy()).copy());
					}

					splits.addItem(splitPart);
					// Reinstate the default value for cumulativeStart
					DateTimeValue.MIN_VALUE.copyTo(cumulativeStart);

					if (timephasedDataInterval.isModified()) {
						SplitPart splitPart1 = new SplitPart(timephasedDataInterval.getStartRaw().copy(), timephasedDataInterval.getFinishRaw().copy());

						if (localCalendar.hasWorkingTimeStart(splitPart1.getFinishValue().copy())) {
							splitPart1.setFinishValue(localCalendar.getPreviousWorkEnd(splitPart1.getFinishValue().copy()).copy());
						}

						splits.addItem(splitPart1);
					}
				}
			} else {
				if (DateTimeValue.notEqual(cumulativeStart, DateTimeValue.MIN_VALUE) && (localCalendar.isTwentyFourHour() || ValueAccumulator.greaterThan(localCalendar.getWorkTimeBetween(assignmentStart.getValue().copy(), timephasedDataInterval.getStartRaw().copy()), ValueAccumulator.ZERO))) {
					SplitPart splitPart = new SplitPart(cumulativeStart.copy(), assignmentStart.getValue().copy());

					timephasedDataInterval.getStartRaw().copyTo(cumulativeStart);

					// A new start in non-working time is moved to the next working time
					if (localCalendar.isInWorkingGap(cumulativeStart.copy()) || (localCalendar.isNonWorking(cumulativeStart.copy()))) {
						localCalendar.getNextWorkingStart(cumulativeStart.copy()).copyTo(cumulativeStart);
					}

					splits.addItem(splitPart);

					assignmentStart = new Optional<DateTimeValue>(timephasedDataInterval.getFinishRaw().copy());
				} else {
					if (localCalendar.is24HourEveryDay()) {
						timephasedDataInterval.getStartRaw().copyTo(cumulativeStart);
					}

					if (DateTimeValue.areEqual(cumulativeStart, DateTimeValue.MIN_VALUE)) {
						localCalendar.getNextWorkingStart(timephasedDataInterval.getStartRaw().copy()).copyTo(cumulativeStart);
					}

					assignmentStart = new Optional<DateTimeValue>(timephasedDataInterval.getFinishRaw().copy());
				}
			}

			// Move to the next interval
			timephaseIterator++;
		}

		boolean lastIntervalStartVal = assignmentStart.hasValue();

		// Close the split that is still open after the last interval
		if (DateTimeValue.notEqual(cumulativeStart, DateTimeValue.MIN_VALUE) && lastIntervalStartVal) {
			splits.addItem(new SplitPart(cumulativeStart.copy(), assignmentStart.getValue().copy()));
		}

		localCalendar.setCaching(false);
		return splits;
	}

	final SplitPartCollection getSplits() {
		ItemList<SplitPart> splits = new ItemList<SplitPart>();
		DateTimeValue initialDate = new DateTimeValue();

		// Without a task, a single split covers the assignment when it has work;
		// otherwise the splits are computed from the timephased data
		if (assignment.getTask() == null) {
			if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
				splits.addItem(new SplitPart(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy()));
			}

			splitCollector.calculateStartDate(assignment, assignment.getDateValue(Asn.START).copy()).copyTo(initialDate);
		} else {
			splits = computeTimephasedSplits();
			assignment.getTask().getDateValue(Tsk.START).copyTo(initialDate);
		}

		return adjustForCalendar(new SplitPartCollection(initialDate.copy(), splits));
	}

	private SplitPartCollection adjustForCalendar(SplitPartCollection splitParts) {
		if (usesResourceCalendar()) {
			return computeSplitsBackward(splitParts.getStartValue().copy(), splitParts);
		}

		return splitParts;
	}

	final DateTimeValue getSplitsUntil(DateTimeValue date) {
		SplitPartCollection splits = assignment.getSplitPartsLazy();
		Calendar calendar = (resourceCalendar == null) ? projectCalendar : resourceCalendar;
		return adjustToWorking(projectCalendar.addWork(date.copy(), computeWorkSpan(splits).copy(), resourceCalendar).copy(), calendar, false).copy();
	}

	private ValueAccumulator computeWorkSpan(SplitPartCollection splits) {
		DateTimeValue finish = splits.getStartValue().copy();

		if (splits.size() > 0) {
			splits.getPart(0).getStartValue().copyTo(finish);
		}

		return projectCalendar.getWorkBetween(splits.getStartValue().copy(), finish.copy(), resourceCalendar);
	}

	/**
	 * Aligns the date on the project calendar and then, if there is one, on the
	 * resource calendar
	 */
	private DateTimeValue resolveWorkingDate(DateTimeValue workingTime) {
		DateTimeValue projectDate = (!projectCalendar.hasWorkingTimeStart(workingTime.copy())) ? workingTime : projectCalendar.getPreviousWorkEnd(workingTime.copy());

		projectDate = projectDate.copy();

		if (resourceCalendar == null) {
			return projectDate;
		}

		return (!resourceCalendar.hasWorkingTimeStart(projectDate.copy())) ? projectDate : resourceCalendar.getPreviousWorkEnd(projectDate.copy());
	}

	/**
	 * Computes the next working time for a specified time, or returns the specified
	 * time
	 */
	private static DateTimeValue adjustToWorking(DateTimeValue time, Calendar activeCalendar, boolean allowContinuation) {
		if (activeCalendar.is24HourEveryDay()) {
			return time;
		}

		DateTimeValue nextStart = new DateTimeValue();

		if (activeCalendar.hasWorkingTimeStart(time.copy())) {
			time.copyTo(nextStart);
		} else {
			// Next working time after the specified time
			activeCalendar.getNextWorkingStart(time.copy()).copyTo(nextStart);

			// When continuation is allowed, a time inside a working day gap is kept
			if (allowContinuation && activeCalendar.isInWorkingGap(time.copy())) {
				time.copyTo(nextStart);
			}
		}

		return nextStart;
	}

	/**
	 * Computes the next working time after a specific time date
	 */
	private static DateTimeValue nextWorkingTime(DateTimeValue time, Calendar activeCalendar) {
		DateTimeValue returnDate = time;

		// Move to the next working start unless the time already is one
		if (!activeCalendar.hasWorkingTimeStart(returnDate.copy())) {
			returnDate = activeCalendar.getNextWorkingStart(time.copy());
		}

		return returnDate.copy();
	}

	final SplitPartCollection getSplitsFrom(DateTimeValue lastInvalidDate) {
		return rescheduleSplits(lastInvalidDate.copy(), assignment.getSplitPartsLazy());
	}

	/**
	 * Reschedules the splits backwards so that the last split finishes at the
	 * specified date
	 */
	private SplitPartCollection rescheduleSplits(DateTimeValue lastInvalidDate, SplitPartCollection splits) {
		DateTimeValue currentIntervalStartDate = lastInvalidDate.copy();
		// Hold the current actual splits, used as a lookup table
		SplitPartCollection currentSplitParts = new SplitPartCollection(ArrayHelper.asList(splits.toArray()));
		SplitPartCollection rescheduledSplits = new SplitPartCollection(ArrayHelper.asList(splits.toArray()));

		for (int interval = splits.size() - 1; interval > 0; interval--) {
			rescheduledSplits.getPart(interval).setFinishValue(currentIntervalStartDate.copy());
			rescheduledSplits.getPart(interval).setStartValue(projectCalendar.subtractWork(currentIntervalStartDate.copy(), currentSplitParts.getPart(interval).getWork(projectCalendar, resourceCalendar).copy(), resourceCalendar).copy());

			// Work between the previous split and the current one
			ValueAccumulator noAssignedTime = projectCalendar.getWorkBetween(currentSplitParts.getPart(interval - 1).getFinishValue().copy(), currentSplitParts.getPart(interval).getStartValue().copy(), resourceCalendar).copy();

			// Set the finish date of the previous split
			DateTimeValue splitStart = rescheduledSplits.getPart(interval).getStartValue();
			currentIntervalStartDate = resolveWorkingDate(projectCalendar.subtractWork(splitStart.copy(), noAssignedTime.copy(), resourceCalendar).copy()).copy();
		}

		// Set start-finish of the first split
		rescheduledSplits.getPart(0).setFinishValue(currentIntervalStartDate.copy());
		rescheduledSplits.getPart(0).setStartValue(projectCalendar.subtractWork(currentIntervalStartDate.copy(), currentSplitParts.getPart(0).getWork(projectCalendar, resourceCalendar).copy(), resourceCalendar).copy());

		ValueAccumulator assignedValue = computeWorkSpan(splits);

		// Move the collection start back from the start of the first split
		DateTimeValue currentSpaceFinishTime = rescheduledSplits.getPart(0).getStartValue();
		DateTimeValue finishTime = projectCalendar.subtractWork(currentSpaceFinishTime.copy(), assignedValue.copy(), resourceCalendar).copy();
		rescheduledSplits.setStartValue(finishTime.copy());
		return rescheduledSplits;
	}

	final SplitPartCollection getSplitsBefore(DateTimeValue date) {
		return (assignment.getSplitPartsLazy().size() < 1) ? new SplitPartCollection(new ItemList<SplitPart>()) : computeSplits(date.copy(), assignment.getSplitPartsLazy(), false);
	}

	final SplitPartCollection getSplitsForDuration(DateTimeValue date, Duration durationToAssign) {
		return computeSplits(date.copy(), assignment.getSplitPartsLazy(), ValueAccumulator.greaterOrEqual(durationToAssign.getTimeSpanValue(), ValueAccumulator.ZERO));
	}

	/**
	 * Schedules the splits forwards, starting from the specified date translated
	 * by the work before the first split.
	 */
	private SplitPartCollection computeSplits(DateTimeValue lastActualDate, SplitPartCollection splits, boolean allowPauses) {
		SplitPartCollection actualSplitSnapshot = new SplitPartCollection(lastActualDate.copy(), splits);
		ValueAccumulator intervalAssignedValue = computeWorkSpan(splits);
		Calendar calendar = (resourceCalendar == null) ? projectCalendar : resourceCalendar;
		DateTimeValue currentIntervalStartDate = adjustToWorking(projectCalendar.addWork(lastActualDate.copy(), intervalAssignedValue.copy(), resourceCalendar).copy(), calendar, allowPauses).copy();

		SplitPartCollection rescheduledSplits = new SplitPartCollection(lastActualDate.copy(), splits);

		for (int interval = 0; interval < splits.size() - 1; interval++) {
			// Set start-finish to the current interval
			rescheduledSplits.getPart(interval).setStartValue(currentIntervalStartDate.copy());
			rescheduledSplits.getPart(interval).setFinishValue(projectCalendar.addWork(currentIntervalStartDate.copy(), actualSplitSnapshot.getPart(interval).getWork(projectCalendar, resourceCalendar).copy(), resourceCalendar).copy());

			// Work between the current split and the next one
			ValueAccumulator noAssignedTime = projectCalendar.getWorkBetween(actualSplitSnapshot.getPart(interval).getFinishValue().copy(), actualSplitSnapshot.getPart(interval + 1).getStartValue().copy(), resourceCalendar).copy();

			// Set the next interval start date
			DateTimeValue val = rescheduledSplits.getPart(interval).getFinishValue();
			currentIntervalStartDate = adjustToWorking(projectCalendar.addWork(val.copy(), noAssignedTime.copy(), resourceCalendar).copy(), (resourceCalendar == null) ? projectCalendar : resourceCalendar, allowPauses).copy();
		}

		// Set start-finish of the last split
		rescheduledSplits.getPart(splits.size() - 1).setStartValue(currentIntervalStartDate.copy());
		rescheduledSplits.getPart(splits.size() - 1).setFinishValue(projectCalendar.addWork(currentIntervalStartDate.copy(), actualSplitSnapshot.getPart(rescheduledSplits.size() - 1).getWork(projectCalendar, resourceCalendar).copy(), resourceCalendar).copy());
		return rescheduledSplits;
	}

	/**
	 * Schedules the splits forwards like computeSplits, measuring the assigned
	 * time of each split on the task's effective calendar.
	 */
	private SplitPartCollection computeSplitsBackward(DateTimeValue lastActualDate, SplitPartCollection splits) {
		Calendar localCalendar = (resourceCalendar == null) ? projectCalendar : resourceCalendar;

		DateTimeValue currentIntervalStartDate = nextWorkingTime(projectCalendar.addWork(lastActualDate.copy(), computeWorkSpan(splits).copy(), resourceCalendar).copy(), localCalendar).copy();

		SplitPartCollection backwardSplits = new SplitPartCollection(lastActualDate.copy(), ArrayHelper.asList(splits.toArray()));
		if (backwardSplits.size() == 0) {
			return backwardSplits;
		}

		// Hold the current actual splits
		SplitPartCollection actualSplits = new SplitPartCollection(lastActualDate.copy(), ArrayHelper.asList(splits.toArray()));
		Calendar propagatedCalendar = assignment.getTask().getEffectiveCalendar();

		for (int interval = 0; interval < splits.size() - 1; interval++) {
			// Set start-finish to the current interval
			backwardSplits.getPart(interval).setStartValue(currentIntervalStartDate.copy());
			backwardSplits.getPart(interval).setFinishValue(projectCalendar.addWork(currentIntervalStartDate.copy(), actualSplits.getPart(interval).getWork(propagatedCalendar, null).copy(), resourceCalendar).copy());

			// Working time between the current split and the next one
			ValueAccumulator noAssignedTime = projectCalendar.getWorkTimeBetween(actualSplits.getPart(interval).getFinishValue().copy(), actualSplits.getPart(interval + 1).getStartValue().copy()).copy();

			// Set the next interval start date
			currentIntervalStartDate = nextWorkingTime(projectCalendar.addWork(backwardSplits.getPart(interval).getFinishValue().copy(), noAssignedTime.copy(), resourceCalendar).copy(), (resourceCalendar == null) ? projectCalendar : resourceCalendar).copy();
		}

		// Set start-finish of the last split
		backwardSplits.getPart(splits.size() - 1).setStartValue(currentIntervalStartDate.copy());
		backwardSplits.getPart(splits.size() - 1).setFinishValue(projectCalendar.addWork(currentIntervalStartDate.copy(), actualSplits.getPart(backwardSplits.size() - 1).getWork(propagatedCalendar, null).copy(), resourceCalendar).copy());
		return backwardSplits;
	}

	/**
	 * Returns true if the assignment was designed to consider
	 * resource calendars
	 */
	private boolean usesResourceCalendar() {
		Task task = assignment.getTask();
		if (task == null) {
			return false;
		}

		// Checks the IgnoreResourceCalendar flag of the task
		boolean ignoreResourceCalendar = task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();

		boolean isUsing = !ignoreResourceCalendar && task.getParentProject().getFileInfo().getProjectFileFormat() != 2 && !resourceCalendar.equals(assignment.getCalendarOrDefault()) && !resourceCalendar.is24HourEveryDay();
		return isUsing;
	}
}
