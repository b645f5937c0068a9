package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 Represents working week.
 */
public class WorkWeek
{
	public WorkWeek(Calendar calendar)
	{
		setWeekDays(new WeekDayCollection(calendar));
	}

	private DateTimeValue fromDate = new DateTimeValue();

	/**
	 Gets or sets the range's beginning date.
	 */
	public final java.util.Date getFromDate()
	{
		return DateTimeValue.toDate(getFromValue());
	}

	/**
	 Gets or sets the range's beginning date.
	 */
	public final void setFromDate(java.util.Date value)
	{
		setFromValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getFromValue()
	{
		return fromDate.copy();
	}

	void setFromValue(DateTimeValue value)
	{
		fromDate = value.copy();
	}

	private String name;

	/**
	 Gets or sets the working week name.
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 Gets or sets the working week name.
	 */
	public final void setName(String value)
	{
		final int maxLen = 255;
		if (value != null && value.length() > maxLen)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		}
		name = value;
	}

	/**
	 Gets the parent calendar.
	 */
	public final Calendar getParentCalendar()
	{
		return getWeekDays().getParentCalendar();
	}

	private DateTimeValue toDate = new DateTimeValue();

	/**
	 Gets or sets the range's last date (inclusive).
	 */
	public final java.util.Date getToDate()
	{
		return DateTimeValue.toDate(getToValue());
	}

	/**
	 Gets or sets the range's last date (inclusive).
	 */
	public final void setToDate(java.util.Date value)
	{
		setToValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getToValue()
	{
		return toDate.copy();
	}

	void setToValue(DateTimeValue value)
	{
		toDate = value.copy();
	}

	private WeekDayCollection weekDays;

	/**
	 Gets the collection of week days.
	 */
	public final WeekDayCollection getWeekDays()
	{
		return weekDays;
	}

	private void setWeekDays(WeekDayCollection value)
	{
		weekDays = value;
	}
}
