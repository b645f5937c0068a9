/*
 * Levels one work resource over its assignments. levelResourceAssignments filters the resource and
 * wraps each relevant assignment in a work context. levelAssignments turns calendar caching on,
 * then lets a SourceUpdater step through intervals up to the latest context finish. At each step
 * it compares total units with available units, sets flags on the contexts, and tracks the peak.
 * Afterwards the flags are copied onto tasks and assignments, caching is turned off, and peak and
 * overallocation are stored on the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceLeveler {
	/**
	 * Raises the resource peak units to the assignment's peak, and never lowers them.
	 */
	static void updatePeakUnits(Resource resource, ResourceAssignment assignment) {

		if (assignment.<Double>get(Asn.PEAK_UNITS.Clone()) > resource.<Double>get(Rsc.PEAK_UNITS.Clone())) {
			resource.set(Rsc.PEAK_UNITS.Clone(), assignment.get(Asn.PEAK_UNITS.Clone()));
		}
	}

	/**
	 * Returns the latest finish among the contexts, or MIN_VALUE when the list is empty.
	 */
	private static DateTimeValue collectIntervals(ItemList<AssignmentWorkContext> contexts) {
		DateTimeValue latest = DateTimeValue.MIN_VALUE.copy();
		for (int i = 0; i < contexts.size(); ++i) {
			ProjectDates.later(latest.copy(), contexts.get(i).getFinishValue().copy()).copyTo(latest);
		}
		return latest;
	}

	/**
	 * When availability periods exist, their units for the window replace maxUnits entirely;
	 * maxUnits is only the fallback.
	 */
	static double getAvailableUnits(Resource resource, double maxUnits, DateTimeValue from, DateTimeValue to) {

		boolean availabilityExists = resource.getAvailabilityPeriods() != null
				&& resource.getAvailabilityPeriods().size() > 0;

		if (!availabilityExists) {
			return maxUnits;
		} else {
			return resource.getAvailabilityPeriods().getUnits(from.copy(), to.copy());
		}
	}

	/**
	 * Turned on before leveling and off afterwards, so repeated calendar lookups during the
	 * interval loop are cached.
	 */
	static void applyCalendarWorking(Calendar mainCalendar, ItemList<AssignmentWorkContext> contexts, boolean value) {
		if (mainCalendar != null) {
			mainCalendar.setCaching(value);
		}

		for (int i = 0; i < contexts.size(); ++i)
			contexts.get(i).getCalendar().setCaching(value);
	}

	/**
	 * Runs only when enabled. Contexts already adjusted are left alone, and those whose units
	 * exceed the available units become adjusted and resolved. With 1.0 unit available, a context
	 * at 1.5 is marked and one at 1.0 is not.
	 */
	private static void markOverallocatedWork(ItemList<AssignmentWorkContext> contexts, double availableUnits,
			boolean enabled) {
		if (enabled) {
			Iterator<AssignmentWorkContext> iterator = contexts.iterator();
			try {
				while (iterator.hasNext()) {
					AssignmentWorkContext context = iterator.next();
					if (context.isAdjusted()) {
						continue;
					} else if (context.getUnits() > availableUnits) {
						context.setAdjusted(true);
						context.setResolved(true);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Valid contexts are skipped. A resolved context marks its task as overallocated. A complete
	 * context whose task is not completed marks the task as having an overallocated resource. An
	 * adjusted context marks its assignment.
	 */
	private static void flagOverallocationStatus(ItemList<AssignmentWorkContext> contexts) {
		for (int i = 0; i < contexts.size(); ++i) {
			AssignmentWorkContext context = contexts.get(i);
			if (context.isValid()) {
				continue;
			}

			if (context.getTask() != null) {
				if (context.isResolved()) {
					context.getTask().set(Tsk.IS_OVERALLOCATED.Clone(), new NullableBool(true));
				}

				if (context.isComplete() && !context.getTask().isCompleted()) {
					context.getTask().set(Tsk.HAS_OVERALLOCATED_RESOURCE.Clone(), new NullableBool(true));
				}
			}

			if (context.isAdjusted()) {
				context.getAssignment().set(Asn.OVERALLOCATED.Clone(), Boolean.TRUE);
			}
		}
	}

	private static void levelAssignments(Resource resource, ItemList<AssignmentWorkContext> contexts,
			boolean updatePeak) {
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		applyCalendarWorking(calendar, contexts, true);

		final DateTimeValue intervals = collectIntervals(contexts);
		SourceUpdater updater = new SourceUpdater(contexts, intervals.copy());

		double peakUnits = 0;
		boolean overallocated = false;
		double maxUnits = resource.get(Rsc.MAX_UNITS.Clone());
		// Per-context flags are set only if at least one context is not yet calculated;
		// resource-level overallocation and peak are tracked either way.
		boolean hasUncalculated = false;
		Iterator<AssignmentWorkContext> iterator = contexts.iterator();
		try {
			while (iterator.hasNext()) {
				hasUncalculated |= !iterator.next().isCalculated();
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// The body runs at least once, even if the updater has no further interval. With step
		// totals of 1.0 and 2.5 and 2 units available, the resource becomes overallocated and the
		// peak is 2.5.
		do {
			double availableUnits = getAvailableUnits(resource, maxUnits, updater.getStart().copy(),
					updater.getFinish().copy());
			if (updater.getTotal() > availableUnits) {
				overallocated = true;
				markOverallocatedFlags(contexts, hasUncalculated);
			}

			markOverallocatedWork(contexts, availableUnits, hasUncalculated);

			if (updater.getTotal() > peakUnits) {
				peakUnits = updater.getTotal();
			}
		} while (updater.advance());

		flagOverallocationStatus(contexts);

		applyCalendarWorking(calendar, contexts, false);

		if (updatePeak) {
			resource.set(Rsc.PEAK_UNITS.Clone(), peakUnits);
		}

		resource.set(Rsc.OVERALLOCATED.Clone(), new NullableBool(overallocated));
	}

	/**
	 * Leveling from here always updates peak units.
	 */
	static void levelResource(Resource resource) {
		levelResourceAssignments(resource, true);
	}

	static void levelResourceAssignments(Resource resource, boolean updatePeak) {
		// Only type 1 resources are leveled. Null resources, resources without a parent project,
		// and resources flagged as null return with no change.
		if (resource == null || resource.getParentProject() == null || resource.get(Rsc.IS_NULL.Clone()).getValue()
				|| (resource.get(Rsc.TYPE.Clone())).intValue() != 1)
			return;

		ResourceAssignment[] assignments = ArrayUtils.toArray(ResourceAssignment.class,
				resource.getParentProject().getAssignmentsFor(resource));

		ItemList<AssignmentWorkContext> contexts = new ItemList<AssignmentWorkContext>(assignments.length);
		for (int i = 0; i < assignments.length; ++i) {
			ResourceAssignment assignment = assignments[i];
			// An assignment without a task is leveled only if it is forced to recalculate.
			if (!assignment.isForceRecalc() && assignment.getTask() == null) {
				continue;
			}

			contexts.addItem(new AssignmentWorkContext(assignment));
		}

		// With no contexts, the resource's peak and overallocation flag keep their current values.
		if (contexts.size() > 0)
			levelAssignments(resource, contexts, updatePeak);
	}

	/**
	 * When enabled, every context that is not yet complete and has positive units is marked
	 * complete.
	 */
	private static void markOverallocatedFlags(ItemList<AssignmentWorkContext> contexts, boolean enabled) {
		if (enabled) {
			Iterator<AssignmentWorkContext> iterator = contexts.iterator();
			try {
				while (iterator.hasNext()) {
					AssignmentWorkContext context = iterator.next();
					if (!context.isComplete() && context.getUnits() > 0) {
						context.setComplete(true);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

}
