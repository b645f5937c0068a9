/*
 * Checks ValueAccumulator, a span counted in ticks of 10,000,000 a second. The tests cover unit
 * conversions, the component getters of a negated span, overflow and NaN rejection, and a text
 * form that parse reads back.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ValueAccumulatorTest {
    @Test
    void unitsAndComponents() {
        // 1.5 h is 5400 s, which at 10,000,000 ticks a second is 54,000,000,000 ticks.
        assertEquals(54000000000L, ValueAccumulator.fromHours(1.5).getTicks());
        assertEquals(90.0, ValueAccumulator.fromHours(1.5).getTotalMinutes());
        // 2880 minutes divided by 1440 a day gives 2 days.
        assertEquals(2.0, ValueAccumulator.fromMinutes(2880).getTotalDays());
        // rounded to the millisecond
        assertEquals(10000L, ValueAccumulator.fromMilliseconds(0.5).getTicks());
        // The arguments are days, hours, minutes, seconds and milliseconds. Negating flips the
        // sign of every component, and duration() gives the positive span back.
        ValueAccumulator negative = new ValueAccumulator(1, 2, 3, 4, 5).negate();
        assertEquals(-1, negative.getDays());
        assertEquals(-2, negative.getHours());
        assertEquals(-3, negative.getMinutes());
        assertEquals(-5, negative.getMilliseconds());
        assertEquals(new ValueAccumulator(1, 2, 3, 4, 5), negative.duration());
        // Adding one tick to MAX_VALUE must throw rather than wrap round.
        assertThrows(ArithmeticException.class, () -> ValueAccumulator.MAX_VALUE.add(new ValueAccumulator(1)));
        assertThrows(IllegalArgumentException.class, () -> ValueAccumulator.fromDays(Double.NaN));
    }

    @Test
    void constantTextFormRoundTrips() {
        ValueAccumulator span = new ValueAccumulator(-(new ValueAccumulator(1, 2, 3, 4, 500).getTicks()));
        // The constant form is the sign, the days, then hh:mm:ss and a seven-digit fraction, so
        // 500 ms shows as .5000000.
        assertEquals("-1.02:03:04.5000000", span.toString());
        assertEquals(span, ValueAccumulator.parse(span.toString()));
        // Two parts read as hours and minutes, so "8:30" is 8 h 30 min. A bare number counts as
        // days.
        assertEquals("08:30:00", ValueAccumulator.parse("8:30").toString());
        assertEquals(ValueAccumulator.fromDays(3), ValueAccumulator.parse("3"));
        ValueAccumulator[] result = new ValueAccumulator[1];
        // 24 hours and 60 minutes are out of range, so tryParse fails and leaves ZERO in
        // result[0].
        assertFalse(ValueAccumulator.tryParse("24:00", result));
        assertFalse(ValueAccumulator.tryParse("1:60", result));
        assertEquals(ValueAccumulator.ZERO, result[0]);
    }
}
