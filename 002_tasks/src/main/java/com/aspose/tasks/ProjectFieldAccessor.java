/*
 * Maps numeric field keys of tasks, resources and resource assignments to computed reads and to
 * writes that change a project. The public dispatch methods pick a case by key, call one protected
 * getter or setter, and report through a boolean whether the key was handled; read results travel
 * back in a one-element array. Most getters and setters run their work between
 * getProject().ensureCalcMode() and the abstract endOperation(). Many writes then recalculate
 * remaining values, slack, costs or the outline. Subclasses supply isEnabled(), which gates the
 * dispatch methods, and endOperation(); dispose() or close() ends the accessor once.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Reads and writes the calculated fields of tasks, resources and assignments of a project.
 */
abstract class ProjectFieldAccessor extends FieldHandler implements ClosableIterator, AutoCloseable {
    /**
     * Set by the first dispose(), so endOperation() runs only once however often dispose() or
     * close() is called.
     */
    private boolean closed;

    /**
     * Resolves an assignment read. handled[0] is set to true first and reset to false only in the
     * default branch, so callers can tell an unknown key from a null result.
     */
    protected final Object readAssignmentField(ResourceAssignment assignment, int field, boolean[] handled) {
        handled[0] = true;
        switch (field) {
            case 13:
                return computeAssignmentCost(assignment);
            case 36:
                return computeAssignmentBudgetCost(assignment);
            default:
                handled[0] = false;
                return null;
        }
    }

    /**
     * Runs a ProjectUpdater refresh on the current project. setActive calls it between
     * rescheduling from the root and recalculating the project.
     */
    protected final void commitChanges() {
        new ProjectUpdater(getProject()).refresh();
    }

    /**
     * Resource counterpart of readAssignmentField with the same handled[0] contract: key 19 gives
     * budget work, 20 budget cost, 25 cost, 54 the material label, 55 max units and 65 the percent
     * of work done.
     */
    protected final Object readResourceField(Resource resource, int field, boolean[] handled) {
        handled[0] = true;
        switch (field) {
            case 19:
                return computeBudgetWork(resource);
            case 20:
                return computeBudgetCostTotal(resource);
            case 25:
                return computeResourceCost(resource);
            case 54:
                return getMaterialLabel(resource);
            case 55:
                return getMaxUnits(resource);
            case 65:
                return computeWorkPercent(resource);
            default:
                handled[0] = false;
                return null;
        }
    }

