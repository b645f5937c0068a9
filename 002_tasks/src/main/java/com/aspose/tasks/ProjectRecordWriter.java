package com.aspose.tasks;

final class ProjectRecordWriter
        extends TaskViewDefaults {
    public ProjectRecordWriter(Project project, StorageEntry projectRecordStream) {
        super(project, projectRecordStream);
    }

    @Override
    protected ValueRegistry bindFields() {
        return new ProjectRecord();
    }

    @Override
    protected void markLinkRecord(byte[] bytes) {
        bytes[8] = -35;
    }
}
