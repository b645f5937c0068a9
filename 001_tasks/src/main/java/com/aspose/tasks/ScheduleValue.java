package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.ValueAccumulator;

interface ScheduleValue
{
	ValueAccumulator getUnit();
	ValueAccumulator getDefaultUnit();
	DateTimeValue getDateTime();
	boolean hasValue();
}
