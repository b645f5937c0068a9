/*
 * Applies single-field edits to resource assignments, resources and tasks, then recomputes the
 * values that depend on each edit. Most setters call getProject().ensureCalcMode() first, compare
 * the new value with a stored field, and return through endOperation when they match. Otherwise
 * they write one or more fields and run follow-up calculators such as WorkUpdater, the assignment
 * updater from createCalculator and the task's work handler. They finish with endOperation, which
 * resets the project calculation and installs a new ResourceAssignmentUpdater3 as the calc-mode
 * holder. Reads go through the dispatch methods, which use a one-element boolean array as an
 * out-flag.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Declares no fields, so instances carry no state of their own and endOperation can replace the
 * installed one with a new instance without losing anything.
 */
class ResourceAssignmentUpdater3 extends ProjectFieldAccessor
  {
    @Override
    boolean isEnabled()
      {
        // Returns true unconditionally, so this accessor reports itself enabled whenever it is
        // installed.
        return true;
      }

    @Override
    void endOperation()
      {
        // Reinstall a fresh accessor once the change has been applied
        getProject().resetCalculation();
        // The calculation reset runs first, and only then is the new holder installed. Setters
        // call this method on their no-change paths too, so the reset still happens when nothing
        // was written.
        getProject().setCalcModeHolder(new ResourceAssignmentUpdater3());
      }

    // Derives the missing actual date from the known one and the given work
    private void applyActualDates(ResourceAssignment assignment, DateTimeValue actualStart, DateTimeValue actualFinish,
            Duration workDelta)
      {
        // MIN_VALUE marks an unset date. When both dates are set, the start wins: only the finish
        // is recomputed and any existing finish is overwritten. When both are MIN_VALUE, nothing
        // is written.
        if (DateTimeValue.notEqual(actualStart, DateTimeValue.MIN_VALUE))
          {
            // The finish is the start moved forward by workDelta as a duration on the assignment's
            // calendar, or the default calendar when it has none.
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
                    assignment.getCalendarOrDefault().addDuration(actualStart.copy(), workDelta.Clone()).copy());
          }
        else if (DateTimeValue.notEqual(actualFinish, DateTimeValue.MIN_VALUE))
          {
            // Works backwards from the finish by the time-span value of workDelta, passing the
            // same calendar again as the working-time source.
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment.getCalendarOrDefault()
                    .subtractWork(actualFinish.copy(), workDelta.getTimeSpanValue().copy(), assignment.getCalendarOrDefault())
                    .copy());
          }
      }

    /**
     * Returns whether readAssignmentField handled the field. resultHolder[0] holds the read value,
     * and the caller should check the returned flag before trusting it.
     */
    @Override
    public boolean dispatchAssignmentRead(ResourceAssignment assignment, int taskField, boolean doWrap,
            Object[] resultHolder)
      {
        // A one-element array lets the read helper report back whether it handled the field,
        // because Java has no out-parameters.
        boolean[] readFlag = new boolean[] { false };
        // resultHolder must have at least one slot, or this assignment throws
        // ArrayIndexOutOfBoundsException.
        resultHolder[0] = readAssignmentField(assignment, taskField, readFlag);
        return readFlag[0];
      }

    /**
     * Returns a new ResourceAssignmentUpdater on each call, so methods that call this twice in a
     * row work with two separate instances.
     */
    protected ResourceAssignmentUpdater createCalculator()
      {
        return new ResourceAssignmentUpdater();
      }

    /**
     * Same out-flag pattern as dispatchAssignmentRead, delegating to readResourceField.
     */
    @Override
    public boolean dispatchResourceRead(Resource resource, int taskField, Object[] resultHolder)
      {
        boolean[] readFlag = new boolean[] { false };
        resultHolder[0] = readResourceField(resource, taskField, readFlag);
        return readFlag[0];
      }

    /**
     * Same out-flag pattern, delegating to readTaskField.
     */
    @Override
    public boolean dispatchTaskRead(Task task, int taskField, boolean doWrap, Object[] resultHolder)
      {
        boolean[] readFlag = new boolean[] { false };
        resultHolder[0] = readTaskField(task, taskField, readFlag);
        return readFlag[0];
      }

    @Override
    protected void setStartDate(ResourceAssignment assignment, DateTimeValue startDate)
      {
        getProject().ensureCalcMode();
        // No-op guard: the incoming date is compared with ACTUAL_FINISH, the first field this
        // method writes, not with START.
        if (DateTimeValue.areEqual(assignment.getDateValue(Asn.ACTUAL_FINISH), startDate))
          {
            endOperation();
            return;
          }
        // The given date becomes actual finish, finish, resume and stop together, so all four
        // agree before the start side is worked out.
        assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), startDate.copy());
        assignment.setDateAttribute(Asn.FINISH.Clone(), startDate.copy());
        assignment.setDateAttribute(Asn.RESUME.Clone(), startDate.copy());
        assignment.setDateAttribute(Asn.STOP.Clone(), startDate.copy());
        // Example: START is Monday 08:00 and the date is Wednesday 17:00 on a calendar with eight
        // working hours a day. The date is later, so actual start becomes Monday 08:00 and WORK
        // becomes the working time between them, three days or 24 hours.
        if (DateTimeValue.greaterThan(assignment.getDateValue(Asn.ACTUAL_FINISH),
                assignment.getDateValue(Asn.START)))
          {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                    assignment.getDateValue(Asn.START).copy());
            assignment.set(
                    Asn.WORK.Clone(), getProject()
                            .toProjectWork(assignment.getCalendarOrDefault()
                                    .getWorkTimeBetween(assignment.getDateValue(Asn.ACTUAL_START).copy(),
                                            assignment.getDateValue(Asn.ACTUAL_FINISH).copy())
                                    .copy())
                            .Clone());
          }
        else
          {
            // The date is at or before START, so the current WORK is kept and the actual start is
            // found by subtracting it, as a duration, from the new actual finish.
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                    assignment.getCalendarOrDefault()
                            .subtractDuration(assignment.getDateValue(Asn.ACTUAL_FINISH).copy(),
                                    assignment.get(Asn.WORK.Clone()).Clone())
                            .copy());
            // START follows the back-computed actual start, so start and actual start match. Split
            // parts are then rebuilt from that new start.
            assignment.setDateAttribute(Asn.START.Clone(),
                    assignment.getDateValue(Asn.ACTUAL_START).copy());
            assignment.resetSplitPartsFrom(assignment.getDateValue(Asn.START).copy());
          }
        // Runs only after dates and work are written, so the completion, variance, actual-cost and
        // overallocation steps below all read the updated values.
        createCalculator().setPercentWorkComplete(assignment, 100);
        new WorkUpdater().updateWorkVariance(assignment);
        new AssignmentCostCalculator().updateActualCosts(assignment);
        new ResourceOverallocator().persist(assignment.get(Asn.RESOURCE.Clone()));
        assignment.get(Asn.TASK.Clone()).refreshSchedule();
        // Installs a fresh accessor now that the task schedule has been refreshed.
        endOperation();
      }

    @Override
    protected void setWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // No-op guard against ACTUAL_OVERTIME_WORK, the field this method writes first.
        if (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(),
                duration.getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), duration.Clone());
        // OVERTIME_WORK is filled in from the new value only when it is zero or negative; a
        // positive overtime value is left unchanged.
        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            assignment.set(Asn.OVERTIME_WORK.Clone(), duration.Clone());
          }
        // ACTUAL_WORK is increased by the full incoming duration, not by the change from the
        // previous value. Example: 10h actual work with a 2h input gives 12h.
        assignment.set(
                Asn.ACTUAL_WORK.Clone(), getProject()
                        .toProjectWork(ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                duration.getTimeSpanValue()).copy())
                        .Clone());
        // One WorkUpdater serves both calls. Remaining overtime is updated before the work totals
        // are recalculated from it.
        WorkUpdater workCalc = new WorkUpdater();
        workCalc.updateRemainingOvertimeWork(assignment);
        workCalc.recalculateWork(assignment);
        // Partial-work and split-part data are cleared before the task's work handler finishes the
        // assignment, so it starts from the new totals.
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).createWorkHandler()
                .finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setFinishDate(ResourceAssignment assignment, DateTimeValue finishDate)
      {
        getProject().ensureCalcMode();
        // No-op guard: the date is compared with the assignment's ACTUAL_START.
        if (DateTimeValue.areEqual(assignment.getDateValue(Asn.ACTUAL_START), finishDate))
          {
            endOperation();
            return;
          }
        // The date goes through the inherited setActualStart, which sets the assignment's actual
        // start.
        setActualStart(assignment, finishDate.copy());
        // Only a task whose actual start is still unset (MIN_VALUE) gets both its actual start and
        // its start moved to this date. A task that already has an actual start keeps it.
        if (DateTimeValue.areEqual(assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.ACTUAL_START),
                DateTimeValue.MIN_VALUE))
          {
            assignment.get(Asn.TASK.Clone()).setDateAttribute(Tsk.ACTUAL_START.Clone(),
                    finishDate.copy());
            assignment.get(Asn.TASK.Clone()).setDateAttribute(Tsk.START.Clone(),
                    finishDate.copy());
          }
        // The delay is updated after the task dates are settled and before the task schedule is
        // refreshed.
        createCalculator().updateDelay(assignment);
        assignment.get(Asn.TASK.Clone()).refreshSchedule();
        endOperation();
      }

    @Override
    protected void setBudgetWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // An input equal to ACTUAL_WORK, or a negative input, ends the operation without any
        // change and without an exception.
        if (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                duration.getTimeSpanValue())
                || ValueAccumulator.lessThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.ACTUAL_WORK.Clone(), duration.Clone());
        // Actual start is pinned to the assignment's planned START.
        assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                assignment.getDateValue(Asn.START).copy());
        // WORK as it was before any change; it is read again below to decide whether the actual
        // dates are realigned.
        Duration previousWork = assignment.get(Asn.WORK.Clone()).Clone();
        // Keeps WORK at least as large as ACTUAL_WORK. Example: 6h of work with 8h of actual work
        // raises WORK to 8h.
        if (ValueAccumulator.lessThan(previousWork.getTimeSpanValue(),
                assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()))
          {
            assignment.set(Asn.WORK.Clone(), assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
          }
        new WorkUpdater().recalculateWork(assignment);
        // The result is compared with the task's actual duration, and the task's progress fields
        // are raised only when it exceeds it.
        ValueAccumulator actualOvertimeWorkBefore = createCalculator().calcActualWork(assignment, duration.Clone()).copy();
        Task task = assignment.get(Asn.TASK.Clone());
        if (ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), actualOvertimeWorkBefore))
          {
            task.set(Tsk.ACTUAL_DURATION.Clone(),
                    getProject().toProjectDuration(actualOvertimeWorkBefore.copy()).Clone());
            // Remaining duration is duration minus the new actual duration. Example: a 10d task
            // with 4d actual leaves 6d remaining.
            task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone())
                    .subtract(getProject().toProjectDuration(actualOvertimeWorkBefore.copy()).Clone()).Clone());
            // Percent complete is recomputed from the updated actual duration and the task
            // duration, then converted to an Integer.
            task.set(Tsk.PERCENT_COMPLETE.Clone(),
                    Integer.valueOf(TypeUtil.toInt(Double.valueOf(CommonUtils.percentageOfDurations(
                            task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
                            task.get(Tsk.DURATION.Clone()).Clone())), 14)));
            // The task's actual start is set only when some actual work was computed; a zero
            // result leaves it unchanged.
            if (ValueAccumulator.notEqual(actualOvertimeWorkBefore, ValueAccumulator.ZERO))
              {
                task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
                        assignment.getDateValue(Asn.START).copy());
              }
          }
        // Uses the WORK captured before the possible raise. Because ACTUAL_START was just copied
        // from START, applyActualDates takes its start branch unless START is MIN_VALUE. Example:
        // 8h previous work with an 8h input sets actual finish to actual start plus 8h.
        if (ValueAccumulator.lessOrEqual(previousWork.getTimeSpanValue(), duration.getTimeSpanValue()))
          {
            applyActualDates(assignment, assignment.getDateValue(Asn.ACTUAL_START).copy(),
                    assignment.getDateValue(Asn.ACTUAL_FINISH).copy(), duration.Clone());
          }
        // Clears partial work and split parts before the task's work handler finishes the
        // assignment with the new values.
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        task.createWorkHandler()
                .finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setAssignmentCost(ResourceAssignment assignment, CostValue cost)
      {
        getProject().ensureCalcMode();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        // The given cost is accepted only when all of these hold: there is a resource, it is
        // flagged IS_BUDGET, its TYPE is 2, and the assignment's task is the project root task.
        if (resource == null || !resource.get(Rsc.IS_BUDGET.Clone()).getValue()
                || resource.get(Rsc.TYPE.Clone()).intValue() != 2
                || !getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            // Any other case overwrites BUDGET_COST with the CostValue built here, whatever cost
            // was passed in.
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(),
                    (new CostValue(StringDecoder.decode(new byte[] {}))).copy());
          }
        else if (getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            // The cost is copied so the stored value stays separate from the argument.
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), cost.copy());
          }
        endOperation();
      }

    @Override
    protected void setActualWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        // Same gating as setAssignmentCost, except that the resource TYPE must be 1.
        if (resource == null || !resource.get(Rsc.IS_BUDGET.Clone()).getValue()
                || resource.get(Rsc.TYPE.Clone()).intValue() != 1
                || !getProject().getRootTask().equals(assignment.get(Asn.TASK.Clone())))
          {
            // Outside the accepted case, BUDGET_WORK is reset to the project's zero work value.
            assignment.set(Asn.BUDGET_WORK.Clone(), getProject().getWorkZero().Clone());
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
        getProject().ensureCalcMode();
        // No-op guard: the input is compared with DELAY, the field this method writes.
        if (ValueAccumulator.areEqual(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue(), duration.getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        // Direction check: a project scheduled from the start rejects a negative value, one
        // scheduled from the finish rejects a positive value, and zero passes both. Each rejection
        // only ends the operation.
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
        // START must be captured before it is overwritten, because the split parts are rebuilt
        // from the new start but then given this old start value.
        DateTimeValue oldStart = assignment.getDateValue(Asn.START).copy();
        // adjustStart moves the start by the delay just stored. The actual start goes through the
        // same adjustment below so the two stay in step.
        assignment.setDateAttribute(Asn.START.Clone(), assignment
                .adjustStart(assignment.getDateValue(Asn.START).copy()).copy());
        assignment.resetSplitPartsFrom(assignment.getDateValue(Asn.START).copy());
        assignment.getSplitPartsLazy().setStartValue(oldStart.copy());
        assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment
                .adjustStart(assignment.getDateValue(Asn.ACTUAL_START).copy()).copy());
        // Stop is recomputed from duration after both starts move. The task schedule is then
        // refreshed and the timephased data dropped.
        assignment.recalcStopFromDuration();
        assignment.get(Asn.TASK.Clone()).refreshSchedule();
        assignment.resetTimephasedData();
        endOperation();
      }

    @Override
    protected void setFinish(ResourceAssignment assignment, DateTimeValue finish)
      {
        getProject().ensureCalcMode();
        // No-op guard on the assignment's current FINISH.
        if (DateTimeValue.areEqual(assignment.getDateValue(Asn.FINISH), finish))
          {
            endOperation();
            return;
          }
        // The inherited setter applies the finish before the timephased data is reset and rebuilt.
        super.setFinish(assignment, finish.copy());
        assignment.resetTimephasedData();
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        // An assignment without a resource skips the overallocation pass; the contour is still
        // reapplied below.
        if (resource != null)
          {
            // The overallocator stores the resource's state and then collects its assignments.
            ResourceOverallocator overallocator = new ResourceOverallocator(true, false);
            overallocator.persist(resource);
            overallocator.collectAssignments(resource);
          }
        // The work contour is reapplied last, after the timephased data was reset.
        createCalculator().applyContour(assignment);
        endOperation();
      }

    @Override
    protected void setOvertimeWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // No-op guard against OVERTIME_WORK.
        if (ValueAccumulator.areEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(),
                duration.getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        // A zero input clears ACTUAL_OVERTIME_WORK. It also clears ACTUAL_WORK, but only when all
        // of the actual work was overtime.
        if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            if (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()))
              {
                assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().getWorkZero().Clone());
              }
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), getProject().getWorkZero().Clone());
          }
        // Example: actual work 4h, input 6h, WORK 8h. 4+6=10 is not 8, so actual overtime becomes
        // 6-4=2h, actual work becomes 4+2=6h and overtime becomes 6-2=4h.
        if (ValueAccumulator.notEqual(ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                duration.getTimeSpanValue()), assignment.get(Asn.WORK.Clone()).getTimeSpanValue()))
          {
            assignment
            .set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                    getProject().toProjectWork(ValueAccumulator.subtract(duration.getTimeSpanValue(),
                            assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()).copy())
                            .Clone());
            // Reads the ACTUAL_OVERTIME_WORK just written, so the order of these three writes
            // matters.
            assignment.set(
                    Asn.ACTUAL_WORK.Clone(),
                    getProject().toProjectWork(ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                            assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy())
                            .Clone());
            assignment.set(
                    Asn.OVERTIME_WORK.Clone(), getProject()
                            .toProjectWork(ValueAccumulator.subtract(duration.getTimeSpanValue(),
                                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())
                                    .copy())
                            .Clone());
          }
        else
          {
            // Reached when actual work plus the input equals WORK. Example: 2h actual, 6h input,
            // 8h work leaves overtime at 6h.
            assignment.set(Asn.OVERTIME_WORK.Clone(), duration.Clone());
          }
        // Remaining overtime is derived before the work totals are recalculated.
        WorkUpdater workCalc = new WorkUpdater();
        workCalc.updateRemainingOvertimeWork(assignment);
        workCalc.recalculateWork(assignment);
        createCalculator().clearPartialWork(assignment);
        assignment.get(Asn.TASK.Clone()).createWorkHandler()
                .finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setAssignmentFlag(ResourceAssignment assignment, int percent)
      {
        getProject().ensureCalcMode();
        // An input equal to the current PERCENT_WORK_COMPLETE, or outside 0 to 100, is ignored
        // without an exception.
        if (percent == assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue()
                || percent < 0 || percent > 100)
          {
            endOperation();
            return;
          }
        // The assignment's completion is set first, then the same percent is pushed to the task's
        // completion, and the task's budget cost is recomputed last.
        createCalculator().setPercentWorkComplete(assignment, percent);
        TaskProgressCalculator.updatePercentComplete((Task)assignment.get(Asn.TASK.Clone()), (double)percent);
        TaskCostHelper.updateBudgetCost(assignment.get(Asn.TASK.Clone()));
        endOperation();
      }

    @Override
    protected void setOvertimeDuration(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // No-op guard: the input is compared with REGULAR_WORK, the field this method writes.
        if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        if (ValueAccumulator.lessThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            endOperation();
            // endOperation runs before the throw, so the project reset still happens when the
            // argument is rejected.
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        // REMAINING_WORK before any change; it is the base for scaling timephased work below.
        ValueAccumulator remainingWorkBefore = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue().copy();
        // WORK and REMAINING_WORK both shift by the input minus the old REGULAR_WORK. REGULAR_WORK
        // must therefore be written last. Example: 40h work, 30h remaining, 40h regular, 32h input
        // gives 32h work and 22h remaining.
        assignment.set(
                Asn.WORK.Clone(), getProject()
                        .toProjectWork(ValueAccumulator.subtract(
                                ValueAccumulator.add(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
                                        duration.getTimeSpanValue()),
                                assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).copy())
                        .Clone());
        assignment.set(
                Asn.REMAINING_WORK.Clone(), getProject()
                        .toProjectWork(ValueAccumulator.subtract(ValueAccumulator.add(
                                assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue(),
                                duration.getTimeSpanValue()),
                                assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).copy())
                        .Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), duration.Clone());
        Task task = assignment.get(Asn.TASK.Clone());
        // Tasks whose TYPE is 1 and that have timephased data get their existing timephased work
        // scaled from the earlier remaining work; all other tasks just have partial work cleared.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 && assignment.hasAnyTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        task.createWorkHandler().finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineWork(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // No-op guard against REMAINING_OVERTIME_WORK, the field written first.
        if (ValueAccumulator.areEqual(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue(),
                duration.getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), duration.Clone());
        // Overtime is the sum of actual and remaining overtime, and regular work is WORK minus
        // that overtime. Example: 2h actual overtime, 3h input, 40h work gives 5h overtime and 35h
        // regular work.
        assignment.set(Asn.OVERTIME_WORK.Clone(),
                getProject().toProjectWork(
                        ValueAccumulator.add(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(),
                                assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue())
                        .copy())
                .Clone());
        assignment.set(
            Asn.REGULAR_WORK.Clone(),
            getProject()
                .toProjectWork(ValueAccumulator
                        .subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
                                assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue())
                        .copy())
                .Clone());
        // Percent work complete is recomputed from ACTUAL_WORK against WORK, which this method
        // leaves unchanged.
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(TypeUtil.toInt(
                        Double.valueOf(CommonUtils.percentageOfDurations(
                                assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                                assignment.get(Asn.WORK.Clone()).Clone())),
                        14)));
        // Clears partial work and split parts before the task's work handler finishes the
        // assignment.
        createCalculator().clearPartialWork(assignment);
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).createWorkHandler()
                .finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineDuration(ResourceAssignment assignment, Duration duration)
      {
        getProject().ensureCalcMode();
        // Captured before the write; used both for the no-op check and as the base for timephased
        // scaling.
        ValueAccumulator remainingWorkBefore = assignment
                .get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue().copy();
        if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), remainingWorkBefore))
          {
            endOperation();
            return;
          }
        if (ValueAccumulator.lessThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            endOperation();
            // The operation is closed before the exception leaves the method.
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        assignment.set(Asn.REMAINING_WORK.Clone(), duration.Clone());
        // Total work is actual work plus the new remaining work. Example: 10h actual and 30h input
        // give 40h for both WORK and REGULAR_WORK.
        ValueAccumulator dur =
            ValueAccumulator
                .add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                        duration.getTimeSpanValue())
                .copy();
        assignment.set(
                Asn.WORK.Clone(),
                assignment.getParentProject().toProjectWork(dur.copy()).Clone());
        assignment.set(
                Asn.REGULAR_WORK.Clone(),
                assignment.getParentProject().toProjectWork(dur.copy())
                .Clone());
        // Stop is recomputed before regular work is updated, and the percent below then reads the
        // new WORK.
        assignment.recalcStopFromDuration();
        new WorkUpdater().updateRegularWork(assignment);
        // Unlike setBaselineWork, the percentage is rounded half-to-even before the integer
        // conversion.
        assignment.set(
                Asn.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(TypeUtil.toInt(
                        Double.valueOf(MathHelper.roundToEven(
                                CommonUtils.percentageOfDurations(
                                        assignment.get(Asn.ACTUAL_WORK.Clone())
                                                .Clone(),
                                        assignment.get(Asn.WORK.Clone()).Clone()))),
                        14)));
        // Same TYPE 1 and timephased-data test as setOvertimeDuration: either scale existing
        // timephased work or clear partial work.
        if (assignment.get(Asn.TASK.Clone()).get(Tsk.TYPE.Clone()).intValue() == 1
                && assignment.hasAnyTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        assignment.get(Asn.TASK.Clone()).createWorkHandler()
                .finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setBaselineStart(ResourceAssignment assignment, DateTimeValue baseStart)
      {
        getProject().ensureCalcMode();
        // No-op guard on the assignment's current START.
        if (DateTimeValue.areEqual(assignment.getDateValue(Asn.START), baseStart))
          {
            endOperation();
            return;
          }
        // For a work-type or resourceless assignment, a start falling in a non-working gap is
        // pushed to the calendar's next working start. The adjusted date is written into baseStart
        // so the inherited setter receives it.
        if (assignment.isWorkOrNullResource()
                && assignment.getCalendarOrDefault().isInWorkingGap(baseStart.copy()))
          {
            assignment.getCalendarOrDefault().getNextWorkingStart(baseStart.copy()).copyTo(baseStart);
          }
        super.setBaselineStart(assignment, baseStart.copy());
        // Stop and timephased data are rebuilt after the inherited setter stores the start.
        assignment.recalcStopFromDuration();
        assignment.resetTimephasedData();
        endOperation();
      }

    @Override
    protected void setUnits(ResourceAssignment assignment, double units)
      {
        getProject().ensureCalcMode();
        // Near-equality is used because units are doubles; the tolerance comes from CommonUtils.
        if (CommonUtils.isNearlyEqualDouble(assignment.get(Asn.UNITS.Clone()).doubleValue(), units))
          {
            endOperation();
            return;
          }
        // The task's work handler applies the new units, so any redistribution is decided there.
        assignment.get(Asn.TASK.Clone())
                .createWorkHandler().assignUnits(assignment, units);
        endOperation();
      }

    @Override
    protected void setActualOvertimeWork(ResourceAssignment assignment, Duration actualOvertimeWork)
      {
        getProject().ensureCalcMode();
        // No-op guard: the input is compared with WORK, the field this method writes.
        if (ValueAccumulator.areEqual(actualOvertimeWork.getTimeSpanValue(),
                assignment.get(Asn.WORK.Clone()).getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        if (ValueAccumulator.lessThan(actualOvertimeWork.getTimeSpanValue(), ValueAccumulator.ZERO))
          {
            endOperation();
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
          }
        // Remaining work from before WORK changes, used as the scaling base for timephased work.
        ValueAccumulator remainingWorkBefore = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue().copy();
        assignment.set(Asn.WORK.Clone(), actualOvertimeWork.Clone());
        new WorkUpdater().recalculateWork(assignment);
        Task task = assignment.get(Asn.TASK.Clone());
        // TYPE 1 tasks with timephased data have it scaled; all others have partial work cleared.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 && assignment.hasAnyTimephasedData())
          {
            createCalculator().scaleTimephasedWork(assignment, remainingWorkBefore.copy());
          }
        else
          {
            createCalculator().clearPartialWork(assignment);
          }
        createCalculator().clearSplitParts(assignment);
        task.createWorkHandler().finishAssignment(assignment);
        endOperation();
      }

    @Override
    protected void setPercentWork(ResourceAssignment assignment, int percentWorkComplete)
      {
        getProject().ensureCalcMode();
        // No-op guard: the input is compared with WORK_CONTOUR, the field this method writes.
        if (percentWorkComplete == assignment.get(Asn.WORK_CONTOUR.Clone()).intValue())
          {
            endOperation();
            return;
          }
        super.setPercentWork(assignment, percentWorkComplete);
        assignment.set(Asn.WORK_CONTOUR.Clone(), Integer.valueOf(percentWorkComplete));
        // Timephased data is marked complete whatever the value. Only a value other than 8 leads
        // on to the recalculation below.
        createCalculator().markTimephasedComplete(assignment);
        if (percentWorkComplete != 8)
          {
            createCalculator().clearPartialWork(assignment);
            createCalculator().clearSplitParts(assignment);
            // Work is rebuilt from the timephased data. The finish is placed that much working
            // time after START, and WORK is that amount scaled by the contour value and the units.
            ValueAccumulator assWork = AssignmentTimephasedBuilder.computeAssignmentWork(assignment).copy();
            assignment
                    .setDateAttribute(
                        Asn.FINISH.Clone(),
                        assignment.getCalendarOrDefault().addWork(
                            assignment.getDateValue(Asn.START).copy(),
                            assWork.copy())
                            .copy());
            assignment
                    .set(
                        Asn.WORK.Clone(),
                        assignment.getParentProject()
                                .toProjectWork(AssignmentTimephasedBuilder.scaleWorkByContour(assWork.copy(),
                                        assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(),
                                        assignment.get(Asn.UNITS.Clone()).doubleValue()).copy())
                                .Clone());
            // The work totals are recalculated, then the task schedule is refreshed, then the root
            // and the whole project are recalculated, in that order.
            new WorkUpdater().recalculateWork(assignment);
            assignment.get(Asn.TASK.Clone()).refreshSchedule();
            getProject().getRootTask().recalculateRoot(false);
            getProject().recalculate();
          }
        endOperation();
      }

    @Override
    protected void setOvertimeRate(Resource resource, CostValue overtimeRate)
      {
        // The inherited setter stores the rate before calc mode is ensured, which is the reverse
        // of the order most assignment setters use.
        super.setOvertimeRate(resource, overtimeRate.copy());
        getProject().ensureCalcMode();
        ResourceAssignmentUpdater2 assUpd = new ResourceAssignmentUpdater2();
        // Actual costs are refreshed for every active task under the root, not only for tasks this
        // resource is assigned to.
        Iterator iterator = Task.getActiveTasks(getProject().getRootTask()).iterator();
        try
          {
            while (iterator.hasNext())
              {
                assUpd.updateActualCosts((Task)iterator.next());
              }
          }
        finally
          {
            // Runs even if a cost update throws, so a closable iterator is always disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
              {
                ((ClosableIterator)iterator).dispose();
              }
          }
        endOperation();
      }

    @Override
    protected void setStandardRate(Resource resource, CostValue standardRate)
      {
        // Same flow as setOvertimeRate: store the rate, then refresh actual costs across all
        // active tasks.
        super.setStandardRate(resource, standardRate.copy());
        getProject().ensureCalcMode();
        ResourceAssignmentUpdater2 assUpd = new ResourceAssignmentUpdater2();
        Iterator iterator = Task.getActiveTasks(getProject().getRootTask()).iterator();
        try
          {
            while (iterator.hasNext())
              {
                assUpd.updateActualCosts((Task)iterator.next());
              }
          }
        finally
          {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
              {
                ((ClosableIterator)iterator).dispose();
              }
          }
        endOperation();
      }

    @Override
    protected void setType(Resource resource, int value)
      {
        super.setType(resource, value);
        getProject().ensureCalcMode();
        // There is no equality guard here. A type value of 0 forces STANDARD_RATE_FORMAT to 6 and
        // resets the rate collections whenever the format was not already 6.
        if (value == 0 && resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != 6)
          {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(6));
            resource.getRates().resetCollections();
          }
        endOperation();
      }

    @Override
    protected void setActive(Task task, NullableBool value)
      {
        getProject().ensureCalcMode();
        // Compares the plain boolean values, so two NullableBool instances with the same value
        // count as unchanged.
        if (task.get(Tsk.IS_ACTIVE.Clone()).getValue() == value.getValue())
          {
            endOperation();
            return;
          }
        // The new flag is stored first. Calc mode is then ensured again before the root is
        // recalculated.
        super.setActive(task, value.Clone());
        getProject().ensureCalcMode();
        getProject().getRootTask().recalculateRoot(false);
        // Changes are committed between the root recalculation and the full project recalculation.
        commitChanges();
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualFinish(Task task, DateTimeValue value)
      {
        getProject().ensureCalcMode();
        // No-op guard on the task's current ACTUAL_FINISH.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_FINISH), value))
          {
            endOperation();
            return;
          }
        // After the inherited setter, the root and then the whole project are recalculated.
        super.setActualFinish(task, value.copy());
        getProject().ensureCalcMode();
        getProject().getRootTask().recalculateRoot(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualStartDate(Task task, DateTimeValue value)
      {
        getProject().ensureCalcMode();
        // No-op guard on the task's current ACTUAL_START, followed by the same recalculation chain
        // as setActualFinish.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), value))
          {
            endOperation();
            return;
          }
        super.setActualStartDate(task, value.copy());
        getProject().ensureCalcMode();
        getProject().getRootTask().recalculateRoot(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setActualWork(Task task, Duration actualWork)
      {
        getProject().ensureCalcMode();
        // An unchanged value still rolls up work from the project's root task before the operation
        // ends.
        if (ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), actualWork.getTimeSpanValue()))
          {
            (new TaskWorkCalculator()).rollUpWork(task.getParentProject().getRootTask());
            endOperation();
            return;
          }
        // A changed value is handed to the inherited setter.
        super.setActualWork(task, actualWork.Clone());
      }

    @Override
    protected void applyConstraintDate(Task task, DateTimeValue constraintDate)
      {
        // There is no equality guard, so the constraint is applied and the root and project are
        // recalculated on every call.
        super.applyConstraintDate(task, constraintDate.copy());
        getProject().ensureCalcMode();
        getProject().getRootTask().recalculateRoot(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setCost(Task task, CostValue value)
      {
        // Costs are rolled up into the parent only; the root task has no parent and skips the
        // rollup.
        super.setCost(task, value.copy());
        getProject().ensureCalcMode();
        if (task.getParentTask() != null)
          {
            task.getParentTask().rollupCosts();
          }
        endOperation();
      }

    @Override
    protected void setDeadline(Task task, DateTimeValue value)
      {
        getProject().ensureCalcMode();
        // No-op guard on the task's current DEADLINE.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.DEADLINE), value))
          {
            endOperation();
            return;
          }
        super.setDeadline(task, value.copy());
        getProject().ensureCalcMode();
        // A deadline violation marks the task critical. When there is no violation, this method
        // leaves IS_CRITICAL as it was.
        if (task.hasDeadlineViolation())
          {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
          }
        endOperation();
      }

    @Override
    protected void setDuration(Task task, Duration value)
      {
        // FINISH before the inherited setter runs; this earlier value is what the work handler
        // receives.
        DateTimeValue oldFinish = task.getDateValue(Tsk.FINISH).copy();
        super.setDuration(task, value.Clone());
        getProject().ensureCalcMode();
        task.createWorkHandler().onStartChanged(oldFinish.copy());
        // A linked task triggers a recalculation from the root. Its flag is true only when the
        // task is the root itself.
        if (task.hasLinks())
          {
            getProject().getRootTask().recalculateRoot(task.equals(getProject().getRootTask()));
          }
        else
          {
            task.recalculateRoot(false);
            task.refreshSchedule();
            // Without links, a zero duration sets actual and remaining duration to zero directly.
            // Any other duration has them recalculated.
            if (ValueAccumulator.areEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))
              {
                task.set(Tsk.ACTUAL_DURATION.Clone(), value.Clone());
                task.set(Tsk.REMAINING_DURATION.Clone(), value.Clone());
              }
            else
              {
                task.recalculateDurations();
              }
            // Dates are rolled up from the root, then slack is computed for this task alone.
            TaskRollup.calculateDates(getProject().getRootTask(), false, false);
            new SlackDateCalculator().calcSlack(task);
          }
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setFinish(Task task, DateTimeValue value)
      {
        // This guard returns without calling ensureCalcMode or endOperation.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), value))
          {
            return;
          }
        getProject().ensureCalcMode();
        // FINISH and MANUAL_FINISH are set together, and the start is then derived back from the
        // new finish.
        task.setDateAttribute(Tsk.FINISH.Clone(), value.copy());
        task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), value.copy());
        task.computeStartFromFinish();
        // For the root task, the finish is also stored as the project's finish date.
        if (getProject().getRootTask().equals(task))
          {
            getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), task.getDateValue(Tsk.FINISH).copy());
          }
        // A non-summary task whose finish now differs from its parent's finish gets a schedule
        // constraint before the recalculation.
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && task.getParentTask() != null
                && DateTimeValue.notEqual(task.getDateValue(Tsk.FINISH), task.getParentTask().getDateValue(Tsk.FINISH)))
          {
            setScheduleConstraint(task);
          }
        getProject().getRootTask().recalculateRoot(task.equals(getProject().getRootTask()));
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setFixedCost(Task task, double value)
      {
        // Same flow as setCost: store the value, then roll costs up into the parent when one
        // exists.
        super.setFixedCost(task, value);
        getProject().ensureCalcMode();
        if (task.getParentTask() != null)
          {
            task.getParentTask().rollupCosts();
          }
        endOperation();
      }

    @Override
    protected void setLevelingDelay(Task task, Duration value)
      {
        getProject().ensureCalcMode();
        // No-op guard on the current LEVELING_DELAY, followed by root and project recalculation
        // once the value is stored.
        if (ValueAccumulator.areEqual(value.getTimeSpanValue(), task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        super.setLevelingDelay(task, value.Clone());
        getProject().ensureCalcMode();
        getProject().getRootTask().recalculateRoot(false);
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setCompletion(Task task, int completionPercentage)
      {
        getProject().ensureCalcMode();
        // The inherited setter runs before the leaf check. Only a task with no children triggers a
        // work rollup from the project root.
        super.setCompletion(task, completionPercentage);
        if (task.getChildren().size() == 0)
          {
            (new TaskWorkCalculator()).rollUpWork(task.getParentProject().getRootTask());
          }
        endOperation();
      }

    @Override
    protected void setStartDate(Task task, DateTimeValue startDate)
      {
        getProject().ensureCalcMode();
        // Reassigns the parameter to a copy, so the copyTo calls below write into this method's
        // own value rather than the argument passed in.
        startDate = (startDate.copy());
        // The no-op check uses the date as given, before it is moved onto working time.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.START), startDate))
          {
            endOperation();
            return;
          }
        Calendar calendar = task.getEffectiveCalendar();
        // Move the start onto working time
        (calendar.containsWorkingTime(startDate.copy()) ? startDate
                : calendar.getNextWorkingStart(startDate.copy())).copyTo(startDate);
        // Example: the date lands on Monday 00:00, the calendar is not 24-hour, the project start
        // time is 08:00 and the default start time is 08:00. The date becomes Monday 08:00.
        if (ValueAccumulator.areEqual(startDate.getTimeOfDay(), ValueAccumulator.ZERO) && !calendar.is24HourEveryDay() && ValueAccumulator.notEqual(
                startDate.getTimeOfDay(),
                getProject().getDateValue(Prj.START_DATE).getTimeOfDay()))
          {
            startDate.add(getProject().getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(startDate);
          }
        // START and MANUAL_START are set together. The finish is then derived from the duration,
        // and slack is computed before the constraints are applied.
        task.setDateAttribute(Tsk.START.Clone(), startDate.copy());
        task.setDateAttribute(Tsk.MANUAL_START.Clone(), startDate.copy());
        task.computeFinishFromDuration();
        new SlackDateCalculator().calcSlack(task);
        // For the root task, the start is also stored as the project's start date.
        if (getProject().getRootTask().equals(task))
          {
            getProject().setDateAttribute(Prj.START_DATE.Clone(), task.getDateValue(Tsk.START).copy());
          }
        applyStartConstraint(task);
        // Linked tasks recalculate from the root. Unlinked tasks recalculate locally and then roll
        // dates up with the first flag true, unlike setDuration.
        if (task.hasLinks())
          {
            getProject().getRootTask().recalculateRoot(task.equals(getProject().getRootTask()));
          }
        else
          {
            task.recalculateRoot(task.equals(getProject().getRootTask()));
            TaskRollup.calculateDates(getProject().getRootTask(), true, false);
          }
        getProject().recalculate();
        endOperation();
      }

    @Override
    protected void setWork(Task task, Duration value)
      {
        getProject().ensureCalcMode();
        // WORK before the change; it is compared with the input and later passed to the work
        // handler.
        Duration originalWork = task.get(Tsk.WORK.Clone()).Clone();
        if (ValueAccumulator.areEqual(originalWork.getTimeSpanValue(), value.getTimeSpanValue()))
          {
            endOperation();
            return;
          }
        super.setWork(task, value.Clone());
        getProject().ensureCalcMode();
        // The work handler receives the earlier work value, so it can adjust from the old total to
        // the new one.
        task.createWorkHandler().onDurationChanged(
            originalWork.getTimeSpanValue().copy());
        // Summary tasks skip the root recalculation here; other tasks trigger it once their work
        // changes.
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
          {
            task.getParentProject().getRootTask().recalculateRoot(false);
          }
        endOperation();
      }
  }
