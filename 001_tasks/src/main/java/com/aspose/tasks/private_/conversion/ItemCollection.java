package com.aspose.tasks.private_.conversion;

public class ItemCollection extends SchemaItemBase {
    private SchemaObjectList items = new SchemaObjectList();

    @Override
    public SchemaObjectList getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty when the base reports empty or when the item list holds nothing.
        return super.isEmpty() || items.size() == 0;
    }

    @Override
    public void setItems(SchemaObjectList value) {
        items = value;
    }

}
