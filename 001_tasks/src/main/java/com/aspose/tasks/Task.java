/*
 * Models one node of a project's task tree. Most task fields live in a typed key store, read
 * through get or getTypedAttribute. They are written either straight into the store by setField
 * and putValue, or through set and setValueInternal, which first let the project's calculation
 * mode take the value. The node also holds its children, link lists and sets, assignments,
 * baselines and cached split parts and timephased data. Rollup methods fold children's costs, work
 * and durations into summary tasks. Structural edits such as delete, moveToSibling and outline
 * indent or outdent run inside a ProjectScope and then recalculate according to the project's
 * calculation mode.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.math.BigDecimal;
import java.util.Date;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Represents a single task of a project.
 */
public class Task extends IContainer<Byte> implements ProjectNode, HyperlinkHolder, RtfNotesProvider, Cloneable {
    /**
     * Null until getAssignments creates it lazily or applyProjectDefaults replaces it.
     * hasContourAssignment, the filter helpers and hasOnlyIdleAssignments read this field directly
     * instead of going through the lazy getter.
     */
    private ResourceAssignmentCollection assignments;
    /**
     * Set to an empty collection by the private constructor. getBaselines returns it without a
     * null guard, but getTimephasedData and setTimeUnit still check it because setBaselines
     * accepts any value.
     */
    private TaskBaselineCollection baselines;
    /**
     * Three final maps keyed by Integer with raw byte arrays as values. They are created empty
     * with the task and are reached only through their package-level getters.
     */
    private final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> baselineWorkData = new com.aspose.tasks.private_.collections.Dictionary<java.lang.Integer, byte[]>();
    private final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> baselineUnitsData = new com.aspose.tasks.private_.collections.Dictionary<java.lang.Integer, byte[]>();
    private final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> baselineCostData = new com.aspose.tasks.private_.collections.Dictionary<java.lang.Integer, byte[]>();
    /**
     * Child tasks, created with this task as owner. deepClone swaps in a fresh collection so a
     * clone never shares its child list with the original.
     */
    private TaskCollection children;
    private ExtendedAttributeCollection extendedAttributes;
    /**
     * The three flags are kept outside the key store. Both getters and setters pass them through
     * Clone, so callers never hold the stored instance.
     */
    private NullableBool flagOne = new NullableBool();
    private NullableBool flagTwo = new NullableBool();
    private NullableBool flagThree = new NullableBool();
    private OutlineCodeCollection outlineCodes;
    /**
     * Null for a detached task. delete clears it, and many methods return early or report false
     * when it is null instead of touching project state.
     */
    private Project parentProject;
    /**
     * Holds the parent's UID, or -1 when there is no parent (see setParentTask). getOutlineIndex
     * and setOutlineIndex read and write the same field, and hasIndex and hasOutlineIndex both
     * test it against -1.
     */
    private int index;
    /**
     * Defaults to -1. Only read and written through getCalendarUid and setCalendarUid.
     */
    private int calendarUid = -1;
    /**
     * Link lists are kept alongside the link sets below. cloneTree and hasActivePredecessors or
     * hasActiveSuccessors iterate the lists. Emptiness checks such as hasPredecessors always look
     * at the sets, so the two must be kept in step by whoever adds links.
     */
    private ItemList<TaskLink> predecessorLinks;
    /**
     * Queried for counts by link type in hasNoSimpleLinks and iterated by getPredecessors and
     * getPredecessorLinkList. resetLinks replaces it with an empty set.
     */
    private TaskLinkSet predecessorSet;
    private PrimaveraTaskProperties primaveraProperties;
    private ItemList<TaskLink> successorLinks;
    private TaskLinkSet successorSet;
    /**
     * Copied both on the way in and on the way out (getPreservedDate, setPreservedDate,
     * getStampValue), so outside code cannot mutate the stored date.
     */
    private DateTimeValue preservedDate = new DateTimeValue();
    /**
     * Plain numeric weight exposed twice, through getScale and getWeight.
     */
    private double scale;
    /**
     * Written by setTimeUnit, which also converts baseline 0's duration to this unit.
     */
    private byte timeUnit; // for baseline
    /**
     * Main storage for all Tsk fields. registerDefaultFields seeds default slots. deepClone builds
     * a new store from this one so clones do not share field values.
     */
    private TypedKeyStore<Byte> valueStore = new TypedKeyStore<>(TaskKey.class);

    /**
     * Null marks the root task. isRoot and isRootLevel both test exactly this.
     */
    private Task parentTask;
    /**
     * Returned by getRecurringInfo only while the task is both recurring and a summary; otherwise
     * the getter hides it and returns null.
     */
    private RecurringTaskInfo recurringInfo;
    /**
     * Cache filled by getSplitParts. getSplitPartsLazy, getSplitPartsOrCompute and
     * getSplitPartCount build a new collection without storing it when this is null.
     */
    private SplitPartCollection splitParts;
    /**
     * Single cached work-distribution handler. getOrCreateWorkHandler reuses it only while its
     * exact runtime type matches the requested class, and otherwise replaces it.
     */
    private AssignmentBase workHandler;
    /**
     * Lazily built by getTimephasedData, and appended to by populateBaseline when it already
     * exists.
     */
    private TimephasedDataCollection timephasedData;

