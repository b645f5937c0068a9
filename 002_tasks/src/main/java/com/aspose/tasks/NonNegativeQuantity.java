package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeSpan;

final class NonNegativeQuantity extends SettingsHolder2
{
	private double amount;

	public NonNegativeQuantity(DateValue period, TimeSpan elapsedTime, double unitRate)
	{
		setDate(period.toDate());
		setTicks(elapsedTime.getTicks());
		setAmount(unitRate);
	}

	public NonNegativeQuantity(DateValue period, double unitRate)
	{
		setDate(period.toDate());
		setAmount(unitRate);
	}

	public static double toAmount(TimeSpan span, double rate)
	{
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
		if (value < 0)
		{
			throw new ArgumentException(StringUtils.concat(new String[] { }), StringDecoder.decode(new byte[] { }));
		}
		amount = value;
	}

	public static double toRate(double amount, TimeSpan span)
	{
		return span.getTotalHours() != 0 ? amount / span.getTotalHours() : 0.0;
	}
}
