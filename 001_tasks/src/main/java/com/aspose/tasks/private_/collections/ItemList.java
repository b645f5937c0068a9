/*
 * ArrayList that also implements the project's collection interfaces, mapping addItem, removeItem,
 * insertItem and removeAt onto the ArrayList calls. Iteration goes through a resettable
 * ItemIterator. The query helpers findAll, convertAll and getRange return new lists and leave this
 * one unchanged. removeAll and reverse change this list in place.
 */
package com.aspose.tasks.private_.collections;

import com.aspose.tasks.Converter;
import com.aspose.tasks.Predicate;
import com.aspose.tasks.private_.collection.ItemIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A growable list of items in the order they were added.
 */
public class ItemList<T> extends ArrayList<T> implements Collection2<T> {
    public ItemList() {
    }

    public ItemList(int capacity) {
        super(capacity);
    }

    public ItemList(Iterable<? extends T> items) {
        // Copies the items in iteration order.
        for (T item : items) {
            add(item);
        }
    }

    /** The object to lock on for access to this list: the list itself. */
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void addItem(T item) {
        add(item);
    }

    @Override
    public boolean containsItem(T item) {
        return contains(item);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        for (int i = 0; i < size(); i++) {
            // Copies from index 0 onward into the array starting at arrayIndex, so the array needs
            // size() slots from there.
            array[arrayIndex + i] = get(i);
        }
    }

    @Override
    public boolean removeItem(T item) {
        // Removes only the first item equal to item.
        return remove(item);
    }

    @Override
    public void setItem(int index, T item) {
        set(index, item);
    }

    @Override
    public void insertItem(int index, T item) {
        add(index, item);
    }

    @Override
    public void removeAt(int index) {
        // Removes by position, not by value.
        remove(index);
    }

    @Override
    public ItemIterator<T> iterator() {
        return new ItemIterator<T>() {
            // Wraps ArrayList's own iterator, so remove() during the walk removes the last
            // returned item.
            private Iterator<T> items = ItemList.super.iterator();

            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public T next() {
                return items.next();
            }

            @Override
            public void remove() {
                items.remove();
            }

            @Override
            public void reset() {
                // A fresh iterator that starts again from the first item.
                items = ItemList.super.iterator();
            }

            @Override
            public void dispose() {
            }
        };
    }

    public void addRange(Iterable<? extends T> items) {
        for (T item : items) {
            add(item);
        }
    }
    public <R> ItemList<R> convertAll(Converter<T, R> converter) {
        // Pre-sized to this list's size; the order is kept.
        ItemList<R> result = new ItemList<R>(size());
        for (T item : this) {
            result.add(converter.convert(item));
        }
        return result;
    }

    public ItemList<T> findAll(Predicate<T> match) {
        ItemList<T> result = new ItemList<T>();
        for (T item : this) {
            // Matching items keep their original order.
            if (match.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Removes every item that matches; the number removed.
     */
    public int removeAll(Predicate<T> match) {
        int count = size();
        // The count removed is the size difference. For example, 5 items with 2 matches return 2.
        removeIf(match::test);
        return count - size();
    }

    public void reverse() {
        Collections.reverse(this);
    }

    public ItemList<T> getRange(int index, int count) {
        // Copies the sublist view, so the result is independent; index + count past size() throws.
        // For example, getRange(2, 3) on [a, b, c, d, e] gives [c, d, e].
        return new ItemList<T>(subList(index, index + count));
    }

    /**
     * Searches the sorted list by the natural order of its items: the index of the item, or the
     * complement of the index it would be inserted at.
     */
    @SuppressWarnings("unchecked")
    public int binarySearch(T item) {
        // Items must be Comparable and sorted ascending. For example, in [1, 3, 5] the value 4
        // would be inserted at index 2, so the result is -3.
        return Collections.binarySearch((List<Comparable<Object>>) this, item);
    }

    /**
     * The items as a java.util.List: a list is handed on as it is, other items are copied into one.
     */
    public static <T> List<T> toList(Iterable<T> items) {
        // A List comes back as the same object, so changes to the result change the original.
        return items instanceof List ? (List<T>) items : new ItemList<T>(items);
    }

    public static <T> ItemList<T> fromList(Iterable<? extends T> items) {
        // Always builds a new copy, unlike toList.
        return new ItemList<T>(items);
    }
}
