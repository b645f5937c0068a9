package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ResourceAssignmentBaselineWriter extends ResourceAssignmentWriter2 {
    public ResourceAssignmentBaselineWriter(Project project, StorageEntry container) {
        super(project, container);
    }

    /**
     * Baseline records carry no variable data, which matches hasVariableData returning false.
     */
    @Override
    protected void writeVariableData(Collection2<KeyValuePair<byte[], byte[]>> fieldInfo,
                     ItemList<KeyValuePair<byte[], byte[]>> varData, ResourceAssignmentCollection items) {
    }

    @Override
    protected boolean hasVariableData() {
        return false;
    }

    @Override
    protected void initDescriptors() {
        this.setDescriptorTable(new PropertyDescriptorTable());
    }

    /**
     * Nothing is flagged without a task. Only a task with an actual start sets both context flags
     * and adds 2 to byte 0. The 255 mask reads the byte as 0..255 before adding.
     */
    @Override
    protected void writeFlags(ResourceAssignment resourceAssignment, byte[] buf) {
        Task task = resourceAssignment.getTask();
        if (task == null) {
            return;
        }

        BitFlagMask updatedFlag = new BitFlagMask(10, (byte) 8);
        BitFlagMask updatedNumberFlag = new BitFlagMask(14, (byte) 7);
        if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            updatedFlag.setBit(this.getContext().getFlagBytes());
            updatedNumberFlag.setBit(this.getContext().getFlagBytes());
            buf[0] = (byte) ((buf[0] & 255) + 2);
        }

    }

    @Override
    protected void writeRecord(ResourceAssignment resourceAssignment) {
        byte[] buf = this.getContext().createRecordBytes();
        this.setRecord(buf);
        buf[8] = -113;
        this.writeFields(resourceAssignment);
        Task task = resourceAssignment.getTask();
        // The bit is set unless the task's FlagOne converts to true.
        if (task != null && !NullableBool.to_Boolean(task.getFlagOne())) {
            BitFlagMask mask = new BitFlagMask(9, (byte) 1);
            mask.setBit(buf);
        }
    }

    @Override
    protected void fillRecord(ResourceAssignment item, byte[] buffer) {
        super.fillRecord(item, buffer);
        // The format code overwrites byte 0 after the base fill, so it must stay after the super
        // call.
        buffer[0] = (byte) getContext().getFormat().getCode();
    }
}
