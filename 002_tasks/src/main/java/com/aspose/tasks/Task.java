/*
 * Models one project task whose scalar fields live in a typed key store and whose structure lives
 * in child, link, assignment, baseline and outline-code collections. Reads and writes go through
 * getFieldValue and setFieldValue, which first offer each field to the parent project's
 * calculation mode and fall back to propertyMap; the many typed accessors are thin wrappers over
 * that path. Scheduling runs from the constructors through scheduleNewTask, calculateStart,
 * calculateFinish and calculateDates, while recalculateTask chains assignment folding, duration
 * recalculation, tree-wide date calculation and a full project reschedule. Summary tasks aggregate
 * their children's costs, work and spans recursively in rollupCosts and calculateSummary. Split
 * parts and timephased data are assembled on request from children, assignments and baselines, and
 * are cached lazily in fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.Iterables;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Date;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents a task in a project.
 */
public class Task extends IContainer<Byte> implements NotesRtfProvider, HyperlinkHolder, TaskNode, Cloneable {
    /**
     * Created lazily by getAssignments, or replaced by applyNewTaskDefaults.
     * getTaskAssignmentsView, getLinkAssignmentsView and hasNoActiveAssignments test the field for
     * null instead of forcing creation. hasSingleUnassignedAssignment and hasSingleAssignment call
     * getAssignments first, so their later direct field reads see a collection.
     */
    private ResourceAssignmentCollection assignments;
    private TaskBaselineCollection baselines;
    private TaskCollection children;
    private ExtendedAttributeCollection extendedAttributes;
    /**
     * Read through getStampValue and written through setStamp, and both pass the value through
     * copy() instead of handing out or keeping the caller's instance.
     */
    private DateTimeValue stamp = new DateTimeValue();
    private double weight;
    private byte durationUnit;
    /**
     * Backing store for every keyed field. initDefaults registers default values for the flag keys
     * here. getFieldValue and setFieldValue fall back to this store when the project's calculation
     * mode does not handle a field. deepClone gives each clone its own store built from this one.
     */
    private TypedKeyStore<Byte> propertyMap = new TypedKeyStore<>(TaskKey.class);
    /**
     * Null for a task without a parent, which isRootLevel then reports as true; setParentTask
     * keeps outlineIndex in step with this field.
     */
    private Task parentTask;
    private LinkCollection predecessorLinks;
    private LinkCollection successorLinks;
    private RecurringTaskInfo recurringInfo;
    /**
     * Holds -1 when there is no parent and otherwise the parent's UID, as written by
     * setParentTask; hasOutlineIndex tests it against -1.
     */
    private int outlineIndex;
    private Project parentProject;
    /**
     * Cache of split parts. getSplitParts fills it on first use, while getSplitPartsOrCompute and
     * getSplitPartCount compute a fresh collection without storing it while the field is null.
     * Setting it to null through setSplitParts forces recomputation.
     */
    private SplitPartCollection splitParts;
    private OutlineCodeCollection outlineCodes;
    private PrimaveraTaskProperties primaveraProperties;
    /**
     * These three flags are kept apart from the IS_ESTIMATED, IS_MILESTONE and related entries in
     * propertyMap. Their getters return Clone() and their setters store copy() or Clone() of the
     * argument.
     */
    private NullableBool estimatedFlag = new NullableBool();
    private NullableBool finishFlag = new NullableBool();
    private NullableBool milestoneFlag = new NullableBool();
    /**
     * Holds only the most recent helper from getOrCreateHelper. Asking for a different helper
     * class replaces it, so each change of task type builds a new helper on the next request.
     */
    private AssignmentBase cachedAccessor;
    /**
     * Filled lazily by getTimephasedData and replaced by setTimephasedData; computeBaselineData
     * only updates it when it is already non-null.
     */
    private TimephasedDataCollection timephasedData;

