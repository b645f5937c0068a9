/*
 * Reads and writes project field values for tasks, resources and resource assignments, keyed by a
 * byte field id. The public tryGet and trySet entry points look the id up in switch tables and
 * report "handled" through a boolean result plus an out-array or flag array. Readers compute
 * derived values such as costs, variances, budget sums and text-dependent dates; writers store the
 * value and then update dependent fields, rescheduling and roll-ups. Most helpers wrap their work
 * in getProject().ensureCalcMode() and release(), where release() sets the project's calc-mode
 * holder back to this accessor. The abstract isEnabled() gate decides whether most ids are served,
 * while notes, hyperlink and always-readable ids bypass it.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Strategy base for reading and writing field values of tasks, resources and assignments.
 */
abstract class FieldValueAccessor extends FieldHandler
{
    /**
     * Maps an assignment field id to its computed value. found[0] is set true at the start and
     * cleared only on the default path. A null return with found[0] still true therefore means the
     * id is known but its value is null, as with an assignment that has no RTF notes.
     */
    protected final Object readAssignmentField(ResourceAssignment asg, byte fieldId, boolean[] found)
    {
        found[0] = true;

        switch (fieldId)
        {
            case 13:
                return getCost(asg);

            case 23:
                return getWorkVariance(asg);

            case 30:
                // The cast requires the assignment to be an RtfNotesProvider; otherwise Java
                // throws ClassCastException before any notes are read.
                return getNotesText((RtfNotesProvider) asg);

            case 37:
                return getRemainingCost(asg);

            default:
                break;
        }

        found[0] = false;
        return null;
    }

    /**
     * Runs ProjectCleaner2.resetAll on the owning project with a fresh cleaner each time;
     * setActive calls this after rescheduling the root task and before tasks and assignments are
     * synchronized.
     */
    protected final void refreshProject()
    {
        new ProjectCleaner2(getProject()).resetAll();
    }

    /**
     * Same out-parameter contract as readAssignmentField: found[0] stays true for every listed
     * resource id, even when the helper returns null (for example getMaterialLabel for a resource
     * whose TYPE is not 0).
     */
    protected final Object readResourceField(Resource res, byte fieldId, boolean[] found)
    {
        found[0] = true;

        switch (fieldId)
        {
            case 19:
                return getBudgetWork(res);

            case 20:
                return getBudgetCost(res);

            case 25:
                return getResourceCost(res);

            case 54:
                return getMaterialLabel(res);

            case 55:
                return getMaxUnits(res);

            case 58:
                return getNotesText((RtfNotesProvider) res);

            case 65:
                return getPercentWorkComplete(res);

            default:
                break;
        }

        found[0] = false;
        return null;
    }

