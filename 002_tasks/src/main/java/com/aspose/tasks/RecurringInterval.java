/*
 * A plain settings holder: every setter stores its value as given and every getter returns it,
 * with no checks. Which group of fields applies depends on interval. The daily, weekly and monthly
 * values are kept independently, so changing interval clears none of them. The two monthly modes
 * are separate booleans, each with its own month count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * The recurring intervals at which progress lines are displayed in a Gantt chart: daily, weekly or monthly.
 */
public class RecurringInterval {
    /**
     * Like every int field here, 0 until set. No range is enforced.
     */
    private int interval;
    private int dailyDayNumber;
    private boolean dailyWorkday;
    private int weeklyWeekNumber;
    /**
     * Created with the object and never replaced, since no setter exists. getWeeklyDayList returns
     * this same list, so callers change the days by editing it in place.
     */
    private final ItemList<Integer> weeklyDayList = new ItemList<Integer>();
    /**
     * Paired with monthlyDayMonthNumber and monthlyDayDayNumber, which hold the settings of this
     * mode.
     */
    private boolean monthlyDay;
    private int monthlyDayMonthNumber;
    private int monthlyDayDayNumber;
    /**
     * Paired with monthlyFirstLastDay and monthlyFirstLastMonthNumber, which hold the settings of
     * this mode.
     */
    private boolean monthlyFirstLast;
    private int monthlyFirstLastDay;
    private int monthlyFirstLastMonthNumber;

    /**
     * Gets the kind of interval (daily, weekly or monthly).
     */
    public final int getInterval() {
        return interval;
    }

    /**
     * Sets the kind of interval (daily, weekly or monthly).
     */
    public final void setInterval(int value) {
        interval = value;
    }

    /**
     * Gets the number of days between progress lines of a daily interval.
     */
    public final int getDailyDayNumber() {
        return dailyDayNumber;
    }

    /**
     * Sets the number of days between progress lines of a daily interval.
     */
    public final void setDailyDayNumber(int value) {
        // Stored as given, so zero or negative counts are kept as they are.
        dailyDayNumber = value;
    }

    /**
     * Gets whether a daily interval counts working days only.
     */
    public final boolean getDailyWorkday() {
        return dailyWorkday;
    }

    /**
     * Sets whether a daily interval counts working days only.
     */
    public final void setDailyWorkday(boolean value) {
        dailyWorkday = value;
    }

    /**
     * Gets the number of weeks between progress lines of a weekly interval.
     */
    public final int getWeeklyWeekNumber() {
        return weeklyWeekNumber;
    }

    /**
     * Sets the number of weeks between progress lines of a weekly interval.
     */
    public final void setWeeklyWeekNumber(int value) {
        weeklyWeekNumber = value;
    }

    /**
     * Gets the days of the week (1 is Sunday) on which a weekly interval shows progress lines.
     */
    public final ItemList<Integer> getWeeklyDayList() {
        return weeklyDayList;
    }

    /**
     * Gets whether a monthly interval falls on a day number of the month.
     */
    public final boolean getMonthlyDay() {
        return monthlyDay;
    }

    /**
     * Sets whether a monthly interval falls on a day number of the month.
     */
    public final void setMonthlyDay(boolean value) {
        monthlyDay = value;
    }

    /**
     * Gets the number of months between progress lines when the interval falls on a day number of the month.
     */
    public final int getMonthlyDayMonthNumber() {
        return monthlyDayMonthNumber;
    }

    /**
     * Sets the number of months between progress lines when the interval falls on a day number of the month.
     */
    public final void setMonthlyDayMonthNumber(int value) {
        // Independent of monthlyFirstLastMonthNumber. Each monthly mode keeps its own count.
        monthlyDayMonthNumber = value;
    }

    /**
     * Gets the day number of the month of a monthly interval.
     */
    public final int getMonthlyDayDayNumber() {
        return monthlyDayDayNumber;
    }

    /**
     * Sets the day number of the month of a monthly interval.
     */
    public final void setMonthlyDayDayNumber(int value) {
        monthlyDayDayNumber = value;
    }

    /**
     * Gets whether a monthly interval falls on the first or last day of the month.
     */
    public final boolean getMonthlyFirstLast() {
        return monthlyFirstLast;
    }

    /**
     * Sets whether a monthly interval falls on the first or last day of the month.
     */
    public final void setMonthlyFirstLast(boolean value) {
        monthlyFirstLast = value;
    }

    /**
     * Gets which of the first or last day of the month a monthly interval falls on.
     */
    public final int getMonthlyFirstLastDay() {
        return monthlyFirstLastDay;
    }

    /**
     * Sets which of the first or last day of the month a monthly interval falls on.
     */
    public final void setMonthlyFirstLastDay(int value) {
        // Stored as given. No value is matched against a set of allowed days here.
        monthlyFirstLastDay = value;
    }

    /**
     * Gets the number of months between progress lines when the interval falls on the first or last day.
     */
    public final int getMonthlyFirstLastMonthNumber() {
        return monthlyFirstLastMonthNumber;
    }

    /**
     * Sets the number of months between progress lines when the interval falls on the first or last day.
     */
    public final void setMonthlyFirstLastMonthNumber(int value) {
        monthlyFirstLastMonthNumber = value;
    }
}