    /**
     * Detached tasks are not allowed here. The null check runs after the private constructor chain
     * has already initialised collections and default slots. When the project's calculation mode
     * is non-zero and the task is not manual, a default duration is applied at once.
     */
    Task(Project parentProject)
    {
        this();
        if (parentProject == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        setParentProject(parentProject);

        // The scope is closed by try-with-resources even if applyDefaultDuration throws. It wraps
        // every project-touching step in this class's structural operations.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            if (parentProject.getCalculationMode() != 0
                    && !NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()))) {
                applyDefaultDuration();
            }
        }
    }

    /**
     * Same as the single-argument constructor, but the creation timestamp comes from the caller
     * instead of the clock. The value is copied first so the caller's DateTimeValue is not shared.
     */
    Task(Project parentProject, DateTimeValue now) {
        this(now.copy());
        if (parentProject == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        setParentProject(parentProject);

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            if (parentProject.getCalculationMode() != 0
                    && !NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()))) {
                applyDefaultDuration();
            }
        }
    }

    /**
     * Used for a task created under a parent. The order matters: the project constructor stores
     * the project and may apply a default duration. setParentTask then sets index to the parent's
     * UID. Project defaults are applied next, and the schedule is computed only when the
     * calculation mode is non-zero. Example: a parent at outline level 2 yields a child at level
     * 3, and the parent's constraint type is reset to 0.
     */
    Task(Project parentProject, Task parentTask) {
        this(parentProject);
        setParentTask(parentTask);

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // Overwrites fields the single-argument constructor may already have set, including
            // IS_MANUAL and the constraint type. It also replaces any assignment collection with a
            // fresh one.
            applyProjectDefaults();

            if (parentProject.getCalculationMode() != 0) {
                applySchedule();
            }

            // parentTask may legitimately be null here, because setParentTask accepts null.
            if (getParentTask() != null) {
                setField(Integer.class, Tsk.OUTLINE_LEVEL.Clone(),
                        Integer.valueOf(((Integer) getParentTask().getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() + 1));
                // After gaining a child, the parent's constraint type is forced to 0.
                getParentTask().setField(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(0));
            }
        }
    }

    /**
     * Package-level no-argument constructor; stamps CREATED with the current time.
     */
    Task() {
        this(DateTimeValue.now().copy());
    }

    /**
     * Shared initialiser reached by every constructor. It allocates empty link lists and sets,
     * children, baselines, extended attributes and outline codes, then stamps CREATED and a new
     * GUID. CREATED and GUID use different keys than the default slots written afterwards, so
     * registerDefaultFields does not overwrite them.
     */
    private Task(DateTimeValue created) {
        setPredecessorLinks(new ItemList<TaskLink>());
        setSuccessorLinks(new ItemList<TaskLink>());
        setPredecessorSet(new TaskLinkSet());
        setSuccessorSet(new TaskLinkSet());
        setChildren(new TaskCollection(this));
        setBaselines(new TaskBaselineCollection());
        setExtendedAttributes(new ExtendedAttributeCollection(this));
        setOutlineCodes(new OutlineCodeCollection());

        setField(DateTimeValue.class, Tsk.CREATED.Clone(), created.copy());
        setField(String.class, Tsk.GUID.Clone(), CalendarUid.newGuid().toString());
        // Starts out parentless; setParentTask later replaces the -1 with the parent's UID.
        setIndex(-1);
        registerDefaultFields();
    }

    /**
     * Copies into collection every timephased item of the baseline that lies fully inside [start,
     * finish] (both ends inclusive) and has exactly the requested type. Example: with a window of
     * 8:00 to 18:00, an item from 9:00 to 17:00 is kept, while one from 7:00 to 9:00 is dropped
     * because it starts before the window.
     */
    private static void copyBaselineData(DateTimeValue start, DateTimeValue finish,
                                         TimephasedDataCollection collection,
                                         byte timephasedType,
                                         TaskBaseline baseline) {
        TimephasedDataCollection timephasedData = baseline.getTimephasedData();
        for (int i = 0; i < timephasedData.size(); i++) {
            TimephasedData data = timephasedData.get(i);
            if (DateTimeValue.greaterOrEqual(data.getStartRaw(), start)
                && DateTimeValue.lessOrEqual(data.getFinishRaw(), finish)
                && timephasedType == data.getTimephasedDataType()) {
                collection.add(data);
            }
        }
    }

    /**
     * Merges work segments into contiguous split parts. Precondition: parts holds at least one
     * element, because the first element is read unconditionally (fillSplitParts only calls this
     * with a non-empty list). Parts are sorted by start, then extended while each next part begins
     * at or before the current segment end. A segment is closed when a gap appears. Example: Mon
     * 8-12, Mon 10-17 and Wed 8-12 give Mon 8-17 and Wed 8-12.
     */
    private void collectSplitParts(IGenericCollection<SplitPart> result,
                                   ItemList<SplitPart> parts) {
        Calendar calendar = getEffectiveCalendar();
        // Sorting is skipped for a single part, which is already in order.
        if (parts.size() > 1) {
            parts.sort(new SplitPartComparator());
        }

        // The first sorted part seeds the running segment. Copies are taken so that extending the
        // segment never mutates the SplitPart objects.
        SplitPart first = parts.get(0);
        DateTimeValue segmentStart = first.getStartValue().copy();
        DateTimeValue segmentEnd = first.getFinishValue().copy();

        for (int i = 1; i < parts.size(); i++) {
            SplitPart current = parts.get(i);

            // Overlap or touching ends extend the segment, except under a calendar that works 24
            // hours every day. There every part is emitted on its own, even when it overlaps the
            // previous one.
            if (!DateTimeValue.greaterThan(current.getStartValue(), segmentEnd) && !calendar.is24HourEveryDay()) {
                if (DateTimeValue.greaterThan(current.getFinishValue(), segmentEnd)) {
                    current.getFinishValue().copyTo(segmentEnd);
                }
            } else {
                // A segment that ends in off hours is pulled back to the previous working end
                // before it is emitted. That way a part never appears to run into non-working
                // time.
                if (calendar.isOffHours(segmentEnd.copy())) {
                    calendar.getPreviousWorkEnd(segmentEnd.copy()).copyTo(segmentEnd);
                }
                // The emitted part gets copies of the running dates, because the running variables
                // are overwritten for the next segment immediately afterwards.
                result.addItem(new SplitPart(segmentStart.copy(), segmentEnd.copy()));

                current.getStartValue().copyTo(segmentStart);
                current.getFinishValue().copyTo(segmentEnd);
            }
        }

        // The MIN_VALUE guard keeps an unset end date from being snapped through the calendar
        // before the final segment is emitted.
        if (DateTimeValue.notEqual(segmentEnd, DateTimeValue.MIN_VALUE)
            && calendar.isOffHours(segmentEnd.copy())) {
            calendar.getPreviousWorkEnd(segmentEnd.copy()).copyTo(segmentEnd);
        }

        result.addItem(new SplitPart(segmentStart.copy(), segmentEnd.copy()));
    }

    /**
     * Full recalculation triggered from one task. This task's dates and durations are refreshed
     * first, then the whole tree is rescheduled from the root, then tasks and assignments are
     * synced, and finally cached project state is reset. Requires a parent project, which is
     * dereferenced without a check.
     */
    final void updateSchedule() {
        refreshSchedule();
        recalculateDurations();

        // The root reschedule must run after this task's own refresh so that the new dates take
        // part in the project-wide pass.
        getParentProject().getRootTask().reschedule();
        getParentProject().syncTasksAndAssignments();

        notifyProject();
    }

    /**
     * Builds a ProjectCleaner2 for the owning project and resets everything it tracks. delete and
     * updateSchedule call it last, after all changes are made.
     */
    private void notifyProject() {
        new ProjectCleaner2(getParentProject()).resetAll();
    }

    /**
     * Fills parts with the task's working segments. With no assignments, or assignments that yield
     * no split parts, the result is a single part from START to FINISH. Otherwise every
     * assignment's split parts are pooled and merged by collectSplitParts.
     */
    private void fillSplitParts(ItemList<SplitPart> parts) {
        ResourceAssignmentCollection assignments = getAssignments();
        // The size check goes through getAssignments, which creates an empty collection on first
        // use instead of returning null.
        if (assignments.size() == 0) {
            parts.addItem(new SplitPart(
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
            return;
        }

        ItemList<SplitPart> workSegments = new ItemList<>();
        // getSplitPartsOrCreate is called on each assignment, so iterating here may make each
        // assignment build its own split parts.
        for (ResourceAssignment assignment : assignments) {
            workSegments.addRange((Iterable) assignment.getSplitPartsOrCreate());
        }

        // An empty pool would break collectSplitParts, which reads the first element, so the
        // single START to FINISH part is used instead.
        if (workSegments.size() == 0) {
            parts.addItem(new SplitPart(
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
        } else {
            collectSplitParts(parts, workSegments);
        }
    }

    /**
     * Recursively totals cost fields from child tasks into this summary task; leaf tasks return at
     * once. A child that itself has children is rolled up before its values are read, so deeper
     * levels are always current. Only children whose IS_ACTIVE flag is true contribute. The totals
     * are then written back and the cost variance is updated.
     */
    final void rollupCosts() {
        if (getChildren().size() == 0) {
            return;
        }

        // FIXED_COST is stored as a Double and converted with TypeUtil.toDecimal and the argument
        // 14 before it takes part in CostValue arithmetic.
        CostValue fixedCost = TypeUtil.toDecimal(getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()), 14).copy();
        // nonCostedCost takes the reference CostValue built from the decoded string whenever
        // fixedCost is less than that value; otherwise it keeps fixedCost. The four accumulators
        // below start from a CostValue built the same way.
        CostValue nonCostedCost = (CostValue.lessThan(fixedCost, new CostValue(StringDecoder.decode(new byte[]{})))
                ? new CostValue(StringDecoder.decode(new byte[]{})) : fixedCost).copy();
        CostValue actualCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue remainingCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue actualOvertimeCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue remainingOvertimeCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        // Children are addressed by index through getTaskAt instead of an iterator. The recursive
        // call below modifies only the child's own fields, not this child list.
        for (int i = 0; i < getChildren().size(); i++) {
            Task child = getChildren().getTaskAt(i);
            if (child.getChildren().size() > 0) {
                child.rollupCosts();
            }

            // Inactive children are skipped entirely, so none of their costs, actual or remaining,
            // reach the parent.
            if (((NullableBool) child.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
                CostValue.add(actualCost,
                    child.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()))
                    .copyTo(actualCost);
                CostValue.add(remainingCost,
                    child.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()))
                    .copyTo(remainingCost);
                CostValue.add(actualOvertimeCost,
                    child.getTypedAttribute(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone()))
                    .copyTo(actualOvertimeCost);
                CostValue.add(remainingOvertimeCost,
                    child.getTypedAttribute(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone()))
                    .copyTo(remainingOvertimeCost);
            }
        }

        // COST is nonCostedCost plus actual plus remaining. OVERTIME_COST below is actual plus
        // remaining overtime. The actual and remaining fields are replaced, not added to, so
        // calling this twice gives the same result.
        setField(CostValue.class, Tsk.COST.Clone(),
            CostValue.add(
                CostValue.add(nonCostedCost, actualCost), remainingCost).copy());
        setField(CostValue.class, Tsk.ACTUAL_COST.Clone(), actualCost.copy());
        setField(CostValue.class, Tsk.REMAINING_COST.Clone(), remainingCost.copy());
        setField(CostValue.class, Tsk.OVERTIME_COST.Clone(),
                CostValue.add(actualOvertimeCost, remainingOvertimeCost).copy());
        setField(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCost.copy());
        setField(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCost.copy());

        // Runs last so the variance is computed from the totals just stored.
        TaskCostHelper.updateCostVariance(this);
    }

    /**
     * Entry point for duration and work rollup; non-summary tasks are skipped. The span pair
     * returned by computeSummaryDurations is only needed by its own recursion, so it is dropped
     * here.
     */
    final void rollupSummary() {
        if (!(Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }

        computeSummaryDurations();
    }

    /**
     * Returns (actual, scheduled) spans for the task. A leaf returns its own ACTUAL_DURATION and
     * DURATION spans. A summary sums leaf spans across its subtree, recursing into nested
     * summaries. Example: two leaf children with actual 1d and 3d and durations 2d and 3d pass
     * actual 4d and duration 5d to updatePercentComplete.
     */
    private SpanPair computeSummaryDurations() {
        // Guard for direct recursive calls; rollupSummary already checks the same flag.
        if (!(Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return new SpanPair(this);
        }

        // Work is recalculated before the loop, and the loop then adds each qualifying child's
        // work fields on top of whatever WORK and related fields hold after that recalculation.
        TaskCalculator.recalculateWork(this);

        // Two Durations in the project's duration format, summed from children's stored durations
        // alongside the span accumulators.
        Duration actual = getParentProject().getDuration(
            0.0, getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
        Duration scheduled = getParentProject().getDuration(
            0.0, getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
        // Span accumulators start from copies of ZERO, because the shared ZERO instance must not
        // be mutated through copyTo.
        ValueAccumulator actualAccum = ValueAccumulator.ZERO.copy();
        ValueAccumulator durationAccum = ValueAccumulator.ZERO.copy();
        for (Task task : getChildren()) {
            // Nested summaries contribute their recursive span sums, not their own stored
            // durations. That way each leaf is counted exactly once, however deep the tree is.
            if (task.isSummary()) {
                SpanPair span = task.computeSummaryDurations()
                    .copy();
                ValueAccumulator.add(actualAccum, span.getFirstSpan())
                    .copyTo(actualAccum);
                ValueAccumulator.add(durationAccum, span.getSecondSpan())
                    .copyTo(durationAccum);
            } else {
                ValueAccumulator.add(actualAccum,
                    task.getActualDuration().getTimeSpanValue())
                    .copyTo(actualAccum);
                ValueAccumulator.add(durationAccum,
                    task.getDuration().getTimeSpanValue())
                    .copyTo(durationAccum);
            }

            actual.add(((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone())).Clone()).CloneTo(actual);
            scheduled.add(((Duration) task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone()).CloneTo(scheduled);

            // Work fields are added only for children with non-zero WORK that are active. Every
            // work total is converted back through toProjectWork so it keeps the project's work
            // format.
            if (ValueAccumulator.notEqual(((Duration) task.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue(),
                ValueAccumulator.ZERO)
                && ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
                // Each sum reads this task's current stored value plus the child's, then writes
                // the result back. Repeating the loop therefore accumulates across children.
                setField(Duration.class, Tsk.WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.ACTUAL_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.REMAINING_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.OVERTIME_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
                setField(Duration.class, Tsk.REGULAR_WORK.Clone(),
                    getParentProject().toProjectWork(
                        ValueAccumulator.add(
                            ((Duration) getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone())).getTimeSpanValue(),
                            ((Duration) task.getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone())).getTimeSpanValue())
                            .copy()).Clone());
            }
        }

        // Percent complete is derived from the two span sums, not from the Duration sums above.
        TaskProgressUpdater.updatePercentComplete(this, actualAccum.copy(), durationAccum.copy());

        TaskWorkRollup.calculateWorkVariance(this);

        // The pair is built from copies so the caller cannot change this call's accumulators.
        return new SpanPair(actualAccum.copy(), durationAccum.copy());
    }

    /**
     * Sets a non-summary task's dates from its assignments. Assignments with no START are ignored.
     * The rest give the earliest start, the latest finish, a stop and resume pair, and the actual
     * start and finish range. The accumulators start at MIN_VALUE, which marks 'nothing found
     * yet'.
     */
    final void refreshSchedule() {
        // Summary dates come from children, not from assignments, so summaries are left untouched.
        if ((Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }

        ScheduleUpdater updater = new ScheduleUpdater();
        DateTimeValue startMin = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue finishMax = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue stopMin = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue resumeMax = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue actualStartMin = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue actualFinishMax = DateTimeValue.MIN_VALUE.copy();

        for (ResourceAssignment assignment : getAssignments()) {

            // An assignment with an unset START carries no schedule and would otherwise reset the
            // running minimum to MIN_VALUE.
            if (DateTimeValue.areEqual(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()), DateTimeValue.MIN_VALUE)) {
                continue;
            }

            // One-element arrays act as out-parameters. The helpers copy into the contained
            // DateTimeValue, and the element is read back afterwards so this also works if a
            // helper replaces it.
            DateTimeValue[] startHolder = new DateTimeValue[]{startMin};
            DateTimeValue[] finishHolder = new DateTimeValue[]{finishMax};
            adjustDates(assignment, updater, startHolder, finishHolder);
            startMin = startHolder[0];
            finishMax = finishHolder[0];

            DateTimeValue[] stopHolder = new DateTimeValue[]{stopMin};
            DateTimeValue[] resumeHolder = new DateTimeValue[]{resumeMax};
            adjustStopResume(assignment, stopHolder, resumeHolder);
            stopMin = stopHolder[0];
            resumeMax = resumeHolder[0];

            DateTimeValue[] actualStartHolder = new DateTimeValue[]{actualStartMin};
            DateTimeValue[] actualFinishHolder = new DateTimeValue[]{actualFinishMax};
            adjustActualDates(assignment, updater, actualStartHolder, actualFinishHolder);
            actualStartMin = actualStartHolder[0];
            actualFinishMax = actualFinishHolder[0];
        }

        // START moves to the earliest assignment start only when one was found, CONSTRAINT_TYPE is
        // not 2 and TYPE is not 1. In those two cases the task keeps its own start.
        if (DateTimeValue.notEqual(startMin, DateTimeValue.MIN_VALUE)
                && ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() != 2
                && ((Integer) getTypedAttribute(Integer.class, Tsk.TYPE.Clone())).intValue() != 1) {
            setField(DateTimeValue.class, Tsk.START.Clone(), startMin.copy());
        }

        // FINISH and MANUAL_FINISH always move together to the latest assignment finish, so the
        // manual copy cannot fall behind.
        if (DateTimeValue.notEqual(finishMax, DateTimeValue.MIN_VALUE)) {
            setField(DateTimeValue.class, Tsk.FINISH.Clone(), finishMax.copy());
            setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), finishMax.copy());
        }

        // Stop and resume are written only when at least one assignment has an actual start. The
        // actual dates below are written unconditionally, including MIN_VALUE when nothing was
        // found.
        updateStopResume(stopMin.copy(), resumeMax.copy(), DateTimeValue.notEqual(actualStartMin, DateTimeValue.MIN_VALUE));
        setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), actualStartMin.copy());
        setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), actualFinishMax.copy());

        // Runs after the actual dates are stored, because it compares them with START and FINISH.
        updateFlagsFromDates(actualStartMin.copy(), actualFinishMax.copy());
    }

    /**
     * Keeps the earliest actual start and the latest actual finish across assignments. A candidate
     * actual start goes through calculateStartDate first. An assignment with no actual start
     * offers MIN_VALUE as its candidate.
     */
    private static void adjustActualDates(ResourceAssignment assignment, ScheduleUpdater updater, DateTimeValue[] start, DateTimeValue[] finish) {
        DateTimeValue actualStart = (DateTimeValue.greaterThan(assignment
                .getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE)
                ? updater
                .calculateStartDate(assignment,
                    assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy())
                : DateTimeValue.MIN_VALUE).copy();
        // The accumulated value is replaced when it is later than the candidate or still unset.
        // Example: accumulated Mon 8:00 and candidate Tue 9:00 keeps Mon 8:00.
        if (DateTimeValue.greaterThan(start[0], actualStart) || DateTimeValue.areEqual(start[0], DateTimeValue.MIN_VALUE)) {
            actualStart.copyTo(start[0]);
        }

        // A MIN_VALUE accumulator is earlier than any real finish, so the first real actual finish
        // always gets through.
        if (DateTimeValue.lessThan(finish[0], assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()))) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copyTo(finish[0]);
        }
    }

    /**
     * Builds split parts without caching them. Milestones, null tasks and tasks for which
     * isManualWithText is true get an empty list. Summaries get a single START to FINISH part.
     * Other tasks get merged assignment segments from fillSplitParts. Every result is anchored at
     * the task's START.
     */
    private SplitPartCollection createSplitParts()
    {
        ItemList<SplitPart> parts = new ItemList<SplitPart>();

        // All three conditions must fail before any parts are produced, so a milestone that is
        // also a summary still yields an empty list.
        if (!((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
            && !((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()
            && !isManualWithText())
        {
            if ((Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
            {
                parts.addItem(
                    new SplitPart(
                        getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                        getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
                return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), parts);
            }

            // fillSplitParts never leaves parts empty, so non-summary tasks always get at least
            // one part.
            fillSplitParts(parts);

            return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), parts);
        }

        return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), new ItemList<SplitPart>());
    }

    /**
     * Keeps the minimum adjusted assignment start and the maximum assignment finish, treating
     * MIN_VALUE in the accumulator as unset. Example: starts Tue and Mon and finishes Wed and Fri
     * produce Mon and Fri.
     */
    private static void adjustDates(ResourceAssignment assignment, ScheduleUpdater updater, DateTimeValue[] start, DateTimeValue[] finish) {
        DateTimeValue actualStart = updater.calculateStartDate(assignment,
            assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()).copy();
        // The candidate start first passes through calculateStartDate, while the finish below is
        // taken directly from the assignment.
        if (DateTimeValue.lessThan(actualStart, start[0]) || DateTimeValue.areEqual(start[0], DateTimeValue.MIN_VALUE)) {
            actualStart.copyTo(start[0]);
        }

        // The explicit MIN_VALUE test is needed for the first assignment, because the greater-than
        // test alone would already pass for any real finish.
        if (DateTimeValue.greaterThan(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()), finish[0])
                || DateTimeValue.areEqual(finish[0], DateTimeValue.MIN_VALUE)) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copyTo(finish[0]);
        }
    }

    /**
     * Stop and resume each come from the first assignment, in iteration order, whose value is not
     * MIN_VALUE. Later assignments cannot override an already-set value.
     */
    private static void adjustStopResume(ResourceAssignment assignment, DateTimeValue[] stop, DateTimeValue[] resume) {
        // Copying a MIN_VALUE stop leaves the accumulator unset, so the next assignment still gets
        // its turn.
        if (DateTimeValue.areEqual(stop[0], DateTimeValue.MIN_VALUE)) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copyTo(stop[0]);
        }

        // Resume is tracked independently of stop, so the two values may come from different
        // assignments.
        if (DateTimeValue.areEqual(resume[0], DateTimeValue.MIN_VALUE)) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copyTo(resume[0]);
        }
    }

    /**
     * Clears every progress field: actual dates become MIN_VALUE, actual durations and work become
     * project zeros, actual costs become the reference CostValue, and the earned-value and percent
     * fields become 0. Writes the same fields as resetActuals. Requires a parent project for the
     * zero values.
     */
    final void resetProgress() {
        setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
        setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        // Zero durations come from the project so they carry the project's duration and work
        // formats.
        setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), getParentProject().getDurationZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().getWorkZero().Clone());
        setField(CostValue.class, Tsk.ACTUAL_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(Double.class, Tsk.ACWP.Clone(), Double.valueOf(0.0));
        setField(Double.class, Tsk.BCWP.Clone(), Double.valueOf(0.0));
        setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(0));
        setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(0));
    }

    /**
     * Replaces both link lists and both link sets with new empty ones. The old containers and
     * their links are not modified, so anything else still holding them keeps its view.
     */
    final void resetLinks() {
        setPredecessorLinks(new ItemList<TaskLink>());
        setSuccessorLinks(new ItemList<TaskLink>());
        setPredecessorSet(new TaskLinkSet());
        setSuccessorSet(new TaskLinkSet());
    }

    /**
     * Copies this task and its direct children. Each child is cloned with deepClone, which gives
     * it an empty child collection, so grandchildren are not part of the copy. Then links from
     * this task's link sets are added to the clone's link lists, skipping duplicates.
     */
    final Task cloneTree() {
        Task task = (Task) deepClone();

        // Clones are attached in the original child order through attachTask.
        for (Task childTask : getChildren()) {
            task.getChildren().attachTask((Task) childTask.deepClone());
        }

        // The sets decide whether there is anything to copy, and containsItem keeps a link from
        // being added to a list twice.
        if (hasPredecessors()) {
            for (TaskLink link : getPredecessorLinkList()) {
                if (!task.getPredecessorLinks().containsItem(link)) {
                    task.getPredecessorLinks().addItem(link);
                }
            }
        }

        if (hasSuccessors()) {
            for (TaskLink link : getSuccessorLinkList()) {
                if (!task.getSuccessorLinks().containsItem(link)) {
                    task.getSuccessorLinks().addItem(link);
                }
            }
        }

        return task;
    }

    /**
     * Shallow-clones through cloneObject, then replaces children with an empty collection owned by
     * the clone and the key store with a copy. Other references, such as assignments, baselines
     * and link containers, are whatever cloneObject left in place.
     */
    public final Object deepClone() {
        Task task = (Task) cloneObject();
        task.setChildren(new TaskCollection(task));
        // Without this replacement, a field write on the clone would reach the original's store.
        task.valueStore = new TypedKeyStore<>(valueStore);
        return task;
    }

    /**
     * Deletes this task.
     */
    public final void delete() {
        // A task without a project, or the root task, cannot be deleted, and the call quietly does
        // nothing.
        if (getParentProject() == null
            || getParentProject().getRootTask().equals(this)) {
            return;
        }

        // A task with no parent is likewise left alone, because there is no child collection to
        // remove it from.
        if (parentTask == null) {
            return;
        }

        // All project-wide changes run inside one scope. Project and parent references are cleared
        // only after the scope closes, because the scope was opened with this task's project.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // The task leaves its parent first, so the steps below already see the tree without
            // it.
            parentTask.getChildren().removeTask(this);

            // Assignments of this task and its whole subtree are gathered into a separate list
            // before removal. Removing while iterating the task's own collections would change
            // them mid-loop.
            ItemList<ResourceAssignment> assignmentsToRemove = new ItemList<>();
            collectAssignments(assignmentsToRemove);

            for (ResourceAssignment assignment : assignmentsToRemove) {
                getParentProject().getResourceAssignments().removeAssignment(assignment);
            }

            // Links touching this task are detached before IDs are recomputed and resources
            // reprocessed.
            removeLinksToTask();
            // The project recomputes its last ID after the removal.
            getParentProject().eventDispatcher.computeLastId();

            // Every resource of the project is passed to ResourceUtils.processResource after the
            // assignments are gone.
            for (Resource resource : getParentProject().getResources()) {
                ResourceUtils.processResource(resource);
            }

            // Only calculation mode 1 recalculates the schedule here. The root is told whether the
            // deleted task was manual, which switches recalculateRoot to its manual path.
            if (getParentProject().getCalculationMode() == 1) {
                getParentProject().getRootTask()
                        .recalculateRoot(NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())));
                notifyProject();
            }
        }
        // Detaching last leaves the task reusable but parentless, with index -1 via setParentTask.
        setParentProject((Project) null);
        setParentTask((Task) null);
    }

    /**
     * Rebuilds the project's link collection without any link whose predecessor or successor is
     * this task. Equality is by UID, so a different task object with the same UID counts as a
     * match. Matching links are detached and the others are kept in their original order.
     */
    private void removeLinksToTask() {
        // The kept list is sized to the current link count, which is its largest possible size.
        ItemList<TaskLink> kept = new ItemList<TaskLink>(getParentProject().getTaskLinks().size());
        for (TaskLink link : getParentProject().getTaskLinks()) {
            if (link.getPredTask().equals(this)
                    || link.getSuccTask().equals(this)) {
                link.detach();
            } else {
                kept.addItem(link);
            }
        }

        // A new TaskLinkCollection replaces the old one instead of the old one being edited in
        // place.
        getParentProject().setTaskLinks(new TaskLinkCollection(getParentProject(), kept));
    }

    /**
     * Returns a lazy view over the subtree walk, built with TaskTreeIterator(task, false), that
     * yields only tasks that are not null tasks and are active. Nothing is evaluated until the
     * result is iterated.
     */
    static AssignmentList<Task> getActiveTasks(Task task) {
        TaskTreeIterator treeIter = new TaskTreeIterator(task, false);
        // The predicate reads IS_NULL and IS_ACTIVE at iteration time, so changes made after this
        // call are reflected.
        return new FilteringIterator<>(treeIter, new Predicate<Task>() {
            @Override
            public boolean test(Task task) {
                return !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()
                        && ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue();
            }
        });
    }

    /**
     * Walks this task's subtree through the single-argument TaskTreeIterator.
     */
    final AssignmentList<Task> walkTree() {
        return new TaskTreeIterator(this);
    }

    /**
     * Same lazy walk as getActiveTasks with one extra condition. A task passes only if
     * hasOnlyIdleAssignments is false, that is, it has at least one assignment for which
     * isCostedResource is true.
     */
    static AssignmentList<Task> getUnscheduledActiveTasks(Task root) {
        TaskTreeIterator treeIter = new TaskTreeIterator(root, false);
        return new FilteringIterator<>(treeIter, new Predicate<Task>() {
            @Override
            public boolean test(Task value) {
                return !((NullableBool) value.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()
                        && ((NullableBool) value.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()
                        && !value.hasOnlyIdleAssignments();
            }
        });
    }

    /**
     * Returns the bare subtree walk with the same false argument used by the filtered walks above.
     */
    static AssignmentList<Task> createTreeWalker(Task task) {
        return new TaskTreeIterator(task, false);
    }

    /**
     * Filtered view of this task's assignments using AssignmentTaskCondition2. When assignments
     * has never been created, an empty list is returned and the collection is not created lazily.
     * Filtering runs over a snapshot, so later changes to the collection do not affect an
     * iteration already in progress.
     */
    final AssignmentList<ResourceAssignment> getOwnAssignments() {
        if (assignments == null) {
            return ArrayHelper.asList(new ResourceAssignment[0]);
        }

        // The condition is created once and shared by every accept call of this view.
        final AssignmentTaskCondition2 condition = new AssignmentTaskCondition2(this);
        return new FilteredIterator<>(ResourceAssignment.class,
            assignments.snapshot(),
            new DelegateFilter<ResourceAssignment>() {
                @Override
                public String getDelegateId() {
                    // The delegate id is derived from the condition's identity hash, so two views
                    // never share an id even when their conditions match the same items.
                    return System.identityHashCode(condition) + StringDecoder.decode(new byte[]{});
                }

                @Override
                public boolean accept(ResourceAssignment value) {
                    return condition.matches(value);
                }
            });
    }

    /**
     * Mirror of getOwnAssignments that filters with AssignmentTaskCondition instead.
     */
    final AssignmentList<ResourceAssignment> getForeignAssignments() {
        if (assignments == null) {
            return ArrayHelper.asList(new ResourceAssignment[0]);
        }

        final AssignmentTaskCondition condition = new AssignmentTaskCondition(this);
        return new FilteredIterator<>(ResourceAssignment.class,
                assignments.snapshot(),
                new DelegateFilter<ResourceAssignment>() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(condition) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public boolean accept(ResourceAssignment value) {
                        return condition.matches(value);
                    }
                });
    }

    /**
     * Task identity is the UID. Two distinct objects with equal UIDs are equal, and hashCode
     * returns the UID to stay consistent. Changing a task's UID while it sits in a hash-based
     * collection breaks lookups there.
     */
    public final boolean equals(Task other) {
        return other != null
                && IntParser.areEqual(((Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
                other.getTypedAttribute(Integer.class, Tsk.UID.Clone()));
    }

    @Override
    public boolean equals(Object obj) {
        // The argument is passed through TypeUtil.as before the typed overload is called, and that
        // overload returns false when it receives null.
        return equals(TypeUtil.as(obj, Task.class));
    }

    /**
     * Sets the expanded flag of all summary child tasks recursively.
     *
     * @param shouldExpand the expand flag
     */
    final void expandChildren(boolean shouldExpand) {
        // Only summary children receive the flag, and the recursion also descends only through
        // summaries. Leaf children keep their current IS_EXPANDED value.
        for (Task task : getChildren()) {
            if ((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                task.setField(NullableBool.class, Tsk.IS_EXPANDED.Clone(), new NullableBool(shouldExpand));
                task.expandChildren(shouldExpand);
            }
        }
    }

    /**
     * The mapping converts between the stored form and the Java type callers see. set(Key, value)
     * applies the reverse conversion through mapping.toValue.
     */
    @Override
    public final <T> T get(Key<T, Byte> key) {
        ValueKeyMapping mapping = key.getMapping();
        return (T) mapping.toJavaValue(getValueInternal(mapping));
    }

    /**
     * Read path: the project's calculation mode may supply a value first. Only when it reports
     * nothing does the value come from the key store.
     */
    @Override
    final <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> mapping) {
        Object[] os = {null};
        // The one-element array receives the cached value. The boolean, not a null check, decides
        // whether that value is used, so a cached null is still returned.
        boolean found = tryGetCached(mapping.getKey().byteValue(), os);
        Object o = os[0];
        if (found) {
            return (T) o;
        }
        // Also reached for detached tasks, because tryGetCached reports false without a parent
        // project.
        return valueStore.getValue(mapping);
    }

    /**
     * Like get, but the caller decides through requireLevelFlag whether the calculation mode cache
     * is consulted at all.
     */
    final <T> T getValueFlagged(Key<T, Byte> key, boolean requireLevelFlag) {
        ValueKeyMapping mapping = key.getMapping();
        return (T) mapping.toJavaValue(getValueOrDefault(mapping, requireLevelFlag));
    }

    /**
     * When level is false, short-circuiting skips tryGetCached entirely and the key store answers
     * directly.
     */
    final <T> T getValueOrDefault(ValueKeyMapping<T, Byte, ?> mapping, boolean level) {
        Object[] os = {null};
        boolean found = level && tryGetCached(mapping.getKey().byteValue(), os);
        Object o = os[0];
        if (found) {
            return (T) o;
        }

        return valueStore.getValue(mapping);
    }

    /**
     * Gets the ACWP.
     */
    @EntityFieldAttribute
    public final double getACWP() {
        // Earned-value fields are stored as boxed Doubles and unboxed here. registerDefaultFields
        // seeds no default for them.
        return (Double) getTypedAttribute(Double.class, Tsk.ACWP.Clone());
    }

    /**
     * Sets the ACWP.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setACWP(double value) {
        // Like the other public setters, this writes through setField, which goes straight to the
        // key store. It bypasses the calculation-mode check and the ancestor flag handling that
        // set(Key, value) performs.
        setField(Double.class, Tsk.ACWP.Clone(), Double.valueOf(value));
    }

    /**
     * Gets the user-defined alphanumeric activity ID of the task.
     *
     * @return the activity ID.
     */
    public final String getActivityId() {
        return getTypedAttribute(String.class, Tsk.ACTIVITY_ID.Clone());
    }

    /**
     * Sets the activity ID.
     */
    public final void setActivityId(String value) {
        setField(String.class, Tsk.ACTIVITY_ID.Clone(), value);
    }

    /**
     * Reports costs that have already been incurred for work performed by tasks.
     *
     * @return actual cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getActualCost() {
        // Converts the stored CostValue to BigDecimal. The package-level getActualCostValue reads
        // the same key without conversion.
        return getActualCostValue().toBigDecimal();
    }

    /**
     * Sets actual cost of a task.
     *
     * @param value A new actual cost.
     */
    @EntityFieldAttribute
    public final void setActualCost(BigDecimal value) {
        // CostValue.fromBigDecimal converts the public type; the stored field is then replaced
        // through setActualCostValue.
        setActualCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone());
    }

    void setActualCostValue(CostValue value) {
        // A copy is stored, so later changes to the caller's CostValue never reach the task. A
        // null argument throws NullPointerException before anything is written.
        setField(CostValue.class, Tsk.ACTUAL_COST.Clone(), value.copy());
    }

    /**
     * Reports scheduled duration for the portion of the task that has been completed.
     *
     * @return actual duration.
     */
    @EntityFieldAttribute
    public final Duration getActualDuration() {
        return getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone());
    }

    /**
     * Sets the duration for the task that has been completed.
     *
     * @param value A new actual duration.
     */
    @EntityFieldAttribute
    public final void setActualDuration(Duration value) {
        // Durations are cloned on the way in for the same reason. A null Duration throws
        // NullPointerException at the Clone call.
        setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), value.Clone());
    }

    /**
     * Reports the date on which a task actually finished.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getActualFinish() {
        // Public accessors convert with DateTimeValue.toDate. The package-level ...Date accessors
        // expose the raw DateTimeValue, whose MIN_VALUE marks an unset date throughout this class.
        return DateTimeValue.toDate(getActualFinishDate());
    }

    /**
     * Sets the actual finish of a task.
     *
     * @param value A new actual finish value.
     */
    @EntityFieldAttribute
    public final void setActualFinish(Date value) {
        // DateTimeValue.fromDate performs the reverse conversion, and the value is copied again by
        // setActualFinishDate.
        setActualFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getActualFinishDate() {
        return getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone());
    }

    void setActualFinishDate(DateTimeValue value) {
        // Direct writes to ACTUAL_FINISH are not checked against ACTUAL_START. refreshSchedule and
        // updateFromAssignments later overwrite the value from assignments.
        setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), value.copy());
    }

    /**
     * Reports costs that have already been incurred for overtime work that has already been completed.
     *
     * @return actual overtime cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getActualOvertimeCost() {
        return getActualOvertimeCostValue().toBigDecimal();
    }

    /**
     * Sets actual overtime cost of a task.
     *
     * @param value A new actual overtime cost.
     */
    @EntityFieldAttribute
    public final void setActualOvertimeCost(BigDecimal value) {
        setActualOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone());
    }

    void setActualOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Reports actual overtime work that has already been performed.
     *
     * @return actual overtime work.
     */
    @EntityFieldAttribute
    public final Duration getActualOvertimeWork() {
        return getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone());
    }

    /**
     * Sets actual overtime work of a task.
     *
     * @param value A new actual overtime work.
     */
    @EntityFieldAttribute
    public final void setActualOvertimeWork(Duration value) {
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Gets the protected actual overtime work.
     */
    @EntityFieldAttribute
    public final Duration getActualOvertimeWorkProtected() {
        return getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone());
    }

    /**
     * Sets the protected actual overtime work.
     */
    @EntityFieldAttribute
    public final void setActualOvertimeWorkProtected(Duration value) {
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), value.Clone());
    }

    /**
     * Reports the date that work actually started on a task.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getActualStart() {
        return DateTimeValue.toDate(getActualStartDate());
    }

    /**
     * Sets the actual starting date of a task.
     *
     * @param value A new actual start value.
     */
    @EntityFieldAttribute
    public final void setActualStart(Date value) {
        setActualStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getActualStartDate() {
        return getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone());
    }

    void setActualStartDate(DateTimeValue value) {
        setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), value.copy());
    }

    /**
     * Reports the work that has already been done by the resources assigned to a task.
     *
     * @return actual work.
     */
    @EntityFieldAttribute
    public final Duration getActualWork() {
        return getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone());
    }

    /**
     * Sets actual work of a task.
     *
     * @param value A new actual work.
     */
    @EntityFieldAttribute
    public final void setActualWork(Duration value) {
        setField(Duration.class, Tsk.ACTUAL_WORK.Clone(), value.Clone());
    }

    /**
     * Gets the protected actual work.
     */
    @EntityFieldAttribute
    public final Duration getActualWorkProtected() {
        return getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone());
    }

    /**
     * Sets the protected actual work.
     */
    @EntityFieldAttribute
    public final void setActualWorkProtected(Duration value) {
        setField(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone(), value.Clone());
    }

    /**
     * Applies ActiveTaskFilter to the tree below task with mode argument 1 and removes the
     * starting task from the result. The returned list therefore holds only descendants, with the
     * filter's own rules deciding which ones.
     */
    static ItemList<Task> collectSubtree(Task task) {
        ActiveTaskFilter filter = new ActiveTaskFilter();
        TaskUtils.apply(task, filter, 1);
        // The root is removed from the filter's own list, which is also the list returned.
        filter.getTasks().removeItem(task);
        return filter.getTasks();
    }

    /**
     * Collects with ChildTasksCollector(true) and mode argument 1. Compare getDescendantsWalker,
     * which uses the no-argument collector with mode 0.
     */
    static ItemList<Task> collectChildTasks(Task task) {
        ChildTasksCollector collector = new ChildTasksCollector(true);
        TaskUtils.apply(task, collector, 1);
        return collector.tasksList();
    }

    /**
     * True as soon as any assignment's WORK_CONTOUR equals 8. Reads the assignments field
     * directly, so it expects the collection to exist already.
     */
    final boolean hasContourAssignment() {
        for (int i = 0; i < assignments.size(); i++) {
            // Assignments are read by index with getAt, and the check stops at the first match.
            if (((Integer) assignments.getAt(i).getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue() == 8) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exactly one assignment whose resource is null. getAssignments() creates the collection if
     * needed, so the field read that follows is not null.
     */
    final boolean hasOnlyUnassignedResource() {
        return getAssignments().size() == 1
                && assignments.getAt(0).getResource() == null;
    }

    /**
     * Exactly one assignment, and that assignment reports isMaterialResource.
     */
    final boolean hasSingleFlaggedAssignment() {
        return getAssignments().size() == 1
                && assignments.getAt(0).isMaterialResource();
    }

    /**
     * Returns the assignments for this task.
     */
    public final ResourceAssignmentCollection getAssignments() {
        // Created on first request with the owning project and true. A detached task therefore
        // gets a collection built with a null project.
        ResourceAssignmentCollection result = assignments;
        if (result == null) {
            ResourceAssignmentCollection collection = new ResourceAssignmentCollection(getParentProject(), true);
            assignments = collection;
            result = collection;
        }
        return result;
    }

    /**
     * Replaces the collection outright. Split parts and timephased data already cached from the
     * old assignments are not rebuilt.
     */
    final void setAssignments(ResourceAssignmentCollection assignments) {
        this.assignments = assignments;
    }

    /**
     * Gets the BCWP.
     */
    @EntityFieldAttribute
    public final double getBCWP() {
        return (Double) getTypedAttribute(Double.class, Tsk.BCWP.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWP(double value) {
        setField(Double.class, Tsk.BCWP.Clone(), Double.valueOf(value));
    }

    @EntityFieldAttribute
    public final double getBCWS() {
        return (Double) getTypedAttribute(Double.class, Tsk.BCWS.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWS(double value) {
        setField(Double.class, Tsk.BCWS.Clone(), Double.valueOf(value));
    }

    /**
     * Cost of baseline number 0, or a CostValue built from the decoded reference string when that
     * baseline does not exist.
     */
    final CostValue getBaselineCost() {
        TaskBaseline baseline = getBaselines().findByNumber(0);
        return baseline != null
            ? baseline.copyCostValue()
            : new CostValue(StringDecoder.decode(new byte[]{}));
    }

    /**
     * The unit is stored, and baseline 0's duration is converted to it so the two stay in the same
     * unit.
     */
    final void setTimeUnit(byte timeUnit) {
        this.timeUnit = timeUnit;

        if (getBaselines() != null) {
            TaskBaseline baseline = getBaselines().findByNumber(0);
            if (baseline != null) {
                // The duration is cloned, converted and cloned again before being stored back into
                // the baseline.
                baseline.setDuration(baseline.getDuration().Clone().convert(timeUnit).Clone());
            }
        }
    }

    /**
     * Collection of baselines of the task.
     */
    public final TaskBaselineCollection getBaselines()
    {
        return baselines;
    }

    public final void setBaselines(TaskBaselineCollection value) {
        baselines = value;
    }

    /**
     * The map is returned by reference, so callers read and fill it in place.
     */
    final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> getBaselineWorkData() {
        return baselineWorkData;
    }

    final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> getBaselineUnitsData() {
        return baselineUnitsData;
    }

    final com.aspose.tasks.private_.collection.GenericDictionary<java.lang.Integer, byte[]> getBaselineCostData() {
        return baselineCostData;
    }

    /**
     * True only when a deadline is set and FINISH is on or after it. Example: deadline Fri 17:00
     * with finish Fri 17:00 counts as a violation.
     */
    final boolean hasDeadlineViolation() {
        return DateTimeValue.greaterThan(
            getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()),
            DateTimeValue.MIN_VALUE)
            && DateTimeValue.greaterOrEqual(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
            getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()));
    }

    /**
     * Gets the budget cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getBudgetCost() {
        return getBudgetCostValue().toBigDecimal();
    }

    /**
     * Sets the budget cost.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setBudgetCost(BigDecimal value) {
        setBudgetCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getBudgetCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.BUDGET_COST.Clone());
    }

    void setBudgetCostValue(CostValue value) {
        setField(CostValue.class, Tsk.BUDGET_COST.Clone(), value.copy());
    }

    /**
     * Gets the budget work.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final Duration getBudgetWork() {
        return getTypedAttribute(Duration.class, Tsk.BUDGET_WORK.Clone());
    }

    /**
     * Sets the budget work.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setBudgetWork(Duration value) {
        setField(Duration.class, Tsk.BUDGET_WORK.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final double getCV() {
        return (Double) getTypedAttribute(Double.class, Tsk.CV.Clone());
    }

    @EntityFieldAttribute
    public final void setCV(double value) {
        setField(Double.class, Tsk.CV.Clone(), Double.valueOf(value));
    }

    /**
     * Builds split parts when none are cached but does not store them, so repeated calls rebuild
     * them each time. Use getSplitParts to cache.
     */
    final SplitPartCollection getSplitPartsLazy() {
        SplitPartCollection parts = splitParts;
        if (parts == null) {
            parts = createSplitParts();
        }

        return parts;
    }

    /**
     * Clears the output slot first, so a false result always leaves null behind. A detached task
     * never consults a calculation mode.
     */
    private boolean tryGetCached(byte fieldId, Object[] os) {
        os[0] = null;
        // The calculation mode decides both whether it has a value for this field ID and what that
        // value is.
        return getParentProject() != null
                && getParentProject().getCalcMode().getTaskField(this, fieldId, os);
    }

    /**
     * Returns task calendar.
     */
    @EntityFieldAttribute
    public final Calendar getCalendar()
    {
        return getTypedAttribute(Calendar.class, Tsk.CALENDAR.Clone());
    }

    @EntityFieldAttribute
    public final void setCalendar(Calendar value)
    {
        setField(Calendar.class, Tsk.CALENDAR.Clone(), value);
    }

    /**
     * Picks the calendar for date arithmetic. Elapsed durations use the 24-hour calendar.
     * Otherwise the task's own calendar is used, then the project's calendar, then a new standard
     * calendar. Reads DURATION first, so that field must be set.
     */
    final Calendar getEffectiveCalendar()
    {
        // Elapsed durations ignore working time altogether, which is why they override any task or
        // project calendar.
        if (getDuration().isElapsed())
        {
            return Calendar.get24HourCalendar();
        }

        Calendar taskCalendar = getTypedAttribute(Calendar.class, Tsk.CALENDAR.Clone());
        // The project calendar is consulted only when the task has none. Without a project, the
        // code falls through to the standard-calendar fallback below.
        if (taskCalendar == null && getParentProject() != null)
        {
            Calendar projectCalendar = getParentProject().get(Prj.CALENDAR.Clone());
            if (projectCalendar == null) {
                projectCalendar = Calendar.createStandardCalendar();
            }
            return projectCalendar;
        }

        // The remaining case: either the task has its own calendar, or there is neither a task
        // calendar nor a project, and a standard calendar is built.
        Calendar result = taskCalendar;
        if (result == null) {
            result = Calendar.createStandardCalendar();
        }

        return result;
    }

    /**
     * Position of task among the direct children, found by UID equality, or -1 when absent. It is
     * a linear scan, so each call costs one pass over the children.
     */
    final int indexOfChild(Task task) {
        int position = 0;

        for (Task child : getChildren()) {
            // equals compares UIDs, so a different object with the same UID is reported at that
            // position.
            if (task.equals(child)) {
                return position;
            }
            position++;
        }

        return -1;
    }

    /**
     * A collection of {@link Task} nested in this task.
     */
    public final TaskCollection getChildren() { return children; }

    final void setChildren(TaskCollection children) {
        this.children = children;
    }

    /**
     * Gets the commitment finish.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final Date getCommitmentFinish()
    {
        return DateTimeValue.toDate(getCommitmentFinishDate());
    }

    /**
     * Sets the commitment finish.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setCommitmentFinish(Date value)
    {
        setCommitmentFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCommitmentFinishDate() {
        return getTypedAttribute(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone());
    }

    void setCommitmentFinishDate(DateTimeValue value) {
        setField(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone(), value.copy());
    }

    /**
     * Gets the commitment start.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final Date getCommitmentStart()
    {
        return DateTimeValue.toDate(getCommitmentStartDate());
    }

    /**
     * Sets the commitment start.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setCommitmentStart(Date value)
    {
        setCommitmentStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCommitmentStartDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.COMMITMENT_START.Clone());
    }

    void setCommitmentStartDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.COMMITMENT_START.Clone(), value.copy());
    }

    /**
     * Gets the commitment type.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getCommitmentType()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.COMMITMENT_TYPE.Clone());
    }

    /**
     * Sets the commitment type.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setCommitmentType(int value)
    {
        setField(Integer.class, Tsk.COMMITMENT_TYPE.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the constraint date.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getConstraintDate()
    {
        return DateTimeValue.toDate(getConstraintDateValue());
    }

    /**
     * Sets the constraint date.
     *
     * @param value the date.
     */
    @EntityFieldAttribute
    public final void setConstraintDate(Date value)
    {
        setConstraintDateValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getConstraintDateValue()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone());
    }

    void setConstraintDateValue(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone(), value.copy());
    }

    final boolean isConstraintDateEmpty()
    {
        return DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone()), DateTimeValue.MIN_VALUE);
    }

    /**
     * Gets the constraint type.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getConstraintType()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone());
    }

    /**
     * Sets the constraint type.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setConstraintType(int value)
    {
        setField(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the contact.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final String getContact()
    {
        return getTypedAttribute(String.class, Tsk.CONTACT.Clone());
    }

    /**
     * Sets the contact.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setContact(String value)
    {
        setField(String.class, Tsk.CONTACT.Clone(), value);
    }

    /**
     * Gets the cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getCost() {
        return getCostValue().toBigDecimal();
    }

    /**
     * Sets the cost.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setCost(BigDecimal value) {
        setCostValue(CostValue.fromBigDecimal(value));
    }

    /**
     * Recursively sums updater.calculateCost for every assignment with a resource across this task
     * and all descendants, up to end. The end date is copied for each call so callees cannot shift
     * it.
     */
    final double computeWorkUntil(DateTimeValue end) {
        ScheduleUpdater updater = new ScheduleUpdater();
        double total = 0.0;

        for (Task child : getChildren())
        {
            // Children are summed first, then this task's own assignments, so a summary's total
            // includes its whole subtree.
            total += child.computeWorkUntil(end.copy());
        }

        for (ResourceAssignment assignment : getAssignments()) {
            // Assignments without a resource contribute nothing.
            if (assignment.getResource() == null) {
                continue;
            }

            // calculateCost is given the cutoff date; the result is added as a plain double.
            total += updater.calculateCost(assignment, end.copy());
        }

        return total;
    }

    /**
     * Package-level raw access to COST; rollupCosts writes the same key.
     */
    CostValue getCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.COST.Clone());
    }

    void setCostValue(CostValue value) {
        setField(CostValue.class, Tsk.COST.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final double getCostVariance() {
        return (Double) getTypedAttribute(Double.class, Tsk.COST_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setCostVariance(double value) {
        setField(Double.class, Tsk.COST_VARIANCE.Clone(), Double.valueOf(value));
    }

    /**
     * Gets the creation date.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getCreated()
    {
        return DateTimeValue.toDate(getCreatedDate());
    }

    /**
     * Sets the creation date.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setCreated(Date value)
    {
        setCreatedDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCreatedDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.CREATED.Clone());
    }

    void setCreatedDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.CREATED.Clone(), value.copy());
    }

    /**
     * Gets the deadline.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final Date getDeadline()
    {
        return DateTimeValue.toDate(getDeadlineDate());
    }

    /**
     * Sets the deadline.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setDeadline(Date value)
    {
        setDeadlineDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getDeadlineDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone());
    }

    void setDeadlineDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.DEADLINE.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final NullableBool getDisplayAsSummary()
    {
        return getTypedAttribute(NullableBool.class, Tsk.DISPLAY_AS_SUMMARY.Clone());
    }

    @EntityFieldAttribute
    public final void setDisplayAsSummary(NullableBool value)
    {
        setField(NullableBool.class, Tsk.DISPLAY_AS_SUMMARY.Clone(), value.Clone());
    }

    /**
     * Gets the 'display on timeline' flag.
     */
    @EntityFieldAttribute
    public final boolean getDisplayOnTimeline()
    {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.DISPLAY_ON_TIMELINE.Clone());
    }

    /**
     * Sets the 'display on timeline' flag.
     *
     * @param value the 'display on timeline' flag.
     */
    @EntityFieldAttribute
    public final void setDisplayOnTimeline(boolean value)
    {
        setField(Boolean.class, Tsk.DISPLAY_ON_TIMELINE.Clone(), Boolean.valueOf(value));
    }

    /**
     * Converts a span into a Duration in the unit of the task's current DURATION, so derived
     * durations match the task's own display unit.
     */
    final Duration toDuration(ValueAccumulator amount) {
        return getParentProject().toProjectDuration(
            amount.copy(),
            ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).getTimeUnit());
    }

    /**
     * Returns task duration.
     *
     * @return task duration
     */
    @EntityFieldAttribute
    public final Duration getDuration()
    {
        return getTypedAttribute(Duration.class, Tsk.DURATION.Clone());
    }

    /**
     * Sets the duration of this task.
     *
     * @param value the duration of this task.
     */
    @EntityFieldAttribute
    public final void setDuration(Duration value)
    {
        setField(Duration.class, Tsk.DURATION.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    @Deprecated
    public final byte getDurationFormat() {
        return (Byte) getTypedAttribute(Byte.class, Tsk.DURATION_FORMAT.Clone());
    }

    /**
     * Sets the duration format.
     */
    @EntityFieldAttribute
    @Deprecated
    public final void setDurationFormat(byte value) {
        setField(Byte.class, Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(value));
    }

    /**
     * Gets the duration text.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final String getDurationText()
    {
        return getTypedAttribute(String.class, Tsk.DURATION_TEXT.Clone());
    }

    /**
     * Sets the duration text.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setDurationText(String value)
    {
        setField(String.class, Tsk.DURATION_TEXT.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getDurationVariance()
    {
        return getTypedAttribute(Duration.class, Tsk.DURATION_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setDurationVariance(Duration value)
    {
        setField(Duration.class, Tsk.DURATION_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Reports the earliest date that a task can finish.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getEarlyFinish()
    {
        return DateTimeValue.toDate(getEarlyFinishDate());
    }

    /**
     * Sets the early finish of a task.
     *
     * @param value A new early finish value.
     */
    @EntityFieldAttribute
    public final void setEarlyFinish(Date value)
    {
        setEarlyFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getEarlyFinishDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone());
    }

    void setEarlyFinishDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.EARLY_FINISH.Clone(), value.copy());
    }

    /**
     * Reports the earliest date that work on a task can start.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getEarlyStart()
    {
        return DateTimeValue.toDate(getEarlyStartDate());
    }

    /**
     * Sets the early start of a task.
     *
     * @param value A new early start value.
     */
    @EntityFieldAttribute
    public final void setEarlyStart(Date value)
    {
        setEarlyStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getEarlyStartDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone());
    }

    void setEarlyStartDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.EARLY_START.Clone(), value.copy());
    }

    /**
     * Gets the earned value method type.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getEarnedValueMethod()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.EARNED_VALUE_METHOD.Clone());
    }

    /**
     * Sets the earned value method type.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setEarnedValueMethod(int value)
    {
        setField(Integer.class, Tsk.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(value));
    }

    /**
     * Returns the extended attributes of the task.
     */
    @Override
    public final ExtendedAttributeCollection getExtendedAttributes() { return extendedAttributes; }

    final void setExtendedAttributes(ExtendedAttributeCollection extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    /**
     * Gets the external id.
     */
    @EntityFieldAttribute
    public final int getExternalId()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.EXTERNAL_ID.Clone());
    }

    /**
     * Sets the external id.
     */
    @EntityFieldAttribute
    public final void setExternalId(int value)
    {
        setField(Integer.class, Tsk.EXTERNAL_ID.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the name of external task project.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final String getExternalTaskProject()
    {
        return getTypedAttribute(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone());
    }

    /**
     * Sets the name of external task project.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setExternalTaskProject(String value)
    {
        setField(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone(), value);
    }

    /**
     * Gets the external task uid.
     */
    @EntityFieldAttribute
    public final int getExternalUid()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.EXTERNAL_UID.Clone());
    }

    /**
     * Sets the external task uid.
     *
     * @param value the external task uid to set.
     */
    @EntityFieldAttribute
    public final void setExternalUid(int value)
    {
        setField(Integer.class, Tsk.EXTERNAL_UID.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the finish date of the task.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getFinish() {
        return DateTimeValue.toDate(getFinishDate());
    }

    /**
     * Sets the finish of a task.
     *
     * @param value A new finish value.
     */
    @EntityFieldAttribute
    public final void setFinish(Date value) { setFinishDate(DateTimeValue.fromDate(value)); }

    DateTimeValue getFinishDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());
    }

    void setFinishDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.FINISH.Clone(), value.copy());
    }

    /**
     * Gets the finish slack.
     *
     * @return the slack
     */
    @EntityFieldAttribute
    public final double getFinishSlack()
    {
        // Slack is stored as a span and reported in minutes. Example: setFinishSlack(480) stores
        // ValueAccumulator.fromMinutes(480), which reads back as 480.0.
        return getFinishSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setFinishSlack(double value)
    {
        // Free slack and total slack below use the same minutes round trip through their own span
        // keys.
        setFinishSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getFinishSlackSpan()
    {
        return getTypedAttribute(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone());
    }

    void setFinishSlackSpan(ValueAccumulator value)
    {
        setField(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    /**
     * Gets the finish text.
     *
     * @return the text.
     */
    @EntityFieldAttribute
    public final String getFinishText()
    {
        return getTypedAttribute(String.class, Tsk.FINISH_TEXT.Clone());
    }

    /**
     * Sets the finish text.
     *
     * @param value the text.
     */
    @EntityFieldAttribute
    public final void setFinishText(String value)
    {
        setField(String.class, Tsk.FINISH_TEXT.Clone(), value);
    }

    /**
     * Gets the finish variance.
     */
    @EntityFieldAttribute
    public final Duration getFinishVariance()
    {
        return getTypedAttribute(Duration.class, Tsk.FINISH_VARIANCE.Clone());
    }

    /**
     * Sets the finish variance.
     *
     * @param value  value
     */
    @EntityFieldAttribute
    public final void setFinishVariance(Duration value)
    {
        setField(Duration.class, Tsk.FINISH_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Gets the fixed cost.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final double getFixedCost()
    {
        return (Double) getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone());
    }

    /**
     * Sets the fixed cost.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setFixedCost(double value)
    {
        setField(Double.class, Tsk.FIXED_COST.Clone(), Double.valueOf(value));
    }

    /**
     * Gets the fixed cost accrual.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getFixedCostAccrual()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone());
    }

    /**
     * Sets the fixed cost accrual.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setFixedCostAccrual(int value)
    {
        setField(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the free slack.
     *
     * @return free slack
     */
    @EntityFieldAttribute
    public final double getFreeSlack()
    {
        return getFreeSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setFreeSlack(double value)
    {
        setFreeSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getFreeSlackSpan()
    {
        return getTypedAttribute(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone());
    }

    void setFreeSlackSpan(ValueAccumulator value)
    {
        setField(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    /**
     * Gets the guid.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final String getGuid()
    {
        return getTypedAttribute(String.class, Tsk.GUID.Clone());
    }

    /**
     * Sets the guid.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setGuid(String value)
    {
        setField(String.class, Tsk.GUID.Clone(), value);
    }

    /**
     * Gets the hide bar flag.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final NullableBool getHideBar()
    {
        return getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone());
    }

    /**
     * Sets the hide bar flag.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setHideBar(NullableBool value)
    {
        setField(NullableBool.class, Tsk.HIDE_BAR.Clone(), value.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlink()
    {
        return getTypedAttribute(String.class, Tsk.HYPERLINK.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlink(String value)
    {
        setField(String.class, Tsk.HYPERLINK.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkAddress()
    {
        return getTypedAttribute(String.class, Tsk.HYPERLINK_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkAddress(String value)
    {
        setField(String.class, Tsk.HYPERLINK_ADDRESS.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkSubAddress()
    {
        return getTypedAttribute(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkSubAddress(String value)
    {
        setField(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone(), value);
    }

    /**
     * Gets the identifier.
     */
    @EntityFieldAttribute
    public final int getId()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.ID.Clone());
    }

    /**
     * Sets the identifier.
     */
    @EntityFieldAttribute
    public final void setId(int value)
    {
        setField(Integer.class, Tsk.ID.Clone(), Integer.valueOf(value));
    }

    @EntityFieldAttribute
    public final NullableBool getIgnoreResourceCalendar()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone());
    }

    @EntityFieldAttribute
    public final void setIgnoreResourceCalendar(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final boolean getIgnoreWarnings()
    {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.IGNORE_WARNINGS.Clone());
    }

    @EntityFieldAttribute
    public final void setIgnoreWarnings(boolean value)
    {
        setField(Boolean.class, Tsk.IGNORE_WARNINGS.Clone(), Boolean.valueOf(value));
    }

    /**
     * Returns a new list of the current children, so changes to the child collection afterwards
     * are not reflected in the result.
     */
    @Override
    public final Iterable<ProjectNode> getItems() {
        // Tasks are added as ProjectNode so the result matches the interface's element type.
        ItemList<ProjectNode> items = new ItemList<>();
        for (Task task : getChildren()) {
            items.addItem(task);
        }
        return items;
    }

    /**
     * The latest date that a task can finish without affecting the finish date of the project.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getLateFinish()
    {
        return DateTimeValue.toDate(getLateFinishDate());
    }

    /**
     * Sets the late finish of a task.
     *
     * @param value A new late finish value.
     */
    @EntityFieldAttribute
    public final void setLateFinish(Date value)
    {
        setLateFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLateFinishDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.LATE_FINISH.Clone());
    }

    void setLateFinishDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.LATE_FINISH.Clone(), value.copy());
    }

    /**
     * Reports the latest date that a task can start without delaying the finish date of the project.
     *
     * @return the date
     */
    @EntityFieldAttribute
    public final Date getLateStart()
    {
        return DateTimeValue.toDate(getLateStartDate());
    }

    /**
     * Sets the late start of a task.
     *
     * @param value A new late start value.
     */
    @EntityFieldAttribute
    public final void setLateStart(Date value)
    {
        setLateStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLateStartDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.LATE_START.Clone());
    }

    void setLateStartDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.LATE_START.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final NullableBool getLevelAssignments()
    {
        return getTypedAttribute(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelAssignments(NullableBool value)
    {
        setField(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool getLevelingCanSplit()
    {
        return getTypedAttribute(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelingCanSplit(NullableBool value)
    {
        setField(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone(), value.Clone());
    }

    /**
     * Gets the leveling delay.
     *
     * @return leveling delay
     */
    @EntityFieldAttribute
    public final Duration getLevelingDelay()
    {
        return getTypedAttribute(Duration.class, Tsk.LEVELING_DELAY.Clone());
    }

    @EntityFieldAttribute
    public final void setLevelingDelay(Duration value)
    {
        setField(Duration.class, Tsk.LEVELING_DELAY.Clone(), value.Clone());
    }

    /**
     * Gets the manual duration.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final Duration getManualDuration()
    {
        return getTypedAttribute(Duration.class, Tsk.MANUAL_DURATION.Clone());
    }

    /**
     * Sets the manual duration.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setManualDuration(Duration value)
    {
        setField(Duration.class, Tsk.MANUAL_DURATION.Clone(), value.Clone());
    }

    /**
     * Gets the manual finish.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getManualFinish()
    {
        return DateTimeValue.toDate(getManualFinishDate());
    }

    /**
     * Sets the manual finish.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setManualFinish(Date value)
    {
        setManualFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getManualFinishDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone());
    }

    void setManualFinishDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), value.copy());
    }

    /**
     * Gets the manual start.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getManualStart()
    {
        return DateTimeValue.toDate(getManualStartDate());
    }

    /**
     * Sets the manual start.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setManualStart(Date value)
    {
        setManualStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getManualStartDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.MANUAL_START.Clone());
    }

    void setManualStartDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.MANUAL_START.Clone(), value.copy());
    }

    /**
     * Gets the name.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final String getName()
    {
        return getTypedAttribute(String.class, Tsk.NAME.Clone());
    }

    /**
     * Sets the name.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setName(String value)
    {
        setField(String.class, Tsk.NAME.Clone(), value);
    }

    /**
     * True when the task is detached, has never created its assignments or has none. Otherwise
     * true only if no assignment reports isCostedResource. hasNoActiveAssignments applies the same
     * test.
     */
    final boolean hasOnlyIdleAssignments() {
        if (getParentProject() == null
                || assignments == null
                || assignments.size() == 0) {
            return true;
        }

        // Iterates the field directly; it is known to be non-null and non-empty at this point.
        for (ResourceAssignment assignment : assignments) {
            if (assignment.isCostedResource()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gets the RTF task notes.
     */
    @Override
    @EntityFieldAttribute
    public final String getNotesRTF()
    {
        return getTypedAttribute(String.class, Tsk.NOTES_RTF.Clone());
    }

    @EntityFieldAttribute
    public final void setNotesRTF(String value)
    {
        setField(String.class, Tsk.NOTES_RTF.Clone(), value);
    }

    /**
     * Gets the plain text task notes.
     */
    @EntityFieldAttribute
    public final String getNotesText()
    {
        return getTypedAttribute(String.class, Tsk.NOTES_TEXT.Clone());
    }

    @EntityFieldAttribute
    public final void setNotesText(String value)
    {
        setField(String.class, Tsk.NOTES_TEXT.Clone(), value);
    }

    /**
     * True when the predecessor set holds no links of types 0, 1 or 3. Other link types are not
     * counted.
     */
    final boolean hasNoSimpleLinks()
    {
        return getPredecessorSet().countOfType(0) == 0
            && getPredecessorSet().countOfType(1) == 0
            && getPredecessorSet().countOfType(3) == 0;
    }

    /**
     * Returns the cached handler when its runtime type equals exactly the requested class.
     * Otherwise a new handler is built by TaskObjectFactory and cached, replacing the old one.
     */
    private <T extends AssignmentBase> AssignmentBase getOrCreateWorkHandler(Class<T> c) {
        // The comparison is by exact type, so a subclass instance does not count as a match.
        if (workHandler != null
            && ObjectEquality.getType(workHandler) == TypeUtil.typeOf(c)) {
            return workHandler;
        }

        // The new handler is created for this task and kept until a different type is requested.
        workHandler = TaskObjectFactory.create(c, this);
        return workHandler;
    }

    public final OutlineCodeCollection getOutlineCodes() { return outlineCodes; }

    public final void setOutlineCodes(OutlineCodeCollection value) {
        outlineCodes = value;
    }

    /**
     * Gets outline level of the current task.
     */
    @EntityFieldAttribute
    public final int getOutlineLevel()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone());
    }

    /**
     * Sets the outline level.
     */
    @EntityFieldAttribute
    public final void setOutlineLevel(int value)
    {
        setField(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(value));
    }

    @EntityFieldAttribute
    public final String getOutlineNumber()
    {
        return getTypedAttribute(String.class, Tsk.OUTLINE_NUMBER.Clone());
    }

    @EntityFieldAttribute
    public final void setOutlineNumber(String value)
    {
        setField(String.class, Tsk.OUTLINE_NUMBER.Clone(), value);
    }

    /**
     * The sum of all cost amounts scheduled to be incurred for overtime work assigned to tasks.
     *
     * @return overtime cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getOvertimeCost() {
        return getOvertimeCostValue().toBigDecimal();
    }

    /**
     * Sets the overtime cost.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setOvertimeCost(BigDecimal value) {
        setOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.OVERTIME_COST.Clone());
    }

    void setOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Tsk.OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * The sum of all work assigned to a task for overtime work.
     *
     * @return overtime work.
     */
    @EntityFieldAttribute
    public final Duration getOvertimeWork() { return getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone()); }

    /**
     * Sets the overtime work.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setOvertimeWork(Duration value) {
        setField(Duration.class, Tsk.OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Gets the project to which the task belongs.
     */
    @Override
    public final Project getParentProject() { return parentProject; }

    final void setParentProject(Project parentProject) {
        this.parentProject = parentProject;
    }

    /**
     * Gets the parent task for current task.
     */
    public final Task getParentTask() {
        return parentTask;
    }

    /**
     * The index mirrors the parent's UID at the moment of the call. If the parent's UID changes
     * later, the index is not updated.
     */
    final void setParentTask(Task parentTask) {
        this.parentTask = parentTask;
        if (parentTask == null) {
            setIndex(-1);
        } else {
            // Reads the UID through this.parentTask, which is the argument just stored.
            setIndex(((Integer) this.parentTask.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue());
        }
    }

    /**
     * Returns the task that would become the new parent on indent. For the first child it returns
     * the parent itself, which outlineIndent treats as 'cannot indent'. For any later child it
     * returns the child just before it.
     */
    private Task getPreviousSibling(Task task) {
        Task parent = task.getParentTask();
        // Found by UID through indexOfChild.
        int position = parent.indexOfChild(task);

        // Guards the case where the parent reports no children at all.
        if (position == 0
            && parent.getChildren().size() == 0) {
            return null;
        }

        // For the first child, returning the parent signals to the caller that there is no earlier
        // sibling.
        if (position == 0
            && parent.getChildren().getTaskAt(0).equals(task)) {
            return task.getParentTask();
        }

        // Position 0 at this point means the first child is a different task with the same
        // position, so that child is returned. Otherwise the child just before is returned.
        return position == 0
            ? parent.getChildren().getTaskAt(0)
            : parent.getChildren().getTaskAt(position - 1);
    }

    /**
     * Same field that getOutlineIndex returns.
     */
    final int getIndex() {
        return index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    final int getCalendarUid() {
        return calendarUid;
    }

    final void setCalendarUid(int value) {
        this.calendarUid = value;
    }

    /**
     * The portion of the task that has been completed, as a percentage.
     *
     * @return percent complete.
     */
    @EntityFieldAttribute
    public final int getPercentComplete() {
        return (Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone());
    }

    /**
     * Sets the percent complete.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setPercentComplete(int value) {
        setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(value));
    }

    /**
     * The portion of assigned work that has been completed, as a percentage.
     *
     * @return percent work complete.
     */
    @EntityFieldAttribute
    public final int getPercentWorkComplete() {
        return (Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone());
    }

    /**
     * Sets the percent work complete.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setPercentWorkComplete(int value) {
        setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(value));
    }

    @EntityFieldAttribute
    public final int getPhysicalPercentComplete() {
        return (Integer) getTypedAttribute(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone());
    }

    @EntityFieldAttribute
    public final void setPhysicalPercentComplete(int value) {
        setField(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), Integer.valueOf(value));
    }

    /**
     * Returns the live list, so callers such as cloneTree add to it in place.
     */
    final ItemList<TaskLink> getPredecessorLinks() {
        return predecessorLinks;
    }

    private void setPredecessorLinks(ItemList<TaskLink> predecessorLinks) {
        this.predecessorLinks = predecessorLinks;
    }

    /**
     * Iterates the link set, not the list, so cloneTree reads from the set and writes into the
     * list.
     */
    final AssignmentList<TaskLink> getPredecessorLinkList()
    {
        return getPredecessorSet().iterateLinks();
    }

    /**
     * The predecessors of a task.
     */
    public final TaskCollection getPredecessors() {
        // Builds a new TaskCollection holding each predecessor link's predecessor task, in set
        // iteration order. The list is pre-sized to the set's size.
        ItemList<Task> predecessors = new ItemList<Task>(getPredecessorSet().size());
        for (TaskLink link : getPredecessorSet().iterateLinks()) {
            predecessors.addItem(link.getPredTask());
        }

        // The collection is created with this task as owner, the flag true and the prepared list.
        return new TaskCollection(
            this,
            true,
            predecessors);
    }

    final TaskLinkSet getPredecessorSet() {
        return predecessorSet;
    }

    private void setPredecessorSet(TaskLinkSet predecessorSet) {
        this.predecessorSet = predecessorSet;
    }

    @EntityFieldAttribute
    public final Date getPreleveledFinish() {
        return DateTimeValue.toDate(getPreleveledFinishDate());
    }

    @EntityFieldAttribute
    public final void setPreleveledFinish(Date value) {
        setPreleveledFinishDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getPreleveledFinishDate() {
        return getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone());
    }

    void setPreleveledFinishDate(DateTimeValue value) {
        setField(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Date getPreleveledStart() {
        return DateTimeValue.toDate(getPreleveledStartDate());
    }

    @EntityFieldAttribute
    public final void setPreleveledStart(Date value) {
        setPreleveledStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getPreleveledStartDate() {
        return getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_START.Clone());
    }

    void setPreleveledStartDate(DateTimeValue value) {
        setField(DateTimeValue.class, Tsk.PRELEVELED_START.Clone(), value.copy());
    }

    /**
     * Gets the Primavera task properties.
     */
    public final PrimaveraTaskProperties getPrimaveraProperties()
    {
        return primaveraProperties;
    }

    final void setPrimaveraProperties(PrimaveraTaskProperties primaveraProperties) {
        this.primaveraProperties = primaveraProperties;
    }

    /**
     * Gets the priority.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getPriority()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone());
    }

    /**
     * Sets the priority.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setPriority(int value)
    {
        setField(Integer.class, Tsk.PRIORITY.Clone(), Integer.valueOf(value));
    }

    /**
     * The recurring task options; set only for a recurring summary task.
     */
    public final RecurringTaskInfo getRecurringInfo()
    {
        // The stored info is returned only while the task is both recurring and a summary.
        // Otherwise null is returned even if info was set.
        if (((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
            && (Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
        {
            return recurringInfo;
        }

        return null;
    }

    final void setRecurringInfo(RecurringTaskInfo recurringInfo) {
        this.recurringInfo = recurringInfo;
    }

    /**
     * The sum of work assigned to a task for regular work.
     *
     * @return regular work.
     */
    @EntityFieldAttribute
    public final Duration getRegularWork() {
        return getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone());
    }

    /**
     * Sets the regular work.
     *
     * @param value the work.
     */
    @EntityFieldAttribute
    public final void setRegularWork(Duration value) {
        setField(Duration.class, Tsk.REGULAR_WORK.Clone(), value.Clone());
    }

    /**
     * The sum of all cost amounts scheduled to be incurred for remaining work.
     *
     * @return remaining cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getRemainingCost() {
        return getRemainingCostValue().toBigDecimal();
    }

    /**
     * Sets remaining cost of a task.
     *
     * @param value A new remaining cost.
     */
    @EntityFieldAttribute
    public final void setRemainingCost(BigDecimal value) {
        setRemainingCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone());
    }

    void setRemainingCostValue(CostValue value) {
        setField(CostValue.class, Tsk.REMAINING_COST.Clone(), value.copy());
    }

    /**
     * Reports the amount of time before a task is complete.
     *
     * @return remaining duration
     */
    @EntityFieldAttribute
    public final Duration getRemainingDuration()
    {
        return getTypedAttribute(Duration.class, Tsk.REMAINING_DURATION.Clone());
    }

    @EntityFieldAttribute
    public final void setRemainingDuration(Duration value)
    {
        setField(Duration.class, Tsk.REMAINING_DURATION.Clone(), value.Clone());
    }

    /**
     * Date range still to be worked. It is the full START to FINISH range when no progress is
     * recorded, an empty MIN_VALUE pair when complete, and EARLY_START to EARLY_FINISH otherwise.
     * Example: 50 percent complete returns the early dates.
     */
    final DateRange createRemainingSpan() {
        // Both percentages must be 0 for the full range; a task with only work progress is treated
        // as started.
        if (getPercentComplete() == 0
            && getPercentWorkComplete() == 0) {
            return new DateRange(
                getStartDate().copy(),
                getFinishDate().copy());
        }

        // A task with either percentage at 100 has nothing left, so both ends are MIN_VALUE.
        if (isComplete()) {
            return new DateRange(
                DateTimeValue.MIN_VALUE.copy(),
                DateTimeValue.MIN_VALUE.copy());
        }

        return new DateRange(getEarlyStartDate().copy(),
            getEarlyFinishDate().copy());
    }

    /**
     * The sum of all cost amounts scheduled to be incurred for remaining overtime work.
     *
     * @return remaining overtime cost.
     */
    @EntityFieldAttribute
    public final BigDecimal getRemainingOvertimeCost() {
        return getRemainingOvertimeCostValue().toBigDecimal();
    }

    /**
     * Sets remaining overtime cost of a task.
     *
     * @param value A new remaining overtime cost.
     */
    @EntityFieldAttribute
    public final void setRemainingOvertimeCost(BigDecimal value) {
        setRemainingOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone());
    }

    void setRemainingOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * The overtime work that remains to be performed.
     *
     * @return remaining overtime work.
     */
    @EntityFieldAttribute
    public final Duration getRemainingOvertimeWork() {
        return getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone());
    }

    /**
     * Sets remaining overtime work of a task.
     *
     * @param value A new remaining overtime work.
     */
    @EntityFieldAttribute
    public final void setRemainingOvertimeWork(Duration value) {
        setField(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * The work that remains to be performed on the task.
     *
     * @return remaining work.
     */
    @EntityFieldAttribute
    public final Duration getRemainingWork() {
        return getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone());
    }

    /**
     * Sets remaining work of a task.
     *
     * @param value A new remaining work.
     */
    @EntityFieldAttribute
    public final void setRemainingWork(Duration value) {
        setField(Duration.class, Tsk.REMAINING_WORK.Clone(), value.Clone());
    }

    /**
     * Gets the resume date.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getResume()
    {
        return DateTimeValue.toDate(getResumeDate());
    }

    /**
     * Sets the resume date.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setResume(Date value)
    {
        setResumeDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getResumeDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.RESUME.Clone());
    }

    void setResumeDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.RESUME.Clone(), value.copy());
    }

    /**
     * Gets the SV.
     */
    public final double getSV() {
        return (Double) getTypedAttribute(Double.class, Tsk.SV.Clone());
    }

    /**
     * Sets the SV.
     *
     * @param value the value.
     */
    public final void setSV(double value) {
        setField(Double.class, Tsk.SV.Clone(), Double.valueOf(value));
    }

    /**
     * A collection of {@link SplitPart} items.
     */
    public final SplitPartCollection getSplitParts() {
        // Caches the first result in splitParts. Later calls return the same collection until
        // setSplitParts replaces it.
        SplitPartCollection parts = splitParts;
        if (parts == null) {
            SplitPartCollection collection = createSplitParts();
            splitParts = collection;
            parts = collection;
        }
        return parts;
    }

    final void setSplitParts(SplitPartCollection splitParts) {
        this.splitParts = splitParts;
    }

    /**
     * Counts cached parts when present; otherwise builds a new collection only to count it, and
     * does not cache it.
     */
    final int getSplitPartCount() {
        return splitParts != null
                ? splitParts.size()
                : createSplitParts().size();
    }

    /**
     * Gets the start date.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getStart()
    {
        return DateTimeValue.toDate(getStartDate());
    }

    /**
     * Sets the start date.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setStart(Date value)
    {
        setStartDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStartDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.START.Clone());
    }

    void setStartDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.START.Clone(), value.copy());
    }

    /**
     * Gets the start slack.
     *
     * @return the slack
     */
    @EntityFieldAttribute
    public final double getStartSlack() {
        return getStartSlackSpan().getTotalMinutes();
    }

    @EntityFieldAttribute
    public final void setStartSlack(double value) {
        setStartSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getStartSlackSpan() {
        return getTypedAttribute(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone());
    }

    void setStartSlackSpan(ValueAccumulator value) {
        setField(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    /**
     * Gets the start text.
     *
     * @return the text.
     */
    @EntityFieldAttribute
    public final String getStartText()
    {
        return getTypedAttribute(String.class, Tsk.START_TEXT.Clone());
    }

    /**
     * Sets the start text.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setStartText(String value)
    {
        setField(String.class, Tsk.START_TEXT.Clone(), value);
    }

    /**
     * Gets the start variance.
     */
    @EntityFieldAttribute
    public final Duration getStartVariance() {
        return getTypedAttribute(Duration.class, Tsk.START_VARIANCE.Clone());
    }

    /**
     * Sets the start variance.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setStartVariance(Duration value) {
        setField(Duration.class, Tsk.START_VARIANCE.Clone(), value.Clone());
    }

    final boolean hasActualStart()
    {
        return DateTimeValue.greaterThan(getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE);
    }

    /**
     * Computed on every call by TaskScheduleState from current fields. There is no stored status
     * key.
     */
    @EntityFieldAttribute
    public final int getStatus() { return TaskScheduleState.getScheduleState(this); }

    /**
     * Gets the name of the status manager.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final String getStatusManager()
    {
        return getTypedAttribute(String.class, Tsk.STATUS_MANAGER.Clone());
    }

    /**
     * Sets the name of the status manager.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setStatusManager(String value)
    {
        setField(String.class, Tsk.STATUS_MANAGER.Clone(), value);
    }

    /**
     * Gets the stop date.
     *
     * @return the date.
     */
    @EntityFieldAttribute
    public final Date getStop()
    {
        return DateTimeValue.toDate(getStopDate());
    }

    /**
     * Sets the stop date.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setStop(Date value)
    {
        setStopDate(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStopDate()
    {
        return getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone());
    }

    void setStopDate(DateTimeValue value)
    {
        setField(DateTimeValue.class, Tsk.STOP.Clone(), value.copy());
    }

    /**
     * Gets the name of the subproject.
     *
     * @return Value
     */
    @EntityFieldAttribute
    public final String getSubprojectName()
    {
        return getTypedAttribute(String.class, Tsk.SUBPROJECT_NAME.Clone());
    }

    /**
     * Sets the name of the subproject.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setSubprojectName(String value)
    {
        setField(String.class, Tsk.SUBPROJECT_NAME.Clone(), value);
    }

    final ItemList<TaskLink> getSuccessorLinks() {
        return successorLinks;
    }

    private void setSuccessorLinks(ItemList<TaskLink> successorLinks) {
        this.successorLinks = successorLinks;
    }

    final AssignmentList<TaskLink> getSuccessorLinkList()
    {
        return getSuccessorSet().iterateLinks();
    }

    /**
     * The successors of a task.
     */
    public final TaskCollection getSuccessors() {
        ItemList<Task> successors = new ItemList<Task>(getSuccessorSet().size());
        for (TaskLink link : getSuccessorSet().iterateLinks()) {
            successors.addItem(link.getSuccTask());
        }

        return new TaskCollection(
            this,
            true,
            successors);
    }

    final TaskLinkSet getSuccessorSet() {
        return successorSet;
    }

    private void setSuccessorSet(TaskLinkSet successorSet) {
        this.successorSet = successorSet;
    }

    /**
     * Both accessors copy, so the stored date is reached only through setPreservedDate.
     */
    final DateTimeValue getPreservedDate() {
        return preservedDate.copy();
    }

    final void setPreservedDate(DateTimeValue value) {
        preservedDate = value.copy();
    }

    /**
     * Selects a handler class from TYPE and IS_EFFORT_DRIVEN. TYPE 0 and TYPE 1 each choose
     * between two classes by the effort-driven flag. TYPE 2 uses WorkAssignmentUpdater, and any
     * other TYPE uses TaskAssignmentHandler. getOrCreateWorkHandler reuses the cached handler when
     * its type matches.
     */
    final AssignmentBase createWorkHandler() {
        switch ((Integer) getTypedAttribute(Integer.class, Tsk.TYPE.Clone())) {
            case 0:
                // The effort-driven flag is read on every call, so toggling it switches handlers
                // on the next call.
                return ((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone())).getValue()
                    ? getOrCreateWorkHandler(TaskAssignmentHandler.class)
                    : getOrCreateWorkHandler(ResourceAssignmentAdapter.class);
            case 1:
                return ((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone())).getValue()
                    ? getOrCreateWorkHandler(ResourceWorkDistributor.class)
                    : getOrCreateWorkHandler(ResourceAssignmentProcessor2.class);
            case 2:
                return getOrCreateWorkHandler(WorkAssignmentUpdater.class);
            // Any unexpected TYPE falls back to the same class as effort-driven TYPE 0.
            default:
                return getOrCreateWorkHandler(TaskAssignmentHandler.class);
        }
    }

    final double getScale() {
        return scale;
    }

    final void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Adds baseline timephased items for baseline-related types. Types 8 and below and 77 and
     * above are ignored. The baseline number comes from CodeWordTable, row B when that gives a
     * value other than -1, otherwise row A.
     */
    private void collectBaselineData(DateTimeValue start, DateTimeValue finish,
                                     TimephasedDataCollection collection,
                                     byte timephasedType) {
        // Both bounds are exclusive, so only types 9 through 76 get past this check.
        if (timephasedType <= 8
            || timephasedType >= 77) {
            return;
        }

        // decodeRowB is called twice, once for the test and once for the value.
        int baselineNumber = CodeWordTable.decodeRowB(timephasedType) != -1
                ? CodeWordTable.decodeRowB(timephasedType)
                : CodeWordTable.decodeRowA(timephasedType);
        // Every baseline with the matching number contributes, and each one's items are filtered
        // to the window and type by copyBaselineData.
        for (TaskBaseline baseline : getBaselines()) {
            if (baseline.getBaselineNumber() != baselineNumber) {
                continue;
            }

            copyBaselineData(start.copy(), finish.copy(), collection, timephasedType, baseline);
        }
    }

    /**
     * Only timephased type 78 is handled. For each assignment it takes the actual timephased data,
     * falls back to TimephasedWorkCalculator when there is none, and wraps every item inside the
     * window with this task's UID and type 78.
     */
    private void collectAssignmentData(DateTimeValue start, DateTimeValue finish, TimephasedDataCollection collection, byte timephasedType) {
        if (timephasedType != 78) {
            return;
        }

        int uid = (Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone());
        for (ResourceAssignment assignment : getAssignments()) {
            // extractActual works on the assignment's raw item list.
            ItemList<TimephasedData> actualData = TimephasedDataSplitter
                .extractActual(assignment.getTimephasedData().getItemList());
            // The fallback runs only when the assignment has no actual items at all.
            if (actualData.size() == 0) {
                actualData = TimephasedWorkCalculator.getTimephasedCostPercent(assignment);
            }

            // Only items fully inside [start, finish], inclusive at both ends, are kept.
            for (TimephasedData data : actualData) {
                if (DateTimeValue.greaterOrEqual(data.getStartRaw(), start)
                        && DateTimeValue.lessOrEqual(data.getFinishRaw(), finish)) {
                    // Each item is wrapped in a new TimephasedData instead of being added as is,
                    // stamping it with this task's UID and type 78.
                    collection.add(new TimephasedData(uid, (byte) 78, data));
                }
            }
        }
    }

    /**
     * Builds and caches the task's timephased collection once. This happens only while the task
     * has a project whose calculation mode is not a FieldIdFilter. The new collection receives
     * every baseline's timephased data. In other cases a cached collection is returned, or a new
     * one that is not cached.
     */
    public final TimephasedDataCollection getTimephasedData() {
        // All three conditions must hold for the cache to be filled. Otherwise later calls keep
        // getting new collections.
        if (timephasedData == null && getParentProject() != null
                && !TypeUtil.isInstance(getParentProject().getCalcMode(), FieldIdFilter.class)) {
            timephasedData = new TaskTimephasedCollection(this);
            if (getBaselines() == null) {
                return timephasedData;
            }

            // Baselines are appended in collection order. The timephased data of baselines saved
            // later reaches the cache through populateBaseline.
            for (TaskBaseline baseline : getBaselines()) {
                TimephasedDataCollection baselineData = baseline.getTimephasedData();
                timephasedData.addRange(baselineData);
            }

            return timephasedData;
        }

        // A detached task, or one under a FieldIdFilter calculation mode, gets a new collection on
        // each call, which is never stored.
        TimephasedDataCollection result = timephasedData;
        if (result == null) {
            result = new TaskTimephasedCollection(this);
        }

        return result;
    }

    public final void setTimephasedData(TimephasedDataCollection value) {
        timephasedData = value;
    }

    public final TimephasedDataCollection getTimephasedData(Date start,
                                                            Date end,
                                                            byte timephasedType) {
        return getTimephasedDataRange(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedType);
    }

    public final TimephasedDataCollection getTimephasedData(Date start,
                                                            Date end) {
        return getTimephasedDataRangeAll(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end));
    }

    /**
     * Gathers timephased items for [start, finish] from children recursively and then from this
     * task's own sources. Type -1 is rewritten to 77, and the children are gathered again under
     * 77. Each collector acts only for its own types: 77 planned, 78 actual, 9 to 76 baseline.
     * Every gathered item ends up with this task's UID.
     */
    TimephasedDataCollection getTimephasedDataRange(DateTimeValue start,
                                                    DateTimeValue finish,
                                                    byte timephasedType) {
        TimephasedDataCollection collection;
        // The loop runs at most twice. The first pass with -1 is thrown away and the collection is
        // rebuilt with type 77.
        while (true) {
            collection = new TaskTimephasedCollection(this);
            // Children recurse with the same type, so the whole subtree is traversed.
            if (getChildren() != null) {
                for (Task task : getChildren()) {
                    collection.addRange(task
                            .getTimephasedDataRange(start.copy(), finish.copy(), timephasedType));
                }
            }

            // Any concrete type ends the loop after one pass.
            if (timephasedType != -1) {
                break;
            }

            // -1 thus stands in for 77 from here on, for the children and for the collectors
            // below.
            timephasedType = 77;
        }

        // The three collectors each return early unless the type matches, so at most one of them
        // adds items.
        collectTimephasedData(start.copy(), finish.copy(), collection, timephasedType);
        collectAssignmentData(start.copy(), finish.copy(), collection, timephasedType);
        collectBaselineData(start.copy(), finish.copy(), collection, timephasedType);
        // This also overwrites the UID of items gathered from children, so after the call every
        // item carries this task's UID.
        for (Object item : collection) {
            ((TimephasedData) item).setUid((Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone()));
        }

        return collection;
    }

    /**
     * Shortcut for the planned type 77 across the subtree.
     */
    TimephasedDataCollection getTimephasedDataRangeAll(DateTimeValue start, DateTimeValue finish) {
        return getTimephasedDataRange(start.copy(), finish.copy(), (byte) 77);
    }

    /**
     * Handles only type 77. It takes each assignment's planned timephased data, falls back to
     * TimephasedWorkCalculator when there is none, and wraps the items fully inside the window
     * with this task's UID and type 77.
     */
    private void collectTimephasedData(DateTimeValue start, DateTimeValue finish, TimephasedDataCollection collection, byte timephasedType) {
        if (timephasedType != 77) {
            return;
        }

        int uid = (Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone());
        // Assignments with a null resource are not skipped here, unlike in sumWorkAt and
        // computeWorkUntil.
        for (ResourceAssignment assignment : getAssignments()) {
            IGenericCollection<TimephasedData> planned = TimephasedDataSplitter
                    .extractPlanned(assignment.getTimephasedData().getItemList());
            // The fallback computes planned work from the assignment itself when no planned items
            // are stored.
            if (planned.size() == 0) {
                planned = TimephasedWorkCalculator.getTimephasedWorkInRange(assignment);
            }

            // Items that only partly overlap the window are dropped, not clipped.
            for (TimephasedData data : planned) {
                if (DateTimeValue.greaterOrEqual(data.getStartRaw(), start)
                        && DateTimeValue.lessOrEqual(data.getFinishRaw(), finish)) {
                    collection.add(new TimephasedData(uid, (byte) 77, data));
                }
            }
        }
    }

    /**
     * Gets the total slack.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final double getTotalSlack()
    {
        // Total slack uses the same minutes-to-span round trip as finish and free slack.
        return getTotalSlackSpan().getTotalMinutes();
    }

    /**
     * Sets the total slack.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setTotalSlack(double value)
    {
        setTotalSlackSpan(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getTotalSlackSpan()
    {
        return getTypedAttribute(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone());
    }

    void setTotalSlackSpan(ValueAccumulator value)
    {
        setField(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), value.copy());
    }

    /**
     * Gets the type.
     *
     * @return the value.
     */
    @EntityFieldAttribute
    public final int getType()
    {
        return (Integer) getTypedAttribute(Integer.class, Tsk.TYPE.Clone());
    }

    /**
     * Sets the type.
     *
     * @param value the value.
     */
    @EntityFieldAttribute
    public final void setType(int value)
    {
        setField(Integer.class, Tsk.TYPE.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the unique identifier (UID) of the task.
     *
     * @return the UID value.
     */
    @EntityFieldAttribute
    public final int getUid() { return (Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone()); }

    /**
     * Sets the UID.
     */
    @EntityFieldAttribute
    public final void setUid(int value) {
        setField(Integer.class, Tsk.UID.Clone(), Integer.valueOf(value));
    }

    /**
     * Filters the assignments field with AssignmentTaskCondition2 into a new list.
     * getAssignmentsForLinks applies the same filter. The field must already exist.
     */
    final ItemList<ResourceAssignment> getAssignmentsForThis() {
        return CollectionUtil.filterByCondition(
            assignments,
            new AssignmentTaskCondition2(this));
    }

    final ItemList<ResourceAssignment> getTaskMatchedAssignments() {
        return CollectionUtil.filterByCondition(
            assignments,
            new TaskAssignmentCondition(this));
    }

    final ItemList<ResourceAssignment> getForeignAssignmentList() {
        return CollectionUtil.filterByCondition(
            assignments,
            new AssignmentTaskCondition(this));
    }

    /**
     * Gets the WBS.
     *
     * @return the WBS.
     */
    @EntityFieldAttribute
    public final String getWBS()
    {
        return getTypedAttribute(String.class, Tsk.WBS.Clone());
    }

    /**
     * Sets the WBS.
     *
     * @param value the WBS.
     */
    @EntityFieldAttribute
    public final void setWBS(String value)
    {
        setField(String.class, Tsk.WBS.Clone(), value);
    }

    /**
     * Gets the WBS level.
     *
     * @return the WBS level.
     */
    @EntityFieldAttribute
    public final String getWBSLevel()
    {
        return getTypedAttribute(String.class, Tsk.WBS_LEVEL.Clone());
    }

    /**
     * Sets the WBS level.
     *
     * @param value the WBS level.
     */
    @EntityFieldAttribute
    public final void setWBSLevel(String value)
    {
        setField(String.class, Tsk.WBS_LEVEL.Clone(), value);
    }

    @EntityFieldAttribute
    public final boolean getWarning()
    {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.WARNING.Clone());
    }

    @EntityFieldAttribute
    public final void setWarning(boolean value)
    {
        setField(Boolean.class, Tsk.WARNING.Clone(), Boolean.valueOf(value));
    }

    /**
     * Gets the work of this task.
     */
    @EntityFieldAttribute
    public final Duration getWork() {
        return getTypedAttribute(Duration.class, Tsk.WORK.Clone());
    }

    @EntityFieldAttribute
    public final void setWork(Duration value) {
        setField(Duration.class, Tsk.WORK.Clone(), value.Clone());
    }

    /**
     * Recursively sums ScheduleUpdater.sumTimephasedWork over the subtree for the given start and
     * type. Assignments without a resource are skipped. Children are summed first, then this
     * task's own assignments.
     */
    final ValueAccumulator sumWorkAt(DateTimeValue start, byte timephasedType) {
        ValueAccumulator total = ValueAccumulator.ZERO.copy();

        for (Task child : getChildren()) {
            ValueAccumulator.add(total, child.sumWorkAt(start.copy(), timephasedType))
                .copyTo(total);
        }

        // Goes through getAssignments, so an empty collection is created if none exists.
        for (ResourceAssignment assignment : getAssignments()) {
            if (assignment.getResource() == null) {
                continue;
            }

            ValueAccumulator.add(total, ScheduleUpdater.sumTimephasedWork(assignment, start.copy(), timephasedType))
                .copyTo(total);
        }

        return total;
    }

    @EntityFieldAttribute
    public final Duration getWorkVariance() {
        return getTypedAttribute(Duration.class, Tsk.WORK_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setWorkVariance(Duration value) {
        setField(Duration.class, Tsk.WORK_VARIANCE.Clone(), value.Clone());
    }

    @Override
    public final boolean hasChildren() {
        return getChildren().size() > 0;
    }

    /**
     * Gets a value indicating whether this instance is constrained.
     */
    final boolean isConstrained()
    {
        // True for constraint type 2 in any case. For constraint type 3 it is true only when the
        // project schedules from start. Requires a parent project.
        boolean scheduleFromStart = ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 3
            && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        // Reads CONSTRAINT_TYPE again instead of reusing the value read above.
        return ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 2
               || scheduleFromStart;
    }

    /**
     * True when there are no predecessors or none of them is active. It returns false at the first
     * active predecessor found.
     */
    final boolean hasNoActivePredecessors() {
        if (!hasPredecessors()) {
            return true;
        }

        // Iterates the link set. hasActivePredecessors iterates the link list instead.
        for (TaskLink predecessor : getPredecessorLinkList()) {
            if (((NullableBool) predecessor.getPredTask()
                .getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
                return false;
            }
        }

        return true;
    }

    final boolean hasNoActiveSuccessors() {
        if (!hasSuccessors()) {
            return true;
        }

        for (TaskLink succ : getSuccessorLinkList()) {
            if (((NullableBool) succ.getSuccTask()
                .getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * True only when the task is attached, exactly one assignment passes AssignmentTaskCondition2,
     * and that assignment equals the argument.
     */
    final boolean isSoleAssignment(ResourceAssignment assignment) {
        if (getParentProject() == null) {
            return false;
        }

        // Builds a filtered list each call, so the cost grows with the number of assignments.
        ItemList<ResourceAssignment> matches = getAssignmentsForThis();
        return matches.size() == 1
            && matches.get(0)
            .equals(assignment);
    }

    final boolean hasPredecessors() {
        return !getPredecessorSet().isEmpty();
    }

    /**
     * Date-constraint test that depends on schedule direction. Types 6 and 4 count when the
     * project schedules from start; types 7 and 5 count when it does not. Example: type 7 under a
     * from-start project returns false.
     */
    final boolean hasDateConstraint() {
        boolean fromStartStart = ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 6
            && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean fromStartFinish = ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 7
            && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean fromStartNoLater = ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 4
            && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        boolean finishNoLater = ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 5
            && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        // Only one of each pair can be true for a given direction, so at most two of the four
        // flags can ever be true at once.
        return fromStartStart
            || fromStartFinish
            || fromStartNoLater
            || finishNoLater;
    }

    final boolean hasSuccessors() {
        return !getSuccessorSet().isEmpty();
    }

    /**
     * Matches equals, which also compares UIDs.
     */
    @Override
    public int hashCode() {
        return (Integer) getTypedAttribute(Integer.class, Tsk.UID.Clone());
    }

    /**
     * Adds one to the outline level of the task and of every descendant, depth first. Example: a
     * task at level 2 with a child at 3 becomes level 3 with a child at 4.
     */
    private void incrementOutlineLevel(Task task) {
        task.setField(Integer.class, Tsk.OUTLINE_LEVEL.Clone(),
            Integer.valueOf(((Integer) task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() + 1));

        for (Task child : task.getChildren()) {
            incrementOutlineLevel(child);
        }
    }

    /**
     * Seeds default slots for the flag keys. Most flags default to false; LEVEL_ASSIGNMENTS,
     * LEVELING_CAN_SPLIT and IS_PUBLISHED default to true. The four slots written last are built
     * with the two-argument NullableBool constructor. These slots are what reads see before any
     * explicit write.
     */
    private void registerDefaultFields() {
        valueStore.setSlot(Tsk.IS_NULL.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_RESUME_VALID.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_EFFORT_DRIVEN.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_RECURRING.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_OVERALLOCATED.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_ESTIMATED.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_MILESTONE.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_CRITICAL.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(true)));
        valueStore.setSlot(Tsk.LEVELING_CAN_SPLIT.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(true)));
        valueStore.setSlot(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.HIDE_BAR.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_ROLLUP.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));
        valueStore.setSlot(Tsk.IS_PUBLISHED.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(true)));
        // IS_MANUAL, IS_EXPANDED, DISPLAY_AS_SUMMARY and IS_ACTIVE use the two-argument
        // NullableBool. IS_ACTIVE differs from the other three in its first argument, true.
        valueStore.setSlot(Tsk.IS_MANUAL.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        valueStore.setSlot(Tsk.IS_EXPANDED.Clone(),
            new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        valueStore.setSlot(Tsk.DISPLAY_AS_SUMMARY.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        valueStore.setSlot(Tsk.IS_ACTIVE.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(true, false)));
    }

    /**
     * Initial scheduling for a new child task. It gives the task an 8-hour duration, then places
     * it from the parent's start or finish depending on the project's schedule direction. It then
     * derives the opposite date, runs the task scheduler and settles manual fields. Does nothing
     * for a parentless task.
     */
    private void applySchedule()
    {
        // Without a parent there is no anchor date to schedule from.
        if (parentTask == null) {
            return;
        }

        // The 8 hours are converted into the project's duration representation before being
        // stored.
        setField(Duration.class, Tsk.DURATION.Clone(),
            getParentProject().toProjectDuration(ValueAccumulator.fromHours(8.0).copy())
            .Clone());

        // Remaining duration is derived from the new duration before any dates are set.
        TaskWorkRollup.calculateRemainingDuration(this);

        // Forward scheduling anchors on the start; backward scheduling anchors on the finish.
        if (getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
            // When the parent is the root, its start is moved to the next working start of this
            // task's calendar. Deeper parents' starts are used unchanged.
            DateTimeValue baseStart = (parentTask.parentTask == null
                    ? getEffectiveCalendar().getNextWorkingStart(parentTask.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy())
                    : parentTask.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone())).copy();
            setField(DateTimeValue.class, Tsk.START.Clone(), baseStart.copy());
            computeFinishFromDuration();
        } else {
            // Default anchor for backward scheduling is the parent's finish.
            DateTimeValue baseFinish = parentTask.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
            // Under the root, the finish is computed instead as root start plus this task's
            // duration on the effective calendar.
            if (getParentProject().getRootTask().equals(parentTask))
            {
                getEffectiveCalendar().addDuration(
                    parentTask.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                        ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone())
                            .copyTo(baseFinish);
            }
            setField(DateTimeValue.class, Tsk.FINISH.Clone(), baseFinish.copy());
            computeStartFromFinish();
        }

        // The scheduler runs after both dates exist, and applyManualDuration runs last so manual
        // fields copy the final dates.
        TaskScheduler.scheduleTask(this);
        // Manual tasks get fixed manual defaults; automatic tasks mirror DURATION, START and
        // FINISH into the manual fields.
        applyManualDuration();
    }

    /**
     * Copies the project's defaults for new tasks onto this task: duration format, estimated,
     * manual, effort-driven and fixed cost accrual. It also fixes priority at 500, a zero leveling
     * delay, expanded and active flags, zero work variance and the constraint type. Finally it
     * replaces the assignments collection.
     */
    private void applyProjectDefaults()
    {
        setField(Byte.class, Tsk.DURATION_FORMAT.Clone(), getParentProject().get(Prj.DURATION_FORMAT.Clone()));
        // Priority starts at 500 regardless of project settings.
        setField(Integer.class, Tsk.PRIORITY.Clone(), Integer.valueOf(500));
        setField(Duration.class, Tsk.LEVELING_DELAY.Clone(),
                getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy(), (byte) 5).Clone());
        setField(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), getParentProject().get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone());
        // When the project marks new tasks as manual, the stored flag is built from that project
        // value with second argument false. Otherwise it is NullableBool(false, false).
        setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), (getParentProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).getValue()
                        ? new NullableBool(NullableBool.to_Boolean(getParentProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone())), false)
                        : new NullableBool(false, false)).Clone());
        setField(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone(), getParentProject().get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone());
        setField(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone(), getParentProject().get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()));
        setField(NullableBool.class, Tsk.IS_EXPANDED.Clone(), new NullableBool(true));
        setField(Duration.class, Tsk.WORK_VARIANCE.Clone(), getParentProject().getWorkZero().Clone());
        setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
        // Constraint type 0 when the project's schedule-from-start setting is defined and true,
        // otherwise 1. An undefined setting therefore yields 1.
        setField(Integer.class, Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(getParentProject().getScheduleFromStart().isDefined()
                        && getParentProject().getScheduleFromStart().getValue() ? 0 : 1));
        // Replaces any collection created lazily earlier, so assignments added before this point
        // are dropped from the task.
        assignments = new ResourceAssignmentCollection(getParentProject(), true);
    }

    @EntityFieldAttribute
    public final NullableBool isActive()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone());
    }

    /**
     * Checks whether task is complete, i.e. whether either the completion percentage
     * or the work completion percentage equals 100.
     */
    final boolean isComplete()
    {
        // The task counts as complete when either percentage equals exactly 100. isCompleted
        // applies the same test.
        return ((Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() == 100
            || ((Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone())).intValue() == 100;
    }

    @EntityFieldAttribute
    public final NullableBool isCritical()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isEffortDriven()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isEstimated() { return getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone()); }

    @EntityFieldAttribute
    public final NullableBool isExpanded()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_EXPANDED.Clone());
    }

    @EntityFieldAttribute
    public final boolean isExternalTask()
    {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone());
    }

    @EntityFieldAttribute
    public final void setExternalTask(boolean value)
    {
        setField(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone(), Boolean.valueOf(value));
    }

    /**
     * True when the task is unfinished and behind at time. This holds if FINISH is before time, or
     * if STOP (or START when no stop is set) is earlier than time.getDate() shifted back one day.
     * Example: time Wed 15:00 gives a cutoff of the start of Tue, so a start on Mon counts and a
     * start on Tue does not.
     */
    final boolean isInProgressAt(DateTimeValue time) {
        // A finish already in the past with less than 100 percent complete returns true
        // immediately.
        if (DateTimeValue.lessThan(getTypedAttribute(DateTimeValue.class,
                Tsk.FINISH.Clone()), time)
                && ((Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() < 100) {
            return true;
        }

        // The stop date takes precedence over the start as the progress reference when it is set.
        DateTimeValue referenceDate = (DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()), DateTimeValue.MIN_VALUE)
                ? getTypedAttribute(DateTimeValue.class, Tsk.START.Clone())
                : getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone())).copy();

        // Both percent-complete tests use PERCENT_COMPLETE only, not PERCENT_WORK_COMPLETE.
        return ((Integer) getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() < 100
                && DateTimeValue.lessThan(referenceDate, time.getDate().addDays(-1.0));
    }

    final boolean hasLinks() {
        return !getPredecessorSet().isEmpty()
            || !getSuccessorSet().isEmpty();
    }

    /**
     * Gets the 'manual' flag which indicates manual scheduling of the task.
     */
    @EntityFieldAttribute
    public final NullableBool isManual()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone());
    }

    /**
     * True for a manual task whose START falls outside the working time of its effective calendar.
     */
    final boolean isManualOutsideCalendar() {
        return NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()))
            && !getEffectiveCalendar().containsWorkingTime(
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
    }

    /**
     * True only when the task is manual and its start, finish and duration text fields all equal
     * StringUtil.EMPTY. createSplitParts returns no parts in that case. hasManualTextDates applies
     * the same test.
     */
    final boolean isManualWithText() {
        return NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()))
            && StringUtil.areEqual((String) getTypedAttribute(String.class, Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
            && StringUtil.areEqual((String) getTypedAttribute(String.class, Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
            && StringUtil.areEqual((String) getTypedAttribute(String.class, Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
    }

    @EntityFieldAttribute
    public final boolean isMarked()
    {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone());
    }

    @EntityFieldAttribute
    public final void setMarked(boolean value)
    {
        setField(Boolean.class, Tsk.IS_MARKED.Clone(), Boolean.valueOf(value));
    }

    @EntityFieldAttribute
    public final NullableBool isMilestone()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isNull()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isOverallocated() { return getTypedAttribute(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone()); }

    final boolean hasIndex() {
        return getIndex() > -1;
    }

    @EntityFieldAttribute
    public final NullableBool isPublished()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_PUBLISHED.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isRecurring()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isResumeValid()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_RESUME_VALID.Clone());
    }

    @EntityFieldAttribute
    public final NullableBool isRollup()
    {
        return getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone());
    }

    /**
     * Same test as isRootLevel.
     */
    final boolean isRoot() {
        return parentTask == null;
    }

    /**
     * Returns a clone, so changing the result does not change the stored flag.
     */
    final NullableBool getFlagOne() {
        return flagOne.Clone();
    }

    final NullableBool getFlagTwo() {
        return flagTwo.Clone();
    }

    /**
     * Gets a value indicating whether this task is a subproject.
     */
    @EntityFieldAttribute
    public final boolean isSubproject() { return (Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUBPROJECT.Clone()); }

    @EntityFieldAttribute
    public final void setSubproject(boolean value) {
        setField(Boolean.class, Tsk.IS_SUBPROJECT.Clone(), Boolean.valueOf(value));
    }

    @EntityFieldAttribute
    public final NullableBool isSubprojectReadOnly() {
        return getTypedAttribute(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.Clone());
    }

    /**
     * Gets a value indicating whether this instance is summary task.
     */
    @EntityFieldAttribute
    public final boolean isSummary() {
        return (Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone());
    }

    @EntityFieldAttribute
    public final void setSummary(boolean value)
    {
        setField(Boolean.class, Tsk.IS_SUMMARY.Clone(), Boolean.valueOf(value));
    }

    final NullableBool getFlagThree() {
        return flagThree.Clone();
    }

    /**
     * Wraps clone so callers need not handle the checked exception; a CloneNotSupportedException
     * becomes an IllegalStateException.
     */
    Object cloneObject() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Re-parents every sibling after this task so it becomes this task's child, keeping their
     * order. Example: with siblings A, B (this), C and D, B takes C and D as children.
     * outlineOutdent calls it first so the following siblings stay below this task.
     */
    private void moveFollowingSiblings() {
        boolean passedSelf = false;
        // Iterates over a copy, because each move removes the task from the collection being
        // walked.
        for (Task task : getParentTask().getChildren().copyTasks()) {
            if (task.equals(this)) {
                passedSelf = true;
                continue;
            }

            // Tasks before this one in the list are never moved.
            if (passedSelf) {
                task.getParentTask().getChildren().removeTask(task);
                task.setParentTask(this);
                getChildren().attachTask(task);
            }
        }
    }

    /**
     * Moves this task to a position before the specified sibling.
     *
     * @param beforeTask the task that will become the next sibling of the current task.
     */
    public final void moveToSibling(Task beforeTask) {
        // With a valid attached target, the task is removed and reinserted at the target's
        // position. Otherwise it is moved to the end of its parent's children.
        if (beforeTask != null
                && beforeTask.getParentProject() != null) {
            getParentTask().getChildren().removeTask(this);
            // The target's index is looked up after this task's removal, so the task lands
            // directly before the target.
            getParentTask().getChildren().insertAt(getParentTask().indexOfChild(beforeTask), this);
        } else {
            // A null or detached target sends the task to the end of the list.
            getParentTask().getChildren().removeTask(this);
            getParentTask().getChildren().attachTask(this);
        }

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // IDs are renumbered only when a target was given and this task's IS_NULL flag is
            // true.
            if (beforeTask != null
                && NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()))) {
                int intValue = (Integer) getTypedAttribute(Integer.class, Tsk.ID.Clone());

                int intValue1 = (Integer) beforeTask.getTypedAttribute(Integer.class, Tsk.ID.Clone());
                // This task takes the target's ID. Other tasks with IDs from that value up to, but
                // not including, this task's old ID move up by one. Example: old ID 7 and target
                // ID 3 give this task 3 and renumber tasks 3 to 6 as 4 to 7.
                setField(Integer.class, Tsk.ID.Clone(), Integer.valueOf(intValue1));

                // Walks every child task in the project, not just siblings, because IDs are
                // project-wide.
                for (Task task : getParentProject().enumerateAllChildTasks()) {
                    int intValue2 = (Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone());
                    if (intValue2 >= intValue1
                        && !ObjectEquality.referenceEquals(task, this)
                        && intValue2 < intValue) {
                        task.setField(Integer.class, Tsk.ID.Clone(), Integer.valueOf(intValue2 + 1));
                    }
                }
            }

            // Follow-up per calculation mode: 0 only recomputes the last ID, 1 recalculates the
            // project, 2 recomputes the last ID and runs post-load updates. Any other mode does
            // nothing.
            switch (getParentProject().getCalculationMode()) {
                case 0:
                    getParentProject().eventDispatcher.computeLastId();
                    break;
                case 1:
                    getParentProject().recalculate();
                    break;
                case 2:
                    getParentProject().eventDispatcher.computeLastId();
                    getParentProject().runPostLoadUpdates();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finds the target among this task's siblings by ID. An ID that matches no sibling goes
     * through the same path as a null target.
     */
    public final void moveToSibling(int beforeTaskId) {
        moveToSibling(getParentTask().getChildren().getById(beforeTaskId));
    }

    /**
     * Makes the previous sibling the new parent. The new parent loses its unassigned assignments
     * and is set non-manual. This task leaves the old parent, and the subtree's outline levels go
     * up by one. The project then runs post-load updates, reschedules from the root and applies
     * the work format.
     */
    public final void outlineIndent() {
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // For the first child, getPreviousSibling returns the parent itself, which is caught
            // just below.
            Task task = getPreviousSibling(this);
            Task oldParent = parentTask;

            // A first child, or one with no sibling before it, cannot be indented; the call
            // quietly does nothing.
            if (task == null
                    || task.equals(oldParent)) {
                return;
            }

            // The new parent becomes a summary, so assignments with no resource are removed before
            // it takes the child.
            task.removeUnassignedAssignments();
            task.getChildren().attachTask(this);
            task.setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(false));
            oldParent.getChildren().removeTask(this);

            // A non-root former parent left with no children gets an assignment with a null
            // resource added back, so it again has an assignment.
            if (!oldParent.isRoot()
                    && oldParent.getChildren().size() == 0) {
                oldParent.getParentProject().getResourceAssignments().add(oldParent, null);
            }

            // Levels are adjusted before the project-wide updates that depend on them.
            incrementOutlineLevel(this);
            getParentProject().runPostLoadUpdates();
            getParentProject().getRootTask().reschedule();
            getParentProject().applyWorkFormat();
        }
    }

    /**
     * Moves this task up one level. The following siblings first become its children. The task is
     * then attached to its grandparent, which is re-sorted, and the old parent, if left empty,
     * gets an unassigned assignment. A task directly under the root is left unchanged.
     */
    public final void outlineOutdent() {
        // Children of the root have nowhere higher to go.
        if (parentTask.isRoot()) {
            return;
        }

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // Must run before re-parenting, because it reads the siblings from the current parent.
            moveFollowingSiblings();
            Task oldParent = parentTask;
            // setParentTask also updates index to the grandparent's UID.
            setParentTask(parentTask.getParentTask());
            getParentTask().getChildren().attachTask(this);
            oldParent.getChildren().removeTask(this);

            if (!oldParent.isRoot()
                    && oldParent.getChildren().size() == 0) {
                oldParent.getParentProject().getResourceAssignments().add(oldParent, null);
            }

            getParentProject().applyTaskFormatting();

            // attachTask appends at the end, so the grandparent's children are re-sorted with
            // TaskComparator2 to put this task in its sorted place.
            parentTask.getChildren().sort(new TaskComparator2());

            getParentProject().runPostLoadUpdates();
            getParentProject().getRootTask().reschedule();
            getParentProject().applyWorkFormat();
        }
    }

    /**
     * Walks ancestors after a field change, depending on the mapping's flags. With flag 1 it
     * consumes each ancestor's dirty flag, and with flag 2 its updated flag. The walk stops at the
     * first ancestor whose consume call returns false. Other flag values do nothing.
     */
    final void adjustParentLinks(byte flags) {
        Task parentTask = getParentTask();

        switch (flags) {
            case 1:
                // The loop moves up only while the consume call returns true.
                while (parentTask != null
                    && parentTask.getChildren().chainHelper.consumeDirtyFlag()) {
                    parentTask = parentTask.getParentTask();
                }
                break;
            case 2:
                // Same walk as case 1, through a separate variable and with consumeUpdatedFlag
                // instead.
                Task ancestor = getParentTask();
                while (ancestor != null
                        && ancestor.getChildren().chainHelper.consumeUpdatedFlag()) {
                    ancestor = ancestor.getParentTask();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes this task's dates. The root runs the project's task filter over the tree. Any
     * other task derives FINISH from START when START is set, or START from FINISH when only
     * FINISH is set, and then runs the schedule updater. A detached task is skipped.
     */
    final void reschedule() {
        if (getParentProject() == null) {
            return;
        }

        // The root task drives a full pass: the sink accepts the root and then finish is called.
        if (parentTask == null) {
            ItemSink sink = TaskHandlerFactory.createTaskFilter(getParentProject());
            sink.accept(this);
            sink.finish();
        } else {
            // START takes precedence when both dates are set.
            if (DateTimeValue.notEqual(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE)) {
                computeFinishFromDuration();
            } else if (DateTimeValue.notEqual(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), DateTimeValue.MIN_VALUE)) {
                computeStartFromFinish();
            } else {
                // A non-root task with neither date set cannot be placed; a TasksException
                // carrying its UID is thrown.
                throw new TasksException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{getTypedAttribute(Integer.class, Tsk.UID.Clone())}));
            }

            // The updater runs after the missing date has been filled in.
            new ScheduleUpdater().scheduleTask(this);
        }
    }

    /**
     * Only the root combined with a manual flag takes the manual path of the reschedule algorithm.
     * Every other case falls back to reschedule.
     */
    final void recalculateRoot(boolean isManual) {
        if (getParentProject().getRootTask().equals(this)
            && isManual)
        {
            RescheduleAlgorithm algorithm = (RescheduleAlgorithm) TaskHandlerFactory.createTaskFilter(getParentProject());
            algorithm.setManualMode(true);
            algorithm.accept(this);
            algorithm.finish();
            return;
        }

        // reschedule also handles the root through the normal, non-manual path.
        reschedule();
    }

    /**
     * Adds this task's assignments, then recurses into the children, so the result is in pre-order
     * over the subtree.
     */
    private void collectAssignments(ItemList<ResourceAssignment> result) {
        result.addRange((Iterable) getAssignments());
        for (Task child : getChildren()) {
            child.collectAssignments(result);
        }
    }

    /**
     * Removes every assignment without a resource from the project. position is not advanced after
     * a removal, so the item that moves into that slot is examined next. This presumes the removal
     * also takes the item out of this task's collection.
     */
    final void removeUnassignedAssignments() {
        int position = 0;
        // getAssignments() is re-read on every pass so the size reflects each removal.
        while (position < getAssignments().size()) {
            ResourceAssignment assignment = getAssignments().getAt(position);
            if (assignment.getResource() == null) {
                getParentProject().getResourceAssignments().removeAssignment(assignment);
                continue;
            }
            position++;
        }
    }

    /**
     * Selects this task and all its child tasks.
     */
    public final Iterable<Task> selectAllChildTasks() {
        return getDescendantsWalker();
    }

    /**
     * Collects with the no-argument ChildTasksCollector and mode 0. Compare collectChildTasks,
     * which uses mode 1.
     */
    AssignmentList<Task> getDescendantsWalker() {
        ChildTasksCollector collector = new ChildTasksCollector();
        TaskUtils.apply(this, collector, 0);
        return collector.tasksList();
    }

    /**
     * Converts the external value through mapping.toValue before it reaches setValueInternal.
     */
    @Override
    public final <T> void set(Key<T, Byte> key, T val) {
        ValueKeyMapping mapping = key.getMapping();
        setValueInternal(mapping, mapping.toValue(val));
    }

    /**
     * Checked write path. The calculation mode may accept the value itself, in which case the key
     * store and ancestors are left untouched. Otherwise the ancestor flags named by the mapping
     * are processed and then the value is stored.
     */
    @Override
    final <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> mapping, T value) {
        // A true result means the calculation mode has taken the value; storing it as well would
        // bypass that mode.
        if (validateChange(mapping.getKey().byteValue(), value)) {
            return;
        }

        // Runs before storing, so ancestors are walked even if the new value equals the old one.
        adjustParentLinks(mapping.getFlags());

        valueStore.setValue(mapping, value);
    }

    /**
     * Date keys skip mapping.toValue; the Date is converted to DateTimeValue here instead.
     */
    public final void set(Key<Date, Byte> key, Date val) {
        setValueInternal(key.getMapping(), DateTimeValue.fromDate(val));
    }

    @EntityFieldAttribute
    public final void setActive(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), value.Clone());
    }

    /**
     * Saves the current state as baseline baselineNumber. The new baseline is filled first, then
     * any old baseline with that number is removed, the new one added and the list re-sorted.
     * Saving also resets work variance and cost variance.
     */
    final void saveBaseline(int baselineNumber) {
        TaskBaseline baseline = new TaskBaseline(this);
        baseline.setBaselineNumber(baselineNumber);
        // Filling happens before the old baseline is removed. populateBaseline appends to the
        // task's cached timephased data, and that append does not remove the old baseline's items.
        saveBaselineFields(baseline);
        // Removing first means there is only ever one baseline per number.
        getBaselines().removeByNumber(baselineNumber);
        getBaselines().addBaseline(baseline);
        getBaselines().sortBaselines();
    }

    /**
     * Gives the baseline new timephased data built from the task's current START to FINISH.
     * Summaries also get summary cost and summary rows. Every task gets task work and task rows.
     * Row codes come from CodeWordTable for the baseline number.
     */
    private void populateBaseline(TaskBaseline baseline) {
        TimephasedDataBuilder builder = new TimephasedDataBuilder();
        baseline.setTimephasedData(new TaskTimephasedCollection(this));
        // Two encoded row types are used for every baseline number, and encodeRowA adds a third
        // for the task timephased call.
        byte rowF = CodeWordTable.encodeRowF(baseline.getBaselineNumber());
        byte rowE = CodeWordTable.encodeRowE(baseline.getBaselineNumber());
        // Summary rows are added first and only for summaries; the two additions below apply to
        // all tasks.
        if ((Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            baseline.getTimephasedData().addRange(builder
                .getSummaryCostTimephasedData(this,
                    getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), rowF));
            baseline.getTimephasedData().addRange(builder
                .getSummaryTimephasedData(this,
                    getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), rowE));
        }

        // Both the summary and the non-summary additions use the same START and FINISH read from
        // this task.
        baseline.getTimephasedData().addRange(builder
            .getTaskWorkTimephasedData(this,
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), rowF));
        baseline.getTimephasedData().addRange(builder
            .getTaskTimephasedData(this,
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), rowE,
                CodeWordTable.encodeRowA(baseline.getBaselineNumber())));
        // Tests the field, not the getter, so an unbuilt cache is not created here. When it is
        // later built, getTimephasedData picks up all baselines anyway.
        if (timephasedData != null) {
            getTimephasedData().addRange(baseline.getTimephasedData());
        }
    }

    /**
     * Copies the scheduling, cost and earned-value fields into the baseline. The variances are
     * then zeroed, because right after saving the task equals its baseline. Finally the baseline's
     * timephased data is built.
     */
    private void saveBaselineFields(TaskBaseline baseline) {
        baseline.setStartValue(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
        baseline.setFinishValue(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
        baseline.setDuration(((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone());
        baseline.setWork(((Duration) getTypedAttribute(Duration.class, Tsk.WORK.Clone())).Clone());
        baseline.setCostValue(getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copy());
        baseline.setFixedCost((Double) getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()));
        baseline.setEstimatedDuration(((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone())).getValue());
        baseline.setBcwp((Double) getTypedAttribute(Double.class, Tsk.BCWP.Clone()));
        baseline.setBcws((Double) getTypedAttribute(Double.class, Tsk.BCWS.Clone()));
        // Zero work variance goes through toDuration, so it carries the task's duration unit.
        setField(Duration.class, Tsk.WORK_VARIANCE.Clone(), toDuration(ValueAccumulator.ZERO.copy()).Clone());
        setField(Double.class, Tsk.COST_VARIANCE.Clone(), Double.valueOf(0.0));
        populateBaseline(baseline);
    }

    /**
     * True means the project's calculation mode took the value. A detached task always gets false,
     * so its writes go to the key store.
     */
    private boolean validateChange(byte fieldId, Object o) {
        return getParentProject() != null
                && getParentProject().getCalcMode().setTaskFieldValue(this, fieldId, o);
    }

    @EntityFieldAttribute
    public final void setCritical(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_CRITICAL.Clone(), value.Clone());
    }

    /**
     * Default duration of one working day in the project's duration format. It uses
     * MINUTES_PER_DAY when non-zero and 8 hours otherwise. DURATION_FORMAT is set to the unit of
     * the result, and the estimated flag is updated from it. Example: 480 minutes per day gives a
     * 480-minute duration.
     */
    final void applyDefaultDuration() {
        // A zero MINUTES_PER_DAY would produce a zero-length duration, so it falls back to 8
        // hours.
        Duration duration = (getParentProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue() == 0
                ? getParentProject().toProjectDuration(ValueAccumulator.fromHours(8.0).copy(),
                        getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue())
                : getParentProject().toProjectDuration(
                        ValueAccumulator.fromMinutes(getParentProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue()).copy(),
                        getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()))
                .Clone();
        setField(Duration.class, Tsk.DURATION.Clone(), duration.Clone());
        // Keeps DURATION_FORMAT in step with the unit the project actually produced.
        setField(Byte.class, Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(duration.getTimeUnit()));
        EstimatedDurationHelper.setEstimatedFromDuration(this);
    }

    /**
     * Raw write to the key store. There is no calculation-mode check and no ancestor walk.
     */
    final <V> void putValue(Key<?, Byte> key, V value) {
        valueStore.setValue(key.<V>getMapping(), value);
    }

    /**
     * The type argument is not used; all field writes in this class pass through here to putValue.
     */
    @Override
    <V> void setField(Class<V> type, Key<?, Byte> key, V value) {
        putValue(key, value);
    }

    /**
     * Like updateSchedule, but limited to this task; no project-wide reschedule or cache reset
     * follows.
     */
    final void recalculate() {
        refreshSchedule();
        recalculateDurations();
    }

    /**
     * Rederives durations from the work handler: DURATION from the effective duration,
     * ACTUAL_DURATION from computeDuration, and REMAINING_DURATION as their difference. The
     * milestone flag is updated from the change. Skipped when START or FINISH is unset. Example:
     * duration 5d with actual 2d leaves 3d remaining.
     */
    final void recalculateDurations() {
        if (DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE)
            || DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), DateTimeValue.MIN_VALUE)) {
            return;
        }

        // createWorkHandler returns the cached handler when TYPE and the effort-driven flag are
        // unchanged.
        ValueAccumulator effective = createWorkHandler().getEffectiveDuration().copy();
        Duration duration = ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone();
        setField(Duration.class, Tsk.DURATION.Clone(),
                toDuration(effective.copy()).Clone());

        // The old duration is captured before the write, so updateMilestoneFlag can compare old
        // with new.
        updateMilestoneFlag(
                duration.Clone(),
                ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone());
        // Actual duration is converted through the project's default duration format, while
        // remaining below uses the task's own unit.
        ValueAccumulator timeTotal = createWorkHandler().computeDuration().copy();
        setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(),
                getParentProject().toProjectDuration(timeTotal.copy()).Clone());
        // Remaining is the new DURATION minus the same actual span just stored.
        setField(Duration.class, Tsk.REMAINING_DURATION.Clone(),
                toDuration(ValueAccumulator.subtract(
                        ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).getTimeSpanValue(),
                        timeTotal)
                        .copy()).Clone());
    }

    @EntityFieldAttribute
    public final void setEffortDriven(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setEstimated(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setExpanded(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_EXPANDED.Clone(), value.Clone());
    }

    /**
     * Sets FINISH to START plus DURATION on the effective calendar and mirrors it into
     * MANUAL_FINISH. A task whose only assignment has no resource also gets that assignment's
     * dates aligned. Under calculation mode 1 with forward scheduling, the project finish is
     * extended when this task ends later.
     */
    final void computeFinishFromDuration() {
        Calendar calendar = getEffectiveCalendar();
        // getEffectiveCalendar always falls back to some calendar, so this throw is reached only
        // if one of the calendar sources yields null.
        if (calendar == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // The calendar version that takes the task is used, so task-specific rules apply
            // during the addition.
            setField(DateTimeValue.class, Tsk.FINISH.Clone(),
                calendar.addDuration(this, getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone())
                    .copy());

            // MANUAL_FINISH is kept equal to the computed FINISH.
            setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());

            // Only the single unassigned placeholder assignment gets its dates derived here;
            // assignments with resources are scheduled elsewhere.
            if (hasOnlyUnassignedResource()) {
                ResourceAssignment assignment = getAssignments().first();
                // first() is expected to return the single assignment the size check just
                // confirmed; if it returns null, an InvalidOperationException is thrown.
                if (assignment == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                DateTimeValue assignmentStart = getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy();
                // A start that falls in a working gap of the assignment's calendar is moved to the
                // next working start.
                if (assignment.getCalendarOrDefault()
                    .isInWorkingGap(assignmentStart.copy())) {
                    assignment.getCalendarOrDefault()
                        .getNextWorkingStart(assignmentStart.copy())
                        .copyTo(assignmentStart);
                }

                assignment.setField(DateTimeValue.class, Asn.START.Clone(), assignmentStart.copy());
                assignment.setField(DateTimeValue.class, Asn.FINISH.Clone(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
                // Stop is measured from the assignment's actual work, or from the task's actual
                // duration when the assignment records no actual work.
                Duration duration = (ValueAccumulator.areEqual(
                    ((Duration) assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone())).getTimeSpanValue(),
                    ValueAccumulator.ZERO)
                    ? (Duration) assignment.getTask().getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone())
                    : (Duration) assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone())).Clone();
                // Stop equals assignment start plus that duration on the assignment's calendar.
                DateTimeValue assignmentStop = assignment.getCalendarOrDefault().addDuration(
                    assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(),
                    duration.Clone()).copy();
                assignment.setField(DateTimeValue.class, Asn.STOP.Clone(), assignmentStop.copy());

                // Resume is the next working start when stop lies in a gap; otherwise it equals
                // stop.
                DateTimeValue assignmentResume = (assignment.getCalendarOrDefault().isInWorkingGap(assignmentStop.copy())
                        ? assignment.getCalendarOrDefault().getNextWorkingStart(assignmentStop.copy())
                        : assignmentStop).copy();

                assignment.setField(DateTimeValue.class, Asn.RESUME.Clone(), assignmentResume.copy());
                // The assignment's timephased data is reset after its dates change.
                assignment.resetTimephasedData();
            }

            // The project finish only grows here. An earlier task finish never pulls the project
            // finish in.
            if (getParentProject().getCalculationMode() == 1
                    && getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                    && DateTimeValue.lessThan(
                        getParentProject().getDateValue(Prj.FINISH_DATE),
                        getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
                getParentProject().setDateAttribute(Prj.FINISH_DATE.Clone(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
            }
        }
    }

    @EntityFieldAttribute
    public final void setManual(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), value.Clone());
    }

    /**
     * Manual tasks get an 8-hour manual duration with unit 4 and cleared manual dates. Automatic
     * tasks copy DURATION, START and FINISH into the manual fields.
     */
    private void applyManualDuration() {
        // Reads the current IS_MANUAL value, which applyProjectDefaults has already set from the
        // project when called from the child constructor.
        if (((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())).getValue()) {
            setField(Duration.class, Tsk.MANUAL_DURATION.Clone(),
                new Duration(getParentProject(), ValueAccumulator.fromHours(8.0).copy(), (byte) 4));
            setField(DateTimeValue.class, Tsk.MANUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
            setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        } else {
            // Manual duration mirrors the computed duration, so a later switch to manual starts
            // from the current schedule.
            setField(Duration.class, Tsk.MANUAL_DURATION.Clone(), ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone());
            copyToManual();
        }
    }

    /**
     * Copies current START and FINISH into the manual fields.
     */
    final void copyToManual() {
        setField(DateTimeValue.class, Tsk.MANUAL_START.Clone(),
            getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
        setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(),
            getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
    }

    @EntityFieldAttribute
    public final void setMilestone(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setNull(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_NULL.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setOverallocated(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone(), value.Clone());
    }

    /**
     * PERCENT_COMPLETE and PERCENT_WORK_COMPLETE become 100 when both actual dates are set and
     * equal START and FINISH. Both become 0 when both actual dates are unset. Any other
     * combination leaves them unchanged. Example: actual Mon 8:00 to Fri 17:00 on a task scheduled
     * the same gives 100.
     */
    private void updateFlagsFromDates(DateTimeValue start, DateTimeValue finish)
    {
        // All four conditions must hold; matching only one end does not mark the task complete.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
            && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)
            && DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), start)
            && DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), finish)) {
            setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(100));
            setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
        }
        // A partial actual range, such as a start without a finish, keeps the existing
        // percentages.
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
            && DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
            setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(0));
            setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(0));
        }
    }

    @EntityFieldAttribute
    public final void setPublished(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_PUBLISHED.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setRecurring(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_RECURRING.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setResumeValid(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_RESUME_VALID.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final void setRollup(NullableBool value)
    {
        setField(NullableBool.class, Tsk.IS_ROLLUP.Clone(), value.Clone());
    }

    /**
     * The argument is cloned on the way in, matching the clone on the way out.
     */
    final void setFlagOne(NullableBool bool) {
        flagOne = bool.Clone();
    }

    final void setFlagTwo(NullableBool bool) {
        flagTwo = bool.Clone();
    }

    /**
     * Sets START from FINISH and DURATION, with several special cases, then mirrors START into
     * MANUAL_START. A milestone with zero duration starts at its finish. Constraint types 3 and 6,
     * or an unset START, use finish minus duration on the effective calendar. Under calculation
     * mode 1 with backward scheduling, the project start is moved earlier when needed.
     */
    final void computeStartFromFinish() {
        Calendar calendar = getEffectiveCalendar();
        if (calendar == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            // A zero-duration milestone needs no calendar arithmetic; start equals finish.
            if (((NullableBool) getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                    && ValueAccumulator.areEqual(((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).getTimeSpanValue(),
                    ValueAccumulator.ZERO)) {
                setField(DateTimeValue.class, Tsk.START.Clone(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
            } else if (((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 3
                    || ((Integer) getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue() == 6
                    || DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE)) {
                // Finish minus duration on the calendar, taking the task into account.
                setField(DateTimeValue.class, Tsk.START.Clone(),
                    calendar.subtractDuration(this, getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                        ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone()).copy());
            } else if (DateTimeValue.greaterThan(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
                // When START lies after FINISH under forward scheduling, the start is pulled to
                // the finish and DURATION becomes zero in the task's duration format. Under
                // backward scheduling, the start is recomputed from finish and duration instead.
                if (NullableBool.to_Boolean(getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
                    setField(DateTimeValue.class, Tsk.START.Clone(),
                        getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
                    setField(Duration.class, Tsk.DURATION.Clone(),
                        getParentProject().getDuration(0.0,
                            ((Byte) getTypedAttribute(Byte.class, Tsk.DURATION_FORMAT.Clone())).byteValue())
                            .Clone());
                } else {
                    setField(DateTimeValue.class, Tsk.START.Clone(),
                        calendar.subtractDuration(this, getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                            ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone()).copy());
                }
            } else {
                // Ordinary case: a start is computed but stored only under backward scheduling.
                // Under forward scheduling the existing START is kept, and only DURATION is
                // re-derived below.
                DateTimeValue computedStart = calendar.subtractDuration(this,
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(),
                    ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone()).copy();
                // Under backward scheduling, a computed start in a working gap is moved back to
                // the previous working start.
                if (!NullableBool.to_Boolean(getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
                    if (calendar.isInWorkingGap(computedStart.copy())) {
                        calendar.getPreviousWorkStart(computedStart.copy()).copyTo(computedStart);
                    }

                    setField(DateTimeValue.class, Tsk.START.Clone(), computedStart.copy());
                }

                // DURATION is recomputed as the calendar work between the stored START and FINISH,
                // truncated by CollectionUtil.truncateRate. Duration therefore always agrees with
                // the dates that were kept.
                ValueAccumulator workTime = CollectionUtil.truncateRate(
                    calendar.getWorkUnitBetween(
                        getStartDate().copy(),
                        getFinishDate().copy())
                        .getWork())
                    .copy();
                setField(Duration.class, Tsk.DURATION.Clone(), getParentProject()
                    .toProjectDuration(
                        workTime.copy(),
                        ((Byte) getTypedAttribute(Byte.class, Tsk.DURATION_FORMAT.Clone())).byteValue())
                    .Clone());
            }

            // MANUAL_START mirrors the final START in every branch.
            setField(DateTimeValue.class, Tsk.MANUAL_START.Clone(),
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
            // The project start only moves earlier here, mirroring the finish rule in
            // computeFinishFromDuration.
            if (getParentProject().getCalculationMode() == 1
                    && !getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
                    && DateTimeValue.greaterThan(getParentProject().getDateValue(Prj.START_DATE),
                    getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()))) {
                getParentProject().setDateAttribute(Prj.START_DATE.Clone(),
                    getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
            }
        }
    }

    /**
     * Writes STOP and RESUME only when validResume is true; otherwise both keep their previous
     * values.
     */
    private void updateStopResume(DateTimeValue stop, DateTimeValue resume, boolean validResume) {
        if (!validResume) {
            return;
        }

        setField(DateTimeValue.class, Tsk.STOP.Clone(), stop.copy());
        setField(DateTimeValue.class, Tsk.RESUME.Clone(), resume.copy());
    }

    @EntityFieldAttribute
    public final void setSubprojectReadOnly(NullableBool value) {
        setField(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), value.Clone());
    }

    final void setFlagThree(NullableBool bool) {
        flagThree = bool.Clone();
    }

    /**
     * Sorts children with TaskComparator2 and recurses only into summary children. Leaf children
     * have no children to sort.
     */
    static void sortRecursively(Task task) {
        task.getChildren().sort(new TaskComparator2());

        for (Task child : task.getChildren()) {
            if ((Boolean) child.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                sortRecursively(child);
            }
        }
    }

    /**
     * Builds the text with StringUtil.format from the decoded template, passing ID, name,
     * duration, start, finish and the platform line separator.
     */
    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[] {
                getTypedAttribute(Integer.class, Tsk.ID.Clone()), getTypedAttribute(String.class, Tsk.NAME.Clone()),
                ((Duration) getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).Clone(),
                getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), Environment.getNewLine()});
    }

    /**
     * duration1 is the duration before a change and duration2 the duration after it. Reaching zero
     * from a positive value sets IS_MILESTONE, and leaving zero clears it. Example: 8h to 0 sets
     * the flag, 0 to 8h clears it, and 0 to 0 leaves it unchanged. Summaries are skipped.
     */
    final void updateMilestoneFlag(Duration duration1, Duration duration2) {
        if ((Boolean) getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }

        // A change from zero to zero falls through with no write, preserving an explicitly set
        // flag.
        if (ValueAccumulator.areEqual(duration2.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            if (ValueAccumulator.greaterThan(
                duration1.getTimeSpanValue(),
                ValueAccumulator.ZERO)) {
                setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
            }
        } else if (ValueAccumulator.areEqual(duration1.getTimeSpanValue(),
            ValueAccumulator.ZERO)) {
            // Only a move away from zero clears the flag; other non-zero changes leave it as it
            // was.
            setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(false));
        }
    }

    /**
     * Points every descendant at this task's project and at its direct parent. setParentTask also
     * refreshes each child's index to the parent's UID. Link lists are reset to empty along the
     * way. The link sets are not touched.
     */
    final void reparentChildren() {
        for (Task task : getChildren()) {
            task.setParentProject(getParentProject());
            task.setParentTask(this);
            task.reparentChildren();
        }

        // Runs after the recursion, so each task in the subtree, including this one, ends with
        // empty link lists.
        setPredecessorLinks(new ItemList<TaskLink>());
        setSuccessorLinks(new ItemList<TaskLink>());
    }

    /**
     * The class argument is not used; the value goes straight to the key store like setField.
     */
    final <T> void setValueTyped(Class<T> c, Key<T, Byte> key, T value) {
        putValue(key, value);
    }

    /**
     * Reads a date key through getValueOrDefault, so level decides whether the calculation mode
     * cache is consulted.
     */
    final DateTimeValue getDateValue(Key<Date, Byte> key, boolean level) {
        return getValueOrDefault(key.getMapping(), level);
    }

    /**
     * Small value holder for the (actual, scheduled) span pair returned by
     * computeSummaryDurations. Spans are copied on every get and set, so instances never share
     * accumulators with callers.
     */
    private static class SpanPair extends StructBase {

        /**
         * Both spans start as new ValueAccumulator instances, so copyTo always has a target to
         * write into.
         */
        private ValueAccumulator firstSpan = new ValueAccumulator();
        private ValueAccumulator secondSpan = new ValueAccumulator();

        public SpanPair() { }

        public SpanPair(Task task) {
            this();
            setFirstSpan(task.getActualDuration().getTimeSpanValue().copy());
            setSecondSpan(task.getDuration().getTimeSpanValue().copy());
        }

        public SpanPair(ValueAccumulator span1, ValueAccumulator span2) {
            this();
            setFirstSpan(span1.copy());
            setSecondSpan(span2.copy());
        }

        /**
         * Copies by creating an empty pair and writing both spans into it.
         */
        public SpanPair copy() {
            SpanPair result = new SpanPair();
            copyTo(result);
            return result;
        }

        /**
         * Writes into the target's existing accumulators instead of replacing them.
         */
        public void copyTo(SpanPair other) {
            firstSpan.copyTo(other.firstSpan);
            secondSpan.copyTo(other.secondSpan);
        }

        private boolean sameSpans(SpanPair other) {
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

            if (!(obj instanceof SpanPair)) {
                return false;
            }

            return sameSpans((SpanPair) obj);
        }

        /**
         * Returns a copy, so callers can add to the result without changing the pair.
         */
        public final ValueAccumulator getFirstSpan() {
            return firstSpan.copy();
        }

        public final void setFirstSpan(ValueAccumulator value) {
            firstSpan = value.copy();
        }

        public final ValueAccumulator getSecondSpan() {
            return secondSpan.copy();
        }

        public final void setSecondSpan(ValueAccumulator value) {
            secondSpan = value.copy();
        }

        /**
         * Clone and CloneTo delegate to copy and copyTo.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dest) {
            copyTo((SpanPair) dest);
        }
    }

    /**
     * Sets a non-summary task's dates from its assignments, like refreshSchedule, but without stop
     * and resume. Before the actual dates are written it calls TaskSpanCalculator.applySpan. The
     * completion percentages are then set by updateCompletionPercent.
     */
    final void updateFromAssignments() {
        // Summaries are skipped; the Boolean result is unboxed directly in the condition.
        if (getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        ScheduleUpdater scheduler = new ScheduleUpdater();
        DateTimeValue earliestAssignmentStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue latestAssignmentFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue minActualStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue maxActualFinish = DateTimeValue.MIN_VALUE.copy();
        // Assignments with an unset START are skipped, as in refreshSchedule.
        for (ResourceAssignment assignment : getAssignments()) {
            if (DateTimeValue.areEqual(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()),
                    DateTimeValue.MIN_VALUE)) {
                continue;
            }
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
        // Same guard as in refreshSchedule: START is not moved for constraint type 2 or task type
        // 1.
        if (DateTimeValue.notEqual(earliestAssignmentStart, DateTimeValue.MIN_VALUE)
                && getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2
                && getTypedAttribute(Integer.class, Tsk.TYPE.Clone()).intValue() != 1) {
            setField(DateTimeValue.class, Tsk.START.Clone(), earliestAssignmentStart.copy());
        }
        if (DateTimeValue.notEqual(latestAssignmentFinish, DateTimeValue.MIN_VALUE)) {
            setField(DateTimeValue.class, Tsk.FINISH.Clone(), latestAssignmentFinish.copy());
            setField(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone(), latestAssignmentFinish.copy());
        }
        // Runs after START and FINISH are final and before the actual dates are written.
        TaskSpanCalculator.applySpan(this);
        setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), minActualStart.copy());
        setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), maxActualFinish.copy());
        // Same 100 and 0 percent rules as updateFlagsFromDates.
        updateCompletionPercent(minActualStart.copy(), maxActualFinish.copy());
    }
    /**
     * Writes the same fields and values as resetProgress, using autoboxed literals.
     */
    final void resetActuals() {
        setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
        setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), getParentProject().getDurationZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                getParentProject().getWorkZero().Clone());
        setField(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().getWorkZero().Clone());
        setField(CostValue.class, Tsk.ACTUAL_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(Double.class, Tsk.ACWP.Clone(), 0.0);
        setField(Double.class, Tsk.BCWP.Clone(), 0.0);
        setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 0);
        setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 0);
    }
    /**
     * Exactly one assignment without a resource. Reads through getItem where
     * hasOnlyUnassignedResource uses getAt.
     */
    final boolean hasSingleUnassignedAssignment() {
        return getAssignments().size() == 1 && assignments.getItem(0).getResource() == null;
    }
    /**
     * Returns cached split parts when present; otherwise computes a new set each call without
     * caching it.
     */
    final SplitPartCollection getSplitPartsOrCompute() {
        return splitParts != null ? splitParts : computeSplitParts();
    }
    /**
     * Same test as hasOnlyIdleAssignments: true unless an attached task has an assignment that
     * reports isCostedResource.
     */
    final boolean hasNoActiveAssignments() {
        if (getParentProject() == null || assignments == null || assignments.size() == 0) {
            return true;
        }
        for (ResourceAssignment assignment : assignments) {
            if (assignment.isCostedResource()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Sets the same field as setParentProject.
     */
    final void setProject(Project value) {
        parentProject = value;
    }
    /**
     * Shares the index field with getIndex and setIndex, so the value is the parent's UID after
     * setParentTask.
     */
    final int getOutlineIndex() {
        return index;
    }
    final void setOutlineIndex(int value) {
        index = value;
    }
    /**
     * Same three cases as createRemainingSpan, using isCompleted for the middle case.
     */
    final DateRange getRemainingDateRange() {
        if (getPercentComplete() == 0 && getPercentWorkComplete() == 0) {
            return new DateRange(getStartDate().copy(), getFinishDate().copy());
        }
        if (isCompleted()) {
            return new DateRange(DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy());
        }
        return new DateRange(getEarlyStartDate().copy(), getEarlyFinishDate().copy());
    }
    /**
     * Returns a copy of preservedDate, the same value getPreservedDate returns.
     */
    final DateTimeValue getStampValue() {
        return preservedDate.copy();
    }
    /**
     * Returns the same field as getScale.
     */
    final double getWeight() {
        return scale;
    }
    /**
     * Filters with AssignmentTaskCondition, like getForeignAssignmentList.
     */
    final ItemList<ResourceAssignment> getAssignmentsForTask() {
        return CollectionUtil.filterByCondition(assignments, new AssignmentTaskCondition(this));
    }
    final ItemList<ResourceAssignment> getAssignmentsForLinks() {
        return CollectionUtil.filterByCondition(assignments, new AssignmentTaskCondition2(this));
    }
    /**
     * The emptiness check uses the link set, while the loop iterates the link list. The result is
     * true when there are no links or no active predecessors, and false as soon as one predecessor
     * is active.
     */
    final boolean hasActivePredecessors() {
        if (!hasPredecessorLinks()) {
            return true;
        }
        // Reads IS_ACTIVE on each predecessor task through its stored NullableBool value.
        for (TaskLink predLink : getPredecessorLinks()) {
            if (predLink.getPredTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Successor counterpart with the same rule: true unless some successor is active.
     */
    final boolean hasActiveSuccessors() {
        if (!hasSuccessorLinks()) {
            return true;
        }
        for (TaskLink succLink : getSuccessorLinks()) {
            if (succLink.getSuccTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                return false;
            }
        }
        return true;
    }
    final boolean hasPredecessorLinks() {
        return !getPredecessorSet().isEmpty();
    }
    final boolean hasSuccessorLinks() {
        return !getSuccessorSet().isEmpty();
    }
    /**
     * True when either percentage equals exactly 100; 99 does not count.
     */
    final boolean isCompleted() {
        return getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100
                || getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100;
    }
    /**
     * True when either link set holds anything; same test as hasLinks.
     */
    final boolean hasAnyLinks() {
        return !getPredecessorSet().isEmpty() || !getSuccessorSet().isEmpty();
    }
    /**
     * Same rule as isManualWithText: manual, and all three text fields equal StringUtil.EMPTY.
     */
    final boolean hasManualTextDates() {
        return NullableBool.to_Boolean(getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()))
                && StringUtil.areEqual(getTypedAttribute(String.class, Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
                && StringUtil.areEqual(getTypedAttribute(String.class, Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
                && StringUtil.areEqual(getTypedAttribute(String.class, Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
    }
    final boolean hasOutlineIndex() {
        return getOutlineIndex() > -1;
    }
    final boolean isRootLevel() {
        return parentTask == null;
    }
    /**
     * Returns a clone of flagThree, the same value getFlagThree returns.
     */
    final NullableBool getMilestoneFlag() {
        return flagThree.Clone();
    }

    /**
     * Same rule as adjustActualDates: an adjusted earliest actual start and the latest actual
     * finish, with MIN_VALUE treated as unset in the accumulator.
     */
    private static void updateActualRange(ResourceAssignment assignment, ScheduleUpdater scheduler,
            DateTimeValue[] minActualStart, DateTimeValue[] maxActualFinish) {
        DateTimeValue localMinActualStart = (DateTimeValue.greaterThan(
                assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()), DateTimeValue.MIN_VALUE)
                ? scheduler.calculateStartDate(assignment,
                        assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy())
                : DateTimeValue.MIN_VALUE).copy();
        // Replaced when the accumulated value is later than the candidate or still MIN_VALUE.
        if (DateTimeValue.greaterThan(minActualStart[0], localMinActualStart)
                || DateTimeValue.areEqual(minActualStart[0], DateTimeValue.MIN_VALUE)) {
            localMinActualStart.copyTo(minActualStart[0]);
        }
        // Latest actual finish wins, and the first real finish always replaces MIN_VALUE.
        if (DateTimeValue.lessThan(maxActualFinish[0],
                assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()))) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copyTo(maxActualFinish[0]);
        }
    }
    /**
     * Same decisions as createSplitParts, written with early returns: milestone, null or
     * manual-text tasks get no parts, summaries get one START to FINISH part, and others get
     * merged assignment segments.
     */
    private SplitPartCollection computeSplitParts() {
        ItemList<SplitPart> units = new ItemList<>();
        // Any one of the three conditions is enough to return an empty list.
        if (getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue()
                || getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
                || hasManualTextDates()) {
            return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        }
        if (getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            units.addItem(new SplitPart(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
                    getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
            return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        } else {
            fillSplitParts(units);
            return new SplitPartCollection(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), units);
        }
    }
    /**
     * Same rule as adjustDates: the minimum adjusted assignment start and the maximum assignment
     * finish.
     */
    private static void updateAssignmentRange(ResourceAssignment assignment, ScheduleUpdater scheduler,
            DateTimeValue[] minAssignmentStart, DateTimeValue[] maxAssignmentFinish) {
        DateTimeValue localMinAssignmentStart = scheduler.calculateStartDate(assignment,
                assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()).copy();
        // The candidate replaces the accumulator when earlier or when the accumulator is still
        // MIN_VALUE.
        if (DateTimeValue.lessThan(localMinAssignmentStart, minAssignmentStart[0])
                || DateTimeValue.areEqual(minAssignmentStart[0], DateTimeValue.MIN_VALUE)) {
            localMinAssignmentStart.copyTo(minAssignmentStart[0]);
        }
        if (DateTimeValue.greaterThan(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()),
                maxAssignmentFinish[0])
                || DateTimeValue.areEqual(maxAssignmentFinish[0], DateTimeValue.MIN_VALUE)) {
            assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copyTo(maxAssignmentFinish[0]);
        }
    }
    /**
     * Raw access to the early and late date keys without conversion to Date.
     */
    DateTimeValue getEarlyFinishValue() {
        return getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone());
    }
    DateTimeValue getEarlyStartValue() {
        return getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone());
    }
    DateTimeValue getFinishValue() {
        return getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());
    }
    /**
     * Returns the live set fields directly, like getPredecessorSet and getSuccessorSet.
     */
    final TaskLinkSet getPredecessorLinkSet() {
        return predecessorSet;
    }
    DateTimeValue getStartValue() {
        return getTypedAttribute(DateTimeValue.class, Tsk.START.Clone());
    }
    final TaskLinkSet getSuccessorLinkSet() {
        return successorSet;
    }
    /**
     * Same completion rule as updateFlagsFromDates, used by updateFromAssignments: exact match of
     * both actual dates sets 100, both unset sets 0, anything else leaves the percentages alone.
     */
    private void updateCompletionPercent(DateTimeValue start, DateTimeValue finish) {
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
                && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)
                && DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), start)
                && DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), finish)) {
            setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 100);
            setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
        }
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
            setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), 0);
            setField(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone(), 0);
        }
    }}