    /**
     * Sets REMAINING_COST to COST minus ACTUAL_COST, then refreshes cost variance from the new
     * figures; for example COST 150 and ACTUAL_COST 60 give a remaining cost of 90. The cost
     * writers call it after changing COST so the two stay consistent.
     */
    private void recalcRemainingCost(Task task)
    {
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(), CostValue.subtract(task.getCostValue(Tsk.COST), task.getCostValue(Tsk.ACTUAL_COST)).copy());
        // Cost variance is updated only after REMAINING_COST is written, so it sees the new
        // remaining value.
        TaskCostHelper.updateCostVariance(task);
    }

    /**
     * Task-side lookup with the same found[0] contract. Several ids are computed here rather than
     * stored: slack values are rescaled, start and finish dates depend on their text fields, and
     * budget values are derived only for the root task.
     */
    protected final Object readTaskField(Task task, byte fieldId, boolean[] found)
    {
        found[0] = true;

        switch (fieldId)
        {
            case 3:
                return getTaskType(task);

            case 7:
                return getFieldText(task);

            case 8:
                return getFieldDisplayText(task);

            case 12:
                return getStartDate(task);

            case 13:
                return getFinishDate(task);

            case 15:
                return getDurationVariance(task);

            case 21:
                return isEffortDriven(task);

            case 22:
                return isRecurring(task);

            case 28:
                return isSubproject(task);

            case 33:
                return isExternal(task);

            case 34:
                return hasChildren(task);

            case 45:
                // Slack is exposed in tenths of a minute: the stored span's total minutes are
                // converted to an int and multiplied by 10, so 90 minutes of free slack reads as
                // 900. trySetTaskField divides by 10.0 when writing back, so the two directions
                // are inverse for whole minutes.
                return TypeUtil.toInt(Double.valueOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;

            case 46:
                return TypeUtil.toInt(Double.valueOf(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;

            case 47:
                return TypeUtil.toInt(Double.valueOf(task.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;

            case 48:
                return TypeUtil.toInt(Double.valueOf(task.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;

            case 78:
                return getLevelingDelay(task);

            case 102:
                return getNotesText((RtfNotesProvider) task);

            case 107:
                return getBudgetWork(task);

            case 108:
                return getProjectCost(task);

            case 112:
                return getStartText(task);

            case 113:
                return getFinishText(task);

            case 122:
                return isCritical(task);

            default:
                break;
        }

        found[0] = false;
        return null;
    }

    /**
     * Gate checked by every tryGet and trySet entry point; when it returns false, only the ids
     * listed in isAlwaysReadable (for reads) or in the first switch of each setter (for writes)
     * are still served.
     */
    abstract boolean isEnabled();

    /**
     * Hands the project's calc-mode holder back to this accessor; helpers call it as the closing
     * half of a getProject().ensureCalcMode() bracket, including on their early-return paths.
     */
    final void release()
    {
        getProject().setCalcModeHolder(this);
    }

    /**
     * When disabled, value[0] is cleared and false is returned without touching the assignment.
     * Otherwise the result of readAssignmentField is returned via value[0] and its found flag
     * becomes the return value.
     */
    public boolean tryGetAssignmentField(ResourceAssignment asg, byte fieldId, Object[] value)
    {
        if (!isEnabled())
        {
            value[0] = null;
            return false;
        }

        boolean[] indicator = new boolean[1];
        indicator[0] = false;
        value[0] = readAssignmentField(asg, fieldId, indicator);
        return indicator[0];
    }

    /**
     * Returns the assignment cost. When the project auto-calculates assignment costs and the
     * assignment is not a work resource, the cost comes from AssignmentCostCalculator.resolveCost.
     * Otherwise the stored cost is used. Either way, the value is written via copyTo into a
     * freshly constructed CostValue.
     */
    protected CostValue getCost(ResourceAssignment asg)
    {
        CostValue copy = new CostValue();
        getProject().ensureCalcMode();
        if (getProject().getAutoCalculateAssignmentCosts() && !asg.isWorkResource())
        {
            AssignmentCostCalculator.resolveCost(asg).copyTo(copy);
        }
        else
        {
            asg.getCostValue().copyTo(copy);
        }
        release();
        return copy;
    }

    /**
     * Same split as getCost but without the work-resource test: with auto-calculation on, the
     * remaining cost always comes from AssignmentCostCalculator.resolveRemainingCost, otherwise
     * from the stored remaining cost.
     */
    protected CostValue getRemainingCost(ResourceAssignment asg)
    {
        getProject().ensureCalcMode();

        CostValue varCopy = new CostValue();

        if (getProject().getAutoCalculateAssignmentCosts())
            AssignmentCostCalculator.resolveRemainingCost(asg).copyTo(varCopy);
        else
            asg.getRemainingCostValue().copyTo(varCopy);

        release();

        return varCopy;
    }

    /**
     * Work variance is the assignment's WORK minus the WORK of baseline number 0, converted to a
     * project duration; for example 40h of work against a 32h baseline gives 8h. A zero duration
     * is returned instead in two cases: the assignment has no resource while the task has zero
     * work and the task duration equals the assignment work, or the assignment is a work resource.
     */
    private Duration getWorkVariance(ResourceAssignment asg)
    {
        if (asg.getResource() == null && asg.getTask().getWork().isZero() && ValueAccumulator.areEqual(asg.getTask().getDuration().getTimeSpanValue(), asg.getWork().getTimeSpanValue()))
        {
            return asg.getParentProject().getDurationZero();
        }
        else if (asg.isWorkResource())
        {
            return asg.getParentProject().getDurationZero();
        }

        AssignmentBaseline baseline = asg.getBaselines().getBaselineByNumber(0);
        // A missing baseline counts as zero baseline work, so an assignment without baseline 0
        // reports its full work as variance.
        ValueAccumulator baselineWork = (baseline != null ? baseline.getWork().getTimeSpanValue() : ValueAccumulator.ZERO).copy();
        ValueAccumulator workVarianceVa = ValueAccumulator.subtract(asg.get(Asn.WORK.Clone()).getTimeSpanValue(), baselineWork).copy();
        return asg.getParentProject().toProjectDuration(workVarianceVa.copy());
    }

    /**
     * Returns the notes as text, produced by FileStringHelper.encodeString from the RTF notes;
     * this is the same conversion setNotes uses to fill NOTES_TEXT from NOTES_RTF. Returns null
     * when no RTF notes are present.
     */
    private String getNotesText(RtfNotesProvider asg)
    {
        getProject().ensureCalcMode();
        String retval = null;
        String rtf = asg.getNotesRTF();
        if (rtf != null)
        {
            retval = FileStringHelper.encodeString(rtf);
        }
        release();
        return retval;
    }

    /**
     * Factory keyed by strategy id: 1 and 2 select dedicated handlers, and any other value,
     * including 0 or negatives, falls back to FieldIdFilter.
     */
    static FieldHandler createHandler(int strategyId)
    {
        switch (strategyId)
        {
            case 1:
                return new ActualsUpdater();
            case 2:
                return new AssignmentFieldWriter();
            default:
                return new FieldIdFilter();
        }
    }

    private boolean hasChildren(Task task)
    {
        return task.getChildren().size() > 0;
    }

    /**
     * Finds the task that should own a task moved to outline level parentOutlineLevel. Level 1
     * always belongs to the root. Otherwise, among the active tasks matched by
     * OutlineLevelCondition(parentOutlineLevel - 1), it picks the last one whose ID is below the
     * task's ID. If there is none, it tries the root child with ID one less than the task's ID,
     * and finally falls back to the root.
     */
    private Task findParentTask(Task task, int parentOutlineLevel)
    {
        if (parentOutlineLevel == 1)
        {
            return getProject().getRootTask();
        }

        ItemList<Task> tasks = CollectionUtil.filterByCondition(Task.getActiveTasks(getProject().getRootTask()), new OutlineLevelCondition(parentOutlineLevel - 1));
        Task parent = null;
        int i;
        // Empty-bodied loop that walks back from the end of the list while candidate IDs are at
        // least the task's ID. With candidate IDs 2, 5, 9 and task ID 7, i goes from 3 to 2 and
        // stops there, so the candidate with ID 5 is chosen.
        for (i = tasks.size(); i > 0 && (tasks.get(i - 1)).get(Tsk.ID.Clone()) >= task.get(Tsk.ID.Clone()); i--)
        {
        }

        if (i > 0)
        {
            parent = tasks.get(i - 1);
        }
        if (parent == null)
        {
            // Second attempt when no candidate precedes the task: looks up the root child whose ID
            // is one less than the task's ID; getById may yield null, which is handled below.
            parent = getProject().getRootTask().getChildren().getById(task.get(Tsk.ID.Clone()) - 1);
        }
        Task retVal = parent;
        if (parent == null)
        {
            retVal = getProject().getRootTask();
        }

        return retVal;
    }

    /**
     * Resource counterpart of tryGetAssignmentField, with no always-readable exceptions; a
     * disabled accessor reports every resource id as not found.
     */
    public boolean tryGetResourceField(Resource res, byte fieldId, Object[] value)
    {
        if (!isEnabled())
        {
            value[0] = null;
            return false;
        }

        boolean[] indicator = new boolean[1];
        indicator[0] = false;
        value[0] = readResourceField(res, fieldId, indicator);
        return indicator[0];
    }

    /**
     * Sums BUDGET_COST across the root task's assignments that belong to this resource. The sum is
     * computed only when the resource TYPE is 2 (the type setType and setCostResource pair with
     * the cost-resource flag) and IS_BUDGET is set. Otherwise the result is a freshly constructed
     * CostValue.
     */
    protected CostValue getBudgetCost(Resource res)
    {
        CostValue varCopy = new CostValue(StringDecoder.decode(new byte[] {})).copy();
        getProject().ensureCalcMode();
        if ((res.get(Rsc.TYPE.Clone()) == 2) && res.get(Rsc.IS_BUDGET.Clone()).getValue())
        {
            // Walks the root task's assignment collection rather than the resource's own, matching
            // each assignment by resource equality.
            Iterator iterator = res.getParentProject().getRootTask().getAssignments().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceAssignment asg = (ResourceAssignment) iterator.next();
                    if (asg.getResource().equals(res))
                    {
                        CostValue.add(varCopy, asg.getCostValue(Asn.BUDGET_COST)).copyTo(varCopy);
                    }
                }
            }
            finally
            {
                // Iterators that are ClosableIterator instances are disposed in finally, so they
                // are released even when an assignment value throws; the same pattern follows
                // every loop in this class.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        else
        {
            new CostValue(StringDecoder.decode(new byte[] {})).copyTo(varCopy);
        }

        release();
        return varCopy;
    }

    /**
     * Mirror of getBudgetCost for work: it sums BUDGET_WORK only when TYPE is not 2 and IS_BUDGET
     * is set. Two matching assignments with 8h and 16h of budget work give 24h as a project
     * duration.
     */
    protected Duration getBudgetWork(Resource res)
    {
        Duration retval;
        getProject().ensureCalcMode();
        if ((res.get(Rsc.TYPE.Clone()) != 2) && res.get(Rsc.IS_BUDGET.Clone()).getValue())
        {
            ValueAccumulator budgetWork = ValueAccumulator.ZERO.copy();
            Iterator iterator = res.getParentProject().getRootTask().getAssignments().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceAssignment asg = (ResourceAssignment) iterator.next();
                    if (asg.getResource().equals(res))
                    {
                        ValueAccumulator.add(budgetWork, asg.get(Asn.BUDGET_WORK.Clone()).getTimeSpanValue()).copyTo(budgetWork);
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            retval = res.getParentProject().toProjectDuration(budgetWork.copy()).Clone();
            release();
            return retval;
        }
        // Non-budget resources, and budget resources of TYPE 2, get a zero project duration; this
        // path returns without calling release().
        retval = res.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy());
        return retval;
    }

    /**
     * Resources whose TYPE is not 2 get their cost from ResourceCostCalculator.computeCost. TYPE 2
     * resources instead add up the COST of each of their own assignments, starting from a freshly
     * constructed CostValue, so a TYPE 2 resource with no assignments keeps that starting value.
     */
    protected CostValue getResourceCost(Resource res)
    {
        getProject().ensureCalcMode();
        CostValue varCopy = new CostValue(StringDecoder.decode(new byte[] {})).copy();
        if (res.get(Rsc.TYPE.Clone()) != 2)
            ResourceCostCalculator.computeCost(res).copyTo(varCopy);
        else
        {
            Iterator iterator = res.getAssignments().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CostValue.add(varCopy, ((ResourceAssignment) iterator.next()).getCostValue(Asn.COST)).copyTo(varCopy);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        release();
        return varCopy;
    }

    /**
     * Returns MATERIAL_LABEL only for resources whose TYPE is 0; any other type yields null, while
     * readResourceField still reports the id as found.
     */
    protected String getMaterialLabel(Resource res)
    {
        String result = null;
        getProject().ensureCalcMode();

        if (res.get(Rsc.TYPE.Clone()) == 0)
            result = res.get(Rsc.MATERIAL_LABEL.Clone());

        release();
        return result;
    }

    /**
     * A non-negative stored MAX_UNITS is returned as is. A negative value is replaced by the
     * resource's available units at the project status date, or at the current time when the
     * status date is DateTimeValue.MIN_VALUE. release() runs only on the non-negative path.
     */
    protected double getMaxUnits(Resource res)
    {
        getProject().ensureCalcMode();
        double retval = res.get(Rsc.MAX_UNITS.Clone()).doubleValue();
        if (retval < 0)
        {
            DateTimeValue statusDateVal = res.getParentProject().getDateValue(Prj.STATUS_DATE).copy();
            if (DateTimeValue.areEqual(statusDateVal, DateTimeValue.MIN_VALUE))
            {
                DateTimeValue.now().copyTo(statusDateVal);
            }
            retval = res.getAvailableUnitsAt(statusDateVal.copy());
        }
        else
        {
            release();
        }
        return retval;
    }

    /**
     * Percentage of ACTUAL_WORK over WORK, rounded half-to-even and converted to int. If
     * percentageOfDurations yields 37.5 (3h of 8h), the result is 38, and 62.5 rounds to 62.
     */
    protected int getPercentWorkComplete(Resource res)
    {
        getProject().ensureCalcMode();

        Duration workBcwp = res.get(Rsc.ACTUAL_WORK.Clone()).Clone();
        Duration workBcws = res.get(Rsc.WORK.Clone()).Clone();
        int copy = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(workBcwp.Clone(), workBcws.Clone()))), 14);
        release();
        return copy;
    }

    /**
     * Only the root task gets a computed value, from TaskCostHelper.updateBudgetCost. Any other
     * task returns the zero decimal created at the top.
     */
    protected CostValue getProjectCost(Task task)
    {
        getProject().ensureCalcMode();
        CostValue cv = TypeUtil.toDecimal(0, 9).copy();
        if (getProject().getRootTask().equals(task))
        {
            TaskCostHelper.updateBudgetCost(task).copyTo(cv);
        }
        release();
        return cv;
    }

    /**
     * For the root task, budget work is first rolled up through TaskWorkRollup and then read back
     * from BUDGET_WORK, so the roll-up must run before the read. Other tasks get a zero project
     * duration.
     */
    protected Duration getBudgetWork(Task task)
    {
        getProject().ensureCalcMode();

        Duration durCopy = new Duration();
        if (getProject().getRootTask().equals(task))
        {
            TaskWorkRollup.rollUpBudgetWork(task);
            task.get(Tsk.BUDGET_WORK.Clone()).CloneTo(durCopy);
        }
        else
        {
            getProject().toProjectDuration(ValueAccumulator.ZERO.copy())
                    .CloneTo(durCopy);
        }
        release();
        return durCopy;
    }

    /**
     * Unlike the other readers, a disabled accessor still serves the ids accepted by
     * isAlwaysReadable; all other ids report not found with a null value.
     */
    public boolean tryGetTaskField(Task task, byte fieldId, Object[] value)
    {
        if (!isEnabled() && !isAlwaysReadable(fieldId))
        {
            value[0] = null;
            return false;
        }

        boolean[] indicator = new boolean[1];
        indicator[0] = false;
        value[0] = readTaskField(task, fieldId, indicator);
        return indicator[0];
    }

    /**
     * Duration variance is DURATION minus the duration of baseline number 0, or minus zero when
     * that baseline is absent. It is converted back through task.toDuration; for example a 10d
     * duration against an 8d baseline gives 2d.
     */
    protected Duration getDurationVariance(Task task)
    {
        getProject().ensureCalcMode();

        TaskBaseline baseline = task.getBaselines().findByNumber(0);
        ValueAccumulator vaVariance = ValueAccumulator.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), (baseline != null ? baseline.getDuration().getTimeSpanValue() : ValueAccumulator.ZERO).copy()).copy();
        Duration result = task.toDuration(vaVariance.copy()).Clone();
        release();
        return result;
    }

    /**
     * A FINISH_TEXT equal to StringUtil.EMPTY makes the finish read as DateTimeValue.MIN_VALUE
     * whatever FINISH holds. setFinishText clears FINISH in the same case, so both directions
     * agree.
     */
    protected final DateTimeValue getFinishDate(Task task)
    {
        getProject().ensureCalcMode();
        DateTimeValue retval = (StringUtil.areEqual(task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)) ? DateTimeValue.MIN_VALUE.copy() : task.getDateValue(Tsk.FINISH.Clone()).copy();
        release();
        return retval;
    }

    /**
     * Returns the raw FINISH_TEXT within the calc-mode bracket, without any date formatting.
     */
    private String getFinishText(Task task)
    {
        getProject().ensureCalcMode();
        String copy = task.get(Tsk.FINISH_TEXT.Clone());
        release();
        return copy;
    }

    /**
     * Precedence of the three cases: summary tasks always report false, tasks with TYPE 2 always
     * report true, and other tasks report their stored IS_EFFORT_DRIVEN. setType sets the stored
     * flag to true when TYPE becomes 2, so the two stay in step.
     */
    protected NullableBool isEffortDriven(Task task)
    {
        getProject().ensureCalcMode();
        boolean ret;

        if (task.get(Tsk.IS_SUMMARY.Clone()))
        {
            ret = false;
        }
        else if (task.get(Tsk.TYPE.Clone()) == 2)
        {
            ret = true;
        }
        else
        {
            ret = task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue();
        }

        release();
        return new NullableBool(ret);
    }

    /**
     * A task counts as external exactly when EXTERNAL_TASK_PROJECT is non-null; the stored text is
     * not inspected.
     */
    protected boolean isExternal(Task task)
    {
        getProject().ensureCalcMode();

        boolean value = (task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()) != null);

        release();

        return value;
    }

    /**
     * Starts from a clone of the task's own IS_RECURRING and forces it true when the direct parent
     * is recurring. Only the immediate parent is checked, not further ancestors.
     */
    protected NullableBool isRecurring(Task task)
    {
        getProject().ensureCalcMode();

        NullableBool retValue = task.get(Tsk.IS_RECURRING.Clone()).Clone();
        if
        (
            (task.getParentTask() != null)
            && task.getParentTask().get(Tsk.IS_RECURRING.Clone())
            .getValue()
        )
        {
            retValue.setValue(true);
        }

        release();

        return retValue;
    }

    /**
     * Returns the stored IS_SUBPROJECT flag inside the calc-mode bracket.
     */
    protected boolean isSubproject(Task task)
    {
        getProject().ensureCalcMode();

        boolean value = task.get(Tsk.IS_SUBPROJECT.Clone());

        release();

        return value;
    }

    /**
     * Summary tasks report a zero leveling delay in the stored delay's time unit, so the unit is
     * kept while the amount is dropped; other tasks return their stored delay.
     */
    protected Duration getLevelingDelay(Task task)
    {
        getProject().ensureCalcMode();

        Duration result = task.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        if (task.get(Tsk.IS_SUMMARY.Clone()))
        {
            getProject().getDuration(0.0, result.getTimeUnit()).CloneTo(result);
        }

        release();

        return result;
    }

    /**
     * Uses the same empty-text rule as getFinishDate, based on START_TEXT. The START value is read
     * with getDateValue(START, false), unlike the finish, which uses the single-argument form.
     */
    protected final DateTimeValue getStartDate(Task task)
    {
        getProject().ensureCalcMode();
        DateTimeValue retval = ((StringUtil.areEqual(task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY)) ? DateTimeValue.MIN_VALUE : task.getDateValue(Tsk.START.Clone(), false)).copy();
        release();

        return retval;
    }

    /**
     * Returns the raw START_TEXT inside the calc-mode bracket.
     */
    private String getStartText(Task task)
    {
        getProject().ensureCalcMode();
        String copy = task.get(Tsk.START_TEXT.Clone());
        release();
        return copy;
    }

    /**
     * Reads TYPE with getValueFlagged(..., false). A summary task reports 1 unless the value is
     * -1, which passes through unchanged. setType only lets summary and root tasks take the value
     * 1.
     */
    protected int getTaskType(Task task)
    {
        getProject().ensureCalcMode();

        int value = task.getValueFlagged(Tsk.TYPE.Clone(), false).intValue();
        if (task.get(Tsk.IS_SUMMARY.Clone()) && (value != -1))
            value = 1;

        release();

        return value;
    }

    /**
     * Delegates to WbsCodeCalculator, passing this accessor; no calc-mode bracket is opened here.
     */
    protected String getFieldText(Task task)
    {
        return new WbsCodeCalculator().getWbs(this, task);
    }

    protected String getFieldDisplayText(Task task)
    {
        return new WbsCodeCalculator().getWbsLevel(this, task);
    }

    /**
     * Critical status is taken from ManualTaskLinkChecker.isDrivenByPredecessor, not from a stored
     * flag.
     */
    protected boolean isCritical(Task task)
    {
        getProject().ensureCalcMode();

        boolean critical = ManualTaskLinkChecker.isDrivenByPredecessor(task);

        release();

        return critical;
    }

    /**
     * Task field ids readable even when isEnabled() is false; tryGetTaskField consults this before
     * refusing a read.
     */
    protected boolean isAlwaysReadable(byte fieldId)
    {
        switch (fieldId)
        {
            case 3:
            case 7:
            case 33:
            case 34:
            case 102:
                return true;
            default:
                return false;
        }
    }

    /**
     * A constraint date is applied only if it is not MIN_VALUE, the project either honors
     * constraints or the task has no links, and the task has no actual start yet. Tasks already
     * started keep their dates.
     */
    private boolean isStartAllowed(Task task, DateTimeValue start)
    {
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE))
            return false;
        if (!task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue() && task.hasLinks())
            return false;

        return DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE);
    }

    /**
     * Moves a task under the parent found for its new outline level. If that parent is already the
     * current parent, only OUTLINE_LEVEL is rewritten to the parent's level plus one. Otherwise
     * the task is detached and reattached, and either its children or its later siblings are
     * regrouped. Project formatting and post-load updates run at the end.
     */
    private void moveTaskToLevel(Task task, int newOutlineLevel)
    {
        Task parent = findParentTask(task, newOutlineLevel);
        Task oldParent = task.getParentTask();
        if (parent.equals(oldParent))
        {
            task.set(Tsk.OUTLINE_LEVEL.Clone(), parent.get(Tsk.OUTLINE_LEVEL.Clone()) + 1);
            return;
        }
        oldParent.getChildren().removeTask(task);
        parent.getChildren().attachTask(task);
        // Taken when a summary task is pushed more than one level below its old parent. For
        // example, with the old parent at level 1 and a new level of 3, 1 + 1 < 3 holds. The
        // task's children are attached to the parent found for level newOutlineLevel - 1, and the
        // task is left with an empty TaskCollection.
        if (task.get(Tsk.IS_SUMMARY.Clone()) && oldParent.get(Tsk.OUTLINE_LEVEL.Clone()) + 1 < newOutlineLevel)
        {
            Task expandParent = findParentTask(task, newOutlineLevel - 1);
            Iterator iterator = task.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task tsk1 = (Task) iterator.next();
                    expandParent.getChildren().attachTask(tsk1);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            task.setChildren(new TaskCollection(task));
        }
        else
        {
            // Otherwise every old sibling with a higher ID than the moved task is attached under
            // the new parent too. The siblings are collected in tasks so they can be removed from
            // oldParent in a second pass, which keeps oldParent's children unchanged while they
            // are being iterated.
            ItemList<Task> tasks = new ItemList<Task>();
            Iterator iterator = oldParent.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task tsk2 = (Task) iterator.next();
                    if (tsk2.get(Tsk.ID.Clone()) > task.get(Tsk.ID.Clone()))
                    {
                        tasks.addItem(tsk2);
                        parent.getChildren().attachTask(tsk2);
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            Iterator movedIterator = tasks.iterator();
            try
            {
                while (movedIterator.hasNext())
                {
                    Task tsk3 = (Task) movedIterator.next();
                    oldParent.getChildren().removeTask(tsk3);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(movedIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) movedIterator).dispose();
                }
            }
        }
        getProject().applyTaskFormatting();
        getProject().runPostLoadUpdates();
    }

    /**
     * Writes an assignment's actual start and clears its timephased data. MIN_VALUE means "not
     * started": actual finish, stop and resume are cleared as well. Any other value makes START
     * follow the actual start, sets STOP to the value, and sets RESUME to the calendar's next
     * working start after it. Stop is then recalculated from duration and split parts are reset
     * from that point.
     */
    protected final void setAssignmentActualStart(ResourceAssignment asg, DateTimeValue value)
    {
        asg.setDateAttribute(Asn.ACTUAL_START.Clone(), value.copy());
        asg.setTimephasedDataInternal(null);
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE))
        {
            asg.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
            asg.setDateAttribute(Asn.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
            asg.setDateAttribute(Asn.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
        }
        else
        {
            asg.putValue(Asn.START.Clone(), asg.getDateValue(Asn.ACTUAL_START).copy());
            asg.setDateAttribute(Asn.STOP.Clone(), value.copy());
            asg.putValue(Asn.RESUME.Clone(), asg.getCalendarOrDefault().getNextWorkingStart(value.copy()).copy());
            asg.recalcStopFromDuration();
            asg.resetSplitPartsFrom(value.copy());
        }
    }

    /**
     * Stores the actual cost only when the project does not auto-calculate assignment costs; with
     * auto-calculation on, the value is dropped and nothing changes. The other assignment cost
     * setters follow the same rule.
     */
    protected void setActualCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.ACTUAL_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * Empty hook called from trySetAssignmentField and from setActualFinish when a task has
     * exactly one assignment; subclasses can override it to react to the value.
     */
    protected void onActualFinishSet(ResourceAssignment asg, DateTimeValue value)
    {
    }

    /**
     * Actual overtime cost is stored only when assignment costs are not auto-calculated.
     */
    protected void setActualOvertimeCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * No-op hook for an assignment work change; trySetAssignmentField still reports the id as
     * handled.
     */
    protected void onWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * No-op hook for an assignment finish routed through field id 8; setFinish serves a different
     * id.
     */
    protected void onFinishSet(ResourceAssignment asg, DateTimeValue value)
    {
    }

    /**
     * No-op hook for an assignment actual work change.
     */
    protected void onActualWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * Budget cost is stored only when assignment costs are not auto-calculated.
     */
    protected void setBudgetCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.BUDGET_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * No-op hook for an assignment overtime work change.
     */
    protected void onOvertimeWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * Two-stage dispatch. Hyperlink and notes ids are written even when isEnabled() is false;
     * every other id needs the accessor enabled. Unknown ids return false. Values are converted
     * with TypeUtil.cast, while ids 14 and 52 are unboxed directly, so a non-Integer value there
     * throws ClassCastException.
     */
    public boolean trySetAssignmentField(ResourceAssignment asg, byte fieldId, Object value)
    {
        switch (fieldId)
        {
            case 21:
                setHyperlink(asg, (String)value);
                return true;

            case 30:
                setNotesFromText(asg, (String)value);
                return true;

            case 31:
                setNotes(asg, (String)value);
                return true;
        }

        if (!isEnabled())
        {
            return false;
        }

        switch (fieldId)
        {
            case 4:
                onPercentSet(asg, TypeUtil.cast(value, int.class).intValue());
                return true;

            case 5:
                setActualCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 6:
                onActualFinishSet(asg, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;

            case 7:
                setActualOvertimeCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 8:
                onFinishSet(asg, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;

            case 9:
                onActualWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 10:
                onWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 13:
                setCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 14:
                setCostRateTableType(asg, ((Integer)value).intValue());
                return true;

            case 17:
                onDurationSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 18:
                setFinish(asg, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;

            case 33:
                setOvertimeCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 34:
                onActualOvertimeWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 36:
                onRemainingWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 37:
                setRemainingCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 38:
                setRemainingOvertimeCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 39:
                onRemainingOvertimeWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 40:
                onBudgetWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 42:
                setStart(asg, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;

            case 48:
                onUnitsSet(asg, TypeUtil.cast(value, double.class).doubleValue());
                return true;

            case 51:
                onRegularWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 52:
                onCostRateSet(asg, ((Integer)value).intValue());
                return true;

            case 61:
                onOvertimeWorkSet(asg, TypeUtil.cast(value, Duration.class).Clone());
                return true;

            case 62:
                setBudgetCost(asg, TypeUtil.cast(value, CostValue.class).copy());
                return true;
        }

        return false;
    }

    /**
     * Cost is stored only when assignment costs are not auto-calculated, matching the getCost rule
     * that reads the calculated cost in that mode.
     */
    protected void setCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * Returns early, still calling release(), when the table type is unchanged. Otherwise the
     * assignment's cost rate is set to null before the new COST_RATE_TABLE_TYPE is stored.
     */
    protected void setCostRateTableType(ResourceAssignment assignment, int value)
    {
        getProject().ensureCalcMode();

        if (assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()) == value)
        {
            release();
            return;
        }

        assignment.setCostRate(null);
        assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), value);

        release();
    }

    /**
     * No-op hook for an assignment duration change.
     */
    protected void onDurationSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * Unchanged finishes return early. When only the time of day changes, the working time is
     * kept. When the calendar date changes, working time at the old finish is removed before
     * FINISH is overwritten, because removeWorkingTime is given the old value.
     */
    protected void setFinish(ResourceAssignment assignment, DateTimeValue value)
    {
        getProject().ensureCalcMode();

        DateTimeValue oldFinish = assignment.getDateValue(Asn.FINISH.Clone()).copy();
        if (DateTimeValue.areEqual(oldFinish, value))
        {
            release();
            return;
        }
        if (DateTimeValue.notEqual(oldFinish.getDate(), value.getDate()))
        {
            assignment.removeWorkingTime(oldFinish.copy());
        }
        assignment.setDateAttribute(Asn.FINISH.Clone(), value.copy());
        release();
    }

    /**
     * Always stores the address. The HYPERLINK text is filled with the same value only when a
     * non-null address arrives and no hyperlink text exists yet, so an existing hyperlink text is
     * never replaced here.
     */
    private void setHyperlink(ResourceAssignment asg, String value)
    {
        asg.setValueTyped(String.class, Asn.HYPERLINK_ADDRESS.Clone(), value);
        if (value != null && asg.get(Asn.HYPERLINK.Clone()) == null)
            asg.setValueTyped(String.class, Asn.HYPERLINK.Clone(), value);
    }

    /**
     * Takes RTF input: NOTES_RTF gets the value and NOTES_TEXT gets its encodeString form. Null
     * clears both, so the pair never disagrees about whether notes exist.
     */
    private void setNotes(ResourceAssignment asg, String value)
    {
        if (value == null)
        {
            asg.setValueTyped(String.class, Asn.NOTES_RTF.Clone(), null);
            asg.setValueTyped(String.class, Asn.NOTES_TEXT.Clone(), null);
        }
        else
        {
            asg.setValueTyped(String.class, Asn.NOTES_RTF.Clone(), value);
            String valueTxt = FileStringHelper.encodeString(value);
            asg.setValueTyped(String.class, Asn.NOTES_TEXT.Clone(), valueTxt);
        }
    }

    /**
     * Takes plain text input: NOTES_TEXT stores it directly and NOTES_RTF gets its decodeString
     * form. Null clears both fields.
     */
    private void setNotesFromText(ResourceAssignment asg, String value)
    {
        if (value == null)
        {
            asg.setValueTyped(String.class, Asn.NOTES_RTF.Clone(), null);
            asg.setValueTyped(String.class, Asn.NOTES_TEXT.Clone(), null);
        }
        else
        {
            String valueRtf = FileStringHelper.decodeString(value);
            asg.setValueTyped(String.class, Asn.NOTES_TEXT.Clone(), value);
            asg.setValueTyped(String.class, Asn.NOTES_RTF.Clone(), valueRtf);
        }
    }

    /**
     * Overtime cost is stored only when assignment costs are not auto-calculated.
     */
    protected void setOvertimeCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.OVERTIME_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * No-op hook for an assignment actual overtime work change.
     */
    protected void onActualOvertimeWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * No-op hook for an assignment percent value.
     */
    protected void onPercentSet(ResourceAssignment asg, int value)
    {
    }

    /**
     * No-op hook for an assignment remaining work change.
     */
    protected void onRemainingWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * Remaining cost is stored only when auto-calculation is off; getRemainingCost resolves it
     * from the calculator otherwise.
     */
    protected void setRemainingCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.REMAINING_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * Remaining overtime cost is stored only when assignment costs are not auto-calculated.
     */
    protected void setRemainingOvertimeCost(ResourceAssignment asg, CostValue value)
    {
        if (!getProject().getAutoCalculateAssignmentCosts())
        {
            getProject().ensureCalcMode();
            asg.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), value.copy());
            release();
        }
    }

    /**
     * No-op hook for an assignment remaining overtime work change.
     */
    protected void onRemainingOvertimeWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * No-op hook for an assignment budget work change.
     */
    protected void onBudgetWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * Same shape as setFinish: an unchanged start returns early. A change of calendar date removes
     * working time at the old start before START is overwritten, while a time-of-day-only change
     * keeps it.
     */
    protected void setStart(ResourceAssignment asg, DateTimeValue value)
    {
        getProject().ensureCalcMode();
        DateTimeValue oldStart = asg.getDateValue(Asn.START.Clone()).copy();
        if (DateTimeValue.areEqual(oldStart, value))
        {
            release();
            return;
        }

        if (DateTimeValue.notEqual(oldStart.getDate(), value.getDate()))
        {
            asg.removeWorkingTime(oldStart.copy());
        }

        asg.setDateAttribute(Asn.START.Clone(), value.copy());
        release();
    }

    /**
     * No-op hook for an assignment units change.
     */
    protected void onUnitsSet(ResourceAssignment asg, double value)
    {
    }

    /**
     * No-op hook for an assignment regular work change.
     */
    protected void onRegularWorkSet(ResourceAssignment asg, Duration value)
    {
    }

    /**
     * No-op hook for an assignment cost rate table index.
     */
    protected void onCostRateSet(ResourceAssignment asg, int value)
    {
    }

    /**
     * Pushes the task's ACTUAL_START to each of its assignments whose own actual start differs.
     * Assignments already matching are skipped, so their timephased data is not cleared again.
     */
    private void updateAssignmentStarts(Task task)
    {
        DateTimeValue actualStart = task.getDateValue(Tsk.ACTUAL_START).copy();
        Iterator iterator = task.getAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceAssignment asg = (ResourceAssignment) iterator.next();
                if (DateTimeValue.notEqual(asg.getValueInternal(Asn.ACTUAL_START), actualStart))
                    setAssignmentActualStart(asg, actualStart.copy());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Applies a constraint date according to the task's constraint type. Types 2 and 3 pin the
     * start or finish to the date and derive the other end from duration. Type 4 only moves the
     * start later, and types 5 to 7 adjust start or early and late dates. Any type other than -1,
     * 0 and 1, including values outside the switch, then triggers TaskScheduler.scheduleTask.
     */
    private void applyConstraint(Task task, DateTimeValue constrainedDate)
    {
        Calendar calendar = task.getEffectiveCalendar();

        int constraint = task.getConstraintType();
        boolean changedFlag = constraint != -1 && constraint != 0 && constraint != 1;

        switch (constraint)
        {
            case 2:
                task.setDateAttribute(Tsk.START.Clone(), constrainedDate.copy());
                task.computeFinishFromDuration();
                break;
            case 3:
                task.setDateAttribute(Tsk.FINISH.Clone(), constrainedDate.copy());
                task.computeStartFromFinish();
                break;
            case 4:
                setStartIfLater(task, constrainedDate.copy());
                break;
            case 5:
                updateLateStart(task, constrainedDate.copy());
                break;
            case 6:
                updateEarlyDates(task, constrainedDate.copy(), calendar);
                break;
            case 7:
                updateLateDates(task, constrainedDate.copy(), calendar);
                break;
            default:
                break;
        }

        if (changedFlag)
            TaskScheduler.scheduleTask(task);
    }

    /**
     * Stores IS_ESTIMATED as given, with no scheduling side effects.
     */
    protected void setEstimated(Task task, NullableBool value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.IS_ESTIMATED.Clone(), value.Clone());
        release();
    }

    /**
     * Two-stage dispatch like trySetAssignmentField. Ids 44, 57 and 58 are written regardless of
     * isEnabled(). Ids 2, 3, 25, 60, 69 and 70 are reported as handled while nothing is written
     * here. Unknown ids return false.
     */
    public boolean trySetResourceField(Resource res, byte fieldId, Object value)
    {
        switch (fieldId)
        {
            case 44:
                setGuidNotes(res, (String)value);
                return true;

            case 57:
                setNotesRtf(res, (String)value);
                return true;

            case 58:
                setNotesFromText(res, (String)value);
                return true;
        }

        if (!isEnabled())
        {
            return false;
        }

        switch (fieldId)
        {
            case 0:
                setName(res, (String)value);
                return true;

            case 2:
            case 3:
            case 25:
            case 60:
            case 69:
            case 70:
                return true;

            case 21:
                setCalendar(res, (Calendar)value);
                return true;

            case 27:
                setCostPerUse(res, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 37:
                setCostResource(res, TypeUtil.cast(value, NullableBool.class).Clone());
                return true;

            case 42:
                setGuid(res, (String)value);
                return true;

            case 61:
                setOvertimeRate(res, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 74:
                setStandardRate(res, TypeUtil.cast(value, CostValue.class).copy());
                return true;

            case 77:
                setType(res, ((Integer)value).intValue());
                return true;
        }

        return false;
    }

    /**
     * Rejects any calendar with no working time by throwing ArgumentException before calc mode is
     * entered, so nothing is changed when it throws.
     */
    protected void setCalendar(Resource res, Calendar value)
    {
        if
        (
            (value != null)
            && ((value).isEntirelyNonWorking())
        )
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        getProject().ensureCalcMode();
        // A resource without a calendar adopts the given one. A non-null calendar is linked back
        // to the resource and gets the project calendar as base, unless the two share a UID, in
        // which case its base is left alone. It gets no base when the project has no calendar.
        if (res.get(Rsc.CALENDAR.Clone()) == null)
        {
            Calendar projectCalendar = getProject().get(Prj.CALENDAR.Clone());
            res.set(Rsc.CALENDAR.Clone(), value);
            if (value != null)
            {
                value.setResource(res);
                if (projectCalendar != null)
                {
                    if (value.getUid() != projectCalendar.getUid())
                    {
                        value.setBaseCalendar(projectCalendar);
                    }
                }
                else
                {
                    value.setBaseCalendar(null);
                }
            }
        }
        else
        {
            // A resource that already has a calendar keeps it. The given calendar becomes that
            // calendar's base when it is non-null and the existing calendar either has no base or
            // a different UID. Passing null therefore only re-links the existing calendar to the
            // resource.
            Calendar calendar = res.get(Rsc.CALENDAR.Clone());
            if (calendar != null)
            {
                calendar.setResource(res);
                boolean updateBase = (value != null) && ((calendar.getBaseCalendar() == null) || (calendar.getUid() != value.getUid()));
                if (updateBase)
                {
                    calendar.setBaseCalendar(value);
                }
            }
        }
        release();
    }

    /**
     * Delegates entirely to ResourceCostCalculator.setCostPerUse without opening a calc-mode
     * bracket.
     */
    protected final void setCostPerUse(Resource res, CostValue value)
    {
        ResourceCostCalculator.setCostPerUse(res, value.copy());
    }

    /**
     * The resource's calendar, when present, receives the same GUID as the resource.
     */
    protected void setGuid(Resource res, String value)
    {
        getProject().ensureCalcMode();
        res.set(Rsc.GUID.Clone(), value);
        if (res.get(Rsc.CALENDAR.Clone()) != null)
            res.get(Rsc.CALENDAR.Clone()).setGuid(value);
        release();
    }

    /**
     * Hyperlink writer for resources with the same rule as setHyperlink: the display text is
     * filled from the address only when the text is still null and the address is non-null.
     */
    private void setGuidNotes(Resource res, String value)
    {
        res.set(Rsc.HYPERLINK_ADDRESS.Clone(), value);
        if (value != null && (res.get(Rsc.HYPERLINK.Clone()) == null))
            res.set(Rsc.HYPERLINK.Clone(), value);
    }

    /**
     * A true flag also forces TYPE to 2. A false flag clears only IS_COST_RESOURCE and leaves TYPE
     * as it was.
     */
    protected void setCostResource(Resource res, NullableBool value)
    {
        getProject().ensureCalcMode();
        if (value.getValue())
        {
            res.set(Rsc.TYPE.Clone(), 2);
        }
        res.set(Rsc.IS_COST_RESOURCE.Clone(), value.Clone());
        release();
    }

    /**
     * A non-empty name also sets INITIALS to its first character and reapplies the resource
     * calendar through ResourceUtils; "Welder" yields initials "W". A null or empty name updates
     * NAME only.
     */
    protected void setName(Resource res, String value)
    {
        getProject().ensureCalcMode();
        res.set(Rsc.NAME.Clone(), value);
        if (!StringUtil.isNullOrEmpty(value))
        {
            res.set(Rsc.INITIALS.Clone(), StringUtil.substring(value, 0, 1));
            ResourceUtils.setCalendar(res);
        }
        release();
    }

    /**
     * RTF notes writer for resources: null clears both notes fields and returns, otherwise the
     * text form is derived with encodeString.
     */
    private void setNotesRtf(Resource res, String value)
    {
        if (value == null)
        {
            res.setField(String.class, Rsc.NOTES_RTF.Clone(), null);
            res.setField(String.class, Rsc.NOTES_TEXT.Clone(), null);
            return;
        }
        res.setField(String.class, Rsc.NOTES_RTF.Clone(), value);
        String valueTxt = FileStringHelper.encodeString(value);
        res.setField(String.class, Rsc.NOTES_TEXT.Clone(), valueTxt);
    }

    /**
     * Plain-text notes writer for resources; the RTF form is derived with decodeString, and null
     * clears both fields.
     */
    private void setNotesFromText(Resource res, String value)
    {
        if (value == null)
        {
            res.setField(String.class, Rsc.NOTES_RTF.Clone(), null);
            res.setField(String.class, Rsc.NOTES_TEXT.Clone(), null);
        }
        else
        {
            String valueRtf = FileStringHelper.decodeString(value);
            res.setField(String.class, Rsc.NOTES_TEXT.Clone(), value);
            res.setField(String.class, Rsc.NOTES_RTF.Clone(), valueRtf);
        }
    }

    /**
     * After storing the rate, resource costs are recalculated first. Then each assignment's actual
     * costs are updated and its task's costs are rolled up, so task totals reflect the new rate.
     */
    protected void setOvertimeRate(Resource res, CostValue value)
    {
        getProject().ensureCalcMode();
        res.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), value.copy());
        ResourceCostCalculator.calculateCosts(res);
        Iterator iterator = res.getAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceAssignment asg = (ResourceAssignment) iterator.next();
                AssignmentCostCalculator.updateActualCosts(asg);
                TaskCalculator.rollUpCosts(asg.getTask());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        release();
    }

    /**
     * Like setOvertimeRate, but each assignment's cost rate is also set to null before its actual
     * costs are updated and its task is rolled up.
     */
    protected void setStandardRate(Resource res, CostValue value)
    {
        getProject().ensureCalcMode();
        res.setCostAttribute(Rsc.STANDARD_RATE.Clone(), value.copy());
        ResourceCostCalculator.calculateCosts(res);
        Iterator iterator = res.getAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceAssignment asg = (ResourceAssignment) iterator.next();
                asg.setCostRate(null);
                AssignmentCostCalculator.updateActualCosts(asg);
                TaskCalculator.rollUpCosts(asg.getTask());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        release();
    }

    /**
     * Unchanged types return early. Changing TYPE to 2 also sets IS_COST_RESOURCE true, while
     * other types leave that flag untouched.
     */
    protected void setType(Resource res, int value)
    {
        getProject().ensureCalcMode();
        if (res.get(Rsc.TYPE.Clone()) == value)
        {
            release();
            return;
        }
        res.set(Rsc.TYPE.Clone(), value);
        if (value == 2)
        {
            res.set(Rsc.IS_COST_RESOURCE.Clone(), new NullableBool(true));
        }
        release();
    }

    /**
     * Stores the active flag and, for a summary task, copies it down the subtree with
     * ActiveFlagPropagator. The root is then rescheduled, the project is refreshed, and tasks and
     * assignments are synchronized, in that order.
     */
    protected void setActive(Task task, NullableBool value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.IS_ACTIVE.Clone(), value.Clone());
        if (task.get(Tsk.IS_SUMMARY.Clone()))
        {
            TaskUtils.apply(task, new ActiveFlagPropagator(), 0);
        }
        getProject().getRootTask().reschedule();
        refreshProject();
        getProject().syncTasksAndAssignments();
        release();
    }

    /**
     * No-op when the actual duration is unchanged. A value longer than the current duration also
     * raises DURATION and MANUAL_DURATION to it, so a 10d actual on an 8d task makes the task 10d
     * and 100% complete. A zero value resets both percentages and clears actual start, actual
     * finish, stop and resume.
     */
    protected void setActualDuration(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(value.getTimeSpanValue(), task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()))
        {
            release();
            return;
        }
        task.set(Tsk.ACTUAL_DURATION.Clone(), value.Clone());
        task.set(Tsk.DURATION_FORMAT.Clone(), value.getTimeUnit());
        if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue()))
        {
            task.set(Tsk.DURATION.Clone(), value.Clone());
            task.set(Tsk.MANUAL_DURATION.Clone(), value.Clone());
        }
        if (ValueAccumulator.areEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            task.set(Tsk.PERCENT_COMPLETE.Clone(), 0);
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 0);
            task.setDateAttribute(Tsk.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
        }
        // Remaining duration is recalculated before percent complete, which uses the possibly
        // raised DURATION.
        TaskWorkRollup.calculateRemainingDuration(task);
        TaskProgressCalculator.updatePercentComplete(task, CollectionUtil.percentageOfDurations(value.Clone(), task.get(Tsk.DURATION.Clone()).Clone()));
        release();
    }

    /**
     * ACTUAL_FINISH is stored first in every case. MIN_VALUE stops there, leaving actual start,
     * dates and progress unchanged.
     */
    protected void setActualFinish(Task task, DateTimeValue value)
    {
        getProject().ensureCalcMode();
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), value.copy());
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE))
        {
            release();
            return;
        }

        // The ProjectScope is closed by try-with-resources even if a step inside throws.
        try (ProjectScope ps = new ProjectScope(getProject()))
        {
            // A task finished without an actual start gets its scheduled START as actual start.
            if (DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE))
            {
                task.putValue(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
            }

            task.setDateAttribute(Tsk.STOP.Clone(), value.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), value.copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), value.copy());
            task.recalculateDurations();
            // The onActualFinishSet hook runs only for a task with exactly one assignment;
            // multi-assignment tasks are not forwarded.
            if (task.getAssignments().size() == 1)
            {
                onActualFinishSet(task.getAssignments().getAt(0), value.copy());
            }
            TaskProgressCalculator.updatePercentComplete(task, 100.0);
        }

        release();
    }

    protected void setActualOvertimeWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
        release();
    }

    /**
     * No-op when the actual start is unchanged. A real date copies the actual start to all
     * assignments and moves START to it. STOP is set to the value and RESUME to the value, or to
     * the next working start when it falls in off hours. Finish is recomputed from duration, and
     * early and manual dates are refreshed. MIN_VALUE resets percent complete to 0.
     */
    protected void setActualStart(Task task, DateTimeValue value)
    {
        getProject().ensureCalcMode();
        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_START), value))
        {
            release();
            return;
        }

        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), value.copy());
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE))
        {
            Calendar calendar = task.getEffectiveCalendar();
            updateAssignmentStarts(task);
            task.putValue(Tsk.START.Clone(), task.getDateValue(Tsk.ACTUAL_START).copy());
            task.setDateAttribute(Tsk.STOP.Clone(), value.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), (!calendar.isOffHours(value.copy()) ? value : calendar.nextWorkingStart(value.copy())).copy());
            task.computeFinishFromDuration();
            task.putValue(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
            task.putValue(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
            task.putValue(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
        }
        else
        {
            TaskProgressCalculator.updatePercentComplete(task, 0.0);
        }

        release();
    }

    /**
     * Stores ACTUAL_WORK and updates work through TaskFieldUpdater. Remaining work and percent
     * complete are recomputed only when the new value is positive and larger than the old one.
     * Raising actual work from 2h to 4h on 8h of work sets 50%, while lowering it leaves progress
     * as it was.
     */
    protected void setActualWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        Duration oldWorkBcwp = task.get(Tsk.ACTUAL_WORK.Clone()).Clone();
        task.set(Tsk.ACTUAL_WORK.Clone(), value.Clone());
        TaskFieldUpdater.updateWork(task, value.Clone());
        if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.lessThan(oldWorkBcwp.getTimeSpanValue(), value.getTimeSpanValue()))
        {
            TaskWorkRollup.calculateRemainingWorkFromActual(task);
            TaskProgressCalculator.updatePercentComplete(task, CollectionUtil.percentageOfDurations(value.Clone(), task.get(Tsk.WORK.Clone()).Clone()));
        }
        release();
    }

    /**
     * Stores BUDGET_COST as given; getProjectCost recomputes a value only for the root task.
     */
    protected void setBudgetCostTask(Task task, CostValue value)
    {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.BUDGET_COST.Clone(), value.copy());
        release();
    }

    /**
     * Stores BUDGET_WORK as given; getBudgetWork(Task) overwrites it on read only for the root
     * task.
     */
    protected void setBudgetWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.BUDGET_WORK.Clone(), value.Clone());
        release();
    }

    /**
     * Hyperlink and notes ids are written regardless of isEnabled(). For the rest, id 1 always
     * throws through throwNotSupported, and ids 53 and 58 both set the fixed cost. Slack ids 45 to
     * 48 convert tenths of a minute back to minutes, so 900 becomes 90 minutes. Unknown ids return
     * false.
     */
    public boolean trySetTaskField(Task task, byte fieldId, Object value)
    {
        switch (fieldId)
        {
            case 82:
                setTaskHyperlink(task, (String)value);
                return true;

            case 102:
                setTaskNotesFromText(task, (String)value);
                return true;

            case 103:
                setTaskNotesRtf(task, (String)value);
                return true;
        }

        if (!isEnabled())
        {
            return false;
        }

        switch (fieldId)
        {
            case 1:
                throwNotSupported(task, TypeUtil.cast(value, int.class).intValue());
                return true;
            case 3:
                setType(task, ((Integer)value).intValue());
                return true;
            case 10:
                applyOutlineLevel(task, TypeUtil.cast(value, int.class).intValue());
                return true;
            case 12:
                setStartFromValue(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 13:
                setFinishFromValue(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 14:
                setDuration(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 17:
                setWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 18:
                setStopFromValue(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 25:
                setEstimated(task, TypeUtil.cast(value, NullableBool.class).Clone());
                return true;
            case 45:
                task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(((Integer)value).intValue() / 10.0).copy());
                return true;
            case 46:
                task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(((Integer)value).intValue() / 10.0).copy());
                return true;
            case 47:
                task.putValue(Tsk.START_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(((Integer)value).intValue() / 10.0).copy());
                return true;
            case 48:
                task.putValue(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(((Integer)value).intValue() / 10.0).copy());
                return true;
            case 49:
                setFixedCostValueChecked(task, TypeUtil.cast(value, double.class).doubleValue());
                return true;
            case 51:
                setPercentComplete(task, TypeUtil.cast(value, int.class).intValue());
                return true;
            case 52:
                setPercentWorkComplete(task, TypeUtil.cast(value, int.class).intValue());
                return true;
            case 53:
            case 58:
                setFixedCost(task, TypeUtil.cast(value, CostValue.class).copy());
                return true;
            case 54:
                setOvertimeCostTask(task, TypeUtil.cast(value, CostValue.class).copy());
                return true;
            case 55:
                setActualStart(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 56:
                setActualFinish(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 57:
                setActualDuration(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 60:
                setActualWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 61:
                setActualOvertimeWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 62:
                setOvertimeWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 64:
                setRemainingDuration(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 67:
                setRemainingOvertimeWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 68:
                setRemainingOvertimeCostChecked(task, TypeUtil.cast(value, CostValue.class).copy());
                return true;
            case 72:
                setConstraintType(task, ((Integer)value).intValue());
                return true;
            case 73:
                setTaskCalendar(task, (Calendar)value);
                return true;
            case 74:
                setConstraintDate(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 75:
                setDeadline(task, TypeUtil.cast(value, DateTimeValue.class).copy());
                return true;
            case 78:
                setLevelingDelay(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 107:
                setBudgetWork(task, TypeUtil.cast(value, Duration.class).Clone());
                return true;
            case 108:
                setBudgetCostTask(task, TypeUtil.cast(value, CostValue.class).copy());
                return true;
            case 111:
                setActive(task, TypeUtil.cast(value, NullableBool.class).Clone());
                return true;
            case 112:
                setStartText(task, (String)value);
                return true;
            case 113:
                setFinishText(task, (String)value);
                return true;
        }

        return false;
    }

    /**
     * Throws ArgumentException for a calendar with no working time before anything is changed.
     * Otherwise the calendar is stored and the assignment calendars are cleared through
     * TaskCalculator.
     */
    protected void setTaskCalendar(Task task, Calendar value)
    {
        if
        (
            (value != null)
            && ((value).isEntirelyNonWorking())
        )
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        getProject().ensureCalcMode();
        task.set(Tsk.CALENDAR.Clone(), value);
        TaskCalculator.clearAssignmentCalendars(task);
        release();
    }

    /**
     * Applies only to a non-summary task whose start differs from its parent's start. It pins the
     * start as constraint date with constraint type 4, and widens the project START_DATE backwards
     * if the task starts earlier than it.
     */
    protected final void applyParentConstraint(Task task)
    {
        if (!task.get(Tsk.IS_SUMMARY.Clone())
            && (task.getParentTask() != null)
            && DateTimeValue.notEqual(task.getValueInternal(Tsk.START), task.getParentTask().getValueInternal(Tsk.START)))
        {
            task.putValue(Tsk.CONSTRAINT_DATE.Clone(), task.getDateValue(Tsk.START).copy());
            task.set(Tsk.CONSTRAINT_TYPE.Clone(), 4);
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.START), getProject().getValueInternal(Prj.START_DATE)))
            {
                getProject().setDateAttribute(Prj.START_DATE.Clone(), task.getDateValue(Tsk.START).copy());
            }
        }
    }

    /**
     * The constraint date is always stored, but it is applied to the schedule only when
     * isStartAllowed accepts it. After applying it, the leveling delay is reset to zero in its
     * existing unit.
     */
    protected void setConstraintDate(Task task, DateTimeValue value)
    {
        task.getParentProject().ensureCalcMode();
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), value.copy());
        if (!isStartAllowed(task, value.copy()))
        {
            release();
            return;
        }

        applyConstraint(task, value.copy());
        task.set(Tsk.LEVELING_DELAY.Clone(), getProject().getDuration(0.0, task.get(Tsk.LEVELING_DELAY.Clone()).getTimeUnit()).Clone());
        release();
    }

    /**
     * Stores the constraint type and lets ConstraintDateUpdater adjust the constraint date for
     * that type.
     */
    protected void setConstraintType(Task task, int value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), value);
        new ConstraintDateUpdater().applyConstraintDate(task, value);
        release();
    }

    /**
     * Derives FIXED_COST from the requested total cost. A task with only idle assignments takes
     * the whole value as fixed cost. Otherwise the fixed cost is the value minus the current COST,
     * so setting 150 on a task costing 100 gives a fixed cost of 50. COST is then set to the value
     * and the remaining cost is recalculated.
     */
    protected void setFixedCost(Task task, CostValue value)
    {
        getProject().ensureCalcMode();

        // A COST equal to CostValue.ZERO is first replaced with a freshly constructed CostValue,
        // before the subtraction below reads it.
        if (CostValue.areEqual(task.getCostValue(Tsk.COST), CostValue.ZERO))
            task.setCostAttribute(Tsk.COST.Clone(), new CostValue(StringDecoder.decode(new byte[] {})).copy());

        if (task.hasOnlyIdleAssignments())
            task.set(Tsk.FIXED_COST.Clone(), TypeUtil.toDouble(value, 15));
        else
            task.set(Tsk.FIXED_COST.Clone(), TypeUtil.toDouble(CostValue.subtract(value, task.getCostValue(Tsk.COST)), 15));

        task.setCostAttribute(Tsk.COST.Clone(), value.copy());
        recalcRemainingCost(task);
        release();
    }

    /**
     * Stores DEADLINE only; no rescheduling follows.
     */
    protected void setDeadline(Task task, DateTimeValue value)
    {
        getProject().ensureCalcMode();
        task.setDateAttribute(Tsk.DEADLINE.Clone(), value.copy());
        release();
    }

    /**
     * Stores the new duration and format and, for positive values, recomputes remaining duration
     * and the opposite end of the task. That end is the finish when the project schedules from
     * start, otherwise the start. Non-summary tasks are then rescheduled, copied to manual fields,
     * and given a finish constraint when the duration is elapsed.
     */
    protected void setDuration(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        Duration oldDuration = task.get(Tsk.DURATION.Clone()).Clone();
        task.set(Tsk.MANUAL_DURATION.Clone(), value.Clone());
        task.set(Tsk.DURATION.Clone(), value.Clone());
        task.set(Tsk.DURATION_FORMAT.Clone(), value.getTimeUnit());

        if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            TaskWorkRollup.calculateRemainingDuration(task);
            if (task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
            {
                task.computeFinishFromDuration();
            }
            else
            {
                task.computeStartFromFinish();
            }
            if (!task.get(Tsk.IS_SUMMARY.Clone()))
            {
                TaskScheduler.scheduleTask(task);
                task.copyToManual();
                if (value.isElapsed())
                {
                    updateFinishConstraint(task);
                }
            }
        }
        // Milestone status is compared using both the old and the new duration, so oldDuration
        // must be captured before the writes above.
        task.updateMilestoneFlag(oldDuration.Clone(), value.Clone());
        if (ValueAccumulator.areEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
                task.set(Tsk.PERCENT_COMPLETE.Clone(), 100);
            task.set(Tsk.ACTUAL_DURATION.Clone(), getProject().getDurationZero().Clone());
        }
        // Percent complete is always recomputed as actual duration over the new duration, rounded
        // half-to-even; 3d actual on a new 4d duration gives 75.
        task.set(Tsk.PERCENT_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), value.Clone()))), 14));
        release();
    }

    /**
     * A finish with a time of day of 00:00 gets the project default finish time of day added.
     * Clearing FINISH_TEXT afterwards keeps getFinishDate from masking the new date. The start is
     * derived from the finish before the task is scheduled and copied to manual fields.
     */
    protected void setFinishFromValue(Task task, DateTimeValue finish)
    {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(finish.getTimeOfDay(), ValueAccumulator.ZERO))
        {
            finish.add(getProject().getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy())
                    .copyTo(finish);
        }

        task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
        task.set(Tsk.FINISH_TEXT.Clone(), null);
        task.computeStartFromFinish();
        TaskScheduler.scheduleTask(task);
        task.copyToManual();
        release();
    }

    /**
     * Raises the finish to the constrained date when it is earlier, deriving the start from it.
     * The early finish is set to the date, and the early start to the date minus the task duration
     * on the given calendar.
     */
    private void updateEarlyDates(Task task, DateTimeValue constrainedDate, Calendar calendar)
    {
        if (DateTimeValue.lessThan(task.getValueInternal(Tsk.FINISH), constrainedDate))
        {
            task.setDateAttribute(Tsk.FINISH.Clone(), constrainedDate.copy());
            task.computeStartFromFinish();
        }
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), constrainedDate.copy());
        task.setDateAttribute(Tsk.EARLY_START.Clone(), calendar.subtractDuration(task, constrainedDate.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
    }

    /**
     * A finish later than the constrained date is pulled back to it and the task is rescheduled.
     * Otherwise only the late finish and the late start derived from the duration on the calendar
     * are recorded.
     */
    private void updateLateDates(Task task, DateTimeValue constrainedDate, Calendar calendar)
    {
        if (DateTimeValue.greaterThan(task.getValueInternal(Tsk.FINISH), constrainedDate))
        {
            task.setDateAttribute(Tsk.FINISH.Clone(), constrainedDate.copy());
            task.computeStartFromFinish();
            TaskScheduler.scheduleTask(task);
        }
        else
        {
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), constrainedDate.copy());
            task.setDateAttribute(Tsk.LATE_START.Clone(), calendar.subtractDuration(task, constrainedDate.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
        }
    }

    /**
     * An empty text also clears FINISH to MIN_VALUE; a non-empty or null text leaves FINISH as
     * stored.
     */
    protected void setFinishText(Task task, String value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.FINISH_TEXT.Clone(), value);
        if (StringUtil.areEqual(value, StringUtil.EMPTY))
            task.setDateAttribute(Tsk.FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        release();
    }

    /**
     * Swaps the old fixed cost out of COST and the new one in. With COST 200, old fixed cost 50
     * and a new value of 80, COST goes 200, then 150, then 230. The remaining cost is then
     * recalculated.
     */
    protected void setFixedCostValueChecked(Task task, double value)
    {
        getProject().ensureCalcMode();

        if (CostValue.areEqual(task.getCostValue(Tsk.COST), CostValue.ZERO))
            task.setCostAttribute(Tsk.COST.Clone(), new CostValue(StringDecoder.decode(new byte[] {})).copy());

        task.setCostAttribute(Tsk.COST.Clone(), CostValue.subtract(task.getCostValue(Tsk.COST), TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14)).copy());
        task.set(Tsk.FIXED_COST.Clone(), value);

        task.setCostAttribute(Tsk.COST.Clone(), CostValue.add(task.getCostValue(Tsk.COST), TypeUtil.toDecimal(Double.valueOf(value), 14)).copy());

        recalcRemainingCost(task);
        release();
    }

    /**
     * Task hyperlink writer with the same rule as setHyperlink: display text is filled only when
     * it is null and the address is non-null.
     */
    private void setTaskHyperlink(Task task, String value)
    {
        task.setValueTyped(String.class, Tsk.HYPERLINK_ADDRESS.Clone(), value);
        if (value != null && task.get(Tsk.HYPERLINK.Clone()) == null)
            task.setValueTyped(String.class, Tsk.HYPERLINK.Clone(), value);
    }

    /**
     * Always throws InvalidOperationException; trySetTaskField routes field id 1 here, so writing
     * that id never succeeds.
     */
    protected void throwNotSupported(Task task, int value)
    {
        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Summary tasks only store the delay. When scheduling from start, a negative delay is reset to
     * zero and a non-negative one shifts START later by its minutes, so 120 minutes moves the
     * start 2 hours. When scheduling from finish, a positive delay is reset to zero and a
     * non-positive one shifts FINISH by its minutes. In both cases the dependent end and the early
     * or late dates are recomputed.
     */
    protected void setLevelingDelay(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.LEVELING_DELAY.Clone(), value.Clone());
        if (task.get(Tsk.IS_SUMMARY.Clone()))
        {
            release();
            return;
        }

        if (getProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
        {
            if (value.toDouble() < 0.0)
            {
                task.set(Tsk.LEVELING_DELAY.Clone(), (Duration.withTimeSpan(task.getLevelingDelay().Clone(), ValueAccumulator.ZERO.copy())).Clone());
                release();
                return;
            }
            int constraint = task.get(Tsk.CONSTRAINT_TYPE.Clone());
            // With a constraint other than 0 or -1, the stored delay's time unit is replaced using
            // withTimeUnit before the start is shifted.
            if ((constraint != 0) && (constraint != -1))
            {
                task.set(Tsk.LEVELING_DELAY.Clone(), (Duration.withTimeUnit(task.getLevelingDelay().Clone(), (byte) 5)).Clone());
            }
            task.putValue(Tsk.START.Clone(), task.getDateValue(Tsk.START).addMinutes(value.getTimeSpanValue().getTotalMinutes()).copy());
            task.computeFinishFromDuration();
            task.putValue(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
            task.putValue(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }
        else
        {
            if (value.toDouble() > 0.0)
            {
                task.set(Tsk.LEVELING_DELAY.Clone(), (Duration.withTimeSpan(task.getLevelingDelay().Clone(), ValueAccumulator.ZERO.copy())).Clone());
                release();
                return;
            }
            // The finish-based branch checks against constraint 1 instead of 0 before changing the
            // delay's time unit.
            if (task.get(Tsk.CONSTRAINT_TYPE.Clone()) != 1 && (task.get(Tsk.CONSTRAINT_TYPE.Clone()) != -1))
            {
                task.set(Tsk.LEVELING_DELAY.Clone(), (Duration.withTimeUnit(task.getLevelingDelay().Clone(), (byte) 5)).Clone());
            }
            task.putValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.FINISH).addMinutes(value.getTimeSpanValue().getTotalMinutes()).copy());
            task.computeStartFromFinish();
            task.putValue(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
            task.putValue(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }

        release();
    }

    /**
     * RTF notes writer for tasks: null clears both fields and returns, otherwise the text form is
     * derived with encodeString.
     */
    private void setTaskNotesRtf(Task task, String value)
    {
        if (value == null)
        {
            task.putValue(Tsk.NOTES_RTF.Clone(), (Object) null);
            task.putValue(Tsk.NOTES_TEXT.Clone(), (Object) null);
            return;
        }
        task.putValue(Tsk.NOTES_RTF.Clone(), value);
        String valueTxt = FileStringHelper.encodeString(value);
        task.putValue(Tsk.NOTES_TEXT.Clone(), valueTxt);
    }

    /**
     * Plain-text notes writer for tasks; the RTF form is derived with decodeString, and null
     * clears both fields.
     */
    private void setTaskNotesFromText(Task task, String value)
    {
        if (value == null)
        {
            task.putValue(Tsk.NOTES_RTF.Clone(), (Object) null);
            task.putValue(Tsk.NOTES_TEXT.Clone(), (Object) null);
        }
        else
        {
            String valueRtf = FileStringHelper.decodeString(value);
            task.putValue(Tsk.NOTES_TEXT.Clone(), value);
            task.putValue(Tsk.NOTES_RTF.Clone(), valueRtf);
        }
    }

    /**
     * The current calc-mode holder is captured before ensureCalcMode, and endChange is called on
     * that captured holder at the end instead of release(). A level of 0 or less is replaced by
     * the parent's level plus one, or kept as given when there is no parent. Positive levels move
     * the task in the tree.
     */
    private void applyOutlineLevel(Task task, int outlineLevel)
    {
        FieldHandler accessor = getProject().getCalcMode();
        getProject().ensureCalcMode();
        task.set(Tsk.OUTLINE_LEVEL.Clone(), outlineLevel);

        if (outlineLevel <= 0)
        {
            if (task.getParentTask() != null)
            {
                task.set(Tsk.OUTLINE_LEVEL.Clone(), task.getParentTask().get(Tsk.OUTLINE_LEVEL.Clone()) + 1);
            }
        }
        else
        {
            moveTaskToLevel(task, outlineLevel);
        }

        accessor.endChange();
    }

    /**
     * Stores OVERTIME_COST only; no cost roll-up follows.
     */
    protected void setOvertimeCostTask(Task task, CostValue value)
    {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), value.copy());
        release();
    }

    /**
     * Stores OVERTIME_WORK only; regular work is recomputed from it later, in setWork.
     */
    protected void setOvertimeWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.OVERTIME_WORK.Clone(), value.Clone());
        release();
    }

    /**
     * Skips recalculation when the stored percent already equals the value; otherwise
     * TaskProgressCalculator applies it.
     */
    protected void setPercentComplete(Task task, int value)
    {
        getProject().ensureCalcMode();
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == value)
        {
            release();
            return;
        }
        TaskProgressCalculator.updatePercentComplete(task, value);
        release();
    }

    /**
     * Completing all work (100) clears IS_CRITICAL before progress is applied; other values leave
     * the flag alone.
     */
    protected void setPercentWorkComplete(Task task, int value)
    {
        getProject().ensureCalcMode();
        if (value == 100)
        {
            task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
        }
        TaskProgressCalculator.applyIntProgress(task, value);
        release();
    }

    /**
     * Duration becomes remaining plus actual duration, expressed in the value's time unit, so 2d
     * remaining after 3d actual gives 5d. A remaining value of zero or less instead sets duration
     * from the remaining value itself and zeroes actual work.
     */
    protected void setRemainingDuration(Task task, Duration value)
    {
        getProject().ensureCalcMode();

        task.set(Tsk.REMAINING_DURATION.Clone(), value.Clone());
        task.set(Tsk.DURATION.Clone(), getProject().getDuration(ValueAccumulator.add(task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue(), task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).getTotalMinutes(), value.getTimeUnit()).Clone());
        if (ValueAccumulator.lessOrEqual(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            task.set(Tsk.DURATION.Clone(), getProject().toProjectDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone(), value.getTimeUnit()).Clone());
            task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
        }

        release();
    }

    /**
     * Stores REMAINING_OVERTIME_COST only.
     */
    protected void setRemainingOvertimeCostChecked(Task task, CostValue value)
    {
        getProject().ensureCalcMode();
        task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), value.copy());
        release();
    }

    /**
     * Stores REMAINING_OVERTIME_WORK only.
     */
    protected void setRemainingOvertimeWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
        release();
    }

    /**
     * A start with a time of day of 00:00 gets the project default start time of day added; with a
     * default of 08:00 it moves to 08:00 on the same day. START_TEXT is cleared so getStartDate
     * reports the new date. The finish is then derived from duration before the task is scheduled
     * and copied to manual fields.
     */
    protected void setStartFromValue(Task task, DateTimeValue start)
    {
        getProject().ensureCalcMode();
        if (ValueAccumulator.areEqual(start.getTimeOfDay(), ValueAccumulator.ZERO))
        {
            start.add(getProject().getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(start);
        }

        task.setDateAttribute(Tsk.START.Clone(), start.copy());
        task.set(Tsk.START_TEXT.Clone(), null);
        task.computeFinishFromDuration();
        TaskScheduler.scheduleTask(task);
        task.copyToManual();
        release();
    }

    /**
     * Only moves the start later, never earlier, and recomputes the finish from duration when it
     * does.
     */
    private void setStartIfLater(Task task, DateTimeValue value)
    {
        if (DateTimeValue.lessThan(task.getValueInternal(Tsk.START), value))
        {
            task.setDateAttribute(Tsk.START.Clone(), value.copy());
            task.computeFinishFromDuration();
        }
    }

    /**
     * A start later than the constrained date is pulled back to it and the task is rescheduled.
     * Otherwise only the late start is set to the date, and the late finish is found through
     * TaskDateCalc.
     */
    private void updateLateStart(Task task, DateTimeValue constrainedDate)
    {
        if (DateTimeValue.greaterThan(task.getValueInternal(Tsk.START), constrainedDate))
        {
            task.setDateAttribute(Tsk.START.Clone(), constrainedDate.copy());
            task.computeFinishFromDuration();
            TaskScheduler.scheduleTask(task);
        }
        else
        {
            task.setDateAttribute(Tsk.LATE_START.Clone(), constrainedDate.copy());
            task.putValue(Tsk.LATE_FINISH.Clone(), TaskDateCalc.findEarliestFinish(task, constrainedDate.copy()).copy());
        }
    }

    /**
     * An empty text also clears START to MIN_VALUE; other texts leave START as stored.
     */
    protected void setStartText(Task task, String value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.START_TEXT.Clone(), value);
        if (StringUtil.areEqual(value, StringUtil.EMPTY))
            task.setDateAttribute(Tsk.START.Clone(), DateTimeValue.MIN_VALUE.copy());
        release();
    }

    /**
     * A stop before the task start is cleared to MIN_VALUE. Otherwise percent complete is set from
     * the working time between start and stop over the task duration, rounded half-to-even; 4h
     * worked on an 8h task gives 50.
     */
    protected void setStopFromValue(Task task, DateTimeValue value)
    {
        getProject().ensureCalcMode();
        task.setDateAttribute(Tsk.STOP.Clone(), value.copy());
        if (DateTimeValue.lessThan(value, task.getValueInternal(Tsk.START)))
        {
            task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
        }
        else
        {
            TaskProgressCalculator.updatePercentComplete(task, TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfRates(task.getEffectiveCalendar().getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.STOP).copy()).copy().copy(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copy()))), 14));
        }
        release();
    }

    /**
     * Ordinary tasks accept any type. Summary and root tasks accept only 1, matching getTaskType,
     * and any other value for them throws InvalidOperationException. Setting type 2 also sets
     * IS_EFFORT_DRIVEN true.
     */
    protected void setType(Task task, int value)
    {
        if (!task.isRoot() && !task.get(Tsk.IS_SUMMARY.Clone()) || value == 1)
        {
            getProject().ensureCalcMode();
            task.putValue(Tsk.TYPE.Clone(), value);
            if (value == 2)
                task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(true));

            release();
            return;
        }

        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * For positive work, remaining work is recomputed from actual work. Regular work is derived
     * when overtime exists, or copied from the value when there is no overtime. Work variance is
     * refreshed last, after all of these values are in place.
     */
    protected void setWork(Task task, Duration value)
    {
        getProject().ensureCalcMode();
        task.set(Tsk.WORK.Clone(), value.Clone());

        if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            TaskWorkRollup.calculateRemainingWorkFromActual(task);
        }

        if (ValueAccumulator.greaterThan(task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            TaskWorkRollup.calculateRegularWork(task);
        }
        else if (ValueAccumulator.greaterThan(value.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            task.set(Tsk.REGULAR_WORK.Clone(), value.Clone());
        }

        TaskWorkRollup.calculateWorkVariance(task);
        release();
    }

    /**
     * Pins the task's finish as the constraint with type 6 when scheduling from start, or its
     * start with type 5 when scheduling from finish. The project FINISH_DATE is widened if the
     * task now ends after it.
     */
    protected final void updateFinishConstraint(Task task)
    {
        if (NullableBool.to_Boolean(getProject().get(Prj.SCHEDULE_FROM_START.Clone())))
        {
            task.putValue(Tsk.CONSTRAINT_DATE.Clone(), task.getDateValue(Tsk.FINISH).copy());
            task.set(Tsk.CONSTRAINT_TYPE.Clone(), 6);
        }
        else
        {
            task.putValue(Tsk.CONSTRAINT_DATE.Clone(), task.getDateValue(Tsk.START).copy());
            task.set(Tsk.CONSTRAINT_TYPE.Clone(), 5);
        }

        if (DateTimeValue.greaterThan(task.getValueInternal(Tsk.FINISH), getProject().getValueInternal(Prj.FINISH_DATE)))
        {
            getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }
    }

    /**
     * Copies the parent's active flag to every task below the top level of the tree.
     */
    private static final class ActiveFlagPropagator extends TreeAlgorithmBase
    {
        /**
         * Skips null tasks and tasks without a parent. A task is updated only when level is above
         * 0, so the task the walk starts from keeps the value setActive just stored.
         */
        public void propagateActive(Task task, int level)
        {
            if ((task == null) || (task.getParentTask() == null))
                return;

            if (level > 0)
            {
                task.set(Tsk.IS_ACTIVE.Clone(), task.getParentTask().get(Tsk.IS_ACTIVE.Clone()).Clone());
            }
        }

        @Override
        public void alg(Object task, int level)
        {
            // Tree-walk callback that casts each visited node to Task; a non-Task node would throw
            // ClassCastException.
            propagateActive((Task)task, level);
        }
    }
}
