/*
 * Applies edits to resource assignments, resources and tasks by overriding FieldHandler hooks.
 * Each hook writes its argument into one keyed attribute of the target object. Most overrides
 * bracket their work between getProject().ensureCalcMode() and endChange(), so calculation mode is
 * ensured before a field changes and the edit is closed afterwards; isEnabled and setResourceType
 * do neither. Task duration and start hooks call the base hook first and then recalculate or
 * reschedule. A duration change also moves the finish of each assignment. Values are stored as
 * copy() or Clone() results rather than the objects passed in.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class AssignmentFieldWriter
        extends FieldHandler {
    @Override
    boolean isEnabled() {
        return true;
    }

    /**
     * Reads COST inside the calc-mode bracket and returns its copy() rather than the stored
     * object.
     */
    @Override
    protected CostValue getAssignmentCost(ResourceAssignment assignment) {
        this.getProject().ensureCalcMode();
        CostValue ret = (assignment.getCostValue(Asn.COST)).copy();
        this.endChange();
        return ret;
    }

    /**
     * Returns a copy of the REMAINING_COST value, read the same way as getAssignmentCost.
     */
    @Override
    protected CostValue getAssignmentOvertimeCost(ResourceAssignment assignment) {
        this.getProject().ensureCalcMode();
        CostValue ret = (assignment.getCostValue(Asn.REMAINING_COST)).copy();
        this.endChange();
        return ret;
    }

    /**
     * Each assignment cost setter below has this shape. It passes the key through Clone() and the
     * amount through copy() to setCostAttribute, and only the key differs.
     */
    @Override
    protected void setActualCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), value.copy());
        this.endChange();
    }

    /**
     * Date hooks go through setDateAttribute with a copy of the date. The key, here ACTUAL_FINISH,
     * decides which field changes, whatever the method name says.
     */
    @Override
    protected void onAssignmentStartChanged(ResourceAssignment assignment, DateTimeValue date) {
        this.getProject().ensureCalcMode();
        assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), date.copy());
        this.endChange();
    }

    @Override
    protected void setActualOvertimeCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), value.copy());
        this.endChange();
    }

    /**
     * Duration hooks use the generic set with a cloned Duration. The key written here is
     * ACTUAL_OVERTIME_WORK.
     */
    @Override
    protected void onAssignmentActualWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void onAssignmentFinishChanged(ResourceAssignment assignment, DateTimeValue date) {
        this.getProject().ensureCalcMode();
        assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), date.copy());
        this.endChange();
    }

    @Override
    protected void onAssignmentWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.ACTUAL_WORK.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void setBudgetCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), value.copy());
        this.endChange();
    }

    @Override
    protected void onAssignmentOvertimeWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.BUDGET_WORK.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void setCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.COST.Clone(), value.copy());
        this.endChange();
    }

    @Override
    protected void onRegularWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.DELAY.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void setOvertimeCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), value.copy());
        this.endChange();
    }

    @Override
    protected void onAssignmentOvertimeChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.OVERTIME_WORK.Clone(), value.Clone());
        this.endChange();
    }

    /**
     * Stores the int under PERCENT_WORK_COMPLETE with no range check, so the value is written as
     * given.
     */
    @Override
    protected void onAssignmentIntChanged(ResourceAssignment assignment, int value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), value);
        this.endChange();
    }

    @Override
    protected void onRemainingWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.REGULAR_WORK.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void setRemainingCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), value.copy());
        this.endChange();
    }

    @Override
    protected void setRemainingOvertimeCost(ResourceAssignment assignment, CostValue value) {
        this.getProject().ensureCalcMode();
        assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), value.copy());
        this.endChange();
    }

    @Override
    protected void onRemainingOvertimeWorkChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
        this.endChange();
    }

    @Override
    protected void onAssignmentDelayChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.REMAINING_WORK.Clone(), value.Clone());
        this.endChange();
    }

    /**
     * Writes the raw double to UNITS with no scaling or validation here.
     */
    @Override
    protected void onAssignmentValueChanged(ResourceAssignment assignment, double value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.UNITS.Clone(), value);
        this.endChange();
    }

    /**
     * After WORK is written, the split parts are reset by passing null. The cast selects the
     * SplitPartCollection overload of setSplitParts.
     */
    @Override
    protected void onAssignmentDurationChanged(ResourceAssignment assignment, Duration value) {
        this.getProject().ensureCalcMode();
        assignment.set(Asn.WORK.Clone(), value.Clone());
        assignment.setSplitParts((SplitPartCollection) null);
        this.endChange();
    }

    /**
     * The base hook runs before WORK_CONTOUR is written, so during that call the attribute still
     * holds its old value.
     */
    @Override
    protected void onAssignmentCountChanged(ResourceAssignment assignment, int value) {
        this.getProject().ensureCalcMode();
        super.onAssignmentCountChanged(assignment, value);
        assignment.set(Asn.WORK_CONTOUR.Clone(), value);
        this.endChange();
    }

    /**
     * Runs the base hook, then makes STANDARD_RATE_FORMAT equal 6, but only for resource type 0.
     * Reading the field first avoids a write when it already holds 6. Unlike the other overrides,
     * this one does no calc-mode bracket or endChange.
     */
    @Override
    protected void setResourceType(Resource resource, int resourceType) {
        super.setResourceType(resource, resourceType);
        if (resourceType == 0) {
            if (resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != 6) {
                resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 6);
            }

        }
    }

    /**
     * Writes the task's COST key through setCostAttribute, whereas setFixedCostValue stores
     * FIXED_COST as a plain double.
     */
    @Override
    protected void setFixedCost(Task task, CostValue value) {
        this.getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.COST.Clone(), value.copy());
        this.endChange();
    }

    /**
     * The base hook stores the duration and the task is recalculated before any assignment is
     * touched. Each finish is then derived from the assignment's START as it stands after
     * recalculation. The finally block disposes the iterator when it is a ClosableIterator, even
     * if setFinish throws.
     */
    @Override
    protected void setDuration(Task task, Duration duration) {
        super.setDuration(task, duration.Clone());
        this.getProject().ensureCalcMode();
        this.recalculateTask(task);
        Iterator iterator = ((task.getAssignments()).iterator());
        try {
            while (iterator.hasNext()) {
                {
                    ResourceAssignment assignment =
                            ((ResourceAssignment) iterator.next());
                    // Finish moves to the assignment's start plus the new duration on its calendar.
                    this.setFinish(assignment,
                            (assignment.getCalendarOrDefault()).
                                    addDuration(
                                            (assignment.getDateValue(Asn.START)).copy(),
                                            duration.Clone(),
                                            true,
                                            false).copy());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        this.endChange();
    }

    @Override
    protected void setFixedCostValue(Task task, double value) {
        this.getProject().ensureCalcMode();
        task.set(Tsk.FIXED_COST.Clone(), value);
        this.endChange();
    }

    /**
     * The base hook stores the start and constrainToStart runs before calc mode is ensured. A new
     * ScheduleUpdater then schedules the task before the edit is closed.
     */
    @Override
    protected void setStartDate(Task task, DateTimeValue dateValue) {
        super.setStartDate(task, dateValue.copy());
        this.constrainToStart(task);
        this.getProject().ensureCalcMode();
        (new ScheduleUpdater()).scheduleTask(task);
        this.endChange();
    }
}
