/*
 * Holds a start, an optional duration and a non-negative amount. It also converts between an
 * amount and an hourly rate over a span.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class NonNegativeQuantity extends SettingsHolder2
{
	private double amount;

	public NonNegativeQuantity(DateTimeValue period, ValueAccumulator elapsedTime, double unitRate)
	{
		setStart(period.copy());
		setDuration(elapsedTime.copy());
		setAmount(unitRate);
	}

	/**
	 * Leaves the duration unset; only the three-argument constructor sets it.
	 */
	public NonNegativeQuantity(DateTimeValue period, double unitRate)
	{
		setStart(period.copy());
		setAmount(unitRate);
	}

	public static double toAmount(ValueAccumulator span, double rate)
	{
		// For example, an 8-hour span at rate 2.5 gives 20.
		return span.getTotalHours() * rate;
	}

	/** 
	 Unit amount.
	*/
	public final double getAmount()
	{
		return amount;
	}

	/** 
	 Unit amount.
	*/
	public final void setAmount(double value)
	{
		// Zero is accepted; a negative value throws ArgumentException and leaves the previous
		// amount in place.
		if (value < 0)
		{
			throw new ArgumentException(StringUtil.concat(new String[] { }), StringDecoder.decode(new byte[] { }));
		}
		amount = value;
	}

	public static double toRate(double amount, ValueAccumulator span)
	{
		// A zero-hour span returns 0.0 instead of dividing by zero; for example, 20 over 8 hours
		// gives 2.5.
		return span.getTotalHours() != 0 ? amount / span.getTotalHours() : 0.0;
	}
}
