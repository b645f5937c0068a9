/*
 * Splits an assignment's work and actual-work segments at a given start and finish, then rebuilds
 * the assignment and its task from the new segments. splitTimephasedData snaps midnight bounds to
 * the calendar's work start and splits both segment sets through TimephasedMath. It then clears
 * the task and assignment split parts and timephased data, stores the new segments and calls
 * updateAssignment. Inside a ProjectScope, that method realigns delay, start and finish to the
 * split data, then recalculates the task and reschedules the whole project.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

final class AssignmentTimephasedHelper {
	private void updateAssignment(ResourceAssignment assignment, Task task) {
		// With no timephased data the assignment, its task and the project are left as they are.
		if (assignment.getTimephasedData().size() == 0) {
			return;
		}

		try (ProjectScope scope = new ProjectScope(task.getParentProject())) {

			// Bounds are realigned before the task recalculates, so the recalculation sees the new
			// delay, start and finish.
			normalizeTimephasedBounds(assignment);
			assignment.setWorkContourSilently(8);
			assignment.setDirty(false);

			task.recalculate();

			task.getParentProject().getRootTask().reschedule();
			task.getParentProject().syncTasksAndAssignments();

		}
	}

	private static void normalizeTimephasedBounds(ResourceAssignment assignment) {
		ItemList<TimephasedData> timeByList = assignment.getTimephasedSplitList();
		if (timeByList.size() == 0) {
			return;
		}

		timeByList.sort(new TimephasedDataCollection.StartComparator());
		// Skips forward past zero-valued items; if every item is zero, the loop stops on the last
		// item.
		TimephasedData firstZeroDataItem = timeByList.get(0);
		int index = 1;
		while (firstZeroDataItem.hasZeroValue() && index < timeByList.size()) {
			firstZeroDataItem = timeByList.get(index);
			index++;
		}

		// The new delay is the working time in the assignment's effective calendar from the task
		// start to the start of that first non-zero item.
		ValueAccumulator newDelay = assignment.getEffectiveCalendar()
				.getWorkTimeBetween(assignment.getTask().getStartDate().copy(), firstZeroDataItem.getStartRaw().copy())
				.copy();

		assignment.set(Asn.DELAY.Clone(), assignment.getParentProject().getDuration(newDelay.getTotalMinutes()).Clone());
		assignment.setDateAttribute(Asn.START.Clone(), firstZeroDataItem.getStartRaw().copy());

		timeByList.sort(new TimephasedDataCollection.StartComparator());
		TimephasedData lastTimephaseDataItem = timeByList.get(timeByList.size() - 1);

		// Finish is only ever moved later, never earlier.
		if (DateTimeValue.greaterThan(lastTimephaseDataItem.getFinishRaw(), assignment.getDateValue(Asn.FINISH))) {
			assignment.setDateAttribute(Asn.FINISH.Clone(), lastTimephaseDataItem.getFinishRaw().copy());
		}
	}

	final void splitTimephasedData(ResourceAssignment assignment, Calendar calendar, DateTimeValue start, DateTimeValue finish) {
		// A zero-length range, a null assignment or a null calendar makes the split do nothing.
		if (DateTimeValue.areEqual(finish, start) || assignment == null || calendar == null) {
			return;
		}

		// A start earlier than the assignment's own start is rejected with
		// ArgumentOutOfRangeException.
		if (DateTimeValue.lessThan(start, assignment.getDateValue(Asn.START))) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// A bound at exactly midnight is replaced by the calendar's work start, and copyTo writes
		// it back into the caller's start object.
		if (ValueAccumulator.areEqual(start.getTimeOfDay(), ValueAccumulator.ZERO)) {
			calendar.getWorkStartAt(start.copy()).copyTo(start);
		}

		if (ValueAccumulator.areEqual(finish.getTimeOfDay(), ValueAccumulator.ZERO)) {
			calendar.getWorkStartAt(finish.copy()).copyTo(finish);
		}

		CalendarSegmentBuilder workSegments = assignment.getSegmentsForType1();
		CalendarSegmentBuilder actualWorkSegments = assignment.getSegmentsForType2();

		// Empty segment sets are kept as they are instead of being split.
		if (workSegments.getCount() > 0) {
			workSegments = TimephasedMath.splitBetween(workSegments, calendar, start.copy(), finish.copy());
		}

		if (actualWorkSegments.getCount() > 0) {
			actualWorkSegments = TimephasedMath.splitBetween(actualWorkSegments, calendar, start.copy(), finish.copy());
		}

		assignment.getTask().setSplitParts((SplitPartCollection) null);
		assignment.setSplitParts((SplitPartCollection) null);
		assignment.setTimephasedData(null);
		assignment.setStartTimephasedB(workSegments);
		assignment.setStartTimephasedA(actualWorkSegments);
		updateAssignment(assignment, assignment.getTask());
	}

}
