/*
 * Sets an assignment's PEAK_UNITS. updatePeakUnits divides the assignment's work amount by the
 * working minutes its calendar gives between start and finish, optionally caching that minute
 * count per calendar uid, start, finish and units. updatePeakUnitsFromContour instead takes the
 * largest work-to-duration ratio from the assignment's schedule info and may scale it before
 * storing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class PeakUnitsCalculator
{

	/**
	 * Stays null unless the instance was built with useCache true, in which case working-minute
	 * results are reused for equal keys.
	 */
	private GenericDictionary<Calendar.CacheKey, Double> cache;

	PeakUnitsCalculator()
	{
		this(false);
	}

	PeakUnitsCalculator(boolean useCache)
	{
		if (useCache)
		{
			cache = new Dictionary<Calendar.CacheKey, Double>();
		}
	}

	/**
	 * Throws for a null assignment and for any WORK_CONTOUR value other than 8.
	 */
	static void updatePeakUnitsFromContour(ResourceAssignment assn)
	{
		if (assn == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (assn.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		CostValue peakval = new CostValue(StringDecoder.decode(new byte[]{})).copy();
		TaskScheduleInfo tsi = assn.getScheduleInfo();
		while (tsi.isScheduled())
		{
			CostValue spanuv = TaskHelper2.ratioOf(tsi.getWork().copy(), tsi.getDuration().copy()).copy();

			MathHelper.max(peakval.copy(), spanuv.copy()).copyTo(peakval);
		}

		// When needsPeakAdjustment is true the peak is multiplied by a constant before it is
		// stored.
		if (assn.needsPeakAdjustment())
		{
			CostValue.multiply(peakval, new CostValue(StringDecoder.decode(new byte[]{}))).copyTo(peakval);
		}
		assn.set(Asn.PEAK_UNITS.Clone(), TypeUtil.toDouble(peakval, 15));
	}

	final void updatePeakUnits(ResourceAssignment assn)
	{
		// Null assignments and work amounts of zero or less return early and leave PEAK_UNITS
		// unchanged.
		if (assn == null || assn.get(Asn.WORK.Clone()).getAmount() <= 0)
		{
			return;
		}
		double period = 0;
		Calendar cal = assn.getEffectiveCalendar();
		if (cache != null)
		{
			DateTimeValue startWithDate = assn.getDateValue(Asn.START).copy();
			DateTimeValue finishWithDate = assn.getDateValue(Asn.FINISH).copy();
			double unitsWithDouble = assn.get(Asn.UNITS.Clone()).doubleValue();
			Calendar.CacheKey key = new Calendar.CacheKey(cal.getUid(), startWithDate.copy(), finishWithDate.copy(), unitsWithDouble);

			boolean answerNotInCache;
			Double tempPeriod = period;
			{
				// The one-element array serves as the out parameter for tryGetValue.
				Double[] value = new Double[]
				{
					tempPeriod
				};
				answerNotInCache = !cache.tryGetValue(key.copy(), value);
				tempPeriod = value[0];
			}
			period = tempPeriod;
			// On a miss the working minutes are computed from the calendar and stored under the
			// key for later calls.
			if (answerNotInCache)
			{
				period = cal.getWorkTimeSpan(assn.getDateValue(Asn.START).copy(), assn.getDateValue(Asn.FINISH).copy())
						.copy().totalMinutes();
				cache.addItem(key.copy(), period);
			}
		}
		else
		{
			period = cal.getWorkTimeSpan(assn.getDateValue(Asn.START).copy(), assn.getDateValue(Asn.FINISH).copy()).totalMinutes();
		}
		// Zero working minutes skips the update, which also avoids dividing by zero.
		if (period > 0)
		{
			// For example, a work amount of 960 over 480 working minutes stores 2.0, rounded to 8
			// decimal places.
			assn.set(Asn.PEAK_UNITS.Clone(),
					MathHelper.round(assn.get(Asn.WORK.Clone()).getAmount() / period, 8));
		}
	}

}
