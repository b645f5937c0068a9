package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.DateTimeValue;

interface DateSpan {
    int getStartYear();

    int getStartMonth();

    DateTimeValue getStartTime();

    int getStartDay();

    int getEndYear();

    int getEndMonth();

    int getEndDay();

    int getEndHour();

    DateTimeValue getEndTime();

    int getDuration();

    int getOffset();

    DateTimeValue getBounds();
}
