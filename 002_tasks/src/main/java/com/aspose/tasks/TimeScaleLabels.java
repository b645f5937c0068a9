/*
 * Formats rate values as text labels in a chosen time unit, and links consecutive rates by date.
 * formatLabel scales a per-hour cost value to minutes, days, weeks, months or years using project
 * settings. It rounds the result to the project's currency digits and joins it with a unit label
 * picked from the project's display options. mergeAdjacentRates walks the rate collection in
 * iteration order and sets each rate's end date from the start of the rate that follows it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

/// Builds display labels

class TimeScaleLabels {
    /**
     * With zero or one rate there is no neighbour to close, so the collection is left unchanged.
     */
    static void mergeAdjacentRates(RateByDateCollection rates) {
        if (rates.size() <= 1) {
            return;
        }

        Rate prevRate = null;

        Iterator iterator = rates.iterator();
        while (iterator.hasNext()) {
            KeyValuePair kv = (KeyValuePair) iterator.next();
            // a rate with a defined start date ends the previous rate at that date
            if (prevRate != null && DateTimeValue.notEqual(((Rate) kv.getValue()).getRatesFromValue(), Rate.minDate)) {
                prevRate.setRatesToValue(((Rate) kv.getValue()).getRatesFromValue().copy());
            }

            prevRate = (Rate) kv.getValue();
        }
    }

    /**
     * Each label helper maps the project's display option for that unit to one of three strings;
     * any option value outside the listed cases gets the default string.
     */
    private static String dayLabel(final Project project) {
        switch (project.getDisplayOptions().getDayLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    private static String hourLabel(final Project project) {
        switch (project.getDisplayOptions().getHourLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    private static String minuteLabel(final Project project) {
        switch (project.getDisplayOptions().getMinuteLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    private static String monthLabel(final Project project) {
        switch (project.getDisplayOptions().getMonthLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Type 0 divides by 60, so a value of 120 becomes 2 with the minute label. Types 2 to 5
     * multiply by the matching project factor; if getMinutesPerDayHours() yields 8, type 2 turns
     * 10 into 80. Any other type, 1 included, keeps the value and uses the hour label.
     */
    static String formatLabel(final Project project, final CostValue value, final int type, final CultureInfo formatProvider) {
        var currencySymbol = project.formatCurrencyDigits(StringDecoder.decode(new byte[]{}));
        CostValue newVal = new CostValue();
        String label;
        switch (type) {
            case 0: {
                CostValue.divide(value, TypeUtil.toDecimal(Integer.valueOf(60), 9)).copyTo(newVal);
                label = minuteLabel(project);
                break;
            }
            case 2: {
                CostValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(project.getMinutesPerDayHours()), 14)).copyTo(newVal);
                label = dayLabel(project);
                break;
            }
            case 3: {
                CostValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(project.getMinutesPerWeekHours()), 14)).copyTo(newVal);
                label = weekLabel(project);
                break;
            }
            case 4: {
                CostValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(project.getDaysPerMonthHours()), 14)).copyTo(newVal);
                label = monthLabel(project);
                break;
            }
            case 5: {
                CostValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(project.getWeeksPerYearHours()), 14)).copyTo(newVal);
                label = yearLabel(project);
                break;
            }
            default: {
                value.copyTo(newVal);
                label = hourLabel(project);
                break;
            }
        }

        // Rounding happens after scaling, so a minute value such as 0.005 with 2 currency digits
        // is rounded as a small figure rather than as the hourly value.
        final int currencyDigits = project.get(Prj.CURRENCY_DIGITS.Clone()).intValue();
        MathHelper.round(newVal.copy(),
                currencyDigits).copyTo(newVal);
        // The formatted amount, a separator string and the unit label are joined in that order.
        return StringUtil.concat(new String[]{newVal.toString(currencySymbol, formatProvider), StringDecoder.decode(new byte[]{}), label});
    }

    static String formatLabel(final Project project, final CostValue value, final int type) {
        // Uses the current culture for number formatting, and passes a copy so that the caller's
        // value is never written to.
        return formatLabel(project, value.copy(), type, CultureInfo.getCurrentCulture());
    }

    private static String weekLabel(final Project project) {
        switch (project.getDisplayOptions().getWeekLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    private static String yearLabel(final Project project) {
        switch (project.getDisplayOptions().getYearLabel()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }
}
