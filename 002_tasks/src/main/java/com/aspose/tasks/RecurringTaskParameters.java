/*
 * Holds the settings for a recurring task (a calendar, a duration, a recurrence pattern, a task
 * name and a resource-calendar flag) and turns them into a RecurringTaskInfo attached to a task.
 * prepareRecurrence first pushes the calendar and duration into the pattern and then initializes
 * the pattern's range from that pattern. createRecurringTaskInfo hands the whole object to a
 * private builder. The builder reads the pattern and range by their concrete types and copies each
 * value into the info. Its helpers fall back to fixed defaults when the pattern, repetition or
 * range is of another type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/// <summary>
/// Class containing properties which are applied for recurring tasks.
/// </summary>
public class RecurringTaskParameters
{
	/**
	 * Written only through the private setter, which the name-based overload calls after a
	 * successful lookup, so it stays null until that overload succeeds.
	 */
	private Calendar calendar;
	
	/// <summary>
	/// Gets the calendar of recurring task.
	/// </summary>
	
	final Calendar getCalendar()
	{
		return this.calendar;
	}
	
	private void setCalendar(Calendar value)
	{
		this.calendar = value;
	}

	/**
	 * Starts as a default-constructed Duration, so getDuration does not return null before
	 * setDuration is called; setDuration with null fails at value.Clone().
	 */
	private Duration duration = new Duration();
	
	/// <summary>
	/// Gets or sets the duration of recurring task.
	/// </summary>
	
	public final Duration getDuration()
	{
		return this.duration.Clone();
	}
	public final void setDuration(Duration value)
	{
		this.duration = value.Clone();
	}

	private boolean ignoreResourceCalendar;
	
	/// <summary>
	/// Gets or sets value indicating whether the resource calendar is ignored.
	/// </summary>
	
	public final boolean getIgnoreResourceCalendar()
	{
		return this.ignoreResourceCalendar;
	}
	public final void setIgnoreResourceCalendar(boolean value)
	{
		this.ignoreResourceCalendar = value;
	}

	/**
	 * Read by prepareRecurrence and by the builder, which dispatches on the pattern's subclass
	 * (daily, weekly, monthly, yearly) and on its repetition and range types.
	 */
	private RecurrencePatternBase recurrencePattern;
	
	/// <summary>
	/// Set/get the recurrence pattern of task series.
	/// </summary>
	
	public final RecurrencePatternBase getRecurrencePattern()
	{
		return this.recurrencePattern;
	}
	public final void setRecurrencePattern(RecurrencePatternBase value)
	{
		this.recurrencePattern = value;
	}

	/**
	 * A daily pattern is set up front so that prepareRecurrence and createRecurringTaskInfo have a
	 * pattern to work on without further setup.
	 */
	public RecurringTaskParameters()
	{
		setRecurrencePattern(new DailyRecurrencePattern());
	}
	
	/**
	 * Order matters: the pattern is initialized with the calendar and a cloned duration first, and
	 * only then is its range initialized from that pattern. Called before any calendar is set, it
	 * passes null as the calendar.
	 */
	final void prepareRecurrence()
	{
		getRecurrencePattern().initialize(getCalendar(), getDuration().Clone());
		getRecurrencePattern().getRecurrenceRange().initialize(getRecurrencePattern());
	}
	
	/**
	 * The builder also stores the new info on the task through setRecurringInfo, so building
	 * mutates the task as well as returning the info.
	 */
	final RecurringTaskInfo createRecurringTaskInfo(Task task)
	{
		RecurringTaskInfoBuilder builder = new RecurringTaskInfoBuilder();
		RecurringTaskInfo info = builder.build(task, this);
		return info;
	}

	private String taskName;
	
	/// <summary>
	/// Gets or sets the name of recurring task.
	/// </summary>
	
	public final String getTaskName()
	{
		return this.taskName;
	}
	public final void setTaskName(String value)
	{
		this.taskName = value;
	}
	
	/// <summary>
	/// Sets the task calendar based on the calendar name.
	/// </summary>
	/// <param name="project">The project that owns the calendar.</param>
	/// <param name="calendarName">The calendar name.</param>
	public final void setCalendar(Project project, String calendarName)
	{
		// Both arguments are checked before the lookup, so a null project or name fails with
		// ArgumentNullException instead of failing inside getByName.
		if (project == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (calendarName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// A name with no match in the project's calendars throws InvalidOperationException, with
		// the name formatted into the message, and leaves the current calendar unchanged.
		Calendar calendarObj = project.getCalendars().getByName(calendarName);
		if (calendarObj == null)
		{
			throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarName}));
		}
		setCalendar(calendarObj);
	}
	
	/**
	 * Stateless helper that fills every field of a new RecurringTaskInfo. Each helper casts the
	 * pattern, repetition or range with TypeUtil.as, checks the result for null, and returns a
	 * fixed default when the cast does not match.
	 */
	private static class RecurringTaskInfoBuilder
	{
		/**
		 Creates a RecurringTaskInfo object from the recurrence parameters and attaches it to the task.
 
		 @param task The parent task.
		 @param parameters The recurring task parameters.
		 @return The created RecurringTaskInfo.
		 */
		public final RecurringTaskInfo build(Task task, RecurringTaskParameters
				parameters)
		{
			RecurringTaskInfo recurringTaskInfo = new RecurringTaskInfo();

			// The start comes from the range itself. The finish comes from rangeEndDate, which
			// yields MIN_VALUE for any range other than EndBy; both are copied.
			recurringTaskInfo.setStartValue(parameters.getRecurrencePattern().getRecurrenceRange().getStartDate().copy());
			recurringTaskInfo.setFinishValue(rangeEndDate(parameters.getRecurrencePattern().getRecurrenceRange()).
					copy());
			recurringTaskInfo.setDuration(parameters.getDuration().Clone());
			// Occurrences, type code and end-date flag are derived from the range and pattern
			// types, not stored directly on the parameters.
			recurringTaskInfo.setOccurrences(occurrenceCount(parameters.getRecurrencePattern()));
			recurringTaskInfo.setRecurrencePattern(recurrenceType(parameters.getRecurrencePattern()));
			recurringTaskInfo.setUseEndDate(useEndDate(parameters.getRecurrencePattern().getRecurrenceRange()));
			recurringTaskInfo.setDailyUseWorkdays(dailyUseWorkdays(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyUseOrdinalDay(monthlyUseOrdinalDay(parameters.getRecurrencePattern()));
			recurringTaskInfo.setYearlyUseOrdinalDay(yearlyUseOrdinalDay(parameters.getRecurrencePattern()));
			recurringTaskInfo.setDailyRepetitions(dailyRepetitionInterval(parameters.getRecurrencePattern()));
			recurringTaskInfo.setWeeklyRepetitions(weeklyRepetitionInterval(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyOrdinalNumber(monthlyOrdinalPosition(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyOrdinalDay(monthlyWeekDay(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyOrdinalRepetitions(monthlyOrdinalRepetitionInterval(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyDay(monthlyDayPosition(parameters.getRecurrencePattern()));
			recurringTaskInfo.setMonthlyRepetitions(monthlyDayRepetitionInterval(parameters.getRecurrencePattern()));
			recurringTaskInfo.setYearlyOrdinalNumber(yearlyOrdinalPosition(parameters.getRecurrencePattern()));
			recurringTaskInfo.setYearlyOrdinalDay(yearlyWeekDay(parameters.getRecurrencePattern()));
			recurringTaskInfo.setYearlyOrdinalMonth(yearlyMonth(parameters.getRecurrencePattern()));
			// Filled from yearlyStartDate, so it is MIN_VALUE unless the pattern is yearly with a
			// by-year-day repetition.
			recurringTaskInfo.setRecurrenceEndDate(yearlyStartDate(parameters.getRecurrencePattern(), task)
					.copy());
			recurringTaskInfo.setWeeklyDays(weeklyDays(parameters.getRecurrencePattern()));
			recurringTaskInfo.setTask(task);

			// Attaching happens last, so an exception in any helper above leaves the task's
			// recurring info untouched.
			task.setRecurringInfo(recurringTaskInfo);

			return recurringTaskInfo;
		}


		/**
		 * Daily patterns report their repetition's interval; every other pattern yields 1.
		 */
		private int dailyRepetitionInterval(RecurrencePatternBase recurrencePattern)
		{
			int result;

			DailyRecurrencePattern pattern = TypeUtil.as(recurrencePattern, DailyRecurrencePattern.class);
			result = pattern != null ? pattern.getRepetition().getRepetitionInterval() : 1;
			return result;
		}


		/**
		 Returns an end date of recurrence range.
		 If the range has no end date, returns the minimum date value.
		 @param recurrenceRange The recurrence range.
		 @return The end date of recurrence range.
		 */
		private DateTimeValue rangeEndDate(RecurrenceRangeBase recurrenceRange)
		{
			DateTimeValue date;

			// The EndBy finish value is returned as is; the copy is made by the caller in build.
			EndByRecurrenceRange byRange = TypeUtil.as(recurrenceRange, EndByRecurrenceRange.class);
			date = byRange != null
					? byRange.getFinishValue()
					: DateTimeValue.MIN_VALUE.copy();
			return date;
		}

		/**
		 * Only the day-of-month form of a monthly pattern has a day position; a monthly pattern
		 * using a weekday repetition also yields 1.
		 */
		private int monthlyDayPosition(RecurrencePatternBase recurrencePattern)
		{
			int result;

			MonthlyRecurrencePattern monthlyPattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				ByMonthDayRepetition repetition = TypeUtil.as(monthlyPattern.getRepetition(),
						ByMonthDayRepetition.class);
				result = repetition != null ? repetition.getDayPosition() : 1;
			}
			else
			{
				result = 1;
			}
			return result;
		}


		/**
		 * Weekday of the monthly weekday form; it is 1 when the pattern is not monthly or its
		 * repetition is not ByMonthWeekDayRepetition.
		 */
		private int monthlyWeekDay(RecurrencePatternBase recurrencePattern)
		{
			int result;

			MonthlyRecurrencePattern monthlyPattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				ByMonthWeekDayRepetition repetition = TypeUtil.as(monthlyPattern.getRepetition(),
						ByMonthWeekDayRepetition.class);
				result = repetition != null ? repetition.getWeekDay() : 1;
			}
			else
			{
				result =
						1;
			}
			return result;
		}

		/**
		 * Position is read from the same weekday repetition as monthlyWeekDay, with the same
		 * default of 1.
		 */
		private int monthlyOrdinalPosition(RecurrencePatternBase recurrencePattern)
		{
			int result;

			MonthlyRecurrencePattern monthlyPattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				ByMonthWeekDayRepetition repetition = TypeUtil.as(monthlyPattern.getRepetition(),
						ByMonthWeekDayRepetition.class);
				result = repetition != null ? repetition.getPosition() : 1;
			}
			else
			{
				result =
						1;
			}
			return result;
		}

		/**
		 * The two monthly forms each keep their own interval. The form matching the repetition
		 * type gets the real value, and the other gets 1: a weekday repetition with interval 3
		 * gives 3 here and 1 in monthlyDayRepetitionInterval.
		 */
		private int monthlyOrdinalRepetitionInterval(RecurrencePatternBase recurrencePattern)
		{
			int result;

			MonthlyRecurrencePattern monthlyPattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				ByMonthWeekDayRepetition repetition = TypeUtil.as(monthlyPattern.getRepetition(),
						ByMonthWeekDayRepetition.class);
				result = repetition != null ? repetition.getRepetitionInterval() : 1;
			}
			else
			{
				result =
						1;
			}
			return result;
		}


		private int monthlyDayRepetitionInterval(RecurrencePatternBase recurrencePattern)
		{
			int result;

			MonthlyRecurrencePattern monthlyPattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				ByMonthDayRepetition repetition = TypeUtil.as(monthlyPattern.getRepetition(),
						ByMonthDayRepetition.class);
				result = repetition != null ? repetition.getRepetitionInterval() : 1;
			}
			else
			{
				result =
						1;
			}
			return result;
		}


		/**
		 * An EndAfter range gives its occurrence number directly. Otherwise, a yearly pattern with
		 * an EndBy range counts CalendarWeekdays.daysBetween(start, finish) + 1, so a result of 9
		 * from daysBetween gives 10; every other case yields 1.
		 */
		private int occurrenceCount(RecurrencePatternBase recurrencePattern)
		{
			int result;

			EndAfterRecurrenceRange endAfterPattern = TypeUtil.as(recurrencePattern.getRecurrenceRange(),
					EndAfterRecurrenceRange.class);
			if (endAfterPattern != null)
			{
				result = endAfterPattern.getOccurrenceNumber();
			}
			else
			{
				EndByRecurrenceRange endByRange = TypeUtil.as(recurrencePattern.getRecurrenceRange(),
						EndByRecurrenceRange.class);
				result = endByRange != null && TypeUtil.isInstance(recurrencePattern,
						YearlyRecurrencePattern.class)
						? CalendarWeekdays.daysBetween(endByRange.getStartDate().copy(),
						endByRange.getFinishValue().copy()) + 1
						: 1;
			}
			return result;
		}


		// Recurrence type codes: daily 1, weekly 4, monthly 8, yearly 16.
		private int recurrenceType(RecurrencePatternBase recurrencePattern)
		{
			// Checks run in the order daily, weekly, monthly, yearly and the first match wins. Any
			// other type throws ArgumentOutOfRangeException, which aborts build before the task is
			// touched.
			int result;

			if (TypeUtil.isInstance(recurrencePattern, DailyRecurrencePattern.class))
			{
				result = 1;
			}
			else if (TypeUtil.isInstance(recurrencePattern, WeeklyRecurrencePattern.class))
			{
				result = 4;
			}
			else if (TypeUtil.isInstance(recurrencePattern, MonthlyRecurrencePattern.class))
			{
				result = 8;
			}
			else if (TypeUtil.isInstance(recurrencePattern, YearlyRecurrencePattern.class))
			{
				result = 16;
			}
			else
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
			}
			return result;
		}


		/**
		 * Takes the weekday value from a weekly repetition as getWeekDays returns it; the default
		 * here is 0, not 1.
		 */
		private int weeklyDays(RecurrencePatternBase recurrencePattern)
		{
			int result;

			WeeklyRecurrencePattern pattern = TypeUtil.as(recurrencePattern, WeeklyRecurrencePattern.class);
			if (pattern != null)
			{
				WeeklyRepetition repetition = TypeUtil.as(pattern.getRepetition(),
						WeeklyRepetition.class);
				result = repetition != null ? repetition.getWeekDays() : 0;
			}
			else
			{
				result = 0;
			}
			return result;
		}

		/**
		 * Weekly patterns report their repetition's interval; every other pattern yields 1.
		 */
		private int weeklyRepetitionInterval(RecurrencePatternBase recurrencePattern)
		{
			int result;

			WeeklyRecurrencePattern pattern = TypeUtil.as(recurrencePattern, WeeklyRecurrencePattern.class);
			result = pattern != null ? pattern.getRepetition().getRepetitionInterval() : 1;
			return result;
		}


		/**
		 * For a yearly by-year-day repetition, the date has year 2000, month from
		 * ProjectDates.getNextMonth of the repetition's month, and day from the repetition's day
		 * position. Hour, minute and second come from the project's default start time. Every
		 * other case gives MIN_VALUE.
		 */
		private DateTimeValue yearlyStartDate(RecurrencePatternBase recurrencePattern,
				Task task)
		{
			DateTimeValue date;

			YearlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					YearlyRecurrencePattern.class);
			if (pattern != null)
			{
				ByYearDayRepetition repetition = TypeUtil.as(pattern.getRepetition(),
						ByYearDayRepetition.class);
				if (repetition != null)
				{
					DateTimeValue defaultStartDate = task.getParentProject().getDateValue(Prj.DEFAULT_START_TIME)
							.copy();
					date = new DateTimeValue(2000,
							ProjectDates.getNextMonth(repetition.getMonth()), repetition.getDayPosition(),
							defaultStartDate.getHour(), defaultStartDate.getMinute(), defaultStartDate.getSecond());
				}
				else
				{
					date = DateTimeValue.MIN_VALUE.copy();
				}
			}
			else
			{
				date =
						DateTimeValue.MIN_VALUE.copy();
			}
			return date;
		}


		/**
		 * Weekday of the yearly weekday form; 1 when the pattern is not yearly or uses another
		 * repetition.
		 */
		private int yearlyWeekDay(RecurrencePatternBase recurrencePattern)
		{
			int result;

			YearlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					YearlyRecurrencePattern.class);
			if (pattern != null)
			{
				ByYearWeekDayRepetition repetition = TypeUtil.as(pattern.getRepetition(),
						ByYearWeekDayRepetition.class);
				result = repetition != null ? repetition.getWeekDay() : 1;
			}
			else
			{
				result =
						1;
			}
			return result;
		}


		/**
		 * Unlike the other yearly ordinal defaults, the month falls back to 0 rather than 1.
		 */
		private int yearlyMonth(RecurrencePatternBase recurrencePattern)
		{
			int result;

			YearlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					YearlyRecurrencePattern.class);
			if (pattern != null)
			{
				ByYearWeekDayRepetition repetition = TypeUtil.as(pattern.getRepetition(),
						ByYearWeekDayRepetition.class);
				result = repetition != null ? repetition.getMonth() : 0;
			}
			else
			{
				result = 0;
			}
			return result;
		}

		/**
		 * Position comes from the same yearly weekday repetition, defaulting to 1.
		 */
		private int yearlyOrdinalPosition(RecurrencePatternBase recurrencePattern)
		{
			int result;

			YearlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					YearlyRecurrencePattern.class);
			if (pattern != null)
			{
				ByYearWeekDayRepetition repetition = TypeUtil.as(pattern.getRepetition(),
						ByYearWeekDayRepetition.class);
				result = repetition != null ? repetition.getPosition() : 1;
			}
			else
			{
				result = 1;
			}
			return result;
		}


		/**
		 * True only when a daily pattern repeats with DailyWorkRepetition.
		 */
		private boolean dailyUseWorkdays(RecurrencePatternBase recurrencePattern)
		{
			boolean result;

			DailyRecurrencePattern pattern = TypeUtil.as(recurrencePattern, DailyRecurrencePattern.class);
			if (pattern != null)
			{
				result = TypeUtil.isInstance(pattern.getRepetition(), DailyWorkRepetition.class);
			}
			else
			{
				result = false;
			}
			return result;
		}


		/**
		 * True only for a monthly pattern whose repetition is the weekday form.
		 */
		private boolean monthlyUseOrdinalDay(RecurrencePatternBase recurrencePattern)
		{
			boolean result;

			MonthlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					MonthlyRecurrencePattern.class);
			if (pattern != null)
			{
				result = TypeUtil.isInstance(pattern.getRepetition(), ByMonthWeekDayRepetition.class);
			}
			else
			{
				result = false;
			}
			return result;
		}


		private boolean useEndDate(RecurrenceRangeBase recurrenceRange)
		{
			// True exactly when the range ends on a date, which also decides whether rangeEndDate
			// gives a real finish.
			return TypeUtil.isInstance(recurrenceRange, EndByRecurrenceRange.class);
		}


		/**
		 * True only for a yearly pattern whose repetition is the weekday form.
		 */
		private boolean yearlyUseOrdinalDay(RecurrencePatternBase recurrencePattern)
		{
			boolean result;

			YearlyRecurrencePattern pattern = TypeUtil.as(recurrencePattern,
					YearlyRecurrencePattern.class);
			if (pattern != null)
			{
				result = TypeUtil.isInstance(pattern.getRepetition(), ByYearWeekDayRepetition.class);
			}
			else
			{
				result = false;
			}
			return result;
		}

	}
}
