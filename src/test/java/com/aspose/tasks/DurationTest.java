/*
 * Builds durations from minute counts through ValueAccumulator with a null project, so only
 * conversions that need no calendar settings run. The tests cover unit conversion, arithmetic that
 * keeps the left operand's unit, and toggling the estimated flag across unit codes 0 to 11. They
 * also cover the tenths-of-a-minute and thousandths forms together with their zero fallbacks.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import org.junit.jupiter.api.Test;

/** Duration arithmetic and conversion between the time units that need no project settings. */
class DurationTest {
    /**
     * Wraps Duration.fromTimeSpan with a null project, the minutes converted by
     * ValueAccumulator.fromMinutes and the unit code narrowed to a byte.
     */
    private static Duration of(double minutes, int unit) {
        return Duration.fromTimeSpan(null, ValueAccumulator.fromMinutes(minutes), (byte) unit);
    }

    @Test
    void convertsBetweenMinutesHoursAndElapsedUnits() {
        Duration minutes = of(90, 0);
        assertEquals(90.0, minutes.toDouble());
        // Unit 2 reads the minutes as hours: 90 / 60 = 1.5.
        assertEquals(1.5, minutes.convert((byte) 2).toDouble());
        // 100 / 60 = 1.666..., and the expected 1.67 shows the converted value is rounded to two
        // decimals.
        assertEquals(1.67, of(100, 0).convert((byte) 3).toDouble());
        // 36 hours read as 1.5 in unit 5, so that unit counts 24-hour days.
        assertEquals(1.5, of(36 * 60, 0).convert((byte) 5).toDouble());
        // Fourteen 24-hour days give 2.0 in unit 7, a unit of seven such days.
        assertEquals(2.0, of(14 * 24 * 60, 0).convert((byte) 7).toDouble());
        // 45 days give 1.5 in unit 9, so that unit counts 30-day periods.
        assertEquals(1.5, of(45 * 24 * 60, 0).convert((byte) 9).toDouble());
    }

    @Test
    void arithmeticKeepsTheLeftUnit() {
        Duration hours = of(60, 2);
        // Adding 30 minutes to one hour keeps unit 2 and reads 1.5.
        Duration sum = hours.add(of(30, 0));
        assertEquals(2, sum.getTimeUnit());
        assertEquals(1.5, sum.toDouble());
        assertEquals(0.5, hours.subtract(of(30, 0)).toDouble());
        assertEquals(3.0, hours.add(2.0).toDouble());
        assertEquals(0.25, hours.subtract(0.75).toDouble());
        // equals compares the spans, not the units: 60 minutes in unit 0 equals one hour in unit
        // 2.
        assertTrue(hours.equals(of(60, 0)));
        assertFalse(hours.equals(of(61, 2)));
    }

    @Test
    void estimationTogglesAndReturnsToTheSameUnit() {
        // Every code from 0 to 11 is tried. Turning estimation on must keep the elapsed flag, and
        // turning it off must return to the starting code.
        for (int unit = 0; unit <= 11; unit++) {
            Duration estimated = Duration.changeEstimation(of(60, unit), true);
            assertTrue(estimated.isEstimated(), "unit " + unit);
            assertEquals(of(60, unit).isElapsed(), estimated.isElapsed(), "unit " + unit);
            Duration fixed = Duration.changeEstimation(estimated, false);
            assertEquals(unit, fixed.getTimeUnit(), "unit " + unit);
            assertFalse(fixed.isEstimated(), "unit " + unit);
        }
    }

    @Test
    void storedTenthsAndThousandthsOfAMinute() {
        // 4805 tenths are 480.5 minutes, and getTenths gives back the stored 4805 unchanged.
        Duration d = Duration.fromTenths(null, 4805, (byte) 0);
        assertEquals(480.5, d.getTimeSpan());
        assertEquals(4805, d.getTenths());
        // Integer.MIN_VALUE as the tenths value yields a zero duration.
        assertTrue(Duration.fromTenths(null, Integer.MIN_VALUE, (byte) 0).isZero());

        // fromMilliseconds stores thousandths of a minute here: 2500 gives a span of 2.5, while
        // getMilliseconds still returns 2500.
        assertEquals(2.5, Duration.fromMilliseconds(null, 2500).getTimeSpan());
        assertEquals(2500.0, Duration.fromMilliseconds(null, 2500).getMilliseconds());
        // Negative and NaN inputs both yield a zero duration.
        assertTrue(Duration.fromMilliseconds(null, -1).isZero());
        assertTrue(Duration.fromMilliseconds(null, Double.NaN).isZero());
    }
}
