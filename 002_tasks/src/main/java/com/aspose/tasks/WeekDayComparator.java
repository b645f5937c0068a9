package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

/// <summary>
/// Compares two WeekDay objects.
/// Days of day type 0 are compared first by WeekDay.getFirstSortKey(), then in case of equality -- by WeekDay.getSecondSortKey().
/// If all of those compare equal, then WeekDay.getDayWorking() is used to break tie.
/// Days of day type 0 are ordered after all other days, which are ordered by day type.
/// </summary>
final class WeekDayComparator implements Comparator {
    public final int compareWeekDays(WeekDay x, WeekDay y) {
        if (x == null && y == null) {
            return 0;
        }

        if (x == null) {
            return -1;
        }

        if (y == null) {
            return 1;
        }

        // only compare sort keys when both days have day type 0
        if (x.getDayType() == 0 && y.getDayType() == 0) {
            // comparing by WeekDay.getFirstSortKey()
            int result = x.getFromDateValue().compareTo(y.getFromDateValue().copy());
            if (result != 0) {
                return result;
            }

            // comparing by WeekDay.getSecondSortKey()
            result = x.getToDateValue().compareTo(y.getToDateValue().copy());
            if (result != 0) {
                return result;
            }

            // If everything compared equal, comparing WeekDay.getDayWorking().
            return Boolean.compare(x.getDayWorking(), y.getDayWorking());
        } else if (x.getDayType() == 0) {
            return 1;
        } else if (y.getDayType() == 0) {
            return -1;
        }

        // Other days are ordered by day type.
        return IntParser.compare(x.getDayType(), y.getDayType());
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareWeekDays((WeekDay) obj1, (WeekDay) obj2);
    }
}
