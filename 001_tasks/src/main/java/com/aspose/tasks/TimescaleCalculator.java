/*
 * Date arithmetic for timescale tiers, keyed by the tier's unit code 0 to 8. advance moves a date
 * forward by count units of minutes, hours, days, weeks, thirds of a month, months, quarters,
 * half-years or years. truncateToUnit snaps a date back to the start of its period. The week steps
 * read the project's WEEK_START_DAY on every call, and the helpers keep the time of day when they
 * rebuild a date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class TimescaleCalculator {
    private final Project project;

    public TimescaleCalculator(Project project) {
        this.project = project;
    }

    /**
     * Compares the raw day numbers: with a start day of 2, the week ends on day 1.
     */
    private static boolean isLastDayOfWeek(int dayOfWeek, int weekStartDay) {
        return dayOfWeek == weekStartDay - 1;
    }

    /**
     * Finds the first end-of-week day 1 to 7 days after date, then adds 7 × (set − 1) days; set 1
     * gives the end of the current week, set 3 the end two weeks later. If no day matches, temp
     * stays at date plus 7.
     */
    private DateTimeValue shiftToWeek(DateTimeValue date, int set) {
        int weekStartDay = this.project.get(Prj.WEEK_START_DAY.Clone()).intValue();
        DateTimeValue temp = date.copy();
        // Starting at 1 moves a date that is already a week's last day to the end of the next
        // week.
        for (int i = 1; i <= 7; i++) {
            date.addDays((double) i).copyTo(temp);
            if (isLastDayOfWeek(temp.getDayOfWeek(), weekStartDay)) {
                break;
            }
        }
        DateTimeValue result = temp.addDays((double) (7 * (set - 1)));
        return result;
    }

    /**
     * January is returned unchanged, including its day. Other months snap to month 1 or 7 on day
     * 1; for month 9, ((9 − 1) / 6) × 6 + 1 = 7.
     */
    private static DateTimeValue halfYearStart(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getMonth() == 1) {
            date.copyTo(result);
            return result;
        }
        result = new DateTimeValue(date.getYear(), (((date.getMonth() - 1) / 6) * 6) + 1, 1, date.getHour(),
                date.getMinute(), date.getSecond());
        return result;
    }

    /**
     * Day 1 is returned unchanged; otherwise the date moves to day 1 of the same month and keeps
     * its time.
     */
    private static DateTimeValue monthStart(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getDay() == 1) {
            date.copyTo(result);
            return result;
        }
        result = new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(),
                date.getSecond());
        return result;
    }

    /**
     * Days 1–10 map to 1, days 11–20 to 11, and day 21 onward to 21; day 25 becomes 21.
     */
    private static DateTimeValue tenDayPeriodStart(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getDay() == 1) {
            date.copyTo(result);
            return result;
        }
        int day;
        if (date.getDay() < 11) {
            day = 1;
        } else if (date.getDay() < 21) {
            day = 11;
        } else {
            day = 21;
        }
        result = new DateTimeValue(date.getYear(), date.getMonth(), day, date.getHour(), date.getMinute(),
                date.getSecond());
        return result;
    }

    /**
     * A WEEK_START_DAY of 0 returns the date as is. Otherwise the date steps back one day at a
     * time until its day, converted by WeekDay.castToDayType, equals the start day.
     */
    private DateTimeValue findWeekStart(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (this.project.get(Prj.WEEK_START_DAY.Clone()).intValue() == 0) {
            date.copyTo(result);
            return result;
        }
        while (WeekDay.castToDayType(date.getDayOfWeek()) != this.project.get(Prj.WEEK_START_DAY.Clone()).intValue()) {
            // This changes the argument in place, which is why the caller passes a copy.
            date.addDays(-1.0).copyTo(date);
        }
        date.copyTo(result);
        return result;
    }

    /**
     * January dates are kept as is; other months become January 1 with the same time.
     */
    private static DateTimeValue yearStart(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getMonth() == 1) {
            date.copyTo(result);
            return result;
        }
        result = new DateTimeValue(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
        return result;
    }

    final DateTimeValue advance(TimescaleTier tier, DateTimeValue from, int count) {
        DateTimeValue result = new DateTimeValue();
        switch (tier.getUnit()) {
            case 0:
                from.addMinutes((double) count).copyTo(result);
                break;
            case 1:
                from.addHours((double) count).copyTo(result);
                break;
            case 2:
                from.addDays((double) count).copyTo(result);
                break;
            case 3:
                // count is the number of week ends to move through, as described in shiftToWeek.
                shiftToWeek(from.copy(), count).copyTo(result);
                break;
            case 4:
                // thirds of a month start on days 1, 11 and 21
                from.copyTo(result);
                // Each step goes to the next third: from Jan 5, count 2 gives Jan 11, then Jan 21;
                // from Jan 25 one step sets day 1 and then adds a month, giving Feb 1.
                for (int i = 0; i < count; i++) {
                    int day;
                    if (result.getDay() < 11) {
                        day = 11;
                    } else if (result.getDay() < 21) {
                        day = 21;
                    } else {
                        day = 1;
                    }
                    result = new DateTimeValue(result.getYear(), result.getMonth(), day, result.getHour(),
                            result.getMinute(), result.getSecond());
                    if (day == 1) {
                        result.addMonths(1).copyTo(result);
                    }
                }
                break;
            case 5:
                // Snaps to day 1 first, then adds count months: Mar 15 with count 2 becomes May 1.
                result = new DateTimeValue(from.getYear(), from.getMonth(), 1, from.getHour(), from.getMinute(),
                        from.getSecond());
                result.addMonths(count).copyTo(result);
                break;
            case 6:
                // Snaps to the quarter's first month, then adds 3 × count months: Aug 10 with
                // count 1 becomes Jul 1, then Oct 1.
                result = new DateTimeValue(from.getYear(), (((from.getMonth() - 1) / 3) * 3) + 1, 1,
                        from.getHour(), from.getMinute(), from.getSecond());
                result.addMonths(3 * count).copyTo(result);
                break;
            case 7:
                // Half-year and year units add a fixed 6 or 12 months from from, without using
                // count or snapping to a period start.
                result = from.addMonths(6);
                break;
            case 8:
                result = from.addMonths(12);
                break;
            default:
                // Unknown unit codes advance by one day.
                from.addDays(1.0).copyTo(result);
                break;
        }
        return result;
    }

    final DateTimeValue truncateToUnit(TimescaleTier tier, DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        // Units 0 to 2 and unknown codes fall to the default, which returns the date unchanged.
        switch (tier.getUnit()) {
            case 3:
                findWeekStart(date.copy()).copyTo(result);
                break;
            case 4:
                tenDayPeriodStart(date.copy()).copyTo(result);
                break;
            case 5:
                monthStart(date.copy()).copyTo(result);
                break;
            case 6:
                // Quarter start: month 8 gives ((8 − 1) / 3) × 3 + 1 = 7, on day 1 with the same
                // time.
                result =
                        new DateTimeValue(date.getYear(), (((date.getMonth() - 1) / 3) * 3) + 1, 1, date.getHour(),
                        date.getMinute(), date.getSecond());
                break;
            case 7:
                halfYearStart(date.copy()).copyTo(result);
                break;
            case 8:
                yearStart(date.copy()).copyTo(result);
                break;
            default:
                date.copyTo(result);
                break;
        }
        return result;
    }
}
