/*
 * Keeps views in an ItemList and indexes them by uid in a HashMap; add, remove and clear update
 * both. Every added view is given the collection's project, and setParentProject passes a new
 * project on to all views already held. iterator and toList work on a new ItemList built from
 * items. Lookups by name and by screen walk the list and return the first match.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of View objects.
 
*/
public class ViewCollection extends AbstractCollection<View>
{
    private Project parentProject;

    private final ItemList<View> items = new ItemList<View>();

    // the views by their unique identifiers
    private final HashMap<Integer, View> byUid = new HashMap<Integer, View>();

    ViewCollection(Project parentProject)
    {
        setParentProject(parentProject);
    }

    /** 
     Gets the parent project of the collection.
     
    */
    public final Project getParentProject()
    {
        return parentProject;
    }

    final void setParentProject(Project value)
    {
        parentProject = value;
        // Views that are already held are updated too, so every view points at the same project.
        for (View view : items)
        {
            view.setParentProject(value);
        }
    }

    ItemList<View> toGenericList()
    {
        return new ItemList<View>(items);
    }

    /** 
     Returns a list that represents the collection.
     
    */
    public final List<View> toList()
    {
        return ItemList.toList(new ItemList<View>(items));
    }

    @Override
    public Iterator<View> iterator()
    {
        final Iterator<View> copy = new ItemList<View>(items).iterator();
        return new Iterator<View>()
        {
            private View last;

            public boolean hasNext()
            {
                return copy.hasNext();
            }

            public View next()
            {
                last = copy.next();
                return last;
            }

            // Removes the view from the iterated list through its own iterator, then from this
            // collection through remove(View), which also clears its uid entry.
            public void remove()
            {
                copy.remove();
                ViewCollection.this.remove(last);
            }
        };
    }

    /** 
     Adds a view to the collection.
     
     @param item The View object to be added to the collection.
    */
    @Override
    public final boolean add(View item)
    {
        if (item == null)
        {
            // A null view throws ArgumentNullException and is added to neither structure.
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        items.addItem(item);
        byUid.put(item.getUid(), item);
        item.setParentProject(getParentProject());
        return true;
    }

    @Override
    public final void clear()
    {
        items.clear();
        byUid.clear();
    }

    public final boolean contains(View item)
    {
        return items.containsItem(item);
    }

    public final boolean remove(View item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        boolean removed = items.removeItem(item);
        // The uid entry is dropped only when it points at this very view, so removing one of two
        // views that share a uid leaves the other view's entry in place.
        if (removed && byUid.get(item.getUid()) == item)
        {
            byUid.remove(item.getUid());
        }
        return removed;
    }

    @Override
    public final int size()
    {
        return items.size();
    }

    final View getItemAt(int index)
    {
        return items.get(index);
    }

    /** 
     Returns the view with the given unique identifier, or null if there is none.
     
    */
    final View findByUid(int uid)
    {
        // Returns null when no view was added or remapped under the uid.
        return byUid.get(uid);
    }

    /** 
     Moves the view known under the unique identifier oldUid to its new identifier newUid.
     
    */
    final void remapUid(int oldUid, int newUid)
    {
        // Expects the view's uid to be changed already, for example through View.assignUid. The
        // old key is dropped, and a view that still has oldUid takes it back (the first one
        // found). The key newUid then points at the last view that has that uid. For example,
        // after a view's uid changes from 3 to 8, key 3 is gone and key 8 finds the view.
        byUid.remove(oldUid);
        for (View item : items)
        {
            if (item.getUid() == oldUid && !byUid.containsKey(oldUid))
            {
                byUid.put(oldUid, item);
            }
            if (item.getUid() == newUid)
            {
                byUid.put(newUid, item);
            }
        }
    }

    /** 
     Returns the first view with the given name, or null if there is none.
     
    */
    public final View getByName(String name)
    {
        for (View view : items)
        {
            // When several views share a name, only the first in the list is ever returned.
            if (StringUtil.areEqual(view.getName(), name))
            {
                return view;
            }
        }
        return null;
    }

    /** 
     Returns the first view shown on the given screen, or null if there is none.
     
    */
    public final View getByViewScreen(int screen)
    {
        for (View view : items)
        {
            if (view.getScreen() == screen)
            {
                return view;
            }
        }
        return null;
    }
}
