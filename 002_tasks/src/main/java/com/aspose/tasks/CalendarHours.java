/*
 * Holds the hour totals read for one calendar and turns them into the whole minute and day counts
 * the project stores; every value is 0.0 until its setter is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class CalendarHours {
    private int uid;
    private double hoursPerDay;
    private double hoursPerMonth;
    private double hoursPerWeek;
    private double workHours;

    // Counts a partial day at the end of the month as a whole day.
    final int getDaysPerMonth() {
        // Hours per month over hours per day gives the day count; with 160 and 8 that is 20, and
        // the remainder of 0 adds nothing.
        int daysPerMonth = TypeUtil.toInt(Double.valueOf(getHoursPerMonth() / getHoursPerDay()), 14);
        // With hoursPerDay at 0.0 the remainder is NaN, which fails this test, so no day is added.
        if (getHoursPerMonth() % getHoursPerDay() > 0.0) {
            daysPerMonth++;
        }
        return daysPerMonth;
    }


    final int getUid() {
        return uid;
    }

    final void setUid(int value) {
        uid = value;
    }

    final double getHoursPerDay() {
        return hoursPerDay;
    }

    final void setHoursPerDay(double value) {
        hoursPerDay = value;
    }

    final double getHoursPerMonth() {
        return hoursPerMonth;
    }

    final void setHoursPerMonth(double value) {
        hoursPerMonth = value;
    }

    final double getHoursPerWeek() {
        return hoursPerWeek;
    }

    final void setHoursPerWeek(double value) {
        hoursPerWeek = value;
    }


    final void setWorkHours(double value) {
        workHours = value;
    }

    /**
     * The hours become an int before the multiply, so a fraction of an hour never reaches the
     * result; 8.0 gives 480.
     */
    final int getMinutesPerDay() {
        return TypeUtil.toInt(Double.valueOf(getHoursPerDay()), 14)
                * 60;
    }

    final int getMinutesPerWeek() {
        return TypeUtil.toInt(Double.valueOf(getHoursPerWeek()), 14)
                * 60;
    }
}
