package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class ResourceAssignmentUpdater3 extends ProjectFieldAccessor
  {
    @Override
    boolean isRecording()
      {
        return true;
      }

    @Override
    void endOperation()
      {
        // Reinstall a fresh accessor once the change has been applied
        getProject().resetCalculation();
        getProject().setFieldAccessor(new ResourceAssignmentUpdater3());
      }

    // Derives the missing actual date from the known one and the given work
    private void applyActualDates(ResourceAssignment assignment, DateTicks actualStart, DateTicks actualFinish,
            Duration workDelta)
      {
        if (DateTicks.areNotEqual(actualStart, DateTicks.EMPTY))
          {
            assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(),
                    assignment.getCalendar().addDuration(actualStart.copy(), workDelta.Clone()).copy());
          }
        else if (DateTicks.areNotEqual(actualFinish, DateTicks.EMPTY))
          {
            assignment.setDateValue(Asn.ACTUAL_START.Clone(), assignment.getCalendar()
                    .subtractDurationInCalendar(actualFinish.copy(), workDelta.Clone(), assignment.getCalendar())
                    .copy());
          }
      }

    @Override
    public boolean dispatchAssignmentRead(ResourceAssignment assignment, int taskField, boolean doWrap,
            Object[] resultHolder)
      {
        boolean[] readFlag = new boolean[] { false };
        resultHolder[0] = readAssignmentField(assignment, taskField, readFlag);
        return readFlag[0];
      }

    protected ResourceAssignmentUpdater createCalculator()
      {
        return new ResourceAssignmentUpdater();
      }

    @Override
    public boolean dispatchResourceRead(Resource resource, int taskField, Object[] resultHolder)
      {
        boolean[] readFlag = new boolean[] { false };
        resultHolder[0] = readResourceField(resource, taskField, readFlag);
        return readFlag[0];
      }

    @Override
    public boolean dispatchTaskRead(Task task, int taskField, boolean doWrap, Object[] resultHolder)
      {
        boolean[] readFlag = new boolean[] { false };
        resultHolder[0] = readTaskField(task, taskField, readFlag);
        return readFlag[0];
      }

    @Override
    protected void setStartDate(ResourceAssignment assignment, DateTicks startDate)
      {
        getProject().markModified();
        if (DateTicks.areEqual(assignment.getDateValue(Asn.ACTUAL_FINISH), startDate))
          {
            endOperation();
            return;
          }
        assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), startDate.copy());
        assignment.setDateValue(Asn.FINISH.Clone(), startDate.copy());
        assignment.setDateValue(Asn.RESUME.Clone(), startDate.copy());
        assignment.setDateValue(Asn.STOP.Clone(), startDate.copy());
        if (DateTicks.isAfter(assignment.getDateValue(Asn.ACTUAL_FINISH),
                assignment.getDateValue(Asn.START)))
          {
            assignment.setDateValue(Asn.ACTUAL_START.Clone(),
                    assignment.getDateValue(Asn.START).copy());
            assignment.set(
                    Asn.WORK.Clone(), getProject()
                            .toWorkDuration(assignment.getCalendar()
                                    .getWorkBetween(assignment.getDateValue(Asn.ACTUAL_START).copy(),
                                            assignment.getDateValue(Asn.ACTUAL_FINISH).copy())
                                    .toTimeUnits().copy())
                            .Clone());
          }
        else
          {
            assignment.setDateValue(Asn.ACTUAL_START.Clone(),
                    assignment.getCalendar()
                            .subtractDuration(assignment.getDateValue(Asn.ACTUAL_FINISH).copy(),
                                    assignment.get(Asn.WORK.Clone()).Clone())
                            .copy());
            assignment.setDateValue(Asn.START.Clone(),
                    assignment.getDateValue(Asn.ACTUAL_START).copy());
            assignment.resetSplitParts(assignment.getDateValue(Asn.START).copy());
          }
        createCalculator().setPercentWorkComplete(assignment, 100);
        new AssignmentWorkCalculator().updateWorkVariance(assignment);
        new AssignmentCostCalculator().updateCosts(assignment);
        new ResourceOverallocator().persist(assignment.get(Asn.RESOURCE.Clone()));
        assignment.get(Asn.TASK.Clone()).updateFromAssignments();
        endOperation();
      }

    @Override
    protected void setWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy(),
                duration.getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), duration.Clone());
        if (TimeUnits.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanCopy(), TimeUnits.ZERO))
          {
            assignment.set(Asn.OVERTIME_WORK.Clone(), duration.Clone());
          }
        assignment.set(
                Asn.ACTUAL_WORK.Clone(), getProject()
                        .toWorkDuration(TimeUnits.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                                duration.getTimeSpanCopy()).copy())
                        .Clone());
        AssignmentWorkCalculator workCalc = new AssignmentWorkCalculator();
        workCalc.updateRemainingOvertimeWork(assignment);
        workCalc.updateDerivedWork(assignment);
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).getTimephasedBuilder()
                .updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setFinishDate(ResourceAssignment assignment, DateTicks finishDate)
      {
        getProject().markModified();
        if (DateTicks.areEqual(assignment.getDateValue(Asn.ACTUAL_START), finishDate))
          {
            endOperation();
            return;
          }
        setActualStart(assignment, finishDate.copy());
        if (DateTicks.areEqual(assignment.get(Asn.TASK.Clone()).getDate(Tsk.ACTUAL_START),
                DateTicks.EMPTY))
          {
            assignment.get(Asn.TASK.Clone()).setDate(Tsk.ACTUAL_START.Clone(),
                    finishDate.copy());
            assignment.get(Asn.TASK.Clone()).setDate(Tsk.START.Clone(),
                    finishDate.copy());
          }
        createCalculator().updateDelay(assignment);
        assignment.get(Asn.TASK.Clone()).updateFromAssignments();
        endOperation();
      }

    @Override
    protected void setBudgetWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                duration.getTimeSpanCopy())
                || TimeUnits.lessThan(duration.getTimeSpanCopy(), TimeUnits.ZERO))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.ACTUAL_WORK.Clone(), duration.Clone());
        assignment.setDateValue(Asn.ACTUAL_START.Clone(),
                assignment.getDateValue(Asn.START).copy());
        Duration previousWork = assignment.get(Asn.WORK.Clone()).Clone();
        if (TimeUnits.lessThan(previousWork.getTimeSpanCopy(),
                assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy()))
          {
            assignment.set(Asn.WORK.Clone(), assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
          }
        new AssignmentWorkCalculator().updateDerivedWork(assignment);
        TimeUnits actualOvertimeWorkBefore = createCalculator().calcActualWork(assignment, duration.Clone()).copy();
        Task task = assignment.get(Asn.TASK.Clone());
        if (TimeUnits.lessThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanCopy(), actualOvertimeWorkBefore))
          {
            task.set(Tsk.ACTUAL_DURATION.Clone(),
                    getProject().toDuration(actualOvertimeWorkBefore.copy()).Clone());
            task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone())
                    .subtract(getProject().toDuration(actualOvertimeWorkBefore.copy()).Clone()).Clone());
            task.set(Tsk.PERCENT_COMPLETE.Clone(),
                    Integer.valueOf(BitOps.toInt(Double.valueOf(CommonUtils.percentageOfDurations(
                            task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
                            task.get(Tsk.DURATION.Clone()).Clone())), 14)));
            if (TimeUnits.areNotEqual(actualOvertimeWorkBefore, TimeUnits.ZERO))
              {
                task.setDate(Tsk.ACTUAL_START.Clone(),
                        assignment.getDateValue(Asn.START).copy());
              }
          }
        if (TimeUnits.lessOrEqual(previousWork.getTimeSpanCopy(), duration.getTimeSpanCopy()))
          {
            applyActualDates(assignment, assignment.getDateValue(Asn.ACTUAL_START).copy(),
                    assignment.getDateValue(Asn.ACTUAL_FINISH).copy(), duration.Clone());
          }
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        task.getTimephasedBuilder()
                .updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setAssignmentCost(ResourceAssignment assignment, Money cost)
      {
        getProject().markModified();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        if (resource == null || !resource.get(Rsc.IS_BUDGET.Clone()).getValue()
                || resource.get(Rsc.TYPE.Clone()).intValue() != 2
                || !getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            assignment.setDateValue(Asn.BUDGET_COST.Clone(),
                    (new Money(StringDecoder.decode(new byte[] {}))).copy());
          }
        else if (getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            assignment.setDateValue(Asn.BUDGET_COST.Clone(), cost.copy());
          }
        endOperation();
      }

    @Override
    protected void setActualWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        if (resource == null || !resource.get(Rsc.IS_BUDGET.Clone()).getValue()
                || resource.get(Rsc.TYPE.Clone()).intValue() != 1
                || !getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            assignment.set(Asn.BUDGET_WORK.Clone(), getProject().getZeroWork().Clone());
          }
        else if (getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            assignment.set(Asn.BUDGET_WORK.Clone(), duration.Clone());
          }
        endOperation();
      }

    @Override
    protected void setRemainingWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(assignment.get(Asn.DELAY.Clone()).getTimeSpanCopy(), duration.getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        if ((getProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                && duration.toDouble() < 0.0))
          {
            endOperation();
            return;
          }
        if (!getProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                && duration.toDouble() > 0.0)
          {
            endOperation();
            return;
          }
        assignment.set(Asn.DELAY.Clone(), duration.Clone());
        DateTicks oldStart = assignment.getDateValue(Asn.START).copy();
        assignment.setDateValue(Asn.START.Clone(), assignment
                .applyDelay(assignment.getDateValue(Asn.START).copy()).copy());
        assignment.resetSplitParts(assignment.getDateValue(Asn.START).copy());
        assignment.getSplitParts().shiftStart(oldStart.copy());
        assignment.setDateValue(Asn.ACTUAL_START.Clone(), assignment
                .applyDelay(assignment.getDateValue(Asn.ACTUAL_START).copy()).copy());
        assignment.updateFinish();
        assignment.get(Asn.TASK.Clone()).updateFromAssignments();
        assignment.clearSlices();
        endOperation();
      }

    @Override
    protected void setFinish(ResourceAssignment assignment, DateTicks finish)
      {
        getProject().markModified();
        if (DateTicks.areEqual(assignment.getDateValue(Asn.FINISH), finish))
          {
            endOperation();
            return;
          }
        super.setFinish(assignment, finish.copy());
        assignment.clearSlices();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        if (resource != null)
          {
            ResourceOverallocator overallocator = new ResourceOverallocator(true, false);
            overallocator.persist(resource);
            overallocator.collectAssignments(resource);
          }
        createCalculator().applyContour(assignment);
        endOperation();
      }

    @Override
    protected void setOvertimeWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanCopy(),
                duration.getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        if (TimeUnits.areEqual(duration.getTimeSpanCopy(), TimeUnits.ZERO))
          {
            if (TimeUnits.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy()))
              {
                assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().getZeroWork().Clone());
              }
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), getProject().getZeroWork().Clone());
          }
        if (TimeUnits.areNotEqual(TimeUnits.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                duration.getTimeSpanCopy()), assignment.get(Asn.WORK.Clone()).getTimeSpanCopy()))
          {
            assignment
            .set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                    getProject().toWorkDuration(TimeUnits.subtract(duration.getTimeSpanCopy(),
                            assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy()).copy())
                            .Clone());
            assignment.set(
                    Asn.ACTUAL_WORK.Clone(),
                    getProject().toWorkDuration(TimeUnits.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                            assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy()).copy())
                            .Clone());
            assignment.set(
                    Asn.OVERTIME_WORK.Clone(), getProject()
                            .toWorkDuration(TimeUnits.subtract(duration.getTimeSpanCopy(),
                                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy())
                                    .copy())
                            .Clone());
          }
        else
          {
            assignment.set(Asn.OVERTIME_WORK.Clone(), duration.Clone());
          }
        AssignmentWorkCalculator workCalc = new AssignmentWorkCalculator();
        workCalc.updateRemainingOvertimeWork(assignment);
        workCalc.updateDerivedWork(assignment);
        createCalculator().clearPartialWork(assignment);
        assignment.get(Asn.TASK.Clone()).getTimephasedBuilder()
                .updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setAssignmentFlag(ResourceAssignment assignment, int percent)
      {
        getProject().markModified();
        if (percent == assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue()
                || percent < 0 || percent > 100)
          {
            endOperation();
            return;
          }
        createCalculator().setPercentWorkComplete(assignment, percent);
        TaskProgressCalculator.setPercentComplete((Task)assignment.get(Asn.TASK.Clone()), (double)percent);
        TaskProgressCalculator.calcBudgetCost(assignment.get(Asn.TASK.Clone()));
        endOperation();
      }

    @Override
    protected void setOvertimeDuration(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(duration.getTimeSpanCopy(), assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        if (TimeUnits.lessThan(duration.getTimeSpanCopy(), TimeUnits.ZERO))
          {
            endOperation();
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        TimeUnits remainingWorkBefore = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanCopy().copy();
        assignment.set(
                Asn.WORK.Clone(), getProject()
                        .toWorkDuration(TimeUnits.subtract(
                                TimeUnits.add(assignment.get(Asn.WORK.Clone()).getTimeSpanCopy(),
                                        duration.getTimeSpanCopy()),
                                assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanCopy()).copy())
                        .Clone());
        assignment.set(
                Asn.REMAINING_WORK.Clone(), getProject()
                        .toWorkDuration(TimeUnits.subtract(TimeUnits.add(
                                assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanCopy(),
                                duration.getTimeSpanCopy()),
                                assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanCopy()).copy())
                        .Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), duration.Clone());
        Task task = assignment.get(Asn.TASK.Clone());
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 && assignment.hasTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        task.getTimephasedBuilder().updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanCopy(),
                duration.getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), duration.Clone());
        assignment.set(Asn.OVERTIME_WORK.Clone(),
                getProject().toWorkDuration(
                        TimeUnits.add(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy(),
                                assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanCopy())
                        .copy())
                .Clone());
        assignment.set(
            Asn.REGULAR_WORK.Clone(),
            getProject()
                .toWorkDuration(TimeUnits
                        .subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanCopy(),
                                assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanCopy())
                        .copy())
                .Clone());
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(BitOps.toInt(
                        Double.valueOf(CommonUtils.percentageOfDurations(
                                assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                                assignment.get(Asn.WORK.Clone()).Clone())),
                        14)));
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).getTimephasedBuilder()
                .updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineDuration(ResourceAssignment assignment, Duration duration)
      {
        getProject().markModified();
        TimeUnits remainingWorkBefore = assignment
                .get(Asn.REMAINING_WORK.Clone()).getTimeSpanCopy().copy();
        if (TimeUnits.areEqual(duration.getTimeSpanCopy(), remainingWorkBefore))
          {
            endOperation();
            return;
          }
        if (TimeUnits.lessThan(duration.getTimeSpanCopy(), TimeUnits.ZERO))
          {
            endOperation();
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        assignment.set(Asn.REMAINING_WORK.Clone(), duration.Clone());
        TimeUnits dur =
            TimeUnits
                .add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
                        duration.getTimeSpanCopy())
                .copy();
        assignment.set(
                Asn.WORK.Clone(),
                assignment.getParentProject().toWorkDuration(dur.copy()).Clone());
        assignment.set(
                Asn.REGULAR_WORK.Clone(),
                assignment.getParentProject().toWorkDuration(dur.copy())
                .Clone());
        assignment.updateFinish();
        new AssignmentWorkCalculator().updateRegularWork(assignment);
        assignment.set(
                Asn.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(BitOps.toInt(
                        Double.valueOf(MathHelper.roundToEven(
                                CommonUtils.percentageOfDurations(
                                        assignment.get(Asn.ACTUAL_WORK.Clone())
                                                .Clone(),
                                        assignment.get(Asn.WORK.Clone()).Clone()))),
                        14)));
        if (assignment.get(Asn.TASK.Clone()).get(Tsk.TYPE.Clone()).intValue() == 1
                && assignment.hasTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).getTimephasedBuilder()
                .updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineStart(ResourceAssignment assignment, DateTicks baseStart)
      {
        getProject().markModified();
        if (DateTicks.areEqual(assignment.getDateValue(Asn.START), baseStart))
          {
            endOperation();
            return;
          }
        if (assignment.isWorkOrNullResource()
                && assignment.getWorkCalendar().isNonWorkingTime(baseStart.copy()))
          {
            assignment.getWorkCalendar().getNextWorkingTime(baseStart.copy()).copyTo(baseStart);
          }
        super.setBaselineStart(assignment, baseStart.copy());
        assignment.updateFinish();
        assignment.clearSlices();
        endOperation();
      }

    @Override
    protected void setUnits(ResourceAssignment assignment, double units)
      {
        getProject().markModified();
        if (CommonUtils.isNearlyEqualDouble(assignment.get(Asn.UNITS.Clone()).doubleValue(), units))
          {
            endOperation();
            return;
          }
        assignment.get(Asn.TASK.Clone())
                .getTimephasedBuilder().changeUnits(assignment, units);
        endOperation();
      }

    @Override
    protected void setActualOvertimeWork(ResourceAssignment assignment, Duration actualOvertimeWork)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(actualOvertimeWork.getTimeSpanCopy(),
                assignment.get(Asn.WORK.Clone()).getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        if (TimeUnits.lessThan(actualOvertimeWork.getTimeSpanCopy(), TimeUnits.ZERO))
          {
            endOperation();
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        TimeUnits remainingWorkBefore = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanCopy().copy();
        assignment.set(Asn.WORK.Clone(), actualOvertimeWork.Clone());
        new AssignmentWorkCalculator().updateDerivedWork(assignment);
        Task task = assignment.get(Asn.TASK.Clone());
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 && assignment.hasTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        task.getTimephasedBuilder().updateAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setPercentWork(ResourceAssignment assignment, int percentWorkComplete)
      {
        getProject().markModified();
        if (percentWorkComplete == assignment.get(Asn.WORK_CONTOUR.Clone()).intValue())
          {
            endOperation();
            return;
          }
        super.setPercentWork(assignment, percentWorkComplete);
        assignment.set(Asn.WORK_CONTOUR.Clone(), Integer.valueOf(percentWorkComplete));
        createCalculator().markTimephasedComplete(assignment);
        if (percentWorkComplete != 8)
          {
            createCalculator().clearPartialWork(assignment);
            createCalculator().clearSplitParts(assignment);
            TimeUnits assWork = AssignmentTimephasedBuilder.computeAssignmentWork(assignment).copy();
            assignment
                    .setDateValue(
                        Asn.FINISH.Clone(),
                        assignment.getCalendar().addWork(
                            assignment.getDateValue(Asn.START).copy(),
                            assWork.copy())
                            .copy());
            assignment
                    .set(
                        Asn.WORK.Clone(),
                        assignment.getParentProject()
                                .toWorkDuration(AssignmentTimephasedBuilder.scaleWorkByContour(assWork.copy(),
                                        assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(),
                                        assignment.get(Asn.UNITS.Clone()).doubleValue()).copy())
                                .Clone());
            new AssignmentWorkCalculator().updateDerivedWork(assignment);
            assignment.get(Asn.TASK.Clone()).updateFromAssignments();
            getProject().getRootTask().recalculateSchedule(false);
            getProject().recalculate();
          }
        endOperation();
      }

    @Override
    protected void setOvertimeRate(Resource resource, Money overtimeRate)
      {
        super.setOvertimeRate(resource, overtimeRate.copy());
        getProject().markModified();
        ResourceAssignmentUpdater2 assUpd = new ResourceAssignmentUpdater2();
        Iterator iterator = Task.collectTasks(getProject().getRootTask()).iterator();
        try
          {
            while (iterator.hasNext())
              {
                assUpd.recalculateCosts((Task)iterator.next());
              }
          }
        finally
          {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
              {
                ((Disposable)iterator).dispose();
              }
          }
        endOperation();
      }

    @Override
    protected void setStandardRate(Resource resource, Money standardRate)
      {
        super.setStandardRate(resource, standardRate.copy());
        getProject().markModified();
        ResourceAssignmentUpdater2 assUpd = new ResourceAssignmentUpdater2();
        Iterator iterator = Task.collectTasks(getProject().getRootTask()).iterator();
        try
          {
            while (iterator.hasNext())
              {
                assUpd.recalculateCosts((Task)iterator.next());
              }
          }
        finally
          {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
              {
                ((Disposable)iterator).dispose();
              }
          }
        endOperation();
      }

    @Override
    protected void setType(Resource resource, int value)
      {
        super.setType(resource, value);
        getProject().markModified();
        if (value == 0 && resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != 6)
          {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(6));
            resource.getRates().updateRateFormats();
          }
        endOperation();
      }

    @Override
    protected void setActive(Task task, NullableBool value)
      {
        getProject().markModified();
        if (task.get(Tsk.IS_ACTIVE.Clone()).getValue() == value.getValue())
          {
            endOperation();
            return;
          }
        super.setActive(task, value.Clone());
        getProject().markModified();
        getProject().getRootTask().recalculateSchedule(false);
        commitChanges();
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualFinish(Task task, DateTicks value)
      {
        getProject().markModified();
        if (DateTicks.areEqual(task.getDate(Tsk.ACTUAL_FINISH), value))
          {
            endOperation();
            return;
          }
        super.setActualFinish(task, value.copy());
        getProject().markModified();
        getProject().getRootTask().recalculateSchedule(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualStartDate(Task task, DateTicks value)
      {
        getProject().markModified();
        if (DateTicks.areEqual(task.getDate(Tsk.ACTUAL_START), value))
          {
            endOperation();
            return;
          }
        super.setActualStartDate(task, value.copy());
        getProject().markModified();
        getProject().getRootTask().recalculateSchedule(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualWork(Task task, Duration actualWork)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanCopy(), actualWork.getTimeSpanCopy()))
          {
            (new TaskWorkCalculator()).rollUpWork(task.getParentProject().getRootTask());
            endOperation();
            return;
          }
        super.setActualWork(task, actualWork.Clone());
      }

    @Override
    protected void applyConstraintDate(Task task, DateTicks constraintDate)
      {
        super.applyConstraintDate(task, constraintDate.copy());
        getProject().markModified();
        getProject().getRootTask().recalculateSchedule(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setCost(Task task, Money value)
      {
        super.setCost(task, value.copy());
        getProject().markModified();
        if (task.getParentTask() != null)
          {
            task.getParentTask().rollUpCosts();
          }
        endOperation();
      }

    @Override
    protected void setDeadline(Task task, DateTicks value)
      {
        getProject().markModified();
        if (DateTicks.areEqual(task.getDate(Tsk.DEADLINE), value))
          {
            endOperation();
            return;
          }
        super.setDeadline(task, value.copy());
        getProject().markModified();
        if (task.isPastDeadline())
          {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
          }
        endOperation();
      }

    @Override
    protected void setDuration(Task task, Duration value)
      {
        DateTicks oldFinish = task.getDate(Tsk.FINISH).copy();
        super.setDuration(task, value.Clone());
        getProject().markModified();
        task.getTimephasedBuilder().applyDurationChange(oldFinish.copy());
        if (task.isManuallyScheduled())
          {
            getProject().getRootTask().recalculateSchedule(task.equals(getProject().getRootTask()));
          }
        else
          {
            task.recalculateSchedule(false);
            task.recalculateFinish();
            if (TimeUnits.areEqual(value.getTimeSpanCopy(), TimeUnits.ZERO))
              {
                task.set(Tsk.ACTUAL_DURATION.Clone(), value.Clone());
                task.set(Tsk.REMAINING_DURATION.Clone(), value.Clone());
              }
            else
              {
                task.updateDurations();
              }
            TaskRollup.calculateDates(getProject().getRootTask(), false, false);
            new SlackDateCalculator().calcSlack(task);
          }
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setFinish(Task task, DateTicks value)
      {
        if (DateTicks.areEqual(task.getDate(Tsk.FINISH), value))
          {
            return;
          }
        getProject().markModified();
        task.setDate(Tsk.FINISH.Clone(), value.copy());
        task.setDate(Tsk.MANUAL_FINISH.Clone(), value.copy());
        task.onFinishChanged();
        if (getProject().getRootTask().equals(task))
          {
            getProject().setDate(Prj.FINISH_DATE.Clone(), task.getDate(Tsk.FINISH).copy());
          }
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && task.getParentTask() != null
                && DateTicks.areNotEqual(task.getDate(Tsk.FINISH), task.getParentTask().getDate(Tsk.FINISH)))
          {
            updateParentFinish(task);
          }
        getProject().getRootTask().recalculateSchedule(task.equals(getProject().getRootTask()));
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setFixedCost(Task task, double value)
      {
        super.setFixedCost(task, value);
        getProject().markModified();
        if (task.getParentTask() != null)
          {
            task.getParentTask().rollUpCosts();
          }
        endOperation();
      }

    @Override
    protected void setLevelingDelay(Task task, Duration value)
      {
        getProject().markModified();
        if (TimeUnits.areEqual(value.getTimeSpanCopy(), task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        super.setLevelingDelay(task, value.Clone());
        getProject().markModified();
        getProject().getRootTask().recalculateSchedule(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setCompletion(Task task, int completionPercentage)
      {
        getProject().markModified();
        super.setCompletion(task, completionPercentage);
        if (task.getChildren().size() == 0)
          {
            (new TaskWorkCalculator()).rollUpWork(task.getParentProject().getRootTask());
          }
        endOperation();
      }

    @Override
    protected void setStartDate(Task task, DateTicks startDate)
      {
        getProject().markModified();
        startDate = (startDate.copy());
        if (DateTicks.areEqual(task.getDate(Tsk.START), startDate))
          {
            endOperation();
            return;
          }
        Calendar calendar = task.getEffectiveCalendar();
        // Move the start onto working time
        (calendar.isWorkingTime(startDate.copy()) ? startDate
                : calendar.getNextWorkingTime(startDate.copy())).copyTo(startDate);
        if (TimeUnits.areEqual(startDate.getTimeOfDay(), TimeUnits.ZERO) && !calendar.is24HourCalendar() && TimeUnits.areNotEqual(
                startDate.getTimeOfDay(),
                getProject().getDate(Prj.START_DATE).getTimeOfDay()))
          {
            startDate.add(getProject().getDate(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(startDate);
          }
        task.setDate(Tsk.START.Clone(), startDate.copy());
        task.setDate(Tsk.MANUAL_START.Clone(), startDate.copy());
        task.onStartChanged();
        new SlackDateCalculator().calcSlack(task);
        if (getProject().getRootTask().equals(task))
          {
            getProject().setDate(Prj.START_DATE.Clone(), task.getDate(Tsk.START).copy());
          }
        applyStartConstraint(task);
        if (task.isManuallyScheduled())
          {
            getProject().getRootTask().recalculateSchedule(task.equals(getProject().getRootTask()));
          }
        else
          {
            task.recalculateSchedule(task.equals(getProject().getRootTask()));
            TaskRollup.calculateDates(getProject().getRootTask(), true, false);
          }
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setWork(Task task, Duration value)
      {
        getProject().markModified();
        Duration originalWork = task.get(Tsk.WORK.Clone()).Clone();
        if (TimeUnits.areEqual(originalWork.getTimeSpanCopy(), value.getTimeSpanCopy()))
          {
            endOperation();
            return;
          }
        super.setWork(task, value.Clone());
        getProject().markModified();
        task.getTimephasedBuilder().applyWorkChange(
            originalWork.getTimeSpanCopy().copy());
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
          {
            task.getParentProject().getRootTask().updateWorkTotals();
          }
        endOperation();
      }
  }
