/*
 * Field table that copies resolved values from data into an ItemValueMap under fixed numeric field
 * ids. The constructor hands the item map and reader to ResourceAssignmentFieldTable. It then
 * calls load with a copy of the id-map entry for findFirstKnown(). writeFields makes 22 setCounts
 * calls, each looking up the item-map entry for one position of getKeys() and resolving it against
 * data.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskFieldMapping extends ResourceAssignmentFieldTable {
  public TaskFieldMapping(
      GenericDictionary<Integer, ByteSlice> itemMap, ResourceAssignmentReader2 reader) {
    super(itemMap, reader);
    load(getIdMap().get_Item(findFirstKnown()).copy());
  }

  /**
   * Each target id is paired with a fixed index into getKeys(), so the key array must have more
   * than 670 entries. Ids and indexes do not run in the same order, so each pair has to be changed
   * as a unit.
   */
  public final void writeFields(ItemValueMap target, IndexedItems<ByteSlice> data) {
    target.setCounts(
        57, resolve(getItemMap().get_Item(getKeys()[20]), data));
    target.setCounts(
        58, resolve(getItemMap().get_Item(getKeys()[21]), data));
    target.setCounts(
        67, resolve(getItemMap().get_Item(getKeys()[7]), data));
    target.setCounts(
        71, resolve(getItemMap().get_Item(getKeys()[12]), data));
    target.setCounts(
        74, resolve(getItemMap().get_Item(getKeys()[28]), data));
    target.setCounts(
        69, resolve(getItemMap().get_Item(getKeys()[10]), data));
    target.setCounts(
        73, resolve(getItemMap().get_Item(getKeys()[26]), data));
    target.setCounts(
        68, resolve(getItemMap().get_Item(getKeys()[8]), data));
    target.setCounts(
        78, resolve(getItemMap().get_Item(getKeys()[9]), data));
    target.setCounts(
        70, resolve(getItemMap().get_Item(getKeys()[11]), data));
    target.setCounts(
        79, resolve(getItemMap().get_Item(getKeys()[13]), data));
    target.setCounts(
        80, resolve(getItemMap().get_Item(getKeys()[14]), data));
    target.setCounts(
        75, resolve(getItemMap().get_Item(getKeys()[29]), data));
    target.setCounts(
        81, resolve(getItemMap().get_Item(getKeys()[30]), data));
    target.setCounts(
        82, resolve(getItemMap().get_Item(getKeys()[31]), data));
    target.setCounts(
        59, resolve(getItemMap().get_Item(getKeys()[24]), data));
    target.setCounts(
        66, resolve(getItemMap().get_Item(getKeys()[264]), data));
    target.setCounts(
        96, resolve(getItemMap().get_Item(getKeys()[630]), data));
    target.setCounts(
        97, resolve(getItemMap().get_Item(getKeys()[631]), data));
    target.setCounts(
        98, resolve(getItemMap().get_Item(getKeys()[634]), data));
    target.setCounts(
        255853213, resolve(getItemMap().get_Item(getKeys()[669]), data));
    target.setCounts(
        255853214, resolve(getItemMap().get_Item(getKeys()[670]), data));
  }
}
