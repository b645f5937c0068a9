/*
 * Models a working calendar made of week days, dated work weeks, exceptions and an optional base
 * calendar whose rules fill in whatever this calendar leaves undefined. Every per-day question
 * goes through getCachedWorkingTimes and workingTimesAt. That path tries an exception first,
 * including one from an injected exception map, then a work week, then the calendar's own week
 * days, and last the base calendar chain. Forward and backward scheduling is handed to the
 * CalendarWorkScheduler built with the calendar. Span measurements such as getWorkUnit and
 * getWorkTimeSpan walk working times day by day with range iterators. A nesting counter turns on a
 * per-date working-time cache, so every setCaching(true) must be matched by a setCaching(false).
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Represents a calendar.
 */
public class Calendar implements ICalendar {
    /**
     * Plain flag; this class only stores and returns it, with no logic attached.
     */
    private boolean inProgress;
    private String name;
    private Project project;
    private int order;
    private int uid;
    /**
     * Stored and handed out only as copies, so callers cannot change the held value through the
     * getter or after calling the setter.
     */
    private CalendarUid dayRange = new CalendarUid();
    private WeekDayCollection weekDays;
    private WorkWeekCollection workWeeks;
    private Calendar baseCalendar;
    /**
     * Null unless setCaching has enabled caching; when present it maps a date to the working times
     * already resolved for it.
     */
    private KeyValueAccessor<DateTimeValue, WorkingTimeCollection> workingTimeCache;

    /**
     * Created once per calendar with this calendar as its owner; all add and subtract work
     * requests below are forwarded to it.
     */
    private final CalendarWorkScheduler workCalculator;

    /**
     * Shared 24-hour calendar with uid -100, built on the first call to getDefault24HourCalendar
     * and reused afterwards.
     */
    private static Calendar default24HourCalendar;

    /**
     * One-element holder for this instance, read by the anonymous ProcessStep in setBaseCalendar
     * to reach the calendar it must update.
     */
    private Calendar[] selfRef = new Calendar[] { this };

    /**
     * Exception lookup bound to this calendar; it is also the object returned as the public
     * exception collection.
     */
    private final CalendarExceptionLookup exceptions;

    private String guid;

    /**
     * Initialisation order matters: the exception lookup, scheduler and work week collection all
     * receive this partly built instance. The guid and dayRange come from two separate new values,
     * and order stays -1 until a resource is attached.
     */
    Calendar() {
        this.setWeekDays(new WeekDayCollection());
        this.exceptions = new CalendarExceptionLookup(this);
        workCalculator = new CalendarWorkScheduler(this);
        this.setWorkWeeks(new WorkWeekCollection(this));
        this.setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
        this.setDayRange(CalendarUid.newGuid().copy());
        this.setOrder(-1);
    }

    /**
     * Runs the default initialisation first, so a uid given here replaces nothing but the default
     * zero.
     */
    Calendar(int uid) {
        this();
        this.setUid(uid);
    }

