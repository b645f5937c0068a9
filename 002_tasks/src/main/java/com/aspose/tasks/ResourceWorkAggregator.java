/*
 * Recomputes a resource's work totals from its assignments. sumAssignmentWork zeroes seven work
 * fields and sums the matching fields over the assignments that count. It then writes the totals
 * back to the resource and derives the work variance from the first baseline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ResourceWorkAggregator {
  
  
  public static void sumAssignmentWork(Resource resource, AssignmentList<ResourceAssignment> assignments) {
    // A resource with no parent project is left untouched, since the zero value comes from that
    // project.
    if (resource == null || resource.getParentProject() == null) {
      return;
    }
    
    // Zeroing first means that if reading an assignment throws, the resource keeps zeros rather
    // than its previous totals.
    resetWork(resource);

    // Seven accumulators start at the project's zero work value, so an empty list leaves every
    // total at zero.
    Duration work = resource.getParentProject().getWorkZero().Clone();
    Duration work2 = work.Clone();
    Duration work3 = work.Clone();
    Duration work4 = work.Clone();    
    Duration work5 = work.Clone();
    Duration work6 = work.Clone();
    Duration work7 = work.Clone();
    
    Iterator iterator = assignments.iterator();
    try {while (iterator.hasNext()) {ResourceAssignment assignment = (ResourceAssignment) iterator.next();
      Task task = assignment.getTask();
      // Skips assignments whose task is inactive, and assignments without a task unless
      // isForceRecalc is set.
      boolean name = task != null && !task.get(Tsk.IS_ACTIVE.Clone()).getValue();
      boolean predicate = task == null && !assignment.isForceRecalc();
      if (name || predicate) {
        continue;
      }
      
      // Each add result is written back into the same accumulator through CloneTo.
      work.add(assignment.get(Asn.WORK.Clone()).Clone()).CloneTo(work);
      work2.add(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).CloneTo(work2);
      work3.add(assignment.get(Asn.REMAINING_WORK.Clone()).Clone()).CloneTo(work3);
      work4.add(assignment.get(Asn.REGULAR_WORK.Clone()).Clone()).CloneTo(work4);
      work5.add(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).CloneTo(work5);
      work6.add(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).CloneTo(work6);
      work7.add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).CloneTo(work7);
    }}
    finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
    
    resource.set(Rsc.WORK.Clone(), work.Clone());
    resource.set(Rsc.ACTUAL_WORK.Clone(), work2.Clone());
    resource.set(Rsc.REMAINING_WORK.Clone(), work3.Clone());
    resource.set(Rsc.REGULAR_WORK.Clone(), work4.Clone());
    resource.set(Rsc.OVERTIME_WORK.Clone(), work5.Clone());
    resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), work6.Clone());
    resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), work7.Clone());
    updateWorkVariance(resource);

  }
  
  
  /**
   * Sets the work variance as the resource work minus the work of the first baseline.
   */
  private static void updateWorkVariance(Resource resource) {
    // Resources whose TYPE value is 2 keep their current variance.
    if (resource.get(Rsc.TYPE.Clone()).intValue() == 2) {
      return;
    }

    Baseline baseline = resource.getBaselines().getByNumber(0);

    // With no first baseline, the variance equals the resource's whole work. The difference is
    // stored as minutes times 1000, so 8h of work against a 6h baseline gives 120 minutes and
    // 120000.
    ValueAccumulator timeSpan = (baseline != null ? baseline.getWork().getTimeSpanValue() : ValueAccumulator.ZERO).copy();
    resource.set(Rsc.WORK_VARIANCE.Clone(), Double.valueOf(ValueAccumulator.subtract(resource.get(Rsc.WORK.Clone()).getTimeSpanValue(), timeSpan).getTotalMinutes() * 1000.0));
  }
  
    
  private static void resetWork(Resource resource) {
    resource.set(Rsc.WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.ACTUAL_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.REMAINING_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.REGULAR_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
    resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), resource.getParentProject().getWorkZero().Clone());
  }
  
}
