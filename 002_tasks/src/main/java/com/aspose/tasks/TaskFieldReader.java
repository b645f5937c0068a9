/*
 * Reads task fields from binary task records into Task objects. Fixed fields are located through a
 * FieldMapTable that turns field ids into byte offsets, while variable fields come from a table of
 * byte slices keyed by id. Each of the overridden hooks readTaskFields, readTaskFlags and
 * readTaskExtras reads nothing unless the third slice is longer than 263 bytes and the task's
 * IS_NULL value is false. readTaskExtras also needs a callback table, which then feeds the
 * baseline, outline codes, variable data and extended flags in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.IntegerText;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskFieldReader extends AbstractTaskReader {
    public TaskFieldReader(Project project) {
        super(project);
        // Every field id used below is turned into an offset through this table, so it must be set
        // before any read.
        this.setFieldMap(new FieldMapTable());
    }

    @Override
    protected MPPExtendedAttributeReader createAttributeReader() {
        return new MppFieldIdReader(this.getProject(), 1);
    }

    /**
     * The earned-value method takes the first unsigned 16-bit value when the entry holds at least
     * 2 bytes. It falls back to the project's default method when the entry exists but is shorter,
     * and is left untouched when the entry is absent. Physical percent complete is set only when
     * its entry exists with at least 2 bytes.
     */
    private void readEarnedValue(Task task, IndexedItems<ByteSlice> table) {
        ByteSlice segment = new ByteSlice();
        ByteSlice[] segments = {segment};
        boolean found = table.tryGetValue(this.getFieldMap().getOffset(188744802), segments);
        // tryGetValue returns the slice through the array; copying it into segment makes the local
        // hold the found data.
        segments[0].copyTo(segment);
        if (found) {
            if (segment.getLength() >= 2) {
                // Masking with 0xffff keeps the low 16 bits as a non-negative int, so a stored
                // 0xFFFF reads as 65535 rather than -1.
                task.set(Tsk.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(ByteWriter.readUInt16(segment.copy(), 0) & 0xffff));
            } else {
                task.set(Tsk.EARNED_VALUE_METHOD.Clone(), this.getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
            }
        }

        segments[0] = segment;
        // The && short-circuits, so the length is checked only for a found entry.
        boolean hasPhysicalPercent = table.tryGetValue(this.getFieldMap().getOffset(188744799), segments) && segments[0].getLength() >= 2;
        segments[0].copyTo(segment);
        if (hasPhysicalPercent) {
            task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16(segment.copy(), 0) & 0xffff));
        }

    }

    @Override
    protected void readTask(Task task, IndexedItems<ByteSlice> table, ByteSlice data) {
        TaskBaseline baseline = this.readBaseline(task, data.copy(), table);
        if (baseline != null) {
            task.getBaselines().addInternal(baseline);
        }

        this.readTaskExtendedAttributes(task, table);
        this.postProcess(task);
    }

    @Override
    protected void readTaskFields(Task task, ValueSet range) {
        // Shorter records, and tasks whose IS_NULL value is true, get no fixed fields from this
        // reader.
        if (range.getThird().getLength() > 263 && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
            this.readTaskValues(task, range.getThird().copy());
            this.readMoreFields(task, range.getThird().copy());
            this.readRemainingFields(task, range.getThird().copy());
        }

    }

    /**
     * Each fixed field is read at the offset the field map gives for its id. Fixed cost is the raw
     * double divided by 100. Work values are likewise divided by 100, converted to int and encoded
     * as minutes durations; for example, a raw 48000.0 becomes 480 before encoding.
     */
    private void readTaskValues(Task task, ByteSlice data) {
        task.setInternal(Tsk.ACTUAL_COST.Clone(), ByteWriter.readNumberValueChecked(data.copy(), this.getFieldMap().getOffset(188743687)).getNumber());
        task.set(Tsk.ACTUAL_DURATION.Clone(), this.getProject().createDuration(ByteWriter.toDurationValue(ByteWriter.readInt32Reader(data.copy(), this.getFieldMap().getOffset(188743708))).toValue()).Clone());
        task.setInternal(Tsk.ACTUAL_FINISH.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743722)).toDate());
        task.setInternal(Tsk.ACTUAL_START.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743721)).toDate());
        task.set(Tsk.ACTUAL_WORK.Clone(), this.getProject().createWorkDuration(ByteWriter.encodeMinutesDuration4(TypeUtil.toInt(Double.valueOf(ByteWriter.readRawDouble(data.copy(), this.getFieldMap().getOffset(188743682)) / 100.0D), 14)).toValue()).Clone());
        int calendarUid = ByteWriter.readInt32Reader(data.copy(), this.getFieldMap().getOffset(188744082));
        task.set(Tsk.CALENDAR.Clone(), this.getCalendarByUid(calendarUid));
        task.setInternal(Tsk.CONSTRAINT_DATE.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743698)).toDate());
        // Constraint type and task type both map the raw unsigned 16-bit code through a lookup
        // table, giving -1 for codes not in the table.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(DictionaryUtils.getIntValue(this.getConstraintTypeMap(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743697)) & 0xffff), -1)));
        task.setInternal(Tsk.COST.Clone(), ByteWriter.readNumberValueChecked(data.copy(), this.getFieldMap().getOffset(188743685)).getNumber());
        task.setInternal(Tsk.CREATED.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743773)).toDate());
        task.setInternal(Tsk.DEADLINE.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188744117)).toDate());
        // This code at the field map's first entry offset drives two values: mask 0x20 sets
        // IS_ESTIMATED, and the whole code maps to a duration format byte, which is -1 if
        // unmapped. For example, code 0x27 gives estimated true and looks up the format for 39.
        int durationFormatCode = ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffsetAt(0)) & 0xffff;
        NullableBool estimated;
        estimated = new NullableBool((durationFormatCode & 0x20) != 0);
        task.set(Tsk.IS_ESTIMATED.Clone(), estimated.Clone());
        byte format = DictionaryUtils.getByteValue(this.getDurationFormatMap(), Integer.valueOf(durationFormatCode), (byte) -1);
        // Only this duration is created with a format; actual and remaining durations use
        // createDuration without one.
        Duration duration = this.getProject().createFormattedDuration(ByteWriter.toDurationValue(ByteWriter.readInt32Reader(data.copy(), this.getFieldMap().getOffset(188743709))).toValue(), format).Clone();
        task.set(Tsk.DURATION.Clone(), duration.Clone());
        task.set(Tsk.IS_ESTIMATED.Clone(), estimated.Clone());
        task.setInternal(Tsk.EARLY_FINISH.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743718)).toDate());
        task.setInternal(Tsk.EARLY_START.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743717)).toDate());
        task.setInternal(Tsk.FINISH.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743716)).toDate());
        task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(ByteWriter.readRawDouble(data.copy(), this.getFieldMap().getOffset(188743688)) / 100.0D));
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(OutlineCodeMapper.readLevel(data.copy(), this.getFieldMap().getOffset(188743880))));
        task.setInternal(Tsk.LATE_FINISH.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743720)).toDate());
        task.setInternal(Tsk.LATE_START.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743719)).toDate());
        this.readLevelingDelay(task, data.copy());
        task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743765)) & 0xffff));
        task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743712)) & 0xffff));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743713)) & 0xffff));
        task.set(Tsk.PRIORITY.Clone(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743705)) & 0xffff));
        task.set(Tsk.WORK.Clone(), this.getProject().createWorkDuration(ByteWriter.encodeMinutesDuration4(TypeUtil.toInt(Double.valueOf(ByteWriter.readRawDouble(data.copy(), this.getFieldMap().getOffset(188743680)) / 100.0D), 14)).toValue()).Clone());
        task.setInternal(Tsk.REMAINING_COST.Clone(), ByteWriter.readNumberValueChecked(data.copy(), this.getFieldMap().getOffset(188743690)).getNumber());
        task.set(Tsk.REMAINING_DURATION.Clone(), this.getProject().createDuration(ByteWriter.toDurationValue(ByteWriter.readInt32Reader(data.copy(), this.getFieldMap().getOffset(188743711))).toValue()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), this.getProject().createWorkDuration(ByteWriter.encodeMinutesDuration4(TypeUtil.toInt(Double.valueOf(ByteWriter.readRawDouble(data.copy(), this.getFieldMap().getOffset(188743684)) / 100.0D), 14)).toValue()).Clone());
        task.setInternal(Tsk.RESUME.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743779)).toDate());
        task.setInternal(Tsk.START.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743715)).toDate());
        task.setInternal(Tsk.STOP.Clone(), ByteWriter.readDateTime(data.copy(), this.getFieldMap().getOffset(188743780)).toDate());
        task.set(Tsk.TYPE.Clone(), Integer.valueOf(DictionaryUtils.getIntValue(this.getTaskTypeMap(), Integer.valueOf(ByteWriter.readUInt16(data.copy(), this.getFieldMap().getOffset(188743808)) & 0xffff), -1)));
    }

    @Override
    protected void readTaskFlags(Task task, ValueSet range) {
        // Uses the same length and null-task guard as readTaskFields, measured on the third slice,
        // but reads the flag bits from the fourth slice.
        if (range.getThird().getLength() > 263 && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
            this.readTaskFlagBits(task, range.getFourth().copy());
        }

    }

    /**
     * Some flags come from the field map's readFlag by id, and the rest from a byte index and
     * mask; for example, milestone is mask 32 of byte 8. Expanded is inverted: it is true when
     * mask 2 of byte 12 is clear. IS_MARKED is stored as a plain Boolean, while the others are
     * NullableBool.
     */
    private void readTaskFlagBits(Task task, ByteSlice flags) {
        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(this.getFieldMap().readFlag(188743699, flags.copy())));
        task.set(Tsk.IS_MARKED.Clone(), Boolean.valueOf(this.getFieldMap().readFlag(188743751, flags.copy())));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool((flags.byteAt(11) & 255 & 16) != 0));
        task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool((flags.byteAt(12) & 255 & 2) == 0, true));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool((flags.byteAt(10) & 255 & 128) != 0));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool((flags.byteAt(10) & 255 & 2) != 0));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool((flags.byteAt(13) & 255 & 4) != 0));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool((flags.byteAt(13) & 255 & 2) != 0));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool((flags.byteAt(8) & 255 & 32) != 0));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool((flags.byteAt(10) & 255 & 8) != 0));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(this.getFieldMap().readFlag(188743926, flags.copy())));
    }

    /**
     * Returns with no change when the context's extended-attributes key is 0 or the table lacks
     * that key. Otherwise it wraps the slice in a BlockTable2, reads ten indexed fields numbered 1
     * to 10, then decodes the same flag bits as readTaskFlagBits from the block view.
     */
    private void readTaskExtendedAttributes(Task task, IndexedItems<ByteSlice> table) {
        ByteSlice segment = new ByteSlice();
        ByteSlice[] segments = {segment};
        // The key is tested before the lookup, so a zero key is never looked up.
        boolean missing = !(this.getContext().getTaskKeys().getExtendedAttributesKey() != 0
                && table.tryGetValue(this.getContext().getTaskKeys().getExtendedAttributesKey(), segments));
        ByteSlice found = segments[0];
        if (missing) {
            return;
        }

        BlockTable2 blocks = new BlockTable2(found.copy());

        for (int index = 0; index < 10; ++index) {
            this.readIndexedField(task, index + 1, blocks.getBlockView());
        }

        this.readTaskFlagBits(task, blocks.getBlockView());
    }

    @Override
    void readOutlineCodes(Task task, IndexedItems<ByteSlice> table) {
        // Each outline-code key from LookupTables is resolved to a table key through
        // getValueOrThrow on the project's task map, and keys absent from the table are skipped. A
        // found key adds an OutlineCode whose field id is the text form of the id map's entry and
        // whose value id is the slice's first 32-bit value.
        IntKeyMap keyMap = this.getProject().getOutlineSettingsValue().getMappings().getTaskMap();
        Iterator iterator = LookupTables.getOutlineCodeKeys().iterator();

        try {
            while (iterator.hasNext()) {
                int fieldKey = TypeUtil.cast(iterator.next(), int.class).intValue();
                int key = keyMap.getValueOrThrow(fieldKey);
                ByteSlice segment = new ByteSlice();
                ByteSlice[] segments = {segment};
                boolean missing = !table.tryGetValue(key, segments);
                ByteSlice found = segments[0];
                if (missing) {
                    continue;
                }

                OutlineCode code = new OutlineCode();
                code.setFieldId(IntegerText.toText(((Integer) LookupTables.getIdMap().get_Item(Integer.valueOf(fieldKey))).intValue()));
                code.setValueId(ByteWriter.readInt32Reader(found.copy(), 0));
                task.getOutlineCodes().add(code);
            }
        } finally {
            // The iterator is disposed in finally when it is closable, even if reading throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }

    @Override
    protected void readTaskExtras(Task task, ValueSet range) {
        // Any failing condition returns early, so a missing callback table skips all four steps
        // below.
        if (range.getThird().getLength() <= 263 || task.get(Tsk.IS_NULL.Clone()).getValue() || range.getCallback() == null) {
            return;
        }
        this.readTask(task, range.getCallback(), range.getThird().copy());
        this.readOutlineCodes(task, range.getCallback());
        this.readVarData(task, range.getCallback());
        this.readExtendedFlags(task, range.getFourth().copy(), range.getCallback());
    }
}
