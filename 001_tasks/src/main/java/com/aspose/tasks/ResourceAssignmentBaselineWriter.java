/*
 * Writes baseline resource assignment records by overriding hooks of ResourceAssignmentWriter2. It
 * skips tail blocks and variable data and swaps in a fresh PropertyDescriptorTable id map once the
 * base sink is set up. It adjusts header and record bytes around the base writes for actual start,
 * the task's first flag and the file format.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceAssignmentBaselineWriter extends ResourceAssignmentWriter2 {
    public ResourceAssignmentBaselineWriter(Project project, StorageEntry container) {
        super(project, container);
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> descriptors) {
    }

    @Override
    protected boolean hasVariableData() {
        return false;
    }

    /**
     * The base setup runs first, so the id map it leaves is replaced.
     */
    @Override
    protected void getSink() {
        super.getSink();
        this.setIdMap(new PropertyDescriptorTable());
    }

    /**
     * Assignments without a task are skipped. When the task's actual start is set, two flag bits
     * are set in the stream prefix and 2 is added to header byte 0.
     */
    @Override
    protected void writeActualStart(ResourceAssignment resourceAssignment) {
        byte[] buf = this.getStream().getHeader();
        Task task = resourceAssignment.getTask();
        if (task == null) {
            return;
        }

        BitFlagMask updatedFlag = new BitFlagMask(10, (byte) 8);
        BitFlagMask updatedNumberFlag = new BitFlagMask(14, (byte) 7);
        if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            updatedFlag.setBit(this.getStream().getPrefix());
            updatedNumberFlag.setBit(this.getStream().getPrefix());
            buf[0] = (byte) ((buf[0] & 255) + 2);
        }

    }

    /**
     * The record is created from the id map, which must be an AssignmentFieldLayout, and stored
     * before the base write so that the base fills it. When the task's first flag is not true, bit
     * mask (9, 1) is set in the record afterwards.
     */
    @Override
    protected void writeAssignmentCore(ResourceAssignment resourceAssignment) {
        byte[] buf = ((AssignmentFieldLayout) this.getIdMap()).createRecordBytes();
        this.setRecord(buf);
        buf[8] = -113;
        super.writeAssignmentCore(resourceAssignment);
        Task task = resourceAssignment.getTask();
        if (task != null && !NullableBool.to_Boolean(task.getFlagOne())) {
            BitFlagMask mask = new BitFlagMask(9, (byte) 1);
            mask.setBit(buf);
        }
    }

    /**
     * Header byte 0 is overwritten after the base write, so the project file format replaces
     * whatever the base stored there.
     */
    @Override
    protected void writeOvertimeFields(ResourceAssignment item) {
        byte[] buffer = this.getStream().getHeader();
        super.writeOvertimeFields(item);
        buffer[0] = (byte) getProject().getFileInfo().getProjectFileFormat();
    }
}
