package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.KeyValuePair;

interface KeyedTable<T> extends ItemIterable<KeyValuePair<Integer, T>> {
    boolean containsKey(int i);

    int size();

    T getAt(int i);

    T getValue(int i);

    boolean tryGetValue(int i, T[] tArr);
}
