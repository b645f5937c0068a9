package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.ItemSource;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.ArrayUtil2;
import com.aspose.tasks.private_.system.CalendarUid;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.CostValue;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.ItemFilter;
import com.aspose.tasks.private_.system.ObjectNames;
import com.aspose.tasks.private_.system.Optional;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;
import com.aspose.tasks.private_.system.ValueBase;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Represents project resource assignment.
 */

public class ResourceAssignment extends IContainer<Byte> implements ProjectNode, ExtendedItem, RtfNotesProvider {
    private Calendar calendar;
    private Optional<CalendarUid> guidHolder = new Optional<CalendarUid>();
    private boolean forceRecalc;
    private boolean suppressSplit;
    private Project parentProject;
    private double workScale;
    private Resource resource;
    private Task task;
    private CalendarUid uniqueId = new CalendarUid();
    private CalendarExceptionCache splitState;
    private byte[] bitsA;
    private byte[] bitsB;
    private byte[] bitsC;
    private byte[] bitsD;
    private AssignmentBaselineCollection baselines;
    private final TypedKeyStore<Byte> fieldValues = new TypedKeyStore(AsnKey.class);
    private Rate rate;
    private ExtendedAttributeCollection extendedAttributes;
    private RangeSegmentList startData;
    private RangeSegmentList workData;
    private RangeSegmentList costData;
    private SplitPartCollection splitParts;
    private TimephasedDataCollection timephasedData;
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

    ResourceAssignment(Project project) {
        this();
        setParentProject(project);
    }

