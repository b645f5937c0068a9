/*
 * A generic list wrapper that forwards its operations to an ItemList created in the constructor.
 * Appending goes through insertItem at the current size, removal by value goes through indexOf and
 * then removeAt, and indexed assignment goes through the protected insert. A subclass overriding
 * those methods therefore sees each change made along these paths.
 */
package com.aspose.tasks.private_.Collections.ObjectModel;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

public class Collection<T> implements Collection2<T> {
    private final Object lock = new Object();
    private Collection2<T> list;

    /**
     * Taken from the backing list in the constructor, so it is that list's sync object.
     */
    private Object syncRoot;

    public Collection() {
        ItemList<T> list = new ItemList<>();
        syncRoot = list.getSyncRoot();
        this.list = list;
    }

    @Override
    public void addItem(T item) {
        // Appending is an insert at index size(); with three items, the new one lands at index 3.
        insertItem(list.size(), item);
    }

    @Override
    public boolean isReadOnly() {
        return list.isReadOnly();
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean containsItem(T itemT) {
        return list.containsItem(itemT);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        list.copyToTArray(array, arrayIndex);
    }

    public ItemIterator<T> getGenericEnumerator() {

        return list.iterator();
    }

    @Override
    public boolean removeItem(T itemT) {
        // A result of -1 returns false and leaves the list unchanged; otherwise only the single
        // reported position is removed.
        int index = indexOf(itemT);
        if (index == -1)
            return false;
        removeAt(index);
        return true;
    }

    @Override
    public int indexOf(T itemT) {
        return list.indexOf(itemT);
    }

    @Override
    public void insertItem(int index, T itemT) {
        list.insertItem(index, itemT);
    }

    @Override
    public void removeAt(int index) {
        list.removeAt(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public void setItem(int i, T itemT) {
        // Routed through insert rather than list.setItem, so an override of insert intercepts
        // every assignment made here.
        insert(i, itemT);
    }

    // Replaces the element at the given index; subclasses may override to intercept updates.
    protected void insert(int index, T item) {
        list.setItem(index, item);
    }

    public ItemIterator<T> getEnumerator() {
        return getGenericEnumerator();
    }

    /**
     * getEnumerator and iterator both return the backing list's iterator by way of
     * getGenericEnumerator.
     */
    @Override
    public ItemIterator<T> iterator() {
        return getGenericEnumerator();
    }
}
