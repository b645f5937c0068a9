package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RecordFieldWriter extends ResourceAssignmentFieldMap {
    public RecordFieldWriter(GenericDictionary<Integer, ByteSlice> catalogItems, AssignmentReader assignmentReader) {
        super(catalogItems, assignmentReader);

        loadFixedData(((ByteSlice) getCatalog().get_Item(Integer.valueOf(getCatalogKey()))).getData());
    }

    public final void writeTo(ItemValueMap values, IndexedItems<ByteSlice> vardata) {
        values.setValue(57, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[20]), vardata));
        values.setValue(58, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[21]), vardata));
        values.setValue(67, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[7]), vardata));
        values.setValue(71, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[12]), vardata));
        values.setValue(74, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[28]), vardata));
        values.setValue(69, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[10]), vardata));
        values.setValue(73, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[26]), vardata));
        values.setValue(68, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[8]), vardata));
        values.setValue(78, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[9]), vardata));
        values.setValue(70, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[11]), vardata));
        values.setValue(79, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[13]), vardata));
        values.setValue(80, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[14]), vardata));
        values.setValue(75, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[29]), vardata));
        values.setValue(81, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[30]), vardata));
        values.setValue(82, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[31]), vardata));
        values.setValue(59, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[24]), vardata));
        values.setValue(66, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[264]), vardata));
        values.setValue(96, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[630]), vardata));
        values.setValue(97, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[631]), vardata));
        values.setValue(98, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[634]), vardata));
        values.setValue(255853213, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[669]), vardata));
        values.setValue(255853214, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[670]), vardata));
    }
}
