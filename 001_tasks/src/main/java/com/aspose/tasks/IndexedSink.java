/*
 * Extends IndexedItems with writes by index: replacing, inserting and removing items.
 */
package com.aspose.tasks;

interface IndexedSink<T> extends IndexedItems<T>
{
    void setItem(int index, T value);

    void insertItem(int index, T value);

    void removeItem(int index);
}
