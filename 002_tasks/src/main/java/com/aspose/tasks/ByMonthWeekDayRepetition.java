package com.aspose.tasks;

/**
 * Represents pattern to repeat task by weekday of Nth month.
 */
public class ByMonthWeekDayRepetition extends MonthlyRepetitionBase {
    public ByMonthWeekDayRepetition() {
        setPosition(1);
    }

    private int position;

    /**
     * Gets number of the position.
     *
     * @return Number of the position.
     */
    public final int getPosition() {
        return this.position;
    }

    /**
     * Sets number of the position.
     *
     * @param value Number of the position.
     */
    public final void setPosition(int value) {
        this.position = value;
    }

    @Override
    ScheduleCursor createValidator(Calendar calendar) {
        return new PeriodicDateFilter(calendar, getPosition(), getWeekDay(), getRepetitionInterval());
    }

    private int weekDay;

    /**
     * Gets weekday.
     *
     * @return Weekday.
     */
    public final int getWeekDay() {
        return this.weekDay;
    }

    /**
     * Sets weekday.
     *
     * @param value Weekday.
     */
    public final void setWeekDay(int value) {
        this.weekDay = value;
    }
}
