/*
 * Adds index-style helper methods that forward to the standard list operations of an AbstractList
 * subclass, plus an in-place sort that writes results back through a list iterator.
 */
package com.aspose.tasks;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ListIterator;

abstract class ItemList<T> extends AbstractList<T> {

    T itemAt(int i) {
        return get(i);
    }

    void addItem(T item) {
        add(item);
    }

    void set_Item(int index, T item) {
        set(index, item);
    }

    @Override
    public void sort(Comparator<? super T> comparator) {
        Object[] a = this.toArray(new Object[0]);
        // A null comparator falls back to natural ordering; object sorts are stable, so equal
        // items keep their order.
        Arrays.sort(a, (Comparator) comparator);
        // Writing back needs a list iterator that supports set, so subclasses must implement set.
        ListIterator<T> i = this.listIterator();
        for (Object e : a) {
            i.next();
            i.set((T) e);
        }
    }

    boolean isReadOnly() {
        return false;
    }

    void copyTo(T[] objects, int i) {
        for (int j = 0; j < this.size(); j++) {
            // The target needs room from offset i, e.g. size 3 at i=2 needs length 5, or it throws
            // after partial copying.
            objects[i + j] = this.get(j);
        }
    }

    void copyToTArray(T[] array, int i) {
        copyTo(array, i);
    }

    void removeAt(int i) {
        remove(i);
    }

    boolean containsItem(T projectEntityBase) {
        return contains(projectEntityBase);
    }

}
