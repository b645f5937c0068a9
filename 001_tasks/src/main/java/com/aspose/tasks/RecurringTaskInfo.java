/*
 * Holds recurrence settings for a task as independent plain fields. Each setter stores its
 * argument unchecked and each getter returns it as stored. Until set, the ints read 0, the
 * booleans false, and the dates, duration and task null. Nothing ties the pattern-specific fields
 * to recurrencePattern, so fields of other patterns keep whatever was set. The date and duration
 * fields hold the caller's own instances, not copies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * The recurrence data of a recurring task, as a file stores it.
 */
public class RecurringTaskInfo {
    /**
     * Shared with the caller that set it, so a later change to that same DateTimeValue instance
     * shows through getStartValue.
     */
    private DateTimeValue startValue;
    /**
     * Set independently of useEndDate and recurrenceEndDate; the class never checks that they
     * agree.
     */
    private DateTimeValue finishValue;
    /**
     * Null until setDuration is called, since the class declares no constructor that assigns it.
     */
    private Duration duration;
    /**
     * Any int is accepted, zero and negative values included.
     */
    private int occurrences;
    /**
     * A plain int with no range check; the pattern fields below are kept whatever its value.
     */
    private int recurrencePattern;
    private boolean useEndDate;
    private boolean dailyUseWorkdays;
    /**
     * Zero until set, meaning no day bit is on.
     */
    private int weeklyDays;
    private boolean monthlyUseOrdinalDay;
    private boolean yearlyUseOrdinalDay;
    /**
     * Each pattern has its own interval field, so switching the pattern does not carry one
     * interval over to another.
     */
    private int dailyRepetitions;
    private int weeklyRepetitions;
    /**
     * The monthly ordinal fields are stored whether or not monthlyUseOrdinalDay is true.
     */
    private int monthlyOrdinalNumber;
    private int monthlyOrdinalDay;
    private int monthlyOrdinalRepetitions;
    /**
     * Not checked against the length of any month; 0 or 31 is stored as given.
     */
    private int monthlyDay;
    private int monthlyRepetitions;
    /**
     * The yearly ordinal fields are stored whether or not yearlyUseOrdinalDay is true.
     */
    private int yearlyOrdinalNumber;
    private int yearlyOrdinalDay;
    private int yearlyOrdinalMonth;
    /**
     * A separate field from finishValue; each has its own setter, so the two can hold different
     * dates.
     */
    private DateTimeValue recurrenceEndDate;
    /**
     * setTask only keeps the reference and does not change the task itself.
     */
    private Task task;

    /**
     * Gets the start of the recurrence range.
     */
    public final DateTimeValue getStartValue() {
        return startValue;
    }

    /**
     * Sets the start of the recurrence range.
     */
    public final void setStartValue(DateTimeValue value) {
        // Stores the caller's instance directly; a later copyTo into that instance changes what
        // getStartValue returns.
        startValue = value;
    }

    /**
     * Gets the finish of the recurrence range.
     */
    public final DateTimeValue getFinishValue() {
        return finishValue;
    }

    /**
     * Sets the finish of the recurrence range.
     */
    public final void setFinishValue(DateTimeValue value) {
        finishValue = value;
    }

    /**
     * Gets the duration of each occurrence.
     */
    public final Duration getDuration() {
        return duration;
    }

    /**
     * Sets the duration of each occurrence.
     */
    public final void setDuration(Duration value) {
        duration = value;
    }

    /**
     * Gets the number of occurrences.
     */
    public final int getOccurrences() {
        return occurrences;
    }

    /**
     * Sets the number of occurrences.
     */
    public final void setOccurrences(int value) {
        occurrences = value;
    }

    /**
     * Gets the recurrence pattern type.
     */
    public final int getRecurrencePattern() {
        return recurrencePattern;
    }

    /**
     * Sets the recurrence pattern type.
     */
    public final void setRecurrencePattern(int value) {
        recurrencePattern = value;
    }

    /**
     * Gets whether the range ends by the finish date.
     */
    public final boolean getUseEndDate() {
        return useEndDate;
    }

    /**
     * Sets whether the range ends by the finish date.
     */
    public final void setUseEndDate(boolean value) {
        useEndDate = value;
    }

    /**
     * Gets whether a daily pattern recurs on workdays only.
     */
    public final boolean getDailyUseWorkdays() {
        return dailyUseWorkdays;
    }

    /**
     * Sets whether a daily pattern recurs on workdays only.
     */
    public final void setDailyUseWorkdays(boolean value) {
        dailyUseWorkdays = value;
    }

    /**
     * Gets the week days of a weekly pattern, one bit a day.
     */
    public final int getWeeklyDays() {
        return weeklyDays;
    }

