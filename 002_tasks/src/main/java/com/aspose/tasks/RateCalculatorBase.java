package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/** 
 
 Base class for the rate calculators which may contain different implementation for different scopes.
 
*/
abstract class RateCalculatorBase
{
	protected RateCalculatorBase()
	{
		setRates(new Dictionary <DateTimeValue, CostValue>() );
		setCosts(new Dictionary <DateTimeValue, CostValue>() );
		setTimes(new Dictionary <DateTimeValue, ValueAccumulator>() );
	}

	/** 
	 Common entry point for rate accumulation.
	 
	 @param collection The collection.
	 @param rateTable Rate table.
	 @param intervalStart Start of the interval.
	 @param intervalFinish Finish of the interval.
	 @param duration Duration of an activity
	 @param rateType Type of the rate measurement.
	*/
	final void accumulateRates(RateCollection collection, int rateTable, DateTimeValue intervalStart, DateTimeValue intervalFinish, Duration duration, int rateType)
	{
		if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO) || DateTimeValue.lessThan(intervalStart, Rate.minDate) || DateTimeValue.greaterThan(intervalStart, Rate.maxDate))
		{
			return;
		}

		getRates().clear();
		getCosts().clear();

		ValueAccumulator leftTime = duration.getTimeSpanValue().copy();
		while (ValueAccumulator.greaterThan(leftTime, ValueAccumulator.ZERO) && DateTimeValue.lessThan(intervalStart, intervalFinish))
		{
			Iterator<Rate> iterator = collection.getAllRateList().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Rate entry = iterator.next();
					if (entry.getRateTable() != rateTable)
					{
						continue;
					}

					if (DateTimeValue.greaterThan(entry.getRatesFromValue(), intervalStart) || DateTimeValue.greaterOrEqual(intervalStart, entry.getRatesToValue()))
					{
						continue;
					}

					getRates().addItem(intervalStart.getDate().copy(), entry.getStandardRateValue().copy());
					getCosts().addItem(intervalStart.getDate().copy(), entry.getOvertimeRateValue().copy());

				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			ValueAccumulator[] leftTimeRef = new ValueAccumulator[] { leftTime };
			DateTimeValue[] intervalStartRef = new DateTimeValue[] { intervalStart };
			applyAdjustment(leftTimeRef, intervalStartRef, rateType);
			leftTimeRef[0].copyTo(leftTime);
			intervalStartRef[0].copyTo(intervalStart);
		}
	}

	/** 
	 Method applies adjustment to the left time and interval, based on type of the rate calculator.
	 
	 @param leftTime Time as duration, which will be adjusted.
	 @param intervalStart Time interval bound, from which the calculation will be made.
	 @param rateType Rate type measurement.
	*/
	protected abstract void applyAdjustment(ValueAccumulator[] leftTime, DateTimeValue[] intervalStart, int rateType);

	/** 
	 Accumulates the times.
	 
	 @param intervalStart The interval start.
	 @param intervalFinish The interval finish.
	 @param duration The duration.
	 @param rateType Type of the rate.
	*/
	final void accumulateTimes(DateTimeValue intervalStart, DateTimeValue intervalFinish, Duration duration, int rateType)
	{
		if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO) || DateTimeValue.lessThan(intervalStart, Rate.minDate) || DateTimeValue.greaterThan(intervalStart, Rate.maxDate))
		{
			return;
		}

		ValueAccumulator leftTime = duration.getTimeSpanValue().copy();
		while (ValueAccumulator.greaterThan(leftTime, ValueAccumulator.ZERO) && DateTimeValue.lessThan(intervalStart, intervalFinish))
		{
			ValueAccumulator previousLeft = leftTime.copy();
			DateTimeValue previousStart = intervalStart.copy();

			ValueAccumulator[] leftTimeRef = new ValueAccumulator[] { leftTime };
			DateTimeValue[] intervalStartRef = new DateTimeValue[] { intervalStart };
			applyAdjustment(leftTimeRef, intervalStartRef, rateType);
			leftTimeRef[0].copyTo(leftTime);
			intervalStartRef[0].copyTo(intervalStart);

			ValueAccumulator currentLeft;
			if (ValueAccumulator.greaterThan(leftTime, ValueAccumulator.ZERO))
			{
				currentLeft = leftTime;
			}
			else
			{
				currentLeft = ValueAccumulator.ZERO;
			}
			currentLeft = currentLeft.copy();

			getTimes().set_Item(previousStart.copy(), ValueAccumulator.subtract(previousLeft, currentLeft).copy());
		}
	}

	private GenericDictionary<DateTimeValue, CostValue> privateCosts;
	public final GenericDictionary<DateTimeValue, CostValue> getCosts()
	{
		return privateCosts;
	}
	private void setCosts(GenericDictionary<DateTimeValue, CostValue> value)
	{
		privateCosts = value;
	}

	private GenericDictionary<DateTimeValue, ValueAccumulator> privateTimes;
	public final GenericDictionary<DateTimeValue, ValueAccumulator> getTimes()
	{
		return privateTimes;
	}
	private void setTimes(GenericDictionary<DateTimeValue, ValueAccumulator> value)
	{
		privateTimes = value;
	}

	private GenericDictionary<DateTimeValue, CostValue> privateRates;
	public final GenericDictionary<DateTimeValue, CostValue> getRates()
	{
		return privateRates;
	}
	private void setRates(GenericDictionary<DateTimeValue, CostValue> value)
	{
		privateRates = value;
	}
}
