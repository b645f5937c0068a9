/*
 * Checks that a week day's working flag and its list of working times stay in step whichever one
 * is changed. It also checks that deepClone copies the times, so clone and original can change
 * separately.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A calendar's week day: its working hours and the working flag that follows them. */
class WeekDayTest {
    @Test
    void defaultWorkingDayHoldsEightHours() {
        WeekDay day = WeekDay.createDefaultWorkingDay(2);
        assertTrue(day.getDayWorking());
        assertEquals(2, day.getWorkingTimes().size());
        // getWorkingTime counts minutes: the two default pieces total 480, which totalWorkingHours
        // reports as 8.0.
        assertEquals(480.0, day.getWorkingTime());
        assertEquals(8.0, day.totalWorkingHours());
    }

    @Test
    void workingFlagFollowsTheWorkingTimes() {
        WeekDay day = WeekDay.createDefaultWorkingDay(3);
        // Turning the flag off empties the working times, so the minute total drops to zero.
        day.setDayWorking(false);
        assertEquals(0, day.getWorkingTimes().size());
        assertEquals(0.0, day.getWorkingTime());

        // Adding the first piece makes the day working again, and 9 to 11 gives 120 minutes.
        day.getWorkingTimes().add(new WorkingTime(9, 11));
        assertTrue(day.getDayWorking());
        assertEquals(120.0, day.getWorkingTime());

        // Removing the last piece makes the day non-working again.
        day.getWorkingTimes().remove(day.getWorkingTimes().get(0));
        assertFalse(day.getDayWorking());
    }

    @Test
    void deepCloneIsEqualButIndependent() {
        WeekDay day = WeekDay.createDefaultWorkingDay(4);
        WeekDay clone = day.deepClone();
        assertEquals(day, clone);
        assertEquals(day.hashCode(), clone.hashCode());

        clone.getWorkingTimes().add(new WorkingTime(18, 19));
        // The original still has its two pieces, so the clone holds a list of its own.
        assertEquals(2, day.getWorkingTimes().size());
        assertNotEquals(day, clone);
        // Equality also depends on the value passed to createDefaultWorkingDay: 4 and 5 give
        // unequal days.
        assertNotEquals(day, WeekDay.createDefaultWorkingDay(5));
    }
}
