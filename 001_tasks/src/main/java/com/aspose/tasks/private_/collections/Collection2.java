/*
 * Adds index-based get, set, search, insert and remove to IGenericCollection; ItemList implements
 * them on ArrayList.
 */
package com.aspose.tasks.private_.collections;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

/**
 * A collection whose items are reached by their position.
 */
public interface Collection2<T> extends IGenericCollection<T> {
    T get(int index);

    void setItem(int index, T item);

    int indexOf(T item);

    void insertItem(int index, T item);

    void removeAt(int index);
}
