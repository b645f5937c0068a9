/*
 * Sets one recurrence type per exception and checks CalendarException.matches on dates just inside
 * and just outside its pattern. Every date is tested at 10:30. yearLong covers two whole years, so
 * the recurrence decides the result, not the range.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The recurrence rules by which a calendar finds the exception that applies to a date. */
class CalendarExceptionTest {
    private static CalendarException exception(int type, DateTimeValue from, DateTimeValue to) {
        CalendarException result = new CalendarException();
        result.setType(type);
        result.setStartRange(from);
        result.setEndRange(to);
        return result;
    }

    private static CalendarException yearLong(int type) {
        return exception(type, new DateTimeValue(2026, 1, 1), new DateTimeValue(2027, 12, 31));
    }

    private static boolean on(CalendarException e, int year, int month, int day) {
        return e.matches(new DateTimeValue(year, month, day, 10, 30, 0, 0));
    }

    @Test
    void onlyDatesWithinTheRangeMatch() {
        CalendarException e = exception(0, new DateTimeValue(2026, 3, 2, 9, 0, 0, 0), new DateTimeValue(2026, 3, 6));
        assertTrue(on(e, 2026, 3, 2));
        // The end has no time of day, yet 10:30 on that day matches, so the whole end day counts.
        assertTrue(on(e, 2026, 3, 6));
        assertFalse(on(e, 2026, 3, 1));
        assertFalse(on(e, 2026, 3, 7));
    }

    @Test
    void weeklyOnChosenDaysOfEveryOtherWeek() {
        CalendarException e = exception(5, new DateTimeValue(2026, 3, 2), new DateTimeValue(2026, 6, 30));
        e.setPeriod(2);
        e.getDaysOfWeek().add(WeekDay.castToDayType(1));
        e.getDaysOfWeek().add(WeekDay.castToDayType(3));
        assertTrue(on(e, 2026, 3, 2));
        assertTrue(on(e, 2026, 3, 4));
        // Day 9, one week after the start, is skipped by period 2. Day 16, two weeks on, matches.
        assertFalse(on(e, 2026, 3, 9));
        assertTrue(on(e, 2026, 3, 16));
        assertFalse(on(e, 2026, 3, 17));
    }

    @Test
    void monthlyByDayEveryOtherMonth() {
        CalendarException e = yearLong(3);
        e.setPeriod(2);
        e.setMonthDay(15);
        assertTrue(on(e, 2026, 1, 15));
        // Months count from the start month, so with period 2 the first and third months match.
        assertFalse(on(e, 2026, 2, 15));
        assertTrue(on(e, 2026, 3, 15));
        assertFalse(on(e, 2026, 3, 16));
    }

    @Test
    void monthlyByPositionOfAWeekday() {
        CalendarException second = yearLong(4);
        second.setMonthPosition(1);
        second.setMonthItem(4);
        // Days 2 and 9 are the first and second occurrences of one weekday, so position 1 picks
        // the second.
        assertTrue(on(second, 2026, 3, 9));
        assertFalse(on(second, 2026, 3, 2));
        assertFalse(on(second, 2026, 3, 10));

        CalendarException last = yearLong(4);
        last.setMonthPosition(4);
        last.setMonthItem(8);
        assertTrue(on(last, 2026, 7, 31));
        // Day 24 is a week before day 31, so position 4 takes only the last occurrence.
        assertFalse(on(last, 2026, 7, 24));
    }

    @Test
    void yearlyByDayAndByPosition() {
        CalendarException byDay = yearLong(1);
        byDay.setMonth(11);
        byDay.setMonthDay(25);
        // Month 11 selects the twelfth month, so months count from 0.
        assertTrue(on(byDay, 2027, 12, 25));
        assertFalse(on(byDay, 2027, 11, 25));

        CalendarException byPosition = yearLong(2);
        byPosition.setMonth(2);
        byPosition.setMonthPosition(0);
        byPosition.setMonthItem(4);
        assertTrue(on(byPosition, 2026, 3, 2));
        // Day 6 of month 4 is that month's first occurrence of the same weekday, so only the month
        // rules it out.
        assertFalse(on(byPosition, 2026, 4, 6));
    }

    @Test
    void everyNthDayCountsFromTheStart() {
        CalendarException e = yearLong(6);
        e.setStartRange(new DateTimeValue(2026, 3, 2));
        e.setPeriod(3);
        assertTrue(on(e, 2026, 3, 5));
        // Day 5 is three days after the new start and day 6 is four, so only day 5 fits period 3.
        assertFalse(on(e, 2026, 3, 6));
        assertFalse(on(yearLong(7), 2026, 3, 5));
    }
}
