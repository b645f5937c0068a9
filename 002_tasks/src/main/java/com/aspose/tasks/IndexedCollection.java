/*
 * Indexed list of assignments that exposes a count and access by position.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


interface IndexedCollection<T> extends AssignmentList<T> {
    int getCount();

    T getItem(int i);
}
