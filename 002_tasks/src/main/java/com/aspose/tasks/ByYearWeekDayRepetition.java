package com.aspose.tasks;

/**
 * Represents pattern to repeat task by weekday of Nth month of Nth year.
 */
public class ByYearWeekDayRepetition extends YearlyRepetitionBase {
    public ByYearWeekDayRepetition() {
        setWeekDay(1);
        setMonth(0);
        setPosition(1);
    }

    private int weekDay;

    private int month;

    private int position;

    /**
     * Gets month.
     *
     * @return Month.
     */
    public final int getMonth() {
        return this.month;
    }

    /**
     * Sets month.
     *
     * @param value Month.
     */
    public final void setMonth(int value) {
        this.month = value;
    }

    @Override
    ScheduleCursor createValidator(Calendar calendar) {
        return new DayOfWeekFilter(calendar, getPosition(), getWeekDay(), getMonth());
    }

    /**
     * Gets position.
     *
     * @return Position.
     */
    public final int getPosition() {
        return this.position;
    }

    /**
     * Sets position.
     *
     * @param value Position.
     */
    public final void setPosition(int value) {
        this.position = value;
    }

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
