package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectSaveSteps extends ProjectSaveWriter {
    @Override
    protected RowTableWriter createFilterTable() {
        return new FilterTableWriter(this.getContext(), this.getFilterEntry());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new CalendarBlockWriter(this.getContext(), this.getGroupEntry());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new GroupCriteriaWriter(this.getContext(), this.getViewEntry());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return new ResourceTableWriter(this.getContext(), this.getResourceEntry());
    }

    @Override
    protected TaskTableWriterBase createTaskTable() {
        return new TaskTableWriter(this.getContext(), TypeUtil.as(this.getTaskDirectory().getEntry(taskEntryName), StorageEntry.class));
    }

    @Override
    protected EncryptorBase createAssignmentTable() {
        return new VbaProjectEncryptor(this.getProject().getProtectionPassword(), (byte)1);
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableDataWriter(this.getContext(), this.getCalendarEntry());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new ProjectRecordWriterBase(this.getContext(), this.getExtendedEntry());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return new ProjectTaskWriter(this.getContext(), this.getBaseCalendarEntry());
    }

    @Override
    protected ViewDataTableWriter createViewDataTable() {
        return new ProjectViewFactory(this.getContext(), this.getViewDataEntry());
    }

    @Override
    protected void prepareEntries() {
        this.setPrimaryEntry((StorageEntry)this.getRootDirectory().getEntry(StringDecoder.decode(new byte[]{})));
        this.setSecondaryEntry((StorageEntry)this.getRootDirectory().getEntry(StringDecoder.decode(new byte[]{})));
        super.prepareEntries();
    }

    @Override
    protected void beforeWriteHook() {
        DynamicByteBlob props = TypeUtil.as(this.getRootDirectory().getEntry(ConstantStrings.keyAG), DynamicByteBlob.class);
        if (props == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        } else {
            if (this.isUpdateMode()) {
                this.getOutputContext().applyState(props, this.isUpdateMode());
            } else {
                this.writeDocumentProperties(props);
            }

        }
    }

    @Override
    protected void writeViewFilters() {
        this.writeTable(new DefaultTableView(this.getContext(), this.getViewFilterEntry()));
    }

    @Override
    protected void writeViews() {
        this.writeTable(new ExtendedAttributeWriter8(this.getContext(), this.getViewsEntry()));
        ExtendedAttributeWriter4 disp = new ExtendedAttributesWriter3(this.getContext());

        try {
            disp.writeContent();
        } finally {
            this.getProgressTracker().addProgress(disp.getProgress());
        }

    }
}
