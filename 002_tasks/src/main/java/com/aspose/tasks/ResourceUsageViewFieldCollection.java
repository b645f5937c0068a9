package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


public class ResourceUsageViewFieldCollection extends ReadOnlyCollectionBase<Integer>
{
    ResourceUsageViewFieldCollection(ItemList<Integer> org)
    {
        super(org);
    }
}
