/*
 * Links one task and an optional resource, and stores every Asn-keyed field of that link in a
 * typed key store. The parent project's calculation mode gets the first chance to handle each read
 * or write that goes through get/set. Timephased data is built lazily and cached in
 * timephasedData. It is built in one of two ways: the three segment builders (startData, workData,
 * costData, exposed as StartTimephasedA/B/C) are expanded into day-sized entries by
 * collectSegments and appendWorkSegments, or, when the builders are absent, entries are computed
 * from the calendar and the work fields. A change listener on the cached collection drops the
 * builders, the four raw byte blocks and the split state, so that edited data wins over stale
 * sources. Calendars are resolved lazily from the task, resource or project, or a standard
 * calendar, and are wrapped with per-day exceptions held in splitState.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

/**
 * Represents project resource assignment.
 */

public class ResourceAssignment extends IContainer<Byte> implements ProjectNode, HyperlinkHolder, RtfNotesProvider {
    /**
     * Cached working calendar; null means "not resolved yet", and getCalendarOrDefault resolves it
     * on demand. Assign it only through setCalendarInternal so the split-state exceptions are
     * applied.
     */
    private Calendar calendar;
    /**
     * Stays an empty Optional for assignments built with the no-argument or project constructors;
     * only the task constructor fills in a fresh GUID. The accessors pass values through copy() in
     * both directions.
     */
    private Optional<CalendarUid> guidHolder = new Optional<CalendarUid>();
    /**
     * Only stored and returned by isForceRecalc/setForceRecalc here.
     */
    private boolean forceRecalc;
    /**
     * Reset to false by the base constructor. Turned on when key byte 52 is written through
     * setValueInternal, but not through setField, which bypasses that path.
     */
    private boolean suppressSplit;
    /**
     * Owning project, used for the calc-mode hooks, for duration conversions and as the calendar
     * fallback; it may be null for assignments built without one.
     */
    private Project parentProject;
    /**
     * Multiplier that is only stored and returned through getWorkScale/setWorkScale in this class.
     */
    private double workScale;
    private Resource resource;
    private Task task;
    /**
     * Internal unique id value; getUniqueIdValue and setUniqueIdValue both pass it through copy().
     */
    private CalendarUid uniqueId = new CalendarUid();
    /**
     * Per-day working-time exceptions added by addWorkingTime. When non-empty,
     * adjustForBaseCalendar wraps the resolved calendar with them.
     */
    private CalendarExceptionCache splitState;
    /**
     * Raw byte blocks paired with the segment builders. A, B and C are nulled whenever the
     * matching builder is replaced, and all four are nulled by invalidateAction; restoreState and
     * setRawTimephasedData are the only places that set them to non-null values.
     */
    private byte[] bitsA;
    private byte[] bitsB;
    private byte[] bitsC;
    private byte[] bitsD;
    /**
     * Created on first access by getBaselines; getBaselineCount reads it without creating it.
     */
    private AssignmentBaselineCollection baselines;
    /**
     * Backing store for every Asn field, typed by the AsnKey key class; getValueInternal falls
     * back to it and putValue writes to it.
     */
    private final TypedKeyStore<Byte> fieldValues = new TypedKeyStore(AsnKey.class);
    /**
     * Cost rate cached by getCostRate. Once non-null it is reused even if START or the resource's
     * rates change, until setCostRate replaces it.
     */
    private Rate rate;
    /**
     * Created on first access by getExtendedAttributes; getExtendedAttributeCount reads it without
     * creating it.
     */
    private ExtendedAttributeCollection extendedAttributes;
    /**
     * Segment builders exposed as StartTimephasedA (startData), B (workData) and C (costData).
     * Their setters also null the matching raw block.
     */
    private CalendarSegmentBuilder startData;
    private CalendarSegmentBuilder workData;
    private CalendarSegmentBuilder costData;
    /**
     * Cached split parts. getSplitPartsLazy and getSplitParts fill it, while getSplitPartsOrCreate
     * computes without caching.
     */
    private SplitPartCollection splitParts;

    private boolean dirty;

    /**
     * Set together with the three builders by setTimephasedSegments and returned unchanged by
     * getExceptionMap.
     */
    private CalendarExceptionMap exceptionMap;

    /**
     * Only read through getCostBytes in this class.
     */
    private byte[] costBytes;
    /**
     * Cached timephased collection. When non-null, it carries invalidateAction as its change
     * listener.
     */
    private TimephasedDataCollection timephasedData;
    /**
     * Installed by setTimephasedData as the change listener of the cached collection. When that
     * collection changes, it discards the raw blocks, the three segment builders and the split
     * state, so later reads treat the edited collection as the source. The cache itself is kept.
     */
    private java.lang.Runnable invalidateAction = new java.lang.Runnable() {
        @Override
        public void run() {
            setBitsA(null);
            setBitsB(null);
            setBitsC(null);
            setBitsD(null);
            setStartTimephasedB(null);
            setStartTimephasedA(null);
            setStartTimephasedC(null);
            setSplitState(null);
        }
    };

    /**
     * Project-only constructor used when no task exists yet: it sets no GUID, task or resource,
     * only the defaults from the base constructor.
     */
    ResourceAssignment(Project project) {
        this();
        setParentProject(project);
    }

    /**
     * Builds an assignment of a resource (which may be null) to a task. The task must be non-null;
     * the parent project is taken from it, and the progress dates are copied from the task
     * according to how far it has progressed.
     */
    ResourceAssignment(Task task, Resource resource) {
        this();
        // Checked before any task data is read, so a null task fails here rather than with a
        // NullPointerException further down.
        if (task == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // A new GUID is generated for each assignment created this way.
        setGuidHolder(new Optional<CalendarUid>(CalendarUid.newGuid().copy()));
        setParentProject(task.getParentProject());
        setTask(task);
        setResource(resource);
        // The leveling delay starts as a zero duration built by the parent project, so it carries
        // the project's duration format.
        setField(Duration.class, Asn.LEVELING_DELAY.Clone(), getParentProject().getDuration(0.0, (byte) 4).Clone());
        // A completed task copies its START, and both STOP and RESUME take the task's STOP date,
        // which marks the assignment as having no remaining portion.
        if (task.isComplete()) {
            setField(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
            setField(DateTimeValue.class, Asn.STOP.Clone(), task.getDateValue(Tsk.STOP).copy());
            setField(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateValue(Tsk.STOP).copy());
        } else {
            setField(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
                setField(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
                setField(DateTimeValue.class, Asn.ACTUAL_START.Clone(), task.getDateValue(Tsk.ACTUAL_START).copy());
                setField(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.ACTUAL_FINISH).copy());
                setField(DateTimeValue.class, Asn.STOP.Clone(), task.getDateValue(Tsk.STOP).copy());
                setField(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateValue(Tsk.RESUME).copy());
            } else {
                // With no progress, STOP and RESUME are set to the same date. If the task's STOP
                // is MIN_VALUE, that date is the task START; otherwise it is the task RESUME. For
                // example, an unstarted task with STOP = MIN_VALUE and START = Monday 08:00 gets
                // STOP = RESUME = Monday 08:00.
                DateTimeValue resumeOrStart = (DateTimeValue.areEqual(task.getDateValue(Tsk.STOP), DateTimeValue.MIN_VALUE)) ? task.getDateValue(Tsk.START).copy() : task.getDateValue(Tsk.RESUME).copy();
                // Actual start and finish are set to MIN_VALUE, which isStarted and isFinished
                // read as "not set".
                setField(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
                setField(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
                setField(DateTimeValue.class, Asn.STOP.Clone(), resumeOrStart.copy());
                setField(DateTimeValue.class, Asn.RESUME.Clone(), resumeOrStart.copy());
            }
        }
        // FINISH is copied from the task in every branch.
        setField(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
    }

    /**
     * Base defaults, applied by every other constructor through this(): contour 0, units and peak
     * units 1.0, fixed rate units true, and the creation time set to now. These writes go through
     * setField, so they never reach the calc-mode hook.
     */
    ResourceAssignment() {
        setField(Integer.class, Asn.WORK_CONTOUR.Clone(), 0);
        setSuppressSplit(false);
        setField(DateTimeValue.class, Asn.CREATED.Clone(), DateTimeValue.now().copy());
        setField(Double.class, Asn.UNITS.Clone(), 1.0);
        setField(Double.class, Asn.PEAK_UNITS.Clone(), 1.0);
        setField(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), true);
    }

    /**
     * Adds this assignment to the task's assignment list and, when a resource is set, to the
     * resource's list. The task must already be set, because getTask() is dereferenced without a
     * check.
     */
    final void registerWithOwners() {
        getTask().getAssignments().attach(this);
        Resource resource = getResource();
        if (resource != null) {
            resource.getAssignments().attach(this);
        }
    }

    /**
     * Appends the timephased entries of each baseline that has any; baselines without timephased
     * data are skipped.
     */
    private void addBaselineTimephasedData(TimephasedDataCollection collection) {
        for (int i = 0; i < getBaselineCount(); i++) {
            if (getBaselines().getItem(i).getTimephasedData() != null) {
                collection.copyFrom(getBaselines().getItem(i).getTimephasedData());
            }
        }
    }

    /**
     * Records a day's working times as a split-state exception, creating the cache on first use.
     * It then clears the cached calendar so that the next getCalendarOrDefault resolves it again
     * and wraps it with the new exception.
     */
    final void addWorkingTime(DateTimeValue start, WorkingTimeCollection collection) {
        if (getSplitState() == null) {
            setSplitState(new CalendarExceptionCache());
        }
        getSplitState().setDayWorkingTimes(start.copy(), collection);
        setCalendarInternal((Calendar) null);
    }

    /**
     * Computes a fresh split collection on every call; caching is left to the callers that want
     * it.
     */
    private SplitPartCollection createSplitParts() {
        return new AssignmentSplitCalculator(this).getSplits();
    }

    /**
     * Fills a collection either by expanding the existing segment builders (when B or A is set) or
     * by computing entries from dates and work. With allBaselines true, every baseline's entries
     * are appended afterwards.
     */
    final void fillTimephasedData(TimephasedDataCollection collection, boolean allBaselines) {
        if (hasAnyTimephasedData()) {
            appendTimephasedSplits(collection);
        } else {
            addComputedTimephased(collection);
        }
        if (allBaselines) {
            addBaselineTimephasedData(collection);
        }
    }

    /**
     * Clears the recorded progress: actual dates become MIN_VALUE, the actual work and overtime
     * durations become project-zero durations, the two actual costs are replaced with new
     * CostValue objects, and ACWP, BCWP and percent complete become 0.
     */
    final void resetActualValues() {
        setField(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
        setField(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
        setField(Duration.class, Asn.ACTUAL_WORK.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
        setField(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
        setField(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
        setField(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
        setField(CostValue.class, Asn.ACTUAL_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
        setField(Double.class, Asn.ACWP.Clone(), 0.0);
        setField(Double.class, Asn.BCWP.Clone(), 0.0);
        setField(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
    }

    /**
     * Removes the assignment from its task and resource, then recalculates the task. The task must
     * be set; it is read before anything else and dereferenced without a check.
     */
    public final void delete() {
        Task task = getTask();
        Resource resource = getResource();
        // The task's work handler is given the assignment while it is still in the task's
        // assignment list, before the removals below.
        task.createWorkHandler().registerAssignment(this);
        task.getAssignments().removeAssignment(this);
        if (resource != null) {
            resource.getAssignments().removeAssignment(this);
        }
        // Work and costs are recomputed and rolled up for every task type except type code 2.
        if (task.get(Tsk.TYPE.Clone()).intValue() != 2) {
            TaskCalculator.recalculateWork(task);
            TaskCalculator.rollUpCosts(task);
        }
        // References are cleared last, after the recalculation has run. After delete, getTask()
        // returns null, so methods that dereference the task, such as delete or
        // registerWithOwners, would throw if called again.
        setTask(null);
        setResource(null);
    }

    /**
     * Two assignments are equal when their tasks match (compared with Objects.equals, so two null
     * tasks match) and either both have no resource or their resources are equal. For example,
     * same task and both resources null gives true; same task with one resource null gives false.
     */
    public final boolean equals(ResourceAssignment resourceAssignment) {
        if (resourceAssignment == null)
            return false;
        Resource resource = getResource();
        Resource thatRes = resourceAssignment.getResource();
        if (resource == null && thatRes != null)
            return false;
        if (resource != null && thatRes == null)
            return false;
        if (thatRes != null)
            return thatRes.equals(resource) && java.util.Objects.equals(getTask(), resourceAssignment.getTask());
        else
            return java.util.Objects.equals(getTask(), resourceAssignment.getTask());
    }

    /**
     * Routes through the typed overload. The argument is cast with TypeUtil.as, and a null result
     * makes the typed overload return false.
     */
    @Override
    public boolean equals(Object obj) {
        return this.equals(TypeUtil.<ResourceAssignment>as(obj, ResourceAssignment.class));
    }

    /**
     * For type 81, gathers the type 1 and type 2 entries lying wholly inside [start, finish] and
     * relabels copies of them as 81. Other types are filtered with TimephasedDataCondition. For
     * example, with a range of 08:00–18:00 on one day, an entry 09:00–17:00 is kept, while an
     * entry 07:00–17:00 is dropped because it starts before the range.
     */
    private ItemList<TimephasedData> selectTimephased(TimephasedDataCollection collection, DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        ItemList<TimephasedData> result = new ItemList<TimephasedData>();
        if (timephasedType == 81) {
            Iterator iter = collection.iterator();
            try {
                while (iter.hasNext()) {
                    TimephasedData td = (TimephasedData) iter.next();
                    if (((td.getTimephasedDataType() == 1) || (td.getTimephasedDataType() == 2)) && !DateTimeValue.lessThan(td.getStartRaw(), start) && !DateTimeValue.greaterThan(td.getFinishRaw(), finish))
                        result.addItem(TimephasedData.copyOf(td, (byte) 81));
                }
            } finally {
                // The iterator is disposed in finally, so a closable iterator is released even if
                // copying throws.
                if (TypeUtil.isInstance(iter, ClosableIterator.class))
                    ((ClosableIterator) iter).dispose();
            }
        } else result = CollectionUtil.filterByCondition(collection, new TimephasedDataCondition(timephasedType, start.copy(), finish.copy()));
        return result;
    }

    /**
     * Computes entries from the work totals instead of stored data. Total work, actual work and
     * remaining work are read once, and each case hands one of them to TimephasedWorkCalculator
     * along with the range.
     */
    private IGenericCollection<TimephasedData> computeTimephased(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        ValueAccumulator work = getWorkForDuration().getTimeSpanValue().copy();
        ValueAccumulator actualWork = getActualWorkValue().getTimeSpanValue().copy();
        ValueAccumulator remWork = getRemainingWorkValue().getTimeSpanValue().copy();
        switch (timephasedType) {
            case 1: {
                // For a material resource (resource type code 0), the spread amount is the UNITS
                // value read as minutes rather than the remaining work; for example, units 3.0
                // spread 3 minutes.
                ValueAccumulator remWorkOrUnits = isMaterialResource() ? ValueAccumulator.fromMinutes(this.get(Asn.UNITS).doubleValue()) : remWork.copy();
                // The spread never starts before RESUME: a requested start earlier than RESUME is
                // moved up to RESUME.
                DateTimeValue startDate = DateTimeValue.lessThan(start, getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy()) ? getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy() : start.copy();
                Task task = getTask();
                // When the task duration is elapsed, the work is spread from the start date
                // without the finish bound.
                if (task != null && task.get(Tsk.DURATION).isElapsed()) {
                    return TimephasedWorkCalculator.getTimephasedWorkFromStart(this, startDate.copy(), remWorkOrUnits.copy(), timephasedType);
                }
                return TimephasedWorkCalculator.getTimephasedWorkBetween(this, startDate.copy(), finish.copy(), remWorkOrUnits.copy(), timephasedType);
            }
            case 2:
                return TimephasedWorkCalculator.getTimephasedWorkBetween(this, start.copy(), finish.copy(), actualWork.copy(), timephasedType);

            case 3:
                return TimephasedWorkCalculator.getActualTimephasedWork(this, start.copy(), this.get(Asn.ACTUAL_OVERTIME_WORK).getTimeSpanValue(), timephasedType, false);

            case 6:
                return TimephasedWorkCalculator.getTimephasedWork(this, start.copy(), finish.copy(), actualWork.copy(), timephasedType);

            case 81:
                return TimephasedWorkCalculator.getTimephasedWorkBetween(this, start.copy(), finish.copy(), work.copy(), (byte) 81);

            case 82:
                return TimephasedWorkCalculator.getTimephasedWork(this, start.copy(), finish.copy(), work.copy(), (byte) 82);

            // Unlisted types are taken from the full cached collection, which getTimephasedData
            // builds first if it is absent.
            default:
                return getTimephasedData().selectRange(timephasedType, start.copy(), finish.copy());
        }
    }

    /**
     * Expands the builder that belongs to the requested type into result, with the range limited
     * by propagateSegments. Types 1, 2 and 3 use builders B, A and C. Type 81 combines B and then
     * A, relabelling every entry as 81. Type 82 runs A and then B through appendRateSegments.
     * Other types add nothing.
     */
    private void collectTimephased(DateTimeValue start, DateTimeValue finish, byte timephasedType, ItemList<TimephasedData> result) {

        CalendarSegmentBuilder dataSet;
        PeriodDelegate periodDelegate;
        switch (timephasedType) {
            case 1:
                dataSet = getStartTimephasedB();
                // Each case builds its own PeriodDelegate that routes apply back to this
                // assignment; for types 1 to 81 it expands work with collectSegments.
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 1, result);
                break;
            case 2:
                dataSet = getStartTimephasedA();
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 2, result);
                break;
            case 3:
                dataSet = getStartTimephasedC();
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 3, result);
                break;
            case 81:
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };

                // A scratch list reused for both builders. It is cleared between the two passes so
                // that each batch is relabelled and copied into result only once.
                ItemList<TimephasedData> splittedAndCompleted = new ItemList<TimephasedData>();
                dataSet = getStartTimephasedB();
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 2, splittedAndCompleted);
                Iterator iter = splittedAndCompleted.iterator();
                try {
                    while (iter.hasNext()) {
                        result.addItem(TimephasedData.copyOf((TimephasedData) iter.next(), (byte) 81));
                    }
                } finally {
                    if (TypeUtil.isInstance(iter, ClosableIterator.class))
                        ((ClosableIterator) iter).dispose();
                }
                splittedAndCompleted.clear();
                dataSet = getStartTimephasedA();
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 1, splittedAndCompleted);
                iter = splittedAndCompleted.iterator();
                try {
                    while (iter.hasNext()) {
                        result.addItem(TimephasedData.copyOf((TimephasedData) iter.next(), (byte) 81));
                    }
                } finally {
                    if (TypeUtil.isInstance(iter, ClosableIterator.class))
                        ((ClosableIterator) iter).dispose();
                }
                break;
            case 82:
                // For type 82, the delegate produces cost entries through appendRateSegments
                // rather than work entries.
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.appendRateSegments(rangeSegmentList, timephase, data);
                    }
                };
                dataSet = getStartTimephasedA();
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 82, result);
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public void apply(CalendarSegmentBuilder rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.appendRateSegments(rangeSegmentList, timephase, data);
                    }
                };
                dataSet = getStartTimephasedB();
                propagateSegments(dataSet, start.copy(), finish.copy(), periodDelegate, (byte) 82, result);
                break;
            default:
                break;
        }
    }

    /**
     * Reads a field through its key mapping: the raw value from getValueInternal is converted with
     * toJavaValue.
     */
    @Override
    public final <T> T get(final Key<T, Byte> key) {
        ValueKeyMapping mapping = key.getMapping();
        return (T) mapping.toJavaValue(getValueInternal(mapping));
    }

    @Override
    final <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> key) {
        if (key.getKey().byteValue() == 2) {
            return (T) getTask();
        }
        if (key.getKey().byteValue() == 3) {
            return (T) getResource();
        }
        // A one-element array serves as the out-parameter, so invokeProjectHook can return both a
        // handled flag and a value.
        Object[] res = new Object[]{null};
        boolean invoked = invokeProjectHook(key.getKey().byteValue(), res);
        Object v = res[0];
        if (invoked) {
            return (T) v;
        }
        return fieldValues.getValue(key);
    }

    @EntityFieldAttribute
    public final double getACWP() {
        return (Double) getTypedAttribute(Double.class, Asn.ACWP.Clone());
    }

    @EntityFieldAttribute
    public final void setACWP(double value) {
        setField(Double.class, Asn.ACWP.Clone(), value);
    }

    /**
     * Represents the actual cost of work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final BigDecimal getActualCost() {
        return getActualCostValue().toBigDecimal();
    }

    /**
     * Represents the actual cost of work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final void setActualCost(BigDecimal value) {
        setActualCostValue(CostValue.fromBigDecimal(value));
    }

    /**
     * Internal form of the actual cost. The public BigDecimal accessors convert to and from it,
     * and its setter stores value.copy().
     */
    CostValue getActualCostValue() {
        return getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone());
    }

