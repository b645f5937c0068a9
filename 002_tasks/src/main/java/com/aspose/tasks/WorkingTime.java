package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

/**
 * The {@code WorkingTime} class represents a working time.
 */
public class WorkingTime
{
	private static final DateTimeValue oneDay = new DateTimeValue(864000000000L);
	private DateTimeValue start = new DateTimeValue();
	private DateTimeValue end = new DateTimeValue();

	/**
	 * Constructs a new {@code WorkingTime} object with the specified start time and end time.
	 *
	 * @param fromTime The start working time.
	 * @param toTime   The end working time.
	 */
	public WorkingTime(Date fromTime, Date toTime)
	{
		this(DateTimeValue.fromDate(fromTime), DateTimeValue.fromDate(toTime));
	}


	/**
	 * Constructs a new {@code WorkingTime} object with the specified start time and end time.
	 *
	 * @param fromTime The start working time.
	 * @param toTime   The end working time.
	 */
	public WorkingTime(double fromTime, double toTime)
	{
		this(ValueAccumulator.fromMinutes(fromTime), ValueAccumulator.fromMinutes(toTime));
	}

	/**
	 * Constructs a new {@code WorkingTime} object with the specified start hour and end hour.
	 *
	 * @param fromHours The start working hour.
	 * @param toHours   The end working hour.
	 */
	public WorkingTime(int fromHours, int toHours)
	{
		this(ValueAccumulator.fromHours(fromHours).copy(), ValueAccumulator.fromHours(toHours).copy());
	}


	WorkingTime(DateTimeValue start, DateTimeValue end)
	{
		setEnd(end.copy());
		setStart(start.copy());
		if (DateTimeValue.greaterThan(this.start, this.end)) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}


	WorkingTime(ValueAccumulator start, ValueAccumulator end)
	{
		if (ValueAccumulator.lessThan(end, start)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (ValueAccumulator.greaterThan(ValueAccumulator.subtract(end, start), ProjectDates.TWENTY_FOUR_HOURS)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		setEnd(DateTimeValue.add(DateTimeValue.MIN_VALUE, end).copy());
		setStart(DateTimeValue.add(DateTimeValue.MIN_VALUE, start).copy());
	}


	/**
	 * Rounds the ticks to the nearest minute and wraps them into a single day.
	 */
	private static DateTimeValue roundToMinute(DateTimeValue time)
	{
		long remainder = time.getTicks() % 600000000L;
		if (remainder >= 300000000L) {
			remainder -= 600000000L;
		}

		return new DateTimeValue((time.getTicks() - remainder) % 864000000000L);
	}


	static WorkingTime create(ValueAccumulator start, ValueAccumulator end)
	{
		WorkingTime workingTime = new WorkingTime(DateTimeValue.add(DateTimeValue.MIN_VALUE, start).copy(), DateTimeValue.add(DateTimeValue.MIN_VALUE, end).copy());
		DateTimeValue.add(DateTimeValue.MIN_VALUE, start).copyTo(workingTime.start);
		DateTimeValue.add(DateTimeValue.MIN_VALUE, end).copyTo(workingTime.end);
		return workingTime;
	}


	/**
	 * Determines whether the specified object is equal to this
	 * {@code WorkingTime}.
	 *
	 * @param obj The object to compare with this {@code WorkingTime}.
	 * @return {@code true} if the specified object is equal to this
	 * {@code WorkingTime}; {@code false} otherwise.
	 */
	@Override
	public boolean equals(Object obj)
	{
		WorkingTime other = TypeUtil.as(obj, WorkingTime.class);
		return other != null && other.getStart().getTicks() == getStart().getTicks() && other.getEnd().getTicks() == getEnd().getTicks();
	}


	/**
	 * Represents the start time in the day for the working day.
	 *
	 * @return A {@code java.util.Date} value that represents the starting time for the working time. The date portion is ignored.
	 */
	public final Date getFrom()
	{
		return DateTimeValue.toDate(getStart());
	}


	final DateTimeValue alignToStartDay(DateTimeValue d)
	{
		return new DateTimeValue(d.getTicks() - d.getTicks() % 864000000000L + getStart().getTicks());
	}


	DateTimeValue getStart()
	{
		return this.start;
	}


	final ValueAccumulator overlapWith(WorkingTime workingTime)
	{
		return overlapDuration(workingTime.getStart().copy(), workingTime.getEnd().copy());
	}


	final ValueAccumulator overlapDuration(DateTimeValue start, DateTimeValue end)
	{
		long maxStart = MathHelper.max(getStart().getTicks(), start.getTicks());
		long minEnd = MathHelper.min(getEnd().getTicks(), end.getTicks());
		return new ValueAccumulator(MathHelper.max(minEnd - maxStart, 0L));
	}


	final boolean overlaps(WorkingTime workingTime)
	{
		return overlapWith(workingTime).getTicks() > 0;
	}


	final WorkingTime merge(WorkingTime workingTime)
	{
		return new WorkingTime(new DateTimeValue(MathHelper.min(getStart().getTicks(), workingTime.getStart().getTicks())),
				new DateTimeValue(MathHelper.max(getEnd().getTicks(), workingTime.getEnd().getTicks())));
	}


	final boolean contains(DateTimeValue date)
	{
		long time = date.getTicks() % 864000000000L;
		return getStart().getTicks() <= time && time < getEnd().getTicks();
	}


	final boolean isFullDay()
	{
		return getDuration().getTicks() == 864000000000L;
	}


	/**
	 * Represents the end time in the day for the working day.
	 *
	 * @return A {@code java.util.Date} value that represents the ending time for the working time. The date portion is ignored.
	 */
	public final Date getTo()
	{
		return DateTimeValue.toDate(getEnd());
	}


	final DateTimeValue alignToEndDay(DateTimeValue d)
	{
		return new DateTimeValue(d.getTicks() - d.getTicks() % 864000000000L + getEnd().getTicks());
	}


	DateTimeValue getEnd()
	{
		return this.end;
	}


	final DateRange toDateRange(DateTimeValue day)
	{
		return new DateRange(alignToStartDay(day.copy()), alignToEndDay(day.copy()));
	}


	final ValueAccumulator getDuration()
	{
		return DateTimeValue.subtract(getEnd(), getStart());
	}


	/**
	 * Serves as a hash function for a particular type, suitable for use
	 * in hashing algorithms and data structures like a hash table.
	 *
	 * @return A hash code for the current {@code WorkingTime}.
	 */
	@Override
	public int hashCode()
	{
		return ((17 * 31 + getStart().hashCode()) * 31) + getEnd().hashCode();
	}


	final boolean endsOn(DateTimeValue time)
	{
		return getEnd().getHour() == time.getHour() && getEnd().getMinute() == time.getMinute() && !isFullDay();
	}


	private void setStart(DateTimeValue value)
	{
		roundToMinute(value.copy()).copyTo(this.start);
	}


	private void setEnd(DateTimeValue value)
	{
		roundToMinute(value.copy()).copyTo(this.end);
		if (this.end.getTicks() == 0L) {
			WorkingTime.oneDay.copyTo(this.end);
		}
	}
}
