/*
 * Fills a Task from one task's binary record. readTaskData reads each field with a BinaryConverter
 * call, passing data.copy() and the value getAttributeMap().getSize returns for that field's id,
 * then stores the result with task.set or task.setField. Costs, durations and work are converted
 * through the Project. Enumerated fields go through lookup tables that fall back to -1. The rest
 * is handed to readCustomFields, readLevelingDelay and base-class readers. Both constructors set
 * the attribute map, because most reads look up their position in it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Maps Task MPP properties to Project Task object fields.
 */
class TaskPropertyMapper extends TaskReaderBase {
    /**
     * Creates its own TaskFieldOffsetMap. Use the other constructor when a prepared map has to be
     * used instead.
     */
    public TaskPropertyMapper(Project project) {
        super(project);
        setAttributeMap(new TaskFieldOffsetMap());
    }

    /**
     * The supplied map is used for every getSize and getCount lookup in readTaskData.
     */
    public TaskPropertyMapper(Project project, TaskFieldOffsetMap offsets) {
        super(project);
        setAttributeMap(offsets);
    }

    /**
     * Reads do not advance through the record; each one takes its own data.copy() and position, so
     * most statements can be reordered. Two orders do matter: fixed cost must be set before the
     * NaN check below, and the duration format word is read once and used by both DURATION and
     * IS_ESTIMATED. Work fields divide a raw double by 100 and convert it with TypeUtil.toInt
     * before durationFromMinutesInt, so a raw 6000.0 becomes 60. Constraint type and task type
     * mask their 16-bit value and look it up in getFieldMap or getValueMap, giving -1 when the key
     * is absent.
     */
    @Override
    protected void readTaskData(Task task, ByteSlice data) {
        // TASK::setCost();
        task.set(Tsk.COST.Clone(),
                BinaryConverter.readNumberValueChecked(data.copy(), getAttributeMap().getSize(188743685)).toBigDecimal());

        // TASK::setFixedCost();
        task.set(Tsk.FIXED_COST.Clone(),
                Double.valueOf(BinaryConverter.readRawDouble(data.copy(), getAttributeMap().getSize(188743688)) / 100d));

        // TASK::setActualCost();
        task.set(Tsk.ACTUAL_COST.Clone(),
                BinaryConverter.readNumberValueChecked(data.copy(), getAttributeMap().getSize(188743687)).toBigDecimal());

        //TASK::setRemainingCost();
        task.set(Tsk.REMAINING_COST.Clone(),
                BinaryConverter.readNumberValueChecked(data.copy(), getAttributeMap().getSize(188743690)).toBigDecimal());

        // Fixed cost is a raw double divided by 100, so a stored NaN stays NaN after the division.
        // This check replaces it with 0 once it is on the task. For example, a raw 12345.0 becomes
        // 123.45, while NaN becomes 0. The other costs come from readNumberValueChecked and are
        // not checked here.
        if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
            task.set(Tsk.FIXED_COST.Clone(), 0d);
        }

