/*
 * Declares an AssignmentList whose elements can be read by index, along with its size.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


interface IndexedSource<T> extends AssignmentList<T> {
    int size();

    T get(int index0);
}
