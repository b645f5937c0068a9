package com.aspose.tasks;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


/**
 * Transient persistent state for entity serialization
 */

interface SerializationState {
    TaskRecord2 getContext();

    SortedList<Integer, Object> getAttributes();
}
