/*
 * Turns a TimedValue into display text; FormattedViewColumn passes it a fresh copy on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class TimedValueFormatter extends ValueBase
{
    public abstract String format(final TimedValue value);
}
