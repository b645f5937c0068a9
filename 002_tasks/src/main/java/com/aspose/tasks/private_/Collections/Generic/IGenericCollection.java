/*
 * Adds a size, read-only status, adding, membership, copying into an array from an offset and
 * removal on top of AssignmentList.
 */
package com.aspose.tasks.private_.Collections.Generic;

import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * A sized group of items that can be added, looked up, copied out and removed.
 */
public interface IGenericCollection<T> extends AssignmentList<T> {
    int size();

    boolean isReadOnly();

    void addItem(T item);

    void clear();

    boolean containsItem(T item);

    void copyToTArray(T[] array, int arrayIndex);

    boolean removeItem(T item);
}
