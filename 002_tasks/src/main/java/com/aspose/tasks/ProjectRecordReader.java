package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ProjectRecordReader extends GroupWriterBase {
    /**
     * Creates a new {@link ProjectRecordReader} group with the specified data store.
     *
     * @param source The {@link Project} used for field assignments.
     * @param header The {@link StorageEntry} containing the group metadata.
     */
    public ProjectRecordReader(Project source, StorageEntry header) {
        super(source, header);
        setColumnCount(9);
        setRowCount(110);
    }

    @Override
    protected ByteArrayValueType bindFields() {
        return ByteArrayValueType.create();
    }

    @Override
    protected int getRecordLength() {
        return 1;
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> fieldDescriptor) {
        writeTailData(new ExtendedAttributeData(fieldDescriptor));
    }
}
