/*
 * Base for timephased tree nodes that hold a duration, a date and optional child nodes. The
 * duration and date getters and setters go through copy() instead of handing out the stored
 * instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

abstract class TimephasedBase {

    private ValueAccumulator duration = new ValueAccumulator();
    private DateTimeValue date = new DateTimeValue();
    private Collection2<TimephasedBase> children;

    final ValueAccumulator getDuration() {
        return duration.copy();
    }

    final void setDuration(ValueAccumulator value) {
        duration = value.copy();
    }

    final DateTimeValue getDate() {
        return date.copy();
    }

    final void setDate(DateTimeValue value) {
        date = value.copy();
    }

    /**
     * Creates the child list lazily with capacity 1. After the first call the node stops being a
     * leaf, even if the list stays empty.
     */
    final Collection2<TimephasedBase> getOrCreateChildren() {
        Collection2<TimephasedBase> result = children;
        if (result == null) {
            ItemList<TimephasedBase> list = new ItemList<TimephasedBase>(1);
            children = list;
            result = list;
        }
        return result;
    }

    protected final boolean isLeaf() {
        return children == null;
    }
}
