package com.aspose.tasks;

final class AssignmentFieldIndexTable extends ResourceAssignmentFieldTable {
    public AssignmentFieldIndexTable(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> contentMap,
                           ResourceAssignmentReader2 descriptor) {
        super(contentMap, descriptor);

        final ByteSlice firstEntry = getIdMap().get_Item(findFirstKnown());
        load(firstEntry.copy());
    }


    public final void writeAttributes(ValueRegistry sink, IndexedItems<ByteSlice> contentMap) {
        sink.putIntOverride(57, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[20]), contentMap));
        sink.putIntOverride(58, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[21]), contentMap));
        sink.putIntOverride(67, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[7]), contentMap));
        sink.putIntOverride(71, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[12]), contentMap));
        sink.putIntOverride(74, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[28]), contentMap));
        sink.putIntOverride(69, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[10]), contentMap));
        sink.putIntOverride(73, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[26]), contentMap));
        sink.putIntOverride(68, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[8]), contentMap));
        sink.putIntOverride(78, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[9]), contentMap));
        sink.putIntOverride(70, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[11]), contentMap));
        sink.putIntOverride(79, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[13]), contentMap));
        sink.putIntOverride(80, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[14]), contentMap));
        sink.putIntOverride(75, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[29]), contentMap));
        sink.putIntOverride(81, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[30]), contentMap));
        sink.putIntOverride(82, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[31]), contentMap));
        sink.putIntOverride(59, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[24]), contentMap));
        sink.putIntOverride(66, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[264]), contentMap));
    }

}
