package com.aspose.tasks;

final class ProjectRecordWriter
        extends ProjectRecordWriterBase {
    public ProjectRecordWriter(Project project, StorageEntry projectRecordStream) {
        super(project, projectRecordStream);
    }

    @Override
    protected ValueRegistry newRecord() {
        return new ProjectRecord();
    }

    @Override
    protected void patchHeader(byte[] bytes) {
        bytes[8] = -35;
    }
}
