/*
 * A list of integer-keyed pairs that adds lookups by key and by position, including tryGetValue,
 * which takes a key and an output array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.KeyValuePair;

interface KeyedTable<T> extends AssignmentList<KeyValuePair<Integer, T>> {
    boolean containsKey(int i);

    int size();

    T getAt(int i);

    T getValue(int i);

    boolean tryGetValue(int i, T[] tArr);
}
