/*
 * Matches a WeekDay when its from-date value equals the stored day's. check casts its argument, so
 * a non-WeekDay argument throws ClassCastException.
 */
package com.aspose.tasks;

class WeekDayTypeCondition implements ICondition
{
	private final WeekDay weekDay;

	public WeekDayTypeCondition(WeekDay weekDay)
	{
		this.weekDay = weekDay;
	}

	public final boolean matches(WeekDay dayType)
	{
		return weekDay.getFromDateValue().equals(dayType.getFromDateValue());
	}

	@Override
	public boolean check(Object o)
	{
		return matches((WeekDay) o);
	}
}
