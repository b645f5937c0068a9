/*
 * Computes resource costs from work durations and per-unit rates, rounding every result to two
 * decimals. calculateBasisCost is the core: it scales a rate by the work expressed in minutes,
 * hours or days. When no fiscal-period rates are given, the protected entry points price the whole
 * duration at once. Otherwise they walk calendar days (calculateAssignmentCost) or timephased work
 * entries (calculateTimephasedCost) and sum per-date costs from the fiscal dictionary.
 * Segment-based overloads sum costs across a RateIterator instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class RateCostCalculator
{
    /**
     * timeUnit selects the unit the rate is quoted in; see calculateBasisCost for the mapping.
     */
    protected static CostValue calculateCost(Duration work, CostValue costPerUnit, int timeUnit)
    {
        return calculateBasisCost(work.getTimeSpanValue().copy(), costPerUnit.copy(), timeUnit);
    }

    /**
     * Multiplies the rate by the work measured in the unit chosen by timeUnit: 0 uses total
     * minutes, 2 uses total hours, and any other value uses total days. For example, a rate of 10
     * with 90 minutes of work and timeUnit 2 gives 10 × 1.5 = 15.00 after rounding to two
     * decimals.
     */
    private static CostValue calculateBasisCost(ValueAccumulator work, CostValue costPerUnit, int timeUnit)
    {
        CostValue cost = new CostValue();
        switch (timeUnit)
        {
            case 0:
                CostValue.multiply(costPerUnit, CostValue.fromDouble(work.getTotalMinutes())).copyTo(cost);
                break;
            case 2:
                CostValue.multiply(costPerUnit, CostValue.fromDouble(work.getTotalHours())).copyTo(cost);
                break;
            default:
                CostValue.multiply(costPerUnit, CostValue.fromDouble(work.getTotalDays())).copyTo(cost);
                break;
        }

        return MathHelper.round(cost.copy(), 2);
    }

    protected static CostValue calculateAssignmentCost(
            GenericDictionary<DateTimeValue, CostValue> fiscalPeriods,
            Calendar calendar,
            DateTimeValue start,
            ValueAccumulator work,
            int timeUnit)
    {
        // A missing calendar or fiscal dictionary, or zero work, short-circuits to a CostValue
        // built from a decoded constant instead of walking the calendar.
        if (calendar == null || fiscalPeriods == null || ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
        {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }

        // Start dates outside the Rate.minDate to Rate.maxDate range also short-circuit; the two
        // bounds themselves are accepted here.
        if (DateTimeValue.greaterThan(start, Rate.maxDate)
            || DateTimeValue.lessThan(start, Rate.minDate))
        {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }

        CostValue costValue = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        // Walk the calendar day by day until the work is used up.
        for (; ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO);
             resolveDate(calendar, start.copy()).copyTo(start))
        {
            // Captures the calendar's work for the current day before the remaining work is
            // reduced by it.
            ValueAccumulator dayRemained = calendar.getWorkOnDay(start.copy()).copy();
            // Only days keyed in the fiscal dictionary add cost. The key is the date part of
            // start, so the time of day does not affect the lookup. On such a day, the basis cost
            // is computed from the work still remaining at that point and that day's rate.
            if (fiscalPeriods.containsKey(start.getDate().copy()))
            {
                CostValue dayCost = calculateBasisCost(work.copy(), fiscalPeriods.get_Item(start.getDate().copy()).copy(), timeUnit);
                CostValue.add(costValue, dayCost).copyTo(costValue);
            }

            // Subtracting the day's work drives the loop toward its end. The loop update then
            // moves start to the next working start via resolveDate, and the loop stops once work
            // is no longer greater than zero.
            ValueAccumulator.subtract(work, dayRemained).copyTo(work);
        }

        return MathHelper.round(costValue.copy(), 2);
    }

    private static CostValue calculateTimephasedCost(
            GenericDictionary<DateTimeValue, ValueAccumulator> standardRateValues,
            GenericDictionary<DateTimeValue, CostValue> fiscalCosts,
            Calendar calendar,
            ValueAccumulator work,
            int timeUnit)
    {
        // Same early return as calculateAssignmentCost. standardRateValues is iterated below and
        // is expected to be non-null.
        if (calendar == null || fiscalCosts == null || ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
        {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }

        CostValue costValue = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        // Each entry pairs a date with the work on that date. Each entry is priced independently
        // at the fiscal rate for its calendar date, and the results are summed.
        Iterator iterator = standardRateValues.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair timeValue = (KeyValuePair) iterator.next();
                DateTimeValue indexDate = ((DateTimeValue) timeValue.getKey()).copy();
                ValueAccumulator indexWork = ((ValueAccumulator) timeValue.getValue()).copy();

                // Only dates strictly inside the supported range are priced.
                if (DateTimeValue.lessThan(indexDate, Rate.maxDate)
                        && DateTimeValue.greaterThan(indexDate, Rate.minDate)
                        && fiscalCosts.containsKey(indexDate.getDate().copy()))
                {
                    CostValue dayCost = calculateBasisCost(indexWork.copy(), fiscalCosts.get_Item(indexDate.getDate().copy()).copy(), timeUnit);
                    CostValue.add(costValue, dayCost).copyTo(costValue);
                }
            }
        }
        finally
        {
            // The iterator is disposed in finally, so this happens even when pricing an entry
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return MathHelper.round(costValue.copy(), 2);
    }

    protected static CostValue calculateRateCost(
            Rate resource,
            Calendar calendar,
            DateTimeValue start,
            Duration work,
            GenericDictionary<DateTimeValue, CostValue> fiscalPeriods,
            int timeUnit)
    {
        // Rate and calendar are required; a null for either throws ArgumentNullException before
        // any cost is computed.
        if (resource == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (calendar == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // With no fiscal-period rates, the whole duration is priced at once using the overtime
        // rate, with its format as the unit selector. Otherwise the cost is spread across calendar
        // days from start using the caller's timeUnit.
        if (fiscalPeriods == null || fiscalPeriods.size() == 0)
        {
            CostValue valueToRound = calculateCost(work.Clone(), resource.getOvertimeRateValue().copy(), resource.getOvertimeRateFormat());
            CostValue result = valueToRound;
            return result;
        }

        CostValue result = calculateAssignmentCost(fiscalPeriods, calendar, start.copy(), work.getTimeSpanValue().copy(), timeUnit);
        return result;
    }

    protected static CostValue calculateStandardCost(
            GenericDictionary<DateTimeValue, ValueAccumulator> standardRateValues,
            Rate resource,
            GenericDictionary<DateTimeValue, CostValue> fiscalCosts,
            Calendar calendar,
            Duration work,
            int timeUnits)
    {
        if (resource == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (calendar == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Without fiscal costs, the full duration is priced at the standard rate, with the rate's
        // format picking the unit. Otherwise each timephased work entry is priced at its date's
        // fiscal rate using timeUnits.
        if (fiscalCosts == null || fiscalCosts.size() == 0)
        {
            CostValue valueToRound = calculateCost(work.Clone(), resource.getStandardRateValue().copy(), resource.getStandardRateFormat());
            CostValue result = valueToRound;
            return result;
        }

        CostValue result = calculateTimephasedCost(standardRateValues, fiscalCosts, calendar, work.getTimeSpanValue().copy(), timeUnits);
        return result;
    }

    protected static CostValue calculateOvertimeCost(
            Rate resource,
            Calendar calendar,
            DateTimeValue start,
            Duration work,
            GenericDictionary<DateTimeValue, CostValue> fiscalCosts,
            int timeUnits)
    {
        if (resource == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (calendar == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Without fiscal costs, the full duration is priced from the resource's standard rate
        // value and format. Otherwise work is walked day by day from start through
        // calculateAssignmentCost.
        if (fiscalCosts == null || fiscalCosts.size() == 0)
        {
            CostValue valueToRound = calculateCost(work.Clone(), resource.getStandardRateValue().copy(), resource.getStandardRateFormat());
            CostValue result = valueToRound;
            return result;
        }

        CostValue result = calculateAssignmentCost(fiscalCosts, calendar, start.copy(), work.getTimeSpanValue().copy(), timeUnits);
        return result;
    }

    /**
     * In the segment overloads, each snapshot from the iterator is priced with its own Rate, so
     * the total reflects rate changes between segments.
     */
    protected static CostValue calculateOvertimeCost(RateIterator segments)
    {
        return calculateSegmentsCost(segments, true);
    }

    protected static CostValue calculateStandardCost(RateIterator segments)
    {
        return calculateSegmentsCost(segments, false);
    }

    private static CostValue calculateSegmentsCost(RateIterator segments, boolean overtime)
    {
        CostValue cost = new CostValue();
        while (segments.hasNext())
        {
            AssignmentSnapshot segment = segments.next();
            Rate rate = segment.getRate();
            // The overtime flag chooses which rate value and format of the segment's Rate are
            // applied. Each segment's rounded basis cost is added, and the sum is rounded again at
            // the end.
            CostValue part = overtime
                    ? calculateBasisCost(segment.getCalendar(), rate.getOvertimeRateValue().copy(), rate.getOvertimeRateFormat())
                    : calculateBasisCost(segment.getCalendar(), rate.getStandardRateValue().copy(), rate.getStandardRateFormat());
            cost = CostValue.add(cost, part);
        }

        return MathHelper.round(cost.copy(), 2);
    }

    /**
     * Advances to the next working start for the given calendar by delegating to
     * TimephasedCostCalculator.nextWorkingStart.
     */
    private static DateTimeValue resolveDate(Calendar workingCalendar, DateTimeValue date)
    {
        return TimephasedCostCalculator.nextWorkingStart(date.copy(), workingCalendar);
    }
}