    ResourceAssignment(Task task, Resource resource) {
        this();
        if (task == null)
            throw new ArgumentNullException(StringHelper.decode(new byte[]{}));
        setGuidHolder(new Optional<CalendarUid>(CalendarUid.next().copy()));
        setParentProject(task.getParentProject());
        setTask(task);
        setResource(resource);
        setTyped(Duration.class, Asn.LEVELING_DELAY.Clone(), getParentProject().getDuration(0.0, (byte) 4).Clone());
        if (task.isComplete()) {
            setTyped(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).unwrap());
            setTyped(DateTimeValue.class, Asn.STOP.Clone(), task.getDateValue(Tsk.STOP).unwrap());
            setTyped(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateValue(Tsk.STOP).unwrap());
        } else {
            setTyped(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).unwrap());
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
                setTyped(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
                setTyped(DateTimeValue.class, Asn.ACTUAL_START.Clone(), task.getDateValue(Tsk.ACTUAL_START).unwrap());
                setTyped(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.ACTUAL_FINISH).unwrap());
                setTyped(DateTimeValue.class, Asn.STOP.Clone(), task.getDateValue(Tsk.STOP).unwrap());
                setTyped(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateValue(Tsk.RESUME).unwrap());
            } else {
                DateTimeValue resumeOrStart = (DateTimeValue.isEqual(task.getDateValue(Tsk.STOP), DateTimeValue.NONE)) ? task.getDateValue(Tsk.START).unwrap() : task.getDateValue(Tsk.RESUME).unwrap();
                setTyped(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.NONE.unwrap());
                setTyped(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.NONE.unwrap());
                setTyped(DateTimeValue.class, Asn.STOP.Clone(), resumeOrStart.unwrap());
                setTyped(DateTimeValue.class, Asn.RESUME.Clone(), resumeOrStart.unwrap());
            }
        }
        setTyped(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).unwrap());
    }

    ResourceAssignment() {
        setTyped(Integer.class, Asn.WORK_CONTOUR.Clone(), 0);
        setSuppressSplit(false);
        setTyped(DateTimeValue.class, Asn.CREATED.Clone(), DateTimeValue.now().unwrap());
        setTyped(Double.class, Asn.UNITS.Clone(), 1.0);
        setTyped(Double.class, Asn.PEAK_UNITS.Clone(), 1.0);
        setTyped(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), true);
    }

    final void registerWithOwners() {
        getTask().getAssignments().add(this);
        Resource resource = getResource();
        if (resource != null) {
            resource.getAssignments().add(this);
        }
    }

    private void addBaselineTimephasedData(TimephasedDataCollection collection) {
        for (int i = 0; i < getBaselineCount(); i++) {
            if (getBaselines().getItem(i).getTimephasedData() != null) {
                collection.addRange(getBaselines().getItem(i).getTimephasedData());
            }
        }
    }

    final void addWorkingTime(DateTimeValue start, WorkingTimeCollection collection) {
        if (getSplitState() == null) {
            setSplitState(new CalendarExceptionCache());
        }
        getSplitState().setDayWorkingTimes(start.unwrap(), collection);
        setCalendarInternal((Calendar) null);
    }

    private SplitPartCollection createSplitParts() {
        return new AssignmentSplitCalculator(this).getSplits();
    }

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

    final void resetActualValues() {
        setTyped(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.NONE.unwrap());
        setTyped(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.NONE.unwrap());
        setTyped(Duration.class, Asn.ACTUAL_WORK.Clone(), getParentProject().toDuration(ValueAccumulator.TimeUnitKind.copy()).Clone());
        setTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().toDuration(ValueAccumulator.TimeUnitKind.copy()).Clone());
        setTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getParentProject().toDuration(ValueAccumulator.TimeUnitKind.copy()).Clone());
        setTyped(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().toDuration(ValueAccumulator.TimeUnitKind.copy()).Clone());
        setTyped(CostValue.class, Asn.ACTUAL_COST.Clone(), new CostValue(StringHelper.decode(new byte[]{})).copy());
        setTyped(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), new CostValue(StringHelper.decode(new byte[]{})).copy());
        setTyped(Double.class, Asn.ACWP.Clone(), 0.0);
        setTyped(Double.class, Asn.BCWP.Clone(), 0.0);
        setTyped(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
    }

    public final void delete() {
        Task task = getTask();
        Resource resource = getResource();
        task.getAssignmentRegistry().removeAssignment(this);
        task.getAssignments().remove(this);
        if (resource != null) {
            resource.getAssignments().remove(this);
        }
        if (task.get(Tsk.TYPE.Clone()).intValue() != 2) {
            TaskRecalculator.recalculateWork(task);
            TaskRecalculator.rollUpCosts(task);
        }
        setTask(null);
        setResource(null);
    }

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

    @Override
    public boolean equals(Object obj) {
        return this.equals(TypeUtil.<ResourceAssignment>tryCast(obj, ResourceAssignment.class));
    }

    private ItemList<TimephasedData> selectTimephased(TimephasedDataCollection collection, DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        ItemList<TimephasedData> result = new ItemList<TimephasedData>();
        if (timephasedType == 81) {
            Iterator iter = collection.iterator();
            try {
                while (iter.hasNext()) {
                    TimephasedData td = (TimephasedData) iter.next();
                    if (((td.getTimephasedDataType() == 1) || (td.getTimephasedDataType() == 2)) && !DateTimeValue.isBefore(td.getStartValue(), start) && !DateTimeValue.isAfter(td.getFinishValue(), finish))
                        result.addItem(TimephasedData.withType(td, (byte) 81));
                }
            } finally {
                if (TypeUtil.isInstance(iter, ClosableIterator.class))
                    ((ClosableIterator) iter).close();
            }
        } else result = CollectionUtil.filterByPredicate(collection, new TimephasedDataCondition(timephasedType, start.unwrap(), finish.unwrap()));
        return result;
    }

    private ItemSource<TimephasedData> computeTimephased(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        ValueAccumulator work = getWorkForDuration().getAmount().copy();
        ValueAccumulator actualWork = getActualWorkValue().getAmount().copy();
        ValueAccumulator remWork = getRemainingWorkValue().getAmount().copy();
        switch (timephasedType) {
            case 1: {
                ValueAccumulator remWorkOrUnits = isMaterialResource() ? ValueAccumulator.fromDouble(this.get(Asn.UNITS).doubleValue()) : remWork.copy();
                DateTimeValue startDate = DateTimeValue.isBefore(start, getDateTyped(DateTimeValue.class, Asn.RESUME.Clone()).unwrap()) ? getDateTyped(DateTimeValue.class, Asn.RESUME.Clone()).unwrap() : start.unwrap();
                Task task = getTask();
                if (task != null && task.get(Tsk.DURATION).isElapsed()) {
                    return TimephasedWorkCalculator.getTimephasedWorkFromStart(this, startDate.unwrap(), remWorkOrUnits.copy(), timephasedType);
                }
                return TimephasedWorkCalculator.getTimephasedWorkRange(this, startDate.unwrap(), finish.unwrap(), remWorkOrUnits.copy(), timephasedType);
            }
            case 2:
                return TimephasedWorkCalculator.getTimephasedWorkRange(this, start.unwrap(), finish.unwrap(), actualWork.copy(), timephasedType);

            case 3:
                return TimephasedWorkCalculator.getActualTimephasedWork(this, start.unwrap(), this.get(Asn.ACTUAL_OVERTIME_WORK).getAmount(), timephasedType, false);

            case 6:
                return TimephasedWorkCalculator.getTimephasedWork(this, start.unwrap(), finish.unwrap(), actualWork.copy(), timephasedType);

            case 81:
                return TimephasedWorkCalculator.getTimephasedWorkRange(this, start.unwrap(), finish.unwrap(), work.copy(), (byte) 81);

            case 82:
                return TimephasedWorkCalculator.getTimephasedWork(this, start.unwrap(), finish.unwrap(), work.copy(), (byte) 82);

            default:
                return getTimephasedData().getRange(timephasedType, start.unwrap(), finish.unwrap());
        }
    }

    private void collectTimephased(DateTimeValue start, DateTimeValue finish, byte timephasedType, ItemList<TimephasedData> result) {

        RangeSegmentList dataSet;
        PeriodDelegate periodDelegate;
        switch (timephasedType) {
            case 1:
                dataSet = getStartTimephasedB();
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 1, result);
                break;
            case 2:
                dataSet = getStartTimephasedA();
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 2, result);
                break;
            case 3:
                dataSet = getStartTimephasedC();
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 3, result);
                break;
            case 81:
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.collectSegments(rangeSegmentList, timephase, data);
                    }
                };

                ItemList<TimephasedData> splittedAndCompleted = new ItemList<TimephasedData>();
                dataSet = getStartTimephasedB();
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 2, splittedAndCompleted);
                Iterator iter = splittedAndCompleted.iterator();
                try {
                    while (iter.hasNext()) {
                        result.addItem(TimephasedData.withType((TimephasedData) iter.next(), (byte) 81));
                    }
                } finally {
                    if (TypeUtil.isInstance(iter, ClosableIterator.class))
                        ((ClosableIterator) iter).close();
                }
                splittedAndCompleted.clear();
                dataSet = getStartTimephasedA();
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 1, splittedAndCompleted);
                iter = splittedAndCompleted.iterator();
                try {
                    while (iter.hasNext()) {
                        result.addItem(TimephasedData.withType((TimephasedData) iter.next(), (byte) 81));
                    }
                } finally {
                    if (TypeUtil.isInstance(iter, ClosableIterator.class))
                        ((ClosableIterator) iter).close();
                }
                break;
            case 82:
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.appendRateSegments(rangeSegmentList, timephase, data);
                    }
                };
                dataSet = getStartTimephasedA();
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 82, result);
                periodDelegate = new PeriodDelegate() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringHelper.decode(new byte[]{});
                    }

                    @Override
                    public void apply(RangeSegmentList rangeSegmentList, byte timephase, ItemList<TimephasedData> data) {
                        ResourceAssignment.this.appendRateSegments(rangeSegmentList, timephase, data);
                    }
                };
                dataSet = getStartTimephasedB();
                propagateSegments(dataSet, start.unwrap(), finish.unwrap(), periodDelegate, (byte) 82, result);
                break;
            default:
                break;
        }
    }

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
        return (Double) getTyped(Double.class, Asn.ACWP.Clone());
    }

    @EntityFieldAttribute
    public final void setACWP(double value) {
        setTyped(Double.class, Asn.ACWP.Clone(), value);
    }

    /**
     * Represents the actual cost of work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final BigDecimal getActualCost() {
        return CostValue.toBigDecimal(getActualCostValue());
    }

    /**
     * Represents the actual cost of work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final void setActualCost(BigDecimal value) {
        setActualCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualCostValue() {
        return getCostTyped(CostValue.class, Asn.ACTUAL_COST.Clone());
    }

    void setActualCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.ACTUAL_COST.Clone(), value.copy());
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

    DateTimeValue getActualFinishValue() {
        return getDateTyped(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone());
    }

    void setActualFinishValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), value.unwrap());
    }

    /**
     * Represents the actual cost of overtime work that was scheduled to be performed on a task up to the status date.
     */

    @EntityFieldAttribute
    public final BigDecimal getActualOvertimeCost() {
        return CostValue.toBigDecimal(getActualOvertimeCostValue());
    }

    /**
     * Represents the actual cost of overtime work that was scheduled to be performed on a task up to the status date.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeCost(BigDecimal value) {
        setActualOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getActualOvertimeCostValue() {
        return getCostTyped(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone());
    }

    void setActualOvertimeCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents actual overtime work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final Duration getActualOvertimeWork() {
        return getTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone());
    }

    /**
     * Represents actual overtime work performed on the task represented by the assignment.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeWork(Duration value) {
        setTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final Duration getActualOvertimeWorkProtected() {
        return getTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final void setActualOvertimeWorkProtected(Duration value) {
        setTyped(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), value.Clone());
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
        return getDateTyped(DateTimeValue.class, Asn.ACTUAL_START.Clone());
    }

    void setActualStartValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.ACTUAL_START.Clone(), value.unwrap());
    }

    /**
     * Represents the actual work done by the assignment resource or resources.
     */

    @EntityFieldAttribute
    public final Duration getActualWork() {
        return getTyped(Duration.class, Asn.ACTUAL_WORK.Clone());
    }

    /**
     * Represents the actual work done by the assignment resource or resources.
     */

    @EntityFieldAttribute
    public final void setActualWork(Duration value) {
        setTyped(Duration.class, Asn.ACTUAL_WORK.Clone(), value.Clone());
    }

    final WorkSegmentsView getWorkSplitCollection() {
        if (getStartTimephasedA() != null) {
            return new RangeSegmentCursor(getStartTimephasedA());
        }
        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new ItemFilter<TimephasedData>() {
            @Override
            public boolean accept(TimephasedData timephasedData) {
                return timephasedData.getTimephasedDataType() == 2;
            }
        });


        return new TimephasedDataCursor(getCalendarOrDefault(), iterable.iterator());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final Duration getActualWorkProtected() {
        return getTyped(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone());
    }

    /**
     * Returns actual work value that is protected from being modified because the checkbox was checked.
     */

    @EntityFieldAttribute
    public final void setActualWorkProtected(Duration value) {
        setTyped(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), value.Clone());
    }

    private Duration getActualWorkValue() {
        Duration actual = ((Duration) getTyped(Duration.class, Asn.ACTUAL_WORK.Clone())).Clone();
        if (getResource() == null && ValueAccumulator.isEqual(((Duration) getTyped(Duration.class, Asn.WORK.Clone())).getAmount(), ValueAccumulator.TimeUnitKind)) {
            Task task = getTask();
            getParentProject().getUnitDuration().CloneTo(actual);
            if (task != null) {
                task.get((task.get(Tsk.WORK.Clone()).isZero()) ? Tsk.ACTUAL_DURATION.Clone() : Tsk.ACTUAL_WORK.Clone()).CloneTo(actual);
            }
        }
        return actual;
    }


    final Calendar getCalendarOrDefault() {
        if (calendar == null) {
            resolveCalendar(getParentProject());
        }
        return calendar;
    }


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
        return getTyped(String.class, Asn.ASSIGNMENT_OWNER.Clone());
    }

    /**
     * Represents the user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final void setAssignmentOwner(String value) {
        setTyped(String.class, Asn.ASSIGNMENT_OWNER.Clone(), value);
    }

    /**
     * Unique identifier of the resource user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final String getAssignmentOwnerGuid() {
        return getTyped(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone());
    }

    /**
     * Unique identifier of the resource user responsible for the assignment.
     */

    @EntityFieldAttribute
    public final void setAssignmentOwnerGuid(String value) {
        setTyped(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getBCWP() {
        return (Double) getTyped(Double.class, Asn.BCWP.Clone());
    }

    @EntityFieldAttribute
    public final void setBCWP(double value) {
        setTyped(Double.class, Asn.BCWP.Clone(), value);
    }

    /**
     * Represents the budgeted cost of work scheduled to be performed on the task represented in the assignment,
     * including all overtime work performed on all dates the task is scheduled to be worked by the resource assigned.
     */

    @EntityFieldAttribute
    public final double getBCWS() {
        return (Double) getTyped(Double.class, Asn.BCWS.Clone());
    }

    /**
     * Represents the budgeted cost of work scheduled to be performed on the task represented in the assignment,
     * including all overtime work performed on all dates the task is scheduled to be worked by the resource assigned.
     */

    @EntityFieldAttribute
    public final void setBCWS(double value) {
        setTyped(Double.class, Asn.BCWS.Clone(), value);
    }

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


    final void setBaselines(AssignmentBaselineCollection value) {
        baselines = value;
    }

    /**
     * Represents the type of assignment—proposed or committed.
     */

    @EntityFieldAttribute
    public final int getBookingType() {
        return (Integer) getTyped(Integer.class, Asn.BOOKING_TYPE.Clone());
    }

    /**
     * Represents the type of assignment—proposed or committed.
     */

    @EntityFieldAttribute
    public final void setBookingType(int value) {
        setTyped(Integer.class, Asn.BOOKING_TYPE.Clone(), value);
    }

    /**
     * Represents the budgeted cost of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final BigDecimal getBudgetCost() {
        return CostValue.toBigDecimal(getBudgetCostValue());
    }

    /**
     * Represents the budgeted cost of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setBudgetCost(BigDecimal value) {
        setBudgetCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getBudgetCostValue() {
        return getCostTyped(CostValue.class, Asn.BUDGET_COST.Clone());
    }

    void setBudgetCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.BUDGET_COST.Clone(), value.copy());
    }

    /**
     * Represents the budgeted work of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final Duration getBudgetWork() {
        return getTyped(Duration.class, Asn.BUDGET_WORK.Clone());
    }

    /**
     * Represents the budgeted work of the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setBudgetWork(Duration value) {
        setTyped(Duration.class, Asn.BUDGET_WORK.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final double getCV() {
        return (Double) getTyped(Double.class, Asn.CV.Clone());
    }

    @EntityFieldAttribute
    public final void setCV(double value) {
        setTyped(Double.class, Asn.CV.Clone(), value);
    }

    final SplitPartCollection getSplitPartsOrCreate() {
        SplitPartCollection parts = splitParts;
        if (parts == null) {
            return createSplitParts();
        } else {
            return parts;
        }
    }

    final boolean invokeProjectHook(final byte valueType, Object[] obj) {
        obj[0] = null;
        return getParentProject() != null && getParentProject().getCalculationStrategy().invoke(this, valueType, obj);
    }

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
        return (Boolean) getTyped(Boolean.class, Asn.CONFIRMED.Clone());
    }

    /**
     * Indicates whether the assignment has been confirmed.
     */

    @EntityFieldAttribute
    public final void setConfirmed(boolean value) {
        setTyped(Boolean.class, Asn.CONFIRMED.Clone(), value);
    }

    final Duration getWorkOrTaskDuration() {
        Duration work = ((Duration) getTyped(Duration.class, Asn.WORK.Clone())).Clone();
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
        return CostValue.toBigDecimal(getCostValue());
    }

    /**
     * Represents the total cost of the assignment.
     */

    @EntityFieldAttribute
    public final void setCost(BigDecimal value) {
        setCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getCostValue() {
        return getCostTyped(CostValue.class, Asn.COST.Clone());
    }

    void setCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.COST.Clone(), value.copy());
    }

    /**
     * Represents the cost rate table used by the assignment.
     */

    @EntityFieldAttribute
    public final int getCostRateTableType() {
        return (Integer) getTyped(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone());
    }

    /**
     * Represents the cost rate table used by the assignment.
     */

    @EntityFieldAttribute
    public final void setCostRateTableType(int value) {
        setTyped(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone(), value);
    }

    @EntityFieldAttribute
    public final double getCostVariance() {
        return (Double) getTyped(Double.class, Asn.COST_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setCostVariance(double value) {
        setTyped(Double.class, Asn.COST_VARIANCE.Clone(), value);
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
        return getDateTyped(DateTimeValue.class, Asn.CREATED.Clone());
    }

    void setCreatedValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.CREATED.Clone(), value.unwrap());
    }

    final Rate getCostRate() {
        Resource resource = getResource();
        if (rate != null || resource == null) {
            return rate;
        }
        rate = Rate.findForDate(resource.getRates(), ((Integer) getTyped(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(), getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap());
        if (rate == null) {
            rate = resource.getRates().getRateAt(getCostRateTableType());
        }
        if (rate == null) {
            rate = Rate.find(getResource().getRates(), 0);
        }
        return rate;
    }

    final void setCostRate(Rate value) {
        rate = value;

    }

    /**
     * Represents the time that the assignment is scheduled to be delayed from the start of the task.
     */

    @EntityFieldAttribute
    public final Duration getDelay() {
        return getTyped(Duration.class, Asn.DELAY.Clone());
    }

    /**
     * Represents the time that the assignment is scheduled to be delayed from the start of the task.
     */

    @EntityFieldAttribute
    public final void setDelay(Duration value) {
        setTyped(Duration.class, Asn.DELAY.Clone(), value.Clone());
    }

    /**
     * Represents a collection of user-defined attributes for the assignment.
     */

    @Override
    public final ExtendedAttributeCollection getExtendedAttributes() {
        ExtendedAttributeCollection attributes = extendedAttributes;
        return (attributes != null) ? attributes : (extendedAttributes = new ExtendedAttributeCollection(this));
    }


    public final void setExtendedAttributes(ExtendedAttributeCollection value) {
        extendedAttributes = value;
    }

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
        return getDateTyped(DateTimeValue.class, Asn.FINISH.Clone());
    }

    void setFinishValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.FINISH.Clone(), value.unwrap());
    }

    @EntityFieldAttribute
    public final Duration getFinishVariance() {
        return getTyped(Duration.class, Asn.FINISH_VARIANCE.Clone());
    }

    @EntityFieldAttribute
    public final void setFinishVariance(Duration value) {
        setTyped(Duration.class, Asn.FINISH_VARIANCE.Clone(), value.Clone());
    }

    /**
     * Indicates whether the assigned material resource has constant assignment resource units.
     */

    @EntityFieldAttribute
    public final boolean getFixedMaterial() {
        return (Boolean) getTyped(Boolean.class, Asn.FIXED_MATERIAL.Clone());
    }

    /**
     * Indicates whether the assigned material resource has constant assignment resource units.
     */

    @EntityFieldAttribute
    public final void setFixedMaterial(boolean value) {
        setTyped(Boolean.class, Asn.FIXED_MATERIAL.Clone(), value);
    }

    /**
     * Represents a GUID identifying the assignment.
     */

    public final UUID getGuid() {
        return CalendarUid.toUuid(Optional.toValue(getGuidHolder()));
    }

    /**
     * Represents a GUID identifying the assignment.
     */

    public final void setGuid(UUID value) {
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
        return getTyped(String.class, Asn.HYPERLINK.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlink(String value) {
        setTyped(String.class, Asn.HYPERLINK.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkAddress() {
        return getTyped(String.class, Asn.HYPERLINK_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkAddress(String value) {
        setTyped(String.class, Asn.HYPERLINK_ADDRESS.Clone(), value);
    }

    @Override
    @EntityFieldAttribute
    public final String getHyperlinkSubAddress() {
        return getTyped(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone());
    }

    @Override
    @EntityFieldAttribute
    public final void setHyperlinkSubAddress(String value) {
        setTyped(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone(), value);
    }

    /**
     * Returns a collection of items associated with this element.
     */

    @Override
    public final Iterable<ProjectNode> getItems() {
        return ArrayUtil2.asIterable(new ProjectNode[0]);
    }

    /**
     * Indicates if the resource assignment has a delay for leveling.
     */

    @EntityFieldAttribute
    public final Duration getLevelingDelay() {
        return getTyped(Duration.class, Asn.LEVELING_DELAY.Clone());
    }

    /**
     * Indicates if the resource assignment has a delay for leveling.
     */

    @EntityFieldAttribute
    public final void setLevelingDelay(Duration value) {
        setTyped(Duration.class, Asn.LEVELING_DELAY.Clone(), value.Clone());
    }

    @EntityFieldAttribute
    public final boolean getLinkedFields() {
        return (Boolean) getTyped(Boolean.class, Asn.LINKED_FIELDS.Clone());
    }

    @EntityFieldAttribute
    public final void setLinkedFields(boolean value) {
        setTyped(Boolean.class, Asn.LINKED_FIELDS.Clone(), value);
    }

    final double getSchedulingVariance() {
        ValueAccumulator calendarWork = getCalendarOrDefault().getWorkTimeBetween(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap()).copy();
        return DurationFormat.divide(getWorkForDuration().Clone().getAmount().copy(), calendarWork.copy());
    }

    final ResourceTimeSpan getTimephasedStats() {
        ValueAccumulator calendarWork = getCalendarOrDefault().getWorkTimeBetween(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap()).copy();
        Duration work = getWorkForDuration().Clone();
        double peak = DurationFormat.divide(work.getAmount().copy(), calendarWork.copy());
        return new ResourceTimeSpan(calendarWork.copy(), getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), work.getAmount().copy(), peak);
    }


    /**
     * Indicates whether the assignment is a milestone.
     */

    @EntityFieldAttribute
    public final boolean getMilestone() {
        return (Boolean) getTyped(Boolean.class, Asn.MILESTONE.Clone());
    }

    /**
     * Indicates whether the assignment is a milestone.
     */

    @EntityFieldAttribute
    public final void setMilestone(boolean value) {
        setTyped(Boolean.class, Asn.MILESTONE.Clone(), value);
    }

    /**
     * Represents notes attached to the assignment, in RTF format.
     */

    @Override
    @EntityFieldAttribute
    public final String getNotesRTF() {
        return getTyped(String.class, Asn.NOTES_RTF.Clone());
    }

    /**
     * Represents notes attached to the assignment, in RTF format.
     */

    @EntityFieldAttribute
    public final void setNotesRTF(String value) {
        setTyped(String.class, Asn.NOTES_RTF.Clone(), value);
    }

    /**
     * Represents notes attached to the assignment, in text format.
     */

    @EntityFieldAttribute
    public final String getNotesText() {
        return getTyped(String.class, Asn.NOTES_TEXT.Clone());
    }

    /**
     * Represents notes attached to the assignment, in text format.
     */

    @EntityFieldAttribute
    public final void setNotesText(String value) {
        setTyped(String.class, Asn.NOTES_TEXT.Clone(), value);
    }

    /**
     * Returns a value indicating whether the resource is allocated beyond its availability for the work time interval
     * during this assignment.
     */

    @EntityFieldAttribute
    public final boolean getOverallocated() {
        return (Boolean) getTyped(Boolean.class, Asn.OVERALLOCATED.Clone());
    }

    /**
     * Returns a value indicating whether the resource is allocated beyond its availability for the work time interval
     * during this assignment.
     */

    @EntityFieldAttribute
    public final void setOverallocated(boolean value) {
        setTyped(Boolean.class, Asn.OVERALLOCATED.Clone(), value);
    }

    /**
     * Represents the portion of an assignment's cost that has been incurred during overtime work.
     */

    @EntityFieldAttribute
    public final BigDecimal getOvertimeCost() {
        return CostValue.toBigDecimal(getOvertimeCostValue());
    }

    /**
     * Represents the portion of an assignment's cost that has been incurred during overtime work.
     */

    @EntityFieldAttribute
    public final void setOvertimeCost(BigDecimal value) {
        setOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getOvertimeCostValue() {
        return getCostTyped(CostValue.class, Asn.OVERTIME_COST.Clone());
    }

    void setOvertimeCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents the portion of an assignment's workload that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final Duration getOvertimeWork() {
        return getTyped(Duration.class, Asn.OVERTIME_WORK.Clone());
    }

    /**
     * Represents the portion of an assignment's workload that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final void setOvertimeWork(Duration value) {
        setTyped(Duration.class, Asn.OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Gets project which contains this node.
     */

    @Override
    public final Project getParentProject() {
        return parentProject;
    }

    final void setParentProject(Project value) {
        parentProject = value;
    }

    /**
     * Represents the peak assignment units for the assignment.
     * The peak units represent the highest percentage of the resource's maximum units for this assignment.
     */

    @EntityFieldAttribute
    public final double getPeakUnits() {
        return (Double) getTyped(Double.class, Asn.PEAK_UNITS.Clone());
    }

    /**
     * Represents the peak assignment units for the assignment.
     * The peak units represent the highest percentage of the resource's maximum units for this assignment.
     */

    @EntityFieldAttribute
    public final void setPeakUnits(double value) {
        setTyped(Double.class, Asn.PEAK_UNITS.Clone(), value);
    }

    /**
     * Represents the percentage of the assignment that has been completed.
     */

    @EntityFieldAttribute
    public final int getPercentWorkComplete() {
        return (Integer) getTyped(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone());
    }

    /**
     * Represents the percentage of the assignment that has been completed.
     */

    @EntityFieldAttribute
    public final void setPercentWorkComplete(int value) {
        setTyped(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), value);
    }

    final double getWorkScale() {
        return workScale;
    }

    final void setWorkScale(double value) {
        workScale = value;

    }

    @EntityFieldAttribute
    public final int getRateScale() {
        return (Integer) getTyped(Integer.class, Asn.RATE_SCALE.Clone());
    }

    @EntityFieldAttribute
    public final void setRateScale(int value) {
        setTyped(Integer.class, Asn.RATE_SCALE.Clone(), value);
    }

    /**
     * Represents the regular work scheduled for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getRegularWork() {
        return getTyped(Duration.class, Asn.REGULAR_WORK.Clone());
    }

    /**
     * Represents the regular work scheduled for the assignment.
     */

    @EntityFieldAttribute
    public final void setRegularWork(Duration value) {
        setTyped(Duration.class, Asn.REGULAR_WORK.Clone(), value.Clone());
    }

    /**
     * Represents the cost of the portion of the assignment and its work that is remaining.
     */

    @EntityFieldAttribute
    public final BigDecimal getRemainingCost() {
        return CostValue.toBigDecimal(getRemainingCostValue());
    }

    /**
     * Represents the cost of the portion of the assignment and its work that is remaining.
     */

    @EntityFieldAttribute
    public final void setRemainingCost(BigDecimal value) {
        setRemainingCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingCostValue() {
        return getCostTyped(CostValue.class, Asn.REMAINING_COST.Clone());
    }

    void setRemainingCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.REMAINING_COST.Clone(), value.copy());
    }

    /**
     * Represents the cost of the overtime work that is remaining.
     */

    @EntityFieldAttribute
    public final BigDecimal getRemainingOvertimeCost() {
        return CostValue.toBigDecimal(getRemainingOvertimeCostValue());
    }

    /**
     * Represents the cost of the overtime work that is remaining.
     */

    @EntityFieldAttribute
    public final void setRemainingOvertimeCost(BigDecimal value) {
        setRemainingOvertimeCostValue(CostValue.fromBigDecimal(value));
    }

    CostValue getRemainingOvertimeCostValue() {
        return getCostTyped(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone());
    }

    void setRemainingOvertimeCostValue(CostValue value) {
        setTyped(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone(), value.copy());
    }

    /**
     * Represents the portion of an assignment's remaining work that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final Duration getRemainingOvertimeWork() {
        return getTyped(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone());
    }

    /**
     * Represents the portion of an assignment's remaining work that has been classified as overtime work.
     */

    @EntityFieldAttribute
    public final void setRemainingOvertimeWork(Duration value) {
        setTyped(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone(), value.Clone());
    }

    /**
     * Represents the amount of remaining work for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getRemainingWork() {
        return getTyped(Duration.class, Asn.REMAINING_WORK.Clone());
    }

    /**
     * Represents the amount of remaining work for the assignment.
     */

    @EntityFieldAttribute
    public final void setRemainingWork(Duration value) {
        setTyped(Duration.class, Asn.REMAINING_WORK.Clone(), value.Clone());
    }

    final WorkSegmentsView getTimephasedWorkSplit() {
        if (getStartTimephasedB() != null)
            return new RangeSegmentCursor(getStartTimephasedB());
        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new ItemFilter<TimephasedData>() {
            @Override
            public boolean accept(TimephasedData timephasedData) {
                return timephasedData.getTimephasedDataType() == 1;
            }
        });


        return new TimephasedDataCursor(getCalendarOrDefault(), iterable.iterator());
    }

    private Duration getRemainingWorkValue() {
        Duration remWork = ((Duration) getTyped(Duration.class, Asn.REMAINING_WORK.Clone())).Clone();
        if (getResource() == null && ((Duration) getTyped(Duration.class, Asn.WORK.Clone())).isZero()) {
            Task task = getTask();
            getParentProject().getUnitDuration().CloneTo(remWork);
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

    final Calendar getEffectiveCalendar() {
        Task task = getTask();
        if (task == null) {
            return getCalendarOrDefault();
        }
        Resource res = getResource();
        Calendar cal;
        if (res != null && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            cal = res.getTyped(Calendar.class, Rsc.CALENDAR.Clone());
        } else cal = task.getEffectiveCalendar();

        if (cal == null) cal = getCalendarOrDefault();
        return cal;
    }

    /**
     * Represents whether a request for information about the assignment has been responded to.
     */

    @EntityFieldAttribute
    public final boolean getResponsePending() {
        return (Boolean) getTyped(Boolean.class, Asn.RESPONSE_PENDING.Clone());
    }

    /**
     * Represents whether a request for information about the assignment has been responded to.
     */

    @EntityFieldAttribute
    public final void setResponsePending(boolean value) {
        setTyped(Boolean.class, Asn.RESPONSE_PENDING.Clone(), value);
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
        return getDateTyped(DateTimeValue.class, Asn.RESUME.Clone());
    }

    void setResumeValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.RESUME.Clone(), value.unwrap());
    }

    /**
     * Represents Budgeted Cost of Work Performed minus Budgeted Cost of Work Scheduled to shows how the resource is
     * progressing toward the completion of the task.
     */

    @EntityFieldAttribute
    public final double getSV() {
        return (Double) getTyped(Double.class, Asn.SV.Clone());
    }

    /**
     * Represents Budgeted Cost of Work Performed minus Budgeted Cost of Work Scheduled to shows how the resource is
     * progressing toward the completion of the task.
     */

    @EntityFieldAttribute
    public final void setSV(double value) {
        setTyped(Double.class, Asn.SV.Clone(), value);
    }

    final RangeSegmentList getStartTimephasedA() {
        return startData;
    }


    final void setStartTimephasedA(RangeSegmentList value) {
        startData = value;
        setBitsA(null);
    }

    final RangeSegmentList getStartTimephasedB() {
        return workData;
    }


    final void setStartTimephasedB(RangeSegmentList value) {
        workData = value;
        setBitsB(null);
    }

    final RangeSegmentList getStartTimephasedC() {
        return costData;
    }


    private void setStartTimephasedC(RangeSegmentList value) {
        costData = value;
        setBitsC(null);
    }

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
                ((ClosableIterator) iter).close();
        }
        TimephasedStartComparator comparator = new TimephasedStartComparator();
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

    final DateTimeValue adjustStart(DateTimeValue start) {
        if (DateTimeValue.isEqual(start, DateTimeValue.NONE)) {
            return DateTimeValue.NONE.unwrap();
        }
        ValueAccumulator delay = ((Duration) getTyped(Duration.class, Asn.DELAY.Clone())).getAmount().copy();
        if (delay.getSignedValue() < 0.0) {
            return getCalendarOrDefault().subtractDays(start.unwrap(), delay.copy());
        }
        DateTimeValue result = getCalendarOrDefault().addWorkWithCalendar(start.unwrap(), delay.copy(), getEffectiveCalendar()).unwrap();
        return getCalendarOrDefault().getNextWorkStartSame(result.unwrap());
    }

    final TimeRange getTimephasedRangeSpan() {
        DateTimeValue start = DateTimeValue.MIN_VALUE.unwrap();
        DateTimeValue finish = DateTimeValue.NONE.unwrap();
        Iterator iter = getTimephasedData().iterator();
        try {
            while (iter.hasNext()) {
                TimephasedData td = (TimephasedData) iter.next();
                if ((td.getTimephasedDataType() != 1) && (td.getTimephasedDataType() != 2))
                    continue;
                if (DateTimeValue.isBefore(td.getStartValue(), start))
                    td.getStartValue().assign(start);
                if (DateTimeValue.isAfter(td.getFinishValue(), finish))
                    td.getFinishValue().assign(finish);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator) iter).close();
        }
        return new TimeRange(start.unwrap(), finish.unwrap());
    }

    DateTimeValue getStartValue() {
        return getDateTyped(DateTimeValue.class, Asn.START.Clone());
    }

    void setStartValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.START.Clone(), value.unwrap());
    }

    /**
     * Represents the difference between the baseline and scheduled start for the assignment.
     */

    @EntityFieldAttribute
    public final Duration getStartVariance() {
        return getTyped(Duration.class, Asn.START_VARIANCE.Clone());
    }

    /**
     * Represents the difference between the baseline and scheduled start for the assignment.
     */

    @EntityFieldAttribute
    public final void setStartVariance(Duration value) {
        setTyped(Duration.class, Asn.START_VARIANCE.Clone(), value.Clone());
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
        return getDateTyped(DateTimeValue.class, Asn.STOP.Clone());
    }

    void setStopValue(DateTimeValue value) {
        setTyped(DateTimeValue.class, Asn.STOP.Clone(), value.unwrap());
    }

    /**
     * Indicates whether the resource is a summary task.
     */

    @EntityFieldAttribute
    public final boolean getSummary() {
        return (Boolean) getTyped(Boolean.class, Asn.SUMMARY.Clone());
    }

    /**
     * Indicates whether the resource is a summary task.
     */

    @EntityFieldAttribute
    public final void setSummary(boolean value) {
        setTyped(Boolean.class, Asn.SUMMARY.Clone(), value);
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
            TimephasedDataCollectionImpl collection = new TimephasedDataCollectionImpl(this);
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
            timephasedData.setRunnable((java.lang.Runnable) null);
        }
        timephasedData = value;
        if (timephasedData != null) {
            timephasedData.setRunnable(invalidateAction);
        }
    }


    final void setTimephasedDataInternal(TimephasedDataCollectionImpl value) {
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

    TimephasedDataCollection getTimephasedRange(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        DateTimeValue s;
        ItemList<TimephasedData> result;
        while (true) {
            if (timephasedData != null && timephasedType != 81 && timephasedType != 82) {
                return new TimephasedDataCollectionImpl(this, CollectionUtil.filterByPredicate(timephasedData, new TimephasedDataCondition(timephasedType, start.unwrap(), finish.unwrap())));
            }
            s = start.unwrap();
            result = new ItemList<TimephasedData>();
            if (getCalendarOrDefault() == null) {
                if (getResource() == null && getTask() == null) {
                    return new TimephasedDataCollectionImpl(this);
                }
                resolveCalendar(getParentProject());
            }
            DateShiftUtil.min(s.unwrap(), getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap()).assign(s);
            DateShiftUtil.max(finish.unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap()).assign(finish);
            if (timephasedType != -1) {
                break;
            }
            // -1 requests all work: retry once as type 81 from the clamped start
            s.assign(start);
            timephasedType = 81;
        }
        if (getStartTimephasedA() == null && getStartTimephasedB() == null && getStartTimephasedC() == null && (timephasedType < 4 || timephasedType > 80)) {
            ItemSource<TimephasedData> data;
            if (TimephasedWorkCalculator.isFlatWorkContour(this)) {
                data = selectTimephased(getTimephasedData(), s.unwrap(), finish.unwrap(), timephasedType);
            } else {
                getCalendarOrDefault().setCaching(true);
                data = computeTimephased(s.unwrap(), finish.unwrap(), timephasedType);
                getCalendarOrDefault().setCaching(false);
            }


            return new TimephasedDataCollectionImpl(this, data);
        }
        getCalendarOrDefault().setCaching(true);
        collectTimephased(s.unwrap(), finish.unwrap(), timephasedType, result);
        getCalendarOrDefault().setCaching(false);
        if ((timephasedType > 3 && timephasedType < 77)) {
            int baseNum = (BaselineTypeMap.getWorkBaselineNumber(timephasedType) != -1) ? BaselineTypeMap.getWorkBaselineNumber(timephasedType) : BaselineTypeMap.getCostBaselineNumber(timephasedType);
            Iterator iterator = getBaselines().iterator();
            try {
                while (iterator.hasNext()) {
                    AssignmentBaseline bl = (AssignmentBaseline) iterator.next();
                    if ((bl.getTimephasedData() != null) && (bl.getBaselineNumber() == baseNum)) {

                        Iterator iterator1 = bl.getTimephasedData().iterator();
                        try {
                            while (iterator1.hasNext()) {
                                TimephasedData data = (TimephasedData) iterator1.next();
                                if ((timephasedType == data.getTimephasedDataType()) && DateTimeValue.isNotBefore(data.getStartValue(), s) && DateTimeValue.isNotAfter(data.getFinishValue(), finish)) {
                                    result.addItem(data);
                                }
                            }
                        } finally {
                            if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
                                ((ClosableIterator) iterator1).close();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).close();
            }
            return new TimephasedDataCollectionImpl(this, result);
        } else return new TimephasedDataCollectionImpl(this, result);
    }

    TimephasedDataCollection getTimephasedRangeAll(DateTimeValue start, DateTimeValue finish) {
        return getTimephasedRange(start.unwrap(), finish.unwrap(), (byte) 81);
    }

    public final double getTimephasedWork(Date start, Date end, byte timephasedDataType) {
        return ValueAccumulator.asHours(getTimephasedWorkValue(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedDataType));
    }

    public final double getTimephasedWork(Date start, Date end) {
        return ValueAccumulator.asHours(getTimephasedWorkAll(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end)));
    }

    ValueAccumulator getTimephasedWorkValue(DateTimeValue start, DateTimeValue finish, byte timephasedType) {
        switch (timephasedType) {
            case 1:
                return RangeSegmentTotals.sumWork(getStartTimephasedB(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.unwrap(), finish.unwrap());
            case 2:
                return ValueAccumulator.add(RangeSegmentTotals.sumWork(getStartTimephasedA(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.unwrap(), finish.unwrap()), RangeSegmentTotals.sumWork(getStartTimephasedC(), (getTimephasedData()), (byte) 3, getCalendarOrDefault(), start.unwrap(), finish.unwrap()));
            case 3:
                return RangeSegmentTotals.sumWork(getStartTimephasedC(), (getTimephasedData()), timephasedType, getCalendarOrDefault(), start.unwrap(), finish.unwrap());
            case 81:
                return getTimephasedWorkValue(start.unwrap(), finish.unwrap(), (byte) 2).plus(getTimephasedWorkValue(start.unwrap(), finish.unwrap(), (byte) 1).copy());
            default:
                return ValueAccumulator.TimeUnitKind;
        }
    }

    ValueAccumulator getTimephasedWorkAll(DateTimeValue start, DateTimeValue finish) {
        return getTimephasedWorkValue(start.unwrap(), finish.unwrap(), (byte) 81);
    }

    /**
     * Represents the unique identifier of an assignment, and is used internally to match tasks and resources with assignments.
     */

    @EntityFieldAttribute
    public final int getUid() {
        return (Integer) getTyped(Integer.class, Asn.UID.Clone());
    }

    /**
     * Represents the unique identifier of an assignment, and is used internally to match tasks and resources with assignments.
     */

    @EntityFieldAttribute
    public final void setUid(int value) {
        setTyped(Integer.class, Asn.UID.Clone(), value);
    }

    /**
     * Represents the percentage of the necessary resource time available to work for the assignment.
     */

    @EntityFieldAttribute
    public final double getUnits() {
        return (Double) getTyped(Double.class, Asn.UNITS.Clone());
    }

    /**
     * Represents the percentage of the necessary resource time available to work for the assignment.
     */

    @EntityFieldAttribute
    public final void setUnits(double value) {
        setTyped(Double.class, Asn.UNITS.Clone(), value);
    }

    final String getUnitsLabel() {
        String result = StringUtil.EMPTY_STRING;
        Resource resource = getResource();
        if (resource == null) {
            return result;
        }
        if ((Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 1) {
            int units = TypeUtil.roundInt(Double.valueOf(((Double) getTyped(Double.class, Asn.UNITS.Clone())).doubleValue() * 100.0), 14);
            if (units != 100) {
                result = StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{Integer.valueOf(units)});
            }
        } else if ((Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 2) {
            if (CostValue.isGreater(getCostTyped(CostValue.class, Asn.COST.Clone()), TypeUtil.toCostValue(0, 9))) {
                String cs = StringUtil.format(getTask().getParentProject().getCurrencyFormat(), new Object[]{getCostTyped(CostValue.class, Asn.COST.Clone()).copy()});
                result = StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{cs});
            }
        } else {
            String mat = resource.getTyped(String.class, Rsc.MATERIAL_LABEL.Clone());
            if (mat == null) {
                mat = StringUtil.EMPTY_STRING;
            }
            result = StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{getTyped(Double.class, Asn.UNITS.Clone()), mat});
        }
        return result;
    }

    /**
     * Indicates whether update is needed for the assignment.
     */

    @EntityFieldAttribute
    public final boolean getUpdateNeeded() {
        return (Boolean) getTyped(Boolean.class, Asn.UPDATE_NEEDED.Clone());
    }

    /**
     * Indicates whether update is needed for the assignment.
     */

    @EntityFieldAttribute
    public final void setUpdateNeeded(boolean value) {
        setTyped(Boolean.class, Asn.UPDATE_NEEDED.Clone(), value);
    }

    /**
     * Represents variance at completion.
     */

    @EntityFieldAttribute
    public final double getVAC() {
        return (Double) getTyped(Double.class, Asn.VAC.Clone());
    }

    /**
     * Represents variance at completion.
     */

    @EntityFieldAttribute
    public final void setVAC(double value) {
        setTyped(Double.class, Asn.VAC.Clone(), value);
    }

    @EntityFieldAttribute
    public final Duration getWork() {
        return ((Duration) getTyped(Duration.class, Asn.WORK.Clone())).Clone();
    }

    @EntityFieldAttribute
    public final void setWork(Duration value) {
        setTyped(Duration.class, Asn.WORK.Clone(), value.Clone());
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
        return (Integer) getTyped(Integer.class, Asn.WORK_CONTOUR.Clone());
    }

    /**
     * Represents how work is scheduled to be performed for the task assigned to the resource or resources.
     */

    @EntityFieldAttribute
    public final void setWorkContour(int value) {
        setTyped(Integer.class, Asn.WORK_CONTOUR.Clone(), value);
    }

    final byte[] getBitsB() {
        return bitsB;
    }


    private void setBitsB(byte[] value) {
        bitsB = value;
    }

    final WorkSegmentsView getSplitsForCalendar() {

        if (getStartTimephasedB() != null && getStartTimephasedA() != null && getStartTimephasedA().size() > 0)
            return new SegmentCursor(getStartTimephasedA(), getStartTimephasedB());
        if (getStartTimephasedB() != null)
            return new RangeSegmentCursor(getStartTimephasedB());

        Iterable<TimephasedData> iterable = IterableUtils.filter(getTimephasedData(), new ItemFilter<TimephasedData>() {
            @Override
            public boolean accept(TimephasedData timephasedData) {
                return (timephasedData.getTimephasedDataType() == 1) || (timephasedData.getTimephasedDataType() == 2);
            }
        });


        return new TimephasedDataCursor(getCalendarOrDefault(), iterable.iterator());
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
        return getTyped(Duration.class, Asn.WORK_VARIANCE.Clone());
    }

    /**
     * Represents the total assignment work for the resource minus actual work for the task.
     */

    @EntityFieldAttribute
    public final void setWorkVariance(Duration value) {
        setTyped(Duration.class, Asn.WORK_VARIANCE.Clone(), value.Clone());
    }

    final Duration getWorkForDuration() {
        Duration work = ((Duration) getTyped(Duration.class, Asn.WORK.Clone())).Clone();
        if (getResource() == null && ValueAccumulator.isEqual(((Duration) getTyped(Duration.class, Asn.WORK.Clone())).getAmount(), ValueAccumulator.TimeUnitKind)) {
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
        return (Boolean) getTyped(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone());
    }

    private boolean hasAnyTimephasedData() {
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

    final RangeSegmentList getSegmentsFiltered(ItemPredicate<TimephasedData> filter) {
        ItemList<TimephasedData> result = CollectionUtil.filterByPredicate(getTimephasedData(), filter);
        return toSegments(result);
    }

    private RangeSegmentList toSegments(ItemSource<TimephasedData> result) {
        return WorkRowBuilder.createWorkRows(result, getCalendarOrDefault(), getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap());
    }

    final RangeSegmentList getTypeTwoSegments() {
        return getSegmentsFiltered(new ItemPredicate<TimephasedData>() {
            @Override
            public boolean matches(TimephasedData value) {
                return value.getTimephasedDataType() == 2;
            }
        });
    }

    final RangeSegmentList getTypeOneAndTwoSegments() {
        return getSegmentsFiltered(new ItemPredicate<TimephasedData>() {
            @Override
            public boolean matches(TimephasedData value) {
                return value.getTimephasedDataType() == 1 || value.getTimephasedDataType() == 2;
            }
        });
    }

    final RangeSegmentList getTypeOneSegments() {
        return getSegmentsFiltered(new ItemPredicate<TimephasedData>() {
            @Override
            public boolean matches(TimephasedData value) {
                return value.getTimephasedDataType() == 1;
            }
        });
    }

    final boolean isComplete() {
        return ((Integer) getTyped(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())).intValue() == 100;
    }

    final boolean isWorkResource() {
        Resource resource = getResource();
        return resource != null && (Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 2;
    }

    final boolean isWorkContourFlat() {
        int contour = (Integer) getTyped(Integer.class, Asn.WORK_CONTOUR.Clone());

        return (contour == 0|| contour == -1) ? true : false;
    }

    final boolean isMaterialResource() {
        Resource resource = getResource();
        return resource != null && (Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 0;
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

    final boolean isCostedResource() {
        Resource resource = getResource();
        return resource != null && !((NullableBool) resource.getTyped(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() && getTask() != null;
    }

    final boolean isMaterialCosted() {
        Resource resource = getResource();
        if (resource == null) {
            return false;
        }
        return (getTask() != null) && !resource.getTyped(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && ((Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 1);
    }

    final boolean isWorkOrNullResource() {
        Resource resource = getResource();
        return resource == null || (Integer) resource.getTyped(Integer.class, Rsc.TYPE.Clone()) == 1;
    }

    final boolean isSuppressSplit() {
        return suppressSplit;
    }

    final void setSuppressSplit(boolean value) {
        suppressSplit = value;
    }

    private void appendRateSegments(RangeSegmentList dataSet, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null || dataSet == new RangeSegmentList()) {
            return;
        }
        if (ValueAccumulator.compare(dataSet.getHeader().getCost().copy(), ValueAccumulator.TimeUnitKind.copy()) == 1 && CollectionUtil.nearlyEqual(((Double) getTyped(Double.class, Asn.UNITS.Clone())).doubleValue(), 0.0))
            return;
        if (dataSet.getItems().size() == 0) {
            appendCostSegments(dataSet.getHeader().getStart().unwrap(), dataSet.getHeader().getWork().copy(), dataSet.getHeader().getCost().copy(), getCalendarOrDefault(), dataSet.getHeader().getScale(), timephasedType, getResource().getCostTyped(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), result);
        }
        ValueAccumulator pendingWorkValue = ValueAccumulator.TimeUnitKind.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.TimeUnitKind.copy();
        Iterator iterator = dataSet.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceTimeSpan data = (ResourceTimeSpan) iterator.next();
                appendCostSegments(data.getStart().unwrap(), ValueAccumulator.subtract(data.getWorkValue(), pendingCostValue).copy(), ValueAccumulator.subtract(data.getDuration(), pendingWorkValue).copy(), getCalendarOrDefault(), data.getLag(), timephasedType, getResource().getCostTyped(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), result);
                data.getDuration().assign(pendingWorkValue);
                data.getWorkValue().assign(pendingCostValue);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).close();
        }
    }

    private void appendCostSegments(DateTimeValue start, ValueAccumulator work, ValueAccumulator restWork, Calendar cal, double lag, byte timephasedType, CostValue rate, ItemList<TimephasedData> result) {
        DateTimeValue endLast = start.unwrap();
        DateTimeValue end = cal.addWork(start.unwrap(), work.copy()).unwrap();
        DateTimeValue dayEnd = start.addDays(1.0).unwrap();
        boolean workRemains = ValueAccumulator.compare(restWork.copy(), ValueAccumulator.TimeUnitKind.copy()) == 1;
        while (DateTimeValue.isNotAfter(dayEnd, end)) {
            ValueAccumulator wd = cal.getWorkTimeBetween(endLast.unwrap(), dayEnd.unwrap()).copy();
            if (workRemains) {
                ValueAccumulator realCost = new ValueAccumulator(TypeUtil.roundDouble(Double.valueOf(wd.asDouble() * lag), 14));
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, endLast.unwrap(), dayEnd.unwrap(), realCost.value() * TypeUtil.scaleToDouble(rate, 15), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, endLast.unwrap(), dayEnd.unwrap(), 0.0, (byte) 4, timephasedType);
            }
            dayEnd.assign(endLast);
            cal.getWorkFinish(dayEnd.unwrap()).assign(dayEnd);
        }
        if (DateTimeValue.isBefore(endLast, end)) {
            ValueAccumulator wd = cal.getWorkTimeBetween(endLast.unwrap(), end.unwrap()).copy();
            if (workRemains) {
                ValueAccumulator realCost = new ValueAccumulator(TypeUtil.roundDouble(Double.valueOf(wd.asDouble() * lag), 14));
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, endLast.unwrap(), end.unwrap(), TypeUtil.scaleToDouble(CostCalculator.calculateCostForTime(this, false, realCost.copy()), 15), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegmentByRate(result, this, endLast.unwrap(), end.unwrap(), 0.0, (byte) 4, timephasedType);
            }
        }
    }

    public final Date makeTPs(Date start, double time, Calendar calendar, List<TimephasedData> list, boolean isWorking, int type) {
        return DateTimeValue.toDate(spreadWorkFrom(DateTimeValue.fromDate(start), ValueAccumulator.fromHours(time), calendar, ItemList.fromList(list), isWorking, type));
    }

    DateTimeValue spreadWorkFrom(DateTimeValue start, ValueAccumulator work, Calendar cal, ItemList<TimephasedData> buffer, boolean isAddition, int bufferSize) {
        return TimephasedWorkCalculator.spreadWorkAcrossCalendar(this, start.unwrap(), work.copy(), cal, buffer, isAddition, bufferSize);
    }

    private void propagateSegments(RangeSegmentList dataSet, DateTimeValue start, DateTimeValue finish, PeriodDelegate func, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null) {
            return;
        }
        RangeSegmentList rangeSegments = new RangeSegmentList();
        rangeSegments.getHeader().setStart(dataSet.getHeader().getStart().unwrap());
        rangeSegments.getHeader().setWork(dataSet.getHeader().getWork().copy());
        rangeSegments.getHeader().setCost(dataSet.getHeader().getCost().copy());

        rangeSegments.getHeader().setScale(dataSet.getHeader().getScale());
        ValueAccumulator pendingWorkValue = ValueAccumulator.TimeUnitKind.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.TimeUnitKind.copy();
        Iterator iterator = dataSet.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceTimeSpan data = (ResourceTimeSpan) iterator.next();
                DateTimeValue endDate = getCalendarOrDefault().addWork(data.getStart().unwrap(), ValueAccumulator.subtract(data.getWorkValue(), pendingWorkValue).copy()).unwrap();
                if (DateTimeValue.isAfter(endDate, finish)) {
                    ValueAccumulator workValue = getCalendarOrDefault().getWorkTimeBetween(start.unwrap(), finish.unwrap()).copy();
                    rangeSegments.getItems().addItem(new ResourceTimeSpan(ValueAccumulator.add(pendingWorkValue, DateTimeValue.difference(finish, start)).copy(), data.getStart().unwrap(), ValueAccumulator.add(pendingCostValue, workValue).copy(), data.getLag()));
                    func.apply(rangeSegments, timephasedType, result);
                    return;
                } else {
                    rangeSegments.getItems().addItem(data);
                    if (DateTimeValue.isEqual(endDate, finish)) {
                        func.apply(rangeSegments, timephasedType, result);
                        return;
                    }
                }
                data.getWorkValue().assign(pendingWorkValue);
                data.getDuration().assign(pendingCostValue);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).close();
        }
        func.apply(rangeSegments, timephasedType, result);
    }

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
        collection.addRange(actualWorkData);
        collection.addRange(remainingWorkData);
        collection.addRange(overtimeWorkData);
    }

    private void addComputedTimephased(TimephasedDataCollection collection) {
        if (getCalendarOrDefault() == null) {
            resolveCalendar(getTask().getParentProject());
        }
        if ((Integer) getTyped(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8) {
            return;
        }
        DateTimeValue stop = getDateTyped(DateTimeValue.class, Asn.STOP.Clone()).unwrap();
        if (DateTimeValue.isEqual(stop, DateTimeValue.NONE)) {
            Task task = getTask();
            ValueAccumulator actualDuration = (task == null ? ValueAccumulator.TimeUnitKind : task.get(Tsk.ACTUAL_DURATION.Clone()).getAmount()).copy();
            getCalendarOrDefault().addWork(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), actualDuration.copy()).assign(stop);
            setTyped(DateTimeValue.class, Asn.STOP.Clone(), stop.unwrap());
        }
        if (DateTimeValue.isEqual(getDateTyped(DateTimeValue.class, Asn.RESUME.Clone()), DateTimeValue.NONE)) {
            DateTimeValue nextStart = (getCalendarOrDefault().isEndOfWorkDay(stop.unwrap()) ? getCalendarOrDefault().nextWorkingStart(stop.unwrap()) : stop).unwrap();
            setTyped(DateTimeValue.class, Asn.RESUME.Clone(), nextStart.unwrap());
        }
        TimephasedDataCollection actualWork = getTimephasedRange(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), stop.unwrap(), (byte) 2);
        TimephasedDataCollection remainingWork = getTimephasedRange(getDateTyped(DateTimeValue.class, Asn.RESUME.Clone()).unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap(), (byte) 1);
        TimephasedDataCollection overtimeWork = getTimephasedRange(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap(), (byte) 3);
        collection.addRange(actualWork);
        collection.addRange(remainingWork);
        collection.addRange(overtimeWork);
    }

    final void collectSegments(RangeSegmentList dataSet, byte timephasedType, ItemList<TimephasedData> result) {
        if (dataSet == null) {
            return;
        }
        if (ValueAccumulator.isEqual(dataSet.getHeader().getCost(), ValueAccumulator.TimeUnitKind)) {
            return;
        }
        if (dataSet.getItems().size() == 0) {
            DateTimeValue segmentStart = dataSet.getHeader().getStart().unwrap();
            if (DateTimeValue.isEqual(segmentStart, DateTimeValue.NONE)) {
                getDateTyped(DateTimeValue.class, Asn.START.Clone()).assign(segmentStart);
            }
            appendWorkSegments(segmentStart.unwrap(), dataSet.getHeader().getWork().copy(), dataSet.getHeader().getCost().copy(), getCalendarOrDefault(), timephasedType, true, result, new Optional<DateTimeValue>());
            return;
        }
        ValueAccumulator pendingWorkValue = ValueAccumulator.TimeUnitKind.copy();
        ValueAccumulator pendingCostValue = ValueAccumulator.TimeUnitKind.copy();
        for (int i = 0; i < dataSet.getItems().size(); i++) {
            ResourceTimeSpan data = (ResourceTimeSpan) dataSet.getItems().getItem(i);
            if (ValueAccumulator.isEqual(data.getDuration(), ValueAccumulator.TimeUnitKind)) {
                data.getWorkValue().assign(pendingCostValue);
                continue;
            }
            if (getCalendarOrDefault().isEndOfWorkDay(data.getStart().unwrap()))
                data.setStart((getCalendarOrDefault().getWorkFinish(data.getStart().unwrap())).unwrap());
            if (ValueAccumulator.isSameValue(data.getWorkValue(), dataSet.getHeader().getWork()) && ValueAccumulator.isSameValue(data.getDuration(), dataSet.getHeader().getCost())) {
                appendWorkSegments(data.getStart().unwrap(), ValueAccumulator.subtract(dataSet.getHeader().getWork(), pendingCostValue).copy(), ValueAccumulator.subtract(dataSet.getHeader().getCost(), pendingWorkValue).copy(), getCalendarOrDefault(), timephasedType, true, result, new Optional<DateTimeValue>());
                return;
            }
            Optional<DateTimeValue> nextStart = (i < dataSet.getItems().size() - 1 ? new Optional<DateTimeValue>(((ResourceTimeSpan) dataSet.getItems().getItem(i + 1)).getStart().unwrap()) : new Optional<DateTimeValue>()).copy();
            appendWorkSegments(data.getStart().unwrap(), ValueAccumulator.subtract(data.getWorkValue(), pendingCostValue).copy(), ValueAccumulator.subtract(data.getDuration(), pendingWorkValue).copy(), getCalendarOrDefault(), timephasedType, i == dataSet.getItems().size() - 1, result, nextStart.copy());
            data.getDuration().assign(pendingWorkValue);
            data.getWorkValue().assign(pendingCostValue);
        }
    }

    private void appendWorkSegments(DateTimeValue start, ValueAccumulator work, ValueAccumulator restWork, Calendar cal, byte timephasedType, boolean isLast, ItemList<TimephasedData> result, Optional<DateTimeValue> nextStart) {
        double scaleFactor = DurationFormat.divide(restWork.copy(), work.copy());
        boolean isZeroRestWork = ValueAccumulator.isEqual(restWork, ValueAccumulator.TimeUnitKind);
        DateTimeValue end = cal.addWorkSpan(start.unwrap(), work.copy(), isLast, isZeroRestWork).unwrap();
        if (nextStart.hasValue() && DateTimeValue.isAfter(nextStart.get(), end)) {
            nextStart.get().assign(end);
        }
        DateTimeValue dayEnd = WorkOrderCalculator.nextWorkingStart(start.unwrap(), cal).unwrap();
        DateTimeValue segmentStart = start.unwrap();
        while (DateTimeValue.isNotAfter(dayEnd, end)) {
            ValueAccumulator workTime = cal.getWorkTimeBetween(segmentStart.unwrap(), dayEnd.unwrap()).copy();
            if (cal.isWorkingDay(segmentStart.unwrap())) {
                ValueAccumulator realWork = new ValueAccumulator();
                if (ValueAccumulator.isEqual(restWork, ValueAccumulator.TimeUnitKind)) {
                    ValueAccumulator.TimeUnitKind.assign(realWork);
                } else {
                    DurationFormat.scale(workTime.copy(), scaleFactor).assign(realWork);
                }
                TimephasedWorkCalculator.appendMergedSegment(result, this, segmentStart.unwrap(), dayEnd.unwrap(), realWork.copy(), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegment(result, this, segmentStart.unwrap(), dayEnd.unwrap(), ValueAccumulator.TimeUnitKind.copy(), (byte) 4, timephasedType);
            }
            dayEnd.assign(segmentStart);
            cal.getWorkFinish(dayEnd.unwrap()).assign(dayEnd);
        }
        if (DateTimeValue.isBefore(segmentStart, end)) {
            ValueAccumulator workTime = cal.getWorkTimeBetween(segmentStart.unwrap(), end.unwrap()).copy();
            if (cal.isWorkingDay(segmentStart.unwrap())) {
                ValueAccumulator realWork = new ValueAccumulator();
                if (ValueAccumulator.isEqual(restWork, ValueAccumulator.TimeUnitKind)) {
                    ValueAccumulator.TimeUnitKind.assign(realWork);
                } else {
                    DurationFormat.scale(workTime.copy(), scaleFactor).assign(realWork);
                }
                TimephasedWorkCalculator.appendMergedSegment(result, this, segmentStart.unwrap(), end.unwrap(), realWork.copy(), (byte) 4, timephasedType);
            } else {
                TimephasedWorkCalculator.appendMergedSegment(result, this, segmentStart.unwrap(), end.unwrap(), ValueAccumulator.TimeUnitKind.copy(), (byte) 4, timephasedType);
            }
        }
    }

    final void resetSplitPartsFrom(DateTimeValue date) {
        setSplitParts(new AssignmentSplitCalculator(this).getSplitsFrom(date.unwrap()));
        if (getTask() != null) {
            getTask().setSplitParts((SplitPartCollection) null);
        }
    }

    final void rebuildTimephasedData() {
        TimephasedDataCollectionImpl collection = new TimephasedDataCollectionImpl(this);
        fillTimephasedData(collection, true);
        setTimephasedDataInternal(collection);
    }

    final void removeWorkingTime(DateTimeValue date) {
        if (getSplitState() == null) {
            return;
        }
        getSplitState().removeDayWorkingTimes(date.unwrap());
    }

    final void clearTimephasedData() {
        setTimephasedDataInternal((TimephasedDataCollectionImpl) null);
    }

    final void resetTimephasedData() {
        if (((Integer) getTyped(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue() == 8) {
            return;
        }
        setTimephasedDataInternal((TimephasedDataCollectionImpl) null);
        setStartTimephasedB(null);
        setStartTimephasedA(null);
        setStartTimephasedC(null);
        setSplitState(null);
    }

    @Override
    public final <T> void set(Key<T, Byte> key, T val) {
        ValueKeyMapping mapping = key.getMapping();
        setValueInternal(mapping, mapping.toInternalValue(val));
    }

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

    final void saveBaseline(int baselineNumber) {
        AssignmentBaseline baseline = new AssignmentBaseline();
        baseline.setBaselineNumber(baselineNumber);
        baseline.setAssignment(this);
        fillBaseline(baseline);
        getBaselines().removeByNumber(baselineNumber);
        getBaselines().addBaseline(baseline);
        getBaselines().sortBaselines();
    }

    private void copyTimephasedToBaseline(AssignmentBaseline baseline) {
        baseline.setTimephasedData(new TimephasedDataCollectionImpl(this));
        byte workType = BaselineTypeMap.toWorkType(baseline.getBaselineNumber());
        ItemList<TimephasedData> actualWork = getTimephasedData().getByType((byte) 2);
        ItemList<TimephasedData> overtimeWork = getTimephasedData().getByType((byte) 3);
        ItemList<TimephasedData> remainingWork = getTimephasedData().getByType((byte) 1);
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.copyWithType(actualWork, workType));
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.copyWithType(overtimeWork, workType));
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.copyWithType(remainingWork, workType));
        byte costType = BaselineTypeMap.toCostType(baseline.getBaselineNumber());
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.createCostData(this, actualWork, false, costType));
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.createCostData(this, overtimeWork, true, costType));
        baseline.getTimephasedData().addRange(TimephasedWorkCalculator.createCostData(this, remainingWork, false, costType));
        if (timephasedData != null) {
            getTimephasedData().addRange(baseline.getTimephasedData());
        }
    }

    private void fillBaseline(AssignmentBaseline baseline) {
        baseline.setStartInternal(new Optional<DateTimeValue>(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap()));
        baseline.setFinishInternal(new Optional<DateTimeValue>(getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap()));
        baseline.setWork(((Duration) getTyped(Duration.class, Asn.WORK.Clone())).Clone());
        baseline.setCostInternal(getCostTyped(CostValue.class, Asn.COST.Clone()).copy());
        baseline.setBcwp((Double) getTyped(Double.class, Asn.BCWP.Clone()));
        baseline.setBcws((Double) getTyped(Double.class, Asn.BCWS.Clone()));
        copyTimephasedToBaseline(baseline);
    }

    private boolean invokeHook(byte keyType, Object v) {
        return getParentProject() != null && getParentProject().getCalculationStrategy().invoke(this, keyType, v);
    }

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

    final <T> void setValueTyped(final Class<T> cls, Key<T, Byte> key, T value) {
        fieldValues.setValueTyped(cls, key.Clone(), value);
    }

    final void recalcStopFromDuration() {
        DateTimeValue newStop = new DateTimeValue();
        Duration d = getTask().get(Tsk.DURATION.Clone()).Clone();
        if (d.isElapsed()) {
            DateTimeValue.addDuration(getDateTyped(DateTimeValue.class, Asn.START.Clone()), d.getAmount()).assign(newStop);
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
            } else work = d.getAmount().copy();
            calendar.addWorkWithCalendar(getDateTyped(DateTimeValue.class, Asn.START.Clone()).unwrap(), work.copy(), rc).assign(newStop);
        }

        setTyped(DateTimeValue.class, Asn.FINISH.Clone(), newStop.unwrap());
    }

    /**
     * Indicates whether the assignment has fixed rate units.
     */

    @EntityFieldAttribute
    public final void setFixedRateUnits(boolean value) {
        setTyped(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), value);
    }

    public final void setMaterialResourceUnits(double units, int rateScaleType) {
        if (!isMaterialResource()) {
            throw new InvalidOperationException(StringHelper.decode(new byte[]{}));
        }
        setTyped(Integer.class, Asn.RATE_SCALE.Clone(), rateScaleType);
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
        setTyped(Double.class, Asn.UNITS.Clone(), d);
    }

    final void restoreState(byte[] bitsA, byte[] bitsB, byte[] bitsC, byte[] bitsD, RangeSegmentList startData, RangeSegmentList workData, RangeSegmentList costData, CalendarExceptionCache splitState) {
        setBitsD(bitsD);
        setStartTimephasedA(startData);
        setStartTimephasedB(workData);
        setStartTimephasedC(costData);
        setSplitState(splitState);
        setBitsA(bitsA);
        setBitsB(bitsB);
        setBitsC(bitsC);
    }

    final void trimSplitParts(DateTimeValue start) {
        if (splitParts != null) splitParts.trim(start.unwrap());
    }

    final void recalcStartFromDuration() {
        DateTimeValue startSpan = new DateTimeValue();
        Duration d = getTask().get(Tsk.DURATION.Clone()).Clone();
        if (d.isElapsed()) {
            DateTimeValue.subtractDuration(getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()), d.getAmount()).assign(startSpan);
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
            } else work = d.getAmount().copy();
            calendar.subtractWork(getDateTyped(DateTimeValue.class, Asn.FINISH.Clone()).unwrap(), work.copy(), rc).assign(startSpan);
        }
        setTyped(DateTimeValue.class, Asn.START.Clone(), startSpan.unwrap());
    }

    final void setWorkContourSilently(int workContour) {
        try (ProjectScope projectScope = new ProjectScope(getParentProject())) {
            setTyped(Integer.class, Asn.WORK_CONTOUR.Clone(), workContour);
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

    void splitByRange(DateTimeValue start, DateTimeValue finish, Calendar calendar) {
        ResourceAssignmentSplitter splitter = new ResourceAssignmentSplitter();
        Iterator iterator = getTask().getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                splitter.refreshAssignment(assignment, calendar, start.unwrap(), finish.unwrap());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).close();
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
        DateTimeValue start = task.getDateValue(Tsk.START).unwrap();
        if (task.get(Tsk.ACTUAL_DURATION.Clone()).getAmount().getSignedValue() > 0.0) {
            spreadWorkFrom(start.unwrap(), task.get(Tsk.ACTUAL_DURATION.Clone()).getAmount().copy(), calendar, result, true, 2).assign(start);
        }
        spreadWorkFrom(start.unwrap(), task.get(Tsk.REMAINING_DURATION.Clone()).getAmount().copy(), calendar, result, true, 1);
        setTimephasedDataInternal(new TimephasedDataCollectionImpl(this, result));
    }


    @Override
    public String toString() {
        return StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{getTask(), ObjectNames.typeName(), StringHelper.decode(new byte[]{}) + this.getResource(), StringUtil.join(new Object[]{StringHelper.decode(new byte[]{}), getTyped(Duration.class, Asn.WORK.Clone()), StringHelper.decode(new byte[]{})})});
    }

    private Calendar getResourceCalendar(Project myProject) {
        Resource rez = getResource();

        if (rez == null) {
            return null;
        }

        Calendar resCal = null;
        if ((Integer) rez.getTyped(Integer.class, Rsc.TYPE.Clone()) == 0) {
            if ((myProject == null) == false) {
                if ((myProject.get(Prj.CALENDAR.Clone()) == null) == false) {

                    resCal = myProject.get(Prj.CALENDAR.Clone());

                    return resCal;
                }
            }
        }

        resCal = rez.getTyped(Calendar.class, Rsc.CALENDAR.Clone());

        return resCal;
    }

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

                        if (DateTimeValue.isNotBefore(act.getStartValue(), rem.getStartValue()) && (DateTimeValue.isNotAfter(act.getFinishValue(), rem.getFinishValue()) && (StringUtil.isNullOrEmpty(act.getValue()) == false && StringUtil.isNullOrEmpty(rem.getValue()) == false))) {
                            rem.setAmount(ValueAccumulator.add(rem.getAmount(), act.getAmount()).copy().copy());
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iter1, ClosableIterator.class))
                        ((ClosableIterator) iter1).close();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator) iter).close();
        }
    }

    private Calendar adjustForBaseCalendar(Calendar cal) {

        if (getSplitState() != null && (getSplitState().isEmpty() == false) && cal.getUid() >= 0) {
            return Calendar.createExceptionCalendar(cal, this.getSplitState());
        }

        return cal;
    }

    private abstract static class PeriodDelegate extends ValueBase {
        abstract public void apply(RangeSegmentList ranges, byte type, ItemList<TimephasedData> result);
    }

}
