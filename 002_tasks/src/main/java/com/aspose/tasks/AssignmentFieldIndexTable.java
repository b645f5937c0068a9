/*
 * Reads one assignment's field table and reports where its fields lie. The constructor hands the
 * content map and descriptor to ResourceAssignmentFieldTable, then loads the entry that
 * findFirstKnown picks. writeAttributes resolves seventeen stored field values against a content
 * map and records each result in the sink under its field number.
 */
package com.aspose.tasks;

final class AssignmentFieldIndexTable extends ResourceAssignmentFieldTable {
    public AssignmentFieldIndexTable(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> contentMap,
                           ResourceAssignmentReader2 descriptor) {
        super(contentMap, descriptor);

        // load receives a copy of the map's slice, not the slice itself.
        final ByteSlice firstEntry = getIdMap().get_Item(findFirstKnown());
        load(firstEntry.copy());
    }


    public final void writeAttributes(ItemValueMap sink, IndexedItems<ByteSlice> contentMap) {
        // Each line takes the key at a fixed position of getKeys() and looks its item up. It casts
        // the item to FieldValueStore, which throws ClassCastException for any other type, and
        // stores the resolved value under the given number. getKeys() must hold at least 265 keys
        // to reach position 264.
        sink.setCounts(57, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[20]), contentMap));
        sink.setCounts(58, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[21]), contentMap));
        sink.setCounts(67, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[7]), contentMap));
        sink.setCounts(71, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[12]), contentMap));
        sink.setCounts(74, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[28]), contentMap));
        sink.setCounts(69, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[10]), contentMap));
        sink.setCounts(73, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[26]), contentMap));
        sink.setCounts(68, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[8]), contentMap));
        sink.setCounts(78, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[9]), contentMap));
        sink.setCounts(70, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[11]), contentMap));
        sink.setCounts(79, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[13]), contentMap));
        sink.setCounts(80, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[14]), contentMap));
        sink.setCounts(75, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[29]), contentMap));
        sink.setCounts(81, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[30]), contentMap));
        sink.setCounts(82, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[31]), contentMap));
        sink.setCounts(59, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[24]), contentMap));
        sink.setCounts(66, resolve((FieldValueStore) getItemMap().get_Item(getKeys()[264]), contentMap));
    }

}
