/*
 * Reads resource assignments using a new field mapping table as context; for each one it reads the
 * notes, then, when the assignment has a task, sets the task's published flag from a bit test on
 * the flags data.
 */
package com.aspose.tasks;

final class TaskAssignmentCopier extends AssignmentReader {
    public TaskAssignmentCopier(Project project) {
        super(project);
        FieldMappingTable mappings = new FieldMappingTable();
        setContext(mappings);
    }

    @Override
    protected ExtendedAttributeWriter2 buildDefaultMap()
    {
        return new ExtendedAttributeAssigner2(getProject());
    }

    @Override
    protected void readExtra(ResourceAssignment res, ByteSlice flagsData, ByteSlice notesData)
    {
        readNotes(res, notesData.copy());
        Task task = res.getTask();
        // An assignment with no task still gets its notes; only the published flag is skipped.
        if (task == null)
            return;
        task.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(getSettings().getSection().getSnapshot().testBit(flagsData.copy())));
    }
}
