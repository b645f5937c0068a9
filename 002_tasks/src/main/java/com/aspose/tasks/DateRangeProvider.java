package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

interface DateRangeProvider {
    DateValue getTimestamp();

    Calendar getCalendar2();

    int getOffset();

    Object getPayload();
}
