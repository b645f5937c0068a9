/*
 * Reads one resource assignment data block at construction and later copies a fixed set of its
 * fields into an ItemValueMap. The constructor takes the block whose id findFirstPresentId returns
 * and passes a copy to load, so the data blocks held by the base class must already be filled by
 * the super constructor. writeTo looks up each field through getKeys() at a fixed index, resolves
 * it against the variable-data items, and stores the result under a fixed code.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RecordFieldWriter extends ResourceAssignmentFieldMap {
    public RecordFieldWriter(GenericDictionary<Integer, ByteSlice> catalogItems, AssignmentReader assignmentReader) {
        super(catalogItems, assignmentReader);

        load(((ByteSlice) getDataBlocks().get_Item(Integer.valueOf(findFirstPresentId()))).copy());
    }

    /**
     * Each line pairs one key index with one target code, so changing either one moves a value to
     * a different slot. getKeys() must have at least 671 entries, because index 670 is read.
     */
    public final void writeTo(ItemValueMap values, IndexedItems<ByteSlice> vardata) {
        values.setCounts(57, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[20]), vardata));
        values.setCounts(58, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[21]), vardata));
        values.setCounts(67, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[7]), vardata));
        values.setCounts(71, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[12]), vardata));
        values.setCounts(74, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[28]), vardata));
        values.setCounts(69, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[10]), vardata));
        values.setCounts(73, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[26]), vardata));
        values.setCounts(68, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[8]), vardata));
        values.setCounts(78, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[9]), vardata));
        values.setCounts(70, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[11]), vardata));
        values.setCounts(79, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[13]), vardata));
        values.setCounts(80, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[14]), vardata));
        values.setCounts(75, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[29]), vardata));
        values.setCounts(81, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[30]), vardata));
        values.setCounts(82, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[31]), vardata));
        values.setCounts(59, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[24]), vardata));
        values.setCounts(66, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[264]), vardata));
        values.setCounts(96, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[630]), vardata));
        values.setCounts(97, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[631]), vardata));
        values.setCounts(98, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[634]), vardata));
        // The last two values go through setSizes instead of setCounts, each under its own code.
        values.setSizes(255853213, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[669]), vardata));
        values.setSizes(255853214, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[670]), vardata));
    }
}
