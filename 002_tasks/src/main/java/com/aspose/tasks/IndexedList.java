package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


interface IndexedList<T> extends AssignmentList<T> {
    int size();

    T get(int value);
}
