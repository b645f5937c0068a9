package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.SnapshotBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CalendarDisplayBase;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.MathUtil;
import com.aspose.tasks.private_.system.OutRef;
import com.aspose.tasks.private_.system.StringUtils;
import com.aspose.tasks.private_.system.TimeSpan;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents a calendar.
 */
public class Calendar implements ICalendar {
    private boolean inProgress;
    private String name;
    private Project project;
    private int order;
    private int uid;
    private OutRef dayRange = new OutRef();
    private WeekDayCollection weekDays;
    private WorkWeekCollection workWeeks;
    private Calendar baseCalendar;
    private KeyValueAccessor<DateValue, WorkingTimeCollection> workingTimeCache;

    private final CalendarWorkScheduler workCalculator;

    private static Calendar default24HourCalendar;

    private Calendar[] selfRef = new Calendar[] { this };

    private final CalendarExceptionLookup exceptions;

    private String guid;

    Calendar() {
        this.setWeekDays(new WeekDayCollection());
        this.exceptions = new CalendarExceptionLookup(this);
        workCalculator = new CalendarWorkScheduler(this);
        this.setWorkWeeks(new WorkWeekCollection(this));
        this.setGuid(GuidUtil.formatGuid(OutRef.create().copy()));
        this.setDayRange(OutRef.create().copy());
        this.setOrder(-1);
    }

    Calendar(int uid) {
        this();
        this.setUid(uid);
    }

    WorkingTimeCollection workingTimesAt(DateValue obj) {
        CalendarException calendarExceptionValue = getExceptionAt(obj.copy());
        if (calendarExceptionValue != null) {
            return getExceptionWorkingTimes(calendarExceptionValue, obj.copy());
        }

        WeekDay day = findWeekDayAt(obj.copy());
        if (day != null) {
            return day.getWorkingTimes();
        }

        return isBaseCalendar() ? WorkingTimeCollection.empty()
                : getBaseCalendar().getCachedWorkingTimes(obj.copy());
    }

    boolean hasNoWorkWeeks() {
        return getWorkWeeks().size() == 0;
    }

    private WeekDay findWorkWeekDay(DateValue value) {
        DateValue from = value.getDate().copy();
        int num = getWorkWeeks().size();
        for (int num2 = 0; num2 < num; num2++) {
            WorkWeek week = getWorkWeeks().itemAt(num2);
            if (DateValue.isLessOrEqual(from, week.getToValue().getDate())
                    && DateValue.isGreaterOrEqual(from, week.getFromValue())) {
                return week.getWeekDays().getByDayType(WeekDay.castToDayType(value.getDayOfWeek()));
            }
        }
        return null;
    }

    final CalendarException getExceptionAt(DateValue date) {
        return findException(date, true);
    }

    final CalendarException findException(DateValue date, boolean finanl) {
        if (exceptionSource != null && finanl) {
            CalendarException calendarExceptionValue = exceptionSource
                    .getExceptionAt(date.copy());
            if (calendarExceptionValue != null) {
                return calendarExceptionValue;
            }
        }

        if (exceptions.size() > 0) {
            CalendarException[] exceptionValueRef = new CalendarException[] { null };

            boolean exceptionValue = exceptions.tryGetException(date.copy(),
                    exceptionValueRef);

            CalendarException exceptionValue2 = exceptionValueRef[0];
            if (exceptionValue) {
                return exceptionValue2;
            }
        } else if (getBaseCalendar() != null) {
            return getBaseCalendar().getExceptionAt(date.copy());
        }
        return getBaseCalendar() != null
                ? getBaseCalendar().findException(date.copy(), finanl)
                : null;
    }

    private WeekDay findWeekDay(int dayType) {
        if (getWeekDays().size() == 0 && isBaseCalendar()) {
            return null;
        }

        WeekDay day = getWeekDays().getByDayType(dayType);
        if (day != null) {
            return day;
        }
        return isBaseCalendar() ? null
                : getBaseCalendar().findWeekDay(dayType);
    }

    private boolean isFreeBetween(DateValue date, DateValue date2) {
        DateValue from = date.copy();
        while (DateValue.isLessOrEqual(from, date2)) {
            if (getExceptionAt(from.copy()) != null) {
                return false;
            }
            from.addDays(1.0).copyTo(from);
        }
        return true;
    }

    /**
     * Removes this calendar from the project.
     */
    public final void delete() {
        getProject().getCalendars().remove(this);
    }

    @Override
    public boolean equals(Object obj) {
        Calendar calendar = TypeUtil.tryCast(obj, Calendar.class);
        if (calendar == null) {
            return false;
        }
        return getUid() == calendar.getUid();
    }

    static Calendar getDefault24HourCalendar() {
        if (default24HourCalendar == null) {
            default24HourCalendar = make24HourCalendar(new Calendar(-100));
        }
        return default24HourCalendar;
    }

    /**
     * Gets the base calendar of this calendar; null when this calendar is a
     * base calendar itself.
     */
    public final Calendar getBaseCalendar() {
        return baseCalendar;
    }

    /**
     * Sets the base calendar of this calendar.
     */
    public final void setBaseCalendar(Calendar value) {
        if (value != null && value.getUid() == getUid()) {
            throw new ArgumentException(StringUtils.format(elv.a(new byte[]{}),
                    new Object[] { Integer.valueOf(value.getUid()), Integer.valueOf(getUid()) }));
        }

        if (value != null && value.getBaseCalendar() != null
                && value.getBaseCalendar().getUid() == getUid()) {
            throw new ArgumentException(StringUtils.format(elv.a(new byte[]{}),
                    new Object[] { Integer.valueOf(value.getUid()), Integer.valueOf(getUid()) }));
        }

        if (getResource() != null) {
            if (baseCalendar != null) {
                if (value != null) {
                    Calendar calendar = copyCalendar();
                    calendar.baseCalendar = value;
                    ResourceAssignmentHelper.recalculateResource(getResource(),
                            this, calendar, new ProcessStep() {
                                @Override
                                public String getDelegateId() {
                                    return System.identityHashCode(
                                            selfRef[0]) + elv.a(new byte[]{});
                                }

                                @Override
                                public void process() {
                                    selfRef[0].baseCalendar = value;
                                }
                            });
                }
            }
        }

        baseCalendar = value;
    }

