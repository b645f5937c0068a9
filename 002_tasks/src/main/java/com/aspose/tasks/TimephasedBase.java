package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

abstract class TimephasedBase {

    private TimeUnits duration = new TimeUnits();
    private DateTicks date = new DateTicks();
    private IGenericList<TimephasedBase> children;

    final TimeUnits getDuration() {
        return duration.copy();
    }

    final void setDuration(TimeUnits value) {
        duration = value.copy();
    }

    final DateTicks getDate() {
        return date.copy();
    }

    final void setDate(DateTicks value) {
        date = value.copy();
    }

    final IGenericList<TimephasedBase> getOrCreateChildren() {
        IGenericList<TimephasedBase> result = children;
        if (result == null) {
            List<TimephasedBase> list = new List<TimephasedBase>(1);
            children = list;
            result = list;
        }
        return result;
    }

    protected final boolean isLeaf() {
        return children == null;
    }
}
