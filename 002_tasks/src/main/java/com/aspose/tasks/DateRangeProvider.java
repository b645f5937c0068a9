/*
 * Exposes a timestamp, a calendar, an integer offset and an untyped payload.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

interface DateRangeProvider {
    DateTimeValue getTimestamp();

    Calendar getCalendar2();

    int getOffset();

    Object getPayload();
}
