/*
 * Serializes one task into a fixed-size buffer, a var buffer and a keyed varData table, together
 * with its baseline 0 and baselines 1 to 10. getTailRef sets the record geometry and builds the
 * TaskFieldLayout that every getSize and getCount lookup here reads. The project's task block
 * reader may remap that table when it is an available BaselineRecordWriter, and getTailRef then
 * installs a CustomFieldDefinitionBlock. writeTaskFields places core task values at table
 * positions in the fixed buffer. writeBaselines adds baseline values to varData, using stored work
 * and cost bytes when they exist and otherwise serializing timephased data with the task calendar.
 * The four-argument writeTaskFields swaps in a fresh table around the base-class write.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 Writes task records together with their baseline data.
 */
class TaskBaselineWriter extends TaskMpxWriter {
    /**
     Initializes a new instance of the TaskBaselineWriter class.
     @param project A Project instance.
     @param storageToSave A StorageEntry item.
     */
    public TaskBaselineWriter(Project project, StorageEntry storageToSave) {
        super(project, storageToSave);
    }

    /**
     Sets up the record layout, the field offsets and the extended attribute definitions.
     */
    @Override
    protected void getTailRef() {
        // These sizes fix the task record geometry, and the field table built next is what every
        // later getSize and getCount lookup resolves against.
        setNameOffset(47);
        setCriteriaOffset(264);
        setValueOffset(86);
        setListOffset(54);
        setFieldIds(new TaskFieldLayout());

        // The offset table must be installed before this point. writeFields receives
        // getFieldIds() cast to TaskFieldLayout, so any other table type would throw
        // ClassCastException. The date mapping is applied only when it is a BaselineRecordWriter
        // and enabled.
        BaselineRecordWriter writer = TypeUtil.as(getProject().getTaskBlockReader(), BaselineRecordWriter.class);
        if (writer != null && writer.isAvailable()) {
            writer.writeFields((TaskFieldLayout)getFieldIds(), null);
        }

        // The custom field definition block is built from the whole project once the field table
        // is final.
        setPayload(new CustomFieldDefinitionBlock(getProject()));
    }