    /**
     * Keeps REMAINING_COST equal to COST minus ACTUAL_COST (for example 500 and 120 give 380),
     * then rolls costs up through TaskCalculator. setCost and setFixedCost call it after changing
     * COST.
     */
    private void updateRemainingCost(Task task) {
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(),
                CostValue.subtract(task.getCostValue(Tsk.COST), task.getCostValue(Tsk.ACTUAL_COST)).copy());
        TaskCalculator.rollUpCosts(task);
    }

    /**
     * Task read dispatch with the same handled[0] contract. Keys 7 and 8 return text built by
     * WbsCodeCalculator, while keys 12 and 13 return the start and finish dates.
     */
    protected final Object readTaskField(Task task, int field, boolean[] handled) {
        handled[0] = true;
        switch (field) {
            case 3:
                return getTaskType(task);
            case 7:
                return formatStartValue(task);
            case 8:
                return formatFinishValue(task);
            case 12:
                return getStartDate(task);
            case 13:
                return getFinishDate(task);
            case 15:
                return getDurationVariance(task);
            case 21:
                return getEffortDriven(task);
            case 22:
                return getRecurring(task);
            case 27:
                return isSubproject(task);
            case 32:
                return isExternal(task);
            case 33:
                return hasChildren(task);
            case 77:
                return getLevelingDelay(task);
            case 107:
                return getBudgetWork(task);
            case 108:
                return getBudgetCost(task);
            case 112:
                return getStartText(task);
            case 113:
                return getFinishText(task);
            case 122:
                return isTaskFlagged(task);
            default:
                handled[0] = false;
                return null;
        }
    }

    /**
     * Gates every dispatch method. When it returns false, reads proceed only through the direct or
     * isField path, and every write is declined with false.
     */
    abstract boolean isEnabled();

    /**
     * Called near the end of most getters and setters, which pair it with an earlier
     * getProject().ensureCalcMode(), and once by dispose().
     */
    abstract void endOperation();

    @Override
    public final void dispose() {
        // The second and later calls return here without calling endOperation() again.
        if (closed) {
            return;
        }
        endOperation();
        closed = true;
    }

    protected CostValue computeAssignmentCost(ResourceAssignment assignment) {
        // The assignment cost comes from AssignmentCostCalculator.resolveCost, taken between
        // ensureCalcMode and endOperation.
        getProject().ensureCalcMode();
        CostValue money = AssignmentCostCalculator.resolveCost(assignment).copy();
        endOperation();
        return money;
    }

    /**
     * Serves key 36 of readAssignmentField; the value comes from resolveRemainingCost.
     */
    protected CostValue computeAssignmentBudgetCost(ResourceAssignment assignment) {
        getProject().ensureCalcMode();
        CostValue money = AssignmentCostCalculator.resolveRemainingCost(assignment).copy();
        endOperation();
        return money;
    }

    /**
     * Has three outcomes. An enabled read returns whether the key was known. A disabled direct
     * read must hit a known key or it throws ArgumentException. Any other disabled read clears
     * result[0] and returns false.
     */
    public boolean dispatchAssignmentRead(ResourceAssignment entity, int id, boolean direct, Object[] result) {
        if (isEnabled()) {
            boolean[] handled = {false};
            result[0] = readAssignmentField(entity, id, handled);
            return handled[0];
        }

        // A direct read bypasses isEnabled(), but then an unknown key is an error rather than a
        // quiet false.
        if (direct) {
            boolean[] handled = {false};
            result[0] = readAssignmentField(entity, id, handled);
            if (!handled[0]) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

            return true;
        }
        // A non-direct read while disabled leaves null in result[0].
        result[0] = null;
        return false;
    }

    /**
     * Chooses the concrete handler by mode: 1 gives ResourceAssignmentUpdater3, 2 gives
     * AssignmentFieldWriter, and any other value, including 0 or a negative, gives a
     * NoOpFieldValueHandler.
     */
    static FieldHandler createInstance(int mode) {
        switch (mode) {
            case 1:
                return new ResourceAssignmentUpdater3();
            case 2:
                return new AssignmentFieldWriter();
            default:
                return new NoOpFieldValueHandler();
        }
    }

    /**
     * Key 33 is derived from the live child collection rather than from a stored flag: one or more
     * children gives true.
     */
    private boolean hasChildren(Task task) {
        return task.getChildren().size() > 0;
    }

    /**
     * Finds the task that becomes the parent when a task moves to the given outline level. Level 1
     * yields the root task. Otherwise it takes the active tasks at level - 1 and looks from the
     * end for the last one whose ID is below this task's ID. With IDs 2, 5 and 9 at that level and
     * a task ID of 7, index drops from 3 to 2 and stops, returning ID 5.
     */
    private Task findPredecessorAtLevel(Task task, int level) {
        if (level == 1) {
            return getProject().getRootTask();
        }

        // The candidates are the active tasks one outline level above the requested level.
        ItemList<Task> tasks = CommonUtils.filterItems(Task.getActiveTasks(getProject().getRootTask()), new OutlineLevelCondition(level - 1));

        int index = tasks.size();

        // Walks back past candidates whose ID is not smaller than the task's. With the list in
        // ascending ID order, index ends just after the nearest earlier candidate.
        while (index > 0 && tasks.get(index - 1).get(Tsk.ID.Clone()).intValue() >= task
                .get(Tsk.ID.Clone()).intValue()) {
            index--;
        }

        Task result = null;
        if (index > 0) {
            result = tasks.get(index - 1);
        }

        // When there is no earlier candidate, it tries the root's child whose ID is one below this
        // task's, for example ID 6 for task 7.
        if (result == null) {
            result = getProject().getRootTask().getChildren().getById(task.get(Tsk.ID.Clone()).intValue() - 1);
        }

        // If both lookups fail, it falls back to the root task.
        if (result == null) {
            result = getProject().getRootTask();
        }

        return result;
    }

    /**
     * Resources have no direct-read path, so while disabled the read is declined and result[0] is
     * cleared.
     */
    public boolean dispatchResourceRead(Resource entity, int key, Object[] result) {
        if (isEnabled()) {
            boolean[] handled = {false};
            result[0] = readResourceField(entity, key, handled);
            return handled[0];
        }

        result[0] = null;
        return false;
    }

    /**
     * Sums BUDGET_COST over the assignments reached from the root task whose resource equals this
     * one. This happens only for type 2 resources flagged IS_BUDGET; other resources keep the
     * constructed starting value.
     */
    protected CostValue computeBudgetCostTotal(Resource resource) {
        CostValue money = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        getProject().ensureCalcMode();
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 2 && resource.get(Rsc.IS_BUDGET.Clone()).getValue()) {
            Iterator iterator = resource.getParentProject().getRootTask().getAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    // Matching uses equals on the assignment's RESOURCE field, so only assignments
                    // of exactly this resource count.
                    if (assignment.get(Asn.RESOURCE.Clone()).equals(resource)) {
                        CostValue.add(money, assignment.getCostValue(Asn.BUDGET_COST)).copyTo(money);
                    }
                }
            } finally {
                // The iterator is disposed in finally when it is closable, so this also happens if
                // a cast or an addition throws inside the loop.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            new CostValue(StringDecoder.decode(new byte[]{})).copyTo(money);
        }
        endOperation();
        return money;
    }

    /**
     * Mirror of computeBudgetCostTotal for work, applied to IS_BUDGET resources whose type is not
     * 2. The BUDGET_WORK time spans of matching assignments are accumulated, then converted with
     * the project's toProjectDuration.
     */
    protected Duration computeBudgetWork(Resource resource) {
        getProject().ensureCalcMode();
        if (resource.get(Rsc.TYPE.Clone()).intValue() != 2 && resource.get(Rsc.IS_BUDGET.Clone()).getValue()) {
            ValueAccumulator total = ValueAccumulator.ZERO.copy();
            Iterator iterator = resource.getParentProject().getRootTask().getAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    if (assignment.get(Asn.RESOURCE.Clone()).equals(resource)) {
                        // Each matching assignment's time span is added into total; zero matches
                        // leave total at ValueAccumulator.ZERO.
                        ValueAccumulator.add(total, assignment.get(Asn.BUDGET_WORK.Clone()).getTimeSpanValue()).copyTo(total);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            Duration duration = resource.getParentProject().toProjectDuration(total.copy()).Clone();
            endOperation();
            return duration;
        }

        // Resources that fail the condition get the project's duration for ValueAccumulator.ZERO.
        return resource.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy());
    }

    /**
     * Cost resources (type 2) sum COST over their own assignments; every other type is priced by
     * ResourceCostCalculator.computeCost.
     */
    protected CostValue computeResourceCost(Resource resource) {
        getProject().ensureCalcMode();
        CostValue money = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        if (resource.get(Rsc.TYPE.Clone()).intValue() != 2) {
            new ResourceCostCalculator().computeCost(resource).copyTo(money);
        } else {
            Iterator iterator = resource.getAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    CostValue.add(money, ((ResourceAssignment) iterator.next()).getCostValue(Asn.COST)).copyTo(money);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        endOperation();
        return money;
    }

    /**
     * The material label is returned only for type 0 resources; every other type yields null.
     */
    protected String getMaterialLabel(Resource resource) {
        String str = null;
        getProject().ensureCalcMode();
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            str = resource.getStringValue(Rsc.MATERIAL_LABEL.Clone());
        }
        endOperation();
        return str;
    }

    /**
     * A non-negative MAX_UNITS is returned as stored.
     */
    protected double getMaxUnits(Resource resource) {
        getProject().ensureCalcMode();

        double val = resource.get(Rsc.MAX_UNITS.Clone()).doubleValue();

        if (val < 0.0) {
            // Negative max units are resolved at the status date, or now when it is not set
            DateTimeValue date = resource.getParentProject().getDateValue(Prj.STATUS_DATE).copy();
            if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE)) {
                DateTimeValue.now().copyTo(date);
            }

            // A negative stored value is replaced by the units the resource has available at that
            // date.
            return resource.getAvailableUnitsAt(date.copy());
        }

        endOperation();
        return val;
    }

    /**
     * The percent of work done compares ACTUAL_WORK with WORK through percentageOfDurations. The
     * result is rounded by roundToEven and converted with TypeUtil.toInt.
     */
    protected int computeWorkPercent(Resource resource) {
        getProject().ensureCalcMode();

        Duration actualWork = resource.get(Rsc.ACTUAL_WORK.Clone()).Clone();
        Duration work = resource.get(Rsc.WORK.Clone()).Clone();

        int num = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDurations(actualWork.Clone(),
                work.Clone()))), 14);

        endOperation();

        return num;
    }

    /**
     * Only the root task computes a budget cost, summing through TaskCostCalculator first. Any
     * other task reports the value made by toDecimal(0, 9).
     */
    protected CostValue getBudgetCost(Task task) {
        getProject().ensureCalcMode();
        CostValue money = TypeUtil.toDecimal(0, 9).copy();
        if (getProject().getRootTask().equals(task)) {
            TaskCostCalculator.sumBudgetCost(task);
            task.getCostValue(Tsk.BUDGET_COST).copyTo(money);
        }

        endOperation();
        return money;
    }

    /**
     * Budget work follows the same root-only rule. Other tasks get the project's duration for
     * ValueAccumulator.ZERO.
     */
    protected Duration getBudgetWork(Task task) {
        getProject().ensureCalcMode();
        Duration duration = new Duration();
        if (getProject().getRootTask().equals(task)) {
            new TaskWorkCalculator().calculateBudgetWork(task);
            task.get(Tsk.BUDGET_WORK.Clone()).CloneTo(duration);
        } else {
            getProject().toProjectDuration(ValueAccumulator.ZERO.copy()).CloneTo(duration);
        }
        endOperation();
        return duration;
    }

    /**
     * Same three-way contract as dispatchAssignmentRead, with isField taking the role of the
     * direct flag.
     */
    public boolean dispatchTaskRead(Task item, int id, boolean isField, Object[] value) {
        if (isEnabled()) {
            boolean[] handled = {false};
            value[0] = readTaskField(item, id, handled);
            return handled[0];
        }

        if (isField) {
            boolean[] handled = {false};
            value[0] = readTaskField(item, id, handled);
            if (!handled[0]) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

            return true;
        }
        value[0] = null;
        return false;
    }

    /**
     * The variance is DURATION minus the duration of baseline 0, or minus zero when there is no
     * such baseline. A 10 day task with an 8 day baseline gives 2 days, converted back with the
     * task's toDuration.
     */
    protected Duration getDurationVariance(Task task) {
        getProject().ensureCalcMode();

        TaskBaseline baseline = task.getBaselines().getItem(0);
        ValueAccumulator time = (baseline != null ? baseline.getDuration().getTimeSpanValue() : ValueAccumulator.ZERO).copy();

        Duration duration = task.toDuration(ValueAccumulator.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), time)
                .copy()).Clone();

        endOperation();

        return duration;
    }

    /**
     * While FINISH_TEXT equals StringUtil.EMPTY, the finish reads as MIN_VALUE. setFinishText
     * creates that state, and setFinish leaves it by setting FINISH_TEXT to null.
     */
    protected final DateTimeValue getFinishDate(Task task) {
        getProject().ensureCalcMode();

        DateTimeValue date = (StringUtil.areEqual(task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
                ? DateTimeValue.MIN_VALUE
                : task.getDateValue(Tsk.FINISH)).copy();
        endOperation();
        return date;
    }

    protected String getFinishText(Task task) {
        getProject().ensureCalcMode();

        String str = task.get(Tsk.FINISH_TEXT.Clone());
        endOperation();
        return str;
    }

    /**
     * Summary tasks are never effort driven, type 2 tasks always are, and other tasks report their
     * stored IS_EFFORT_DRIVEN. setTaskType also stores true when it sets type 2.
     */
    protected NullableBool getEffortDriven(Task task) {
        getProject().ensureCalcMode();

        boolean effortDriven;
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            effortDriven = false;
        } else if (task.get(Tsk.TYPE.Clone()).intValue() == 2) {
            effortDriven = true;
        } else {
            effortDriven = task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue();
        }

        endOperation();

        return new NullableBool(effortDriven);
    }

    /**
     * A task counts as external whenever EXTERNAL_TASK_PROJECT holds any non-null string.
     */
    protected boolean isExternal(Task task) {
        getProject().ensureCalcMode();
        boolean flag = task.getStringValue(Tsk.EXTERNAL_TASK_PROJECT.Clone()) != null;
        endOperation();
        return flag;
    }

    /**
     * The stored flag is forced to true when the direct parent is recurring. Only one level up is
     * checked.
     */
    protected NullableBool getRecurring(Task task) {
        getProject().ensureCalcMode();

        NullableBool recurring = task.get(Tsk.IS_RECURRING.Clone()).Clone();

        if (task.getParentTask() != null &&
                task.getParentTask().get(Tsk.IS_RECURRING.Clone()).getValue()) {
            recurring.setValue(true);
        }

        endOperation();

        return recurring;
    }

    protected boolean isSubproject(Task task) {
        getProject().ensureCalcMode();
        boolean flag = task.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue();
        endOperation();
        return flag;
    }

    /**
     * Summary tasks report a zero delay in the stored delay's unit, whatever value was stored.
     */
    protected Duration getLevelingDelay(Task task) {
        getProject().ensureCalcMode();

        Duration duration = task.get(Tsk.LEVELING_DELAY.Clone()).Clone();

        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            getProject().getDuration(0.0D, duration.getTimeUnit()).CloneTo(duration);
        }

        endOperation();
        return duration;
    }

    /**
     * While START_TEXT equals StringUtil.EMPTY, the start reads as MIN_VALUE. setStartText creates
     * that state, and setStartDate leaves it by setting START_TEXT to null.
     */
    protected final DateTimeValue getStartDate(Task task) {
        getProject().ensureCalcMode();

        DateTimeValue date = (StringUtil.areEqual(task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
                ? DateTimeValue.MIN_VALUE
                : task.getDateValue(Tsk.START)).copy();
        endOperation();
        return date;
    }

    protected String getStartText(Task task) {
        getProject().ensureCalcMode();

        String str = task.get(Tsk.START_TEXT.Clone());
        endOperation();
        return str;
    }

    /**
     * Summary tasks report type 1 unless their stored type is -1. setTaskType accepts only 1 for
     * summary and root-level tasks.
     */
    protected int getTaskType(Task task) {
        getProject().ensureCalcMode();

        int num;
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && task.get(Tsk.TYPE.Clone()).intValue() != -1) {
            num = 1;
        } else {
            num = task.get(Tsk.TYPE.Clone()).intValue();
        }

        endOperation();

        return num;
    }

    /**
     * Key 7 text comes from WbsCodeCalculator.getWbs, with this accessor passed in.
     */
    protected String formatStartValue(Task task) {
        return new WbsCodeCalculator().getWbs(this, task);
    }

    /**
     * Key 8 text comes from WbsCodeCalculator.getWbsLevel in the same way.
     */
    protected String formatFinishValue(Task task) {
        return new WbsCodeCalculator().getWbsLevel(this, task);
    }

    /**
     * Key 122 is answered by ManualTaskLinkChecker.isDrivenByPredecessor.
     */
    protected boolean isTaskFlagged(Task task) {
        getProject().ensureCalcMode();
        boolean flag = ManualTaskLinkChecker.isDrivenByPredecessor(task);
        endOperation();
        return flag;
    }

    /**
     * Decides whether a constraint date may reschedule the task. A MIN_VALUE date says no, and so
     * does a linked task when the project does not honor constraints. Otherwise the answer is yes
     * only while ACTUAL_START is still at or below MIN_VALUE.
     */
    private boolean isStartMovable(Task task, DateTimeValue startDate) {
        if (DateTimeValue.areEqual(startDate, DateTimeValue.MIN_VALUE)) {
            return false;
        }
        if (!task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue() && task.hasLinks()) {
            return false;
        }
        return DateTimeValue.lessOrEqual(task.getDateValue(Tsk.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE);
    }

    protected void setBudgetCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setStartDate(ResourceAssignment instance, DateTimeValue val) {
    }

    protected void setCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setWork(ResourceAssignment instance, Duration val) {
    }

    protected void setFinishDate(ResourceAssignment instance, DateTimeValue val) {
    }

    protected void setBudgetWork(ResourceAssignment instance, Duration val) {
    }

    protected void setAssignmentCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setActualWork(ResourceAssignment instance, Duration val) {
    }

    /**
     * Writes run only when enabled and return true for every listed key, including keys whose
     * setter is empty in this class. True therefore means the key was recognized, not that a value
     * changed.
     */
    public boolean dispatchAssignmentWrite(ResourceAssignment entity, int key, Object value) {
        if (isEnabled()) {
            switch (key) {
                case 4:
                    setAssignmentFlag(entity,
                            TypeUtil.cast(value, int.class).intValue());
                    return true;
                case 5:
                    setBudgetCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 6:
                    setStartDate(entity, TypeUtil
                            .cast(value, DateTimeValue.class).copy());
                    return true;
                case 7:
                    setCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 8:
                    setFinishDate(entity, TypeUtil
                            .cast(value, DateTimeValue.class).copy());
                    return true;
                case 9:
                    setBudgetWork(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 10:
                    setWork(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 13:
                    setRegularCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 14:
                    // A plain Integer cast: a non-Integer value throws ClassCastException, and
                    // null throws NullPointerException on intValue().
                    setCostRateTableType(entity, ((Integer) value).intValue());
                    return true;
                case 17:
                    setRemainingWork(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 18:
                    setFinish(entity, TypeUtil
                            .cast(value, DateTimeValue.class).copy());
                    return true;
                case 32:
                    setStartCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 33:
                    setOvertimeWork(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 35:
                    setOvertimeDuration(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 36:
                    setRemainingCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 37:
                    setBaselineCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                case 38:
                    setBaselineWork(entity, TypeUtil
                            .cast(value, Duration.class).Clone());
                    return true;
                case 39:
                    setBaselineDuration(entity,
                            TypeUtil.cast(value, Duration.class).Clone());
                    return true;
                case 41:
                    setBaselineStart(entity, TypeUtil
                            .cast(value, DateTimeValue.class).copy());
                    return true;
                case 47:
                    setUnits(entity, TypeUtil.cast(value, double.class).doubleValue());
                    return true;
                case 50:
                    setActualOvertimeWork(entity,
                            TypeUtil.cast(value, Duration.class).Clone());
                    return true;
                case 51:
                    // Also a plain Integer cast, with the same exceptions for a wrong type or
                    // null.
                    setPercentWork(entity, ((Integer) value).intValue());
                    return true;
                case 60:
                    setActualWork(entity,
                            TypeUtil.cast(value, Duration.class).Clone());
                    return true;
                case 61:
                    setAssignmentCost(entity, TypeUtil.cast(value, CostValue.class)
                            .copy());
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    protected void setRegularCost(ResourceAssignment instance, CostValue val) {
    }

    /**
     * An unchanged table type is a no-op. Otherwise the assignment's cost rate is set to null
     * before the new type is stored.
     */
    protected void setCostRateTableType(ResourceAssignment instance, int val) {
        getProject().ensureCalcMode();

        if (instance.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue() == val) {
            endOperation();
            return;
        }

        instance.setCostRate((Rate) null);
        instance.set(Asn.COST_RATE_TABLE_TYPE.Clone(), Integer.valueOf(val));
        endOperation();
    }

    protected void setRemainingWork(ResourceAssignment instance, Duration val) {
    }

    /**
     * A finish equal to the current one is a no-op. When the calendar day changes, working time at
     * the old finish is removed before the new finish is written.
     */
    protected void setFinish(ResourceAssignment assignment, DateTimeValue ticks) {
        getProject().ensureCalcMode();

        DateTimeValue date = assignment.getDateValue(Asn.FINISH.Clone()).copy();

        if (DateTimeValue.areEqual(date, ticks)) {
            endOperation();
            return;
        }

        if (DateTimeValue.notEqual(date.getDate(), ticks.getDate())) {
            assignment.removeWorkingTime(date.copy());
        }

        assignment.setDateAttribute(Asn.FINISH.Clone(), ticks.copy());

        endOperation();
    }

    protected void setStartCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setOvertimeWork(ResourceAssignment instance, Duration val) {
    }

    protected void setAssignmentFlag(ResourceAssignment instance, int val) {
    }

    protected void setOvertimeDuration(ResourceAssignment instance, Duration val) {
    }

    protected void setRemainingCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setBaselineCost(ResourceAssignment instance, CostValue val) {
    }

    protected void setBaselineWork(ResourceAssignment instance, Duration val) {
    }

    protected void setBaselineDuration(ResourceAssignment instance, Duration val) {
    }

    /**
     * Same flow as the assignment setFinish, applied to the assignment's START date.
     */
    protected void setBaselineStart(ResourceAssignment assignment, DateTimeValue ticks) {
        getProject().ensureCalcMode();

        DateTimeValue date = assignment.getDateValue(Asn.START.Clone()).copy();

        if (DateTimeValue.areEqual(date, ticks)) {
            endOperation();
            return;
        }

        if (DateTimeValue.notEqual(date.getDate(), ticks.getDate())) {
            assignment.removeWorkingTime(date.copy());
        }

        assignment.setDateAttribute(Asn.START.Clone(), ticks.copy());

        endOperation();
    }

    protected void setUnits(ResourceAssignment instance, double val) {
    }

    protected void setActualOvertimeWork(ResourceAssignment instance, Duration val) {
    }

    protected void setPercentWork(ResourceAssignment instance, int val) {
    }

    /**
     * Passes the task's ACTUAL_START to every assignment whose own actual start differs, through
     * setActualStart.
     */
    private void updateAssignmentsActualStart(Task task) {
        DateTimeValue date = task.getDateValue(Tsk.ACTUAL_START).copy();
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), date)) {
                    setActualStart(assignment, date.copy());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Applies the constraint according to CONSTRAINT_TYPE. Type 2 pins START and derives FINISH;
     * type 3 pins FINISH and derives START; both then recompute slack. Types 4 to 7 go to the
     * helpers below, and any other type changes nothing.
     */
    private void applyConstraint(Task task, DateTimeValue date) {
        // The calendar is used only by the finish-based cases 6 and 7.
        Calendar calendar = task.getEffectiveCalendar();

        switch (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue()) {
            case 2:
                task.setDateAttribute(Tsk.START.Clone(), date.copy());
                task.computeFinishFromDuration();
                new SlackDateCalculator().calcSlack(task);
                break;
            case 3:
                task.setDateAttribute(Tsk.FINISH.Clone(), date.copy());
                task.computeStartFromFinish();
                new SlackDateCalculator().calcSlack(task);
                break;
            case 4:
                pushStartEarlier(task, date.copy());
                break;
            case 5:
                pullStartLater(task, date.copy());
                break;
            case 6:
                scheduleEarlyFinish(task, date.copy(), calendar);
                break;
            case 7:
                scheduleLateFinish(task, date.copy(), calendar);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the resource field.
     *
     * @param r         the resource
     * @param key       the key
     * @param itemValue the item value
     * @return the boolean
     */
    public final boolean dispatchResourceWrite(Resource r, int key, Object itemValue) {
        if (isEnabled()) {
            switch (key) {
                case 0:
                    setName(r, (String) itemValue);
                    return true;
                // These keys are reported as handled without any change to the resource.
                case 2:
                case 3:
                case 25:
                case 60:
                case 69:
                case 70:
                    return true;
                case 21:
                    setCalendar(r, (Calendar) itemValue);
                    return true;
                case 27:
                    setCostRate(r, TypeUtil.cast(itemValue, CostValue.class)
                            .copy());
                    return true;
                case 37:
                    setCostResource(r, TypeUtil.cast(itemValue, NullableBool.class)
                            .Clone());
                    return true;
                case 42:
                    setGuid(r, (String) itemValue);
                    return true;
                case 61:
                    setOvertimeRate(r, TypeUtil.cast(itemValue, CostValue.class)
                            .copy());
                    return true;
                case 74:
                    setStandardRate(r, TypeUtil.cast(itemValue, CostValue.class)
                            .copy());
                    return true;
                case 77:
                    // A plain Integer cast, so a wrong type or null throws before setType runs.
                    setType(r, ((Integer) itemValue).intValue());
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Handles two cases. With no calendar set yet, the given one is stored and linked back to the
     * resource. It is then based on the project calendar unless the UIDs match, and its base is
     * cleared when the project has no calendar. With a calendar already set, the given one is not
     * stored. It only becomes the base of the existing calendar when that calendar has no base or
     * a different UID.
     */
    protected void setCalendar(Resource resource, Calendar calendar) {
        getProject().ensureCalcMode();

        if (resource.get(Rsc.CALENDAR.Clone()) == null) {
            Calendar calendar1 = getProject().get(Prj.CALENDAR.Clone());

            resource.set(Rsc.CALENDAR.Clone(), calendar);
            if (calendar != null) {
                calendar.setResource(resource);
                if (calendar1 != null) {
                    if (calendar.getUid() != calendar1.getUid()) {
                        calendar.setBaseCalendar(calendar1);
                    }
                } else {
                    calendar.setBaseCalendar(null);
                }
            }
        } else {
            Calendar calendar2 = resource.get(Rsc.CALENDAR.Clone());
            if (calendar2 != null) {
                calendar2.setResource(resource);
                if (calendar != null &&
                        ((calendar2.getBaseCalendar() == null) || (calendar2.getUid() != calendar.getUid()))) {
                    calendar2.setBaseCalendar(calendar);
                }
            }
        }

        endOperation();
    }

    /**
     * The cost per use is set through ResourceCostCalculator.setCostPerUse, without the
     * ensureCalcMode and endOperation pair.
     */
    protected void setCostRate(Resource resource, CostValue money) {
        new ResourceCostCalculator().setCostPerUse(resource, money.copy());
    }

    /**
     * The GUID is also written to the resource calendar when one is attached.
     */
    protected void setGuid(Resource resource, String str) {
        getProject().ensureCalcMode();
        resource.set(Rsc.GUID.Clone(), str);
        if (resource.get(Rsc.CALENDAR.Clone()) != null) {
            resource.get(Rsc.CALENDAR.Clone()).setGuid(str);
        }

        endOperation();
    }

    /**
     * True forces TYPE to 2 before the flag is stored; false leaves TYPE unchanged.
     */
    protected void setCostResource(Resource resource, NullableBool nullableBool) {
        getProject().ensureCalcMode();
        if (nullableBool.getValue()) {
            resource.set(Rsc.TYPE.Clone(), Integer.valueOf(2));
        }

        resource.set(Rsc.IS_COST_RESOURCE.Clone(), nullableBool.Clone());
        endOperation();
    }

    /**
     * A non-empty name also sets INITIALS to its first character (Worker gives W) and links the
     * calendar through ResourceOverallocator. Null or empty names skip both steps.
     */
    protected void setName(Resource resource, String str) {
        getProject().ensureCalcMode();

        resource.set(Rsc.NAME.Clone(), str);
        if (!StringUtil.isNullOrEmpty(str)) {
            resource.set(Rsc.INITIALS.Clone(),
                    StringUtil.substring(str, 0, 1));

            new ResourceOverallocator().linkCalendar(resource);
        }

        endOperation();
    }

    /**
     * After OVERTIME_RATE is stored, resource costs are recalculated first. Then each assignment's
     * actual costs and its task's are updated, so they are computed from the recalculated
     * resource.
     */
    protected void setOvertimeRate(Resource resource, CostValue money) {
        getProject().ensureCalcMode();

        resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), money.copy());
        new ResourceCostCalculator().calculateCosts(resource);

        AssignmentCostCalculator assignmentCostCalculator = new AssignmentCostCalculator();

        Iterator iterator = resource.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                assignmentCostCalculator.updateActualCosts(assignment);
                new ResourceAssignmentUpdater2()
                        .updateActualCosts(assignment.get(Asn.TASK.Clone()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        endOperation();
    }

    /**
     * Works like setOvertimeRate, but each assignment's cost rate is also set to null before its
     * actual costs are updated.
     */
    protected void setStandardRate(Resource resource, CostValue money) {
        getProject().ensureCalcMode();
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), money.copy());

        new ResourceCostCalculator().calculateCosts(resource);

        AssignmentCostCalculator assignmentCostCalculator = new AssignmentCostCalculator();

        Iterator iterator = resource.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();

                assignment.setCostRate((Rate) null);

                assignmentCostCalculator.updateActualCosts(assignment);

                new ResourceAssignmentUpdater2()
                        .updateActualCosts(assignment.get(Asn.TASK.Clone()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        endOperation();
    }

    /**
     * An unchanged type is a no-op. Switching to type 2 also sets IS_COST_RESOURCE to true, the
     * counterpart of setCostResource.
     */
    protected void setType(Resource resource, int val) {
        getProject().ensureCalcMode();

        if (resource.get(Rsc.TYPE.Clone()).intValue() == val) {
            endOperation();

            return;
        }

        resource.set(Rsc.TYPE.Clone(), Integer.valueOf(val));

        if (val == 2) {
            resource.set(Rsc.IS_COST_RESOURCE.Clone(), new NullableBool(true));
        }

        endOperation();
    }

    /**
     * Stores IS_ACTIVE and, for a summary task, cascades it through the subtree. It then
     * reschedules from the root, refreshes through commitChanges and recalculates the project, in
     * that order.
     */
    protected void setActive(Task task, NullableBool value) {
        getProject().ensureCalcMode();

        task.set(Tsk.IS_ACTIVE.Clone(), value.Clone());

        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            TaskUtils.apply(task, new ActiveStateAlgorithm(), 0);
        }

        getProject().getRootTask().reschedule();
        commitChanges();

        getProject().recalculate();
        endOperation();
    }

    /**
     * Acts only on a positive duration that differs from ACTUAL_DURATION; otherwise nothing is
     * stored.
     */
    protected void setActualDuration(Task task, Duration duration) {
        getProject().ensureCalcMode();

        if (ValueAccumulator.greaterThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO) &&
                ValueAccumulator.notEqual(duration.getTimeSpanValue(), task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue())) {
            task.set(Tsk.ACTUAL_DURATION.Clone(), duration.Clone());
            // Reaching or passing DURATION grows the task: an actual of 6 days on a 5 day task
            // makes DURATION and MANUAL_DURATION 6 days.
            if (ValueAccumulator.greaterOrEqual(duration.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
                task.set(Tsk.DURATION.Clone(), duration.Clone());
                task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());
            }

            // The display format follows the unit of the given duration.
            task.set(Tsk.DURATION_FORMAT.Clone(),
                    Byte.valueOf(duration.getTimeUnit()));

            new TaskWorkCalculator().calculateRemainingDuration(task);

            // Percent complete is recomputed against DURATION after any growth above, rounded by
            // roundToEven.
            TaskProgressCalculator.updatePercentComplete(task,
                    TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDurations(duration.Clone(),
                            task.get(Tsk.DURATION.Clone()).Clone()))), 14));
        }

        endOperation();
    }

    /**
     * ACTUAL_FINISH is always stored. A real date then completes the task; MIN_VALUE only stores
     * it.
     */
    protected void setActualFinish(Task task, DateTimeValue actualFinish) {
        getProject().ensureCalcMode();

        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), actualFinish.copy());

        if (DateTimeValue.notEqual(actualFinish, DateTimeValue.MIN_VALUE)) {
            // The completion steps run inside a ProjectScope, which try-with-resources closes
            // before endOperation runs.
            try (ProjectScope tracker = new ProjectScope(getProject())) {
                // A task finished without an actual start takes its scheduled START as its actual
                // start.
                if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
                    task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
                }

                // STOP, RESUME and FINISH all move to the actual finish before
                // recalculateDurations runs.
                task.setDateAttribute(Tsk.STOP.Clone(), actualFinish.copy());

                task.setDateAttribute(Tsk.RESUME.Clone(), actualFinish.copy());
                task.setDateAttribute(Tsk.FINISH.Clone(), actualFinish.copy());

                task.recalculateDurations();
                // Only a task with exactly one assignment passes the date on to that assignment.
                if (task.getAssignments().size() == 1) {
                    setStartDate(task.getAssignments().getItem(0), actualFinish.copy());
                }

                // Finishing the task sets it to 100 percent complete.
                TaskProgressCalculator.updatePercentComplete(task, 100.0D);
            }

            endOperation();

        } else {
            endOperation();
        }
    }

    protected void setActualOvertimeWork(Task task, Duration value) {
        getProject().ensureCalcMode();
        task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
        endOperation();
    }

    /**
     * A value equal to the current ACTUAL_START is a no-op. A real date moves START to it, updates
     * assignments, sets STOP and RESUME, derives FINISH, and copies the result to the early and
     * manual dates. MIN_VALUE resets percent complete to 0.
     */
    protected void setActualStartDate(Task task, DateTimeValue value) {
        getProject().ensureCalcMode();
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), value)) {
            endOperation();
            return;
        }

        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), value.copy());

        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE)) {
            Calendar calendar = task.getEffectiveCalendar();

            // Assignments are updated from the ACTUAL_START just stored, before START is changed.
            updateAssignmentsActualStart(task);

            task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.ACTUAL_START).copy());
            task.setDateAttribute(Tsk.STOP.Clone(), value.copy());

            // RESUME skips a non-working gap: a start that falls in one resumes at the calendar's
            // next working start.
            task.setDateAttribute(Tsk.RESUME.Clone(),
                    (!calendar.isInWorkingGap(value.copy())
                            ? value
                            : calendar.getNextWorkingStart(value.copy())).copy());

            task.computeFinishFromDuration();

            task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
            task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());

            task.setDateAttribute(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
        } else {
            TaskProgressCalculator.updatePercentComplete(task, 0.0D);
        }

        endOperation();
    }

    /**
     * Stores ACTUAL_WORK and updates work through TaskProgressUpdater. Only a positive value that
     * differs from the old one recomputes remaining work and percent complete against WORK.
     */
    protected void setActualWork(Task task, Duration value) {
        getProject().ensureCalcMode();

        // The old value is kept to detect whether the actual work changed.
        Duration duration1 = task.get(Tsk.ACTUAL_WORK.Clone()).Clone();

        task.set(Tsk.ACTUAL_WORK.Clone(), value.Clone());

        TaskProgressUpdater.updateWorkFromDuration(task, value.Clone());

        if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), ValueAccumulator.ZERO) &&
                ValueAccumulator.notEqual(duration1.getTimeSpanValue(), value.getTimeSpanValue())) {
            new TaskWorkCalculator().calculateRemainingWork(task);
            TaskProgressCalculator.updatePercentComplete(task,
                    CommonUtils.percentageOfDurations(value.Clone(), task.get(Tsk.WORK.Clone()).Clone()));
        }
        endOperation();
    }

    protected void setBudgetCost(Task task, CostValue value) {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.BUDGET_COST.Clone(), value.copy());
        endOperation();
    }

    /**
     * Key 107 stores BUDGET_WORK as given. getBudgetWork recomputes it for the root task when
     * read.
     */
    protected void setBudgetWorkValue(Task task, Duration value) {
        getProject().ensureCalcMode();
        task.set(Tsk.BUDGET_WORK.Clone(), value.Clone());
        endOperation();
    }

    /**
     * Writes the task field.
     *
     * @param task      the task
     * @param key       the key
     * @param itemValue the item value
     * @return the boolean
     */
    public boolean dispatchTaskWrite(Task task, int key, Object itemValue) {
        // Writes run only when enabled. Keys 53 and 58 share setCost, and any key not listed
        // returns false.
        if (isEnabled()) {
            switch (key) {
                case 3:
                    // A plain Integer cast, so a non-Integer value throws ClassCastException.
                    setTaskType(task, ((Integer) itemValue).intValue());
                    return true;
                case 10:
                    setOutlineLevel(task,
                            TypeUtil.cast(itemValue, int.class).intValue());
                    return true;
                case 12:
                    setStartDate(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 13:
                    setFinish(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 14:
                    setDuration(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 17:
                    setWork(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 18:
                    setStop(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 49:
                    setFixedCost(task,
                            TypeUtil.cast(itemValue, double.class).doubleValue());
                    return true;
                case 51:
                    setPercentComplete(task,
                            TypeUtil.cast(itemValue, int.class).intValue());
                    return true;
                case 52:
                    setCompletion(task,
                            TypeUtil.cast(itemValue, int.class).intValue());
                    return true;
                case 53:
                case 58:
                    setCost(task,
                            TypeUtil.cast(itemValue, CostValue.class).copy());
                    return true;
                case 54:
                    setOvertimeCost(task,
                            TypeUtil.cast(itemValue, CostValue.class).copy());
                    return true;
                case 55:
                    setActualStartDate(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 56:
                    setActualFinish(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 57:
                    setActualDuration(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 60:
                    setActualWork(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 61:
                    setActualOvertimeWork(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 62:
                    setOvertimeWork(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 64:
                    setRemainingDuration(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 67:
                    setRemainingOvertimeWork(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 68:
                    setRemainingOvertimeCost(task,
                            TypeUtil.cast(itemValue, CostValue.class).copy());
                    return true;
                case 71:
                    // Also a plain Integer cast.
                    setConstraintType(task, ((Integer) itemValue).intValue());
                    return true;
                case 72:
                    setTaskCalendar(task, (Calendar) itemValue);
                    return true;
                case 73:
                    applyConstraintDate(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 74:
                    setDeadline(task,
                            TypeUtil.cast(itemValue, DateTimeValue.class).copy());
                    return true;
                case 77:
                    setLevelingDelay(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 82:
                    setHyperlink(task, (String) itemValue);
                    return true;
                case 107:
                    setBudgetWorkValue(task,
                            TypeUtil.cast(itemValue, Duration.class).Clone());
                    return true;
                case 108:
                    setBudgetCost(task,
                            TypeUtil.cast(itemValue, CostValue.class).copy());
                    return true;
                case 111:
                    setActive(task,
                            TypeUtil.cast(itemValue, NullableBool.class).Clone());
                    return true;
                case 112:
                    setStartText(task, (String) itemValue);
                    return true;
                case 113:
                    setFinishText(task, (String) itemValue);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * A null calendar stores -1 as the calendar UID. The task's assignment calendars are then
     * cleared through ResourceAssignmentUpdater2.
     */
    protected void setTaskCalendar(Task task, Calendar calendar) {
        getProject().ensureCalcMode();

        task.set(Tsk.CALENDAR.Clone(), calendar);

        int uid = (calendar != null ? calendar.getUid() : -1);

        task.setCalendarUid(uid);

        new ResourceAssignmentUpdater2()
                .clearAssignmentCalendars(task);

        endOperation();
    }

    /**
     * For a non-summary task whose START differs from its parent's, records START as the
     * constraint date with type 4. It also moves the project START_DATE back when the task starts
     * earlier.
     */
    protected final void applyStartConstraint(Task task) {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() &&
                task.getParentTask() != null &&
                DateTimeValue.notEqual(task.getDateValue(Tsk.START), task.getParentTask().getDateValue(Tsk.START))) {
            task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), task.getDateValue(Tsk.START).copy());
            task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(4));
            if (DateTimeValue.lessThan(task.getDateValue(Tsk.START), getProject().getDateValue(Prj.START_DATE))) {
                getProject().setDateAttribute(Prj.START_DATE.Clone(), task.getDateValue(Tsk.START).copy());
            }
        }
    }

    /**
     * CONSTRAINT_DATE is stored even when isStartMovable declines. Only a movable task is
     * rescheduled and has its leveling delay zeroed.
     */
    protected void applyConstraintDate(Task task, DateTimeValue constraintDate) {
        task.getParentProject().ensureCalcMode();

        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), constraintDate.copy());

        if (!isStartMovable(task, constraintDate.copy())) {
            endOperation();
            return;
        }
        applyConstraint(task, constraintDate.copy());

        // The zero delay keeps the unit of the stored delay.
        task.set(Tsk.LEVELING_DELAY.Clone(),
                getProject().getDuration(0.0D,
                        task.get(Tsk.LEVELING_DELAY.Clone()).getTimeUnit()).Clone());

        endOperation();
    }

    /**
     * Stores the type and lets ConstraintDateSetter set the constraint date for it.
     */
    protected void setConstraintType(Task task, int value) {
        getProject().ensureCalcMode();

        task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(value));
        new ConstraintDateSetter().setConstraintDate(task, value);

        endOperation();
    }

    /**
     * A COST equal to MIN_VALUE is first replaced, so the subtraction below works on a constructed
     * value. Without active assignments, FIXED_COST takes the whole cost. Otherwise it takes the
     * difference: COST 300 set to 500 makes FIXED_COST 200. COST and REMAINING_COST are then
     * updated.
     */
    protected void setCost(Task task, CostValue cost) {
        getProject().ensureCalcMode();
        if (CostValue.areEqual(task.getCostValue(Tsk.COST), CostValue.MIN_VALUE)) {
            task.setCostAttribute(Tsk.COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
        }

        if (task.hasNoActiveAssignments()) {
            task.set(Tsk.FIXED_COST.Clone(),
                    Double.valueOf(TypeUtil.toDouble(cost, 15)));
        } else {
            task.set(Tsk.FIXED_COST.Clone(),
                    Double.valueOf(TypeUtil.toDouble(CostValue.subtract(cost,
                            task.getCostValue(Tsk.COST)), 15)));
        }

        task.setCostAttribute(Tsk.COST.Clone(), cost.copy());

        updateRemainingCost(task);

        endOperation();
    }

    protected void setDeadline(Task task, DateTimeValue deadline) {
        getProject().ensureCalcMode();
        task.setDateAttribute(Tsk.DEADLINE.Clone(), deadline.copy());

        endOperation();
    }

    /**
     * Stores the new DURATION and MANUAL_DURATION. A positive value recomputes remaining duration
     * and moves FINISH or START according to SCHEDULE_FROM_START. Non-summary tasks then also get
     * slack, manual copies and, for elapsed durations, a schedule constraint.
     */
    protected void setDuration(Task task, Duration duration) {
        getProject().ensureCalcMode();
        // The previous duration is kept so updateMilestoneFlag can compare the old and new values.
        Duration duration1 = task.get(Tsk.DURATION.Clone()).Clone();

        task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());
        task.set(Tsk.DURATION.Clone(), duration.Clone());

        task.set(Tsk.DURATION_FORMAT.Clone(),
                Byte.valueOf(duration.getTimeUnit()));

        if (ValueAccumulator.greaterThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            new TaskWorkCalculator().calculateRemainingDuration(task);
            // Scheduling from start keeps START and derives FINISH; scheduling from finish does
            // the reverse.
            if (task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
                task.computeFinishFromDuration();
            } else {
                task.computeStartFromFinish();
            }

            if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                new SlackDateCalculator().calcSlack(task);

                task.copyToManual();
                if (duration.isElapsed()) {
                    setScheduleConstraint(task);
                }
            }
        }

        task.updateMilestoneFlag(duration1.Clone(),
                duration.Clone());

        // A zero duration sets any started task to 100 percent and zeroes ACTUAL_DURATION.
        if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
                task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(100));
            }

            task.set(Tsk.ACTUAL_DURATION.Clone(),
                    getProject().getDurationZero().Clone());
        }

        // Percent complete is computed as ACTUAL_DURATION against the new duration, rounded by
        // roundToEven.
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDurations(task
                                .get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
                        duration.Clone()))), 14)));
        endOperation();
    }

    /**
     * Sets FINISH and clears FINISH_TEXT, so getFinishDate reads the date again. It then derives
     * START and recomputes slack and manual dates.
     */
    protected void setFinish(Task export, DateTimeValue finish) {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(finish.getTimeOfDay(), ValueAccumulator.ZERO)) {
            // Without a time of day the project's default finish time is used
            finish.add(getProject()
                    .getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy()).copyTo(finish);
        }

        // A finish given at midnight has by now become that day plus the default finish time.
        export.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
        export.set(Tsk.FINISH_TEXT.Clone(), (String) null);

        export.computeStartFromFinish();

        new SlackDateCalculator().calcSlack(export);
        export.copyToManual();
        endOperation();
    }

    /**
     * Used for constraint type 6. A finish before the constraint moves to it and START is derived
     * again. EARLY_FINISH and EARLY_START are set from the constraint date in either case.
     */
    private void scheduleEarlyFinish(Task task, DateTimeValue finishConstraint, Calendar calendar) {
        if (DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), finishConstraint)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), finishConstraint.copy());
            task.computeStartFromFinish();
        }

        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), finishConstraint.copy());

        task.setDateAttribute(Tsk.EARLY_START.Clone(),
                calendar.subtractTaskDurationFrom(task, finishConstraint.copy(),
                        task.get(Tsk.DURATION.Clone()).Clone()).copy());
    }

    /**
     * Used for constraint type 7. A finish after the constraint moves back to it and slack is
     * recomputed. Otherwise only LATE_FINISH and LATE_START are set from the constraint.
     */
    private void scheduleLateFinish(Task task, DateTimeValue finishConstraint, Calendar calendar) {
        if (DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH), finishConstraint)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), finishConstraint.copy());
            task.computeStartFromFinish();
            new SlackDateCalculator().calcSlack(task);
        } else {
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), finishConstraint.copy());
            task.setDateAttribute(Tsk.LATE_START.Clone(),
                    calendar
                            .subtractTaskDurationFrom(task, finishConstraint.copy(),
                                    task.get(Tsk.DURATION.Clone()).Clone()).copy());
        }
    }

    /**
     * Storing StringUtil.EMPTY also sets FINISH to MIN_VALUE; any other text leaves the date
     * unchanged.
     */
    protected void setFinishText(Task task, String text) {
        getProject().ensureCalcMode();

        task.set(Tsk.FINISH_TEXT.Clone(), text);

        if (StringUtil.areEqual(text, StringUtil.EMPTY)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

        endOperation();
    }

    /**
     * Replaces the old fixed cost inside COST: the old FIXED_COST is subtracted and the new value
     * added. COST 500 with fixed 100 set to 150 goes to 400, then 550, and REMAINING_COST follows.
     */
    protected void setFixedCost(Task task, double value) {
        getProject().ensureCalcMode();

        if (CostValue.areEqual(task.getCostValue(Tsk.COST), CostValue.MIN_VALUE)) {
            task.setCostAttribute(Tsk.COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
        }

        task.setCostAttribute(Tsk.COST.Clone(), CostValue.subtract(task.getCostValue(Tsk.COST), TypeUtil
                .toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14)).copy());

        task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(value));

        task.setCostAttribute(Tsk.COST.Clone(), CostValue.add(task.getCostValue(Tsk.COST), TypeUtil
                .toDecimal(Double.valueOf(value), 14)).copy());

        updateRemainingCost(task);

        endOperation();
    }

    /**
     * HYPERLINK_ADDRESS always takes the text. HYPERLINK is filled only when it is still null and
     * the text is non-null.
     */
    protected void setHyperlink(Task task, String text) {
        getProject().ensureCalcMode();

        task.set(Tsk.HYPERLINK_ADDRESS.Clone(), text);

        if (text != null && task.get(Tsk.HYPERLINK.Clone()) == null) {
            task.set(Tsk.HYPERLINK.Clone(), text);
        }

        endOperation();
    }

    /**
     * Summary tasks only store the delay. Other tasks shift in the project's scheduling direction,
     * and the helper resets the stored delay to zero when the sign or the constraint type does not
     * allow the shift.
     */
    protected void setLevelingDelay(Task task, Duration delay) {
        getProject().ensureCalcMode();

        task.set(Tsk.LEVELING_DELAY.Clone(), delay.Clone());

        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            endOperation();
            return;
        }

        if (getProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
            delayFromStart(task, delay.Clone());
        } else {
            delayFromFinish(task, delay.Clone());
        }
    }

    /**
     * A delay when scheduling from finish: positive values, and constraint types other than 1 and
     * -1, reset the delay to zero. Otherwise FINISH shifts by the delay's ticks, START is derived
     * and the late dates follow.
     */
    private void delayFromFinish(Task task, Duration duration) {
        if (duration.toDouble() > 0.0D) {
            task.set(Tsk.LEVELING_DELAY.Clone(),
                    getProject().getDuration(0.0D,
                            task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
            endOperation();
            return;
        }

        if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1
                && task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
            task.set(Tsk.LEVELING_DELAY.Clone(),
                    getProject().getDuration(0.0D,
                            task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
            endOperation();
            return;
        }

        task.setDateAttribute(Tsk.FINISH.Clone(),
                task.getDateValue(Tsk.FINISH).addTicks(duration.getTimeSpanValue().getTicks()).copy());

        task.computeStartFromFinish();

        task.setDateAttribute(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
    }

    /**
     * A delay when scheduling from start: negative values, and constraint types other than 0 and
     * -1, reset the delay to zero. Otherwise START shifts later by the delay's ticks, FINISH is
     * derived and the early dates follow.
     */
    private void delayFromStart(Task task, Duration duration) {
        if (duration.toDouble() < 0.0D) {
            task.set(Tsk.LEVELING_DELAY.Clone(),
                    getProject().getDuration(0.0D,
                            task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
            endOperation();
            return;
        }

        if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0
                && task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
            task.set(Tsk.LEVELING_DELAY.Clone(),
                    getProject().getDuration(0.0D,
                            task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
            endOperation();
            return;
        }

        // The raw tick count of the delay is added to START directly rather than through the
        // calendar.
        task.setDateAttribute(Tsk.START.Clone(),
                task.getDateValue(Tsk.START).addTicks(duration.getTimeSpanValue().getTicks()).copy());

        task.computeFinishFromDuration();

        task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
    }

    /**
     * Moves a task in the outline. The handler active before ensureCalcMode is kept, because the
     * same-parent exit ends the change on it through endChange. Non-positive levels are corrected
     * to one below the parent. Positive levels re-parent the task, then reformat and post-process
     * the project.
     */
    protected void setOutlineLevel(Task task, int level) {
        FieldHandler accessor = getProject().getCalcMode();

        getProject().ensureCalcMode();

        task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(level));

        // For example, level 0 under a parent at level 2 becomes level 3.
        if (level <= 0) {
            if (task.getParentTask() != null) {
                task.set(Tsk.OUTLINE_LEVEL.Clone(),
                        Integer.valueOf(task.getParentTask().get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1));
            }
        } else {
            // Moving to level 3 picks the nearest earlier level 2 task as the new parent.
            Task parent = findPredecessorAtLevel(task, level);
            Task parentTask = task.getParentTask();
            // With the same parent, only the level is set to the parent's level plus one and the
            // outline stays as it is.
            if (parent.equals(parentTask)) {
                task.set(Tsk.OUTLINE_LEVEL.Clone(),
                        Integer.valueOf(parent.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1));
                accessor.endChange();
                return;
            }

            parentTask.getChildren().removeTask(task);

            parent.getChildren().attachTask(task);

            // Taken when a summary task lands more than one level below its old parent, for
            // example an old parent at level 1 and a requested level of 3.
            if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
                    && parentTask.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1 < level) {
                // Children of a moved summary task go to the task one level above
                Task newParent = findPredecessorAtLevel(task, level - 1);
                TaskCollection childTasks1 = task.getChildren();

                Iterator iterator = childTasks1.iterator();
                try {
                    while (iterator.hasNext()) {
                        Task childTask = (Task) iterator.next();
                        newParent.getChildren().attachTask(childTask);
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                // The moved task then starts with an empty child collection.
                task.setChildren(new TaskCollection(task));
            } else {
                // Following siblings become children of the new parent
                ItemList<Task> tasks = new ItemList<>();
                Iterator iterator = parentTask.getChildren().iterator();
                try {
                    while (iterator.hasNext()) {
                        Task childTask = (Task) iterator.next();
                        // Only siblings with a higher ID than the task move under the new parent.
                        if (childTask.get(Tsk.ID.Clone()).intValue() > task.get(Tsk.ID.Clone()).intValue()) {
                            tasks.addItem(childTask);
                            parent.getChildren().attachTask(childTask);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
                // Removal from the old parent runs in a second pass over the collected list, after
                // the loop over that parent's children has finished.
                Iterator iterator1 = tasks.iterator();
                try {
                    while (iterator1.hasNext()) {
                        Task childTask = (Task) iterator1.next();
                        parentTask.getChildren().removeTask(childTask);
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                        ((ClosableIterator) iterator1).dispose();
                    }
                }
            }

            // Formatting and post-load updates run only after the task has been re-parented.
            getProject().applyTaskFormatting();
            getProject().runPostLoadUpdates();
        }

        endOperation();
    }

    protected void setOvertimeCost(Task task, CostValue cost) {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), cost.copy());
        endOperation();
    }

    protected void setOvertimeWork(Task task, Duration duration) {
        getProject().ensureCalcMode();

        task.set(Tsk.OVERTIME_WORK.Clone(), duration.Clone());

        endOperation();
    }

    /**
     * An unchanged percent is a no-op; otherwise TaskProgressCalculator applies the new value.
     */
    protected void setPercentComplete(Task task, int value) {
        getProject().ensureCalcMode();
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == value) {
            endOperation();
            return;
        }

        TaskProgressCalculator.updatePercentComplete(task, value);

        endOperation();
    }

    /**
     * For key 52, a value of 100 also sets IS_CRITICAL to false before progress is applied through
     * applyIntProgress.
     */
    protected void setCompletion(Task task, int value) {
        getProject().ensureCalcMode();
        if (value == 100) {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
        }

        TaskProgressCalculator.applyIntProgress(task, value);

        endOperation();
    }

    /**
     * DURATION becomes REMAINING_DURATION plus ACTUAL_DURATION in the given unit: 3 days remaining
     * and 2 done give 5. A non-positive remaining value instead sets DURATION from it alone and
     * zeroes ACTUAL_WORK.
     */
    protected void setRemainingDuration(Task task, Duration duration) {
        getProject().ensureCalcMode();

        task.set(Tsk.REMAINING_DURATION.Clone(), duration.Clone());

        task.set(Tsk.DURATION.Clone(),
                getProject()
                        .toProjectDuration(ValueAccumulator.add(task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue(),
                                task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy(),
                                duration.getTimeUnit())
                        .Clone());

        if (ValueAccumulator.lessOrEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.set(Tsk.DURATION.Clone(),
                    getProject().toProjectDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone(), duration.getTimeUnit())
                            .Clone());

            task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectDuration(ValueAccumulator.ZERO.copy())
                    .Clone());
        }

        endOperation();
    }

    protected void setRemainingOvertimeCost(Task task, CostValue value) {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), value.copy());
        endOperation();
    }

    protected void setRemainingOvertimeWork(Task task, Duration duration) {
        getProject().ensureCalcMode();

        task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), duration.Clone());

        endOperation();
    }

    /**
     * Mirror of the task setFinish. A START without a time of day gets the default start time,
     * START_TEXT is cleared, FINISH is derived, and slack and manual dates follow.
     */
    protected void setStartDate(Task export, DateTimeValue start) {
        getProject().ensureCalcMode();

        if (ValueAccumulator.areEqual(start.getTimeOfDay(), ValueAccumulator.ZERO)) {
            // Without a time of day the project's default start time is used
            start.add(getProject()
                    .getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(start);
        }

        export.setDateAttribute(Tsk.START.Clone(), start.copy());
        export.set(Tsk.START_TEXT.Clone(), (String) null);

        export.computeFinishFromDuration();

        new SlackDateCalculator().calcSlack(export);
        export.copyToManual();
        endOperation();
    }

    /**
     * Constraint type 4: a start before the date moves forward to it and FINISH is derived. A
     * start on or after the date is left unchanged.
     */
    private void pushStartEarlier(Task task, DateTimeValue constraintDate) {
        if (DateTimeValue.lessThan(task.getDateValue(Tsk.START), constraintDate)) {
            task.setDateAttribute(Tsk.START.Clone(), constraintDate.copy());
            task.computeFinishFromDuration();
        }
    }

    /**
     * Constraint type 5: a start after the date moves back to it and slack is recomputed.
     * Otherwise the date becomes LATE_START, and LATE_FINISH comes from
     * TaskDateCalc.findEarliestFinish.
     */
    private void pullStartLater(Task task, DateTimeValue constraintDate) {
        if (DateTimeValue.greaterThan(task.getDateValue(Tsk.START), constraintDate)) {
            task.setDateAttribute(Tsk.START.Clone(), constraintDate.copy());
            task.computeFinishFromDuration();
            new SlackDateCalculator().calcSlack(task);
        } else {
            task.setDateAttribute(Tsk.LATE_START.Clone(), constraintDate.copy());
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
                    TaskDateCalc.findEarliestFinish(task, constraintDate.copy()).copy());
        }
    }

    /**
     * Storing StringUtil.EMPTY also sets START to MIN_VALUE; any other text leaves the date
     * unchanged.
     */
    protected void setStartText(Task task, String text) {
        getProject().ensureCalcMode();

        task.set(Tsk.START_TEXT.Clone(), text);

        if (StringUtil.areEqual(text, StringUtil.EMPTY)) {
            task.setDateAttribute(Tsk.START.Clone(), DateTimeValue.MIN_VALUE.copy());
        }

        endOperation();
    }

    /**
     * A stop before START is reset to MIN_VALUE. Otherwise percent complete becomes the calendar
     * working time from START to STOP against DURATION, rounded by roundToEven.
     */
    protected void setStop(Task task, DateTimeValue val) {
        getProject().ensureCalcMode();
        task.setDateAttribute(Tsk.STOP.Clone(), val.copy());

        if (DateTimeValue.lessThan(val, task.getDateValue(Tsk.START))) {
            task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
        } else {
            TaskProgressCalculator.updatePercentComplete(task,
                    TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDecimals(task
                            .getEffectiveCalendar().getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.STOP).copy())
                            .copy().copy().copy(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copy()))),
                            14));
        }

        endOperation();
    }

    /**
     * Root-level and summary tasks accept only type 1; any other value throws
     * InvalidOperationException before the project is touched. Type 2 also sets IS_EFFORT_DRIVEN
     * to true.
     */
    protected void setTaskType(Task task, int value) {
        if (task.isRootLevel() || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            if (value != 1) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        getProject().ensureCalcMode();

        task.set(Tsk.TYPE.Clone(), Integer.valueOf(value));

        if (value == 2) {
            task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(true));
        }

        endOperation();
    }

    /**
     * Stores WORK, and a positive value recomputes remaining work. REGULAR_WORK is recalculated
     * when overtime work exists; otherwise it is set to a positive WORK. The result is rolled up
     * through rollUpWork.
     */
    protected void setWork(Task task, Duration duration) {
        getProject().ensureCalcMode();

        task.set(Tsk.WORK.Clone(), duration.Clone());

        TaskWorkCalculator calc = new TaskWorkCalculator();

        if (ValueAccumulator.greaterThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            calc.calculateRemainingWork(task);
        }

        if (ValueAccumulator.greaterThan(task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            TaskWorkCalculator.calculateRegularWork(task);
        } else if (ValueAccumulator.greaterThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.set(Tsk.REGULAR_WORK.Clone(), duration.Clone());
        }

        TaskWorkCalculator.rollUpWork(task);

        endOperation();
    }

    /**
     * Closes the accessor.
     */
    @Override
    public final void close() {
        // Lets try-with-resources end the accessor through the same once-only dispose().
        dispose();
    }

    /**
     * Tree visitor used by setActive. Only alg does any work; the pre-visit and post-visit hooks
     * are empty.
     */
    private static class ActiveStateAlgorithm implements ITreeAlgorithm {
        /**
         * Copies IS_ACTIVE from the parent for every visited task deeper than depth 0. The
         * starting task and parentless tasks keep their own value. A value cascades down only if
         * each parent is visited before its children.
         */
        public final void propagateActiveState(Task task, int depth) {
            if (task == null || task.getParentTask() == null) {
                return;
            }

            if (depth > 0) {
                task.set(Tsk.IS_ACTIVE.Clone(), task.getParentTask().get(Tsk.IS_ACTIVE.Clone()).Clone());
            }
        }

        public final void onPreVisit(Task task, int depth) {
        }

        public final void onPostVisit(Task task, int depth) {
        }

        @Override
        public void preAlg(Object o, int depth) {
            onPreVisit((Task) o, depth);
        }

        @Override
        public void postAlg(Object o, int depth) {
            onPostVisit((Task) o, depth);
        }

        @Override
        public void alg(Object o, int depth) {
            propagateActiveState((Task) o, depth);
        }
    }
}
