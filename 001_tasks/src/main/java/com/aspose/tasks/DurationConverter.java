/*
 * Converts between a ValueAccumulator duration and a number in a unit chosen by a byte code.
 * convert reads minutes, hours or days from the accumulator, or divides minutes by the project's
 * per-day, per-week or per-month settings, and rounds the result to two decimals. The static
 * fromValue goes the other way: it scales a number into an accumulator using the same kind of
 * project settings. Both methods switch on mostly the same groups of codes, so a code handled in
 * one usually needs a matching case in the other.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class DurationConverter {
    /**
     * Supplies the minutes-per-day, minutes-per-week and days-per-month settings that the
     * working-time conversions divide by.
     */
    private final Project project;

    public DurationConverter(Project project) {
        this.project = project;
    }

    /**
     * Divides total minutes by the project's minutes per day and rounds to two decimals, so 1,200
     * minutes at 480 per day give 2.5.
     */
    private double toDays(ValueAccumulator acc) {
        return MathHelper.round(acc.getTotalMinutes() / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue(), 2);
    }

    public final double convert(ValueAccumulator acc, byte unit) {
        double value;
        // Codes 7/20 and 9/22 divide calendar days by fixed values of 7 and 30, while 6/19 and
        // 8/21 divide by the project's working-time settings instead.
        switch (unit) {
            case 0:
            case 1:
            case 13:
            case 14:
                value = acc.getTotalMinutes();
                break;
            case 2:
            case 3:
            case 15:
            case 16:
                value = acc.getTotalHours();
                break;
            case 5:
            case 18:
                value = acc.getTotalDays();
                break;
            case 6:
            case 19:
                value = this.toWeeks(acc.copy());
                break;
            case 7:
            case 20:
                value = acc.getTotalDays() / 7.0D;
                break;
            case 8:
            case 21:
                value = this.toMonths(acc.copy());
                break;
            case 9:
            case 22:
                value = acc.getTotalDays() / 30.0D;
                break;
            // Takes the month figure and divides it by 12, so 24 months give 2.0.
            case 25:
                value = this.toMonths(acc.copy()) / 12.0D;
                break;
            // Every other code, including -1 and 12, falls back to working days through toDays.
            default:
                value = this.toDays(acc.copy());
                break;
        }

        // The helper results are already rounded, so this second rounding matters for the minute,
        // hour, fixed-divisor and unit 25 cases; for example, 10 days under code 7 give 1.4285…
        // and return 1.43.
        return MathHelper.round(value, 2);
    }

    /**
     * Divides by minutes per day and then by days per month, both read as ints, so 9,600 minutes
     * at 480 per day and 20 days per month give 1.0.
     */
    private double toMonths(ValueAccumulator acc) {
        return MathHelper.round(acc.getTotalMinutes() / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue()
                / project.get(Prj.DAYS_PER_MONTH.Clone()).intValue(), 2);
    }

    public static ValueAccumulator fromValue(Project project, double value, byte unit) {
        // NaN and both infinities give ValueAccumulator.ZERO instead of an accumulator built from
        // a non-finite number.
        if (DoubleUtils.isNaN(value)) {
            return ValueAccumulator.ZERO;
        } else if (DoubleUtils.isInfinity(value)) {
            return ValueAccumulator.ZERO;
        } else {
            ValueAccumulator result = new ValueAccumulator();
            switch (unit) {
                // Codes -1 and 12 always give zero, whatever the value, whereas convert treats
                // them as working days.
                case -1:
                case 12:
                    ValueAccumulator.ZERO.copyTo(result);
                    break;
                case 0:
                case 1:
                case 13:
                case 14:
                    ValueAccumulator.fromMinutes(value).copyTo(result);
                    break;
                case 2:
                case 3:
                case 15:
                case 16:
                    ValueAccumulator.fromHours(value).copyTo(result);
                    break;
                case 5:
                case 18:
                    ValueAccumulator.fromDays(value).copyTo(result);
                    break;
                // Weeks are scaled by the project's minutes per week, so 1.5 weeks at 2,400
                // minutes per week become 3,600 minutes.
                case 6:
                case 19:
                    ValueAccumulator.fromMinutes(value * project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue()).copyTo(result);
                    break;
                case 7:
                case 20:
                    ValueAccumulator.fromDays(value * 7.0D).copyTo(result);
                    break;
                case 8:
                case 21:
                    // As in the unit 25 and default cases, the project getter's result is
                    // multiplied by 60 before the value becomes minutes, so 2 with a getter result
                    // of 160 gives 19,200 minutes.
                    ValueAccumulator.fromMinutes(value * project.getDaysPerMonthHours() * 60.0D).copyTo(result);
                    break;
                case 9:
                case 22:
                    ValueAccumulator.fromDays(value * 30.0D).copyTo(result);
                    break;
                case 25:
                    ValueAccumulator.fromMinutes(value * project.getWeeksPerYearHours() * 60.0D).copyTo(result);
                    break;
                default:
                    ValueAccumulator.fromMinutes(value * project.getMinutesPerDayHours() * 60.0D).copyTo(result);
                    break;
            }

            return CollectionUtil.truncateRate(result.copy());
        }
    }

    /**
     * Works like toDays but uses minutes per week, so 4,800 minutes at 2,400 per week give 2.0.
     */
    private double toWeeks(ValueAccumulator acc) {
        return MathHelper.round(acc.getTotalMinutes() / project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue(), 2);
    }
}