    @Override
    protected void writeBaselines(Task task, byte[] fixedBuffer, byte[] var, GenericDictionary<Integer, byte[]> varData) {
        // A task with no baselines writes nothing here, so neither baseline 0 nor the numbered
        // loop runs.
        if (task.getBaselines().size() <= 0) {
            return;
        }

        // The task calendar serializes the timephased bytes for baseline 0 and for baselines 1 to
        // 10.
        Calendar calendar = task.getCalendar();
        TaskBaseline baseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));

        if (baseline != null) {
            // Start, finish and duration use getSize keys, while fixed cost and duration format
            // below use getCount positions.
            varData.addItem(getFieldIds().getSize(188743723), BinaryConverter.encodeDateRecord(baseline.copyStart().copy()));
            varData.addItem(getFieldIds().getSize(188743724), BinaryConverter.encodeDateRecord(baseline.copyFinish().copy()));
            varData.addItem(getFieldIds().getSize(188743707), BinaryConverter.encodeDuration(baseline.getDuration().Clone()));

            // Fixed cost is written straight into var at getCount(3) and is not added to varData.
            // It is scaled by 100 without rounding, so 40.0 is stored as 4000.0.
            BinaryConverter.writeDouble(baseline.getFixedCost() * 100, var, getFieldIds().getCount(3));

            // A duration format of -1 marks it as unset and skips the entry; any other value is
            // cast to byte and mapped by ByteConverter.lookupIntCode.
            if (baseline.getDurationFormat() != -1) {
                varData.addItem(getFieldIds().getCount(1), BinaryConverter.encodeShort(ByteConverter.lookupIntCode((byte) baseline.getDurationFormat())));
            }

            varData.addItem(getFieldIds().getSize(188743681), BinaryConverter.encodeDurationShort(baseline.getWork().Clone()));
            // Cost is rounded with TypeUtil.toDouble(..., 15) before it is scaled by 100.
            varData.addItem(getFieldIds().getSize(188743686), BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.getCost(), 15) * 100));

            // Empty arrays instead of null let the length checks below decide without a null test.
            byte[] baselineWorkBuff = new byte[0];
            byte[] baselineCostBuff = new byte[0];

            // Stored work and cost bytes, looked up by baseline number, take precedence;
            // timephased data is serialized only when the matching stored bytes are null.
            if ((baseline.getBaselineBytes() != null)) {
                baselineWorkBuff = task.getBaselineWorkData().get_Item(baseline.getBaselineNumber());
            }

            if ((baseline.getInterimBaselineBytes() != null)) {
                baselineCostBuff = task.getBaselineCostData().get_Item(baseline.getBaselineNumber());
            }

            // Timephased entries of type 9 become the work bytes; if none match, the buffer stays
            // empty and no work entry is written.
            if ((baseline.getTimephasedData() != null) && baseline.getBaselineBytes() == null) {
                ItemList<TimephasedData> timephasedCollection = CommonUtils.filterItems(baseline.getTimephasedData(), new TimephasedDataTypeCondition(9));

                if (timephasedCollection.size() > 0) {
                    baselineWorkBuff = TimephasedDataSerializer.buildWorkBytes(timephasedCollection, calendar);
                }
            }

            // Entries of type 10 build the cost bytes in the same way.
            if ((baseline.getTimephasedData() != null) && (baseline.getInterimBaselineBytes() == null)) {
                ItemList<TimephasedData> timephasedCollection = CommonUtils.filterItems(baseline.getTimephasedData(), new TimephasedDataTypeCondition(10));

                if (timephasedCollection.size() > 0) {

                    baselineCostBuff = TimephasedDataSerializer.buildCostBytes(timephasedCollection, calendar);
                }
            }

            // Only baseline 0 also runs writeAll on the fixed buffer after adding its
            // timephased entry.
            if (baselineWorkBuff.length > 0) {
                varData.addItem(getFieldIds().getCount(4), baselineWorkBuff);
                getFieldIds().writeAll(4, fixedBuffer);
            }

            if (baselineCostBuff.length > 0) {
                varData.addItem(getFieldIds().getCount(5), baselineCostBuff);
                getFieldIds().writeAll(5, fixedBuffer);
            }
        }

        // Baselines 1 to 10 use keys shifted by baselineOffset, which grows by 11 per step plus 7
        // from the sixth baseline on. So i = 0 gives 0, i = 4 gives 44, i = 5 gives 62 and i = 9
        // gives 106.
        for (int i = 0; i < 10; i++) {
            int baselineOffset = 11 * i;
            if (i > 4) {
                baselineOffset += 7;
            }

            // Baseline numbers that have no baseline are skipped, so gaps in the numbering simply
            // write nothing for the missing numbers.
            TaskBaseline baselineData = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(i + 1));

            if (baselineData != null) {
                varData.addItem(getFieldIds().getSize(188744165) + baselineOffset, BinaryConverter.encodeDurationShort(baselineData.getWork().Clone()));
                // Cost here is rounded but not scaled by 100, unlike the cost of baseline 0.
                varData.addItem(getFieldIds().getSize(188744164) + baselineOffset, BinaryConverter.encodeDouble(TypeUtil.toDouble(baselineData.getCost(), 15)));

                if (baselineData.getDurationFormat() != -1) {
                    varData.addItem(getFieldIds().getCount(7) + baselineOffset, BinaryConverter.encodeShort(ByteConverter.lookupIntCode((byte) baselineData.getDurationFormat())));
                }

                varData.addItem(getFieldIds().getSize(188744162) + baselineOffset, BinaryConverter.encodeDateRecord(baselineData.copyStart().copy()));
                varData.addItem(getFieldIds().getSize(188744163) + baselineOffset, BinaryConverter.encodeDateRecord(baselineData.copyFinish().copy()));

                // Fixed cost is stored unscaled in varData, rather than being written into var as
                // it is for baseline 0.
                varData.addItem(getFieldIds().getCount(8) + baselineOffset, BinaryConverter.encodeDouble(baselineData.getFixedCost()));

                // These buffers start as null, so the checks below test for null as well as
                // length.
                byte[] baselineWorkBuff = null;
                byte[] baselineCostBuff = null;

                if (baselineData.getBaselineBytes() != null) {
                    baselineWorkBuff = task.getBaselineWorkData().get_Item(baselineData.getBaselineNumber());
                }

                if (baselineData.getInterimBaselineBytes() != null) {
                    baselineCostBuff = task.getBaselineCostData().get_Item(baselineData.getBaselineNumber());
                }

                // Timephased data comes from the task's own list, filtered by the type that
                // FieldOffsets.workOffset returns for this baseline number. It is serialized even
                // when nothing matches, and the length check below decides whether anything is
                // written.
                if (baselineData.getTimephasedData() != null && baselineData.getBaselineBytes() == null) {
                    int baseTimephasedWorkData = FieldOffsets.workOffset(i + 1);
                    ItemList<TimephasedData> timephasedDataCollection = CommonUtils.filterItems(task.getTimephasedData(), new TimephasedDataTypeCondition(baseTimephasedWorkData));
                    baselineWorkBuff = TimephasedDataSerializer.buildWorkBytes(timephasedDataCollection, calendar);
                }

                // Cost follows the same rule, using FieldOffsets.costOffset.
                if (baselineData.getTimephasedData() != null && baselineData.getInterimBaselineBytes() == null) {
                    int baseTimephasedWorkData = FieldOffsets.costOffset(i + 1);
                    ItemList<TimephasedData> timephasedDataCollection = CommonUtils.filterItems(task.getTimephasedData(), new TimephasedDataTypeCondition(baseTimephasedWorkData));
                    baselineCostBuff = TimephasedDataSerializer.buildCostBytes(timephasedDataCollection, calendar);
                }

                if (baselineWorkBuff != null && baselineWorkBuff.length > 0) {
                    // The key is getCount(9), or getCount(10) below, plus the same baselineOffset
                    // used for this baseline's other fields.
                    varData.addItem(getFieldIds().getCount(9) + baselineOffset, baselineWorkBuff);
                }

                if (baselineCostBuff != null && baselineCostBuff.length > 0) {
                    varData.addItem(getFieldIds().getCount(10) + baselineOffset, baselineCostBuff);
                }
            }
        }
    }

    @Override
    protected void writeTaskFields(Task task, byte[] fixedBuffer, byte[] var) {
        // Every position below comes from the current field table. That is either the table from
        // getTailRef or the one swapped in by the four-argument overload.
        BinaryConverter.writeInt32(task.get(Tsk.UID.Clone()), fixedBuffer, getFieldIds().getSize(188743766));
        BinaryConverter.writeInt32(task.get(Tsk.ID.Clone()), fixedBuffer, getFieldIds().getSize(188743703));
        writeDate(task.getDateValue(Tsk.EARLY_FINISH).copy(), fixedBuffer, getFieldIds().getSize(188743718));
        writeDate(task.getDateValue(Tsk.LATE_START).copy(), fixedBuffer, getFieldIds().getSize(188743719));
        writeDate(task.getDateValue(Tsk.STOP).copy(), fixedBuffer, getFieldIds().getSize(188743780));
        writeDate(task.getDateValue(Tsk.RESUME).copy(), fixedBuffer, getFieldIds().getSize(188743779));
        BinaryConverter.writeInt32(task.get(Tsk.FREE_SLACK.Clone()), fixedBuffer, getFieldIds().getSize(188743701));
        BinaryConverter.writeInt32(task.get(Tsk.START_SLACK.Clone()), fixedBuffer, getFieldIds().getSize(188744118));
        BinaryConverter.writeInt32(task.get(Tsk.FINISH_SLACK.Clone()), fixedBuffer, getFieldIds().getSize(188744119));

        // A root task with no parent stores -1 as its parent UID.
        if (task.getParentTask() != null) {
            BinaryConverter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()), fixedBuffer, getFieldIds().getSize(188743815));
        } else {
            BinaryConverter.writeInt32(-1, fixedBuffer, getFieldIds().getSize(188743815));
        }

        // Outline level, constraint type, priority, the percentages and type are 16-bit writes,
        // while UIDs, ID and slack are 32-bit writes.
        BinaryConverter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()), fixedBuffer, getFieldIds().getSize(188743765));

        // A format of -1 leaves the slot at getCount(0) untouched. Format 12 is written as 53 when
        // the task is estimated and as 21 otherwise, and any other format goes through
        // ByteConverter.lookupIntCode.
        if (task.get(Tsk.DURATION_FORMAT.Clone()) != -1) {
            int durationFormat = 0;

            if (task.get(Tsk.DURATION_FORMAT.Clone()) == 12) {
                durationFormat = task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
            } else {
                durationFormat = ByteConverter.lookupIntCode(task.get(Tsk.DURATION_FORMAT.Clone()));
            }

            BinaryConverter.writeInt16(durationFormat, fixedBuffer, getFieldIds().getCount(0));
        }

        // Durations use encodeDuration, while the work values further down use
        // encodeDurationShort.
        BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.DURATION.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743709));
        BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743708));
        BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743711));
        BinaryConverter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()), fixedBuffer, getFieldIds().getSize(188743697));

        // Leveling delay is stored as its tenths count, and its format is written at getCount(2)
        // only when it is not -1.
        BinaryConverter.writeInt32(task.get(Tsk.LEVELING_DELAY.Clone()).getTenths(), fixedBuffer, getFieldIds().getSize(188743700));
        if (task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()) != -1) {
            BinaryConverter.writeInt16(ByteConverter.lookupIntCode(task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()), fixedBuffer, getFieldIds().getCount(2));
        }

        writeDate(task.getDateValue(Tsk.START).copy(), fixedBuffer, getFieldIds().getSize(188743715));
        writeDate(task.getDateValue(Tsk.FINISH).copy(), fixedBuffer, getFieldIds().getSize(188743716));
        writeDate(task.getDateValue(Tsk.ACTUAL_START).copy(), fixedBuffer, getFieldIds().getSize(188743721));
        writeDate(task.getDateValue(Tsk.ACTUAL_FINISH).copy(), fixedBuffer, getFieldIds().getSize(188743722));
        writeDate(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(), fixedBuffer, getFieldIds().getSize(188743698));

        BinaryConverter.writeInt16(task.get(Tsk.PRIORITY.Clone()), fixedBuffer, getFieldIds().getSize(188743705));
        BinaryConverter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()), fixedBuffer, getFieldIds().getSize(188743712));
        BinaryConverter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()), fixedBuffer, getFieldIds().getSize(188743713));
        BinaryConverter.writeInt16(task.get(Tsk.TYPE.Clone()), fixedBuffer, getFieldIds().getSize(188743808));

        writeAccrualType(task, fixedBuffer);

        // Created, early start and late finish are encoded as date records and copied in, while
        // the other dates go through writeDate.
        BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(task.getDateValue(Tsk.CREATED).copy()), fixedBuffer, getFieldIds().getSize(188743773));
        BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(task.getDateValue(Tsk.EARLY_START).copy()), fixedBuffer, getFieldIds().getSize(188743717));
        BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(task.getDateValue(Tsk.LATE_FINISH).copy()), fixedBuffer, getFieldIds().getSize(188743720));

        // A task with no calendar stores -1 in place of a calendar UID.
        BinaryConverter.writeInt32(task.get(Tsk.CALENDAR.Clone()) == null ? -1 : task.get(Tsk.CALENDAR.Clone()).getUid(), fixedBuffer, getFieldIds().getSize(188744082));

        writeDate(task.getDateValue(Tsk.DEADLINE).copy().copy(), fixedBuffer, getFieldIds().getSize(188744117));

        BinaryConverter.copyBytes(BinaryConverter.encodeDurationShort(task.get(Tsk.WORK.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743680));
        BinaryConverter.copyBytes(BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743682));
        BinaryConverter.copyBytes(BinaryConverter.encodeDurationShort(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), fixedBuffer, getFieldIds().getSize(188743684));

        // Cost amounts are rounded with TypeUtil.toDouble(..., 15) and scaled by 100, so 250.75 is
        // stored as 25075.0. Fixed cost is scaled but not rounded.
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.COST), 15) * 100.0D, fixedBuffer, getFieldIds().getSize(188743685));
        BinaryConverter.writeDouble(task.get(Tsk.FIXED_COST.Clone()) * 100, fixedBuffer, getFieldIds().getSize(188743688));
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.ACTUAL_COST), 15) * 100.0D, fixedBuffer, getFieldIds().getSize(188743687));
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.REMAINING_COST), 15) * 100.0D, fixedBuffer, getFieldIds().getSize(188743690));

        writeDate(task.getDateValue(Tsk.RESUME).copy(), fixedBuffer, getFieldIds().getSize(188743781));

        // The GUID is written only when it is non-empty, and it goes into var from position 0
        // rather than into fixedBuffer.
        if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.GUID.Clone()))) {
            BinaryConverter.copyBytes(new CalendarUid(task.getStringValue(Tsk.GUID.Clone())).toByteArray(), var, 0);
        }
    }

    /**
     Writes the task with the baseline field layout and then restores the previous layout.
     */
    @Override
    protected void writeTaskFields(Task task, byte[] fixedBuffer, byte[] var, GenericDictionary<Integer, byte[]> varData) {
        // Installs a fresh TaskFieldLayout for this record so that field keys resolve to
        // baseline positions, then puts the caller's table back once super returns.
        ItemValueMap oldOffsets = getFieldIds();
        // This fresh table does not get the BaselineRecordWriter.writeFields call that getTailRef
        // makes on its own table.
        setFieldIds(new TaskFieldLayout());
        super.writeTaskFields(task, fixedBuffer, var, varData);
        setFieldIds(oldOffsets);
    }
}
