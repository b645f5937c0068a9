package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Distributes Resource remaining work over tasks
 *
 */
final class ResourceWorkDistributor extends AssignmentBase {
    /**
     * Work context object for current Task calculation
     */
    private final PeakUnitsCalculator2 workContext;

    private final PeakUnitsCalculator assignmentTracker = new PeakUnitsCalculator();

    /**
     * Creates new instance of {@code ResourceWorkDistributor}
     *
     * @param task The Task for current calculation.
     */
    public ResourceWorkDistributor(Task task) {
        super(task);
        workContext = new PeakUnitsCalculator2(task);
    }

    /**
     * Assign work units and evaluate peak units.
     *
     * @param first First Assignment to distribute.
     * @param units Units to set to the first assignment.
     */
    @Override
    protected void assignUnits(ResourceAssignment first, double units) {
        first.setValueInternal(Asn.START.Clone(), getTask().getDateValue(Tsk.START).copy());
        first.set(Asn.UNITS.Clone(), units);
        ItemList<ResourceAssignment> assigns = getTask().getAssignmentsForThis();

        if (assigns.size() == 0) {
            return;
        }

        int resourceUnits = countActiveAssignments(assigns);
        ValueAccumulator work = resourceUnits == 0 ? ValueAccumulator.ZERO : ValueAccumulator.fromMinutes(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / assigns.size());
        work = work.copy();

        Iterator iterator = assigns.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assign = (ResourceAssignment) iterator.next();
                assign.set(Asn.WORK.Clone(), (first.get(Asn.UNITS.Clone()) > 0 ? assign.getParentProject().getDuration(work.getTotalMinutes()) : assign.getParentProject().getDurationZero()).Clone());
                normalizeWork(assign);

                assign.setValueInternal(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());

                assign.setTimephasedDataInternal((AssignmentTimephasedDataCollection) null);
                assign.set(Asn.PEAK_UNITS.Clone(), calculateWorkRate(assign, resourceUnits));

                if (DoubleUtils.isNonFinite(assign.get(Asn.PEAK_UNITS.Clone()))) {
                    assign.set(Asn.PEAK_UNITS.Clone(), 0.0);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        refreshProject();
    }

    /**
     * Recalculates work and peak units of the task assignments.
     */
    @Override
    protected void recalculate() {
        ItemList<ResourceAssignment> assigns = getTask().getAssignmentsForThis();

        if (assigns.size() == 0) {
            return;
        }

        Iterator iterator = assigns.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assign = (ResourceAssignment) iterator.next();
                assign.set(Asn.WORK.Clone(), assign.getParentProject().toProjectDuration(TimephasedWorkCalculator.applyWorkContour(getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(), assign.get(Asn.WORK_CONTOUR.Clone()), assign.get(Asn.UNITS.Clone())).copy()).Clone());
                normalizeWork(assign);

                assign.recalcStopFromDuration();
                assign.resetTimephasedData();
                assignmentTracker.computePeakUnits(assign);

                if (DoubleUtils.isNonFinite(assign.get(Asn.PEAK_UNITS.Clone()))) {
                    assign.set(Asn.PEAK_UNITS.Clone(), 0.0);
                }

                if (assign.get(Asn.PEAK_UNITS.Clone()) > assign.get(Asn.UNITS.Clone())) {
                    assign.set(Asn.PEAK_UNITS.Clone(), assign.get(Asn.UNITS.Clone()));
                }  

                CalendarUtil.levelResource(assign.getResource());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        refreshProject();
    }

    /**
     * Gets actual or scheduled {@code ResourceAssignment} work duration.
     *
     * @param assignment {@code ResourceAssignment} to take duration from.
     *
     * @return Duration of {@code ResourceAssignment} actual work or schedule duration, if it is not started.
     */
    @Override
    protected ValueAccumulator getWorkDuration(ResourceAssignment assignment) {
        if (assignment.getStartTimephasedA() != null) {
            return ValueAccumulator.add(assignment.getStartTimephasedA().getCurrent().getDuration(), assignment.getDelay().getTimeSpanValue());
        }
        return ValueAccumulator.add(TimephasedMath.sumAllAmounts(assignment.getWorkSplitCollection()), assignment.getDelay().getTimeSpanValue());
    }

    /**
     * Gets effective Task Duration, according to its scheduled time,
     * as the span of the Task calendar between the Task start and finish.
     *
     * @return Effective Task Duration
     */
    @Override
    ValueAccumulator getEffectiveDuration() {
        return getTask().getEffectiveCalendar().getWorkTimeBetween(getTask().getStartDate().copy(), getTask().getFinishDate().copy());
    }

    // Task work per assignment divided by the working time of the assignment.
    private double calculateWorkRate(ResourceAssignment assign, int count) {
        if (count <= 0) {
            return 0;
        }

        return ((assign.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / count) / assign.getCalendarOrDefault().getWorkTimeBetween(assign.getDateValue(Asn.START).copy(), assign.getDateValue(Asn.FINISH).copy()).copy().getTotalMinutes());
    }

    /**
     * Get work field updater
     *
     * @return {@code AssignmentWorkUpdater} object
     */
    @Override
    protected AssignmentWorkUpdater getScheduler() {
        return workContext;
    }

    /**
     * Called when action for field {@code Asn.FINISH} processed.
     * Updates finish value and recalculates peak units.
     *
     * @param assign Assignment which Finish value was changed.
     */
    @Override
    void finishAssignment(ResourceAssignment assign) {
        if (DateTimeValue.greaterThan(assign.getValueInternal(Asn.FINISH), getTask().getValueInternal(Tsk.FINISH))) {
            assign.setValueInternal(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());
        }

        resetActualWork(assign);
        assign.trimSplitParts(assign.getDateValue(Asn.FINISH).copy());
        assignmentTracker.computePeakUnits(assign);

        AssignmentCostCalculator.updateActualCosts(assign);

        // calculate variance here
        AssignmentVariance.computeVariance(assign);

        // calculate whole Resource
        Resource res = assign.getResource();
        ResourceUtils.processResource(res);
        CalendarUtil.levelResource(res);

        assign.getTask().refreshSchedule();
    }

    /**
     * Called when action for field {@code Tsk.DURATION} processed.
     * Redistributes remaining work for the new effective task duration.
     *
     * @param duration The total effective task duration.
     */
    @Override
    void onDurationChanged(ValueAccumulator duration) {
        distributeRemainingWork(duration.copy());
    }

    /**
     * Register {@code ResourceAssignment} to update Assignment work parameters.
     *
     * @param assignment {@code ResourceAssignment} to register.
     */
    @Override
    void registerAssignment(ResourceAssignment assignment) {
        try (ProjectScope ignored = new ProjectScope(getTask().getParentProject())) {
            super.registerAssignment(assignment);

            Task prev = new Task(getTask().getParentProject());
            assignUnits(new ResourceAssignment(prev, null), 1.0);

            getTask().refreshSchedule();
        }
    }

    /**
     * Assign work units and evaluate peak units.
     *
     * @param assignment {@code ResourceAssignment} to set work units to
     * @param newUnits   value of the new work units
     */
    @Override
    void setWorkUnits(ResourceAssignment assignment, double newUnits) {
        applyPeakUnits(assignment, newUnits);
    }
}
