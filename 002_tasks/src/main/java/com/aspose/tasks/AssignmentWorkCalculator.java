/*
 * Adapts the assignment scheduling base to one task. It measures an assignment's work from its
 * first timephased entry or from its work splits. It measures the task's effective span as
 * calendar working time between the task's start and finish. After an assignment is finished, it
 * runs a fixed chain of recalculations that ends with resource leveling. Scheduling work goes
 * through a wrapper built from the same task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AssignmentWorkCalculator extends AssignmentBase {
   private final ScheduleUpdater delayCalculator = new ScheduleUpdater();
   private final PeakUnitsCalculator costCalculator = new PeakUnitsCalculator();
   /**
    * Built once in the constructor from the same task and returned by getScheduler, so every
    * scheduling call shares this one instance.
    */
   private final WorkRatioAssignment taskWrapper;

   public AssignmentWorkCalculator(Task task) {
      super(task);
      this.taskWrapper = new WorkRatioAssignment(task);
   }

   @Override
   void setWorkUnits(ResourceAssignment assignment, double delay) {
      this.applyPeakUnits(assignment, delay);
   }

   @Override
   protected ValueAccumulator getWorkDuration(ResourceAssignment assignment) {
      ValueAccumulator work = new ValueAccumulator();
      // The current entry's duration of the first timephased record is used when that record
      // exists; only without it are all work split amounts summed.
      if (assignment.getStartTimephasedA() != null) {
         assignment.getStartTimephasedA().getCurrent().getDuration().copyTo(work);
      } else {
         TimephasedMath.sumAllAmounts(assignment.getWorkSplitCollection()).copyTo(work);
      }

      // A zero result falls back to the delay: with no timephased record, splits summing to zero
      // and a delay of 2 hours, the returned work is 2 hours.
      if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO)) {
         ValueAccumulator.add(work, assignment.getDelay().getTimeSpanValue()).copyTo(work);
      }

      return work;
   }

   @Override
   ValueAccumulator getEffectiveDuration() {
      // Counts only the working time of the task's effective calendar between copies of the task's
      // start and finish dates.
      return this.getTask()
         .getEffectiveCalendar()
         .getWorkTimeBetween(this.getTask().getStartDate().copy(), this.getTask().getFinishDate().copy());
   }

   @Override
   protected AssignmentWorkUpdater getScheduler() {
      return this.taskWrapper;
   }

   @Override
   void finishAssignment(ResourceAssignment assignment) {
      assignment.recalcStopFromDuration();
      // When the recomputed finish falls on the same date as the task finish, a copy of the task's
      // finish replaces it so both carry the same time.
      if (DateTimeValue.sameDate(assignment.getDateValue(Asn.FINISH), this.getTask().getDateValue(Tsk.FINISH))) {
         assignment.setDateAttribute(Asn.FINISH.Clone(), this.getTask().getDateValue(Tsk.FINISH).copy());
      }

      // Actual work, actual costs, variance, peak units and split parts are refreshed in this
      // order, all before the task schedule is refreshed.
      this.resetActualWork(assignment);
      AssignmentCostCalculator.updateActualCosts(assignment);
      AssignmentVariance.computeVariance(assignment);
      this.costCalculator.computePeakUnits(assignment);
      this.delayCalculator.clearSplitParts(assignment);
      // The resource is read before the task schedule refresh, then used to update its assignment
      // list and to level it.
      Resource resource = assignment.getResource();
      assignment.getTask().refreshSchedule();
      ResourceHelper.updateResourceAssignments(resource);
      ResourceLeveler.levelResource(resource);
   }

   @Override
   void onDurationChanged(ValueAccumulator work) {
      // A copy of the new work value is what gets redistributed.
      this.distributeRemainingWork(work.copy());
   }

   @Override
   void registerAssignment(ResourceAssignment assignment) {
      super.registerAssignment(assignment);
      // The task schedule is refreshed only after the base registration has run.
      this.getTask().refreshSchedule();
   }

   @Override
   protected void assignUnits(ResourceAssignment assignment, double overtimeWork) {
      this.updateUnits(assignment, overtimeWork);
   }
}
