package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectResourceReader extends MppProjectWriter {

    @Override
    protected RowTableWriter createCalendarReader() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new ColumnLayoutView(getProject(), getAssignmentSource())
                : new ResourceAssignmentWriter(getProject(), getAssignmentSource());
    }

    @Override
    protected RowTableWriter createTaskLinkReader() {
        return new CalendarWriter5(getProject(), getCalendarSource());
    }

    @Override
    protected RowTableWriter createResourceFactory() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 5
                ? new PrimaveraTaskFieldMap(getProject(), getResourceSource())
                : new ResourceWriter2(getProject(), getResourceSource());
    }

    @Override
    protected ViewFieldWriter createDataReader() {
        return new ProjectViewConfig(getProject(),
                TypeUtil.cast(getProjectSource().findChild(viewBlockId),
                        DirectoryEntry.class));
    }

    @Override
    protected TaskEventListener createUnsupportedReader() {
        throw new InvalidOperationException(
                StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected RowTableWriter createAssignmentReader() {
        return new TableSettingsWriter(getProject(), getTableSource());
    }

    @Override
    protected RowTableWriter createGroupReader() {
        return new DefaultTaskLayout(getProject(), getLinkSource());
    }

    @Override
    protected RowTableWriter createViewReader() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new TaskWriter2(getProject(), getTaskSource())
                : new TaskDataWriter(getProject(), getTaskSource());
    }

    @Override
    protected GroupEntryWriter createFilterReader() {
        return new TimelineViewDefinition(getProject(),
                TypeUtil.cast(getProjectSource().findChild(groupBlockId),
                        DirectoryEntry.class));
    }

    @Override
    protected void bindFields() {
        setMetaEntry(
                (DirectoryEntry) getRootEntry().findChild(StringDecoder.decode(new byte[]{})));
        setDataEntry(
                (DirectoryEntry) getRootEntry().findChild(StringDecoder.decode(new byte[]{})));

        super.bindFields();
    }

    @Override
    protected void readNothingA() {

    }

    @Override
    protected void readStateFlags() {
        RowTableWriter store = new ExtendedAttributesWriter2(getProject(), getOutlineSource());

        try {
            writeRecord(store);
        } finally {
            getProgressTracker().release(store.getStore());
        }

        ExtendedAttributesWriter tableStore = new ExtAttrDataWriter(getProject());

        try {
            tableStore.write();
        } finally {
            getProgressTracker().release(tableStore.getProgress());
        }
    }

}
