/*
 * Save writer that chooses the concrete table writers for each part of the project file, binding
 * each one to the project and one storage directory. It finds the two property directories before
 * the base query setup runs, and checks for the ConstantStrings.keyAG entry before writing. It
 * then writes filters, views and the extended attribute block, recording the block's progress in
 * the sort order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ViewFactory2 extends ProjectSaveWriter {
    @Override
    protected RowTableWriter createFilterTable() {
        return new ResourceAssignmentWriter2(getProject(),
            getAssignmentDirectory());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new DefaultCalendarReader(getProject(),
            getCalendarDirectory());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new GroupCriteriaWriter(getProject(),
            getGroupDirectory());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return new ProjectInitializer(getProject(),
             getResourceDirectory());
    }

    @Override
    protected RowTableWriter createTaskTable() {
        // The task table writes into the child of the task directory found under taskEntryName,
        // not into the directory itself.
        return new ProjectTableModel(getProject(),
            TypeUtil.as(getTaskDirectory().findChild(taskEntryName), StorageEntry.class));
    }

    @Override
    protected VbaProjectEncryptor createAssignmentTable() {
        // The assignment slot gets an encryptor built from the save options' protection password
        // rather than a table writer.
        return new VbaProjectEncryptor(getSaveOptions().getProtectionPassword(),
            (byte) 1);
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableDataWriter(getProject(),
            getTableDirectory());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new ProjectRecordWriter(getProject(),
            getLinkDirectory());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return new ProjectHeaderWriter(getProject(),
            getTaskDirectory());
    }

    @Override
    protected BaseViewWriter createViewDataTable() {
        return new ProjectViewFactory(getProject(),
            getViewDirectory());
    }

    @Override
    protected void initQueries() {
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(
            StringDecoder.decode(new byte[]{})));
        setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(
            StringDecoder.decode(new byte[]{})));
        // The property directories are set before the base query setup runs.
        super.initQueries();
    }

    @Override
    protected void beforeWriteHook() {
        DynamicByteBlob ag = TypeUtil.as(
            getRootDirectory().findChild(
                ConstantStrings.keyAG),
            DynamicByteBlob.class);
        // Saving stops with a TasksException when the root has no such blob entry.
        if (ag == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        // When ready, the output context applies its state to the blob; otherwise the document
        // properties are written into it.
        if (isReady()) {
            getOutputContext().applyState(ag, isReady());
        } else {
            writeDocumentProperties(ag);
        }
    }

    @Override
    protected void writeViewFilters() {
        writeTable(new DefaultTableView(getProject(),
            getFilterDirectory()));
    }

    @Override
    protected void writeViews() {
        writeTable(new ResultFilterSetup(getProject(),
            getOutlineCodeDirectory()));
        ExtendedAttributeWriter4 attrs = new ProjectAttributeBlock(getProject());
        try {
            attrs.writeContent();
        } finally {
            // Progress is appended to the sort order even when writeContent throws.
            getSortOrder().appendAll(attrs.getProgress());
        }
    }
}
