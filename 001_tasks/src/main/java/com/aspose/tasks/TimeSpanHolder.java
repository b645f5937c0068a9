/*
 * Holds a start value and a span for subclasses, passing every value through copy() both when it
 * is stored and when it is returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class TimeSpanHolder
{
    private ValueAccumulator startDate = new ValueAccumulator();

    private DateTimeValue span = new DateTimeValue();

    final ValueAccumulator getStartDate()
    {
        return startDate.copy();
    }

    final void setStartDate(ValueAccumulator value)
    {
        startDate = value.copy();
    }

    final DateTimeValue getSpan()
    {
        return span.copy();
    }

    final void setSpan(DateTimeValue value)
    {
        span = value.copy();
    }
}
