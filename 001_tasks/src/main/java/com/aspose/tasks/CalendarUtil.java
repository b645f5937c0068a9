/*
 * Levels one work resource. It collects a context for each relevant assignment and turns on
 * calendar caching. It then walks the intervals produced by a SourceUpdater, comparing the summed
 * units of each interval with the units available. Along the way it flags overallocation on
 * contexts, tasks, assignments and the resource, and records peak units. Caching is switched off
 * again once the walk ends.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * internal
 */
class CalendarUtil
{
	/**
	 * Only raises the resource's peak units to the assignment's value when that value is larger.
	 * It never lowers it.
	 */
	static void updatePeakUnits(Resource resource, ResourceAssignment work)
	{
		if ((Double)work.get(Asn.PEAK_UNITS.Clone()) > (Double)resource.get(Rsc.PEAK_UNITS.Clone()))
		{
			resource.set(Rsc.PEAK_UNITS.Clone(), work.get(Asn.PEAK_UNITS.Clone()));
		}
	}

	/**
	 * Returns the latest finish among the contexts, starting from the minimum date. For finishes
	 * t1 < t2 it yields t2, and an empty list yields the minimum date.
	 */
	private static DateTimeValue collectIntervals(ItemList<AssignmentWorkContext> scheduled)
	{
		DateTimeValue startTime = DateTimeValue.MIN_VALUE.copy();
		for (int i = 0; i < scheduled.size(); i++)
		{
			DateShiftUtil.max(startTime.copy(), scheduled.get(i).getFinishValue().copy()).copyTo(startTime);
		}

		return startTime;
	}

	static double getAvailableUnits(Resource resource, double maxUnits, DateTimeValue start, DateTimeValue finish)
	{
		boolean hasAvailability = resource.getAvailabilityPeriods() != null && resource.getAvailabilityPeriods().size() > 0;
		// With no availability periods (null or empty), the resource's maximum units apply.
		// Otherwise the periods decide the units for the span and maxUnits is not used.
		return !hasAvailability ? maxUnits : resource.getAvailabilityPeriods().getUnits(start.copy(), finish.copy());
	}

	/**
	 * Turns caching on or off for the resource calendar, when present, and for each context's
	 * calendar. levelAssignments enables it before the walk and disables it after.
	 */
	static void setCalendarOverride(Calendar calendar, ItemList<AssignmentWorkContext> states, boolean level)
	{
		if (calendar != null)
		{
			calendar.setCaching(level);
		}

		for (int i = 0; i < states.size(); i++) states.get(i).getCalendar().setCaching(level);
	}

