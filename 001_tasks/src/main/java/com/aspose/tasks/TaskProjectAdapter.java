package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.types.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TaskProjectAdapter
        implements
        EntryProcessor<Task> {

    public TaskProjectAdapter(Project project) {
        this.projectField = project;

    }

    private static final GenericDictionary<Integer, String> constraintTypeNames = createConstraintTypeMap();
    private FieldWriter writer;
    private static final GenericDictionary<Integer, String> fixedCostAccrualNames = createFixedCostAccrualMap();
    private static final GenericDictionary<Integer, String> taskTypeNames = createTaskTypeMap();
    private final Project projectField;
    private Task taskField;

    private static GenericDictionary<Integer, String> createConstraintTypeMap() {
        GenericDictionary<Integer, String> map = new ItemMap<>();
        map.addItem(Integer.valueOf(0), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(3), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(4), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(5), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(6), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(7), StringHelper.decode(new byte[] {}));
        return map;
    }

    private static GenericDictionary<Integer, String> createFixedCostAccrualMap() {
        GenericDictionary<Integer, String> map = new ItemMap<>();
        map.addItem(Integer.valueOf(0), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringHelper.decode(new byte[] {}));
        return map;
    }

    private static GenericDictionary<Integer, String> createTaskTypeMap() {
        GenericDictionary<Integer, String> map = new ItemMap<>();
        map.addItem(Integer.valueOf(0), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringHelper.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringHelper.decode(new byte[] {}));
        return map;
    }

    @Override
    public final void process(Task value, FieldWriter writer) {
        taskField = value;
        this.writer = writer;
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.UID.Clone()).intValue());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.GUID.Clone()));
        writer.writeInt(StringHelper.decode(new byte[] {}), taskField.getId());
        writeName();
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_ACTIVE.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_MANUAL.Clone()).Clone());

        if (taskTypeNames.containsKey(taskField.get(Tsk.TYPE.Clone()))) {
            writer.writeStringElement(StringHelper.decode(new byte[] {}),
                    taskTypeNames.get_Item(taskField.get(Tsk.TYPE.Clone())));
        }

        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_NULL.Clone()).Clone());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.CREATED).toDate());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.CONTACT.Clone()));
        String wbs = taskField.get(Tsk.WBS.Clone());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                StringUtil.isNullOrEmpty(wbs)
                        ? StringHelper.decode(new byte[] {})
                        : wbs);
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.WBS_LEVEL.Clone()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.OUTLINE_NUMBER.Clone()));
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.PRIORITY.Clone()).intValue());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.START).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.FINISH).toDate());
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.DURATION.Clone()).Clone());
        writeManualOrAutoSchedule();
        if (ByteConverter.getTimeUnitMap().containsKey(taskField.get(Tsk.DURATION_FORMAT.Clone()))) {
            writer.writeByte(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
        }

        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.WORK.Clone()).Clone());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.STOP).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.RESUME).toDate());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_RESUME_VALID.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_RECURRING.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_OVERALLOCATED.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_ESTIMATED.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_MILESTONE.Clone()).Clone());
        writer.writeBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUMMARY.Clone()).booleanValue());
        if (!taskField.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).isDefined()) {
            writer.writeBoolean(StringHelper.decode(new byte[] {}), false);
        } else {
            writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone());
        }

        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_CRITICAL.Clone()).Clone());
        writer.writeBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone());
        writer.writeStringElement(
                StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.SUBPROJECT_NAME.Clone()));
        writer.writeBoolean(
                StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.EARLY_START).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.EARLY_FINISH).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.LATE_START).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.LATE_FINISH).toDate());
        writer.writeInt(
                StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.START_VARIANCE.Clone()).toTenthsOfMinute());
        writer.writeInt(
                StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.FINISH_VARIANCE.Clone()).toTenthsOfMinute());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                DoubleFormatter.format(taskField.get(Tsk.WORK_VARIANCE.Clone()).toDoubleValue(),
                        StringHelper.decode(new byte[] {}),
                        CharsetProvider.getInvariant().getNumberFormat()));
        writeSlackValues();
        writeFixedCost();

        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue());
        writeCosts();
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.OVERTIME_WORK.Clone()).Clone());
        writeActualValues();
        writeRemainingValues();
        writer.writeStringElement(
                StringHelper.decode(new byte[] {}), DoubleFormatter.format(
                        taskField.get(Tsk.ACWP.Clone()).doubleValue() * 100, StringHelper.decode(new byte[] {}),
                        CharsetProvider.getInvariant().getNumberFormat()));
        writer.writeStringElement(
                StringHelper.decode(new byte[] {}), DoubleFormatter.format(
                        taskField.get(Tsk.CV.Clone()).doubleValue() * 100, StringHelper.decode(new byte[] {}),
                        CharsetProvider.getInvariant().getNumberFormat()));
        if (taskField.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
            writer.writeStringElement(StringHelper.decode(new byte[] {}),
                    constraintTypeNames.get_Item(taskField.get(Tsk.CONSTRAINT_TYPE.Clone())));
        }

        Calendar calendar = taskField.get(Tsk.CALENDAR.Clone());
        writer.writeInt(StringHelper.decode(new byte[] {}), calendar == null ? -1 : calendar.getUid());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.CONSTRAINT_DATE).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.DEADLINE).toDate());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone());
        writeLevelingDelay();
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.PRELEVELED_START).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.PRELEVELED_FINISH).toDate());
        writer.writeStringElement(
                StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK.Clone()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK_ADDRESS.Clone()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone());
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.NOTES_TEXT.Clone()));
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.HIDE_BAR.Clone()).Clone());
        writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.IS_ROLLUP.Clone()).Clone());
        writer.writeStringElement(StringHelper.decode(new byte[] {}), DoubleFormatter.format(
                taskField.get(Tsk.BCWS.Clone()).doubleValue() * 100, StringHelper.decode(new byte[] {}),
                CharsetProvider.getInvariant().getNumberFormat()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}), DoubleFormatter.format(
                taskField.get(Tsk.BCWP.Clone()).doubleValue() * 100, StringHelper.decode(new byte[] {}),
                CharsetProvider.getInvariant().getNumberFormat()));
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue());

        writeWorkProtection();

        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeNullableBoolean(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.IS_PUBLISHED.Clone()).Clone());
        }

        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.STATUS_MANAGER.Clone()));
        writeCommitmentValues();
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.START_TEXT.Clone()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.FINISH_TEXT.Clone()));
        writer.writeStringElement(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.DURATION_TEXT.Clone()));
        writeExtendedAttributes();
        writeBaselines();
        writeTimephasedData();
        writeOutlineCodes();
    }

    private void writeActualValues() {
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.ACTUAL_START).toDate());
        writer.writeDate(StringHelper.decode(new byte[] {}),
                taskField.getDateTime(Tsk.ACTUAL_FINISH).toDate());
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        if (CostValue.notEquals(taskField.getDecimal(Tsk.ACTUAL_COST), CostValue.ZERO)) {
            writer.writeStringElement(StringHelper.decode(new byte[] {}),
                    CostValue.multiply(taskField.getDecimal(Tsk.ACTUAL_COST),
                            new CostValue(StringHelper.decode(new byte[] {})))
                            .format(StringHelper.decode(new byte[] {}),
                                    CharsetProvider.getInvariant().getNumberFormat()));
        }

        if (CostValue.notEquals(taskField.getDecimal(Tsk.ACTUAL_OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringHelper.decode(new byte[] {}),
                    CostValue.multiply(taskField.getDecimal(Tsk.ACTUAL_OVERTIME_COST),
                            new CostValue(StringHelper.decode(new byte[] {}))).round());
        }

        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.REGULAR_WORK.Clone()).Clone());
    }

    private void writeBaselines() {
        if (taskField.getBaselines().size() > 0) {
            BaselineWriter baselineWriter = new BaselineWriter();
            writer.writeEach(taskField.getBaselines(), baselineWriter, StringHelper.decode(new byte[] {}));
        }
    }

    private void writeCommitmentValues() {
        if (taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.COMMITMENT_START).toDate());
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.COMMITMENT_FINISH).toDate());
            writer.writeInt(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.COMMITMENT_TYPE.Clone()).intValue());
        }
    }

    private void writeCosts() {
        if (CostValue.notEquals(taskField.getDecimal(Tsk.COST), CostValue.ZERO)) {
            writer.writeStringElement(StringHelper.decode(new byte[] {}),
                    CostValue.multiply(taskField.getDecimal(Tsk.COST),
                            new CostValue(StringHelper.decode(new byte[] {})))
                            .format(StringHelper.decode(new byte[] {}),
                                    CharsetProvider.getInvariant().getNumberFormat()));
        }

        if (CostValue.notEquals(taskField.getDecimal(Tsk.OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringHelper.decode(new byte[] {}),
                    CostValue.multiply(taskField.getDecimal(Tsk.OVERTIME_COST),
                            new CostValue(StringHelper.decode(new byte[] {}))).round());
        }
    }

    private void writeExtendedAttributes() {
        if (taskField.getExtendedAttributes().size() > 0) {
            writer.writeEach(taskField.getExtendedAttributes(), new ExtendedAttributeWriter(),
                    StringHelper.decode(new byte[] {}));
        }
    }

    private void writeFixedCost() {
        writer.writeDouble(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100);
        String s = fixedCostAccrualNames.containsKey(taskField.get(Tsk.FIXED_COST_ACCRUAL.Clone()))
                ? fixedCostAccrualNames.get_Item(taskField.get(Tsk.FIXED_COST_ACCRUAL.Clone()))
                : StringHelper.decode(new byte[] {});
        writer.writeStringElement(
                StringHelper.decode(new byte[] {}), s);
    }

    private void writeLevelingDelay() {
        Duration delay = taskField.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        writer.writeInt(StringHelper.decode(new byte[] {}),
                delay.toTenthsOfMinute());
        if (ByteConverter.getTimeUnitMap().containsKey(delay.getTimeUnit())) {
            writer.writeInt(StringHelper.decode(new byte[] {}), delay.getTimeUnit());
        }
    }

    private void writeManualOrAutoSchedule() {
        // Only written for save version 14 and later.
        if (taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() < 14) {
            return;
        }

        if (taskField.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.MANUAL_START).toDate());
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.MANUAL_FINISH).toDate());
            writer.writeDuration(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.MANUAL_DURATION.Clone()).Clone());
        } else {
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.START).toDate());
            writer.writeDate(StringHelper.decode(new byte[] {}),
                    taskField.getDateTime(Tsk.FINISH).toDate());
            writer.writeDuration(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.DURATION.Clone()).Clone());
        }
    }

    private void writeName() {
        String name = taskField.get(Tsk.NAME.Clone());
        // A root task without a name takes the project's name.
        if (projectField.getRootTask().equals(taskField) && StringUtil.isNullOrEmpty(name)) {
            name = projectField.get(Prj.NAME.Clone());
        }

        writer.writeStringElement(StringHelper.decode(new byte[] {}), name);
    }

    private void writeOutlineCodes() {
        if (taskField.getOutlineCodes().size() > 0) {
            writer.writeEach(taskField.getOutlineCodes(), new OutlineCodeWriter3(),
                    StringHelper.decode(new byte[] {}));
        }
    }

    private void writeWorkProtection() {
        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEquals(taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).toTimeSpan(),
                    ValueAccumulator.ZERO)) {
                writer.writeDuration(StringHelper.decode(new byte[] {}),
                        taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            writer.writeDuration(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
        }

        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEquals(taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toTimeSpan(),
                    ValueAccumulator.ZERO)) {
                writer.writeDuration(StringHelper.decode(new byte[] {}),
                        taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            writer.writeDuration(StringHelper.decode(new byte[] {}),
                    taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
        }
    }

    private void writeRemainingValues() {
        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_DURATION.Clone()).Clone());

        if (CostValue.notEquals(taskField.getDecimal(Tsk.REMAINING_COST), CostValue.ZERO)) {
            writer.writeStringElement(StringHelper.decode(new byte[] {}),
                    CostValue.multiply(taskField.getDecimal(Tsk.REMAINING_COST),
                            new CostValue(StringHelper.decode(new byte[] {})))
                            .format(StringHelper.decode(new byte[] {}),
                                    CharsetProvider.getInvariant().getNumberFormat()));
        }

        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_WORK.Clone()).Clone());

        if (CostValue.notEquals(taskField.getDecimal(Tsk.REMAINING_OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringHelper.decode(new byte[] {}), CostValue.multiply(
                    taskField.getDecimal(Tsk.REMAINING_OVERTIME_COST), TypeUtil.convert(Integer.valueOf(100), 9))
                    .round());
        }

        writer.writeDuration(StringHelper.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone());
    }

    private void writeSlackValues() {
        writer.writeDouble(
                StringHelper.decode(new byte[] {}),
                taskField.getTimeSpan(Tsk.FREE_SLACK_TIME_SPAN).toDouble());
        writer.writeDouble(
                StringHelper.decode(new byte[] {}),
                taskField.getTimeSpan(Tsk.TOTAL_SLACK_TIME_SPAN).toDouble());

        // Start and finish slack are always written for save version 14.
        if (ValueAccumulator.notEquals(taskField.getTimeSpan(Tsk.START_SLACK_TIME_SPAN), ValueAccumulator.ZERO)
                || taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            writer.writeDouble(StringHelper.decode(new byte[] {}),
                    taskField.getTimeSpan(Tsk.START_SLACK_TIME_SPAN).toDouble());
        }

        if (ValueAccumulator.notEquals(taskField.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN), ValueAccumulator.ZERO)
                || taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            writer.writeDouble(StringHelper.decode(new byte[] {}),
                    taskField.getTimeSpan(Tsk.FINISH_SLACK_TIME_SPAN).toDouble());
        }
    }

    private void writeTimephasedData() {
        if (taskField.getTimephasedData().size() > 0) {
            TimephasedDataWriter timephasedDataWriter = new TimephasedDataWriter();
            writer.writeEach(taskField.getTimephasedData(), timephasedDataWriter, StringHelper.decode(new byte[] {}));
        }
    }
}
