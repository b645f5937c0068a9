/*
 * Reads one task from its binary blocks. The constructor fills the key slots, then loads the table
 * entry selected by findGlyph as the block layout. For each task, readTaskBlock builds a
 * TaskFieldMap through writeFields and hands it, with the raw blocks, to TaskFieldApplier. For
 * bodies of at least 16 bytes it also reads identity fields and the duration format, sets a
 * fixed-cost default, and recomputes slack and work. Field offsets therefore depend on both the
 * fixed key slots and each task's block references.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskBlockReader extends TaskBlockReaderBase {
    /**
     * Static map, taken from ByteConverter, that turns the 16-bit duration-format code read from a
     * task body into a byte; codes missing from it give -1.
     */
    private static final GenericDictionary<Integer, Byte> idLookup;


    /**
     * Initializes a new instance of the class and loads the block data of the provided reader.
     */
    public TaskBlockReader(SparseEntryReader reader) {
        // The base constructor allocates 1336 key slots, so every index filled by initMappings, up
        // to 1143, fits.
        super(reader);
        // The key slots must be filled before writeFields runs, because writeFields looks up
        // entries through them.
        initMappings();
        // The table entry chosen by findGlyph is loaded as this reader's block layout.
        final byte[] block = this.getTable().getEntries().get_Item(Integer.valueOf(this.findGlyph())).toArray();
        this.load(block);
    }

    /**
     * Fills the field map with the offsets of the task fields.
     */
    public final void writeFields(TaskFieldMap fieldMap, GenericDictionary<Integer, byte[]> references) {
        // Each line stores, under one field id, the value getGlyphId derives from the entry at one
        // key slot and the block references; changing a slot index moves that field to a different
        // entry.
        fieldMap.setSizes(188743687, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[7]), references));
        fieldMap.setSizes(188743708, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[28]), references));
        fieldMap.setSizes(188743722, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[42]), references));
        fieldMap.setSizes(188743849, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[169]), references));
        fieldMap.setSizes(188743844, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[164]), references));
        fieldMap.setSizes(188743721, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[41]), references));
        fieldMap.setSizes(188743682, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[2]), references));
        fieldMap.setSizes(188743698, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[18]), references));
        fieldMap.setSizes(188743697, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[17]), references));
        fieldMap.setSizes(188743792, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[112]), references));
        fieldMap.setSizes(188743685, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[5]), references));
        fieldMap.setSizes(188743773, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[93]), references));
        fieldMap.setSizes(188744117, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[437]), references));
        fieldMap.setSizes(188743709, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[29]), references));
        // Depends on the size just stored for 188743709, so it must follow that line; a size of 20
        // gives count 0 = 24, the offset from which readTaskBlock later reads the duration format.
        fieldMap.setCounts(0, fieldMap.getSize(188743709) + 4);
        // Count slot 2 comes directly from the entry at key slot 178.
        fieldMap.setCounts(2, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[178]), references));
        fieldMap.setSizes(188743700, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[20]), references));
        fieldMap.setSizes(188743716, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[36]), references));
        fieldMap.setSizes(188744119, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[439]), references));
        fieldMap.setSizes(188743880, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[200]), references));
        fieldMap.setSizes(188743701, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[21]), references));
        fieldMap.setSizes(188743718, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[38]), references));
        fieldMap.setSizes(188743717, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[37]), references));
        fieldMap.setSizes(188743720, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[40]), references));
        fieldMap.setSizes(188743719, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[39]), references));
        fieldMap.setSizes(188743765, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[249]), references));
        fieldMap.setSizes(188743712, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[32]), references));
        fieldMap.setSizes(188743713, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[33]), references));
        fieldMap.setSizes(188743705, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[25]), references));
        fieldMap.setSizes(188743690, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[10]), references));
        fieldMap.setSizes(188743711, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[31]), references));
        fieldMap.setSizes(188743850, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[170]), references));
        fieldMap.setSizes(188743845, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[165]), references));
        fieldMap.setSizes(188743684, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[4]), references));
        fieldMap.setSizes(188743779, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[99]), references));
        fieldMap.setSizes(188744118, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[438]), references));
        fieldMap.setSizes(188743715, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[35]), references));
        fieldMap.setSizes(188743780, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[100]), references));
        fieldMap.setSizes(188743808, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[128]), references));
        fieldMap.setSizes(188743680, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[0]), references));
        fieldMap.setSizes(188743694, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[14]), references));
        fieldMap.setSizes(188743695, this.getGlyphId(this.getEntries().get_Item(this.getKeys()[15]), references));

        // The entry at slot 402 is optional, and its own offset is used only when it is present.
        ExtAttrReader entry = null;

        if (this.getEntries().containsKey(this.getKeys()[402])) {
            entry = this.getEntries().get_Item(this.getKeys()[402]);
        }

        // When that entry is absent, the offset is the size stored for 188743720 plus 8, so that
        // field must already be set; a size of 30 gives 38.
        int offset = (entry != null)
                ? entry.getOffset()
                : fieldMap.getSize(188743720) + 8;

        fieldMap.setSizes(188744082, offset);
    }

    /**
     * Initializes the mappings.
     */
    private void initMappings() {
        // Each assignment binds a slot index to a KeyWrapper built from an int and a byte, and
        // writeFields reads these slots by the same indices, so an index must change in both
        // places together.
        getKeys()[7] = new KeyWrapper<>(3, (byte) 58);
        getKeys()[28] = new KeyWrapper<>(6, (byte) 57);
        getKeys()[42] = new KeyWrapper<>(2, (byte) 56);
        getKeys()[169] = new KeyWrapper<>(3, (byte) 59);
        getKeys()[164] = new KeyWrapper<>(16, (byte) 61);
        getKeys()[41] = new KeyWrapper<>(2, (byte) 55);
        getKeys()[2] = new KeyWrapper<>(16, (byte) 60);
        getKeys()[120] = new KeyWrapper<>(5, (byte) 69);
        getKeys()[200] = new KeyWrapper<>(9, (byte) 50);
        getKeys()[11] = new KeyWrapper<>(3, (byte) 88);
        getKeys()[12] = new KeyWrapper<>(3, (byte) 87);
        getKeys()[402] = new KeyWrapper<>(17, (byte) 72);
        getKeys()[18] = new KeyWrapper<>(2, (byte) 73);
        getKeys()[17] = new KeyWrapper<>(10, (byte) 71);
        getKeys()[112] = new KeyWrapper<>(1, (byte) 6);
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
        getKeys()[21] = new KeyWrapper<>(17, (byte) 45);
        getKeys()[1143] = new KeyWrapper<>(25, (byte) 101);
        getKeys()[38] = new KeyWrapper<>(2, (byte) 38);
        getKeys()[37] = new KeyWrapper<>(2, (byte) 37);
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
        getKeys()[45] = new KeyWrapper<>(28, (byte) 41);
        getKeys()[100] = new KeyWrapper<>(2, (byte) 18);
        getKeys()[3] = new KeyWrapper<>(28, (byte) 43);
        getKeys()[16] = new KeyWrapper<>(1, (byte) 7);
        getKeys()[0] = new KeyWrapper<>(16, (byte) 17);
        getKeys()[128] = new KeyWrapper<>(13, (byte) 3);
    }

    static {
        // Loaded once with the class, so all readers share one lookup map.
        idLookup = ByteConverter.getIntToByteMap();
    }

    /**
     * Reads a task block reference data for a given task.
     */
    @Override
    public void readTaskBlock(int uniqueId, Task task,
                              GenericDictionary<Integer, byte[]> blockRefs, byte[] blockBody,
                              byte[] blockRft, byte[] blockCalculation, byte[] blockNV,
                              Project project) {
        // The project is stored on the reader before any field is applied.
        setProject(project);
        // A new map is built on each call from that call's block references, so positions never
        // carry over between tasks.
        TaskFieldMap fieldMap = new TaskFieldMap();
        this.writeFields(fieldMap, blockRefs);

        TaskFieldApplier applier = new TaskFieldApplier(project, fieldMap);
        // FilterData takes the blocks in the order rft, body, NV, calculation, references, which
        // differs from this method's parameter order.
        applier.readTaskFields(task, new FilterData(blockRft, blockBody, blockNV, blockCalculation, blockRefs), this.getTable().getProperties());

        // Bodies shorter than 16 bytes skip the rest. For a body of exactly 16 bytes,
        // readTaskFields returns at once without setting UID or ID, yet the duration format, fixed
        // cost and slack steps below still run.
        if (blockBody.length >= 16) {
            readTaskFields(uniqueId, task, blockRefs, blockBody, null);
            // Masking with 65535 makes the 16-bit value unsigned, so a raw -1 is looked up as
            // 65535, and a code missing from idLookup stores -1.
            task.set(Tsk.DURATION_FORMAT.Clone(), ProjectAttributeHelper.getOrDefault(idLookup, Integer.valueOf(BinaryConverter.readInt16FromBytes(blockBody, fieldMap.getCount(0)) & 65535), Byte.valueOf((byte) -1)));

            // A NaN fixed cost is set to 0.0 before slack and work are recomputed.
            if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
                task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(0.0));
            }

            // Total slack and work are derived only after every other field of the task has been
            // read.
            BaseTaskReader.computeTotalSlack(task);
            BaseTaskReader.updateWorkFields(task);
        }
    }
}
