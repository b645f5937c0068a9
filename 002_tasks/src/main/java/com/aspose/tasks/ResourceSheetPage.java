/*
 * Extends a page section with a list of the resources placed on that page. The list is created
 * with the page and handed out directly, so callers fill it through getResourceFilter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * A page of the resource sheet: a page section that keeps the resources placed on it.
 */
final class ResourceSheetPage extends PageSection
{
    private final ItemList<Resource> resourceFilter = new ItemList<Resource>();

    public ResourceSheetPage(int index, RenderSettings settings)
    {
        super(index, settings);
    }

    public final ItemList<Resource> getResourceFilter()
    {
        return resourceFilter;
    }
}
