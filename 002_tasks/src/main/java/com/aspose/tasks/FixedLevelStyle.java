/*
 * Specialises CalendarDataReader only by reporting a fixed base offset of 4.
 */
package com.aspose.tasks;

final class FixedLevelStyle extends CalendarDataReader {
    @Override
    protected int getBaseOffset() {
        return 4;
    }
}
