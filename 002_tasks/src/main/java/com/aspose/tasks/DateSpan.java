/*
 * Read-only accessors for a span's start and end year, month and day, its end hour, duration and
 * offset, plus three BitMask2 parts.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.DateTimeValue;

interface DateSpan {
    int getStartYear();

    int getStartMonth();

    BitMask2 getStartTime();

    int getStartDay();

    int getEndYear();

    int getEndMonth();

    int getEndDay();

    int getEndHour();

    BitMask2 getEndTime();

    int getDuration();

    int getOffset();

    BitMask2 getBounds();
}
