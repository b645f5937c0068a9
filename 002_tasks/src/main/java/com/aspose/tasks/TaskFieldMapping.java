package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskFieldMapping extends ResourceAssignmentFieldTable {
  public TaskFieldMapping(
      GenericDictionary<Integer, ByteSlice> itemMap, ResourceAssignmentReader2 reader) {
    super(itemMap, reader);
    load(getIdMap().get_Item(findFirstKnown()).copy());
  }

  public final void writeFields(ValueRegistry target, IndexedItems<ByteSlice> data) {
    target.putIntOverride(
        57, resolve(getItemMap().get_Item(getKeys()[20]), data));
    target.putIntOverride(
        58, resolve(getItemMap().get_Item(getKeys()[21]), data));
    target.putIntOverride(
        67, resolve(getItemMap().get_Item(getKeys()[7]), data));
    target.putIntOverride(
        71, resolve(getItemMap().get_Item(getKeys()[12]), data));
    target.putIntOverride(
        74, resolve(getItemMap().get_Item(getKeys()[28]), data));
    target.putIntOverride(
        69, resolve(getItemMap().get_Item(getKeys()[10]), data));
    target.putIntOverride(
        73, resolve(getItemMap().get_Item(getKeys()[26]), data));
    target.putIntOverride(
        68, resolve(getItemMap().get_Item(getKeys()[8]), data));
    target.putIntOverride(
        78, resolve(getItemMap().get_Item(getKeys()[9]), data));
    target.putIntOverride(
        70, resolve(getItemMap().get_Item(getKeys()[11]), data));
    target.putIntOverride(
        79, resolve(getItemMap().get_Item(getKeys()[13]), data));
    target.putIntOverride(
        80, resolve(getItemMap().get_Item(getKeys()[14]), data));
    target.putIntOverride(
        75, resolve(getItemMap().get_Item(getKeys()[29]), data));
    target.putIntOverride(
        81, resolve(getItemMap().get_Item(getKeys()[30]), data));
    target.putIntOverride(
        82, resolve(getItemMap().get_Item(getKeys()[31]), data));
    target.putIntOverride(
        59, resolve(getItemMap().get_Item(getKeys()[24]), data));
    target.putIntOverride(
        66, resolve(getItemMap().get_Item(getKeys()[264]), data));
    target.putIntOverride(
        96, resolve(getItemMap().get_Item(getKeys()[630]), data));
    target.putIntOverride(
        97, resolve(getItemMap().get_Item(getKeys()[631]), data));
    target.putIntOverride(
        98, resolve(getItemMap().get_Item(getKeys()[634]), data));
    target.putIntOverride(
        255853213, resolve(getItemMap().get_Item(getKeys()[669]), data));
    target.putIntOverride(
        255853214, resolve(getItemMap().get_Item(getKeys()[670]), data));
  }
}
