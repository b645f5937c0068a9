/*
 * Propagates a completion percentage through a task's schedule data, with setPercentComplete and
 * applyPercentWorkComplete as the public entry points. Leaf tasks get actual duration, work, cost
 * and dates scaled from the percent. Their assignments are advanced up to a progress date counted
 * on the task calendar. Summary tasks spread the percent over chains of children before being
 * advanced themselves. After a task changes, its ancestors are recomputed bottom-up from their
 * children's aggregates inside a ProjectScope. One static ScheduleUpdater is shared by all
 * assignment progress updates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskProgressCalculator {
    /**
     * Shared by every updateAssignmentProgress call; setAssignmentsPercent builds its own instance
     * instead.
     */
    private static final ScheduleUpdater assignmentUpdater = new ScheduleUpdater();

    public static void updateParentSummaries(Task task) {
        // Ancestors are recomputed nearest first, so each grandparent aggregates children that
        // were just updated.
        for (Task current = task; current.getParentTask() != null; current = current.getParentTask()) {
            Task parentTask = current.getParentTask();
            updateSummaryProgress(parentTask);
        }
    }

    public static void applyPercentComplete(Task task, double percent) {
        // Actual values are stored first because the refresh rolls up work and reads the
        // PERCENT_COMPLETE set here.
        updateActualValues(task, percent);
        refreshTaskValues(task);
    }

    private static void updateTaskProgress(Task task, double percent) {
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            updateSummaryTask(task, percent);
        } else {
            updateLeafTask(task, percent);
        }

    }

    private static void refreshTaskValues(Task task) {
        TaskRollup.updateActualWork(task);
        TaskSpanCalculator.applySpan(task);
        // PERCENT_COMPLETE is read after the rollup and span steps and drives both the
        // actual-finish and the critical updates.
        int percentComplete = (Integer) task.getTyped(Integer.class, Tsk.PERCENT_COMPLETE.Clone());
        ActualDateUpdater.applyActualFinish(task, percentComplete);
        CriticalFlagUpdater.updateCritical(task, percentComplete);
        TaskRollup.updateCosts(task);
    }

    private static void updateLeafTask(Task task, double percent) {
        // The progress date is the task start plus the duration scaled by the percent, added on
        // the task's effective calendar.
        ValueAccumulator doneSpan = PercentMath.scale(task.get(Tsk.DURATION.Clone()).Clone().Clone(), percent).copy();
        DateTimeValue progressDate = task.getEffectiveCalendar().addDuration(task.getDate(Tsk.START).copy(), doneSpan.copy(), true, false).copy();
        // With assignments and no skip flag, task values are set first, then each assignment is
        // advanced to the progress date, then task totals are refreshed.
        if (task.getAssignments().size() != 0 && !task.skipsAssignmentProgress()) {
            updateActualValues(task, percent);
            Iterator iterator = task.getAssignments().iterator();

            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    updateAssignmentProgress(task, assignment, progressDate.copy(), percent);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }

            refreshTaskValues(task);
        } else {
            // Reached with no assignments or when the task skips assignment progress; a single
            // assignment is still advanced, but the task is not refreshed afterwards.
            updateActualValues(task, percent);
            if (task.getAssignments().size() == 1) {
                updateAssignmentProgress(task, task.getAssignments().getByIndex(0), progressDate.copy(), percent);
            }
        }

    }

    private static void setAssignmentsPercent(Task task, int percent) {
        if (task.getAssignments().size() == 0) {
            // Without assignments the percent goes straight into the task's actual values.
            updateActualValues(task, percent);
        } else {
            // Each assignment takes the same percent, and then the task itself is brought to that
            // percent and refreshed.
            ScheduleUpdater scheduler = new ScheduleUpdater();
            Iterator iterator = task.getAssignments().iterator();

            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    scheduler.setPercentComplete(assignment, percent);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }

            applyPercentComplete(task, (double) percent);
        }

    }

    public static void setPercentComplete(Task task, double percent) {
        // Percents outside 0..100, tasks without a project, and calculation modes other than 1 and
        // 2 leave everything unchanged.
        if (!(percent > 100.0D) && !(percent < 0.0D)) {
            Project parentProject = task.getParentProject();
            if (parentProject == null) {
                return;
            }

            switch (parentProject.getCalculationMode()) {
                case 1:
                case 2:
                    // The scope is closed when the block ends, even if an update throws.
                    try (ProjectScope scope = new ProjectScope(parentProject)) {
                        updateTaskProgress(task, percent);
                        updateParentSummaries(task);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private static void updateAssignmentProgress(Task task, ResourceAssignment assignment, DateTimeValue progressDate, double percent) {
        // Total is the assignment's progress base work and actual is the offset work up to the
        // progress date; their rounded share becomes the assignment percent.
        ValueAccumulator totalWork = assignment.getProgressBaseWork().toTimeSpan().copy();
        ValueAccumulator actualWork = AssignmentTimephasedHelper2.calcStartOffset(assignment, progressDate.copy()).copy();
        int percentComplete = TypeUtil.toInt(MathHelper.round(PercentMath.percentOf(actualWork.copy(), totalWork.copy()), (short) 1), 14);
        // A share that rounds to zero is raised to 100 when the task itself is complete.
        if (percentComplete == 0 && PercentMath.areEqual(percent, 100.0D)) {
            percentComplete = 100;
        }

        assignmentUpdater.setPercentComplete(assignment, percentComplete);
        // With positive work, remaining is effective work minus actual, so 8h effective and 3h
        // actual leave 5h, and percent work complete is the floored share of 3h in 3h+5h.
        if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)) {
            ValueAccumulator remainingWork = assignment.getEffectiveWork().toTimeSpan().subtract(actualWork.copy()).copy();
            assignment.set(Asn.ACTUAL_WORK.Clone(), assignment.getParentProject().toWorkDuration(actualWork.copy()).Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().toWorkDuration(remainingWork.copy()).Clone());
            int percentWorkComplete = TypeUtil.toInt(MathHelper.floor(PercentMath.percentOf(actualWork.copy(), actualWork.add(remainingWork.copy()).copy())), 14);
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentWorkComplete);
        } else {
            // Without work, the work percent mirrors the duration percent.
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
        }

        DateTimeValue finish = assignment.getDate(Asn.FINISH).copy();
        // Stop and resume are both capped at the assignment finish; resume is the next working
        // time after the progress date.
        assignment.setDate(Asn.STOP.Clone(), ProjectDates.earlier(progressDate.copy(), finish.copy()).copy());
        DateTimeValue resumeDate = assignment.getEffectiveCalendar().nextWorkingTime(progressDate.copy()).copy();
        assignment.setDate(Asn.RESUME.Clone(), ProjectDates.earlier(resumeDate.copy(), finish.copy()).copy());
        ActualDateUpdater.applyActualStart(assignment, percentComplete);
        ActualDateUpdater.applyPercentComplete(assignment, percentComplete);
        // Actual cost prices the ACTUAL_WORK just stored, then adds the per-use cost times the
        // units when a resource is attached, so units 2 and per-use cost 50 add 100.
        CostValue actualCost = AssignmentCostCalculator.calculate(assignment, false, assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).copy();
        Resource resource = assignment.getResource();
        if (resource != null) {
            CostValue perUseCost = CostValue.multiply(TypeUtil.toDecimal(assignment.get(Asn.UNITS.Clone()), 14), resource.getCurrency(Rsc.COST_PER_USE));
            CostValue.add(actualCost, perUseCost).copyTo(actualCost);
        }

        assignment.setCurrency(Asn.ACTUAL_COST.Clone(), actualCost.copy());
        CostValue remainingWorkCost = AssignmentCostCalculator.calculate(assignment, false, assignment.get(Asn.REMAINING_WORK.Clone()).Clone());
        // Remaining cost is the remaining work priced the same way plus the remaining overtime
        // cost.
        CostValue remainingCost = CostValue.add(remainingWorkCost, assignment.getCurrency(Asn.REMAINING_OVERTIME_COST));
        assignment.setCurrency(Asn.REMAINING_COST.Clone(), remainingCost.copy());
        updateMilestoneAssignment(task, assignment, percentComplete);
        assignment.recalculateFields();
        // The resource's work is re-summed over all its assignments and its costs recalculated,
        // because this assignment changed.
        if (resource != null) {
            ResourceWorkAggregator.sumAssignmentWork(resource, assignment.getParentProject().getAssignmentsForResource(resource));
            ResourceCostCalculator.calculateCosts(resource);
        }

    }

    private static void updateSummaryProgress(Task task) {
        // Summary values come from the children's aggregate range: the duration fraction drives
        // percent complete and actual duration, and the work percent drives actual work.
        ChildRange range = task.getChildren().range;
        CostValue durationFraction = PercentMath.fraction(range.getActualDuration().copy(), range.getTotalDuration().copy()).copy();
        double workPercent = PercentMath.percentOf(range.getActualWork().copy(), range.getTotalWork().copy());
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            // Milestones keep their percents; other tasks get the fraction multiplied by the
            // decoded constant and rounded up, and the work percent rounded down.
            task.set(Tsk.PERCENT_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.ceiling(CostValue.multiply(durationFraction, new CostValue(StringDecoder.decode(new byte[]{88, -71, -122}))).copy()), 15));
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.floor(workPercent), 14));
        }

        // Any progress sets actual, early and late start to the summary start; reaching 100 also
        // sets actual finish, reschedules and forces work complete to 100.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            task.setDate(Tsk.ACTUAL_START.Clone(), task.getDate(Tsk.START).copy());
            task.setDate(Tsk.EARLY_START.Clone(), task.getDate(Tsk.ACTUAL_START).copy());
            task.setDate(Tsk.LATE_START.Clone(), task.getDate(Tsk.ACTUAL_START).copy());
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100) {
                task.setDate(Tsk.ACTUAL_FINISH.Clone(), task.getDate(Tsk.FINISH).copy());
                TaskScheduler.scheduleTask(task);
                task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
            }
        }

        // Once work has started, the summary's work is reset to the children's total before actual
        // work is derived from it.
        if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0) {
            task.set(Tsk.WORK.Clone(), task.getParentProject().toWorkDuration(range.getTotalWork().copy()).Clone());
        }

        ValueAccumulator actualDuration = DurationFormat.multiply(task.getDuration().toTimeSpan().copy(), durationFraction.copy()).copy();
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.createDuration(actualDuration.copy()).Clone());
        TaskWorkCalculator.calculateRemainingDuration(task);
        // The product is treated as minutes, so work 480 at a work percent of 25 gives 120 minutes
        // of actual work.
        double actualWorkValue = MathHelper.round(task.get(Tsk.WORK.Clone()).toDouble() * workPercent / 100.0D, 0);
        Duration actualWork = task.getParentProject().toWorkDuration(ValueAccumulator.fromMinutes(actualWorkValue).copy()).Clone();
        task.set(Tsk.ACTUAL_WORK.Clone(), actualWork.Clone());
        TaskWorkCalculator.calculateRemainingWork(task);
        ScheduleRollup.resetChildren(task);
        ActualDateUpdater.applyActualFinish(task, task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
        CriticalFlagUpdater.updateCritical(task, task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
        TaskCostCalculator.updateRemainingCost(task);
    }

    public static void applyPercentWorkComplete(Task task, int percent) {
        // Tasks without positive work only record the percent, duration-driven leaf tasks get
        // actual values directly, and all others pass the percent through their assignments.
        if (ValueAccumulator.lessOrEqual(task.get(Tsk.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)) {
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percent);
        } else if (task.usesDurationProgress() && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            updateActualValues(task, percent);
        } else {
            setAssignmentsPercent(task, percent);
        }

        try (ProjectScope scope = new ProjectScope(task.getParentProject())) {
            updateParentSummaries(task);
        }

    }

    private static void updateActualValues(Task task, double percent) {
        // Actual duration is the duration scaled by the percent, and the remaining duration is
        // derived from it right after.
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject().toDuration(PercentMath.scale(task.get(Tsk.DURATION.Clone()).Clone(), percent).copy()).Clone());
        TaskWorkCalculator.calculateRemainingDuration(task);
        task.set(Tsk.PERCENT_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.round(percent, (short) 1), 14));
        boolean zeroDuration = ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).toTimeSpan(), ValueAccumulator.ZERO);
        boolean complete = PercentMath.areEqual(percent, 100.0D);
        // A zero-duration milestone takes the percent as its work percent; other tasks derive it
        // from actual against total work and force it to 100 on completion.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) && zeroDuration) {
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(percent, 14));
        } else {
            task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().toWorkDuration(PercentMath.scale(task.get(Tsk.WORK.Clone()).Clone(), percent).copy()).Clone());
            TaskWorkCalculator.calculateRemainingWork(task);
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(PercentMath.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone()), 14));
            if (complete) {
                task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
            }
        }

        // Actual cost is scaled the same way; actual start and finish fall back to the minimum
        // date without progress or completion respectively.
        task.setCurrency(Tsk.ACTUAL_COST.Clone(), PercentMath.scale(task.getCurrency(Tsk.COST).copy(), percent).copy());
        TaskCostCalculator.updateRemainingCost(task);
        task.setDate(Tsk.ACTUAL_START.Clone(), percent > 0.0D ? task.getDate(Tsk.START).copy() : DateTimeValue.MIN_VALUE.copy());
        task.setDate(Tsk.ACTUAL_FINISH.Clone(), complete ? task.getDate(Tsk.FINISH).copy() : DateTimeValue.MIN_VALUE.copy());
        // Zero-duration or milestone tasks only update stop and resume, rescheduling at
        // completion; a stored percent of 100 sets each actual to its total and remaining work to
        // zero; anything else clears the actual finish again.
        if (zeroDuration || task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
            updateStopResume(task, percent);
            if (complete) {
                task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
                TaskScheduler.scheduleTask(task);
            }

        } else if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100) {
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
            task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject().toDuration(task.get(Tsk.DURATION.Clone()).Clone()).Clone());
            task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().toWorkDuration(task.get(Tsk.WORK.Clone()).Clone()).Clone());
            task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
            updateStopResume(task, percent);
        } else {
            task.setDate(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
            updateStopResume(task, percent);
        }
    }

    private static void updateSummaryTask(Task task, double percent) {
        // Children with no predecessor inside the parent start chains; each chain is handled once
        // from its first task, then the summary itself is advanced like a leaf.
        ItemList chainStarts = new ItemList();
        Iterator iterator = task.getChildren().iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (!TaskChain.hasParentPredecessor(child)) {
                    chainStarts.addItem(child);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        iterator = chainStarts.iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                updateChildTasksProgress(child, percent);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        updateLeafTask(task, percent);
    }

    static void updateAssignmentsProgress(Task task, double percent) {
        ValueAccumulator doneSpan = PercentMath.scale(task.get(Tsk.DURATION.Clone()).Clone().Clone(), percent).copy();
        DateTimeValue progressDate = task.getEffectiveCalendar().addDuration(task.getDate(Tsk.START).copy(), doneSpan.copy(), true, false).copy();
        Iterator iterator = task.getAssignments().iterator();

        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                // Only assignments whose span contains the progress date are updated.
                if (!DateTimeValue.greaterThan(assignment.getDate(Asn.START), progressDate) && !DateTimeValue.greaterThan(progressDate, assignment.getDate(Asn.FINISH))) {
                    updateAssignmentProgress(task, assignment, progressDate.copy(), percent);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }

    private static void updateChildTasksProgress(Task task, double percent) {
        TaskChain chain = new TaskChain(task);
        // A lone task is set directly, which also refreshes its ancestors in a new scope.
        if (chain.getChainLength() == 1) {
            setPercentComplete(task, percent);
        } else {
            // Spread the parent's completed duration over the chain in order.
            double remaining = MathHelper.ceiling(task.getParentTask().get(Tsk.DURATION.Clone()).toTimeSpan().copy().toDouble() * percent / 100.0D);
            Iterator iterator = chain.iterator();

            try {
                while (iterator.hasNext()) {
                    Task chainTask = (Task) iterator.next();
                    // For example, a parent duration of 10 at 50% gives 5; with chain durations 3
                    // and 4 the first becomes 100% with 2 left, then the second gets the floored
                    // share of 2 in 4 and the walk stops, leaving later tasks untouched.
                    if (remaining <= chainTask.get(Tsk.DURATION.Clone()).toTimeSpan().toDouble()) {
                        // On a task without children, updateSummaryTask reduces to updateLeafTask.
                        updateSummaryTask(chainTask, TypeUtil.toInt(MathHelper.floor(PercentMath.percentOf(remaining, chainTask.get(Tsk.DURATION.Clone()).toTimeSpan().toDouble())), 14));
                        break;
                    }

                    updateSummaryTask(chainTask, 100.0D);
                    remaining -= chainTask.get(Tsk.DURATION.Clone()).toTimeSpan().toDouble();
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }

        }
    }

    private static void updateMilestoneAssignment(Task task, ResourceAssignment assignment, int percent) {
        // Only work-resource assignments change: a milestone with positive duration keeps the
        // percent but gets zero actual and remaining work, and a zero-work assignment gets zero
        // percent and zero work in either case.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) && assignment.isWorkResource()) {
            if (ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).toTimeSpan(), ValueAccumulator.ZERO)) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percent);
                assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
            } else if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
                assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
            }
        } else if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO) && assignment.isWorkResource()) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
            assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
        }

    }

    private static void updateStopResume(Task task, double percent) {
        // Zero percent clears both dates to the minimum value.
        if (PercentMath.areEqual(percent, 0.0D)) {
            task.setDate(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDate(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
        } else {
            boolean complete = PercentMath.areEqual(percent, 100.0D);
            // At 100% both dates are the finish; otherwise stop is actual start plus actual
            // duration on the calendar, and resume, read from the stop just stored, is the next
            // working time after it.
            DateTimeValue stop = (complete ? task.getDate(Tsk.FINISH) : task.getEffectiveCalendar().addDuration(task.getDate(Tsk.ACTUAL_START).copy(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone())).copy();
            task.setDate(Tsk.STOP.Clone(), stop.copy());
            DateTimeValue resume = (complete ? task.getDate(Tsk.FINISH) : task.getEffectiveCalendar().nextWorkingTime(task.getDate(Tsk.STOP).copy())).copy();
            task.setDate(Tsk.RESUME.Clone(), resume.copy());
        }

    }
}
