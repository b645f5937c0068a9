/*
 * Extends ResourceAssignmentFieldMap to copy a fixed selection of entries into an ItemValueMap.
 * The constructor hands the data blocks and the assignment reader to the base class, then loads
 * the block found at findFirstPresentId. The key and entry lookups in writeFields come after that
 * load. writeFields resolves each selected entry against the fixed data and stores it under its
 * own target id.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class FieldWriter2 extends ResourceAssignmentFieldMap {
    public FieldWriter2(GenericDictionary<Integer, ByteSlice> data, AssignmentReader assignmentData) {
        super(data, assignmentData);

        // load receives the result of copy() on the block rather than the slice held in the
        // dictionary.
        load(getDataBlocks().get_Item(findFirstPresentId()).copy());
    }

    public final void writeFields(ItemValueMap fieldDataMap, IndexedItems<ByteSlice> fixedData) {
        // Each call picks a key by its position in getKeys(), fetches that key's entry and
        // resolves it against fixedData; the index 264 means getKeys() must hold at least 265
        // keys.
        fieldDataMap.setCounts(57, resolveValue(getEntries().get_Item(getKeys()[20]), fixedData));
        fieldDataMap.setCounts(58, resolveValue(getEntries().get_Item(getKeys()[21]), fixedData));
        fieldDataMap.setCounts(67, resolveValue(getEntries().get_Item(getKeys()[7]), fixedData));
        fieldDataMap.setCounts(71, resolveValue(getEntries().get_Item(getKeys()[12]), fixedData));
        fieldDataMap.setCounts(74, resolveValue(getEntries().get_Item(getKeys()[28]), fixedData));
        fieldDataMap.setCounts(69, resolveValue(getEntries().get_Item(getKeys()[10]), fixedData));
        fieldDataMap.setCounts(73, resolveValue(getEntries().get_Item(getKeys()[26]), fixedData));
        fieldDataMap.setCounts(68, resolveValue(getEntries().get_Item(getKeys()[8]), fixedData));
        fieldDataMap.setCounts(78, resolveValue(getEntries().get_Item(getKeys()[9]), fixedData));
        fieldDataMap.setCounts(70, resolveValue(getEntries().get_Item(getKeys()[11]), fixedData));
        fieldDataMap.setCounts(79, resolveValue(getEntries().get_Item(getKeys()[13]), fixedData));
        fieldDataMap.setCounts(80, resolveValue(getEntries().get_Item(getKeys()[14]), fixedData));
        fieldDataMap.setCounts(75, resolveValue(getEntries().get_Item(getKeys()[29]), fixedData));
        fieldDataMap.setCounts(81, resolveValue(getEntries().get_Item(getKeys()[30]), fixedData));
        fieldDataMap.setCounts(82, resolveValue(getEntries().get_Item(getKeys()[31]), fixedData));
        fieldDataMap.setCounts(59, resolveValue(getEntries().get_Item(getKeys()[24]), fixedData));
        fieldDataMap.setCounts(66, resolveValue(getEntries().get_Item(getKeys()[264]), fixedData));
    }
}
