/*
 * Writes task records into binary blocks. bindFields fixes the record layout and builds the offset
 * table. writeTaskFields then places each task field in the variable-part block at the offset the
 * table gives for its numeric field id. Base-class helpers for common, block and extra fields fill
 * further fields between the direct writes. Dates, durations, work and costs each go through their
 * own encoding routine.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskRecordWriter extends TaskDataWriter {
    public TaskRecordWriter(Project parent, StorageEntry entry) {
        super(parent, entry);
    }

    @Override
    protected void bindFields() {
        // Sets item type, fixed-part size, fixed item count and variable offset before the table
        // is created, then attaches the outline node stub last.
        this.setItemType(47);
        this.setFixedSize(264);
        this.setFixedItemCount(9);
        this.setVarOffset(0);
        this.setOffsetTable(new FieldOffsetTable2());
        // TypeUtil.as gives null when the timephased setting is not a TaskPropertyReader. Only an
        // active reader of that type adds its fields to the table.
        TaskPropertyReader tpr = TypeUtil.as(this.getProject().getTimephasedSettingsValue(), TaskPropertyReader.class);
        if (tpr != null && tpr.isActive()) {
            // This cast holds because the table was set to a FieldOffsetTable2 a few lines above.
            tpr.writeFields((FieldOffsetTable2) this.getOffsetTable(), null);
        }
        this.setOutlineNode(new OutlineNodeStub(this.getProject()));
    }

    /**
     * Write task fields into block
     *
     * @param task Task instance
     */
    @Override
    protected void writeTaskFields(Task task, byte[] varPartBlock, byte[] fixedPartBlock) {
        // Field values go into varPartBlock. fixedPartBlock is only passed on to writeBlockFields.
        ByteWriter.writeInt32(task.get(Tsk.UID.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743766));
        ByteWriter.writeInt32(task.get(Tsk.ID.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743703));
        this.writeDate(task.getField(Tsk.EARLY_FINISH).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743718));
        this.writeDate(task.getField(Tsk.LATE_START).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743719));
        this.writeDate(task.getField(Tsk.STOP).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743780));
        this.writeDate(task.getField(Tsk.RESUME).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743779));

        this.writeCommonFields(task, varPartBlock);

        // A task with no parent stores -1 in place of a parent uid.
        if (task.getParentTask() != null) {
            ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743815));
        } else {
            ByteWriter.writeInt32(-1, varPartBlock, this.getOffsetTable().getFieldOffset(188743815));
        }

        ByteWriter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743765));
        // A time unit of -1 skips the duration-unit slot entirely, so whatever the block already
        // holds at that indexed offset stays there.
        byte durationUnit = task.getDuration().getTimeUnit();
        if (durationUnit != -1) {
            int durationUnitMPX;
            // For unit 12 the code written depends on the estimated flag: 53 when it is set and 21
            // when it is not. Every other unit is looked up in the time unit map and unboxed from
            // Integer.
            if (durationUnit == 12) {
                durationUnitMPX = ((NullableBool) task.getFieldAs(NullableBool.class, Tsk.IS_ESTIMATED.Clone())).getValue() ? 53 : 21;
            } else {
                durationUnitMPX = (Integer) this.getTimeUnitMap().get_Item(durationUnit);
            }
            ByteWriter.writeInt16(durationUnitMPX, varPartBlock, this.getOffsetTable().getIndexedOffset(0));
        }
        // Durations use the 64-bit encoding, while the work fields further down use the shorter
        // encodeDurationShort form.
        ByteWriter.writeInt64(ByteWriter.encodeDuration(task.get(Tsk.DURATION.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743709));
        ByteWriter.writeInt64(ByteWriter.encodeDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743708));
        ByteWriter.writeInt64(ByteWriter.encodeDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743711));
        ByteWriter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743697));

        this.writeBlockFields(task, varPartBlock, fixedPartBlock);

        this.writeDate(task.getField(Tsk.START).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743715));
        this.writeDate(task.getField(Tsk.FINISH).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743716));
        this.writeDate(task.getField(Tsk.ACTUAL_START).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743721));
        this.writeDate(task.getField(Tsk.ACTUAL_FINISH).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743722));
        this.writeDate(task.getField(Tsk.CONSTRAINT_DATE).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743698));

        ByteWriter.writeInt16(task.get(Tsk.PRIORITY.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743705));
        ByteWriter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743712));
        ByteWriter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743713));
        ByteWriter.writeInt16(task.get(Tsk.TYPE.Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743808));

        this.writeExtraFields(task, varPartBlock);

        this.writeDate(task.getField(Tsk.CREATED).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743773));
        this.writeDate(task.getField(Tsk.EARLY_START).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743717));
        this.writeDate(task.getField(Tsk.LATE_FINISH).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743720));
        this.writeDate(task.getField(Tsk.DEADLINE).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188744117));

        // A task with no calendar of its own stores -1 for the calendar uid.
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        ByteWriter.writeInt32(calendar == null ? -1 : calendar.getUid(), varPartBlock, this.getOffsetTable().getFieldOffset(188744082));
        ByteWriter.writeIntOrMinusOne(ByteWriter.encodeDurationShort(task.get(Tsk.WORK.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743680));
        ByteWriter.writeIntOrMinusOne(ByteWriter.encodeDurationShort(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743682));
        ByteWriter.writeIntOrMinusOne(ByteWriter.encodeDurationShort(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), varPartBlock, this.getOffsetTable().getFieldOffset(188743684));

        ByteWriter.writeDouble(TypeUtil.toDouble(task.getFieldValue(Tsk.COST), 15) * 100.0D, varPartBlock, this.getOffsetTable().getFieldOffset(188743685));
        ByteWriter.writeDouble(task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0D, varPartBlock, this.getOffsetTable().getFieldOffset(188743688));
        ByteWriter.writeDouble(TypeUtil.toDouble(task.getFieldValue(Tsk.ACTUAL_COST), 15) * 100.0D, varPartBlock, this.getOffsetTable().getFieldOffset(188743687));
        ByteWriter.writeDouble(TypeUtil.toDouble(task.getFieldValue(Tsk.REMAINING_COST), 15) * 100.0D, varPartBlock, this.getOffsetTable().getFieldOffset(188743690));
        this.writeDate(task.getField(Tsk.RESUME).toDate(), varPartBlock, this.getOffsetTable().getFieldOffset(188743781));
    }
}
