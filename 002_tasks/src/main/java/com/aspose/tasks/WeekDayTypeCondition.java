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
		return weekDay.getFromTime().equals(dayType.getFromTime().getValue());
	}

	@Override
	public boolean check(Object o)
	{
		return matches((WeekDay) o);
	}
}
