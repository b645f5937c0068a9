/*
 * Steps dates forward by timescale tier units and snaps them back to the start of a tier period,
 * using the project's week-start day for weekly tiers. addTierUnits and addTierCount advance a
 * date by a given count or by the tier's own count, and truncateToTier rounds down. The static
 * start-of helpers serve truncateToTier, while advanceWeeks serves weekly advancing. Unit codes 0
 * to 8 pick the period, and any other code falls back to one day or no change.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class TimescaleCalculator {
    private final Project project;

    public TimescaleCalculator(Project project) {
        this.project = project;
    }

    private static boolean isLastInPeriod(int days, int itemCount) {
        return days == itemCount - 1;
    }

    /**
     * Walks forward one to seven days and stops at the first day whose day-of-week is one less
     * than the week-start day, then adds seven days for each unit beyond the first. If no day
     * matches, the walk ends seven days on.
     */
    private DateTimeValue advanceWeeks(DateTimeValue date, int tier) {
        int weekStartDay = project.get(Prj.WEEK_START_DAY.Clone()).intValue();
        DateTimeValue match = date.copy();

        for (int i = 1; i <= 7; ++i) {
            date.addDays((double) i).copyInto(match);
            if (isLastInPeriod(match.getDayOfWeek(), weekStartDay)) {
                break;
            }
        }

        return match.addDays((double) (7 * (tier - 1)));
    }

    private static DateTimeValue startOfHalfYear(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getMonth() == 1) {
            date.copyInto(result);
            return result;
        } else {
            // Time of day is kept; for example, month 9 gives (8 / 6) * 6 + 1 = 7, July 1.
            return new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 6 * 6 + 1, 1, date.getHour(), date.getMinute(),
                date.getSecond());
        }
    }

    private static DateTimeValue startOfMonth(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getDay() == 1) {
            date.copyInto(result);
            return result;
        } else {
            DateTimeValue temp =
                new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
            return temp;
        }
    }

    private static DateTimeValue startOfDecade(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getDay() == 1) {
            date.copyInto(result);
            return result;
        } else {
            int day;
            // Snaps to the 1st, 11th or 21st, so day 15 becomes the 11th.
            if (date.getDay() < 11) {
                day = 1;
            } else if (date.getDay() < 21) {
                day = 11;
            } else {
                day = 21;
            }

            return new DateTimeValue(date.getYear(), date.getMonth(), day, date.getHour(), date.getMinute(), date.getSecond());
        }
    }

    private DateTimeValue startOfWeek(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (project.get(Prj.WEEK_START_DAY.Clone()).intValue() == 0) {
            date.copyInto(result);
            return result;
        } else {
            // Steps back a day at a time, changing the passed date itself, until the week-start
            // day is reached; truncateToTier therefore passes a copy.
            while (WeekDay.castToDayType(date.getDayOfWeek()) != project.get(Prj.WEEK_START_DAY.Clone())
                .intValue()) {
                date.addDays(-1.0).copyInto(date);
            }

            date.copyInto(result);
            return result;
        }
    }

    private static DateTimeValue startOfYear(DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        if (date.getMonth() == 1) {
            date.copyInto(result);
            return result;
        } else {
            return new DateTimeValue(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
        }
    }

    final DateTimeValue addTierUnits(TimescaleTier tier, DateTimeValue date, int units) {
        DateTimeValue result = new DateTimeValue();

        switch (tier.getUnit()) {
            case 0:
                date.addMinutes((double) units).copyInto(result);
                break;
            case 1:
                date.addHours((double) units).copyInto(result);
                break;
            case 2:
                date.addDays((double) units).copyInto(result);
                break;
            case 3:
                advanceWeeks(date.copy(), units).copyInto(result);
                break;
            case 4:
                date.copyInto(result);

                // Each unit moves to the next 1st, 11th or 21st; for example, March 25 with two
                // units becomes April 1, then April 11.
                for (int i = 0; i < units; ++i) {
                    int newDay;
                    if (result.getDay() < 11) {
                        newDay = 11;
                    } else {
                        newDay = result.getDay() < 21 ? 21 : 1;
                    }

                    result = new DateTimeValue(result.getYear(), result.getMonth(), newDay, result.getHour(), result.getMinute(),
                        result.getSecond());
                    if (newDay == 1) {
                        result.addMonths(1).copyInto(result);
                    }
                }
                break;
            case 5:
                // Snaps to the 1st before adding months, so May 15 plus two units gives July 1.
                result = new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
                result.addMonths(units).copyInto(result);
                break;
            case 6:
                // Snaps to the quarter's first month: May gives (4 / 3) * 3 + 1 = 4, April 1, and
                // one unit then yields July 1.
                result = new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 3 * 3 + 1, 1, date.getHour(),
                    date.getMinute(), date.getSecond());
                result.addMonths(3 * units).copyInto(result);
                break;
            case 7:
                // Half-year and year units add months without snapping to a period start.
                result = date.addMonths(6 * units);
                break;
            case 8:
                result = date.addMonths(12 * units);
                break;
            default:
                date.addDays(1.0).copyInto(result);
        }

        return result;
    }

    final DateTimeValue addTierCount(TimescaleTier tier, DateTimeValue date) {
        // Advances by the tier's own count, working on a copy of the date.
        return addTierUnits(tier, date.copy(), tier.getCount());
    }

    final DateTimeValue truncateToTier(TimescaleTier tier, DateTimeValue date) {
        DateTimeValue result = new DateTimeValue();
        // Units 0 to 2 and unknown codes return an unchanged copy, while weekly to yearly units
        // round down to their period start.
        switch (tier.getUnit()) {
            case 3:
                startOfWeek(date.copy()).copyInto(result);
                return result;
            case 4:
                startOfDecade(date.copy()).copyInto(result);
                return result;
            case 5:
                startOfMonth(date.copy()).copyInto(result);
                return result;
            case 6:
                result = new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 3 * 3 + 1, 1, date.getHour(),
                    date.getMinute(), date.getSecond());
                return result;
            case 7:
                startOfHalfYear(date.copy()).copyInto(result);
                return result;
            case 8:
                startOfYear(date.copy()).copyInto(result);
                return result;
            default:
                date.copyInto(result);
                return result;
        }
    }
}
