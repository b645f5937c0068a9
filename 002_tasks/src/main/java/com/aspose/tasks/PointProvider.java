package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Exposes a single accessor returning a start value as DateTimeValue.
 */
interface PointProvider
{
	DateTimeValue getStart();
}
