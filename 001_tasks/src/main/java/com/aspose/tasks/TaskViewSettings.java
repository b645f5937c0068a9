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
    public TaskViewSettings(Project project, StorageEntry directoryEntry) {
        super(project, directoryEntry);
    }

    @Override
    protected void initSinks() {
        setColumnCount(37);
        setRowCount(172);
        setColumnOffset(14);
        setRowOffset(0);
        setValueMap(new FieldOffsetMap());
        this.setWriter(new ProjectSubView(getProject()));
    }
}
