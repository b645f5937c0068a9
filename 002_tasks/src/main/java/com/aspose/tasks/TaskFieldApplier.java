/*
 * Decodes one task's binary records into a Task by overriding the reading hooks of
 * TaskBinaryReaderBase. readTaskDetails fills scalar fields from the fixed body. For a null task
 * with a 16-byte body it reads only the scale. readTaskTimes decodes flag bits from the record
 * header, and readTaskFlags reads baselines, outline codes and extra dictionary fields before
 * calling applyBaselines. The field accessor set in the constructor supplies the keys, offsets and
 * bit tests that several of these reads depend on. Total slack is derived from slack values and
 * from the actual start, so the fixed-data read must set ACTUAL_START before the slack fields are
 * read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskFieldApplier extends TaskBinaryReaderBase {
    // Maps outline code entry keys to outline code field ids.
    private static final GenericDictionary<Integer, Integer> outlineCodeFieldIds = createZeroBasedIdMap();

    public TaskFieldApplier(final Project project) {
        super(project);
        // The accessor must be in place before any read, because getCount, getSize and matches
        // calls throughout the class go through it.
        this.setFieldAccessor(new TaskFieldMap());
    }

    /**
     * Lets a caller supply its own field map instead of a fresh default one.
     */
    TaskFieldApplier(final Project project, final TaskFieldMap fieldMap) {
        super(project);
        this.setFieldAccessor(fieldMap);
    }

    /**
     * Builds the static table once, with ten contiguous keys, 138 through 147, the same range that
     * readOutlineCodes loops over; each value is two greater than the previous one.
     */
    private static GenericDictionary<Integer, Integer> createZeroBasedIdMap() {
        final GenericDictionary<Integer, Integer> dictionary = (GenericDictionary<Integer, Integer>) new Dictionary();
        dictionary.addItem(138, 188744096);
        dictionary.addItem(139, 188744098);
        dictionary.addItem(140, 188744100);
        dictionary.addItem(141, 188744102);
        dictionary.addItem(142, 188744104);
        dictionary.addItem(143, 188744106);
        dictionary.addItem(144, 188744108);
        dictionary.addItem(145, 188744110);
        dictionary.addItem(146, 188744112);
        dictionary.addItem(147, 188744114);
        return dictionary;
    }

    /**
     * Builds a new baseline collection and installs it with setBaselines at the end, so baselines
     * from an earlier call are replaced rather than merged. Baseline 0 comes from fixed offsets in
     * the body, and baselines 1 to 10 come from a block map stored in the dictionary.
     */
    private void readBaselines(final Task task, final GenericDictionary<Integer, byte[]> dictionary, byte[] fixedData) {
        final TaskBaselineCollection list = new TaskBaselineCollection();
        final TaskBaseline baseline = new TaskBaseline(task);
        // Baseline 0 exists only if the duration at offset 89 is positive or the date at offset
        // 119 falls after 1983; otherwise no baseline 0 is added and its work and cost data are
        // left as they were.
        if (BinaryConverter.readDuration(new ByteSlice(fixedData), 89).getTotalMinutes() > 0.0
                || BinaryConverter.readDateShort(new ByteSlice(fixedData), 119).getYear() > 1983) {
            baseline.setBaselineNumber(0);
            baseline.setDuration(this.getProject()
                .toProjectDuration(BinaryConverter.readDuration(new ByteSlice(fixedData), 74).copy()).Clone());
            baseline.setStartValue(BinaryConverter.readDateShort(new ByteSlice(fixedData), 108)
                .copy());
            baseline.setFinishValue(BinaryConverter.readDateShort(new ByteSlice(fixedData), 104)
                .copy());
            // The stored double is divided by 100 before conversion, so a raw 48000.0 becomes
            // 480.0 before it reaches fromWorkValue.
            baseline.setWork(this.getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(fixedData, 176) / 100.0),
                    14)).copy()).Clone());
            list.addBaseline(baseline);
            // Removing the old entry first means a re-read replaces baseline 0's work data; if key
            // 156 is missing from the new record, the entry stays absent.
            if (task.getBaselineWorkData().containsKey(0)) {
                task.getBaselineWorkData().removeItemByKey(0);
            }
            if (task.getBaselineCostData().containsKey(0)) {
                task.getBaselineCostData().removeItemByKey(0);
            }
            if (dictionary.containsKey(156)) {
                task.getBaselineWorkData().addItem(0, dictionary.get_Item(156));
            }
            if (dictionary.containsKey(157)) {
                task.getBaselineCostData().addItem(0, dictionary.get_Item(157));
            }
        }
        // Key 178 is preferred; only when it is absent does the accessor's count for 6 supply the
        // key of the block data.
        byte[] baselineData = dictionary.containsKey(178) ? dictionary.get_Item(178) : null;
        if (baselineData == null) {
            baselineData = (dictionary.containsKey(this.getFieldAccessor().getCount(6)) ? dictionary.get_Item(this.getFieldAccessor().getCount(6)) : null);
        }
        final byte[] array = baselineData;
        if (array != null) {
            final BlockMap blockMap = new BlockMap(array);
            int baseKey = 188744162;
            for (int i = 0; i < 10; ++i) {
                // Baselines 1-10 are 11 keys apart, with a gap of 7 more after the fifth.
                int keyOffset = 11 * i;
                // Worked offsets: i=0 gives 0, i=4 gives 44, i=5 gives 55+7=62, and i=9 gives
                // 99+7=106.
                if (i >= 5) {
                    keyOffset += 7;
                }
                final int baselineNumber = i + 1;
                // Work and cost data for baselines 1 to 10 are cleared on every pass, whether or
                // not the block holds that baseline, so stale entries never survive a re-read.
                if (task.getBaselineWorkData().containsKey(baselineNumber)) {
                    task.getBaselineWorkData().removeItemByKey(baselineNumber);
                }
                if (task.getBaselineCostData().containsKey(baselineNumber)) {
                    task.getBaselineCostData().removeItemByKey(baselineNumber);
                }
                // A baseline is considered only when both its finish block (offset +0) and its
                // duration block (offset +5) exist.
                if (blockMap.getBlocks().containsKey(188744162 + keyOffset)
                        && blockMap.getBlocks().containsKey(188744162 + keyOffset + 5)) {
                    final DateTimeValue finish = BinaryConverter
                        .readDateShort(new ByteSlice(blockMap.getBlocks()
                            .get_Item(188744162 + keyOffset)), 0)
                        .copy();
                    final ValueAccumulator span = BinaryConverter
                        .readDuration(new ByteSlice(blockMap.getBlocks()
                            .get_Item(188744162 + keyOffset + 5)), 0)
                        .copy();
                    // The validity rule matches baseline 0: a positive duration and a finish year
                    // after 1983. A baseline that fails it is skipped entirely, including its raw
                    // work and cost data.
                    if (span.getTotalMinutes() > 0.0 && finish.getYear() > 1983) {
                        final TaskBaseline indexedBaseline = new TaskBaseline(task);
                        indexedBaseline.setBaselineNumber(baselineNumber);
                        indexedBaseline.setFinishValue(finish.copy());
                        indexedBaseline.setDuration(this.getProject().toProjectDuration(span.copy()).Clone());
                        // Start, cost and work at offsets +1, +2 and +3 are optional and stay at
                        // the baseline's defaults when absent.
                        if (blockMap.getBlocks().containsKey(188744162 + keyOffset + 1)) {
                            indexedBaseline.setStartValue(BinaryConverter.readDateShort(new ByteSlice(blockMap.getBlocks().get_Item(188744162 + keyOffset + 1)), 0)
                                .copy());
                        }
                        if (blockMap.getBlocks().containsKey(188744162 + keyOffset + 2)) {
                            indexedBaseline.setCostValue(
                                ByteWriter.readDecimal(new ByteSlice(blockMap.getBlocks().get_Item(188744162 + keyOffset + 2)), 0).copy());
                        }
                        if (blockMap.getBlocks().containsKey(188744162 + keyOffset + 3)) {
                            indexedBaseline.setWork(this.getProject().toProjectWork(
                                ByteWriter.readSpanFromDouble(new ByteSlice(blockMap.getBlocks().get_Item(188744162 + keyOffset + 3)), 0).copy()).Clone());
                        }
                        list.addBaseline(indexedBaseline);
                        // The blocks at +9 and +10 are stored as raw bytes under the baseline
                        // number, without decoding.
                        if (blockMap.getBlocks().containsKey(188744162 + keyOffset + 9)) {
                            task.getBaselineWorkData().addItem(baselineNumber, blockMap.getBlocks().get_Item(188744162 + keyOffset + 9));
                        }
                        if (blockMap.getBlocks().containsKey(188744162 + keyOffset + 10)) {
                            task.getBaselineCostData().addItem(baselineNumber, blockMap.getBlocks().get_Item(188744162 + keyOffset + 10));
                        }
                    }
                }
            }
        }
        // Runs even when nothing was found, so the task always ends up with a collection, possibly
        // an empty one.
        task.setBaselines(list);
    }

    @Override
    protected void readTaskData(final Task task, final byte[] array, final GenericDictionary<Integer, byte[]> dictionary) {
        // Attributes decoded from the dictionary items under key 1048576985 are added before those
        // decoded from the raw array.
        final MPPExtendedAttributeReader extendedAttributeReader = new MPPExtendedAttributeReader(this.getProject(), 1);
        extendedAttributeReader
            .addExtendedAttributes(task.getExtendedAttributes(), toFieldItems(dictionary, 1048576985));
        extendedAttributeReader.addTaskAttributes(task.getExtendedAttributes(), new ByteSlice(array));
    }

    @Override
    protected void readTaskDetails(final Task task, final FilterData record) {
        // A non-null task needs a body of at least 206 bytes for the fixed reads. A null task with
        // exactly 16 bytes yields only the scale, a double at offset 8, and any other combination
        // leaves the task unchanged.
        if (record.getBody().length >= 206 && !task.get(Tsk.IS_NULL.Clone())
                .getValue()) {
            this.readTaskFixedData(task, record.getBody());
        } else if (task.get(Tsk.IS_NULL.Clone())
                .getValue() && record.getBody().length == 16) {
            task.setScale(BinaryConverter.readDoubleFromBytes(record.getBody(), 8));
        }
    }

    /**
     * Reads every value at a fixed body offset. Durations are stored as integer minutes and
     * converted to project durations, and work values are doubles scaled by 100.
     */
    private void readTaskFixedData(final Task task, final byte[] array) {
        task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), ByteWriter.readDecimal(new ByteSlice(array), 166).copy());
        task.set(Tsk.ACTUAL_DURATION.Clone(), this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(array, 48)).copy()).Clone());
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 76)
            .copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 72)
            .copy());
        task.set(Tsk.ACTUAL_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
            .fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(array, 134) / 100.0),
                    14)).copy()).Clone());
        // The calendar uid's offset comes from the accessor's size for 188744082 rather than from
        // a fixed number; the raw uid is kept even when the calendar lookup finds nothing.
        final int calendarUid = BinaryConverter.readInt32FromBytes(array, this.getFieldAccessor().getSize(188744082));
        task.set(Tsk.CALENDAR.Clone(), this.getProject().getCalendars().getByUid(calendarUid));
        task.setCalendarUid(calendarUid);
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 80)
            .copy());
        // The unsigned 16-bit code is mapped through the base class's zero-based map, and codes
        // with no entry become -1.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), ProjectAttributeHelper.getOrDefault(this.getZeroBasedIdMap(),
                BinaryConverter.readInt16FromBytes(array, 56) &
                    0xFFFF,
                -1));
        task.setCostAttribute(Tsk.COST.Clone(), ByteWriter.readDecimal(new ByteSlice(array), 150).copy());
        task.setDateAttribute(Tsk.CREATED.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 98)
            .copy());
        task.setDateAttribute(Tsk.DEADLINE.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 122)
            .copy());
        task.set(Tsk.DURATION.Clone(), this.getProject()
            .toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(array, 42)).copy()).Clone());
        // The mapped value is narrowed to a byte, so the -1 fallback is stored as byte -1.
        task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(ProjectAttributeHelper.getOrDefault(this.getIdentityIdMap(),
                BinaryConverter.readInt16FromBytes(array, 46) &
                    0xFFFF,
                -1).byteValue()));
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 8)
            .copy());
        task.setDateAttribute(Tsk.EARLY_START.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 106)
            .copy());
        // Shares the 16-bit word at offset 46 with the duration format; bit 0x20 marks an
        // estimate, so a word of 0x0027 gives true.
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool((BinaryConverter.readInt16FromBytes(array, 46) & 0xFFFF & 0x20) != 0x0));
        task.setDateAttribute(Tsk.FINISH.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 68)
            .copy());
        // Fixed cost is stored as a plain double divided by 100, not read as a decimal like the
        // other costs.
        task.set(Tsk.FIXED_COST.Clone(), BinaryConverter.readDoubleFromBytes(array, 158) / 100.0);
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), BitExtractor.readCode(array, 96));
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 110)
            .copy());
        task.setDateAttribute(Tsk.LATE_START.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 12)
            .copy());
        task.set(Tsk.LEVELING_DELAY_FORMAT.Clone(), ProjectAttributeHelper.getOrDefault(this.getIdentityIdMap(),
                BinaryConverter.readInt16FromBytes(array, 62) &
                    0xFFFF,
                -1));
        // The raw value is integer-divided by 3 before being treated as minutes, so 1440 becomes
        // 480 minutes. It uses the format set just above, so that line must run first.
        task.set(Tsk.LEVELING_DELAY.Clone(),
                this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(array, 58) / 3).copy(),
                        task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
        // Masking with 0xFFFF reads these shorts as unsigned, so a raw -1 becomes 65535.
        task.set(Tsk.OUTLINE_LEVEL.Clone(), BinaryConverter.readInt16FromBytes(array, 40) & 0xFFFF);
        task.set(Tsk.PERCENT_COMPLETE.Clone(), BinaryConverter.readInt16FromBytes(array, 90) & 0xFFFF);
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), BinaryConverter.readInt16FromBytes(array, 92) & 0xFFFF);
        task.set(Tsk.PRIORITY.Clone(), BinaryConverter.readInt16FromBytes(array, 88) & 0xFFFF);
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(), ByteWriter.readDecimal(new ByteSlice(array), 114).copy());
        task.set(Tsk.WORK.Clone(),
                this.getProject().toProjectWork(BinaryConverter
            .fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(array, 126) / 100.0), 14)).copy()).Clone());
        task.set(Tsk.REMAINING_DURATION.Clone(),
            this.getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(array, 52)).copy()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(),
                this.getProject().toProjectWork(BinaryConverter
            .fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(array, 142) / 100.0), 14)).copy()).Clone());
            task.setDateAttribute(Tsk.RESUME.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 20)
            .copy());
            task.setDateAttribute(Tsk.START.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 64)
            .copy());
            task.setDateAttribute(Tsk.STOP.Clone(), BinaryConverter.readDateShort(new ByteSlice(array), 16)
            .copy());
            task.set(Tsk.TYPE.Clone(), ProjectAttributeHelper.getOrDefault(this.getSmallIdMap(),
                    BinaryConverter.readInt16FromBytes(array, 94) &
                    0xFFFF,
                    -1));
        // Must follow the ACTUAL_START read, because computeTotalSlack2 checks that date.
        this.readSlackFields(task, array);
            task.setIndex(BinaryConverter.readInt32FromBytes(array, 36));
    }

    @Override
    protected void readTaskTimes(final Task task, final FilterData record) {
        // Flags come from the header, but they are read only when the body passes the same size
        // and non-null test as the fixed data.
        if (record.getBody().length >= 206 && !task.get(Tsk.IS_NULL.Clone())
            .getValue()) {
            this.readTaskFlagValues(task, record.getHeader());
        }
    }

    /**
     * The direct indexing reaches byte 13, so the header must be at least 14 bytes long or an
     * index exception is thrown. Three flags use the accessor's bit tests instead of fixed
     * positions.
     */
    private void readTaskFlagValues(final Task task, final byte[] array) {
        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(this.getFieldAccessor().matches(188743699, new ByteSlice(array))));
        task.set(Tsk.IS_MARKED.Clone(), this.getFieldAccessor().matches(188743751, new ByteSlice(array)));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool((array[8] & 0xFF & 0x20) != 0x0));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool((array[10] & 0xFF & 0x80) != 0x0));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool((array[10] & 0xFF & 0x2) != 0x0));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool((array[11] & 0xFF & 0x10) != 0x0));
        // Inverted: the task counts as expanded when bit 0x2 of byte 12 is clear.
        task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool((array[12] & 0xFF & 0x2) == 0x0, true));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool((array[13] & 0xFF & 0x4) != 0x0));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool((array[13] & 0xFF & 0x2) != 0x0));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool((array[10] & 0xFF & 0x8) != 0x0));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(this.getFieldAccessor().matches(188743926, new ByteSlice(array))));
    }

    /**
     * Items shorter than 22 bytes are ignored. The value id is the first four bytes, and the field
     * id is the mapped table value formatted as a string.
     */
    @Override
    void readOutlineCodes(final Task task, final GenericDictionary<Integer, byte[]> dictionary) {
        for (int i = 138; i < 148; ++i) {
            if (dictionary.containsKey(i) && dictionary.get_Item(i).length >= 22) {
                final OutlineCode outlineCode = new OutlineCode();
                outlineCode.setFieldId(IntParser.format(TaskFieldApplier.outlineCodeFieldIds.get_Item(i)));
                outlineCode.setValueId(
                        BinaryConverter.readInt32FromBytes(dictionary.get_Item(i),
                        0));
                task.getOutlineCodes()
                    .add(outlineCode);
            }
        }
        // Falls back to the base reader only when the task has no outline codes at all, which
        // includes codes that were present before this call.
        if (task.getOutlineCodes().size() == 0) {
            super.readOutlineCodes(task, dictionary);
        }
    }

    /**
     * The three slack values are stored as raw integers, with no duration conversion.
     */
    @Override
    protected void readSlackFields(final Task task, final byte[] array) {
        task.set(Tsk.FREE_SLACK.Clone(), BinaryConverter.readInt32FromBytes(array, 24));
        task.set(Tsk.START_SLACK.Clone(), BinaryConverter.readInt32FromBytes(array, 28));
        task.set(Tsk.FINISH_SLACK.Clone(), BinaryConverter.readInt32FromBytes(array, 32));
        this.computeTotalSlack2(task);
    }

    @Override
    protected void readTaskFromDictionary(final Task task,
                                          final GenericDictionary<Integer, byte[]> dictionary) {
        // Base fields are read first, so the values set below override any the base reader set for
        // the same attributes.
        super.readTaskFromDictionary(task, dictionary);
        if (dictionary.containsKey(this.getFieldAccessor().getCount(6))) {
            final byte[] array = dictionary.get_Item(this.getFieldAccessor().getCount(6));
            // The block map's offset table translates the accessor's logical offset into the real
            // position in the array.
            final BlockMap fixedDataMapEx = new BlockMap(array);
            int offset = this.getFieldAccessor().getSize(188744802);
            if (fixedDataMapEx.getOffsets().containsKey(offset)) {
                offset = fixedDataMapEx.getOffsets().get_Item(offset);
                // If the translated offset leaves fewer than two bytes, the project's default
                // earned value method is used. If the offset is not mapped at all, the field is
                // left untouched.
                if (array.length >= offset + 2) {
                    task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                            BinaryConverter.readInt16FromBytes(array, offset) &
                            0xFFFF);
                } else {
                    task.set(Tsk.EARNED_VALUE_METHOD.Clone(), this.getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
                }
            }
            offset = this.getFieldAccessor().getSize(188744799);
            // The assignment inside the condition replaces offset with its translated position
            // before the bounds check; unlike the earned value method, there is no fallback here.
            if (fixedDataMapEx.getOffsets().containsKey(offset) && array.length >= (offset = fixedDataMapEx.getOffsets().get_Item(offset)) + 2) {
                task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), BinaryConverter.readInt16FromBytes(array, offset) & 0xFFFF);
            }
        }
        // The external id is read only for external tasks that carry key 94.
        if (task.get(Tsk.IS_EXTERNAL_TASK.Clone())
            .booleanValue() && dictionary.containsKey(94)) {
            task.set(Tsk.EXTERNAL_ID.Clone(),
                    BinaryConverter.readInt32FromBytes(dictionary.get_Item(94), 0));
        }
        if (dictionary.containsKey(this.getFieldAccessor().getCount(34))) {
            final byte[] array2 = dictionary.get_Item(this.getFieldAccessor().getCount(34));
            String wbsLevel;
            // A 4-byte item equal to -1 marks an absent WBS level, which is stored as null; any
            // other item is decoded as a string.
            if (array2.length == 4 && BinaryConverter.readInt32FromBytes(array2, 0) == -1) {
                wbsLevel = null;
            } else {
                wbsLevel = BinaryConverter.decodeString(array2);
            }
            task.set(Tsk.WBS_LEVEL.Clone(), wbsLevel);
        }
    }

    @Override
    protected void readTaskFlags(final Task task, final FilterData record) {
        if (record.getBody().length >= 206 && !task.get(Tsk.IS_NULL.Clone())
                .getValue()) {
            // Order matters: baselines are installed first, and applyBaselines runs last, after
            // setBaselines and the dictionary reads have finished.
            this.readBaselines(task, record.getValues(), record.getBody());
            this.readOutlineCodes(task, record.getValues());
            this.readTaskFromDictionary(task, record.getValues());
            TaskBinaryReaderBase.applyBaselines(task);
        }
    }

    // Without an actual start the total slack is the finish slack; otherwise the smaller of start and finish slack.
    private void computeTotalSlack2(final Task task) {
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START),
                DateTimeValue.MIN_VALUE)) {
            task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.FINISH_SLACK.Clone()));
        } else if (task.get(Tsk.START_SLACK.Clone())
            .intValue() < task.get(Tsk.FINISH_SLACK.Clone())
            .intValue()) {
            // Example with an actual start: start slack 60 and finish slack 120 give 60. When the
            // two are equal, the finish slack is used.
            task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.START_SLACK.Clone()));
        } else {
            task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.FINISH_SLACK.Clone()));
        }
    }
}
