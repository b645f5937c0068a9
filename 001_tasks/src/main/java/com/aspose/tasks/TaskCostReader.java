/*
 * Decodes one task's variable-length data block into task fields: costs, durations, work, dates,
 * calendar, constraint, format, flags and scheduling values. Each field's byte offset comes from
 * the attribute map, keyed by a numeric field id, so the layout given to the constructor decides
 * where every value is read. Raw codes become integer or byte values through lookup maps that fall
 * back to -1. Flags, slack and leveling delay are handed to base-class helpers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;

/** Reads task fields from a task data block. */
class TaskCostReader extends TaskReaderBase {

    /**
     * Initializes a new instance of the TaskCostReader class.
     *
     * @param file   The parent file.
     * @param layout The task field map.
     */
    public TaskCostReader(Project file, TaskFieldLayout2 layout) {
        super(file);
        // Installs the layout that supplies every offset used by readTaskData.
        setAttributeMap(layout);
    }

    public TaskCostReader(Project file) {
        super(file);
        // Uses a freshly built default layout when none is given.
        setAttributeMap(new TaskFieldLayout2());
    }

    @Override
    protected void readTaskData(Task task, ByteSlice taskVarData) {
        // Cost, actual cost and remaining cost go through readDecimalFromDouble and are stored as
        // BigDecimal. Fixed cost, by contrast, is a raw double divided by 100, so a stored 12345.0
        // becomes 123.45.
        task.setValueInternal(Tsk.COST.Clone(), ByteWriter.readDecimalFromDouble(taskVarData.copy(), getAttributeMap().getSize(188743685)).toBigDecimal());
        task.set(Tsk.FIXED_COST.Clone(),
                (Double) (ByteWriter.readRawDouble(taskVarData.copy(), getAttributeMap().getSize(188743688)) / 100.0));
        task.setValueInternal(Tsk.ACTUAL_COST.Clone(), ByteWriter.readDecimalFromDouble(taskVarData.copy(), getAttributeMap().getSize(188743687)).toBigDecimal());
        task.setValueInternal(Tsk.REMAINING_COST.Clone(), ByteWriter.readDecimalFromDouble(taskVarData.copy(), getAttributeMap().getSize(188743690)).toBigDecimal());
        // This check must follow the fixed cost write: a NaN read from the block is replaced by
        // 0.0.
        if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
            task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(0.0));
        }

        // Durations are stored as a 32-bit count of minutes, turned into a minute span and then
        // into a project duration; for example, 480 becomes a span of 480 minutes.
        task.set(Tsk.ACTUAL_DURATION.Clone(),
                getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(taskVarData.copy(), getAttributeMap().getSize(188743708))).copy()).Clone());
        task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743722)).copy());
        task.setValueInternal(Tsk.ACTUAL_START.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743721)).copy());
        // Work values are raw doubles divided by 100, converted to decimal with the argument 14
        // and passed through fromWorkValue before becoming project work; a raw 48000.0 enters that
        // chain as 480.
        task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil
                        .toDecimal(Double.valueOf(ByteWriter.readRawDouble(taskVarData.copy(), getAttributeMap().getSize(188743682)) / 100D), 14)).copy()).Clone());
        // The calendar is resolved from its stored id through getCalendar.
        int calendar_id = ByteWriter.readInt32At(taskVarData.copy(), getAttributeMap().getSize(188744082));
        task.set(Tsk.CALENDAR.Clone(), getCalendar(calendar_id));
        task.setValueInternal(Tsk.CONSTRAINT_DATE.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743698)).copy());
        // The 16-bit code is masked to 0..65535 and mapped through the field map; an unknown code
        // yields -1.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                (Integer) DictionaryUtils.getIntValue(getFieldMap(),
                        Integer.valueOf((ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743697))
                                & 0xffff)),
                        -1));
        task.setValueInternal(Tsk.CREATED.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743773)).copy());
        task.setValueInternal(Tsk.DEADLINE.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188744117)).copy());
        // Duration format and the estimated flag both come from the 16-bit word at count slot 0.
        // The whole word, including bit 0x20, is the key looked up in the time unit map, with -1
        // when it is absent.
        task.set(Tsk.DURATION_FORMAT.Clone(),
                (Byte) DictionaryUtils.getByteValue(getTimeUnitMap(),
                        ((Integer) (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getCount(0)) & 0xffff)),
                        (byte) -1));
        task.set(Tsk.DURATION.Clone(),
                getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(taskVarData.copy(), getAttributeMap().getSize(188743709))).copy()).Clone());
        // Time unit is set only when the calendars provide primary fields, and their own duration
        // offset is used instead of the attribute map.
        if (getCalendars().getPrimaryFields() != null) {
            task.setTimeUnit(ByteConverter
                    .lookupByteCode(ByteWriter.readUInt16At(taskVarData.copy(), getCalendars().getPrimaryFields().getDurationOffset())
                                    & 0xffff,
                            (byte) -1));
        }

        task.setValueInternal(Tsk.EARLY_FINISH.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743718)).copy());
        task.setValueInternal(Tsk.EARLY_START.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743717)).copy());
        // Example: a word of 0x0025 has bit 0x20 set, so IS_ESTIMATED is true.
        task.set(Tsk.IS_ESTIMATED.Clone(),
                (NullableBool) new NullableBool((ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getCount(0)) & 0xffff & 0x20) != 0));
        task.setValueInternal(Tsk.FINISH.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743716)).copy());
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                Integer.valueOf(IdConverter.readId(taskVarData.copy(), getAttributeMap().getSize(188743880))));
        readAdditionalFields(task, taskVarData.copy());
        // Late dates use readDateRecordReader rather than the readDateIfPresent used for the other
        // dates.
        task.setValueInternal(Tsk.LATE_FINISH.Clone(), BinaryConverter.readDateRecordReader(taskVarData.copy(), getAttributeMap().getSize(188743720)).copy());
        task.setValueInternal(Tsk.LATE_START.Clone(), BinaryConverter.readDateRecordReader(taskVarData.copy(), getAttributeMap().getSize(188743719)).copy());
        readLevelingDelay(task, taskVarData.copy());
        // Outline level, both percentages and priority are plain unsigned 16-bit values stored
        // without a lookup.
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                (Integer) (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743765)) & 0xffff));
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                (Integer) (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743712)) & 0xffff));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                (Integer) (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743713)) & 0xffff));
        task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf((Integer) (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743705)) & 0xffff)));
        task.set(Tsk.WORK.Clone(),
                getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil
                        .toDecimal(Double.valueOf(ByteWriter.readRawDouble(taskVarData.copy(), getAttributeMap().getSize(188743680)) / 100D), 14)).copy()).Clone());
        task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(taskVarData.copy(), getAttributeMap().getSize(188743711))).copy()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil
                        .toDecimal(Double.valueOf(ByteWriter.readRawDouble(taskVarData.copy(), getAttributeMap().getSize(188743684)) / 100D), 14)).copy()).Clone());
        task.setValueInternal(Tsk.RESUME.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743779)).copy());
        task.setValueInternal(Tsk.START.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743715)).copy());
        task.setValueInternal(Tsk.STOP.Clone(), ByteWriter.readDateIfPresent(taskVarData.copy(), getAttributeMap().getSize(188743780)).copy());
        // Task type is mapped through the value map, falling back to -1 for an unknown code.
        task.set(Tsk.TYPE.Clone(),
                (Integer) DictionaryUtils.getIntValue(getValueMap(),
                        Integer.valueOf(
                                (ByteWriter.readUInt16At(taskVarData.copy(), getAttributeMap().getSize(188743808))
                                        & 0xffff)),
                        -1));
    }

    /**
     * Groups the base-class flag and slack readers; flags are read before slack, both from the
     * whole block.
     */
    private void readAdditionalFields(Task task, ByteSlice taskVarData) {
        readFlags(task, taskVarData.copy());
        readSlack(task, taskVarData.copy());
    }
}
