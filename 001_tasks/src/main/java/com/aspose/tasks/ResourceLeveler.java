/*
 * Levels the resources of a project. For each selected work resource it walks the resource's usage
 * windows from the leveling start. Wherever the summed units exceed the available units, it
 * gathers the overlapping assignments, sorts the ones whose tasks may move, and pushes each to the
 * first start where its work fits among the others. A move sets the task's leveling delay,
 * reschedules the task and adds it to the LevelingResult. The constructor fixes the date window,
 * resource list and assignment order; levelResources then runs the pass and recalculates the
 * project only if a task moved.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceLeveler {

	private final ErrorCallback cancelToken;

	/**
	 * Upper bound of the leveling window: the options' finish date when set, else the project
	 * finish. levelResource stops scanning once a usage window starts after it.
	 */
	private final DateTimeValue lockedTasks = new DateTimeValue();

	/**
	 * Sorts candidate assignments first by the level the task schedule index gives their task,
	 * then by the order chosen in the options.
	 */
	private final Comparator<ResourceAssignment> assignmentOrder;

	/**
	 * Collects affected tasks over the whole run and is what levelResources returns.
	 */
	private final LevelingResult result;

	private final LevelingOptions options;

	private final Project project;

	private final ItemList<Resource> resources;

	/**
	 * Lower bound of the leveling window: the options' start date when set, else the project
	 * start. Each resource's usage scan begins here.
	 */
	private final DateTimeValue projectStart = new DateTimeValue();

	public ResourceLeveler(Project project, LevelingOptions options) {
		ProjectFlagChecker projectValidator = new ProjectFlagChecker();
		// A project with this flag set is rejected before any field is assigned.
		if (projectValidator.isFlagSet(project, -9223372036854771712L)) {
			TextLookup lookup = new TextLookup();
			throw new NotSupportedException(
					lookup.encode(new byte[] {}));
		}
		// Validation against the project runs before the start and finish dates below are read
		// from the options.
		options.validate(project);
		this.project = project;
		this.options = options;

		(this.options.getStartDateValue().hasValue() ? (DateTimeValue) this.options
				.getStartDateValue().getValue() : project.getStartValue())
				.copyTo(this.projectStart);
		(this.options.getFinishDateValue().hasValue() ? (DateTimeValue) this.options
				.getFinishDateValue().getValue() : project.getFinishValue())
				.copyTo(lockedTasks);
		this.cancelToken = this.options.getCancelToken();

		// A null or empty list in the options means every resource of the project.
		this.resources = options.getResourcesToLevel() == null
				|| options.getResourcesToLevel().size() <= 0 ? project.getResources()
				.toList() : options.getResourcesToLevel();

		Comparator<ResourceAssignment> order = this.createComparator();
		// The index covers the whole task tree, manual tasks included, and is calculated once
		// here; the UID comparator only reads it afterwards.
		TaskScheduleIndex taskScheduleIndex = new TaskScheduleIndex();
		taskScheduleIndex.setIncludeManual(true);
		taskScheduleIndex.build(project.getRootTask());
		taskScheduleIndex.calculate();
		// The index level is the primary key; ties fall through to the order from
		// createComparator.
		this.assignmentOrder = new ChainedComparator<ResourceAssignment>(
				new UidOrderComparator(taskScheduleIndex), order);

		this.result = new LevelingResult();
	}

	/**
	 * Decides whether a task may be delayed. Summary tasks, started tasks and tasks with priority
	 * 1000 stay put. A constraint counts only when its date is after MIN_VALUE and its type is not
	 * -1. Types 2 and 3 always pin the task. Type 1 pins it when the project schedules from start,
	 * and type 0 pins it when the project does not schedule from start.
	 */
	private static boolean isTaskLevelable(Task task) {

		int constraintType = task.getConstraintType();

		if (task.isSummary()) {
			return false;
		}

		if (DateTimeValue.greaterThan(task.getConstraintDateValue(),
				DateTimeValue.MIN_VALUE)) {

			if (constraintType != -1) {

				if (constraintType == 2 || constraintType == 3) {
					return false;
				}

				if (constraintType == 1
						&& task.getParentProject()
								.getScheduleFromStart().getValue()) {
					return false;
				}

				if (constraintType == 0
						&& !task.getParentProject()
								.getScheduleFromStart().getValue()) {
					return false;
				}
			}

		}

		if (DateTimeValue.greaterThan(task.getActualStartValue(),
				DateTimeValue.MIN_VALUE)) {
			return false;
		}

		if (task.getPriority() == 1000) {
			return false;
		}

		return true;
	}

	/**
	 * Accepts only a non-null resource that has a parent project, is not flagged null and is not
	 * the root. Among those, it rejects with a level 4 message any resource whose type is not 1.
	 * It also rejects one whose availability periods are null, or are empty while max units is
	 * zero.
	 */
	private boolean isResourceLevelable(Resource resource) {

		if (resource != null
				&& resource.getParentProject() != null
				&& !resource
						.get(Rsc.IS_NULL.Clone())
						.getValue()
				&& !resource.isRoot()) {

			if (resource
					.get(Rsc.TYPE.Clone())
					.intValue() != 1) {
				this.logMessage(
						4,
						StringDecoder.decode(new byte[] {}),
						resource.getName());
				return false;
			}

			if (resource.getAvailabilityPeriods() == null
					|| resource.getAvailabilityPeriods().size() == 0
					&& resource.getMaxUnits() == 0d) {
				this.logMessage(
						4,
						StringDecoder.decode(new byte[] {}),
						resource.getName());
				return false;
			}

			return true;
		}

		return false;
	}

	/**
	 * Logs the run settings, then levels each accepted resource in list order. The inner finally
	 * disposes a closable iterator. The outer finally clears the leveling-in-progress flag even
	 * when a resource throws.
	 */
	public final LevelingResult levelResources() {
		this.logMessage(4, StringDecoder.decode(new byte[] {}));
		this.logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { Integer.valueOf(this.resources.size()) });
		this.logMessage(4, StringDecoder.decode(new byte[] {}), this.projectStart.copy());
		this.logMessage(4, StringDecoder.decode(new byte[] {}), this.lockedTasks.copy());
		this.logMessage(4, StringDecoder.decode(new byte[] {}),
				new Object[] { Integer.valueOf(this.options.getLevelingOrder()) });

		try {
			this.project.setLevelingInProgress(true);
			@SuppressWarnings("unchecked")
			Iterator<Resource> resourceIter = resources.iterator();
			try {
				while (resourceIter.hasNext()) {
					Resource resource = (Resource) resourceIter.next();
					if (!this.isResourceLevelable(resource)) {
						continue;
					}

					// The options' callback is invoked once per accepted resource, before that
					// resource is leveled.
					this.cancelToken.onComplete();
					this.levelResource(resource);
					// Runs after levelResource for the same resource, so it sees the already
					// shifted assignments.
					CalendarUtil.levelResource(resource);
				}
			} finally {
				if (TypeUtil.isInstance(resourceIter, ClosableIterator.class)) {
					((ClosableIterator) resourceIter)
							.dispose();
				}
			}
			// When no task was shifted, the root is not marked and the project is not
			// recalculated, so an unchanged project keeps its schedule.
			if (this.result.getAffectedTasks().size() > 0) {
				this.project.getRootTask().setCalculated(false);
				this.project.recalculate();
			}
		} finally {
			this.project.setLevelingInProgress(false);
		}

		return this.result;
	}

	/**
	 * Searches for the first start from which the assignment's remaining work fits into the
	 * resource's free capacity; the result is written to currentStart[0].
	 */
	static boolean tryLevelAssignment(
			Resource resource,
			ItemList<AssignmentWrapper> assignments,
			ResourceAssignment assignment,
			DateTimeValue start,
			ValueAccumulator delta,
			@SuppressWarnings("rawtypes") final DateTimeValue[] currentStart) {
		// The scan covers only the reference assignments passed in, starting at the earliest
		// allowed start. From shiftAssignments these are the assignments not being moved plus
		// those already placed.
		ResourceUsageCalculator usageCalc = new ResourceUsageCalculator(
				assignments, start.copy());

		double maxUnits = resource
				.get(Rsc.MAX_UNITS.Clone()).doubleValue();
		double units = assignment.getPeakUnits();

		// Work still to place from the current candidate start; it is reset to the full delta
		// whenever a new candidate begins.
		ValueAccumulator remainingDuration = delta.copy();

		Optional<DateTimeValue> assnStart = new Optional<DateTimeValue>();

		// MIN_VALUE marks that no start was found, which the check after the loop tests.
		DateTimeValue.MIN_VALUE.copyTo(currentStart[0]);

		do {
			double availableUnits = CalendarUtil.getAvailableUnits(
					resource, maxUnits, usageCalc.getStart().copy(),
					usageCalc.getFinish().copy());
			// An overloaded window drops the current candidate, so the search starts again after
			// it. Example: with 1.0 available, 0.6 in use and 0.5 peak units, 1.1 > 1.0 rejects
			// the window.
			if (units + usageCalc.getTotal() > availableUnits) {

				assnStart = new Optional<DateTimeValue>();
			} else {
				// The first window that fits after an overloaded one, or at the very start, opens
				// a new candidate carrying the full work.
				if (!assnStart.hasValue()) {
					assnStart = new Optional<DateTimeValue>(usageCalc
							.getStart().copy());
					delta.copyTo(remainingDuration);
				}

				// A window ending at MAX_VALUE is open-ended, so the remaining work fits and the
				// candidate is accepted at once.
				if (DateTimeValue
						.areEqual(
								usageCalc.getFinish(),
								DateTimeValue.MAX_VALUE)) {
					((DateTimeValue) assnStart.getValue())
							.copyTo(currentStart[0]);
					break;
				}

				// The window's working time on the assignment's calendar is subtracted from the
				// work still to place.
				ValueAccumulator
						.subtract(remainingDuration,
								assignment
										.getCalendarOrDefault()
										.getWorkTimeBetween(
												usageCalc.getStart()
														.copy(),
												usageCalc.getFinish()
														.copy()))
						.copyTo(remainingDuration);

				// Example: 16 hours of work over two free 8-hour windows reaches zero after the
				// second, accepting the start of the first.
				if (ValueAccumulator
						.lessOrEqual(remainingDuration,
								ValueAccumulator.ZERO)) {
					((DateTimeValue) assnStart.getValue())
							.copyTo(currentStart[0]);
					break;
				}
			}

		} while (usageCalc.advance());

		// Still MIN_VALUE means the windows ran out without a fit, and the caller leaves the
		// assignment unmoved.
		if (DateTimeValue.areEqual(
				(DateTimeValue) currentStart[0],
				DateTimeValue.MIN_VALUE)) {
			return false;
		}

		// The accepted start is moved forward to the next working time on the assignment's
		// calendar.
		assignment.getCalendarOrDefault().getNextWorkingStart(
				((DateTimeValue) currentStart[0]).copy()).copyTo(
				(DateTimeValue) currentStart[0]);
		return true;
	}

	/**
	 * Collects every assignment touching the inclusive interval [start, finish] and widens the
	 * interval to cover each one, so a chain of overlaps lands in one set.
	 */
	private static HashSet<ResourceAssignment> findOverlapping(
			ItemList<AssignmentWrapper> assignments, DateTimeValue start,
			DateTimeValue finish) {
		// A set is used because each restart visits and adds the same assignments again.
		HashSet<ResourceAssignment> overlapping = new HashSet<ResourceAssignment>();

		for (int i = 0; i < assignments.size(); i++) {
			boolean modified = false;
			ResourceAssignment assignment = assignments.getItem(i)
					.getAssignment();

			DateTimeValue assnStart = assignment
					.getStartValue().copy();
			DateTimeValue assnFinish = assignment
					.getFinishValue().copy();

			if (DateTimeValue.lessOrEqual(assnStart, finish)
					&& DateTimeValue.greaterOrEqual(assnFinish, start)) {
				// widen the interval to the overlapping assignment and rescan from the beginning
				if (DateTimeValue.lessThan(assnStart,
						start)) {
					modified = true;
					assignment.getStartValue().copyTo(start);
				}

				if (DateTimeValue.greaterThan(assnFinish,
						finish)) {
					modified = true;
					assnFinish.copyTo(finish);
				}

				overlapping.add(assignment);
				if (modified) {
					// Setting i to -1 restarts at index 0 after the increment, because earlier
					// entries may overlap the wider interval. Example: interval [10,12], B=[6,9]
					// at index 0, A=[8,11] at index 1. B misses at first; A widens start to 8; the
					// rescan then catches B and widens start to 6.
					i = -1;
				}
			}
		}

		return overlapping;
	}

	/**
	 * Wraps each of the resource's assignments that is not marked excluded, keeping the resource's
	 * order.
	 */
	private static ItemList<AssignmentWrapper> wrapAssignments(Resource resource) {
		ItemList<AssignmentWrapper> wrapped = new ItemList<AssignmentWrapper>();
		@SuppressWarnings("unchecked")
		Iterator<ResourceAssignment> assnIterator = resource.getAssignments()
				.iterator();

		try {
			while (assnIterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) assnIterator
						.next();

				if (assignment.isExcluded()) {
					continue;
				}

				wrapped.addItem(new AssignmentWrapper(assignment));
			}
		} finally {
			if (TypeUtil.isInstance(assnIterator, ClosableIterator.class)) {
				((ClosableIterator) assnIterator).dispose();
			}
		}

		return wrapped;
	}

	/**
	 * Builds fresh wrappers for the calculator's assignments outside the given set. The result is
	 * the background load that tryLevelAssignment checks each moved assignment against.
	 */
	private static ItemList<AssignmentWrapper> excludeAssigned(
			AssignmentList<AssignmentWrapper> assignments,
			HashSet<ResourceAssignment> excluded) {
		ItemList<AssignmentWrapper> wrapped = new ItemList<AssignmentWrapper>();
		Iterator<AssignmentWrapper> assnIterator = assignments.iterator();
		try {
			while (assnIterator.hasNext()) {
				AssignmentWrapper assignment = (AssignmentWrapper) assnIterator
						.next();

				if (excluded.contains(assignment.getAssignment())) {
					continue;
				}

				wrapped.addItem(new AssignmentWrapper(assignment
						.getAssignment()));
			}
		} finally {
			if (TypeUtil.isInstance(assnIterator, ClosableIterator.class)) {
				((ClosableIterator) assnIterator).dispose();
			}
		}

		return wrapped;
	}

	/**
	 * Leveling order 2 sorts by task ID and 3 by priority, then by the default keys; any other
	 * value uses the default keys alone.
	 */
	private Comparator<ResourceAssignment> createComparator() {
		switch (this.options.getLevelingOrder()) {
		case 2:
			return new TaskIdComparator();
		case 3:
			return new PriorityComparator();
		default:
			return new DefaultAssignmentComparator();
		}
	}

	/**
	 * Scans the resource's usage windows from the leveling start. Each window whose total units
	 * exceed the available units triggers collection of the overlapping assignments and shifting
	 * of the movable ones. The shifted ones go back to the usage calculator before the scan
	 * advances.
	 */
	private void levelResource(Resource resource) {
		ItemList<AssignmentWrapper> assignments = wrapAssignments(resource);
		Calendar calendar = resource
				.get(Rsc.CALENDAR.Clone());
		// The calendar override is switched on for the scan; the finally switches it off again on
		// early return or exception.
		CalendarUtil.setCalendarOverride(calendar,
				assignments, true);
		double maxUnits = resource
				.get(Rsc.MAX_UNITS.Clone()).doubleValue();

		this.logMessage(4, StringDecoder.decode(new byte[] {}), resource.getName());
		try {
			ResourceUsageCalculator usageCalc = new ResourceUsageCalculator(
					assignments, this.projectStart.copy());
			do {
				this.cancelToken.onComplete();
				// Windows starting after the leveling finish are left as they are, ending this
				// resource's pass.
				if (DateTimeValue.greaterThan(usageCalc.getStart(),
						this.lockedTasks)) {
					return;
				}

				double availableUnits = CalendarUtil.getAvailableUnits(
						resource, maxUnits, usageCalc.getStart().copy(),
						usageCalc.getFinish().copy());
				// A window within capacity needs nothing; continue still runs advance in the loop
				// condition.
				if (usageCalc.getTotal() <= availableUnits) {
					continue;
				}

				this.logMessage(
						4,
						StringDecoder.decode(new byte[] {}),
						usageCalc.getStart().copy(),
						usageCalc.getFinish().copy());
				HashSet<ResourceAssignment> overlapping = findOverlapping(
						assignments, usageCalc.getStart()
								.copy(), usageCalc.getFinish()
								.copy());

				this.logMessage(5, StringDecoder.decode(new byte[] {}),
						usageCalc.getStart().copy(), usageCalc.getFinish().copy());
				this.logMessage(5, StringDecoder.decode(new byte[] {}));
				for (ResourceAssignment assignment : overlapping) {
					this.logMessage(5, StringDecoder.decode(new byte[] {}), new Object[] {
							assignment.getTask().getName(),
							Integer.valueOf(assignment.getTask().getId()) });
				}

				// The shifted assignments and a time one unit after the window start are handed to
				// the calculator before it advances.
				usageCalc.updateAssignments(this
						.shiftAssignments(resource, overlapping,
								usageCalc), usageCalc
						.getStart().plus(1.0).copy());

			} while (usageCalc.advance());
		} finally {
			CalendarUtil.setCalendarOverride(calendar, assignments, false);
		}
	}

	/**
	 * Drops the message when no handler is set or when level is above the options' message level.
	 * Formatting happens only after that check, so suppressed messages are never formatted.
	 */
	private void logMessage(int level, String messageFormat,
			Object... formatArgs) {
		if (this.options.getMessageHandler() == null
				|| this.options.getMessageLevel() < level) {
			return;
		}

		String message = StringUtil.format(messageFormat, formatArgs);

		this.options.getMessageHandler()
				.message(level, message);
	}

	/**
	 * The delay is stored on every task, but only non-summary tasks are rescheduled here.
	 */
	private void setLevelingDelay(Task task, Duration shift) {
		task.set(Tsk.LEVELING_DELAY.Clone(),
				shift.Clone());

		if (task.get(Tsk.IS_SUMMARY.Clone())
				.booleanValue()) {
			return;
		}

		new ScheduleUpdater().scheduleTask(task);
	}

	/**
	 * Keeps the assignments whose tasks may move, sorts them by assignmentOrder and places them
	 * one at a time. Each is tried against the non-moving assignments plus those placed before it.
	 * Ones that find no fit are logged at level 3 and left in place. Returns only assignments
	 * whose start changed.
	 */
	private ItemList<ResourceAssignment> shiftAssignments(
			Resource resource, Collection<ResourceAssignment> assignments,
			ResourceUsageCalculator usageCalculator) {
		ItemList<ResourceAssignment> itemList = new ItemList<ResourceAssignment>();

		Iterator<ResourceAssignment> assnIterator = assignments.iterator();

		try {
			while (assnIterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) assnIterator
						.next();
				if (isTaskLevelable(assignment.getTask())) {
					itemList.addItem(assignment);
				}
			}
		} finally {
			if (TypeUtil.isInstance(assnIterator, ClosableIterator.class)) {
				((ClosableIterator) assnIterator).dispose();
			}
		}

		itemList.sort(this.assignmentOrder);

		// The background leaves out every candidate, so no candidate is checked against its own
		// unplaced load or that of later ones.
		ItemList<AssignmentWrapper> refItemList = excludeAssigned(
				usageCalculator.getAssignments(),
				new HashSet<ResourceAssignment>(itemList));

		ItemList<ResourceAssignment> shifted = new ItemList<ResourceAssignment>(
				itemList.size());

		Iterator<ResourceAssignment> itemListIterator = itemList.iterator();
		try {
			while (itemListIterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) itemListIterator
						.next();
				// delta is the working time between the assignment's start and finish on its
				// calendar; this much work must fit at the new start.
				ValueAccumulator delta = assignment
						.getCalendarOrDefault()
						.getWorkTimeBetween(
								assignment.getStartValue()
										.copy(),
								assignment.getFinishValue()
										.copy()).copy();

				DateTimeValue newStart = new DateTimeValue();
				// A candidate never moves earlier than its own start or the start of the
				// overloaded window.
				DateTimeValue earliestStart = DateUtil.max(
						assignment.getStartValue().copy(), usageCalculator
								.getStart().copy()).copy();

				@SuppressWarnings("rawtypes")
				DateTimeValue[] newStartArr = { newStart };
				boolean error = !tryLevelAssignment(
						resource, refItemList, assignment,
						earliestStart.copy(), delta.copy(),
						newStartArr);
				newStartArr[0].copyTo(newStart);
				if (error) {
					this.logMessage(3, StringDecoder.decode(new byte[] {}),
							resource.getName(), usageCalculator
									.getFinish().copy());
					continue;
				}

				// endDate is the signed offset from the old start to the found start; zero means
				// the assignment already fits where it is.
				ValueAccumulator endDate = DateTimeValue.subtract(newStart,
						assignment.getStartValue()).copy();

				// An unmoved assignment joins the background at once and skips the wrapper reset
				// below.
				if (ValueAccumulator
						.areEqual(endDate,
								ValueAccumulator.ZERO)) {
					refItemList.add(new AssignmentWrapper(
							assignment));
					continue;
				}

				if (DateTimeValue
						.notEqual(assignment.getStartValue(),
								newStart)) {
					this.logMessage(
							4,
							StringDecoder.decode(new byte[] {}),
							new Object[] { assignment.getTask().getName(),
									assignment.getStartValue().copy(),
									newStart.copy(),
									Integer.valueOf(assignment.getTask().getId()) });
					// The offset is turned into a Duration by the parent project's toDuration with
					// format argument 5 and stored as the leveling delay.
					this.setLevelingDelay(assignment.getTask(), assignment
							.getParentProject()
							.toDuration(endDate.copy(),
									(byte) 5).Clone());
					this.result.getAffectedTasks()
							.add(assignment.getTask());
					shifted.addItem(assignment);

				}
				// After any placement other than the zero-offset case, every background wrapper is
				// reset before the placed assignment joins them for the next candidate.
				Iterator<AssignmentWrapper> refItemListIterator = refItemList
						.iterator();
				while (refItemListIterator.hasNext()) {
					((AssignmentWrapper) refItemListIterator.next()).reset();
				}
				refItemList.add(new AssignmentWrapper(
						assignment));
			}
		} finally {
			if (TypeUtil.isInstance(itemListIterator, ClosableIterator.class)) {
				((ClosableIterator) itemListIterator).dispose();
			}
		}

		return shifted;
	}

	/**
	 * Default order: earlier task start first, then longer duration, then higher priority, then
	 * lower task ID.
	 */
	private static final class DefaultAssignmentComparator implements
			Comparator {
		public final int compareAssignments(ResourceAssignment t1,
				ResourceAssignment t2) {
			return DefaultAssignmentComparator.compareDefault(t1, t2);
		}

		public static int compareDefault(ResourceAssignment t1,
				ResourceAssignment t2) {
			int cmpStart = t1.getTask().getStartValue().compareTo(
					t2.getTask().getStartValue().copy());

			if (cmpStart != 0) {
				return cmpStart;
			}

			// Operands are swapped so the longer duration sorts first; 5d against 3d puts the 5d
			// assignment ahead.
			int cmpDuration = t2.getTask().getDuration().toTimeSpan().compareTo(
					t1.getTask().getDuration().toTimeSpan().copy());

			if (cmpDuration != 0) {
				return cmpDuration;
			}

			// Negating the compare puts the higher priority first.
			int cmpPriority = -1
					* IntParser.compare(t1
							.getTask().getPriority(), t2.getTask()
							.getPriority());

			if (cmpPriority != 0) {
				return cmpPriority;
			}

			// Negating a compare with swapped operands gives ascending ID order.
			return -1
					* IntParser.compare(t2.getTask()
							.getId(), t1.getTask().getId());
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareAssignments((ResourceAssignment) o, (ResourceAssignment) o1);
		}
	}

	/**
	 * Higher priority first, with operands swapped; equal priorities fall back to the default
	 * order.
	 */
	private static final class PriorityComparator implements
			Comparator {
		public final int compareAssignments(ResourceAssignment t1,
				ResourceAssignment t2) {
			if (t1.getTask().getPriority() != t2.getTask().getPriority()) {
				return IntParser
						.compare(t2.getTask().getPriority(),
								t1.getTask().getPriority());
			}

			return DefaultAssignmentComparator.compareDefault(t1, t2);
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareAssignments((ResourceAssignment) o, (ResourceAssignment) o1);
		}
	}

	/**
	 * Ascending task ID only; two assignments of the same task compare equal and keep no further
	 * order.
	 */
	private static final class TaskIdComparator implements
			Comparator {
		public final int compareAssignments(ResourceAssignment t1,
				ResourceAssignment t2) {
			return IntParser.compare(t1.getTask()
					.getId(), t2.getTask().getId());
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareAssignments((ResourceAssignment) o, (ResourceAssignment) o1);
		}
	}

	/**
	 * Orders by the level the schedule index holds for each task UID. Tasks found in the index
	 * come before tasks missing from it, and two missing tasks compare equal.
	 */
	private static final class UidOrderComparator implements
			Comparator {
		private final TaskScheduleIndex index;

		public UidOrderComparator(TaskScheduleIndex index) {
			this.index = index;
		}

		public final int compareAssignments(ResourceAssignment t1,
				ResourceAssignment t2) {
			return compareByUid(t1, t2);
		}

		private int compareByUid(ResourceAssignment t1,
				ResourceAssignment t2) {
			@SuppressWarnings("unchecked")
			final TaskScheduleIndex.LevelledTask[] taskA = new TaskScheduleIndex.LevelledTask[] {  null };
			// taskA[0] starts null; the checks below treat a null slot as a task not in the index.
			this.index.getEntriesById()
					.tryGetValue(t1.getTask().getUid(),
							taskA);

			@SuppressWarnings("unchecked")
			final TaskScheduleIndex.LevelledTask[] taskB = new TaskScheduleIndex.LevelledTask[] {  null };
			this.index.getEntriesById()
					.tryGetValue(t2.getTask().getUid(),
							taskB);

			if (taskA[0] != null && taskB[0] != null) {
				return IntParser
						.compare(((TaskScheduleIndex.LevelledTask) taskA[0])
								.getLevel(),
								((TaskScheduleIndex.LevelledTask) taskB[0])
										.getLevel());
			}

			else if (taskA[0] != null) {
				return -1;
			}

			else if (taskB[0] != null) {
				return 1;
			}

			return 0;
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareAssignments((ResourceAssignment) o, (ResourceAssignment) o1);
		}
	}

	/**
	 * Consults second only when first reports a tie. Here first is the index-level comparator and
	 * second is the order from createComparator.
	 */
	private static final class ChainedComparator<T> implements Comparator<T> {
		private final Comparator<T> first;

		private final Comparator<T> second;

		public ChainedComparator(Comparator<T> first, Comparator<T> second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public final int compare(T x, T y) {
			int cmp = this.first.compare(x, y);

			if (cmp != 0) {
				return cmp;
			}

			return this.second.compare(x, y);
		}
	}
}
