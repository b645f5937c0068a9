package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class AssignmentDataWriterBase extends FontTableBase<ResourceAssignment, Integer> {
    protected AssignmentDataWriterBase(StreamItemReader reader, AssignmentReader field_mapping) {
        this.fieldMapping = field_mapping;
        this.setCount(715);
        this.setSizes(new int[]{131095, 50331671});
        this.setTable(reader);
        this.setKeys(new KeyWrapper[this.getCount()]);
        initMappings();
    }

    private void initMappings() {
        getKeys()[0] = new KeyWrapper<>(17, 1);
        getKeys()[20] = new KeyWrapper<>(2, 41);
        getKeys()[21] = new KeyWrapper<>(2, 18);
        getKeys()[7] = new KeyWrapper<>(23, 47);
        getKeys()[12] = new KeyWrapper<>(16, 39);
        getKeys()[28] = new KeyWrapper<>(3, 5);
        getKeys()[10] = new KeyWrapper<>(16, 9);
        getKeys()[26] = new KeyWrapper<>(3, 13);
        getKeys()[25] = new KeyWrapper<>(22, 17);
        getKeys()[145] = new KeyWrapper<>(21, 26);
        getKeys()[55] = new KeyWrapper<>(15, 27);
        getKeys()[8] = new KeyWrapper<>(16, 50);
        getKeys()[9] = new KeyWrapper<>(16, 33);
        getKeys()[11] = new KeyWrapper<>(16, 35);
        getKeys()[13] = new KeyWrapper<>(16, 10);
        getKeys()[14] = new KeyWrapper<>(16, 38);
        getKeys()[19] = new KeyWrapper<>(7, 34);
        getKeys()[22] = new KeyWrapper<>(2, 8);
        getKeys()[23] = new KeyWrapper<>(2, 6);
        getKeys()[27] = new KeyWrapper<>(3, 32);
        getKeys()[29] = new KeyWrapper<>(3, 36);
        getKeys()[30] = new KeyWrapper<>(3, 7);
        getKeys()[31] = new KeyWrapper<>(3, 37);
        getKeys()[39] = new KeyWrapper<>(19, 51);
        getKeys()[43] = new KeyWrapper<>(8, 4);
        getKeys()[71] = new KeyWrapper<>(18, 30);
        getKeys()[72] = new KeyWrapper<>(4, 12);
        getKeys()[73] = new KeyWrapper<>(4, 40);
        getKeys()[74] = new KeyWrapper<>(4, 48);
        getKeys()[630] = new KeyWrapper<>(16, 55);
        getKeys()[631] = new KeyWrapper<>(16, 56);
        getKeys()[634] = new KeyWrapper<>(2, 57);
        getKeys()[668] = new KeyWrapper<>(1, 58);
        getKeys()[669] = new KeyWrapper<>(16, 60);
        getKeys()[670] = new KeyWrapper<>(3, 61);
        getKeys()[24] = new KeyWrapper<>(2, 43);
        getKeys()[264] = new KeyWrapper<>(2, 42);
    }

    protected final void readAssignmentData(ResourceAssignment assignment, byte[] data, GenericDictionary<Integer, byte[]> blocks) {
        super.applyAll(assignment, blocks, data, null);
    }

    public final void readAssignmentRecord(int index, ResourceAssignment assignment, FilterData record, Project mpp, Dictionary<Integer, Task> mapping) {
        setProject(mpp);

        assignment.set(Asn.UID.Clone(), Integer.valueOf(index));

        fieldMapping.readAssignment(assignment, record, mapping);

        readAssignmentData(assignment, record.getBody(), record.getValues());

        new ResourceAssignmentUpdater().updateDerivedFields(assignment);
    }

    private final AssignmentReader fieldMapping;
}
