/*
 * Fills a Task's scheduling, cost, date, text and flag fields from binary slices grouped in a
 * ValueSet, by overriding the base reader's hooks. Each hook takes one slice (first, second, third
 * or fourth) and reads values at offsets or keys looked up in the attribute map, turning them into
 * durations, work, costs, dates and flags. The third slice's length decides whether most fields
 * are read: computeWork needs at least the fixed data length captured in the constructor, and
 * readAssignmentData and readProjectData need more than 201 bytes. Several reads use values stored
 * by earlier reads: DURATION_FORMAT before durations, WORK and overtime before REGULAR_WORK, and
 * IS_MANUAL before the manual schedule and the start and finish texts.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class TaskFieldReader extends BaseTaskReader {
    /**
     * Minimum third-slice length, in bytes, that computeWork needs before it reads the full fixed
     * data block.
     */
    private int fixedDataLength;

    /**
     * Installs a FieldMapTable as the attribute map, so every getSize and getCount offset used by
     * the readers below comes from that table.
     */
    public TaskFieldReader(Project project) {
        super(project);
        this.setAttributeMap(new FieldMapTable());
        // The fixed data length is captured once, at construction, from the project's task layout.
        // computeWork compares every third slice against it.
        this.setFixedDataLength(project.getExtraSettings().getFirst().getRightKey().getOffset());
    }

    private int getFixedDataLength() {
        return this.fixedDataLength;
    }

    private void setFixedDataLength(int fixedDataLength) {
        this.fixedDataLength = fixedDataLength;
    }

    /**
     * Reads the three durations as 32-bit minute counts and the three work values as work spans
     * from the same slice. DURATION keeps the task's DURATION_FORMAT, which readFixedData stores
     * just before this runs. Remaining and actual duration go through the project's
     * toProjectDuration instead.
     */
    private void readDurationAndWork(Task task, ByteSlice data) {
        Duration duration = new Duration(task.getParentProject(), ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), this.getAttributeMap().getSize(188743709))).copy(), task.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
        task.set(Tsk.DURATION.Clone(), duration.Clone());
        Duration remainingDuration = this.getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), this.getAttributeMap().getSize(188743711))).copy()).Clone();
        task.set(Tsk.REMAINING_DURATION.Clone(), remainingDuration.Clone());
        Duration actualDuration = this.getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), this.getAttributeMap().getSize(188743708))).copy()).Clone();
        task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
        task.set(Tsk.WORK.Clone(), this.getProject().toProjectWork(ByteWriter.readWorkSpan(data.copy(), this.getAttributeMap().getSize(188743680)).copy()).Clone());
        task.set(Tsk.ACTUAL_WORK.Clone(), this.getProject().toProjectWork(ByteWriter.readWorkSpan(data.copy(), this.getAttributeMap().getSize(188743682)).copy()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), this.getProject().toProjectWork(ByteWriter.readWorkSpan(data.copy(), this.getAttributeMap().getSize(188743684)).copy()).Clone());
    }

    @Override
    protected void readOptionalFields(Task task, ValueSet values) {
        // An empty first slice gives the task a fresh random GUID and sets its scale from its ID,
        // so ID 7 gives a scale of 7.0.
        if (!values.getFirst().isNotEmpty()) {
            task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
            task.setScale((double) task.get(Tsk.ID.Clone()).intValue());
        } else {
            // The manual schedule is read first, and the GUID only when the slice holds its 16
            // bytes at offset 0.
            this.readManualSchedule(task, values.getFirst().copy());
            if (values.getFirst().getLength() >= 16) {
                task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(ByteWriter.readGuid(values.getFirst().copy(), 0).copy()));
            }

            // Scale is overwritten only when the third slice is not exactly 16 bytes and the first
            // slice has at least 24 bytes that are not all zero. Otherwise the task keeps whatever
            // scale it already has.
            if (values.getThird().getLength() != 16 && values.getFirst().getLength() >= 24 && !ListUtils.isAllZero(values.getFirst().copy())) {
                task.setScale(ByteWriter.readRawDouble(values.getFirst().copy(), this.getAttributeMap().getCount(24)));
            }

        }
    }

    @Override
    protected void readOptionalData(Task task, ValueSet values) {
        // Without a second slice only IS_ACTIVE is set, to false. IS_MANUAL and the other flags
        // are left as they were.
        if (values.getSecond().isNotEmpty()) {
            this.readActiveFlags(task, values.getSecond().copy());
        } else {
            task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
        }

    }

    private void readActiveFlags(Task task, ByteSlice data) {
        // Each flag is a bit test against the slice using a key from the attribute map.
        // IGNORE_WARNINGS is stored as a plain Boolean, unlike the NullableBool flags around it.
        task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(this.getAttributeMap().matches(188744959, data.copy()), true));
        task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(this.getAttributeMap().matches(188744960, data.copy())));
        task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), new NullableBool(this.getAttributeMap().matchesExtra(20, data.copy()), true));
        task.set(Tsk.IGNORE_WARNINGS.Clone(), Boolean.valueOf(this.getAttributeMap().matches(188745012, data.copy())));
    }

    @Override
    protected void computeWork(Task task, ValueSet values) {
        // There are two cases. A non-null task with a long enough third slice gets the full fixed
        // data. A null task with a short slice gets only its scale, read from byte 8. With a fixed
        // length of 100, a null task with a 50-byte slice gets a scale, while a non-null task with
        // 50 bytes gets nothing.
        boolean isNull = task.get(Tsk.IS_NULL.Clone()).getValue();
        if (!isNull && values.getThird().getLength() >= this.getFixedDataLength()) {
            this.readFixedData(task, values.getThird().copy());
            this.readDurationAndWork(task, values.getThird().copy());
        } else if (isNull && values.getThird().getLength() < this.getFixedDataLength()) {
            task.setScale(ByteWriter.readRawDouble(values.getThird().copy(), 8));
        }

    }

    /**
     * Reads dates, costs, codes and counters from the slice at the offsets the attribute map
     * gives. Flags and slack are read last, from the same slice.
     */
    private void readFixedData(Task task, ByteSlice data) {
        task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), ByteWriter.readDecimal(data.copy(), this.getAttributeMap().getSize(188743687)).copy());
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743722)).copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743721)).copy());
        int calendarUid = ByteWriter.readInt32At(data.copy(), this.getAttributeMap().getSize(188744082));
        task.set(Tsk.CALENDAR.Clone(), this.getCalendar(calendarUid));
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743698)).copy());
        // The raw 16-bit code is mapped through the field map. A code with no entry becomes -1.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(DictionaryUtils.getIntValue(this.getFieldMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743697)) & 0xffff), -1)));
        task.setCostAttribute(Tsk.COST.Clone(), ByteWriter.readDecimal(data.copy(), this.getAttributeMap().getSize(188743685)).copy());
        task.setDateAttribute(Tsk.CREATED.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743773)).copy());
        task.setDateAttribute(Tsk.DEADLINE.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188744117)).copy());
        // The format word sits at getCount(0) and is mapped through the time unit map, with -1
        // when there is no entry. IS_ESTIMATED below reads the same word.
        byte durationFormat = DictionaryUtils.getByteValue(this.getTimeUnitMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getCount(0)) & 0xffff), (byte) -1);
        task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(durationFormat));
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743718)).copy());
        task.setDateAttribute(Tsk.EARLY_START.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743717)).copy());
        // Only bit 0x20 of the format word matters here. A word of 0x0027 has that bit set, so the
        // task is estimated.
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool((ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getCount(0)) & 0xffff & 0x20) != 0));
        task.setDateAttribute(Tsk.FINISH.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743716)).copy());
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(IdConverter.readId(data.copy(), this.getAttributeMap().getSize(188743880))));
        // The stored double is in hundredths, so a raw 12345.0 becomes a fixed cost of 123.45.
        task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(ByteWriter.readRawDouble(data.copy(), this.getAttributeMap().getSize(188743688)) / 100.0));
        // A NaN read from the slice is replaced by 0.0, so FIXED_COST is always a number.
        if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
            task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(0.0));
        }

        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743720)).copy());
        task.setDateAttribute(Tsk.LATE_START.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743719)).copy());
        this.readLevelingDelay(task, data.copy());
        // Masking with 0xffff keeps these counters in 0..65535, so a stored 0xFFFF reads as 65535
        // and not -1.
        task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743765)) & 0xffff));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743713)) & 0xffff));
        task.set(Tsk.PRIORITY.Clone(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743705)) & 0xffff));
        task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743712)) & 0xffff));
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(), ByteWriter.readDecimal(data.copy(), this.getAttributeMap().getSize(188743690)).copy());
        task.setDateAttribute(Tsk.RESUME.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743779)).copy());
        task.setDateAttribute(Tsk.START.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743715)).copy());
        task.setDateAttribute(Tsk.STOP.Clone(), ByteWriter.readDate(data.copy(), this.getAttributeMap().getSize(188743780)).copy());
        // The raw type code is mapped through the value map, with -1 when there is no entry.
        task.set(Tsk.TYPE.Clone(),
                Integer.valueOf(DictionaryUtils.getIntValue(this.getValueMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getSize(188743808)) & 0xffff), -1)));
        task.setPreservedDate(ByteWriter.readDate(data.copy(), this.getAttributeMap().getCount(23)).copy());
        this.readFlags(task, data.copy());
        this.readSlack(task, data.copy());
    }

    @Override
    protected void readAssignmentData(Task task, ValueSet values) {
        // The flags come from the fourth slice, but the gate checks the third slice's length and
        // the task's IS_NULL.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue() && values.getThird().getLength() > 201) {
            this.readTaskFlags(task, values.getFourth().copy());
        }

    }

    /**
     * Most flags are direct bit tests. IS_EXPANDED is inverted: it is true when matchesExtra(14)
     * is false. IS_MARKED is stored as a plain Boolean. The last two flags go through setFlagThree
     * and setFlagTwo.
     */
    private void readTaskFlags(Task task, ByteSlice data) {
        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(this.getAttributeMap().matches(188743699, data.copy())));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(this.getAttributeMap().matches(188743789, data.copy())));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool(this.getAttributeMap().matches(188744079, data.copy())));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(this.getAttributeMap().matches(188743762, data.copy())));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(this.getAttributeMap().matches(188743812, data.copy())));
        task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool(!this.getAttributeMap().matchesExtra(14, data.copy()), true));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool(this.getAttributeMap().matches(188743933, data.copy())));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool(this.getAttributeMap().matches(188743932, data.copy())));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(this.getAttributeMap().matches(188743704, data.copy())));
        task.set(Tsk.IS_MARKED.Clone(), Boolean.valueOf(this.getAttributeMap().matches(188743751, data.copy())));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(this.getAttributeMap().matches(188743926, data.copy())));
        task.setFlagThree(NullableBool.to_NullableBool(this.getAttributeMap().matchesExtra(15, data.copy())).Clone());
        task.setFlagTwo(NullableBool.to_NullableBool(this.getAttributeMap().matchesExtra(194, data.copy())).Clone());
    }

    /**
     * Each text is stored as read, then cleared to null when the task is not manual and the text
     * is null or empty. A manual task keeps an empty string. IS_MANUAL is read once at the start,
     * so it must already be set.
     */
    private void readStartFinishText(Task task, IndexedItems<ByteSlice> items) {
        NullableBool isManual = task.get(Tsk.IS_MANUAL.Clone()).Clone();
        ByteSlice slice = new ByteSlice();
        // readInto fills holder[0] with the slice found for a key. The same holder is reused for
        // each of the three keys.
        ByteSlice[] holder = new ByteSlice[]{slice};
        if (items.readInto(188744965, holder)) {
            String startText = ByteWriter.readString(holder[0].copy());
            task.set(Tsk.START_TEXT.Clone(), startText);
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(startText)) {
                task.set(Tsk.START_TEXT.Clone(), (String) null);
            }
        }

        if (items.readInto(188744966, holder)) {
            String finishText = ByteWriter.readString(holder[0].copy());
            task.set(Tsk.FINISH_TEXT.Clone(), finishText);
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(finishText)) {
                task.set(Tsk.FINISH_TEXT.Clone(), (String) null);
            }
        }

        if (items.readInto(188744967, holder)) {
            String durationText = ByteWriter.readString(holder[0].copy());
            task.set(Tsk.DURATION_TEXT.Clone(), durationText);
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(durationText)) {
                task.set(Tsk.DURATION_TEXT.Clone(), (String) null);
            }
        }

    }

    /**
     * Each overtime value is read only when its key is present. These keys are passed to readInto
     * directly, not through the attribute map.
     */
    private void readOvertimeValues(Task task, IndexedItems<ByteSlice> items) {
        ByteSlice slice = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{slice};
        if (items.readInto(188743849, holder)) {
            task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), ByteWriter.readDecimal(holder[0].copy(), 0).copy());
        }

        if (items.readInto(188743844, holder)) {
            // Work is stored as a double in hundredths. It is divided by 100 and then converted to
            // a project work value.
            task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(holder[0].copy(), 0) / 100.0), 14)).copy()).Clone());
        }

        if (items.readInto(188743848, holder)) {
            task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), ByteWriter.readDecimal(holder[0].copy(), 0).copy());
        }

        if (items.readInto(188743850, holder)) {
            task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), ByteWriter.readDecimal(holder[0].copy(), 0).copy());
        }

        if (items.readInto(188743845, holder)) {
            task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(holder[0].copy(), 0) / 100.0), 14)).copy()).Clone());
        }

        // OVERTIME_WORK is always set to the sum of actual and remaining overtime work, even when
        // neither key was found. It then uses whatever those two fields already held.
        task.set(Tsk.OVERTIME_WORK.Clone(), this.getProject().toProjectWork(ValueAccumulator.add(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
    }

    /**
     * Both keys are looked up through the attribute map. A value is taken only when the slice is
     * present and at least eight bytes long.
     */
    private void readProtectedWork(Task task, IndexedItems<ByteSlice> items) {
        ByteSlice slice = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{slice};
        // Protected work values need at least eight bytes of data.
        boolean found = items.readInto(this.getAttributeMap().getSize(188744819), holder) && holder[0].getLength() >= 8;
        if (found) {
            task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), this.getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(holder[0].copy(), 0) / 100.0), 14)).copy()).Clone());
        }

        found = items.readInto(this.getAttributeMap().getSize(188744820), holder) && holder[0].getLength() >= 8;
        if (found) {
            task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), this.getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(holder[0].copy(), 0) / 100.0), 14)).copy()).Clone());
        }

    }

    @Override
    protected void readProjectData(Task task, ValueSet values) {
        // Runs only for a non-null task whose third slice is longer than 201 bytes and whose
        // ValueSet carries a callback. Baselines are read first, then the task fields, then the
        // external task link.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue() && values.getThird().getLength() > 201) {
            if (values.getCallback() != null) {
                this.readBaselines(task, values.getCallback(), values.getThird().copy());
                this.readTaskFields(task, values.getCallback());
                this.readExternalTask(task, values.getFourth().copy(), values.getCallback());
            }

        }
    }

    @Override
    protected void readTaskFields(Task task, IndexedItems<ByteSlice> items) {
        ByteSlice slice = new ByteSlice();
        this.readTaskText(task, items);
        // IS_RECURRING is true whenever the mapped index exists, whatever data it holds.
        task.set(Tsk.IS_RECURRING.Clone(), new NullableBool(items.isValidIndex(this.getAttributeMap().getSize(188743809))));
        this.readOvertimeValues(task, items);
        // REGULAR_WORK is WORK minus OVERTIME_WORK, so 40 hours of work with 5 hours of overtime
        // gives 35 hours. It must run after readOvertimeValues, and WORK comes from computeWork.
        task.set(Tsk.REGULAR_WORK.Clone(), this.getProject().toProjectWork(ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
        ByteSlice[] holder = new ByteSlice[]{slice};
        // When the task stores no earned value method, the project's default task method is used.
        if (items.readInto(188744802, holder)) {
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(ByteWriter.readUInt16At(holder[0].copy(), 0) & 0xffff));
        } else {
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(), this.getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
        }

        this.readRecurrence(task, items);
        this.readStartFinishText(task, items);
        // Physical percent complete needs at least two bytes, because a 16-bit value is read from
        // offset 0.
        boolean found = items.readInto(this.getAttributeMap().getSize(188744799), holder) && holder[0].getLength() >= 2;
        if (found) {
            task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16At(holder[0].copy(), 0) & 0xffff));
        }

        this.readProtectedWork(task, items);
        if (items.readInto(188744851, holder)) {
            task.set(Tsk.BUDGET_WORK.Clone(), this.getProject().toProjectWork(ByteWriter.readWorkSpan(holder[0].copy(), 0).copy()).Clone());
        }

        if (items.readInto(188744852, holder)) {
            task.setCostAttribute(Tsk.BUDGET_COST.Clone(), ByteWriter.readDecimal(holder[0].copy(), 0).copy());
        }

        this.readOutlineCodes(task, items);
    }

    /**
     * The manual start, finish and duration are read only when IS_MANUAL is true and the slice has
     * at least 64 bytes, and isManualTask is false. In every other case the schedule is reset to
     * minimum dates, a zero duration and format code 12.
     */
    private void readManualSchedule(Task task, ByteSlice data) {
        if (task.get(Tsk.IS_MANUAL.Clone()).getValue() && data.getLength() >= 64) {
            if (ManualScheduleHelper.isManualTask(task)) {
                ManualScheduleHelper.applyManualSchedule(task, DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy(), task.getParentProject().getDurationZero().Clone(), (byte) 12);
            } else {
                DateTimeValue manualStart = ByteWriter.readDate(data.copy(), this.getAttributeMap().getCount(25)).copy();
                DateTimeValue manualFinish = ByteWriter.readDate(data.copy(), this.getAttributeMap().getCount(26)).copy();
                // The duration format is looked up from its raw 16-bit code through
                // lookupByteCode, with -1 when there is no match. The same byte is used for the
                // Duration and is passed to applyManualSchedule.
                byte durationFormat = ByteConverter.lookupByteCode(ByteWriter.readUInt16At(data.copy(), this.getAttributeMap().getCount(28)) & 0xffff, (byte) -1);
                Duration manualDuration = new Duration(task.getParentProject(), ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), this.getAttributeMap().getCount(27))).copy(), durationFormat);
                ManualScheduleHelper.applyManualSchedule(task, manualStart.copy(), manualFinish.copy(), manualDuration.Clone(), durationFormat);
            }
        } else {
            ManualScheduleHelper.applyManualSchedule(task, DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy(), task.getParentProject().getDurationZero().Clone(), (byte) 12);
        }

    }
}
