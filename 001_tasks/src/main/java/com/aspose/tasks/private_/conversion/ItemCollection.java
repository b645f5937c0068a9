/*
 * Holds a list of schema objects for a schema item and counts itself empty when the base says so
 * or the list has no entries.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;

public class ItemCollection extends SchemaItemBase {
    private ItemList<SchemaObject> items = new ItemList<SchemaObject>();

    @Override
    public ItemList<SchemaObject> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Calls size() on the current list, so setItems must not pass null.
        return super.isEmpty() || items.size() == 0;
    }

    @Override
    public void setItems(ItemList<SchemaObject> value) {
        items = value;
    }

}
