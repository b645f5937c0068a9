package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * The base class for a collection of values that are addressable by keys.
 *
 */
public abstract class PropertyKeyedCollection<T extends Property> extends PropertyCollection<T>
        implements java.util.Collection<T> {
    private final Dictionary<String, T> items;

    protected PropertyKeyedCollection() {
        items = new Dictionary<String, T>();
    }

    /**
     * Inserts a Property object into the current PropertyKeyedCollection object.
     *
     * @param item The Property object to add.
     */
    @Override
    public final boolean add(T item) {
        checkReadOnly();
        addProperty(item);
        return true;
    }

    @Override
    public boolean addAll(java.util.Collection<? extends T> c) {
        boolean changed = false;
        for (Property e : c) {
            changed = add((T) (e)) || changed;
        }
        return changed;
    }

    final void addProperty(T property) {
        if (property == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        items.addItem(property.getName(), property);
    }

    /**
     * Clears this PropertyKeyedCollection of all values.
     */
    @Override
    public void clear() {
        checkReadOnly();
        clearItems();
    }

    void clearItems() {
        items.clear();
    }

    /**
     * Determines whether the current instance of the PropertyKeyedCollection class contains a property with the
     * specified name.
     */
    public final boolean contains(String name) {
        return items.containsKey(name);
    }

    @Override
    public final boolean contains(Object item) {
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                if (((KeyValuePair<String, T>) iterator.next()).getValue().equals(item)) {
                    return true;
                }
            }

            return false;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public boolean containsAll(java.util.Collection<?> c) {
        for (Object e : c) {
            if (!contains(e)) {
                return false;
            }
        }
        return true;
    }

    final void copyTo(T[] array, int arrayIndex) {
        items.getValues().copyToTArray(array, arrayIndex);
    }

    T getItem(String propertyName) {
        return items.get_Item(propertyName);
    }

    @Override
    ItemIterator<T> getIterator() {
        return items.getValues().iterator();
    }

    /**
     * Retrieves a collection of all property names currently stored in the PropertyKeyedCollection object.
     */
    public final Collection<String> getNames() {
        return new CollectionAdapter<String>(String.class, getKeys());
    }

    /**
     * Retrieves a list of all property names currently stored in the PropertyKeyedCollection object.
     */
    final ItemList<String> getKeys() {
        return items.getKeys();
    }

    /**
     * Gets the value of a property object in the current PropertyKeyedCollection object using the property's name.
     */
    public final T get_Item(String name) {
        return getItem(name);
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    public abstract boolean isReadOnly();

    /**
     * Deletes the specified Property object from the PropertyKeyedCollection object.
     */
    @Override
    public final boolean remove(Object item) {
        checkReadOnly();
        return removeProperty((T) item);
    }

    @Override
    public boolean removeAll(java.util.Collection<?> c) {
        boolean changed = false;
        for (Object e : c) {
            changed = remove(e) || changed;
        }
        return changed;
    }

    final boolean removeByKey(String propertyName) {
        return items.removeItemByKey(propertyName);
    }

    final boolean removeProperty(T property) {
        String key = null;
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair c = (KeyValuePair) iterator.next();
                if (((Property) c.getValue()).equals(property)) {
                    key = (String) c.getKey();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return key != null && removeByKey(key);
    }

    @Override
    public boolean retainAll(java.util.Collection<?> c) {
        List<T> removeList = new ArrayList<T>();
        for (Property e : this) {
            if (!c.contains(e)) {
                removeList.add((T) (e));
            }
        }
        return removeAll(removeList);
    }

    void setItem(String key, T value) {
        items.set_Item(key, value);
    }

    /**
     * Modifies the value of a property object in the current PropertyKeyedCollection object using the property's
     * name.
     */
    protected final void set_Item(String name, T value) {
        checkReadOnly();
        setItem(name, value);
    }

    @Override
    public final int size() {
        return items.size();
    }

    final void checkReadOnly() {
        if (isReadOnly()) {
            throw new UnsupportedOperationException(StringUtil.concat(
                    new String[] { ObjectEquality.getType(this).getName(),
                            StringDecoder.decode(new byte[] {}) }));
        }
    }

    @Override
    public Object[] toArray() {
        return toArray(new Object[0]);
    }

    @Override
    public <T1> T1[] toArray(T1[] a) {
        // The array must be a Property[] so that it can be filled as T[]
        Object[] arrayObject = new Property[size()];
        copyTo((T[]) arrayObject, 0);
        return (T1[]) arrayObject;
    }
}
