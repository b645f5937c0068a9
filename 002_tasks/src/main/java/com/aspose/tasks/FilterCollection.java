/*
 * Mutable filter collection backed by an ItemList. Iteration and toList work on copies, so the
 * collection can change while a caller iterates, and a removal through an iterator takes the
 * filter out of both the copy and the backing list. add, contains and remove reject null with
 * ArgumentNullException. Two lookups scan in insertion order and return the first match or null:
 * one by name, and one for the default filter, whose criteria test nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of Filter objects.
 
*/
public class FilterCollection extends AbstractCollection<Filter>
{
    private final ItemList<Filter> items = new ItemList<Filter>();

    FilterCollection()
    {
    }

    /** 
     Returns a list that represents the collection.
     
     @return A list that represents the collection.
    */
    public final List<Filter> toList()
    {
        // Builds the list from a new ItemList filled from items, not from items itself.
        return ItemList.toList(new ItemList<Filter>(items));
    }

    @Override
    public Iterator<Filter> iterator()
    {
        // The copy is taken when iterator() is called, so filters added later are not seen by this
        // iterator.
        final Iterator<Filter> copy = new ItemList<Filter>(items).iterator();
        return new Iterator<Filter>()
        {
            private Filter last;

            public boolean hasNext()
            {
                return copy.hasNext();
            }

            public Filter next()
            {
                last = copy.next();
                return last;
            }

            public void remove()
            {
                // Removes from the snapshot first, then removes the same filter from the backing
                // list.
                copy.remove();
                items.removeItem(last);
            }
        };
    }

    /** 
     Adds a filter to the collection.
     
     @param item The Filter object to be added to the collection.
    */
    @Override
    public final boolean add(Filter item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        items.addItem(item);
        // Always returns true, as Collection.add requires when the collection has changed.
        return true;
    }

    @Override
    public final void clear()
    {
        items.clear();
    }

    public final boolean contains(Filter item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return items.containsItem(item);
    }

    public final void copyTo(Filter[] array, int arrayIndex)
    {
        items.copyToTArray(array, arrayIndex);
    }

    /** 
     Returns a Filter object by its name.
     
     @param name The name of the Filter object.
     @return The Filter object with the specified name, or null if there is none.
    */
    final Filter findByName(String name)
    {
        Iterator<Filter> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Filter current = iterator.next();
                // The first filter whose name StringUtil.areEqual accepts is returned; later
                // filters with the same name are never reached.
                if (StringUtil.areEqual(current.getName(), name))
                {
                    return current;
                }
            }
            return null;
        }
        finally
        {
            // Disposes the iterator when it is closable, whether the loop found a match or not.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /** 
     Returns the default filter: the first one whose criteria test nothing, so that it shows every item.
     
     @return The default Filter object, or null if there is none.
    */
    final Filter getDefault()
    {
        Iterator<Filter> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Filter current = iterator.next();
                FilterCriteria criteria = current.getCriteria();
                // A filter counts as the default when it has no criteria, or when its criteria has
                // field 0 and no children.
                if (criteria == null || (criteria.getField() == 0 && criteria.getChildren().size() == 0))
                {
                    return current;
                }
            }
            return null;
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final boolean isReadOnly()
    {
        // Always false; the collection accepts changes.
        return false;
    }

    public final boolean remove(Filter item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return items.removeItem(item);
    }

    @Override
    public final int size()
    {
        return items.size();
    }
}
