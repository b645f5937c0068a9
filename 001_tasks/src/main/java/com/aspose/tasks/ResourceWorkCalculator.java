/*
 * Rolls the work figures of a resource's assignments up into the resource itself.
 * aggregateAssignmentWork first resets the resource's seven work fields to the project's zero
 * duration. It then sums each field over the assignments that count and writes the sums back.
 * Last, it derives the work variance from the new work total and baseline 0. The variance step
 * reads back the work value written just before it, so it must run after the totals are set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ResourceWorkCalculator {
	/**
	 * Returns without changing anything when the resource or its parent project is null, because
	 * the zero duration comes from that project.
	 */
	public static void aggregateAssignmentWork(Resource resource, AssignmentList<ResourceAssignment> assignments)
	{
		if (resource == null || resource.getParentProject() == null)
		{
			return;
		}
		
		// Resetting first means that if the loop throws, the resource keeps zero totals instead of
		// its earlier ones.
		initWorkFromProject(resource);
		
		Duration zeroDuration =  resource.getParentProject().getDurationZero().Clone();
		Duration work = zeroDuration.Clone();
		Duration actualWork = zeroDuration.Clone();
		Duration remainingWork = zeroDuration.Clone();
		Duration regularWork = zeroDuration.Clone();
		Duration overtimeWork = zeroDuration.Clone();
		Duration actualOvertimeWork = zeroDuration.Clone();
		Duration remainingOvertimeWork = zeroDuration.Clone();
		
		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				Task task = assignment.getTask();
				// An assignment is skipped when its task exists but is inactive, or when it has no
				// task and force-recalc is off, so a task-less assignment with force-recalc set is
				// still summed.
				boolean isTaskInactive = task != null && !task.get(Tsk.IS_ACTIVE.Clone()).getValue();
				boolean isTaskNull = task == null && !assignment.isForceRecalc();
				
				if (isTaskInactive || isTaskNull)
				{
					continue;
				}
		
				// Each total is the plain sum over the included assignments, e.g. works of 8h and
				// 4h give 12h.
				work = work.add(assignment.get(Asn.WORK.Clone()).Clone()).Clone();
				actualWork = actualWork.add(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone();
				remainingWork = remainingWork.add(assignment.get(Asn.REMAINING_WORK.Clone()).Clone()).Clone();
		
				regularWork = regularWork.add(assignment.get(Asn.REGULAR_WORK.Clone()).Clone()).Clone();
				overtimeWork = overtimeWork.add(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone();
		
				actualOvertimeWork = actualOvertimeWork.add(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone();
				remainingOvertimeWork = remainingOvertimeWork.add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone();
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		
		// All seven fields are written before computeWorkVariance, which reads WORK back.
		resource.set(Rsc.WORK.Clone(), work.Clone());
		resource.set(Rsc.ACTUAL_WORK.Clone(), actualWork.Clone());
		resource.set(Rsc.REMAINING_WORK.Clone(), remainingWork.Clone());
		resource.set(Rsc.REGULAR_WORK.Clone(), regularWork.Clone());
		resource.set(Rsc.OVERTIME_WORK.Clone(), overtimeWork.Clone());
		resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), actualOvertimeWork.Clone());
		resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), remainingOvertimeWork.Clone());
		
		computeWorkVariance(resource);		
	}
	
	/**
	 * Sets WORK_VARIANCE to the work minus the baseline-0 work, in minutes, times 1000.
	 */
	private static  void computeWorkVariance(Resource resource)
	{
		// Resources whose TYPE is 2 keep their existing variance.
		if (resource.get(Rsc.TYPE.Clone()).intValue() == 2)
		{
			return;
		}
		
		Baseline baseline = resource.getBaselines().getByNumber(0);

		ValueAccumulator baselineWork;
		if (baseline != null)
		{
			baselineWork = baseline.getWork().getTimeSpanValue();
		}
		else
		{
			 // Without baseline 0, the variance is the whole work.
			 baselineWork = ValueAccumulator.ZERO;
		}

		// Example: a work of 480 minutes and a baseline of 420 give 60 × 1000 = 60000.
		resource.set(Rsc.WORK_VARIANCE.Clone(), ValueAccumulator.add(resource.get(Rsc.WORK.Clone()).getTimeSpanValue(), baselineWork.negate()).getTotalMinutes()* 1000.0);		
	}
	
	/**
	 * Resets each of the seven work fields to the project's zero duration.
	 */
	private static void initWorkFromProject(Resource resource)
	{
		resource.set(Rsc.WORK.Clone(), resource.getParentProject().getDurationZero().Clone());
        resource.set(Rsc.ACTUAL_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());
        resource.set(Rsc.REMAINING_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());

        resource.set(Rsc.REGULAR_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());
        resource.set(Rsc.OVERTIME_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());

        resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());
        resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), resource.getParentProject().getDurationZero().Clone());
	}
}
