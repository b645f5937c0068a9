/*
 * Responds to edits of assignment, resource and task fields by rewriting the dependent fields and
 * re-running the schedule, work and cost calculations. A typical handler calls
 * getProject().ensureCalcMode() and compares the incoming value with the stored one. When they
 * match, it calls endChange() and returns without writing. Otherwise it writes the field and its
 * companions, passes the object to helpers such as WorkUpdater, a ScheduleUpdater from
 * createNotifier(), the task's work handler or the root-task recalculation, and then calls
 * endChange(). The three get...Field methods adapt getAssignmentValue, getResourceValue and
 * getTaskValue, which report through a flag array, to the Object[] result convention. Data is
 * shared through the project, tasks, assignments and resources, which are reached from the
 * arguments or from getProject().
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ActualsUpdater extends FieldHandler {
    /**
     * Reports this handler as enabled unconditionally; no field or project state is consulted.
     */
    @Override
    boolean isEnabled() {
        return true;
    }

    /**
     * Fills in whichever end of the assignment's actual span is missing, using its own calendar or
     * the default one. DateTimeValue.MIN_VALUE marks an unset date. When the actual start is set,
     * the actual finish becomes that start plus span. Only when the start is unset but the finish
     * is set does the actual start become the finish minus span as work time. When neither is set,
     * nothing is written.
     */
    private void applyActualSpan(ResourceAssignment assignment, DateTimeValue actualStart, DateTimeValue actualFinish, Duration span) {
        if (DateTimeValue.greaterThan(actualStart, DateTimeValue.MIN_VALUE)) {
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), // DateTimeValue
                    assignment.getCalendarOrDefault().addDuration(actualStart.copy(), span.Clone()).copy());
        } else if (DateTimeValue.greaterThan(actualFinish, DateTimeValue.MIN_VALUE)) {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), // DateTimeValue
                    assignment.getCalendarOrDefault().subtractWork(actualFinish.copy(), span.getTimeSpanValue().copy(), assignment.getCalendarOrDefault()).copy());
        }
    }

    /**
     * The value goes into result[0], and the flag reported by getAssignmentValue through the
     * one-element array becomes the return value. The caller must supply a result array with at
     * least one slot.
     */
    @Override
    public boolean getAssignmentField(ResourceAssignment assignment, byte field, Object[] result) {
        int flagIdx = 0;
        boolean[] outFlag = { false };
        result[0] = getAssignmentValue(assignment, field, outFlag);
        return outFlag[0];
    }

    /**
     * Builds a new ScheduleUpdater on each call, so a handler that calls this several times works
     * with a separate instance each time.
     */
    protected ScheduleUpdater createNotifier() { return new ScheduleUpdater(); }

    @Override
    public boolean getResourceField(Resource resource, byte field, Object[] result) {
        int flagIdx = 0;
        boolean[] outFlag = { false };
        result[flagIdx] = getResourceValue(resource, field, outFlag);
        return outFlag[flagIdx];
    }

    @Override
    public boolean getTaskField(Task task, byte field, Object[] result) {
        int flagIdx = 0;
        boolean[] outFlag = { false };
        result[flagIdx] = getTaskValue(task, field, outFlag);
        return outFlag[flagIdx];
    }

    /**
     * The early-exit test and every write here use the actual finish. The incoming value becomes
     * the actual finish, finish, resume and stop dates. How actual start and work are then derived
     * depends on whether that date falls after the current start.
     */
    @Override
    protected void onAssignmentStartChanged(ResourceAssignment assignment, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(assignment.getValueInternal(Asn.ACTUAL_FINISH), value)) {
            endChange();
            return;
        }
        assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), // DateTimeValue
                value.copy());
        assignment.setDateAttribute(Asn.FINISH.Clone(), // DateTimeValue
                value.copy());
        assignment.setDateAttribute(Asn.RESUME.Clone(), // DateTimeValue
                value.copy());
        assignment.setDateAttribute(Asn.STOP.Clone(), // DateTimeValue
                value.copy());
        // When the new actual finish is later than the start, the start is kept as the actual
        // start and Work is recomputed from the calendar's working time between the two. For
        // example, if the calendar counts 8 working hours between them, Work becomes 8 hours in
        // project units.
        if (DateTimeValue.greaterThan(assignment.getValueInternal(Asn.ACTUAL_FINISH), assignment.getValueInternal(Asn.START))) {
            assignment.putValue(Asn.ACTUAL_START.Clone(), // DateTimeValue
                    assignment.getDateValue(Asn.START).copy()); // DateTimeValue
            assignment.set(Asn.WORK.Clone(), getProject().toProjectWork(assignment.getCalendarOrDefault().getWorkTimeBetween(assignment.getDateValue(Asn.ACTUAL_START).copy(), assignment.getDateValue(Asn.ACTUAL_FINISH).copy())).Clone());
        } else {
            assignment.putValue(Asn.ACTUAL_START.Clone(), // DateTimeValue
                    assignment.getCalendarOrDefault().subtractDuration(assignment.getDateValue(Asn.ACTUAL_FINISH).copy(), assignment.get(Asn.WORK.Clone()).Clone()).copy());
            assignment.putValue(Asn.START.Clone(), // DateTimeValue
                    assignment.getDateValue(Asn.ACTUAL_START).copy()); // DateTimeValue
            assignment.resetSplitPartsFrom(assignment.getDateValue(Asn.START).copy());

        }
        // The dates are settled first, so the assignment is then marked 100 percent complete.
        // Actual costs, resource totals and the task schedule are refreshed from those final
        // dates.
        createNotifier().setPercentComplete(assignment, 100);
        AssignmentCostCalculator.updateActualCosts(assignment);
        ResourceUtils.processResource(assignment.getResource());
        assignment.getTask().refreshSchedule();
        endChange();
    }

    /**
     * The equality check and the first write use the actual overtime work. The incoming value is
     * added to the existing actual work rather than replacing it. For example, actual work of 10h
     * and a value of 2h give 600 + 120 = 720 minutes, stored as 12h.
     */
    @Override
    protected void onAssignmentActualWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(
                assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), value
                        .getTimeSpanValue()))) {
            endChange();
            return;
        }
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
        // Overtime work is only seeded from the value when it is zero or below, so an existing
        // positive overtime amount is kept.
        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            assignment.set(Asn.OVERTIME_WORK.Clone(), value.Clone());
        }
        assignment.set(
                Asn.ACTUAL_WORK.Clone(),
                getProject().getDuration(
                        ValueAccumulator.add(
                                assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue())
                                .getTotalMinutes()).Clone());
        // Remaining overtime and total work are recomputed before regular work and split parts, so
        // that the final finishAssignment call sees consistent totals.
        WorkUpdater.updateRemainingOvertimeWork(assignment);
        WorkUpdater.recalculateWork(assignment);
        createNotifier().updateRegularWork(assignment);
        createNotifier().clearSplitParts(assignment);
        assignment.getTask().createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * The comparison uses the assignment's actual start. setActualStart writes it, and the task's
     * start dates are adjusted only in the case described below.
     */
    @Override
    protected void onAssignmentFinishChanged(ResourceAssignment assignment, DateTimeValue value) {
        getProject().ensureCalcMode();
        if (DateTimeValue.areEqual(assignment.getValueInternal(Asn.ACTUAL_START), value)) {
            endChange();
            return;
        }
        setActualStart(assignment, value.copy());
        // the task takes the assignment's actual start when it has none yet
        if (DateTimeValue.areEqual(assignment.getTask().getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            assignment.getTask().setDateAttribute(Tsk.ACTUAL_START.Clone(), // DateTimeValue
                    value.copy());
            assignment.getTask().setDateAttribute(Tsk.START.Clone(), // DateTimeValue
                    value.copy());
        }
        // The notifier recomputes the assignment's actual-derived fields before the task schedule
        // is refreshed from them.
        createNotifier().updateActuals(assignment);
        assignment.getTask().refreshSchedule();
        endChange();
    }

    /**
     * Writes the incoming value as actual work. A value equal to the current actual work, or a
     * negative one, ends the change without writing anything and without raising an error.
     */
    @Override
    protected void onAssignmentWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(
                assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue()))
                || (ValueAccumulator.lessThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
            endChange();
            return;
        }
        assignment.set(Asn.ACTUAL_WORK.Clone(), value.Clone());
        assignment.putValue(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());
        // Work is captured before it may be raised to match actual work. The comparison near the
        // end therefore uses the original work. For example, with work of 8h and a value of 10h,
        // Work is raised to 10h, yet 8h <= 10h still triggers applyActualSpan.
        Duration workSnapshot = assignment.get(Asn.WORK.Clone()).Clone();
        if (ValueAccumulator.lessThan(workSnapshot.getTimeSpanValue(), assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue())) {
            assignment.set(Asn.WORK.Clone(), assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
        }
        WorkUpdater.recalculateWork(assignment);
        // calcWorkForDuration returns both the date at which the given work is reached and the
        // elapsed span needed to reach it. The date becomes the stop, and the span drives the
        // task's actual duration below.
        ResourceAssignmentHelper.WorkSpan calcResult = ResourceAssignmentHelper.calcWorkForDuration(assignment, value.Clone()).copy();
        ValueAccumulator spanRaw = calcResult.getDuration().copy();
        assignment.setDateAttribute(Asn.STOP.Clone(), // DateTimeValue
                calcResult.getDate().copy());
        // Resume is moved to the next working start only when the value exceeds the work stored
        // after recalculateWork. Otherwise the assignment resumes at the stop date itself.
        DateTimeValue resumeDate = (ValueAccumulator.greaterThan(value.getTimeSpanValue(), assignment.get(Asn.WORK.Clone()).getTimeSpanValue())
                ? assignment.getCalendarOrDefault().nextWorkingStart((calcResult.getDate().copy()))
                : calcResult.getDate()).copy();
        assignment.setDateAttribute(Asn.RESUME.Clone(), // DateTimeValue
                resumeDate.copy());
        Task task = assignment.getTask();
        // The task's actual duration only ever grows here. When the span exceeds it, the actual
        // duration becomes the span and the remaining duration becomes duration minus span, so 40h
        // minus 10h gives 30h. The percent complete is then recomputed from the two durations.
        if (ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), spanRaw)) {
            task.set(Tsk.ACTUAL_DURATION.Clone(), getProject().getDuration(spanRaw.getTotalMinutes()).Clone());
            task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).subtract(getProject().getDuration(spanRaw.getTotalMinutes()).Clone()).Clone());
            task.set(Tsk.PERCENT_COMPLETE.Clone(),
                (Integer)TypeUtil.toInt((Double)CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), task.get(Tsk.DURATION.Clone()).Clone()), 14));
            // A zero span leaves the task's actual start untouched, so that completing no time
            // does not mark the task as started.
            if (ValueAccumulator.notEqual(spanRaw, ValueAccumulator.ZERO)) {
                task.putValue(Tsk.ACTUAL_START.Clone(), // DateTimeValue
                        assignment.getDateValue(Asn.START).copy()); // DateTimeValue
            }
        }
        // Only when the reported work covers all of the original work does the assignment get a
        // full actual span, with value used as the span length.
        if (ValueAccumulator.lessOrEqual(workSnapshot.getTimeSpanValue(), value.getTimeSpanValue())) {
            applyActualSpan(assignment, assignment.getDateValue(Asn.ACTUAL_START).copy(), assignment.getDateValue(Asn.ACTUAL_FINISH).copy(), value.Clone());
        }
        createNotifier().updateRegularWork(assignment);
        createNotifier().clearSplitParts(assignment);
        task.createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * The incoming cost is stored only when all of these hold: a resource is present, it is
     * flagged as budget, its type is 2, and the assignment belongs to the project's root task. Any
     * other combination overwrites the field with a CostValue built from a decoded constant
     * instead of value.
     */
    @Override
    protected void setBudgetCost(ResourceAssignment assignment, CostValue value) {
        getProject().ensureCalcMode();
        Resource resource = assignment.getResource();
        if (resource == null || (!(resource.get(Rsc.IS_BUDGET.Clone())).getValue() || resource.get(Rsc.TYPE.Clone()).intValue() != 2) || !getProject().getRootTask().equals(assignment.getTask())) {
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), (new CostValue(StringDecoder.decode(new byte[] {
                      }))).copy());

        } else if ((getProject().getRootTask().equals(assignment.getTask()))) {
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), // CostValue
                    value.copy());
        }
        endChange();
    }

    /**
     * Budget work follows the same rule as budget cost, except that the resource type must be 1.
     * Any other combination stores the project's zero duration.
     */
    @Override
    protected void onAssignmentOvertimeWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        Resource resource = assignment.getResource();
        if (resource == null || (!(resource.get(Rsc.IS_BUDGET.Clone())).getValue() || resource.get(Rsc.TYPE.Clone()).intValue() != 1) || !getProject().getRootTask().equals(assignment.getTask())) {
            assignment.set(Asn.BUDGET_WORK.Clone(), getProject().getDurationZero().Clone());
        } else if (getProject().getRootTask().equals(assignment.getTask())) {
            assignment.set(Asn.BUDGET_WORK.Clone(), value.Clone());
        }
        endChange();
    }

    /**
     * The comparison and the stored field are DELAY. A negative value is ignored when the project
     * schedules from start, and a positive one when it schedules from finish, with no error either
     * way. Zero is accepted in both modes.
     */
    @Override
    protected void onRegularWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue(), value.getTimeSpanValue())) || (getProject()
                .get(Prj.SCHEDULE_FROM_START.Clone()).getValue() && value.toDouble() < 0)
                || (!getProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() && value.toDouble() > 0)) {
            endChange();
            return;
        }
        assignment.set(Asn.DELAY.Clone(), value.Clone());
        // The previous start is captured before adjustStart moves it. The split parts are rebuilt
        // from the new start, but their start value is then set back to the old one. The actual
        // start is shifted through the same adjustStart.
        DateTimeValue preStart = assignment.getDateValue(Asn.START).copy(); // DateTimeValue
        assignment.putValue(Asn.START.Clone(), // DateTimeValue
                assignment.adjustStart(assignment.getDateValue(Asn.START).copy()).copy());
        assignment.resetSplitPartsFrom(assignment.getDateValue(Asn.START).copy());
        assignment.getSplitPartsLazy().setStartValue(preStart.copy()); // DateTimeValue
        assignment.putValue(Asn.ACTUAL_START.Clone(), assignment.adjustStart(assignment.getDateValue(Asn.ACTUAL_START).copy()).copy());
        // After the start moves, the stop is recomputed from the duration, the task schedule is
        // refreshed and the timephased data is reset, so nothing keeps dates from before the
        // delay.
        assignment.recalcStopFromDuration();
        assignment.getTask().refreshSchedule();
        assignment.resetTimephasedData();
        endChange();
    }

    @Override
    protected void setFinish(ResourceAssignment assignment, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(assignment.getValueInternal(Asn.FINISH), value)) {
            endChange();
            return;
        }
        // The base class stores the finish first. The timephased data is then reset so that it is
        // rebuilt against the new date.
        super.setFinish(assignment, value.copy());
        assignment.resetTimephasedData();
        Resource resource = assignment.getResource();
        // Assignments without a resource skip resource processing and levelling, but they are
        // still finalized.
        if (resource != null) {
            ResourceUtils.processResource(resource);
            CalendarUtil.levelResource(resource);
        }
        createNotifier().finalizeAssignment(assignment);
        endChange();
    }

    /**
     * The early-exit comparison uses OVERTIME_WORK. A zero value clears actual overtime work. It
     * also clears actual work when actual work equals actual overtime, meaning all of the actual
     * work was overtime.
     */
    @Override
    protected void onRemainingWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), value
                    .getTimeSpanValue()))) {
            endChange();
            return;
        }
        if ((ValueAccumulator.areEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
            if (ValueAccumulator.areEqual(
                    assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), assignment.get(
                            Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())) {
                assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().getDurationZero().Clone());
            }
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), getProject().getDurationZero().Clone());
        }
        // When actual work plus value stays below Work, the value is split into actual and
        // scheduled overtime. For example, with Work 40h, actual 10h and value 20h: 10 + 20 = 30 <
        // 40, so actual overtime is 20 - 10 = 10h, actual work becomes 10 + 10 = 20h, and overtime
        // becomes 20 - 10 = 10h. Each step reads the field written by the step before, so their
        // order matters.
        if (ValueAccumulator.lessThan(ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue()),assignment.get(Asn.WORK.Clone()).getTimeSpanValue())) {
            assignment.set(
                    Asn.ACTUAL_OVERTIME_WORK.Clone(),
                    getProject().getDuration(
                            ValueAccumulator.subtract(value.getTimeSpanValue(), assignment
                                    .get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()).getTotalMinutes()).Clone());
            assignment.set(
                    Asn.ACTUAL_WORK.Clone(),
                    getProject().getDuration(
                            ValueAccumulator.add(
                                    assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone())
                                            .getTimeSpanValue()).getTotalMinutes()).Clone());
            assignment.set(
                    Asn.OVERTIME_WORK.Clone(),
                    getProject().getDuration(
                            ValueAccumulator.subtract(value.getTimeSpanValue(), assignment
                                    .get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())
                                    .getTotalMinutes()).Clone());
        } else {
           // When the sum reaches or exceeds Work, the value is taken as overtime work unchanged.
           assignment.set(Asn.OVERTIME_WORK.Clone(), value.Clone());
        }
        WorkUpdater.updateRemainingOvertimeWork(assignment);
        WorkUpdater.recalculateWork(assignment);
        createNotifier().updateRegularWork(assignment);
        assignment.getTask().createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * The comparison uses PERCENT_WORK_COMPLETE. Values outside 0 to 100 are silently ignored. An
     * accepted value is applied to the assignment, then to its task, then to the task's ancestors,
     * in that order.
     */
    @Override
    protected void onAssignmentIntChanged(ResourceAssignment assignment, int percentageComplete) {
        getProject().ensureCalcMode();
        if (percentageComplete != assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() && (percentageComplete >= 0 && percentageComplete <= 100)) {
            createNotifier().setPercentComplete(assignment, percentageComplete);
            TaskProgressCalculator.applyPercentComplete(assignment.getTask(), (double) percentageComplete);
            TaskProgressCalculator.refreshParentTasks(assignment.getTask());
        }

        endChange();
    }

    /**
     * The comparison uses REGULAR_WORK. A negative value first closes the change with endChange()
     * and then throws, so the change bracket is not left open when the exception propagates.
     */
    @Override
    protected void onAssignmentOvertimeChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(value.getTimeSpanValue(), assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()))) {
            endChange();
            return;
        }
        if ((ValueAccumulator.lessThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
            endChange();
            throw new ArgumentException(StringDecoder.decode(new byte[] {
                }));
        }
        // Remaining work is captured before any write so that scaleTimephasedWork can rescale from
        // the old amount. Work and remaining work each move by value minus the old regular work,
        // which must be read before REGULAR_WORK is overwritten. For example, work 40h, remaining
        // 20h, regular 30h and value 35h give work 45h and remaining 25h.
        ValueAccumulator old = (assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue()).copy();
        assignment.set(Asn.WORK.Clone(),
                getProject().getDuration(
                        ValueAccumulator.subtract(
                                ValueAccumulator.add(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue()),
                                assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).getTotalMinutes()).Clone());
        assignment.set(Asn.REMAINING_WORK.Clone(), getProject().getDuration(ValueAccumulator.subtract(
                        ValueAccumulator.add(assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue()),
                        assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).getTotalMinutes()).Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), value.Clone());
        Task task = assignment.getTask();
        // Tasks of type 1 that already have cached timephased data have that data scaled. All
        // other cases rebuild regular work instead.
        if (((task.get(Tsk.TYPE.Clone())).intValue() == 1)
                && assignment.hasTimephasedCache())
            createNotifier().scaleTimephasedWork(assignment, old);
         else {
            createNotifier().updateRegularWork(assignment);
        }
        createNotifier().clearSplitParts(assignment);
        task.createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    @Override
    protected void onRemainingOvertimeWorkChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(
                assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue())) {
            endChange();
            return;
        }
        // Overtime work is rebuilt as actual plus remaining overtime, and regular work as Work
        // minus overtime. For example, 2h actual and 3h remaining overtime with Work 40h give
        // overtime 5h and regular work 35h. Percent work complete is then recomputed from actual
        // work and Work.
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
        assignment.set(Asn.OVERTIME_WORK.Clone(),
                getProject().getDuration(
                        ValueAccumulator.add(
                                assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), assignment.get(
                                        Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue())
                                .getTotalMinutes()).Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), getProject().getDuration(ValueAccumulator.subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue()).getTotalMinutes()).Clone());
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                (Integer)TypeUtil.toInt((Double)CollectionUtil.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone()), 14));

        createNotifier().updateRegularWork(assignment);
        createNotifier().clearSplitParts(assignment);
        assignment.getTask().createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * The comparison and the first write use REMAINING_WORK, and the previous amount is kept for
     * the timephased scaling below. A negative value closes the change and then throws.
     */
    @Override
    protected void onAssignmentDelayChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        ValueAccumulator old = (assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue()).copy();
        if (ValueAccumulator.areEqual(
                value.getTimeSpanValue(), old)) {
            endChange();
            return;
        }

        if ((ValueAccumulator.lessThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
            endChange();
            throw new ArgumentException(StringDecoder.decode(new byte[] {
                }));
        }

        assignment.set(Asn.REMAINING_WORK.Clone(), value.Clone());
        // Work and regular work are both reset to actual work plus the new remaining work. For
        // example, 10h actual and 30h remaining give 40h. WorkUpdater then re-derives regular
        // work. Percent work complete is rounded to even before conversion to int.
        ValueAccumulator sum = ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), value
                .getTimeSpanValue()).copy();
        assignment.set(Asn.WORK.Clone(), (assignment.getParentProject()).getDuration(sum.getTotalMinutes()).Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), (assignment.getParentProject()).getDuration(sum.getTotalMinutes()).Clone());
        assignment.recalcStopFromDuration();
        WorkUpdater.updateRegularWork(assignment);

        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                (Integer)TypeUtil.toInt((Double)MathHelper.roundToEven((Double)CollectionUtil.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone())), 14));
        Task task = assignment.getTask();
        if (((task.get(Tsk.TYPE.Clone())).intValue() == 1)
                && assignment.hasTimephasedCache())
            createNotifier().scaleTimephasedWork(assignment, old);
         else
            createNotifier().updateRegularWork(assignment);

        createNotifier().clearSplitParts(assignment);
        assignment.getTask().createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * For work assignments, or ones without a resource, a start that falls in off-hours of the
     * effective calendar is moved to the next working start. copyTo writes that date into the
     * caller's value object itself. The stop and timephased data are then recomputed from the
     * stored start.
     */
    @Override
    protected void setStart(ResourceAssignment assignment, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(assignment.getValueInternal(Asn.START), value)) {
            endChange();
            return;
        }
        if (assignment.isWorkOrNullResource() && (assignment.getEffectiveCalendar()).isOffHours(value.copy())) {
            (assignment.getEffectiveCalendar()).nextWorkingStart(value.copy()).copyTo(value);
        }
        super.setStart(assignment, value.copy());
        assignment.recalcStopFromDuration();
        assignment.resetTimephasedData();
        endChange();
    }

    /**
     * Changes smaller than CollectionUtil.nearlyEqual's tolerance against UNITS are ignored. Other
     * values are handed to the task's work handler, which applies the units.
     */
    @Override
    protected void onAssignmentValueChanged(ResourceAssignment assignment, double value) {
        getProject().ensureCalcMode();
        if ((CollectionUtil.nearlyEqual((assignment.get(Asn.UNITS.Clone())).doubleValue(), value))) {
            endChange();
            return;
        }
        Task task = assignment.getTask();
        task.createWorkHandler().assignUnits(assignment, value);
        endChange();
    }

    /**
     * The comparison uses WORK. A negative value closes the change and throws. Remaining work is
     * captured before Work is overwritten, so that scaleTimephasedWork gets the pre-change amount.
     */
    @Override
    protected void onAssignmentDurationChanged(ResourceAssignment assignment, Duration value) {
        getProject().ensureCalcMode();
        if ((ValueAccumulator.areEqual(value.getTimeSpanValue(), assignment.get(Asn.WORK.Clone()).getTimeSpanValue()))) {
            endChange();
            return;
        }
        if ((ValueAccumulator.lessThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
            endChange();
            throw new ArgumentException(StringDecoder.decode(new byte[] {
                }));

        }
        ValueAccumulator old = (assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue()).copy();
        assignment.set(Asn.WORK.Clone(), value.Clone());
        WorkUpdater.recalculateWork(assignment);
        Task task = assignment.getTask();
        if (((task.get(Tsk.TYPE.Clone())).intValue() == 1)
                && assignment.hasTimephasedCache())
            createNotifier().scaleTimephasedWork(assignment, old);
         else
            createNotifier().updateRegularWork(assignment);
        createNotifier().clearSplitParts(assignment);
        task.createWorkHandler().finishAssignment(assignment);
        endChange();
    }

    /**
     * The comparison and the stored field are WORK_CONTOUR. The assignment is marked clean and its
     * timephased data is flagged in every case. The rest of the recalculation is skipped when the
     * value is 8.
     */
    @Override
    protected void onAssignmentCountChanged(ResourceAssignment assignment, int value) {
        getProject().ensureCalcMode();
        if ((value == assignment.get(Asn.WORK_CONTOUR.Clone()).intValue())) {
            endChange();
            return;
        }
        super.onAssignmentCountChanged(assignment, value);
        assignment.set(Asn.WORK_CONTOUR.Clone(), value);
        assignment.setDirty(false);
        createNotifier().markTimephasedData(assignment);
        if (value != 8) {
            createNotifier().updateRegularWork(assignment);
            createNotifier().clearSplitParts(assignment);
            // Work is first derived from units and used to place the finish by adding that work to
            // the start on the calendar. Work is then replaced by the contour-adjusted amount,
            // after which the task, the root and the task/assignment sync are refreshed.
            ValueAccumulator workVal = (TimephasedWorkCalculator.getWorkFromUnits(assignment)).copy();
            assignment.putValue(Asn.FINISH.Clone(), // DateTimeValue
                    (assignment.getCalendarOrDefault()).addWork(assignment.getDateValue(Asn.START).copy(), workVal.copy()).copy());
            assignment.set(
                    Asn.WORK.Clone(),
                    (assignment.getParentProject()).getDuration(
                            TimephasedWorkCalculator.applyWorkContour(workVal.copy(), assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(), assignment.get(Asn.UNITS.Clone()).doubleValue()).getTotalMinutes()).Clone());
            WorkUpdater.recalculateWork(assignment);
            (assignment.getTask()).refreshSchedule();
            (getProject().getRootTask()).recalculateRoot(false);
            getProject().syncTasksAndAssignments();
        }
        endChange();
    }

    /**
     * No equality check is made, so the flag and the format are rewritten on every call. When the
     * task is estimated, the current duration format code is passed through denormalizeCode;
     * otherwise it is passed through normalizeCode.
     */
    @Override
    protected void setEstimated(Task task, NullableBool action) {
        getProject().ensureCalcMode();
        task.set(Tsk.IS_ESTIMATED.Clone(), action.Clone());
        task.set(Tsk.DURATION_FORMAT.Clone(),
                Byte.valueOf(((action.getValue())
                    ? ByteConverter.denormalizeCode((task.get(Tsk.DURATION_FORMAT.Clone())).byteValue())
                    : ByteConverter.normalizeCode((task.get(Tsk.DURATION_FORMAT.Clone())).byteValue()))));

        endChange();
    }

    /**
     * The base class stores the rate before costs are rolled up for every active task under the
     * root. There is no equality check, so each call repeats the rollup.
     */
    @Override
    protected void setOvertimeRate(Resource resource, CostValue value) {
        super.setOvertimeRate(resource, value.copy());
        getProject().ensureCalcMode();

        {
            Iterator iterator = Task.getActiveTasks(getProject().getRootTask()).iterator();
            try {

                while (iterator.hasNext()) {
                    TaskCalculator.rollUpCosts((Task)iterator.next());
                }
            }
            finally {
                // Disposal sits in finally so that a closable iterator is released even if
                // rollUpCosts throws midway.
                if(TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator)iterator).dispose();

            }
        }
        endChange();
    }

    /**
     * The base class stores the rate, and costs are then rolled up for every active task, exactly
     * as for the overtime rate.
     */
    @Override
    protected void setStandardRate(Resource resource, CostValue value) {
        super.setStandardRate(resource, value.copy());
        getProject().ensureCalcMode();

        {
            Iterator iterator = Task.getActiveTasks(getProject().getRootTask()).iterator();
            try {

                while (iterator.hasNext()) {
                    TaskCalculator.rollUpCosts((Task)iterator.next());
                }
            }
            finally {
                if(TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator)iterator).dispose();

            }
        }
        endChange();
    }

    @Override
    protected void setResourceType(Resource resource, int value) {
        super.setResourceType(resource, value);
        getProject().ensureCalcMode();

        // Switching the resource to type 0 forces the standard rate format to 6 and resets the
        // rate collections. Other types, or a format that is already 6, leave both untouched.
        if (value == 0 && (resource.get(Rsc.STANDARD_RATE_FORMAT.Clone())).intValue() != 6) {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(6));
            resource.getRates().resetCollections();
        }
        endChange();
    }

    /**
     * Only the boolean values are compared. An actual change triggers recalculation of the root, a
     * full recalculate() and a sync of tasks and assignments.
     */
    @Override
    protected void setActive(Task task, NullableBool value) {
        getProject().ensureCalcMode();
        if ((task.get(Tsk.IS_ACTIVE.Clone())).getValue() == value.getValue()) {
            endChange();
            return;
        }
        super.setActive(task, value.Clone());
        getProject().ensureCalcMode();
        (getProject().getRootTask()).recalculateRoot(false);
        recalculate();
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setActualFinish(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_FINISH), value)) {
            endChange();
            return;
        }
        // After the base class stores the actual finish, the root is recalculated and tasks and
        // assignments are synced.
        super.setActualFinish(task, value.copy());
        getProject().ensureCalcMode();
        (getProject().getRootTask()).recalculateRoot(false);
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setActualStartDate(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_START), value)) {
            endChange();
            return;
        }
        // Same sequence as for the actual finish: store through the base class, recalculate the
        // root, then sync.
        super.setActualStartDate(task, value.copy());
        getProject().ensureCalcMode();
        (getProject().getRootTask()).recalculateRoot(false);
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setActualWork(Task task, Duration value) {
        getProject().ensureCalcMode();
        // An unchanged value still rolls work up from the root before ending the change. A
        // different value is handed to the base implementation.
        if (ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), value.getTimeSpanValue())) {
            TaskWorkRollup.rollUpWork(task.getParentProject().getRootTask());
            endChange();
            return;
        }
        super.setActualWork(task, value.Clone());
    }

    @Override
    protected void setConstraintDate(Task task, DateTimeValue value) {
        // No equality check is made, so every call re-stores the date, recalculates the root and
        // syncs.
        super.setConstraintDate(task, value.copy());
        getProject().ensureCalcMode();
        (getProject().getRootTask()).recalculateRoot(false);
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setFixedCost(Task task, CostValue value) {
        // The base class stores the cost first. Costs are then rolled up into the parent, which is
        // skipped for a task without a parent such as the root.
        super.setFixedCost(task, value.copy());
        getProject().ensureCalcMode();
        if (task.getParentTask() != null) {
            (task.getParentTask()).rollupCosts();
        }
        endChange();
    }

    @Override
    protected void setDeadline(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        if(DateTimeValue.areEqual(task.getValueInternal(Tsk.DEADLINE), value)) {
            endChange();
            return;
        }
        super.setDeadline(task, value.copy());
        getProject().ensureCalcMode();
        // A deadline violation sets the task critical. A deadline with no violation does not clear
        // an existing critical flag here.
        if (task.hasDeadlineViolation()) {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
        }
        endChange();
    }

    @Override
    protected void setDuration(Task task, Duration value) {
        // The finish is captured before the base class changes the duration, so that
        // onStartChanged below receives the pre-change finish.
        DateTimeValue oldFinish = task.getDateValue(Tsk.FINISH).copy(); // DateTimeValue

        // The XOR is true only when the current and new durations differ in being elapsed. In that
        // case the assignment calendars are cleared.
        if ((task.getDuration().Clone().isElapsed()) ^ (value.isElapsed())) {
            TaskCalculator.clearAssignmentCalendars(task);
        }
        super.setDuration(task, value.Clone());

        getProject().ensureCalcMode();
        task.createWorkHandler().onStartChanged(oldFinish.copy());

        // Linked tasks are recalculated through the root. Its flag is true only when the task is
        // the root itself. Unlinked tasks are recalculated locally: a zero duration zeroes the
        // actual and remaining durations, and any other duration rederives them.
        if (task.hasLinks()) {
            (getProject().getRootTask()).recalculateRoot(task.equals(getProject().getRootTask()));
        } else {
            task.recalculateRoot(false);
            task.refreshSchedule();
            if ((ValueAccumulator.areEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))) {
                task.set(Tsk.ACTUAL_DURATION.Clone(), value.Clone());
                task.set(Tsk.REMAINING_DURATION.Clone(), value.Clone());
            } else
                task.recalculateDurations();

            SummaryScheduler.schedule((getProject().getRootTask()), false, false);
            TaskScheduler.scheduleTask(task);
        }
        // Every path ends by syncing tasks and assignments and recalculating this task before
        // closing the change.
        getProject().syncTasksAndAssignments();
        this.recalculateTask(task);
        endChange();
    }

    @Override
    protected void setFinishDate(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.FINISH), value)) {
            endChange();
            return;
        }

        // Both the finish and the manual finish take the value, and the start is then derived
        // backwards from it. When the task is the root, the project finish date follows the task.
        task.setDateAttribute(Tsk.FINISH.Clone(), // DateTimeValue
                value.copy());
        task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), // DateTimeValue
                value.copy());
        task.computeStartFromFinish();
        if ((getProject().getRootTask()).equals(task)) {
            getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), // DateTimeValue
                    task.getDateValue(Tsk.FINISH).copy());
        }
        // The condition holds only for a non-summary task that has a parent and whose new finish
        // is later than the parent's. Only then is a schedule constraint applied.
        if (!((task.get(Tsk.IS_SUMMARY.Clone())).booleanValue() || task
                .getParentTask() == null || !DateTimeValue.greaterThan(task.getValueInternal(Tsk.FINISH), task.getParentTask()
                .getValueInternal(Tsk.FINISH)))) {
            setScheduleConstraint(task);
        }
        (getProject().getRootTask()).recalculateRoot(task.equals(getProject().getRootTask()));
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setFixedCostValue(Task task, double value) {
        super.setFixedCostValue(task, value);
        getProject().ensureCalcMode();
        if (task.getParentTask() != null) {
            (task.getParentTask()).rollupCosts();
        }
        endChange();
    }

    @Override
    protected void setLevelingDelay(Task task, Duration value) {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(
                value.getTimeSpanValue(), task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue())) {
            endChange();
            return;
        }
        super.setLevelingDelay(task, value.Clone());

        // The root recalculation and the sync run only when the project's calculation mode is
        // enabled. The delay itself is stored either way.
        if (getProject().getCalcMode().isEnabled()) {
            getProject().ensureCalcMode();
            (getProject().getRootTask()).recalculateRoot(false);
            getProject().syncTasksAndAssignments();
        }
        endChange();
    }

    @Override
    protected void setPercentComplete(Task task, int value) {
        // The base class stores the value, and the task's progress fields are then derived from
        // it.
        super.setPercentComplete(task, value);
        getProject().ensureCalcMode();
        TaskProgressCalculator.applyIntProgress(task, value);
        endChange();
    }

    @Override
    protected void setPercentWorkComplete(Task task, int value) {
        getProject().ensureCalcMode();
        super.setPercentWorkComplete(task, value);
        // Work is rolled up from the root only for leaf tasks, those with no children.
        if (task.getChildren().size() == 0)
            TaskWorkRollup.rollUpWork((task.getParentProject())
                    .getRootTask());
        endChange();
    }

    @Override
    protected void setStartDate(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        // The method works on a copy, so the caller's value is never modified here.
        DateTimeValue newStart = value.copy(); // DateTimeValue

        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.START), newStart)) {
            endChange();
            return;
        }
        // A date on a non-working day is moved to the next working start.
        Calendar calendar = task.getEffectiveCalendar();
        (calendar.isWorkingDay(newStart.copy()) ? newStart : calendar.nextWorkingStart(newStart.copy()))
                .copyTo(newStart);

        // A midnight start on a calendar that is not 24-hour gets the project's default start time
        // added. This happens only when midnight is earlier than the time of day of the project
        // start. For example, Tuesday 00:00 with a default start time of 08:00 becomes Tuesday
        // 08:00.
        if ((ValueAccumulator.areEqual(newStart.getTimeOfDay(), ValueAccumulator.ZERO))
                && !calendar.is24HourEveryDay()
                && ValueAccumulator.lessThan(newStart.getTimeOfDay(),getProject().getDateValue(Prj.START_DATE)
                                .getTimeOfDay())) {
            newStart
                    .add(getProject().getDateValue(Prj.DEFAULT_START_TIME)
                                    .getTimeOfDay())
                    .copyTo(newStart);
        }
        task.setDateAttribute(Tsk.START.Clone(), // DateTimeValue
                newStart.copy());
        task.setDateAttribute(Tsk.MANUAL_START.Clone(), // DateTimeValue
                newStart.copy());
        // The finish is recomputed from the duration before the task is scheduled. When the task
        // is the root, the project start date follows the task.
        task.computeFinishFromDuration();

        TaskScheduler.scheduleTask(task);
        if ((getProject().getRootTask()).equals(task)) {
            getProject().setDateAttribute(Prj.START_DATE.Clone(), // DateTimeValue
                    task.getDateValue(Tsk.START).copy());
        }
        // The task is constrained to its new start before recalculation. Linked tasks are
        // recalculated through the root, and unlinked ones locally and then through summary
        // scheduling.
        constrainToStart(task);
        if (task.hasLinks()) {
            (getProject().getRootTask()).recalculateRoot(task.equals(getProject().getRootTask()));
        } else {
            task.recalculateRoot(task.equals(getProject().getRootTask()));
            SummaryScheduler.schedule((getProject().getRootTask()), true, false);
        }
        getProject().syncTasksAndAssignments();
        endChange();
    }

    @Override
    protected void setWork(Task task, Duration value) {
        getProject().ensureCalcMode();
        // The previous work is kept so that onDurationChanged can compare it against the new work
        // after the base class stores the value.
        Duration old = task.get(Tsk.WORK.Clone()).Clone(); // Duration
        if (ValueAccumulator.areEqual(old.getTimeSpanValue(), value.getTimeSpanValue())) {
            endChange();
            return;
        }
        super.setWork(task, value.Clone());
        getProject().ensureCalcMode();
        task.createWorkHandler().onDurationChanged(old.getTimeSpanValue());
        // The root is recalculated only for non-summary tasks.
        if (!(task.get(Tsk.IS_SUMMARY.Clone())
                .booleanValue())) {
            (task.getParentProject()).getRootTask().recalculateRoot(false);
        }
        endChange();
    }
}