        // TASK::setActualDuration();
        task.set(Tsk.ACTUAL_DURATION.Clone(),
                getProject().toProjectDuration(
                        BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32Reader(data.copy(), getAttributeMap().getSize(188743708))))
                                .Clone());

        // TASK::setActualFinish();
        task.set(Tsk.ACTUAL_FINISH.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743722)).toJavaDate());

        // TASK::setActualStart();
        task.set(Tsk.ACTUAL_START.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743721)).toJavaDate());

        // TASK::setActualWork();
        task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject().toProjectWork(
                        BinaryConverter.durationFromMinutesInt(
                                TypeUtil.toInt(BinaryConverter.readRawDouble(data.copy(), getAttributeMap().getSize(188743682)) / 100d, 14))).Clone());

        // TASK::setCalendar();
        int calendarUid = BinaryConverter.readInt32Reader(data.copy(), getAttributeMap().getSize(188744082));
        // The Int32 read above is used as a calendar uid, and getCalendar turns it into the
        // Calendar object stored on the task.
        task.set(Tsk.CALENDAR.Clone(), getCalendar(calendarUid));

        // TASK::setConstraintDate();
        task.set(Tsk.CONSTRAINT_DATE.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743698)).toJavaDate());

        // TASK::setConstraintType();
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(com.aspose.tasks.DictionaryUtils
                        .getIntValue(getFieldMap(),
                                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743697)) & 0xffff),
                                -1)));

        // TASK::setCreateDate();
        task.setField(DateTimeValue.class, Tsk.CREATED.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743773)));

        // TASK::setDeadline();
        task.setField(DateTimeValue.class, Tsk.DEADLINE.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188744117)));

        // This word's position comes from getCount(0), not getSize. The whole 16-bit word, flag
        // bit included, is the key into getTimeUnitMap, and the format is -1 when the key is
        // absent. The same word supplies IS_ESTIMATED through the bit with value 32. For example,
        // 0x0027 gives lookup key 0x27, and because 0x27 & 32 is 32 the task is marked estimated.
        // Masking with 0xffff keeps the key between 0 and 65535.
        int durationFormatBits = BinaryConverter.readUInt16(data.copy(), this.getAttributeMap().getCount(0));
        byte durationFormat = DictionaryUtils.getByteValue(getTimeUnitMap(),
                Integer.valueOf(durationFormatBits & 0xffff), (byte) -1);

        // TASK::setDuration();
        task.setField(Duration.class, Tsk.DURATION.Clone(),
                getProject().toProjectDuration(
                        BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32Reader(data.copy(), getAttributeMap().getSize(188743709))),
                        durationFormat));

        // TASK::setEstimated();
        task.setField(NullableBool.class, Tsk.IS_ESTIMATED.Clone(),
                new NullableBool((durationFormatBits & 32) != 0));

        // The time unit is read only when the calendars have a primary field set, at that set's
        // duration offset rather than at an attribute-map position. Without that set, the task's
        // time unit is not touched by this method.
        if (getCalendars().getPrimaryFields() != null) {
            task.setTimeUnit(ByteConverter.lookupByteCode(BinaryConverter.readUInt16(data.copy(),
                    this.getCalendars().getPrimaryFields().getDurationOffset()) & 0xffff, (byte) -1));
        }

        // TASK::setEarlyFinish();
        task.set(Tsk.EARLY_FINISH.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743718)).toJavaDate());

        // TASK::setEarlyStart();
        task.set(Tsk.EARLY_START.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743717)).toJavaDate());

        // TASK::setFinish();
        task.set(Tsk.FINISH.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743716)).toJavaDate());

        // TASK::setFixedCostAccrual();
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                Integer.valueOf(OutlineCodeMapper.readLevel(data.copy(), getAttributeMap().getSize(188743880))));

        // Runs between the early/finish dates and the late dates. It sets no task fields itself
        // but hands its own copy of the record to two base-class readers.
        readCustomFields(task, data.copy());

        // TASK::setLateFinish();
        task.set(Tsk.LATE_FINISH.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743720)).toJavaDate());

        // TASK::setLateStart();
        task.set(Tsk.LATE_START.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743719)).toJavaDate());

        // Late finish and late start above read their offsets from the field map, like the other
        // date fields.
        readLevelingDelay(task, data.copy());

        // TASK::setOutlineLevel();
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743765)) & 0xffff));

        // TASK::setPercentCompleted();
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743712)) & 0xffff));

        // TASK::setPercentWorkCompleted();
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743713)) & 0xffff));

        // TASK::setPriority();
        task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743705)) & 0xffff));

        // TASK::setWork();
        task.set(Tsk.WORK.Clone(),
                getProject().toProjectWork(
                        BinaryConverter.durationFromMinutesInt(
                                TypeUtil.toInt(BinaryConverter.readRawDouble(data.copy(), getAttributeMap().getSize(188743680)) / 100d, 14))).Clone());

        // TASK::setRemainingDuration();
        task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(
                        BinaryConverter.readInt32Reader(data.copy(), getAttributeMap().getSize(188743711)))).Clone());

        // TASK::setRemainingWork();
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toProjectWork(BinaryConverter.durationFromMinutesInt(
                        TypeUtil.toInt(BinaryConverter.readRawDouble(data.copy(), getAttributeMap().getSize(188743684)) / 100d, 14))).Clone());

        // TASK::setResume();
        task.set(Tsk.RESUME.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743779)).toJavaDate());

        // TASK::setStart();
        task.set(Tsk.START.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743715)).toJavaDate());

        // TASK::setStop();
        task.set(Tsk.STOP.Clone(),
                BinaryConverter.readDateRecordReader(data.copy(), getAttributeMap().getSize(188743780)).toJavaDate());

        // TASK::setType();
        task.set(Tsk.TYPE.Clone(),
                Integer.valueOf(com.aspose.tasks.DictionaryUtils
                        .getIntValue(getValueMap(),
                                Integer.valueOf(BinaryConverter.readUInt16(data.copy(), getAttributeMap().getSize(188743808)) & 0xffff),
                                -1)));
    }

    /**
     * Reads the task index and the slack values from the task's fixed data, as the other task
     * readers do after their field reads.
     */
    private void readCustomFields(Task task, ByteSlice data) {
        // Each base-class reader is given its own data.copy(), so the two calls do not depend on
        // each other's position in the record.
        readFlags(task, data.copy());
        readSlack(task, data.copy());
    }
}
