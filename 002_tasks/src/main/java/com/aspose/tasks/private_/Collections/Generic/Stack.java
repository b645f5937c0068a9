/*
 * Keeps items in an ArrayList whose end is the top, so push and pop work at the tail; the iterator
 * walks from top to bottom.
 */
package com.aspose.tasks.private_.Collections.Generic;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * Last in, first out; walked from the top down.
 */
public class Stack<T> implements AssignmentList<T> {
    private final ArrayList<T> items = new ArrayList<T>();

    public void push(T item) {
        items.add(item);
    }

    public T pop() {
        // Going through peek makes an empty stack throw EmptyStackException before anything is
        // removed.
        T item = peek();
        items.remove(items.size() - 1);
        return item;
    }

    public T peek() {
        if (items.isEmpty()) {
            throw new EmptyStackException();
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public ItemIterator<T> iterator() {
        return new ItemIterator<T>() {
            // Starts at the size and decrements before each read, so after pushes of 1, 2 and 3
            // the walk yields 3, 2, 1. The start is fixed at creation or reset, so changes made
            // during a walk are not followed.
            private int index = items.size();

            @Override
            public boolean hasNext() {
                return index > 0;
            }

            @Override
            public T next() {
                return items.get(--index);
            }

            @Override
            public void reset() {
                index = items.size();
            }

            @Override
            public void dispose() {
            }
        };
    }
}
