/*
 * Immutable record of one era; GregorianCalendarHelper reads its package-private fields directly.
 * Nothing here checks that minEraYear is not above maxEraYear.
 */
package com.aspose.tasks.private_.calendardata;

/**
 * One era of a Gregorian-based calendar: its number, the ticks it starts at, and the offset from its
 * years to Gregorian years, with the first and last year it counts.
 */
public final class EraInfo {
    final int era;
    final long startTicks;
    /**
     * Added to an era year to get the Gregorian year, and subtracted to go back.
     */
    final int yearOffset;
    final int minEraYear;
    final int maxEraYear;

    public EraInfo(int era, long startTicks, int yearOffset, int minEraYear, int maxEraYear) {
        this.era = era;
        this.startTicks = startTicks;
        this.yearOffset = yearOffset;
        this.minEraYear = minEraYear;
        this.maxEraYear = maxEraYear;
    }
}
