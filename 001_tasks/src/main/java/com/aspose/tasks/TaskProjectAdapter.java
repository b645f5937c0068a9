/*
 * Writes one task as a run of XML values through an XmlElementWriter, in the form of an
 * ItemConsumer<Task> callback. accept stores the task and writer in instance fields and then emits
 * every value in a fixed order. Groups of values go through private helpers that read those two
 * fields, so the helpers only work while accept is running. Three static tables turn integer codes
 * into text for the task type, fixed cost accrual and constraint type. Several values are written
 * or skipped depending on the project's SAVE_VERSION. The four collections (extended attributes,
 * baselines, timephased data, outline codes) are written only when non-empty, each by its own item
 * writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * One instance holds the current task and writer in mutable fields that accept replaces on each
 * call, so it serializes one task at a time.
 */
final class TaskProjectAdapter
        implements
        ItemConsumer<Task> {

    /**
     * The project is used for the root-task name fallback and for the SAVE_VERSION checks in
     * accept and writeWorkProtection. Other helpers read SAVE_VERSION from the task's own parent
     * project instead.
     */
    public TaskProjectAdapter(Project project) {
        this.projectField = project;

    }

    /**
     * Maps constraint codes 0 to 7 to their text. accept skips only code -1 and looks up every
     * other code without a containsKey check, unlike the task type and accrual tables.
     */
    private static final GenericDictionary<Integer, String> constraintTypeNames = createConstraintTypeMap();
    /**
     * Set by accept before anything is written. Every helper writes through it.
     */
    private XmlElementWriter writer;
    /**
     * Maps fixed cost accrual codes 0 to 2 to text. writeFixedCost writes a default decoded text
     * for any code not found here, so this element is never omitted.
     */
    private static final GenericDictionary<Integer, String> fixedCostAccrualNames = createFixedCostAccrualMap();
    /**
     * Maps task type codes 0 to 2 to text. accept omits the type element entirely when the code is
     * not a key.
     */
    private static final GenericDictionary<Integer, String> taskTypeNames = createTaskTypeMap();
    private final Project projectField;
    /**
     * The task being written, replaced on every accept call and read by all the private helpers.
     */
    private Task taskField;

    /**
     * Static fields are initialized in declaration order. The three builders read no other static
     * field, so that order does not affect them.
     */
    private static GenericDictionary<Integer, String> createConstraintTypeMap() {
        GenericDictionary<Integer, String> map = new Dictionary<>();
        map.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
        return map;
    }

    private static GenericDictionary<Integer, String> createFixedCostAccrualMap() {
        GenericDictionary<Integer, String> map = new Dictionary<>();
        map.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
        return map;
    }

    private static GenericDictionary<Integer, String> createTaskTypeMap() {
        GenericDictionary<Integer, String> map = new Dictionary<>();
        map.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
        map.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
        return map;
    }

    /**
     * Values are emitted in call order, so moving or inserting a line here changes where a value
     * appears in the output. Nullable booleans and durations are passed as Clone() copies.
     */
    @Override
    public final void accept(Task value, XmlElementWriter writer) {
        // Both fields must be set before any write or helper call, because every helper reads
        // taskField and writer rather than taking parameters.
        taskField = value;
        this.writer = writer;
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.UID.Clone()).intValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.GUID.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[] {}), taskField.getId());
        writeName();
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_ACTIVE.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_MANUAL.Clone()).Clone());

        // The task type is looked up twice, once to test for the key and once to fetch it. For a
        // type code outside 0 to 2, nothing is written here.
        if (taskTypeNames.containsKey(taskField.get(Tsk.TYPE.Clone()))) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                    taskTypeNames.get_Item(taskField.get(Tsk.TYPE.Clone())));
        }

        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_NULL.Clone()).Clone());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.CREATED).copy());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.CONTACT.Clone()));
        // A null or empty WBS is replaced by a default decoded text, so this element always
        // carries a value.
        String wbs = taskField.get(Tsk.WBS.Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                StringUtil.isNullOrEmpty(wbs)
                        ? StringDecoder.decode(new byte[] {})
                        : wbs);
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.WBS_LEVEL.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.OUTLINE_NUMBER.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.PRIORITY.Clone()).intValue());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.START).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.FINISH).copy());
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.DURATION.Clone()).Clone());
        // The schedule block sits between the duration and the duration format. It writes nothing
        // when the project's save version is below 14.
        writeManualOrAutoSchedule();
        // The duration format byte is written only when it is a key of ByteConverter's byte-to-int
        // map. Any other format code omits the element.
        if (ByteConverter.getByteToIntMap().containsKey(taskField.get(Tsk.DURATION_FORMAT.Clone()))) {
            writer.writeByte(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.WORK.Clone()).Clone());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.STOP).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.RESUME).copy());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_RESUME_VALID.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_RECURRING.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_OVERALLOCATED.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_ESTIMATED.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_MILESTONE.Clone()).Clone());
        writer.writeBoolean(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUMMARY.Clone()).booleanValue());
        // An undefined display-as-summary flag is written as an explicit false rather than handed
        // to writeNullableBool, so a boolean value is written in both branches.
        if (!taskField.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).isDefined()) {
            writer.writeBoolean(StringDecoder.decode(new byte[] {}), false);
        } else {
            writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone());
        }

        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_CRITICAL.Clone()).Clone());
        writer.writeBoolean(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone());
        writer.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.SUBPROJECT_NAME.Clone()));
        writer.writeBoolean(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.EARLY_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.EARLY_FINISH).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.LATE_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.LATE_FINISH).copy());
        // Start and finish variance are written as integer tenths taken from the Duration, not as
        // formatted durations.
        writer.writeInt(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.START_VARIANCE.Clone()).getTenths());
        writer.writeInt(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.FINISH_VARIANCE.Clone()).getTenths());
        // The work variance is formatted with the invariant culture, so the decimal separator does
        // not follow the machine's default locale.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                DoubleUtils.format(taskField.get(Tsk.WORK_VARIANCE.Clone()).toDouble(),
                        StringDecoder.decode(new byte[] {}),
                        CultureInfo.getInvariantCulture()));
        // Slack values come before fixed cost. Both helpers write their elements at this point in
        // the sequence.
        writeSlackValues();
        writeFixedCost();

        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue());
        writeCosts();
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.OVERTIME_WORK.Clone()).Clone());
        writeActualValues();
        writeRemainingValues();
        // ACWP and CV are scaled by 100 before formatting. For example, an ACWP of 12.5 is
        // formatted from 1250.0.
        writer.writeOptionalString(
                StringDecoder.decode(new byte[] {}), DoubleUtils.format(
                        taskField.get(Tsk.ACWP.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}),
                        CultureInfo.getInvariantCulture()));
        writer.writeOptionalString(
                StringDecoder.decode(new byte[] {}), DoubleUtils.format(
                        taskField.get(Tsk.CV.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}),
                        CultureInfo.getInvariantCulture()));
        // A constraint code of -1 omits the element. Any other code goes straight to get_Item.
        if (taskField.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                    constraintTypeNames.get_Item(taskField.get(Tsk.CONSTRAINT_TYPE.Clone())));
        }

        // A task with no calendar writes -1 in place of a calendar UID.
        Calendar calendar = taskField.get(Tsk.CALENDAR.Clone());
        writer.writeInt(StringDecoder.decode(new byte[] {}), calendar == null ? -1 : calendar.getUid());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.CONSTRAINT_DATE).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.DEADLINE).copy());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone());
        writeLevelingDelay();
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.PRELEVELED_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.PRELEVELED_FINISH).copy());
        writer.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK_ADDRESS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.NOTES_TEXT.Clone()));
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.HIDE_BAR.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.IS_ROLLUP.Clone()).Clone());
        // BCWS and BCWP use the same ×100 scaling and invariant-culture formatting as ACWP and CV.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(
                taskField.get(Tsk.BCWS.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}),
                CultureInfo.getInvariantCulture()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(
                taskField.get(Tsk.BCWP.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}),
                CultureInfo.getInvariantCulture()));
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue());

        writeWorkProtection();

        // The published flag is written only when the SAVE_VERSION of the constructor's project is
        // 12 or more.
        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeNullableBool(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.IS_PUBLISHED.Clone()).Clone());
        }

        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.STATUS_MANAGER.Clone()));
        // Commitment start, finish and type are written only when the parent project's save
        // version is at least 12.
        writeCommitmentValues();
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.START_TEXT.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.FINISH_TEXT.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.DURATION_TEXT.Clone()));
        // The four collections are written last and in this order. Each helper checks its
        // collection's size first and writes nothing for an empty one.
        writeExtendedAttributes();
        writeBaselines();
        writeTimephasedData();
        writeOutlineCodes();
    }

    /**
     * Writes actual start, finish, duration, costs and work. A cost equal to CostValue.ZERO is
     * omitted rather than written as zero. Actual cost is scaled by a CostValue parsed from
     * decoded text and formatted as a string with the invariant culture. Actual overtime cost is
     * scaled the same way, rounded to zero decimal places and written as a decimal. The three work
     * durations are always written.
     */
    private void writeActualValues() {
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.ACTUAL_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}),
                taskField.getDateValue(Tsk.ACTUAL_FINISH).copy());
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        if (CostValue.notEqual(taskField.getCostValue(Tsk.ACTUAL_COST), CostValue.ZERO)) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                    CostValue.multiply(taskField.getCostValue(Tsk.ACTUAL_COST),
                            new CostValue(StringDecoder.decode(new byte[] {})))
                            .toString(StringDecoder.decode(new byte[] {}),
                                    CultureInfo.getInvariantCulture()));
        }

        if (CostValue.notEqual(taskField.getCostValue(Tsk.ACTUAL_OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringDecoder.decode(new byte[] {}),
                    CostValue.round(CostValue.multiply(taskField.getCostValue(Tsk.ACTUAL_OVERTIME_COST),
                            new CostValue(StringDecoder.decode(new byte[] {}))), 0));
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.REGULAR_WORK.Clone()).Clone());
    }

    /**
     * Baselines are written with a new TaskBaselineSerializer under one wrapper name, and only
     * when the task has at least one.
     */
    private void writeBaselines() {
        if (taskField.getBaselines().size() > 0) {
            TaskBaselineSerializer baselineWriter = new TaskBaselineSerializer();
            writer.writeEach(taskField.getBaselines(), baselineWriter, StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Reads the save version from the task's parent project, not from projectField. Below 12, all
     * three commitment values are left out.
     */
    private void writeCommitmentValues() {
        if (taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.COMMITMENT_START).copy());
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.COMMITMENT_FINISH).copy());
            writer.writeInt(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.COMMITMENT_TYPE.Clone()).intValue());
        }
    }

    /**
     * Follows the same pattern as the actual costs. A non-zero cost is scaled and formatted as a
     * string. A non-zero overtime cost is scaled, rounded to zero decimals and written as a
     * decimal. A zero value omits its element.
     */
    private void writeCosts() {
        if (CostValue.notEqual(taskField.getCostValue(Tsk.COST), CostValue.ZERO)) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                    CostValue.multiply(taskField.getCostValue(Tsk.COST),
                            new CostValue(StringDecoder.decode(new byte[] {})))
                            .toString(StringDecoder.decode(new byte[] {}),
                                    CultureInfo.getInvariantCulture()));
        }

        if (CostValue.notEqual(taskField.getCostValue(Tsk.OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringDecoder.decode(new byte[] {}),
                    CostValue.round(CostValue.multiply(taskField.getCostValue(Tsk.OVERTIME_COST),
                            new CostValue(StringDecoder.decode(new byte[] {}))), 0));
        }
    }

    /**
     * A new ExtendedAttributeXmlWriter is created per task and passed to writeEach. An empty
     * attribute list writes nothing.
     */
    private void writeExtendedAttributes() {
        if (taskField.getExtendedAttributes().size() > 0) {
            writer.writeEach(taskField.getExtendedAttributes(), new ExtendedAttributeXmlWriter(),
                    StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Writes the fixed cost scaled by 100 as a double, so 2.5 becomes 250.0. The accrual text
     * follows, falling back to a decoded default for unknown codes.
     */
    private void writeFixedCost() {
        writer.writeDouble(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100);
        String s = fixedCostAccrualNames.containsKey(taskField.get(Tsk.FIXED_COST_ACCRUAL.Clone()))
                ? fixedCostAccrualNames.get_Item(taskField.get(Tsk.FIXED_COST_ACCRUAL.Clone()))
                : StringDecoder.decode(new byte[] {});
        writer.writeOptionalString(
                StringDecoder.decode(new byte[] {}), s);
    }

    /**
     * The delay's tenths are always written. Its time unit is written only when that unit is a key
     * of ByteConverter's map, so an unknown unit leaves just the amount.
     */
    private void writeLevelingDelay() {
        Duration delay = taskField.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        writer.writeInt(StringDecoder.decode(new byte[] {}),
                delay.getTenths());
        if (ByteConverter.getByteToIntMap().containsKey(delay.getTimeUnit())) {
            writer.writeInt(StringDecoder.decode(new byte[] {}), delay.getTimeUnit());
        }
    }

    /**
     * For a save version of 14 or later, writes one start, finish and duration triple. A manual
     * task supplies its manual start, manual finish and manual duration. Any other task repeats
     * its scheduled start, finish and duration. The same three elements therefore carry either
     * set.
     */
    private void writeManualOrAutoSchedule() {
        // Only written for save version 14 and later.
        if (taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() < 14) {
            return;
        }

        // getValue is read directly here, while accept passes the same flag to writeNullableBool.
        if (taskField.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.MANUAL_START).copy());
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.MANUAL_FINISH).copy());
            writer.writeDuration(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.MANUAL_DURATION.Clone()).Clone());
        } else {
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.START).copy());
            writer.writeTime(StringDecoder.decode(new byte[] {}),
                    taskField.getDateValue(Tsk.FINISH).copy());
            writer.writeDuration(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.DURATION.Clone()).Clone());
        }
    }

    /**
     * Writes the task name, replacing it with the project's name only for the root task when the
     * name is null or empty. Any other unnamed task writes its null or empty name as is.
     */
    private void writeName() {
        String name = taskField.get(Tsk.NAME.Clone());
        // A root task without a name takes the project's name.
        if (projectField.getRootTask().equals(taskField) && StringUtil.isNullOrEmpty(name)) {
            name = projectField.get(Prj.NAME.Clone());
        }

        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), name);
    }

    /**
     * Outline codes are written with a new OutlineCodeWriter3, and only when the task has at least
     * one.
     */
    private void writeOutlineCodes() {
        if (taskField.getOutlineCodes().size() > 0) {
            writer.writeEach(taskField.getOutlineCodes(), new OutlineCodeWriter3(),
                    StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Writes both protected work durations. For a save version of 12 or more, a zero time span
     * omits the element. Below 12, both are written even when zero.
     */
    private void writeWorkProtection() {
        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEqual(taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(),
                    ValueAccumulator.ZERO)) {
                writer.writeDuration(StringDecoder.decode(new byte[] {}),
                        taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            writer.writeDuration(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
        }

        if (projectField.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEqual(taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(),
                    ValueAccumulator.ZERO)) {
                writer.writeDuration(StringDecoder.decode(new byte[] {}),
                        taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            writer.writeDuration(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
        }
    }

    /**
     * Remaining duration, work and overtime work are always written. Remaining cost and overtime
     * cost are written only when non-zero.
     */
    private void writeRemainingValues() {
        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_DURATION.Clone()).Clone());

        if (CostValue.notEqual(taskField.getCostValue(Tsk.REMAINING_COST), CostValue.ZERO)) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}),
                    CostValue.multiply(taskField.getCostValue(Tsk.REMAINING_COST),
                            new CostValue(StringDecoder.decode(new byte[] {})))
                            .toString(StringDecoder.decode(new byte[] {}),
                                    CultureInfo.getInvariantCulture()));
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_WORK.Clone()).Clone());

        // Unlike the other overtime costs, this multiplier is the decimal 100 made by
        // TypeUtil.toDecimal. For example, 1.234 becomes 123.4 and then 123 after rounding to zero
        // decimals.
        if (CostValue.notEqual(taskField.getCostValue(Tsk.REMAINING_OVERTIME_COST), CostValue.ZERO)) {
            writer.writeDecimal(StringDecoder.decode(new byte[] {}), CostValue.round(CostValue.multiply(
                    taskField.getCostValue(Tsk.REMAINING_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(100), 9)), 0));
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone());
    }

    /**
     * Slack is written as total minutes in a double. Free and total slack are always written.
     * Start and finish slack are written when non-zero, or when the save version is exactly 14.
     * Under version 15, a zero start slack is omitted.
     */
    private void writeSlackValues() {
        writer.writeDouble(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes());
        writer.writeDouble(
                StringDecoder.decode(new byte[] {}),
                taskField.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes());

        // Start and finish slack are always written for save version 14.
        if (ValueAccumulator.notEqual(taskField.get(Tsk.START_SLACK_TIME_SPAN), ValueAccumulator.ZERO)
                || taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            writer.writeDouble(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes());
        }

        if (ValueAccumulator.notEqual(taskField.get(Tsk.FINISH_SLACK_TIME_SPAN), ValueAccumulator.ZERO)
                || taskField.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            writer.writeDouble(StringDecoder.decode(new byte[] {}),
                    taskField.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes());
        }
    }

    /**
     * Timephased data is written with a new TimephasedDataWriter, and only when the task holds at
     * least one item.
     */
    private void writeTimephasedData() {
        if (taskField.getTimephasedData().size() > 0) {
            TimephasedDataWriter timephasedDataWriter = new TimephasedDataWriter();
            writer.writeEach(taskField.getTimephasedData(), timephasedDataWriter, StringDecoder.decode(new byte[] {}));
        }
    }
}
