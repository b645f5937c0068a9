/*
 * Turns a keyed table of attribute readers into a map of field offsets for one task block, then
 * reads the task's baseline and remaining fields through that map. The constructor fills key slots
 * with KeyWrapper descriptors and loads the bytes of the table entry stored under the id findGlyph
 * returns. For each block, readTaskBlock makes a new TaskFieldMap. writeFields then fetches each
 * reader through its key slot and stores what getGlyphId returns under a fixed field id. A
 * TaskFieldApplier reads the task through that map before the inherited readTaskFields runs. The
 * key slots are the state shared between construction and every later block.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * The key slots and loaded bytes set up at construction are reused by every readTaskBlock call on
 * the same instance.
 */
class BaselineRecordWriter extends TaskBlockReaderBase {

    public BaselineRecordWriter(SparseEntryReader reader) {
        // The key slots are filled before load receives the source item's bytes. Keep this
        // order so the key table is complete by then.
        super(reader);

        // initDescriptors can only follow super(reader), since Java runs the superclass
        // constructor first. Every slot that writeFields later reads is assigned in it.
        initDescriptors();
        // The item is looked up under the first field id the source holds and loaded as bytes.
        load(getTable().getEntries().get_Item(Integer.valueOf(findGlyph())).toArray());
    }

    /**
     * Each step fetches the entry under one key slot and casts it to ExtAttrReader. It then stores
     * getGlyphId's result for that reader, computed with the caller's dictionary, under a field
     * id. An entry that is not an ExtAttrReader makes the cast throw ClassCastException. Slot 402
     * is the only one tested with containsKey; all other lookups expect their entry to be present.
     * The steps are independent of one another, except where a later value is derived from an
     * earlier one: at indexed offset 0 and at the final field.
     */
    public final void writeFields(ItemValueMap offsets, GenericDictionary<Integer, byte[]> dictionary) {
        offsets.setSizes(188743687, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[7]), dictionary));

        offsets.setSizes(188743708, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[28]), dictionary));

        offsets.setSizes(188743722, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[42]), dictionary));

        offsets.setSizes(188743849, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[169]), dictionary));

        offsets.setSizes(188743844, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[164]), dictionary));

        offsets.setSizes(188743721, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[41]), dictionary));

        offsets.setSizes(188743682, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[2]), dictionary));

        offsets.setSizes(188743698, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[18]), dictionary));

        offsets.setSizes(188743697, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[17]), dictionary));

        offsets.setSizes(188743685, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[5]), dictionary));

        offsets.setSizes(188743773, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[93]), dictionary));

        offsets.setSizes(188744117, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[437]), dictionary));

        offsets.setSizes(188743709, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[29]), dictionary));

        // Derived from the offset stored just above, so that setSizes must come first. For
        // example, an offset of 100 gives indexed offset 0 the value 104.
        offsets.setCounts(0, offsets.getSize(188743709) + 4);

        // Indexed offset 2 comes straight from the reader in slot 178, unlike indexed offset 0,
        // which is derived from a stored field.
        offsets.setCounts(2,
                getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[178]), dictionary));

        offsets.setSizes(188743700, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[20]), dictionary));

        offsets.setSizes(188743716, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[36]), dictionary));

        offsets.setSizes(188744119, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[439]), dictionary));

        offsets.setSizes(188743880, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[200]), dictionary));

        offsets.setSizes(188743701, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[21]), dictionary));

        offsets.setSizes(188743718, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[38]), dictionary));

        offsets.setSizes(188743717, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[37]), dictionary));

        // Field 188743720 is also the fallback base for field 188744082 at the end of this method,
        // so it has to be set before that step.
        offsets.setSizes(188743720, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[40]), dictionary));

        offsets.setSizes(188743719, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[39]), dictionary));

        offsets.setSizes(188743765, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[249]), dictionary));

        offsets.setSizes(188743712, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[32]), dictionary));

        offsets.setSizes(188743713, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[33]), dictionary));

        offsets.setSizes(188743705, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[25]), dictionary));

        offsets.setSizes(188743690, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[10]), dictionary));

        offsets.setSizes(188743711, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[31]), dictionary));

        offsets.setSizes(188743850, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[170]), dictionary));

        offsets.setSizes(188743845, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[165]), dictionary));

        offsets.setSizes(188743684, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[4]), dictionary));

        offsets.setSizes(188743779, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[99]), dictionary));

        offsets.setSizes(188744118, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[438]), dictionary));

        offsets.setSizes(188743715, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[35]), dictionary));

        offsets.setSizes(188743780, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[100]), dictionary));

        offsets.setSizes(188743808, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[128]), dictionary));

        offsets.setSizes(188743680, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[0]), dictionary));

        offsets.setSizes(188743694, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[14]), dictionary));

        offsets.setSizes(188743695, getGlyphId((ExtAttrReader) getEntries().get_Item(getKeys()[15]), dictionary));

        // This reader may be absent; then the offset follows field 188743720.
        ExtAttrReader optionalReader = null;
        if (getEntries().containsKey(getKeys()[402])) {
            optionalReader = (ExtAttrReader) getEntries().get_Item(getKeys()[402]);
        }
        // The + 8 binds to the fallback branch only, so a present reader's getOffset value is
        // stored unchanged and getGlyphId is not used for it. Example: with no entry in slot 402
        // and field 188743720 at 50, field 188744082 becomes 58.
        offsets.setSizes(188744082,
                optionalReader != null ? optionalReader.getOffset() : offsets.getSize(188743720)
                        + 8);
    }

    /**
     * Writes a new KeyWrapper into each slot, and each assignment targets a distinct index, so
     * their order does not matter. Any read added to writeFields needs its slot assigned here, or
     * the lookup there gets whatever the slot already held.
     */
    private void initDescriptors() {
        getKeys()[7] = new KeyWrapper<>(3, (byte) 58);

        getKeys()[28] = new KeyWrapper<>(6, (byte) 57);

        getKeys()[42] = new KeyWrapper<>(2, (byte) 56);

        getKeys()[169] = new KeyWrapper<>(3, (byte) 59);

        getKeys()[164] = new KeyWrapper<>(16, (byte) 61);

        getKeys()[41] = new KeyWrapper<>(2, (byte) 55);

        getKeys()[2] = new KeyWrapper<>(16, (byte) 60);

        getKeys()[120] = new KeyWrapper<>(5, (byte) 69);

        getKeys()[11] = new KeyWrapper<>(3, (byte) 88);

        getKeys()[12] = new KeyWrapper<>(3, (byte) 87);

        getKeys()[402] = new KeyWrapper<>(17, (byte) 72);

        getKeys()[18] = new KeyWrapper<>(2, (byte) 73);

        getKeys()[17] = new KeyWrapper<>(10, (byte) 71);

        getKeys()[5] = new KeyWrapper<>(3, (byte) 53);

        getKeys()[93] = new KeyWrapper<>(2, (byte) 5);

        getKeys()[83] = new KeyWrapper<>(8, (byte) 70);

        getKeys()[437] = new KeyWrapper<>(2, (byte) 74);

        getKeys()[29] = new KeyWrapper<>(6, (byte) 14);

        getKeys()[178] = new KeyWrapper<>(15, (byte) 78);

        getKeys()[20] = new KeyWrapper<>(21, (byte) 77);

        getKeys()[36] = new KeyWrapper<>(2, (byte) 13);

        getKeys()[46] = new KeyWrapper<>(28, (byte) 42);

        getKeys()[439] = new KeyWrapper<>(17, (byte) 48);

        getKeys()[200] = new KeyWrapper<>(9, (byte) 50);

        getKeys()[21] = new KeyWrapper<>(17, (byte) 45);

        // 1143 is the highest index written, so the getKeys() array needs at least 1144 elements
        // or this store throws ArrayIndexOutOfBoundsException.
        getKeys()[1143] = new KeyWrapper<>(25, (byte) 101);

        getKeys()[38] = new KeyWrapper<>(2, (byte) 38);

        getKeys()[37] = new KeyWrapper<>(2, (byte) 37);

        getKeys()[255] = new KeyWrapper<>(17, (byte) 35);

        getKeys()[1122] = new KeyWrapper<>(29, (byte) 90);

        getKeys()[40] = new KeyWrapper<>(2, (byte) 40);

        getKeys()[39] = new KeyWrapper<>(2, (byte) 39);

        getKeys()[14] = new KeyWrapper<>(1, (byte) 2);

        getKeys()[15] = new KeyWrapper<>(18, (byte) 103);

        getKeys()[102] = new KeyWrapper<>(1, (byte) 9);

        getKeys()[249] = new KeyWrapper<>(19, (byte) 10);

        getKeys()[32] = new KeyWrapper<>(19, (byte) 51);

        getKeys()[33] = new KeyWrapper<>(19, (byte) 52);

        getKeys()[25] = new KeyWrapper<>(12, (byte) 11);

        getKeys()[10] = new KeyWrapper<>(3, (byte) 65);

        getKeys()[31] = new KeyWrapper<>(6, (byte) 64);

        getKeys()[170] = new KeyWrapper<>(3, (byte) 68);

        getKeys()[165] = new KeyWrapper<>(16, (byte) 67);

        getKeys()[4] = new KeyWrapper<>(16, (byte) 66);

        getKeys()[99] = new KeyWrapper<>(2, (byte) 19);

        getKeys()[438] = new KeyWrapper<>(17, (byte) 47);

        getKeys()[35] = new KeyWrapper<>(2, (byte) 12);

        getKeys()[100] = new KeyWrapper<>(2, (byte) 18);

        getKeys()[128] = new KeyWrapper<>(13, (byte) 3);

        getKeys()[3] = new KeyWrapper<>(28, (byte) 43);

        getKeys()[16] = new KeyWrapper<>(1, (byte) 7);

        getKeys()[0] = new KeyWrapper<>(16, (byte) 17);
    }

    /**
     * Each block gets a fresh TaskFieldMap, so offsets from one block never carry into the
     * next.
     */
    @Override
    public void readTaskBlock(int index, Task task, GenericDictionary<Integer, byte[]> dictionary, byte[] fixedData,
            byte[] fixedMeta, byte[] varData, byte[] varMeta, Project project) {
        // The project is both stored on this reader and handed to TaskFieldApplier below, so both
        // sides work with the same project for this block.
        setProject(project);
        TaskFieldMap offsets = new TaskFieldMap();

        // Offsets must be fully written before TaskFieldApplier is built, because it receives this
        // offsets object.
        writeFields(offsets, dictionary);

        // The applier lives only in this call; nothing from it is kept on this writer once the
        // method returns.
        TaskFieldApplier baselineReader = new TaskFieldApplier(project, offsets);
        // The baseline is read from the fixed and variable data and metadata, with the table's
        // subproject maps. The remaining task fields are read afterwards by readTaskFields.
        baselineReader.readTaskFields(task, new FilterData(fixedMeta, fixedData, varMeta, varData, dictionary), getTable().getProperties());

        // readTaskFields gets the block index and the fixed and variable data, but not the two
        // meta arrays that the applier used.
        readTaskFields(index, task, dictionary, fixedData, varData);
    }
}
