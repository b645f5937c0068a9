package com.aspose.tasks;

/**
 Task view settings writer.
 */
class TaskViewSettings extends ResourceDataWriter {

    /**
     Creates a new instance.

     @param project Project.
     @param directoryEntry Directory entry.
     */
    public TaskViewSettings(Project project, DirectoryEntry directoryEntry) {
        super(project, directoryEntry);
    }

    @Override
    protected void initSinks() {
        setRecordSize(37);
        setRecordType(172);
        setEntryCount(14);
        setFlags(0);
        setFieldMap(new FieldOffsetMap());
        this.setSubView(new ProjectSubView(getProject()));
    }
}
