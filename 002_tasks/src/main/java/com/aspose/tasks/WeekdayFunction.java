/*
 * Formula function that returns a date's day of week, optionally renumbered so that a chosen first
 * day counts as 1. Both arguments are evaluated for the given row through FormulaEvaluator.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class WeekdayFunction extends FunctionToken
{
	public WeekdayFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new WeekdayFunction();
	}

	@Override
	public Object evaluate(Object row)
	{
		try
		{
			// The first day defaults to 1. A non-null second argument is converted with
			// TypeUtil.toInt, and any value above 7 is rejected.
			int first = 1;
			if (getArguments().size() > 1)
			{
				Double secondArg = NumericParser.toDouble(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(row));
				if (secondArg != null)
				{
					first = TypeUtil.toInt(secondArg, 14);
				}
			}

			if (first > 7)
			{
				throw new ArgumentOutOfRangeException(StringDecoder
					.decode(new byte[] {}));
			}

			return computeDayOfWeek(parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(row)), first);
		}
		catch (RuntimeException ex)
		{
			// Every RuntimeException, including the out-of-range one above, is replaced by
			// InvalidDataException naming this function.
			throw new InvalidDataException(getFunctionName());
		}
	}

	// Shifts the day of week so that the given first day maps to 1.
	private double computeDayOfWeek(DateTimeValue date, int first)
	{
		if (first == 0)
		{
			first = 1;
		}

		int realDayOfWeek = date.getDayOfWeek();
		// For example, a day of 3 with first 1 gives (3+7-1+1)%7+1 = 4, and with first 2 gives
		// 9%7+1 = 3. A first of 0 has already become 1.
		return (realDayOfWeek + 7 - first + 1) % 7.0 + 1.0;
	}

	/**
	 * Reports 2 here while getArgumentCount reports 1; evaluate reads the second argument only
	 * when more than one is present.
	 */
	@Override
	protected int defaultArgumentCount()
	{
		return 2;
	}

	@Override
	public int getArgumentCount()
	{
		return 1;
	}
}
