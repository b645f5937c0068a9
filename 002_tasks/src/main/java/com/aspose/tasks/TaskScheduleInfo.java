package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.TimeSpan;

interface TaskScheduleInfo
{
	TimeSpan getDuration();

	DateValue getStart();

	TimeSpan getWork();

	boolean isScheduled();
}
