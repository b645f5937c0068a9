/*
 * Checks roundToTierStart and addTierUnits of TimescaleBucketing for tiers built from a unit code
 * and a count. Every date sits at 9:00, and every expected result keeps that time while the date
 * moves.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** Timescale ticks: a date snapped back to its tier's start and stepped by tier units (thirds of months, months, quarters). */
class TimescaleBucketingTest {
    private final TimescaleBucketing scale = new TimescaleBucketing(null);

    @Test
    void snapsToTierStartAndStepsByTierUnits() {
        // Unit 4 splits a month at days 1, 11 and 21: day 15 snaps back to 11, one step from 11
        // reaches 21, and two steps from 25 March pass 1 April and land on 11 April.
        TimescaleTier thirds = new TimescaleTier(4, 1);
        assertEquals(date(2024, 3, 11, 9), scale.roundToTierStart(thirds, date(2024, 3, 15, 9)));
        assertEquals(date(2024, 3, 21, 9), scale.addTierUnits(thirds, date(2024, 3, 11, 9), 1));
        assertEquals(date(2024, 4, 11, 9), scale.addTierUnits(thirds, date(2024, 3, 25, 9), 2));
        // One step from the last third of December rolls into January of the next year.
        assertEquals(date(2025, 1, 1, 9), scale.addTierUnits(thirds, date(2024, 12, 30, 9), 1));

        // Two steps of unit 5 from 17 March land on 1 May, a month start, not on 17 May.
        assertEquals(date(2024, 5, 1, 9), scale.addTierUnits(new TimescaleTier(5, 1), date(2024, 3, 17, 9), 2));

        TimescaleTier quarters = new TimescaleTier(6, 1);
        // Unit 6 snaps 20 May back to 1 April, and one step from 20 November reaches 1 January of
        // the next year.
        assertEquals(date(2024, 4, 1, 9), scale.roundToTierStart(quarters, date(2024, 5, 20, 9)));
        assertEquals(date(2025, 1, 1, 9), scale.addTierUnits(quarters, date(2024, 11, 20, 9), 1));

        // Unit 7 snaps 20 August to 1 July, and unit 8 snaps 3 March to 1 January.
        assertEquals(date(2024, 7, 1, 9), scale.roundToTierStart(new TimescaleTier(7, 1), date(2024, 8, 20, 9)));
        assertEquals(date(2024, 1, 1, 9), scale.roundToTierStart(new TimescaleTier(8, 1), date(2024, 3, 3, 9)));
    }

    @Test
    void roundsMonthsToTheirOwnStartAndStepsHalfYearsByCalendarMonths() {
        assertEquals(date(2024, 3, 1, 9), scale.roundToTierStart(new TimescaleTier(5, 1), date(2024, 3, 17, 9)));
        // Two steps of unit 7 from 1 January 2024 reach 1 January 2025, twelve calendar months
        // later.
        assertEquals(date(2025, 1, 1, 9), scale.addTierUnits(new TimescaleTier(7, 1), date(2024, 1, 1, 9), 2));
    }

    private static DateTimeValue date(int year, int month, int day, int hour) {
        return new DateTimeValue(year, month, day, hour, 0, 0);
    }
}
