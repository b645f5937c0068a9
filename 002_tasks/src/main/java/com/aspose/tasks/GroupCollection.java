package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of Group objects, keyed by their unique identifiers.
 
*/
public class GroupCollection extends AbstractCollection<Group>
{
    /** 
     Creates a new instance of the GroupCollection class.
     
     @param parentProject The parent project of the collection.
    */
    GroupCollection(Project parentProject)
    {
        setParentProject(parentProject);
        items = new SortedList<Integer, Group>();
    }
    
    /** 
     Gets a reference that represents the parent project of the collection.
     
    */
    public final Project getParentProject()
    {
        return parentProject;
    }
    final void setParentProject(Project value)
    {
        parentProject = value;
    }
    
    // region Fields
    
    private Project parentProject;

    private final SortedList<Integer, Group> items;
    
    // endregion
    
    // region Methods
    
    /** 
     Returns a list that represents the collection, updating the index
     and the parent project of each group on the way.
     
     @return A ItemList that represents the collection.
    */
    com.aspose.tasks.private_.collections.ItemList<Group> toGenericList()
    {
        com.aspose.tasks.private_.collections.ItemList<Group> groups = new com.aspose.tasks.private_.collections.ItemList<Group>(items.size() + 1);
        int index = 0;
        Iterator<KeyValuePair<Integer, Group>> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair<Integer, Group> group = iterator.next();
                groups.addItem(group.getValue());
                group.getValue().setIndex(++index);
                group.getValue().setParentProject(getParentProject());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return groups;
    }
    
    /** 
     Returns a list that represents the collection.
     
     @return A list that represents the collection.
    */
    public final List<Group> toList()
    {
        return com.aspose.tasks.private_.collections.ItemList.toList(toGenericList());
    }
    
    /** 
     Gets enumerator object that is used to iterate through the sequence.
     
     @return The enumerator object.
    */
    @Override
    public Iterator<Group> iterator()
    {
        return toGenericList().iterator();
    }
    
    /** 
     Adds a group to the collection.
     
     @param item The Group object to be added to the collection.
    */
    @Override
    public final boolean add(Group item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        
        items.addItem(item.getUid(), item);
        item.setParentProject(getParentProject());
        return true;
    }
    
    /** 
     Removes all objects from the collection.
     
    */
    @Override
    public final void clear()
    {
        items.clear();
    }
    
    /** 
     Determines whether the collection contains a specific value.
     
     @param item The Group object to locate in the collection.
     @return true if a group with the same unique identifier is in the collection.
    */
    public final boolean contains(Group item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return items.containsKey(item.getUid());
    }
    
    /** 
     Copies the entire collection to a one-dimensional array,
     starting at the specified index of the target array.
     
     @param array The one-dimensional array that is the destination of the elements copied from collection.
     The <i>array</i> must have zero-based indexing.
     @param arrayIndex The zero-based index in <i>array</i> at which copying begins.
    */
    public final void copyTo(Group[] array, int arrayIndex)
    {
        toGenericList().copyToTArray(array, arrayIndex);
    }
    
    /** 
     Returns a Group object by its name.
     
     @param name The name of the Group object.
     @return The Group object with the specified name, or null if there is none.
    */
    final Group findByName(String name)
    {
        Iterator<Group> iterator = items.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Group current = iterator.next();
                if (StringUtil.areEqual(current.getName(), name))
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
    
    /** 
     Returns the default group: the first one that has no criteria, so that it groups nothing.
     
     @return The default Group object, or null if there is none.
    */
    final Group getDefault()
    {
        Iterator<Group> iterator = items.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Group current = iterator.next();
                if (current.getGroupCriteria().size() == 0)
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
    
    /** 
     Keys the groups again by their unique identifiers, after these have changed.
     
    */
    final void refresh()
    {
        ItemList<Group> groups = new ItemList<Group>(items.getValues());
        items.clear();
        for (Group group : groups)
        {
            items.addItem(group.getUid(), group);
        }
    }
    
    /** 
     Gets a value indicating whether the collection is read-only.
     
     @return Always true.
    */
    public final boolean isReadOnly()
    {
        return true;
    }
    
    /** 
     Removes the group with the same unique identifier from the collection.
     
     @param item The Group object to remove from the collection.
     @return true if a group was removed.
    */
    public final boolean remove(Group item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return items.removeItemByKey(item.getUid());
    }
    
    /** 
     Gets the number of objects contained in the collection.
     
     @return The number of objects contained in the collection.
    */
    @Override
    public final int size()
    {
        return items.size();
    }
    
    // endregion
}
