/*
 * Holds a list of ResourceNote entries, created empty in the constructor and read through
 * getItems, together with an optional TextHolder2 owner; hasOwner reports whether that owner is
 * non-null.
 */
package com.aspose.tasks;

class ItemContainer {
    public ItemContainer() {
        setItems(new com.aspose.tasks.private_.collections.ItemList<ResourceNote>());
    }

    private com.aspose.tasks.private_.collections.ItemList<ResourceNote> items;

    public final com.aspose.tasks.private_.collections.ItemList<ResourceNote> getItems() {
        return items;
    }

    private void setItems(com.aspose.tasks.private_.collections.ItemList<ResourceNote> value) {
        items = value;
    }

    private TextHolder2 owner;

    public final TextHolder2 getOwner() {
        return owner;
    }

    public final boolean hasOwner() {
        return getOwner() != null;
    }
}
