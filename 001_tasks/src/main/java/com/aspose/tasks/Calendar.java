/*
 * Models a working-time calendar: week days, date-ranged work weeks, exceptions, and an optional
 * base calendar that fills in anything this calendar leaves undefined. loadWorkingTimes picks the
 * working times for a date in a fixed order: an exception first, then a work-week or week-day
 * definition, then the base calendar. getWorkingTimesCached and getCachedWorkingTimes wrap that
 * lookup in an optional per-date cache, which only exists while the nesting counter driven by
 * setCaching is above zero. All adding and subtracting of work or duration goes to a
 * WorkingTimeCalculator built around this instance, while the queries for working days, off hours
 * and work between dates are answered here from the resolved collections. Static factories clear
 * or replace the week days to build 24-hour, night-shift, standard or default calendars.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/*
 * Represents a calendar in a Microsoft Project file. Provides calendar properties and methods. 
 */
public class Calendar 
{
	/**
	 * Backs both isDirty/setDirty and isInProgress/setInProgress, so the two pairs read and write
	 * the same flag.
	 */
	private boolean dirty;

	private String name;

	private Project project;

	/**
	 * Shared by getCalendarType/setCalendarType and getOrder/setOrder. The constructor sets it to
	 * -1, and setResource overwrites it with the resource's UID.
	 */
	private int calendarType;

	private int uid;

	/**
	 * Set to a value from CalendarUid.newGuid() in the constructor. getBaseTime and getDayRange
	 * both return it through copy().
	 */
	private CalendarUid baseTime = new CalendarUid();

	/**
	 * Per-day definitions looked up by day type. When this list is empty and the calendar has no
	 * base calendar, the lookups treat the day as undefined and return null.
	 */
	private WeekDayCollection weekDays;

	/**
	 * Date-ranged week definitions. findDefaultWeekDay checks them before the plain week days, so
	 * a matching work week overrides weekDays for dates inside its range.
	 */
	private WorkWeekCollection workWeeks;

	/**
	 * A null value means this is a base calendar. Week-day, exception and working-time lookups
	 * that find nothing locally continue along this chain.
	 */
	private Calendar baseCalendar;

	/**
	 * Remains null unless setCaching has been enabled at least once more than it has been
	 * disabled. While it exists, it maps each looked-up date to the WorkingTimeCollection resolved
	 * for it.
	 */
	private KeyValueSink<DateTimeValue, WorkingTimeCollection> workingTimesCache;

	/**
	 * Created in the constructor with this calendar. Every add/subtract work, duration or
	 * task-time method forwards to it.
	 */
	private final WorkingTimeCalculator calculator;

	/**
	 * Static and lazily built by get24HourCalendar, so every caller shares one calendar instance
	 * with UID -100.
	 */
	private static Calendar cached24HourCalendar;

	/**
	 * This calendar's own exceptions. getExceptions exposes the same object as a
	 * CalendarExceptionCollection.
	 */
	private final CalendarExceptionCache2 exceptions;

	private String guid;

	/**
	 * Memo for is24HourEveryDay and isTwentyFourHour. It stays empty until one of them computes a
	 * result on a base calendar.
	 */
	private Optional<Boolean> allDaysWorkingCache = new Optional<Boolean>();

	/**
	 * Starts as NullableBool(false, false). Setters copy into this instance with CloneTo instead
	 * of replacing it.
	 */
	private NullableBool baselineFlag = new NullableBool(false, false);

	/**
	 * Nesting depth of setCaching(true) calls. The cache is created when it goes from 0 to 1 and
	 * dropped when it returns to 0.
	 */
	private int cacheDepth;

	/**
	 * When set, setGuid mirrors the GUID into it, and setResource takes calendarType from its UID.
	 */
	private Resource resource;

	/**
	 * Assigned only by createExceptionCalendar. getExceptionAtChecked consults it before the
	 * calendar's own exceptions, and only when its check argument is true.
	 */
	private CalendarExceptionCache exceptionSource;

	/**
	 * exceptions, calculator and the work-week collection are all handed this partly built
	 * instance. setGuid runs while resource is still null, so the new GUID is not pushed anywhere
	 * else.
	 */
	Calendar()
	{
		setWeekDays(new WeekDayCollection());
		exceptions = new CalendarExceptionCache2(this);
		calculator = new WorkingTimeCalculator(this);
		setWorkWeeks(new WorkWeekCollection(this));
		setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
		setBaseTime(CalendarUid.newGuid().copy());
		setCalendarType(-1);
	}

	/**
	 * Runs the no-argument constructor first, so the GUID, base time and calendar type -1 are set
	 * before the UID.
	 */
	Calendar(int uid)
	{
		this();
		setUid(uid);
	}

	/**
	 * Resolves a date's working times in order: an exception (its merged or default times), then
	 * the work-week or week-day definition, then the base calendar's cache-aware lookup. A base
	 * calendar with no definition for the day yields the shared empty collection. For example, if
	 * a Wednesday has a non-working exception, the result is empty even when Wednesday is defined
	 * as 08:00–17:00.
	 */
	WorkingTimeCollection loadWorkingTimes(DateTimeValue date)
	{
		CalendarException exception = getExceptionAt(date.copy());
		if (exception != null)
			return getExceptionWorkingTimes(exception, date.copy());
		WeekDay day = findDefaultWeekDay(date.copy());
		if (day != null)
			return day.getWorkingTimes();
		return !isBaseCalendar() ? getBaseCalendar().getWorkingTimesCached(date.copy()) : WorkingTimeCollection.getEmpty();
	}

	/**
	 * Used by accumulateFullWeeks, whose whole-week shortcut sums plain week days and is only
	 * valid when no work weeks exist.
	 */
	boolean hasNoWorkWeeks()
	{
		return getWorkWeeks().size() == 0;
	}

	/**
	 * Returns the day from the first work week whose range covers the date. The date's midnight
	 * must be no later than the week's end date and no earlier than its start value. Matching
	 * stops at that first week, so if that week does not define this weekday, null is returned
	 * even when a later week does.
	 */
	private WeekDay findWorkWeekDay(DateTimeValue date)
	{
		DateTimeValue dayStart = date.getDate().copy();
		int size = getWorkWeeks().size();
		for (int i = 0; i < size; i++ )
		{
			WorkWeek week = getWorkWeeks().getItem(i);
			if (DateTimeValue.lessOrEqual(dayStart, week.getToValue().getDate()) && DateTimeValue.greaterOrEqual(dayStart, week.getFromValue()))
				return week.getWeekDays().getByType(WeekDay.castToDayType(date.getDayOfWeek()));
		}
		return null;
	}

	/**
	 * Equivalent to getExceptionAtChecked with the exception source enabled.
	 */
	final CalendarException getExceptionAt(DateTimeValue date)
	{
		return getExceptionAtChecked(date, true);
	}

	/**
	 * Looks in three places in order: the overlay exceptionSource (only when check is true), this
	 * calendar's exceptions, then the base calendar chain. tryGetException reports a hit and
	 * writes the found exception into the one-element array, which acts as an out parameter.
	 */
	final CalendarException getExceptionAtChecked(DateTimeValue date, boolean check)
	{
		CalendarException e;
		if (exceptionSource != null && check)
		{
			e = exceptionSource.getException(date.copy());
			if (e != null)
				return e;
		}

		if (exceptions.size() <= 0)
			return getBaseCalendar() != null ? getBaseCalendar().getExceptionAt(date.copy()) : null;

		CalendarException[] es = new CalendarException[]{ null };
		boolean f = exceptions.tryGetException(date.copy(), es);
		e = es[0];
		if (f)
			return e;

		return getBaseCalendar() != null ? getBaseCalendar().getExceptionAtChecked(date.copy(), check) : null;
	}

	/**
	 * Returns this calendar's day of the given type, or otherwise asks the base calendar. A base
	 * calendar with an empty week-day list returns null at once.
	 */
	private WeekDay getWeekDayByType(int type)
	{
		if (getWeekDays().size() == 0 && this.isBaseCalendar())
			return null;
		WeekDay day = getWeekDays().getByType(type);
		if (day != null)
			return day;
		return !isBaseCalendar() ? getBaseCalendar().getWeekDayByType(type) : null;
	}

	/**
	 * Steps one day at a time from start, keeping start's time of day, up to and including the
	 * last step that is not after finish. For example, Monday 08:00 to the following Monday 08:00
	 * checks eight dates, and it stops at the first date that has an exception.
	 */
	private boolean hasNoExceptionsBetween(DateTimeValue start, DateTimeValue finish)
	{
		DateTimeValue cursor = start.copy();
		while (DateTimeValue.lessOrEqual(cursor, finish))
		{
			if (getExceptionAt(cursor.copy()) != null)
				return false;
			cursor.addDays(1.0).copyTo(cursor);
		}
		return true;
	}

	/*
	 * Deletes calendar from parent project.
	 */
	public final void delete()
	{
		getProject().getCalendars().remove(this);
	}

	/*
	 * Determines whether the specified calendars is equal to the current calendar. 
	 * 
	 * @param obj The calendar to compare with the current calendar.
	 */
	@Override
	public boolean equals(Object obj)
	{
		Calendar calendar = TypeUtil.as(obj, Calendar.class);
		if (calendar == null)
			return false;
		return getUid() == calendar.getUid();
	}

	/**
	 * Built on first use from a new calendar with UID -100 and then reused for all later calls.
	 */
	static Calendar get24HourCalendar() 
	{
		if (Calendar.cached24HourCalendar == null)
			Calendar.cached24HourCalendar = make24HourCalendar(new Calendar(-100));
		return Calendar.cached24HourCalendar;
	}

	/*
	 * Gets base calendar, or null if calendar is base calendar.
	 */
	public final Calendar getBaseCalendar()
	{
		return baseCalendar;
	}

