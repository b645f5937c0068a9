/*
 * A read-only collection of resource usage view field codes, built only by code in this package.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Collection2;


public class ResourceUsageViewFieldCollection extends ReadOnlyCollectionBase<Integer>
{
    ResourceUsageViewFieldCollection(Collection2<Integer> org)
    {
        super(org);
    }
}
