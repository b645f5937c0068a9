/*
 * Assignment updater whose date pass moves matching assignment finishes to the task finish.
 * recalculateFromDate picks assignments whose finish equals the given date, sets them to the
 * current task finish, clears partial work, trims split parts, recomputes peak units capped at the
 * assignment's units, and ends with updateProjectTotals. Applying units either zeroes units for
 * near-zero input or redistributes work and refreshes and updates the schedule.
 * AssignmentWorkAdjuster is the work helper.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Moves the finish of assignments to the task finish when the task dates change.
 */
final class FinishAdjustingProcessor extends ResourceWorkUpdater {
    private final AssignmentWorkAdjuster calculator;
    private final ResourceAssignmentUpdater costHandler = new ResourceAssignmentUpdater();
    private final ResourceOverallocator rateHandler = new ResourceOverallocator();

    public FinishAdjustingProcessor(Task task) {
        super(task);
        this.calculator = new AssignmentWorkAdjuster(task);
    }
    /**
     * Units below 1e-7 count as zero and only units and calendar are set; otherwise work is
     * redistributed and the schedule refreshed and updated before a's stop is recomputed and its
     * cache reset.
     */
    @Override
    protected void applyUnits(ResourceAssignment a, double units) {
        if (units < 1e-07)
        {
            this.updateUnitsAndCalendar(a, 0);
            return;
        }
        redistributeWork();
        getTask().refreshSchedule();
        getTask().updateSchedule();
        a.recalcStopFromDuration();
        this.resetAssignmentCache(a);
    }
    @Override
    protected AssignmentWorkCalculator2 createWorkHelper() {
        return this.calculator;
    }
    /**
     * Only assignments whose finish equals the passed date change; e.g. with date Friday 17:00, an
     * assignment ending then moves to the task finish while one ending earlier is left alone.
     */
    @Override
    void recalculateFromDate(DateTimeValue date) {
        ItemList all = getTask().getAssignmentsForThis();

        if (all.size() == 0) {
            return;
        }

        Iterator iterator = all.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment x = (ResourceAssignment) iterator.next();
                // Read for each assignment, so each gets the task finish as it stands at that
                // point.
                DateTimeValue finish = getTask().getDateValue(Tsk.FINISH).copy();

                if (DateTimeValue.areEqual(x.getDateValue(Asn.FINISH), date)) {
                    x.setDateAttribute(Asn.FINISH.Clone(), finish.copy());
                    this.costHandler.clearPartialWork(x);

                    x.trimSplitParts(finish.copy());
                    //update timephased data
                    getTimephasedSupport().computePeakUnits(x);

                    if (DoubleUtils.isNaN(x.get(Asn.PEAK_UNITS.Clone()).doubleValue())) {
                        x.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(0.0));
                    }
                    if (x.get(Asn.PEAK_UNITS.Clone()).doubleValue() > x.get(Asn.UNITS.Clone()).doubleValue()) {
                        x.set(Asn.PEAK_UNITS.Clone(), x.get(Asn.UNITS.Clone()));
                    }

                    this.rateHandler.collectAssignments(x.get(Asn.RESOURCE.Clone()));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Totals are updated even when no assignment matched the date.
        updateProjectTotals();
    }

    /**
     * Adding an assignment redistributes work but, unlike applyUnits, does not refresh the
     * schedule.
     */
    @Override
    void addAssignment(ResourceAssignment a) {
        super.addAssignment(a);
        redistributeWork();
    }
    @Override
    void applyUnitsChange(ResourceAssignment a, double units) {
        this.setUnitsAndFinish(a, units);
    }
}