    /**
     * Resolution precedence for one date: an exception on that date wins, then a week day found in
     * work weeks, own week days or the base chain. Otherwise a base calendar gives an empty
     * collection and a derived calendar asks its base's cache, which also applies the base's own
     * exceptions.
     */
    WorkingTimeCollection workingTimesAt(DateTimeValue obj) {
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

    /**
     * Only the date part is compared, and a work week's range is inclusive at both ends. The first
     * matching work week in collection order wins, even if the day type it returns is null.
     */
    private WeekDay findWorkWeekDay(DateTimeValue value) {
        DateTimeValue from = value.getDate().copy();
        int num = getWorkWeeks().size();
        for (int num2 = 0; num2 < num; num2++) {
            WorkWeek week = getWorkWeeks().itemAt(num2);
            if (DateTimeValue.lessOrEqual(from, week.getToValue().getDate())
                    && DateTimeValue.greaterOrEqual(from, week.getFromValue())) {
                return week.getWeekDays().getByType(WeekDay.castToDayType(value.getDayOfWeek()));
            }
        }
        return null;
    }

    /**
     * Passes true so the injected exception map is consulted before the calendar's own exceptions.
     */
    final CalendarException getExceptionAt(DateTimeValue date) {
        return findException(date, true);
    }

    /**
     * The flag decides whether exceptionSource is checked at this level. When own exceptions exist
     * but none matches, the search continues in the base with the same flag. When there are no own
     * exceptions, the base is asked through getExceptionAt, which always checks the base's
     * injected map. With neither, the result is null.
     */
    final CalendarException findException(DateTimeValue date, boolean finanl) {
        if (exceptionSource != null && finanl) {
            CalendarException calendarExceptionValue = exceptionSource
                    .getExceptionAt(date.copy());
            if (calendarExceptionValue != null) {
                return calendarExceptionValue;
            }
        }

        if (exceptions.size() > 0) {
            // Single-element array used as an out parameter for tryGetException.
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

    /**
     * Looks up a day type in the own week days and then up the base chain. A base calendar without
     * a match, or without any week days, yields null.
     */
    private WeekDay findWeekDay(int dayType) {
        if (getWeekDays().size() == 0 && isBaseCalendar()) {
            return null;
        }

        WeekDay day = getWeekDays().getByType(dayType);
        if (day != null) {
            return day;
        }
        return isBaseCalendar() ? null
                : getBaseCalendar().findWeekDay(dayType);
    }

    /**
     * Both ends are inclusive and the walk steps one day at a time; from a Monday to the following
     * Monday it checks eight dates and returns false at the first exception.
     */
    private boolean isFreeBetween(DateTimeValue date, DateTimeValue date2) {
        DateTimeValue from = date.copy();
        while (DateTimeValue.lessOrEqual(from, date2)) {
            if (getExceptionAt(from.copy()) != null) {
                return false;
            }
            // addDays returns a new value, so the result is copied back into the loop variable.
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

    /**
     * Identity is the uid alone, which matches hashCode; two distinct instances with the same uid
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        Calendar calendar = TypeUtil.as(obj, Calendar.class);
        if (calendar == null) {
            return false;
        }
        return getUid() == calendar.getUid();
    }

    /**
     * Built on first use and cached in the static field, so all callers share one instance.
     */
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
        // Refuses a base with this calendar's own uid, and a base whose immediate base has this
        // calendar's uid, which would make a two-calendar loop.
        if (value != null && value.getUid() == getUid()) {
            throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(value.getUid()), Integer.valueOf(getUid()) }));
        }

        if (value != null && value.getBaseCalendar() != null
                && value.getBaseCalendar().getUid() == getUid()) {
            throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(value.getUid()), Integer.valueOf(getUid()) }));
        }

        // Only for a calendar bound to a resource that is replacing an existing base with a
        // non-null one. A copy carrying the new base is handed to ResourceAssignmentHelper
        // together with a step that applies the new base to this calendar.
        if (getResource() != null) {
            if (baseCalendar != null) {
                if (value != null) {
                    Calendar calendar = copyCalendar();
                    calendar.baseCalendar = value;
                    ResourceAssignmentHelper.recalculateResource(getResource(),
                            this, calendar, new ProcessStep() {
                                @Override
                                public String getDelegateId() {
                                    // The step is identified by this calendar's identity hash
                                    // joined to a fixed suffix.
                                    return System.identityHashCode(
                                            selfRef[0]) + StringDecoder.decode(new byte[]{});
                                }

                                @Override
                                public void process() {
                                    selfRef[0].baseCalendar = value;
                                }
                            });
                }
            }
        }

        // Assigned in every path that does not throw, whether or not a resource recalculation was
        // requested above.
        baseCalendar = value;
    }

    /**
     * When the day has a first working time, returns the value's date at that interval's start
     * hour, minute and second. Otherwise it either finds a work start from the date part or adds
     * the project's default start time to the value.
     */
    final DateTimeValue getWorkStartAt(DateTimeValue value) {
        WorkingTimeCollection cachedWorkingTimes = getCachedWorkingTimes(
                value.copy());
        if (cachedWorkingTimes.getFirst() != null) {
            WorkingTime time = cachedWorkingTimes.getFirst();
            return new DateTimeValue(value.getYear(), value.getMonth(), value.getByType(),
                    time.getFromValue().getHour(), time.getFromValue().getMinute(),
                    time.getFromValue().getSecond());
        }
        DateTimeValue date = value.copy();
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

    /**
     * Converts the duration to a time span and forwards to addWorkUnits with the same flags.
     */
    final DateTimeValue addWorkDuration(DateTimeValue value, Duration duration,
            boolean inclusive, boolean multiDays) {
        return addWorkUnits(value.copy(), duration.toTimeSpan().copy(), inclusive,
                multiDays);
    }

    /**
     * Long requests turn the cache on around one scheduling call. For 80 hours the cache is
     * enabled and released afterwards, while 8 hours runs uncached. Because setCaching nests, a
     * cache opened by an outer caller survives this call.
     */
    final DateTimeValue addWorkUnits(DateTimeValue value, ValueAccumulator duration,
            boolean inclusive, boolean multiDays) {
        // Long durations are scheduled with the working time cache enabled.
        boolean longDuration = duration.getTotalHours() >= 72.0
                ? true
                : false;
        if (longDuration) {
            setCaching(true);
        }

        DateTimeValue end = workCalculator.scheduleForward(value.copy(),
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
        // Converts the Date at the boundary, runs addDuration and converts the result back.
        return DateTimeValue.toDate(
                addDuration(DateTimeValue.fromDate(startDate), workTimeSpan));
    }

    /**
     * <p>
     * Returns the finish date for the given start date and amount of work.
     * </p>
     */
    @Override
    public final Date getFinishDateByStartAndWork(Date startDate,
            double workInHours) {
        DateTimeValue date = DateTimeValue.fromDate(startDate);
        // Treats the hour count as a plain span of work.
        return DateTimeValue.toDate(addUnits(date,
                ValueAccumulator.fromHours(workInHours)));
    }

    /**
     * Calendar-only scheduling, with no task settings involved.
     */
    DateTimeValue addDuration(DateTimeValue value, Duration duration) {
        return addUnits(value.copy(), duration.toTimeSpan().copy());
    }

    DateTimeValue addUnits(DateTimeValue value, ValueAccumulator duration) {
        return workCalculator.addWorkTime(value.copy(), duration.copy());
    }

    /**
     * Task-aware variant: the task is passed so the scheduler can apply task-specific rules.
     */
    final DateTimeValue addTaskDurationFrom(Task task, DateTimeValue value,
            Duration duration) {
        return workCalculator.addDuration(task, value.copy(),
                duration.Clone());
    }

    final DateTimeValue addTaskUnitsFrom(Task task, DateTimeValue value,
            ValueAccumulator duration) {
        return workCalculator.addWorkForTask(task, value.copy(), duration.copy());
    }

    /**
     * Gets the GUID of the calendar.
     */
    public final String getGuid() {
        return guid;
    }

    /**
     * Keeps the bound resource's GUID field in step with the calendar's guid.
     */
    final void setGuid(String value) {
        guid = value;
        if (resource != null) {
            resource.set(Rsc.GUID.Clone(), value);
        }
    }

    /**
     * Builds a CombinedCalendar from the two calendars without validating them here.
     */
    public static ICalendar getIntersectionCalendar(Calendar calendar1,
            Calendar calendar2) {
        return new CombinedCalendar(calendar1, calendar2);
    }

    /**
     * Gets whether this calendar is twenty four hour.
     */
    final boolean isTwentyFourHour() {
        // Memoized result. Derived calendars defer to their base without storing anything. For a
        // base calendar, day type 0 entries are skipped, counting stops at the first day that is
        // not 24 hours, and the result is true only when seven days were counted; standard 8-hour
        // days stop at once with a count of zero.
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
                // Double.MIN_VALUE is the smallest positive double, so this accepts only an exact
                // 24.0.
                if (!(MathHelper.abs(day.getWorkDuration().getTotalHours() - 24.0) < Double.MIN_VALUE)) {
                    break;
                }
                num++;
            }
        } finally {
            // Releases the iterator when it is closable, mirroring disposal elsewhere in this
            // class.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }

        // Caches the answer so later calls return without scanning week days.
        allDaysWorkingCache = new Optional<Boolean>(Boolean.valueOf(num == 7));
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

    final DateTimeValue getEndAfter(DateTimeValue value) {
        // Uses the value's time of day as an amount of work, laid out on the working times of the
        // following day; for 14:00 that is 14 hours of work starting the next day.
        return addWorkFromNextDay(value.copy(), value.getTimeOfDay().copy());
    }

    final DateTimeValue addWorkFromNextDay(DateTimeValue value, ValueAccumulator duration) {
        DateTimeValue key = value.addDays(1.0).copy();
        // getFinishByWork on the next day's collection decides where that work ends.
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
        // Converts the Date at the boundary and forwards to getNextWorkStart.
        return DateTimeValue.toDate(getNextWorkStart(DateTimeValue.fromDate(date)));
    }

    DateTimeValue getNextWorkStart(DateTimeValue date) {
        // MIN_VALUE is mapped straight to MAX_VALUE without scanning.
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE)) {
            return DateTimeValue.MAX_VALUE;
        }
        DateTimeValue from = date.copy();
        // Looks at most 367 days ahead, each time moving to the next day's midnight. It returns
        // that date plus the first working time's start, or MAX_VALUE when no working day is
        // found.
        for (int i = 0; i <= 366; i++) {
            from.addDays(1.0).getDate().copyTo(from);
            WorkingTime time = getCachedWorkingTimes(from.copy()).getFirst();
            if (time != null) {
                return from.getDate().addTicks(time.getFromValue().getTimeOfDay().getTicks());
            }
        }
        return DateTimeValue.MAX_VALUE.copy();
    }

    final NullableBool getBaselineState() {
        return baselineState;
    }

    final void setBaselineState(NullableBool value) {
        // Copies into the existing holder instead of replacing the reference.
        value.CloneTo(baselineState);
    }

    final Project getProject() {
        return project;
    }

    final void setProject(Project value) {
        project = value;
    }

    final DateTimeValue getPreviousWorkEnd(DateTimeValue value) {
        // MIN_VALUE is rejected with ArgumentOutOfRangeException.
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        // Sorting gives ascending intervals for the backward scan below.
        if (collection.size() > 1) {
            collection.sort();
        }
        // Rebuilds the value's hour, minute and second on a default date so they compare with
        // interval bounds built the same way.
        DateTimeValue date3 = new DateTimeValue().addHours((double) value.getHour())
                .addMinutes((double) value.getMinute()).addSeconds((double) value.getSecond())
                .copy();
        // Scans from the last interval down to the second. If the time lies in interval i (start
        // inclusive, end exclusive), the end of interval i-1 on the same date is returned; with
        // 8-12 and 13-17, 14:30 gives 12:00. Other times fall back to findPreviousWorkEnd.
        for (int i = collection.size() - 1; i > 0; i--) {
            WorkingTime time = collection.itemAt(i);
            WorkingTime time2 = collection.itemAt(i - 1);
            DateTimeValue date = new DateTimeValue()
                    .addHours((double) time.getToValue().getHour())
                    .addMinutes((double) time.getToValue().getMinute())
                    .addSeconds((double) time.getToValue().getSecond())
                    .copy();
            DateTimeValue date2 = new DateTimeValue()
                    .addHours((double) time.getFromValue().getHour())
                    .addMinutes((double) time.getFromValue().getMinute())
                    .addSeconds((double) time.getFromValue().getSecond())
                    .copy();
            if (DateTimeValue.greaterThan(date, date3) && DateTimeValue.lessOrEqual(date2, date3)) {
                return new DateTimeValue(value.getYear(), value.getMonth(),
                        value.getByType(), time2.getToValue().getHour(),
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
        DateTimeValue value = DateTimeValue.fromDate(date);
        // Unlike the internal getPreviousWorkEnd, this skips the same-day interval scan and goes
        // straight to the iterator.
        return DateTimeValue.toDate(findPreviousWorkEnd(value));
    }

    DateTimeValue findPreviousWorkEnd(DateTimeValue value) {
        // Only the date part is tested, so any time on the MIN_VALUE date is rejected.
        if (DateTimeValue.areEqual(value.getDate(), DateTimeValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // Takes the first working time that WorkingTimeIterator produces from the date part and
        // returns its end on the iterator's current date. It throws InvalidOperationException when
        // none is produced.
        WorkingTimeIterator iterator = new WorkingTimeIterator(this,
                value.getDate().copy());
        WorkingTime time = iterator.nextWorkingTime();
        if (time == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        return time.getToOn(iterator.getCurrentDate().copy());
    }

    final Resource getResource() {
        return resource;
    }

    /**
     * Attaching a resource also sets order to the resource's UID; null leaves order as it was.
     */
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
        // Converts the Date at the boundary and subtracts the duration through the scheduler.
        DateTimeValue value = DateTimeValue.fromDate(finishDate);
        return DateTimeValue.toDate(subtractDuration(value, workTimeSpan));
    }

    /**
     * <p>
     * Determines start date based on finish date and work/duration
     * </p>
     */
    @Override
    public final Date getStartDateFromFinishAndDuration(Date finishDate,
            double workInHours) {
        DateTimeValue value = DateTimeValue.fromDate(finishDate);
        // Treats the hour count as a span of work to remove before the finish.
        return DateTimeValue.toDate(subtractUnits(value,
                ValueAccumulator.fromHours(workInHours)));
    }

    /**
     * Task-aware backward scheduling, with the task passed on to the scheduler.
     */
    final DateTimeValue subtractTaskDurationFrom(Task task,
            DateTimeValue value, Duration duration) {
        return workCalculator.subtractDuration(task, value.copy(),
                duration.Clone());
    }

    final DateTimeValue subtractTaskUnitsFrom(Task task, DateTimeValue value,
            ValueAccumulator duration) {
        return workCalculator.subtractWorkForTask(task, value.copy(),
                duration.copy());
    }

    /**
     * Converts the duration to a time span before subtracting.
     */
    DateTimeValue subtractDuration(DateTimeValue value, Duration duration) {
        return subtractUnits(value.copy(), duration.toTimeSpan().copy());
    }

    DateTimeValue subtractUnits(DateTimeValue value, ValueAccumulator duration) {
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
        // The work is given in hours and is laid out from the task through addTaskUnits.
        return DateTimeValue.toDate(addTaskUnits(task,
                ValueAccumulator.fromHours(work)));
    }

    final DateTimeValue addTaskDuration(Task task, Duration duration) {
        return addTaskUnits(task, duration.toTimeSpan().copy());
    }

    DateTimeValue addTaskUnits(Task task, ValueAccumulator duration) {
        // The scheduler takes the task and computes its finish after the given work.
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

    final CalendarUid getDayRange() {
        return dayRange.copy();
    }

    final void setDayRange(CalendarUid value) {
        dayRange = value.copy();
    }

    /**
     * Work weeks take priority, then own week days looked up by getDayOfWeek() + 1 as the day
     * number, then the base chain, whose own work weeks are also checked. A base calendar with no
     * week days returns null at once.
     */
    private WeekDay findWeekDayAt(DateTimeValue date) {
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

    /**
     * Sums the work of day types 1 through 7 from week days and the base chain. Work weeks and
     * exceptions are ignored, which is why addWholeWeeks uses it only when neither can change the
     * result.
     */
    private ValueAccumulator getWeeklyWorkTime() {
        ValueAccumulator span = ValueAccumulator.ZERO.copy();
        for (int i = 1; i <= 7; i++) {
            WeekDay day = findWeekDay(i);
            if (day != null) {
                ValueAccumulator.add(span, day.getWorkDuration()).copyTo(span);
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
        DateTimeValue value = DateTimeValue.fromDate(date);
        return DateTimeValue.toDate(findWorkStart(value));
    }

    final DateTimeValue findWorkStart(DateTimeValue value) {
        // A 24-hour calendar treats every moment as a work start, so the input is returned
        // unchanged.
        if (isTwentyFourHour()) {
            return value;
        }
        // Returns the start of the first working time the range iterator finds from the value, on
        // the iterator's current date, or MAX_VALUE if there is none.
        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value.copy());
        WorkingTime time = iterator.nextWorkingTime();
        if (time == null) {
            return DateTimeValue.MAX_VALUE;
        }
        return time.getFromOn(iterator.getCurrentDate().copy());
    }

    /**
     * Maps the MAX_VALUE "not found" result back to the input.
     */
    final DateTimeValue getWorkStartOrSelf(DateTimeValue value) {
        DateTimeValue date = findWorkStart(value.copy());
        if (DateTimeValue.areEqual(date, DateTimeValue.MAX_VALUE)) {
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

    /**
     * Half-open range stepped one day at a time from the start's time of day; from Monday 00:00 to
     * Thursday 00:00 it tests Monday, Tuesday and Wednesday.
     */
    final int countWorkDays(DateTimeValue value, DateTimeValue dateTime) {
        int num = 0;
        DateTimeValue date = value.copy();
        for (; DateTimeValue.lessThan(date, dateTime); date.addDays(1.0).copyTo(date)) {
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
        // Converts both Dates and returns the WorkUnit from getWorkUnit, including its adjusted
        // start and end.
        DateTimeValue value = DateTimeValue.fromDate(startDate);
        DateTimeValue date2 = DateTimeValue.fromDate(finishDate);
        return getWorkUnit(value, date2);
    }

    /**
     * <p>
     * Returns total work for the day in which specified date lies.
     * </p>
     */
    @Override
    public final double getWorkingHours(Date dt) {
        // Total work of the day containing the date, in hours.
        return ValueAccumulator.toTotalHours(getDayWorkTime(DateTimeValue.fromDate(dt)));
    }

    /**
     * Sums work between two times on a single day, with intervals expected in ascending order.
     * With 8-12 and 13-17, from 10:00 to 15:00 it adds 2 hours clipped from the first interval and
     * 2 hours from the second, then returns 4 hours once the end clips.
     */
    private ValueAccumulator sumWorkTime(DateTimeValue value, DateTimeValue value2) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() == 0) {
            return ValueAccumulator.ZERO;
        }
        // Both times of day are moved onto MIN_VALUE so they compare directly with the intervals'
        // stored from and to values.
        DateTimeValue time = DateTimeValue
                .add(DateTimeValue.MIN_VALUE, value.getTimeOfDay())
                .copy();

        DateTimeValue time2 = DateTimeValue
                .add(DateTimeValue.MIN_VALUE, value2.getTimeOfDay())
                .copy();

        int num2 = 0;
        // Skips intervals that end at or before the start time.
        while (num2 < collection.size()
                && !DateTimeValue.greaterThan(collection.itemAt(num2).getToValue(), time)) {
            num2++;
        }
        ValueAccumulator span = ValueAccumulator.ZERO.copy();
        for (int i = num2; i < collection.size(); i++) {
            WorkingTime time3 = collection.itemAt(i);
            // Intervals starting after the end time cannot add anything, and neither can later
            // ones.
            if (DateTimeValue.greaterThan(time3.getFromValue(), time2)) {
                break;
            }
            boolean flag = DateTimeValue.lessOrEqual(time, time3.getFromValue());
            boolean flag2 = DateTimeValue.greaterOrEqual(time2, time3.getToValue());
            if (flag && flag2) {
                ValueAccumulator.add(span, time3.getDuration()).copyTo(span);
                continue;
            }
            DateTimeValue time4 = (flag ? time3.getFromValue() : time).copy();
            DateTimeValue time5 = (flag2 ? time3.getToValue() : time2).copy();
            ValueAccumulator i2 = DateTimeValue.subtract(time5, time4);
            ValueAccumulator.add(span, i2).copyTo(span);
            // An interval clipped at the end time is the last one that can add work.
            if (!flag2) {
                return span;
            }
        }
        return span;
    }

    /**
     * Returns the real work range and its length. An empty or reversed range gives zero at the
     * start, a MIN_VALUE start gives zero at the finish, and a 24-hour calendar without exceptions
     * gives the raw difference. Otherwise working times are walked up to the finish day.
     */
    WorkUnit getWorkUnit(DateTimeValue value, DateTimeValue value2) {
        if (DateTimeValue.lessOrEqual(value2, value)) {
            return new WorkUnit(value.copy(), value.copy(),
                    ValueAccumulator.ZERO.copy());
        }
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            return new WorkUnit(value2.copy(),
                    value2.copy(),
                    ValueAccumulator.ZERO.copy());
        }
        if (isTwentyFourHour() && getExceptions().size() == 0) {
            ValueAccumulator i = DateTimeValue.subtract(value2, value);
            return new WorkUnit(value.copy(), value2.copy(),
                    i.copy());
        }
        if (isEmpty()) {
            return new WorkUnit(value.copy(), value2.copy(),
                    ValueAccumulator.ZERO.copy());
        }
        // Work is accumulated as raw ticks in num.
        long num = 0L;
        DateTimeValue workEnd = DateTimeValue.MIN_VALUE.copy();

        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value.copy(), value2.copy());
        DateTimeValue endWork = DateTimeValue.MIN_VALUE.copy();

        WorkingTime time = null;
        // On the first working time found, its start is written into the value parameter itself,
        // so the returned range starts where work actually begins.
        for (boolean flag = false; DateTimeValue.lessOrEqual(iterator.getCurrentDate(), value2.getDate());) {
            WorkingTime time2 = iterator.nextWorkingTime();
            if (!flag && time2 != null) {
                time2.getFromOn(iterator.getCurrentDate().copy()).copyTo(value);
                flag = true;
            }
            // On the finish day the loop ends in one of three ways, in this order of checks.
            if (DateTimeValue.greaterOrEqual(iterator.getCurrentDate(), value2.getDate())) {
                // Past the finish, the end is the previous interval's end on its date.
                if (DateTimeValue.greaterThan(iterator.getCurrentDate(), value2)) {
                    (time != null ? time.getToOn(endWork.copy()) : workEnd)
                            .copyTo(workEnd);
                    break;
                }
                DateTimeValue end = DateTimeValue
                        .add(DateTimeValue.MIN_VALUE, value2.getTimeOfDay())
                        .copy();

                // A finish inside (start, end] of this interval adds the whole interval or only
                // the part up to the finish; with 13-17 and a 14:00 finish it adds 1 hour and ends
                // at 14:00.
                if (DateTimeValue.greaterThan(end, time2.getFromValue())
                        && DateTimeValue.lessOrEqual(end, time2.getToValue())) {
                    if (DateTimeValue.areEqual(time2.getToValue(), end)) {
                        num += time2.getDuration().getTicks();
                        time2.getToOn(iterator.getCurrentDate().copy())
                                .copyTo(workEnd);

                    } else {
                        ValueAccumulator span = ValueAccumulator
                                .subtract(value2.getTimeOfDay(), time2.getFromValue().getTimeOfDay())
                                .copy();
                        num += span.getTicks();
                        DateTimeValue i = DateTimeValue
                                .add(time2.getFromOn(iterator.getCurrentDate().copy()), span);
                        i.copyTo(workEnd);
                    }
                    break;
                }

                // An interval that starts at or after the finish adds nothing, so the end is the
                // previous interval's end.
                if (DateTimeValue.greaterOrEqual(time2.getFromValue(), end)) {
                    (time != null ? time.getToOn(endWork.copy()) : workEnd)
                            .copyTo(workEnd);
                    break;
                }
            }

            // Remembers this interval and its date in case the next step needs the previous
            // interval's end.
            time = time2;
            iterator.getCurrentDate().copyTo(endWork);
            num += time2.getDuration().getTicks();
        }
        // No work found: the original range is returned with zero work.
        if (num == 0L) {
            return new WorkUnit(value.copy(), value2.copy(),
                    ValueAccumulator.ZERO.copy());
        }
        return new WorkUnit(value.copy(), workEnd.copy(),
                new ValueAccumulator(num));
    }

    ValueAccumulator getDayWorkTime(DateTimeValue value) {
        // Total work of that day's resolved working times.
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
        DateTimeValue value = DateTimeValue.fromDate(start);
        DateTimeValue value2 = DateTimeValue.fromDate(finish);
        // Converts both Dates and measures the work between them in hours.
        ValueAccumulator span = getWorkTimeSpan(
                value, value2);
        return ValueAccumulator.toTotalHours(span);
    }

    /**
     * Same walk as getWorkUnit, but it returns only the total. A same-day range goes to
     * sumWorkTime. Longer ranges first jump over whole weeks through addWholeWeeks and then walk
     * the remaining days.
     */
    final ValueAccumulator getWorkTimeSpan(DateTimeValue value, DateTimeValue value2) {
        if (DateTimeValue.lessOrEqual(value2.copy(), value.copy())) {
            return ValueAccumulator.ZERO.copy();
        }
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            return ValueAccumulator.ZERO.copy();
        }

        if (isTwentyFourHour()) {
            if (getExceptions().size() == 0) {
                // Only a 24-hour calendar without exceptions can return the plain elapsed time;
                // with exceptions the day-by-day walk below is used.
                return DateTimeValue.subtract(value2, value);
            }

        }
        if (isEmpty()) {
            return ValueAccumulator.ZERO.copy();
        }

        if (DateTimeValue.areEqual(value.getDate(), value2.getDate())) {
            return sumWorkTime(value.copy(), value2.copy());
        }
        long num = 0L;

        DateTimeValue value3 = value.copy();
        // One-element arrays act as out parameters so addWholeWeeks can move the start and report
        // the work it skipped.
        DateTimeValue[] fromRef = new DateTimeValue[] { value3 };
        long[] amountRef = new long[] { 0L };
        addWholeWeeks(fromRef, amountRef, value2.copy());
        fromRef[0].copyTo(value3);
        long num2 = amountRef[0];

        CalendarRangeIterator iterator = new CalendarRangeIterator(this,
                value3.copy(), value2.copy());
        while (DateTimeValue.lessOrEqual(iterator.getCurrentDate(), value2.getDate())) {
            WorkingTime time = iterator.nextWorkingTime();
            // The finish-day handling matches getWorkUnit, without tracking an end date.
            if (DateTimeValue.greaterOrEqual(iterator.getCurrentDate(), value2.getDate())) {
                if (DateTimeValue.greaterThan(iterator.getCurrentDate(),
                        value2)) {
                    break;
                }
                DateTimeValue end = DateTimeValue
                        .add(DateTimeValue.MIN_VALUE, value2.getTimeOfDay())
                        .copy();

                if (DateTimeValue.greaterThan(end, time.getFromValue())
                        && DateTimeValue.lessOrEqual(end, time.getToValue())) {
                    if (DateTimeValue.areEqual(time.getToValue(), end)) {
                        num2 += time.getDuration().getTicks();
                        break;
                    }
                    num2 += ValueAccumulator
                            .subtract(value2.getTimeOfDay(), time.getFromValue().getTimeOfDay())
                            .copy().getTicks();
                    break;
                }
                if (DateTimeValue.greaterOrEqual(time.getFromValue(), end)) {
                    break;
                }
            }
            num2 += time.getDuration().getTicks();
        }
        if (num2 == 0L) {
            return ValueAccumulator.ZERO.copy();
        }
        return new ValueAccumulator(num2);
    }

    /**
     * <p>
     * Returns collection of <see cref="T:Aspose.Tasks.WorkingTime" />
     * objects for the specified day.
     * </p>
     */
    @Override
    public final WorkingTimeCollection getWorkingTimes(Date dt) {
        DateTimeValue value = DateTimeValue.fromDate(dt);
        // Converts the Date and returns the resolved, possibly cached, working times for that day.
        return getCachedWorkingTimes(value);
    }

    private WorkingTimeCollection getExceptionWorkingTimes(
            CalendarException exception, DateTimeValue value) {
        // The merge with the week day's times runs at most once per exception, because the pending
        // flag is cleared afterwards.
        if (exception.isMergePending()) {
            applyExceptionWorkingTimes(exception, value.copy());
            exception.setMergePending(false);
        }
        // An exception marked as non-working contributes an empty collection.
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
        // Looks up working times by day type only, ignoring work weeks. It returns null when no
        // calendar in the base chain defines that day type.
        if (getWeekDays().size() == 0 && isBaseCalendar()) {
            return null;
        }
        WeekDay day = getWeekDays().getByType(dayType);
        if (day != null) {
            return day.getWorkingTimes();
        }
        if (isBaseCalendar()) {
            return null;
        }
        return getBaseCalendar().getWeekDayWorkingTimes(dayType);
    }

    final WorkingTimeCollection getWorkingTimesForDay(DateTimeValue value,
            int dayType) {
        // Passes false so the injected exception map is not consulted at this level. The result
        // can be null when the week day lookup fails.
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

    /**
     * Serves from the cache when one is active, and otherwise resolves through workingTimesAt. A
     * miss is stored only while caching is on.
     */
    final WorkingTimeCollection getCachedWorkingTimes(DateTimeValue value) {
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
            DateTimeValue value) {
        // The day type comes from the exception's start date, not from the value. A null or empty
        // week day leaves the exception's times unchanged.
        WorkingTimeCollection collection = getWorkingTimesForDay(value.copy(),
                WeekDay.castToDayType(exception.getFromValue().getDayOfWeek()));
        if (collection == null || collection.size() == 0) {
            return;
        }
        // The week day's intervals are copied into a fresh collection so merging never edits the
        // week day's own collection.
        WorkingTimeCollection source = new WorkingTimeCollection();
        Iterator enumerator = collection.iterator();
        try {
            while (enumerator.hasNext()) {
                source.append((WorkingTime) enumerator.next());
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
        Iterator enumerator2 = exception.getWorkingTimes()
                .iterator();
        try {
            for (WorkingTime time2; enumerator2.hasNext();) {
                time2 = (WorkingTime) enumerator2.next();

                boolean flag = false;
                // Each exception interval is merged into the first overlapping entry, and the
                // merged result is not checked again against later entries. With 8-12 and 13-17
                // plus 11-14, only the 8-12 entry is replaced by the merge.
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
            if (TypeUtil.isInstance(enumerator2, ClosableIterator.class)) {
                ((ClosableIterator) enumerator2).dispose();
            }
        }
        // The merged list is sorted and replaces the exception's working times.
        source.sort();
        exception.setWorkingTimes(source);
    }

    /**
     * <p>
     * Returns true if this calendar has no base calendar.
     * </p>
     */
    public final boolean isBaseCalendar() {
        // A calendar counts as a base calendar exactly when it has no base set.
        return getBaseCalendar() == null;
    }

    /**
     * <p>
     * Gets or sets whether the calendar is for baseline.
     * </p>
     */
    public final boolean isBaselineCalendar() {
        // Reads the NullableBool holder as a plain boolean.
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
        // The first enabling call fixes the cache type until the depth returns to zero. After
        // true, true, false the cache stays, and the next false drops it.
        if (doCaching) {
            cacheDepth++;
            if (cacheDepth != 1) {
                return;
            }
            // Calendars with no dated rules, as judged by canUseSimpleCache, get ValueIndexCache;
            // all others get DayIndexCache.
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

    final boolean isNonWorking(DateTimeValue value) {
        return !isWorkingAt(value.copy());
    }

    /**
     * <p>
     * Returns true if day is working day.
     * </p>
     */
    @Override
    public final boolean isDayWorking(Date dt) {
        return isWorkingAt(DateTimeValue.fromDate(dt));
    }

    boolean isWorkingAt(DateTimeValue value) {
        // A day counts as working when it resolves to at least one working time, exceptions
        // included.
        return getCachedWorkingTimes(value.copy()).size() > 0;
    }

    @Override
    public boolean isEmpty() {
        // Looks only at week days, never at exceptions or work weeks. Any week day with times
        // makes the calendar non-empty, and seven entries without times make it empty. With fewer
        // entries the base decides, and a base calendar counts as empty.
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

    /**
     * Returns true when the time of day falls outside working time on that day. With 8-12 and
     * 13-17, 12:30 and 18:00 are gaps and 9:00 is not.
     */
    final boolean isInWorkingGap(DateTimeValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() == 0) {
            return true;
        }
        // A single interval that covers the whole day leaves no gap.
        if ((collection.size() == 1) && collection.itemAt(0).coversWholeDay()) {
            return false;
        }
        collection.sort();
        WorkingTime time = collection.itemAt(0);
        WorkingTime time2 = collection.itemAt(collection.size() - 1);
        // The day difference between the first start and the last end lets a final interval end on
        // the next date, for example at 24:00.
        ValueAccumulator span = DateTimeValue.subtract(
                time2.getToValue().getDate(), time.getFromValue().getDate());
        double g = span.getTotalDays();
        DateTimeValue date = new DateTimeValue()
                .addHours((double) time.getFromValue().getHour())
                .addMinutes((double) time.getFromValue().getMinute())
                .addSeconds((double) time.getFromValue().getSecond())
                .copy();
        DateTimeValue date3 = new DateTimeValue()
                .addDays(g)
                .addHours((double) time2.getToValue().getHour())
                .addMinutes((double) time2.getToValue().getMinute())
                .addSeconds((double) time2.getToValue().getSecond())
                .copy();
        DateTimeValue date4 = new DateTimeValue()
                .addHours((double) value.getHour())
                .addMinutes((double) value.getMinute())
                .addSeconds((double) value.getSecond())
                .copy();
        // Before the first start, or at or after the last end, counts as a gap.
        if (DateTimeValue.greaterThan(date, date4) || DateTimeValue.lessOrEqual(date3, date4)) {
            return true;
        }
        // Between one interval's end (inclusive) and the next one's start (exclusive) is also a
        // gap.
        for (int i = 0; i < (collection.size() - 1); i++) {
            WorkingTime time3 = collection.itemAt(i);
            WorkingTime time4 = collection.itemAt(i + 1);
            DateTimeValue date5 = new DateTimeValue()
                    .addHours((double) time3.getToValue().getHour())
                    .addMinutes((double) time3.getToValue().getMinute())
                    .addSeconds((double) time3.getToValue().getSecond())
                    .copy();
            DateTimeValue date2 = new DateTimeValue()
                    .addHours((double) time4.getFromValue().getHour())
                    .addMinutes((double) time4.getFromValue().getMinute())
                    .addSeconds((double) time4.getFromValue().getSecond())
                    .copy();
            if (DateTimeValue.lessOrEqual(date5, date4) && DateTimeValue.greaterThan(date2, date4)) {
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

    /**
     * True only when this calendar has no exceptions, no work weeks and no non-empty injected map,
     * and its immediate base has no exceptions or work weeks. Then working times at these two
     * levels cannot depend on dated rules.
     */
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

    final boolean isLastWorkingMoment(DateTimeValue value) {
        // At midnight, work that starts at 00:00 means the moment is not a last working moment.
        // Otherwise the previous day decides: its last interval must end at hour 0 or 24.
        if (ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO)
                && DateTimeValue.greaterThan(value, DateTimeValue.MIN_VALUE)) {
            WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
            if ((time != null)
                    && ValueAccumulator.areEqual(time.getFromValue().getTimeOfDay(),
                            ValueAccumulator.ZERO)) {
                return false;
            }

            WorkingTime time2 = getCachedWorkingTimes(
                    value.addDays(-1.0).copy())
                            .getLast();
            return ((time2 != null)
                    && ((time2.getToValue().getHour() == 0) || (time2.getToValue().getHour() == 24)));
        }

        // At other times, the moment must equal the day's last interval end in hour and minute,
        // and that interval must not span 24 hours.
        WorkingTime time3 = getCachedWorkingTimes(value.copy()).getLast();
        return ((time3 != null) && ((time3.getToValue().getHour() == value.getHour())
                && ((time3.getToValue().getMinute() == value.getMinute()) && (MathHelper.abs(DateTimeValue
                        .subtract(time3.getToValue(), time3.getFromValue()).getTotalHours()
                        - 24.0) > Double.MIN_VALUE))));
    }

    final boolean startsWorkingTimeAt(DateTimeValue value) {
        // Only the first interval is checked, and only by hour and minute; seconds are ignored.
        WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
        return ((time != null) && ((time.getFromValue().getHour() == value.getHour())
                && (time.getFromValue().getMinute() == value.getMinute())));
    }

    final boolean isWithinWorkingTime(DateTimeValue value) {
        // Any interval whose contains accepts the value makes it working time.
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        for (int i = 0; i < collection.size(); i++) {
            if (collection.itemAt(i).contains(value.copy())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches any interval whose start hour and minute equal the value's. The collection is sorted
     * first when it has several entries.
     */
    final boolean hasWorkingTimeStartingAt(DateTimeValue value) {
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
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
        return false;
    }

    final boolean isStandardBaseCalendar() {
        // True only for a calendar based on uid 1, with order 0 and a null or empty name.
        if ((getBaseCalendar() == null) || (getBaseCalendar().getUid() != 1)) {
            return false;
        }
        if (getOrder() != 0) {
            return false;
        }
        return StringUtil.isNullOrEmpty(getName());
    }

    /**
     * <p>
     * Makes 24-hour calendar
     * </p>
     */
    public static Calendar make24HourCalendar(Calendar cal) {
        // Throws ArgumentNullException on null. Otherwise it clears the existing week days in
        // place and returns the same instance.
        if (cal == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        cal.getWeekDays().clear();

        fill24HourWeekDays(cal);
        return cal;
    }

    private static void fill24HourWeekDays(Calendar cal) {
        // Every DayType value except 0 gets one working day running from day 1 at midnight to day
        // 2 at midnight, which is 24 hours.
        Iterator enumerator = EnumHelper
                .getValues(TypeUtil.enumOf(DayType.class)).iterator();
        try {
            while (enumerator.hasNext()) {
                int i = 11;
                Object obj2 = enumerator.next();
                // 11 is only the fallback passed to TypeUtil.toInt.
                i = TypeUtil.toInt(obj2, i);
                if (i == 0) {
                    continue;
                }
                WeekDay item = new WeekDay(i);

                item.setDayWorking(true);

                WorkingTime time = new WorkingTime(new DateTimeValue(1, 1,
                        1, 0, 0, 0), new DateTimeValue(1, 1, 2, 0, 0,
                                        0));
                item.getWorkingTimes().append(time);
                cal.getWeekDays().add(item);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * <p>
     * Makes NightShift calendar
     * </p>
     */
    public static Calendar makeNightShiftCalendar(Calendar cal) {
        // Throws on null, clears the week days in place and fills them with night-shift hours.
        if (cal == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        cal.getWeekDays().clear();

        fillNightShiftWeekDays(cal);
        return cal;
    }

    private static void fillNightShiftWeekDays(Calendar cal) {
        Iterator enumerator = EnumHelper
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

                // Day type 1 is non-working. Type 7 gets 0-3 and 4-8 for 7 hours, and type 2 gets
                // 23-24 for 1 hour. Every other type gets all three intervals for 8 hours.
                switch (i) {
                case 1:
                    item.setDayWorking(false);
                    break;

                case 7: {
                    WorkingTime time2 = new WorkingTime(
                            new DateTimeValue(1, 1, 2, 0, 0,
                                    0),
                            new DateTimeValue(1, 1, 2, 3, 0,
                                    0));
                    item.getWorkingTimes().append(time2);
                    WorkingTime time3 = new WorkingTime(
                            new DateTimeValue(1, 1, 2, 4, 0,
                                    0),
                            new DateTimeValue(1, 1, 2, 8, 0,
                                    0));
                    item.getWorkingTimes().append(time3);
                    break;
                }
                case 2: {
                    WorkingTime time4 = new WorkingTime(
                            new DateTimeValue(1, 1, 1, 23,
                                    0, 0),
                            new DateTimeValue(1, 1, 2, 0, 0,
                                    0));
                    item.getWorkingTimes().append(time4);
                    break;
                }
                default: {
                    WorkingTime time = new WorkingTime(
                            new DateTimeValue(1, 1, 2, 0, 0,
                                    0),
                            new DateTimeValue(1, 1, 2, 3, 0,
                                    0));
                    item.getWorkingTimes().append(time);
                    WorkingTime time5 = new WorkingTime(
                            new DateTimeValue(1, 1, 2, 4, 0,
                                    0),
                            new DateTimeValue(1, 1, 2, 8, 0,
                                    0));
                    item.getWorkingTimes().append(time5);
                    WorkingTime time6 = new WorkingTime(
                            new DateTimeValue(1, 1, 1, 23,
                                    0, 0),
                            new DateTimeValue(1, 1, 2, 0, 0,
                                    0));
                    item.getWorkingTimes().append(time6);
                    break;
                }
                }
                cal.getWeekDays().add(item);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * <p>
     * Makes standard calendar
     * </p>
     */
    public static Calendar makeStandardCalendar(Calendar cal) {
        // Types 2 to 6 become default working days, and 7 and 1 stay non-working. The week day
        // collection is replaced rather than cleared, and a name is set only when none exists.
        if (cal == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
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
            cal.setName(StringDecoder.decode(new byte[]{}));
        }

        cal.setWeekDays(new WeekDayCollection(bl));
        return cal;
    }

    /**
     * Creates a new calendar and applies the standard week to it.
     */
    static Calendar createStandardCalendar() {
        Calendar cal = new Calendar();
        return makeStandardCalendar(cal);
    }

    /**
     * Constructs a calendar in which every day of the week is a default
     * working day.
     */
    static Calendar createFullWeekCalendar() {
        // Same layout as the standard calendar, except that all seven day types are default
        // working days; the name is always assigned.
        ItemList<WeekDay> bl = new ItemList<WeekDay>(7);
        bl.addItem(WeekDay.createDefaultWorkingDay(2));
        bl.addItem(WeekDay.createDefaultWorkingDay(3));
        bl.addItem(WeekDay.createDefaultWorkingDay(4));
        bl.addItem(WeekDay.createDefaultWorkingDay(5));
        bl.addItem(WeekDay.createDefaultWorkingDay(6));
        bl.addItem(WeekDay.createDefaultWorkingDay(7));
        bl.addItem(WeekDay.createDefaultWorkingDay(1));
        Calendar calendar = new Calendar();
        calendar.setName(StringDecoder.decode(new byte[]{}));
        calendar.setWeekDays(new WeekDayCollection(bl));

        return calendar;
    }

    /**
     * Snapshot with the same uid. It shares this calendar's week day and work week collections and
     * the same exception objects, base, injected map, resource and name. Guid and dayRange are new
     * from the constructor, and setResource resets order from the resource.
     */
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
            ((ClosableIterator) enumerator).dispose();
        }
        cal.baseCalendar = baseCalendar;
        cal.exceptionSource = exceptionSource;
        cal.setResource(getResource());
        cal.setName(getName());
        return cal;
    }

    final void onUpdateHook() {
    }

    /**
     * Delegates to the exception lookup's reset.
     */
    final void resetExceptions() {
        exceptions.reset();
    }

    /**
     * Advances the start over whole weeks free of exceptions and adds the
     * weekly work of each skipped week to the amount.
     */
    private void addWholeWeeks(DateTimeValue[] from, long[] amount,
            DateTimeValue dateTime) {
        // Skipped when work weeks exist, because the weekly total would not hold for every week.
        if (!hasNoWorkWeeks()) {
            return;
        }
        // End of the first candidate week, keeping the start's time of day.
        DateTimeValue d = from[0].addDays(7.0);

        if (DateTimeValue.greaterThan(d.copy(), dateTime.copy())) {
            return;
        }

        // Without dated rules every week carries the same work, so the exception check is skipped.
        boolean flag = canUseSimpleCache();
        long f = getWeeklyWorkTime().getTicks();
        // Each whole week that fits before the end, and is exception-free when checked, adds the
        // weekly total and moves the start. From a Monday with a 17-day range, two weeks are
        // skipped and the start moves 14 days.
        while (DateTimeValue.lessOrEqual(d, dateTime) && (flag
                || isFreeBetween(from[0].copy(), d.copy()))) {
            amount[0] += f;
            d.copyTo(from[0]);
            from[0].addDays(7.0).copyTo(d);
        }
    }

    static Calendar createCalendarWithBase(Calendar calendar,
            CalendarExceptionMap map) {
        // setBaseCalendar throws if the given calendar also has uid -100. No resource is bound, so
        // no recalculation runs.
        Calendar calendar2 = new Calendar(-100);
        calendar2.setBaseCalendar(calendar);
        // The injected map is checked before any calendar's own exceptions through getExceptionAt.
        calendar2.exceptionSource = map;
        return calendar2;
    }

    /**
     * Caching structure
     */
    static class CacheKey extends StructBase {
        public CacheKey() {
            this.calendarId = 0;
            this.hash = 0;
        }

        CacheKey(int calendarUid, DateTimeValue start, DateTimeValue end, double work) {
            this();
            this.work = work;
            this.calendarId = calendarUid;
            start.copyTo(this.start);
            end.copyTo(this.finish);
            // The hash is computed once here with multiplier 397, and copyTo carries it over
            // unchanged. A key made with the no-argument constructor keeps hash 0.
            this.hash = (((DoubleUtils.hashOf(this.work) * 397)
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
            // Equal only to another CacheKey whose fields all match.
            return TypeUtil.isInstance(obj, CacheKey.class)
                    && this
                            .matches(TypeUtil.cast(obj, CacheKey.class).copy());

        }

        public final boolean matches(CacheKey other) {
            // Work is compared with DoubleUtils.areEqual, and the rest with exact equality.
            return DoubleUtils.areEqual(this.work, other.work)
                    && (this.calendarId == other.calendarId)
                    && this.start.equals(other.start.copy())
                    && this.finish.equals(other.finish.copy());
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        private int calendarId;
        private final DateTimeValue finish = new DateTimeValue();
        private int hash;
        private final DateTimeValue start = new DateTimeValue();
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

    /**
     * Exception map injected by createCalendarWithBase; when present it takes precedence in
     * findException lookups made with the flag set.
     */
    private CalendarExceptionMap exceptionSource;

    /**
     * Empty until isTwentyFourHour first computes a value for a base calendar.
     */
    private Optional<Boolean> allDaysWorkingCache = new Optional<Boolean>();

    /**
     * Holder mutated in place by both baseline setters.
     */
    private NullableBool baselineState = new NullableBool(false, false);

    /**
     * Number of active setCaching(true) calls; the cache exists while this is above zero.
     */
    private int cacheDepth;

    /**
     * Resource this calendar belongs to, if any; when set, setGuid mirrors the guid into it and
     * setBaseCalendar asks for recalculation.
     */
    private Resource resource;

}
