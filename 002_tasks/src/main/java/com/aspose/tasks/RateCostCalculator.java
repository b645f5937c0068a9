package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Decimal;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.TypeChecker;

import java.util.Iterator;

abstract class RateCostCalculator
{
    protected final Decimal calculateCost(Duration work, Decimal costPerUnit, int timeUnit)
    {
        return calculateBasisCost(work.toTimeUnits().copy(), costPerUnit.copy(), timeUnit);
    }

    private Decimal calculateBasisCost(TimeUnits work, Decimal costPerUnit, int timeUnit)
    {
        Decimal cost = new Decimal();
        switch (timeUnit)
        {
            case 0:
                Decimal.multiply(costPerUnit, Decimal.valueOf(work.getPrimary())).assignTo(cost);
                break;
            case 2:
                Decimal.multiply(costPerUnit, Decimal.valueOf(work.getSecondary())).assignTo(cost);
                break;
            default:
                Decimal.multiply(costPerUnit, Decimal.valueOf(work.getTertiary())).assignTo(cost);
                break;
        }

        return MathHelper.round(cost.copy(), 2);
    }

    protected Decimal calculateAssignmentCost(
            IGenericDictionary<DateTicks, Decimal> fiscalPeriods,
            Calendar calendar,
            DateTicks start,
            TimeUnits work,
            int timeUnit)
    {
        if (calendar == null || fiscalPeriods == null || TimeUnits.isEqual(work, TimeUnits.ZERO))
        {
            return new Decimal(StringDecoder.decode(new byte[]{}));
        }

        if (DateTicks.isAfter(start, Rate.MAX_DATE)
            || DateTicks.isBefore(start, Rate.MIN_DATE))
        {
            return new Decimal(StringDecoder.decode(new byte[]{}));
        }

        Decimal costValue = new Decimal(StringDecoder.decode(new byte[]{})).copy();

        // Walk the calendar day by day until the work is used up.
        for (; TimeUnits.isGreater(work, TimeUnits.ZERO);
             resolveDate(calendar, start.copy()).assignTo(start))
        {
            TimeUnits dayRemained = calendar.getWorkingAmount(start.copy()).copy();
            if (fiscalPeriods.containsKey(start.getNext().copy()))
            {
                Decimal dayCost = calculateBasisCost(work.copy(), fiscalPeriods.get_Item(start.getNext().copy()).copy(), timeUnit);
                Decimal.add(costValue, dayCost).assignTo(costValue);
            }

            TimeUnits.subtract(work, dayRemained).assignTo(work);
        }

        return MathHelper.round(costValue.copy(), 2);
    }

    private Decimal calculateTimephasedCost(
            IGenericDictionary<DateTicks, TimeUnits> standardRateValues,
            IGenericDictionary<DateTicks, Decimal> fiscalCosts,
            Calendar calendar,
            TimeUnits work,
            int timeUnit)
    {
        if (calendar == null || fiscalCosts == null || TimeUnits.isEqual(work, TimeUnits.ZERO))
        {
            return new Decimal(StringDecoder.decode(new byte[]{}));
        }

        Decimal costValue = new Decimal(StringDecoder.decode(new byte[]{})).copy();

        Iterator iterator = standardRateValues.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair timeValue = (KeyValuePair) iterator.next();
                DateTicks indexDate = ((DateTicks) timeValue.getKey()).copy();
                TimeUnits indexWork = ((TimeUnits) timeValue.getValue()).copy();

                // Only dates strictly inside the supported range are priced.
                if (DateTicks.isBefore(indexDate, Rate.MAX_DATE)
                        && DateTicks.isAfter(indexDate, Rate.MIN_DATE)
                        && fiscalCosts.containsKey(indexDate.getNext().copy()))
                {
                    Decimal dayCost = calculateBasisCost(indexWork.copy(), fiscalCosts.get_Item(indexDate.getNext().copy()).copy(), timeUnit);
                    Decimal.add(costValue, dayCost).assignTo(costValue);
                }
            }
        }
        finally
        {
            if (TypeChecker.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

        return MathHelper.round(costValue.copy(), 2);
    }

    protected final Decimal calculateRateCost(
            Rate resource,
            Calendar calendar,
            DateTicks start,
            Duration work,
            IGenericDictionary<DateTicks, Decimal> fiscalPeriods,
            int timeUnit)
    {
        if (resource == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (calendar == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (fiscalPeriods == null || fiscalPeriods.size() == 0)
        {
            Decimal valueToRound = calculateCost(work.Clone(), resource.overtimeRateValue().copy(), resource.getOvertimeRateFormat());
            Decimal result = valueToRound;
            return result;
        }

        Decimal result = calculateAssignmentCost(fiscalPeriods, calendar, start.copy(), work.toTimeUnits().copy(), timeUnit);
        return result;
    }

    protected final Decimal calculateStandardCost(
            IGenericDictionary<DateTicks, TimeUnits> standardRateValues,
            Rate resource,
            IGenericDictionary<DateTicks, Decimal> fiscalCosts,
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

        if (fiscalCosts == null || fiscalCosts.size() == 0)
        {
            Decimal valueToRound = calculateCost(work.Clone(), resource.standardRateValue().copy(), resource.getStandardRateFormat());
            Decimal result = valueToRound;
            return result;
        }

        Decimal result = calculateTimephasedCost(standardRateValues, fiscalCosts, calendar, work.toTimeUnits().copy(), timeUnits);
        return result;
    }

    protected final Decimal calculateOvertimeCost(
            Rate resource,
            Calendar calendar,
            DateTicks start,
            Duration work,
            IGenericDictionary<DateTicks, Decimal> fiscalCosts,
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

        if (fiscalCosts == null || fiscalCosts.size() == 0)
        {
            Decimal valueToRound = calculateCost(work.Clone(), resource.standardRateValue().copy(), resource.getStandardRateFormat());
            Decimal result = valueToRound;
            return result;
        }

        Decimal result = calculateAssignmentCost(fiscalCosts, calendar, start.copy(), work.toTimeUnits().copy(), timeUnits);
        return result;
    }

    private DateTicks resolveDate(Calendar workingCalendar, DateTicks date)
    {
        return workingCalendar.normalizeDate(date.copy());
    }
}