    final DateValue getWorkStartAt(DateValue value) {
        WorkingTimeCollection cachedWorkingTimes = getCachedWorkingTimes(
                value.copy());
        if (cachedWorkingTimes.getFirst() != null) {
            WorkingTime time = cachedWorkingTimes.getFirst();
            return new DateValue(value.getYear(), value.getMonth(), value.getDay(),
                    time.getFromValue().getHour(), time.getFromValue().getMinute(),
                    time.getFromValue().getSecond());
        }
        DateValue date = value.copy();
        if (isWorkingAt(date.copy())) {
            return getWorkStartOrSelf(date.getDate().copy());
        }
        return value.addTimeSpan(getProject().getDateValue(Prj.DEFAULT_START_TIME)
                .getTimeOfDay().copy());
    }

    /**
     * <p>
     * A collection of <see cref="T:Aspose.Tasks.CalendarException" />
     * objects for this calendar.
     * </p>
     */
    public final CalendarExceptionCollection getExceptions() {
        return exceptions;
    }

    final DateValue addWorkDuration(DateValue value, Duration duration,
            boolean inclusive, boolean multiDays) {
        return addWorkUnits(value.copy(), duration.toTimeSpan().copy(), inclusive,
                multiDays);
    }

    final DateValue addWorkUnits(DateValue value, TimeSpan duration,
            boolean inclusive, boolean multiDays) {
        // Long durations are scheduled with the working time cache enabled.
        boolean longDuration = duration.getTotalHours() >= 72.0
                ? true
                : false;
        if (longDuration) {
            setCaching(true);
        }

        DateValue end = workCalculator.scheduleForward(value.copy(),
                duration.copy(), inclusive, multiDays).copy();
        if (longDuration) {
            setCaching(false);
        }

        return end;
    }

    /**
     * <p>
     * Returns the finish date for the given start date and amount of work.
     * </p>
     */
    @Override
    public final Date getFinishDateByStartAndWork(Date startDate,
            Duration workTimeSpan) {
        return DateValue.toDate(
                addDuration(DateValue.fromDate(startDate), workTimeSpan));
    }

    /**
     * <p>
     * Returns the finish date for the given start date and amount of work.
     * </p>
     */
    @Override
    public final Date getFinishDateByStartAndWork(Date startDate,
            double workInHours) {
        DateValue date = DateValue.fromDate(startDate);
        return DateValue.toDate(addUnits(date,
                TimeSpan.fromHours(workInHours)));
    }

    DateValue addDuration(DateValue value, Duration duration) {
        return addUnits(value.copy(), duration.toTimeSpan().copy());
    }

    DateValue addUnits(DateValue value, TimeSpan duration) {
        return workCalculator.addWorkTime(value.copy(), duration.copy());
    }

    final DateValue addTaskDurationFrom(Task task, DateValue value,
            Duration duration) {
        return workCalculator.addDuration(task, value.copy(),
                duration.Clone());
    }

    final DateValue addTaskUnitsFrom(Task task, DateValue value,
            TimeSpan duration) {
        return workCalculator.addWorkForTask(task, value.copy(), duration.copy());
    }

    /**
     * Gets the GUID of the calendar.
     */
    public final String getGuid() {
        return guid;
    }

    final void setGuid(String value) {
        guid = value;
        if (resource != null) {
            resource.set(Rsc.GUID.Clone(), value);
        }
    }

    public static ICalendar getIntersectionCalendar(Calendar calendar1,
            Calendar calendar2) {
        return new CombinedCalendar(calendar1, calendar2);
    }

