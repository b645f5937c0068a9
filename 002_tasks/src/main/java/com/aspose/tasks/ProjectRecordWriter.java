/*
 * Specializes TaskViewDefaults for a project record stream, with a PrimaveraCodeMap field binding
 * and its own link record marker byte.
 */
package com.aspose.tasks;

final class ProjectRecordWriter
        extends TaskViewDefaults {
    public ProjectRecordWriter(Project project, StorageEntry projectRecordStream) {
        super(project, projectRecordStream);
    }

    @Override
    protected ItemValueMap bindFields() {
        return new PrimaveraCodeMap();
    }

    @Override
    protected void markLinkRecord(byte[] bytes) {
        // Writes -35 at offset 8, so the array must hold at least nine bytes.
        bytes[8] = -35;
    }
}
