/*
 * Supplies the concrete table writers and hooks for a ProjectSaveWriter-based save. Each create
 * method pairs the project with one storage directory from the base class and returns the writer
 * for it. initQueries resolves two property directories before delegating to the base class.
 * beforeWriteHook requires a property blob under ConstantStrings.keyAG, and writeViews writes
 * outline-code attributes and then extended attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectSaveSteps extends ProjectSaveWriter {
    @Override
    protected RowTableWriter createFilterTable() {
        return new ResourceAssignmentWriter2(this.getProject(), this.getAssignmentDirectory());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new CalendarBlockWriter(this.getProject(), this.getCalendarDirectory());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new GroupCriteriaWriter(this.getProject(), this.getGroupDirectory());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return new PrimaveraResourceWriter(this.getProject(), this.getResourceDirectory());
    }

    @Override
    protected RowTableWriter createTaskTable() {
        // Instead of a whole directory, the task table receives the child entry named
        // taskEntryName, cast to StorageEntry with TypeUtil.as.
        return new ProjectTableModel(this.getProject(), TypeUtil.as(this.getTaskDirectory().findChild(taskEntryName), StorageEntry.class));
    }

    @Override
    protected VbaProjectEncryptor createAssignmentTable() {
        // Unlike the other tables, this one takes no project or directory. It is built only from
        // the save options' protection password and a byte of 1.
        return new VbaProjectEncryptor(this.getSaveOptions().getProtectionPassword(), (byte)1);
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableDataWriter(this.getProject(), this.getTableDirectory());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new TaskViewDefaults(this.getProject(), this.getLinkDirectory());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return new ProjectTaskWriter(this.getProject(), this.getTaskDirectory());
    }

    @Override
    protected BaseViewWriter createViewDataTable() {
        return new ProjectViewFactory(this.getProject(), this.getViewDirectory());
    }

    @Override
    protected void initQueries() {
        // Both property directories are set before the base initQueries is called, so the base
        // call runs with them in place.
        this.setPrimaryPropsDirectory((StorageEntry)this.getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        this.setSecondaryPropsDirectory((StorageEntry)this.getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        super.initQueries();
    }

    @Override
    protected void beforeWriteHook() {
        DynamicByteBlob props = TypeUtil.as(this.getRootDirectory().findChild(ConstantStrings.keyAG), DynamicByteBlob.class);
        // A missing entry under keyAG, or one that is not a DynamicByteBlob, aborts the save with
        // a TasksException.
        if (props == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        } else {
            // When isReady is true, the output context applies its state to the blob; otherwise
            // the document properties are written into it.
            if (this.isReady()) {
                this.getOutputContext().applyState(props, this.isReady());
            } else {
                this.writeDocumentProperties(props);
            }

        }
    }

    @Override
    protected void writeViewFilters() {
        this.writeTable(new DefaultTableView(this.getProject(), this.getFilterDirectory()));
    }

    @Override
    protected void writeViews() {
        this.writeTable(new ExtendedAttributeWriter8(this.getProject(), this.getOutlineCodeDirectory()));
        ExtendedAttributeWriter4 disp = new ExtendedAttributesWriter3(this.getProject());

        // The writer's progress is appended to the sort order in finally, so it is kept even when
        // writeContent throws.
        try {
            disp.writeContent();
        } finally {
            this.getSortOrder().appendAll(disp.getProgress());
        }

    }
}
