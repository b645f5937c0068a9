/*
 * Recomputes a resource's work totals from its assignments. sumAssignmentWork zeroes seven work
 * fields, adds each field's assignment values across the assignments that qualify, and writes the
 * sums back. Work variance against baseline 0 is derived last, because it reads the new total
 * work.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * Holds only static methods and keeps no state between calls.
 */
class ResourceWorkTotals
{
	/** Gathers work values from all assignment work.
	 @param resource The resource to accept work totals.
	 @param assignments The assignments to sum work values.
	*/
	public static void sumAssignmentWork(Resource resource, AssignmentList<ResourceAssignment> assignments)
	{
		// A null resource, or one with no parent project, is left untouched, since the zero value
		// comes from the project.
		if (resource == null || resource.getParentProject() == null)
		{
			return;
		}
		
		// The fields are zeroed before summing, so if iteration throws they hold zero rather than
		// their previous totals.
		resetWorkTotals(resource);
		// Each accumulator starts from its own clone of the project's work zero, so adding to one
		// never changes another.
		Duration work = resource.getParentProject().getWorkZero().Clone();
		Duration actual = work.Clone();
		Duration remaining = work.Clone();
		Duration regular = work.Clone();
		Duration overtime = work.Clone();
		Duration actualOvertime = work.Clone();
		Duration remainingOvertime = work.Clone();
		
		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment current = (ResourceAssignment) iterator.next();
				Task assignmentTask = current.get(Asn.TASK.Clone());
				
				// An assignment is skipped if its task exists but is inactive, or if it has no
				// task and is not marked for forced recalculation. An assignment with no task but
				// with forced recalculation still counts.
				boolean isTaskInactive = assignmentTask != null && !assignmentTask.get(Tsk.IS_ACTIVE.Clone()).getValue();
				boolean isTaskUnassigned = assignmentTask == null && !current.isForceRecalc();
				
				if (isTaskInactive || isTaskUnassigned)
				{
					continue;
				}
				
				// add returns the sum, and CloneTo copies it back into the accumulator. The other
				// six fields follow the same pattern.
				work.add(current.get(Asn.WORK.Clone()).Clone()).CloneTo(work);
				actual.add(current.get(Asn.ACTUAL_WORK.Clone()).Clone()).CloneTo(actual);
				remaining.add(current.get(Asn.REMAINING_WORK.Clone()).Clone()).CloneTo(remaining);
				regular.add(current.get(Asn.REGULAR_WORK.Clone()).Clone()).CloneTo(regular);
				overtime.add(current.get(Asn.OVERTIME_WORK.Clone()).Clone()).CloneTo(overtime);
				actualOvertime.add(current.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).CloneTo(actualOvertime);
				remainingOvertime.add(current.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).CloneTo(remainingOvertime);
			}
		}
		finally
		{
			// Closable iterators are disposed even when reading an assignment throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		
		resource.set(Rsc.WORK.Clone(), work.Clone());
		resource.set(Rsc.ACTUAL_WORK.Clone(), actual.Clone());
		resource.set(Rsc.REMAINING_WORK.Clone(), remaining.Clone());
		resource.set(Rsc.REGULAR_WORK.Clone(), regular.Clone());
		resource.set(Rsc.OVERTIME_WORK.Clone(), overtime.Clone());
		resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), actualOvertime.Clone());
		resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), remainingOvertime.Clone());
		// Must run after WORK has been written, because the variance is computed from the new
		// total.
		updateWorkVariance(resource);
	}
	
	/** Updates the work variance value.
	 @param resource The resource to update.
	*/
	private static void updateWorkVariance(Resource resource)
	{
		// Resources of type 2 skip the update. Their WORK_VARIANCE keeps its previous value, since
		// resetWorkTotals does not clear it.
		if (resource.get(Rsc.TYPE.Clone()).intValue() == 2)
		{
			return;
		}
		
		Baseline baseline = resource.getBaselines().getByNumber(0);
		// A resource with no baseline 0 is compared with zero, so its variance equals its full
		// work.
		ValueAccumulator baseValue = (baseline != null ? baseline.getWork().getTimeSpanValue() : ValueAccumulator.ZERO).copy();
		// Work minus baseline work, in minutes, times 1000. For example, 480 minutes of work
		// against a 360-minute baseline gives 120 × 1000 = 120000.
		resource.set(Rsc.WORK_VARIANCE.Clone(), ValueAccumulator.subtract(resource.get(Rsc.WORK.Clone()).getTimeSpanValue(), baseValue).getTotalMinutes() * 1000.d);
	}
	
	/** Resets all work field to zero.
	 @param resource The resource to reset.
	*/
	private static void resetWorkTotals(Resource resource)
	{
		// Each field receives a fresh clone of the project's work zero.
		resource.set(Rsc.WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.ACTUAL_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.REMAINING_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.REGULAR_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
		resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
	}
}
