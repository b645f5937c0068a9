package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

/** 
 
 Base class for the rate calculators which may contain different implementation for different scopes.
 
*/
abstract class RateCalculatorBase
{
	protected RateCalculatorBase()
	{
		setRates(new Dictionary <DateTicks, Money>() );
		setCosts(new Dictionary <DateTicks, Money>() );
		setTimes(new Dictionary <DateTicks, TimeUnits>() );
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
	final void accumulateRates(RateCollection collection, int rateTable, DateTicks intervalStart, DateTicks intervalFinish, Duration duration, int rateType)
	{
		if (TimeUnits.areEqual(duration.getTimeSpanCopy(), TimeUnits.ZERO) || DateTicks.lessThan(intervalStart, Rate.BASE_DATE) || DateTicks.greaterThan(intervalStart, Rate.MAX_DATE))
		{
			return;
		}

		getRates().clear();
		getCosts().clear();

		TimeUnits leftTime = duration.getTimeSpanCopy().copy();
		while (TimeUnits.greaterThan(leftTime, TimeUnits.ZERO) && DateTicks.lessThan(intervalStart, intervalFinish))
		{
			Iterator<Rate> iterator = collection.allRates().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Rate entry = iterator.next();
					if (entry.getRateTable() != rateTable)
					{
						continue;
					}

					if (DateTicks.greaterThan(entry.ratesFromValue(), intervalStart) || DateTicks.greaterThanOrEqual(intervalStart, entry.ratesToValue()))
					{
						continue;
					}

					getRates().addItem(intervalStart.getDate().copy(), entry.standardRateValue().toMoney());
					getCosts().addItem(intervalStart.getDate().copy(), entry.overtimeRateValue().toMoney());

				}
			}
			finally
			{
				if (BitOps.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}

			TimeUnits[] leftTimeRef = new TimeUnits[] { leftTime };
			DateTicks[] intervalStartRef = new DateTicks[] { intervalStart };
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
	protected abstract void applyAdjustment(TimeUnits[] leftTime, DateTicks[] intervalStart, int rateType);

	/** 
	 Accumulates the times.
	 
	 @param intervalStart The interval start.
	 @param intervalFinish The interval finish.
	 @param duration The duration.
	 @param rateType Type of the rate.
	*/
	final void accumulateTimes(DateTicks intervalStart, DateTicks intervalFinish, Duration duration, int rateType)
	{
		if (TimeUnits.areEqual(duration.getTimeSpanCopy(), TimeUnits.ZERO) || DateTicks.lessThan(intervalStart, Rate.BASE_DATE) || DateTicks.greaterThan(intervalStart, Rate.MAX_DATE))
		{
			return;
		}

		TimeUnits leftTime = duration.getTimeSpanCopy().copy();
		while (TimeUnits.greaterThan(leftTime, TimeUnits.ZERO) && DateTicks.lessThan(intervalStart, intervalFinish))
		{
			TimeUnits previousLeft = leftTime.copy();
			DateTicks previousStart = intervalStart.copy();

			TimeUnits[] leftTimeRef = new TimeUnits[] { leftTime };
			DateTicks[] intervalStartRef = new DateTicks[] { intervalStart };
			applyAdjustment(leftTimeRef, intervalStartRef, rateType);
			leftTimeRef[0].copyTo(leftTime);
			intervalStartRef[0].copyTo(intervalStart);

			TimeUnits currentLeft;
			if (TimeUnits.greaterThan(leftTime, TimeUnits.ZERO))
			{
				currentLeft = leftTime;
			}
			else
			{
				currentLeft = TimeUnits.ZERO;
			}
			currentLeft = currentLeft.copy();

			getTimes().set_Item(previousStart.copy(), TimeUnits.subtract(previousLeft, currentLeft).copy());
		}
	}

	private IGenericDictionary<DateTicks, Money> privateCosts;
	public final IGenericDictionary<DateTicks, Money> getCosts()
	{
		return privateCosts;
	}
	private void setCosts(IGenericDictionary<DateTicks, Money> value)
	{
		privateCosts = value;
	}

	private IGenericDictionary<DateTicks, TimeUnits> privateTimes;
	public final IGenericDictionary<DateTicks, TimeUnits> getTimes()
	{
		return privateTimes;
	}
	private void setTimes(IGenericDictionary<DateTicks, TimeUnits> value)
	{
		privateTimes = value;
	}

	private IGenericDictionary<DateTicks, Money> privateRates;
	public final IGenericDictionary<DateTicks, Money> getRates()
	{
		return privateRates;
	}
	private void setRates(IGenericDictionary<DateTicks, Money> value)
	{
		privateRates = value;
	}
}
