/*
 * Reads one resource assignment record into a ResourceAssignment. It keeps a fixed table of key
 * slots that subclasses look up when writing field counts. The constructor configures the
 * inherited table base and fills the sparse key array. readAssignmentRecord then sets the project,
 * assigns the UID, reads the mapped fields, applies the raw data blocks and recomputes derived
 * fields, in that order.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class AssignmentDataWriterBase extends FontTableBase<ResourceAssignment, Byte> {
    /**
     * The key array is sized from the count set just above, so setCount must come before setKeys.
     * initMappings must run after both because it writes into that array.
     */
    protected AssignmentDataWriterBase(SparseEntryReader reader, AssignmentReader field_mapping) {
        this.fieldMapping = field_mapping;
        this.setCount(715);
        this.setSizes(new int[]{131095, 50331671});
        this.setTable(reader);
        this.setKeys(new KeyWrapper[this.getCount()]);
        initMappings();
    }

    /**
     * Only some slots are filled and the rest stay null. Every index written here must stay below
     * the count of 715; the highest used is 670. Subclasses read slots by index, so any slot they
     * use must be set here.
     */
    private void initMappings() {
        getKeys()[0] = new KeyWrapper<>(17, (byte) 1);
        getKeys()[20] = new KeyWrapper<>(2, (byte) 41);
        getKeys()[21] = new KeyWrapper<>(2, (byte) 18);
        getKeys()[7] = new KeyWrapper<>(23, (byte) 47);
        getKeys()[12] = new KeyWrapper<>(16, (byte) 39);
        getKeys()[28] = new KeyWrapper<>(3, (byte) 5);
        getKeys()[10] = new KeyWrapper<>(16, (byte) 9);
        getKeys()[26] = new KeyWrapper<>(3, (byte) 13);
        getKeys()[25] = new KeyWrapper<>(22, (byte) 17);
        getKeys()[145] = new KeyWrapper<>(21, (byte) 26);
        getKeys()[55] = new KeyWrapper<>(15, (byte) 27);
        getKeys()[8] = new KeyWrapper<>(16, (byte) 50);
        getKeys()[9] = new KeyWrapper<>(16, (byte) 33);
        getKeys()[11] = new KeyWrapper<>(16, (byte) 35);
        getKeys()[13] = new KeyWrapper<>(16, (byte) 10);
        getKeys()[14] = new KeyWrapper<>(16, (byte) 38);
        getKeys()[19] = new KeyWrapper<>(7, (byte) 34);
        getKeys()[22] = new KeyWrapper<>(2, (byte) 8);
        getKeys()[23] = new KeyWrapper<>(2, (byte) 6);
        getKeys()[27] = new KeyWrapper<>(3, (byte) 32);
        getKeys()[29] = new KeyWrapper<>(3, (byte) 36);
        getKeys()[30] = new KeyWrapper<>(3, (byte) 7);
        getKeys()[31] = new KeyWrapper<>(3, (byte) 37);
        getKeys()[39] = new KeyWrapper<>(19, (byte) 51);
        getKeys()[43] = new KeyWrapper<>(8, (byte) 4);
        getKeys()[71] = new KeyWrapper<>(18, (byte) 30);
        getKeys()[72] = new KeyWrapper<>(4, (byte) 12);
        getKeys()[73] = new KeyWrapper<>(4, (byte) 40);
        getKeys()[74] = new KeyWrapper<>(4, (byte) 48);
        getKeys()[630] = new KeyWrapper<>(16, (byte) 55);
        getKeys()[631] = new KeyWrapper<>(16, (byte) 56);
        getKeys()[634] = new KeyWrapper<>(2, (byte) 57);
        getKeys()[668] = new KeyWrapper<>(1, (byte) 58);
        getKeys()[669] = new KeyWrapper<>(16, (byte) 60);
        getKeys()[670] = new KeyWrapper<>(3, (byte) 61);
        getKeys()[24] = new KeyWrapper<>(2, (byte) 43);
        getKeys()[264] = new KeyWrapper<>(2, (byte) 42);
    }

    protected final void readAssignmentData(ResourceAssignment assignment, byte[] data, GenericDictionary<Integer, byte[]> blocks) {
        super.applyAll(assignment, blocks, data, null);
    }

    public final void readAssignmentRecord(int index, ResourceAssignment assignment, FilterData record, Project mpp, Dictionary<Integer, Task> mapping) {
        setProject(mpp);

        assignment.set(Asn.UID.Clone(), Integer.valueOf(index));

        fieldMapping.readAssignment(assignment, record, mapping);

        readAssignmentData(assignment, record.getBody(), record.getValues());

        // Derived fields are recomputed last, so they use the UID, mapped fields and block data
        // set above.
        new ResourceAssignmentUpdater().updateDerivedFields(assignment);
    }

    private final AssignmentReader fieldMapping;
}
