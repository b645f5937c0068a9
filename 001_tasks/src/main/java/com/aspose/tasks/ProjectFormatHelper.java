/*
 * Formats a cost rate as text made of a currency amount and a time-unit label, and adjusts the
 * date ranges in a rate collection. formatValue scales the rate to the chosen unit using the
 * project's conversion factors and rounds it to the project's currency digits. It then appends a
 * label chosen by one of the private label methods from the project's display options. Each label
 * method maps two option values to their own strings and sends every other value to a fallback
 * string.
 */
package com.aspose.tasks;

import java.util.Date;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Class for formatting values
 */
class ProjectFormatHelper {
    /**
     * Copies the from-date of each rate into the to-date of the preceding rate.
     *
     * @param rates
     *          Collection of rates
     */
    static void mergeEqualRates(RateByDateCollection rates) {
        // With zero or one rate there is no following rate to take a date from, so nothing
        // changes.
        if (rates.size() <= 1) {
            return;
        }
        Rate lastRate = null;
        for (KeyValuePair<Date, Rate> pair2 : rates) {
            // A rate whose from-date is Rate.minDate is not copied into its predecessor but still
            // becomes lastRate. For example, with from-dates D1, minDate and D3, the first rate
            // keeps its to-date, the second gets D3 and the third keeps its own.
            if (lastRate != null && DateTimeValue.notEqual(pair2.getValue().getRatesFromValue(), Rate.minDate)) {
                lastRate.setRatesToValue(pair2.getValue().getRatesFromValue().copy());
            }
            lastRate = pair2.getValue();
        }
    }

    /**
     * Options 0 and 1 select their own strings; any other value falls through to the default
     * string.
     */
    private static String dayLabel(Project project) {
        switch (project.getDisplayOptions().getDayLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 1: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Here the second listed option is 2, not 1, so a value of 1 takes the default string.
     */
    private static String hourLabel(Project project) {
        switch (project.getDisplayOptions().getHourLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 2: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

    private static String minuteLabel(Project project) {
        switch (project.getDisplayOptions().getMinuteLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 1: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

    private static String monthLabel(Project project) {
        switch (project.getDisplayOptions().getMonthLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 1: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Type 0 divides by 60, types 2 through 5 multiply by a project factor, and any other type,
     * including 1, keeps the value and uses the hour label. For example, 120 with type 0 becomes 2
     * before rounding, and with a factor of 8, type 2 turns 10 into 80.
     */
    static String formatValue(Project project, CostValue value, int type, CultureInfo format) {
        String suffix = project.formatCurrencyDigits(StringDecoder.decode(new byte[]{}));
        CostValue ctemp = new CostValue();
        String timeLabel;
        switch (type) {
            case 0: {
                CostValue.divide(value, TypeUtil.toDecimal(60, 9)).copyTo(ctemp);
                timeLabel = minuteLabel(project);
                break;
            }
            case 2: {
                CostValue.multiply(value, TypeUtil.toDecimal(project.getMinutesPerDayHours(), 14)).copyTo(ctemp);
                timeLabel = dayLabel(project);
                break;
            }
            case 3: {
                CostValue.multiply(value, TypeUtil.toDecimal(project.getMinutesPerWeekHours(), 14)).copyTo(ctemp);
                timeLabel = weekLabel(project);
                break;
            }
            case 4: {
                CostValue.multiply(value, TypeUtil.toDecimal(project.getDaysPerMonthHours(), 14)).copyTo(ctemp);
                timeLabel = monthLabel(project);
                break;
            }
            case 5: {
                CostValue.multiply(value, TypeUtil.toDecimal(project.getWeeksPerYearHours(), 14)).copyTo(ctemp);
                timeLabel = yearLabel(project);
                break;
            }
            default: {
                value.copyTo(ctemp);
                timeLabel = hourLabel(project);
                break;
            }
        }
        // Rounding comes after the scaling, so the scaled result is what gets rounded. For
        // example, 100 with type 0 becomes 1.666…, which rounds to 1.67 at two currency digits.
        MathHelper.round(ctemp.copy(), project.get(Prj.CURRENCY_DIGITS.Clone())).copyTo(ctemp);
        // The result is the formatted amount, a separator string, then the unit label.
        return StringUtil.concat(new String[] {
                ctemp.toString(suffix, format),
                StringDecoder.decode(new byte[]{}),
                timeLabel
        });
    }

    /**
     * Passes a copy of value and the current culture to the four-argument overload.
     */
    static String formatValue(Project project, CostValue value, int type) {
        return formatValue(project, value.copy(), type, CultureInfo.getCurrentCulture());
    }

    /**
     * Follows the same pattern as dayLabel: options 0 and 1 have their own strings, and any other
     * value takes the default.
     */
    private static String weekLabel(Project project) {
        switch (project.getDisplayOptions().getWeekLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 1: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

    private static String yearLabel(Project project) {
        switch (project.getDisplayOptions().getYearLabel()) {
            case 0: {
                return StringDecoder.decode(new byte[]{});
            }
            case 1: {
                return StringDecoder.decode(new byte[]{});
            }
        }
        return StringDecoder.decode(new byte[]{});
    }

}