    /**
     * Sets the week days of a weekly pattern, one bit a day.
     */
    public final void setWeeklyDays(int value) {
        weeklyDays = value;
    }

    /**
     * Gets whether a monthly pattern uses an ordinal day.
     */
    public final boolean getMonthlyUseOrdinalDay() {
        return monthlyUseOrdinalDay;
    }

    /**
     * Sets whether a monthly pattern uses an ordinal day.
     */
    public final void setMonthlyUseOrdinalDay(boolean value) {
        monthlyUseOrdinalDay = value;
    }

    /**
     * Gets whether a yearly pattern uses an ordinal day.
     */
    public final boolean getYearlyUseOrdinalDay() {
        return yearlyUseOrdinalDay;
    }

    /**
     * Sets whether a yearly pattern uses an ordinal day.
     */
    public final void setYearlyUseOrdinalDay(boolean value) {
        yearlyUseOrdinalDay = value;
    }

    /**
     * Gets the interval of a daily pattern.
     */
    public final int getDailyRepetitions() {
        return dailyRepetitions;
    }

    /**
     * Sets the interval of a daily pattern.
     */
    public final void setDailyRepetitions(int value) {
        dailyRepetitions = value;
    }

    /**
     * Gets the interval of a weekly pattern.
     */
    public final int getWeeklyRepetitions() {
        return weeklyRepetitions;
    }

    /**
     * Sets the interval of a weekly pattern.
     */
    public final void setWeeklyRepetitions(int value) {
        weeklyRepetitions = value;
    }

    /**
     * Gets the ordinal position of a monthly pattern.
     */
    public final int getMonthlyOrdinalNumber() {
        return monthlyOrdinalNumber;
    }

    /**
     * Sets the ordinal position of a monthly pattern.
     */
    public final void setMonthlyOrdinalNumber(int value) {
        monthlyOrdinalNumber = value;
    }

    /**
     * Gets the week day of a monthly ordinal pattern.
     */
    public final int getMonthlyOrdinalDay() {
        return monthlyOrdinalDay;
    }

    /**
     * Sets the week day of a monthly ordinal pattern.
     */
    public final void setMonthlyOrdinalDay(int value) {
        monthlyOrdinalDay = value;
    }

    /**
     * Gets the interval of a monthly ordinal pattern.
     */
    public final int getMonthlyOrdinalRepetitions() {
        return monthlyOrdinalRepetitions;
    }

    /**
     * Sets the interval of a monthly ordinal pattern.
     */
    public final void setMonthlyOrdinalRepetitions(int value) {
        monthlyOrdinalRepetitions = value;
    }

    /**
     * Gets the day of a monthly pattern.
     */
    public final int getMonthlyDay() {
        return monthlyDay;
    }

    /**
     * Sets the day of a monthly pattern.
     */
    public final void setMonthlyDay(int value) {
        monthlyDay = value;
    }

    /**
     * Gets the interval of a monthly pattern.
     */
    public final int getMonthlyRepetitions() {
        return monthlyRepetitions;
    }

    /**
     * Sets the interval of a monthly pattern.
     */
    public final void setMonthlyRepetitions(int value) {
        monthlyRepetitions = value;
    }

    /**
     * Gets the ordinal position of a yearly pattern.
     */
    public final int getYearlyOrdinalNumber() {
        return yearlyOrdinalNumber;
    }

    /**
     * Sets the ordinal position of a yearly pattern.
     */
    public final void setYearlyOrdinalNumber(int value) {
        yearlyOrdinalNumber = value;
    }

    /**
     * Gets the week day of a yearly ordinal pattern.
     */
    public final int getYearlyOrdinalDay() {
        return yearlyOrdinalDay;
    }

    /**
     * Sets the week day of a yearly ordinal pattern.
     */
    public final void setYearlyOrdinalDay(int value) {
        yearlyOrdinalDay = value;
    }

    /**
     * Gets the month of a yearly ordinal pattern.
     */
    public final int getYearlyOrdinalMonth() {
        return yearlyOrdinalMonth;
    }

    /**
     * Sets the month of a yearly ordinal pattern.
     */
    public final void setYearlyOrdinalMonth(int value) {
        yearlyOrdinalMonth = value;
    }

    /**
     * Gets the date stored after the pattern fields.
     */
    public final DateTimeValue getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    /**
     * Sets the date stored after the pattern fields.
     */
    public final void setRecurrenceEndDate(DateTimeValue value) {
        recurrenceEndDate = value;
    }

    /**
     * Sets the recurring task.
     */
    public final void setTask(Task value) {
        task = value;
    }
}
