/*
 * Task reader that reads fixed task data through a TaskFixedLayout, turns three minute-based
 * durations and three work amounts into project values and stores them on the task.
 */
package com.aspose.tasks;

class TaskFieldMapper extends TaskDataReader {
    public TaskFieldMapper(Project project) {
        super(project);
        // Every offset readDurations uses comes from this accessor, so it is in place as soon as
        // construction ends.
        this.setFieldAccessor(new TaskFixedLayout());
        this.setProject(project);
    }

    @Override
    protected boolean shouldSwapIdAndUid() {
        // Returning true makes the base reader swap the ID and UID of null tasks.
        return true;
    }

    @Override
    protected void readDurations(Task task, byte[] data, int durationFormat) {
        // Durations are 32-bit minute counts at offsets 84, 80 and 88, the positions
        // TaskFixedLayout gives fields 188743709, 188743708 and 188743711. The format argument is
        // narrowed to a byte before conversion.
        task.set(Tsk.DURATION.Clone(), this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(data, this.getFieldAccessor().getSize(188743709))).copy(), (byte) durationFormat).Clone());
        task.set(Tsk.ACTUAL_DURATION.Clone(), this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(data, this.getFieldAccessor().getSize(188743708))).copy(), (byte) durationFormat).Clone());
        task.set(Tsk.REMAINING_DURATION.Clone(), this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(data, this.getFieldAccessor().getSize(188743711))).copy(), (byte) durationFormat).Clone());
        // Work is read with readDurationTenths over a ByteSlice of the same buffer, at offsets 8,
        // 16 and 24. It is converted with toProjectWork, which takes no format.
        task.set(Tsk.WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.readDurationTenths(new ByteSlice(data), this.getFieldAccessor().getSize(188743680)).copy()).Clone());
        task.set(Tsk.ACTUAL_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.readDurationTenths(new ByteSlice(data), this.getFieldAccessor().getSize(188743682)).copy()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.readDurationTenths(new ByteSlice(data), this.getFieldAccessor().getSize(188743684)).copy()).Clone());
    }
}
