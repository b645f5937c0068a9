/*
 * Reads an assignment's start value from the extra slice, then sets two flags on its task from the
 * field slice: IS_PUBLISHED from the snapshot bit and FlagOne as the negated mask match.
 */
package com.aspose.tasks;

final class PublishedAssignmentHandler extends AssignmentMapper {
    public PublishedAssignmentHandler(Project project) {
        super(project);
        this.setFixedData(new ByteFieldTable());
    }

    @Override
    protected void readExtra(ResourceAssignment assignment, ByteSlice field, ByteSlice extra) {
        readStartValue(assignment, extra.copy());
        Task task = assignment.getTask();
        // Assignments without a task only get the start value.
        if (task == null) {
            return;
        }

        task.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(this.getMapping().getSection().getSnapshot().testBit(field.copy())));
        BitFlagMask flags = new BitFlagMask(9, (byte) 1);
        task.setFlagOne(new NullableBool(!flags.matches(field.copy())));
    }
}
