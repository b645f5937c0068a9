package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

interface PointProvider
{
	DateValue getPoint();
}
