/*
 * A read-only collection of integer field values, built around the collection passed to its
 * package-private constructor.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Collection2;


public class TaskUsageViewFieldCollection extends ReadOnlyCollectionBase<Integer>
{
    TaskUsageViewFieldCollection(Collection2<Integer> org)
    {
        super(org);
    }
}
