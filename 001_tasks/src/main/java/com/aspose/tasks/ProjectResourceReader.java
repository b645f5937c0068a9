/*
 * Configures a project save writer for one file layout by choosing the writer used for each
 * directory and for the property storages. Several choices depend on the project's application
 * info: 4 selects ColumnLayoutView and TaskWriter2, and 5 selects PrimaveraTaskFieldMap.
 * initQueries binds both property directories before the base initQueries runs. writeViews writes
 * the outline code and extended attribute data, and createAssignmentTable throws
 * InvalidOperationException whenever it is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectResourceReader extends ProjectSaveWriter {

    @Override
    protected RowTableWriter createFilterTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new ColumnLayoutView(getProject(), getAssignmentDirectory())
                : new ResourceAssignmentWriter(getProject(), getAssignmentDirectory());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new CalendarWriter5(getProject(), getCalendarDirectory());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new LinkFieldDefinition(getProject(), getGroupDirectory());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 5
                ? new PrimaveraTaskFieldMap(getProject(), getResourceDirectory())
                : new PrimaveraResourceWriter(getProject(), getResourceDirectory());
    }

    @Override
    protected RowTableWriter createTaskTable() {
        return new ProjectViewConfig(getProject(),
                TypeUtil.cast(getTaskDirectory().findChild(taskEntryName),
                        StorageEntry.class));
    }

    @Override
    protected VbaProjectEncryptor createAssignmentTable() {
        throw new InvalidOperationException(
                StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableSettingsWriter(getProject(), getTableDirectory());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new DefaultTaskLayout(getProject(), getLinkDirectory());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new TaskWriter2(getProject(), getTaskDirectory())
                : new TaskDataWriter(getProject(), getTaskDirectory());
    }

    @Override
    protected BaseViewWriter createViewDataTable() {
        return new TimelineViewDefinition(getProject(),
                TypeUtil.cast(getSecondaryPropsDirectory().findChild(viewStorageName),
                        StorageEntry.class));
    }

    @Override
    protected void initQueries() {
        setPrimaryPropsDirectory(
                (StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        setSecondaryPropsDirectory(
                (StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));

        super.initQueries();
    }

    @Override
    protected void writeViewFilters() {

    }

    @Override
    protected void writeViews() {
        RowTableWriter store = new ExtendedAttributeWriter8(getProject(), getOutlineCodeDirectory());

        // Each finally block appends the writer's cache or progress to the sort order even when
        // writing throws.
        try {
            writeTable(store);
        } finally {
            getSortOrder().appendAll(store.getCache());
        }

        ExtendedAttributesWriter tableStore = new ExtAttrDataWriter(getProject());

        try {
            tableStore.write();
        } finally {
            getSortOrder().appendAll(tableStore.getProgress());
        }
    }

}