    /**
     * Package constructor for a task without a parent task. The private constructor chain runs
     * first, so collections, creation date, GUID and defaults exist before the null check, and
     * ArgumentNullException is thrown only after that work. When the calculation mode is non-zero
     * and the task is not manual, applyDefaultDuration sets the initial duration. With the
     * IS_MANUAL default registered in initDefaults, a fresh task reads as not manual unless the
     * calculation mode supplies another value.
     */
    Task(Project parentProject) {
        this();
        if (parentProject == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setProject(parentProject);
        // The ProjectScope opened in try-with-resources is closed when the block exits, including
        // when getProperty or applyDefaultDuration throws.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            if (parentProject.getCalculationMode() != 0) {
                if (!NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone()))) {
                    applyDefaultDuration();
                }
            }
        }
    }

    /**
     * Same as the single-argument constructor, except that the creation timestamp comes from now
     * instead of the current time, so tasks built with the same now value share a creation date.
     */
    Task(Project parentProject, DateTimeValue now) {
        this(now.copy());
        if (parentProject == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setProject(parentProject);
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            if (parentProject.getCalculationMode() != 0) {
                if (!NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone()))) {
                    applyDefaultDuration();
                }
            }
        }
    }

    /**
     * Builds a task under parentTask. this(parentProject) may already apply the default duration,
     * but applyNewTaskDefaults then resets duration, priority, flags and constraint type. When the
     * calculation mode is non-zero, scheduleNewTask sets the eight-hour duration and the dates.
     * setParentTask must run before scheduleNewTask, which returns early without a parent.
     */
    Task(Project parentProject, Task parentTask) {
        this(parentProject);
        setParentTask(parentTask);
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            applyNewTaskDefaults();
            if (parentProject.getCalculationMode() != 0) {
                scheduleNewTask();
            }
            // The child's outline level is one deeper than its parent's; for example, a parent at
            // level 2 gives the child level 3. The parent's constraint type is reset to 0 once it
            // receives a child.
            if (getParentTask() != null) {
                setProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone(),
                        getParentTask().getProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1);
                getParentTask().setProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(), 0);
            }
        }
    }

    /**
     * Private constructor that stamps the creation date with the current time.
     */
    private Task() {
        this(DateTimeValue.now().copy());
    }

    /**
     * Shared base initialization for every constructor: empty predecessor and successor link
     * collections, a child collection owned by this task, baselines, extended attributes and
     * outline codes, the creation date, a new GUID string, outline index -1 and the flag defaults.
     * parentProject is still null at this point; the public-facing constructors set it afterwards.
     */
    private Task(DateTimeValue created) {
        setPredecessorLinks(new LinkCollection());
        setSuccessorLinks(new LinkCollection());
        setChildren(new TaskCollection(this));
        setBaselines(new TaskBaselineCollection());
        setExtendedAttributes(new ExtendedAttributeCollection(this));
        setOutlineCodes(new OutlineCodeCollection());
        setDateProperty(DateTimeValue.class, Tsk.CREATED.Clone(), created.copy());
        setProperty(String.class, Tsk.GUID.Clone(), CalendarUid.newGuid().toString());
        setOutlineIndex(-1);
        initDefaults();
    }

    /**
     * Adds every baseline segment whose timephased type equals type and which lies wholly inside
     * start..finish, bounds inclusive. A segment that crosses either bound is left out; for
     * example, a 9:00–17:00 segment is skipped for a window that starts at 12:00. The segment
     * instances from the baseline's collection are added to result as they are.
     */
    private static void addWorkSegmentsFromBaseline(DateTimeValue start, DateTimeValue finish,
            TimephasedDataCollection result, byte type, TaskBaseline baseline) {
        TimephasedDataCollection collection = baseline.getTimephasedData();
        for (int i = 0; i < collection.size(); i++) {
            TimephasedData segment = collection.getItem(i);
            if (DateTimeValue.greaterOrEqual(segment.getStartValue(), start)
                    && DateTimeValue.lessOrEqual(segment.getFinishValue(), finish)
                    && type == segment.getTimephasedDataType()) {
                result.addItem(segment);
            }
        }
    }

    /**
     * Merges the work parts of all assignments into non-overlapping split parts. Parts are ordered
     * by SplitPartComparator and then swept once: a part that starts inside the current run
     * extends its finish, and a part that starts after the run's finish closes the run and opens a
     * new one. For example, on a non-continuous calendar, parts 8–12, 10–14 and 15–17 in start
     * order give 8–14 and 15–17. units must not be empty, because its first item is read
     * unguarded; addSplitSegments only calls this method with at least one part.
     */
    private void mergeSplitParts(Collection2<SplitPart> splitParts, ItemList<SplitPart> units) {
        Calendar calendar = getCalendarOrDefault();
        if (units.size() > 1) {
            units.sort(new SplitPartComparator());
        }
        SplitPart first = units.getItem(0);
        DateTimeValue start = first.getStartValue().copy();
        DateTimeValue finish = first.getFinishValue().copy();
        for (int i = 1; i < units.size(); i++) {
            SplitPart current = units.getItem(i);
            // On a continuous calendar every part closes the current run, so one part is emitted
            // per input part even when parts overlap.
            if (DateTimeValue.greaterThan(current.getStartValue(), finish) || calendar.isContinuous()) {
                // A run whose finish falls at a non-working point is moved to the calendar's
                // working finish before the run is stored.
                if (calendar.isNonWorkingFinish(finish.copy())) {
                    calendar.getWorkingFinish(finish.copy()).copyTo(finish);
                }
                // start and finish are then overwritten in place with copyTo, which is why the
                // stored part is built from copy() values and not from the live accumulators.
                splitParts.addItem(new SplitPart(start.copy(), finish.copy()));
                current.getStartValue().copyTo(start);
                current.getFinishValue().copyTo(finish);
            } else if (DateTimeValue.greaterThan(current.getFinishValue(), finish)) {
                current.getFinishValue().copyTo(finish);
            }
        }
        // A finish equal to MIN_VALUE skips the calendar adjustment; the last run is stored either
        // way.
        if (DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE) && calendar.isNonWorkingFinish(finish.copy())) {
            calendar.getWorkingFinish(finish.copy()).copyTo(finish);
        }
        splitParts.addItem(new SplitPart(start.copy(), finish.copy()));
    }

    /**
     * Recalculates this task and then the whole project. Assignments are folded in first, so Start
     * and Finish reflect them before recalculateDuration runs; that method returns early when
     * either date is MIN_VALUE. The root task then recalculates dates for the whole tree, tasks
     * and assignments are synchronised, and a full reschedule runs last.
     */
    final void recalculateTask() {
        updateFromAssignments();
        recalculateDuration();
        getParentProject().getRootTask().calculateDates();
        getParentProject().syncTasksAndAssignments();
        rescheduleProject();
    }

    /**
     * A new ProjectRecalculator is built on each call, so no recalculation state is kept on the
     * task.
     */
    private void rescheduleProject() {
        new ProjectRecalculator(getParentProject()).reschedule();
    }

    /**
     * Fills units with the task's work periods. With no assignments, or when no assignment yields
     * any work parts, the result is one part from Start to Finish. Otherwise the parts of every
     * assignment are pooled and merged by mergeSplitParts.
     */
    private void addSplitSegments(ItemList<SplitPart> units) {
        ResourceAssignmentCollection taskAssignments = getAssignments();
        if (taskAssignments.size() == 0) {
            units.addItem(new SplitPart(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
            return;
        }
        ItemList<SplitPart> allParts = new ItemList<>();
        for (ResourceAssignment assignment : taskAssignments) {
            allParts.addRange(assignment.getWorkParts());
        }
        if (allParts.size() == 0) {
            units.addItem(new SplitPart(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
        } else {
            mergeSplitParts(units, allParts);
        }
    }

    /**
     * Rolls child costs up into a summary task; a task without children is left untouched. Child
     * summaries are rolled up first, depth-first, so their totals are current before they are
     * added here. Only active children are summed, yet an inactive child summary is still rolled
     * up itself, because the recursion comes before the activity check. Cost becomes the floored
     * fixed cost plus the summed actual and remaining costs, overtime cost becomes summed actual
     * plus remaining overtime cost, and TaskCostCalculator.updateCosts runs last on the written
     * values.
     */
    final void rollupCosts() {
        if (getChildren().size() == 0) {
            return;
        }
        // FIXED_COST is stored as a double, so it is converted to a CostValue through
        // TypeUtil.toDecimal before it can be compared and added.
        CostValue fixedCost = TypeUtil.toDecimal(getProperty(Double.class, Tsk.FIXED_COST.Clone()), 14).copy();
        // negative fixed costs are treated as zero
        CostValue cumulativeFixedCost = (CostValue.lessThan(fixedCost,
                new CostValue(StringDecoder.decode(new byte[]{})))
                ? new CostValue(StringDecoder.decode(new byte[]{})) : fixedCost).copy();
        // Four independent accumulators, one per child cost field. Each is advanced with
        // CostValue.add and copyTo for every active child.
        CostValue summaryActualCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue summaryRemainCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue summaryActualOvertimeCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue summaryRemainingOvertimeCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        for (int i = 0; i < getChildren().size(); i++) {
            Task task = getChildren().getItem(i);
            if (task.getChildren().size() > 0) {
                task.rollupCosts();
            }
            // An inactive child contributes to none of the four sums.
            if (task.getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                CostValue.add(summaryActualCost,
                        task.getCurrencyProperty(CostValue.class, Tsk.ACTUAL_COST.Clone())).copyTo(summaryActualCost);
                CostValue.add(summaryRemainCost,
                        task.getCurrencyProperty(CostValue.class, Tsk.REMAINING_COST.Clone())).copyTo(summaryRemainCost);
                CostValue.add(summaryActualOvertimeCost,
                        task.getCurrencyProperty(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone()))
                        .copyTo(summaryActualOvertimeCost);
                CostValue.add(summaryRemainingOvertimeCost,
                        task.getCurrencyProperty(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone()))
                        .copyTo(summaryRemainingOvertimeCost);
            }
        }
        // The summary's own fixed cost is counted here once. Children enter the total only through
        // their actual and remaining costs; a child's COST field itself is never read.
        setCurrencyProperty(CostValue.class, Tsk.COST.Clone(),
                CostValue.add(CostValue.add(cumulativeFixedCost, summaryActualCost), summaryRemainCost).copy());
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_COST.Clone(), summaryActualCost.copy());
        setCurrencyProperty(CostValue.class, Tsk.REMAINING_COST.Clone(), summaryRemainCost.copy());
        setCurrencyProperty(CostValue.class, Tsk.OVERTIME_COST.Clone(),
                CostValue.add(summaryActualOvertimeCost, summaryRemainingOvertimeCost).copy());
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(), summaryActualOvertimeCost.copy());
        setCurrencyProperty(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone(),
                summaryRemainingOvertimeCost.copy());
        TaskCostCalculator.updateCosts(this);
    }

    /**
     * Entry point for summary rollup. A non-summary task returns at once, and the DurationPair
     * from calculateSummary is discarded.
     */
    final void rollupSummary() {
        if (!getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        calculateSummary();
    }

    /**
     * Recursively aggregates a summary's subtree and returns the actual and total spans it found;
     * a non-summary returns a pair holding its own actual-duration and duration spans. After
     * TaskRollup.rollup, leaf children add their own spans and summary children add the spans
     * returned by their recursive call, so nested summaries contribute the sum of their
     * descendants' leaves. For example, a 2-day leaf next to a sub-summary over 1-day and 3-day
     * leaves yields a duration span of 6 days.
     */
    private DurationPair calculateSummary() {
        if (!getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return new DurationPair(this);
        }
        TaskRollup.rollup(this);
        Duration actualDuration = getParentProject()
                .getDuration(0.0, getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
        Duration totalDuration = getParentProject()
                .getDuration(0.0, getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
        ValueAccumulator actualSpan = ValueAccumulator.ZERO.copy();
        ValueAccumulator durationSpan = ValueAccumulator.ZERO.copy();
        for (Task child : getChildren()) {
            // A child summary is recalculated inside this loop, so calling rollupSummary on a top
            // summary recalculates every summary beneath it.
            if (child.isSummary()) {
                DurationPair pair = child.calculateSummary().copy();
                ValueAccumulator.add(actualSpan, pair.getActualSpan()).copyTo(actualSpan);
                ValueAccumulator.add(durationSpan, pair.getDurationSpan()).copyTo(durationSpan);
            } else {
                ValueAccumulator.add(actualSpan, child.getActualDuration().toTimeSpan()).copyTo(actualSpan);
                ValueAccumulator.add(durationSpan, child.getDuration().toTimeSpan()).copyTo(durationSpan);
            }
            actualDuration.add(child.getProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone()).Clone())
                    .CloneTo(actualDuration);
            totalDuration.add(child.getProperty(Duration.class, Tsk.DURATION.Clone()).Clone())
                    .CloneTo(totalDuration);
            // Work fields are added only for children that are active and have positive work. A
            // child with zero work adds nothing to any of the seven work fields, even when its
            // actual or overtime work is non-zero.
            if (ValueAccumulator.greaterThan(child.getProperty(Duration.class, Tsk.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)
                    && child.getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                // Each work field adds the child's value onto the summary's currently stored value
                // and converts the summed span back through toWorkDuration. This method does not
                // clear the summary's values before the loop.
                setProperty(Duration.class, Tsk.WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.WORK.Clone()).toTimeSpan()).copy()).Clone());
                setProperty(Duration.class, Tsk.ACTUAL_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.ACTUAL_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.ACTUAL_WORK.Clone()).toTimeSpan()).copy()).Clone());
                setProperty(Duration.class, Tsk.REMAINING_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.REMAINING_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.REMAINING_WORK.Clone()).toTimeSpan()).copy())
                                .Clone());
                setProperty(Duration.class, Tsk.OVERTIME_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.OVERTIME_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.OVERTIME_WORK.Clone()).toTimeSpan()).copy())
                                .Clone());
                setProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone()).toTimeSpan())
                                .copy()).Clone());
                setProperty(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone()).toTimeSpan())
                                .copy()).Clone());
                setProperty(Duration.class, Tsk.REGULAR_WORK.Clone(),
                        getParentProject().toWorkDuration(ValueAccumulator.add(
                                getProperty(Duration.class, Tsk.REGULAR_WORK.Clone()).toTimeSpan(),
                                child.getProperty(Duration.class, Tsk.REGULAR_WORK.Clone()).toTimeSpan()).copy())
                                .Clone());
            }
        }
        // The totals gathered above drive the summary's progress update, and then summary work is
        // recalculated. The same totals go back to the caller so that a parent summary can add
        // them.
        TaskProgressUpdater.update(this, actualSpan.copy(), durationSpan.copy());
        TaskWorkCalculator.updateSummary(this);
        return new DurationPair(actualSpan.copy(), durationSpan.copy());
    }

    /**
     * Derives a leaf task's dates and progress from its assignments; summaries return at once, and
     * assignments whose start is MIN_VALUE are skipped entirely. Start is taken from the earliest
     * adjusted assignment start unless the constraint type is 2 or the task type is 1. Finish and
     * ManualFinish come from the latest assignment finish. Actual start and actual finish are
     * written even when they remain MIN_VALUE, which clears them when no assignment reports
     * actuals.
     */
    final void updateFromAssignments() {
        if (getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        AssignmentScheduler scheduler = new AssignmentScheduler();
        DateTimeValue earliestAssignmentStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue latestAssignmentFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue minActualStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue maxActualFinish = DateTimeValue.MIN_VALUE.copy();
        for (ResourceAssignment assignment : getAssignments()) {
            if (DateTimeValue.areEqual(assignment.getDateProperty(DateTimeValue.class, Asn.START.Clone()),
                    DateTimeValue.MIN_VALUE)) {
                continue;
            }
            // The one-element arrays act as out parameters for the static helpers, which update
            // the held DateTimeValue in place through copyTo. The locals are reread from the
            // arrays afterwards.
            DateTimeValue[] startHolder = {earliestAssignmentStart};
            DateTimeValue[] finishHolder = {latestAssignmentFinish};
            updateAssignmentRange(assignment, scheduler, startHolder, finishHolder);
            earliestAssignmentStart = startHolder[0];
            latestAssignmentFinish = finishHolder[0];
            DateTimeValue[] actualStartHolder = {minActualStart};
            DateTimeValue[] actualFinishHolder = {maxActualFinish};
            updateActualRange(assignment, scheduler, actualStartHolder, actualFinishHolder);
            minActualStart = actualStartHolder[0];
            maxActualFinish = actualFinishHolder[0];
        }
        // No start is written when no scheduled assignment was found.
        if (DateTimeValue.notEqual(earliestAssignmentStart, DateTimeValue.MIN_VALUE)
                && getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2
                && getProperty(Integer.class, Tsk.TYPE.Clone()).intValue() != 1) {
            setDateProperty(DateTimeValue.class, Tsk.START.Clone(), earliestAssignmentStart.copy());
        }
        if (DateTimeValue.notEqual(latestAssignmentFinish, DateTimeValue.MIN_VALUE)) {
            setDateProperty(DateTimeValue.class, Tsk.FINISH.Clone(), latestAssignmentFinish.copy());
            setDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), latestAssignmentFinish.copy());
        }
        // SpanCalculatorApply runs after the new Finish is stored and before the actual dates and
        // completion percentages are updated.
        SpanCalculatorApply.apply(this);
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), minActualStart.copy());
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), maxActualFinish.copy());
        updateCompletionPercent(minActualStart.copy(), maxActualFinish.copy());
    }

    /**
     * Folds one assignment's actual dates into the running actual range. The candidate start is
     * the assignment's actual start adjusted by the scheduler, or MIN_VALUE when the assignment
     * has none. The running start is replaced when it is later than the candidate or is still
     * MIN_VALUE. The running finish is replaced whenever the assignment's actual finish is later.
     */
    private static void updateActualRange(ResourceAssignment assignment, AssignmentScheduler scheduler,
            DateTimeValue[] minActualStart, DateTimeValue[] maxActualFinish) {
        DateTimeValue localMinActualStart = (DateTimeValue.greaterThan(
                assignment.getDateProperty(DateTimeValue.class, Asn.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE)
                ? scheduler.adjustStart(assignment,
                        assignment.getDateProperty(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy())
                : DateTimeValue.MIN_VALUE).copy();
        if (DateTimeValue.greaterThan(minActualStart[0], localMinActualStart)
                || DateTimeValue.areEqual(minActualStart[0], DateTimeValue.MIN_VALUE)) {
            localMinActualStart.copyTo(minActualStart[0]);
        }
        if (DateTimeValue.lessThan(maxActualFinish[0],
                assignment.getDateProperty(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()))) {
            assignment.getDateProperty(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copyTo(maxActualFinish[0]);
        }
    }

    /**
     * Builds the task's split parts, with the collection anchored at Start in every branch.
     * Milestones, null tasks, and manual tasks whose start, finish and duration texts are all
     * empty get no parts. Summaries get a single part from Start to Finish, and other tasks get
     * the merged work periods of their assignments.
     */
    private SplitPartCollection computeSplitParts() {
        ItemList<SplitPart> units = new ItemList<>();
        if (getProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue()
                || getProperty(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
                || hasManualTextDates()) {
            return new SplitPartCollection(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        }
        if (getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            units.addItem(new SplitPart(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
            return new SplitPartCollection(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        } else {
            addSplitSegments(units);
            return new SplitPartCollection(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        }
    }

    /**
     * Folds one assignment into the running scheduled range: the earliest scheduler-adjusted start
     * and the latest finish. A running value of MIN_VALUE is replaced by the first assignment
     * seen. For example, assignments over Mon 8:00–Wed 17:00 and Tue 8:00–Thu 12:00 give Mon 8:00
     * to Thu 12:00, before start adjustment.
     */
    private static void updateAssignmentRange(ResourceAssignment assignment, AssignmentScheduler scheduler,
            DateTimeValue[] minAssignmentStart, DateTimeValue[] maxAssignmentFinish) {
        DateTimeValue localMinAssignmentStart = scheduler.adjustStart(assignment,
                assignment.getDateProperty(DateTimeValue.class, Asn.START.Clone()).copy()).copy();
        if (DateTimeValue.lessThan(localMinAssignmentStart, minAssignmentStart[0])
                || DateTimeValue.areEqual(minAssignmentStart[0], DateTimeValue.MIN_VALUE)) {
            localMinAssignmentStart.copyTo(minAssignmentStart[0]);
        }
        if (DateTimeValue.greaterThan(assignment.getDateProperty(DateTimeValue.class, Asn.FINISH.Clone()),
                maxAssignmentFinish[0])
                || DateTimeValue.areEqual(maxAssignmentFinish[0], DateTimeValue.MIN_VALUE)) {
            assignment.getDateProperty(DateTimeValue.class, Asn.FINISH.Clone()).copyTo(maxAssignmentFinish[0]);
        }
    }

    /**
     * Clears every actual value on the task: actual dates, actual duration, the four actual work
     * fields, both actual costs, ACWP, BCWP and both completion percentages. Remaining values are
     * not touched, and the assignments keep their own actuals.
     */
    final void resetActuals() {
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        setProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone(), getParentProject().getDurationZero().Clone());
        setProperty(Duration.class, Tsk.ACTUAL_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                getParentProject().getWorkZero().Clone());
        setProperty(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().getWorkZero().Clone());
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setProperty(Double.class, Tsk.ACWP.Clone(), 0.0);
        setProperty(Double.class, Tsk.BCWP.Clone(), 0.0);
        setProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 0);
        setProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 0);
    }

    /**
     * Replaces both link collections with empty ones without touching the project's task link
     * list; removeLinks does the project-side detaching.
     */
    final void resetLinks() {
        setPredecessorLinks(new LinkCollection());
        setSuccessorLinks(new LinkCollection());
    }

    /**
     * Pulls the requested type from every child subtree through buildTimephasedData, so a
     * summary's result covers all of its descendants. Baseline types are skipped here because
     * addTimephasedByType reads them from this task's own baselines.
     */
    private void addChildrenTimephased(DateTimeValue start, DateTimeValue finish, byte type,
            TimephasedDataCollection result) {
        if (FieldCodeTable.isBaselineType(type)) {
            return;
        }
        if (getChildren() != null && getChildren().size() > 0) {
            for (Task child : getChildren()) {
                result.addRange(child.buildTimephasedData(start.copy(), finish.copy(), type));
            }
        }
    }

    /**
     Clone a task object.
     @return A copy of the current task.
     */
    public final Object deepClone() {
        // Object.clone copies fields shallowly, so assignments, baselines, links, parent, project
        // and split parts stay shared with the original. The clone gets an empty child collection
        // owned by itself and its own TypedKeyStore built from this one. The clone keeps the same
        // UID, so equals and hashCode treat it as equal to the original.
        Task clone = (Task) cloneObject();
        clone.setChildren(new TaskCollection(clone));
        clone.propertyMap = new TypedKeyStore<>(propertyMap);
        return clone;
    }

    /**
     Deletes a task from current project.
     */
    public final void delete() {
        // Nothing happens for a detached task, for the project's root task, or for a task without
        // a parent.
        if (getParentProject() == null || getParentProject().getRootTask().equals(this)) {
            return;
        }
        if (parentTask == null) {
            return;
        }
        // The task leaves its parent's child list first. Then the subtree's assignments are
        // gathered, with the subtree itself still intact, and removed from the project. Links
        // touching the task are detached, listeners are notified and resources refreshed. In
        // calculation mode 1 the root task is rescheduled using this task's manual flag, followed
        // by a full reschedule.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            parentTask.getChildren().removeTask(this);
            ItemList<ResourceAssignment> allAssignments = new ItemList<>();
            collectAssignments(allAssignments);
            for (ResourceAssignment assignment : allAssignments) {
                getParentProject().getResourceAssignments().removeAssignment(assignment);
            }
            removeLinks();
            getParentProject().eventDispatcher.raiseChanged();
            for (Resource resource : getParentProject().getResources()) {
                ResourceHelper.updateResource(resource);
            }
            if (getParentProject().getCalculationMode() == 1) {
                getParentProject().getRootTask()
                        .rescheduleFromRoot(NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone())));
                rescheduleProject();
            }
        }
        // The project and parent references are cleared only after the scope closes, so every step
        // above still sees them. Children of the deleted task keep their own references.
        setProject(null);
        setParentTask(null);
    }

    /**
     * Rebuilds the project's link list without any link whose predecessor or successor is this
     * task, calling detach on each dropped link. The new list is presized to the current link
     * count.
     */
    private void removeLinks() {
        ItemList<TaskLink> links = new ItemList<>(getParentProject().getTaskLinks().size());
        for (TaskLink link : getParentProject().getTaskLinks()) {
            if (link.getPredTask().equals(this) || link.getSuccTask().equals(this)) {
                link.detach();
            } else {
                links.addItem(link);
            }
        }
        getParentProject().setTaskLinks(new TaskLinkCollection(getParentProject(), links));
    }

    /**
     * Walks the subtree rooted at task with a TaskTreeIterator given false, and keeps only tasks
     * that are active and are not null tasks.
     */
    static AssignmentList<Task> activeTasksOf(Task task) {
        TaskTreeIterator iterator = new TaskTreeIterator(task, false);
        return new FilteringIterator<>(iterator, new Predicate<Task>() {
            @Override
            public boolean test(Task task) {
                return !task.getProperty(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
                        && task.getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
            }
        });
    }

    /**
     * Uses the single-argument TaskTreeIterator constructor, unlike the static helpers around it,
     * which pass false.
     */
    final AssignmentList<Task> childTreeIterator() {
        return new TaskTreeIterator(this);
    }

    /**
     * Same walk as activeTasksOf, but also drops tasks for which hasNoActiveAssignments is true.
     */
    static AssignmentList<Task> tasksWithActiveAssignments(Task task) {
        TaskTreeIterator iterator = new TaskTreeIterator(task, false);
        return new FilteringIterator<>(iterator, new Predicate<Task>() {
            @Override
            public boolean test(Task task) {
                return !task.getProperty(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
                        && task.getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()
                        && !task.hasNoActiveAssignments();
            }
        });
    }

    /**
     * Same traversal as activeTasksOf, with no filter applied.
     */
    static AssignmentList<Task> treeTasksOf(Task task) {
        return new TaskTreeIterator(task, false);
    }

    /**
     * Returns an empty iterable when the assignment collection has never been created, and does
     * not create it. Otherwise the view filters the collection's list with
     * AssignmentTaskCondition. Its delegate id joins System.identityHashCode of the condition
     * object with a StringDecoder suffix, tying the id to this particular view.
     */
    final AssignmentList<ResourceAssignment> getTaskAssignmentsView() {
        if (assignments == null) {
            return Iterables.fromArray(new ResourceAssignment[0]);
        }
        final AssignmentTaskCondition condition = new AssignmentTaskCondition(this);
        return new FilteredIterator<>(ResourceAssignment.class, assignments.getList(),
                new DelegateFilter<ResourceAssignment>() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(condition) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public boolean matches(ResourceAssignment assignment) {
                        return condition.matchesTask(assignment);
                    }
                });
    }

    /**
     * Same construction as getTaskAssignmentsView, but filtered by TaskAssignmentCondition2.
     */
    final AssignmentList<ResourceAssignment> getLinkAssignmentsView() {
        if (assignments == null) {
            return Iterables.fromArray(new ResourceAssignment[0]);
        }
        final TaskAssignmentCondition2 condition = new TaskAssignmentCondition2(this);
        return new FilteredIterator<>(ResourceAssignment.class, assignments.getList(),
                new DelegateFilter<ResourceAssignment>() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(condition) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public boolean matches(ResourceAssignment assignment) {
                        return condition.matchesTask(assignment);
                    }
                });
    }

    /**
     * Compares this task to another one by their UIDs.
     * @param other The task to compare to.
     * @return {@code true} if {@code other} represents the same task as this one, {@code false} otherwise.
     */
    public final boolean equals(Task other) {
        // Equality is by UID alone, so two tasks from different projects, or a task and its
        // deepClone, compare equal when their UIDs match; null gives false.
        return other != null
                && IntParser.areEqual(getProperty(Integer.class, Tsk.UID.Clone()).intValue(),
                        other.getProperty(Integer.class, Tsk.UID.Clone()));
    }

    @Override
    public boolean equals(Object obj) {
        // The argument passes through TypeUtil.as before the Task overload decides.
        return equals(TypeUtil.as(obj, Task.class));
    }

    /**
     * Sets IS_EXPANDED on summary descendants only, recursing only through summaries; this task's
     * own flag and its leaf children are left untouched.
     */
    final void setExpandedRecursive(boolean value) {
        for (Task curr : getChildren()) {
            if (curr.getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                curr.setProperty(NullableBool.class, Tsk.IS_EXPANDED.Clone(), new NullableBool(value));
                curr.setExpandedRecursive(value);
            }
        }
    }

    /**
     * Gets a task attribute.
     * @param key A key of a {@link Task} property.
     * @return Value of this property.
     */
    @Override
    public final <T> T get(Key<T, Byte> key) {
        // The key's mapping converts the stored value into the public Java type on the way out.
        ValueKeyMapping convKey = key.getMapping();
        return (T) convKey.toJavaValue(getFieldValue(convKey));
    }

    @Override
    final <T> T getFieldValue(ValueKeyMapping<T, Byte, ?> convKey) {
        // the array serves as an out parameter
        Object[] value = {null};
        // The project's calculation mode gets the first chance at the field. When it reports
        // success, its value is returned even if null, and propertyMap is not consulted.
        boolean gotFromProject = tryGetFromProject(convKey.getKey().byteValue(), value);
        Object result = value[0];
        return gotFromProject ? (T) result : propertyMap.getValue(convKey);
    }

    /**
     * With tryGetFromProject false, the value comes straight from propertyMap, bypassing any value
     * the calculation mode would supply.
     */
    final <T> T getValue(Key<T, Byte> key, boolean tryGetFromProject) {
        ValueKeyMapping convKey = key.getMapping();
        return (T) convKey.toJavaValue(getFieldValue(convKey, tryGetFromProject));
    }

    final <T> T getFieldValue(ValueKeyMapping<T, Byte, ?> convKey, boolean tryGetFromProject) {
        Object[] value = {null};
        // The && short-circuits, so the project is not queried at all when the flag is false.
        boolean gotFromProject = tryGetFromProject && tryGetFromProject(convKey.getKey().byteValue(), value);
        Object result = value[0];
        return gotFromProject ? (T) result : propertyMap.getValue(convKey);
    }

    /**
     * Uses the key's date mapping, so the stored DateTimeValue is returned instead of a
     * java.util.Date.
     */
    final DateTimeValue getDateFieldValue(Key<Date, Byte> key, boolean tryGetFromProject) {
        return getFieldValue(key.getDateKey(), tryGetFromProject);
    }

    @EntityFieldAttribute
    public final double getACWP() {
        return getProperty(Double.class, Tsk.ACWP.Clone());
    }

    @EntityFieldAttribute
    public final void setACWP(double value) {
        setProperty(Double.class, Tsk.ACWP.Clone(), value);
    }

    public final String getActivityId() {
        return getProperty(String.class, Tsk.ACTIVITY_ID.Clone());
    }

    public final void setActivityId(String value) {
        setProperty(String.class, Tsk.ACTIVITY_ID.Clone(), value);
    }

    @EntityFieldAttribute
    public final BigDecimal getActualCost() {
        return getActualCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setActualCost(BigDecimal value) {
        setActualCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.ACTUAL_COST.Clone());
    }

    void setActualCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getActualDuration() {
        return getProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone());
    }

    @EntityFieldAttribute
    public final void setActualDuration(Duration value) {
        // Setters that call value.copy() throw NullPointerException for a null argument, so a
        // Duration must always be supplied.
        setProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getActualFinish() {
        // Converts the stored DateTimeValue with DateTimeValue.toDate. The package-private
        // ...Value methods below keep the internal type, and the scheduling code in this class
        // uses them.
        return DateTimeValue.toDate(getActualFinishValue());
    }

    @EntityFieldAttribute
    public final void setActualFinish(Date value) {
        setActualFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getActualFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone());
    }

    void setActualFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final BigDecimal getActualOvertimeCost() {
        return getActualOvertimeCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setActualOvertimeCost(BigDecimal value) {
        setActualOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualOvertimeCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone());
    }

    void setActualOvertimeCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getActualOvertimeWork() {
        return getProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setActualOvertimeWork(Duration value) {
        setProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getActualOvertimeWorkProtected() {
        return getProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone());
    }

    @EntityFieldAttribute
    public final void setActualOvertimeWorkProtected(Duration value) {
        setProperty(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getActualStart() {
        return DateTimeValue.toDate(getActualStartValue());
    }

    @EntityFieldAttribute
    public final void setActualStart(Date value) {
        setActualStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getActualStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.ACTUAL_START.Clone());
    }

    void setActualStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getActualWork() {
        return getProperty(Duration.class, Tsk.ACTUAL_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setActualWork(Duration value) {
        setProperty(Duration.class, Tsk.ACTUAL_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getActualWorkProtected() {
        return getProperty(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone());
    }

    @EntityFieldAttribute
    public final void setActualWorkProtected(Duration value) {
        setProperty(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone(), value.copy());
    }

    /**
     * Collects the subtree through TaskUtils.apply and removes the starting task, so only its
     * descendants are returned.
     */
    static ItemList<Task> descendantsOf(Task task) {
        TaskListCollector collector = new TaskListCollector();
        TaskUtils.apply(task, collector, 1);
        collector.getTasks().removeItem(task);
        return collector.getTasks();
    }

    /**
     * Uses ChildTasksCollector built with true and TaskUtils.apply mode 1, unlike
     * enumerateChildTasks, which uses the default collector with mode 0.
     */
    static ItemList<Task> directChildrenOf(Task task) {
        ChildTasksCollector collector = new ChildTasksCollector(true);
        TaskUtils.apply(task, collector, 1);
        return collector.getTasks();
    }

    final boolean hasActualOvertimeWorkFlag() {
        // Returns true at the first assignment whose WORK_CONTOUR value is 8, and false when none
        // has it.
        for (int i = 0; i < assignments.size(); i++) {
            if (assignments.getItem(i).getProperty(Integer.class, Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
                return true;
            }
        }
        return false;
    }

    final boolean hasSingleUnassignedAssignment() {
        // getAssignments() runs first and creates the collection if needed. The && stops before
        // getItem(0) unless there is exactly one assignment, so the direct field read that follows
        // meets neither null nor an empty list.
        return getAssignments().size() == 1 && assignments.getItem(0).getResource() == null;
    }

    final boolean hasSingleAssignment() {
        // Same guard as hasSingleUnassignedAssignment, testing isOverridden instead of a missing
        // resource.
        return getAssignments().size() == 1 && assignments.getItem(0).isOverridden();
    }

    /**
     Returns resource assignments of this task.
     @return {@link ResourceAssignmentCollection} This task's resource assignments.
     */
    public final ResourceAssignmentCollection getAssignments() {
        // Lazily creates the collection for the current project on first use. A task built by the
        // parent-task constructor already has one from applyNewTaskDefaults.
        return assignments != null ? assignments
                : (assignments = new ResourceAssignmentCollection(getParentProject(), true));
    }

    final void setAssignments(ResourceAssignmentCollection assignments) {
        this.assignments = assignments;
    }

    @EntityFieldAttribute
    public final double getBCWP() {
        return getProperty(Double.class, Tsk.BCWP.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWP(double value) {
        setProperty(Double.class, Tsk.BCWP.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getBCWS() {
        return getProperty(Double.class, Tsk.BCWS.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWS(double value) {
        setProperty(Double.class, Tsk.BCWS.Clone(), value);
    }

    final CostValue getFirstBaselineCost() {
        // Returns the first baseline's cost, or a fresh CostValue built from StringDecoder when
        // getItem(0) yields null.
        TaskBaseline baseline = getBaselines().getItem(0);
        return baseline != null ? baseline.getCostValue() : new CostValue(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Besides storing the unit, converts the first baseline's duration to it; a null baseline
     * collection or a missing first baseline is tolerated.
     */
    final void setDurationUnit(byte unit) {
        durationUnit = unit;
        if (getBaselines() != null) {
            TaskBaseline basePrimary = getBaselines().getItem(0);
            if (basePrimary != null) {
                basePrimary.setDuration(Duration.convert(basePrimary.getDuration().Clone(), unit).Clone());
            }
        }
    }

    /**
     Gets the baseline values for the task.
     @return {@link TaskBaselineCollection}
     */
    public final TaskBaselineCollection getBaselines() {
        return baselines;
    }

    public final void setBaselines(TaskBaselineCollection value) {
        baselines = value;
    }

    final boolean hasDeadlineBeforeFinish() {
        // True only when a deadline is set and Finish is on or after it, so finishing exactly at
        // the deadline counts: a deadline of Fri 17:00 with a finish of Fri 17:00 gives true.
        return DateTimeValue.greaterThan(getDateProperty(DateTimeValue.class, Tsk.DEADLINE.Clone()), DateTimeValue.MIN_VALUE)
                && DateTimeValue.greaterOrEqual(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()),
                        getDateProperty(DateTimeValue.class, Tsk.DEADLINE.Clone()));
    }

    @EntityFieldAttribute
    public final BigDecimal getBudgetCost() {
        return getBudgetCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setBudgetCost(BigDecimal value) {
        setBudgetCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getBudgetCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.BUDGET_COST.Clone());
    }

    void setBudgetCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.BUDGET_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getBudgetWork() {
        return getProperty(Duration.class, Tsk.BUDGET_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setBudgetWork(Duration value) {
        setProperty(Duration.class, Tsk.BUDGET_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getCV() {
        return getProperty(Double.class, Tsk.CV.Clone());
    }

    @EntityFieldAttribute
    public final void setCV(double value) {
        setProperty(Double.class, Tsk.CV.Clone(), value);
    }

    final SplitPartCollection getSplitPartsOrCompute() {
        // Unlike getSplitParts, computes without caching while the field is null.
        return splitParts != null ? splitParts : computeSplitParts();
    }

    private boolean tryGetFromProject(byte fieldId, Object[] value) {
        // Clears the out slot first, so callers never see a stale value. A detached task returns
        // false, and the read falls back to propertyMap.
        value[0] = null;
        return getParentProject() != null
                && getParentProject().getCalcMode().getTaskField(this, fieldId, value);
    }

    @EntityFieldAttribute
    public final Calendar getCalendar() {
        // Returns only the task's own calendar, which may be null; getCalendarOrDefault applies
        // the fallbacks.
        return getProperty(Calendar.class, Tsk.CALENDAR.Clone());
    }

    @EntityFieldAttribute
    public final void setCalendar(Calendar value) {
        setProperty(Calendar.class, Tsk.CALENDAR.Clone(), value);
    }

    /**
     * Chooses the calendar for date arithmetic. An elapsed duration selects the elapsed calendar
     * even when the task has its own. Otherwise the order is the task calendar, then the project
     * calendar, then the default calendar, and a detached task without its own calendar gets the
     * default.
     */
    final Calendar getCalendarOrDefault() {
        if (getDuration().isElapsed()) {
            return Calendar.getElapsedCalendar();
        }
        Calendar result = getProperty(Calendar.class, Tsk.CALENDAR.Clone());
        if (result != null) {
            return result;
        }
        if (getParentProject() != null) {
            Calendar calendar = getParentProject().get(Prj.CALENDAR.Clone());
            return calendar != null ? calendar : Calendar.getDefaultCalendar();
        }
        return Calendar.getDefaultCalendar();
    }

    /**
     * Matches by equals, and so by UID; returns -1 when no child matches.
     */
    final int indexOfChild(Task child) {
        int i = 0;
        for (Task curr : getChildren()) {
            if (child.equals(curr)) {
                return i;
            }
            i = i + 1;
        }
        return -1;
    }

    /**
     Gets the children tasks of this task.
     @return {@link TaskCollection} Children tasks of this task.
     */
    public final TaskCollection getChildren() {
        return children;
    }

    final void setChildren(TaskCollection value) {
        children = value;
    }

    @EntityFieldAttribute
    public final Date getCommitmentFinish() {
        return DateTimeValue.toDate(getCommitmentFinishValue());
    }

    @EntityFieldAttribute
    public final void setCommitmentFinish(Date value) {
        setCommitmentFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCommitmentFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone());
    }

    void setCommitmentFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getCommitmentStart() {
        return DateTimeValue.toDate(getCommitmentStartValue());
    }

    @EntityFieldAttribute
    public final void setCommitmentStart(Date value) {
        setCommitmentStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCommitmentStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.COMMITMENT_START.Clone());
    }

    void setCommitmentStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.COMMITMENT_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final int getCommitmentType() {
        return getProperty(Integer.class, Tsk.COMMITMENT_TYPE.Clone());
    }

    @EntityFieldAttribute
    public final void setCommitmentType(int value) {
        setProperty(Integer.class, Tsk.COMMITMENT_TYPE.Clone(), value);
    }

    @EntityFieldAttribute
    public final Date getConstraintDate() {
        return DateTimeValue.toDate(getConstraintDateValue());
    }

    @EntityFieldAttribute
    public final void setConstraintDate(Date value) {
        setConstraintDateValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getConstraintDateValue() {
        return getDateProperty(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone());
    }

    void setConstraintDateValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone(), value.copy());
    }

    final boolean isConstraintDateEmpty() {
        return DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone()), DateTimeValue.MIN_VALUE);
    }

    @EntityFieldAttribute
    public final int getConstraintType() {
        return getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone());
    }

    @EntityFieldAttribute
    public final void setConstraintType(int value) {
        setProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(), value);
    }

    @EntityFieldAttribute
    public final String getContact() {
        return getProperty(String.class, Tsk.CONTACT.Clone());
    }

    @EntityFieldAttribute
    public final void setContact(String value) {
        setProperty(String.class, Tsk.CONTACT.Clone(), value);
    }

    @EntityFieldAttribute
    public final BigDecimal getCost() {
        return getCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setCost(BigDecimal value) {
        setCostValue(CostValue.fromBigDecimal(value));
    }

    /**
     * Sums work at atDate over the whole subtree: children first, recursively, then this task's
     * own assignments, skipping assignments without a resource.
     */
    final double sumWorkAt(DateTimeValue atDate) {
        AssignmentScheduler assignmentScheduler = new AssignmentScheduler();
        double result = 0.0;
        for (Task child : getChildren()) {
            result += child.sumWorkAt(atDate.copy());
        }
        for (ResourceAssignment assignment : getAssignments()) {
            if (assignment.getResource() == null) {
                continue;
            }
            result += assignmentScheduler.getWorkAt(assignment, atDate.copy());
        }
        return result;
    }

    CostValue getCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.COST.Clone());
    }

    void setCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getCostVariance() {
        return getProperty(Double.class, Tsk.COST_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setCostVariance(double value) {
        setProperty(Double.class, Tsk.COST_VARIANCE.Clone(), value);
    }

    @EntityFieldAttribute
    public final Date getCreated() {
        return DateTimeValue.toDate(getCreatedValue());
    }

    @EntityFieldAttribute
    public final void setCreated(Date value) {
        setCreatedValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCreatedValue() {
        return getDateProperty(DateTimeValue.class, Tsk.CREATED.Clone());
    }

    void setCreatedValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.CREATED.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getDeadline() {
        return DateTimeValue.toDate(getDeadlineValue());
    }

    @EntityFieldAttribute
    public final void setDeadline(Date value) {
        setDeadlineValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getDeadlineValue() {
        return getDateProperty(DateTimeValue.class, Tsk.DEADLINE.Clone());
    }

    void setDeadlineValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.DEADLINE.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final NullableBool getDisplayAsSummary() {
        return getProperty(NullableBool.class, Tsk.DISPLAY_AS_SUMMARY.Clone());
    }

    @EntityFieldAttribute
    public final void setDisplayAsSummary(NullableBool value) {
        setProperty(NullableBool.class, Tsk.DISPLAY_AS_SUMMARY.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final boolean getDisplayOnTimeline() {
        return getProperty(Boolean.class, Tsk.DISPLAY_ON_TIMELINE.Clone());
    }

    @EntityFieldAttribute
    public final void setDisplayOnTimeline(boolean value) {
        setProperty(Boolean.class, Tsk.DISPLAY_ON_TIMELINE.Clone(), value);
    }

    final Duration toDuration(ValueAccumulator span) {
        // Converts a span into a Duration in the unit of the current DURATION field, so the result
        // keeps the task's duration unit.
        return getParentProject().toDuration(span.copy(),
                getProperty(Duration.class, Tsk.DURATION.Clone()).getTimeUnit());
    }

    @EntityFieldAttribute
    public final Duration getDuration() {
        return getProperty(Duration.class, Tsk.DURATION.Clone());
    }

    @EntityFieldAttribute
    public final void setDuration(Duration value) {
        setProperty(Duration.class, Tsk.DURATION.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final byte getDurationFormat() {
        return getProperty(Duration.class, Tsk.DURATION.Clone()).getTimeUnit();
    }

    @EntityFieldAttribute
    public final void setDurationFormat(byte value) {
        // Does nothing when the unit already matches. Otherwise the stored duration is converted
        // through Duration.convert and written back through setDuration.
        Duration duration = getDuration();
        if (duration.getTimeUnit() == value) {
            return;
        }
        setDuration(Duration.convert(duration.Clone(), value));
    }

    @EntityFieldAttribute
    public final String getDurationText() {
        return getProperty(String.class, Tsk.DURATION_TEXT.Clone());
    }

    @EntityFieldAttribute
    public final void setDurationText(String value) {
        setProperty(String.class, Tsk.DURATION_TEXT.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getDurationVariance() {
        return getProperty(Duration.class, Tsk.DURATION_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setDurationVariance(Duration value) {
        setProperty(Duration.class, Tsk.DURATION_VARIANCE.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getEarlyFinish() {
        return DateTimeValue.toDate(getEarlyFinishValue());
    }

    @EntityFieldAttribute
    public final void setEarlyFinish(Date value) {
        setEarlyFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getEarlyFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.EARLY_FINISH.Clone());
    }

    void setEarlyFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.EARLY_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getEarlyStart() {
        return DateTimeValue.toDate(getEarlyStartValue());
    }

    @EntityFieldAttribute
    public final void setEarlyStart(Date value) {
        setEarlyStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getEarlyStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.EARLY_START.Clone());
    }

    void setEarlyStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.EARLY_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final int getEarnedValueMethod() {
        return getProperty(Integer.class, Tsk.EARNED_VALUE_METHOD.Clone());
    }

    @EntityFieldAttribute
    public final void setEarnedValueMethod(int value) {
        setProperty(Integer.class, Tsk.EARNED_VALUE_METHOD.Clone(), value);
    }

    @Override
    public final ExtendedAttributeCollection getExtendedAttributes() {
        return extendedAttributes;
    }

    final void setExtendedAttributes(ExtendedAttributeCollection value) {
        extendedAttributes = value;
    }

    @EntityFieldAttribute
    public final int getExternalId() {
        return getProperty(Integer.class, Tsk.EXTERNAL_ID.Clone());
    }

    @EntityFieldAttribute
    public final void setExternalId(int value) {
        setProperty(Integer.class, Tsk.EXTERNAL_ID.Clone(), value);
    }

    @EntityFieldAttribute
    public final String getExternalTaskProject() {
        return getProperty(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone());
    }

    @EntityFieldAttribute
    public final void setExternalTaskProject(String value) {
        setProperty(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getExternalUid() {
        return getProperty(Integer.class, Tsk.EXTERNAL_UID.Clone());
    }

    @EntityFieldAttribute
    public final void setExternalUid(int value) {
        setProperty(Integer.class, Tsk.EXTERNAL_UID.Clone(), value);
    }

    @EntityFieldAttribute
    public final Date getFinish() {
        return DateTimeValue.toDate(getFinishValue());
    }

    @EntityFieldAttribute
    public final void setFinish(Date value) {
        setFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone());
    }

    void setFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getFinishSlack() {
        // Slack is stored as a ValueAccumulator span and exposed in minutes: setFinishSlack(90)
        // stores a 90-minute span, and getFinishSlack then returns 90.0. Free, start and total
        // slack follow the same scheme.
        return getFinishSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setFinishSlack(double value) {
        setFinishSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getFinishSlackSpan() {
        return getTimeSpanProperty(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone());
    }

    void setFinishSlackSpan(ValueAccumulator value) {
        setTimeSpanProperty(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final String getFinishText() {
        return getProperty(String.class, Tsk.FINISH_TEXT.Clone());
    }

    @EntityFieldAttribute
    public final void setFinishText(String value) {
        setProperty(String.class, Tsk.FINISH_TEXT.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getFinishVariance() {
        return getProperty(Duration.class, Tsk.FINISH_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setFinishVariance(Duration value) {
        setProperty(Duration.class, Tsk.FINISH_VARIANCE.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getFixedCost() {
        return getProperty(Double.class, Tsk.FIXED_COST.Clone());
    }

    @EntityFieldAttribute
    public final void setFixedCost(double value) {
        setProperty(Double.class, Tsk.FIXED_COST.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getFixedCostAccrual() {
        return getProperty(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone());
    }

    @EntityFieldAttribute
    public final void setFixedCostAccrual(int value) {
        setProperty(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getFreeSlack() {
        return getFreeSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setFreeSlack(double value) {
        setFreeSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getFreeSlackSpan() {
        return getTimeSpanProperty(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone());
    }

    void setFreeSlackSpan(ValueAccumulator value) {
        setTimeSpanProperty(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final String getGuid() {
        return getProperty(String.class, Tsk.GUID.Clone());
    }

    @EntityFieldAttribute
    public final void setGuid(String value) {
        setProperty(String.class, Tsk.GUID.Clone(), value);
    }

    @EntityFieldAttribute
    public final NullableBool getHideBar() {
        return getProperty(NullableBool.class, Tsk.HIDE_BAR.Clone());
    }

    @EntityFieldAttribute
    public final void setHideBar(NullableBool value) {
        setProperty(NullableBool.class, Tsk.HIDE_BAR.Clone(), value.copy());
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlink() {
        return getProperty(String.class, Tsk.HYPERLINK.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlink(String value) {
        setProperty(String.class, Tsk.HYPERLINK.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkAddress() {
        return getProperty(String.class, Tsk.HYPERLINK_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkAddress(String value) {
        setProperty(String.class, Tsk.HYPERLINK_ADDRESS.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkSubAddress() {
        return getProperty(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkSubAddress(String value) {
        setProperty(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getId() {
        // ID is a separate field from UID; equals, hashCode and indexOfChild use only UID.
        return getProperty(Integer.class, Tsk.ID.Clone());
    }

    @EntityFieldAttribute
    public final void setId(int value) {
        setProperty(Integer.class, Tsk.ID.Clone(), value);
    }

    @EntityFieldAttribute
    public final NullableBool getIgnoreResourceCalendar() {
        return getProperty(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone());
    }

    @EntityFieldAttribute
    public final void setIgnoreResourceCalendar(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final boolean getIgnoreWarnings() {
        return getProperty(Boolean.class, Tsk.IGNORE_WARNINGS.Clone());
    }

    @EntityFieldAttribute
    public final void setIgnoreWarnings(boolean value) {
        setProperty(Boolean.class, Tsk.IGNORE_WARNINGS.Clone(), value);
    }

    @Override
    public final Iterable<TaskNode> getItems() {
        // Returns a new list holding the current children; later changes to the child collection
        // do not reach it.
        ItemList<TaskNode> taskNodes = new ItemList<>();
        for (Task task : getChildren()) {
            taskNodes.addItem(task);
        }
        return taskNodes;
    }

    @EntityFieldAttribute
    public final Date getLateFinish() {
        return DateTimeValue.toDate(getLateFinishValue());
    }

    @EntityFieldAttribute
    public final void setLateFinish(Date value) {
        setLateFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLateFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.LATE_FINISH.Clone());
    }

    void setLateFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.LATE_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getLateStart() {
        return DateTimeValue.toDate(getLateStartValue());
    }

    @EntityFieldAttribute
    public final void setLateStart(Date value) {
        setLateStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLateStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.LATE_START.Clone());
    }

    void setLateStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.LATE_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final NullableBool getLevelAssignments() {
        return getProperty(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelAssignments(NullableBool value) {
        setProperty(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final NullableBool getLevelingCanSplit() {
        return getProperty(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelingCanSplit(NullableBool value) {
        setProperty(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getLevelingDelay() {
        return getProperty(Duration.class, Tsk.LEVELING_DELAY.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelingDelay(Duration value) {
        setProperty(Duration.class, Tsk.LEVELING_DELAY.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getManualDuration() {
        return getProperty(Duration.class, Tsk.MANUAL_DURATION.Clone());
    }

    @EntityFieldAttribute
    public final void setManualDuration(Duration value) {
        setProperty(Duration.class, Tsk.MANUAL_DURATION.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getManualFinish() {
        return DateTimeValue.toDate(getManualFinishValue());
    }

    @EntityFieldAttribute
    public final void setManualFinish(Date value) {
        setManualFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getManualFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone());
    }

    void setManualFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getManualStart() {
        return DateTimeValue.toDate(getManualStartValue());
    }

    @EntityFieldAttribute
    public final void setManualStart(Date value) {
        setManualStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getManualStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.MANUAL_START.Clone());
    }

    void setManualStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.MANUAL_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final String getName() {
        return getProperty(String.class, Tsk.NAME.Clone());
    }

    @EntityFieldAttribute
    public final void setName(String value) {
        setProperty(String.class, Tsk.NAME.Clone(), value);
    }

    final boolean hasNoActiveAssignments() {
        // Does not create the collection. A detached task, or one whose collection is null or
        // empty, counts as having no active assignments, and the first active assignment ends the
        // scan with false.
        if (getParentProject() == null || assignments == null || assignments.size() == 0) {
            return true;
        }
        for (ResourceAssignment assignment : assignments) {
            if (assignment.isActiveAssignment()) {
                return false;
            }
        }
        return true;
    }

    @Override
    @EntityFieldAttribute
    public final String getNotesRTF() {
        return getProperty(String.class, Tsk.NOTES_RTF.Clone());
    }

    @EntityFieldAttribute
    public final void setNotesRTF(String value) {
        setProperty(String.class, Tsk.NOTES_RTF.Clone(), value);
    }

    @EntityFieldAttribute
    public final String getNotesText() {
        return getProperty(String.class, Tsk.NOTES_TEXT.Clone());
    }

    @EntityFieldAttribute
    public final void setNotesText(String value) {
        setProperty(String.class, Tsk.NOTES_TEXT.Clone(), value);
    }

    final boolean hasZeroPercentFlags() {
        // True when the predecessor links contain none of link types 0, 1 and 3.
        return getPredecessorLinkSet().countOfType(0) == 0
                && getPredecessorLinkSet().countOfType(1) == 0
                && getPredecessorLinkSet().countOfType(3) == 0;
    }

    private <T extends AssignmentBase> AssignmentBase getOrCreateHelper(Class<T> cls) {
        // Returns the cached helper only when its runtime type is exactly cls. Otherwise
        // ComponentFactory builds a new helper for this task, and that helper replaces the cache.
        if (cachedAccessor != null && ObjectEquality.getType(cachedAccessor) == TypeUtil.typeOf(cls)) {
            return cachedAccessor;
        }
        cachedAccessor = ComponentFactory.create(cls, this);
        return cachedAccessor;
    }

    public final OutlineCodeCollection getOutlineCodes() {
        return outlineCodes;
    }

    public final void setOutlineCodes(OutlineCodeCollection value) {
        outlineCodes = value;
    }

    @EntityFieldAttribute
    public final int getOutlineLevel() {
        return getProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone());
    }

    @EntityFieldAttribute
    public final void setOutlineLevel(int value) {
        setProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), value);
    }

    @EntityFieldAttribute
    public final String getOutlineNumber() {
        return getProperty(String.class, Tsk.OUTLINE_NUMBER.Clone());
    }

    @EntityFieldAttribute
    public final void setOutlineNumber(String value) {
        setProperty(String.class, Tsk.OUTLINE_NUMBER.Clone(), value);
    }

    @EntityFieldAttribute
    public final BigDecimal getOvertimeCost() {
        return getOvertimeCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setOvertimeCost(BigDecimal value) {
        setOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getOvertimeCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.OVERTIME_COST.Clone());
    }

    void setOvertimeCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.OVERTIME_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getOvertimeWork() {
        return getProperty(Duration.class, Tsk.OVERTIME_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setOvertimeWork(Duration value) {
        setProperty(Duration.class, Tsk.OVERTIME_WORK.Clone(), value.copy());
    }

    /**
     Returns the project the current task belongs to.
     */
    @Override
    public final Project getParentProject() {
        return parentProject;
    }

    final void setProject(Project value) {
        parentProject = value;
    }

    /**
     Returns the parent task of the current task, or {@code null} if there is none.
     */
    public final Task getParentTask() {
        return parentTask;
    }

    final void setParentTask(Task value) {
        // outlineIndex follows the parent: -1 without a parent and the parent's UID with one. The
        // UID is read from the field just assigned.
        parentTask = value;
        if (value == null) {
            setOutlineIndex(-1);
        } else {
            setOutlineIndex(this.parentTask.getProperty(Integer.class, Tsk.UID.Clone()).intValue());
        }
    }

    /**
     * Finds the task that outlineIndent would make the new parent. For a task that is its parent's
     * first child, the parent itself is returned, which outlineIndent treats as having no previous
     * sibling. Otherwise the child just before it is returned. The task must have a parent.
     */
    private Task previousSibling(Task task) {
        Task parent = task.getParentTask();
        int index = parent.indexOfChild(task);
        if (index == 0 && parent.getChildren().size() == 0) {
            return null;
        }
        if (index == 0 && parent.getChildren().getItem(0).equals(task)) {
            return task.getParentTask();
        }
        if (index == 0) {
            return parent.getChildren().getItem(0);
        }
        return parent.getChildren().getItem(index - 1);
    }

    final int getOutlineIndex() {
        return outlineIndex;
    }

    final void setOutlineIndex(int value) {
        outlineIndex = value;
    }

    @EntityFieldAttribute
    public final int getPercentComplete() {
        return getProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone());
    }

    @EntityFieldAttribute
    public final void setPercentComplete(int value) {
        setProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getPercentWorkComplete() {
        return getProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone());
    }

    @EntityFieldAttribute
    public final void setPercentWorkComplete(int value) {
        setProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getPhysicalPercentComplete() {
        return getProperty(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone());
    }

    @EntityFieldAttribute
    public final void setPhysicalPercentComplete(int value) {
        setProperty(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), value);
    }

    final AssignmentList<TaskLink> getPredecessorLinks() {
        return getPredecessorLinkSet().getLinks();
    }

    /**
     Gets this task's predecessors.
     @return {@link TaskCollection} with preceding tasks.
     */
    public final TaskCollection getPredecessors() {
        // A new TaskCollection is built on every call from the predecessor task of each incoming
        // link.
        ItemList<Task> result = new ItemList<>(getPredecessorLinkSet().getCount());
        for (TaskLink link : getPredecessorLinkSet().getLinks()) {
            result.addItem(link.getPredTask());
        }
        return new TaskCollection(this, true, result);
    }

    final LinkCollection getPredecessorLinkSet() {
        return predecessorLinks;
    }

    private void setPredecessorLinks(LinkCollection value) {
        predecessorLinks = value;
    }

    @EntityFieldAttribute
    public final Date getPreleveledFinish() {
        return DateTimeValue.toDate(getPreleveledFinishValue());
    }

    @EntityFieldAttribute
    public final void setPreleveledFinish(Date value) {
        setPreleveledFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getPreleveledFinishValue() {
        return getDateProperty(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone());
    }

    void setPreleveledFinishValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getPreleveledStart() {
        return DateTimeValue.toDate(getPreleveledStartValue());
    }

    @EntityFieldAttribute
    public final void setPreleveledStart(Date value) {
        setPreleveledStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getPreleveledStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.PRELEVELED_START.Clone());
    }

    void setPreleveledStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.PRELEVELED_START.Clone(), value.copy());
    }

    public final PrimaveraTaskProperties getPrimaveraProperties() {
        return primaveraProperties;
    }

    final void setPrimaveraProperties(PrimaveraTaskProperties value) {
        primaveraProperties = value;
    }

    @EntityFieldAttribute
    public final int getPriority() {
        return getProperty(Integer.class, Tsk.PRIORITY.Clone());
    }

    @EntityFieldAttribute
    public final void setPriority(int value) {
        setProperty(Integer.class, Tsk.PRIORITY.Clone(), value);
    }

    public final RecurringTaskInfo getRecurringInfo() {
        // Returns the stored info only while the task is both recurring and a summary; otherwise
        // it returns null even when the field holds a value.
        if (getProperty(NullableBool.class, Tsk.IS_RECURRING.Clone()).getValue()
                && getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return recurringInfo;
        }
        return null;
    }

    final void setRecurringInfo(RecurringTaskInfo value) {
        recurringInfo = value;
    }

    @EntityFieldAttribute
    public final Duration getRegularWork() {
        return getProperty(Duration.class, Tsk.REGULAR_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setRegularWork(Duration value) {
        setProperty(Duration.class, Tsk.REGULAR_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final BigDecimal getRemainingCost() {
        return getRemainingCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setRemainingCost(BigDecimal value) {
        setRemainingCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.REMAINING_COST.Clone());
    }

    void setRemainingCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.REMAINING_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getRemainingDuration() {
        return getProperty(Duration.class, Tsk.REMAINING_DURATION.Clone());
    }

    @EntityFieldAttribute
    public final void setRemainingDuration(Duration value) {
        setProperty(Duration.class, Tsk.REMAINING_DURATION.Clone(), value.copy());
    }

    final DateRange getRemainingDateRange() {
        // Picks the dates still to be worked. An unstarted task, with both percentages at 0,
        // returns Start..Finish. A completed task returns an empty MIN_VALUE..MIN_VALUE range, and
        // a partly done task returns EarlyStart..EarlyFinish.
        if (getPercentComplete() == 0 && getPercentWorkComplete() == 0) {
            return new DateRange(getStartValue().copy(), getFinishValue().copy());
        }
        if (isCompleted()) {
            return new DateRange(DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy());
        }
        return new DateRange(getEarlyStartValue().copy(), getEarlyFinishValue().copy());
    }

    @EntityFieldAttribute
    public final BigDecimal getRemainingOvertimeCost() {
        return getRemainingOvertimeCostValue().toBigDecimal();
    }

    @EntityFieldAttribute
    public final void setRemainingOvertimeCost(BigDecimal value) {
        setRemainingOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingOvertimeCostValue() {
        return getCurrencyProperty(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone());
    }

    void setRemainingOvertimeCostValue(CostValue value) {
        setCurrencyProperty(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getRemainingOvertimeWork() {
        return getProperty(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setRemainingOvertimeWork(Duration value) {
        setProperty(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getRemainingWork() {
        return getProperty(Duration.class, Tsk.REMAINING_WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setRemainingWork(Duration value) {
        setProperty(Duration.class, Tsk.REMAINING_WORK.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getResume() {
        return DateTimeValue.toDate(getResumeValue());
    }

    @EntityFieldAttribute
    public final void setResume(Date value) {
        setResumeValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getResumeValue() {
        return getDateProperty(DateTimeValue.class, Tsk.RESUME.Clone());
    }

    void setResumeValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.RESUME.Clone(), value.copy());
    }

    public final double getSV() {
        return getProperty(Double.class, Tsk.SV.Clone());
    }

    public final void setSV(double value) {
        setProperty(Double.class, Tsk.SV.Clone(), value);
    }

    /**
     Returns a collection of the task split parts.
     */
    public final SplitPartCollection getSplitParts() {
        // Caches the computed parts, so later changes to dates or assignments are not seen until
        // setSplitParts resets the field.
        return splitParts != null ? splitParts : (splitParts = computeSplitParts());
    }

    final void setSplitParts(SplitPartCollection value) {
        splitParts = value;
    }

    final int getSplitPartCount() {
        // Counts without caching while the field is null.
        return splitParts != null ? splitParts.size() : computeSplitParts().size();
    }

    @EntityFieldAttribute
    public final Date getStart() {
        return DateTimeValue.toDate(getStartValue());
    }

    @EntityFieldAttribute
    public final void setStart(Date value) {
        setStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStartValue() {
        return getDateProperty(DateTimeValue.class, Tsk.START.Clone());
    }

    void setStartValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getStartSlack() {
        return getStartSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setStartSlack(double value) {
        setStartSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getStartSlackSpan() {
        return getTimeSpanProperty(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone());
    }

    void setStartSlackSpan(ValueAccumulator value) {
        setTimeSpanProperty(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final String getStartText() {
        return getProperty(String.class, Tsk.START_TEXT.Clone());
    }

    @EntityFieldAttribute
    public final void setStartText(String value) {
        setProperty(String.class, Tsk.START_TEXT.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getStartVariance() {
        return getProperty(Duration.class, Tsk.START_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setStartVariance(Duration value) {
        setProperty(Duration.class, Tsk.START_VARIANCE.Clone(), value.copy());
    }

    final boolean hasActualStart() {
        return DateTimeValue.greaterThan(getDateProperty(DateTimeValue.class, Tsk.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE);
    }

    @EntityFieldAttribute
    public final int getStatus() {
        // Status is not stored; TaskStateHelper derives it on each call, and there is no setter.
        return TaskStateHelper.getStatus(this);
    }

    @EntityFieldAttribute
    public final String getStatusManager() {
        return getProperty(String.class, Tsk.STATUS_MANAGER.Clone());
    }

    @EntityFieldAttribute
    public final void setStatusManager(String value) {
        setProperty(String.class, Tsk.STATUS_MANAGER.Clone(), value);
    }

    @EntityFieldAttribute
    public final Date getStop() {
        return DateTimeValue.toDate(getStopValue());
    }

    @EntityFieldAttribute
    public final void setStop(Date value) {
        setStopValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStopValue() {
        return getDateProperty(DateTimeValue.class, Tsk.STOP.Clone());
    }

    void setStopValue(DateTimeValue value) {
        setDateProperty(DateTimeValue.class, Tsk.STOP.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final String getSubprojectName() {
        return getProperty(String.class, Tsk.SUBPROJECT_NAME.Clone());
    }

    @EntityFieldAttribute
    public final void setSubprojectName(String value) {
        setProperty(String.class, Tsk.SUBPROJECT_NAME.Clone(), value);
    }

    final AssignmentList<TaskLink> getSuccessorLinks() {
        return getSuccessorLinkSet().getLinks();
    }

    /**
     * Gets this task's successors.
     * @return {@link TaskCollection} of succeeding tasks.
     */
    public final TaskCollection getSuccessors() {
        ItemList<Task> result = new ItemList<>(getSuccessorLinkSet().getCount());
        for (TaskLink link : getSuccessorLinkSet().getLinks()) {
            result.addItem(link.getSuccTask());
        }
        return new TaskCollection(this, true, result);
    }

    final LinkCollection getSuccessorLinkSet() {
        return successorLinks;
    }

    private void setSuccessorLinks(LinkCollection value) {
        successorLinks = value;
    }

    final DateTimeValue getStampValue() {
        return stamp.copy();
    }

    final void setStamp(DateTimeValue value) {
        stamp = value.copy();
    }

    final AssignmentBase getTaskTypeAccessor() {
        // Chooses the helper that recalculateDuration uses, from the task type and the
        // effort-driven flag. Types 0 and 1 each pick one of two helpers by IS_EFFORT_DRIVEN, and
        // type 2 has its own helper. Any other value falls back to AssignmentWorkHandler. Only one
        // helper is cached, so a type change builds a new one on the next call.
        switch (getProperty(Integer.class, Tsk.TYPE.Clone())) {
            case 0:
                return getProperty(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()
                        ? getOrCreateHelper(AssignmentWorkHandler.class)
                        : getOrCreateHelper(WorkResourceAssignment.class);
            case 1:
                return getProperty(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()
                        ? getOrCreateHelper(AssignmentEffortCalculator.class)
                        : getOrCreateHelper(AssignmentWorkCalculator.class);
            case 2:
                return getOrCreateHelper(AssignmentLeveler.class);
            default:
                return getOrCreateHelper(AssignmentWorkHandler.class);
        }
    }

    final double getWeight() {
        return weight;
    }

    final void setWeight(double value) {
        weight = value;
    }

    private void addTimephasedByType(DateTimeValue start, DateTimeValue finish,
            TimephasedDataCollection result, byte type) {
        // Handles only baseline types. The baseline number comes from getBaselineIndex when that
        // is not -1, and from getBaselineNumber otherwise. Every baseline with that number
        // contributes its segments that lie inside the window.
        if (!FieldCodeTable.isBaselineType(type)) {
            return;
        }
        int index = FieldCodeTable.getBaselineIndex(type);
        int baselineNumber = index > -1 ? index : FieldCodeTable.getBaselineNumber(type);
        for (TaskBaseline baseline : getBaselines()) {
            if (baseline.getBaselineNumber() != baselineNumber) {
                continue;
            }
            addWorkSegmentsFromBaseline(start.copy(), finish.copy(), result, type, baseline);
        }
    }

    private void collectActualTimephased(DateTimeValue start, DateTimeValue finish,
            TimephasedDataCollection result, byte type) {
        // Handles only type 78. For each assignment it uses the actual entries of the assignment's
        // timephased data, or entries built by TimephasedDataFactory.createActualWork when there
        // are none. Entries wholly inside the window are copied into new items stamped with this
        // task's UID and type 78.
        if (type != 78) {
            return;
        }
        int taskUid = getProperty(Integer.class, Tsk.UID.Clone());
        for (ResourceAssignment assignment : getAssignments()) {
            ItemList<TimephasedData> timephasedData =
                    TimephasedDataUtil.toActualList(assignment.getTimephasedData());
            if (timephasedData.size() == 0) {
                timephasedData = TimephasedDataFactory.createActualWork(assignment);
            }
            for (TimephasedData tpData : timephasedData) {
                if (DateTimeValue.greaterOrEqual(tpData.getStartValue(), start)
                        && DateTimeValue.lessOrEqual(tpData.getFinishValue(), finish)) {
                    result.addItem(new TimephasedData(taskUid, (byte) 78, tpData));
                }
            }
        }
    }

    /**
     Retrieves timephased data about this task.
     @return {@link TimephasedDataCollection} containing the requested timephased data.
     */
    public final TimephasedDataCollection getTimephasedData() {
        // The first call on an attached task whose calculation mode is not a FieldIdFilter builds
        // a collection seeded with every baseline's timephased data and caches it. Otherwise the
        // cached collection is returned, or, when nothing is cached, a new uncached collection, so
        // anything added to that one is lost on the next call.
        if (this.timephasedData == null && getParentProject() != null
                && !TypeUtil.isInstance(getParentProject().getCalcMode(), FieldIdFilter.class)) {
            this.timephasedData = new TaskTimephasedDataCollection(this);
            if (getBaselines() == null) {
                return this.timephasedData;
            }
            for (TaskBaseline baseline : getBaselines()) {
                TimephasedDataCollection collection = baseline.getTimephasedData();
                this.timephasedData.addRange(collection);
            }
            return this.timephasedData;
        }
        return this.timephasedData != null ? this.timephasedData : new TaskTimephasedDataCollection(this);
    }

    public final void setTimephasedData(TimephasedDataCollection value) {
        timephasedData = value;
    }

    /**
     Retrieves timephased data of the given type about this task between the start and end dates.
     @param start the start date
     @param end the end date
     @param timephasedType the type of timephased data
     @return {@link TimephasedDataCollection} containing the requested timephased data.
     */
    public final TimephasedDataCollection getTimephasedData(Date start, Date end, byte timephasedType) {
        // Public form of buildTimephasedData with java.util.Date bounds; type -1 and the inclusive
        // window are handled there.
        return buildTimephasedData(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedType);
    }

    /**
     Retrieves work timephased data about this task between the start and end dates.
     @param start the start date
     @param end the end date
     @return {@link TimephasedDataCollection} containing the requested timephased data.
     */
    public final TimephasedDataCollection getTimephasedData(Date start, Date end) {
        return collectTimephasedData(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end));
    }

    TimephasedDataCollection buildTimephasedData(DateTimeValue start, DateTimeValue finish, byte type) {
        // Assembles timephased data for this task. For a given type only one of the three
        // collectors below adds anything: 77 reads assignment work, 78 reads assignment actuals,
        // and baseline types read the task's baselines; non-baseline types also pull in every
        // child subtree. When type is -1, the loop runs a second time with 77 on a fresh
        // collection, so the result matches a request for 77.
        TimephasedDataCollection resultCollection;
        // type -1 is treated as work (77)
        while (true) {
            resultCollection = new TaskTimephasedDataCollection(this);
            addChildrenTimephased(start.copy(), finish.copy(), type, resultCollection);
            if (type != -1) {
                break;
            }
            type = 77;
        }
        collectPlannedTimephased(start.copy(), finish.copy(), resultCollection, type);
        collectActualTimephased(start.copy(), finish.copy(), resultCollection, type);
        addTimephasedByType(start.copy(), finish.copy(), resultCollection, type);
        // Every item, including the items gathered from children, is stamped with this task's UID
        // before the collection is returned.
        for (TimephasedData data : resultCollection) {
            data.setUid(getProperty(Integer.class, Tsk.UID.Clone()));
        }
        return resultCollection;
    }

    TimephasedDataCollection collectTimephasedData(DateTimeValue start, DateTimeValue finish) {
        return buildTimephasedData(start.copy(), finish.copy(), (byte) 77);
    }

    private void collectPlannedTimephased(DateTimeValue start, DateTimeValue finish,
            TimephasedDataCollection result, byte type) {
        // Handles only type 77. Each assignment's work entries are used, or
        // TimephasedDataFactory.createWork output when it has none, and only entries lying wholly
        // inside start..finish, bounds inclusive, are copied into new items with this task's UID.
        // For example, an 8:00–17:00 entry is dropped for a window that ends at 12:00.
        if (type != 77) {
            return;
        }
        int taskUid = getProperty(Integer.class, Tsk.UID.Clone());
        for (ResourceAssignment assignment : getAssignments()) {
            Collection2<TimephasedData> timephasedData =
                    TimephasedDataUtil.toWorkList(assignment.getTimephasedData());
            if (timephasedData.size() == 0) {
                timephasedData = TimephasedDataFactory.createWork(assignment);
            }
            for (TimephasedData tpData : timephasedData) {
                if (DateTimeValue.greaterOrEqual(tpData.getStartValue(), start)
                        && DateTimeValue.lessOrEqual(tpData.getFinishValue(), finish)) {
                    result.addItem(new TimephasedData(taskUid, (byte) 77, tpData));
                }
            }
        }
    }

    @EntityFieldAttribute
    public final double getTotalSlack() {
        return getTotalSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setTotalSlack(double value) {
        setTotalSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getTotalSlackSpan() {
        return getTimeSpanProperty(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone());
    }

    void setTotalSlackSpan(ValueAccumulator value) {
        setTimeSpanProperty(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final int getType() {
        return getProperty(Integer.class, Tsk.TYPE.Clone());
    }

    @EntityFieldAttribute
    public final void setType(int value) {
        setProperty(Integer.class, Tsk.TYPE.Clone(), value);
    }

    @EntityFieldAttribute
    public final int getUid() {
        return getProperty(Integer.class, Tsk.UID.Clone());
    }

    @EntityFieldAttribute
    public final void setUid(int value) {
        setProperty(Integer.class, Tsk.UID.Clone(), value);
    }

    final ItemList<ResourceAssignment> getAssignmentsForTask() {
        // These three methods return filtered lists of the assignments field, each under a
        // different condition, and do not call getAssignments.
        return ResourceHelper2.filter(assignments, new AssignmentTaskCondition(this));
    }

    final ItemList<ResourceAssignment> getAssignmentsForTaskAlt() {
        return ResourceHelper2.filter(assignments, new ResourceAssignmentCondition(this));
    }

    final ItemList<ResourceAssignment> getAssignmentsForLinks() {
        return ResourceHelper2.filter(assignments, new TaskAssignmentCondition2(this));
    }

    @EntityFieldAttribute
    public final String getWBS() {
        return getProperty(String.class, Tsk.WBS.Clone());
    }

    @EntityFieldAttribute
    public final void setWBS(String value) {
        setProperty(String.class, Tsk.WBS.Clone(), value);
    }

    @EntityFieldAttribute
    public final String getWBSLevel() {
        return getProperty(String.class, Tsk.WBS_LEVEL.Clone());
    }

    @EntityFieldAttribute
    public final void setWBSLevel(String value) {
        setProperty(String.class, Tsk.WBS_LEVEL.Clone(), value);
    }

    @EntityFieldAttribute
    public final boolean getWarning() {
        return getProperty(Boolean.class, Tsk.WARNING.Clone());
    }

    @EntityFieldAttribute
    public final void setWarning(boolean value) {
        setProperty(Boolean.class, Tsk.WARNING.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getWork() {
        return getProperty(Duration.class, Tsk.WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setWork(Duration value) {
        setProperty(Duration.class, Tsk.WORK.Clone(), value.copy());
    }

    /**
     * Same walk as sumWorkAt, but sums spans for the given selector through
     * AssignmentScheduler.getWorkSpanAt, again skipping assignments without a resource.
     */
    final ValueAccumulator sumTimeSpanAt(DateTimeValue atDate, byte selector) {
        ValueAccumulator result = ValueAccumulator.ZERO.copy();
        for (Task child : getChildren()) {
            ValueAccumulator.add(result, child.sumTimeSpanAt(atDate.copy(), selector)).copyTo(result);
        }
        for (ResourceAssignment assignment : getAssignments()) {
            if (assignment.getResource() == null) {
                continue;
            }
            ValueAccumulator.add(result, AssignmentScheduler.getWorkSpanAt(assignment, atDate.copy(), selector))
                    .copyTo(result);
        }
        return result;
    }

    @EntityFieldAttribute
    public final Duration getWorkVariance() {
        return getProperty(Duration.class, Tsk.WORK_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setWorkVariance(Duration value) {
        setProperty(Duration.class, Tsk.WORK_VARIANCE.Clone(), value.copy());
    }

    final DateRangeProvider createCalendarContext() {
        // The returned object reads the task's calendar, start and UID on each call, so it
        // reflects later changes.
        return new TaskCalendarContext();
    }

    @Override
    public final boolean hasChildren() {
        return getChildren().size() > 0;
    }

    final boolean isFixedConstraint() {
        // Constraint type 2 always counts as fixed; type 3 counts only when the project schedules
        // from start.
        boolean fromFinishFixedConstraint = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 3
                && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        return getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 2 || fromFinishFixedConstraint;
    }

    final boolean hasActivePredecessors() {
        // Returns true when the task has no predecessor links or none of its predecessors is
        // active, and returns false at the first active predecessor.
        if (!hasPredecessorLinks()) {
            return true;
        }
        for (TaskLink predLink : getPredecessorLinks()) {
            if (predLink.getPredTask().getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                return false;
            }
        }
        return true;
    }

    final boolean hasActiveSuccessors() {
        // Mirror of hasActivePredecessors over the successor links.
        if (!hasSuccessorLinks()) {
            return true;
        }
        for (TaskLink succLink : getSuccessorLinks()) {
            if (succLink.getSuccTask().getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                return false;
            }
        }
        return true;
    }

    final boolean isSingleAssignment(ResourceAssignment assignment) {
        // A detached task returns false. Otherwise the result is true only when the task has
        // exactly one assignment under AssignmentTaskCondition and that assignment equals the
        // given one.
        if (getParentProject() == null) {
            return false;
        }
        ItemList<ResourceAssignment> taskAssignments = getAssignmentsForTask();
        return taskAssignments.size() == 1 && taskAssignments.getItem(0).equals(assignment);
    }

    final boolean hasPredecessorLinks() {
        return !getPredecessorLinkSet().isEmpty();
    }

    final boolean hasDateConstraint() {
        // Constraint types 4 and 6 count only when the project schedules from start, and types 5
        // and 7 only when it does not.
        boolean mustFinishFromStart = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 6
                && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean mustFinish = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 7
                && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean mustStartFromStart = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 4
                && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean mustStartFromFinish = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()) == 5
                && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        return mustFinishFromStart || mustFinish || mustStartFromStart || mustStartFromFinish;
    }

    final boolean hasSuccessorLinks() {
        return !getSuccessorLinkSet().isEmpty();
    }

    @Override
    public int hashCode() {
        // Returns the UID, consistent with equals. Changing the UID of a task held in a hash-based
        // collection leaves the task filed under its old hash.
        return getProperty(Integer.class, Tsk.UID.Clone());
    }

    /**
     * Adds one to the outline level of task and every descendant; for example, a level-2 task with
     * a level-3 child becomes level 3 with a level-4 child.
     */
    private void incrementOutlineLevels(Task task) {
        task.setProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone(),
                task.getProperty(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1);
        for (Task child : task.getChildren()) {
            incrementOutlineLevels(child);
        }
    }

    private void initDefaults() {
        // Registers default values for the flag keys in propertyMap. Most defaults are false;
        // LEVEL_ASSIGNMENTS, LEVELING_CAN_SPLIT and IS_PUBLISHED are true. IS_MANUAL, IS_EXPANDED,
        // DISPLAY_AS_SUMMARY and IS_ACTIVE use the two-argument NullableBool form.
        propertyMap.registerDefault(Tsk.IS_NULL.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_RESUME_VALID.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_EFFORT_DRIVEN.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_RECURRING.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_OVERALLOCATED.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_ESTIMATED.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_MILESTONE.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_CRITICAL.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.LEVEL_ASSIGNMENTS.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(true)));
        propertyMap.registerDefault(Tsk.LEVELING_CAN_SPLIT.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(true)));
        propertyMap.registerDefault(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.HIDE_BAR.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_ROLLUP.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false)));
        propertyMap.registerDefault(Tsk.IS_PUBLISHED.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(true)));
        propertyMap.registerDefault(Tsk.IS_MANUAL.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false, false)));
        propertyMap.registerDefault(Tsk.IS_EXPANDED.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false, false)));
        propertyMap.registerDefault(Tsk.DISPLAY_AS_SUMMARY.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(false, false)));
        propertyMap.registerDefault(Tsk.IS_ACTIVE.Clone(), new KeyValueHolder(NullableBool.class,
                new NullableBool(true, false)));
    }

    /**
     * Gives a new child task an eight-hour duration and initial dates; a task without a parent is
     * left unscheduled. When the project schedules from start, Start copies the parent's start,
     * snapped to a working start only when the parent itself has no parent, and calculateFinish
     * then sets Finish. Otherwise Finish copies the parent's finish, or is computed as start plus
     * duration when the parent is the root, and calculateStart then sets Start.
     * TaskScheduler.apply and initManualFields complete the setup.
     */
    private void scheduleNewTask() {
        if (parentTask == null) {
            return;
        }
        setProperty(Duration.class, Tsk.DURATION.Clone(),
                getParentProject().toDuration(ValueAccumulator.fromHours(8.0).copy()).Clone());
        TaskWorkCalculator.initialize(this);
        if (getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
            DateTimeValue start = (parentTask.parentTask == null
                    ? getCalendarOrDefault().getWorkingStart(
                            parentTask.getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy())
                    : parentTask.getDateProperty(DateTimeValue.class, Tsk.START.Clone())).copy();
            setDateProperty(DateTimeValue.class, Tsk.START.Clone(), start.copy());
            calculateFinish();
        } else {
            DateTimeValue finish = parentTask.getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
            if (getParentProject().getRootTask().equals(parentTask)) {
                getCalendarOrDefault().addDuration(
                        parentTask.getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                        getProperty(Duration.class, Tsk.DURATION.Clone()).Clone()).copyTo(finish);
            }
            setDateProperty(DateTimeValue.class, Tsk.FINISH.Clone(), finish.copy());
            calculateStart();
        }
        TaskScheduler.apply(this);
        initManualFields();
    }

    private void applyNewTaskDefaults() {
        // Sets the defaults a newly created child task needs from the project settings. These are
        // a zero duration in the project's duration format, priority 500 and a zero leveling
        // delay, plus the estimated, manual and effort-driven flags and the fixed cost accrual.
        // The expanded and active flags are also set, together with a zero work variance.
        setDuration(getParentProject().toDuration(ValueAccumulator.ZERO.copy(),
                getParentProject().getProperty(Byte.class, Prj.DURATION_FORMAT.Clone()).byteValue()));
        setProperty(Integer.class, Tsk.PRIORITY.Clone(), 500);
        setProperty(Duration.class, Tsk.LEVELING_DELAY.Clone(),
                getParentProject().toDuration(ValueAccumulator.ZERO.copy(), (byte) 5).Clone());
        setProperty(NullableBool.class, Tsk.IS_ESTIMATED.Clone(),
                getParentProject().get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone());
        setProperty(NullableBool.class, Tsk.IS_MANUAL.Clone(),
                (getParentProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).getValue()
                        ? new NullableBool(NullableBool.to_Boolean(
                                getParentProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone())), false)
                        : new NullableBool(false, false)).Clone());
        setProperty(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone(),
                getParentProject().get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone());
        setProperty(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone(),
                getParentProject().get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()));
        setProperty(NullableBool.class, Tsk.IS_EXPANDED.Clone(), new NullableBool(true));
        setProperty(Duration.class, Tsk.WORK_VARIANCE.Clone(), getParentProject().getWorkZero().Clone());
        setProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
        // Constraint type is 0 only when the project's schedule-from-start value is defined and
        // true, and 1 otherwise.
        setProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(),
                getParentProject().getScheduleFromStart().isDefined()
                        && getParentProject().getScheduleFromStart().getValue() ? 0 : 1);
        // The assignments field is replaced by a fresh collection, dropping any collection created
        // earlier.
        assignments = new ResourceAssignmentCollection(getParentProject(), true);
    }

    @EntityFieldAttribute
    public final NullableBool isActive() {
        // Reads IS_ACTIVE, which initDefaults registers as true and applyNewTaskDefaults sets
        // again. rollupCosts, calculateSummary and activeTasksOf skip tasks for which it is false.
        return getProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone());
    }

    final boolean isCompleted() {
        // Either percentage reaching 100 marks the task as completed.
        return getProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100
                || getProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100;
    }

    @EntityFieldAttribute
    public final NullableBool isCritical() {
        return getProperty(NullableBool.class, Tsk.IS_CRITICAL.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isEffortDriven() {
        return getProperty(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isEstimated() {
        return getProperty(NullableBool.class, Tsk.IS_ESTIMATED.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isExpanded() {
        return getProperty(NullableBool.class, Tsk.IS_EXPANDED.Clone());
    }

    @EntityFieldAttribute
    public final boolean isExternalTask() {
        return getProperty(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone());
    }

    @EntityFieldAttribute
    public final void setExternalTask(boolean value) {
        setProperty(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone(), value);
    }

    final boolean isLateAfter(DateTimeValue date) {
        // A task whose finish is before date and which is under 100 percent is late. Otherwise the
        // reference point is Stop, or Start when Stop is unset, and the task is late when it is
        // under 100 percent and that point is before midnight of the day before date. For date Wed
        // 10:00 the threshold is Tue 00:00, so a stop of Mon 17:00 is late and a stop of Tue 09:00
        // is not.
        if (DateTimeValue.lessThan(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()), date)
                && getProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
            return true;
        }
        DateTimeValue stop = (DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.STOP.Clone()), DateTimeValue.MIN_VALUE)
                ? getDateProperty(DateTimeValue.class, Tsk.START.Clone())
                : getDateProperty(DateTimeValue.class, Tsk.STOP.Clone())).copy();
        return getProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100
                && DateTimeValue.lessThan(stop, date.getDatePart().addDays(-1.0));
    }

    final boolean hasAnyLinks() {
        return !getPredecessorLinkSet().isEmpty() || !getSuccessorLinkSet().isEmpty();
    }

    @EntityFieldAttribute
    public final NullableBool isManual() {
        return getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone());
    }

    final boolean isManualAndOutsideCalendar() {
        // True for a manual task whose Start lies outside working time in the calendar chosen by
        // getCalendarOrDefault.
        return NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone()))
                && !getCalendarOrDefault().isWorkingTime(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy());
    }

    final boolean hasManualTextDates() {
        // True for a manual task whose start, finish and duration texts all equal
        // StringUtil.EMPTY.
        return NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone()))
                && StringUtil.areEqual(getProperty(String.class, Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
                && StringUtil.areEqual(getProperty(String.class, Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
                && StringUtil.areEqual(getProperty(String.class, Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
    }

    @EntityFieldAttribute
    public final boolean isMarked() {
        return getProperty(Boolean.class, Tsk.IS_MARKED.Clone());
    }

    @EntityFieldAttribute
    public final void setMarked(boolean value) {
        setProperty(Boolean.class, Tsk.IS_MARKED.Clone(), value);
    }

    @EntityFieldAttribute
    public final NullableBool isMilestone() {
        return getProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isNull() {
        return getProperty(NullableBool.class, Tsk.IS_NULL.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isOverallocated() {
        return getProperty(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone());
    }

    final boolean hasOutlineIndex() {
        return getOutlineIndex() > -1;
    }

    @EntityFieldAttribute
    public final NullableBool isPublished() {
        return getProperty(NullableBool.class, Tsk.IS_PUBLISHED.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isRecurring() {
        return getProperty(NullableBool.class, Tsk.IS_RECURRING.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isResumeValid() {
        return getProperty(NullableBool.class, Tsk.IS_RESUME_VALID.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isRollup() {
        return getProperty(NullableBool.class, Tsk.IS_ROLLUP.Clone());
    }

    final boolean isRootLevel() {
        // The project's root task also has no parent, so it reports true here as well.
        return parentTask == null;
    }

    final NullableBool getEstimatedFlag() {
        return estimatedFlag.Clone();
    }

    final NullableBool getFinishFlag() {
        return finishFlag.Clone();
    }

    @EntityFieldAttribute
    public final boolean isSubproject() {
        return getProperty(Boolean.class, Tsk.IS_SUBPROJECT.Clone());
    }

    @EntityFieldAttribute
    public final void setSubproject(boolean value) {
        setProperty(Boolean.class, Tsk.IS_SUBPROJECT.Clone(), value);
    }

    @EntityFieldAttribute
    public final NullableBool isSubprojectReadOnly() {
        return getProperty(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.Clone());
    }

    @EntityFieldAttribute
    public final boolean isSummary() {
        return getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone());
    }

    @EntityFieldAttribute
    public final void setSummary(boolean value) {
        setProperty(Boolean.class, Tsk.IS_SUMMARY.Clone(), value);
    }

    final NullableBool getMilestoneFlag() {
        return milestoneFlag.Clone();
    }

    Object cloneObject() {
        // Task implements Cloneable, and the catch turns the checked CloneNotSupportedException
        // into an IllegalStateException should it ever occur.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves every sibling that follows this task under this task, keeping their order. The loop
     * walks a toList snapshot of the parent's children, so the removals made inside it do not
     * disturb the iteration.
     */
    private void adoptFollowingSiblings() {
        boolean past = false;
        for (Task child : getParentTask().getChildren().toList()) {
            if (child.equals(this)) {
                past = true;
                continue;
            }
            if (past) {
                child.getParentTask().getChildren().removeTask(child);
                child.setParentTask(this);
                getChildren().addTask(child);
            }
        }
    }

    /**
     * Moves this task before the given sibling, or to the end of the siblings if the task is {@code null}
     * or does not belong to a project.
     * @param beforeTask The task before which this task will be placed.
     */
    public final void moveToSibling(Task beforeTask) {
        // Repositions the task among its current siblings. The task is removed before the target
        // index is looked up, so the index reflects the shortened list. A null or detached
        // beforeTask appends the task at the end.
        if (beforeTask != null && beforeTask.getParentProject() != null) {
            getParentTask().getChildren().removeTask(this);
            getParentTask().getChildren().insertTask(getParentTask().indexOfChild(beforeTask), this);
        } else {
            getParentTask().getChildren().removeTask(this);
            getParentTask().getChildren().addTask(this);
        }
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // Renumbering happens only when beforeTask is given and this task's IS_NULL flag is
            // true. This task then takes beforeTask's ID, and every other task whose ID is at
            // least that ID and below this task's old ID moves up by one. For example, moving ID 7
            // before ID 3 gives this task 3 and shifts IDs 3 to 6 to 4 to 7.
            if (beforeTask != null && NullableBool.to_Boolean(getProperty(NullableBool.class, Tsk.IS_NULL.Clone()))) {
                int currentId = getProperty(Integer.class, Tsk.ID.Clone());
                int beforeId = beforeTask.getProperty(Integer.class, Tsk.ID.Clone());
                setProperty(Integer.class, Tsk.ID.Clone(), beforeId);
                for (Task task : getParentProject().enumerateAllChildTasks()) {
                    int taskId = task.getProperty(Integer.class, Tsk.ID.Clone());
                    if (taskId >= beforeId && !ObjectEquality.referenceEquals(task, this) && taskId < currentId) {
                        task.setProperty(Integer.class, Tsk.ID.Clone(), taskId + 1);
                    }
                }
            }
            // The change is propagated according to the project's calculation mode. Modes 0 and 2
            // notify listeners, and mode 2 also runs post-load updates. Mode 1 recalculates the
            // project, and any other value does nothing.
            switch (getParentProject().getCalculationMode()) {
                case 0:
                    getParentProject().eventDispatcher.raiseChanged();
                    break;
                case 1:
                    getParentProject().recalculate();
                    break;
                case 2:
                    getParentProject().eventDispatcher.raiseChanged();
                    getParentProject().runPostLoadUpdates();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves this task before the sibling with the given id.
     * @param beforeTaskId The id of the task before which this task will be placed.
     */
    public final void moveToSibling(int beforeTaskId) {
        // Looks the target up among this task's siblings by ID; if the lookup yields null, the
        // task is appended at the end.
        moveToSibling(getParentTask().getChildren().getById(beforeTaskId));
    }

    public final void outlineIndent() {
        // Makes the task the last child of its previous sibling. Nothing happens when there is no
        // previous sibling or when previousSibling returns the current parent. The new parent
        // loses its unassigned assignments and its manual flag, and the subtree's outline levels
        // grow by one. A non-root old parent left without children receives an assignment with a
        // null resource. Post-load updates, date calculation and work formatting then run for the
        // project.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            Task prevSibling = previousSibling(this);
            Task oldParent = this.parentTask;
            if (prevSibling != null && !prevSibling.equals(oldParent)) {
                prevSibling.removeUnassignedAssignments();
                prevSibling.getChildren().addTask(this);
                prevSibling.setProperty(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(false));
                oldParent.getChildren().removeTask(this);
                if (!oldParent.isRootLevel() && oldParent.getChildren().size() == 0) {
                    oldParent.getParentProject().getResourceAssignments().add(oldParent, null);
                }
                incrementOutlineLevels(this);
                getParentProject().runPostLoadUpdates();
                getParentProject().getRootTask().calculateDates();
                getParentProject().applyWorkFormat();
            }
        }
    }

    public final void outlineOutdent() {
        // Moves the task up one outline level; a task whose parent is at root level is left alone.
        // Following siblings are adopted first, while getParentTask still names the old parent, so
        // they end up beneath this task. The task then joins its grandparent's children. An old
        // parent that is not root level and is left empty receives an assignment with a null
        // resource, and the grandparent's children are sorted by ID.
        if (this.parentTask.isRootLevel()) {
            return;
        }
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            adoptFollowingSiblings();
            Task oldParent = this.parentTask;
            setParentTask(this.parentTask.getParentTask());
            getParentTask().getChildren().addTask(this);
            oldParent.getChildren().removeTask(this);
            if (!oldParent.isRootLevel() && oldParent.getChildren().size() == 0) {
                oldParent.getParentProject().getResourceAssignments().add(oldParent, null);
            }
            getParentProject().applyTaskFormatting();
            this.parentTask.getChildren().sort(new TaskIdComparator());
            getParentProject().runPostLoadUpdates();
            getParentProject().getRootTask().calculateDates();
            getParentProject().applyWorkFormat();
        }
    }

    final void adjustOutlineLevel(byte kind) {
        // Called from setFieldValue before a value is stored. Change kind 1 refreshes the
        // child-list cache, and change kind 2 the child order, of each ancestor in turn, stopping
        // at the first ancestor that reports no change. Any other kind does nothing.
        Task parentTask = getParentTask();
        // walks up the ancestors for as long as their child lists report a change
        switch (kind) {
            case 1:
                for (; parentTask != null && parentTask.getChildren().items.updateCache();
                        parentTask = parentTask.getParentTask()) {
                }
                break;
            case 2:
                for (Task ancestor = getParentTask(); ancestor != null && ancestor.getChildren().items.updateOrder();
                        ancestor = ancestor.getParentTask()) {
                }
                break;
            default:
                break;
        }
    }

    final void calculateDates() {
        // Recalculates dates. A detached task does nothing, and the root task runs the project's
        // task source over itself. Any other task computes Finish from Start when Start is set,
        // otherwise Start from Finish, and throws TasksException with its UID when neither date is
        // set; it then schedules its assignments.
        if (getParentProject() == null) {
            return;
        }
        if (parentTask == null) {
            ItemSink sink = ProjectSourceFactory.createTaskSource(getParentProject());
            sink.add(this);
            sink.run();
        } else {
            if (DateTimeValue.notEqual(getDateProperty(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE)) {
                calculateFinish();
            } else if (DateTimeValue.notEqual(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()),
                    DateTimeValue.MIN_VALUE)) {
                calculateStart();
            } else {
                throw new TasksException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getProperty(Integer.class, Tsk.UID.Clone())}));
            }
            new AssignmentScheduler().schedule(this);
        }
    }

    final void rescheduleFromRoot(boolean isManual) {
        // The forced reschedule runs only when this is the root task and isManual is true, with
        // the source from ProjectSourceFactory cast to RescheduleAlgorithm. Any other call falls
        // back to calculateDates.
        if (getParentProject().getRootTask().equals(this) && isManual) {
            RescheduleAlgorithm algorithm = (RescheduleAlgorithm) ProjectSourceFactory.createTaskSource(getParentProject());
            algorithm.setForced(true);
            algorithm.add(this);
            algorithm.run();
        } else {
            calculateDates();
        }
    }

    private void collectAssignments(ItemList<ResourceAssignment> result) {
        // Gathers this task's assignments and then each child's, depth-first.
        result.addRange(getAssignments());
        for (Task task : getChildren()) {
            task.collectAssignments(result);
        }
    }

    final void removeUnassignedAssignments() {
        // The index advances only when an assignment is kept, because a removed one shifts the
        // next into slot i. The loop ends only if removeAssignment on the project's collection
        // also removes the assignment from this task's list.
        for (int i = 0; i < getAssignments().size(); ) {
            ResourceAssignment assignment = getAssignments().getItem(i);
            if (assignment.getResource() == null) {
                getParentProject().getResourceAssignments().removeAssignment(assignment);
            } else {
                i++;
            }
        }
    }

    /**
     * Returns the tasks below this task in the outline.
     * @return {@link Iterable}&lt;{@link Task}&gt; of the child tasks.
     */
    public final Iterable<Task> selectAllChildTasks() {
        // Public form of enumerateChildTasks, which collects through ChildTasksCollector with
        // TaskUtils.apply mode 0.
        return enumerateChildTasks();
    }

    AssignmentList<Task> enumerateChildTasks() {
        ChildTasksCollector collector = new ChildTasksCollector();
        TaskUtils.apply(this, collector, 0);
        return collector.getTasks();
    }

    @Override
    public final <T> void set(Key<T, Byte> key, T val) {
        ValueKeyMapping convKey = key.getMapping();
        // Converts the public value to the stored form through the key's mapping before
        // setFieldValue.
        setFieldValue(convKey, convKey.toValue(val));
    }

    @Override
    final <T> void setFieldValue(ValueKeyMapping<T, Byte, ?> convKey, T value) {
        // When the calculation mode accepts the write, neither the outline adjustment nor
        // propertyMap is touched.
        if (trySetInProject(convKey.getKey().byteValue(), value)) {
            return;
        }
        // Ancestor child lists are refreshed before the new value lands in propertyMap.
        adjustOutlineLevel(convKey.getChangeKind());
        propertyMap.setValue(convKey, value);
    }

    public final void set(Key<Date, Byte> key, Date val) {
        // Date overload that uses the key's date mapping and converts val with
        // DateTimeValue.fromDate.
        setFieldValue(key.getDateKey(), DateTimeValue.fromDate(val));
    }

    @EntityFieldAttribute
    public final void setActive(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_ACTIVE.Clone(), value.copy());
    }

    final void addBaselineAt(int position) {
        // Snapshots the task's current values into a baseline with the given number, replacing any
        // baseline already at that number, then re-sorts the baselines. fillBaselineFields also
        // zeroes the task's work and cost variance.
        TaskBaseline baseline = new TaskBaseline(this);
        baseline.setBaselineNumber(position);
        fillBaselineFields(baseline);
        getBaselines().removeBaseline(position);
        getBaselines().addBaseline(baseline);
        getBaselines().sortBaselines();
    }

    private void computeBaselineData(TaskBaseline baseline) {
        // Rebuilds the baseline's timephased cost and work data. Earlier data, segments, rates and
        // blobs are cleared first, and the cost and work field types come from the baseline
        // number. A summary first receives rollup cost segments and work rates from
        // TimephasedDataCalculator. Every task then adds its own segments and rates into the same
        // timephased list.
        baseline.setTimephasedData(new TaskTimephasedDataCollection(this));
        baseline.setCostSegments((SegmentBuilder) null);
        baseline.setCostBlob((byte[]) null);
        baseline.setWorkRates((RateList) null);
        baseline.setWorkBlob((byte[]) null);
        byte baseFieldCost = FieldCodeTable.getCostFieldType(baseline.getBaselineNumber());
        byte baseFieldWork = FieldCodeTable.getWorkFieldType(baseline.getBaselineNumber());
        SegmentBuilder segmentsSummary = null;
        RateList rateListSummary = null;
        TimephasedDataAllocator allocator = new TimephasedDataAllocator(getParentProject());
        TimephasedDataCalculator calc = new TimephasedDataCalculator(getParentProject());
        if (getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            segmentsSummary = calc.calculateSummaryCostSegments(this, baseline.getBaselineNumber(), baseFieldCost);
            allocator.allocate(baseline.getTimephasedData(), segmentsSummary, getUid(), baseFieldCost);
            rateListSummary = calc.calculateSummaryWorkRates(this, baseline.getBaselineNumber(), baseFieldWork);
            TimephasedDataSplitter.split(createCalendarContext(), rateListSummary, baseFieldWork,
                    baseline.getTimephasedData().getList());
        }
        SegmentBuilder segments = calc.calculateCostSegments(this, baseline.getBaselineNumber());
        allocator.allocate(baseline.getTimephasedData(), segments, getUid(), baseFieldCost);
        RateList rateList = calc.calculateWorkRates(this, baseline.getBaselineNumber());
        TimephasedDataSplitter.split(createCalendarContext(), rateList, baseFieldWork,
                baseline.getTimephasedData().getList());
        // When both the summary lists and the task's own lists are non-empty, the baseline keeps
        // the null values set at the top. Otherwise it stores the summary list if one was built,
        // and the task's own list if not.
        boolean hasSummarySegments = segmentsSummary != null && segmentsSummary.getSegments().size() > 0
                && segments != null && segments.getSegments().size() > 0;
        boolean hasSummaryRates = rateListSummary != null && rateListSummary.getRates().size() > 0
                && rateList != null && rateList.getRates().size() > 0;
        if (!hasSummarySegments) {
            baseline.setCostSegments(segmentsSummary != null ? segmentsSummary : segments);
        }
        if (!hasSummaryRates) {
            baseline.setWorkRates(rateListSummary != null ? rateListSummary : rateList);
        }
        // A task that already holds cached timephased data has its entries of the two baseline
        // field types replaced by the new baseline data; a task without cached data is left alone.
        if (timephasedData != null) {
            getTimephasedData().removeTypes(baseFieldCost, baseFieldWork);
            getTimephasedData().addRange(baseline.getTimephasedData());
        }
    }

    private void fillBaselineFields(TaskBaseline baseline) {
        // Copies start, finish, duration, work, cost, fixed cost, the estimated flag, BCWP and
        // BCWS into the baseline. It then zeroes the task's work and cost variance and builds the
        // timephased data.
        baseline.setStartValue(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy());
        baseline.setFinishValue(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
        baseline.setDuration(getProperty(Duration.class, Tsk.DURATION.Clone()).Clone());
        baseline.setWork(getProperty(Duration.class, Tsk.WORK.Clone()).Clone());
        baseline.setCostValue(getCurrencyProperty(CostValue.class, Tsk.COST.Clone()).copy());
        baseline.setFixedCost(getProperty(Double.class, Tsk.FIXED_COST.Clone()));
        baseline.setEstimatedDuration(getProperty(NullableBool.class, Tsk.IS_ESTIMATED.Clone()).getValue());
        baseline.setBcwp(getProperty(Double.class, Tsk.BCWP.Clone()));
        baseline.setBcws(getProperty(Double.class, Tsk.BCWS.Clone()));
        setProperty(Duration.class, Tsk.WORK_VARIANCE.Clone(), toDuration(ValueAccumulator.ZERO.copy()).Clone());
        setProperty(Double.class, Tsk.COST_VARIANCE.Clone(), 0.0);
        computeBaselineData(baseline);
    }

    private boolean trySetInProject(byte fieldId, Object value) {
        // A detached task returns false, so the write falls through to propertyMap.
        return getParentProject() != null
                && getParentProject().getCalcMode().setTaskFieldValue(this, fieldId, value);
    }

    @EntityFieldAttribute
    public final void setCritical(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_CRITICAL.Clone(), value.copy());
    }

    final void applyDefaultDuration() {
        // one working day: eight hours when the project has no minutes-per-day setting
        Duration duration = (getParentProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue() == 0
                ? getParentProject().toDuration(ValueAccumulator.fromHours(8.0).copy(),
                        getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue())
                : getParentProject().toDuration(
                        ValueAccumulator.fromMinutes(getParentProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue()).copy(),
                        getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue())).Clone();
        // ResourceSpanHelper.apply runs after the new duration is stored. In the minutes branch, a
        // MINUTES_PER_DAY of 450 gives a duration built from a 450-minute span in the project's
        // duration format.
        setProperty(Duration.class, Tsk.DURATION.Clone(), duration.Clone());
        ResourceSpanHelper.apply(this);
    }

    final <T> void putField(Key<T, Byte> key, T value) {
        // Writes straight to propertyMap, bypassing the calculation mode and the outline
        // adjustment that setFieldValue performs.
        propertyMap.putValue(key.Clone(), value);
    }

    final <T> void putTypedField(Class<T> cls, Key<T, Byte> key, T value) {
        // cls is not used, so this call behaves the same as putField.
        putField(key, value);
    }

    final void recalculateDuration() {
        // Recomputes duration, actual duration and remaining duration from the task-type helper,
        // and does nothing unless both Start and Finish are set. The old duration is read before
        // the new one is stored, so that updateMilestoneFlag can compare the two. Remaining is
        // duration minus actual: a new 5-day duration with 2 days actual gives 3 days remaining.
        if (DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()), DateTimeValue.MIN_VALUE)) {
            return;
        }
        ValueAccumulator calculatedDuration = getTaskTypeAccessor().calculateDuration().copy();
        Duration duration = getProperty(Duration.class, Tsk.DURATION.Clone()).Clone();
        setProperty(Duration.class, Tsk.DURATION.Clone(), toDuration(calculatedDuration.copy()).Clone());
        updateMilestoneFlag(duration.Clone(), getProperty(Duration.class, Tsk.DURATION.Clone()).Clone());
        ValueAccumulator actualRealignedTime = getTaskTypeAccessor().calculateActualDuration().copy();
        // Actual duration uses the project's toDuration without a unit, while remaining duration
        // goes through this task's toDuration and so keeps the unit of DURATION.
        setProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone(),
                getParentProject().toDuration(actualRealignedTime.copy()).Clone());
        setProperty(Duration.class, Tsk.REMAINING_DURATION.Clone(),
                toDuration(ValueAccumulator.subtract(getProperty(Duration.class, Tsk.DURATION.Clone()).toTimeSpan(),
                        actualRealignedTime).copy()).Clone());
    }

    @EntityFieldAttribute
    public final void setEffortDriven(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setEstimated(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setExpanded(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_EXPANDED.Clone(), value.copy());
    }

    final void calculateFinish() {
        // Computes Finish from Start and Duration with the task's calendar and mirrors it into
        // ManualFinish. When the only assignment has no resource, that assignment is realigned as
        // well. In calculation mode 1 with scheduling from start, the project finish date is moved
        // later whenever this task finishes later.
        Calendar calendar = getCalendarOrDefault();
        if (calendar == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            setDateProperty(DateTimeValue.class, Tsk.FINISH.Clone(),
                    calendar.getFinishDate(this, getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                            getProperty(Duration.class, Tsk.DURATION.Clone()).Clone()).copy());
            setDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
            if (hasSingleUnassignedAssignment()) {
                ResourceAssignment assignment = getAssignments().getFirst();
                if (assignment == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                // The placeholder assignment starts at the task start, moved to the next working
                // start of the assignment's calendar when needed, and finishes with the task. Its
                // stop is the start plus its actual work, or plus the task's actual duration when
                // actual work is zero. Its resume is the stop, or the next working time when the
                // stop falls in non-working time.
                DateTimeValue start = getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy();
                if (assignment.getEffectiveCalendar().isNonWorkingStart(start.copy())) {
                    assignment.getEffectiveCalendar().getWorkingStart(start.copy()).copyTo(start);
                }
                assignment.setDateProperty(DateTimeValue.class, Asn.START.Clone(), start.copy());
                assignment.setDateProperty(DateTimeValue.class, Asn.FINISH.Clone(),
                        getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
                Duration duration = (ValueAccumulator.areEqual(
                        assignment.getProperty(Duration.class, Asn.ACTUAL_WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)
                        ? assignment.getTask().getProperty(Duration.class, Tsk.ACTUAL_DURATION.Clone())
                        : assignment.getProperty(Duration.class, Asn.ACTUAL_WORK.Clone())).Clone();
                DateTimeValue stop = assignment.getEffectiveCalendar()
                        .addDuration(assignment.getDateProperty(DateTimeValue.class, Asn.START.Clone()).copy(),
                                duration.Clone()).copy();
                assignment.setDateProperty(DateTimeValue.class, Asn.STOP.Clone(), stop.copy());
                DateTimeValue resume = (assignment.getEffectiveCalendar().isNonWorkingTime(stop.copy())
                        ? assignment.getEffectiveCalendar().getNextWorkingTime(stop.copy()) : stop).copy();
                assignment.setDateProperty(DateTimeValue.class, Asn.RESUME.Clone(), resume.copy());
                assignment.updateDates();
            }
            if (getParentProject().getCalculationMode() == 1
                    && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                    && DateTimeValue.lessThan(getParentProject().getDateValue(Prj.FINISH_DATE),
                            getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()))) {
                getParentProject().setDateValue(Prj.FINISH_DATE.Clone(),
                        getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
            }
        }
    }

    @EntityFieldAttribute
    public final void setManual(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_MANUAL.Clone(), value.copy());
    }

    private void initManualFields() {
        // A manual task gets an eight-hour manual duration in unit 4 and cleared manual dates; an
        // automatic task copies its duration and dates into the manual fields.
        if (getProperty(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue()) {
            setProperty(Duration.class, Tsk.MANUAL_DURATION.Clone(),
                    new Duration(getParentProject(), ValueAccumulator.fromHours(8.0).copy(), (byte) 4));
            setDateProperty(DateTimeValue.class, Tsk.MANUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
            setDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        } else {
            setProperty(Duration.class, Tsk.MANUAL_DURATION.Clone(),
                    getProperty(Duration.class, Tsk.DURATION.Clone()).Clone());
            syncManualDates();
        }
    }

    final void syncManualDates() {
        setDateProperty(DateTimeValue.class, Tsk.MANUAL_START.Clone(),
                getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy());
        setDateProperty(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(),
                getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
    }

    @EntityFieldAttribute
    public final void setMilestone(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setNull(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_NULL.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setOverallocated(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone(), value.copy());
    }

    private void updateCompletionPercent(DateTimeValue start, DateTimeValue finish) {
        // Sets both percentages to 100 when both actual dates are set and equal Start and Finish,
        // and to 0 when both actual dates are MIN_VALUE; any other combination leaves them as they
        // are. For example, actuals equal to a Mon 8:00 start and a Tue 17:00 finish give 100,
        // while an actual start without an actual finish changes nothing.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
                && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)
                && DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.START.Clone()), start)
                && DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()), finish)) {
            setProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 100);
            setProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
        }
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
            setProperty(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 0);
            setProperty(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 0);
        }
    }

    @EntityFieldAttribute
    public final void setPublished(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_PUBLISHED.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setRecurring(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_RECURRING.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setResumeValid(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_RESUME_VALID.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final void setRollup(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_ROLLUP.Clone(), value.copy());
    }

    final void setEstimatedFlag(NullableBool value) {
        estimatedFlag = value.copy();
    }

    final void setFinishFlag(NullableBool value) {
        finishFlag = value.copy();
    }

    final void calculateStart() {
        // Computes Start with scheduleWithCalendar and mirrors it into ManualStart. In calculation
        // mode 1 when scheduling from finish, the project start date is moved earlier whenever
        // this task starts earlier.
        Calendar calendar = getCalendarOrDefault();
        if (calendar == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            scheduleWithCalendar(calendar);
            setDateProperty(DateTimeValue.class, Tsk.MANUAL_START.Clone(),
                    getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy());
            if (getParentProject().getCalculationMode() == 1
                    && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                    && DateTimeValue.greaterThan(getParentProject().getDateValue(Prj.START_DATE),
                            getDateProperty(DateTimeValue.class, Tsk.START.Clone()))) {
                getParentProject().setDateValue(Prj.START_DATE.Clone(),
                        getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy());
            }
        }
    }

    @EntityFieldAttribute
    public final void setSubprojectReadOnly(NullableBool value) {
        setProperty(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), value.copy());
    }

    final void setMilestoneFlag(NullableBool isMilestone) {
        milestoneFlag = isMilestone.Clone();
    }

    private void scheduleWithCalendar(Calendar calendar) {
        // Derives Start, and sometimes Duration, from Finish; a zero-duration milestone simply
        // starts at its finish. Constraint types 3 and 6, or an unset Start, always take the start
        // computed back from Finish. For other constraint types with Start set, a Start after
        // Finish becomes Finish with zero duration when scheduling from start, and is recomputed
        // back from Finish otherwise. In the remaining cases, only a project scheduled from finish
        // takes the backward start, moved to the previous working time if needed. Duration is then
        // recomputed from the working time between Start and Finish.
        if (getProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue()
                && ValueAccumulator.areEqual(getProperty(Duration.class, Tsk.DURATION.Clone()).toTimeSpan(),
                        ValueAccumulator.ZERO.copy())) {
            setDateProperty(DateTimeValue.class, Tsk.START.Clone(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
            return;
        }
        int constraintType = getProperty(Integer.class, Tsk.CONSTRAINT_TYPE.Clone());
        if (constraintType != 3 && constraintType != 6
                && !DateTimeValue.areEqual(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                        DateTimeValue.MIN_VALUE.copy())) {
            if (DateTimeValue.greaterThan(getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy())) {
                if (NullableBool.to_Boolean(getParentProject()
                        .getProperty(NullableBool.class, Prj.SCHEDULE_FROM_START.Clone()).Clone())) {
                    setDateProperty(DateTimeValue.class, Tsk.START.Clone(),
                            getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
                    setProperty(Duration.class, Tsk.DURATION.Clone(),
                            getParentProject().getDuration(0.0, getDuration().getTimeUnit()));
                } else {
                    setDateProperty(DateTimeValue.class, Tsk.START.Clone(),
                            calendar.getStartDate(this, getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                                    getProperty(Duration.class, Tsk.DURATION.Clone()).Clone()));
                }
                return;
            }
            DateTimeValue start = calendar.getStartDate(this,
                    getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                    getProperty(Duration.class, Tsk.DURATION.Clone()).Clone());
            if (!NullableBool.to_Boolean(getParentProject()
                    .getProperty(NullableBool.class, Prj.SCHEDULE_FROM_START.Clone()).Clone())) {
                if (calendar.isNonWorkingTime(start.copy())) {
                    start = calendar.getPreviousWorkingTime(start.copy());
                }
                setDateProperty(DateTimeValue.class, Tsk.START.Clone(), start.copy());
            }
            ValueAccumulator span = ResourceHelper2.toTimeSpan(calendar.getWorkingTime(getStartValue(), getFinishValue()));
            setProperty(Duration.class, Tsk.DURATION.Clone(),
                    getParentProject().toDuration(span.copy(), getDuration().getTimeUnit()));
            return;
        }
        setDateProperty(DateTimeValue.class, Tsk.START.Clone(),
                calendar.getStartDate(this, getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                        getProperty(Duration.class, Tsk.DURATION.Clone()).Clone()));
    }

    static void sortChildrenRecursively(Task task) {
        // Sorts each child list by ID with TaskIdComparator, descending only into summary
        // children.
        task.getChildren().sort(new TaskIdComparator());
        for (Task child : task.getChildren()) {
            if (child.getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                sortChildrenRecursively(child);
            }
        }
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getProperty(Integer.class, Tsk.ID.Clone()), getProperty(String.class, Tsk.NAME.Clone()),
                        getProperty(Duration.class, Tsk.DURATION.Clone()).Clone(),
                        getDateProperty(DateTimeValue.class, Tsk.START.Clone()).copy(),
                        getDateProperty(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                        Environment.getNewLine()});
    }

    final void updateMilestoneFlag(Duration oldDuration, Duration newDuration) {
        // Changes the milestone flag only when duration crosses zero: a non-zero duration becoming
        // zero sets it, and a zero duration becoming non-zero clears it. Zero to zero and non-zero
        // to non-zero keep a flag set by hand, and summaries are skipped.
        if (getProperty(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        if (ValueAccumulator.areEqual(newDuration.toTimeSpan(), ValueAccumulator.ZERO)) {
            if (ValueAccumulator.notEqual(oldDuration.toTimeSpan(), ValueAccumulator.ZERO)) {
                setProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
            }
        } else if (ValueAccumulator.areEqual(oldDuration.toTimeSpan(), ValueAccumulator.ZERO)) {
            setProperty(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(false));
        }
    }

    final void attachChildren() {
        // Propagates the project and the parent down the whole subtree; through setParentTask this
        // also recomputes each child's outlineIndex.
        for (Task task : getChildren()) {
            task.setProject(getParentProject());
            task.setParentTask(this);
            task.attachChildren();
        }
    }

    /**
     * Adapter that exposes this task's calendar, start and UID as a DateRangeProvider, reading the
     * task's current state on each call.
     */
    private class TaskCalendarContext implements DateRangeProvider {
        @Override
        public final Calendar getCalendar() {
            return Task.this.getCalendarOrDefault();
        }

        @Override
        public Object getOwner() {
            return Task.this;
        }

        @Override
        public DateTimeValue getStart() {
            return Task.this.getStartValue();
        }

        @Override
        public int getUid() {
            return Task.this.getUid();
        }
    }

    /**
     * Value pair returned by calculateSummary, carrying the actual and total spans up the summary
     * tree; its getters and setters pass values through copy().
     */
    private static class DurationPair extends StructBase {
        private ValueAccumulator actualSpan = new ValueAccumulator();
        private ValueAccumulator durationSpan = new ValueAccumulator();

        public DurationPair() {
        }

        public DurationPair(Task task) {
            this();
            setActualSpan(task.getActualDuration().toTimeSpan().copy());
            setDurationSpan(task.getDuration().toTimeSpan().copy());
        }

        public DurationPair(ValueAccumulator actualSpan, ValueAccumulator durationSpan) {
            this();
            setActualSpan(actualSpan.copy());
            setDurationSpan(durationSpan.copy());
        }

        public DurationPair copy() {
            DurationPair pair = new DurationPair();
            copyTo(pair);
            return pair;
        }

        /**
         * Writes into the target's existing accumulators through ValueAccumulator.copyTo, so
         * copy() fills the fresh pair created just before it.
         */
        public void copyTo(DurationPair target) {
            actualSpan.copyTo(target.actualSpan);
            durationSpan.copyTo(target.durationSpan);
        }

        private boolean isEqualTo(DurationPair other) {
            return true;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DurationPair)) {
                return false;
            }
            return isEqualTo((DurationPair) obj);
        }

        public final ValueAccumulator getActualSpan() {
            return actualSpan.copy();
        }

        public final void setActualSpan(ValueAccumulator value) {
            actualSpan = value.copy();
        }

        public final ValueAccumulator getDurationSpan() {
            return durationSpan.copy();
        }

        public final void setDurationSpan(ValueAccumulator value) {
            durationSpan = value.copy();
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            // CloneTo casts its argument, so anything that is not a DurationPair raises
            // ClassCastException.
            copyTo((DurationPair) o);
        }
    }
}
