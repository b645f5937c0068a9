package com.aspose.tasks;

final class PublishedAssignmentHandler extends AssignmentMapper {
    public PublishedAssignmentHandler(Project project) {
        super(project);
        this.setFieldTable(new ByteFieldTable());
    }

    @Override
    protected void readExtra(ResourceAssignment assignment, ByteSlice field, ByteSlice extra) {
        readRawValues(assignment, extra.copy());
        Task task = assignment.getTask();
        if (task == null) {
            return;
        }

        task.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(getProject().getSettings().getValueRegistry().read(field.copy())));
        BitFlagMask flags = new BitFlagMask(9, (byte) 1);
        task.setPublishedFlag(new NullableBool(!flags.matches(field.copy())));
    }
}
