package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents the collection of specific criteria that are used when grouping data.
 
*/
public class GroupCriterionCollection extends ListBase<GroupCriterion>
{
    /** 
     Creates a new instance of the GroupCriterionCollection class.
     
     @param value The parent group of the collection.
    */
    GroupCriterionCollection(Group value)
    {
        setParentGroup(value);
        items = new ItemList<GroupCriterion>();
    }
    
    /** 
     Gets a reference to the parent Group of which the collection is a part.
     
    */
    public final Group getParentGroup()
    {
        return parentGroup;
    }
    private void setParentGroup(Group value)
    {
        parentGroup = value;
    }
    
    // region Fields
    
    private Group parentGroup;

    private final Collection2<GroupCriterion> items;
    
    // endregion
    
    // region Methods
    
    /** 
     Returns a copy of the criteria as a generic list.
     
    */
    ItemList<GroupCriterion> toGenericList()
    {
        return new ItemList<GroupCriterion>(items);
    }
    
    /** 
     Returns a list that represents the collection.
     
     @return A list that represents the collection.
    */
    public final java.util.List<GroupCriterion> toList()
    {
        return ItemList.toList(toGenericList());
    }
    
    /** 
     Adds an object to the end of the collection.
     
     @param item The GroupCriterion object to add to the collection.
    */
    @Override
    public final boolean add(GroupCriterion item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        add(size(), item);
        return true;
    }
    
    @Override public void add(int index, GroupCriterion element)
    {
        items.insertItem(index, element);
        element.setIndex(index);
        element.setParentGroup(getParentGroup());
    }
    
    @Override public GroupCriterion get(int index)
    {
        return items.get(index);
    }
    
    /** 
     Removes the first occurrence of a specific object from the collection.
     
     @param item The GroupCriterion object to remove from the collection.
     @return true if the object was removed.
    */
    @Override
    public final boolean remove(Object item)
    {
        return items.removeItem((GroupCriterion) item);
    }
    
    /** 
     Removes the GroupCriterion at the specified index.
     
    */
    @Override public final GroupCriterion remove(int index)
    {
        GroupCriterion item = items.get(index);
        items.removeAt(index);
        return item;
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