    void setActualCostValue(CostValue value) {
        setField(CostValue.class, Asn.ACTUAL_COST.Clone(), value.copy());
    }

    /**
     * Represents the actual finish date for the assignment.
     */

    @EntityFieldAttribute
    public final Date getActualFinish() {
        return DateTimeValue.toDate(getActualFinishValue());
    }

    /**
     * Represents the actual finish date for the assignment.
     */

    @EntityFieldAttribute
    public final void setActualFinish(Date value) {
        setActualFinishValue(DateTimeValue.fromDate(value));
    }

    /**
     * Internal forms of the date fields keep DateTimeValue. The public Date accessors convert
     * through DateTimeValue.toDate and fromDate.
     */
    DateTimeValue getActualFinishValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone());
    }

    void setActualFinishValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), value.copy());
    }

    /**
     * Represents the actual cost of overtime work that was scheduled to be performed on a task up to the status date.
     */

    @EntityFieldAttribute
    public final BigDecimal getActualOvertimeCost() {
        return getActualOvertimeCostValue().toBigDecimal();
    }

    /**
     * Represents the actual cost of overtime work that was scheduled to be performed on a task up to the status date.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeCost(BigDecimal value) {
        setActualOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone());
    }

    void setActualOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents actual overtime work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final Duration getActualOvertimeWork() {
        return getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone());
    }

    /**
     * Represents actual overtime work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeWork(Duration value) {
        setField(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final Duration getActualOvertimeWorkProtected() {
        return getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeWorkProtected(Duration value) {
        setField(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), value.Clone());
    }

    /**
     * Represents the actual start date for the assignment.
     */

    @EntityFieldAttribute
    public final Date getActualStart() {
        return DateTimeValue.toDate(getActualStartValue());
    }

    /**
     * Represents the actual start date for the assignment.
     */

    @EntityFieldAttribute
    public final void setActualStart(Date value) {
        setActualStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getActualStartValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone());
    }

    void setActualStartValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.ACTUAL_START.Clone(), value.copy());
    }

    /**
     * Represents the actual work done by the assignment resource or resources.
     */

    @EntityFieldAttribute
    public final Duration getActualWork() {
        return getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone());
    }

    /**
     * Represents the actual work done by the assignment resource or resources.
     */

    @EntityFieldAttribute
    public final void setActualWork(Duration value) {
        setField(Duration.class, Asn.ACTUAL_WORK.Clone(), value.Clone());
    }

    /**
     * Builds a cursor over the type 2 work. It walks builder A directly when present; otherwise it
     * filters the timephased collection to type 2 entries and walks them with the assignment
     * calendar.
     */
    final TaskScheduleInfo getWorkSplitCollection() {
        if (getStartTimephasedA() != null) {
            return new RangeCursor(getStartTimephasedA());
        }
        // The filter is lazy, but getTimephasedData() may build and cache the whole collection
        // before it is applied.
        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData timephasedData) {
                return timephasedData.getTimephasedDataType() == 2;
            }
        });


        return new TimephasedDataIterator2(getCalendarOrDefault(), iterable.iterator());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final Duration getActualWorkProtected() {
        return getTypedAttribute(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final void setActualWorkProtected(Duration value) {
        setField(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), value.Clone());
    }

    /**
     * Returns ACTUAL_WORK, except when there is no resource and WORK is zero. In that case it
     * starts from the project's zero duration and, with a task present, copies the task's
     * ACTUAL_DURATION if the task's work is zero, or the task's ACTUAL_WORK otherwise. For
     * example, a resourceless assignment on a task with zero work and 2 days of actual duration
     * yields that 2-day value.
     */
    private Duration getActualWorkValue() {
        Duration actual = ((Duration) getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone())).Clone();
        if (getResource() == null && ValueAccumulator.areEqual(((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Task task = getTask();
            // Resetting to zero first makes the no-task case return zero instead of the stored
            // ACTUAL_WORK.
            getParentProject().getDurationZero().CloneTo(actual);
            if (task != null) {
                task.get((task.get(Tsk.WORK.Clone()).isZero()) ? Tsk.ACTUAL_DURATION.Clone() : Tsk.ACTUAL_WORK.Clone()).CloneTo(actual);
            }
        }
        return actual;
    }


    /**
     * Resolves the calendar on first use from the parent project. Because resolveCalendar falls
     * back to a standard calendar, a calendar is normally set after the first call.
     */
    final Calendar getCalendarOrDefault() {
        if (calendar == null) {
            resolveCalendar(getParentProject());
        }
        return calendar;
    }


    /**
     * Null clears the cache so that the next read resolves the calendar again. A non-null calendar
     * passes through adjustForBaseCalendar, which may wrap it with split-state exceptions.
     */
    final void setCalendarInternal(Calendar value) {
        if (value == null) {
            calendar = null;
        } else calendar = adjustForBaseCalendar(value);
    }


    /**
     * Represents the user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final String getAssignmentOwner() {
        return getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER.Clone());
    }

    /**
     * Represents the user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final void setAssignmentOwner(String value) {
        setField(String.class, Asn.ASSIGNMENT_OWNER.Clone(), value);
    }

    /**
     * Unique identifier of the resource user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final String getAssignmentOwnerGuid() {
        return getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone());
    }

    /**
     * Unique identifier of the resource user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final void setAssignmentOwnerGuid(String value) {
        setField(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getBCWP() {
        return (Double) getTypedAttribute(Double.class, Asn.BCWP.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWP(double value) {
        setField(Double.class, Asn.BCWP.Clone(), value);
    }

    /**
     * Represents the budgeted cost of work scheduled to be performed on the task represented in the assignment,
     * including all overtime work performed on all dates the task is scheduled to be worked by the resource assigned.
     */

    @EntityFieldAttribute
    public final double getBCWS() {
        return (Double) getTypedAttribute(Double.class, Asn.BCWS.Clone());
    }

    /**
     * Represents the budgeted cost of work scheduled to be performed on the task represented in the assignment,
     * including all overtime work performed on all dates the task is scheduled to be worked by the resource assigned.
     */

    @EntityFieldAttribute
    public final void setBCWS(double value) {
        setField(Double.class, Asn.BCWS.Clone(), value);
    }

    /**
     * Counts baselines without creating the collection, so it returns 0 when none were ever
     * requested.
     */
    final int getBaselineCount() {
        return baselines == null ? 0 : baselines.size();
    }

    /**
     * Represents assignment baseline.
     */

    public final AssignmentBaselineCollection getBaselines() {
        AssignmentBaselineCollection current = baselines;
        if (current == null) {
            AssignmentBaselineCollection collection = new AssignmentBaselineCollection(this);
            current = collection;
            baselines = collection;

        }
        return current;
    }


    /**
     * Accepts null, in which case the next getBaselines call creates a new empty collection.
     */
    final void setBaselines(AssignmentBaselineCollection value) {
        baselines = value;
    }

    /**
     * Represents the type of assignment—proposed or committed.
     */

    @EntityFieldAttribute
    public final int getBookingType() {
        return (Integer) getTypedAttribute(Integer.class, Asn.BOOKING_TYPE.Clone());
    }

    /**
     * Represents the type of assignment—proposed or committed.
     */

    @EntityFieldAttribute
    public final void setBookingType(int value) {
        setField(Integer.class, Asn.BOOKING_TYPE.Clone(), value);
    }

    /**
     * Represents the budgeted cost of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final BigDecimal getBudgetCost() {
        return getBudgetCostValue().toBigDecimal();
    }

    /**
     * Represents the budgeted cost of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setBudgetCost(BigDecimal value) {
        setBudgetCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getBudgetCostValue() {
        return getTypedAttribute(CostValue.class, Asn.BUDGET_COST.Clone());
    }

    void setBudgetCostValue(CostValue value) {
        setField(CostValue.class, Asn.BUDGET_COST.Clone(), value.copy());
    }

    /**
     * Represents the budgeted work of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final Duration getBudgetWork() {
        return getTypedAttribute(Duration.class, Asn.BUDGET_WORK.Clone());
    }

    /**
     * Represents the budgeted work of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setBudgetWork(Duration value) {
        setField(Duration.class, Asn.BUDGET_WORK.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final double getCV() {
        return (Double) getTypedAttribute(Double.class, Asn.CV.Clone());
    }

    @EntityFieldAttribute
    public final void setCV(double value) {
        setField(Double.class, Asn.CV.Clone(), value);
    }

    /**
     * Returns the cached split parts, or computes new ones without storing them, so repeated calls
     * on an empty cache compute again each time.
     */
    final SplitPartCollection getSplitPartsOrCreate() {
        SplitPartCollection parts = splitParts;
        if (parts == null) {
            return createSplitParts();
        } else {
            return parts;
        }
    }

    /**
     * Clears the out slot, then asks the project's calc mode to supply the field. Without a parent
     * project it returns false and the stored value is used.
     */
    final boolean invokeProjectHook(final byte valueType, Object[] obj) {
        obj[0] = null;
        return getParentProject() != null && getParentProject().getCalcMode().getAssignmentField(this, valueType, obj);
    }

    /**
     * Fills two one-element out arrays. The task calendar is the task's CALENDAR field; if that is
     * missing, the resource-side calendar is used, then the project calendar. The resource
     * calendar is getEffectiveCalendar, falling back to the task calendar. For example, a task
     * without a calendar and a resource calendar R produces R in both slots.
     */
    final void resolveCalendars(Calendar[] taskCalendarOut, Calendar[] resourceCalendarOut) {
        Task task = getTask();
        taskCalendarOut[0] = (task == null) ? null : task.get(Tsk.CALENDAR.Clone());
        resourceCalendarOut[0] = getEffectiveCalendar();
        if (taskCalendarOut[0] == null) {

            Calendar cal = resourceCalendarOut[0];
            if (cal == null) cal = (task == null) ? null : task.getParentProject().get(Prj.CALENDAR.Clone());
            taskCalendarOut[0] = cal;
        }
        if (resourceCalendarOut[0] == null)
            resourceCalendarOut[0] = taskCalendarOut[0];
    }

    /**
     * Indicates whether the assignment has been confirmed.
     */

    @EntityFieldAttribute
    public final boolean getConfirmed() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.CONFIRMED.Clone());
    }

    /**
     * Indicates whether the assignment has been confirmed.
     */

    @EntityFieldAttribute
    public final void setConfirmed(boolean value) {
        setField(Boolean.class, Asn.CONFIRMED.Clone(), value);
    }

    /**
     * Returns WORK, or the task DURATION for tasks that report isManualOutsideCalendar. The task
     * must be set.
     */
    final Duration getWorkOrTaskDuration() {
        Duration work = ((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).Clone();
        if (getTask().isManualOutsideCalendar()) {
            getTask().get(Tsk.DURATION.Clone()).CloneTo(work);
        }
        return work;
    }


    /**
     * Represents the total cost of the assignment.
     */

    @EntityFieldAttribute
    public final BigDecimal getCost() {
        return getCostValue().toBigDecimal();
    }

    /**
     * Represents the total cost of the assignment.
     */

    @EntityFieldAttribute
    public final void setCost(BigDecimal value) {
        setCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getCostValue() {
        return getTypedAttribute(CostValue.class, Asn.COST.Clone());
    }

    void setCostValue(CostValue value) {
        setField(CostValue.class, Asn.COST.Clone(), value.copy());
    }

    /**
     * Represents the cost rate table used by the assignment.
     */

    @EntityFieldAttribute
    public final int getCostRateTableType() {
        return (Integer) getTypedAttribute(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone());
    }

    /**
     * Represents the cost rate table used by the assignment.
     */

    @EntityFieldAttribute
    public final void setCostRateTableType(int value) {
        setField(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getCostVariance() {
        return (Double) getTypedAttribute(Double.class, Asn.COST_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setCostVariance(double value) {
        setField(Double.class, Asn.COST_VARIANCE.Clone(), value);
    }

    /**
     * Represents the date and time when the assignment was created.
     */

    @EntityFieldAttribute
    public final Date getCreated() {
        return DateTimeValue.toDate(getCreatedValue());
    }

    /**
     * Represents the date and time when the assignment was created.
     */

    @EntityFieldAttribute
    public final void setCreated(Date value) {
        setCreatedValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCreatedValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone());
    }

    void setCreatedValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.CREATED.Clone(), value.copy());
    }

    /**
     * Looks up the cost rate once and caches it. The lookup tries, in order: the rate applicable
     * to the cost rate table type at START, then the latest rate of that type, then the resource's
     * rate at index 0. Without a resource, it returns whatever is cached, which may be null.
     */
    final Rate getCostRate() {
        Resource resource = getResource();
        if (rate != null || resource == null) {
            return rate;
        }
        rate = Rate.findApplicableRate(resource.getRates(), ((Integer) getTypedAttribute(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(), getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
        if (rate == null) {
            rate = resource.getRates().getLatestRateOfType(getCostRateTableType());
        }
        if (rate == null) {
            rate = Rate.loadFromResource(getResource().getRates(), 0);
        }
        return rate;
    }

    /**
     * Replacing or nulling the cached rate is the only way to make getCostRate look the rate up
     * again.
     */
    final void setCostRate(Rate value) {
        rate = value;

    }

    /**
     * Represents the time that the assignment is scheduled to be delayed from the start of the task.
     */

    @EntityFieldAttribute
    public final Duration getDelay() {
        return getTypedAttribute(Duration.class, Asn.DELAY.Clone());
    }

    /**
     * Represents the time that the assignment is scheduled to be delayed from the start of the task.
     */

    @EntityFieldAttribute
    public final void setDelay(Duration value) {
        setField(Duration.class, Asn.DELAY.Clone(), value.Clone());
    }

    /**
     * Represents a collection of user-defined attributes for the assignment.
     */

    @Override
    public final ExtendedAttributeCollection getExtendedAttributes() {
        // Creates the collection on first access and keeps it.
        ExtendedAttributeCollection attributes = extendedAttributes;
        return (attributes != null) ? attributes : (extendedAttributes = new ExtendedAttributeCollection(this));
    }


    public final void setExtendedAttributes(ExtendedAttributeCollection value) {
        extendedAttributes = value;
    }

    /**
     * Counts attributes without creating the collection.
     */
    final int getExtendedAttributeCount() {
        return extendedAttributes == null ? 0 : extendedAttributes.size();
    }

    /**
     * Represents the scheduled finish date for the assignment.
     */

    @EntityFieldAttribute
    public final Date getFinish() {
        return DateTimeValue.toDate(getFinishValue());
    }

    /**
     * Represents the scheduled finish date for the assignment.
     */

    @EntityFieldAttribute
    public final void setFinish(Date value) {
        setFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getFinishValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone());
    }

    void setFinishValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.FINISH.Clone(), value.copy());
    }

    @EntityFieldAttribute
    public final Duration getFinishVariance() {
        return getTypedAttribute(Duration.class, Asn.FINISH_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setFinishVariance(Duration value) {
        setField(Duration.class, Asn.FINISH_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Indicates whether the assigned material resource has constant assignment resource units.
     */

    @EntityFieldAttribute
    public final boolean getFixedMaterial() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.FIXED_MATERIAL.Clone());
    }

    /**
     * Indicates whether the assigned material resource has constant assignment resource units.
     */

    @EntityFieldAttribute
    public final void setFixedMaterial(boolean value) {
        setField(Boolean.class, Asn.FIXED_MATERIAL.Clone(), value);
    }

    /**
     * Represents a GUID identifying the assignment.
     */

    public final UUID getGuid() {
        // The GUID holder is unwrapped and converted to a UUID; the stored value itself is a
        // CalendarUid.
        return CalendarUid.toUuid((CalendarUid) Optional.unwrap(getGuidHolder()));
    }

    /**
     * Represents a GUID identifying the assignment.
     */

    public final void setGuid(UUID value) {
        // Stores the converted identifier wrapped in Optional.of, so a GUID set here replaces any
        // generated one.
        setGuidHolder(Optional.of(CalendarUid.fromUuid(value)));
    }

    Optional<CalendarUid> getGuidHolder() {
        return guidHolder.copy();
    }

    void setGuidHolder(Optional<CalendarUid> value) {
        guidHolder = value.copy();
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlink() {
        return getTypedAttribute(String.class, Asn.HYPERLINK.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlink(String value) {
        setField(String.class, Asn.HYPERLINK.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkAddress() {
        return getTypedAttribute(String.class, Asn.HYPERLINK_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkAddress(String value) {
        setField(String.class, Asn.HYPERLINK_ADDRESS.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkSubAddress() {
        return getTypedAttribute(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkSubAddress(String value) {
        setField(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone(), value);
    }

    /**
     * Returns a collection of items associated with this element.
     */

    @Override
    public final Iterable<ProjectNode> getItems() {
        // An assignment has no child nodes: it always returns an empty sequence, matching
        // hasChildren returning false.
        return ArrayHelper.asList(new ProjectNode[0]);
    }

    /**
     * Indicates if the resource assignment has a delay for leveling.
     */

    @EntityFieldAttribute
    public final Duration getLevelingDelay() {
        return getTypedAttribute(Duration.class, Asn.LEVELING_DELAY.Clone());
    }

    /**
     * Indicates if the resource assignment has a delay for leveling.
     */

    @EntityFieldAttribute
    public final void setLevelingDelay(Duration value) {
        setField(Duration.class, Asn.LEVELING_DELAY.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final boolean getLinkedFields() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.LINKED_FIELDS.Clone());
    }

    @EntityFieldAttribute
    public final void setLinkedFields(boolean value) {
        setField(Boolean.class, Asn.LINKED_FIELDS.Clone(), value);
    }

    /**
     * Divides the assignment's work (getWorkForDuration) by the calendar working time between
     * START and FINISH, using DurationFormat.divide. For example, 16 hours of work over 8 working
     * hours gives 2.0.
     */
    final double getSchedulingVariance() {
        ValueAccumulator calendarWork = getCalendarOrDefault().getWorkTimeBetween(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()).copy();
        return DurationFormat.divide(getWorkForDuration().Clone().getTimeSpanValue().copy(), calendarWork.copy());
    }

    /**
     * Packs the calendar working time between START and FINISH, the START date, the work and the
     * same ratio as getSchedulingVariance into one OriginWeight.
     */
    final OriginWeight getTimephasedStats() {
        ValueAccumulator calendarWork = getCalendarOrDefault().getWorkTimeBetween(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()).copy();
        Duration work = getWorkForDuration().Clone();
        double peak = DurationFormat.divide(work.getTimeSpanValue().copy(), calendarWork.copy());
        return new OriginWeight(calendarWork.copy(), getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), work.getTimeSpanValue().copy(), peak);
    }


    /**
     * Indicates whether the assignment is a milestone.
     */

    @EntityFieldAttribute
    public final boolean getMilestone() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.MILESTONE.Clone());
    }

    /**
     * Indicates whether the assignment is a milestone.
     */

    @EntityFieldAttribute
    public final void setMilestone(boolean value) {
        setField(Boolean.class, Asn.MILESTONE.Clone(), value);
    }

    /**
     * Represents notes attached to the assignment, in RTF format.
     */

    @Override
    @EntityFieldAttribute
    public final String getNotesRTF() {
        return getTypedAttribute(String.class, Asn.NOTES_RTF.Clone());
    }

    /**
     * Represents notes attached to the assignment, in RTF format.
     */

    @EntityFieldAttribute
    public final void setNotesRTF(String value) {
        setField(String.class, Asn.NOTES_RTF.Clone(), value);
    }

    /**
     * Represents notes attached to the assignment, in text format.
     */

    @EntityFieldAttribute
    public final String getNotesText() {
        return getTypedAttribute(String.class, Asn.NOTES_TEXT.Clone());
    }

    /**
     * Represents notes attached to the assignment, in text format.
     */

    @EntityFieldAttribute
    public final void setNotesText(String value) {
        setField(String.class, Asn.NOTES_TEXT.Clone(), value);
    }

    /**
     * Returns a value indicating whether the resource is allocated beyond its availability for the work time interval
     * during this assignment.
     */

    @EntityFieldAttribute
    public final boolean getOverallocated() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.OVERALLOCATED.Clone());
    }

    /**
     * Returns a value indicating whether the resource is allocated beyond its availability for the work time interval
     * during this assignment.
     */

    @EntityFieldAttribute
    public final void setOverallocated(boolean value) {
        setField(Boolean.class, Asn.OVERALLOCATED.Clone(), value);
    }

    /**
     * Represents the portion of an assignment's cost that has been incurred during overtime work.
     */

    @EntityFieldAttribute
    public final BigDecimal getOvertimeCost() {
        return getOvertimeCostValue().toBigDecimal();
    }

    /**
     * Represents the portion of an assignment's cost that has been incurred during overtime work.
     */

    @EntityFieldAttribute
    public final void setOvertimeCost(BigDecimal value) {
        setOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Asn.OVERTIME_COST.Clone());
    }

    void setOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Asn.OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents the portion of an assignment's workload that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final Duration getOvertimeWork() {
        return getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone());
    }

    /**
     * Represents the portion of an assignment's workload that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final void setOvertimeWork(Duration value) {
        setField(Duration.class, Asn.OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Gets project which contains this node.
     */

    @Override
    public final Project getParentProject() {
        return parentProject;
    }

    /**
     * Only stores the reference; callers must set it before any method that uses getParentProject
     * without a null check, such as resetActualValues or computeDuration.
     */
    final void setParentProject(Project value) {
        parentProject = value;
    }

    /**
     * Represents the peak assignment units for the assignment.
     * The peak units represent the highest percentage of the resource's maximum units for this assignment.
     */

    @EntityFieldAttribute
    public final double getPeakUnits() {
        return (Double) getTypedAttribute(Double.class, Asn.PEAK_UNITS.Clone());
    }

    /**
     * Represents the peak assignment units for the assignment.
     * The peak units represent the highest percentage of the resource's maximum units for this assignment.
     */

    @EntityFieldAttribute
    public final void setPeakUnits(double value) {
        setField(Double.class, Asn.PEAK_UNITS.Clone(), value);
    }

    /**
     * Represents the percentage of the assignment that has been completed.
     */

    @EntityFieldAttribute
    public final int getPercentWorkComplete() {
        return (Integer) getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone());
    }

    /**
     * Represents the percentage of the assignment that has been completed.
     */

    @EntityFieldAttribute
    public final void setPercentWorkComplete(int value) {
        setField(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), value);
    }

    /**
     * Plain stored multiplier with no side effects.
     */
    final double getWorkScale() {
        return workScale;
    }

    final void setWorkScale(double value) {
        workScale = value;

    }

    @EntityFieldAttribute
    public final int getRateScale() {
        return (Integer) getTypedAttribute(Integer.class, Asn.RATE_SCALE.Clone());
    }

    @EntityFieldAttribute
    public final void setRateScale(int value) {
        setField(Integer.class, Asn.RATE_SCALE.Clone(), value);
    }

    /**
     * Represents the regular work scheduled for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getRegularWork() {
        return getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone());
    }

    /**
     * Represents the regular work scheduled for the assignment.
     */

    @EntityFieldAttribute
    public final void setRegularWork(Duration value) {
        setField(Duration.class, Asn.REGULAR_WORK.Clone(), value.Clone());
    }

    /**
     * Represents the cost of the portion of the assignment and its work that is remaining.
     */

    @EntityFieldAttribute
    public final BigDecimal getRemainingCost() {
        return getRemainingCostValue().toBigDecimal();
    }

    /**
     * Represents the cost of the portion of the assignment and its work that is remaining.
     */

    @EntityFieldAttribute
    public final void setRemainingCost(BigDecimal value) {
        setRemainingCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingCostValue() {
        return getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone());
    }

    void setRemainingCostValue(CostValue value) {
        setField(CostValue.class, Asn.REMAINING_COST.Clone(), value.copy());
    }

    /**
     * Represents the cost of the overtime work that is remaining.
     */

    @EntityFieldAttribute
    public final BigDecimal getRemainingOvertimeCost() {
        return getRemainingOvertimeCostValue().toBigDecimal();
    }

    /**
     * Represents the cost of the overtime work that is remaining.
     */

    @EntityFieldAttribute
    public final void setRemainingOvertimeCost(BigDecimal value) {
        setRemainingOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingOvertimeCostValue() {
        return getTypedAttribute(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone());
    }

    void setRemainingOvertimeCostValue(CostValue value) {
        setField(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents the portion of an assignment's remaining work that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final Duration getRemainingOvertimeWork() {
        return getTypedAttribute(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone());
    }

    /**
     * Represents the portion of an assignment's remaining work that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final void setRemainingOvertimeWork(Duration value) {
        setField(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Represents the amount of remaining work for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getRemainingWork() {
        return getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone());
    }

    /**
     * Represents the amount of remaining work for the assignment.
     */

    @EntityFieldAttribute
    public final void setRemainingWork(Duration value) {
        setField(Duration.class, Asn.REMAINING_WORK.Clone(), value.Clone());
    }

    /**
     * Counterpart of getWorkSplitCollection for type 1: it walks builder B when present, or the
     * type 1 entries of the timephased collection otherwise.
     */
    final TaskScheduleInfo getTimephasedWorkSplit() {
        if (getStartTimephasedB() != null)
            return new RangeCursor(getStartTimephasedB());
        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData timephasedData) {
                return timephasedData.getTimephasedDataType() == 1;
            }
        });


        return new TimephasedDataIterator2(getCalendarOrDefault(), iterable.iterator());
    }

    /**
     * Returns REMAINING_WORK, except when there is no resource and WORK is zero. In that case it
     * starts from the project's zero duration and, with a task present, copies the task's
     * REMAINING_DURATION if the task's work is zero, or the task's REMAINING_WORK otherwise.
     */
    private Duration getRemainingWorkValue() {
        Duration remWork = ((Duration) getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone())).Clone();
        if (getResource() == null && ((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).isZero()) {
            Task task = getTask();
            getParentProject().getDurationZero().CloneTo(remWork);
            if (task != null) {
                task.get((task.get(Tsk.WORK.Clone()).isZero()) ? Tsk.REMAINING_DURATION.Clone() : Tsk.REMAINING_WORK.Clone()).CloneTo(remWork);
            }
        }
        return remWork;
    }

    /**
     * Gets the parent resource.
     */

    public final Resource getResource() {
        return resource;
    }

    /**
     * Sets the parent resource.
     */

    public final void setResource(Resource value) {
        resource = value;
    }

    /**
     * Without a task, it returns the assignment calendar. With a task, it uses the resource's
     * calendar when a resource is set and the task does not ignore resource calendars, and the
     * task's effective calendar otherwise. A null result falls back to the assignment calendar.
     */
    final Calendar getEffectiveCalendar() {
        Task task = getTask();
        if (task == null) {
            return getCalendarOrDefault();
        }
        Resource res = getResource();
        Calendar cal;
        if (res != null && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            cal = res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
        } else cal = task.getEffectiveCalendar();

        if (cal == null) cal = getCalendarOrDefault();
        return cal;
    }

    /**
     * Represents whether a request for information about the assignment has been responded to.
     */

    @EntityFieldAttribute
    public final boolean getResponsePending() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.RESPONSE_PENDING.Clone());
    }

    /**
     * Represents whether a request for information about the assignment has been responded to.
     */

    @EntityFieldAttribute
    public final void setResponsePending(boolean value) {
        setField(Boolean.class, Asn.RESPONSE_PENDING.Clone(), value);
    }

    /**
     * Represents the date that a task with this assignment must resume if it stops progressing before completion.
     */

    @EntityFieldAttribute
    public final Date getResume() {
        return DateTimeValue.toDate(getResumeValue());
    }

    /**
     * Represents the date that a task with this assignment must resume if it stops progressing before completion.
     */

    @EntityFieldAttribute
    public final void setResume(Date value) {
        setResumeValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getResumeValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone());
    }

    void setResumeValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.RESUME.Clone(), value.copy());
    }

    /**
     * Represents Budgeted Cost of Work Performed minus Budgeted Cost of Work Scheduled to shows how the resource is
     * progressing toward the completion of the task.
     */

    @EntityFieldAttribute
    public final double getSV() {
        return (Double) getTypedAttribute(Double.class, Asn.SV.Clone());
    }

    /**
     * Represents Budgeted Cost of Work Performed minus Budgeted Cost of Work Scheduled to shows how the resource is
     * progressing toward the completion of the task.
     */

    @EntityFieldAttribute
    public final void setSV(double value) {
        setField(Double.class, Asn.SV.Clone(), value);
    }

    /**
     * Returns builder A if present; otherwise it builds an equivalent builder from the type 2
     * entries of the timephased collection.
     */
    final CalendarSegmentBuilder getSegmentsForType2() {
        if (getStartTimephasedA() != null) {
            return getStartTimephasedA();
        }
        return getTypeTwoSegments();
    }

    /**
     * Returns builder B if present; otherwise it builds one from the type 1 entries.
     */
    final CalendarSegmentBuilder getSegmentsForType1() {
        if (getStartTimephasedB() != null) {
            return getStartTimephasedB();
        }
        return getTypeOneSegments();
    }

    final CalendarSegmentBuilder getStartTimephasedA() {
        return startData;
    }


    /**
     * Replacing builder A also discards bitsA, so the raw block and the builder cannot drift
     * apart. restoreState relies on this order.
     */
    final void setStartTimephasedA(CalendarSegmentBuilder value) {
        startData = value;
        setBitsA(null);
    }

    final CalendarSegmentBuilder getStartTimephasedB() {
        return workData;
    }


    /**
     * Replacing builder B also discards bitsB.
     */
    final void setStartTimephasedB(CalendarSegmentBuilder value) {
        workData = value;
        setBitsB(null);
    }

    final CalendarSegmentBuilder getStartTimephasedC() {
        return costData;
    }


    /**
     * Replacing builder C also discards bitsC; it is private, so outside callers change C only
     * through setTimephasedSegments or restoreState.
     */
    private void setStartTimephasedC(CalendarSegmentBuilder value) {
        costData = value;
        setBitsC(null);
    }

    /**
     * Returns the type 2 entries, sorted, followed by the type 1 entries, sorted; other types are
     * dropped. The list holds the collection's own entry objects, not copies.
     */
    final ItemList<TimephasedData> getTimephasedSplitList() {
        ItemList<TimephasedData> actualWork = new ItemList<TimephasedData>();
        ItemList<TimephasedData> remainingWork = new ItemList<TimephasedData>();
        Iterator iter = getTimephasedData().iterator();
        try {
            while (iter.hasNext()) {
                TimephasedData td = (TimephasedData) iter.next();
                switch (td.getTimephasedDataType()) {
                    case 1:
                        remainingWork.addItem(td);
                        break;
                    case 2:
                        actualWork.addItem(td);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator) iter).dispose();
        }
        TimephasedDataComparator comparator = new TimephasedDataComparator();
        actualWork.sort(comparator);
        remainingWork.sort(comparator);
        actualWork.addRange((Iterable) remainingWork);
        return actualWork;
    }

    /**
     * Represents a collection of split parts for a given assignment.
     */

    final SplitPartCollection getSplitPartsLazy() {
        SplitPartCollection parts = splitParts;
        return (parts != null) ? parts : (this.splitParts = createSplitParts());
    }


    final void setSplitParts(SplitPartCollection value) {
        splitParts = value;
    }

    /**
     * Represents the scheduled start date for the assignment.
     */

    @EntityFieldAttribute
    public final Date getStart() {
        return DateTimeValue.toDate(getStartValue());
    }

    /**
     * Represents the scheduled start date for the assignment.
     */

    @EntityFieldAttribute
    public final void setStart(Date value) {
        setStartValue(DateTimeValue.fromDate(value));
    }

    /**
     * Moves a start date by the assignment's DELAY in working time. MIN_VALUE stays MIN_VALUE. A
     * negative delay is applied with subtractWork; otherwise the delay is added with addWork using
     * the effective calendar, and the result is passed through getNextWorkStartSame.
     */
    final DateTimeValue adjustStart(DateTimeValue start) {
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
            return DateTimeValue.MIN_VALUE.copy();
        }
        ValueAccumulator delay = ((Duration) getTypedAttribute(Duration.class, Asn.DELAY.Clone())).getTimeSpanValue().copy();
        if (delay.getTotalMinutes() < 0.0) {
            return getCalendarOrDefault().subtractWork(start.copy(), delay.copy());
        }
        DateTimeValue result = getCalendarOrDefault().addWork(start.copy(), delay.copy(), getEffectiveCalendar()).copy();
        return getCalendarOrDefault().getNextWorkStartSame(result.copy());
    }

    /**
     * Takes the earliest start and the latest finish over the type 1 and type 2 entries. If there
     * are none, the result is the inverted range MAX_VALUE..MIN_VALUE. For example, entries Mon
     * 08:00–17:00 and Tue 08:00–12:00 give Mon 08:00–Tue 12:00.
     */
    final DateRange getTimephasedRangeSpan() {
        DateTimeValue start = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
        Iterator iter = getTimephasedData().iterator();
        try {
            while (iter.hasNext()) {
                TimephasedData td = (TimephasedData) iter.next();
                if ((td.getTimephasedDataType() != 1) && (td.getTimephasedDataType() != 2))
                    continue;
                if (DateTimeValue.lessThan(td.getStartRaw(), start))
                    td.getStartRaw().copyTo(start);
                if (DateTimeValue.greaterThan(td.getFinishRaw(), finish))
                    td.getFinishRaw().copyTo(finish);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator) iter).dispose();
        }
        return new DateRange(start.copy(), finish.copy());
    }

    DateTimeValue getStartValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.START.Clone());
    }

    void setStartValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.START.Clone(), value.copy());
    }

    /**
     * Represents the difference between the baseline and scheduled start for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getStartVariance() {
        return getTypedAttribute(Duration.class, Asn.START_VARIANCE.Clone());
    }

    /**
     * Represents the difference between the baseline and scheduled start for the assignment.
     */

    @EntityFieldAttribute
    public final void setStartVariance(Duration value) {
        setField(Duration.class, Asn.START_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Represents the date and time when work that was done towards the assignment was stopped.
     */

    @EntityFieldAttribute
    public final Date getStop() {
        return DateTimeValue.toDate(getStopValue());
    }

    /**
     * Represents the date and time when work that was done towards the assignment was stopped.
     */

    @EntityFieldAttribute
    public final void setStop(Date value) {
        setStopValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStopValue() {
        return getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone());
    }

    void setStopValue(DateTimeValue value) {
        setField(DateTimeValue.class, Asn.STOP.Clone(), value.copy());
    }

    /**
     * Indicates whether the resource is a summary task.
     */

    @EntityFieldAttribute
    public final boolean getSummary() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.SUMMARY.Clone());
    }

    /**
     * Indicates whether the resource is a summary task.
     */

    @EntityFieldAttribute
    public final void setSummary(boolean value) {
        setField(Boolean.class, Asn.SUMMARY.Clone(), value);
    }

    /**
     * Gets a parent task of the resource assignment.
     */

    public final Task getTask() {
        return task;
    }

    /**
     * Sets a parent task of the resource assignment.
     */

    public final void setTask(Task value) {
        task = value;
    }

    final CalendarUid getUniqueIdValue() {
        return uniqueId.copy();
    }

    final void setUniqueIdValue(CalendarUid value) {
        uniqueId = value.copy();
    }

    /**
     * May be null; addWorkingTime creates it, and resetTimephasedData and invalidateAction clear
     * it.
     */
    final CalendarExceptionCache getSplitState() {
        return splitState;
    }

    final void setSplitState(CalendarExceptionCache value) {
        splitState = value;
    }

    /**
     * Gets a collection of timephased data assigned to a project.
     */

    public final TimephasedDataCollection getTimephasedData() {
        if (timephasedData != null) {
            return timephasedData;
        } else {
            AssignmentTimephasedDataCollection collection = new AssignmentTimephasedDataCollection(this);
            fillTimephasedData(collection, true);
            setTimephasedDataInternal(collection);
            return collection;
        }
    }

    /**
     * Sets a collection of timephased data assigned to a project.
     */

    public final void setTimephasedData(TimephasedDataCollection value) {
        if (timephasedData != null) {
            timephasedData.setChangeListener((java.lang.Runnable) null);
        }
        timephasedData = value;
        if (timephasedData != null) {
            timephasedData.setChangeListener(invalidateAction);
        }
    }


    /**
     * Typed entry point used by the internal rebuild paths; it behaves exactly like
     * setTimephasedData.
     */
    final void setTimephasedDataInternal(AssignmentTimephasedDataCollection value) {
        setTimephasedData(value);
    }

    /**
     * Gets TimephasedDataCollection containing data with specified timephased data type within given period.
     */

    public final TimephasedDataCollection getTimephasedData(Date start, Date end, byte timephasedType) {
        return getTimephasedRange(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedType);
    }

    /**
     * Gets TimephasedDataCollection containing all data within given period.
     */

    public final TimephasedDataCollection getTimephasedData(Date start, Date end) {
        return getTimephasedRangeAll(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end));
    }

    /**
     * Returns entries of one type inside a range. Cached data is filtered when available;
     * otherwise the entries are computed, selected or expanded from the builders. For types
     * between 4 and 76, matching baseline entries are appended.
     */
    TimephasedDataCollection getTimephasedRange(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        DateTimeValue s;
        ItemList<TimephasedData> result;
        while (true) {
            // The cached-filter shortcut is not used for types 81 and 82, so those are always
            // produced from the builders or recomputed, even when a cache exists.
            if (timephasedData != null && timephasedType != 81 && timephasedType != 82) {
                return new AssignmentTimephasedDataCollection(this, CollectionUtil.filterByCondition(timephasedData, new TimephasedDataCondition(timephasedType, start.copy(), finish.copy())));
            }
            s = start.copy();
            result = new ItemList<TimephasedData>();
            // With no calendar and neither a task nor a resource, there is nothing to compute
            // from, so an empty collection is returned.
            if (getCalendarOrDefault() == null) {
                if (getResource() == null && getTask() == null) {
                    return new AssignmentTimephasedDataCollection(this);
                }
                resolveCalendar(getParentProject());
            }
            // DateShiftUtil.min and max combine the requested bounds with START and FINISH. The
            // results are written in place into s and into the finish argument itself, so callers
            // pass copies.
            DateShiftUtil.min(s.copy(), getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()).copyTo(s);
            DateShiftUtil.max(finish.copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()).copyTo(finish);
            if (timephasedType != -1) {
                break;
            }
            // -1 requests all work: retry once as type 81 from the clamped start
            s.copyTo(start);
            timephasedType = 81;
        }
        // When no builder is set and the type is below 4 or above 80, entries are produced
        // directly: selected from stored data for contoured assignments, or computed with calendar
        // caching switched on for the duration of the computation.
        if (getStartTimephasedA() == null && getStartTimephasedB() == null && getStartTimephasedC() == null && (timephasedType < 4 || timephasedType > 80)) {
            IGenericCollection<TimephasedData> data;
            if (TimephasedWorkCalculator.isContoured(this)) {
                data = selectTimephased(getTimephasedData(), s.copy(), finish.copy(), timephasedType);
            } else {
                getCalendarOrDefault().setCaching(true);
                data = computeTimephased(s.copy(), finish.copy(), timephasedType);
                getCalendarOrDefault().setCaching(false);
            }


            return new AssignmentTimephasedDataCollection(this, new ItemList<TimephasedData>(data));
        }
        // Otherwise the builders are expanded, with calendar caching enabled only while
        // collectTimephased runs.
        getCalendarOrDefault().setCaching(true);
        collectTimephased(s.copy(), finish.copy(), timephasedType, result);
        getCalendarOrDefault().setCaching(false);
        if ((timephasedType > 3 && timephasedType < 77)) {
            // The baseline number comes from the FieldCodeTable lookups on the type code; the
            // second lookup is used when the first returns -1.
            int baseNum = (FieldCodeTable.groupOfCodeAt16(timephasedType) != -1) ? FieldCodeTable.groupOfCodeAt16(timephasedType) : FieldCodeTable.groupOfOddSlotCode(timephasedType);
            Iterator iterator = getBaselines().iterator();
            try {
                while (iterator.hasNext()) {
                    AssignmentBaseline bl = (AssignmentBaseline) iterator.next();
                    if ((bl.getTimephasedData() != null) && (bl.getBaselineNumber() == baseNum)) {

                        Iterator iterator1 = bl.getTimephasedData().iterator();
                        try {
                            while (iterator1.hasNext()) {
                                TimephasedData data = (TimephasedData) iterator1.next();
                                // Baseline entries are added as they are, without copies, when
                                // their type matches exactly and they lie wholly within [s,
                                // finish].
                                if ((timephasedType == data.getTimephasedDataType()) && DateTimeValue.greaterOrEqual(data.getStartRaw(), s) && DateTimeValue.lessOrEqual(data.getFinishRaw(), finish)) {
                                    result.addItem(data);
                                }
                            }
                        } finally {
                            if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
                                ((ClosableIterator) iterator1).dispose();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
            return new AssignmentTimephasedDataCollection(this, result);
        } else return new AssignmentTimephasedDataCollection(this, result);
    }

    TimephasedDataCollection getTimephasedRangeAll(DateTimeValue start, DateTimeValue finish) {
        return getTimephasedRange(start.copy(), finish.copy(), (byte) 81);
    }

    /**
     * Public form that converts the Date bounds and returns the total as hours.
     */
    public final double getTimephasedWork(Date start, Date end, byte timephasedDataType) {
        return getTimephasedWorkValue(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedDataType).getTotalHours();
    }

    public final double getTimephasedWork(Date start, Date end) {
        return getTimephasedWorkAll(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end)).getTotalHours();
    }

    /**
     * Sums work in a range per type. Type 1 comes from builder B; type 2 adds builder A to builder
     * C (read as type 3); type 3 is builder C alone; type 81 is type 2 plus type 1. Any other type
     * gives zero. For example, A = 10 h, C = 2 h and B = 6 h in range give 12 h for type 2 and 18
     * h for type 81.
     */
    ValueAccumulator getTimephasedWorkValue(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        switch (timephasedType) {
            case 1:
                return TimephasedMath.getWorkAmount(getStartTimephasedB(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.copy(), finish.copy());
            case 2:
                return ValueAccumulator.add(TimephasedMath.getWorkAmount(getStartTimephasedA(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.copy(), finish.copy()), TimephasedMath.getWorkAmount(getStartTimephasedC(), (getTimephasedData()), (byte) 3, getCalendarOrDefault(), start.copy(), finish.copy()));
            case 3:
                return TimephasedMath.getWorkAmount(getStartTimephasedC(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.copy(), finish.copy());
            case 81:
                return getTimephasedWorkValue(start.copy(), finish.copy(), (byte) 2).add(getTimephasedWorkValue(start.copy(), finish.copy(), (byte) 1).copy());
            default:
                return ValueAccumulator.ZERO;
        }
    }

    ValueAccumulator getTimephasedWorkAll(DateTimeValue start, DateTimeValue finish) {
        return getTimephasedWorkValue(start.copy(), finish.copy(), (byte) 81);
    }

    /**
     * Represents the unique identifier of an assignment, and is used internally to match tasks and resources with assignments.
     */

    @EntityFieldAttribute
    public final int getUid() {
        return (Integer) getTypedAttribute(Integer.class, Asn.UID.Clone());
    }

    /**
     * Represents the unique identifier of an assignment, and is used internally to match tasks and resources with assignments.
     */

    @EntityFieldAttribute
    public final void setUid(int value) {
        setField(Integer.class, Asn.UID.Clone(), value);
    }

    /**
     * Represents the percentage of the necessary resource time available to work for the assignment.
     */

    @EntityFieldAttribute
    public final double getUnits() {
        return (Double) getTypedAttribute(Double.class, Asn.UNITS.Clone());
    }

    /**
     * Represents the percentage of the necessary resource time available to work for the assignment.
     */

    @EntityFieldAttribute
    public final void setUnits(double value) {
        setField(Double.class, Asn.UNITS.Clone(), value);
    }

    /**
     * Builds a display label from the resource type; it is empty when there is no resource.
     * Resource type 1 shows the units as a whole percentage, but only when it differs from 100
     * (for example, units 0.5 give 50). Type 2 shows the cost in the project currency pattern when
     * the cost is above zero, which needs a task. Any other type shows the units with the
     * resource's material label, using an empty label when that is null.
     */
    final String getUnitsLabel() {
        String result = StringUtil.EMPTY;
        Resource resource = getResource();
        if (resource == null) {
            return result;
        }
        if ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
            // Units are scaled by 100 and converted with TypeUtil.toInt before the comparison with
            // 100.
            int units = TypeUtil.toInt(Double.valueOf(((Double) getTypedAttribute(Double.class, Asn.UNITS.Clone())).doubleValue() * 100.0), 14);
            if (units != 100) {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(units)});
            }
        } else if ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 2) {
            if (CostValue.greaterThan(getTypedAttribute(CostValue.class, Asn.COST.Clone()), TypeUtil.toDecimal(0, 9))) {
                String cs = StringUtil.format(getTask().getParentProject().getCurrencyPattern(), new Object[]{getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy()});
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{cs});
            }
        } else {
            String mat = resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone());
            if (mat == null) {
                mat = StringUtil.EMPTY;
            }
            result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getTypedAttribute(Double.class, Asn.UNITS.Clone()), mat});
        }
        return result;
    }

    /**
     * Indicates whether update is needed for the assignment.
     */

    @EntityFieldAttribute
    public final boolean getUpdateNeeded() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.UPDATE_NEEDED.Clone());
    }

    /**
     * Indicates whether update is needed for the assignment.
     */

    @EntityFieldAttribute
    public final void setUpdateNeeded(boolean value) {
        setField(Boolean.class, Asn.UPDATE_NEEDED.Clone(), value);
    }

    /**
     * Represents variance at completion.
     */

    @EntityFieldAttribute
    public final double getVAC() {
        return (Double) getTypedAttribute(Double.class, Asn.VAC.Clone());
    }

    /**
     * Represents variance at completion.
     */

    @EntityFieldAttribute
    public final void setVAC(double value) {
        setField(Double.class, Asn.VAC.Clone(), value);
    }

    /**
     * Returns a clone of the stored duration, not the stored instance.
     */
    @EntityFieldAttribute
    public final Duration getWork() {
        return ((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).Clone();
    }

    @EntityFieldAttribute
    public final void setWork(Duration value) {
        setField(Duration.class, Asn.WORK.Clone(), value.Clone());
    }

    final byte[] getBitsA() {
        return bitsA;
    }


    private void setBitsA(byte[] value) {
        bitsA = value;
    }

    /**
     * Represents how work is scheduled to be performed for the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final int getWorkContour() {
        return (Integer) getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone());
    }

    /**
     * Represents how work is scheduled to be performed for the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setWorkContour(int value) {
        setField(Integer.class, Asn.WORK_CONTOUR.Clone(), value);
    }

    final byte[] getBitsB() {
        return bitsB;
    }


    private void setBitsB(byte[] value) {
        bitsB = value;
    }

    /**
     * Chooses the source for walking both work types. When B is set and A is set and non-empty, A
     * and B are chained. When B is set but A is missing or empty, B alone is used. When B is
     * missing, the type 1 and type 2 entries of the collection are used, even if A exists.
     */
    final TaskScheduleInfo getSplitsForCalendar() {

        if (getStartTimephasedB() != null && getStartTimephasedA() != null && getStartTimephasedA().getCount() > 0)
            return new SequentialChainCursor(getStartTimephasedA(), getStartTimephasedB());
        if (getStartTimephasedB() != null)
            return new RangeCursor(getStartTimephasedB());

        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData timephasedData) {
                return (timephasedData.getTimephasedDataType() == 1) || (timephasedData.getTimephasedDataType() == 2);
            }
        });


        return new TimephasedDataIterator2(getCalendarOrDefault(), iterable.iterator());
    }

    final byte[] getBitsC() {
        return bitsC;
    }


    private void setBitsC(byte[] value) {
        bitsC = value;
    }

    /**
     * Represents the total assignment work for the resource minus actual work for the task.
     */

    @EntityFieldAttribute
    public final Duration getWorkVariance() {
        return getTypedAttribute(Duration.class, Asn.WORK_VARIANCE.Clone());
    }

    /**
     * Represents the total assignment work for the resource minus actual work for the task.
     */

    @EntityFieldAttribute
    public final void setWorkVariance(Duration value) {
        setField(Duration.class, Asn.WORK_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Returns WORK, except when there is no resource and WORK is zero: then, with a task present,
     * it uses the task's WORK, or the task's DURATION if that work is zero. Unlike the actual and
     * remaining variants, the stored zero is kept when there is no task.
     */
    final Duration getWorkForDuration() {
        Duration work = ((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).Clone();
        if (getResource() == null && ValueAccumulator.areEqual(((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Task task = getTask();
            if (task != null) {
                Duration taskWork = task.get(Tsk.WORK.Clone()).Clone();
                (taskWork.isZero() ? (Duration) task.get(Tsk.DURATION.Clone()) : taskWork).CloneTo(work);
            }
        }
        return work;
    }

    final byte[] getBitsD() {
        return bitsD;
    }


    private void setBitsD(byte[] value) {
        bitsD = value;
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @EntityFieldAttribute
    public final boolean hasFixedRateUnits() {
        return (Boolean) getTypedAttribute(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone());
    }

    /**
     * Only builders A and B count; an assignment with only builder C takes the computed path in
     * fillTimephasedData.
     */
    boolean hasAnyTimephasedData() {
        return getStartTimephasedB() != null || getStartTimephasedA() != null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + result;
        Task task = getTask();
        int taskHash = (task == null) ? 0 : task.hashCode();
        result = prime * result + taskHash;
        Resource res = getResource();
        if (res != null)
            result = prime * result + res.hashCode();
        return result;
    }

    /**
     * Filters the timephased collection with the predicate and turns the matching entries into a
     * segment builder over the assignment's calendar, START and FINISH.
     */
    final CalendarSegmentBuilder getSegmentsFiltered(Predicate<TimephasedData> filter) {
        ItemList<TimephasedData> result = CollectionUtil.filterByPredicate(getTimephasedData(), filter);
        return toSegments(result);
    }

    private CalendarSegmentBuilder toSegments(ItemList<TimephasedData> result) {
        return ResourceAssignmentHelper.createWorkRows(result, getCalendarOrDefault(), getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
    }

    final CalendarSegmentBuilder getTypeTwoSegments() {
        return getSegmentsFiltered(new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData value) {
                return value.getTimephasedDataType() == 2;
            }
        });
    }

    final CalendarSegmentBuilder getTypeOneAndTwoSegments() {
        return getSegmentsFiltered(new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData value) {
                return value.getTimephasedDataType() == 1 || value.getTimephasedDataType() == 2;
            }
        });
    }

    final CalendarSegmentBuilder getTypeOneSegments() {
        return getSegmentsFiltered(new Predicate<TimephasedData>() {
            @Override
            public boolean test(TimephasedData value) {
                return value.getTimephasedDataType() == 1;
            }
        });
    }

    /**
     * A start date of MIN_VALUE means "not started"; any other value counts as started.
     */
    final boolean isStarted() {
        return DateTimeValue.notEqual(getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE);
    }

    final boolean isFinished() {
        return DateTimeValue.notEqual(getDateValue(Asn.ACTUAL_FINISH), DateTimeValue.MIN_VALUE);
    }

    /**
     * Only exactly 100 counts as complete; 99 or 101 does not.
     */
    final boolean isComplete() {
        return ((Integer) getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())).intValue() == 100;
    }

    /**
     * True only when a resource is set and its type code is 2.
     */
    final boolean isWorkResource() {
        Resource resource = getResource();
        return resource != null && (Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 2;
    }

    /**
     * Contour values 0 and -1 both count as flat.
     */
    final boolean isWorkContourFlat() {
        int contour = (Integer) getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone());

        return (contour == 0|| contour == -1) ? true : false;
    }

    /**
     * True only when a resource is set and its type code is 0; computeTimephased and
     * getResourceCalendar branch on this code.
     */
    final boolean isMaterialResource() {
        Resource resource = getResource();
        return resource != null && (Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 0;
    }

    final boolean isForceRecalc() {
        return forceRecalc;
    }

    final void setForceRecalc(boolean value) {
        forceRecalc = value;
    }

    final boolean hasTimephasedCache() {
        return timephasedData != null;
    }

    /**
     * Requires a resource whose IS_NULL flag is false, and a task.
     */
    final boolean isCostedResource() {
        Resource resource = getResource();
        return resource != null && !((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() && getTask() != null;
    }

    /**
     * Same conditions as isCostedResource, plus resource type code 1.
     */
    final boolean isMaterialCosted() {
        Resource resource = getResource();
        if (resource == null) {
            return false;
        }
        return (getTask() != null) && !resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1);
    }

    /**
     * True without a resource, or when the resource type code is 1; recalcStopFromDuration and
     * recalcStartFromDuration do nothing otherwise.
     */
    final boolean isWorkOrNullResource() {
        Resource resource = getResource();
        return resource == null || (Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1;
    }

    /**
     * False without a task; otherwise it reads the task's effort-driven flag.
     */
    final boolean isEffortDriven() {
        return task != null && task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue();
    }

    final boolean isSuppressSplit() {
        return suppressSplit;
    }

    // Material units given per time unit (the rate scale of setMaterialResourceUnits) rather than fixed.
    final boolean isScaled() {
        return isMaterialResource() && !hasFixedRateUnits();
    }

    final void setSuppressSplit(boolean value) {
        suppressSplit = value;
    }

    /**
     * Turns a work builder into cost entries using the resource's standard rate, so a resource
     * must be set. The expansion is skipped when total origin is positive but units are nearly
     * zero. A builder without items yields one run from its current header. With items, each item
     * yields a run for its increment over the previous item's cumulative values; for example,
     * cumulative durations of 8 h and 16 h give two 8 h runs.
     */
    private void appendRateSegments(CalendarSegmentBuilder dataSet, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null || dataSet == new CalendarSegmentBuilder()) {
            return;
        }
        if (ValueAccumulator.compare(dataSet.getCurrent().getOrigin().copy(), ValueAccumulator.ZERO.copy()) == 1 && CollectionUtil.nearlyEqual(((Double) getTypedAttribute(Double.class, Asn.UNITS.Clone())).doubleValue(), 0.0))
            return;
        if (dataSet.getItems().size() == 0) {
            appendCostSegments(dataSet.getCurrent().getStart().copy(), dataSet.getCurrent().getDuration().copy(), dataSet.getCurrent().getOrigin().copy(), getCalendarOrDefault(), dataSet.getCurrent().getWeight(), timephasedType, getResource().getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), result);
        }
        ValueAccumulator pendingWorkValue = ValueAccumulator.ZERO.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.ZERO.copy();
        Iterator iterator = dataSet.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                OriginWeight data = (OriginWeight) iterator.next();
                appendCostSegments(data.getStart().copy(), ValueAccumulator.subtract(data.getDuration(), pendingCostValue).copy(), ValueAccumulator.subtract(data.getOrigin(), pendingWorkValue).copy(), getCalendarOrDefault(), data.getWeight(), timephasedType, getResource().getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), result);
                data.getOrigin().copyTo(pendingWorkValue);
                data.getDuration().copyTo(pendingCostValue);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Splits the span from start to start plus work (on the calendar) into chunks. The first chunk
     * ends one day after start, and each later chunk ends at getWorkFinish of the previous chunk's
     * end. Each chunk's working minutes are multiplied by lag and converted to whole minutes. Full
     * chunks are then priced at the given rate, while the final partial chunk is priced by
     * AssignmentCostCalculator. If restWork is not positive, every chunk gets 0. For example, 480
     * working minutes at lag 0.5 give 240 minutes times the rate.
     */
    private void appendCostSegments(DateTimeValue start, ValueAccumulator work, ValueAccumulator restWork, Calendar cal, double lag, byte timephasedType, CostValue rate, ItemList<TimephasedData> result) {
        DateTimeValue endLast = start.copy();
        DateTimeValue end = cal.addWork(start.copy(), work.copy()).copy();
        DateTimeValue dayEnd = start.addDays(1.0).copy();
        boolean workRemains = ValueAccumulator.compare(restWork.copy(), ValueAccumulator.ZERO.copy()) == 1;
        while (DateTimeValue.lessOrEqual(dayEnd, end)) {
            ValueAccumulator wd = cal.getWorkTimeBetween(endLast.copy(), dayEnd.copy()).copy();
            if (workRemains) {
                ValueAccumulator realCost = new ValueAccumulator(TypeUtil.toLong(Double.valueOf(wd.getTotalMinutes() * lag), 14));
                TimephasedWorkCalculator.appendMergedSegment(result, this, endLast.copy(), dayEnd.copy(), realCost.getTotalMinutes() * TypeUtil.toDouble(rate, 15), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegment(result, this, endLast.copy(), dayEnd.copy(), 0.0, (byte) 4, timephasedType);
            }
            dayEnd.copyTo(endLast);
            cal.getWorkFinish(dayEnd.copy()).copyTo(dayEnd);
        }
        if (DateTimeValue.lessThan(endLast, end)) {
            ValueAccumulator wd = cal.getWorkTimeBetween(endLast.copy(), end.copy()).copy();
            if (workRemains) {
                ValueAccumulator realCost = new ValueAccumulator(TypeUtil.toLong(Double.valueOf(wd.getTotalMinutes() * lag), 14));
                TimephasedWorkCalculator.appendMergedSegment(result, this, endLast.copy(), end.copy(), TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(this, false, realCost.copy()), 15), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegment(result, this, endLast.copy(), end.copy(), 0.0, (byte) 4, timephasedType);
            }
        }
    }

    /**
     * Public wrapper that takes work in hours and returns the date where the spread ends.
     */
    public final Date makeTPs(Date start, double time, Calendar calendar, List<TimephasedData> list, boolean isWorking, int type) {
        return DateTimeValue.toDate(spreadWorkFrom(DateTimeValue.fromDate(start), ValueAccumulator.fromHours(time), calendar, ItemList.fromList(list), isWorking, type));
    }

    /**
     * Delegates to TimephasedWorkCalculator and returns the date where the spread work ends;
     * timephasedDataFromTaskDuration uses that date as the next start.
     */
    DateTimeValue spreadWorkFrom(DateTimeValue start, ValueAccumulator work, Calendar cal, ItemList<TimephasedData> buffer, boolean isAddition, int bufferSize) {
        return TimephasedWorkCalculator.spreadWorkAcrossCalendar(this, start.copy(), work.copy(), cal, buffer, isAddition, bufferSize);
    }

    /**
     * Copies the builder's header into a new builder, then copies items until one reaches finish.
     * An item ending exactly at finish is kept and ends the loop; an item that overshoots finish
     * is replaced by a clipped OriginWeight. The delegate is applied exactly once per non-null
     * builder, and a null builder produces nothing.
     */
    private void propagateSegments(CalendarSegmentBuilder dataSet, DateTimeValue start, DateTimeValue finish, PeriodDelegate func, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null) {
            return;
        }
        CalendarSegmentBuilder rangeSegments = new CalendarSegmentBuilder();
        rangeSegments.getCurrent().setStart(dataSet.getCurrent().getStart().copy());
        rangeSegments.getCurrent().setDuration(dataSet.getCurrent().getDuration().copy());
        rangeSegments.getCurrent().setOrigin(dataSet.getCurrent().getOrigin().copy());

        rangeSegments.getCurrent().setWeight(dataSet.getCurrent().getWeight());
        ValueAccumulator pendingWorkValue = ValueAccumulator.ZERO.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.ZERO.copy();
        Iterator iterator = dataSet.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                OriginWeight data = (OriginWeight) iterator.next();
                // Each item's end is its start plus the increment of its cumulative duration over
                // the previous item's, so the items are read as running totals.
                DateTimeValue endDate = getCalendarOrDefault().addWork(data.getStart().copy(), ValueAccumulator.subtract(data.getDuration(), pendingWorkValue).copy()).copy();
                if (DateTimeValue.greaterThan(endDate, finish)) {
                    ValueAccumulator workValue = getCalendarOrDefault().getWorkTimeBetween(start.copy(), finish.copy()).copy();
                    // The clipped item uses the running totals plus the span from the requested
                    // start to finish: wall-clock time in the first value and calendar working
                    // time in the third. It keeps the overshooting item's start and weight.
                    rangeSegments.getItems().addItem(new OriginWeight(ValueAccumulator.add(pendingWorkValue, DateTimeValue.subtract(finish, start)).copy(), data.getStart().copy(), ValueAccumulator.add(pendingCostValue, workValue).copy(), data.getWeight()));
                    func.apply(rangeSegments, timephasedType, result);
                    return;
                } else {
                    rangeSegments.getItems().addItem(data);
                    if (DateTimeValue.areEqual(endDate, finish)) {
                        func.apply(rangeSegments, timephasedType, result);
                        return;
                    }
                }
                data.getDuration().copyTo(pendingWorkValue);
                data.getOrigin().copyTo(pendingCostValue);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        func.apply(rangeSegments, timephasedType, result);
    }

    /**
     * Expands builder B as type 1, A as type 2 and C as type 3 with calendar caching on. Each type
     * 2 entry then absorbs the values of the type 3 entries inside it, and the entries are
     * inserted in the order type 2, type 1, type 3.
     */
    private void appendTimephasedSplits(TimephasedDataCollection collection) {
        getCalendarOrDefault().setCaching(true);
        ItemList<TimephasedData> remainingWorkData = new ItemList<TimephasedData>();
        collectSegments(getStartTimephasedB(), (byte) 1, remainingWorkData);
        ItemList<TimephasedData> actualWorkData = new ItemList<TimephasedData>();
        collectSegments(getStartTimephasedA(), (byte) 2, actualWorkData);
        ItemList<TimephasedData> overtimeWorkData = new ItemList<TimephasedData>();
        collectSegments(getStartTimephasedC(), (byte) 3, overtimeWorkData);
        getCalendarOrDefault().setCaching(false);
        mergeWorkValues(actualWorkData, overtimeWorkData);
        collection.insertAll(actualWorkData);
        collection.insertAll(remainingWorkData);
        collection.insertAll(overtimeWorkData);
    }

    /**
     * Computes entries when no builder is present. It resolves the calendar through the task's
     * project (the task must be set), skips contour 8 entirely, fills STOP and RESUME if they are
     * MIN_VALUE, and then asks getTimephasedRange for type 2 (START..STOP), type 1
     * (RESUME..FINISH) and type 3 (START..FINISH). Callers leave the cache unset during this, so
     * getTimephasedRange does not take its cached-filter path.
     */
    private void addComputedTimephased(TimephasedDataCollection collection) {
        if (getCalendarOrDefault() == null) {
            resolveCalendar(getTask().getParentProject());
        }
        if ((Integer) getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8) {
            return;
        }
        DateTimeValue stop = getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copy();
        // A missing STOP is derived as START plus the task's actual duration in working time (zero
        // without a task) and written back, so later calls see it.
        if (DateTimeValue.areEqual(stop, DateTimeValue.MIN_VALUE)) {
            Task task = getTask();
            ValueAccumulator actualDuration = (task == null ? ValueAccumulator.ZERO : task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy();
            getCalendarOrDefault().addWork(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), actualDuration.copy()).copyTo(stop);
            setField(DateTimeValue.class, Asn.STOP.Clone(), stop.copy());
        }
        if (DateTimeValue.areEqual(getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()), DateTimeValue.MIN_VALUE)) {
            // A missing RESUME becomes STOP, or the next working start when STOP falls at the end
            // of a working day. For example, STOP at Friday 17:00 at day end gives the next
            // working start after it.
            DateTimeValue nextStart = (getCalendarOrDefault().isEndOfWorkDay(stop.copy()) ? getCalendarOrDefault().nextWorkingStart(stop.copy()) : stop).copy();
            setField(DateTimeValue.class, Asn.RESUME.Clone(), nextStart.copy());
        }
        TimephasedDataCollection actualWork = getTimephasedRange(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), stop.copy(), (byte) 2);
        TimephasedDataCollection remainingWork = getTimephasedRange(getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy(), (byte) 1);
        TimephasedDataCollection overtimeWork = getTimephasedRange(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy(), (byte) 3);
        collection.insertAll(actualWork);
        collection.insertAll(remainingWork);
        collection.insertAll(overtimeWork);
    }

    /**
     * Expands a work builder into day entries of the given type. A null builder or a zero total
     * origin yields nothing. A builder without items yields one run from its header, using START
     * when the header start is MIN_VALUE. Otherwise, each item yields a run for its increment over
     * the previous running totals.
     */
    final void collectSegments(CalendarSegmentBuilder dataSet, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null) {
            return;
        }
        if (ValueAccumulator.areEqual(dataSet.getCurrent().getOrigin(), ValueAccumulator.ZERO)) {
            return;
        }
        if (dataSet.getItems().size() == 0) {
            DateTimeValue segmentStart = dataSet.getCurrent().getStart().copy();
            if (DateTimeValue.areEqual(segmentStart, DateTimeValue.MIN_VALUE)) {
                getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copyTo(segmentStart);
            }
            appendWorkSegments(segmentStart.copy(), dataSet.getCurrent().getDuration().copy(), dataSet.getCurrent().getOrigin().copy(), getCalendarOrDefault(), timephasedType, true, result, new Optional<DateTimeValue>());
            return;
        }
        ValueAccumulator pendingWorkValue = ValueAccumulator.ZERO.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < dataSet.getItems().size(); i++) {
            OriginWeight data = (OriginWeight) dataSet.getItems().get(i);
            // Items with zero origin produce no entry, but their duration still advances the
            // running duration, so the next run's duration is measured from this item.
            if (ValueAccumulator.areEqual(data.getOrigin(), ValueAccumulator.ZERO)) {
                data.getDuration().copyTo(pendingCostValue);
                continue;
            }
            // A start at the end of a working day is replaced on the item itself with
            // getWorkFinish of that start, so the builder's stored item is changed too.
            if (getCalendarOrDefault().isEndOfWorkDay(data.getStart().copy()))
                data.setStart((getCalendarOrDefault().getWorkFinish(data.getStart().copy())).copy());
            // An item equal to the builder's overall totals is treated as the final one: it emits
            // the remaining run and ends the expansion.
            if (ValueAccumulator.areEqual(data.getDuration(), dataSet.getCurrent().getDuration()) && ValueAccumulator.areEqual(data.getOrigin(), dataSet.getCurrent().getOrigin())) {
                appendWorkSegments(data.getStart().copy(), ValueAccumulator.subtract(dataSet.getCurrent().getDuration(), pendingCostValue).copy(), ValueAccumulator.subtract(dataSet.getCurrent().getOrigin(), pendingWorkValue).copy(), getCalendarOrDefault(), timephasedType, true, result, new Optional<DateTimeValue>());
                return;
            }
            // Each item except the last passes the next item's start, so its run can be stretched
            // up to where the next item begins.
            Optional<DateTimeValue> nextStart = (i < dataSet.getItems().size() - 1 ? new Optional<DateTimeValue>(((OriginWeight) dataSet.getItems().get(i + 1)).getStart().copy()) : new Optional<DateTimeValue>()).copy();
            appendWorkSegments(data.getStart().copy(), ValueAccumulator.subtract(data.getDuration(), pendingCostValue).copy(), ValueAccumulator.subtract(data.getOrigin(), pendingWorkValue).copy(), getCalendarOrDefault(), timephasedType, i == dataSet.getItems().size() - 1, result, nextStart.copy());
            data.getOrigin().copyTo(pendingWorkValue);
            data.getDuration().copyTo(pendingCostValue);
        }
    }

    /**
     * Spreads restWork over the working time of a run. The scale factor is restWork divided by
     * work, and the end is start plus work on the calendar, pushed later to nextStart when given.
     * Chunks run from start to the next working start, then from there to each getWorkFinish. For
     * example, work 16 h and restWork 8 h give 0.5, so a chunk with 8 working hours records 4 h.
     * Non-working days and a zero restWork record 0.
     */
    private void appendWorkSegments(DateTimeValue start, ValueAccumulator work, ValueAccumulator restWork, Calendar cal, byte timephasedType, boolean isLast, ItemList<TimephasedData> result, Optional<DateTimeValue> nextStart) {
        double scaleFactor = DurationFormat.divide(restWork.copy(), work.copy());
        boolean isZeroRestWork = ValueAccumulator.areEqual(restWork, ValueAccumulator.ZERO);
        DateTimeValue end = cal.addWork(start.copy(), work.copy(), isLast, isZeroRestWork).copy();
        if (nextStart.hasValue() && DateTimeValue.greaterThan(nextStart.getValue(), end)) {
            nextStart.getValue().copyTo(end);
        }
        DateTimeValue dayEnd = cal.nextWorkingStart(start.copy()).copy();
        DateTimeValue segmentStart = start.copy();
        while (DateTimeValue.lessOrEqual(dayEnd, end)) {
            ValueAccumulator workTime = cal.getWorkTimeBetween(segmentStart.copy(), dayEnd.copy()).copy();
            if (cal.isWorkingDay(segmentStart.copy())) {
                ValueAccumulator realWork = new ValueAccumulator();
                if (ValueAccumulator.areEqual(restWork, ValueAccumulator.ZERO)) {
                    ValueAccumulator.ZERO.copyTo(realWork);
                } else {
                    DurationFormat.multiply(workTime.copy(), scaleFactor).copyTo(realWork);
                }
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, segmentStart.copy(), dayEnd.copy(), realWork.copy(), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, segmentStart.copy(), dayEnd.copy(), ValueAccumulator.ZERO.copy(), (byte) 4, timephasedType);
            }
            dayEnd.copyTo(segmentStart);
            cal.getWorkFinish(dayEnd.copy()).copyTo(dayEnd);
        }
        // Any part left after the last full chunk becomes a final partial entry, computed the same
        // way.
        if (DateTimeValue.lessThan(segmentStart, end)) {
            ValueAccumulator workTime = cal.getWorkTimeBetween(segmentStart.copy(), end.copy()).copy();
            if (cal.isWorkingDay(segmentStart.copy())) {
                ValueAccumulator realWork = new ValueAccumulator();
                if (ValueAccumulator.areEqual(restWork, ValueAccumulator.ZERO)) {
                    ValueAccumulator.ZERO.copyTo(realWork);
                } else {
                    DurationFormat.multiply(workTime.copy(), scaleFactor).copyTo(realWork);
                }
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, segmentStart.copy(), end.copy(), realWork.copy(), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, segmentStart.copy(), end.copy(), ValueAccumulator.ZERO.copy(), (byte) 4, timephasedType);
            }
        }
    }

    /**
     * Replaces the cached split parts with those that lie before the date, and clears the task's
     * split parts so the task derives them again from its assignments.
     */
    final void resetSplitPartsFrom(DateTimeValue date) {
        setSplitParts(new AssignmentSplitCalculator(this).getSplitsBefore(date.copy()));
        if (getTask() != null) {
            getTask().setSplitParts((SplitPartCollection) null);
        }
    }

    /**
     * The cache is cleared first. This detaches the listener from the old collection and makes the
     * fill run without cached data before the new collection is installed.
     */
    final void rebuildTimephasedData() {
        setTimephasedDataInternal((AssignmentTimephasedDataCollection) null);
        AssignmentTimephasedDataCollection collection = new AssignmentTimephasedDataCollection(this);
        fillTimephasedData(collection, true);
        setTimephasedDataInternal(collection);
    }

    /**
     * Does nothing when no split state exists; otherwise it removes that date's exception.
     */
    final void removeWorkingTime(DateTimeValue date) {
        if (getSplitState() == null) {
            return;
        }
        getSplitState().removeException(date.copy());
    }

    /**
     * Drops only the cache; the builders remain, so the next getTimephasedData expands them again.
     */
    final void clearTimephasedData() {
        setTimephasedDataInternal((AssignmentTimephasedDataCollection) null);
    }

    /**
     * Contour 8 leaves everything in place. Otherwise it drops the cache, the three builders (and
     * with them raw blocks A to C) and the split state, so the next read recomputes from the
     * fields.
     */
    final void resetTimephasedData() {
        if (((Integer) getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue() == 8) {
            return;
        }
        setTimephasedDataInternal((AssignmentTimephasedDataCollection) null);
        setStartTimephasedB(null);
        setStartTimephasedA(null);
        setStartTimephasedC(null);
        setSplitState(null);
    }

    /**
     * Converts the value through the key mapping before storing it with setValueInternal.
     */
    @Override
    public final <T> void set(Key<T, Byte> key, T val) {
        ValueKeyMapping mapping = key.getMapping();
        setValueInternal(mapping, mapping.toValue(val));
    }

    /**
     * Keys 2 and 3 update the task or resource field and then continue, unlike getValueInternal,
     * which returns early for them. The value is then offered to the calc-mode hook; if the hook
     * handles it, the store write and the key 52 side effect are skipped.
     */
    @Override
    final <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> key, T value) {
        if (key.getKey().byteValue() == 2) {
            setTask((Task) value);
        }
        if (key.getKey().byteValue() == 3) {
            setResource((Resource) value);
        }
        if (invokeHook(key.getKey().byteValue(), value)) {
            return;
        }
        fieldValues.setValue(key, value);
        if (key.getKey().byteValue() == 52) {
            setSuppressSplit(true);
        }
    }

    /**
     * Snapshots the current fields and timephased data into a new baseline, replaces any baseline
     * with the same number, and keeps the collection sorted.
     */
    final void saveBaseline(int baselineNumber) {
        AssignmentBaseline baseline = new AssignmentBaseline();
        baseline.setBaselineNumber(baselineNumber);
        baseline.setAssignment(this);
        fillBaseline(baseline);
        getBaselines().removeBaselineByNumber(baselineNumber);
        getBaselines().addBaseline(baseline);
        getBaselines().sortBaselines();
    }

    /**
     * Copies the type 2, 3 and 1 work entries into the baseline, relabelled with the work code
     * that FieldCodeTable derives from the baseline number. It then adds cost entries for the same
     * three sets under a second derived code, with the overtime set flagged true. Finally, it
     * copies the baseline entries into the live cache too.
     */
    private void copyTimephasedToBaseline(AssignmentBaseline baseline) {
        baseline.setTimephasedData(new AssignmentTimephasedDataCollection(this));
        byte workType = FieldCodeTable.toCodeAt16(baseline.getBaselineNumber());
        ItemList<TimephasedData> actualWork = getTimephasedData().selectByType((byte) 2);
        ItemList<TimephasedData> overtimeWork = getTimephasedData().selectByType((byte) 3);
        ItemList<TimephasedData> remainingWork = getTimephasedData().selectByType((byte) 1);
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.withTimephasedType(actualWork, workType));
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.withTimephasedType(overtimeWork, workType));
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.withTimephasedType(remainingWork, workType));
        byte costType = FieldCodeTable.toCodeAt17(baseline.getBaselineNumber());
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.toTimephasedCostPercent(this, actualWork, false, costType));
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.toTimephasedCostPercent(this, overtimeWork, true, costType));
        baseline.getTimephasedData().insertAll(TimephasedWorkCalculator.toTimephasedCostPercent(this, remainingWork, false, costType));
        if (timephasedData != null) {
            getTimephasedData().copyFrom(baseline.getTimephasedData());
        }
    }

    /**
     * Copies START, FINISH, WORK, COST, BCWP and BCWS into the baseline before its timephased
     * data, so the baseline is complete when copyTimephasedToBaseline runs.
     */
    private void fillBaseline(AssignmentBaseline baseline) {
        baseline.setStartValue(new Optional<DateTimeValue>(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()));
        baseline.setFinishValue(new Optional<DateTimeValue>(getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()));
        baseline.setWork(((Duration) getTypedAttribute(Duration.class, Asn.WORK.Clone())).Clone());
        baseline.setCostValue(getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy());
        baseline.setBcwp((Double) getTypedAttribute(Double.class, Asn.BCWP.Clone()));
        baseline.setBcws((Double) getTypedAttribute(Double.class, Asn.BCWS.Clone()));
        copyTimephasedToBaseline(baseline);
    }

    /**
     * Gives the project's calc mode the first chance to take a field write; without a parent
     * project it returns false.
     */
    private boolean invokeHook(byte keyType, Object v) {
        return getParentProject() != null && getParentProject().getCalcMode().setAssignmentFieldValue(this, keyType, v);
    }

    /**
     * Resolution order: the task calendar (a 24-hour calendar for elapsed durations); then the
     * resource calendar; if that is missing or has no working time, the project calendar; then a
     * standard calendar. A calendar whose base calendar has a uid below -1 is replaced by the
     * project calendar (or a standard one) when a project is given.
     */
    final void resolveCalendar(Project myProject) {
        Calendar projCal = null;

        Calendar myCalendar = this.getTaskCalendar();

        if (myCalendar != null) {
            setCalendarInternal(myCalendar);
            return;
        }

        Calendar resCal = getResourceCalendar(myProject);

        if (resCal == null || resCal.isEntirelyNonWorking()) {
            if ((myProject == null) == false) {
                resCal = myProject.get(Prj.CALENDAR.Clone());
            }
        }

        if (resCal == null) {
            resCal = Calendar.createStandardCalendar();
        }

        if (resCal.getBaseCalendar() != null) {
            if (resCal.getBaseCalendar().getUid() < -1) {
                if ((myProject == null) == false) {
                    projCal = myProject.get(Prj.CALENDAR.Clone());

                    if (projCal == null) {
                        projCal = Calendar.createStandardCalendar();
                    }

                    resCal = projCal;
                }
            }
        }

        setCalendarInternal(resCal);
    }

    /**
     * Writes through the store's typed path, bypassing the calc-mode hook and the key 52 side
     * effect.
     */
    final <T> void setValueTyped(final Class<T> cls, Key<T, Byte> key, T value) {
        fieldValues.setValueTyped(cls, key.Clone(), value);
    }

    final <V> void putValue(Key<?, Byte> key, V value) {
        fieldValues.setValue(key.<V>getMapping(), value);
    }

    /**
     * Every internal write in this class goes through here and putValue, so, unlike set, it never
     * consults the calc-mode hook and never sets suppressSplit.
     */
    @Override
    <V> void setField(Class<V> type, Key<?, Byte> key, V value) {
        putValue(key, value);
    }

    /**
     * Recomputes FINISH from START and the task duration. Elapsed durations add wall-clock time.
     * Otherwise, only work-or-null resources are handled: the work comes from the units when the
     * resource is costed, or from the duration otherwise, and it is added on the task-side
     * calendar with the resource calendar passed along. The task must be set.
     */
    final void recalcStopFromDuration() {
        DateTimeValue newStop = new DateTimeValue();
        Duration d = getTask().get(Tsk.DURATION.Clone()).Clone();
        if (d.isElapsed()) {
            DateTimeValue.add(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()), d.getTimeSpanValue()).copyTo(newStop);
        } else {
            if (!isWorkOrNullResource())
                return;
            Calendar calendar = null;
            Calendar[] calendar1 = new Calendar[]{calendar};
            Calendar[] resCal = new Calendar[]{null};
            resolveCalendars(calendar1, resCal);
            calendar = calendar1[0];
            Calendar rc = resCal[0];
            ValueAccumulator work;
            if (isCostedResource()) {
                work = TimephasedWorkCalculator.getWorkFromUnits(this).copy();
            } else work = d.getTimeSpanValue().copy();
            calendar.addWork(getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), work.copy(), rc).copyTo(newStop);
        }

        setField(DateTimeValue.class, Asn.FINISH.Clone(), newStop.copy());
    }

    /**
     * Indicates whether the assignment has fixed rate units.
     */

    @EntityFieldAttribute
    public final void setFixedRateUnits(boolean value) {
        setField(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), value);
    }

    /**
     * Only material resources are allowed; any other resource, or none, throws
     * InvalidOperationException. The rate scale is stored, and the units are converted by a fixed
     * factor per scale type. For example, 16 with type 3 stores 16 / 8 = 2.0, 2 with type 1 stores
     * 120.0, and type 2 or an unlisted type stores the value unchanged.
     */
    public final void setMaterialResourceUnits(double units, int rateScaleType) {
        if (!isMaterialResource()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        setField(Integer.class, Asn.RATE_SCALE.Clone(), rateScaleType);
        double d = units;
        switch (rateScaleType) {
            case 1:
                d *= 60.0;
                break;
            case 2:
                break;
            case 3:
                d /= 8;
                break;
            case 4:
                d /= 40;
                break;
            case 5:
                d /= 160;
                break;
            case 6:
                d /= 480;
                break;
            case 7:
                d /= 2080;
                break;
        }
        setField(Double.class, Asn.UNITS.Clone(), d);
    }

    /**
     * Only written through setGroupKey in this class.
     */
    private Integer groupKey;

    final void setGroupKey(Integer value) {
        groupKey = value;
    }

    /**
     * Installs all three builders and the exception map together. The builder setters also discard
     * raw blocks A to C.
     */
    final void setTimephasedSegments(CalendarSegmentBuilder startData, CalendarSegmentBuilder workData, CalendarSegmentBuilder costData, CalendarExceptionMap exceptionMap) {
        setStartTimephasedA(startData);
        setStartTimephasedB(workData);
        setStartTimephasedC(costData);
        setExceptionMap(exceptionMap);
    }

    /**
     * Keeps the raw blocks the segments were read from, as restoreState does; the timephased work
     * block is not kept: the assignment holds what was read from it as its timephased data.
     */
    final void setRawTimephasedData(byte[] bitsA, byte[] bitsB, byte[] bitsC, byte[] bitsD, byte[] timephasedWork) {
        setBitsA(bitsA);
        setBitsB(bitsB);
        setBitsC(bitsC);
        setBitsD(bitsD);
    }

    /**
     * The builders are installed before the raw blocks because their setters null bitsA to bitsC;
     * assigning the blocks afterwards keeps them. bitsD comes first, but no builder setter touches
     * it.
     */
    final void restoreState(byte[] bitsA, byte[] bitsB, byte[] bitsC, byte[] bitsD, CalendarSegmentBuilder startData, CalendarSegmentBuilder workData, CalendarSegmentBuilder costData, CalendarExceptionCache splitState) {
        setBitsD(bitsD);
        setStartTimephasedA(startData);
        setStartTimephasedB(workData);
        setStartTimephasedC(costData);
        setSplitState(splitState);
        setBitsA(bitsA);
        setBitsB(bitsB);
        setBitsC(bitsC);
    }

    /**
     * Parses the four raw blocks into this assignment, using the task's project (null without a
     * task), then adds the timephased work held in workStart from the START date.
     */
    final void setRawData(byte[] bitsA, byte[] bitsB, byte[] bitsC, byte[] bitsD, byte[] workStart) {
        AssignmentReader2.readAssignment(getTask() == null ? null : getTask().getParentProject(), this, new ByteSlice(bitsA), new ByteSlice(bitsB), new ByteSlice(bitsC), new ByteSlice(bitsD));
        AssignmentReader.addTimephasedWork(this, getDateValue(Asn.START).copy(), new ByteSlice(workStart));
    }

    /**
     * Trims cached split parts at the date; it does nothing when none are cached.
     */
    final void trimSplitParts(DateTimeValue start) {
        if (splitParts != null) splitParts.trim(start.copy());
    }

    /**
     * Gets the actual work when the task is the given percent complete: the work of this assignment
     * up to the date the task reaches that share of its duration.
     */
    final Duration computeDuration(Task task, double percentComplete) {
        // The task duration is scaled by the percentage and added to the task START in working
        // time on the task's effective calendar; the assignment's partial work up to that date is
        // converted to the project's work units.
        ValueAccumulator doneDuration = CollectionUtil.scaleDuration(task.get(Tsk.DURATION.Clone()).Clone(), percentComplete).copy();
        DateTimeValue date = task.getEffectiveCalendar().addWork(task.getDateValue(Tsk.START).copy(), doneDuration.copy(), true, false).copy();
        return getParentProject().toProjectWork(ResourceAssignmentHelper.calcPartialWork(this, date.copy()).copy());
    }

    /**
     * Mirror of recalcStopFromDuration: it recomputes START by subtracting the task duration
     * (elapsed) or the derived work (calendar) from FINISH, and it does nothing for other resource
     * types.
     */
    final void recalcStartFromDuration() {
        DateTimeValue startSpan = new DateTimeValue();
        Duration d = getTask().get(Tsk.DURATION.Clone()).Clone();
        if (d.isElapsed()) {
            DateTimeValue.subtract(getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()), d.getTimeSpanValue()).copyTo(startSpan);
        } else {
            if (!isWorkOrNullResource())
                return;
            Calendar calendar = null;
            Calendar[] calendar1 = new Calendar[]{calendar};
            Calendar[] resCal = new Calendar[]{null};
            resolveCalendars(calendar1, resCal);
            calendar = calendar1[0];
            Calendar rc = resCal[0];
            ValueAccumulator work;
            if (isCostedResource()) {
                work = TimephasedWorkCalculator.getWorkFromUnits(this).copy();
            } else work = d.getTimeSpanValue().copy();
            calendar.subtractWork(getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy(), work.copy(), rc).copyTo(startSpan);
        }
        setField(DateTimeValue.class, Asn.START.Clone(), startSpan.copy());
    }

    /**
     * The contour is written inside a ProjectScope opened by try-with-resources, so the scope is
     * closed even when the write throws.
     */
    final void setWorkContourSilently(int workContour) {
        try (ProjectScope projectScope = new ProjectScope(getParentProject())) {
            setField(Integer.class, Asn.WORK_CONTOUR.Clone(), workContour);
        }
    }

    /**
     * Splits the task by given date range.
     *
     * @param start    The interval start.
     * @param finish   The interval finish.
     * @param calendar The base task calendar.
     */
    public final void splitTask(final Date start, final Date finish, Calendar calendar) {
        splitByRange(DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish), calendar);
    }

    /**
     * Splits every assignment of this assignment's task, this one included, with the same range
     * and calendar; the task must be set.
     */
    void splitByRange(DateTimeValue start, DateTimeValue finish, Calendar calendar) {
        ResourceAssignmentSplitter splitter = new ResourceAssignmentSplitter();
        Iterator iterator = getTask().getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                splitter.splitAssignmentByRange(assignment, calendar, start.copy(), finish.copy());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Calculates timephased data from task duration, as actual work followed by remaining work.
     */
    public final void timephasedDataFromTaskDuration(Calendar calendar) {
        Task task = getTask();
        if (task == null) {
            return;
        }
        ItemList<TimephasedData> result = new ItemList<TimephasedData>();
        DateTimeValue start = task.getDateValue(Tsk.START).copy();
        if (task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes() > 0.0) {
            spreadWorkFrom(start.copy(), task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().copy(), calendar, result, true, 2).copyTo(start);
        }
        spreadWorkFrom(start.copy(), task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().copy(), calendar, result, true, 1);
        setTimephasedDataInternal(new AssignmentTimephasedDataCollection(this, result));
    }


    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getTask(), Environment.getNewLine(), StringDecoder.decode(new byte[]{}) + this.getResource(), StringUtil.concat(new Object[]{StringDecoder.decode(new byte[]{}), getTypedAttribute(Duration.class, Asn.WORK.Clone()), StringDecoder.decode(new byte[]{})})});
    }

    /**
     * For a resource of type code 0, the project calendar is used when there is one; otherwise, or
     * for any other type, it returns the resource's own CALENDAR. It returns null without a
     * resource.
     */
    private Calendar getResourceCalendar(Project myProject) {
        Resource rez = getResource();

        if (rez == null) {
            return null;
        }

        Calendar resCal = null;
        if ((Integer) rez.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 0) {
            if ((myProject == null) == false) {
                if ((myProject.get(Prj.CALENDAR.Clone()) == null) == false) {

                    resCal = myProject.get(Prj.CALENDAR.Clone());

                    return resCal;
                }
            }
        }

        resCal = rez.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());

        return resCal;
    }

    /**
     * An elapsed task duration always gets the 24-hour calendar, even if the task has its own
     * calendar; otherwise it returns the task's calendar, or null.
     */
    private Calendar getTaskCalendar() {
        Task myTask = this.getTask();

        if ((myTask == null) == false) {
            if (myTask.getDuration().isElapsed()) {
                return Calendar.get24HourCalendar();
            }
        }

        if ((myTask == null) == false) {
            Calendar tc = myTask.get(Tsk.CALENDAR.Clone());

            if ((tc == null) == false) {
                return tc;
            }
        }

        return null;
    }

    /**
     * For each entry of the first list, it adds the raw value of every entry in the second list
     * that lies wholly inside it, provided both values are non-empty. In appendTimephasedSplits,
     * this makes each type 2 entry absorb the type 3 values inside it. Each pair is compared, so
     * the cost grows with the product of the two list sizes.
     */
    private void mergeWorkValues(AssignmentList<TimephasedData> remWorkData, AssignmentList<TimephasedData> actWorkData) {
        ItemList<TimephasedData> others = new ItemList<TimephasedData>(actWorkData);
        Iterator iter = remWorkData.iterator();

        try {
            while (iter.hasNext()) {
                TimephasedData rem = (TimephasedData) iter.next();

                Iterator iter1 = others.iterator();

                try {
                    while (iter1.hasNext()) {
                        TimephasedData act = (TimephasedData) iter1.next();

                        if (DateTimeValue.greaterOrEqual(act.getStartRaw(), rem.getStartRaw()) && (DateTimeValue.lessOrEqual(act.getFinishRaw(), rem.getFinishRaw()) && (StringUtil.isNullOrEmpty(act.getValue()) == false && StringUtil.isNullOrEmpty(rem.getValue()) == false))) {
                            rem.setValueRaw(ValueAccumulator.add(rem.getValueRaw(), act.getValueRaw()).copy().copy());
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iter1, ClosableIterator.class))
                        ((ClosableIterator) iter1).dispose();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator) iter).dispose();
        }
    }

    /**
     * Wraps the calendar with the split-state exceptions only when the state exists and is
     * non-empty and the calendar uid is at least 0; otherwise the calendar is returned as it is.
     */
    private Calendar adjustForBaseCalendar(Calendar cal) {

        if (getSplitState() != null && (getSplitState().isEmpty() == false) && cal.getUid() >= 0) {
            return Calendar.createExceptionCalendar(cal, this.getSplitState());
        }

        return cal;
    }

    /**
     * Callback that collectTimephased hands to propagateSegments; apply receives the range-limited
     * builder and the output list.
     */
    private abstract static class PeriodDelegate extends ValueBase {
        abstract public void apply(CalendarSegmentBuilder ranges, byte type, ItemList<TimephasedData> result);
    }
	/**
	 * Same behaviour as getSplitPartsLazy: it computes the split parts once and caches them.
	 */
	final SplitPartCollection getSplitParts()
	{
		SplitPartCollection local = this.splitParts;
		if (local == null)
		{
			local = this.createSplitParts();
			this.splitParts = local;
		}
		return local;
	}
	
	final CalendarExceptionMap getExceptionMap()
	{
		return this.exceptionMap;
	}
	final void setExceptionMap(CalendarExceptionMap value)
	{
		this.exceptionMap = value;
	}
	
	final byte[] getCostBytes()
	{
		return this.costBytes;
	}
	
	final boolean isDirty()
	{
		return this.dirty;
	}
	final void setDirty(boolean value)
	{
		this.dirty = value;
	}
	/**
	 * Same conditions as isMaterialCosted: a task, a resource whose IS_NULL flag is false, and
	 * resource type code 1.
	 */
	final boolean isWorkResourceWithTask()
	{
		Resource resource = this.getResource();
		if (resource == null)
		{
			return false;
		}
		return this.getTask() != null &&
			!((NullableBool)resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()))
				.getValue() &&
			(Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) ==
				1;
	}}