	/*
	 * Sets base calendar, or pass null for base calendar.
	 * 
	 * Base calendar cannot reference the same calendar.
	 */
	public final void setBaseCalendar(Calendar value)
	{
		if (value != null && value.getUid() == getUid())
		throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{(Integer)value.getUid(), (Integer)getUid()}));
		baseCalendar = value;
	}

	/**
	 * If the date has working times, returns that date at the start of its first working time.
	 * Otherwise a working day goes to getNextWorkStartSame from the date's midnight, and any other
	 * day gets the project's default start time of day added to the date.
	 */
	final DateTimeValue getFirstWorkingStart(DateTimeValue date)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		if (collection.getFirst() != null)
		{
			WorkingTime time = collection.getFirst();
			return new DateTimeValue(date.getYear(), date.getMonth(), date.getDay(), time.getStart().getHour(), time.getStart().getMinute(), time.getStart().getSecond());
		}
		DateTimeValue probe = date.copy();
		return isWorkingDay(probe.copy()) ? getNextWorkStartSame(probe.getDate().copy()) : date.add(getProject().getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy());
	}

	/*
	 * Gets collection of all defined calendar exceptions.
	 */
	public final CalendarExceptionCollection getExceptions()
	{
		return exceptions;
	}

	/**
	 * Converts the duration to a time span and passes both flags through unchanged to addWork.
	 */
	final DateTimeValue addDuration(DateTimeValue date, Duration duration, boolean z, boolean z1)
	{
		return addWork(date.copy(), duration.getTimeSpanValue().copy(), z, z1);
	}

	/**
	 * At 72 hours or more, the per-date cache is switched on for the calculation and switched off
	 * afterwards. For example, 80 hours triggers caching, while 40 hours runs uncached unless an
	 * outer caller already enabled it. Because setCaching nests, a cache opened by an outer caller
	 * survives this call.
	 */
	final DateTimeValue addWork(DateTimeValue date, ValueAccumulator work, boolean z, boolean z1)
	{
		// long spans of work are computed with the per-date cache switched on
		boolean cache = work.getTotalHours() >= 72.0;
		if (cache)
			setCaching(true);
		DateTimeValue result = calculator.addWorkingTime(date.copy(), work.copy(), z, z1).copy();
		if (cache)
			setCaching(false);
		return result;
	}

	/*
	 * Returns finish date by start date and duration.
	 * 
	 * @param start Start date.
	 * @param work Duration.
	 */
	public final java.util.Date getFinishDateByStartAndWork(java.util.Date start, Duration work)
	{
		// Goes through addDuration(date, duration), which ends in the calculator's addElapsedTime.
		return DateTimeValue.toDate(addDuration(DateTimeValue.fromDate(start), work));
	}

	/*
	 * Returns finish date by start date and duration.
	 * 
	 * @param start Start date.
	 * @param work Duration in hours.
	 */
	public final java.util.Date getFinishDateByStartAndWork(java.util.Date start, double work)
	{
		// The hours value becomes a ValueAccumulator, so 1.5 stands for 90 minutes, before the
		// elapsed-time path is used.
		return DateTimeValue.toDate(addWork(DateTimeValue.fromDate(start), ValueAccumulator.fromHours(work)));
	}

	/**
	 * Uses the calculator's addWorkingDuration with the given calendar.
	 */
	final DateTimeValue addWork(DateTimeValue date, ValueAccumulator work, Calendar calendar)
	{
		return calculator.addWorkingDuration(date.copy(), work.copy(), calendar);
	}

	DateTimeValue addDuration(DateTimeValue date, Duration duration)
	{
		return addWork(date.copy(), duration.getTimeSpanValue().copy());
	}

	DateTimeValue addWork(DateTimeValue date, ValueAccumulator work)
	{
		// Two-argument form: the work is added as elapsed time by the calculator.
		return calculator.addElapsedTime(date.copy(), work.copy());
	}

	final DateTimeValue addDuration(Task task, DateTimeValue date, Duration duration)
	{
		// Task-aware form: the task is passed to the calculator together with a clone of the
		// duration.
		return calculator.addTaskDuration(task, date.copy(), duration.Clone());
	}

	final DateTimeValue addWork(Task task, DateTimeValue date, ValueAccumulator work)
	{
		return calculator.addTaskWorkingTime(task, date.copy(), work.copy());
	}

	/*
	 * Gets calendar GUID.
	 */
	public final String getGuid()
	{
		return guid;
	}

	/**
	 * Keeps the linked resource's GUID field in step with this calendar's GUID whenever a resource
	 * is attached.
	 */
	final void setGuid(String value)
	{
		guid = value;
		if (resource != null)
			resource.set(Rsc.GUID.Clone(), value);
	}

	/**
	 * A calendar with a base delegates wholly to the base and stores nothing itself. A base
	 * calendar counts its days in iteration order that have exactly 24 hours of work, skipping day
	 * type 0 and stopping at the first day that differs. The result, true only for a count of 7,
	 * is memoized. Because the tolerance is Double.MIN_VALUE, the match is effectively exact.
	 */
	final boolean is24HourEveryDay()
	{
		if (allDaysWorkingCache.hasValue())
			return allDaysWorkingCache.getValue().booleanValue();
		if (isBaseCalendar() == false)
			return getBaseCalendar().is24HourEveryDay();
		if (getWeekDays() == null)
			return false;
		int count = 0;
		Iterator iterator = getWeekDays().iterator();
		try 
		{
			while (iterator.hasNext())
			{
				WeekDay day = (WeekDay) iterator.next();
				if (day.getDayType() == 0)
					continue;
				// The loop breaks here rather than continuing, so a single short day ends the
				// count below 7.
				if (MathHelper.abs(day.getWorkDuration().getTotalHours() - 24.0) < Double.MIN_VALUE)
					count++;
				else
					break;
			}
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		allDaysWorkingCache = new Optional<Boolean>(Boolean.valueOf(count == 7));
		return allDaysWorkingCache.getValue().booleanValue();
	}

	/*
	 * Gets the name of the calendar.
	 */
	public final String getName()
	{
		return name;
	}

	/*
	 * Sets the name of the calendar.
	 */
	public final void setName(String value)
	{
		name = value;
	}

	final DateTimeValue getWorkFinish(DateTimeValue date)
	{
		// Treats the date's time of day as an amount of work. For example, 10:30 means 10.5 hours,
		// counted over the next day's working times.
		return addWorkAfterDay(date.copy(), date.getTimeOfDay().copy());
	}

	final DateTimeValue addWorkAfterDay(DateTimeValue date, ValueAccumulator work)
	{
		// nextDay keeps the original time of day. computeDuration receives both that moment and
		// the work amount.
		DateTimeValue nextDay = date.addDays(1.0).copy();
		return getWorkingTimesCached(nextDay.copy()).computeDuration(nextDay.copy(), work.copy());
	}

	/*
	 * Returns date of next working day start.
	 * 
	 * @param date Date in non-working time.
	 */
	public final java.util.Date getNextWorkingDayStart(java.util.Date date)
	{
		// Starts searching on the day after the given date, not on the date itself.
		return DateTimeValue.toDate(nextWorkingStart(DateTimeValue.fromDate(date)));
	}

	/**
	 * MIN_VALUE maps straight to MAX_VALUE. Otherwise the method checks up to 367 following days
	 * and returns the first one with working times, at the start of its first working time. For
	 * example, Friday 18:00 with a weekend off and Monday starting at 08:00 gives Monday 08:00. If
	 * no such day is found, MAX_VALUE is returned.
	 */
	DateTimeValue nextWorkingStart(DateTimeValue date)
	{
		if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
			return DateTimeValue.MAX_VALUE;

		DateTimeValue probe = date.copy();
		for (int i = 0; i <= 366; i++ )
		{
			probe.addDays(1.0).getDate().copyTo(probe);
			WorkingTime time = getWorkingTimesCached(probe.copy()).getFirst();
			if (time != null)
				return probe.getDate().addTicks(time.getStart().getTimeOfDay().getTicks());
		}
		return DateTimeValue.MAX_VALUE.copy();
	}

	/**
	 * Counts weekdays, resolved through the base chain, that exist and are flagged non-working.
	 * Days defined nowhere are counted neither here nor by countWorkingDays.
	 */
	final int countNonWorkingDays()
	{
		int count = 0;
		for (int i : CalendarHelper.getWeekDayNumbers())
		{
			WeekDay day = getWeekDayByType(i);
			if (day != null && day.getDayWorking() == false)
				count++;
		}
		return count;
	}

	final NullableBool getBaselineFlag()
	{
		return baselineFlag;
	}

	/**
	 * Copies into the existing flag object, so outstanding references returned by getBaselineFlag
	 * see the change.
	 */
	final void setBaselineFlag(NullableBool value)
	{
		value.CloneTo(baselineFlag);
	}

	final Project getProject()
	{
		return project;
	}

	final void setProject(Project value)
	{
		project = value;
	}

	/*
	 * Returns the finish of the working time that precedes the one containing the time of day of the date,
	 * or the previous working day end.
	 */
	final DateTimeValue getPreviousWorkStart(DateTimeValue date)
	{
		// Sorts the shared collection held for this date, then scans its working times from the
		// last down to the second, comparing the date's time of day to hour, minute and second. If
		// that time falls inside time i, the result is that date at the end of time i-1. For
		// example, with 08:00–12:00 and 13:00–17:00, 14:30 gives 12:00 on the same day. A time
		// inside the first slot, or outside every slot, falls back to getPreviousWorkEnd.
		if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE) )
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		if (collection.size() > 1)
			collection.sortItems();
		DateTimeValue probe = new DateTimeValue().addHours((double) date.getHour()).addMinutes((double) date.getMinute()).addSeconds((double) date.getSecond()).copy();
		for (int i = collection.size() - 1; i > 0; i-- )
		{
			WorkingTime time = collection.getItem(i);
			WorkingTime time1 = collection.getItem(i - 1);
			DateTimeValue timeFinish = new DateTimeValue().addHours((double) time.getEnd().getHour()).addMinutes((double) time.getEnd().getMinute()).addSeconds((double) time.getEnd().getSecond()).copy();
			DateTimeValue timeStart= new DateTimeValue().addHours((double) time.getStart().getHour()).addMinutes((double) time.getStart().getMinute()).addSeconds((double) time.getStart().getSecond()).copy();
			if (DateTimeValue.greaterThan(timeFinish, probe) && DateTimeValue.lessOrEqual(timeStart, probe))
				return new DateTimeValue(date.getYear(), date.getMonth(), date.getDay(), time1.getEnd().getHour(), time1.getEnd().getMinute(), time1.getEnd().getSecond());
		}
		return getPreviousWorkEnd(date.copy());
	}

	/*
	 * Returns date of previous working day end.
	 * 
	 * @param date Date in non-working time.
	 */
	public final java.util.Date getPreviousWorkingDayEnd(java.util.Date date)
	{
		return DateTimeValue.toDate(getPreviousWorkEnd(DateTimeValue.fromDate(date)));
	}

	/**
	 * Starts a WorkingTimeIterator at the date's midnight and takes the first working time it
	 * yields. That time's end is aligned to the day reported by getNextRange. If the iterator
	 * yields nothing, InvalidOperationException is thrown.
	 */
	DateTimeValue getPreviousWorkEnd(DateTimeValue date)
	{
		if (DateTimeValue.areEqual(date.getDate(), DateTimeValue.MIN_VALUE))
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		WorkingTimeIterator rangeIterator = new WorkingTimeIterator(this, date.getDate().copy());
		WorkingTime time = rangeIterator.next();
		if (time == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		return time.alignToEndDay(rangeIterator.getNextRange().copy());
	}

	final Resource getResource()
	{
		return resource;
	}

	/**
	 * A null resource is stored but leaves calendarType unchanged.
	 */
	final void setResource(Resource value)
	{
		resource = value;
		if (value != null)
			setCalendarType(value.get(Rsc.UID.Clone()).intValue());
	}

	final int getCalendarType()
	{
		return calendarType;
	}

	final void setCalendarType(int value)
	{
		calendarType = value;
	}

	/**
	 * Prefers the times of day type 3. If that type is missing or empty, the method walks
	 * CalendarHelper's weekday numbers and returns the first non-empty collection, or the shared
	 * empty collection when every day is empty.
	 */
	final WorkingTimeCollection2 getDefaultWorkingTimes()
	{
		WorkingTimeCollection result = getWeekDayWorkingTimes(3);
		if (result != null && result.size() > 0)
			return result;
		for (int i = 0; i < CalendarHelper.getWeekDayNumbers().length; i++ )
		{
			WorkingTimeCollection collection1 = getWeekDayWorkingTimes(CalendarHelper.getWeekDayNumbers()[i]);
			if (collection1 != null && collection1.size() > 0)
				return collection1;
		}
		return WorkingTimeCollection.getEmpty();
	}

	final DateTimeValue addDuration(DateTimeValue date, Duration duration, Calendar calendar)
	{
		return addWork(date.copy(), duration.getTimeSpanValue().copy(), calendar);
	}

	final DateTimeValue subtractWork(DateTimeValue date, ValueAccumulator work, Calendar calendar)
	{
		return calculator.subtractWorkingDuration(date.copy(), work.copy(), calendar);
	}

	final DateTimeValue subtractWork(DateTimeValue date, ValueAccumulator work)
	{
		// Passing null as the calendar lets the calculator choose its own default for the
		// subtraction.
		return calculator.subtractWorkingDuration(date.copy(), work.copy(), null);
	}

	/*
	 * Returns start date by finish date and duration.
	 * 
	 * @param finish Finish date.
	 * @param duration Duration before finish date.
	 */
	public final java.util.Date getStartDateFromFinishAndDuration(java.util.Date finish, Duration duration)
	{
		return DateTimeValue.toDate(subtractDuration(DateTimeValue.fromDate(finish), duration));
	}

	/*
	 * Returns start date by finish date and duration in hours.
	 *
	 * @param finish Finish date.
	 * @param duration Duration in hours before finish date.
	 */
	public final java.util.Date getStartDateFromFinishAndDuration(java.util.Date finish, double duration)
	{
		// The hours value is subtracted as elapsed time through subtractWork2.
		return DateTimeValue.toDate(subtractWork2(DateTimeValue.fromDate(finish), ValueAccumulator.fromHours(duration)));
	}

	final DateTimeValue subtractDuration(Task task, DateTimeValue date, Duration duration)
	{
		return calculator.subtractTaskDuration(task, date.copy(), duration.Clone());
	}

	final DateTimeValue subtractWork(Task task, DateTimeValue date, ValueAccumulator work)
	{
		return calculator.subtractTaskWorkingTime(task, date.copy(), work.copy());
	}

	DateTimeValue subtractDuration(DateTimeValue date, Duration duration)
	{
		// Converts the duration to a time span and subtracts it as elapsed time.
		return subtractWork2(date.copy(), duration.getTimeSpanValue().copy());
	}

	DateTimeValue subtractWork2(DateTimeValue date, ValueAccumulator work)
	{
		return calculator.subtractElapsedTime(date.copy(), work.copy());
	}

	/*
	 * Returns started task finish date by duration in hours.
	 * 
	 * @param task Task.
	 * @param duration Remaining duration.
	 */
	public final java.util.Date getTaskFinishDateFromDuration(Task task, double duration)
	{
		// Goes through addWork(task, work), which asks the calculator for getTaskStartAfter with
		// the remaining hours.
		return DateTimeValue.toDate(addWork(task, ValueAccumulator.fromHours(duration)));
	}

	final DateTimeValue addDuration(Task task, Duration duration)
	{
		return addWork(task, duration.getTimeSpanValue().copy());
	}

	DateTimeValue addWork(Task task, ValueAccumulator work)
	{
		return calculator.getTaskStartAfter(task, work.copy());
	}

	/*
	 * Calendar UID.
	 */
	public final int getUid()
	{
		return uid;
	}

	/*
	 * Sets calendar UID.
	 * 
	 * @param value UID
	 */
	public final void setUid(int value)
	{
		uid = value;
	}

	final CalendarUid getBaseTime()
	{
		return baseTime.copy();
	}

	final void setBaseTime(CalendarUid value)
	{
		baseTime = value.copy();
	}

	/**
	 * Order: the work week covering the date, then this calendar's own week day whose type is
	 * getDayOfWeek() + 1, then the base calendar. For example, a day-of-week value of 0 selects
	 * day type 1. A base calendar with no week days stops with null after the work-week check.
	 */
	private WeekDay findDefaultWeekDay(DateTimeValue date)
	{
		if (getWorkWeeks().size() > 0)
		{
			WeekDay day = findWorkWeekDay(date.copy());
			if (day != null)
				return day;
		}
		if (isBaseCalendar() && getWeekDays().size() == 0)
			return null;
		WeekDay day = getWeekDays().getByType(date.getDayOfWeek() + 1);
		if (day != null)
			return day;
		return !isBaseCalendar() ? getBaseCalendar().findDefaultWeekDay(date.copy()) : null;
	}

	/*
	 * Gets collection of week days.
	 */
	public final WeekDayCollection getWeekDays()
	{
		return weekDays;
	}

	final void setWeekDays(WeekDayCollection value)
	{
		weekDays = value;
	}

	/**
	 * Sums the work duration of day types 1 through 7 resolved through the base chain. Undefined
	 * days add nothing, so five 8-hour days and two empty days give 40 hours.
	 */
	private ValueAccumulator getWeekWorkTotal()
	{
		ValueAccumulator total = ValueAccumulator.ZERO.copy();
		for (int i = 1; i <= 7; i++ )
		{
			WeekDay day = getWeekDayByType(i);
			if (day != null)
				ValueAccumulator.add(total, day.getWorkDuration()).copyTo(total);
		}
		return total;
	}

	final ValueAccumulator getWorkBetween(DateTimeValue start, DateTimeValue finish, Calendar calendar)
	{
		return getWorkBetween(start.copy(), finish.copy(), calendar, true);
	}

	/**
	 * Start values of MIN_VALUE or MAX_VALUE give zero. A null calendar means this one. The
	 * interval is split into per-day segments, each ending at the next midnight or at finish on
	 * its last day. For example, Monday 15:00 to Wednesday 10:00 becomes Mon 15:00–Tue 00:00, Tue
	 * 00:00–Wed 00:00 and Wed 00:00–10:00. The calculator measures each segment with the negation
	 * of z.
	 */
	final ValueAccumulator getWorkBetween(DateTimeValue start, DateTimeValue finish, Calendar calendar, boolean z)
	{
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(start, DateTimeValue.MAX_VALUE))
			return ValueAccumulator.ZERO;

		Calendar calendar1 = calendar;
		if (calendar1 == null)
			calendar1 = this;
		Calendar calendar2 = calendar1;
		DateTimeValue cursor = start.copy();
		ValueAccumulator total = ValueAccumulator.ZERO.copy();
		while (DateTimeValue.lessThan(cursor, finish))
		{
			// Only on finish's own date does the segment end at finish. Earlier segments run to
			// the following midnight.
			DateTimeValue end = (DateTimeValue.areEqual(cursor.getDate(), finish.getDate()) ? finish : cursor.getDate().addDays(1.0)).copy();
			ValueAccumulator.add(total, calculator.computeWorkingDuration(cursor.copy(), end.copy(), calendar2, !z)).copyTo(total);
			// From the second segment on, the cursor sits at midnight, so only the first segment
			// can start in the middle of a day.
			cursor.getDate().addDays(1.0).copyTo(cursor);
		}
		return total;
	}

	/**
	 * A calendar that is 24 hours every day returns the date unchanged. Otherwise it returns the
	 * next working time found by WorkingTimeIterator2, with its start aligned to the iterator's
	 * cursor day. If there is none, the result is MAX_VALUE.
	 */
	final DateTimeValue getNextWorkingStart(DateTimeValue date)
	{
		if (is24HourEveryDay())
			return date;
		WorkingTimeIterator2 workIterator = new WorkingTimeIterator2(this, date.copy());
		WorkingTime time = workIterator.nextWorkingTime();
		if (time == null)
			return DateTimeValue.MAX_VALUE;
		return time.alignToStartDay(workIterator.getCursor().copy());
	}

	/**
	 * With a different calendar, the method first measures the working duration under that
	 * calendar from the date to the next midnight. It then moves day by day, measuring midnight to
	 * midnight, until some working time is found. The other calendar's getNextWorkStartSame then
	 * gives the exact start on that day.
	 */
	final DateTimeValue getNextWorkStart(DateTimeValue date, Calendar calendar)
	{
		if (calendar == null || ObjectEquality.referenceEquals(this, calendar))
			return getNextWorkStartSame(date.copy());
		DateTimeValue cursor = date.copy();
		ValueAccumulator span = calculator.getWorkingDuration(cursor.copy(), cursor.addDays(1.0).getDate().copy(), calendar).copy();
		while (ValueAccumulator.lessOrEqual(span, ValueAccumulator.ZERO))
		{
			cursor.addDays(1.0).getDate().copyTo(cursor);
			calculator.getWorkingDuration(cursor.copy(), cursor.addDays(1.0).getDate().copy(), calendar).copyTo(span);
		}
		return calendar.getNextWorkStartSame(cursor.copy());
	}

	/**
	 * Maps the MAX_VALUE "no working time" result back to the input date, so callers get a real
	 * date.
	 */
	final DateTimeValue getNextWorkStartSame(DateTimeValue date)
	{
		DateTimeValue next = getNextWorkingStart(date.copy()).copy();
		if (DateTimeValue.areEqual(next,DateTimeValue.MAX_VALUE))
			return date;
		return next;
	}

	/*
	 * Gets collection of defined working weeks.
	 */
	public final WorkWeekCollection getWorkWeeks()
	{
		return workWeeks;
	}

	/**
	 * Private setter, so the work-week collection is only replaced by the constructor.
	 */
	private void setWorkWeeks(WorkWeekCollection value)
	{
		workWeeks = value;
	}

	/**
	 * Counts weekdays, resolved through the base chain, that are flagged working.
	 */
	final int countWorkingDays()
	{
		int count = 0;
		for (int i : CalendarHelper.getWeekDayNumbers())
		{
			WeekDay day = getWeekDayByType(i);
			if (day != null && day.getDayWorking())
				count++;
		}
		return count;
	}

	/**
	 * Uses a half-open range and keeps start's time of day while stepping. For example, Monday
	 * 00:00 to Friday 00:00 checks Monday through Thursday.
	 */
	final int countWorkingDaysBetween(DateTimeValue start, DateTimeValue finish)
	{
		int count = 0;
		DateTimeValue cursor = start.copy();
		while (DateTimeValue.lessThan(cursor, finish))
		{
			if (isWorkingDay(cursor.copy()))
				count++;
			cursor.addDays(1.0).copyTo(cursor);
		}
		return count;
	}

	/*
	 * Get working (all except non-working) time between two dates.
	 * 
	 * @param start Start date/time.
	 * @param finish Finish date/time.
	 */
	public final WorkUnit getWorkingHours(java.util.Date start, java.util.Date finish)
	{
		// Delegates to getWorkUnitBetween, so the returned WorkUnit also carries where the counted
		// work actually ends.
		return getWorkUnitBetween(DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish)); 
	}

	/*
	 * Returns working hours for date.
	 * 
	 * @param dt Date.
	 */
	public final double getWorkingHours(java.util.Date dt)
	{
		// Sums the working times resolved for the date, so exceptions and base calendars apply.
		return getWorkOnDay(DateTimeValue.fromDate(dt)).getTotalHours();
	}

	/**
	 * Assumes start and finish fall on the same day. Both are moved onto MIN_VALUE's date so they
	 * compare directly with the time-only start and end of each working time. Slots ending at or
	 * before the start are skipped, whole slots inside the range are added, and partial slots are
	 * clipped. For example, with 08:00–12:00 and 13:00–17:00, the range 10:00–14:00 gives 2h plus
	 * 1h, 3 hours in total.
	 */
	private ValueAccumulator getWorkInRange(DateTimeValue start, DateTimeValue finish)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(start.copy());
		if (collection.size() == 0)
			return ValueAccumulator.ZERO;
		DateTimeValue rangeStart = DateTimeValue.add(DateTimeValue.MIN_VALUE, start.getTimeOfDay()).copy();
		DateTimeValue rangeEnd = DateTimeValue.add(DateTimeValue.MIN_VALUE, finish.getTimeOfDay()).copy();
		int i;
		for (i = 0; i < collection.size() && DateTimeValue.greaterThan(collection.getItem(i).getEnd(), rangeStart) == false; i++ );

		ValueAccumulator total = ValueAccumulator.ZERO.copy();
		for (int i1 = i; i1 < collection.size(); i1++ )
		{
			WorkingTime time = collection.getItem(i1);
			if (DateTimeValue.greaterThan(time.getStart(), rangeEnd))
				break;
			boolean afterStart = DateTimeValue.lessOrEqual(rangeStart, time.getStart());
			boolean beforeEnd = DateTimeValue.greaterOrEqual(rangeEnd, time.getEnd());
			if (afterStart && beforeEnd)
				ValueAccumulator.add(total, time.getDuration()).copyTo(total);
			else
			{
				DateTimeValue partStart = (afterStart ? time.getStart() : rangeStart).copy();
				ValueAccumulator.add(total, DateTimeValue.subtract((beforeEnd ? time.getEnd() : rangeEnd).copy(), partStart)).copyTo(total);
				// A slot that passes the range end closes the range, so the method returns instead
				// of looking at later slots.
				if (beforeEnd == false)
					return total;
			}
		}
		return total;
	}

	/**
	 * Short-circuits the case where finish is not after start, a start of MIN_VALUE, a 24-hour
	 * calendar without own exceptions, and a calendar with no working time at all. Otherwise it
	 * walks working times with WorkingTimeIterator2, summing their ticks and tracking the last
	 * counted time and its day so the unit's end can be set where the work actually stops. A zero
	 * total returns start to finish with no work.
	 */
	WorkUnit getWorkUnitBetween(DateTimeValue start, DateTimeValue finish)
	{
		if (DateTimeValue.lessOrEqual(finish, start))
			return new WorkUnit(start.copy(), start.copy(), ValueAccumulator.ZERO.copy());
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE))
			return new WorkUnit(finish.copy(), finish.copy(), ValueAccumulator.ZERO.copy());
		if (is24HourEveryDay() && getExceptions().size() == 0)
			return new WorkUnit(start.copy(), finish.copy(), DateTimeValue.subtract(finish, start).copy());
		if (isEntirelyNonWorking())
			return new WorkUnit(start.copy(), finish.copy(), ValueAccumulator.ZERO.copy());
		long total = 0L;
		DateTimeValue spanEnd = DateTimeValue.MIN_VALUE.copy();
		WorkingTimeIterator2 workIterator = new WorkingTimeIterator2(this, start.copy(), finish.copy());
		DateTimeValue previousCursor = DateTimeValue.MIN_VALUE.copy();
		WorkingTime time = null;
		while (DateTimeValue.lessOrEqual(workIterator.getCursor(), finish.getDate()))
		{
			WorkingTime time1 = workIterator.nextWorkingTime();
			// On finish's date, each working time is tested against finish's time of day, to
			// decide whether to count it fully, partly, or not at all.
			if (DateTimeValue.greaterOrEqual(workIterator.getCursor(), finish.getDate()))
			{
				if (DateTimeValue.greaterThan(workIterator.getCursor(), finish))
				{
					(time != null ? time.alignToEndDay(previousCursor.copy()) : spanEnd).copyTo(spanEnd);
					break;
				}
				DateTimeValue finishTime = DateTimeValue.add(DateTimeValue.MIN_VALUE, finish.getTimeOfDay()).copy();
				// finish falls inside this slot. For example, slot 08:00–12:00 with finish at
				// 10:00 counts 2 hours and ends the span at the slot's aligned start plus 2 hours.
				if (DateTimeValue.greaterThan(finishTime, time1.getStart()) && DateTimeValue.lessOrEqual(finishTime, time1.getEnd()))
				{
					if (DateTimeValue.areEqual(time1.getEnd(), finishTime))
					{
						total += time1.getDuration().getTicks();
						time1.alignToEndDay(workIterator.getCursor().copy()).copyTo(spanEnd);
						break;
					}
					ValueAccumulator span = ValueAccumulator.subtract(finish.getTimeOfDay(), time1.getStart().getTimeOfDay()).copy();
					total += span.getTicks();
					DateTimeValue.add(time1.alignToStartDay(workIterator.getCursor().copy()), span).copyTo(spanEnd);
					break;
				}
				// This slot starts at or after finish, so nothing more counts, and the span ends
				// at the previous counted slot's end.
				if (DateTimeValue.greaterOrEqual(time1.getStart(), finishTime))
				{
					(time != null ? time.alignToEndDay(previousCursor.copy()) : spanEnd).copyTo(spanEnd);
					break;
				}
			}
			// Remembers this slot and its day so a later stop can align spanEnd to where this slot
			// ended.
			time = time1;
			workIterator.getCursor().copyTo(previousCursor);
			total += time1.getDuration().getTicks();
		}
		if (total == 0L)
			return new WorkUnit(start.copy(), finish.copy(), ValueAccumulator.ZERO.copy());
		return new WorkUnit(start.copy(), spanEnd.copy(), new ValueAccumulator(total));
	}

	/**
	 * Total length of every working time resolved for the date.
	 */
	ValueAccumulator getWorkOnDay(DateTimeValue date)
	{
		return getWorkingTimesCached(date.copy()).getTotalDuration();
	}

	/**
	 * Same-day ranges go to getWorkInRange. Longer ranges first use accumulateFullWeeks to add
	 * whole weeks in one step, then walk the remaining working times with WorkingTimeIterator2.
	 * The walk applies the same finish-day rules as getWorkUnitBetween but keeps only the tick
	 * total.
	 */
	final ValueAccumulator getWorkTimeBetween(DateTimeValue start, DateTimeValue finish)
	{
		if (DateTimeValue.lessOrEqual(finish, start))
			return ValueAccumulator.ZERO.copy();
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE))
			return ValueAccumulator.ZERO.copy();
		if (is24HourEveryDay() && getExceptions().size() == 0)
			return DateTimeValue.subtract(finish, start);
		if (isEntirelyNonWorking())
			return ValueAccumulator.ZERO.copy();
		if (DateTimeValue.areEqual(start.getDate(), finish.getDate()))
			return getWorkInRange(start.copy(), finish.copy());
		long total = 0L;
		DateTimeValue cursor = start.copy();
		// One-element arrays act as in/out parameters: accumulateFullWeeks advances the cursor and
		// adds the week totals.
		DateTimeValue[] cursors = new DateTimeValue[]{ cursor };
		long[] totals = new long[]{ 0L };
		accumulateFullWeeks(cursors, totals, finish.copy());
		cursors[0].copyTo(cursor);
		long spanTotal = totals[0];
		// The iterator starts after the whole weeks already summed, so those weeks are not counted
		// twice.
		WorkingTimeIterator2 workIterator = new WorkingTimeIterator2(this, cursor.copy(), finish.copy());
		while (DateTimeValue.lessOrEqual(workIterator.getCursor(), finish.getDate()))
		{
			WorkingTime time = workIterator.nextWorkingTime();
			if (DateTimeValue.greaterOrEqual(workIterator.getCursor(), finish.getDate()))
			{
				if (DateTimeValue.greaterThan(workIterator.getCursor(), finish))
					break;
				DateTimeValue finishTime = DateTimeValue.add(DateTimeValue.MIN_VALUE, finish.getTimeOfDay()).copy();
				if (DateTimeValue.greaterThan(finishTime, time.getStart()) && DateTimeValue.lessOrEqual(finishTime, time.getEnd()))
				{
					if (DateTimeValue.areEqual(time.getEnd(), finishTime))
					{
						spanTotal += time.getDuration().getTicks();
						break;
					}
					spanTotal += ValueAccumulator.subtract(finish.getTimeOfDay(), time.getStart().getTimeOfDay()).copy().getTicks();
					break;
				}
				if (DateTimeValue.greaterOrEqual(time.getStart(), finishTime))
					break;
			}
			spanTotal += time.getDuration().getTicks();
		}
		if (spanTotal == 0L)
			return ValueAccumulator.ZERO.copy();
		return new ValueAccumulator(spanTotal);
	}

	/*
	 * Returns working times for the specified date.
	 * 
	 * @param dt Date.
	 */
	public final WorkingTimeCollection getWorkingTimes(java.util.Date dt)
	{
		return getWorkingTimesCached(DateTimeValue.fromDate(dt));
	}

	/**
	 * Builds a new collection of the date's working times that lie after the date's time of day.
	 * Full-day slots are kept whole. Slots ending at or before the offset are dropped, unless
	 * their end time of day is zero. Slots that start before the offset are cut to start at it.
	 * For example, 08:00–12:00 and 13:00–17:00 at 10:00 give 10:00–12:00 and 13:00–17:00.
	 */
	final WorkingTimeCollection getWorkingTimesTrimmed(DateTimeValue date)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		WorkingTimeCollection collection1 = new WorkingTimeCollection();
		ValueAccumulator offset = date.getTimeOfDay().copy();
		Iterator iterator = collection.iterator();
		try 
		{
			while (iterator.hasNext())
			{
				WorkingTime time = (WorkingTime) iterator.next();
				if (time.isFullDay())
				{
					collection1.addNotify(time);
					continue;
				}
				if (ValueAccumulator.greaterOrEqual(offset, time.getEnd().getTimeOfDay()) && ValueAccumulator.notEqual(time.getEnd().getTimeOfDay(), ValueAccumulator.ZERO))
					continue;
				if (ValueAccumulator.lessThan(time.getStart().getTimeOfDay(), offset))
				{
					collection1.addNotify(new WorkingTime(time.getStart().getDate().add(offset.copy()).copy(), time.getEnd().copy()));
					continue;
				}
				collection1.addNotify(time);
			}
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		return collection1;
	}

	/**
	 * An exception that uses default times gets a new collection built from
	 * getDefaultWorkingTimes. Otherwise, one that needs merging is merged once and its flag
	 * cleared, so later lookups reuse the merged times. A non-working exception yields the empty
	 * collection.
	 */
	private WorkingTimeCollection getExceptionWorkingTimes(CalendarException exception, DateTimeValue date)
	{
		if (exception.usesDefaultWorkingTimes())
			return new WorkingTimeCollection(getDefaultWorkingTimes());
		if (exception.needsMerge())
		{
			applyExceptionWorkingTimes(exception, date.copy());
			exception.setNeedsMerge(false);
		}
		return exception.getDayWorking() ? exception.getWorkingTimes() : WorkingTimeCollection.getEmpty();
	}

	/**
	 * Same fallback rules as getWeekDayByType, but returns the day's working times. The result can
	 * be null.
	 */
	WorkingTimeCollection getWeekDayWorkingTimes(int type)
	{
		if (getWeekDays().size() == 0 && isBaseCalendar())
			return null;
		WeekDay day = getWeekDays().getByType(type);
		if (day != null)
			return day.getWorkingTimes();
		return !isBaseCalendar() ? getBaseCalendar().getWeekDayWorkingTimes(type) : null;
	}

	/**
	 * The one-element array receives the cached value when tryGetValue reports a hit. On a miss,
	 * the freshly loaded collection is stored only while the cache exists, so without caching
	 * every call reloads.
	 */
	WorkingTimeCollection getWorkingTimesCached(DateTimeValue date)
	{
		KeyValueSink cache = workingTimesCache;
		WorkingTimeCollection[] collections = new WorkingTimeCollection[]{ null };
		boolean tmp = cache != null && cache.tryGetValue(date.copy(), collections);
		WorkingTimeCollection collection = collections[0];
		if (tmp)
			return collection;
		collection = loadWorkingTimes(date.copy());
		if (cache != null)
			cache.addItem(date.copy(), collection);
		return collection;
	}

	/*
	 * Serves as a hash function for a particular type.
	 */
	@Override
	public int hashCode()
	{
		return getUid();
	}

	/**
	 * Starts from the working times underneath the exception. Those come from another exception
	 * found with the overlay source skipped, or from the week day of the exception's start. The
	 * method copies them, then merges each exception slot into the first copied slot it overlaps
	 * or appends it. The sorted result replaces the exception's times. For example, underlying
	 * 08:00–12:00 and 13:00–17:00 plus exception 18:00–20:00 give three slots. With no underlying
	 * times, the exception is left unchanged.
	 */
	private void applyExceptionWorkingTimes(CalendarException exception, DateTimeValue date)
	{
		CalendarException e1 = getExceptionAtChecked(date.copy(), false);
		WorkingTimeCollection collection;
		if (e1 != null)
			collection = getExceptionWorkingTimes(e1, date.copy());
		else
			collection = getWeekDayWorkingTimes(WeekDay.castToDayType((exception.getStartRange()).getDayOfWeek()));
		if (collection == null || collection.size() == 0)
			return;
		WorkingTimeCollection collection1 = new WorkingTimeCollection();
		Iterator iterator = collection.iterator();
		try 
		{
			while (iterator.hasNext())
				collection1.addNotify((WorkingTime) iterator.next());
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		iterator = exception.getWorkingTimes().iterator();
		try 
		{
			while (iterator.hasNext())
			{
				WorkingTime t = (WorkingTime) iterator.next();
				boolean f = false;
				for (int i = 0; i < collection1.size(); i++ )
				{
					WorkingTime time1 = collection1.getItem(i);
					if (time1.overlaps(t))
					{
						// Only the first overlapping slot is merged with t, after which the search
						// for this exception slot stops.
						collection1.setItem(i, time1.merge(t));
						f = true;
						break;
					}
				}
				if (f == false)
					collection1.addNotify(t);
			}
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		// Sorting after appends keeps the slots in order for the index-based scans elsewhere.
		collection1.sortItems();
		exception.setWorkingTimes(collection1);
	}

	/*
	 * Gets whether this is base calendar.
	 */
	public final boolean isBaseCalendar()
	{
		return getBaseCalendar() == null;
	}

	/*
	 * Gets a value indicating whether this is baseline calendar.
	 */
	public final boolean isBaselineCalendar()
	{
		return NullableBool.to_Boolean(baselineFlag);
	}

	/*
	 * Sets a value indicating whether this is baseline calendar.
	 */
	public final void setBaselineCalendar(boolean value)
	{
		NullableBool.to_NullableBool(value).CloneTo(baselineFlag);
	}

	/*
	 * Nested switch for the per-date working time cache; the cache lives while at least one caller holds it.
	 */
	final void setCaching(boolean z)
	{
		if (z)
		{
			cacheDepth++;
			if (cacheDepth != 1)
				return;
			if (isSimpleCalendar())
				workingTimesCache = new IndexedValueArrayCache<WorkingTimeCollection>(WorkingTimeCollection.class);
			else
				workingTimesCache = new DayIndexedCache<WorkingTimeCollection>(WorkingTimeCollection.class);
		}
		else
		{
			cacheDepth--;
			if (cacheDepth == 0)
				workingTimesCache = null;
		}
	}

	final boolean isNonWorking(DateTimeValue date)
	{
		return !isWorkingDay(date.copy());
	}

	/*
	 * Returns whether day is working.
	 * 
	 * @param dt Date.
	 */
	public final boolean isDayWorking(java.util.Date dt)
	{
		return isWorkingDay(DateTimeValue.fromDate(dt));
	}

	/**
	 * A day counts as working if any working time is resolved for it, whatever its week-day flag
	 * says.
	 */
	boolean isWorkingDay(DateTimeValue date)
	{
		return getWorkingTimesCached(date.copy()).size() > 0;
	}

	/**
	 * Any own week day with working times gives false at once. When none of them has any, the
	 * result is true if there are exactly seven such days or this is a base calendar. Otherwise
	 * the answer comes from the base calendar, so five empty days with a base defer to the base.
	 */
	final boolean isEntirelyNonWorking()
	{
		if (getWeekDays() == null)
			return isBaseCalendar() || getBaseCalendar().isEntirelyNonWorking();
		int count = 0;
		for (int i = 0; i < getWeekDays().size(); i++ )
		{
			if (((WeekDay) getWeekDays().get(i)).getWorkingTimes().size() > 0)
				return false;
			count++;
		}
		return count == 7 || isBaseCalendar() || getBaseCalendar().isEntirelyNonWorking();
	}

	/**
	 * A day with no working times is all off hours, and a single full-day slot has none. Otherwise
	 * the slots are sorted and compared by hour, minute and second. The day count between the
	 * first start's date and the last end's date is added to the last end, so a slot ending at the
	 * next midnight compares as 24:00. For example, with 08:00–12:00 and 13:00–17:00, 12:30 and
	 * 17:00 are off hours but 08:00 is not.
	 */
	final boolean isOffHours(DateTimeValue date)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		if (collection.size() == 0)
			return true;
		if (collection.size() == 1 && collection.getItem(0).isFullDay())
			return false;
		collection.sortItems();
		WorkingTime time = collection.getItem(0);
		WorkingTime time1 = collection.getItem(collection.size() - 1);
		double span = DateTimeValue.subtract(time1.getEnd().getDate(), time.getStart().getDate()).getTotalDays();
		DateTimeValue firstStart = new DateTimeValue().addHours((double) time.getStart().getHour()).addMinutes((double) time.getStart().getMinute()).addSeconds((double) time.getStart().getSecond()).copy();
		DateTimeValue lastEnd = new DateTimeValue().addDays(span).addHours((double) time1.getEnd().getHour()).addMinutes((double) time1.getEnd().getMinute()).addSeconds((double) time1.getEnd().getSecond()).copy();
		DateTimeValue probe = new DateTimeValue().addHours((double) date.getHour()).addMinutes((double) date.getMinute()).addSeconds((double) date.getSecond()).copy();
		if (DateTimeValue.greaterThan(firstStart, probe) || DateTimeValue.lessOrEqual(lastEnd,probe))
			return true;
		for (int i = 0; i < collection.size() - 1; i++ )
		{
			WorkingTime time2 = collection.getItem(i);
			WorkingTime time3 = collection.getItem(i + 1);
			DateTimeValue previousEnd = new DateTimeValue().addHours((double) time2.getEnd().getHour()).addMinutes((double) time2.getEnd().getMinute()).addSeconds((double) time2.getEnd().getSecond()).copy();
			DateTimeValue nextStart = new DateTimeValue().addHours((double) time3.getStart().getHour()).addMinutes((double) time3.getStart().getMinute()).addSeconds((double) time3.getStart().getSecond()).copy();
			if (DateTimeValue.lessOrEqual(previousEnd, probe) &&DateTimeValue.greaterThan(nextStart, probe))
				return true;
		}
		return false;
	}

	final boolean isDirty()
	{
		return dirty;
	}

	final void setDirty(boolean value)
	{
		dirty = value;
	}

	/**
	 * Checks this calendar and one base level. When both lack exceptions and work weeks, and the
	 * overlay source is empty, every week repeats, which lets setCaching use the array cache and
	 * accumulateFullWeeks skip exception checks.
	 */
	private boolean isSimpleCalendar()
	{
		boolean simple = getExceptions().size() == 0 && getWorkWeeks().size() == 0 && (exceptionSource == null || exceptionSource.isEmpty());
		if (simple && getBaseCalendar() != null)
			simple = getBaseCalendar().getExceptions().size() == 0 && getBaseCalendar().getWorkWeeks().size() == 0;
		return simple;
	}

	/**
	 * At midnight, if the day's first slot starts at 00:00, work continues and the result is
	 * false. Otherwise the result depends on whether the previous day's last slot ends at hour 0
	 * or 24. At other times, the day's last slot must end at the same hour and minute and must not
	 * last 24 hours. For example, with slot 08:00–17:00, 17:00 gives true and 17:30 gives false.
	 */
	final boolean isEndOfWorkDay(DateTimeValue date)
	{
		if (ValueAccumulator.areEqual(date.getTimeOfDay(), ValueAccumulator.ZERO) && DateTimeValue.greaterThan(date, DateTimeValue.MIN_VALUE))
		{
			WorkingTime time = getWorkingTimesCached(date.copy()).getFirst();
			if (time != null && ValueAccumulator.areEqual(time.getStart().getTimeOfDay(), ValueAccumulator.ZERO))
				return false;
			WorkingTime time1 = getWorkingTimesCached(date.addDays(-1.0).copy()).getLast();
			return time1 != null && (time1.getEnd().getHour() == 0 || time1.getEnd().getHour() == 24);
		}
		WorkingTime time = getWorkingTimesCached(date.copy()).getLast();
		return time != null && time.getEnd().getHour() == date.getHour() && time.getEnd().getMinute() == date.getMinute() && MathHelper.abs(DateTimeValue.subtract(time.getEnd(), time.getStart()).getTotalHours() - 24.0) > Double.MIN_VALUE;
	}

	final boolean isMidnight(DateTimeValue date)
	{
		return ValueAccumulator.areEqual(date.getTimeOfDay(), ValueAccumulator.ZERO);
	}

	/**
	 * Compares hour and minute only, so seconds are ignored. The first slot is taken as stored,
	 * without sorting.
	 */
	final boolean isFirstWorkingTimeStart(DateTimeValue date)
	{
		WorkingTime time = getWorkingTimesCached(date.copy()).getFirst();
		return time != null && time.getStart().getHour() == date.getHour() && time.getStart().getMinute() == date.getMinute();
	}

	/**
	 * True when any working time of that date contains the exact moment, as WorkingTime.contains
	 * decides.
	 */
	final boolean containsWorkingTime(DateTimeValue date)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		for (int i = 0; i < collection.size(); i++ )
		{
			if (collection.getItem(i).contains(date.copy()))
				return true;
		}
		return false;
	}

	/**
	 * Sorts the shared collection, then looks for any slot starting at the date's hour and minute.
	 * The do-while returns false once the iterator runs out.
	 */
	final boolean hasWorkingTimeStart(DateTimeValue date)
	{
		WorkingTimeCollection collection = getWorkingTimesCached(date.copy());
		if (collection.size() <= 0)
			return false;
		if (collection.size() > 1)
			collection.sortItems();
		Iterator iterator = collection.iterator();
		try 
		{
			WorkingTime time;
			do
			{
				if (iterator.hasNext() == false)
					return false;
				time = (WorkingTime) iterator.next();
			}
			while (time.getStart().getHour() != date.getHour() || time.getStart().getMinute() != date.getMinute());
			return true;
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * True only for an unnamed calendar of type 0 whose base calendar has UID 1.
	 */
	final boolean isStandardDerived()
	{
		return getBaseCalendar() != null && getBaseCalendar().getUid() == 1 && getCalendarType() == 0 && StringUtil.isNullOrEmpty(getName());
	}

	/**
	 * A null calendar throws ArgumentNullException. Existing week days are cleared before every
	 * non-zero day type gets a 24-hour slot.
	 */
	public static Calendar make24HourCalendar(Calendar calendar)
	{
		if (calendar == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		calendar.getWeekDays().clear();
		populate24HourDays(calendar);
		return calendar;
	}

	/**
	 * Each DayType value except 0 gets a working day from 00:00 on the first carrier date to 00:00
	 * on the next, exactly 24 hours.
	 */
	private static void populate24HourDays(Calendar calendar)
	{
		Iterator iterator = EnumHelper.getValues(TypeUtil.typeOf(DayType.class)).iterator();
		try 
		{
			while (iterator.hasNext())
			{
				int dayType = TypeUtil.toInt(iterator.next(), 11);
				if (dayType ==0)
					continue;
				WeekDay day = new WeekDay(dayType);
				day.setDayWorking(true);
				WorkingTime time = new WorkingTime(new DateTimeValue(1, 1, 1, 0, 0, 0), new DateTimeValue(1, 1, 2, 0, 0, 0));
				day.getWorkingTimes().addNotify(time);
				calendar.getWeekDays().add(day);
			}
		}
		finally 
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * A null calendar throws ArgumentNullException. Existing week days are cleared before the
	 * night-shift pattern is added.
	 */
	public static Calendar makeNightShiftCalendar(Calendar calendar)
	{
		if (calendar == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		calendar.getWeekDays().clear();
		populateNightShiftDays(calendar);
		return calendar;
	}

	/**
	 * Day type 1 is non-working with no times. Type 2 gets only 23:00–24:00, 1 hour. Type 7 gets
	 * 00:00–03:00 and 04:00–08:00, 7 hours. Every other type gets all three slots, 8 hours. The
	 * slots before 08:00 sit on the second carrier date, and the 23:00 slot on the first.
	 */
	private static void populateNightShiftDays(Calendar calendar)
	{
		Iterator iterator = EnumHelper.getValues(TypeUtil.typeOf(DayType.class)).iterator();
		try
		{
			while (iterator.hasNext())
			{
				int dayType = TypeUtil.toInt(iterator.next(), 11);
				if (dayType == 0)
					continue;
				WeekDay day = new WeekDay(dayType);
				day.setDayWorking(true);
				WorkingTime time;
				switch (dayType)
				{
					case 2:
						time = new WorkingTime(new DateTimeValue(1, 1, 1, 23, 0, 0), new DateTimeValue(1, 1, 2, 0, 0, 0));
						day.getWorkingTimes().addNotify(time);
						break;
					case 7:
						time = new WorkingTime(new DateTimeValue(1, 1, 2, 0, 0, 0), new DateTimeValue(1, 1, 2, 3, 0, 0));
						day.getWorkingTimes().addNotify(time);
						time = new WorkingTime(new DateTimeValue(1, 1, 2, 4, 0, 0), new DateTimeValue(1, 1, 2, 8, 0, 0));
						day.getWorkingTimes().addNotify(time);
						break;
					case 1:
						day.setDayWorking(false);
						break;
					default:
						time = new WorkingTime(new DateTimeValue(1, 1, 2, 0, 0, 0), new DateTimeValue(1, 1, 2, 3, 0, 0));
						day.getWorkingTimes().addNotify(time);
						time = new WorkingTime(new DateTimeValue(1, 1, 2, 4, 0, 0), new DateTimeValue(1, 1, 2, 8, 0, 0));
						day.getWorkingTimes().addNotify(time);
						time = new WorkingTime(new DateTimeValue(1, 1, 1, 23, 0, 0), new DateTimeValue(1, 1, 2, 0, 0, 0));
						day.getWorkingTimes().addNotify(time);
						break;
				}
				calendar.getWeekDays().add(day);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/*
	 * Makes standard calendar.
	 * 
	 * @param calendar Calendar.
	 */
	public static Calendar makeStandardCalendar(Calendar calendar)
	{
		if (calendar == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		ItemList days = new ItemList<WeekDay>(7);
		days.addItem(WeekDay.createDefaultWorkingDay(2));
		days.addItem(WeekDay.createDefaultWorkingDay(3));
		days.addItem(WeekDay.createDefaultWorkingDay(4));
		days.addItem(WeekDay.createDefaultWorkingDay(5));
		days.addItem(WeekDay.createDefaultWorkingDay(6));
		days.addItem(new WeekDay(7));
		days.addItem(new WeekDay(1));
		if (calendar.getName() == null)
			calendar.setName(StringDecoder.decode(new byte[]{}));
		calendar.setWeekDays(new WeekDayCollection(days));
		return calendar;
	}

	static Calendar createStandardCalendar()
	{
		return makeStandardCalendar(new Calendar());
	}

	/**
	 * Unlike makeStandardCalendar, all seven day types get default working days, and the name is
	 * always set.
	 */
	static Calendar createDefaultCalendar()
	{
		ItemList days = new ItemList<WeekDay>(7);
		days.addItem(WeekDay.createDefaultWorkingDay(2));
		days.addItem(WeekDay.createDefaultWorkingDay(3));
		days.addItem(WeekDay.createDefaultWorkingDay(4));
		days.addItem(WeekDay.createDefaultWorkingDay(5));
		days.addItem(WeekDay.createDefaultWorkingDay(6));
		days.addItem(WeekDay.createDefaultWorkingDay(7));
		days.addItem(WeekDay.createDefaultWorkingDay(1));
		Calendar calendar = new Calendar();
		calendar.setName(StringDecoder.decode(new byte[]{}));
		calendar.setWeekDays(new WeekDayCollection(days));
		return calendar;
	}

	final void noOp()
	{
	}

	/**
	 * Delegates to the exception cache, which is its own resetCache.
	 */
	final void resetExceptions()
	{
		exceptions.resetCache();
	}

	/*
	 * Adds the work of whole weeks from the cursor on while no exception interrupts them.
	 */
	private void accumulateFullWeeks(DateTimeValue[] cursors,long[] totals,DateTimeValue finish)
	{
		DateTimeValue weekEnd = cursors[0].addDays(7.0).copy();
		if (hasNoWorkWeeks() && DateTimeValue.lessOrEqual(weekEnd, finish))
		{
			boolean simple = isSimpleCalendar();
			long weekTotal = getWeekWorkTotal().getTicks();
			while (DateTimeValue.lessOrEqual(weekEnd, finish))
			{
				// Calendars that are not simple must check each week for exceptions. The method
				// stops before the first week that has one, leaving that week to the caller's
				// day-by-day walk.
				if (simple == false && hasNoExceptionsBetween(cursors[0].copy(), weekEnd.copy()) == false)
					return;
				totals[0] += weekTotal;
				weekEnd.copyTo(cursors[0]);
				cursors[0].addDays(7.0).copyTo(weekEnd);
			}
		}
	}

	/**
	 * Wraps a calendar in an overlay with UID -100 whose exceptionSource is consulted first. If
	 * the given calendar also has UID -100, setBaseCalendar throws ArgumentException.
	 */
	static Calendar createExceptionCalendar(Calendar calendar, CalendarExceptionCache exceptionSource)
	{
		Calendar exceptionCalendar = new Calendar(-100);
		exceptionCalendar.setBaseCalendar(calendar);
		exceptionCalendar.exceptionSource = exceptionSource;
		return exceptionCalendar;
	}

	/**
	 * Value key made of a UID, a finish, a start and a work amount. Its hash is computed once in
	 * the constructor and copied along with the fields.
	 */
	static class WorkingTimeKey extends StructBase<WorkingTimeKey>
	{
		private int hash;

		private int uid;

		private final DateTimeValue startKey = new DateTimeValue();

		private final DateTimeValue finishKey = new DateTimeValue();

		private double work = 0.0;

		/**
		 * A default instance keeps hash 0 and zero fields, which copy() then fills through
		 * copyInto.
		 */
		public WorkingTimeKey()
		{
			uid = 0;
			hash = 0;
		}

		WorkingTimeKey(int uid, DateTimeValue finish, DateTimeValue start, double work)
		{
			this();
			this.work = work;
			this.uid = uid;
			finish.copyTo(finishKey);
			start.copyTo(startKey);
			// Folds each field in with multiply-by-397 and XOR, so the field order changes the
			// result.
			hash = ((DoubleUtils.hashOf(this.work) * 397 ^ this.uid) * 397 ^ finishKey.hashCode()) * 397 ^ startKey.hashCode();
		}

		public WorkingTimeKey copy()
		{
			WorkingTimeKey copy = new WorkingTimeKey();
			copyInto(copy);
			return copy;
		}

		public void copyInto(WorkingTimeKey t)
		{
			t.work = work;
			t.uid = uid;
			this.finishKey.copyTo(t.finishKey);
			this.startKey.copyTo(t.startKey);
			t.hash = this.hash;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			// Any non-WorkingTimeKey object gives false. A matching type is compared field by
			// field through matches.
			return TypeUtil.isInstance(obj, WorkingTimeKey.class) && matches(TypeUtil.cast(obj, WorkingTimeKey.class).copy());
		}

		public final boolean matches(WorkingTimeKey t)
		{
			// The work amount is compared with DoubleUtils.areEqual, the UID with ==, and both
			// dates with equals.
			return DoubleUtils.areEqual(work, t.work) && uid == t.uid && finishKey.equals(t.finishKey.copy()) && startKey.equals(t.startKey.copy());
		}

		@Override
		public int hashCode()
		{
			return hash;
		}

		@Override
		public WorkingTimeKey Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(WorkingTimeKey o)
		{
			copyInto(o);
		}
	}

    /**
     * Returns the date at its first working time's start when the day has working times.
     * Otherwise, if containsWorkingTime holds for the moment, it goes to getWorkStartOrSelf from
     * midnight, and if not, it adds the project's default start time of day.
     */
    final DateTimeValue getWorkStartAt(DateTimeValue value) {
        WorkingTimeCollection cachedWorkingTimes = getCachedWorkingTimes(
                value.copy());
        if (cachedWorkingTimes.getFirst() != null) {
            WorkingTime time = cachedWorkingTimes.getFirst();
            return new DateTimeValue(value.getYear(), value.getMonth(), value.getDay(),
                    time.getStart().getHour(), time.getStart().getMinute(),
                    time.getStart().getSecond());
        }
        DateTimeValue date = value.copy();
        if (containsWorkingTime(date.copy())) {
            return getWorkStartOrSelf(date.getDate().copy());
        }
        return value.add(getProject().getDateValue(Prj.DEFAULT_START_TIME)
                .getTimeOfDay().copy());
    }
    /**
     * Converts the duration to a time span. The inclusive and multiDays flags pass through to
     * addWorkUnits unchanged.
     */
    final DateTimeValue addWorkDuration(DateTimeValue value, Duration duration,
            boolean inclusive, boolean multiDays) {
        return addWorkUnits(value.copy(), duration.getTimeSpanValue().copy(), inclusive,
                multiDays);
    }
    /**
     * Uses the same 72-hour threshold and nested setCaching pairing as addWork with flags. For
     * example, 100 hours is computed with the cache on.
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

        DateTimeValue end = calculator.addWorkingTime(value.copy(),
                duration.copy(), inclusive, multiDays).copy();
        if (longDuration) {
            setCaching(false);
        }

        return end;
    }
    /**
     * Task-aware add that forwards directly to the calculator's addTaskWorkingTime.
     */
    final DateTimeValue addTaskUnitsFrom(Task task, DateTimeValue value,
            ValueAccumulator duration) {
        return calculator.addTaskWorkingTime(task, value.copy(), duration.copy());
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
                if (!(MathHelper.abs(day.getWorkDuration().getTotalHours() - 24.0) < Double.MIN_VALUE)) {
                    break;
                }
                num++;
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }

        allDaysWorkingCache = new Optional<Boolean>(Boolean.valueOf(num == 7));
        return allDaysWorkingCache.getValue().booleanValue();
    }
    /**
     * Treats the time of day as hours of work on the following day, via addWorkAfterDay.
     */
    final DateTimeValue getEndAfter(DateTimeValue value) {
        return addWorkAfterDay(value.copy(), value.getTimeOfDay().copy());
    }
    /**
     * Copies into the existing baselineFlag object, as setBaselineFlag does.
     */
    final void setBaselineState(NullableBool value) {
        value.CloneTo(baselineFlag);
    }
    /**
     * Reads calendarType, the same field that getCalendarType and setResource use.
     */
    final int getOrder() {
        return calendarType;
    }
    final void setOrder(int value) {
        calendarType = value;
    }
    final DateTimeValue subtractTaskDurationFrom(Task task,
            DateTimeValue value, Duration duration) {
        return calculator.subtractTaskDuration(task, value.copy(),
                duration.Clone());
    }
    final DateTimeValue subtractTaskUnitsFrom(Task task, DateTimeValue value,
            ValueAccumulator duration) {
        return calculator.subtractTaskWorkingTime(task, value.copy(),
                duration.copy());
    }
    /**
     * Ends in the calculator's getTaskStartAfter with the duration's time span.
     */
    final DateTimeValue addTaskDuration(Task task, Duration duration) {
        return addWork(task, duration.getTimeSpanValue().copy());
    }
    final CalendarUid getDayRange() {
        return baseTime.copy();
    }
    /**
     * A calendar that is 24 hours every day returns the value unchanged. Otherwise it returns the
     * next working time's start aligned to the iterator's cursor day, or MAX_VALUE when none
     * exists.
     */
    final DateTimeValue findWorkStart(DateTimeValue value) {
        if (isTwentyFourHour()) {
            return value;
        }
        WorkingTimeIterator2 iterator = new WorkingTimeIterator2(this,
                value.copy());
        WorkingTime time = iterator.nextWorkingTime();
        if (time == null) {
            return DateTimeValue.MAX_VALUE;
        }
        return time.alignToStartDay(iterator.getCursor().copy());
    }
    /**
     * Turns the MAX_VALUE "not found" result back into the input value.
     */
    final DateTimeValue getWorkStartOrSelf(DateTimeValue value) {
        DateTimeValue date = findWorkStart(value.copy());
        if (DateTimeValue.areEqual(date, DateTimeValue.MAX_VALUE)) {
            return value;
        }
        return date;
    }
    /**
     * Uses a half-open range, stepping one day while keeping the time of day. A date counts only
     * if that exact moment lies inside one of its working times.
     */
    final int countWorkDays(DateTimeValue value, DateTimeValue dateTime) {
        int num = 0;
        DateTimeValue date = value.copy();
        for (; DateTimeValue.lessThan(date, dateTime); date.addDays(1.0).copyTo(date)) {
            if (containsWorkingTime(date.copy())) {
                num++;
            }
        }
        return num;
    }
    /**
     * Skips the overlay source when looking for an exception. Without an exception, it uses the
     * caller's day type through the week-day chain and ignores work weeks. The result can be null.
     */
    final WorkingTimeCollection getWorkingTimesForDay(DateTimeValue value,
            int dayType) {
        CalendarException exception = getExceptionAtChecked(value.copy(),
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
     * Uses the same workingTimesCache as getWorkingTimesCached. It stores a loaded collection only
     * while the cache exists.
     */
    final WorkingTimeCollection getCachedWorkingTimes(DateTimeValue value) {
        WorkingTimeCollection[] timeCollectionRef = new WorkingTimeCollection[] {
                null };
        boolean flag = workingTimesCache != null
                && workingTimesCache.tryGetValue(value.copy(), timeCollectionRef);
        WorkingTimeCollection timeCollection = timeCollectionRef[0];
        if (flag) {
            return timeCollection;
        }
        WorkingTimeCollection collection2 = loadWorkingTimes(value.copy());
        if (workingTimesCache != null) {
            workingTimesCache.addItem(value.copy(), collection2);
        }
        return collection2;
    }
    /**
     * Applies the same rule as isEntirelyNonWorking: any own day with working times makes it
     * non-empty. Otherwise seven empty days or being a base calendar make it empty, and the base
     * decides in all other cases.
     */
    public boolean isEmpty() {
        if (getWeekDays() == null) {
            return isBaseCalendar() || getBaseCalendar().isEmpty();
        }
        int num = 0;
        for (int i = 0; i < getWeekDays().size(); i++) {
            if (((WeekDay) getWeekDays().get(i)).getWorkingTimes().size() > 0) {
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
     * Answers the same off-hours test as isOffHours. It includes days without work, times before
     * the first start or at or after the last end, and times in a gap between slots.
     */
    final boolean isInWorkingGap(DateTimeValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() == 0) {
            return true;
        }
        if ((collection.size() == 1) && collection.itemAt(0).isFullDay()) {
            return false;
        }
        collection.sortItems();
        WorkingTime time = collection.itemAt(0);
        WorkingTime time2 = collection.itemAt(collection.size() - 1);
        ValueAccumulator span = DateTimeValue.subtract(
                time2.getEnd().getDate(), time.getStart().getDate());
        // Day difference between the first start's date and the last end's date. It lets a slot
        // ending at the next day's midnight compare as 24:00.
        double g = span.getTotalDays();
        DateTimeValue date = new DateTimeValue()
                .addHours((double) time.getStart().getHour())
                .addMinutes((double) time.getStart().getMinute())
                .addSeconds((double) time.getStart().getSecond())
                .copy();
        DateTimeValue date3 = new DateTimeValue()
                .addDays(g)
                .addHours((double) time2.getEnd().getHour())
                .addMinutes((double) time2.getEnd().getMinute())
                .addSeconds((double) time2.getEnd().getSecond())
                .copy();
        DateTimeValue date4 = new DateTimeValue()
                .addHours((double) value.getHour())
                .addMinutes((double) value.getMinute())
                .addSeconds((double) value.getSecond())
                .copy();
        if (DateTimeValue.greaterThan(date, date4) || DateTimeValue.lessOrEqual(date3, date4)) {
            return true;
        }
        for (int i = 0; i < (collection.size() - 1); i++) {
            WorkingTime time3 = collection.itemAt(i);
            WorkingTime time4 = collection.itemAt(i + 1);
            DateTimeValue date5 = new DateTimeValue()
                    .addHours((double) time3.getEnd().getHour())
                    .addMinutes((double) time3.getEnd().getMinute())
                    .addSeconds((double) time3.getEnd().getSecond())
                    .copy();
            DateTimeValue date2 = new DateTimeValue()
                    .addHours((double) time4.getStart().getHour())
                    .addMinutes((double) time4.getStart().getMinute())
                    .addSeconds((double) time4.getStart().getSecond())
                    .copy();
            if (DateTimeValue.lessOrEqual(date5, date4) && DateTimeValue.greaterThan(date2, date4)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the same dirty field as isDirty.
     */
    final boolean isInProgress() {
        return dirty;
    }
    final void setInProgress(boolean value) {
        dirty = value;
    }
    /**
     * Same test as isSimpleCalendar: no exceptions, no work weeks and an empty overlay, with the
     * base checked one level for exceptions and work weeks.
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
    /**
     * At midnight, the result is false if the day's work starts at 00:00, and otherwise true when
     * the previous day's last slot ends at hour 0 or 24. At other times, the last slot must end at
     * the value's hour and minute and must not last 24 hours.
     */
    final boolean isLastWorkingMoment(DateTimeValue value) {
        if (ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO)
                && DateTimeValue.greaterThan(value, DateTimeValue.MIN_VALUE)) {
            WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
            if ((time != null)
                    && ValueAccumulator.areEqual(time.getStart().getTimeOfDay(),
                            ValueAccumulator.ZERO)) {
                return false;
            }

            WorkingTime time2 = getCachedWorkingTimes(
                    value.addDays(-1.0).copy())
                            .getLast();
            return ((time2 != null)
                    && ((time2.getEnd().getHour() == 0) || (time2.getEnd().getHour() == 24)));
        }

        WorkingTime time3 = getCachedWorkingTimes(value.copy()).getLast();
        return ((time3 != null) && ((time3.getEnd().getHour() == value.getHour())
                && ((time3.getEnd().getMinute() == value.getMinute()) && (MathHelper.abs(DateTimeValue
                        .subtract(time3.getEnd(), time3.getStart()).getTotalHours()
                        - 24.0) > Double.MIN_VALUE))));
    }
    /**
     * Checks only the first stored slot, by hour and minute, without sorting.
     */
    final boolean startsWorkingTimeAt(DateTimeValue value) {
        WorkingTime time = getCachedWorkingTimes(value.copy()).getFirst();
        return ((time != null) && ((time.getStart().getHour() == value.getHour())
                && (time.getStart().getMinute() == value.getMinute())));
    }
    /**
     * Same as containsWorkingTime: true when any of the date's working times contains the exact
     * moment.
     */
    final boolean isWithinWorkingTime(DateTimeValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        for (int i = 0; i < collection.size(); i++) {
            if (collection.itemAt(i).contains(value.copy())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sorts the shared collection when it has more than one slot. It then reports whether any slot
     * starts at the value's hour and minute.
     */
    final boolean hasWorkingTimeStartingAt(DateTimeValue value) {
        WorkingTimeCollection collection = getCachedWorkingTimes(value.copy());
        if (collection.size() <= 0) {
            return false;
        }
        if (collection.size() > 1) {
            collection.sortItems();
        }
        Iterator enumerator = collection.iterator();
        try {
            for (WorkingTime time; enumerator.hasNext();) {
                time = (WorkingTime) enumerator.next();
                if ((time.getStart().getHour() == value.getHour())
                        && (time.getStart().getMinute() == value.getMinute())) {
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
    /**
     * Same conditions as isStandardDerived, checked one by one: the base has UID 1, the order is
     * 0, and the name is null or empty.
     */
    final boolean isStandardBaseCalendar() {
        if ((getBaseCalendar() == null) || (getBaseCalendar().getUid() != 1)) {
            return false;
        }
        if (getOrder() != 0) {
            return false;
        }
        return StringUtil.isNullOrEmpty(getName());
    }}
