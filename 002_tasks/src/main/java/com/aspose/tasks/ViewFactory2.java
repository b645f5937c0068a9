package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ViewFactory2 extends ProjectSaveWriter {
    @Override
    protected RowTableWriter createFilterTable() {
        return new FilterTableWriter(getProject(),
            getFilterEntry());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new DefaultCalendarReader(getProject(),
            getGroupEntry());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new GroupCriteriaWriter(getProject(),
            getViewEntry());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return new ProjectInitializer(getProject(),
             getResourceEntry());
    }

    @Override
    protected EntryTableWriter createTaskTable() {
        return new TaskTableWriter(getProject(),
            TypeUtil.as(getTaskDirectory().findChild(taskEntryName), StorageEntry.class));
    }

    @Override
    protected ProtectionWriter createAssignmentTable() {
        return new VbaProjectEncryptor(getSaveOptions().getProtectionPassword(),
            (byte) 1);
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableDataWriter(getProject(),
            getCalendarEntry());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new ProjectRecordWriter(getProject(),
            getExtendedEntry());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return new ProjectHeaderWriter(getProject(),
            getBaseCalendarEntry());
    }

    @Override
    protected ViewDataWriter createViewDataTable() {
        return new ProjectViewFactory(getProject(),
            getViewDataEntry());
    }

    @Override
    protected void initQueries() {
        setPrimaryQueryEntry((StorageEntry) getRootDirectory().findChild(
            StringDecoder.decode(new byte[]{})));
        setSecondaryQueryEntry((StorageEntry) getRootDirectory().findChild(
            StringDecoder.decode(new byte[]{})));
        super.initQueries();
    }

    @Override
    protected void beforeWriteHook() {
        DynamicByteBlob ag = TypeUtil.as(
            getRootDirectory().findChild(
                ConstantStrings.keyAG),
            DynamicByteBlob.class);
        if (ag == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        if (isProtected()) {
            getOutputContext().applyState(ag, isProtected());
        } else {
            writeDocumentProperties(ag);
        }
    }

    @Override
    protected void writeViewFilters() {
        writeTable(new DefaultTableView(getProject(),
            getViewFilterEntry()));
    }

    @Override
    protected void writeViews() {
        writeTable(new ResultFilterSetup(getProject(),
            getViewsEntry()));
        ExtendedAttributeWriter4 attrs = new ProjectAttributeBlock(getProject());
        try {
            attrs.writeContent();
        } finally {
            getProgressTracker().report(attrs.getProgress());
        }
    }
}
