package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class TaskFieldValues
{
    /**
     * Unwraps the NullableBool stored for the flag. The same cast-then-getValue pattern serves
     * every NullableBool field below, and it requires the attribute to be present, since getValue
     * is called on the result directly.
     */
    static Object isActive(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue();
    }

    static Object getActualCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 0x000f);
    }

    static Object getActualDuration(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone())).toDouble();
    }

    /**
     * Dates are returned as the DateTimeValue read from the task, with no conversion, unlike the
     * numeric fields.
     */
    static Object getActualFinish(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone());
    }

    static Object getActualOvertimeCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone()), 0x000f);
    }

    /**
     * This reader passes the duration through toString, so its result is text rather than the
     * double the other work readers return.
     */
    static Object getActualOvertimeWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone())).toString();
    }

    static Object getActualStart(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone());
    }

    static Object getActualWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).toDouble();
    }

    /**
     * Earned-value numbers such as ACWP are stored as Double and returned as read, with no
     * conversion and no default for a missing value.
     */
    static Object getAcwp(Task m)
    {
        return m.getTypedAttribute(Double.class, Tsk.ACWP.Clone());
    }

    /**
     * Each numbered baseline reader passes its own number to the shared private helpers. For
     * example, getBaseline10Cost asks getBaselineCost for baseline 10, which looks it up with
     * findByNumber(10).
     */
    static Object getBaseline10Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 10);
    }

    static Object getBaseline10Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 10);
    }

    static Object getBaseline10Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 10);
    }

    static Object getBaseline10Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 10);
    }

    static Object getBaseline10Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 10);
    }

    static Object getBaseline1Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 1);
    }

    static Object getBaseline1Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 1);
    }

    static Object getBaseline1Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 1);
    }

    static Object getBaseline1Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 1);
    }

    static Object getBaseline1Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 1);
    }

    static Object getBaseline2Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 2);
    }

    static Object getBaseline2Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 2);
    }

    static Object getBaseline2Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 2);
    }

    static Object getBaseline2Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 2);
    }

    static Object getBaseline2Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 2);
    }

    static Object getBaseline3Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 3);
    }

    static Object getBaseline3Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 3);
    }

    static Object getBaseline3Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 3);
    }

    static Object getBaseline3Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 3);
    }

    static Object getBaseline3Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 3);
    }

    static Object getBaseline4Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 4);
    }

    static Object getBaseline4Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 4);
    }

    static Object getBaseline4Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 4);
    }

    static Object getBaseline4Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 4);
    }

    static Object getBaseline4Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 4);
    }

    static Object getBaseline5Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 5);
    }

    static Object getBaseline5Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 5);
    }

    static Object getBaseline5Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 5);
    }

    static Object getBaseline5Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 5);
    }

    static Object getBaseline5Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 5);
    }

    static Object getBaseline6Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 6);
    }

    static Object getBaseline6Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 6);
    }

    static Object getBaseline6Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 6);
    }

    static Object getBaseline6Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 6);
    }

    static Object getBaseline6Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 6);
    }

    static Object getBaseline7Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 7);
    }

    static Object getBaseline7Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 7);
    }

    static Object getBaseline7Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 7);
    }

    static Object getBaseline7Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 7);
    }

    static Object getBaseline7Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 7);
    }

    static Object getBaseline8Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 8);
    }

    static Object getBaseline8Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 8);
    }

    static Object getBaseline8Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 8);
    }

    static Object getBaseline8Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 8);
    }

    static Object getBaseline8Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 8);
    }

    static Object getBaseline9Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 9);
    }

    static Object getBaseline9Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 9);
    }

    static Object getBaseline9Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 9);
    }

    static Object getBaseline9Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 9);
    }

    static Object getBaseline9Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 9);
    }

    /**
     * Baseline 0 is handled like any other number, so the numbers 0 through 10 each have a full
     * set of cost, duration, start, finish and work readers.
     */
    static Object getBaseline0Cost(Task m)
    {
        return TaskFieldValues.getBaselineCost(m, 0);
    }

    static Object getBaseline0Duration(Task m)
    {
        return TaskFieldValues.getBaselineDuration(m, 0);
    }

    static Object getBaseline0Start(Task m)
    {
        return TaskFieldValues.getBaselineStart(m, 0);
    }

    static Object getBaseline0Finish(Task m)
    {
        return TaskFieldValues.getBaselineFinish(m, 0);
    }

    static Object getBaseline0Work(Task m)
    {
        return TaskFieldValues.getBaselineWork(m, 0);
    }

    static Object getBcwp(Task m)
    {
        // BCWS and BCWP are returned as stored Doubles; getScheduleVariance below combines them.
        return m.getTypedAttribute(Double.class, Tsk.BCWP.Clone());
    }

    static Object getBcws(Task m)
    {
        return m.getTypedAttribute(Double.class, Tsk.BCWS.Clone());
    }

    static Object getBudgetCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.BUDGET_COST.Clone()), 0x000f);
    }

    static Object getBudgetWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.BUDGET_WORK.Clone())).toDouble();
    }

    /**
     * A task with no calendar yields an empty string instead of null, so this column always gets
     * text.
     */
    static Object getCalendarName(Task m)
    {
		Calendar calendar = ((Task) m).getCalendar();
		return calendar != null
			? calendar.getName()
			: StringUtil.EMPTY;
    }

    static Object getConstraintDate(Task m)
    {
        return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone());
    }

    /**
     * String attributes fall back to StringUtil.EMPTY when nothing is stored. The same guard
     * appears on the hyperlink, notes and WBS readers, while getOutlineNumber returns whatever is
     * stored, null included.
     */
    static Object getContact(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.CONTACT.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    static Object getCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.COST.Clone()), 0x000f);
    }

    static Object getCostVariance(Task m)
    {
        // Cost variance and CV are separate stored Double attributes; neither is computed here.
        return m.getTypedAttribute(Double.class, Tsk.COST_VARIANCE.Clone());
    }

    static Object getCreated(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.CREATED.Clone());
    }

    static Object isCritical(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue();
    }

    static Object getCv(Task m)
    {
        return m.getTypedAttribute(Double.class, Tsk.CV.Clone());
    }

    static Object getDeadline(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone());
    }

    static Object getDuration2(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).toDouble();
    }

    static Object getDurationVariance(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.DURATION_VARIANCE.Clone())).toDouble();
    }

    static Object getEarlyFinish(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone());
    }

    static Object getEarlyStart(Task m)
    {
        return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone());
    }

    static Object isEffortDriven(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone())).getValue();
    }

    static Object isEstimated(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone())).getValue();
    }

    /**
     * IS_EXTERNAL_TASK, IS_MARKED and IS_SUMMARY are stored as plain Boolean and returned as read,
     * unlike the flags kept as NullableBool.
     */
    static Object isExternalTask(Task m)
    {
        return m.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone());
    }

    static Object getFinish(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());
    }

    /**
     * Slack is stored as a ValueAccumulator. A copy is taken and passed to the task's own
     * toDuration, whose result is then converted to double like the other durations. Free, start
     * and total slack follow the same path.
     */
    static Object getFinishSlack(Task m)
    {
        return m.toDuration(m.getTypedAttribute(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone()).copy()).toDouble();
    }

    static Object getFinishVariance(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.FINISH_VARIANCE.Clone())).toDouble();
    }

    static Object getFixedCost(Task m)
    {
        return m.getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone());
    }

    static Object getFreeSlack(Task m)
    {
        return m.toDuration(m.getTypedAttribute(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone()).copy()).toDouble();
    }

    /**
     * Finds the baseline with the given number. When none exists, it builds a new TaskBaseline for
     * the task, so every baseline reader gets an object to read and an absent baseline yields that
     * new object's values rather than null.
     */
    private static TaskBaseline getBaseline(Task m, int index)
    {
        TaskBaseline baseline = ((Task) m).getBaselines().findByNumber(index);
        if (baseline == null)
        {
            baseline = new TaskBaseline(m);
        }
        return baseline;
    }

    /**
     * Converts the baseline's cost with the same 0x000f argument used by the task cost readers.
     */
    private static double getBaselineCost(Task m, int index)
    {
        return TypeUtil.toDouble(TaskFieldValues.getBaseline(m, index).copyCostValue(), 0x000f);
    }

    private static double getBaselineDuration(Task m, int index)
    {
        return TaskFieldValues.getBaseline(m, index).getDuration().toDouble();
    }

    /**
     * Start and finish are returned through copyStart and copyFinish as DateTimeValue, with no
     * conversion to a number.
     */
    private static DateTimeValue getBaselineStart(Task m, int index)
    {
        return TaskFieldValues.getBaseline(m, index).copyStart();
    }

    private static DateTimeValue getBaselineFinish(Task m, int index)
    {
        return TaskFieldValues.getBaseline(m, index).copyFinish();
    }

    private static double getBaselineWork(Task m, int index)
    {
        return TaskFieldValues.getBaseline(m, index).getWork().toDouble();
    }

    /**
     * Maps the task status to a label. A status of -1 gives an empty string, 0 through 3 each give
     * the text StringDecoder produces for that case, and any other status falls through to null.
     */
    static Object getStatusLabel(Task m)
    {
        switch (m.getStatus())
        {
            case -1:
                return StringUtil.EMPTY;
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
        }
        return null;
    }

    static Object isBarHidden(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue();
    }

    static Object getHyperlink(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.HYPERLINK.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    static Object getHyperlinkAddress(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.HYPERLINK_ADDRESS.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    static Object getHyperlinkSubAddress(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    /**
     * ID and UID are returned as the boxed Integer read, not widened to double like outline level
     * or priority.
     */
    static Object getId(Task m)
    {
        return m.getTypedAttribute(Integer.class, Tsk.ID.Clone());
    }

    static Object isIgnoringResourceCalendar(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone())).getValue();
    }

    static Object getLateFinish(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.LATE_FINISH.Clone());
    }

    static Object getLateStart(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.LATE_START.Clone());
    }

    static Object isLevelAssignments(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone())).getValue();
    }

    static Object isLevelingCanSplit(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone())).getValue();
    }

    static Object getLevelingDelay(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.LEVELING_DELAY.Clone())).toDouble();
    }

    static Object isMarked(Task m)
    {
        return m.getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone());
    }

    static Object isMilestone(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue();
    }

    /**
     * Name, predecessor, successor and resource texts are built by TaskColumnText rather than read
     * from a single attribute.
     */
    static Object getNameText(Task m)
    {
        return TaskColumnText.summaryIndentedName(m);
    }

    static Object getNotesText(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.NOTES_TEXT.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    static Object getOutlineLevel(Task m)
    {
        // Integer fields shown as numbers are unboxed and widened to double; for example, an
        // outline level of 3 becomes 3.0. The unboxing requires the attribute to be present.
        return (double) ((Integer) m.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue();
    }

    static Object getOutlineNumber(Task m)
    {
        return m.getTypedAttribute(String.class, Tsk.OUTLINE_NUMBER.Clone());
    }

    static Object isOverallocated(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone())).getValue();
    }

    static Object getOvertimeCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.OVERTIME_COST.Clone()), 0x000f);
    }

    static Object getOvertimeWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone())).toDouble();
    }

    static Object getPercentComplete(Task m)
    {
        // Example: a stored 45 is returned as 45.0. Percent work complete and physical percent
        // complete follow the same path.
        return (double) ((Integer) m.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue();
    }

    static Object getPercentWorkComplete(Task m)
    {
        return (double) ((Integer) m.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone())).intValue();
    }

    static Object getPhysicalPercentComplete(Task m)
    {
        return (double) ((Integer) m.getTypedAttribute(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())).intValue();
    }

    static Object getPredecessors(Task m)
    {
        return TaskColumnText.predecessorsText(m);
    }

    static Object getPreleveledFinish(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone());
    }

    static Object getPreleveledStart(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_START.Clone());
    }

    static Object getPriority(Task m)
    {
        return (double) ((Integer) m.getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone())).intValue();
    }

    static Object getProjectName(Task m)
    {
        // The project name is read from the task's parent project, not from the task itself.
        return m.getParentProject().get(Prj.NAME.Clone());
    }

    static Object isRecurring(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue();
    }

    static Object getRegularWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone())).toDouble();
    }

    static Object getRemainingCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 0x000f);
    }

    static Object getRemainingDuration(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.REMAINING_DURATION.Clone())).toDouble();
    }

    static Object getRemainingOvertimeCost(Task m)
    {
        return TypeUtil.toDouble(((Task) m).getTypedAttribute(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone()), 0x000f);
    }

    static Object getRemainingOvertimeWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone())).toDouble();
    }

    static Object getRemainingWork(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).toDouble();
    }

    static Object getResume(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.RESUME.Clone());
    }

    static Object isRollup(Task m)
    {
        return ((NullableBool) m.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue();
    }

    static Object getResourceInitials(Task m)
    {
        return TaskColumnText.resourceInitialsText(m);
    }

    static Object getResourceNames(Task m)
    {
        return TaskColumnText.resourceNamesText(m);
    }

    static Object getStart(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.START.Clone());
    }

    static Object getStartSlack(Task m)
    {
        return m.toDuration(m.getTypedAttribute(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone()).copy()).toDouble();
    }

    static Object getStartVariance(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.START_VARIANCE.Clone())).toDouble();
    }

    static Object getStop(Task m)
    {
		return ((Task) m).getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone());
    }

    static Object getSuccessors(Task m)
    {
        return TaskColumnText.successorsText(m);
    }

    static Object isSummary(Task m)
    {
        return m.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone());
    }

    /**
     * Schedule variance is computed here as BCWP minus BCWS rather than read from its own
     * attribute; for example, BCWP 120 and BCWS 150 give -30.0. Both values are unboxed, so both
     * must be present.
     */
    static Object getScheduleVariance(Task m)
    {
        return (Double) m.getTypedAttribute(Double.class, Tsk.BCWP.Clone()) - (Double) m.getTypedAttribute(Double.class, Tsk.BCWS.Clone());
    }

    static Object getTotalSlack(Task m)
    {
        return m.toDuration(m.getTypedAttribute(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone()).copy()).toDouble();
    }

    static Object getUid(Task m)
    {
        return m.getTypedAttribute(Integer.class, Tsk.UID.Clone());
    }

    static Object getUniqueIdPredecessors(Task m)
    {
        return TaskColumnText.uniqueIdPredecessorsText(m);
    }

    static Object getUniqueIdSuccessors(Task m)
    {
        return TaskColumnText.uniqueIdSuccessorsText(m);
    }

    static Object getRateAdjustedCost(Task m)
    {
		// Combines the task's baseline cost and its stored cost through CostValue.subtract, then
		// converts the result with the same 0x000f argument as the other costs.
		CostValue adjustedCost = CostValue.subtract(((Task) m).getBaselineCost(),
			m.getTypedAttribute(CostValue.class, Tsk.COST.Clone()));

		return TypeUtil.toDouble(adjustedCost, 0x000f);
    }

    static Object getWbs(Task m)
    {
        Object obj = m.getTypedAttribute(String.class, Tsk.WBS.Clone());
        return (((String) obj) != null) ? (String) obj : StringUtil.EMPTY;
    }

    static Object getWork3(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).toDouble();
    }

    /**
     * Work variance uses the same Duration-to-double conversion as work itself, so the two columns
     * are in matching units.
     */
    static Object getWorkVariance(Task m)
    {
        return ((Duration) m.getTypedAttribute(Duration.class, Tsk.WORK_VARIANCE.Clone())).toDouble();
    }
}