    /**
     * Gets whether this calendar is twenty four hour.
     */
    final boolean isTwentyFourHour() {
        if (allDaysWorkingCache.hasValue()) {
            return allDaysWorkingCache.getValue().booleanValue();
        }
        if (!isBaseCalendar()) {
            return getBaseCalendar().isTwentyFourHour();
        }
        if (getWeekDays() == null) {
            return false;
        }

        int num = 0;
        Iterator enumerator = getWeekDays().iterator();
        try {
            while (enumerator.hasNext()) {
                WeekDay day = (WeekDay) enumerator.next();
                if (day.getDayType() == 0) {
                    continue;
                }
                if (!(MathUtil.abs(day.getWorkDuration().getTotalHours() - 24.0) < Double.MIN_VALUE)) {
                    break;
                }
                num++;
            }
        } finally {
            if (TypeUtil.is(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }

        allDaysWorkingCache = new ConstantValue<Boolean>(Boolean.valueOf(num == 7));
        return allDaysWorkingCache.getValue().booleanValue();
    }

    /**
     * <p>
     * Gets or sets the calendar name.
     * </p>
     */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    final DateValue getEndAfter(DateValue value) {
        return addWorkFromNextDay(value.copy(), value.getTimeOfDay().copy());
    }

    final DateValue addWorkFromNextDay(DateValue value, TimeSpan duration) {
        DateValue key = value.addDays(1.0).copy();
        return getCachedWorkingTimes(key.copy()).getFinishByWork(key.copy(), duration.copy());
    }

    /**
     * <p>
     * Returns start of the working day next to that which includes the
     * specified date
     * </p>
     */
    @Override
    public final Date getNextWorkingDayStart(Date date) {
        return DateValue.toDate(getNextWorkStart(DateValue.fromDate(date)));
    }

    DateValue getNextWorkStart(DateValue date) {
        if (DateValue.isEqual(date, DateValue.MIN_VALUE)) {
            return DateValue.MAX_VALUE;
        }
        DateValue from = date.copy();
        for (int i = 0; i <= 366; i++) {
            from.addDays(1.0).getDate().copyTo(from);
            WorkingTime time = getCachedWorkingTimes(from.copy()).getFirst();
            if (time != null) {
                return from.getDate().addTicks(time.getFromValue().getTimeOfDay().getTicks());
            }
        }
        return DateValue.MAX_VALUE.copy();
    }

    final NullableBool getBaselineState() {
        return baselineState;
    }

    final void setBaselineState(NullableBool value) {
        value.CloneTo(baselineState);
    }

    final Project getProject() {
        return project;
    }

    final void setProject(Project value) {
        project = value;
    }

    final DateValue getPreviousWorkEnd(DateValue value) {
        if (DateValue.isEqual(value, DateValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(elv.a(new byte[]{}),
                    elv.a(new byte[]{}));
        }
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() > 1) {
            collection.sort();
        }
        DateValue date3 = new DateValue().addHours((double) value.getHour())
                .addMinutes((double) value.getMinute()).addSeconds((double) value.getSecond())
                .copy();
        for (int i = collection.size() - 1; i > 0; i--) {
            WorkingTime time = collection.itemAt(i);
            WorkingTime time2 = collection.itemAt(i - 1);
            DateValue date = new DateValue()
                    .addHours((double) time.getToValue().getHour())
                    .addMinutes((double) time.getToValue().getMinute())
                    .addSeconds((double) time.getToValue().getSecond())
                    .copy();
            DateValue date2 = new DateValue()
                    .addHours((double) time.getFromValue().getHour())
                    .addMinutes((double) time.getFromValue().getMinute())
                    .addSeconds((double) time.getFromValue().getSecond())
                    .copy();
            if (DateValue.isGreater(date, date3) && DateValue.isLessOrEqual(date2, date3)) {
                return new DateValue(value.getYear(), value.getMonth(),
                        value.getDay(), time2.getToValue().getHour(),
                        time2.getToValue().getMinute(), time2.getToValue().getSecond());
            }
        }
        return findPreviousWorkEnd(value.copy());
    }

    /**
     * <p>
     * Returns end of the working day preceding the specified date.
     * </p>
     */
    @Override
    public final Date getPreviousWorkingDayEnd(Date date) {
        DateValue value = DateValue.fromDate(date);
        return DateValue.toDate(findPreviousWorkEnd(value));
    }

    DateValue findPreviousWorkEnd(DateValue value) {
        if (DateValue.isEqual(value.getDate(), DateValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(elv.a(new byte[]{}),
                    elv.a(new byte[]{}));
        }
        WorkingTimeIterator iterator = new WorkingTimeIterator(this,
                value.getDate().copy());
        WorkingTime time = iterator.nextWorkingTime();
        if (time == null) {
            throw new InvalidOperationException(elv.a(new byte[]{}));
        }
        return time.getToOn(iterator.getCurrentDate().copy());
    }

    final Resource getResource() {
        return resource;
    }

    final void setResource(Resource value) {
        resource = value;
        if (value != null) {
            setOrder(value.get(Rsc.UID.Clone()).intValue());
        }
    }

    final int getOrder() {
        return order;
    }

    final void setOrder(int value) {
        order = value;
    }

    /**
     * <p>
     * Determines start date based on finish date and work/duration
     * </p>
     */
    @Override
    public final Date getStartDateFromFinishAndDuration(Date finishDate,
            Duration workTimeSpan) {
        DateValue value = DateValue.fromDate(finishDate);
        return DateValue.toDate(subtractDuration(value, workTimeSpan));
    }

    /**
     * <p>
     * Determines start date based on finish date and work/duration
     * </p>
     */
    @Override
    public final Date getStartDateFromFinishAndDuration(Date finishDate,
            double workInHours) {
        DateValue value = DateValue.fromDate(finishDate);
        return DateValue.toDate(subtractUnits(value,
                TimeSpan.fromHours(workInHours)));
    }

    final DateValue subtractTaskDurationFrom(Task task,
            DateValue value, Duration duration) {
        return workCalculator.subtractDuration(task, value.copy(),
                duration.Clone());
    }

    final DateValue subtractTaskUnitsFrom(Task task, DateValue value,
            TimeSpan duration) {
        return workCalculator.subtractWorkForTask(task, value.copy(),
                duration.copy());
    }

    DateValue subtractDuration(DateValue value, Duration duration) {
        return subtractUnits(value.copy(), duration.toTimeSpan().copy());
    }

    DateValue subtractUnits(DateValue value, TimeSpan duration) {
        return workCalculator.subtractWorkTime(value.copy(),
                duration.copy());
    }

    /**
     * <p>
     * Calculates task finish date from the specified work.
     * </p>
     */
    @Override
    public final Date getTaskFinishDateFromDuration(Task task, double work) {
        return DateValue.toDate(addTaskUnits(task,
                TimeSpan.fromHours(work)));
    }

    final DateValue addTaskDuration(Task task, Duration duration) {
        return addTaskUnits(task, duration.toTimeSpan().copy());
    }

    DateValue addTaskUnits(Task task, TimeSpan duration) {
        return workCalculator.getFinishAfterWork(task, duration.copy());
    }

    /**
     * Gets own calendar identifier.
     */
    public final int getUid() {
        return uid;
    }

    public final void setUid(int value) {
        uid = value;
    }

    final OutRef getDayRange() {
        return dayRange.copy();
    }

    final void setDayRange(OutRef value) {
        dayRange = value.copy();
    }

    private WeekDay findWeekDayAt(DateValue date) {
        if (getWorkWeeks().size() > 0) {
            WeekDay day = findWorkWeekDay(date.copy());

            if (day != null) {
                return day;
            }
        }

        if (isBaseCalendar() && getWeekDays().size() == 0) {
            return null;
        }

        WeekDay day2 = getWeekDays().getByDayNumber(date.getDayOfWeek() + 1);
        if (day2 != null) {
            return day2;
        }

        return isBaseCalendar() ? null
                : getBaseCalendar().findWeekDayAt(date.copy());
    }

    /**
     * <p>
     * Returns week day collection for the calendar.
     * </p>
     */
    public final WeekDayCollection getWeekDays() {
        return weekDays;
    }

    final void setWeekDays(WeekDayCollection value) {
        weekDays = value;
    }

    private TimeSpan getWeeklyWorkTime() {
        TimeSpan span = TimeSpan.ZERO.copy();
        for (int i = 1; i <= 7; i++) {
            WeekDay day = findWeekDay(i);
            if (day != null) {
                TimeSpan.add(span, day.getWorkDuration()).copyTo(span);
            }
        }
        return span;
    }

    /**
     * <p>
     * Returns start time of the first hour of working day which includes the
     * specified date
     * </p>
     */
    @Override
    public final Date getWorkStart(Date date) {
        DateValue value = DateValue.fromDate(date);
        return DateValue.toDate(findWorkStart(value));
    }

    final DateValue findWorkStart(DateValue value) {
        if (isTwentyFourHour()) {
            return value;
        }
        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value.copy());
        WorkingTime time = iterator.nextWorkingTime();
        if (time == null) {
            return DateValue.MAX_VALUE;
        }
        return time.getFromOn(iterator.getCurrentDate().copy());
    }

    final DateValue getWorkStartOrSelf(DateValue value) {
        DateValue date = findWorkStart(value.copy());
        if (DateValue.isEqual(date, DateValue.MAX_VALUE)) {
            return value;
        }
        return date;
    }

    /**
     * <p>
     * Returns work week collection for the calendar.
     * </p>
     */
    public final WorkWeekCollection getWorkWeeks() {
        return workWeeks;
    }

    private void setWorkWeeks(WorkWeekCollection value) {
        workWeeks = value;
    }

    final int countWorkDays(DateValue value, DateValue dateTime) {
        int num = 0;
        DateValue date = value.copy();
        for (; DateValue.isLess(date, dateTime); date.addDays(1.0).copyTo(date)) {
            if (isWorkingAt(date.copy())) {
                num++;
            }
        }
        return num;
    }

    /**
     * <p>
     * Returns total work created from working time intersection between the
     * specified dates.
     * </p>
     */
    @Override
    public final WorkUnit getWorkingHours(Date startDate, Date finishDate) {
        DateValue value = DateValue.fromDate(startDate);
        DateValue date2 = DateValue.fromDate(finishDate);
        return getWorkUnit(value, date2);
    }

    /**
     * <p>
     * Returns total work for the day in which specified date lies.
     * </p>
     */
    @Override
    public final double getWorkingHours(Date dt) {
        return TimeSpan.toTotalHours(getDayWorkTime(DateValue.fromDate(dt)));
    }

    private TimeSpan sumWorkTime(DateValue value, DateValue value2) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() == 0) {
            return TimeSpan.ZERO;
        }
        DateValue time = DateValue
                .add(DateValue.MIN_VALUE, value.getTimeOfDay())
                .copy();

        DateValue time2 = DateValue
                .add(DateValue.MIN_VALUE, value2.getTimeOfDay())
                .copy();

        int num2 = 0;
        while (num2 < collection.size()
                && !DateValue.isGreater(collection.itemAt(num2).getToValue(), time)) {
            num2++;
        }
        TimeSpan span = TimeSpan.ZERO.copy();
        for (int i = num2; i < collection.size(); i++) {
            WorkingTime time3 = collection.itemAt(i);
            if (DateValue.isGreater(time3.getFromValue(), time2)) {
                break;
            }
            boolean flag = DateValue.isLessOrEqual(time, time3.getFromValue());
            boolean flag2 = DateValue.isGreaterOrEqual(time2, time3.getToValue());
            if (flag && flag2) {
                TimeSpan.add(span, time3.getDuration()).copyTo(span);
                continue;
            }
            DateValue time4 = (flag ? time3.getFromValue() : time).copy();
            DateValue time5 = (flag2 ? time3.getToValue() : time2).copy();
            TimeSpan i2 = DateValue.subtract(time5, time4);
            TimeSpan.add(span, i2).copyTo(span);
            if (!flag2) {
                return span;
            }
        }
        return span;
    }

