package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Date arithmetic for timescale tiers of the given project. It moves a date forward by tier units
 * and snaps it back to a tier boundary.
 */
final class TimescaleBucketing
{
    private final Project project;

    /**
     Initializes a new instance of the TimescaleBucketing class.

     @param project The project.
     */
    public TimescaleBucketing(Project project)
    {
        this.project = project;
    }

    /**
     Determines whether current item is at last index by input parameters.

     @param currentItem The current item.
     @param collectionSize Size of the collection.
     @return {@code true} if last index; otherwise, {@code false}.
     */
    private static boolean isLastIndex(int currentItem, int collectionSize)
    {
        return currentItem == collectionSize - 1;
    }

    /**
     Gets week buckets start dates.

     @param dateTicks The dateTicks.
     @param weeksCount The weeks count.
     @return Start dates of buckets.
     */
    private DateTimeValue getWeekStartDate(DateTimeValue dateTicks, int weeksCount)
    {
        // The search stops on the first day, one to seven days ahead, whose day-of-week number
        // equals weekStartDay minus one. If none matches, end is seven days later.
        int weekStartDay = (int)project.get(Prj.WEEK_START_DAY.Clone());
        DateTimeValue end = dateTicks.copy();
        for (int dayIndex = 1; dayIndex <= 7; dayIndex++)
        {
            dateTicks.addDays((double) dayIndex).copyTo(end);
            if (isLastIndex(end.getDayOfWeek(), weekStartDay))
            {
                break;
            }
        }

        // Each further week adds 7 days: weeksCount 1 adds nothing, and weeksCount 3 adds 14.
        return end.addDays((double) (7 * (weeksCount - 1)));
    }

    /**
     Adds the tier units.

     @param timescaleTier The timescale tier.
     @param start The start.
     @param interval The interval.
     @return The dateTicks.
     */
    final DateTimeValue addTierUnits(TimescaleTier timescaleTier, DateTimeValue start, int interval)
    {
        DateTimeValue end = new DateTimeValue();

        // Units 0 to 2 add minutes, hours and days. Units 5 and 6 snap to a month or quarter start
        // first, and units 7 and 8 add six or twelve calendar months per interval.
        switch (timescaleTier.getUnit())
        {
            case 0:
                start.addMinutes((double) interval).copyTo(end);
                break;
            case 1:
                start.addHours((double) interval).copyTo(end);
                break;
            case 2:
                start.addDays((double) interval).copyTo(end);
                break;
            case 3:
                getWeekStartDate(start.copy(), interval).copyTo(end);
                break;
            // The time of day is kept. From the 5th one step reaches the 11th and two reach the
            // 21st; from the 25th one step reaches the 1st of the next month.
            case 4:
                // thirds of a month start on the 1st, 11th and 21st day
                start.copyTo(end);

                for (int i = 0; i < interval; i++)
                {
                    int day = end.getDay() < 11 ? 11 : end.getDay() < 21 ? 21 : 1;
                    end = new DateTimeValue(end.getYear(), end.getMonth(), day, end.getHour(), end.getMinute(), end.getSecond());
                    if (day == 1)
                    {
                        end.addMonths(1).copyTo(end);
                    }
                }
                break;
            case 5:
                // From March 17 with interval 2 the result is May 1.
                end = new DateTimeValue(start.getYear(), start.getMonth(), 1, start.getHour(), start.getMinute(), start.getSecond());
                end.addMonths(interval).copyTo(end);
                break;
            case 6:
                // Quarter start: month 5 gives (4/3)*3+1 = 4, so April 1, then 3 months are added
                // per interval.
                end = new DateTimeValue(start.getYear(), (start.getMonth() - 1) / 3 * 3 + 1, 1, start.getHour(), start.getMinute(), start.getSecond());
                end.addMonths(3 * interval).copyTo(end);
                break;
            case 7:
                // Six calendar months per interval: interval 2 gives one year.
                start.addMonths(6 * interval).copyTo(end);
                break;
            case 8:
                start.addMonths(12 * interval).copyTo(end);
                break;
            default:
                start.addDays(1.0).copyTo(end);
                break;
        }

        return end;
    }

    /**
     Rounds to tier start.

     @param timescaleTier The timescale tier.
     @param dateTicks The dateTicks.
     @return Rounded DateTicks.
     */
    final DateTimeValue roundToTierStart(TimescaleTier timescaleTier, DateTimeValue dateTicks)
    {
        DateTimeValue rounded = new DateTimeValue();

        switch (timescaleTier.getUnit())
        {
            case 3:
                // Week start day 0 leaves the date as it is.
                if (project.get(Prj.WEEK_START_DAY.Clone()) == 0)
                {
                    dateTicks.copyTo(rounded);
                }
                else
                {
                    while (WeekDay.castToDayType(dateTicks.getDayOfWeek()) != project.get(Prj.WEEK_START_DAY.Clone()))
                    {
                        // This steps dateTicks itself back one day at a time, so the caller's
                        // value is changed too.
                        dateTicks.addDays(-1.0).copyTo(dateTicks);
                    }

                    dateTicks.copyTo(rounded);
                }
                break;
            case 4:
                if (dateTicks.getDay() == 1)
                {
                    dateTicks.copyTo(rounded);
                }
                else
                {
                    // Days 1 to 10 map to the 1st, 11 to 20 to the 11th, and later days to the
                    // 21st. The 15th becomes the 11th.
                    int day = dateTicks.getDay() < 11 ? 1 : dateTicks.getDay() < 21 ? 11 : 21;
                    rounded = new DateTimeValue(dateTicks.getYear(), dateTicks.getMonth(), day, dateTicks.getHour(), dateTicks.getMinute(), dateTicks.getSecond());
                }
                break;
            case 5:
                if (dateTicks.getDay() == 1)
                {
                    dateTicks.copyTo(rounded);
                }
                else
                {
                    rounded = new DateTimeValue(dateTicks.getYear(), dateTicks.getMonth(), 1, dateTicks.getHour(), dateTicks.getMinute(), dateTicks.getSecond());
                }
                break;
            case 6:
                // Month 5 gives April 1, and month 12 gives October 1.
                rounded = new DateTimeValue(dateTicks.getYear(), (dateTicks.getMonth() - 1) / 3 * 3 + 1, 1, dateTicks.getHour(), dateTicks.getMinute(), dateTicks.getSecond());
                break;
            case 7:
                if (dateTicks.getMonth() == 1)
                {
                    dateTicks.copyTo(rounded);
                }
                else
                {
                    // Half-year start: month 8 gives (7/6)*6+1 = 7, so July 1.
                    rounded = new DateTimeValue(dateTicks.getYear(), (dateTicks.getMonth() - 1) / 6 * 6 + 1, 1, dateTicks.getHour(), dateTicks.getMinute(), dateTicks.getSecond());
                }
                break;
            case 8:
                if (dateTicks.getMonth() == 1)
                {
                    dateTicks.copyTo(rounded);
                }
                else
                {
                    rounded = new DateTimeValue(dateTicks.getYear(), 1, 1, dateTicks.getHour(), dateTicks.getMinute(), dateTicks.getSecond());
                }
                break;
            default:
                dateTicks.copyTo(rounded);
                break;
        }

        return rounded;
    }
}
