/*
 * Lets code that expects a java.util.Collection work on an IGenericCollection. Each call goes to
 * the backing collection, so changes made through the adapter show in it and the other way round.
 * elementType is used with Class.cast on the arguments of contains, remove, containsAll and
 * removeAll, so an argument of another type fails with ClassCastException instead of returning
 * false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

/**
 * Adapts backing collection to {@code java.util.Collection<T>}
 *
 * @param <T> element type
 */
class CollectionAdapter<T> implements java.util.Collection<T> {
    private final Class<T> elementType;
    private final IGenericCollection<T> backingCollection;

    CollectionAdapter(Class<T> elementType, IGenericCollection<T> backingCollection) {
        this.elementType = elementType;
        this.backingCollection = backingCollection;
    }

    @Override
    public int size() {
        return this.backingCollection.size();
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean contains(Object o) {
        return this.backingCollection.containsItem(this.elementType.cast(o));
    }

    @Override
    public Iterator<T> iterator() {
        return this.backingCollection.iterator();
    }

    @Override
    public Object[] toArray() {
        return com.aspose.tasks.ArrayUtils.toArray(this.elementType, this.backingCollection);
    }

    @Override
    public <E> E[] toArray(E[] array) {
        // Reuses the caller's array when it has room for every element; otherwise reflection makes
        // a new array of the same component type and of exactly size() length.
        final E[] result = array.length >= this.size() ? array : (E[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), this.size());
        this.backingCollection.copyToTArray((T[]) result, 0);
        return result;
    }

    @Override
    public boolean add(T item) {
        this.backingCollection.addItem(item);
        // Always reports a change, whatever addItem did.
        return true;
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean remove(Object o) {
        return this.backingCollection.removeItem(this.elementType.cast(o));
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean containsAll(Collection<?> c) {
        for (Object item : c) {
            if (!this.backingCollection.containsItem(this.elementType.cast(item))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // Becomes true as soon as c has any element, since each element is handed to addItem
        // without a check.
        boolean dirty = false;
        for (Object t : c) {
            this.backingCollection.addItem((T) t);
            dirty = true;
        }
        return dirty;
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean removeAll(Collection<?> c) {
        boolean dirty = false;
        for (Object item : c) {
            // removeItem sits to the left of ||, so it runs for every element even after dirty is
            // true.
            dirty = this.backingCollection.removeItem((T) this.elementType.cast(item)) || dirty;
        }
        return dirty;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // Elements to drop are gathered first and removed afterwards, so the backing collection is
        // not changed while it is being iterated.
        final List<Object> tobeRemoved = new ArrayList<>();
        for (Object item : this.backingCollection) {
            if (!c.contains(item)) {
                tobeRemoved.add(item);
            }
        }
        return removeAll(tobeRemoved);
    }

    @Override
    public void clear() {
        this.backingCollection.clear();
    }
}
