/*
 * Presents an IGenericCollection as a java.util.Collection by forwarding each call to the wrapped
 * collection's containsItem, addItem, removeItem, copyToTArray and iterator. Arguments typed
 * Object go through elementType.cast first, so a non-null value of another type throws
 * ClassCastException instead of being looked up. Changes made through the adapter go straight into
 * the wrapped collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

class GenericCollectionAdapter<T> implements Collection<T>
{
    /**
     * Runtime element class, used for the casts and by toArray().
     */
    private final Class<T> elementType;
    private final IGenericCollection<T> collection;

    GenericCollectionAdapter(Class<T> elementType, IGenericCollection<T> collection)
    {
        this.elementType = elementType;
        this.collection = collection;
    }

    @Override
    public int size()
    {
        return collection.size();
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public boolean contains(Object o)
    {
        return collection.containsItem(elementType.cast(o));
    }

    @Override
    public Iterator<T> iterator()
    {
        return collection.iterator();
    }

    @Override
    public Object[] toArray()
    {
        return ArrayUtils.toArray(elementType, collection);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> E[] toArray(E[] array)
    {
        // The caller's array is filled when it is large enough. Otherwise a new array is made from
        // that array's class, and the items are copied in from index 0.
        E[] list = array.length >= size() ? array
            : (E[])(Object[])TypeUtil.newInstance(array.getClass());
        collection.copyToTArray((T[])(Object[])list, 0);
        return list;
    }

    @Override
    public boolean add(T e)
    {
        // Reports true for every add, whatever the wrapped collection did.
        collection.addItem(e);
        return true;
    }

    @Override
    public boolean remove(Object o)
    {
        return collection.removeItem(elementType.cast(o));
    }

    @Override
    public boolean containsAll(Collection<?> c)
    {
        for (Object o : c)
        {
            if (!collection.containsItem(elementType.cast(o)))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c)
    {
        // True once at least one element was added; false only for an empty argument.
        boolean result = false;
        for (Object o : c)
        {
            collection.addItem((T)o);
            result = true;
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        boolean result = false;
        for (Object o : c)
        {
            // Keeps going after a miss and reports true if any removal succeeded.
            result |= collection.removeItem(elementType.cast(o));
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        // Items to drop are gathered first and removed afterwards, so the wrapped collection is
        // not changed while its own iterator walks it.
        List<Object> idsToRemove = new ArrayList<Object>();
        for (Iterator<T> i = collection.iterator(); i.hasNext(); )
        {
            Object t = i.next();
            if (!c.contains(t))
            {
                idsToRemove.add(t);
            }
        }
        return removeAll(idsToRemove);
    }

    @Override
    public void clear()
    {
        collection.clear();
    }
}
