/*
 * Interface that stores and fetches a WorkingTimeList keyed by a DateTimeValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

interface WorkingTimesAccessor {
    void setWorkingTimes(DateTimeValue key, WorkingTimeList value);

    WorkingTimeList getWorkingTimes(DateTimeValue key);
}
