/*
 * Levels a project's resources by delaying task assignments wherever a resource's summed units in
 * a time slice exceed what it has available. The constructor fixes the leveling window, picks the
 * resources, and builds the assignment order: task outline level first, then the order named by
 * the leveling option. levelResources visits each levelable resource in turn. levelResource scans
 * its time slices and hands each overloaded slice's assignments to levelAssignments, which moves
 * them one at a time through tryShiftAssignment and records a leveling delay for each task that
 * moves. Affected tasks accumulate in one shared result, and the project is recalculated once at
 * the end if any task moved.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceLeveler2 {
	/**
	 * Called before each resource and before each time slice is examined.
	 */
	private final ErrorCallback cancellationToken;
	/**
	 * A resource's scan stops at the first slice starting after this date; it defaults to the
	 * project finish.
	 */
	private final DateTimeValue terminalDate = new DateTimeValue();
	/**
	 * Decides the order in which overloaded assignments get first claim on free capacity.
	 */
	private final Comparator<ResourceAssignment> assignmentComparator;
	/**
	 * Shared across every resource in the run; each task that receives a nonzero delay is added to
	 * it.
	 */
	private final LevelingResult result;
	private final LevelingOptions options;
	private final Project project;
	private final Collection2<Resource> resources;
	/**
	 * First slice start for every resource; it defaults to the project start.
	 */
	private final DateTimeValue startDate = new DateTimeValue();

	/**
	 * Options are validated before any field is set, so an invalid option leaves no half-built
	 * leveler.
	 */
	@SuppressWarnings("rawtypes")
	public ResourceLeveler2(Project project, LevelingOptions options) {
		if ((new ProjectFeatureGate()).isAllowed(project, -9223372036854771712L)) {
			String s = (new KeyedByteCodec()).encode(new byte[] {});
			throw new NotSupportedException(s);
		} else {
			options.validate(project);
			this.project = project;
			this.options = options;
			(this.options.getStartDate().hasValue() ? (DateTimeValue) this.options.getStartDate().getValue()
					: project.getStartValue()).copyTo(startDate);
			(this.options.getTerminalDate().hasValue() ? (DateTimeValue) this.options.getTerminalDate().getValue()
					: project.getFinishValue()).copyTo(terminalDate);
			cancellationToken = options.getCancellationToken();
			// The resources from the options are used only when that list is non-null and
			// non-empty; otherwise the project's resource list from copyList is used.
			resources = options.getResources() != null && options.getResources().size() > 0 ? options.getResources()
					: project.getResources().copyList();
			Comparator comparator = createComparator();
			// The scheduler is fed the whole task tree, manual tasks included, and finished before
			// the outline comparator reads its level table.
			TaskGraphScheduler taskGraphScheduler1 = new TaskGraphScheduler();
			taskGraphScheduler1.setIncludeManual(true);
			taskGraphScheduler1.accept(project.getRootTask());
			taskGraphScheduler1.finish();
			// Outline level decides first; the option-chosen comparator breaks ties only.
			assignmentComparator = new ChainedComparator(new WbsOrderComparator(taskGraphScheduler1), comparator);
			result = new LevelingResult();
		}
	}

	/**
	 * Decides whether an assignment's task may be moved; a task with priority 1000 is never moved.
	 */
	private static boolean canBeLeveled(Task task) {
		int constraintType = task.getConstraintType();

		if (task.isSummary()) {
			return false;
		}

		// Constraint checks apply only when a constraint date is set past the minimum and the type
		// is not -1. Types 2 and 3 always block; type 1 blocks when scheduling from start, and
		// type 0 blocks when scheduling from finish.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getConstraintDateValue(),
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && constraintType != -1) {
			if (constraintType == 2 || constraintType == 3) {
				return false;
			}
			if (constraintType == 1 && task.getParentProject().getScheduleFromStart().getValue()) {
				return false;
			}
			if (constraintType == 0 && !task.getParentProject().getScheduleFromStart().getValue()) {
				return false;
			}
		}

		// A task that has already actually started keeps its dates.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getActualStartDate(),
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			return false;
		}

		if (task.getPriority() == 1000) {
			return false;
		}

		return true;
	}

	/**
	 * Null, detached, IS_NULL-flagged and summary resources are rejected without a log message;
	 * the two remaining rejections are logged at level 4.
	 */
	private boolean isLevelableResource(Resource resource) {
		if (resource != null && resource.getParentProject() != null
				&& !resource.get(Rsc.IS_NULL.Clone()).getValue() && !resource.isSummary()) {
			// Only a resource whose TYPE value is 1 goes on to be leveled.
			if (resource.get(Rsc.TYPE.Clone()).intValue() != 1) {
				logMessage(4, StringDecoder.decode(new byte[] {}),
						new Object[] { resource.getName() });
				return false;
			}
			// A resource also needs a non-null period list that either has entries or has nonzero
			// max units; for example, an empty list with max units 0 is rejected.
			if (resource.getAvailabilityPeriods() != null && (resource.getAvailabilityPeriods().size() != 0
					|| resource.get(Rsc.MAX_UNITS.Clone()).doubleValue() != 0.0)) {
				return true;
			}
			logMessage(4, StringDecoder.decode(new byte[] {}),
					new Object[] { resource.getName() });
			return false;
		}
		return false;
	}

	public final LevelingResult levelResources() {
		// The header lines go out at level 4, so they appear only when the message level is at
		// least 4.
		logMessage(4, StringDecoder.decode(new byte[] {}), new Object[0]);
		logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { Integer.valueOf(resources.size()) });
		logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { startDate.copy() });
		logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { terminalDate.copy() });
		logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { Integer.valueOf(options.getLevelingOrder()) });

		try {
			// The summary flag stays set for the whole run and is cleared in the finally block,
			// even if a resource throws partway through.
			project.setSummaryFlag(true);
			Iterator iterator = resources.iterator();

			try {
				while (iterator.hasNext()) {
					Resource resource = (Resource) iterator.next();
					if (isLevelableResource(resource)) {
						cancellationToken.onComplete();
						levelResource(resource);
						// The second leveler runs on the same resource right after this class's
						// pass.
						ResourceLeveler.levelResource(resource);
					}
				}
			} finally {
				// Closable iterators are disposed even when leveling throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}

			}

			// Recalculation and task/assignment sync are skipped when no task was delayed.
			if (result.getAffectedTasks().size() > 0) {
				project.getRootTask().recalculateRoot(false);
				project.syncTasksAndAssignments();
			}
		} finally {
			project.setSummaryFlag(false);
		}

		return result;
	}

	// Finds the earliest start from which the assignment's remaining work fits into the resource's free units.
	static boolean tryShiftAssignment(Resource resource, ItemList<AssignmentWorkContext> timephasedData,
			ResourceAssignment assignment, DateTimeValue currentStart, ValueAccumulator initialOverAllocation,
			DateTimeValue[] newStart) {
		// The updater walks the remaining timephased load in slices, beginning at the search
		// start.
		SourceUpdater updater = new SourceUpdater(timephasedData, currentStart.copy());
		double maxUnits = resource.get(Rsc.MAX_UNITS.Clone()).doubleValue();
		// The assignment's peak units must fit on top of each slice's existing total for that
		// slice to count.
		double peakUnits = assignment.getPeakUnits();
		// Tracks how much working time is still needed from the current candidate start.
		ValueAccumulator remainingOverAllocation = initialOverAllocation.copy();
		Optional bestStart = new Optional();
		// newStart is a one-element out parameter; MIN_VALUE marks "no start found".
		com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copyTo(newStart[0]);

		do {
			double available2 = ResourceLeveler.getAvailableUnits(resource, maxUnits,
					updater.getStart().copy(),
					updater.getFinish().copy());
			// A slice without room discards any candidate, so the start that is finally returned
			// begins an unbroken run of slices that fit.
			if (peakUnits + updater.getTotal() > available2) {
				bestStart = new Optional();
			} else {
				// The first fitting slice after a break becomes the candidate, and the needed work
				// is reset to the full amount.
				if (!bestStart.hasValue()) {
					bestStart = new Optional(updater.getStart().copy());
					initialOverAllocation.copyTo(remainingOverAllocation);
				}

				// A slice ending at MAX_VALUE is open-ended, so a candidate that reaches it is
				// accepted without counting work.
				if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(updater.getFinish(),
						com.aspose.tasks.private_.runtime.DateTimeValue.MAX_VALUE)) {
					((DateTimeValue) bestStart.getValue()).copyTo(newStart[0]);
					break;
				}

				// Subtracts the working time the assignment's own calendar allows in this slice.
				// For example, with 16h needed and two fitting 8h slices, 16-8=8 and then 0, so
				// the first slice's start wins.
				ValueAccumulator
						.subtract(remainingOverAllocation,
								assignment.getCalendarOrDefault().getWorkTimeBetween(updater.getStart().copy(),
										updater.getFinish().copy()))
						.copyTo(remainingOverAllocation);
				if (ValueAccumulator.lessOrEqual(remainingOverAllocation, ValueAccumulator.ZERO)) {
					((DateTimeValue) bestStart.getValue()).copyTo(newStart[0]);
					break;
				}
			}
		} while (updater.advance());

		// The scan ran out of slices before any run held enough working time.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(newStart[0],
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			return false;
		}
		// The found start is moved forward to the next working moment of the assignment's
		// calendar.
		assignment.getCalendarOrDefault().getNextWorkingStart(newStart[0].copy())
				.copyTo(newStart[0]);
		return true;
	}

	// Widens the given range to cover every overlapping assignment, rescanning from the first item after each change.
	private static HashSet<ResourceAssignment> collectOverlapping(ItemList<AssignmentWorkContext> timephasedData,
			DateTimeValue assignmentStart, DateTimeValue assignmentEnd) {
		// The caller's start and end values are widened in place, which is why callers pass
		// copies.
		HashSet overlapping = new HashSet();

		for (int i = 0; i < timephasedData.size(); ++i) {
			boolean processNext = false;
			ResourceAssignment assignment = timephasedData.get(i).getAssignment();
			DateTimeValue start = assignment.getStartValue().copy();
			DateTimeValue end = assignment.getFinishValue().copy();
			// The overlap test is inclusive at both ends: the assignment starts at or before the
			// range end and finishes at or after the range start.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(start, assignmentEnd)
					&& com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(end, assignmentStart)) {
				if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(start, assignmentStart)) {
					processNext = true;
					assignment.getStartValue().copyTo(assignmentStart);
				}

				if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(end, assignmentEnd)) {
					processNext = true;
					end.copyTo(assignmentEnd);
				}

				// The set absorbs the repeat additions caused by each rescan.
				overlapping.add(assignment);
				if (processNext) {
					// Setting i to -1 makes the loop's ++i restart at 0, because widening can
					// bring in earlier items. For example, with range [10,12], A at [11,14] widens
					// the end to 14, and B at [13,15] is then caught on the next pass.
					i = -1;
				}
			}
		}

		return overlapping;
	}

	/**
	 * Wraps each incomplete assignment of the resource; completed assignments carry no load to
	 * level.
	 */
	private static ItemList<AssignmentWorkContext> snapshotAssignments(Resource resource) {
		ItemList timephasedData = new ItemList();
		Iterator iterator = resource.getAssignments().iterator();

		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				if (!assignment.isComplete()) {
					timephasedData.addItem(new AssignmentWorkContext(assignment));
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return timephasedData;
	}

	/**
	 * Builds fresh contexts for the assignments that stay where they are; these form the base load
	 * into which the movable ones are reinserted.
	 */
	private static ItemList<AssignmentWorkContext> filterAssignments(
			AssignmentList<AssignmentWorkContext> timephasedData, HashSet<ResourceAssignment> assignmentsToExclude) {
		ItemList timephasedDataToBeLevelled = new ItemList();
		Iterator iterator = timephasedData.iterator();

		try {
			while (iterator.hasNext()) {
				AssignmentWorkContext workContext = (AssignmentWorkContext) iterator.next();
				if (!assignmentsToExclude.contains(workContext.getAssignment())) {
					timephasedDataToBeLevelled.addItem(new AssignmentWorkContext(workContext.getAssignment()));
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return timephasedDataToBeLevelled;
	}

	/**
	 * Leveling order 2 sorts by task id and 3 by priority; any other value uses the
	 * start-date-based default order.
	 */
	private Comparator<ResourceAssignment> createComparator() {
		switch (options.getLevelingOrder()) {
		case 2:
			return new TaskIdComparator();
		case 3:
			return new PriorityComparator();
		default:
			return new TaskOrderComparator();
		}
	}

	/**
	 * The resource calendar is applied to the snapshot before scanning and removed in the finally
	 * block, including after the early return at the terminal date.
	 */
	private void levelResource(Resource resource) {
		ItemList<AssignmentWorkContext> timephasedData = snapshotAssignments(resource);
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		ResourceLeveler.applyCalendarWorking(calendar, timephasedData, true);
		double maxUnits = resource.get(Rsc.MAX_UNITS.Clone()).doubleValue();
		logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { resource.getName() });

		try {
			SourceUpdater updater = new SourceUpdater(timephasedData, startDate.copy());

			do {
				cancellationToken.onComplete();
				// Slices past the terminal date are not examined.
				if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(updater.getStart(), terminalDate)) {
					return;
				}

				double available = ResourceLeveler.getAvailableUnits(resource, maxUnits,
						updater.getStart().copy(),
						updater.getFinish().copy());
				// A slice is overloaded when the summed units of its assignments exceed what the
				// resource can supply in that span.
				if (!(updater.getTotal() <= available)) {
					logMessage(4, StringDecoder.decode(new byte[] {}), new Object[] {
							updater.getStart().copy(),
							updater.getFinish().copy() });
					// The range is widened so that every assignment touching the overloaded slice
					// is reconsidered together.
					HashSet<ResourceAssignment> assignments = collectOverlapping(timephasedData,
							updater.getStart().copy(),
							updater.getFinish().copy());
					logMessage(5, StringDecoder.decode(new byte[] {}), new Object[] {
									updater.getStart().copy(),
									updater.getFinish().copy() });
					logMessage(5, StringDecoder.decode(new byte[] {}), new Object[0]);
					Iterator iterator = assignments.iterator();

					while (iterator.hasNext()) {
						ResourceAssignment assignment = (ResourceAssignment) iterator.next();
						logMessage(5, StringDecoder.decode(new byte[] {}),
								new Object[] { assignment.getTask().getName(), assignment.getTask().getId() });
					}

					// The moved assignments are fed back into the updater with the current slice
					// start plus one minute.
					updater.updateAssignments(levelAssignments(resource, assignments, updater),
							updater.getStart().addMinutes(1.0).copy());
				}
			} while (updater.advance());
		} finally {
			ResourceLeveler.applyCalendarWorking(calendar, timephasedData, false);
		}

	}

	private void logMessage(int level, String message, Object... args) {
		// A message is emitted only when a handler is set and the configured level is at least the
		// message's level; level 5 lines, for example, need level 5 or higher.
		if (options.getMessageHandler() != null && options.getMessageLevel() >= level) {
			String args2 = StringUtil.format(message, args);
			options.getMessageHandler().log(level, args2);
		}
	}

	/**
	 * After the delay is stored, a non-summary task is rescheduled at once so its assignment dates
	 * reflect the delay.
	 */
	private void setLevelingDelay(Task task, Duration value) {
		task.set(Tsk.LEVELING_DELAY.Clone(), value.Clone());
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			return;
		}

		(new ScheduleUpdater()).scheduleTask(task);
	}

	/**
	 * Returns only the assignments whose start actually moved.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private ItemList<ResourceAssignment> levelAssignments(Resource resource,
			Collection<ResourceAssignment> assignments2, SourceUpdater updater) {
		ItemList assignments = new ItemList();
		Iterator iterator = assignments2.iterator();

		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				// Assignments whose tasks may not move are left out here and keep their place in
				// the updater's source.
				if (canBeLeveled(assignment.getTask())) {
					assignments.addItem(assignment);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		assignments.sort(assignmentComparator);
		// Every movable assignment is first pulled out of the base load, then put back one at a
		// time in sorted order, so earlier-sorted assignments claim capacity first.
		HashSet<ResourceAssignment> assignmentsToExcludeOnAllocation = new HashSet<ResourceAssignment>(assignments);
		ItemList<AssignmentWorkContext> timephasedDataToBeLevelled = filterAssignments(updater.getSource(),
				assignmentsToExcludeOnAllocation);
		ItemList leveledAssignments = new ItemList(assignments.size());
		iterator = assignments.iterator();

		try {
			while (iterator.hasNext()) {
				ResourceAssignment currentAssignment = (ResourceAssignment) iterator.next();
				// The work to place is the working time between the assignment's current start and
				// finish on its own calendar.
				ValueAccumulator initialOverAllocation = currentAssignment.getCalendarOrDefault()
						.getWorkTimeBetween(currentAssignment.getStartValue().copy(),
								currentAssignment.getFinishValue().copy()).copy();
				DateTimeValue currentStart = new DateTimeValue();
				// The search never begins before the overloaded slice, nor before the assignment's
				// own start.
				DateTimeValue afterAvailable = ProjectDates
						.later(currentAssignment.getStartValue().copy(),
								updater.getStart().copy())
						.copy();
				DateTimeValue[] newStart = new DateTimeValue[] { currentStart };
				// isAssigned is true when no fitting start was found; such an assignment is only
				// logged at level 3 and is not added back to the base load.
				boolean isAssigned = !tryShiftAssignment(resource, timephasedDataToBeLevelled, currentAssignment,
						afterAvailable.copy(),
						initialOverAllocation.copy(), newStart);
				newStart[0].copyTo(currentStart);
				if (isAssigned) {
					logMessage(3, StringDecoder.decode(new byte[] {}), new Object[] { resource.getName(),
									updater.getFinish().copy() });
				} else {
					ValueAccumulator dur = DateTimeValue.subtract(currentStart, currentAssignment.getStartValue()).copy();
					// An assignment that already fits where it is joins the base load unchanged.
					if (ValueAccumulator.areEqual(dur, ValueAccumulator.ZERO)) {
						timephasedDataToBeLevelled.add(new AssignmentWorkContext(currentAssignment));
					} else {
						if (DateTimeValue.notEqual(currentAssignment.getStartValue(), currentStart)) {
							logMessage(4, StringDecoder.decode(new byte[] {}),
									new Object[] { currentAssignment.getTask().getName(),
											currentAssignment.getStartValue().copy(),
											currentStart.copy(),
											currentAssignment.getTask().getId() });
							// The shift between the old and new start becomes the task's leveling
							// delay.
							setLevelingDelay(currentAssignment.getTask(),
									currentAssignment.getParentProject().toProjectDuration(dur.copy(), (byte) 5)
											.Clone());
							result.getAffectedTasks().add(currentAssignment.getTask());
							leveledAssignments.addItem(currentAssignment);
						}

						// Each base-load context is reset before the moved assignment is added, so
						// later searches start from a clean state.
						Iterator iterator2 = timephasedDataToBeLevelled.iterator();

						while (iterator2.hasNext()) {
							AssignmentWorkContext workContext = (AssignmentWorkContext) iterator2.next();
							workContext.reset();
						}

						timephasedDataToBeLevelled.add(new AssignmentWorkContext(currentAssignment));
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		// Assignments that were not moved are absent from this list.
		return leveledAssignments;
	}

	/**
	 * Orders assignments by the outline level of their task's node, lower level first.
	 */
	private static final class WbsOrderComparator implements Comparator {
		private final TaskGraphScheduler compareAssignments;

		public WbsOrderComparator(TaskGraphScheduler compareAssignments) {
			this.compareAssignments = compareAssignments;
		}

		public final int compareAssignments(ResourceAssignment x, ResourceAssignment y) {
			return compareByOutlinePath(x, y);
		}

		private int compareByOutlinePath(ResourceAssignment x, ResourceAssignment y) {
			TaskGraphScheduler.ScheduleNode xNode = null;
			TaskGraphScheduler.ScheduleNode[] xNodes = new TaskGraphScheduler.ScheduleNode[] { xNode };
			// The one-element array receives tryGetValue's result; an unknown UID leaves it null.
			compareAssignments.getLevelsByUid().tryGetValue(x.getTask().getUid(), xNodes);
			xNode = xNodes[0];
			TaskGraphScheduler.ScheduleNode yNode = null;
			TaskGraphScheduler.ScheduleNode[] yNodes = new TaskGraphScheduler.ScheduleNode[] { yNode };
			compareAssignments.getLevelsByUid().tryGetValue(y.getTask().getUid(), yNodes);
			yNode = yNodes[0];
			// When both nodes exist, the lower level comes first; a task with a node precedes one
			// without; two missing nodes compare equal.
			return xNode != null && yNode != null ? IntParser.compare(xNode.getLevel(), yNode.getLevel())
					: (xNode != null ? -1 : (yNode != null ? 1 : 0));
		}

		public int compare(@SuppressWarnings("rawtypes") Object x, @SuppressWarnings("rawtypes") Object y) {
			return compareAssignments((ResourceAssignment) x, (ResourceAssignment) y);
		}
	}

	/**
	 * Ascending task id.
	 */
	private static final class TaskIdComparator implements Comparator {
		public final int compareById(ResourceAssignment x, ResourceAssignment y) {
			return IntParser.compare(x.getTask().getId(), y.getTask().getId());
		}

		public int compare(@SuppressWarnings("rawtypes") Object x, @SuppressWarnings("rawtypes") Object y) {
			return compareById((ResourceAssignment) x, (ResourceAssignment) y);
		}
	}

	private static final class TaskOrderComparator implements Comparator {
		public final int compareAssignments(ResourceAssignment x, ResourceAssignment y) {
			return compareDefault(x, y);
		}

		/**
		 * Earlier task start comes first; ties go to the longer duration, then the higher
		 * priority, then the lower id.
		 */
		public static int compareDefault(ResourceAssignment x, ResourceAssignment y) {
			int compare = x.getTask().getStartDate().compareTo(y.getTask().getStartDate().copy());
			if (compare != 0) {
				return compare;
			} else {
				// y is compared to x here, so the longer duration sorts first.
				compare = y.getTask().getDuration().getTimeSpanValue()
						.compareTo(x.getTask().getDuration().getTimeSpanValue().copy());
				if (compare != 0) {
					return compare;
				} else {
					// Negating the result puts the higher priority first: with 700 against 500 the
					// compare gives 1, and negated it gives -1.
					compare = -1
							* IntParser.compare(x.getTask().getPriority(), y.getTask().getPriority());
					if (compare != 0) {
						return compare;
					} else {
						// Negating a compare of y against x gives ascending id order.
						compare = -1 * IntParser.compare(y.getTask().getId(),
								x.getTask().getId());
						return compare;
					}
				}
			}
		}

		public int compare(@SuppressWarnings("rawtypes") Object x, @SuppressWarnings("rawtypes") Object y) {
			return compareAssignments((ResourceAssignment) x, (ResourceAssignment) y);
		}
	}

	private static final class PriorityComparator implements Comparator {
		public final int comparePriority(ResourceAssignment x, ResourceAssignment y) {
			if (x.getTask().getPriority() != y.getTask().getPriority()) {
				// Higher priority sorts first; equal priorities fall back to the default order.
				return IntParser.compare(y.getTask().getPriority(), x.getTask().getPriority());
			} else {
				return TaskOrderComparator.compareDefault(x, y);
			}
		}

		public int compare(@SuppressWarnings("rawtypes") Object x, @SuppressWarnings("rawtypes") Object y) {
			return comparePriority((ResourceAssignment) x, (ResourceAssignment) y);
		}
	}

	private static final class ChainedComparator<T> implements Comparator<T> {
		private final Comparator<T> first;
		private final Comparator<T> second;

		public ChainedComparator(Comparator<T> first, Comparator<T> second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public final int compare(T x, T y) {
			int cmp = first.compare(x, y);
			// The second comparator is consulted only when the first reports a tie.
			return cmp != 0 ? cmp : second.compare(x, y);
		}
	}
}
