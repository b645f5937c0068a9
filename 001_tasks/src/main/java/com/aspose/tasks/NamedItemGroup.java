/*
 * Holds a name together with two lists, one of ValueHolder5 items and one of CalendarDataHolder
 * links. The constructor creates both lists and their setters are private, so callers can change
 * what the lists contain but cannot replace the lists themselves. Only the name can be reassigned
 * from outside.
 */
package com.aspose.tasks;

class NamedItemGroup
{
    private com.aspose.tasks.private_.collections.ItemList<ValueHolder5> items;

    public final com.aspose.tasks.private_.collections.ItemList<ValueHolder5> getItems()
    {
        return this.items;
    }

    private void setItems(final com.aspose.tasks.private_.collections.ItemList<ValueHolder5> items)
    {
        this.items = items;
    }

    private String name;

    public final String getName()
    {
        return this.name;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    private com.aspose.tasks.private_.collections.ItemList<CalendarDataHolder> links;

    public final com.aspose.tasks.private_.collections.ItemList<CalendarDataHolder> getLinks()
    {
        return this.links;
    }

    private void setLinks(final com.aspose.tasks.private_.collections.ItemList<CalendarDataHolder> links)
    {
        this.links = links;
    }

    public NamedItemGroup()
    {
        // Both lists start empty rather than null, so the getters can be used straight after
        // construction.
        this.setItems(new com.aspose.tasks.private_.collections.ItemList<ValueHolder5>());
        this.setLinks(new com.aspose.tasks.private_.collections.ItemList<CalendarDataHolder>());
    }
}
