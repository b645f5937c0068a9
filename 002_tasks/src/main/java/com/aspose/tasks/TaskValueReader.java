package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Each non-private reader has the same shape, static Object taking only a Task; primitive double
 * results are boxed to Double on return.
 */
class TaskValueReader {
    /**
     * Flag readers come in two forms. This one and most others read a NullableBool and return its
     * getValue(), while isExternalTask, isMarked and isSummary return a Boolean attribute
     * directly.
     */
    static Object isActive(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_ACTIVE.Clone()).getValue();
    }
    
    static Object actualCost(Task task) {
        // Every money reader calls TypeUtil.toDouble with the same type code
        // argument, 15 (decimal), so all cost columns convert the same way. Keep new money readers on that
        // value.
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.ACTUAL_COST.Clone()), 15);
    }
    
    static Object actualDuration(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.ACTUAL_DURATION.Clone()).toDouble();
    }
    
    /**
     * Date columns return the DateTimeValue itself rather than converting it, unlike the numeric
     * columns, which all become Double.
     */
    static Object actualFinish(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.ACTUAL_FINISH.Clone());
    }
    
    static Object actualOvertimeCost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.ACTUAL_OVERTIME_COST.Clone()), 15);
    }
    
    static Object actualOvertimeWork(Task task) {
        // Like the other duration readers, this returns the duration as a double, so this column
        // yields a Double.
        return task.getTypedAttribute(Duration.class,Tsk.ACTUAL_OVERTIME_WORK.Clone()).toDouble();
    }
    
    static Object actualStart(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.ACTUAL_START.Clone());
    }
    
    static Object actualWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.ACTUAL_WORK.Clone()).toDouble();
    }
    
    static Object acwp(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.ACWP.Clone());
    }
    
    /**
     * The baseline getters pass their number straight to the shared helpers. Numbers 0 through 10
     * each have Cost, Duration, Start, Finish and Work getters, 55 in all, and the number alone
     * picks the baseline.
     */
    static Object getBaseline10Cost(Task task) {
        return getBaselineCost(task, 10);
    }
    
    /**
     * Duration and work baselines come back as doubles, and start and finish baselines as
     * DateTimeValue, the same types as the non-baseline columns of those kinds.
     */
    static Object getBaseline10Duration(Task task) {
        return getBaselineDuration(task, 10);
    }
    
    static Object getBaseline10Start(Task task) {
        return getBaselineStart(task, 10);
    }
    
    static Object getBaseline10Finish(Task task) {
        return getBaselineFinish(task, 10);
    }
    
    static Object getBaseline10Work(Task task) {
        return getBaselineWork(task, 10);
    }
    
    static Object getBaseline1Cost(Task task) {
        return getBaselineCost(task, 1);
    }
    
    static Object getBaseline1Duration(Task task) {
        return getBaselineDuration(task, 1);
    }
    
    static Object getBaseline1Start(Task task) {
        return getBaselineStart(task, 1);
    }
    
    static Object getBaseline1Finish(Task task) {
        return getBaselineFinish(task, 1);
    }
    
    static Object getBaseline1Work(Task task) {
        return getBaselineWork(task, 1);
    }
    
    static Object getBaseline2Cost(Task task) {
        return getBaselineCost(task, 2);
    }
    
    static Object getBaseline2Duration(Task task) {
        return getBaselineDuration(task, 2);
    }
    
    static Object getBaseline2Start(Task task) {
        return getBaselineStart(task, 2);
    }
    
    static Object getBaseline2Finish(Task task) {
        return getBaselineFinish(task, 2);
    }
    
    static Object getBaseline2Work(Task task) {
        return getBaselineWork(task, 2);
    }
    
    static Object getBaseline3Cost(Task task) {
        return getBaselineCost(task, 3);
    }
    
    static Object getBaseline3Duration(Task task) {
        return getBaselineDuration(task, 3);
    }
    
    static Object getBaseline3Start(Task task) {
        return getBaselineStart(task, 3);
    }
    
    static Object getBaseline3Finish(Task task) {
        return getBaselineFinish(task, 3);
    }
    
    static Object getBaseline3Work(Task task) {
        return getBaselineWork(task, 3);
    }
    
    static Object getBaseline4Cost(Task task) {
        return getBaselineCost(task, 4);
    }
    
    static Object getBaseline4Duration(Task task) {
        return getBaselineDuration(task, 4);
    }
    
    static Object getBaseline4Start(Task task) {
        return getBaselineStart(task, 4);
    }
    
    static Object getBaseline4Finish(Task task) {
        return getBaselineFinish(task, 4);
    }
    
    static Object getBaseline4Work(Task task) {
        return getBaselineWork(task, 4);
    }
    
    static Object getBaseline5Cost(Task task) {
        return getBaselineCost(task, 5);
    }
    
    static Object getBaseline5Duration(Task task) {
        return getBaselineDuration(task, 5);
    }
    
    static Object getBaseline5Start(Task task) {
        return getBaselineStart(task, 5);
    }
    
    static Object getBaseline5Finish(Task task) {
        return getBaselineFinish(task, 5);
    }
    
    static Object getBaseline5Work(Task task) {
        return getBaselineWork(task, 5);
    }
    
    static Object getBaseline6Cost(Task task) {
        return getBaselineCost(task, 6);
    }
    
    static Object getBaseline6Duration(Task task) {
        return getBaselineDuration(task, 6);
    }
    
    static Object getBaseline6Start(Task task) {
        return getBaselineStart(task, 6);
    }
    
    static Object getBaseline6Finish(Task task) {
        return getBaselineFinish(task, 6);
    }
    
    static Object getBaseline6Work(Task task) {
        return getBaselineWork(task, 6);
    }
    
    static Object getBaseline7Cost(Task task) {
        return getBaselineCost(task, 7);
    }
    
    static Object getBaseline7Duration(Task task) {
        return getBaselineDuration(task, 7);
    }
    
    static Object getBaseline7Start(Task task) {
        return getBaselineStart(task, 7);
    }
    
    static Object getBaseline7Finish(Task task) {
        return getBaselineFinish(task, 7);
    }
    
    static Object getBaseline7Work(Task task) {
        return getBaselineWork(task, 7);
    }
    
    static Object getBaseline8Cost(Task task) {
        return getBaselineCost(task, 8);
    }
    
    static Object getBaseline8Duration(Task task) {
        return getBaselineDuration(task, 8);
    }
    
    static Object getBaseline8Start(Task task) {
        return getBaselineStart(task, 8);
    }
    
    static Object getBaseline8Finish(Task task) {
        return getBaselineFinish(task, 8);
    }
    
    static Object getBaseline8Work(Task task) {
        return getBaselineWork(task, 8);
    }
    
    static Object getBaseline9Cost(Task task) {
        return getBaselineCost(task, 9);
    }
    
    static Object getBaseline9Duration(Task task) {
        return getBaselineDuration(task, 9);
    }
    
    static Object getBaseline9Start(Task task) {
        return getBaselineStart(task, 9);
    }
    
    static Object getBaseline9Finish(Task task) {
        return getBaselineFinish(task, 9);
    }
    
    static Object getBaseline9Work(Task task) {
        return getBaselineWork(task, 9);
    }
    
    /**
     * Baseline 0 goes through findByNumber(0) exactly like numbers 1 to 10, with no special case
     * in this class.
     */
    static Object getBaseline0Cost(Task task) {
        return getBaselineCost(task, 0);
    }
    
    static Object getBaseline0Duration(Task task) {
        return getBaselineDuration(task, 0);
    }
    
    static Object getBaseline0Start(Task task) {
        return getBaselineStart(task, 0);
    }
    
    static Object getBaseline0Finish(Task task) {
        return getBaselineFinish(task, 0);
    }
    
    static Object getBaseline0Work(Task task) {
        return getBaselineWork(task, 0);
    }
    
    /**
     * Read as stored; scheduleVariance and cvPercent fetch this attribute again themselves rather
     * than calling this method.
     */
    static Object bcwp(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.BCWP.Clone());
    }
    
    static Object bcws(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.BCWS.Clone());
    }
    
    static Object budgetCost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.BUDGET_COST.Clone()), 15);
    }
    
    static Object budgetWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.BUDGET_WORK.Clone()).toDouble();
    }
    
    /**
     * Yields the name of the task's Calendar attribute, not the calendar object, so the column
     * holds text.
     */
    static Object getCalendarName(Task task) {
        return task.getTypedAttribute(Calendar.class,Tsk.CALENDAR.Clone()).getName();
    }
    
    static Object constraintDate(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.CONSTRAINT_DATE.Clone());
    }
    
    /**
     * The same null-to-empty step is repeated in hyperlink, hyperlinkAddress, hyperlinkSubAddress,
     * notesText and wbs; outlineNumber is the one text reader that skips it.
     */
    static Object contact(Task task) {
        // A missing string becomes StringUtil.EMPTY, so this column never yields null.
        String s = task.getStringValue(Tsk.CONTACT.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    static Object cost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.COST.Clone()), 15);
    }
    
    static Object costVariance(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.COST_VARIANCE.Clone());
    }
    
    static Object created(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.CREATED.Clone());
    }
    
    static Object isCritical(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_CRITICAL.Clone()).getValue();
    }
    
    static Object cv(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.CV.Clone());
    }
    
    static Object cvPercent(Task task) {
        // The cost variance as a percentage of the budgeted cost of work performed; 0 while nothing is performed.
        double bcwp = task.getTypedAttribute(Double.class, Tsk.BCWP.Clone());
        // Example: CV 20 and BCWP 200 give 20 / 200 * 100 = 10.0. The guard compares exactly with
        // 0, so any nonzero BCWP, however small, is divided by. Both branches are double, so the
        // column always yields a Double.
        return bcwp == 0 ? 0.0 : task.getTypedAttribute(Double.class, Tsk.CV.Clone()) / bcwp * 100.0;
    }
    
    static Object deadline(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.DEADLINE.Clone());
    }
    
    static Object duration(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.DURATION.Clone()).toDouble();
    }
    
    static Object durationVariance(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.DURATION_VARIANCE.Clone()).toDouble();
    }
    
    static Object earlyFinish(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.EARLY_FINISH.Clone());
    }
    
    static Object earlyStart(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.EARLY_START.Clone());
    }
    
    static Object isEffortDriven(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_EFFORT_DRIVEN.Clone()).getValue();
    }
    
    static Object isEstimated(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_ESTIMATED.Clone()).getValue();
    }
    
    static Object isExternalTask(Task task) {
        return task.getTypedAttribute(Boolean.class,Tsk.IS_EXTERNAL_TASK.Clone());
    }
    
    static Object finish(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.FINISH.Clone());
    }
    
    /**
     * Slack is stored as an Integer, not a Duration. It is scaled by slackToFraction, turned into
     * a duration by the task itself and then reduced to a double. freeSlack, startSlack and
     * totalSlack follow the same chain with their own attributes.
     */
    static Object finishSlack(Task task) {
        return task.toDuration(slackToFraction(task.getTypedAttribute(Integer.class, Tsk.FINISH_SLACK.Clone()).intValue()).copy()).toDouble();
    }
    
    static Object finishVariance(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.FINISH_VARIANCE.Clone()).toDouble();
    }
    
    static Object fixedCost(Task task) {
        return task.getTypedAttribute(Double.class,Tsk.FIXED_COST.Clone());
    }
    
    static Object freeSlack(Task task) {
        return task.toDuration(slackToFraction(task.getTypedAttribute(Integer.class, Tsk.FREE_SLACK.Clone()).intValue()).copy()).toDouble();
    }
    
    // Falls back to an empty baseline when the task has none with this number.
    private static TaskBaseline getBaseline(Task task, int number) {
        TaskBaseline baseline = task.getBaselines().findByNumber(number);
        
        // Only a null from findByNumber triggers the fallback, so the helpers below never receive
        // null. A missing baseline yields whatever an empty TaskBaseline reports. Each helper call
        // repeats this lookup, so reading all five columns of one baseline searches the collection
        // five times.
        if(baseline == null) {
            baseline = new TaskBaseline(task);
        }
        
        return baseline;
    }
    
    private static double getBaselineCost(Task task, int number) {
        return TypeUtil.toDouble(getBaseline(task, number).copyCostValue(), 15);
    }
    
    private static double getBaselineDuration(Task task, int number) {
        return getBaseline(task, number).getDuration().toDouble();
    }
    
    /**
     * Start and finish helpers return the DateTimeValue from the baseline, not a double like the
     * cost, duration and work helpers.
     */
    private static DateTimeValue getBaselineStart(Task task, int number) {
        return getBaseline(task, number).copyStart();
    }
    
    private static DateTimeValue getBaselineFinish(Task task, int number) {
        return getBaseline(task, number).copyFinish();
    }
    
    private static double getBaselineWork(Task task, int number) {
        return getBaseline(task, number).getWork().toDouble();
    }
    
    static Object hideBar(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.HIDE_BAR.Clone()).getValue();
    }
    
    static Object hyperlink(Task task) {
        String s = task.getStringValue(Tsk.HYPERLINK.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    static Object hyperlinkAddress(Task task) {
        String s = task.getStringValue(Tsk.HYPERLINK_ADDRESS.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    static Object hyperlinkSubAddress(Task task) {
        String s = task.getStringValue(Tsk.HYPERLINK_SUB_ADDRESS.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    /**
     * ID and UID stay Integer, while outlineLevel, the percentage columns and priority are widened
     * to Double.
     */
    static Object id(Task task) {
        return task.getTypedAttribute(Integer.class,Tsk.ID.Clone());
    }
    
    static Object ignoreResourceCalendar(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();
    }
    
    static Object lateFinish(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.LATE_FINISH.Clone());
    }
    
    static Object lateStart(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.LATE_START.Clone());
    }
    
    static Object levelAssignments(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue();
    }
    
    static Object levelingCanSplit(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.LEVELING_CAN_SPLIT.Clone()).getValue();
    }
    
    static Object levelingDelay(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.LEVELING_DELAY.Clone()).toDouble();
    }
    
    static Object isMarked(Task task) {
        return task.getTypedAttribute(Boolean.class,Tsk.IS_MARKED.Clone());
    }
    
    static Object isMilestone(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_MILESTONE.Clone()).getValue();
    }
    
    static Object name(Task task) {
        // Text built from the task by TaskColumnText, not a single stored field.
        return TaskColumnText.summaryIndentedName(task);
    }
    
    static Object notesText(Task task) {
        String s = task.getStringValue(Tsk.NOTES_TEXT.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    /**
     * The cast happens after intValue(), so the column yields a Double: a stored level of 3 comes
     * back as 3.0.
     */
    static Object outlineLevel(Task task) {
        return (double)task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue();
    }
    
    static Object outlineNumber(Task task) {
        // Returns the stored string as is, null included. The other text readers substitute
        // StringUtil.EMPTY instead.
        return task.getStringValue(Tsk.OUTLINE_NUMBER.Clone());
    }
    
    static Object isOverallocated(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_OVERALLOCATED.Clone()).getValue();
    }
    
    static Object overtimeCost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.OVERTIME_COST.Clone()), 15);
    }
    
    static Object overtimeWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.OVERTIME_WORK.Clone()).toDouble();
    }
    
    /**
     * A stored 50 comes back as 50.0; no division by 100 is applied here, and the same holds for
     * the other two percentage readers.
     */
    static Object percentComplete(Task task) {
        return (double)task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue();
    }
    
    static Object percentWorkComplete(Task task) {
        return (double)task.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue();
    }
    
    static Object physicalPercentComplete(Task task) {
        return (double)task.getTypedAttribute(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue();
    }
    
    /**
     * Text columns built from links or assignments are composed entirely by TaskColumnText; this
     * class adds no null handling to them.
     */
    static Object predecessors(Task task) {
        return TaskColumnText.predecessorsText(task);
    }
    
    static Object prelevelFinish(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.PRELEVELED_FINISH.Clone());
    }
    
    static Object prelevelStart(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.PRELEVELED_START.Clone());
    }
    
    static Object priority(Task task) {
        return (double)task.getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone()).intValue();
    }
    
    /**
     * Read from the task's parent project, so every task of one project yields the same value.
     * Unlike the text readers, no null-to-empty step is applied to it.
     */
    static Object projectName(Task task) {
        return task.getParentProject().get(Prj.NAME.Clone());
    }
    
    static Object isRecurring(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_RECURRING.Clone()).getValue();
    }
    
    static Object regularWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.REGULAR_WORK.Clone()).toDouble();
    }
    
    static Object remainingCost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.REMAINING_COST.Clone()), 15);
    }
    
    static Object remainingDuration(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.REMAINING_DURATION.Clone()).toDouble();
    }
    
    static Object remainingOvertimeCost(Task task) {
        return TypeUtil.toDouble(task.getTypedAttribute(CostValue.class,Tsk.REMAINING_OVERTIME_COST.Clone()), 15);
    }
    
    static Object remainingOvertimeWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.REMAINING_OVERTIME_WORK.Clone()).toDouble();
    }
    
    static Object remainingWork(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.REMAINING_WORK.Clone()).toDouble();
    }
    
    static Object resume(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.RESUME.Clone());
    }
    
    static Object isRollup(Task task) {
        return task.getTypedAttribute(NullableBool.class,Tsk.IS_ROLLUP.Clone()).getValue();
    }
    
    static Object resourceNames(Task task) {
        return TaskColumnText.resourceNamesText(task);
    }
    
    static Object resourceInitials(Task task) {
        return TaskColumnText.resourceInitialsText(task);
    }
    
    // Slack values are stored in tenths.
    private static ValueAccumulator slackToFraction(int slack) {
        // The cast to double comes before the division so fractions survive: a stored 45 is passed
        // to fromMinutes as 4.5, where integer division would give 4. A stored 4800 is passed as
        // 480.0.
        return ValueAccumulator.fromMinutes((double)slack / 10);
    }
    
    static Object start(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.START.Clone());
    }
    
    static Object startSlack(Task task) {
        return task.toDuration(slackToFraction(task.getTypedAttribute(Integer.class, Tsk.START_SLACK.Clone()).intValue()).copy()).toDouble();
    }
    
    static Object startVariance(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.START_VARIANCE.Clone()).toDouble();
    }
    
    static Object stop(Task task) {
        return task.getTypedAttribute(DateTimeValue.class,Tsk.STOP.Clone());
    }
    
    static Object successors(Task task) {
        return TaskColumnText.successorsText(task);
    }
    
    static Object isSummary(Task task) {
        return task.getTypedAttribute(Boolean.class,Tsk.IS_SUMMARY.Clone());
    }
    
    /**
     * Computed here as BCWP minus BCWS instead of read from a stored field. For example, BCWP 150
     * and BCWS 200 give -50.0.
     */
    static Object scheduleVariance(Task task) {
        return task.getTypedAttribute(Double.class, Tsk.BCWP.Clone()) - task.getTypedAttribute(Double.class, Tsk.BCWS.Clone());
    }
    
    static Object totalSlack(Task task) {
        return task.toDuration(slackToFraction(task.getTypedAttribute(Integer.class, Tsk.TOTAL_SLACK.Clone()).intValue()).copy()).toDouble();
    }
    
    static Object uid(Task task) {
        return task.getTypedAttribute(Integer.class,Tsk.UID.Clone());
    }
    
    static Object uniqueIdPredecessors(Task task) {
        return TaskColumnText.uniqueIdPredecessorsText(task);
    }
    
    static Object uniqueIdSuccessors(Task task) {
        return TaskColumnText.uniqueIdSuccessorsText(task);
    }
    
    static Object costDifference(Task task) {
        return TypeUtil.toDouble(CostValue.subtract(task.getBaselineCost(), task.getTypedAttribute(CostValue.class,Tsk.COST.Clone())), 15);
    }
    
    static Object wbs(Task task) {
        String s = task.getStringValue(Tsk.WBS.Clone());
        if(s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }
    
    static Object work(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.WORK.Clone()).toDouble();
    }
    
    static Object workVariance(Task task) {
        return task.getTypedAttribute(Duration.class,Tsk.WORK_VARIANCE.Clone()).toDouble();
    }
}
