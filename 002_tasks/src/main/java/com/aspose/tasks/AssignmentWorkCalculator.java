package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AssignmentWorkCalculator extends AssignmentBase {
   private final ScheduleUpdater delayCalculator = new ScheduleUpdater();
   private final PeakUnitsCalculator costCalculator = new PeakUnitsCalculator();
   private final WorkAssignmentHelper taskWrapper;

   public AssignmentWorkCalculator(Task task) {
      super(task);
      this.taskWrapper = new WorkAssignmentHelper(task);
   }

   @Override
   protected void applyDelay(ResourceAssignment assignment, double delay) {
      this.computeDelay(assignment, delay);
   }

   @Override
   protected ValueAccumulator computeWork(ResourceAssignment assignment) {
      ValueAccumulator work = new ValueAccumulator();
      if (assignment.getWorkSource() != null) {
         assignment.getWorkSource().getCalendarSource().getSource().addTo(work);
      } else {
         TimephasedMath.trimLeadingZero(assignment.getTimephasedSource()).addTo(work);
      }

      if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO)) {
         ValueAccumulator.add(work, assignment.getDelay().getTimeSpanValue()).add(work);
      }

      return work;
   }

   @Override
   ValueAccumulator computeProjectWork() {
      return this.getTask()
         .getEffectiveCalendar()
         .getWorkTimeBetween(this.getTask().getStartDate().copy(), this.getTask().getFinishDate().copy());
   }

   @Override
   protected AssignmentBase getCalculator() {
      return this.taskWrapper;
   }

   @Override
   void finishAssignment(ResourceAssignment assignment) {
      assignment.ensureLoaded();
      if (DateTimeValue.sameDate(assignment.getDateValue(Asn.FINISH), this.getTask().getDateValue(Tsk.FINISH))) {
         assignment.setDateAttribute(Asn.FINISH.Clone(), this.getTask().getDateValue(Tsk.FINISH).copy());
      }

      this.syncFinish(assignment);
      AssignmentCostCalculator.calculate(assignment);
      AssignmentVariance.computeVariance(assignment);
      this.costCalculator.computePeakUnits(assignment);
      this.delayCalculator.clearSplitParts(assignment);
      Resource resource = assignment.getResource();
      assignment.getTask().refreshSchedule();
      ResourceHelper.updateResourceAssignments(resource);
      ResourceLeveler.levelResource(resource);
   }

   @Override
   void applyWork(ValueAccumulator work) {
      this.setWorkValue(work.copy());
   }

   @Override
   void resetAssignment(ResourceAssignment assignment) {
      super.resetAssignment(assignment);
      this.getTask().refreshSchedule();
   }

   @Override
   void applyOvertime(ResourceAssignment assignment, double overtimeWork) {
      this.addOvertime(assignment, overtimeWork);
   }
}