	private static void flagOverloaded(ItemList<AssignmentWorkContext> scheduled, double units, boolean level)
	{
		// Acts only when leveling is on, that is, when some context was not yet calculated.
		if (!level)
		{
			return;
		}

		Iterator iterator = scheduled.iterator();
		try
		{
			while (iterator.hasNext())
			{
				AssignmentWorkContext work = (AssignmentWorkContext)iterator.next();
				// Contexts already adjusted keep their state. Others exceeding the available units
				// are marked both adjusted and resolved.
				if (!work.isAdjusted() && work.getUnits() > units)
				{
					work.setAdjusted(true);
					work.setResolved(true);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}

	private static void flagOverallocatedTasks(ItemList<AssignmentWorkContext> scheduled)
	{
		for (int i = 0; i < scheduled.size(); i++)
		{
			AssignmentWorkContext work = scheduled.get(i);
			if (work.isValid())
			{
				// Valid contexts are left untouched. This method only sets flags to true and never
				// clears them.
				continue;
			}

			if (work.getTask() != null)
			{
				if (work.isResolved())
				{
					work.getTask().set(Tsk.IS_OVERALLOCATED.Clone(), new NullableBool(true));
				}

				// The task gets the overallocated-resource flag only when the context is complete
				// while the task itself is not.
				if (work.isComplete() && !work.getTask().isComplete())
				{
					work.getTask().set(Tsk.HAS_OVERALLOCATED_RESOURCE.Clone(), new NullableBool(true));
				}
			}

			if (work.isAdjusted())
			{
				work.getAssignment().putValue(Asn.OVERALLOCATED.Clone(), new NullableBool(true));
			}
		}
	}

	private static void levelAssignments(Resource resource, ItemList<AssignmentWorkContext> scheduled, boolean merge)
	{
		Calendar calendar = (Calendar)resource.get(Rsc.CALENDAR.Clone());
		setCalendarOverride(calendar, scheduled, true);

		SourceUpdater cursor = new SourceUpdater(scheduled, collectIntervals(scheduled).copy());
		double peakUnits = 0.0;
		boolean resourceOverloaded = false;
		double maxUnits = (Double)resource.get(Rsc.MAX_UNITS.Clone());
		boolean levelAll = false;
		Iterator iterator = scheduled.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Leveling applies to all contexts if any single one is not calculated. This gates
				// markOverallocations and flagOverloaded inside the loop.
				levelAll |= !((AssignmentWorkContext)iterator.next()).isCalculated();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}

		  // do-while checks the first interval before advance is called, so at least one interval
		  // is always examined.
		  do 
		  {
		    double availableUnits = getAvailableUnits(resource, maxUnits, cursor.getStart().copy(), cursor.getFinish().copy());

		    // The resource-level overload flag is set whenever any interval's total exceeds
		    // availability, whether or not levelAll is set.
		    if (cursor.getTotal() > availableUnits)
		    {
		    	resourceOverloaded = true;
		    	markOverallocations(scheduled, levelAll);
		    }

		    flagOverloaded(scheduled, availableUnits, levelAll);

		    if (cursor.getTotal() > peakUnits)
		    {
		    	peakUnits = cursor.getTotal();
		    }
		  } while (cursor.advance()) ;

		// Context flags are pushed to tasks and assignments only after every interval has been
		// checked.
		flagOverallocatedTasks(scheduled);
		setCalendarOverride(calendar, scheduled, false);

		// Peak units are written only when merging. The overallocated flag below is written in
		// both cases.
		if (merge)
		{
			resource.set(Rsc.PEAK_UNITS.Clone(), peakUnits);
		}

		resource.set(Rsc.OVERALLOCATED.Clone(), new NullableBool(resourceOverloaded));
	}

	static void levelResource(Resource resource)
	{
		levelResource(resource, true);
	}

	/**
	 * Skips null resources, resources without a project, resources flagged null and any resource
	 * whose type is not 1. An empty set of qualifying assignments leaves the resource's flags
	 * unchanged.
	 */
	static void levelResource(Resource resource, boolean merge)
	{
		if (resource == null || resource.getParentProject() == null || ((NullableBool)resource.get(Rsc.IS_NULL.Clone())).getValue() || (Integer)resource.get(Rsc.TYPE.Clone()) != 1)
		{
			return;
		}

		ResourceAssignment[] assignmentArray = ArrayUtils.toArray(ResourceAssignment.class, resource.getParentProject().getAssignmentsFor(resource));
		ItemList<AssignmentWorkContext> scheduled = new ItemList<AssignmentWorkContext>(assignmentArray.length);
		for (int i = 0; i < assignmentArray.length; i++)
		{
			ResourceAssignment a = assignmentArray[i];
			// Assignments without a task are kept only when forced to recalculate.
			if (a.isForceRecalc() || a.getTask() != null)
			{
				AssignmentWorkContext entry = new AssignmentWorkContext(a);
				scheduled.addItem(entry);
			}
		}

		if (scheduled.size() > 0)
		{
			levelAssignments(resource, scheduled, merge);
		}
	}

	private static void markOverallocations(ItemList<AssignmentWorkContext> scheduled, boolean flagEnabled)
	{
		if (!flagEnabled)
		{
			return;
		}

		Iterator iterator = scheduled.iterator();
		try
		{
			while (iterator.hasNext())
			{
				AssignmentWorkContext item = (AssignmentWorkContext)iterator.next();
				// Marks each incomplete context that has positive units as complete. Later, in
				// flagOverallocatedTasks, this can set the task's overallocated-resource flag.
				if (!item.isComplete() && item.getUnits() > 0)
				{
					item.setComplete(true);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}
}
