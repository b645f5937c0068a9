/*
 * Works out where each task field sits in a record layout, then uses that layout to read a task.
 * The constructor fills a fixed table of CompositeKey entries and loads the record found for the
 * first known id; getKeys and getItemMap hold that state between calls. writeFields looks up an
 * item for each key and stores, under a numeric field code, the size that resolve returns for it
 * against a byte-slice table. readTask builds a fresh offset map per task and passes it to a
 * TaskPropertyMapper before handing off to the inherited readTask.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskFieldWriter extends TaskRecordReader {
    public TaskFieldWriter(GenericDictionary<Integer, ByteSlice> idMap) {
        super(idMap);
        // Keys must be in place before writeFields runs, because every lookup there goes through a
        // getKeys() slot.
        initFieldTable();
        // The id map entry chosen by findFirstKnown is copied before load receives it.
        load(getIdMap().get_Item(findFirstKnown()).copy());
    }

    public final void writeFields(TaskFieldOffsetMap offsetMap, IndexedItems<ByteSlice> table) {
        // Most lines use key index = field code - 188743680; for example, 188743687 reads key 7
        // and 188744117 reads key 437. Every item other than key 402 is read with get_Item without
        // a containsKey check.
        offsetMap.setSizes(188743687, resolve(getItemMap().get_Item(getKeys()[7]), table));
        offsetMap.setSizes(188743708, resolve(getItemMap().get_Item(getKeys()[28]), table));
        offsetMap.setSizes(188743722, resolve(getItemMap().get_Item(getKeys()[42]), table));
        offsetMap.setSizes(188743849, resolve(getItemMap().get_Item(getKeys()[169]), table));
        offsetMap.setSizes(188743844, resolve(getItemMap().get_Item(getKeys()[164]), table));
        offsetMap.setSizes(188743721, resolve(getItemMap().get_Item(getKeys()[41]), table));
        offsetMap.setSizes(188743682, resolve(getItemMap().get_Item(getKeys()[2]), table));
        offsetMap.setSizes(188743698, resolve(getItemMap().get_Item(getKeys()[18]), table));
        offsetMap.setSizes(188743697, resolve(getItemMap().get_Item(getKeys()[17]), table));
        offsetMap.setSizes(188743685, resolve(getItemMap().get_Item(getKeys()[5]), table));
        offsetMap.setSizes(188743773, resolve(getItemMap().get_Item(getKeys()[93]), table));
        offsetMap.setSizes(188744117, resolve(getItemMap().get_Item(getKeys()[437]), table));
        offsetMap.setSizes(188743709, resolve(getItemMap().get_Item(getKeys()[29]), table));
        // Entry 0 is derived from field 188743709, so it must follow the setSizes call for that
        // code. If that field's size is 100, entry 0 becomes 104.
        offsetMap.setSize(0,
                offsetMap.getSize(188743709) + 4);
        offsetMap.setSizes(188743716, resolve(getItemMap().get_Item(getKeys()[36]), table));
        offsetMap.setSizes(188743880, resolve(getItemMap().get_Item(getKeys()[200]), table));
        offsetMap.setSizes(188743718, resolve(getItemMap().get_Item(getKeys()[38]), table));
        offsetMap.setSizes(188743717, resolve(getItemMap().get_Item(getKeys()[37]), table));
        offsetMap.setSizes(188743720, resolve(getItemMap().get_Item(getKeys()[40]), table));
        offsetMap.setSizes(188743719, resolve(getItemMap().get_Item(getKeys()[39]), table));
        offsetMap.setSizes(188743765, resolve(getItemMap().get_Item(getKeys()[249]), table));
        offsetMap.setSizes(188743712, resolve(getItemMap().get_Item(getKeys()[32]), table));
        offsetMap.setSizes(188743713, resolve(getItemMap().get_Item(getKeys()[33]), table));
        offsetMap.setSizes(188743705, resolve(getItemMap().get_Item(getKeys()[25]), table));
        offsetMap.setSizes(188743690, resolve(getItemMap().get_Item(getKeys()[10]), table));
        offsetMap.setSizes(188743711, resolve(getItemMap().get_Item(getKeys()[31]), table));
        offsetMap.setSizes(188743850, resolve(getItemMap().get_Item(getKeys()[170]), table));
        offsetMap.setSizes(188743845, resolve(getItemMap().get_Item(getKeys()[165]), table));
        offsetMap.setSizes(188743684, resolve(getItemMap().get_Item(getKeys()[4]), table));
        offsetMap.setSizes(188743779, resolve(getItemMap().get_Item(getKeys()[99]), table));
        offsetMap.setSizes(188743715, resolve(getItemMap().get_Item(getKeys()[35]), table));
        offsetMap.setSizes(188743780, resolve(getItemMap().get_Item(getKeys()[100]), table));
        offsetMap.setSizes(188743808, resolve(getItemMap().get_Item(getKeys()[128]), table));
        offsetMap.setSizes(188743680, resolve(getItemMap().get_Item(getKeys()[0]), table));
        // Key 402 is optional. When present, its getOffset is used directly instead of going
        // through resolve. When absent, the value is taken from field 188743720, already set
        // above; a size of 60 there gives 68.
        FieldValueStore<Task, Byte> baselineNum = null;
        if (getItemMap().containsKey(getKeys()[402]))
            baselineNum = getItemMap().get_Item(getKeys()[402]);
        // without an entry of its own the offset is derived from field 188743720
        offsetMap.setSizes(188744082, baselineNum != null ? baselineNum.getOffset() :
                offsetMap.getSize(188743720) + 8);
    }

    /**
     * Slots are assigned by fixed index, up to 1143, so the array from getKeys must have at least
     * 1144 entries. Each key pairs an int with a byte.
     */
    private void initFieldTable() {
        getKeys()[7] = new CompositeKey(0x03, (byte) 0x39);
        getKeys()[28] = new CompositeKey(0x06, (byte) 0x38);
        getKeys()[42] = new CompositeKey(0x02, (byte) 0x37);
        getKeys()[169] = new CompositeKey(0x03, (byte) 0x3a);
        getKeys()[164] = new CompositeKey(0x10, (byte) 0x3c);
        getKeys()[41] = new CompositeKey(0x02, (byte) 0x36);
        getKeys()[2] = new CompositeKey(0x10, (byte) 0x3b);
        getKeys()[120] = new CompositeKey(0x05, (byte) 0x44);
        getKeys()[11] = new CompositeKey(0x03, (byte) 0x57);
        getKeys()[12] = new CompositeKey(0x03, (byte) 0x56);
        getKeys()[402] = new CompositeKey(0x11, (byte) 0x48);
        getKeys()[18] = new CompositeKey(0x02, (byte) 0x49);
        getKeys()[17] = new CompositeKey(0x0a, (byte) 0x47);
        getKeys()[5] = new CompositeKey(0x03, (byte) 0x34);
        getKeys()[93] = new CompositeKey(0x02, (byte) 0x05);
        getKeys()[83] = new CompositeKey(0x08, (byte) 0x45);
        getKeys()[437] = new CompositeKey(0x02, (byte) 0x4a);
        getKeys()[29] = new CompositeKey(0x06, (byte) 0x0e);
        getKeys()[36] = new CompositeKey(0x02, (byte) 0x0d);
        getKeys()[46] = new CompositeKey(0x1c, (byte) 0x29);
        getKeys()[200] = new CompositeKey(0x09, (byte) 0x31);
        getKeys()[1143] = new CompositeKey(0x19, (byte) 0x64);
        getKeys()[38] = new CompositeKey(0x02, (byte) 0x25);
        getKeys()[37] = new CompositeKey(0x02, (byte) 0x24);
        getKeys()[255] = new CompositeKey(0x11, (byte) 0x23);
        getKeys()[1122] = new CompositeKey(0x1d, (byte) 0x59);
        getKeys()[40] = new CompositeKey(0x02, (byte) 0x27);
        getKeys()[39] = new CompositeKey(0x02, (byte) 0x26);
        getKeys()[14] = new CompositeKey(0x01, (byte) 0x02);
        getKeys()[102] = new CompositeKey(0x01, (byte) 0x09);
        getKeys()[249] = new CompositeKey(0x13, (byte) 0x0a);
        getKeys()[32] = new CompositeKey(0x13, (byte) 0x32);
        getKeys()[33] = new CompositeKey(0x13, (byte) 0x33);
        getKeys()[25] = new CompositeKey(0x0c, (byte) 0x0b);
        getKeys()[10] = new CompositeKey(0x03, (byte) 0x40);
        getKeys()[31] = new CompositeKey(0x06, (byte) 0x3f);
        getKeys()[170] = new CompositeKey(0x03, (byte) 0x43);
        getKeys()[165] = new CompositeKey(0x10, (byte) 0x42);
        getKeys()[4] = new CompositeKey(0x10, (byte) 0x41);
        getKeys()[99] = new CompositeKey(0x02, (byte) 0x12);
        getKeys()[35] = new CompositeKey(0x02, (byte) 0x0c);
        getKeys()[100] = new CompositeKey(0x02, (byte) 0x11);
        getKeys()[128] = new CompositeKey(0x0d, (byte) 0x03);
        getKeys()[3] = new CompositeKey(0x1c, (byte) 0x2a);
        getKeys()[16] = new CompositeKey(0x01, (byte) 0x07);
        getKeys()[0] = new CompositeKey(0x10, (byte) 0x10);
    }


    @Override
    public void readTask(int pid, Task task, ValueSet range, Project project,
                         GenericDictionary<Integer, Calendar> calendars, TaskMapHolder indexedMaps) {
        // The project is set before writeFields and the mapper run, so both work with this call's
        // project.
        setProject(project);
        TaskFieldOffsetMap fieldOffsets = new TaskFieldOffsetMap();
        // Offsets come from the range's callback table and must be complete before the mapper is
        // built from them. The same table is passed on to the inherited readTask.
        writeFields(fieldOffsets, range.getCallback());
        TaskPropertyMapper taskPropertyMapper = new TaskPropertyMapper(project, fieldOffsets);
        taskPropertyMapper.populateTask(task, range, indexedMaps, calendars);
        // The inherited overload receives copies of the range's third and first values, not the
        // originals.
        readTask(pid, task, range.getCallback(), range.getThird().copy(), range.getFirst().copy());
    }
}
