/*
 * Writes tasks as fixed-size binary records. initSinks sets the block layout, installs a
 * TaskFieldOffsets table, lets an active ChartBarWriter register bar data against it, and attaches
 * a ProjectSubView. writeTaskFields then fills one task's fixedData: for each property it looks up
 * a byte position by a numeric field id in that table and writes the value there. The inherited
 * writeCommonFields, writeSharedFields and writeAdditionalFields calls are interleaved with these
 * direct writes, and only writeSharedFields receives varData.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskFieldWriter extends TaskWriter {
	public TaskFieldWriter(Project project, DirectoryEntry parent)
	{
		super(project,parent);
	}

    @Override
    protected void initSinks()
    {
        // The layout is fixed block id 47 with 264-byte records and variable block id 9 at offset
        // 0. Every offset resolved in writeTaskFields has to fit inside this record size.
        setFixedBlockId(47);
        setFixedBlockSize(264);
        setVarBlockId(9);
        setVarBlockOffset(0);

        // offsets
        setFieldOffsets(new TaskFieldOffsets());
        // bars
        ChartBarWriter chartBarWriter = TypeUtil.as(getProject().getBarWriter(), ChartBarWriter.class);
        if (chartBarWriter != null && chartBarWriter.isActive()) {
            chartBarWriter.writeBarData((TaskFieldOffsets) getFieldOffsets(), null);
        }
        setSubView(new ProjectSubView(getProject()));
    }

	@Override
	protected void writeTaskFields(Task task, byte[] fixedData, byte[] varData)
	{
        // UID and ID go through writeInt. Outline level, constraint type, priority, the
        // percentages and type below go through writeShort.
        ByteWriter.writeInt(task.get(Tsk.UID.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743766));
        ByteWriter.writeInt(task.get(Tsk.ID.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743703));

        writeDateField(task.getDateValue(Tsk.EARLY_FINISH).copy(), fixedData, getFieldOffsets().getOffset(188743718));
        writeDateField(task.getDateValue(Tsk.LATE_START).copy(), fixedData, getFieldOffsets().getOffset(188743719));

        writeDateField(task.getDateValue(Tsk.STOP).copy(), fixedData, getFieldOffsets().getOffset(188743780));
        writeDateField(task.getDateValue(Tsk.RESUME).copy(), fixedData, getFieldOffsets().getOffset(188743779));

        writeCommonFields(task, fixedData);

        // A task without a parent gets -1 in place of a parent UID.
        if (task.getParentTask() != null) {
            ByteWriter.writeInt(task.getParentTask().get(Tsk.UID.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743815));
        } else {
            ByteWriter.writeInt(-1, fixedData, getFieldOffsets().getOffset(188743815));
        }

        ByteWriter.writeShort(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743765));

        // A duration format of -1 leaves this slot unwritten. Format 12 becomes 53 when
        // IS_ESTIMATED is true and 21 otherwise, and any other format is translated through
        // getDurationFormatMap. Unlike the other fields, this value goes to the table's first
        // positional entry (getOffsetAt(0)) rather than to a field id.
        if (task.get(Tsk.DURATION_FORMAT.Clone()).byteValue() != -1) {
            int type;
            if (task.get(Tsk.DURATION_FORMAT.Clone()).byteValue() == 12) {
                type = task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
            } else {
                type = (Integer) getDurationFormatMap().get_Item(task.get(Tsk.DURATION_FORMAT.Clone()));
            }
            ByteWriter.writeShort(type, fixedData, getFieldOffsets().getOffsetAt(0));
        }

        // Durations are converted with toDurationUnits before writing, while the work values
        // further down use toWorkUnits.
        ByteWriter.writeValue(ByteWriter.toDurationUnits(task.get(Tsk.DURATION.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743709));
        ByteWriter.writeValue(ByteWriter.toDurationUnits(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743708));
        ByteWriter.writeValue(ByteWriter.toDurationUnits(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743711));
        ByteWriter.writeShort(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743697));

        writeSharedFields(task, fixedData, varData);

        writeDateField(task.getDateValue(Tsk.START).copy(), fixedData, getFieldOffsets().getOffset(188743715));
        writeDateField(task.getDateValue(Tsk.FINISH).copy(), fixedData, getFieldOffsets().getOffset(188743716));
        writeDateField(task.getDateValue(Tsk.ACTUAL_START).copy(), fixedData, getFieldOffsets().getOffset(188743721));
        writeDateField(task.getDateValue(Tsk.ACTUAL_FINISH).copy(), fixedData, getFieldOffsets().getOffset(188743722));
        writeDateField(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(), fixedData, getFieldOffsets().getOffset(188743698));
        ByteWriter.writeShort(task.get(Tsk.PRIORITY.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743705));

        ByteWriter.writeShort(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743712));
        ByteWriter.writeShort(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743713));
        ByteWriter.writeShort(task.get(Tsk.TYPE.Clone()).intValue(), fixedData, getFieldOffsets().getOffset(188743808));

        writeAdditionalFields(task, fixedData);

        writeDateField(task.getDateValue(Tsk.CREATED).copy(), fixedData, getFieldOffsets().getOffset(188743773));
        writeDateField(task.getDateValue(Tsk.EARLY_START).copy(), fixedData, getFieldOffsets().getOffset(188743717));
        writeDateField(task.getDateValue(Tsk.LATE_FINISH).copy(), fixedData, getFieldOffsets().getOffset(188743720));
        writeDateField(task.getDateValue(Tsk.DEADLINE).copy(), fixedData, getFieldOffsets().getOffset(188744117));

        // A task with no calendar gets -1 in place of a calendar UID.
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        ByteWriter.writeInt(calendar == null ? -1 : calendar.getUid(), fixedData, getFieldOffsets().getOffset(188744082));
        ByteWriter.writeValue(ByteWriter.toWorkUnits(task.get(Tsk.WORK.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743680));
        ByteWriter.writeValue(ByteWriter.toWorkUnits(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743682));
        ByteWriter.writeValue(ByteWriter.toWorkUnits(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), fixedData, getFieldOffsets().getOffset(188743684));
        ByteWriter.writeValue(TypeUtil.toDouble(task.getRawValue(Tsk.COST), 15) * 100.0, fixedData, getFieldOffsets().getOffset(188743685));
        ByteWriter.writeValue(task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0, fixedData, getFieldOffsets().getOffset(188743688));
        ByteWriter.writeValue(TypeUtil.toDouble(task.getRawValue(Tsk.ACTUAL_COST), 15) * 100.0, fixedData, getFieldOffsets().getOffset(188743687));
        ByteWriter.writeValue(TypeUtil.toDouble(task.getRawValue(Tsk.REMAINING_COST), 15) * 100.0, fixedData, getFieldOffsets().getOffset(188743690));

        // RESUME is written a second time, at a different field id from the earlier RESUME write.
        writeDateField(task.getDateValue(Tsk.RESUME).copy(), fixedData, getFieldOffsets().getOffset(188743781));
    }
}
