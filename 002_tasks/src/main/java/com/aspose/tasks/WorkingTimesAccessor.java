package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

interface WorkingTimesAccessor {
    void setWorkingTimes(DateTicks key, WorkingTimeList value);

    WorkingTimeList getWorkingTimes(DateTicks key);
}
