package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;

interface IndexedCollection<T> extends IGenericEnumerable<T> {
    int getCount();

    T getItem(int i);
}
