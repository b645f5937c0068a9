package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemIterable;

interface IndexedList<T> extends ItemIterable<T> {
    int size();

    T get(int value);
}
