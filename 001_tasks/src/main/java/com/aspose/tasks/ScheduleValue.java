/*
 * Exposes a unit amount, its default unit, a date-time and whether any value is present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

interface ScheduleValue
{
	ValueAccumulator getUnit();
	ValueAccumulator getDefaultUnit();
	DateTimeValue getDateTime();
	boolean hasValue();
}
