/*
 * Sets fixed column and row counts and offsets, installs a new FieldIdMap as the writer, then lets
 * an enabled TaskFieldMapping from the project settings write fields into that writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskPostReader extends ResourceAssignmentWriter {


    TaskPostReader(Project pp, StorageEntry attrs) {
        super(pp, attrs);
    }

    @Override
    protected void getCachedHelper() {
        setColumnCount(34);
        // The expression evaluates to 142.
        setRowCount(183-41);
        setColumnOffset(53);
        setRowOffset(48);
        // The writer must be in place first, because the mapping step below reads it back through
        // getWriter.
        setWriter(new FieldIdMap());

        // Extra data is applied only when the settings give an enabled
        // TaskFieldMapping.
        TaskFieldMapping facade = TypeUtil.as(getProject().getSettings(), TaskFieldMapping.class);
        if (facade != null && facade.isAvailable()) {
            facade.writeFields(getWriter(), null);
        }
    }
}