    WorkUnit getWorkUnit(DateValue value, DateValue value2) {
        if (DateValue.isLessOrEqual(value2, value)) {
            return new WorkUnit(value.copy(), value.copy(),
                    TimeSpan.ZERO.copy());
        }
        if (DateValue.isEqual(value, DateValue.MIN_VALUE)) {
            return new WorkUnit(value2.copy(),
                    value2.copy(),
                    TimeSpan.ZERO.copy());
        }
        if (isTwentyFourHour() && getExceptions().size() == 0) {
            TimeSpan i = DateValue.subtract(value2, value);
            return new WorkUnit(value.copy(), value2.copy(),
                    i.copy());
        }
        if (isEmpty()) {
            return new WorkUnit(value.copy(), value2.copy(),
                    TimeSpan.ZERO.copy());
        }
        long num = 0L;
        DateValue workEnd = DateValue.MIN_VALUE.copy();

        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value.copy(), value2.copy());
        DateValue endWork = DateValue.MIN_VALUE.copy();

        WorkingTime time = null;
        for (boolean flag = false; DateValue.isLessOrEqual(iterator.getCurrentDate(), value2.getDate());) {
            WorkingTime time2 = iterator.nextWorkingTime();
            if (!flag && time2 != null) {
                time2.getFromOn(iterator.getCurrentDate().copy()).copyTo(value);
                flag = true;
            }
            if (DateValue.isGreaterOrEqual(iterator.getCurrentDate(), value2.getDate())) {
                if (DateValue.isGreater(iterator.getCurrentDate(), value2)) {
                    (time != null ? time.getToOn(endWork.copy()) : workEnd)
                            .copyTo(workEnd);
                    break;
                }
                DateValue end = DateValue
                        .add(DateValue.MIN_VALUE, value2.getTimeOfDay())
                        .copy();

                if (DateValue.isGreater(end, time2.getFromValue())
                        && DateValue.isLessOrEqual(end, time2.getToValue())) {
                    if (DateValue.isEqual(time2.getToValue(), end)) {
                        num += time2.getDuration().getTicks();
                        time2.getToOn(iterator.getCurrentDate().copy())
                                .copyTo(workEnd);

                    } else {
                        TimeSpan span = TimeSpan
                                .subtract(value2.getTimeOfDay(), time2.getFromValue().getTimeOfDay())
                                .copy();
                        num += span.getTicks();
                        DateValue i = DateValue
                                .add(time2.getFromOn(iterator.getCurrentDate().copy()), span);
                        i.copyTo(workEnd);
                    }
                    break;
                }

                if (DateValue.isGreaterOrEqual(time2.getFromValue(), end)) {
                    (time != null ? time.getToOn(endWork.copy()) : workEnd)
                            .copyTo(workEnd);
                    break;
                }
            }

            time = time2;
            iterator.getCurrentDate().copyTo(endWork);
            num += time2.getDuration().getTicks();
        }
        if (num == 0L) {
            return new WorkUnit(value.copy(), value2.copy(),
                    TimeSpan.ZERO.copy());
        }
        return new WorkUnit(value.copy(), workEnd.copy(),
                new TimeSpan(num));
    }

    TimeSpan getDayWorkTime(DateValue value) {
        return getCachedWorkingTimes(value.copy()).getTotalWork();
    }

    /**
     * <p>
     * Returns the total work defined by the working time intersection
     * between the specified dates in hours.
     * </p>
     */
    @Override
    public final double getWorkingHoursTimeSpan(Date start, Date finish) {
        DateValue value = DateValue.fromDate(start);
        DateValue value2 = DateValue.fromDate(finish);
        TimeSpan span = getWorkTimeSpan(
                value, value2);
        return TimeSpan.toTotalHours(span);
    }

    final TimeSpan getWorkTimeSpan(DateValue value, DateValue value2) {
        if (DateValue.isLessOrEqual(value2.copy(), value.copy())) {
            return TimeSpan.ZERO.copy();
        }
        if (DateValue.isEqual(value, DateValue.MIN_VALUE)) {
            return TimeSpan.ZERO.copy();
        }

        if (isTwentyFourHour()) {
            if (getExceptions().size() == 0) {
                return DateValue.subtract(value2, value);
            }

        }
        if (isEmpty()) {
            return TimeSpan.ZERO.copy();
        }

        if (DateValue.isEqual(value.getDate(), value2.getDate())) {
            return sumWorkTime(value.copy(), value2.copy());
        }
        long num = 0L;

        DateValue value3 = value.copy();
        DateValue[] fromRef = new DateValue[] { value3 };
        long[] amountRef = new long[] { 0L };
        addWholeWeeks(fromRef, amountRef, value2.copy());
        fromRef[0].copyTo(value3);
        long num2 = amountRef[0];

        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value3.copy(), value2.copy());
        while (DateValue.isLessOrEqual(iterator.getCurrentDate(), value2.getDate())) {
            WorkingTime time = iterator.nextWorkingTime();
            if (DateValue.isGreaterOrEqual(iterator.getCurrentDate(), value2.getDate())) {
                if (DateValue.isGreater(iterator.getCurrentDate(),
                        value2)) {
                    break;
                }
                DateValue end = DateValue
                        .add(DateValue.MIN_VALUE, value2.getTimeOfDay())
                        .copy();

                if (DateValue.isGreater(end, time.getFromValue())
                        && DateValue.isLessOrEqual(end, time.getToValue())) {
                    if (DateValue.isEqual(time.getToValue(), end)) {
                        num2 += time.getDuration().getTicks();
                        break;
                    }
                    num2 += TimeSpan
                            .subtract(value2.getTimeOfDay(), time.getFromValue().getTimeOfDay())
                            .copy().getTicks();
                    break;
                }
                if (DateValue.isGreaterOrEqual(time.getFromValue(), end)) {
                    break;
                }
            }
            num2 += time.getDuration().getTicks();
        }
        if (num2 == 0L) {
            return TimeSpan.ZERO.copy();
        }
        return new TimeSpan(num2);
    }

    /**
     * <p>
     * Returns collection of <see cref="T:Aspose.Tasks.WorkingTime" />
     * objects for the specified day.
     * </p>
     */
    @Override
    public final WorkingTimeCollection getWorkingTimes(Date dt) {
        DateValue value = DateValue.fromDate(dt);
        return getCachedWorkingTimes(value);
    }

    private WorkingTimeCollection getExceptionWorkingTimes(
            CalendarException exception, DateValue value) {
        if (exception.isMergePending()) {
            applyExceptionWorkingTimes(exception, value.copy());
            exception.setMergePending(false);
        }
        return exception.getDayWorking() ? exception.getWorkingTimes()
                : WorkingTimeCollection.empty();
    }

    /**
     * <p>
     * Returns collection of working times (representing work time of a
     * specified day type) for the calendar.
     * </p>
     * 
     * @param dayType
     *            Type of day.
     */
    WorkingTimeCollection getWeekDayWorkingTimes(int dayType) {
        if (getWeekDays().size() == 0 && isBaseCalendar()) {
            return null;
        }
        WeekDay day = getWeekDays().getByDayType(dayType);
        if (day != null) {
            return day.getWorkingTimes();
        }
        if (isBaseCalendar()) {
            return null;
        }
        return getBaseCalendar().getWeekDayWorkingTimes(dayType);
    }

    final WorkingTimeCollection getWorkingTimesForDay(DateValue value,
            int dayType) {
        CalendarException exception = findException(value.copy(),
                false);
        WorkingTimeCollection cachedWorkingTimes;
        if (exception != null) {
            cachedWorkingTimes = getExceptionWorkingTimes(exception, value.copy());
        } else {
            cachedWorkingTimes = getWeekDayWorkingTimes(dayType);
        }
        return cachedWorkingTimes;
    }

    final WorkingTimeCollection getCachedWorkingTimes(DateValue value) {
        WorkingTimeCollection[] timeCollectionRef = new WorkingTimeCollection[] {
                null };
        boolean flag = workingTimeCache != null
                && workingTimeCache.tryGet(value.copy(), timeCollectionRef);
        WorkingTimeCollection timeCollection = timeCollectionRef[0];
        if (flag) {
            return timeCollection;
        }
        WorkingTimeCollection collection2 = workingTimesAt(value.copy());
        if (workingTimeCache != null) {
            workingTimeCache.put(value.copy(), collection2);
        }
        return collection2;
    }

    @Override
    public int hashCode() {
        return getUid();
    }

    /**
     * Merges the exception's working times into the working times of the
     * exception's week day.
     */
    private void applyExceptionWorkingTimes(CalendarException exception,
            DateValue value) {
        WorkingTimeCollection collection = getWorkingTimesForDay(value.copy(),
                WeekDay.castToDayType(exception.getFromValue().getDayOfWeek()));
        if (collection == null || collection.size() == 0) {
            return;
        }
        WorkingTimeCollection source = new WorkingTimeCollection();
        Iterator enumerator = collection.iterator();
        try {
            while (enumerator.hasNext()) {
                source.append((WorkingTime) enumerator.next());
            }
        } finally {
            if (TypeUtil.is(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }
        Iterator enumerator2 = exception.getWorkingTimes()
                .iterator();
        try {
            for (WorkingTime time2; enumerator2.hasNext();) {
                time2 = (WorkingTime) enumerator2.next();

                boolean flag = false;
                for (int i = 0; i < source.size(); i++) {
                    WorkingTime time3 = source.itemAt(i);
                    if (time3.overlaps(time2)) {
                        source.replace(i, time3.merge(time2));
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    continue;
                }

                source.append(time2);
            }
        } finally {
            if (TypeUtil.is(enumerator2, CloseableIterator.class)) {
                ((CloseableIterator) enumerator2).dispose();
            }
        }
        source.sort();
        exception.setWorkingTimes(source);
    }

    /**
     * <p>
     * Returns true if this calendar has no base calendar.
     * </p>
     */
    public final boolean isBaseCalendar() {
        return getBaseCalendar() == null;
    }

    /**
     * <p>
     * Gets or sets whether the calendar is for baseline.
     * </p>
     */
    public final boolean isBaselineCalendar() {
        return NullableBool.to_Boolean(baselineState);
    }

    public final void setBaselineCalendar(boolean value) {
        NullableBool.to_NullableBool(value).CloneTo(baselineState);
    }

    /**
     * Enables or disables the working time cache; calls nest, and the cache
     * lives while at least one caller has enabled it.
     */
    final void setCaching(boolean doCaching) {
        if (doCaching) {
            cacheDepth++;
            if (cacheDepth != 1) {
                return;
            }
            if (canUseSimpleCache()) {
                workingTimeCache = new ValueIndexCache<>(
                        WorkingTimeCollection.class);
            } else {
                workingTimeCache = new DayIndexCache<>(
                        WorkingTimeCollection.class);
            }
        } else {
            cacheDepth--;
            if (cacheDepth == 0) {
                workingTimeCache = null;
            }
        }
    }

    final boolean isNonWorking(DateValue value) {
        return !isWorkingAt(value.copy());
    }

    /**
     * <p>
     * Returns true if day is working day.
     * </p>
     */
    @Override
    public final boolean isDayWorking(Date dt) {
        return isWorkingAt(DateValue.fromDate(dt));
    }

    boolean isWorkingAt(DateValue value) {
        return getCachedWorkingTimes(value.copy()).size() > 0;
    }

    @Override
    public boolean isEmpty() {
        if (getWeekDays() == null) {
            return isBaseCalendar() || getBaseCalendar().isEmpty();
        }
        int num = 0;
        for (int i = 0; i < getWeekDays().size(); i++) {
            if (((WeekDay) getWeekDays().itemAt(i)).getWorkingTimes().size() > 0) {
                return false;
            }
            num++;
        }
        if (num == 7) {
            return true;
        }
        return isBaseCalendar() || getBaseCalendar().isEmpty();
    }

    final boolean isInWorkingGap(DateValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() == 0) {
            return true;
        }
        if ((collection.size() == 1) && collection.itemAt(0).coversWholeDay()) {
            return false;
        }
        collection.sort();
        WorkingTime time = collection.itemAt(0);
        WorkingTime time2 = collection.itemAt(collection.size() - 1);
        TimeSpan span = DateValue.subtract(
                time2.getToValue().getDate(), time.getFromValue().getDate());
        double g = span.getTotalDays();
        DateValue date = new DateValue()
                .addHours((double) time.getFromValue().getHour())
                .addMinutes((double) time.getFromValue().getMinute())
                .addSeconds((double) time.getFromValue().getSecond())
                .copy();
        DateValue date3 = new DateValue()
                .addDays(g)
                .addHours((double) time2.getToValue().getHour())
                .addMinutes((double) time2.getToValue().getMinute())
                .addSeconds((double) time2.getToValue().getSecond())
                .copy();
        DateValue date4 = new DateValue()
                .addHours((double) value.getHour())
                .addMinutes((double) value.getMinute())
                .addSeconds((double) value.getSecond())
                .copy();
        if (DateValue.isGreater(date, date4) || DateValue.isLessOrEqual(date3, date4)) {
            return true;
        }
        for (int i = 0; i < (collection.size() - 1); i++) {
            WorkingTime time3 = collection.itemAt(i);
            WorkingTime time4 = collection.itemAt(i + 1);
            DateValue date5 = new DateValue()
                    .addHours((double) time3.getToValue().getHour())
                    .addMinutes((double) time3.getToValue().getMinute())
                    .addSeconds((double) time3.getToValue().getSecond())
                    .copy();
            DateValue date2 = new DateValue()
                    .addHours((double) time4.getFromValue().getHour())
                    .addMinutes((double) time4.getFromValue().getMinute())
                    .addSeconds((double) time4.getFromValue().getSecond())
                    .copy();
            if (DateValue.isLessOrEqual(date5, date4) && DateValue.isGreater(date2, date4)) {
                return true;
            }
        }
        return false;
    }

    final boolean isInProgress() {
        return inProgress;
    }

    final void setInProgress(boolean value) {
        inProgress = value;
    }

    boolean canUseSimpleCache() {
        boolean flag = ((getExceptions().size() == 0)
                && (getWorkWeeks().size() == 0))
                && ((exceptionSource == null) ? true : exceptionSource.isEmpty());
        if (flag && (getBaseCalendar() != null)) {
            flag = (getBaseCalendar().getExceptions().size() == 0)
                    && (getBaseCalendar().getWorkWeeks().size() == 0);
        }
        return flag;
    }

    final boolean isLastWorkingMoment(DateValue value) {
        if (TimeSpan.isEqual(value.getTimeOfDay(), TimeSpan.ZERO)
                && DateValue.isGreater(value, DateValue.MIN_VALUE)) {
            WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
            if ((time != null)
                    && TimeSpan.isEqual(time.getFromValue().getTimeOfDay(),
                            TimeSpan.ZERO)) {
                return false;
            }

            WorkingTime time2 = getCachedWorkingTimes(
                    value.addDays(-1.0).copy())
                            .getLast();
            return ((time2 != null)
                    && ((time2.getToValue().getHour() == 0) || (time2.getToValue().getHour() == 24)));
        }

        WorkingTime time3 = getCachedWorkingTimes(value.copy()).getLast();
        return ((time3 != null) && ((time3.getToValue().getHour() == value.getHour())
                && ((time3.getToValue().getMinute() == value.getMinute()) && (MathUtil.abs(DateValue
                        .subtract(time3.getToValue(), time3.getFromValue()).getTotalHours()
                        - 24.0) > Double.MIN_VALUE))));
    }

    final boolean startsWorkingTimeAt(DateValue value) {
        WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
        return ((time != null) && ((time.getFromValue().getHour() == value.getHour())
                && (time.getFromValue().getMinute() == value.getMinute())));
    }

    final boolean isWithinWorkingTime(DateValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        for (int i = 0; i < collection.size(); i++) {
            if (collection.itemAt(i).contains(value.copy())) {
                return true;
            }
        }
        return false;
    }

    final boolean hasWorkingTimeStartingAt(DateValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() <= 0) {
            return false;
        }
        if (collection.size() > 1) {
            collection.sort();
        }
        Iterator enumerator = collection.iterator();
        try {
            for (WorkingTime time; enumerator.hasNext();) {
                time = (WorkingTime) enumerator.next();
                if ((time.getFromValue().getHour() == value.getHour())
                        && (time.getFromValue().getMinute() == value.getMinute())) {
                    return true;
                }
            }
        } finally {
            if (TypeUtil.is(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }
        return false;
    }

    final boolean isStandardBaseCalendar() {
        if ((getBaseCalendar() == null) || (getBaseCalendar().getUid() != 1)) {
            return false;
        }
        if (getOrder() != 0) {
            return false;
        }
        return StringUtils.isNullOrEmpty(getName());
    }

    /**
     * <p>
     * Makes 24-hour calendar
     * </p>
     */
    public static Calendar make24HourCalendar(Calendar cal) {
        if (cal == null) {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        }
        cal.getWeekDays().clear();

        fill24HourWeekDays(cal);
        return cal;
    }

    private static void fill24HourWeekDays(Calendar cal) {
        Iterator enumerator = CalendarDisplayBase
                .getValues(TypeUtil.enumOf(DayType.class)).iterator();
        try {
            while (enumerator.hasNext()) {
                int i = 11;
                Object obj2 = enumerator.next();
                i = TypeUtil.toInt(obj2, i);
                if (i == 0) {
                    continue;
                }
                WeekDay item = new WeekDay(i);

                item.setDayWorking(true);

                WorkingTime time = new WorkingTime(new DateValue(1, 1,
                        1, 0, 0, 0), new DateValue(1, 1, 2, 0, 0,
                                        0));
                item.getWorkingTimes().append(time);
                cal.getWeekDays().add(item);
            }
        } finally {
            if (TypeUtil.is(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * <p>
     * Makes NightShift calendar
     * </p>
     */
    public static Calendar makeNightShiftCalendar(Calendar cal) {
        if (cal == null) {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        }
        cal.getWeekDays().clear();

        fillNightShiftWeekDays(cal);
        return cal;
    }

    private static void fillNightShiftWeekDays(Calendar cal) {
        Iterator enumerator = CalendarDisplayBase
                .getValues(TypeUtil.enumOf(DayType.class)).iterator();
        try {
            while (enumerator.hasNext()) {
                int i = 11;
                Object obj2 = enumerator.next();
                i = TypeUtil.toInt(obj2, i);
                if (i == 0) {
                    continue;
                }
                WeekDay item = new WeekDay(i);

                item.setDayWorking(true);

                switch (i) {
                case 1:
                    item.setDayWorking(false);
                    break;

                case 7: {
                    WorkingTime time2 = new WorkingTime(
                            new DateValue(1, 1, 2, 0, 0,
                                    0),
                            new DateValue(1, 1, 2, 3, 0,
                                    0));
                    item.getWorkingTimes().append(time2);
                    WorkingTime time3 = new WorkingTime(
                            new DateValue(1, 1, 2, 4, 0,
                                    0),
                            new DateValue(1, 1, 2, 8, 0,
                                    0));
                    item.getWorkingTimes().append(time3);
                    break;
                }
                case 2: {
                    WorkingTime time4 = new WorkingTime(
                            new DateValue(1, 1, 1, 23,
                                    0, 0),
                            new DateValue(1, 1, 2, 0, 0,
                                    0));
                    item.getWorkingTimes().append(time4);
                    break;
                }
                default: {
                    WorkingTime time = new WorkingTime(
                            new DateValue(1, 1, 2, 0, 0,
                                    0),
                            new DateValue(1, 1, 2, 3, 0,
                                    0));
                    item.getWorkingTimes().append(time);
                    WorkingTime time5 = new WorkingTime(
                            new DateValue(1, 1, 2, 4, 0,
                                    0),
                            new DateValue(1, 1, 2, 8, 0,
                                    0));
                    item.getWorkingTimes().append(time5);
                    WorkingTime time6 = new WorkingTime(
                            new DateValue(1, 1, 1, 23,
                                    0, 0),
                            new DateValue(1, 1, 2, 0, 0,
                                    0));
                    item.getWorkingTimes().append(time6);
                    break;
                }
                }
                cal.getWeekDays().add(item);
            }
        } finally {
            if (TypeUtil.is(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * <p>
     * Makes standard calendar
     * </p>
     */
    public static Calendar makeStandardCalendar(Calendar cal) {
        if (cal == null) {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        }
        ItemList<WeekDay> bl = new ItemList<WeekDay>(7);
        bl.addItem(WeekDay.createDefaultWorkingDay(2));
        bl.addItem(WeekDay.createDefaultWorkingDay(3));
        bl.addItem(WeekDay.createDefaultWorkingDay(4));
        bl.addItem(WeekDay.createDefaultWorkingDay(5));
        bl.addItem(WeekDay.createDefaultWorkingDay(6));
        bl.addItem(new WeekDay(7));
        bl.addItem(new WeekDay(1));

        if (cal.getName() == null) {
            cal.setName(elv.a(new byte[]{}));
        }

        cal.setWeekDays(new WeekDayCollection(bl));
        return cal;
    }

    static Calendar createStandardCalendar() {
        Calendar cal = new Calendar();
        return makeStandardCalendar(cal);
    }

    /**
     * Constructs a calendar in which every day of the week is a default
     * working day.
     */
    static Calendar createFullWeekCalendar() {
        ItemList<WeekDay> bl = new ItemList<WeekDay>(7);
        bl.addItem(WeekDay.createDefaultWorkingDay(2));
        bl.addItem(WeekDay.createDefaultWorkingDay(3));
        bl.addItem(WeekDay.createDefaultWorkingDay(4));
        bl.addItem(WeekDay.createDefaultWorkingDay(5));
        bl.addItem(WeekDay.createDefaultWorkingDay(6));
        bl.addItem(WeekDay.createDefaultWorkingDay(7));
        bl.addItem(WeekDay.createDefaultWorkingDay(1));
        Calendar calendar = new Calendar();
        calendar.setName(elv.a(new byte[]{}));
        calendar.setWeekDays(new WeekDayCollection(bl));

        return calendar;
    }

    private Calendar copyCalendar() {
        Calendar cal = new Calendar(getUid());
        cal.setWeekDays(getWeekDays());
        cal.setWorkWeeks(getWorkWeeks());
        Iterator enumerator = exceptions
                .iterator();
        try {
            while (enumerator.hasNext()) {
                CalendarException exception = (CalendarException) enumerator.next();

                cal.exceptions.addItem(exception);
            }
        } finally {
            ((CloseableIterator) enumerator).dispose();
        }
        cal.baseCalendar = baseCalendar;
        cal.exceptionSource = exceptionSource;
        cal.setResource(getResource());
        cal.setName(getName());
        return cal;
    }

    final void onUpdateHook() {
    }

    final void resetExceptions() {
        exceptions.reset();
    }

    /**
     * Advances the start over whole weeks free of exceptions and adds the
     * weekly work of each skipped week to the amount.
     */
    private void addWholeWeeks(DateValue[] from, long[] amount,
            DateValue dateTime) {
        if (!hasNoWorkWeeks()) {
            return;
        }
        DateValue d = from[0].addDays(7.0);

        if (DateValue.isGreater(d.copy(), dateTime.copy())) {
            return;
        }

        boolean flag = canUseSimpleCache();
        long f = getWeeklyWorkTime().getTicks();
        while (DateValue.isLessOrEqual(d, dateTime) && (flag
                || isFreeBetween(from[0].copy(), d.copy()))) {
            amount[0] += f;
            d.copyTo(from[0]);
            from[0].addDays(7.0).copyTo(d);
        }
    }

    static Calendar createCalendarWithBase(Calendar calendar,
            CalendarExceptionMap map) {
        Calendar calendar2 = new Calendar(-100);
        calendar2.setBaseCalendar(calendar);
        calendar2.exceptionSource = map;
        return calendar2;
    }

    /**
     * Caching structure
     */
    static class CacheKey extends SnapshotBase {
        public CacheKey() {
            this.calendarId = 0;
            this.hash = 0;
        }

        CacheKey(int calendarUid, DateValue start, DateValue end, double work) {
            this();
            this.work = work;
            this.calendarId = calendarUid;
            start.copyTo(this.start);
            end.copyTo(this.finish);
            this.hash = (((CostFormatter.hash(this.work) * 397)
                    ^ this.calendarId) * 397 ^ this.start.hashCode()) * 397
                    ^ this.finish.hashCode();
        }

        public CacheKey copy() {
            CacheKey struct = new CacheKey();
            this.copyTo(struct);
            return struct;
        }

        public void copyTo(CacheKey other) {
            other.work = this.work;
            other.calendarId = this.calendarId;
            this.start.copyTo(other.start);
            this.finish.copyTo(other.finish);
            other.hash = this.hash;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            return TypeUtil.isInstance(obj, CacheKey.class)
                    && this
                            .matches(TypeUtil.cast(obj, CacheKey.class).copy());

        }

        public final boolean matches(CacheKey other) {
            return CostFormatter.equal(this.work, other.work)
                    && (this.calendarId == other.calendarId)
                    && this.start.equals(other.start.copy())
                    && this.finish.equals(other.finish.copy());
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        private int calendarId;
        private final DateValue finish = new DateValue();
        private int hash;
        private final DateValue start = new DateValue();
        private double work = 0D;

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object __other) {
            this.copyTo((CacheKey) (__other));
        }

    }

    private CalendarExceptionMap exceptionSource;

    private ConstantValue<Boolean> allDaysWorkingCache = new ConstantValue<Boolean>();

    private NullableBool baselineState = new NullableBool(false, false);

    private int cacheDepth;

    private Resource resource;

}
