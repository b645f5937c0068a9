package com.aspose.tasks;

import com.aspose.tasks.private_.ylb.DateValue;
import com.aspose.tasks.private_.ylb.TimeSpan;

final class AssignmentWorkCalculator extends AssignmentBase {
   private final AssignmentScheduler delayCalculator = new AssignmentScheduler();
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
   protected TimeSpan computeWork(ResourceAssignment assignment) {
      TimeSpan work = new TimeSpan();
      if (assignment.getWorkSource() != null) {
         assignment.getWorkSource().getCalendarSource().getSource().addTo(work);
      } else {
         TimephasedMath.trimLeadingZero(assignment.getTimephasedSource()).addTo(work);
      }

      if (TimeSpan.isEqualTo(work, TimeSpan.zero)) {
         TimeSpan.add(work, assignment.getDelay().getTimeSpanValue()).addTo(work);
      }

      return work;
   }

   @Override
   TimeSpan computeProjectWork() {
      return this.getTask()
         .getCalendarOrDefault()
         .getWorkTimeSpan(this.getTask().getStartValue().getValue(), this.getTask().getFinishValue().getValue());
   }

   @Override
   protected AssignmentCalculator getCalculator() {
      return this.taskWrapper;
   }

   @Override
   void finishAssignment(ResourceAssignment assignment) {
      assignment.ensureLoaded();
      if (DateValue.isSameDate(assignment.getDateValue(Asn.FINISH), this.getTask().getDateValue(Tsk.FINISH))) {
         assignment.setValue(Asn.FINISH.Clone(), this.getTask().getDateValue(Tsk.FINISH).getValue());
      }

      this.syncFinish(assignment);
      AssignmentCostCalculator.calculate(assignment);
      AssignmentVariance.updateVariance(assignment);
      this.costCalculator.updatePeakUnits(assignment);
      this.delayCalculator.clearSplitParts(assignment);
      Resource resource = assignment.getResource();
      assignment.getTask().refresh();
      ResourceHelper.updateResourceAssignments(resource);
      ResourceLeveler.levelResource(resource);
   }

   @Override
   void applyWork(TimeSpan work) {
      this.setWorkValue(work.toTimeSpan());
   }

   @Override
   void resetAssignment(ResourceAssignment assignment) {
      super.resetAssignment(assignment);
      this.getTask().refresh();
   }

   @Override
   void applyOvertime(ResourceAssignment assignment, double overtimeWork) {
      this.addOvertime(assignment, overtimeWork);
   }
}
