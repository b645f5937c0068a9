/*
 * Pairs a resource note list, created empty by the constructor and never replaced, with a named
 * value that no code in this class assigns.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class CalendarDataHolder {

    private NamedValue info;
    private ItemList<ResourceNote> items;

    public CalendarDataHolder() {
        setItems(new ItemList<ResourceNote>());
    }

    public final ItemList<ResourceNote> getItems() {
        return items;
    }

    private void setItems(ItemList<ResourceNote> value) {
        items = value;
    }

    public final NamedValue getInfo() {
        return info;
    }

    /**
     * True only when the info value is set.
     */
    public final boolean hasInfo() {
        return getInfo() != null;
    }
}
