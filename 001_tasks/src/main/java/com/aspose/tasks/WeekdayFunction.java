/*
 * Formula function that returns a date's day of the week as a number from 1 to 7. An optional
 * second argument sets which day counts as the first day of the week. Any runtime failure during
 * evaluation is reported as an InvalidDataException.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class WeekdayFunction extends FormulaFunction
{
	public WeekdayFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public FieldValue self()
	{
		return new WeekdayFunction();
	}

	@Override
	public Object evaluate(Object date)
	{
		try
		{
			int first = 1;
			if (getArguments().size() > 1)
			{
				Object firstDay = new ExpressionEvaluator(getArguments().get(1).self()).evaluate(date);
				Double firstDoubleDay = NumericParser.toNullableDouble(firstDay);
				if (firstDoubleDay != null) 
					first = TypeUtil.toInt(firstDoubleDay, 14);
			}
			// This range error is caught below like every other RuntimeException, so callers only
			// ever see InvalidDataException.
			if (first > 7)
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
			}
			Object source = new ExpressionEvaluator(getArguments().get(0).self()).evaluate(date);
			DateTimeValue nativeDateTime = toSpanOrThrow(source).getDateTime().getDate();
			return weekday(nativeDateTime, first);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidDataException(getNameList());
		}
	}

	// Day number from 1 to 7, counted from the given first day of the week.
	private double weekday(DateTimeValue dateTime, int firstDayOfWeek)
	{
		if (firstDayOfWeek == 0)
		{
			firstDayOfWeek = 0x01;
		}
		// A first day of 0 is treated as 1; with getDayOfWeek 3 and first day 1: (3 + 7 - 1 + 1) %
		// 7 + 1 = 10 % 7 + 1 = 4.
		return (dateTime.getDayOfWeek() + 7 - firstDayOfWeek + 1) % 7.0 + 1.0;
	}

	@Override
	protected int getArgCount()
	{
		return 2;
	}

	@Override
	public int getArity()
	{
		return 1;
	}
}
