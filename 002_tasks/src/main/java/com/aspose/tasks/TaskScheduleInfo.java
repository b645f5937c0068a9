/*
 * Declares read access to an item's duration, start, work, and whether it is scheduled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

interface TaskScheduleInfo
{
	ValueAccumulator getDuration();

	DateTimeValue getStart();

	ValueAccumulator getWork();

	boolean isScheduled();
}
